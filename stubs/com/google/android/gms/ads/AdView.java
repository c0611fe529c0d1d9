// Stand-in for the Google Play services ads library (play-services-ads), which no registry here
// serves: only the members that the game calls. It serves no ads: a loaded banner shows as a
// plain grey slot of the banner's size, and each call is written to the log.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private static final String TAG = "Ads";

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "banner " + adUnitId + " (" + adSize + ") loaded");
        setBackgroundColor(Color.GRAY);
        requestLayout();
    }

    /**
     * These calls only log here; the library's AdView also stops, restarts or frees its ad
     * loading.
     */
    public void pause() {
        Log.i(TAG, "banner " + adUnitId + " paused");
    }

    public void resume() {
        Log.i(TAG, "banner " + adUnitId + " resumed");
    }

    public void destroy() {
        Log.i(TAG, "banner " + adUnitId + " destroyed");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.widthDp * density), Math.round(adSize.heightDp * density));
    }
}
