/*
 * Draws one bitmap, filtered, with its top-left at a fixed position.
 */
package com.evvavel.games.fruitarchery2.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public class FixedImage {
    private Bitmap bitmap; // the actual bitmap
    private PointF position;


    // constructor
    public FixedImage(Bitmap bitmap, PointF location) {
        this.bitmap = bitmap;
        this.position = location;
    }
    public void draw(Canvas canvas) {
        // draw the image
        Paint mPaint=new Paint();
        // Filtering smooths the bitmap if the canvas is scaled.
        mPaint.setFilterBitmap(true);
        canvas.drawBitmap(this.bitmap, this.position.x,this.position.y,mPaint);
    }
}
