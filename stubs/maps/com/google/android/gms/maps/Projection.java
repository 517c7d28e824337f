// Stand-in for Google Maps' Projection: converts between map coordinates and view pixels with the Web Mercator projection of the current camera.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    /** The camera target sits at the centre of the view less its padding; 256 dp of world at zoom 0. */
    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldSize = 256.0 * density * Math.pow(2.0, camera.zoom);
        this.centerX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        this.centerY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
    }

    private double worldX(LatLng latLng) {
        return (latLng.longitude + 180.0) / 360.0 * worldSize;
    }

    private double worldY(LatLng latLng) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latLng.latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    /**
     * camera.tilt is never used, so points map as on a flat map, unlike Google Maps, which draws a
     * tilted camera in perspective.
     */
    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location) - worldX(camera.target);
        double dy = worldY(location) - worldY(camera.target);
        double angle = Math.toRadians(-camera.bearing);
        double rx = dx * Math.cos(angle) - dy * Math.sin(angle);
        double ry = dx * Math.sin(angle) + dy * Math.cos(angle);
        return new Point((int) Math.round(centerX + rx), (int) Math.round(centerY + ry));
    }

    public LatLng fromScreenLocation(Point point) {
        double rx = point.x - centerX;
        double ry = point.y - centerY;
        double angle = Math.toRadians(camera.bearing);
        double dx = rx * Math.cos(angle) - ry * Math.sin(angle);
        double dy = rx * Math.sin(angle) + ry * Math.cos(angle);
        double x = worldX(camera.target) + dx;
        double y = worldY(camera.target) + dy;
        double longitude = x / worldSize * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        double south = Math.min(Math.min(nearLeft.latitude, nearRight.latitude), Math.min(farLeft.latitude, farRight.latitude));
        double north = Math.max(Math.max(nearLeft.latitude, nearRight.latitude), Math.max(farLeft.latitude, farRight.latitude));
        double west = Math.min(Math.min(nearLeft.longitude, nearRight.longitude), Math.min(farLeft.longitude, farRight.longitude));
        double east = Math.max(Math.max(nearLeft.longitude, nearRight.longitude), Math.max(farLeft.longitude, farRight.longitude));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight,
                new LatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }
}
