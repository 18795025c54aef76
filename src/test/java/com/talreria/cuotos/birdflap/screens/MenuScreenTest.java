/*
 * Checks the menu against a running game: that its parts are drawn, that it animates, and that its
 * buttons open a run, the tutorial and credits, or call the platform. It also checks that the
 * sound and music toggles are written to the saved preferences when the menu is left, and what the
 * game-over variant shows. Each test starts from a fresh menu that is not a game over and has
 * rendered one frame, with the recorded calls cleared. Buttons are hit by tapping fixed points of
 * the 400x225 view, while labels are found by walking the stage's actors.
 */
package com.talreria.cuotos.birdflap.screens;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.talreria.cuotos.birdflap.GameTest;
import com.talreria.cuotos.birdflap.stage.GameOverStage;
import org.junit.Before;
import org.junit.Test;

import java.io.File;

import static org.junit.Assert.*;

public class MenuScreenTest extends GameTest {
    /**
     * These are tap points in the 400x225 view, with y counted up from the bottom edge, as tap
     * converts them.
     */
    private static final float PLAY_X = 291f, PLAY_Y = 142f, RATE_Y = 108f, SHARE_X = 282f, SHARE_Y = 72f;
    private static final float SOUND_X = 37.5f, MUSIC_X = 75f, ICONS_Y = 212.5f, ACH_X = 40f, LB_X = 77.5f, BOTTOM_ICONS_Y = 20f;

    @Before
    public void showMenu() throws Exception {
        onGame(() -> {
            game.setScreen(new MenuScreen(game, false));
            // One rendered frame lays the stage out before the first tap or colour read.
            game.getScreen().render(1 / 60f);
            return null;
        });
        calls.clear();
    }

    @Test
    public void menuShowsItsParts() throws Exception {
        MenuScreen menu = (MenuScreen) game.getScreen();
        // The open sky at (150, 40) is the reference colour; each listed control must be drawn
        // over it in a different colour.
        int sky = colourAt(150f, 40f);
        for (float[] place : new float[][]{{SOUND_X, ICONS_Y}, {MUSIC_X, ICONS_Y}, {ACH_X, BOTTOM_ICONS_Y}, {LB_X, BOTTOM_ICONS_Y}, {287f, 20f}, {PLAY_X, PLAY_Y}, {79f, 125f}})
            assertNotEquals(sky, colourAt(place[0], place[1]));
        assertNotEquals(colourAt(287f, 20f), colourAt(PLAY_X, PLAY_Y));

        float birdY = field(menu, "birdY"), bgX = field(menu, "bgX");
        onGame(() -> {
            menu.render(0.1f);
            return null;
        });
        assertNotEquals(birdY, (float) field(menu, "birdY"), 0.01f);
        // A 0.1 s frame moves the bird and scrolls the background to the left.
        assertTrue((float) field(menu, "bgX") < bgX);
        assertNotNull(label(field(menu, "menuStage"), "Tutorial"));
        assertNotNull(label(field(menu, "menuStage"), "Credits"));
    }

    @Test
    public void playOpensARun() throws Exception {
        tap(PLAY_X, PLAY_Y);
        assertTrue(game.getScreen() instanceof MainScreen);
    }

    @Test
    public void menuAsksThePlatform() throws Exception {
        tap(PLAY_X, RATE_Y);
        tap(SHARE_X, SHARE_Y);
        tap(ACH_X, BOTTOM_ICONS_Y);
        tap(LB_X, BOTTOM_ICONS_Y);
        // The calls are recorded in the order the buttons were tapped; only the leaderboard call
        // carries an argument.
        assertEquals("[rateGame, shareGame, showAchievements, showLeaderBoards [YOUR_LEADERBOARD_ID]]", calls.toString());
    }

