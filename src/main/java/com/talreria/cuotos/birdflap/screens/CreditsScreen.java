package com.talreria.cuotos.birdflap.screens;

import com.talreria.cuotos.birdflap.GameClass;

/**
 * Names the libraries the game is made with; a tap anywhere returns to the menu
 */
public class CreditsScreen extends TutorialScreen {
    public CreditsScreen(final GameClass game) {
        super(game, "Bird Flap\n\n"
                + "Made with libGDX and Box2D.\n"
                + "The art, music and font are placeholders.");
    }
}
