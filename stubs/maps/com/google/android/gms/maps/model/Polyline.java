// Stand-in for Google Maps' Polyline: a line kept by the map (points, colour, width); nothing is drawn.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Google Maps, nothing is drawn here: setters only store values, and remove only runs the
 * callback given at construction.
 */
public final class Polyline {
    private final Runnable onRemove;
    private List<LatLng> points;
    private int color;
    private float width;
    private boolean visible = true;

    public Polyline(PolylineOptions options, Runnable onRemove) {
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        this.width = options.width;
        this.onRemove = onRemove;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getWidth() {
        return width;
    }

    public void remove() {
        onRemove.run();
    }
}
