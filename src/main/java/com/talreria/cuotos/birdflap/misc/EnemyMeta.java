package com.talreria.cuotos.birdflap.misc;

/**
 * This POJO holds the spawn point and velocity of a single enemy of a brood
 **/
public class EnemyMeta {
    public float x, y;
    public float velocity;

    public EnemyMeta(float x, float y, float velocity) {
        this.x = x;
        this.y = y;
        this.velocity = velocity;
    }
}
