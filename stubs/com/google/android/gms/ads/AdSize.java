// Stand-in for the Google Play services ads library (play-services-ads), which no registry here
// serves: only the members that the game calls.
package com.google.android.gms.ads;

/** An ad's size in density-independent pixels. */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    @Override
    public String toString() {
        return widthDp + "x" + heightDp;
    }
}
