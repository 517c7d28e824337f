/*
 * Holds one hole's perimeter as a flat list of GeoVector points, read in order from every shape's
 * "longitude latitude" pairs, and tests whether a location falls inside it.
 */
package com.elritor.paceofplaylibrary.data.parser.holedata;

import android.location.Location;

import com.elritor.viewer.geometry.GeoVector;
import com.elritor.viewer.geometry.GeometryUtils;
import com.elritor.paceofplaylibrary.data.parser.Shape;

import java.util.ArrayList;

public class Hole {

    private ArrayList<GeoVector> holes = new ArrayList<>();

    public Hole(ArrayList<Shape> shapes, int number){
        ArrayList<GeoVector> holePoly = new ArrayList<>();
        holes.clear();

        for (Shape shape : shapes) {
            String[] split = shape.getPoints().split(",");
            for (int i = 0; i < split.length; i++) {
                String[] latLng = split[i].split(" ");
                double latitude = Double.valueOf(latLng[1]);
                double longitude = Double.valueOf(latLng[0]);

                // GeoVector is built longitude first, the same order the point string uses.
                holes.add(new GeoVector(longitude, latitude));
            }
        }
    }

    public boolean isOnHole(Location location) {
        boolean result = false;
        // holes starts as an empty list and is never set to null, so only a null location reaches
        // this false branch.
        if(holes == null || location == null){
            result = false;
        } else {
            // Even-odd ray cast over the perimeter ring, with straight edges in degrees.
            result = GeometryUtils.containsPoint(new GeoVector(location), holes);
        }
        return result;
    }
}
