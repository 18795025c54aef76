/*
 * Shows a block of text over the background and returns to the menu on the first tap. The public
 * constructor supplies the how-to-play text, and the protected one lets a subclass such as
 * CreditsScreen pass its own. The class creates no disposable resources, so hide() and dispose()
 * do nothing.
 */
package com.talreria.cuotos.birdflap.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.talreria.cuotos.birdflap.GameClass;

/**
 * Shows how the game is played over the background; a tap anywhere returns to the menu
 */
public class TutorialScreen implements Screen {
    private GameClass game;
    /**
     * Drawn centred and wrapped; each newline in it starts a new line.
     */
    private String text;

    private OrthographicCamera camera, fillCamera;
    private Viewport viewport, fillViewPort;

    public TutorialScreen(final GameClass game) {
        this(game, "Tap anywhere to flap and keep the bird in the sky.\n"
                + "Touching the ground or an enemy ends the run.\n"
                + "Eat fruit to score, collect coins,\n"
                + "and take a seed or the bar to clear the enemies on screen.");
    }

    protected TutorialScreen(final GameClass game, String text) {
        this.game = game;
        this.text = text;

        camera = new OrthographicCamera();
        fillCamera = new OrthographicCamera();

        // Both viewports use the same 400 by 225 world as the game screen, so the layout matches
        // it.
        viewport = new FitViewport(400f, 225f, camera);
        fillViewPort = new FillViewport(400f, 225f, fillCamera);
    }

    @Override
    public void show() {
        // Any tap or click opens a fresh menu with false, the same as at startup.
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                game.setScreen(new MenuScreen(game, false));

                return true;
            }
        });
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        fillCamera.update();
        fillViewPort.apply();
        game.batch.setProjectionMatrix(fillCamera.combined);

        game.batch.begin();
        // The background is drawn fixed at x 0 rather than scrolling.
        game.batch.draw(game.backgroundImage, 0, 0, 1200f, 225f);
        game.batch.end();

        camera.update();
        viewport.apply();
        game.batch.setProjectionMatrix(camera.combined);

        // The shader is set before begin() so the text uses it, and reset after end() so later
        // drawing uses the default.
        game.batch.setShader(game.fontShader);
        game.batch.begin();
        // Text wraps within a 360-wide box starting at x 20, leaving 20 units on each side of the
        // 400-wide view, and hangs down from y 160.
        game.fontBlowBrush.draw(game.batch, text, 20f, 160f, 360f, Align.center, true);
        game.batch.end();
        game.batch.setShader(null);
    }

    @Override
    public void resize(int width, int height) {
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
    }

    @Override
    public void dispose() {
    }
}
