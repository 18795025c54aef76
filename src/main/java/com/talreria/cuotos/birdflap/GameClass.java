/*
 * Builds the shared drawing, skin, save-data, image, music and font resources once when the
 * application starts, then opens the menu. Screens reach these resources through the public fields
 * of this object. The physics engine is initialised before any screen can build a world, and
 * dispose() releases everything create() made, plus the static image metadata of enemies, fruit
 * and powers.
 */
package com.talreria.cuotos.birdflap;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.DistanceFieldFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.talreria.cuotos.birdflap.misc.CoreCommunicator;
import com.talreria.cuotos.birdflap.misc.EnemyImgMeta;
import com.talreria.cuotos.birdflap.misc.FruitImgMeta;
import com.talreria.cuotos.birdflap.misc.PowerImgMeta;
import com.talreria.cuotos.birdflap.screens.MenuScreen;

/**
 * The game: loads the shared resources and starts on the menu
 */
public class GameClass extends Game {
    /**
     * Platform hook handed in by the launcher; MainScreen sends each run's score through it.
     */
    public CoreCommunicator communicator;

    public SpriteBatch batch;
    public Skin skin;
    /**
     * Preferences store named "BirdFlap"; MainScreen reads IS_SOUND_ON here and writes BEST_SCORE
     * and COINS_COLLECTED.
     */
    public Preferences dataFile;

    public Texture backgroundImage, menuImage;
    public Music bgMusic;

    public ShaderProgram fontShader;
    public BitmapFont fontBlowBrush;

    public GameClass(CoreCommunicator communicator) {
        this.communicator = communicator;
    }

    @Override
    public void create() {
        // Box2D must be initialised before any World is constructed, and the screens create Box2D
        // worlds.
        Box2D.init();

        batch = new SpriteBatch();
        skin = new Skin(new TextureAtlas("skin.atlas"));
        dataFile = Gdx.app.getPreferences("BirdFlap");

        backgroundImage = new Texture("background.png");
        menuImage = new Texture("menu.png");

        bgMusic = Gdx.audio.newMusic(Gdx.files.internal("music.wav"));
        bgMusic.setLooping(true);

        // Placeholders for the BlowBrush distance field font: libGDX's bundled font
        fontShader = DistanceFieldFont.createDistanceFieldShader();
        fontBlowBrush = new BitmapFont();

        EnemyImgMeta.setGameRef(this);

        setScreen(new MenuScreen(this, false));
    }

    @Override
    public void dispose() {
        // Game.dispose() hides the current screen first, so a running MainScreen disposes its own
        // world before the shared batch and skin are released below.
        super.dispose();

        batch.dispose();
        skin.dispose();
        backgroundImage.dispose();
        menuImage.dispose();
        bgMusic.dispose();
        fontShader.dispose();
        fontBlowBrush.dispose();

        EnemyImgMeta.dispose();
        FruitImgMeta.dispose();
        PowerImgMeta.dispose();
    }
}
