/*
 * Runs one round of play. Each frame it advances a Box2D world in fixed steps, moves the enemies
 * and collectables by hand, tests them against the bird's polygon, and draws everything: the
 * scrolling background first, then the gameplay. Game over can come from the ground contact
 * listener or from an enemy overlap; both only set isGameOver, which render() checks after all
 * updates and before drawing. The run then saves its totals and hands over to the menu, and hide()
 * disposes this screen, so each instance serves one run.
 */
package com.talreria.cuotos.birdflap.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.talreria.cuotos.birdflap.GameClass;
import com.talreria.cuotos.birdflap.bodies.Bird;
import com.talreria.cuotos.birdflap.bodies.Enemy;
import com.talreria.cuotos.birdflap.bodies.Fruit;
import com.talreria.cuotos.birdflap.bodies.Power;
import com.talreria.cuotos.birdflap.bodies.Wall;
import com.talreria.cuotos.birdflap.misc.EnemyBrood;
import com.talreria.cuotos.birdflap.misc.EnemyMeta;
import com.talreria.cuotos.birdflap.misc.FruitImgMeta;
import com.talreria.cuotos.birdflap.misc.PowerImgMeta;
import com.talreria.cuotos.birdflap.utils.Utility;

/**
 * A run: the bird flaps through broods of enemies, eats fruit, collects coins and picks up powers
 * until it touches the ground or an enemy
 */
public class MainScreen implements Screen {
    // userData of the fixtures; the bird's is set to 1 in Bird
    private static final int BIRD = 1, GROUND = 2, ROOF = 3;

    // The world steps in fixed steps of STEP_TIME, whatever the frame rate
    private static final float STEP_TIME = 1 / 60f;
    /**
     * FLAP_VELOCITY replaces the bird's vertical speed on each tap rather than adding to it;
     * COLLECTABLE_VELOCITY is how many world units per second fruit, coins and powers drift left.
     */
    private static final float FLAP_VELOCITY = 100f, COLLECTABLE_VELOCITY = 60f;
    /**
     * Seconds between spawns of each kind of collectable. The timers restart at zero, so with 0.02
     * s frames a fruit appears on the frame where the sum first reaches 3, and any overshoot is
     * dropped.
     */
    private static final float FRUIT_INTERVAL = 3f, COIN_INTERVAL = 2f, POWER_INTERVAL = 12f;

    private GameClass game;

    private OrthographicCamera camera, fillCamera;
    private Viewport viewport, fillViewPort;

    /**
     * bgX is the background's left edge in the fill viewport; it scrolls left and wraps back to 0
     * once it reaches bgMinX.
     */
    private float bgX, bgMinX;

    private World world;
    /**
     * Frame time not yet consumed by whole physics steps, carried into the next frame.
     */
    private float stepTimeLeft;
    private Bird bird;
    private Wall ground, roof;
    /**
     * Set by the contact listener or by updateEnemies, and acted on once per frame in render().
     */
    private boolean isGameOver;

    /**
     * Scratch array handed to EnemyBrood.getEnemyMetaArray on each spawn.
     */
    private Array<EnemyMeta> enemyMetaArray;
    private Array<Enemy> enemies;
    private Array<Fruit> fruits;
    private Array<Polygon> coins;
    private Array<Power> powers;
    /**
     * Seconds since the last fruit, coin and power spawn.
     */
    private float fruitTime, coinTime, powerTime;

    private int score, coinsCollected;

    private boolean isSoundOn;
    private Sound flapSound;

    private Animation<TextureRegion> birdAnimation;
    private float stateTime;

    public MainScreen(final GameClass game) {
        this.game = game;

        camera = new OrthographicCamera();
        fillCamera = new OrthographicCamera();

        // Gameplay uses a 400 by 225 world. FitViewport keeps its aspect ratio and adds bars,
        // while FillViewport covers the whole window for the background and may crop it.
        viewport = new FitViewport(400f, 225f, camera);
        fillViewPort = new FillViewport(400f, 225f, fillCamera);

        bgX = 0;
        bgMinX = -800f;

        // Gravity of 250 units per second squared pulls the bird down, so an upward flap speed of
        // 100 is cancelled in 0.4 s.
        world = new World(new Vector2(0, -250f), true);
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                Object a = contact.getFixtureA().getUserData();
                Object b = contact.getFixtureB().getUserData();

                // Only a bird-ground pair ends the run; bird-roof contacts do not. Both orders are
                // tested because Box2D does not fix which fixture is A.
                if ((a.equals(BIRD) && b.equals(GROUND)) || (a.equals(GROUND) && b.equals(BIRD))) isGameOver = true;
            }

