/*
 * Floating label that rises 1 pixel and loses 0.04 alpha per update. It sets finished after about
 * 25 updates, and draw uses the current alpha, 10 pixels left of position.
 */
package com.evvavel.games.fruitarchery2.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;

public class FadingText {
    private Paint paint=new Paint();
    private PointF position;
    private float alpha=1f;
    private String text;
    public boolean finished=false;

    public FadingText(PointF pos, String t){

        position=pos;
        text=t;
        paint.setTypeface(Typeface.SANS_SERIF);
        paint.setTextSize(30);
        paint.setAntiAlias(true);
        paint.setColor(Color.MAGENTA);
    }

    public void update(){
        // Moves the caller's PointF itself, because the reference is kept.
        position.y-=1;
        alpha-=.04;
        if (alpha<=0){
            finished=true;
        }
    }

    public void draw(Canvas canvas){

        paint.setAlpha((int)(alpha*255));
        canvas.drawText(text,position.x-10,position.y,paint);
    }

}
