/*
 * Keeps the score and arrows-left texts and draws them with a white 22-pixel paint at fixed pixel
 * spots, next to an arrow icon. setScores must run before the first draw so both strings exist.
 */
package com.evvavel.games.fruitarchery2.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evvavel.games.fruitarchery2.R;

public class ScoreBoard {

    private Paint paint=new Paint();
    private Context context;
    private Bitmap arrowIcon;
    private String scoreText,arrowsText;

    public ScoreBoard(Context con){

        context=con;
        paint.setTypeface(Typeface.DEFAULT);
        paint.setARGB(255,255, 255, 255);
        paint.setTextSize(22);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        arrowIcon=BitmapFactory.decodeResource(context.getResources(), R.drawable.arrow);
    }

    public void setScores(int score, int arrowsLeft){
        // Label resource, a space, then the number. For example, score 120 gives "<label> 120".
        scoreText=context.getString(R.string.lbl_score)+" "+ score;
        // For example, 7 arrows gives " 7".
        arrowsText=" "+arrowsLeft;
    }

    /**
     * Positions are fixed pixels. The arrows-left number is drawn to the right of the arrow icon.
     */
    public void draw(Canvas canvas){

        canvas.drawText(scoreText,660,25,paint);
        // The same text paint is reused for the icon.
        canvas.drawBitmap(arrowIcon,270,445,paint);
        canvas.drawText(arrowsText,360,460,paint);
    }
}
