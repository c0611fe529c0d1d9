package com.evvavel.games.fruitarchery2.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * All geometry rotates about the fixed pivot (44,300), which draw() also uses for the bitmap.
 */
public class Bow {

    private Bitmap image; // the bow image
    public float midX,midY,startX,startY,endX,endY;
    private float angle=0;
    private float pullDistance=0;
    private float drawLength;
    public PointF anchor; // screen location of the bow

    // constructor
    public Bow(PointF location, Bitmap bitmap) {
        this.anchor = location;
        this.image = bitmap;
        computePoints();
    }

    private void computePoints(){
        float xp,yp,xpp,ypp;

        //rotate the anchor around the pivot point (44,300)
        xpp=44;
        ypp=300;

        // This is the standard rotation of the anchor about the pivot by angle.
        xp=((anchor.x-xpp)*(float)Math.cos(angle))+xpp- ((anchor.y-ypp)*(float)Math.sin(angle));
        yp=((anchor.y-ypp)*(float)Math.cos(angle))+ypp+ ((anchor.x-xpp)*(float)Math.sin(angle));
        // use the angle to compute the string end points and the pulled middle point
        startX=(float)(xp-34*Math.cos(angle)+60*Math.sin(angle));
         startY=(float)(yp-60*Math.cos(angle)-34*Math.sin(angle));
        midX=(float)(xp-(34+pullDistance)*Math.cos(angle)+0*Math.sin(angle));
        midY=(float)(yp-0*Math.cos(angle)-(34+pullDistance)*Math.sin(angle));
        endX=(float)(xp-34*Math.cos(angle)-60*Math.sin(angle));
        endY=(float)(yp+60*Math.cos(angle)-34*Math.sin(angle));

    }
    public float getAngle(){return this.angle;}

    public void aimAt(float x,float y){

        pullDistance=36;
        // atan2 gives (-π, π], so adding π keeps the angle in (0, 2π].
        float aimAngle=(float)(Math.PI+ Math.atan2(y-anchor.y,x-anchor.x)); //need to add PI to the angle, this takes care of +- cases for x,y

        //constrain the bow angle so user cant aim directly backwards

        if (aimAngle>0.20943951856169796 && aimAngle<Math.PI)
            aimAngle=0.20943953f;
       else if (aimAngle<5.93411945678072 && aimAngle>Math.PI)
            aimAngle=5.9341197f;
        angle=aimAngle;

        drawLength=pullDistance;
        // recompute the string points for the new angle
        computePoints();
    }
    public void draw(Canvas canvas) {

        Paint mPaint=new Paint();
        mPaint.setAntiAlias(true);  //smooths drawing of bow's line
        mPaint.setFilterBitmap(true);
        mPaint.setStrokeWidth(1);

        Matrix matrix = new Matrix();

        matrix.setTranslate(anchor.x-52, anchor.y -64);
        matrix.postRotate((float)Math.toDegrees(angle), 44, 300);

        canvas.drawLine(startX,startY,midX,midY,mPaint);
        canvas.drawLine(midX,midY,endX,endY,mPaint);
        canvas.drawBitmap(image, matrix, mPaint);

    }

    public float getDrawLength() {
        return drawLength;
    }
    /**
     * Zero pull puts the string middle back on the straight line between the ends.
     */
    public void release() {
        pullDistance=0;
        drawLength=0;
        computePoints();
    }
}
