/*
 * Creates a static Box2D box in the given world at a given position, with a caller-chosen integer
 * as the fixture's user data so contact code can tell walls apart. The constructor does all setup;
 * dispose must be called to free the box shape.
 */
package com.talreria.cuotos.birdflap.bodies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Disposable;

/**
 * A static box body used as an obstacle
 * There is no extra logic here except initialisation functions
 */
public class Wall implements Disposable {
    private World world;
    public Body body;

    /**
     * Kept only so dispose can free the native shape once the fixture has copied it.
     */
    private PolygonShape wallShape;

    public Wall(World world, Vector2 pos, float width, float height, int userData) {
        this.world = world;
        defineWall(pos, width, height, userData);
    }

    private void defineWall(Vector2 pos, float width, float height, int userData) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(pos);
        body = world.createBody(bodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        wallShape = new PolygonShape();
        // setAsBox takes half-extents, so width 5 and height 20 give a box 10 wide and 40 tall
        // centred on pos.
        wallShape.setAsBox(width, height);
        fixtureDef.shape = wallShape;
        // A density of zero on a static body does not change how it moves.
        fixtureDef.density = 0;
        fixtureDef.friction = 0.1f;
        body.createFixture(fixtureDef).setUserData(userData);
    }

    @Override
    public void dispose() {
        wallShape.dispose();
    }
}
