/*
 * Turns each builder position into a DotRingOverlay at its projected x/y, then merges every ring's
 * extremes into one Bounds. The rings are drawn in list order. reset discards the ring list and
 * rebuilds from a builder, and release frees each ring.
 */
package com.elritor.viewer.drawing.custom;

import com.elritor.viewer.Course3DRenderer;
import com.elritor.viewer.drawing.Projection2;
import com.elritor.viewer.geometry.Bounds;
import com.elritor.viewer.geometry.GeoVector;

import java.util.ArrayList;

public class DotArrayOverlay extends BaseOverlay {

    private ArrayList<DotRingOverlay> dots = new ArrayList<>();
    protected Bounds boundary;

    public DotArrayOverlay(CustomOverlay.DotArrayBuilder dotArray) {
        int id = dotArray.id;
        borderColor = dotArray.color;
        fillColor = dotArray.fillColor;
        width = dotArray.size;

        rebuild(dotArray);
    }

    /**
     * Appends to dots without clearing it, so every rebuild after the constructor goes through
     * reset, which supplies a fresh list first.
     */
    private void rebuild(CustomOverlay.DotArrayBuilder dotArray) {

        // The extremes are nulled so that the first extendBounds below seeds them from the first
        // ring, not from the previous build.
        westPoint = null;
        eastPoint = null;
        northPoint = null;
        southPoint = null;
        if (boundary != null) {
            boundary.clear();
        }

        if (dotArray.positions != null) {
            for (int i = 0; i < dotArray.positions.size(); i++) {
                double y = Projection2.latitudeToY(dotArray.positions.get(i).getLatitude());
                double x = Projection2.longitudeToX(dotArray.positions.get(i).getLongitude());

                GeoVector pos = new GeoVector(x, y, 0);
                dots.add(new DotRingOverlay(dotArray, pos));
            }
        }

        // build widest boundary
        for (DotRingOverlay dotRing : dots) {
            // Each ring's extremes already include its outline, so the array's bound covers the
            // borders too.
            extendBounds((float) dotRing.westPoint.longitude, (float) dotRing.westPoint.latitude);
            extendBounds((float) dotRing.eastPoint.longitude, (float) dotRing.eastPoint.latitude);
            extendBounds((float) dotRing.northPoint.longitude, (float) dotRing.northPoint.latitude);
            extendBounds((float) dotRing.southPoint.longitude, (float) dotRing.southPoint.latitude);
        }

        // With no positions no Bounds is made, and an existing one stays cleared. getBoundary then
        // returns either null or that cleared object.
        if (dots.size() > 0) {
            if (boundary == null) {
                boundary = new Bounds(westPoint, eastPoint, northPoint, southPoint);
            } else {
                boundary.update(westPoint, eastPoint, northPoint, southPoint);
            }
        }
    }

    public void release() {
        for (DotRingOverlay dotRing : dots) {
            dotRing.release();
        }
    }

    public void reset(CustomOverlay.DotArrayBuilder dotArray) {
        dots = new ArrayList<>();
        rebuild(dotArray);
    }

    public Bounds getBoundary() {
        return boundary;
    }

    @Override
    public void draw(Course3DRenderer renderer) {
        for (DotRingOverlay dotRing : dots) {
            dotRing.draw(renderer);
        }
    }

}
