/*
 * Draws one bitmap, filtered, with its top-left corner at a fixed position.
 */
package com.evvavel.games.fruitarchery2.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public class StaticImage {
    private Bitmap bitmap; // the actual bitmap
    private PointF position;


    // constructor
    public StaticImage(Bitmap bitmap, PointF location) {
        this.bitmap = bitmap;
        this.position = location;

    }

    public void draw(Canvas canvas) {
        // draw the image
        Paint mPaint=new Paint();
        // Smooths the bitmap when the canvas scales it.
        mPaint.setFilterBitmap(true);
        canvas.drawBitmap(this.bitmap, this.position.x,this.position.y,mPaint);

    }
}
