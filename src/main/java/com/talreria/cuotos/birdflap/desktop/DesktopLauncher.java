/*
 * Starts the game in an 800 by 450 desktop window, twice the 400 by 225 world the screens use,
 * capped at 60 frames per second while in the foreground.
 */
package com.talreria.cuotos.birdflap.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.talreria.cuotos.birdflap.GameClass;

public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Bird Flap");
        config.setWindowedMode(800, 450);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new GameClass(new DesktopCommunicator()), config);
    }
}
