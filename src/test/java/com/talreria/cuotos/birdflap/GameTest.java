package com.talreria.cuotos.birdflap;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.talreria.cuotos.birdflap.misc.CoreCommunicator;
import org.junit.BeforeClass;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs the real game in an LWJGL3 window (under Xvfb where there is no display) with a communicator
 * that records what the game asks of the platform, and drives it from the render thread.
 */
public abstract class GameTest {
    /**
     * Synchronized because the proxy adds from the render thread while tests read and clear from
     * the JUnit thread.
     */
    protected static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    protected static File prefsDir;
    protected static GameClass game;

    @BeforeClass
    public static void startGame() throws Exception {
        // Preferences go to a fresh temporary folder, so each run starts with no saved best score
        // or toggles. MenuScreenTest reads the "BirdFlap" file back from here.
        prefsDir = Files.createTempDirectory("birdflap-prefs").toFile();
        final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(800, 450);
        config.setPreferencesConfig(prefsDir.getPath(), com.badlogic.gdx.Files.FileType.Absolute);

        // Every call answers null. That only suits methods returning void or an object: a method
        // returning a primitive would throw on unboxing.
        game = new GameClass((CoreCommunicator) Proxy.newProxyInstance(CoreCommunicator.class.getClassLoader(),
                new Class[]{CoreCommunicator.class}, (proxy, method, args) -> {
                    // Each call is recorded as "name [args]", for example "submitLeaderBoard
                    // [YOUR_LEADERBOARD_ID, 1]". Tests compare these strings exactly.
                    calls.add(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                    return null;
                }));
        // The window's loop does not render: each test renders the frames it needs, with the delta it chooses
        Thread thread = new Thread(() -> new Lwjgl3Application(new ApplicationAdapter() {
            @Override
            public void create() {
                game.create();
            }

            @Override
            public void resize(int width, int height) {
                game.resize(width, height);
            }
        }, config));
        // A daemon thread, so the open window does not keep the JVM alive after the tests end.
        thread.setDaemon(true);
        thread.start();
        // Waits up to 300 × 100 ms = 30 s for create() to set a screen. It does not fail on its
        // own; later calls do.
        for (int i = 0; i < 300 && game.getScreen() == null; i++) Thread.sleep(100);
    }

    /** Runs the call on the game's render thread and returns its result. */
    protected static <T> T onGame(Callable<T> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<T>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        // Failures thrown on the render thread, assertions included, come back wrapped in an
        // ExecutionException. The 30 s limit fails a stuck call instead of hanging.
        return result.get(30, TimeUnit.SECONDS);
    }

    /** Touches down and up at a point of the 400x225 view, through the game's current input processor. */
    protected static void tap(float x, float y) throws Exception {
        onGame(() -> {
            // The view's y grows upward and the screen's grows downward, hence 225 − y. At
            // 800x450, view (200, 100) is screen (400, 250).
            int screenX = (int) (x * Gdx.graphics.getWidth() / 400f), screenY = (int) ((225f - y) * Gdx.graphics.getHeight() / 225f);
            Gdx.input.getInputProcessor().touchDown(screenX, screenY, 0, 0);
            return Gdx.input.getInputProcessor().touchUp(screenX, screenY, 0, 0);
        });
    }

    /** Renders a frame and reads the colour (RGB) drawn at a point of the 400x225 view. */
    protected static int colourAt(float x, float y) throws Exception {
        return onGame(() -> {
            // The window loop draws nothing, so a frame is rendered here before the framebuffer is
            // read.
            game.getScreen().render(1 / 60f);
            // The framebuffer counts y from the bottom, like the view, so y is not flipped as in
            // tap.
            Pixmap pixmap = Pixmap.createFromFrameBuffer((int) (x * Gdx.graphics.getWidth() / 400f), (int) (y * Gdx.graphics.getHeight() / 225f), 1, 1);
            // The pixel is RGBA8888. The unsigned shift drops alpha and leaves 0xRRGGBB with no
            // sign bits.
            int colour = pixmap.getPixel(0, 0) >>> 8;
            pixmap.dispose();
            return colour;
        });
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object object, String name) throws Exception {
        // Only fields declared on the object's own class are found, not inherited ones.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(object);
    }
}
