/*
 * Keeps the path overlays of one segment layer in a map keyed by id and tracks the west, east,
 * north and south extreme points across all of them. setSegment, removeSegment and removeAll
 * change the map and report affected overlay bounds to an optional OverlayListener. Each then
 * recomputes the extremes from every remaining entry and finishes with onReset. Extremes are null
 * while no entry supplies a non-null edge point.
 */
package com.elritor.viewer.drawing.custom;

import com.elritor.viewer.drawing.DrawableBase;
import com.elritor.viewer.geometry.Bounds;
import com.elritor.viewer.geometry.GeoVector;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SegmentLayer extends DrawableBase {

    /**
     * The four extremes are set together on the first point and nulled together on reset, so a
     * null extremeLeft means all four are null.
     */
    protected GeoVector extremeLeft;
    protected GeoVector extremeTop;
    protected GeoVector extremeRight;
    protected GeoVector extremeBottom;
    /**
     * Built once on the first point; later resets clear it and later points update it, keeping the
     * same reference.
     */
    protected Bounds bounds;

    /**
     * A concurrent map so getEntries callers can iterate during changes; one PathOverlay per id.
     */
    private Map<Integer, PathOverlay> entries = new ConcurrentHashMap<Integer, PathOverlay>();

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
     * Full recompute rather than incremental shrink, since removing an entry can remove the point
     * that held an extreme.
     */
    private void rebuildExtremes() {
        resetExtremes();
        for (PathOverlay entry : entries.values()) {
            expandExtremes(entry.westPoint);
            expandExtremes(entry.eastPoint);
            expandExtremes(entry.northPoint);
            expandExtremes(entry.southPoint);
        }
    }

    /**
     * Updates the positions of the overlay already stored under this id, or creates and stores a
     * new one. Null input changes no entry but still rebuilds and fires onReset.
     */
    public void setSegment(CustomOverlay.SegmentBuilder segment, OverlayListener listener) {
        if (segment != null && segment.positions != null) {

            if (entries.get(segment.id) != null) {
                PathOverlay overlay = entries.get(segment.id);

                // The bounds2 check guards both calls: the listener receives getBounds before
                // updatePositions as updated and after it as added.
                if (overlay.bounds2 != null && listener != null) {
                    listener.onBoundaryUpdated(overlay.getBounds());
                }

                overlay.updatePositions(segment.positions);

                if (overlay.bounds2 != null && listener != null) {
                    listener.onBoundaryAdded(overlay.getBounds());
                }
            } else {
                PathOverlay pathOverlay = new PathOverlay(segment);
                entries.put(segment.id, pathOverlay);
                if (pathOverlay.bounds2 != null && listener != null) {
                    listener.onBoundaryAdded(pathOverlay.bounds2);
                }
            }
        }
        rebuildExtremes();

        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * Returns the live values view of the map, not a copy.
     */
    public Collection<PathOverlay> getEntries() {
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
     * Release and the listener call happen only for a stored overlay; remove, rebuild and onReset
     * run regardless.
     */
    public void removeSegment(int segmentId, OverlayListener listener) {
        PathOverlay overlay = entries.get(segmentId);
        if (overlay != null) {
            if (overlay.bounds2 != null && listener != null) {
                listener.onBoundaryUpdated(overlay.getBounds());
            }
            overlay.release();
        }

        entries.remove(segmentId);
        rebuildExtremes();

        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * Each overlay is reported and released before the map is cleared; afterwards the extremes are
     * null.
     */
    public void removeAll(OverlayListener listener) {
        for (PathOverlay entry : entries.values()) {
            if (entry.bounds2 != null && listener != null) {
                listener.onBoundaryUpdated(entry.getBounds());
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
     * Adds one point to the extremes, skipping null. Strict comparisons keep the earlier point on
     * ties. Example: latitudes 3, 8, -2 leave extremeTop at 8 and extremeBottom at -2; longitude
     * sets left and right likewise.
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
        // The first non-null point creates bounds; later points update the same object with the
        // current extremes.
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
