/*
 * Drives one arrow sprite through numbered states. While in flight (state 2), draw takes its
 * position and heading from a JBox2D body, at 30 pixels per world unit. Flight ends at the tree
 * when fruit or crows are carried (state 4), or past the screen edge (state 3), and the body is
 * then destroyed. fire creates and pushes the sensor body, and snapToBow parks the arrow on the
 * bow's string. Carried fruits and crows are drawn riding on the arrow, and state 5 fades the
 * image out to state 6.
 */
package com.evvavel.games.fruitarchery2.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import com.evvavel.games.fruitarchery2.view.GameView;

import java.util.ArrayList;
import java.util.List;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;

public class Arrow {

    private Bitmap image; // the arrow image
    private float angle;
    /**
     * draw reads states 2 and 5 and itself sets 3, 4 and 6. The constructor starts at 0.
     */
    public int state;
    private float alpha=1f;
    private PointF position; // screen location of the arrow
    /**
     * Must be assigned before snapToBow, which reads its angle and string midpoint.
     */
    public Bow bow;             // used for positioning

    public int stuckUpdates=0;
    public int hits=0;
    private Body body;
    public List<Fruit> fruits=new ArrayList<Fruit>();
    public List<Crow> crows=new ArrayList<Crow>();

    private BodyTag tag;

    public Arrow() {}

    public Arrow(PointF location, Bitmap bitmap) {

        this.position = location;
        this.image = bitmap;
        state=0;

    }
    public PointF getPosition(){return position;}
    public void draw(Canvas canvas) {

        Paint mPaint=new Paint();
        mPaint.setFilterBitmap(true);

        if (state==2){
            Vec2 pos=body.getPosition();
            Vec2 vel=body.getLinearVelocity();
            // The heading follows the velocity vector, so the image turns along its arc. For
            // example, velocity (1,1) gives 45 degrees.
            angle=(float)Math.atan2(vel.y,vel.x);
            // World units times 30 give pixels. For example, body position (10,5) draws at
            // (300,150).
            position.x=pos.x*30f;
            position.y=pos.y*30f;
            // Touching the tree alone does not end flight. With both lists empty, the arrow keeps
            // going until it leaves the screen.
            if(tag.hitTree && (fruits.size()>0 || crows.size()>0)){
               state=4;
            }
            else if(position.y>480|| position.x>800)
                state=3;
            // The body is destroyed once and nulled. The state has already left 2, so the
            // body-reading block never runs again.
            if (state==3 || state==4){
                GameView.world.destroyBody(body);
                body=null;
            }
        }
        if (state==5){
            // Loses 0.1 alpha per draw, so the fade takes about ten frames.
            alpha-=.1;
            mPaint.setAlpha((int)(alpha*255));
            if (alpha<=0)
                state=6;
        }
        Matrix matrix = new Matrix();

        // Places image pixel (93,7) on position, and the rotation then pivots about that same
        // point.
        matrix.setTranslate(position.x-93, position.y -7);
        matrix.postRotate((float)Math.toDegrees(angle), position.x, position.y);

        canvas.drawBitmap(image, matrix, mPaint);

        if (state==2 || state==4){
            for (Fruit f: fruits){
                // Each fruit is given the arrow's own PointF, so it tracks the arrow exactly.
                f.position=this.position;
                f.draw(canvas);
            }
            for (Crow c: crows){
                c.position.x=position.x-20;
                c.position.y=position.y-25;
                c.draw(canvas);
            }
        }

    }
    /**
     * The angle parameter only aims the force. The field angle is recomputed from velocity in
     * draw.
     */
    public void fire(PointF location,float speed, float angle, Bitmap bitmap) {
        this.image = bitmap;
        BodyDef bDef = new BodyDef();
        bDef.type = BodyType.DYNAMIC;
        bDef.bullet=true;
        // Pixels are divided by 30 into world units. The radius below is 5 pixels.
        bDef.position.set(location.x/30f, location.y/30f);
        body = GameView.world.createBody(bDef);
        final CircleShape shape = new CircleShape();
        shape.m_radius = 5/30f;

        FixtureDef fDef = new FixtureDef();
        // As a sensor, the body reports contacts to the listener but does not collide.
        fDef.isSensor=true;

        fDef.density = 0.1f;
        fDef.shape = shape;
        body.createFixture(fDef);
        tag=new BodyTag();
        tag.setTag("Arrow");
        body.setUserData(tag);
        // The force is speed times 1.3 along angle, applied at the centre so it adds no spin. For
        // example, speed 100 at angle 0 gives (130,0).
        body.applyForce(new Vec2((float)(speed*1.3f* Math.cos(angle)),(float)(speed*1.3f*Math.sin(angle))), body.getWorldCenter());

    }

    /**
     * Puts the arrow 93 pixels from the string midpoint along the bow's angle.
     */
    public void snapToBow(){
        angle=bow.getAngle();

        position.x=(float)(bow.midX+93*Math.cos(angle));
        position.y=(float)(bow.midY+93*Math.sin(angle));

    }
}
