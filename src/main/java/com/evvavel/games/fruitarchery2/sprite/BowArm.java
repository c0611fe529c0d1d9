/*
 * Draws the arm image attached to the Bow. update copies the bow's angle and puts the tip 76
 * pixels from the string midpoint along it, and draw rotates the image about that tip. bow must be
 * set before update, and update must run after the bow moves.
 */
package com.evvavel.games.fruitarchery2.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public class BowArm {

    private Bitmap image; // the arm image
    private float angle;
    private PointF tip; // screen location of the arm
    public Bow bow;             // used for positioning

    // constructor
    public BowArm(PointF location, Bitmap bitmap) {
        this.tip = location;
        this.image = bitmap;
    }
    public void update(){
        angle=bow.getAngle();

        tip.x=(float)(bow.midX+76*Math.cos(angle));
        tip.y=(float)(bow.midY+76*Math.sin(angle));

    }
    public void draw(Canvas canvas) {

        Paint mPaint=new Paint();
        mPaint.setFilterBitmap(true);

        Matrix matrix = new Matrix();

        // Puts image pixel (108,7) on the tip so rotation pivots there.
        matrix.setTranslate(tip.x-108, tip.y -7);
        matrix.postRotate((float)Math.toDegrees(angle), tip.x, tip.y);

        canvas.drawBitmap(image, matrix, mPaint);
    }
}
