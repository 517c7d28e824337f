/*
 * Keeps one DotArrayOverlay per builder id and tracks the combined extreme points and Bounds of
 * all of them. Each of addOrUpdate, remove and clear changes the map and tells the listener which
 * boundaries go away or arrive. It then rebuilds the extremes from scratch over every item and
 * ends with onReset.
 */
package com.elritor.viewer.drawing.custom;

import com.elritor.viewer.drawing.DrawableBase;
import com.elritor.viewer.geometry.Bounds;
import com.elritor.viewer.geometry.GeoVector;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PathOverlayLayer extends DrawableBase {

	/**
	 * Extremes over every item's west, east, north and south points. All four are null while no
	 * item has any such point.
	 */
	protected GeoVector extremeLeft, extremeRight, extremeTop, extremeBottom;
	protected Bounds bounds;

	// one overlay per builder id
	private Map<Integer, DotArrayOverlay> items = new ConcurrentHashMap<>();

	private void clearExtremes() {
		extremeLeft = null;
		extremeRight = null;
		extremeTop = null;
		extremeBottom = null;
		if (this.bounds != null) {
			this.bounds.reset();
		}
	}

	private void updateExtremes() {
		clearExtremes();
		for (DotArrayOverlay shape : items.values()) {
			extendExtremes(shape.westPoint);
			extendExtremes(shape.eastPoint);
			extendExtremes(shape.northPoint);
			extendExtremes(shape.southPoint);
		}
	}

	public void addOrUpdate(CustomOverlay.DotArrayBuilder builder, OverlayListener r) {
		if (builder != null && builder.positions != null) {
			if (items.get(builder.id) != null) {
				DotArrayOverlay dc = items.get(builder.id);
				// For an existing id, the old boundary is reported through onBoundaryUpdated
				// before reset replaces it, and the new one through onBoundaryAdded afterwards.
				if (dc.boundary != null && r != null) {
					r.onBoundaryUpdated(dc.getBoundary());
				}
				dc.reset(builder);
				if (dc.boundary != null && r != null) {
					r.onBoundaryAdded(dc.getBoundary());
				}
			} else {
				DotArrayOverlay dc = new DotArrayOverlay(builder);
				items.put(builder.id, dc);
				if (dc.boundary != null && r != null) {
					r.onBoundaryAdded(dc.boundary);
				}
			}
		}
		// Runs even when builder or its positions are null, so the call still refreshes the
		// extremes and fires onReset.
		updateExtremes();
		if (r != null) {
			r.onReset();
		}
	}

	public Collection<DotArrayOverlay> getItems() {
		return items.values();
	}

	public GeoVector getExtremeBottom() {
		return this.extremeBottom;
	}

	public GeoVector getExtremeLeft() {
		return this.extremeLeft;
	}

	public GeoVector getExtremeRight() {
		return this.extremeRight;
	}

	public GeoVector getExtremeTop() {
		return this.extremeTop;
	}

	public void remove(int id, OverlayListener r) {
		DotArrayOverlay curPath = items.get(id);
		if (curPath != null) {
			if (curPath.boundary != null && r != null) {
				r.onBoundaryUpdated(curPath.getBoundary());
			}
			curPath.release();
		}
		// Removing an absent id changes nothing in the map, but the extremes are still recomputed
		// and onReset still fires.
		items.remove(id);
		updateExtremes();
		if (r != null) {
			r.onReset();
		}
	}

	public void clear(OverlayListener r) {
		for (DotArrayOverlay a : items.values()) {
			if (a.boundary != null && r != null) {
				r.onBoundaryUpdated(a.getBoundary());
			}
			a.release();
		}
		items.clear();
		updateExtremes();
		if (r != null) {
			r.onReset();
		}
	}

	/**
	 * Comparisons are strict, so on a tie the earlier point keeps its place. For example,
	 * longitudes 3, 1, 5 seed all four at 3, then left becomes 1 and right becomes 5.
	 */
	private void extendExtremes(GeoVector point) {
		if (point == null)
			return;
		if (extremeLeft == null) {
			extremeLeft = new GeoVector(point);
			extremeTop = new GeoVector(point);
			extremeRight = new GeoVector(point);
			extremeBottom = new GeoVector(point);
		} else {
			if (point.longitude < extremeLeft.longitude) {
				extremeLeft = new GeoVector(point);
			}
			if (point.longitude > extremeRight.longitude) {
				extremeRight = new GeoVector(point);
			}
			if (point.latitude < extremeBottom.latitude) {
				extremeBottom = new GeoVector(point);
			}
			if (point.latitude > extremeTop.latitude) {
				extremeTop = new GeoVector(point);
			}
		}
		// bounds is refreshed after every point, so after updateExtremes it matches the final
		// extremes. With no points it stays as clearExtremes reset it, or null if it was never
		// built.
		if (bounds == null) {
			bounds = new Bounds(extremeLeft, extremeRight, extremeTop,
					extremeBottom);
		} else {
			bounds.set(extremeLeft, extremeRight, extremeTop, extremeBottom);
		}
	}

	public int count() {
		return items.size();
	}
}
