/*
 * Fits children laid out for a fixed 800x480 virtual area onto the device display, keeping the
 * aspect ratio and centring the spare margin on one axis. The constructor reads the display size
 * once and sets the scale and offsets. Drawing maps virtual coordinates to screen coordinates, and
 * touch handling maps them back, so children work only in virtual units.
 */
package com.evvavel.games.fruitarchery2.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * This class makes objects on screen to scale to fullscreen
 */
public class ScaledFrameLayout extends FrameLayout
{
    private float offsetX = 0;
    private float offsetY = 0;
    private float scale = 1;

    public ScaledFrameLayout(Context context)
    {
        this(context, null);
    }

    public ScaledFrameLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ScaledFrameLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The two sides are swapped so that width is always the longer side, which gives a
        // landscape fit in either orientation.
        if (width <= height)
        {
            int temp = width;
            width = height;
            height = temp;
        }
        float currentRatio = (float) width / (float) height;

        float desiredRatio = 800f / 480f;

        if (currentRatio >= desiredRatio)
        {
            // Screen is too wide - black bars on left/right
            scale = height / 480f;

            float virtualWidth = width / scale;
            // For a 1920x1080 display, scale is 2.25, the virtual width is about 853.3, and
            // offsetX is about 26.7.
            offsetX = (virtualWidth - 800) / 2f;
        }
        else if (currentRatio < desiredRatio)
        {
            // Screen is too tall - black bars on top/bottom
            scale = width / 800f;

            float virtualHeight = height / scale;
            // For a 1024x768 display, scale is 1.28, the virtual height is 600, and offsetY is 60.
            offsetY = (virtualHeight - 480) / 2f;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        canvas.save();

        canvas.scale(scale, scale);
        // The translation follows the scale, so the offsets are in virtual units.
        canvas.translate(offsetX, offsetY);

        super.dispatchDraw(canvas);

        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        float x = event.getX();
        float y = event.getY();

        // This inverts the draw transform, where screen = (virtual + offset) * scale.
        x = x / scale - offsetX;
        y = y / scale - offsetY;

        event.setLocation(x, y);

        return super.dispatchTouchEvent(event);
    }
}
