/*
 * Holds four extreme points, each possibly null. update stores a new GeoVector built from each
 * non-null argument, not the argument itself. set is the same as update and reset the same as
 * clear. The envelope counts as empty as soon as any side is missing.
 */
package com.elritor.viewer.geometry;

/**
 * Envelope of an overlay: its westmost, eastmost, northmost and southmost points (projected X/Y in
 * longitude/latitude). Updated in place, so every holder sees the change.
 */
public class Bounds {

    public GeoVector west;
    public GeoVector east;
    public GeoVector north;
    public GeoVector south;

    public Bounds(GeoVector west, GeoVector east, GeoVector north, GeoVector south) {
        update(west, east, north, south);
    }

    public void update(GeoVector west, GeoVector east, GeoVector north, GeoVector south) {
        // A null argument leaves that side null, making the envelope empty.
        this.west = west == null ? null : new GeoVector(west);
        this.east = east == null ? null : new GeoVector(east);
        this.north = north == null ? null : new GeoVector(north);
        this.south = south == null ? null : new GeoVector(south);
    }

    /**
     * Same as update.
     */
    public void set(GeoVector west, GeoVector east, GeoVector north, GeoVector south) {
        update(west, east, north, south);
    }

    /**
     * Empties the envelope.
     */
    public void clear() {
        west = null;
        east = null;
        north = null;
        south = null;
    }

    /**
     * Same as clear.
     */
    public void reset() {
        clear();
    }

    public boolean isEmpty() {
        // If only the north point is missing, the envelope is already empty.
        return west == null || east == null || north == null || south == null;
    }
}
