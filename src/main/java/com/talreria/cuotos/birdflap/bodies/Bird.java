/*
 * Builds the player's physical and drawable parts in one step: a dynamic Box2D circle body added
 * to the given world, a Polygon outline built from the "bird" vertices at 25 by 25, and an empty
 * 25 by 25 Sprite. Callers read the public body, polygon and sprite fields after construction. The
 * polygon and sprite are not linked to the body here, so whatever moves the body must also move
 * them. dispose frees only the circle shape.
 */
package com.talreria.cuotos.birdflap.bodies;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Disposable;
import com.talreria.cuotos.birdflap.utils.Utility;

/**
 * Bird has all physical entities for the player
 * There is no extra logic here except initialisation functions
 */
public class Bird implements Disposable {
    private World world;
    public Body body;
    public Polygon polygon;
    public Sprite sprite;

    /**
     * Kept as a field only so dispose can release the native shape after the fixture has copied
     * it.
     */
    private CircleShape birdShape;

    public Bird(World world) {
        this.world = world;
        defineBird();
    }

    private void defineBird() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(58.8235294137f, 112.5f);
        body = world.createBody(bodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        birdShape = new CircleShape();
        birdShape.setRadius(11.5f);
        fixtureDef.shape = birdShape;
        fixtureDef.density = 0.8f;
        fixtureDef.friction = 0;
        fixtureDef.restitution = 0;
        // The fixture's user data is the Integer 1, which lets contact code tell this fixture
        // apart from walls given other tags.
        body.createFixture(fixtureDef).setUserData(1);

        polygon = new Polygon(Utility.getPolygonVertices("bird", 25f, 25f));
        polygon.setOrigin(46.3235294137f, 100);

        sprite = new Sprite();
        sprite.setSize(25,25);
        // The origin sits at the left edge and halfway up the 25-high sprite, because 12.5 is 25 /
        // 2.
        sprite.setOrigin(0,12.5f);
    }

    @Override
    public void dispose() {
        birdShape.dispose();
    }
}
