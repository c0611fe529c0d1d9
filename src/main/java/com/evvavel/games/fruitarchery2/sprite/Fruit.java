/*
 * Fruit sprite with a random kind and a JBox2D sensor body. The constructor picks image, radius,
 * density and points, builds the body at that size and pushes it slightly off centre so it spins.
 * draw copies position and rotation from the body. On an arrow contact it sets hit and destroys
 * the body, and otherwise sets fellOff below y 480. After a hit, the arrow's draw supplies the
 * position.
 */
package com.evvavel.games.fruitarchery2.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.evvavel.games.fruitarchery2.R;
import com.evvavel.games.fruitarchery2.view.GameView;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;

public class Fruit {

    private Bitmap image;
    private Body body;
    private float radius=32;
    private float density=1.1f;
    public float rotation;
    private BodyTag tag;
    public boolean fellOff,hit;
    public PointF position;
    public int points=10;


    public Fruit() {}

    public Fruit(PointF location,float speed, float angle,Context context) {

        this.position = location;

        // Must run before the body is built, since it sets the radius and density used below.
        int im=pickFruitImage();
        image= BitmapFactory.decodeResource(context.getResources(), im);


        BodyDef bDef = new BodyDef();
        bDef.type = BodyType.DYNAMIC;

        bDef.position.set(location.x/30f, location.y/30f);
        body = GameView.world.createBody(bDef);
        final CircleShape shape = new CircleShape();
        shape.m_radius = radius/30f;

        FixtureDef fDef = new FixtureDef();
        fDef.isSensor=true; //makes it just a sensor, objects will pass through

        fDef.density = density;
        fDef.shape = shape;
        body.createFixture(fDef);

        tag=new BodyTag();
        tag.setTag("FruitandCrow");

        body.setUserData(tag);
        // Offsets the push point 0.1 world units (3 pixels) so the force adds torque. Angles below
        // 1.5π push right of centre, e.g. π gives +0.1.
        float dx=(angle<Math.PI*1.5)?.1f:-.1f;

        Vec2 worldPoint=new Vec2(body.getWorldCenter().x+dx, body.getWorldCenter().y);
        // For example, speed 5 at angle 0 gives a force of (50,0).
        body.applyForce(new Vec2((float)(speed*10* Math.cos(angle)),(float)(speed*10*Math.sin(angle))), worldPoint);

    }
    public void destroy(){

        GameView.world.destroyBody(body);
    }

    public void draw(Canvas canvas) {

        if (body!=null){
            Vec2 pos=body.getPosition();
            position.x=pos.x*30f;
            position.y=pos.y*30f;
            rotation=(float)Math.toDegrees(body.getAngle());

            // An arrow contact sets hitByArrow on every FruitandCrow tag, fruits included.
            if (tag.hitByArrow) {
                hit = true;
                // Destroyed once and nulled, so later draws skip syncing and keep whatever
                // position is assigned.
                GameView.world.destroyBody(body);
                body=null;
            }

            // fellOff is only set while the body exists and the fruit is unhit.
            if (position.y>480 && !hit)
                fellOff=true;

        }


        Matrix matrix = new Matrix();

        // Centres the image on position and rotates it about that centre.
        matrix.setTranslate(position.x-image.getWidth()/2, position.y -image.getHeight()/2);
        matrix.postRotate(rotation, position.x, position.y);

        canvas.drawBitmap(image, matrix, null);

    }

    /**
     * Sets radius, points and density as a side effect and returns the image resource. Banana,
     * mango, watermelon, strawberry, pomi, pear, pineapple and papaya return early with their own
     * values.
     */
    public int pickFruitImage(){
        int imr=R.drawable.apple;
        // Math.random is in [0,1), so this yields 1 to 10, or 0 only for an exact 0.
        int rand= (int) Math.ceil(Math.random()*10);

        switch (rand) {
            case 2:
                imr= R.drawable.banana;
                radius=.5f*64;
                points=10;
                density= 0.5f;
                return imr;
            case 3:
                imr= R.drawable.orange;
                break;
            case 4:
                imr= R.drawable.mango;
                radius=.375f*64;
                points=20;
                density= 0.8f;
                return imr;
            case 5:
                imr= R.drawable.watermelon;
                radius=.5f*64f;
                points=10;
                density= 0.5f;
                return imr;
            case 6:
                imr= R.drawable.strawberry;
                radius=15;
                points=30;
                density=1.8f;
                return imr;
            case 7:
                imr= R.drawable.pomi;
                radius=21;
                points=20;
                density=1f;
                return imr;
            case 8:
                imr= R.drawable.pear;
                radius=.375f*64;
                points=20;
                density= 0.8f;
                return imr;
            case 9:
                imr= R.drawable.pineapple;
                radius=.50f*64;
                points=10;
                density=0.5f;
                return imr;
            case 10:
                imr= R.drawable.papaya;
                radius=.50f*64;
                points=10;
                density=0.5f;
                return imr;
            default:
                break;

        }
        // Reached by cases 0, 1 and 3 (orange). These get radius 20 and 20 points, and density
        // keeps its prior value, 1.1 on a new fruit.
        radius=20;
        points=20;
        return imr;

    }
}
