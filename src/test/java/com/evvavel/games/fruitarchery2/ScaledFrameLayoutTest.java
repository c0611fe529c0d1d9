/*
 * Checks how ScaledFrameLayout maps screen touches into an 800x480 virtual area on wide, tall and
 * portrait screens, and that the menu fits that area on an xhdpi screen. Each case follows one
 * scale, the smaller of the width and height ratios, with the leftover space split into equal
 * bars.
 */
package com.evvavel.games.fruitarchery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evvavel.games.fruitarchery2.layout.ScaledFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScaledFrameLayoutTest {

    /** Where a touch on the screen lands in the virtual 800x480 area. */
    private static PointF touchAt(float x, float y) {
        ScaledFrameLayout layout = new ScaledFrameLayout(RuntimeEnvironment.getApplication());
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        layout.dispatchTouchEvent(event);
        // The layout rewrites the event's coordinates during dispatch, so the same event is read
        // afterwards.
        return new PointF(event.getX(), event.getY());
    }

    private static void assertLands(float x, float y, PointF point) {
        assertEquals(x, point.x, 0.01);
        assertEquals(y, point.y, 0.01);
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-mdpi")
    public void aWideScreenHasBarsLeftAndRight() {
        // 1280x720: scale is 720 / 480 = 1.5, so 800 × 1.5 = 1200 px wide with 40 px bars; (40, 0)
        // maps to (0, 0) and (1240, 720) to (800, 480).
        assertLands(400, 240, touchAt(640, 360));
        assertLands(0, 0, touchAt(40, 0));
        assertLands(800, 480, touchAt(1240, 720));
    }

    @Test
    @Config(qualifiers = "w800dp-h600dp-mdpi")
    public void aTallScreenHasBarsAboveAndBelow() {
        // 800x600: scale is 1, the area is 480 px high, and bars of 60 px sit above and below.
        assertLands(400, 240, touchAt(400, 300));
        assertLands(0, 0, touchAt(0, 60));
    }

    @Test
    @Config(qualifiers = "w480dp-h1280dp-mdpi")
    public void aPortraitScreenIsTakenAsLandscape() {
        // Read as 1280x480: scale is 1, the area is 800 wide, and bars of 240 px sit left and
        // right.
        assertLands(400, 240, touchAt(640, 240));
        assertLands(0, 0, touchAt(240, 0));
    }

    /** Lies whole in the 480 px area, below the banner, with room for its words. */
    private static void assertWhole(GamePlayActivity activity, String text, int top) {
        TextView view = (TextView) Ui.find(activity.getWindow().getDecorView(), text);
        // Top at or below the given line and bottom within 480, so the view lies whole inside the
        // area.
        assertTrue(text, view.getTop() >= top && view.getBottom() <= 480);
        // Height must fit at least one text line plus padding, so its words are not clipped.
        assertTrue(text, view.getHeight() >= view.getLineHeight() + view.getTotalPaddingTop() + view.getTotalPaddingBottom());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void onAnXhdpiScreenTheMenuFitsTheAreaAndTheArtKeepsItsPixels() {
        GamePlayActivity activity = Ui.startGame();
        // 85 keeps the title below the banner; the buttons need only fit the area.
        assertWhole(activity, "Fruit Archery II", 85);
        for (String button : new String[] {"Play", "Achievements", "Leaderboard", "More games", "Facebook", "How to play"}) {
            assertWhole(activity, button, 0);
        }
        Ui.click(activity, "How to play");
        assertWhole(activity, "Back", 0);

        // The density scaling that BitmapFactory applies on a device; the default graphics mode's
        // decoder skips it, the drawable's intrinsic size does not.
        Drawable background = activity.getDrawable(R.drawable.bg);
        // The background's intrinsic size equals the 800x480 virtual area.
        assertEquals(800, background.getIntrinsicWidth());
        assertEquals(480, background.getIntrinsicHeight());
    }
}
