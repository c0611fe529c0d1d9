/*
 * Robolectric tests that start a game from the menu and drive GameView one frame at a time with
 * update and drawScene. Touches left of the bow aim and fire; fruits and crows are placed in the
 * arrow's path, and scores, arrow counts and timers are forced so each case starts known. The
 * checks cover aiming limits, hits, penalties, bonus arrows, arrows stuck in the tree and the end
 * of the game. Two tests instead hand the view a bitmap-backed surface so its own frame thread
 * runs.
 */
package com.evvavel.games.fruitarchery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvavel.games.fruitarchery2.sprite.Arrow;
import com.evvavel.games.fruitarchery2.sprite.Bow;
import com.evvavel.games.fruitarchery2.sprite.Crow;
import com.evvavel.games.fruitarchery2.sprite.Fruit;
import com.evvavel.games.fruitarchery2.view.GameView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {

    /** The host's part: a surface whose canvas draws into a bitmap. */
    static class BitmapSurface implements SurfaceHolder {
        /**
         * 800x480 matches the virtual play area, so each frame draws into a full-sized bitmap.
         */
        final Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        /**
         * Atomic because the game thread posts frames while the test thread reads the count.
         */
        final AtomicInteger posted = new AtomicInteger();

        /**
         * Every lock gives a fresh canvas over the same bitmap; posting only counts the frame.
         */
        public Canvas lockCanvas() { return new Canvas(bitmap); }
        public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        public void unlockCanvasAndPost(Canvas canvas) { posted.incrementAndGet(); }
        public void addCallback(Callback callback) { }
        public void removeCallback(Callback callback) { }
        public boolean isCreating() { return false; }
        public void setType(int type) { }
        public void setFixedSize(int width, int height) { }
        public void setSizeFromLayout() { }
        public void setFormat(int format) { }
        public void setKeepScreenOn(boolean screenOn) { }
        public Rect getSurfaceFrame() { return new Rect(0, 0, 800, 480); }
        public Surface getSurface() { return null; }
    }

    GamePlayActivity activity;
    GameView view;
    /**
     * Offscreen canvas for frames the test runs itself, with no surface or thread involved.
     */
    final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

    @Before
    public void play() {
        activity = Ui.startGame();
        Ui.click(activity, "Play");
        // The game view is the first child of gamePlayLayout.
        view = (GameView) ((ViewGroup) activity.findViewById(R.id.gamePlayLayout)).getChildAt(0);
    }

    /** Stops fruits and crows from coming by themselves: each test places its own. */
    private void quiet() {
        Ui.set(view, "fruitTimer", 1);
        Ui.set(view, "crowTimer", 1);
    }

    private int field(String name) {
        return (Integer) Ui.get(view, name);
    }

    private Arrow arrow() {
        return (Arrow) Ui.get(view, "arrow");
    }

    private void touch(int action, float x, float y) {
        // Down time and event time 0, meta state 0; the event is recycled after dispatch because
        // obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Draws the bow back level with it, so the arrow flies to the right, and lets go. */
    private void shoot() {
        // x 50 is left of the bow and y 300 is level with its pivot, so the aim angle is 0 and the
        // arrow flies straight right.
        touch(MotionEvent.ACTION_DOWN, 50, 300);
        touch(MotionEvent.ACTION_UP, 50, 300);
    }

    private void frame() {
        view.update();
        view.drawScene(canvas);
    }

    /** Runs frames until the shot arrow is spent and a new one is on the bow. */
    private Arrow fly() {
        Arrow shot = arrow();
        // 200 frames are about 3.3 s of game time; the loop ends as soon as arrow() returns a new
        // arrow.
        for (int i = 0; i < 200 && arrow() == shot; i++) {
            frame();
        }
        return shot;
    }

    /** A fruit at rest where the drawn arrow starts, so the shot hits it. */
    @SuppressWarnings("unchecked")
    private Fruit fruitInTheWay() {
        Fruit fruit = new Fruit(new PointF(139, 300), 0, 0, activity);
        ((List<Fruit>) Ui.get(view, "fruits")).add(fruit);
        return fruit;
    }

    @SuppressWarnings("unchecked")
    private void crowInTheWay() {
        // The crow sits at the same point, 139 and 300, as fruitInTheWay, so a level shot hits it.
        Bitmap sheet = BitmapFactory.decodeResource(activity.getResources(), R.drawable.flying_crow_from_left);
        ((List<Crow>) Ui.get(view, "crows")).add(new Crow(sheet, new PointF(139, 300), 5, 5, 0, 0, false));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times, 20 ms apart, about 10 s, idling the main looper each time so work
        // posted to it runs; the final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void playShowsTheGameWhichSendsItsHitPreloadsAnAdAndRunsFramesOnItsSurface() throws Exception {
        // Play puts gamePlayLayout under linearLayout2 and sends an app-view hit for the game
        // screen.
        assertSame(activity.findViewById(R.id.linearLayout2), activity.findViewById(R.id.gamePlayLayout).getParent());
        assertTrue(Ui.logs("Analytics").contains("tracker UA-00000000-0 screen \"Fruit Archery II Game View\" hit {hitType=appview}"));
        // An interstitial is already loaded by the time play starts.
        assertTrue(activity.interstitialAd.isLoaded());

        BitmapSurface surface = new BitmapSurface();
        view.surfaceCreated(surface);
        view.surfaceChanged(surface, PixelFormat.RGBA_8888, 800, 480);
        // After these two calls the view's thread should post frames; waiting for five proves the
        // loop runs.
        waitFor(() -> surface.posted.get() >= 5);
        // By then update has filled the HUD score text.
        assertEquals("Score: 0", Ui.get(Ui.get(view, "hud"), "scoreText"));

        Thread thread = (Thread) Ui.get(view, "gameThread");
        // isAlive is checked at once, so surfaceDestroyed must have stopped and ended the thread
        // before returning.
        view.surfaceDestroyed(surface);
        assertFalse(thread.isAlive());
    }

    @Test
    public void dragLeftOfTheBowAimsAndReleaseFiresOneArrow() {
        quiet();
        Bow bow = (Bow) Ui.get(view, "bow");
        // (50, 310) is 66 px left of and 10 px below the point the angle is measured from, giving
        // 2π − atan2(10, 66), about 6.133 rad.
        touch(MotionEvent.ACTION_DOWN, 50, 310);
        assertEquals(2 * Math.PI - Math.atan2(10, 66), bow.getAngle(), 1e-5);
        touch(MotionEvent.ACTION_UP, 50, 310);
        // Release spends one of the 20 starting arrows.
        assertEquals(19, field("arrowsLeft"));

        Arrow shot = arrow();
        float start = shot.getPosition().x;
        frame();
        // One frame later the shot is in state 2 and the bow's draw length is back to 0.
        assertEquals(2, shot.state);
        assertEquals(0, bow.getDrawLength(), 0);
        frame();
        frame();
        // Three frames carry it more than 60 px to the right.
        assertTrue(shot.getPosition().x > start + 60);

        fly();
        // The spent shot ends in state 3, and the new arrow on the bow starts in state 0.
        assertEquals(3, shot.state);
        assertEquals(0, arrow().state);
    }

    @Test
    public void aimIsHeldWithinItsLimitsAndALetGoWithoutDrawCostsNothing() {
        quiet();
        Bow bow = (Bow) Ui.get(view, "bow");

        // A touch right of the bow draws nothing, so release spends no arrow.
        touch(MotionEvent.ACTION_DOWN, 300, 300);
        touch(MotionEvent.ACTION_UP, 300, 300);
        assertEquals(20, field("arrowsLeft"));
        assertEquals(0, arrow().state);

        // (60, 250) is 56 px left and 50 px up: atan2 gives about 0.73 rad, held at 0.2094, which
        // is 12°.
        touch(MotionEvent.ACTION_DOWN, 60, 250);
        assertEquals(0.20943953f, bow.getAngle(), 1e-6);
        // (60, 350) is held at the other limit, 5.9341, which is 2π minus 20°.
        touch(MotionEvent.ACTION_MOVE, 60, 350);
        assertEquals(5.9341197f, bow.getAngle(), 1e-6);
        // A move to the right of the bow leaves the last angle unchanged.
        touch(MotionEvent.ACTION_MOVE, 200, 300);
        assertEquals(5.9341197f, bow.getAngle(), 1e-6);
    }

    @Test
    public void hitFruitScoresItsPointsAndPassingTheBonusThresholdGrantsAnArrow() {
        quiet();
        // From 45 the fruit's points carry the score past the bonus threshold: the spent arrow is
        // given back, leaving 20, and the threshold moves to 100.
        Ui.set(view, "score", 45);
        Fruit fruit = fruitInTheWay();

        shoot();
        Arrow shot = fly();

        assertTrue(shot.fruits.contains(fruit));
        assertEquals(45 + fruit.points, field("score"));
        assertEquals(20, field("arrowsLeft"));
        assertEquals(100, field("bonusThreshold"));

        // From 60 the same fruit stays below 100: no bonus, 19 arrows left, threshold unchanged.
        Ui.set(view, "score", 60);
        Fruit second = fruitInTheWay();
        shoot();
        fly();
        assertEquals(60 + second.points, field("score"));
        assertEquals(19, field("arrowsLeft"));
        assertEquals(100, field("bonusThreshold"));
    }

    @Test
    public void hitCrowCostsFiftyPointsAndBelowZeroAnArrowToo() {
        quiet();
        Ui.set(view, "score", 100);

        // 100 − 50 = 50, and the shot leaves 19 arrows.
        crowInTheWay();
        shoot();
        fly();
        assertEquals(50, field("score"));
        assertEquals(19, field("arrowsLeft"));

        // 30 − 50 would be −20: the score is held at 0, an extra arrow is taken (19 − 1 − 1 = 17),
        // the threshold goes back to 50 and a popup states the penalty.
        Ui.set(view, "score", 30);
        crowInTheWay();
        shoot();
        fly();
        assertEquals(0, field("score"));
        assertEquals(17, field("arrowsLeft"));
        assertEquals(50, field("bonusThreshold"));
        assertEquals("SCORE:0 - ONE ARROW PENALTY", Ui.get(Ui.get(view, "messagePopup"), "text"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void arrowCarryingFruitSticksInTheTreeGrantsAnArrowAFruitFromTwoAndFades() {
        quiet();
        // A threshold this high keeps score bonuses out of the arrow count.
        Ui.set(view, "bonusThreshold", 100000);
        List<Arrow> stuck = (List<Arrow>) Ui.get(view, "arrows");

        // Two fruits on one shot: the arrow sticks in the tree (state 4) between x 690 and 800,
        // and 19 + 2 = 21 arrows are left, one per fruit.
        fruitInTheWay();
        fruitInTheWay();
        shoot();
        Arrow two = fly();
        assertEquals(4, two.state);
        assertTrue(two.getPosition().x >= 690 && two.getPosition().x <= 800);
        assertEquals(21, field("arrowsLeft"));

        // One fruit also sticks, but grants nothing: 21 − 1 = 20.
        fruitInTheWay();
        shoot();
        Arrow one = fly();
        assertEquals(4, one.state);
        assertEquals(20, field("arrowsLeft"));

        // With no fruit the shot ends in state 3 and is not added to stuck, which still holds the
        // two earlier arrows.
        shoot();
        assertEquals(3, fly().state);
        assertEquals(2, stuck.size());

        // 900 frames, 15 s at 60 a second, plus 20 to spare: by then both stuck arrows have faded
        // out and been removed.
        for (int i = 0; i < 900 + 20; i++) {
            frame();
        }
        assertTrue(stuck.isEmpty());
    }

    @Test
    public void gameEndsOnlyWhenAnArrowIsNeededAndNoneIsLeft() {
        quiet();
        // The first shot flies out, a new arrow goes on the bow, and the second shot leaves 0.
        Ui.set(view, "arrowsLeft", 2);

        shoot();
        fly();
        shoot();
        assertEquals(0, field("arrowsLeft"));
        // Two frames with 0 left while the arrow is still in flight: no game over yet.
        frame();
        frame();
        assertNull(activity.findViewById(R.id.gameOverLayout));

        // Once that arrow is spent a new one is needed and none is left, so the game-over layout
        // replaces the game layout.
        fly();
        assertNotNull(activity.findViewById(R.id.gameOverLayout));
        assertNull(activity.findViewById(R.id.gamePlayLayout));
    }

    @Test
    public void theLastArrowSpentShowsTheGameOverScreen() throws Exception {
        BitmapSurface surface = new BitmapSurface();
        view.surfaceCreated(surface);
        view.surfaceChanged(surface, PixelFormat.RGBA_8888, 800, 480);
        // One arrow only; the view's own thread runs the frames while the check below shoots
        // whenever an arrow rests on the bow.
        Ui.set(view, "arrowsLeft", 1);

        waitFor(() -> {
            // Locks the same holder the view was given, so the shot is not taken in the middle of
            // a frame run under that lock.
            synchronized (surface) {
                if (arrow().state == 0) {
                    shoot();
                }
            }
            return activity.findViewById(R.id.gameOverLayout) != null;
        });

        Thread thread = (Thread) Ui.get(view, "gameThread");
        // The thread should end by itself after game over; join waits up to 1 s.
        thread.join(1000);
        assertFalse(thread.isAlive());
        int score = field("score");
        assertEquals("  " + score, ((TextView) activity.findViewById(R.id.txtNewScore)).getText().toString());
        // The final score is shown and stored as best, and the interstitial has been shown and is
        // no longer loaded.
        assertEquals(score, Ui.prefs().getInt("bestScore", 0));
        assertFalse(activity.interstitialAd.isLoaded());
    }
}
