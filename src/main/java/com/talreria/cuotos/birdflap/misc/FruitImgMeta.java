/*
 * Caches one FruitImgMeta for each fruit type, holding its image name, full width and height, and
 * outline vertices from Utility.getPolygonVertices. getInstance creates an entry on first request
 * and hands back the same object from then on, so every Fruit of one type shares one vertex array.
 * Unlike EnemyImgMeta, it needs no game reference, because it loads no animation.
 */
package com.talreria.cuotos.birdflap.misc;

import com.talreria.cuotos.birdflap.utils.Utility;

import java.util.HashMap;

/**
 * This class holds the meta-data of a fruit images
 */
public class FruitImgMeta {

    /**
     * Capacity 5 with load factor 1 rounds up to 8, so the five types never force a resize.
     */
    private static HashMap<Type, FruitImgMeta> map = new HashMap<Type, FruitImgMeta>(Type.values().length, 1f);

    public String name;
    public float width,height;
    public float[] localVertices;

    /**
     * Full sizes, not halves, are passed to getPolygonVertices here, unlike in EnemyImgMeta.
     */
    private FruitImgMeta(Type type){
        switch (type){
            case FRUIT_1:
                name="cherry";
                width=11;
                height=20;
                localVertices=Utility.getPolygonVertices(name, width, height);
                break;
            case FRUIT_2:
                name="apple";
                width=11;
                height=20;
                localVertices=Utility.getPolygonVertices(name, width, height);
                break;
            case FRUIT_3:
                name="banana";
                width=13.75f;
                height=25;
                localVertices=Utility.getPolygonVertices(name, width, height);
                break;
            case FRUIT_4:
                name="blueberry";
                width=16.5f;
                // The product is about 15, so the blueberry outline is 16.5 wide and about 15
                // tall.
                height=1.50000007f*10;
                localVertices=Utility.getPolygonVertices(name, width, height);
                break;
            case FRUIT_5:
                name="raspberry";
                width=11;
                height=17;
                localVertices=Utility.getPolygonVertices(name, width, height);
                break;
        }

    }

    /**
     * Applies factory method to return a FruitImgMeta object
     * @param type needed FruitImgMeta.Type
     * @return FruitImgMeta object for the given type
     */
    public static FruitImgMeta getInstance(Type type){
        // The first call for a type builds and stores its entry. Later calls return that same
        // instance.
        if(map.containsKey(type))
            return map.get(type);
        else{
            FruitImgMeta obj = new FruitImgMeta(type);
            map.put(type, obj);
            return obj;
        }

    }
    /**
     * After clearing, the next request for a type builds a new instance. Fruits created earlier
     * keep the old one.
     */
    public static void dispose() {
        map.clear();
    }
    public enum Type{
        FRUIT_1,
        FRUIT_2,
        FRUIT_3,
        FRUIT_4,
        FRUIT_5,
    }
}