    @Test
    public void togglesAreSavedWhenTheMenuIsLeft() throws Exception {
        int soundOn = colourAt(SOUND_X, ICONS_Y);
        tap(SOUND_X, ICONS_Y);
        int soundOff = colourAt(SOUND_X, ICONS_Y);
        assertNotEquals(soundOn, soundOff);

        assertTrue(game.bgMusic.isPlaying());
        tap(MUSIC_X, ICONS_Y);
        assertFalse(game.bgMusic.isPlaying());

        tapLabel("Tutorial");
        // A separate Preferences object reads the file from disk, so this sees what was saved
        // rather than the game's copy in memory. The defaults of true mean a false can only come
        // from the file.
        Preferences saved = new Lwjgl3Preferences(new Lwjgl3FileHandle(new File(prefsDir, "BirdFlap"), Files.FileType.Absolute));
        assertFalse(saved.getBoolean("IS_SOUND_ON", true));
        assertFalse(saved.getBoolean("IS_MUSIC_ON", true));

        showMenu();
        // A new menu restores the sound icon from the saved setting.
        assertEquals(soundOff, colourAt(SOUND_X, ICONS_Y));
        tap(SOUND_X, ICONS_Y);
        tap(MUSIC_X, ICONS_Y);
        assertTrue(game.bgMusic.isPlaying());
        tap(PLAY_X, PLAY_Y);
        // Leaving through Play must also save both toggles once they are turned back on.
        assertTrue(game.dataFile.getBoolean("IS_SOUND_ON") && game.dataFile.getBoolean("IS_MUSIC_ON"));
    }

    @Test
    public void tutorialAndCreditsReturnToTheMenu() throws Exception {
        tapLabel("Tutorial");
        assertTrue(game.getScreen() instanceof TutorialScreen);
        tap(200f, 100f);
        assertTrue(game.getScreen() instanceof MenuScreen);

        tapLabel("Credits");
        assertTrue(game.getScreen() instanceof CreditsScreen);
        // Any point returns to the menu, so a corner tap is used here.
        tap(10f, 10f);
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void gameOverShowsScoreBestAndCoins() throws Exception {
        onGame(() -> {
            game.dataFile.putInteger("BEST_SCORE", 7).putInteger("COINS_COLLECTED", 12).flush();
            // This builds the game-over menu for a score of 5; the best of 7 and the coins of 12
            // come from the preferences written just above.
            game.setScreen(new MenuScreen(game, true, 5));
            return null;
        });
        GameOverStage stage = field(game.getScreen(), "gameOverStage");
        assertNotNull(label(stage, "Score: 5"));
        assertNotNull(label(stage, "Best: 7"));
        assertEquals("12", stage.coinsContainer.getActor().getText().toString());
        // The point 15 in from the container's corner lands on the coin image the menu draws
        // there, which must differ from the sky.
        int coin = colourAt(stage.coinsContainer.getX() + 15f, stage.coinsContainer.getY() + 15f);
        assertNotEquals(colourAt(150f, 40f), coin);
        // Opening the game-over menu makes exactly one platform call.
        assertEquals("[showInterstitialAd]", calls.toString());
    }

    private static Label label(Stage stage, String text) {
        // The array works as a breadth-first queue: children are appended while the loop indexes
        // through it. The first Label with exactly this text is returned, or null if none matches.
        Array<Actor> actors = new Array<Actor>();
        stage.getRoot().getChildren().forEach(actors::add);
        for (int i = 0; i < actors.size; i++) {
            Actor actor = actors.get(i);
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return (Label) actor;
            if (actor instanceof Group) ((Group) actor).getChildren().forEach(actors::add);
        }
        return null;
    }

    private void tapLabel(String text) throws Exception {
        Vector2 centre = onGame(() -> {
            // A frame is rendered so the label's position is current. A missing label fails with
            // the exception thrown on the render thread.
            game.getScreen().render(1 / 60f);
            Label label = label(field(game.getScreen(), "menuStage"), text);
            return label.localToStageCoordinates(new Vector2(label.getWidth() / 2, label.getHeight() / 2));
        });
        tap(centre.x, centre.y);
    }
}
