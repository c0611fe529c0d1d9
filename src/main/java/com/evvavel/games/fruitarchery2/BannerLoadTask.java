/*
 * Makes the shared static banner visible and requests an ad for it; it touches a view, so it is
 * posted through runOnUiThread.
 */
package com.evvavel.games.fruitarchery2;

import android.view.View;

import com.google.android.gms.ads.AdRequest;

class BannerLoadTask implements Runnable {

    final GamePlayActivity activity;

    BannerLoadTask(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GamePlayActivity.adView.setVisibility(View.VISIBLE);
        GamePlayActivity.adView.loadAd(new AdRequest.Builder().build());

    }

}
