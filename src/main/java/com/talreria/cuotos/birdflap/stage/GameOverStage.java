package com.talreria.cuotos.birdflap.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.talreria.cuotos.birdflap.GameClass;

/**
 * Shows the score of the run, the best score and the coins collected on the menu after a game over
 */
public class GameOverStage extends Stage {
    public Container<Label> coinsContainer;

    public GameOverStage(final GameClass game, Viewport viewport, int score, int best, int coins) {
        super(viewport, game.batch);
        Label.LabelStyle labelStyle = new Label.LabelStyle(game.fontBlowBrush, Color.WHITE);

        // The menu draws the coin image at the container's place, left of the number
        coinsContainer = new Container<Label>(new Label(String.valueOf(coins), labelStyle));
        coinsContainer.left().padLeft(35f).height(30f);

        Table table = new Table();
        table.setFillParent(true);
        table.left().padLeft(110f);

        table.add(new Label("Game Over", labelStyle)).left().row();
        table.add(new Label("Score: " + score, labelStyle)).left().row();
        table.add(new Label("Best: " + best, labelStyle)).left().row();
        table.add(coinsContainer).left();

        addActor(table);
        table.validate();
    }
}
