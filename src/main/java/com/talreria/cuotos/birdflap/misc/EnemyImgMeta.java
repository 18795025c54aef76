/*
 * Caches one EnemyImgMeta for each enemy type, holding its image name, half sizes, outline
 * vertices and a looping animation taken from the game's skin. getInstance builds an entry on
 * first request and returns that same object after that, so every Enemy of one type shares it.
 * setGameRef must run before the first getInstance, because the constructor reads game.skin; if it
 * has not, that read throws a NullPointerException. dispose clears the cache, so the next request
 * rebuilds the entry from the current skin.
 */
package com.talreria.cuotos.birdflap.misc;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.talreria.cuotos.birdflap.GameClass;
import com.talreria.cuotos.birdflap.utils.Utility;

import java.util.HashMap;

/**
 * This class holds the meta-data of a enemy images
 */
public class EnemyImgMeta {

    private static GameClass game;
    /**
     * With load factor 1, the requested capacity of 7 rounds up to 8, so all seven types fit
     * without a resize.
     */
    private static HashMap<Type, EnemyImgMeta> map = new HashMap<Type, EnemyImgMeta>(Type.values().length, 1f);
    /**
     * Every frame of every enemy animation is shown for 0.15 seconds before the loop moves on.
     */
    private static final float frameDuration=0.15f;

    public String name;
    public float halfWidth, halfHeight;
    public float[] localVertices;
    public Animation<TextureRegion> animation;

    /**
     * Each branch loads the skin regions for the type's name as a looping animation and sets its
     * half sizes. The vertex step after the switch relies on name having been set.
     */
    private EnemyImgMeta(Type type){
        switch (type){
            case ENEMY_1:
                name="enemy1";
                animation = new Animation<TextureRegion>(frameDuration, game.skin.getRegions(name), Animation.PlayMode.LOOP);
                halfWidth=10;
                halfHeight=10;
                break;
            case ENEMY_2:
                name="enemy2";
                animation = new Animation<TextureRegion>(frameDuration, game.skin.getRegions(name), Animation.PlayMode.LOOP);
                halfWidth=10;
                halfHeight=10;
                break;
            case ENEMY_3:
                name="enemy3";
                animation = new Animation<TextureRegion>(frameDuration, game.skin.getRegions(name), Animation.PlayMode.LOOP);
                halfWidth=10;
                halfHeight=10;
                break;
            case ENEMY_4:
                name="enemy4";
                animation = new Animation<TextureRegion>(frameDuration, game.skin.getRegions(name), Animation.PlayMode.LOOP);
                halfWidth=12.5f;
                halfHeight=12.5f;
                break;
            case ENEMY_5:
                name="enemy5";
                animation = new Animation<TextureRegion>(frameDuration, game.skin.getRegions(name), Animation.PlayMode.LOOP);
                halfWidth=10;
                halfHeight=10;
                break;
            case ENEMY_6:
                name="enemy6";
                animation = new Animation<TextureRegion>(frameDuration, game.skin.getRegions(name), Animation.PlayMode.LOOP);
                halfWidth=15.000001f;
                halfHeight=10;
                break;
            case ENEMY_7:
                name="enemy7";
                animation = new Animation<TextureRegion>(frameDuration, game.skin.getRegions(name), Animation.PlayMode.LOOP);
                halfWidth=10;
                halfHeight=10;
                break;
        }
        // The vertices are built from the full size, twice each half, so ENEMY_4 with halves of
        // 12.5 asks for a 25 by 25 outline.
        localVertices=Utility.getPolygonVertices(name, halfWidth*2, halfHeight*2);

    }

    /**
     * Applies factory method to return a EnemyImgMeta object
     * @param type needed EnemyImgMeta.Type
     * @return EnemyImgMeta object for the given type
     */
    public static EnemyImgMeta getInstance(Type type){
        // A null type passes this check, since the map holds no null key, and the constructor's
        // switch on null then throws a NullPointerException.
        if(map.containsKey(type))
            return map.get(type);
        else{
            EnemyImgMeta obj = new EnemyImgMeta(type);
            map.put(type, obj);
            return obj;
        }

    }
    public static void setGameRef(GameClass game){
        EnemyImgMeta.game=game;
    }
    /**
     * Only the cache is emptied. Enemies that already hold a meta keep their reference.
     */
    public static void dispose() {
        map.clear();
    }
    public enum Type{
        ENEMY_1,
        ENEMY_2,
        ENEMY_3,
        ENEMY_4,
        ENEMY_5,
        ENEMY_6,
        ENEMY_7,
    }
}
