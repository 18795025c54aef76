/*
 * Shows the menu, or the game-over results, for a libGDX game. Each frame it draws a scrolling
 * background on a fill viewport, then a bobbing animated bird, toggle icons and menu art on a fit
 * viewport, and then a scene2d stage on top. Input runs through a multiplexer: a gesture listener
 * tests taps against fixed rectangles in the 400x225 world before the active stage gets them.
 * Sound and music flags are loaded from game.dataFile in the constructor, then written back and
 * flushed before switching screens. Hiding the screen disposes its textures and stages, so a
 * hidden instance should not be shown again.
 */
package com.talreria.cuotos.birdflap.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.talreria.cuotos.birdflap.GameClass;
import com.talreria.cuotos.birdflap.stage.GameOverStage;

public class MenuScreen implements Screen {
    private GameClass game;

    private boolean isGameOver;

    private OrthographicCamera camera, fillCamera;
    private Viewport viewport, fillViewPort;

    private int score, best, coins;
    private GameOverStage gameOverStage;

    private MenuStage menuStage;

    private float bgX, bgMinX;
    private Vector3 tapPos;

    private float birdMinY, birdY;
    private boolean shouldBirdGoUp;

    private float stateTime;

    private Texture lbImage, achievementsImage;
    private boolean isSoundOn, isMusicOn;

    private Animation<TextureRegion> birdAnimation;

    private Rectangle playRect, rateRect, shareRect, soundRect, musicRect, achRect, lbRect;

    /**
     * Passes a score of 0; the score is only read when isGameOver is true.
     */
    public MenuScreen(final GameClass game, boolean isGameOver) {
        this(game, isGameOver, 0);
    }

    public MenuScreen(final GameClass game, boolean isGameOver, int score) {
        this.game = game;
        this.isGameOver = isGameOver;

        camera = new OrthographicCamera();
        fillCamera = new OrthographicCamera();

        // Both viewports share the 400x225 world. The FitViewport keeps the aspect ratio and is
        // used for the UI and hit tests. The FillViewport crops so the background covers the whole
        // screen.
        viewport = new FitViewport(400f, 225f, camera);
        fillViewPort = new FillViewport(400f, 225f, fillCamera);

        // Only the game-over path builds gameOverStage; otherwise it stays null, which dispose
        // checks for.
        if (isGameOver) {
            this.score = score;
            this.best = game.dataFile.getInteger("BEST_SCORE", 0);
            this.coins = game.dataFile.getInteger("COINS_COLLECTED", 0);
            this.gameOverStage = new GameOverStage(game, viewport, score, best, coins);
        }

        menuStage = new MenuStage();

        bgX = 0;
        // The background is 1200 units wide. Stopping at -800 keeps the 400-unit window inside it,
        // since at bgX = -800 the image's right edge sits exactly at x = 400.
        bgMinX = -800f;

        tapPos = new Vector3();

        // Half of the 225-unit height, so the bird starts at the vertical center and bobs up to
        // 137.5.
        birdMinY = 112.5f;
        birdY = birdMinY;

        shouldBirdGoUp = true;

        stateTime = 0;

        lbImage = new Texture("leaderboards.png");
        achievementsImage = new Texture("achievements.png");

        isSoundOn = game.dataFile.getBoolean("IS_SOUND_ON", true);
        isMusicOn = game.dataFile.getBoolean("IS_MUSIC_ON", true);

        // Each bird frame lasts 0.125 s and the cycle loops, so stateTime can grow without bound.
        birdAnimation = new Animation<TextureRegion>(0.125f, game.skin.getRegions("bird"), Animation.PlayMode.LOOP);

        // These hit areas use fit-viewport world units. Sound, music, achievements and leaderboard
        // match the draw calls in render. Play, rate and share fall inside menuImage, drawn over x
        // 250..325 and y 0..175; play, for example, spans x 268.4..315.1.
        playRect = new Rectangle(268.38522f, 130.8285f, 46.692604f, 23.603083f);
        rateRect = new Rectangle(268.38522f, 96.435455f, 46.692604f, 23.603083f);
        shareRect = new Rectangle(258.75485f, 60.356453f, 46.692604f, 23.603083f);
        soundRect = new Rectangle(25f, 200f, 25f, 25f);
        musicRect = new Rectangle(62.5f, 200f, 25f, 25f);
        achRect = new Rectangle(25f, 5, 30.000002f, 30.000002f);
        lbRect = new Rectangle(62.5f, 5, 30.000002f, 30.000002f);
    }

