// Stand-in for Google Maps' Marker: a marker kept by the map (position, image, z-index, visibility, tag); nothing is drawn.
package com.google.android.gms.maps.model;

public final class Marker {
    /** Told when the marker is removed, so its map forgets it. */
    public interface RemoveListener {
        void onRemove(Marker marker);
    }

    private final RemoveListener removeListener;
    private LatLng position;
    private BitmapDescriptor icon;
    private float zIndex;
    private boolean visible;
    private Object tag;
    private boolean removed;

    public Marker(MarkerOptions options, RemoveListener removeListener) {
        this.removeListener = removeListener;
        this.position = options.position;
        this.icon = options.icon;
        this.zIndex = options.zIndex;
        // The options' anchor is not copied, so it has no effect on this marker, unlike Google
        // Maps, which places the icon by it.
        this.visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        removeListener.onRemove(this);
    }
}
