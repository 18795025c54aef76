/*
 * Holds one enemy's state: where its path is centred, how fast it moves, which path shape it
 * follows, whether it is dead, and a Polygon built from the shared EnemyImgMeta of its image type.
 */
package com.talreria.cuotos.birdflap.bodies;

import com.badlogic.gdx.math.Polygon;
import com.talreria.cuotos.birdflap.misc.EnemyImgMeta;

/**
 * This POJO holds a single enemy instance
 **/
public class Enemy {

    public float centrePos;
    public Polygon polygon;
    public PathType enemyPath;

    public EnemyImgMeta meta;

    public float velocity;
    public boolean isDead;

    public Enemy(float x, float centrePos, float velocity, PathType enemyPath, EnemyImgMeta.Type type) {
        this.centrePos = centrePos;
        this.enemyPath = enemyPath;
        this.velocity = velocity;

        isDead = false;

        meta=EnemyImgMeta.getInstance(type);

        polygon = new Polygon(meta.localVertices);
        // Origin y is the path centre minus half the image height, so centrePos 100 with
        // halfHeight 10 gives an origin at y 90.
        polygon.setOrigin(x, centrePos - meta.halfHeight);
    }

    public enum PathType {
        LINEAR,
        SINUSOIDAL,
        SINUSOIDAL_SMALL,
        SINUSOIDAL_LARGE,
        LINEAR_DISPERSE,
    }

}
