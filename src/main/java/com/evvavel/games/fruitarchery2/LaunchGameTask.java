/*
 * Leaves the launcher activity for GamePlayActivity: starts it, finishes the current activity,
 * then sets the fade transition, which must follow startActivity and finish.
 */
package com.evvavel.games.fruitarchery2;

import android.annotation.SuppressLint;
import android.content.Intent;

class LaunchGameTask implements Runnable {

    final RockingGamesActivity activity;

    LaunchGameTask(RockingGamesActivity activity) {

        this.activity = activity;

    }

    @SuppressLint("NewApi")
    @Override
    public void run( )
    {
        Intent intent = new Intent(activity, GamePlayActivity.class);

        activity.startActivity(intent);

        activity.finish();

        activity.overridePendingTransition(R.layout.fadein, R.layout.fadeout);

    }

}
