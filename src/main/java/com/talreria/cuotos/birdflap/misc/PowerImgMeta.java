/*
 * Caches one PowerImgMeta for each collectible type (two seeds and a bar), holding the image name,
 * full width and height, and outline vertices from Utility.getPolygonVertices. getInstance creates
 * an entry on first use and returns the same one afterwards. dispose empties the cache, so the
 * next request rebuilds it.
 */
package com.talreria.cuotos.birdflap.misc;

import com.talreria.cuotos.birdflap.utils.Utility;

import java.util.HashMap;

/**
 * This class holds the meta-data of a power images
 */
public class PowerImgMeta {

    /**
     * Capacity 3 with load factor 1 rounds up to 4, so all three types fit without a resize.
     */
    private static HashMap<Type, PowerImgMeta> map = new HashMap<Type, PowerImgMeta>(Type.values().length, 1f);

    public String name;
    public float width,height;
    public float[] localVertices;

    private PowerImgMeta(Type type){
        switch (type){
            case SEED_1:
                name="seed1";
                width=12.5f;
                // The product is about 7.5, so each seed outline is 12.5 wide and about 7.5 tall.
                height=1.50000007f*5;
                localVertices=Utility.getPolygonVertices(name, width, height);
                break;
            case SEED_2:
                name="seed2";
                width=12.5f;
                height=1.50000007f*5;
                localVertices=Utility.getPolygonVertices(name, width, height);
                break;
            case BAR:
                name="bar";
                width=2.5f;
                // The bar is a thin strip, 2.5 wide and 450 tall.
                height=450;
                localVertices=Utility.getPolygonVertices(name, width, height);
                break;
        }

    }

    /**
     * Applies factory method to return a PowerImgMeta object
     * @param type needed PowerImgMeta.Type
     * @return PowerImgMeta object for the given type
     */
    public static PowerImgMeta getInstance(Type type){
        // A null type misses the cache, and the constructor's switch on it then throws a
        // NullPointerException.
        if(map.containsKey(type))
            return map.get(type);
        else{
            PowerImgMeta obj = new PowerImgMeta(type);
            map.put(type, obj);
            return obj;
        }

    }
    public static void dispose() {
        map.clear();
    }
    public enum Type{
        SEED_1,
        SEED_2,
        BAR,

    }
}
