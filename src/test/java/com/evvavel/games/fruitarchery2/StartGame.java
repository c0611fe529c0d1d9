/*
 * Starts the game under Robolectric as the system would. The launcher activity is built, and the
 * main looper is advanced by its splash delay so that its delayed start of the next activity runs.
 * That activity is then built from the recorded intent, and its decor view is walked for shown
 * texts and drawn into a bitmap that is saved as a PNG.
 */
package com.evvavel.games.fruitarchery2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the game as Android would: the launcher, its splash delay, then the activity it starts,
 * in landscape. Prints the visible texts and writes the screen to target/screen.png. Run it with
 * mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class StartGame {

    @Test
    public void start() throws Exception {
        // Sends android.util.Log output to the console, so the game's and the stubs' log lines
        // appear beside the printed texts.
        ShadowLog.stream = System.out;
        Activity launcher = Robolectric.buildActivity(RockingGamesActivity.class).setup().get();
        // Moves the clock by exactly the splash delay and runs what fell due, so the launcher's
        // startActivity has been recorded before it is read below.
        ShadowLooper.idleMainLooper(RockingGamesActivity.SPLASH_DELAY_MILLIS, TimeUnit.MILLISECONDS);

        // This is null if nothing was started, and the intent must name its class explicitly for
        // the next line to work.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity game = Robolectric.buildActivity(next, intent).setup().get();
        ShadowLooper.idleMainLooper();

        View screen = game.getWindow().getDecorView();
        System.out.println("Screen of " + next.getSimpleName() + ":");
        printTexts(screen);

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /**
     * A subtree whose root is not shown is skipped whole, and empty texts, including those of
     * Buttons, print nothing.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
