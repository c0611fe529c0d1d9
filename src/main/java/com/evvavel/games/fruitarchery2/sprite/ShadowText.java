/*
 * Rising red monospace label with a 1-pixel black shadow offset by (1,1). It loses 0.03 alpha per
 * update, setting finished after about 34 updates, and moves 1 pixel up each time.
 */
package com.evvavel.games.fruitarchery2.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;

public class ShadowText {
    private Paint paint=new Paint();
    private PointF position;
    private float alpha=1f;
    private String text;
    public boolean finished=false;

    public ShadowText(PointF pos, String t){

        position=pos;
        text=t;
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);
        paint.setTextSize(40);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
    }

    public void update(){
        position.y-=1;
        alpha-=.03;
        if (alpha<=0){
            finished=true;
        }
    }

    public void draw(Canvas canvas){

        // Alpha is rescaled from 0..1 to the paint's 0..255.
        paint.setAlpha((int)(alpha*255));
        canvas.drawText(text,position.x-10,position.y,paint);
    }

}
