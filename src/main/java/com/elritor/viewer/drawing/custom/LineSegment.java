/*
 * Holds a fixed pair of GeoVector endpoints, start and end, for one straight segment, exposed only
 * through getters and printed as pt1 and pt2.
 */
package com.elritor.viewer.drawing.custom;

import com.elritor.viewer.geometry.GeoVector;

public class LineSegment {
    private GeoVector start;
    private GeoVector end;

    public LineSegment(GeoVector start, GeoVector end) {
        this.start = start;
        this.end = end;
    }

    public GeoVector getStart() {
        return start;
    }

    public GeoVector getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return "Line{pt1=" + start.toString() + ", pt2=" + end.toString() + "}";
    }
}
