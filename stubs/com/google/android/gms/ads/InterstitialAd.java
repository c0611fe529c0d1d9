// Stand-in for the Google Play services ads library (play-services-ads), which no registry here
// serves: only the members that the game calls. An ad counts as loaded at once; showing it writes
// to the log and uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "Ads";

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        Log.i(TAG, "interstitial " + adUnitId + " loaded");
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * No screen opens and no listener runs here, unlike the library's full-screen ad.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            Log.i(TAG, "interstitial " + adUnitId + " shown");
        }
    }
}
