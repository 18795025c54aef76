package com.talreria.cuotos.birdflap.bodies;

import com.badlogic.gdx.math.Polygon;
import com.talreria.cuotos.birdflap.misc.PowerImgMeta;

/**
 * Power is a collectible in the game (a seed or the bar)
 **/
public class Power {//Power Collectable
    public PowerImgMeta.Type type;
    public PowerImgMeta meta;

    public Polygon polygon;

    public Power(PowerImgMeta.Type type, float x, float y) {
        this.type = type;

        // The meta is shared by every power of this type; x and y set only the polygon origin.
        meta=PowerImgMeta.getInstance(type);

        polygon = new Polygon(meta.localVertices);
        polygon.setOrigin(x, y);
    }
}