    @Override
    public void show() {
        // The interstitial only appears when arriving from a game over.
        if (isGameOver) game.communicator.showInterstitialAd();

        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        // The gesture detector comes first, so hits on the fixed rectangles are consumed before
        // the stage; a false return passes the event on to the stage.
        inputMultiplexer.addProcessor(new GestureDetector(new MenuScreenGestureListener()));
        inputMultiplexer.addProcessor(isGameOver ? gameOverStage : menuStage);

        Gdx.input.setInputProcessor(inputMultiplexer);

        if (isMusicOn) game.bgMusic.play();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //Draw values on fill viewport
        fillCamera.update();

        // The background pass uses the fill viewport, so it also covers the bars that the fit
        // viewport leaves empty.
        fillViewPort.apply();
        game.batch.setProjectionMatrix(fillCamera.combined);

        game.batch.begin();

        game.batch.draw(game.backgroundImage, bgX, 0, 1200f, 225f);

        game.batch.end();

        //Draw values on main viewport
        camera.update();

        viewport.apply();
        game.batch.setProjectionMatrix(camera.combined);

        stateTime += delta;
        // The bird moves 50 units per second, so the 25-unit rise takes 0.5 s. The bounds are
        // checked after the move, so birdY can overshoot a bound slightly for one frame before
        // reversing.
        if (shouldBirdGoUp) birdY += 50f * delta;
        else birdY -= 50f * delta;
        if (birdY >= birdMinY + 25f) shouldBirdGoUp = false;
        if (birdY <= birdMinY) shouldBirdGoUp = true;

        game.batch.begin();

        // These positions repeat soundRect and musicRect; moving an icon means changing its
        // rectangle too.
        game.batch.draw(isSoundOn ? game.skin.getRegion("sound_on") : game.skin.getRegion("sound_off"), 25f, 200f, 25f, 25f);
        game.batch.draw(isMusicOn ? game.skin.getRegion("music_on") : game.skin.getRegion("music_off"), 62.5f, 200f, 25f, 25f);
        game.batch.draw(birdAnimation.getKeyFrame(stateTime), 66.666664f, birdY, 25f, 25f);
        game.batch.draw(game.menuImage, 250f, 0, 75f, 175f);
        game.batch.draw(lbImage, 62.5f, 5, 30.000002f, 30.000002f);
        game.batch.draw(achievementsImage, 25f, 5, 30.000002f, 30.000002f);

        if (isGameOver) {
            // The coin icon is drawn at the stage's coinsContainer position before the stage
            // draws, so stage content renders over it.
            game.batch.draw(game.skin.getRegion("coin"), gameOverStage.coinsContainer.getX(), gameOverStage.coinsContainer.getY(), 30f, 30f);

		    // The batch must end first because the stage draws with the same game.batch and begins
		    // it itself.
		    game.batch.end();
		    game.batch.setShader(game.fontShader);
		    gameOverStage.draw();
		    // Resetting to null restores the default shader before the next frame's background
		    // pass.
		    game.batch.setShader(null);
        }
        else {
            // The background only scrolls on the plain menu and stays still on game over. At 37.5
            // units per second it reaches -800 after about 21.3 s and jumps back to 0.
            bgX -= 37.5f * delta;
            if (bgX <= bgMinX) bgX = 0;

            game.batch.end();

            game.batch.setShader(game.fontShader);
            menuStage.draw();
            game.batch.setShader(null);
        }
    }

    @Override
    public void resize(int width, int height) {
        // Centering the camera puts the world origin at the bottom-left of each viewport, which
        // the hard-coded coordinates assume.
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
        // Everything is disposed here rather than in a later dispose call. Game.setScreen calls
        // hide on the outgoing screen.
        dispose();
    }

    @Override
    public void dispose() {
        lbImage.dispose();
        achievementsImage.dispose();
        menuStage.dispose();
        // gameOverStage is null unless the screen was built for a game over.
        if (gameOverStage != null) gameOverStage.dispose();
    }

