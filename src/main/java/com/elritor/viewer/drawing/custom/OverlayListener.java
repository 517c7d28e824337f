/*
 * Callbacks for a boundary being added or updated, and for a reset.
 */
package com.elritor.viewer.drawing.custom;

import com.elritor.viewer.geometry.Bounds;

public interface OverlayListener {
    void onBoundaryAdded(Bounds boundary);
    void onBoundaryUpdated(Bounds boundary);
    void onReset();
}
