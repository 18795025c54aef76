/*
 * Drives a real run of the game on the render thread and checks its rules: how far a flap lifts
 * the bird, collecting fruit and coins, ending on the ground or on an enemy, powers killing
 * visible enemies, and where each brood starts and how it moves. Each test starts from the menu
 * with a fixed random seed and a known saved best score and coin count. It reaches into the run's
 * private fields by reflection to place objects over the bird, renders frames with a chosen delta,
 * and reads the outcome from fields, saved preferences and recorded platform calls.
 */
package com.talreria.cuotos.birdflap.screens;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.utils.Array;
import com.talreria.cuotos.birdflap.GameTest;
import com.talreria.cuotos.birdflap.bodies.Bird;
import com.talreria.cuotos.birdflap.bodies.Enemy;
import com.talreria.cuotos.birdflap.bodies.Fruit;
import com.talreria.cuotos.birdflap.bodies.Power;
import com.talreria.cuotos.birdflap.misc.EnemyBrood;
import com.talreria.cuotos.birdflap.misc.EnemyImgMeta;
import com.talreria.cuotos.birdflap.misc.EnemyMeta;
import com.talreria.cuotos.birdflap.misc.FruitImgMeta;
import com.talreria.cuotos.birdflap.misc.PowerImgMeta;
import com.talreria.cuotos.birdflap.utils.Utility;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

@SuppressWarnings("unchecked")
public class MainScreenTest extends GameTest {
    private MainScreen run;
    private Bird bird;

    @Before
    public void startRun() throws Exception {
        // Seeding the shared MathUtils generator makes the broods and drops of every run repeat
        // from test to test.
        MathUtils.random.setSeed(7);
        onGame(() -> {
            // Best score 3 and coins 4 are the baselines the game-over assertions compare against;
            // flush writes them out before the run reads them.
            game.dataFile.putInteger("BEST_SCORE", 3).putInteger("COINS_COLLECTED", 4).flush();
            game.setScreen(new MenuScreen(game, false));
            return null;
        });
        // This is the menu's Play button, so the run is reached the same way a player reaches it.
        tap(291f, 142f);
        run = (MainScreen) game.getScreen();
        bird = field(run, "bird");
        // The run is already built by now, so clearing leaves only the platform calls made by the
        // run itself.
        calls.clear();
    }

    private void frames(int count) throws Exception {
        frames(count, 1 / 60f);
    }

    private void frames(int count, float delta) throws Exception {
        onGame(() -> {
            // The loop stops as soon as the game moves to another screen, so no frame is rendered
            // on a run that has already ended.
            for (int i = 0; i < count && game.getScreen() == run; i++) run.render(delta);
            return null;
        });
    }

    /** Places a polygon over the bird, as the bird flying into it */
    private void onBird(Polygon polygon) {
        polygon.setOrigin(bird.polygon.getOriginX() + 5f, bird.polygon.getOriginY() + 5f);
    }

    @Test
    public void flappingRaisesTheBird() throws Exception {
        frames(20);
        float y = bird.body.getPosition().y;
        tap(200f, 100f);
        // a tenth of a second, at 600 frames a second: the flap's speed less what gravity took
        frames(60, 1 / 600f);
        // With a flap speed of 100 and gravity of 250, the rise over 0.1 s is 100 × 0.1 − 250 ×
        // 0.01 / 2 = 10 − 1.25 = 8.75, with 1 unit of slack for the stepping.
        assertEquals(100f * 0.1f - 250f * 0.1f * 0.1f / 2, bird.body.getPosition().y - y, 1f);
        // The collision polygon must follow the body after the flap, sitting 12.5 below the body's
        // y.
        assertEquals(bird.body.getPosition().y - 12.5f, bird.polygon.getOriginY(), 0.01f);
    }

    @Test
    public void withNoTapsTheRunEndsOnTheGround() throws Exception {
        Fruit fruit = new Fruit(FruitImgMeta.Type.FRUIT_1);
        Polygon coin = new Polygon(Utility.coinVertices);
        onBird(fruit.polygon);
        onBird(coin);
        ((Array<Fruit>) field(run, "fruits")).add(fruit);
        ((Array<Polygon>) field(run, "coins")).add(coin);
        // One frame is enough to collect both, which raises the score and the coin count by one
        // each.
        frames(1);
        assertEquals(1, (int) field(run, "score"));
        assertEquals(1, (int) field(run, "coinsCollected"));

        // 300 frames is five seconds at 60 a second, enough for an untouched bird to fall to the
        // ground.
        frames(300);
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertTrue(field(game.getScreen(), "isGameOver"));
        assertEquals(1, (int) field(game.getScreen(), "score"));
        // A score of 1 does not beat the stored best of 3, so the best stays at 3, while the coins
        // add up: 4 + 1 = 5.
        assertEquals(3, game.dataFile.getInteger("BEST_SCORE"));
        assertEquals(5, game.dataFile.getInteger("COINS_COLLECTED"));
        assertTrue(calls.contains("submitLeaderBoard [YOUR_LEADERBOARD_ID, 1]"));

        startRun();
        // With the best lowered to 0, the same single fruit now gives a new best of 1.
        onGame(() -> game.dataFile.putInteger("BEST_SCORE", 0));
        ((Array<Fruit>) field(run, "fruits")).add(fruit);
        onBird(fruit.polygon);
        frames(300);
        assertEquals(1, game.dataFile.getInteger("BEST_SCORE"));
    }

