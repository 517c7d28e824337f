/*
 * Builds a Catmull-Rom curve whose knot spacing is set by alpha, evaluated by nested linear
 * interpolations between knot values. smooth treats the path as a ring, so the neighbours of the
 * first and last points wrap around. interpolate adds a made-up point beyond each end instead.
 * Each original segment contributes segments points starting at its first point, and one final
 * point closes the result.
 */
package com.elritor.viewer.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Catmull-Rom spline through the points of a path: each segment is replaced by interpolated
 * points, and the original points stay on the curve.
 */
public final class PathSmoother {

    /**
     * Knot spacing of the spline: uniform (alpha 0), centripetal (0.5, no cusps or loops) or
     * chordal (1).
     */
    public enum Parameterization {
        Uniform(0.0),
        Centripetal(0.5),
        Chordal(1.0);

        final double alpha;

        Parameterization(double alpha) {
            this.alpha = alpha;
        }
    }

    private PathSmoother() {
    }

    /**
     * Smooths a closed path (last point equal to the first); the result is closed too.
     *
     * @param segments points per original segment in the result (at least 1)
     */
    public static List<GeoVector> smooth(List<GeoVector> path, int segments, Parameterization parameterization) {
        // With fewer than 4 points, meaning at most 3 distinct points of a closed path, a copy is
        // returned unchanged.
        if (path.size() < 4) {
            return new ArrayList<GeoVector>(path);
        }
        // Ring without the closing point; neighbours wrap around.
        List<GeoVector> ring = new ArrayList<GeoVector>(path.subList(0, path.size() - 1));
        // The last point is dropped without checking that it equals the first.
        int n = ring.size();
        ArrayList<GeoVector> result = new ArrayList<GeoVector>();
        for (int i = 0; i < n; i++) {
            addSegment(result, ring.get((i - 1 + n) % n), ring.get(i), ring.get((i + 1) % n), ring.get((i + 2) % n),
                    segments, parameterization.alpha);
        }
        // The result has n * steps + 1 points: a closed square of 5 points with 4 segments becomes
        // 17.
        result.add(new GeoVector(result.get(0)));
        return result;
    }

    /**
     * Smooths an open path; the end points are kept and the ends mirror their neighbours.
     */
    public static List<GeoVector> interpolate(List<GeoVector> path, int segments, Parameterization parameterization) {
        // With fewer than 3 points there is no middle point to curve around, so a copy is
        // returned.
        if (path.size() < 3) {
            return new ArrayList<GeoVector>(path);
        }
        int n = path.size();
        ArrayList<GeoVector> result = new ArrayList<GeoVector>();
        // The result has (n - 1) * steps + 1 points: 3 points with 4 segments give 9.
        for (int i = 0; i < n - 1; i++) {
            GeoVector p1 = path.get(i);
            GeoVector p2 = path.get(i + 1);
            // The end neighbours are built from p1 and p2 through scale and subtract.
            GeoVector p0 = i > 0 ? path.get(i - 1) : p1.scale(2).subtract(p2);
            GeoVector p3 = i + 2 < n ? path.get(i + 2) : p2.scale(2).subtract(p1);
            addSegment(result, p0, p1, p2, p3, segments, parameterization.alpha);
        }
        result.add(new GeoVector(path.get(n - 1)));
        return result;
    }

    /**
     * Adds the points from p1 (included) towards p2 (excluded) of the spline segment p1-p2.
     */
    private static void addSegment(List<GeoVector> out, GeoVector p0, GeoVector p1, GeoVector p2, GeoVector p3,
                                   int segments, double alpha) {
        double t0 = 0;
        double t1 = knot(t0, p0, p1, alpha);
        double t2 = knot(t1, p1, p2, alpha);
        double t3 = knot(t2, p2, p3, alpha);
        // A count below 1 is treated as 1, which returns just the original points.
        int steps = Math.max(1, segments);
        for (int s = 0; s < steps; s++) {
            // s = 0 gives t = t1, where every weight collapses to p1, so the original point is
            // kept; t2 itself is never reached and comes from the next segment.
            double t = t1 + (t2 - t1) * s / steps;
            GeoVector a1 = lerp(p0, p1, t0, t1, t);
            GeoVector a2 = lerp(p1, p2, t1, t2, t);
            GeoVector a3 = lerp(p2, p3, t2, t3, t);
            GeoVector b1 = lerp(a1, a2, t0, t2, t);
            GeoVector b2 = lerp(a2, a3, t1, t3, t);
            out.add(lerp(b1, b2, t1, t2, t));
        }
    }

    private static double knot(double previous, GeoVector a, GeoVector b, double alpha) {
        // With alpha 0, pow gives 1 for any distance, even 0, so the spacing is uniform. With
        // alpha 0.5 a distance of 100 gives 10.
        double d = Math.pow(a.distanceTo(b), alpha);
        // Equal neighbours would give a zero-length knot interval and divide by zero.
        return previous + (d < 1e-9 ? 1e-9 : d);
    }

    private static GeoVector lerp(GeoVector a, GeoVector b, double ta, double tb, double t) {
        // The two weights always sum to 1 and vary linearly in t.
        double wa = (tb - t) / (tb - ta);
        double wb = (t - ta) / (tb - ta);
        return new GeoVector(a.longitude * wa + b.longitude * wb, a.latitude * wa + b.latitude * wb,
                a.altitude * wa + b.altitude * wb);
    }
}
