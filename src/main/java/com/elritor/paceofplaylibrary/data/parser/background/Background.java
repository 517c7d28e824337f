/*
 * Turns the shapes' point strings into one list of Locations and tests whether a location lies
 * inside it. Points from every shape are appended to the same list in order, so isOnCourse treats
 * all shapes as a single outline.
 */
package com.elritor.paceofplaylibrary.data.parser.background;

import android.location.Location;

import com.elritor.paceofplaylibrary.data.parser.Shape;

import java.util.ArrayList;

public class Background {

    private ArrayList<Location> locations = new ArrayList<>();

    public Background(ArrayList<Shape> shapes){
        for (Shape shape : shapes) {
            String[] split = shape.getPoints().split(",");
            for (int i = 0; i < split.length; i++) {
                // Each comma separated entry is "longitude latitude", so index 1 is latitude and
                // index 0 longitude.
                String[] latLng = split[i].split(" ");

                float latitude = Float.valueOf(latLng[1]);
                float longitude = Float.valueOf(latLng[0]);

                Location point = new Location("");
                point.setLatitude(latitude);
                point.setLongitude(longitude);

                locations.add(point);
            }
        }
    }


    // Ray casting point-in-polygon test over the background outline
    private boolean isInsidePolygon(Location location) {
        boolean c = false;
        // j trails i, starting at the last point, so the closing edge is tested too; each edge
        // spanning the point's longitude whose crossing lies above the point flips c, and an odd
        // count means inside.
        for (int i = 0, j = locations.size() - 1; i < locations.size(); j = i++) {
            if (((locations.get(i).getLongitude() > location.getLongitude()) != (locations.get(j).getLongitude() > location.getLongitude())) && (location.getLatitude() < (locations.get(j).getLatitude() - locations.get(i).getLatitude()) * (location.getLongitude() - locations.get(i).getLongitude()) / (locations.get(j).getLongitude() - locations.get(i).getLongitude()) + locations.get(i).getLatitude()))
                c = !c;
        }
        return c;
    }

    public boolean isOnCourse(Location location){
        boolean result = false;

        if(locations == null || location == null)
            result = false;
        else{
            result = isInsidePolygon(location);
        }
        return result;
    }

}
