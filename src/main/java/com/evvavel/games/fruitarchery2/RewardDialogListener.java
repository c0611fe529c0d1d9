/*
 * Records that the reward dialog was acknowledged by storing rewardSuccess as 1; task and its
 * prefs must be set before a click.
 */
package com.evvavel.games.fruitarchery2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class RewardDialogListener implements DialogInterface.OnClickListener {

    RewardDialogTask task;

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        SharedPreferences.Editor editor = task.prefs.edit();

        editor.putInt( "rewardSuccess", 1 );
        editor.commit();

    }

}
