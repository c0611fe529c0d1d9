/*
 * Draws the hand image on the bow. update places it from the bow's string midpoint and angle, and
 * draw rotates the image about the grip point. snapToBow is a simpler placement that the next
 * update overrides.
 */
package com.evvavel.games.fruitarchery2.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public class BowGrip {

    private Bitmap image;
   private PointF grip; // screen location of the grip
    private float angle;
    public Bow bow;             // used for positioning

    // constructor
    public BowGrip(PointF location, Bitmap bitmap) {
        this.grip = location;
        this.image = bitmap;
    }

    public void update(){
        angle=bow.getAngle();

        grip.x=(float)(bow.midX+48*Math.cos(angle));
        grip.y=(float)(bow.midY+48*Math.sin(angle));
        // After stepping 48 along the angle, x moves 32 left and y is reset to midY, so the height
        // ignores the angle. For example, with midX 100 at angle 0, x is 116.
        grip.x-=32;
        grip.y=bow.midY;

    }
    public void draw(Canvas canvas) {

        Paint mPaint=new Paint();
        mPaint.setFilterBitmap(true);

        Matrix matrix = new Matrix();

        // Puts image pixel (58,5) on the grip point.
        matrix.setTranslate(grip.x-58, grip.y -5);
        matrix.postRotate((float)Math.toDegrees(angle), grip.x, grip.y);

        canvas.drawBitmap(image, matrix, mPaint);
    }

    public void snapToBow(){
        grip.x=bow.midX;
        grip.y=bow.midY;
    }
}
