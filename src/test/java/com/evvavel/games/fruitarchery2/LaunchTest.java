/*
 * Checks that the launcher starts GamePlayActivity only once the splash delay has passed, then
 * finishes itself with fade transitions.
 */
package com.evvavel.games.fruitarchery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherStartsTheGameWithAFadeAfterTheSplash() {
        RockingGamesActivity launcher = Robolectric.buildActivity(RockingGamesActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(launcher);
        // Nothing has started before the delay runs out.
        assertNull(shadow.getNextStartedActivity());

        // Advancing the main looper by exactly the delay runs the posted launch task.
        ShadowLooper.idleMainLooper(RockingGamesActivity.SPLASH_DELAY_MILLIS, TimeUnit.MILLISECONDS);

        Intent intent = shadow.getNextStartedActivity();
        assertEquals(GamePlayActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // The switch uses fadein and fadeout as its enter and exit transitions.
        assertEquals(R.layout.fadein, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.layout.fadeout, shadow.getPendingTransitionExitAnimationResourceId());
    }
}
