// Stand-in for Google Maps' GoogleMap: keeps the camera, padding, markers, lines, settings and listeners of a map view; nothing is drawn, a tap on the view reaches the marker or map click listener.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final int[] padding = new int[4];
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private boolean buildingsEnabled = true;
    private boolean indoorEnabled = true;
    private OnCameraMoveListener onCameraMoveListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;

    /** The map of [view], whose size and density the projection uses. */
    public GoogleMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, view.getWidth(), view.getHeight(), padding.clone(),
                view.getResources().getDisplayMetrics().density);
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
        if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /** Moves the camera at once; the callback hears the end of the move on the main thread. */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) mainHandler.post(callback::onFinish);
    }

    /** Moves the camera at once (no animation time here); the callback hears the end of the move. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        animateCamera(update, callback);
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers::remove);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline[] added = new Polyline[1];
        added[0] = new Polyline(options, () -> polylines.remove(added[0]));
        polylines.add(added[0]);
        return added[0];
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Removes every marker and line. */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) marker.remove();
        polylines.clear();
    }

    /**
     * A tap at (x, y) of the view: the visible marker nearest the tap within 24 dp, topmost z-index
     * first, goes to the marker click listener; otherwise the tapped point goes to the map click listener.
     */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        float reach = 24f * view.getResources().getDisplayMetrics().density;
        Marker hit = null;
        double hitDistance = Double.MAX_VALUE;
        for (Marker marker : markers) {
            if (!marker.isVisible() || marker.getPosition() == null) continue;
            Point p = projection.toScreenLocation(marker.getPosition());
            double distance = Math.hypot(p.x - x, p.y - y);
            if (distance > reach) continue;
            if (hit == null || marker.getZIndex() > hit.getZIndex()
                    || (marker.getZIndex() == hit.getZIndex() && distance < hitDistance)) {
                hit = marker;
                hitDistance = distance;
            }
        }
        if (hit != null && onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(hit);
        } else if (hit == null && onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }
}
