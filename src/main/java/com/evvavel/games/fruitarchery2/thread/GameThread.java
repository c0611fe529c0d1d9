/*
 * Game loop thread that repeatedly locks the surface's canvas, updates and draws the GameView
 * under the holder's lock, posts the canvas, then sleeps off what is left of the frame time. It
 * runs while running is true, so setRunning(true) must come before start and setRunning(false)
 * ends the loop after the current frame.
 */
package com.evvavel.games.fruitarchery2.thread;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.evvavel.games.fruitarchery2.view.GameView;

/**
 * The frame loop: about 60 frames a second, since drawScene steps the physics by 1/60 s a frame.
 */
public class GameThread extends Thread {

    /**
     * Integer division: 1000 / 60 is 16 ms, so at most about 62 frames a second.
     */
    private static final long FRAME_MILLIS = 1000 / 60;

    private final SurfaceHolder surfaceHolder;
    private final GameView gameView;
    /**
     * volatile so setRunning(false) from another thread is seen at the loop's next check.
     */
    private volatile boolean running;

    public GameThread(SurfaceHolder surfaceHolder, GameView gameView) {
        this.surfaceHolder = surfaceHolder;
        this.gameView = gameView;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void run() {
        while (running) {
            // Start time taken before locking, so the wait for the canvas counts against the frame
            // budget.
            long frameStart = System.currentTimeMillis();
            Canvas canvas = surfaceHolder.lockCanvas();
            try {
                // Update first: it sets the ScoreBoard's texts that drawScene draws.
                synchronized (surfaceHolder) {
                    gameView.update();
                    gameView.drawScene(canvas);
                }
            } finally {
                // lockCanvas can return null when the surface is not ready; only a locked canvas
                // may be posted.
                if (canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
            // Example: a frame that took 10 ms sleeps 6 ms; one that took 20 ms gives -4, so the
            // next frame starts at once.
            long sleepMillis = FRAME_MILLIS - (System.currentTimeMillis() - frameStart);
            if (sleepMillis > 0) {
                try {
                    sleep(sleepMillis);
                } catch (InterruptedException e) {
                    // next frame
                }
            }
        }
    }

}
