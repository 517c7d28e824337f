/*
 * Shared state for map overlays: style values, the projected points, and the four extreme points
 * (west, east, south, north). Subclasses grow the extremes through extendBounds while building
 * their geometry, then hand them to a Bounds. Subclasses replace draw with their GL calls, and the
 * base draw does nothing.
 */
package com.elritor.viewer.drawing.custom;

import android.graphics.RectF;

import com.elritor.viewer.Course3DRenderer;
import com.elritor.viewer.geometry.GeoVector;

import java.nio.FloatBuffer;
import java.util.ArrayList;

public class BaseOverlay {

    public int borderColor;
    public float width;
    public boolean smooth;
    public int fillColor;

    public long creationTime = System.currentTimeMillis();
    public ArrayList<GeoVector> points = new ArrayList<>();

    protected RectF bounds;
    protected FloatBuffer vertexBuffer;
    protected GeoVector westPoint;
    protected GeoVector northPoint;
    protected GeoVector eastPoint;
    protected GeoVector southPoint;
    protected int state = 0;

    /**
     * The first call after the extremes are set to null seeds all four with the same point. Later
     * calls replace an extreme only when the new point lies strictly beyond it, so ties keep the
     * earlier point. Example: (1,5) then (3,2) gives west and north (1,5), and east and south
     * (3,2).
     */
    protected void extendBounds(float lon, float lat) {
        if (westPoint == null) {
            westPoint = new GeoVector(lon, lat);
            northPoint = new GeoVector(lon, lat);
            eastPoint = new GeoVector(lon, lat);
            southPoint = new GeoVector(lon, lat);
            return;
        }
        if (lon < westPoint.longitude) {
            westPoint = new GeoVector(lon, lat);
        }
        if (lon > eastPoint.longitude) {
            eastPoint = new GeoVector(lon, lat);
        }
        if (lat < southPoint.latitude) {
            southPoint = new GeoVector(lon, lat);
        }
        if (lat > northPoint.latitude) {
            northPoint = new GeoVector(lon, lat);
        }
    }

    /**
     * Same rule as the float version, but each stored extreme is a new GeoVector built from the
     * given one.
     */
    protected void extendBounds(GeoVector newPoint) {
        if (westPoint == null) {
            westPoint = new GeoVector(newPoint);
            northPoint = new GeoVector(newPoint);
            eastPoint = new GeoVector(newPoint);
            southPoint = new GeoVector(newPoint);
            return;
        }
        if (newPoint.longitude < westPoint.longitude) {
            westPoint = new GeoVector(newPoint);
        }
        if (newPoint.longitude > eastPoint.longitude) {
            eastPoint = new GeoVector(newPoint);
        }
        if (newPoint.latitude < southPoint.latitude) {
            southPoint = new GeoVector(newPoint);
        }
        if (newPoint.latitude > northPoint.latitude) {
            northPoint = new GeoVector(newPoint);
        }
    }

    public void draw(Course3DRenderer renderer) {
    }
}
