/*
 * Loads named polygon outlines from a bundled JSON file and tests two libGDX polygons for overlap.
 * coinVertices is built through getPolygonVertices when the class loads, so that file must be
 * readable by then. doPolygonsOverlap shifts each polygon's transformed vertices by its origin,
 * then checks the vertices of each polygon against the other with Intersector.
 */
package com.talreria.cuotos.birdflap.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class Utility {

    public static float coinVertices[] = getPolygonVertices("coin", 20.0F, 20.0F);

    private static float[] getPolygonWorldVertices(Polygon poly){

        float[] transformedVertices = new float[poly.getVertices().length];

        for (int i=0;i<poly.getVertices().length; i+=2){
            // Output keeps the interleaved x,y layout, so even indexes are x and odd indexes are
            // y.
            transformedVertices[i] = poly.getOriginX() + poly.getTransformedVertices()[i];
            transformedVertices[i+1] = poly.getOriginY() + poly.getTransformedVertices()[i+1];
        }

        return transformedVertices;
    }

    // Overlap if any vertex of one polygon lies inside the other
    public static boolean doPolygonsOverlap(Polygon poly1, Polygon poly2) {

        // Steps by two because vertices are stored as x,y pairs; returns at the first contained
        // point.
        for (int i=0; i<poly1.getTransformedVertices().length; i+=2){
            if (Intersector.isPointInPolygon(
                    getPolygonWorldVertices(poly2),
                    0,
                    poly2.getVertices().length,
                    getPolygonWorldVertices(poly1)[i],
                    getPolygonWorldVertices(poly1)[i+1])){
                return true;
            }
        }

        for (int i=0; i<poly2.getTransformedVertices().length; i+=2){
            if (Intersector.isPointInPolygon(
                    getPolygonWorldVertices(poly1),
                    0,
                    poly1.getVertices().length,
                    getPolygonWorldVertices(poly2)[i],
                    getPolygonWorldVertices(poly2)[i+1])){
                return true;
            }
        }

        return false;

    }

    public static float[] getPolygonVertices(String name, float scaleX, float scaleY){

        // Json file management
        JsonReader jr = new JsonReader();
        JsonValue jsonV = jr.parse(Gdx.files.internal("polygons_vertices.json").readString());
        FloatArray verticesArray = new FloatArray();

        // Read
        jsonV = jsonV.getChild(name);
        // getChild gives the first child and next() walks its siblings, each adding one scaled
        // pair; {x:0.5,y:1} at scale 20 adds 10 and 20. An unknown name gives an empty array.
        while (jsonV != null){
            verticesArray.add(jsonV.getFloat("x") * scaleX);
            verticesArray.add(jsonV.getFloat("y") * scaleY);
            jsonV = jsonV.next();
        }

        // Return array of floats
        return verticesArray.toArray();
    }
}
