package com.evvavel.games.fruitarchery2.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evvavel.games.fruitarchery2.FruitArchery2;
import com.evvavel.games.fruitarchery2.GamePlayActivity;
import com.evvavel.games.fruitarchery2.R;
import com.evvavel.games.fruitarchery2.thread.GameThread;
import com.evvavel.games.fruitarchery2.sprite.Arrow;
import com.evvavel.games.fruitarchery2.sprite.BodyTag;
import com.evvavel.games.fruitarchery2.sprite.Bow;
import com.evvavel.games.fruitarchery2.sprite.BowArm;
import com.evvavel.games.fruitarchery2.sprite.BowGrip;
import com.evvavel.games.fruitarchery2.sprite.CollisionListener;
import com.evvavel.games.fruitarchery2.sprite.Crow;
import com.evvavel.games.fruitarchery2.sprite.FadingText;
import com.evvavel.games.fruitarchery2.sprite.FixedImage;
import com.evvavel.games.fruitarchery2.sprite.Fruit;
import com.evvavel.games.fruitarchery2.sprite.HitTracker;
import com.evvavel.games.fruitarchery2.sprite.ScoreBoard;
import com.evvavel.games.fruitarchery2.sprite.ShadowText;
import com.evvavel.games.fruitarchery2.sprite.StaticImage;

import java.util.ArrayList;
import java.util.List;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.World;