    @Test
    public void touchingAnEnemyEndsTheRun() throws Exception {
        frames(1);
        Enemy enemy = ((Array<Enemy>) field(run, "enemies")).first();
        enemy.enemyPath = Enemy.PathType.LINEAR;
        enemy.centrePos = bird.body.getPosition().y;
        // The y of 0 does not matter, because a LINEAR enemy's height is placed from centrePos, as
        // the brood test checks.
        enemy.polygon.setOrigin(bird.polygon.getOriginX(), 0);
        frames(1);
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertTrue(calls.contains("submitLeaderBoard [YOUR_LEADERBOARD_ID, 0]"));

        // polygons placed by position and rotation, not by origin
        Polygon square = new Polygon(new float[]{0, 0, 10, 0, 10, 10, 0, 10});
        Polygon other = new Polygon(square.getVertices());
        other.setPosition(15f, 5f);
        assertFalse(Utility.doPolygonsOverlap(square, other));
        // A rotation of 180 about (0, 0) turns the moved square into x 5 to 15 and y −5 to 5,
        // which overlaps the first square at x 5 to 10 and y 0 to 5.
        other.setRotation(180f);
        assertTrue(Utility.doPolygonsOverlap(square, other));
    }

    @Test
    public void aPowerKillsTheEnemiesOnScreen() throws Exception {
        frames(1);
        Array<Enemy> enemies = field(run, "enemies");
        Enemy onScreen = enemies.first();
        onScreen.enemyPath = Enemy.PathType.LINEAR;
        // An x of 300 is inside the 400-wide view. The enemy added below starts at 500, past its
        // right edge.
        onScreen.polygon.setOrigin(300f, 0);
        onScreen.centrePos = 200f;
        Enemy coming = new Enemy(500f, 200f, 100f, Enemy.PathType.LINEAR, EnemyImgMeta.Type.ENEMY_1);
        enemies.add(coming);
        Power power = new Power(PowerImgMeta.Type.SEED_1, 0, 0);
        onBird(power.polygon);
        ((Array<Power>) field(run, "powers")).add(power);
        frames(1);
        assertTrue(onScreen.isDead);
        assertFalse(coming.isDead);
        assertEquals(0, ((Array<Power>) field(run, "powers")).size);
    }

    @Test
    public void broodsStartAtTheRightEdgeAndKeepToTheirPaths() throws Exception {
        Array<Enemy> enemies = field(run, "enemies");
        onGame(() -> {
            for (int brood = 0; brood < 200; brood++) {
                // the bird waits off screen, out of the broods' way
                bird.body.setTransform(-100f, 112.5f, 0);
                // Marking every enemy dead lets the next frame spawn a fresh brood, so each pass
                // of the loop checks one new brood.
                for (Enemy enemy : enemies) enemy.isDead = true;
                run.render(1 / 60f);

                float[] startX = new float[enemies.size];
                for (int i = 0; i < enemies.size; i++) {
                    startX[i] = enemies.get(i).polygon.getOriginX();
                    assertTrue(startX[i] >= 400f);
                }
                // Two quarter-second frames give half a second of travel, so each enemy should be
                // velocity × 0.5 to the left of where it started.
                for (int frame = 0; frame < 2; frame++) run.render(0.25f);

                for (int i = 0; i < enemies.size; i++) {
                    Enemy enemy = enemies.get(i);
                    // The origin sits half the enemy's height below its centre line, so adding
                    // halfHeight back gives the height to compare with centrePos.
                    float height = enemy.polygon.getOriginY() + enemy.meta.halfHeight;
                    assertEquals(startX[i] - enemy.velocity * 0.5f, enemy.polygon.getOriginX(), 0.1f);
                    switch (enemy.enemyPath) {
                        case LINEAR:
                            assertEquals(enemy.centrePos, height, 0.01f);
                            break;
                        case SINUSOIDAL:
                            assertEquals(enemy.centrePos, height, 45.01f);
                            break;
                        case SINUSOIDAL_SMALL:
                            assertEquals(enemy.centrePos, height, 12.51f);
                            break;
                        case LINEAR_DISPERSE:
                            assertEquals(enemy.centrePos, height, 0.01f);
                            // The dispersing enemies alternate: even-indexed ones sit above the
                            // mid-height of 112.5 and odd-indexed ones sit below it.
                            assertTrue(i % 2 == 0 ? height > 112.5f : height < 112.5f);
                            break;
                    }
                }
            }
            return null;
        });
        // After 200 broods, the meta the EnemyBrood instance hands out for the second enemy of
        // FOUR_LINEAR_DISPERSE still has y at the mid-height of 112.5, so spawning did not move
        // it.
        EnemyMeta shared = EnemyBrood.getInstance().getEnemyMetaArray(EnemyBrood.Brood.FOUR_LINEAR_DISPERSE, new Array<EnemyMeta>()).get(1);
        assertEquals(112.5f, shared.y, 0f);
    }
}