    /**
     * Stage using the fit viewport and the shared batch. It holds the Tutorial and Credits labels.
     */
    private class MenuStage extends Stage {
        MenuStage() {
            super(viewport, game.batch);
            Label.LabelStyle labelStyle = new Label.LabelStyle(game.fontBlowBrush, Color.WHITE);

            final Label tutLabel = new Label("Tutorial", labelStyle);
            // Scales the font to two-thirds of its size.
            tutLabel.setFontScale(0.6666667f);

            final Label crdtLabel = new Label("Credits", labelStyle);
            crdtLabel.setFontScale(0.6666667f);

            tutLabel.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);

                    setTutScreen();
                }
            });

            crdtLabel.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);

                    setCreditsScreen();
                }
            });

            Table table = new Table();
            table.setFillParent(true);

            table.add(tutLabel).width(75f).center();
            // right().bottom() puts the table's contents in the bottom-right corner, and row()
            // places Credits on a new row under Tutorial.
            table.right().bottom().row();

            table.add(crdtLabel).width(75f).center();

            addActor(table);
        }
    }

    private class MenuScreenGestureListener implements GestureDetector.GestureListener {
        @Override
        public boolean touchDown(float x, float y, int pointer, int button) {
            // Play, share and rate react as soon as the pointer goes down. The toggles in tap only
            // fire after a completed tap.
            tapPos.set(x, y, 0);
            // Unprojecting with the viewport's screen box turns pixels into world units and
            // accounts for the bar offset and the flipped y axis.
            camera.unproject(tapPos, viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());

            if (playRect.contains(tapPos.x, tapPos.y)) {
                setMainScreen();

                return true;
            }

            if (shareRect.contains(tapPos.x, tapPos.y)) {
                game.communicator.shareGame();

                return true;
            }

            if (rateRect.contains(tapPos.x, tapPos.y)) {
                game.communicator.rateGame();

                return true;
            }

            return false;
        }

        @Override
        public boolean tap(float x, float y, int count, int button) {
            tapPos.set(x, y, 0);
            camera.unproject(tapPos, viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());

            if (soundRect.contains(tapPos.x, tapPos.y)) {
                // Only the flag changes here; it is saved when switching screens.
                isSoundOn = !isSoundOn;

                return true;
            }

            if (musicRect.contains(tapPos.x, tapPos.y)) {
                // The music is paused rather than stopped, so turning it back on resumes from the
                // same point.
                if (isMusicOn) game.bgMusic.pause();
                else game.bgMusic.play();

                isMusicOn = !isMusicOn;

                return true;
            }

            if (achRect.contains(tapPos.x, tapPos.y)) {
                game.communicator.showAchievements();

                return true;
            }

            if (lbRect.contains(tapPos.x, tapPos.y)) {
                game.communicator.showLeaderBoards("YOUR_LEADERBOARD_ID");

                return true;
            }

            return false;
        }

        @Override
        public boolean longPress(float x, float y) {
            return false;
        }

        @Override
        public boolean fling(float velocityX, float velocityY, int button) {
            return false;
        }

        @Override
        public boolean pan(float x, float y, float deltaX, float deltaY) {
            return false;
        }

        @Override
        public boolean panStop(float x, float y, int pointer, int button) {
            return false;
        }

        @Override
        public boolean zoom(float initialDistance, float distance) {
            return false;
        }

        @Override
        public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
            return false;
        }

        @Override
        public void pinchStop() {

        }
    }

    /**
     * Both flags are flushed to storage before the switch, because setScreen hides this screen and
     * that disposes it.
     */
    private void setMainScreen() {
        game.dataFile.putBoolean("IS_SOUND_ON", isSoundOn)
                .putBoolean("IS_MUSIC_ON", isMusicOn)
                .flush();
        game.setScreen(new MainScreen(game));
    }

    /**
     * Saves the flags the same way as setMainScreen before opening the tutorial.
     */
    private void setTutScreen() {
        game.dataFile.putBoolean("IS_SOUND_ON", isSoundOn)
                .putBoolean("IS_MUSIC_ON", isMusicOn)
                .flush();
        game.setScreen(new TutorialScreen(game));
    }

    /**
     * Saves the flags the same way before opening the credits.
     */
    private void setCreditsScreen() {
        game.dataFile.putBoolean("IS_SOUND_ON", isSoundOn)
                .putBoolean("IS_MUSIC_ON", isMusicOn)
                .flush();
        game.setScreen(new CreditsScreen(game));
    }
}
