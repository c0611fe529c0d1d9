/*
 * Animated crow sprite backed by a horizontally pushed JBox2D sensor body. The constructor slices
 * the sheet into equal frames and creates the body. advanceFrame steps the frame by wall time.
 * draw copies the body's position, then turns the contact flag hitByArrow into hit and removes the
 * body. Without a hit, draw sets escaped past x 800. After a hit, position is only moved by
 * whoever holds this crow's PointF.
 */
package com.evvavel.games.fruitarchery2.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;

import com.evvavel.games.fruitarchery2.view.GameView;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;

public class Crow {

    private Bitmap sheet; // the animation sequence
    private Rect frameRect; // to hold the rectangle
    private int frameWidth; // width of one frame
    private int frameHeight;
    private int frame; // current frame index
    private int frameCount;
    private int frameDelay; // milliseconds to wait for next frame

    private long lastFrameTime; // when last frame changed
    public PointF position; // screen location of the sprite
    private Body body;
    private float radius=25;
    private float density=0.3f;
    public float rotation;
    private BodyTag tag;
    public boolean escaped,hit;

    public Crow() {}

    public Crow(Bitmap bitmap, PointF location, int fps, int frameCount, float speed, float angle, boolean fromRight) {
        // initialize animation sequence and position
        this.sheet = bitmap;
        this.frame = 0;
        this.frameCount = frameCount;
        // Integer division, so a remainder is dropped. For example, a 400-pixel sheet with 4
        // frames gives 100-pixel frames.
        this.frameWidth = bitmap.getWidth() / frameCount;
        this.frameHeight = bitmap.getHeight();
        frameRect = new Rect(0, 0, frameWidth, frameHeight);
        // For example, fps 10 gives a 100 ms delay. fps 0 would throw on division.
        frameDelay = 1000 / fps;
        // Any positive time on the first advanceFrame exceeds 0 plus the delay.
        this.lastFrameTime = 0; // forces immediate animation update
        this.position=location;

        BodyDef bDef = new BodyDef();
        bDef.type = BodyType.DYNAMIC;

        bDef.position.set(location.x/30f, location.y/30f);
        body = GameView.world.createBody(bDef);
        final CircleShape shape = new CircleShape();
        shape.m_radius = radius/30f;

        FixtureDef fDef = new FixtureDef();
        fDef.isSensor=true;

        fDef.density = density;
        fDef.shape = shape;
        body.createFixture(fDef);
        tag=new BodyTag();
        tag.setTag("FruitandCrow");
        body.setUserData(tag);
        // the crow is always pushed horizontally
        body.applyForce(new Vec2((float)(speed*300* Math.cos(0f)),(float)(speed*300*Math.sin(0f))), body.getWorldCenter());
    }
    public void destroy(){

        GameView.world.destroyBody(body);
    }
    public void advanceFrame(long time) { // time is now in milliseconds
        // Moves at most one frame per call, even if several delays have passed.
        if (time > this.lastFrameTime + this.frameDelay) {
            this.lastFrameTime = time;
            this.frame++;
            if (this.frame >= this.frameCount) {
                this.frame = 0;
            }
        }
        // define the rectangle to crop frame
        this.frameRect.left = this.frame * this.frameWidth;
        // Crops the frame-th column. For example, frame 2 with width 100 gives 200 to 300.
        this.frameRect.right = this.frameRect.left + this.frameWidth;
    }

    public void draw(Canvas canvas) {

        if (body!=null){
            Vec2 pos=body.getPosition();
            position.x=pos.x*30f;
            position.y=pos.y*30f;
            rotation=(float)Math.toDegrees(body.getAngle());
            // Runs once, because nulling the body skips this whole block on later draws.
            if (tag.hitByArrow) {
                hit = true;
                GameView.world.destroyBody(body);
                body=null;
            }

            // Checked only while the body exists and the crow is unhit.
            if (position.x>800 && !hit)
                escaped = true;
        }


        // position is the top-left corner, and the frame is drawn at its own size.
        Rect destRect = new Rect((int)position.x, (int)position.y,(int)position.x + this.frameWidth,
                (int)position.y + this.frameHeight);

        canvas.drawBitmap(this.sheet, frameRect, destRect, null);
    }

}
