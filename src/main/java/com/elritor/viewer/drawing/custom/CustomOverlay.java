/*
 * Fluent option holders for four overlay kinds: smooth lines, two-point segments, polygons and dot
 * arrays. Each takes an id and positions in its constructor and starts from the shared default
 * constants. Setters return the builder for chaining, and build() returns the same object, which
 * overlay constructors such as PolygonOverlay and DotArrayOverlay read field by field. Line and
 * border widths passed to setters are divided by 20 before storage.
 */
package com.elritor.viewer.drawing.custom;

import android.graphics.Color;
import android.location.Location;
import android.util.Pair;

import java.util.ArrayList;

public class CustomOverlay {

    /**
     * Already in stored scale: a setter argument of 2, divided by 20, gives this same 0.1.
     */
    public final static float DEFAULT_LINE_WIDTH = 0.1f;
    /**
     * Opaque. The fill default uses the same RGB at alpha 100, so fills let what lies beneath show
     * through.
     */
    public static final int DEFAULT_COLOR = Color.argb(255,7,197,255);
    public final static int DEFAULT_FILL_COLOR = Color.argb(100,7,197,255);
    /**
     * Radius handed to DotRingOverlay, which divides it by 20 when placing ring vertices, so 4
     * becomes 0.2 in projected coordinates.
     */
    public final static int DEFAULT_DOT_SIZE = 4;

    public static class SmoothLineBuilder {
        protected float width = DEFAULT_LINE_WIDTH;
        protected int color = DEFAULT_COLOR;
        protected boolean smooth = true;
        protected ArrayList<Location> positions;
        protected int id;
        public SmoothLineBuilder(int id, ArrayList<Location> positions) {
            this.id = id;
            this.positions = positions;
        }
        public SmoothLineBuilder color(int color) {
            this.color = color;
            return this;
        }
        public SmoothLineBuilder smooth(boolean smooth) {
            this.smooth = smooth;
            return this;
        }
        public SmoothLineBuilder width(float width) {
            // Stored as width / 20, so width(3) stores 0.15.
            this.width = width / 20f;
            return this;
        }
        /**
         * Returns this builder itself rather than a separate object, so later setter calls still
         * change what any holder of it reads.
         */
        public SmoothLineBuilder build() {
            return this;
        }
    }

    public static class SegmentBuilder {
        protected float width = DEFAULT_LINE_WIDTH;
        protected int color = DEFAULT_COLOR;
        protected Pair<Location,Location> positions;
        protected int id;
        public SegmentBuilder(int id, Pair<Location,Location> positions) {
            this.id = id;
            this.positions = positions;
        }
        public SegmentBuilder color(int color) {
            this.color = color;
            return this;
        }
        public SegmentBuilder width(float width) {
            this.width = width / 20f;
            return this;
        }
        public SegmentBuilder build() {
            return this;
        }
    }

    public static class PolygonBuilder {
        protected float borderWidth = DEFAULT_LINE_WIDTH;
        protected int borderColor = DEFAULT_COLOR;
        protected int fillColor = DEFAULT_FILL_COLOR;
        /**
         * Polygons default to unsmoothed edges, unlike SmoothLineBuilder, which defaults to
         * smooth.
         */
        protected boolean smooth = false;
        protected ArrayList<Location> positions;
        protected int id;

        public PolygonBuilder(int id, ArrayList<Location> positions) {
            this.id = id;
            this.positions = positions;
        }

        public PolygonBuilder borderColor(int color) {
            this.borderColor = color;
            return this;
        }

        public PolygonBuilder borderWidth(float width) {
            // A width of 0 yields 0, which PolygonOverlay treats as no border.
            this.borderWidth = width / 20f;
            return this;
        }

        public PolygonBuilder fillColor(int color) {
            this.fillColor = color;
            return this;
        }

        public PolygonBuilder smooth(boolean smooth) {
            this.smooth = smooth;
            return this;
        }
        public PolygonBuilder build() {
            return this;
        }
    }

    public static class DotArrayBuilder {
        protected float borderSize = DEFAULT_LINE_WIDTH;
        protected int color = DEFAULT_COLOR;
        protected int fillColor = DEFAULT_FILL_COLOR;
        protected float size = DEFAULT_DOT_SIZE;
        protected ArrayList<Location> positions;
        protected int id;

        public DotArrayBuilder(int id, ArrayList<Location> positions) {
            this.id = id;
            this.positions = positions;
        }

        public DotArrayBuilder borderColor(int color) {
            this.color = color;
            return this;
        }

        public DotArrayBuilder borderWidth(float width) {
            // A width of 0 here makes DotRingOverlay skip its outline.
            this.borderSize = width / 20f;
            return this;
        }

        public DotArrayBuilder dotRadius(float radius) {
            // Kept unscaled, unlike the border setters; the division by 20 happens in
            // DotRingOverlay.
            this.size = radius;
            return this;
        }

        public DotArrayBuilder fillColor(int color) {
            this.fillColor = color;
            return this;
        }

        public DotArrayBuilder build() {
            return this;
        }
    }
}
