package com.evvavel.games.fruitarchery2;

import android.app.AlertDialog;
import android.content.SharedPreferences;

/**
 * Shows the reward dialog for a best-score milestone. Builds and shows a dialog, so it must run on
 * the UI thread.
 */
class RewardDialogTask implements Runnable
{

    final GamePlayActivity activity;

    /**
     * RewardDialogListener writes rewardSuccess into these prefs, so they must be set first.
     */
    SharedPreferences prefs;

    RewardDialogTask(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        RewardDialogListener listener = new RewardDialogListener();
        listener.task = this;

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        alert.setTitle("Well done!");
        alert.setIcon(R.mipmap.ic_launcher);
        alert
                .setMessage("You reached a new best score milestone. Keep shooting!")
                .setPositiveButton("Thanks!", listener)
                .setCancelable(false);

        alert.create().show();
    }
}
