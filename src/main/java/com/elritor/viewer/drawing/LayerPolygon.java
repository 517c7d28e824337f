/*
 * Triangulates a polygon given as flat x, y, z triples by ear clipping in the x/y plane; z is
 * carried into the output but never tested. The steps run in order: a duplicated closing point is
 * dropped, the winding is taken from the signed area, and ears are cut one at a time from a list
 * of point numbers. Cutting stops when three points remain or no ear is found, and whatever
 * remains is then fanned. Every triangle is written out as three copied x, y, z triples.
 */
package com.elritor.viewer.drawing;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

/**
 * Breaks a simple polygon into triangles (ear clipping), so that concave shapes fill correctly.
 */
public final class LayerPolygon {

    private LayerPolygon() {
    }

    /**
     * @param positions the polygon's points as x, y, z triples; a closing point equal to the first
     *                  is ignored
     * @return the triangles as one GL_TRIANGLES element (none for fewer than three points)
     */
    public static DrawElement[] triangulate(float[] positions) {
        int count = positions.length / 3;
        // Only x and y are compared, so a closing point that differs in z alone still counts as a
        // repeat. For example, a square sent as 5 points with the last equal to the first becomes
        // count 4.
        if (count > 1 && positions[0] == positions[(count - 1) * 3] && positions[1] == positions[(count - 1) * 3 + 1]) {
            count--;
        }
        if (count < 3) {
            return new DrawElement[0];
        }
        // The list holds point numbers, not coordinates, so removing an entry never shifts the
        // positions array.
        List<Integer> remaining = new ArrayList<Integer>();
        for (int i = 0; i < count; i++) {
            remaining.add(i);
        }
        // Ears are tested for the polygon's own winding, so either orientation works.
        boolean ccw = signedArea(positions, remaining) > 0;
        List<Float> triangles = new ArrayList<Float>();
        // Each pass cuts at most one ear, so a simple polygon needs only count - 3 passes; the
        // count * count cap just bounds the loop.
        int guard = 0;
        while (remaining.size() > 3 && guard < count * count) {
            guard++;
            boolean clipped = false;
            for (int i = 0; i < remaining.size(); i++) {
                // Neighbours wrap around: at i = 0 the previous vertex is the last one in the
                // list.
                int a = remaining.get((i - 1 + remaining.size()) % remaining.size());
                int b = remaining.get(i);
                int c = remaining.get((i + 1) % remaining.size());
                if (isEar(positions, remaining, a, b, c, ccw)) {
                    addTriangle(triangles, positions, a, b, c);
                    // Only the ear tip b is removed; a and c stay and become neighbours for the
                    // next pass.
                    remaining.remove(i);
                    clipped = true;
                    break;
                }
            }
            if (!clipped) {
                // Self-intersecting or degenerate rest: fan it out so nothing is lost.
                break;
            }
        }
        // Fans from the first remaining point, giving remaining.size() - 2 triangles. After normal
        // clipping that is exactly one; after an early stop with 6 points left, it is 4.
        for (int i = 1; i + 1 < remaining.size(); i++) {
            addTriangle(triangles, positions, remaining.get(0), remaining.get(i), remaining.get(i + 1));
        }
        // Nine floats per triangle, so a square yields 18 floats.
        float[] points = new float[triangles.size()];
        for (int i = 0; i < points.length; i++) {
            points[i] = triangles.get(i);
        }
        return new DrawElement[]{new DrawElement(points, GLES20.GL_TRIANGLES)};
    }

    private static double signedArea(float[] p, List<Integer> indices) {
        double area = 0;
        for (int i = 0; i < indices.size(); i++) {
            int a = indices.get(i);
            int b = indices.get((i + 1) % indices.size());
            // Shoelace sum over the ring; the result is positive when the points run
            // counterclockwise with y pointing up. For (0,0), (1,0), (0,1) it gives 0.5.
            area += (double) p[a * 3] * p[b * 3 + 1] - (double) p[b * 3] * p[a * 3 + 1];
        }
        return area / 2;
    }

    /**
     * The z component of (b - a) × (c - a): positive when c lies to the left of a→b. It is
     * computed in double so float coordinates do not lose precision in the products.
     */
    private static double cross(float[] p, int a, int b, int c) {
        return ((double) p[b * 3] - p[a * 3]) * ((double) p[c * 3 + 1] - p[a * 3 + 1])
                - ((double) p[b * 3 + 1] - p[a * 3 + 1]) * ((double) p[c * 3] - p[a * 3]);
    }

    private static boolean isEar(float[] p, List<Integer> remaining, int a, int b, int c, boolean ccw) {
        double turn = cross(p, a, b, c);
        // A turn against the winding is a reflex vertex, and a zero turn is collinear. Both are
        // rejected, so collinear points are never cut as ears and can end up in the final fan.
        if (ccw ? turn <= 0 : turn >= 0) {
            return false;
        }
        for (int index : remaining) {
            if (index == a || index == b || index == c) {
                continue;
            }
            double d1 = cross(p, a, b, index);
            double d2 = cross(p, b, c, index);
            double d3 = cross(p, c, a, index);
            // The signs of all three edge tests must agree with the winding, and a point exactly
            // on an edge (a value of 0) counts as inside. Any remaining point touching the
            // candidate triangle therefore blocks that ear.
            boolean inside = ccw ? d1 >= 0 && d2 >= 0 && d3 >= 0 : d1 <= 0 && d2 <= 0 && d3 <= 0;
            if (inside) {
                return false;
            }
        }
        return true;
    }

    private static void addTriangle(List<Float> out, float[] p, int a, int b, int c) {
        for (int index : new int[]{a, b, c}) {
            out.add(p[index * 3]);
            out.add(p[index * 3 + 1]);
            out.add(p[index * 3 + 2]);
        }
    }
}