            @Override
            public void endContact(Contact contact) {
            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {
            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }
        });

        bird = new Bird(world);
        // The walls sit at the bottom and top edges of the 225-high world, at x 200, the middle of
        // its width, each tagged with its userData code.
        ground = new Wall(world, new Vector2(200f, 0), 200f, 1f, GROUND);
        roof = new Wall(world, new Vector2(200f, 225f), 200f, 1f, ROOF);

        enemyMetaArray = new Array<EnemyMeta>();
        enemies = new Array<Enemy>();
        fruits = new Array<Fruit>();
        coins = new Array<Polygon>();
        powers = new Array<Power>();

        // Sound defaults to on when no setting has been stored yet.
        isSoundOn = game.dataFile.getBoolean("IS_SOUND_ON", true);
        flapSound = Gdx.audio.newSound(Gdx.files.internal("flap.wav"));

        // Bird frames change every 0.125 s, eight per second, looping as stateTime grows.
        birdAnimation = new Animation<TextureRegion>(0.125f, game.skin.getRegions("bird"), Animation.PlayMode.LOOP);
    }

    @Override
    public void show() {
        // Set in show() so input is bound each time this screen becomes current; any tap or click
        // flaps.
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                bird.body.setLinearVelocity(0, FLAP_VELOCITY);
                if (isSoundOn) flapSound.play();

                return true;
            }
        });
    }

    @Override
    public void render(float delta) {
        // Real time is accumulated with a cap of 0.25 s, so after a stall at most 15 physics steps
        // run in one frame; a 0.05 s frame gives three steps of 1/60 s and leaves almost nothing
        // over.
        stepTimeLeft += Math.min(delta, 0.25f);
        while (stepTimeLeft >= STEP_TIME) {
            world.step(STEP_TIME, 6, 2);
            stepTimeLeft -= STEP_TIME;
        }
        // The bird's polygon origin follows the physics body, offset by 12.5 units in x and y, and
        // the sprite is drawn at that point, so this must come after the stepping each frame.
        bird.polygon.setOrigin(bird.body.getPosition().x - 12.5f, bird.body.getPosition().y - 12.5f);

        stateTime += delta;
        // Scrolls 37.5 units per second and jumps back to 0 at -800, after about 21.3 s. Because
        // the image is 1200 wide, its right part still fills the 400-wide view at that moment.
        bgX -= 37.5f * delta;
        if (bgX <= bgMinX) bgX = 0;

        updateEnemies(delta);
        updateCollectables(delta);

        // Checked after all updates so either source of game over is seen. endRun switches
        // screens, which hides and disposes this one, so the frame must stop here before drawing
        // with the disposed bird.
        if (isGameOver) {
            endRun();

            return;
        }

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //Draw values on fill viewport
        fillCamera.update();

        fillViewPort.apply();
        game.batch.setProjectionMatrix(fillCamera.combined);

        game.batch.begin();

        // Drawn on the fill camera, so the background extends past the letterbox bars of the
        // gameplay view.
        game.batch.draw(game.backgroundImage, bgX, 0, 1200f, 225f);

        game.batch.end();

        //Draw values on main viewport
        camera.update();

        viewport.apply();
        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();

        // Drawn in order: fruit, coins, powers, enemies, then the bird and score text, so later
        // items cover earlier ones.
        for (Fruit fruit : fruits)
            game.batch.draw(game.skin.getRegion(fruit.meta.name), fruit.polygon.getOriginX(), fruit.polygon.getOriginY(), fruit.meta.width, fruit.meta.height);
        for (Polygon coin : coins)
            game.batch.draw(game.skin.getRegion("coin"), coin.getOriginX(), coin.getOriginY(), 20f, 20f);
        for (Power power : powers)
            game.batch.draw(game.skin.getRegion(power.meta.name), power.polygon.getOriginX(), power.polygon.getOriginY(), power.meta.width, power.meta.height);
        // Dead enemies stay in the list until the next brood but are not drawn.
        for (Enemy enemy : enemies)
            if (!enemy.isDead)
                game.batch.draw(enemy.meta.animation.getKeyFrame(stateTime), enemy.polygon.getOriginX(), enemy.polygon.getOriginY(), enemy.meta.halfWidth * 2, enemy.meta.halfHeight * 2);

        bird.sprite.setRegion(birdAnimation.getKeyFrame(stateTime));
        bird.sprite.setPosition(bird.polygon.getOriginX(), bird.polygon.getOriginY());
        bird.sprite.draw(game.batch);

        // The distance field shader is swapped in only for the text and then reset to the default.
        game.batch.setShader(game.fontShader);
        game.fontBlowBrush.draw(game.batch, "Score: " + score, 10f, 215f);
        game.fontBlowBrush.draw(game.batch, "Coins: " + coinsCollected, 10f, 197f);
        game.batch.setShader(null);

        game.batch.end();
    }

    /**
     * Moves each live enemy left by its own velocity, sets its height from its path, retires it
     * once it is fully past the left edge, and ends the run on overlap with the bird. When no
     * enemy is alive, including the first frame with an empty list, a new brood spawns.
     */
    private void updateEnemies(float delta) {
        boolean isAnyAlive = false;

        for (int i = 0; i < enemies.size; i++) {
            Enemy enemy = enemies.get(i);
            if (enemy.isDead) continue;

            float x = enemy.polygon.getOriginX() - enemy.velocity * delta;
            float height = enemy.centrePos;

            switch (enemy.enemyPath) {
                case SINUSOIDAL:
                    // Height swings around centrePos as x changes; for example, at x = 20π ≈ 62.8
                    // the sine is 1 and the enemy sits 45 units above its centre.
                    height += 45f * MathUtils.sin(x / 40f);
                    break;
                case SINUSOIDAL_SMALL:
                    height += 12.5f * MathUtils.sin(x / 15f);
                    break;
                case SINUSOIDAL_LARGE:
                    height += 90f * MathUtils.sin(x / 60f);
                    break;
                case LINEAR_DISPERSE:
                    // Even-indexed enemies drift up and odd ones down at 20 units per second, so a
                    // brood spreads apart. Here centrePos itself changes, unlike in the sine
                    // paths.
                    enemy.centrePos += (i % 2 == 0 ? 20f : -20f) * delta;
                    height = enemy.centrePos;
                    break;
                default:
                    break;
            }
            // The origin is the lower left corner, half the height below the path line, matching
            // where render() draws the enemy.
            enemy.polygon.setOrigin(x, height - enemy.meta.halfHeight);

            // An enemy dies only once its right edge, x plus the full width, has passed 0; with
            // halfWidth 15, x must drop below -30.
            if (x + enemy.meta.halfWidth * 2 < 0) enemy.isDead = true;
            else if (Utility.doPolygonsOverlap(bird.polygon, enemy.polygon)) isGameOver = true;

            if (!enemy.isDead) isAnyAlive = true;
        }

        if (!isAnyAlive) spawnBrood();
    }

    private void spawnBrood() {
        EnemyBrood enemyBrood = EnemyBrood.getInstance();
        // MathUtils.random(int) is inclusive, so any index from 0 to broodLength - 1 can be
        // picked.
        EnemyBrood.Brood brood = EnemyBrood.Brood.values()[MathUtils.random(EnemyBrood.broodLength - 1)];

        // The finished brood is dropped before the new one is built from its EnemyMeta list.
        enemies.clear();
        for (EnemyMeta meta : enemyBrood.getEnemyMetaArray(brood, enemyMetaArray))
            enemies.add(new Enemy(meta.x, meta.y, meta.velocity, enemyBrood.path.get(brood), enemyBrood.type.get(brood)));
    }

    private void updateCollectables(float delta) {
        fruitTime += delta;
        coinTime += delta;
        powerTime += delta;

        if (fruitTime >= FRUIT_INTERVAL) {
            fruitTime = 0;
            // The fruit type is chosen uniformly over all Type values.
            fruits.add(new Fruit(FruitImgMeta.Type.values()[MathUtils.random(FruitImgMeta.Type.values().length - 1)]));
        }

        if (coinTime >= COIN_INTERVAL) {
            coinTime = 0;
            Polygon coin = new Polygon(Utility.coinVertices);
            // Coins start at the right edge, x 400, with y up to 205 so the 20-unit coin stays
            // below the 225 top.
            coin.setOrigin(400f, MathUtils.random(0, 205f));
            coins.add(coin);
        }

        if (powerTime >= POWER_INTERVAL) {
            powerTime = 0;
            PowerImgMeta.Type type = PowerImgMeta.Type.values()[MathUtils.random(PowerImgMeta.Type.values().length - 1)];
            // A BAR always starts on the ground; other powers get a y that keeps their full height
            // inside the world.
            float y = type == PowerImgMeta.Type.BAR ? 0 : MathUtils.random(0, 225f - PowerImgMeta.getInstance(type).height);
            powers.add(new Power(type, 400f, y));
        }

        // Walked backwards so removeIndex does not shift an unvisited item into the current slot.
        for (int i = fruits.size - 1; i >= 0; i--) {
            Polygon polygon = fruits.get(i).polygon;
            // A collectable is taken only in a frame where it overlaps the bird; otherwise it is
            // dropped once it is past the left edge.
            if (moveAndTake(polygon, delta)) {
                score++;
                fruits.removeIndex(i);
            }
            else if (isGone(polygon)) fruits.removeIndex(i);
        }

        for (int i = coins.size - 1; i >= 0; i--) {
            Polygon polygon = coins.get(i);
            if (moveAndTake(polygon, delta)) {
                coinsCollected++;
                coins.removeIndex(i);
            }
            else if (isGone(polygon)) coins.removeIndex(i);
        }

        for (int i = powers.size - 1; i >= 0; i--) {
            Polygon polygon = powers.get(i).polygon;
            if (moveAndTake(polygon, delta)) {
                // A power kills every enemy on screen
                for (Enemy enemy : enemies)
                    if (enemy.polygon.getOriginX() < 400f) enemy.isDead = true;
                powers.removeIndex(i);
            }
            else if (isGone(polygon)) powers.removeIndex(i);
        }
    }

    // Moves a collectable left; tells whether the bird takes it
    private boolean moveAndTake(Polygon polygon, float delta) {
        // At 60 units per second, an item starting at x 400 reaches -30 in about 7.2 s (430 / 60).
        polygon.setOrigin(polygon.getOriginX() - COLLECTABLE_VELOCITY * delta, polygon.getOriginY());

        return Utility.doPolygonsOverlap(bird.polygon, polygon);
    }

    private boolean isGone(Polygon polygon) {
        // An origin below -30 counts as off screen.
        return polygon.getOriginX() < -30f;
    }

    private void endRun() {
        // The best score keeps the higher of this run and the stored value, while coins add to a
        // running total; flush() writes both to storage.
        game.dataFile.putInteger("BEST_SCORE", Math.max(score, game.dataFile.getInteger("BEST_SCORE", 0)))
                .putInteger("COINS_COLLECTED", game.dataFile.getInteger("COINS_COLLECTED", 0) + coinsCollected)
                .flush();
        game.communicator.submitLeaderBoard("YOUR_LEADERBOARD_ID", score);
        // The menu is opened with true and this run's score, unlike the MenuScreen(game, false)
        // used at start.
        game.setScreen(new MenuScreen(game, true, score));
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres each camera on its world, putting (200, 112.5) in the middle of the
        // view.
        viewport.update(width, height, true);
        fillViewPort.update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        // Disposing here makes each MainScreen single-use: once another screen replaces it, its
        // world and sounds are gone, so a new run needs a new instance.
        dispose();
    }

    @Override
    public void dispose() {
        // Bird and walls are disposed before the world that holds their bodies.
        bird.dispose();
        ground.dispose();
        roof.dispose();
        world.dispose();
        flapSound.dispose();
    }
}
