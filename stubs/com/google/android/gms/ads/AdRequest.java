// Stand-in for the Google Play services ads library (play-services-ads), which no registry here
// serves: only the members that the game calls.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            // This is an empty request here, while the library's carries targeting and test
            // settings.
            return new AdRequest();
        }
    }
}
