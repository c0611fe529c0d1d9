package com.evvavel.games.fruitarchery2;

import android.content.SharedPreferences;

class RewardDialogTask implements Runnable
{

    /**
     * RewardDialogListener writes rewardSuccess into these prefs, so they must be set first.
     */
    SharedPreferences prefs;

    @Override
    public void run()
    {
    }
}
