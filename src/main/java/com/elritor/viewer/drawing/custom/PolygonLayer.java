/*
 * Keeps the polygon overlays of one layer in a map keyed by id and tracks the west, east, north
 * and south extreme points across all of them. setPolygon, removePolygon and removeAll change the
 * map and report affected overlay boundaries to an optional OverlayListener. Each then recomputes
 * the extremes from scratch and finishes with onReset. The extremes stay null until an entry
 * supplies at least one non-null edge point.
 */
package com.elritor.viewer.drawing.custom;

import com.elritor.viewer.drawing.DrawableBase;
import com.elritor.viewer.geometry.Bounds;
import com.elritor.viewer.geometry.GeoVector;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PolygonLayer extends DrawableBase {

    /**
     * Extreme points across all entries; expandExtremes fills all four together and resetExtremes
     * nulls all four together, so if extremeLeft is null the other three are too.
     */
    protected GeoVector extremeLeft;
    protected GeoVector extremeTop;
    protected GeoVector extremeRight;
    protected GeoVector extremeBottom;
    /**
     * Created on the first point and kept afterwards: later changes clear and update this same
     * object rather than replace it.
     */
    protected Bounds bounds;

    /**
     * A concurrent map, so getEntries callers can iterate while entries change; holds at most one
     * overlay per id.
     */
    private Map<Integer, PolygonOverlay> entries = new ConcurrentHashMap<Integer, PolygonOverlay>();

    private void resetExtremes() {
        extremeLeft = null;
        extremeRight = null;
        extremeTop = null;
        extremeBottom = null;
        if (bounds != null) {
            bounds.clear();
        }
    }

    /**
     * Rebuilds from the four edge points of every remaining entry instead of shrinking
     * incrementally, because a removed entry may have held the current extreme; the cost grows
     * with the entry count on each change.
     */
    private void rebuildExtremes() {
        resetExtremes();
        for (PolygonOverlay entry : entries.values()) {
            expandExtremes(entry.westPoint);
            expandExtremes(entry.eastPoint);
            expandExtremes(entry.northPoint);
            expandExtremes(entry.southPoint);
        }
    }

    /**
     * Adds a new overlay, or reuses the existing one for a known id and replaces its positions. A
     * null polygon or null positions leaves the map unchanged but still rebuilds the extremes and
     * fires onReset.
     */
    public void setPolygon(CustomOverlay.PolygonBuilder polygon, OverlayListener listener) {

        if (polygon != null && polygon.positions != null) {

            if (entries.get(polygon.id) != null) {
                PolygonOverlay overlay = entries.get(polygon.id);

                // Order matters: the boundary is read before setPositions and reported through
                // onBoundaryUpdated, then read again after it and reported through
                // onBoundaryAdded.
                if (overlay.boundary != null && listener != null) {
                    listener.onBoundaryUpdated(overlay.getBoundary());
                }

                overlay.setPositions(polygon.positions);

                if (overlay.boundary != null && listener != null) {
                    listener.onBoundaryAdded(overlay.getBoundary());
                }
            } else {
                PolygonOverlay polgyonOverlay = new PolygonOverlay(polygon);
                entries.put(polygon.id, polgyonOverlay);
                if (polgyonOverlay.boundary != null && listener != null) {
                    listener.onBoundaryAdded(polgyonOverlay.boundary);
                }
            }
        }
        rebuildExtremes();

        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * Live values view of the concurrent map, not a snapshot, so it reflects later adds and
     * removals.
     */
    public Collection<PolygonOverlay> getEntries() {
        return entries.values();
    }

    public GeoVector getExtremeBottom() {
        return extremeBottom;
    }

    public GeoVector getExtremeLeft() {
        return extremeLeft;
    }

    public GeoVector getExtremeRight() {
        return extremeRight;
    }

    public GeoVector getExtremeTop() {
        return extremeTop;
    }

    /**
     * Releases the overlay only if present, yet removal, rebuild and onReset run even for an
     * unknown id.
     */
    public void removePolygon(int polygonId, OverlayListener listener) {
        PolygonOverlay overlay = entries.get(polygonId);
        if (overlay != null) {
            if (overlay.boundary != null && listener != null) {
                listener.onBoundaryUpdated(overlay.getBoundary());
            }
            overlay.release();
        }

        entries.remove(polygonId);
        rebuildExtremes();

        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * Reports and releases each overlay, then empties the map, leaving all extremes null and any
     * existing bounds cleared.
     */
    public void removeAll(OverlayListener listener) {
        for (PolygonOverlay entry : entries.values()) {
            if (entry.boundary != null && listener != null) {
                listener.onBoundaryUpdated(entry.getBoundary());
            }
            entry.release();
        }
        entries.clear();
        rebuildExtremes();
        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * Widens the extremes with one point and ignores null. Comparisons are strict, so on a tie the
     * earlier point stays. Example: longitudes 10, -5, 20 give extremeLeft at -5 and extremeRight
     * at 20; latitudes set bottom and top the same way.
     */
    private void expandExtremes(GeoVector location) {
        if (location == null) {
            return;
        }
        if (extremeLeft == null) {
            extremeLeft = new GeoVector(location);
            extremeTop = new GeoVector(location);
            extremeRight = new GeoVector(location);
            extremeBottom = new GeoVector(location);
        } else {
            if (location.longitude < extremeLeft.longitude) {
                extremeLeft = new GeoVector(location);
            }
            if (location.longitude > extremeRight.longitude) {
                extremeRight = new GeoVector(location);
            }
            if (location.latitude < extremeBottom.latitude) {
                extremeBottom = new GeoVector(location);
            }
            if (location.latitude > extremeTop.latitude) {
                extremeTop = new GeoVector(location);
            }
        }
        // The first point creates bounds; each later point pushes the current four extremes into
        // the same object.
        if (bounds == null) {
            bounds = new Bounds(extremeLeft, extremeRight, extremeTop, extremeBottom);
        } else {
            bounds.update(extremeLeft, extremeRight, extremeTop, extremeBottom);
        }
    }

    public int size() {
        return entries.size();
    }
}
