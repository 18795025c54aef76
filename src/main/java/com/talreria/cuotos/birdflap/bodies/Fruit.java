/*
 * Creates one fruit with a Polygon from the cached FruitImgMeta of its type, placed at one of two
 * fixed spawn points.
 */
package com.talreria.cuotos.birdflap.bodies;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.talreria.cuotos.birdflap.misc.FruitImgMeta;

/**
 * A POJO for a fruit instance
 **/
public class Fruit {
    public FruitImgMeta meta;

    public FruitImgMeta.Type type;
    public Polygon polygon;

    public Fruit(FruitImgMeta.Type type) {
        this.type = type;

        meta=FruitImgMeta.getInstance(type);

        polygon = new Polygon(meta.localVertices);

        // A coin flip picks the spawn point, giving about equal odds of either origin.
        if (MathUtils.randomBoolean())
            polygon.setOrigin(411f, 50);
        else
            polygon.setOrigin(400f, 152.5f);
    }
}
