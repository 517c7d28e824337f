/*
 * Keeps the smooth path overlays of one layer in a map keyed by id and tracks the west, east,
 * north and south extreme points across all of them. setSmoothLine, removeSmoothLine and removeAll
 * change the map and tell an optional OverlayListener about affected overlay bounds. Each then
 * rebuilds the extremes from every remaining entry and ends with onReset. Extremes remain null
 * until some entry supplies a non-null edge point.
 */
package com.elritor.viewer.drawing.custom;

import com.elritor.viewer.drawing.DrawableBase;
import com.elritor.viewer.geometry.Bounds;
import com.elritor.viewer.geometry.GeoVector;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SmoothLineLayer extends DrawableBase {

    /**
     * Filled together by expandExtremes and nulled together by resetExtremes, so the four are
     * either all null or all set.
     */
    protected GeoVector extremeLeft;
    protected GeoVector extremeTop;
    protected GeoVector extremeRight;
    protected GeoVector extremeBottom;
    /**
     * Created by the first point; afterwards the same object is cleared on reset and updated by
     * each later point.
     */
    protected Bounds bounds;

    /**
     * A concurrent map so getEntries callers can iterate while lines change; one SmoothPathOverlay
     * per id.
     */
    private Map<Integer, SmoothPathOverlay> entries = new ConcurrentHashMap<Integer, SmoothPathOverlay>();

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
     * Recomputes every time from each entry's four edge points because an incremental shrink is
     * impossible once the extreme-holding entry is gone.
     */
    private void rebuildExtremes() {
        resetExtremes();
        for (SmoothPathOverlay entry : entries.values()) {
            expandExtremes(entry.westPoint);
            expandExtremes(entry.eastPoint);
            expandExtremes(entry.northPoint);
            expandExtremes(entry.southPoint);
        }
    }

    /**
     * A known id keeps its overlay and only receives the new positions; an unknown id gets a new
     * overlay. Null line or null positions alters no entry, yet the rebuild and onReset still
     * happen.
     */
    public void setSmoothLine(CustomOverlay.SmoothLineBuilder line, OverlayListener listener) {
        if (line != null && line.positions != null) {

            if (entries.get(line.id) != null) {
                SmoothPathOverlay overlay = entries.get(line.id);

                // getBounds is reported as updated before updatePositions and as added after it;
                // both calls depend on bounds2 being non-null.
                if (overlay.bounds2 != null && listener != null) {
                    listener.onBoundaryUpdated(overlay.getBounds());
                }

                overlay.updatePositions(line.positions);

                if (overlay.bounds2 != null && listener != null) {
                    listener.onBoundaryAdded(overlay.getBounds());
                }
            } else {
                SmoothPathOverlay lineOverlay = new SmoothPathOverlay(line);
                entries.put(line.id, lineOverlay);
                if (lineOverlay.bounds2 != null && listener != null) {
                    listener.onBoundaryAdded(lineOverlay.bounds2);
                }
            }
        }
        rebuildExtremes();

        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * Live values view backed by the map, so later changes show through.
     */
    public Collection<SmoothPathOverlay> getEntries() {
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
     * Removing an id that is not stored is harmless: only the release and listener report are
     * skipped, while rebuild and onReset still run.
     */
    public void removeSmoothLine(int lineId, OverlayListener listener) {
        SmoothPathOverlay overlay = entries.get(lineId);
        if (overlay != null) {
            if (overlay.bounds2 != null && listener != null) {
                listener.onBoundaryUpdated(overlay.getBounds());
            }
            overlay.release();
        }

        entries.remove(lineId);
        rebuildExtremes();

        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * Reports and releases every overlay before clearing the map, after which the extremes are
     * null and any bounds is cleared.
     */
    public void removeAll(OverlayListener listener) {
        for (SmoothPathOverlay entry : entries.values()) {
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
     * Extends the extremes with one point, ignoring null. Strict comparisons keep the earlier of
     * equal points. Example: points at longitude 4 then 4 leave extremeLeft as the first; a later
     * longitude 1 replaces it.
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
        // The first point creates bounds; later points update that object in place with the four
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
