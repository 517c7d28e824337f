/*
 * Converts between degrees and local metres using static state shared by every caller: an origin
 * longitude, an origin latitude and a longitude scale. The first longitudeToX call fixes the x
 * origin. The first latitudeToY call fixes the y origin and also sets the scale, so x values
 * computed before any latitude use the equator scale. The inverse methods read the same state and
 * offset from 0 when no origin is set. The forward methods lock on the class; the inverse methods
 * do not.
 */
package com.elritor.viewer.drawing;

/**
 * Projects longitude/latitude to the flat X/Y plane the viewer draws in: metres east and north of
 * an origin, which is the first coordinate projected after start or after reset() (an
 * equirectangular projection, exact enough over a golf course).
 */
public final class Projection2 {

    /**
     * How a polygon's points are used: as given, or interpolated into a smooth curve.
     */
    public enum PathMode {
        Straight,
        Interpolate
    }

    /**
     * Equatorial radius in metres times π/180, about 111319.5 m per degree.
     */
    private static final double METERS_PER_DEGREE = 6378137.0 * Math.PI / 180.0;

    private static Double originLongitude;
    private static Double originLatitude;
    private static double longitudeScale = METERS_PER_DEGREE;

    private Projection2() {
    }

    /**
     * Forgets the origin; the next projected coordinate sets a new one.
     */
    public static synchronized void reset() {
        originLongitude = null;
        originLatitude = null;
        longitudeScale = METERS_PER_DEGREE;
    }

    /**
     * Longitude degrees shrink with the cosine of the latitude: the origin's latitude gives the
     * scale (the equator's until a latitude has been projected).
     */
    public static synchronized double longitudeToX(double longitude) {
        if (originLongitude == null) {
            originLongitude = longitude;
        }
        return (longitude - originLongitude) * longitudeScale;
    }

    public static synchronized double latitudeToY(double latitude) {
        if (originLatitude == null) {
            originLatitude = latitude;
            // For example, an origin at latitude 60° gives a cosine of 0.5, so one degree of
            // longitude becomes about 55660 m.
            longitudeScale = METERS_PER_DEGREE * Math.cos(Math.toRadians(latitude));
        }
        // Latitude uses the unscaled factor: 0.001° north of the origin gives about 111.3 m.
        return (latitude - originLatitude) * METERS_PER_DEGREE;
    }

    public static double xToLongitude(double x) {
        // This undoes longitudeToX with the current scale: with the latitude-60 origin, x = 55660
        // gives origin + 1°.
        return (originLongitude == null ? 0 : originLongitude) + x / longitudeScale;
    }

    public static double yToLatitude(double y) {
        return (originLatitude == null ? 0 : originLatitude) + y / METERS_PER_DEGREE;
    }

    /**
     * A latitude written as text (decimal degrees), projected to Y.
     */
    public static double parseLatitude(String latitude) {
        // Surrounding spaces are trimmed first; non-numeric text throws NumberFormatException, and
        // the value then sets the origin if none exists yet.
        return latitudeToY(Double.parseDouble(latitude.trim()));
    }

    /**
     * A longitude written as text (decimal degrees), projected to X.
     */
    public static double parseLongitude(String longitude) {
        return longitudeToX(Double.parseDouble(longitude.trim()));
    }
}
