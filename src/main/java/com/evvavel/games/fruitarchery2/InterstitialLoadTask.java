/*
 * Starts loading the activity's interstitial with a prebuilt request; loadInterstitialAd posts it
 * to the UI thread.
 */
package com.evvavel.games.fruitarchery2;

import com.google.android.gms.ads.AdRequest;

class InterstitialLoadTask implements Runnable {

    final GamePlayActivity activity;
    final AdRequest request;

    InterstitialLoadTask(GamePlayActivity activity, AdRequest request) {

        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run( )
    {

        activity.interstitialAd.loadAd(request);
    }

}
