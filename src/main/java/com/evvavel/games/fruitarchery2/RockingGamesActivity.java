/*
 * Launcher activity that posts one delayed task on the main looper, so the game starts after the
 * splash delay.
 */
package com.evvavel.games.fruitarchery2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The launcher. It waits a short splash delay, then LaunchGameTask starts the game and finishes
 * this activity.
 */
public class RockingGamesActivity extends Activity {

    /**
     * Package-visible so LaunchTest can advance the looper by exactly this amount.
     */
    static final long SPLASH_DELAY_MILLIS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on the UI thread 1000 ms after onCreate; the task itself starts the next activity.
        new Handler(Looper.getMainLooper()).postDelayed(new LaunchGameTask(this), SPLASH_DELAY_MILLIS);
    }

}
