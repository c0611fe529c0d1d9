/*
 * Shows the interstitial only once it has finished loading; otherwise the call does nothing.
 */
package com.evvavel.games.fruitarchery2;

class InterstitialShowTask implements Runnable {

    final GamePlayActivity activity;

    InterstitialShowTask(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run( )
    {
        if(activity.interstitialAd.isLoaded()) {

            activity.interstitialAd.show();

        }

    }

}