/**
 * This class represents the game
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback
{
    /**
     * Target fruits fly in the air
     */
    private List<Fruit> fruits = new ArrayList<>();

    /**
     * Arrow fired by the user remains in same position after hitting targets
     */
    private List<Arrow> arrows = new ArrayList<>();

    /**
     * Both timer and interval start at 0, so the first fruit spawns on the first update.
     */
    private int fruitTimer = 0;
    private int fruitInterval = 0;
    int score = 0;

    private ScoreBoard hud = null;
    private int arrowsLeft = 20;
    /**
     * Each time score passes this, it rises by 50 and one arrow is granted.
     */
    private int bonusThreshold = 50;

    private List<Crow> crows = new ArrayList<>();
    private int crowTimer = 0;
    private int crowInterval = 0;

    private StaticImage background;
    /**
     * Static, so every new GameView replaces the world in initPhysics.
     */
    public static World world;
    private FixedImage archer;
    private BowArm leftHand;
    private BowGrip rightHand;
    private Bow bow;
    private Arrow arrow;
    private Fruit fruit;
    private Crow crow;
    private HitTracker hits;

    private SoundPool soundPool;
    private int arrowHitSound;
    private int targetHitSound;
    private int birdHitSound;
    private int bonusSound;
    private int penaltySound;
    private GameThread gameThread;
    private FadingText bonusPopup;
    private ShadowText messagePopup;
    private boolean gameOver;
    Context context;

    // This application (including the game) is scaled to fit to the screen
    private float scale = 1;
    private float offsetX = 0;
    private float offsetY = 0;

    public GameView(Context context)
    {
        super(context);
        init(context);
    }

    public GameView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        init(context);
    }

    public GameView(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
        init(context);
    }

    /**
     * Initialize all the game data
     */
    private void init(Context context)
    {
        getHolder().addCallback(this);
        this.context = context;

        // Google Analytics
        GamePlayActivity gpActivity = (GamePlayActivity) context;
        Tracker tracker = ((FruitArchery2) gpActivity.getApplication()).getTracker(FruitArchery2.TrackerType.APP_TRACKER);
        tracker.setScreenName("Fruit Archery II Game View");
        tracker.send(new HitBuilders.AppViewBuilder().build());

        // Preload Ads
        gpActivity.preloadInterstitialAd();

        // Load sound effects
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        arrowHitSound = soundPool.load(context, R.raw.arrow_hit, 1);
        targetHitSound = soundPool.load(context, R.raw.target_hit, 1);
        birdHitSound = soundPool.load(context, R.raw.bird_hit, 1);
        bonusSound = soundPool.load(context, R.raw.bonus_point, 1);
        // Loaded from the same raw resource as birdHitSound.
        penaltySound = soundPool.load(context, R.raw.bird_hit, 1);

        hud = new ScoreBoard(context);

        // Create static (fixed position) images
        background = new StaticImage(BitmapFactory.decodeResource(getResources(), R.drawable.bg), new PointF(0, 0));
        initPhysics();
        hits = new HitTracker();
        bow = new Bow(new PointF(116, 300), BitmapFactory.decodeResource(getResources(), R.drawable.bow));
        archer = new FixedImage(BitmapFactory.decodeResource(getResources(), R.drawable.archer), new PointF(20, 260));
        leftHand = new BowArm(new PointF(122, 300), BitmapFactory.decodeResource(getResources(), R.drawable.archer_left_hand));
        rightHand = new BowGrip(new PointF(80, 300), BitmapFactory.decodeResource(getResources(), R.drawable.archer_right_hand));

        // Connect left hand and right hand with the bow
        leftHand.bow = bow;
        rightHand.bow = bow;

        // Create fresh arrow to be fired with bow
        spawnArrow();
        // Created but not started; surfaceCreated starts the loop.
        gameThread = new GameThread(getHolder(), this);
        setFocusable(true);
    }

    /**
     * Initialize JBox2D stuff
     */
    private void initPhysics()
    {
        // Positive y pulls downward because canvas y grows down the screen.
        Vec2 gravity = new Vec2(0, 20);

        world = new World(gravity, true);
        world.setContactListener(new CollisionListener());

        // The tree on the right of the scene, x 700 to 800 and full height, in world units of
        // 30 px. An arrow carrying fruit or crows sticks in it.
        BodyDef treeDef = new BodyDef();
        treeDef.position.set(750 / 30f, 240 / 30f);
        Body tree = world.createBody(treeDef);
        PolygonShape treeShape = new PolygonShape();
        treeShape.setAsBox(50 / 30f, 240 / 30f);
        tree.createFixture(treeShape, 0);
        BodyTag treeTag = new BodyTag();
        treeTag.setTag("Tree");
        tree.setUserData(treeTag);
    }

    /**
     * Add a new arrow in the archery stand
     */
    private void spawnArrow()
    {
        // Starting arrow position is near archer's lower hand
        arrow = new Arrow(new PointF(116, 314), BitmapFactory.decodeResource(getResources(), R.drawable.arrow));
        arrow.bow = bow;
        // States used in this class: 0 may aim, 1 released by touch, 2 fired, 3 or 4 spawns a
        // replacement (4 also keeps it in arrows), 5 after 900 updates, 6 drops it.
        arrow.state = 0;
        arrow.snapToBow();
    }

    private void endGame()
    {
        // Stop the loop before posting the game over screen to the UI thread.
        gameThread.setRunning(false);
        ((GamePlayActivity)context).runOnUiThread(new ScoreUpdater(this));
        
        ((GamePlayActivity) context).showInterstitialAd();
    }

    public void reset()
    {
        fruits = null;
        if(soundPool != null)
        {
            soundPool.release();
        }
        soundPool = null;
        hud = null;
        bonusPopup = null;
    }

    /**
     * This method will show a text bonus/penalty
     * @param x x-pos to show text
     * @param y y-pos to show text
     * @param bonus amount of bonus/penalty
     */
    public void showBonusPopup(int x, int y, int bonus)
    {
        bonusPopup = new FadingText(new PointF(x, y), "+" + bonus);
    }

    /**
     * This method will show a message popup in the screen
     * @param x x-pos to show text
     * @param y y-pos to show text
     * @param message Message to be shown
     */
    public void showMessagePopup(int x, int y, String message)
    {
        messagePopup = new ShadowText(new PointF(x, y), message);
    }

    /**
     * This method draws all sprites in the game scene. Order of method invoke will determine
     * what appears in front/back
     * @param canvas Canvas to draw scene on
     */
    public void drawScene(Canvas canvas)
    {
        if(canvas == null)
        {
            return;
        }

        canvas.scale(scale, scale);
        canvas.translate(offsetX, offsetY);
        // Clip to the virtual 800x480 area so nothing is drawn into the letterbox bars.
        canvas.clipRect(new Rect(0, 0, 800, 480));

        if(gameOver)
        {
            reset();
            endGame();
        }
        else
        {
            // Fixed 1/60 s physics step per drawn frame, with 6 velocity and 2 position
            // iterations.
            world.step(0.016666668f, 6, 2);
            world.clearForces();
            
            // Draw order sets depth: the left hand is behind the archer and the right hand is over
            // the arrow.
            background.draw(canvas);
            leftHand.draw(canvas);
            archer.draw(canvas);
            bow.draw(canvas);
            arrow.draw(canvas);
            rightHand.draw(canvas);

            for(Arrow a : arrows)
            {
                a.draw(canvas);
            }

            for(Fruit f : fruits)
            {
                f.draw(canvas);
            }

            for(Crow c : crows)
            {
                c.draw(canvas);
            }

            if(bonusPopup != null && !bonusPopup.finished)
            {
                bonusPopup.draw(canvas);
            }
            if(messagePopup != null && !messagePopup.finished)
            {
                messagePopup.draw(canvas);
            }

            hud.draw(canvas);
        }
    }

    /**
     * This method generates random fruits and crows, handles hits, fires arrows
     * and updates the score
     */
    public synchronized void update()
    {
        if(gameOver)
        {
            endGame();
            return;
        }

        // New Crow generator
        if(crowTimer == crowInterval)
        {
            // Crows start at x=20 with angle 293 to 305 degrees, speed 150 to 240 and bottom 25 to
            // 135.
            float angle = (float) Math.toRadians(Math.random() * 12 + 293);
            float speed = (float) (Math.random() * 90 + 150);
            float bottom = (float) (Math.random() * 110 + 25);

            crow = new Crow(BitmapFactory.decodeResource(getResources(), R.drawable.flying_crow_from_left),
                    new PointF(20, bottom), 5,
                    5, angle, speed, false);

            crows.add(crow);
            crowTimer = 0;
            // The cast truncates, so the next crow comes after 50 to 99 updates.
            crowInterval = (int) (Math.random() * 50 + 50);
        }
        crowTimer++;

        // Handle crow hitting and fading
        for(int i = crows.size() - 1; i >= 0; i--)
        {
            Crow c = crows.get(i);
            c.advanceFrame(System.currentTimeMillis());

            if(c.hit)
            {
                soundPool.play(birdHitSound, 1, 1, 0, 0, 1.5f);

                // Take care of bonus threshold
                if(score > 50)
                {
                    bonusThreshold -= 50;
                }
                score -= 50;

                String message;
                int posX, posY;

                // Example: score 30 minus 50 is -20, clamped to 0. The threshold is reset to 50
                // and one arrow is taken if any remain.
                if(score < 0)
                {
                    if(arrowsLeft > 0)
                    {
                        arrowsLeft--;
                    }
                    score = 0;
                    bonusThreshold = 50;
                    soundPool.play(penaltySound, 1, 1, 0, 0, 1.5f);

                    posX = 90;
                    posY = 250;
                    message = "SCORE:0 - ONE ARROW PENALTY";
                }
                else
                {
                    posX = 350;
                    posY = 200;
                    message = "-50";
                }

                showMessagePopup(posX, posY, message);

                // Change hands so that crow will fade with arrow
                arrow.crows.add(c);
                crows.remove(c);
            }
            if(c.escaped)
            {
                crows.remove(c);
                c.destroy();
            }
        }

        // New Fruit generator
        if(fruitTimer == fruitInterval)
        {
            // Fruits rise from (600, 480) at 263 to 275 degrees and speed 170 to 240. The next one
            // comes after 30 to 79 updates.
            float angle = (float) Math.toRadians(Math.random() * 12 + 263);
            float speed = (float) (Math.random() * 70 + 170);

            fruit = new Fruit(new PointF(600, 480), speed, angle, context);

            fruits.add(fruit);
            fruitTimer = 0;
            fruitInterval = (int) (Math.random() * 50 + 30);
        }
        fruitTimer++;

        // Handle fruit hitting and fading
        for(int i = fruits.size() - 1; i >= 0; i--)
        {
            Fruit f = fruits.get(i);

            if(f.hit)
            {
                soundPool.play(targetHitSound, 1, 1, 0, 0, 1.5f);
                PointF pos = f.position;
                showBonusPopup((int) pos.x, (int) pos.y, f.points);
                score += f.points;

                // If bonus points reached, change bonus threshold and extend arrows left to user
                if(score > bonusThreshold)
                {
                    bonusThreshold += 50;
                    arrowsLeft++;
                    soundPool.play(bonusSound, 1, 1, 0, 0, 1.5f);
                }

                // Change hands so that fruit will fade with arrow
                arrow.fruits.add(f);
                fruits.remove(f);
            }
            if(f.fellOff)
            {
                fruits.remove(f);
                f.destroy();
            }
        }

        // Fire arrow
        if(arrow.state == 1)
        {
            arrow.fire(arrow.getPosition(), bow.getDrawLength(), bow.getAngle(), BitmapFactory.decodeResource(getResources(), R.drawable.arrow));
            soundPool.play(arrowHitSound, 1, 1, 0, 0, 1.5f);
            arrow.state = 2;

            bow.release();
            rightHand.snapToBow();
        }

        // Spawn new arrow
        if(arrow.state == 3 || arrow.state == 4)
        {
            if(arrow.state == 4)
            {
                arrows.add(arrow);

                // Grant one bonus arrow for every fruit fading with target hit at a time
                if(arrow.fruits.size() > 1)
                {
                    arrowsLeft += arrow.fruits.size();
                    soundPool.play(bonusSound, 1, 1, 0, 0, 1.5f);
                }
            }
            // The game ends only when a new arrow is needed and none remain; the replacement is
            // still spawned.
            if(arrowsLeft <= 0)
            {
                gameOver = true;
            }
            spawnArrow();
        }

        // Check whether arrow is stuck long time and make it fade
        for(int i = arrows.size() - 1; i >= 0; i--)
        {
            Arrow a = arrows.get(i);
            a.stuckUpdates++;
            // stuckUpdates counts updates, so fading starts exactly once, on the 900th.
            if(a.stuckUpdates == 900)
            {
                a.state = 5;
                a.hits++;
            }
            else if(a.state == 6)
            {
                // Release the fruits and crows carried by the arrow before dropping it.
                for(int j = a.fruits.size() - 1; j >= 0; j--)
                {
                    a.fruits.remove(j);
                }
                for(int j = a.crows.size() - 1; j >= 0; j--)
                {
                    a.crows.remove(j);
                }
                arrows.remove(a);
            }
        }

        // Check whether score needs to fade
        if(bonusPopup != null)
        {
            bonusPopup.update();
            if(bonusPopup.finished)
            {
                bonusPopup = null;
            }
        }
        if(messagePopup != null)
        {
            messagePopup.update();
            if(messagePopup.finished)
            {
                messagePopup = null;
            }
        }
        hud.setScores(score, arrowsLeft);
    }

    @Override
    public synchronized boolean onTouchEvent(MotionEvent event)
    {
        // Calculate x/y depending on the current scale
        float x = event.getX() / scale - offsetX;
        float y = event.getY() / scale - offsetY;

        int eventType = event.getAction();

        // Check whether user can start aiming. User cannot aim if an userfired arrow is in air
        if(arrow.state == 0)
        {
            // Aim with draw-back
            if(x < bow.anchor.x && (eventType == MotionEvent.ACTION_DOWN || eventType == MotionEvent.ACTION_MOVE))
            {
                bow.aimAt(x, y);
                arrow.snapToBow();

                leftHand.update();
                rightHand.update();
            }
            else if((eventType == MotionEvent.ACTION_UP || eventType == MotionEvent.ACTION_OUTSIDE))
            {
                // Releasing with no draw neither fires nor costs an arrow.
                if(bow.getDrawLength() > 0)
                {
                    arrow.state = 1;
                    // The arrow is charged on release; update does the actual firing.
                    arrowsLeft--;
                }
            }
        }
        // Always consume the touch so that later MOVE and UP events keep arriving.
        return true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height)
    {
        // Same letterbox calculation as ScaledFrameLayout, but from the surface size and without
        // swapping width and height.
        float currentRatio = (float) width / (float) height;

        float desiredRatio = 800f / 480f;

        if (currentRatio >= desiredRatio)
        {
            // Screen is too wide - black bars on left/right
            scale = height / 480f;
            offsetY = 0;

            float virtualWidth = width / scale;
            offsetX = (virtualWidth - 800) / 2f;
        }
        else if (currentRatio < desiredRatio)
        {
            // Screen is too tall - black bars on top/bottom
            scale = width / 800f;
            offsetX = 0;

            float virtualHeight = height / scale;
            offsetY = (virtualHeight - 480) / 2f;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder)
    {
        // A finished Thread cannot be started again, so a new GameThread takes its place.
        if(!gameThread.isAlive())
        {
            gameThread = new GameThread(surfaceHolder, this);
            gameThread.setRunning(true);
            gameThread.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder)
    {
        boolean retry = true;

        // Stop the thread here
        gameThread.setRunning(false);
        // Keep joining until it is not interrupted, so the loop has fully stopped before the
        // surface goes away.
        while(retry)
        {
            try
            {
                gameThread.join();
                retry = false;
            }
            catch (InterruptedException e)
            {
                // try again shutting down the thread
            }
        }
    }
}
