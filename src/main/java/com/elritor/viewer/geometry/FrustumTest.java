/*
 * Keeps a static copy of the last model-view-projection matrix and projects test points through it
 * into normalized device coordinates. Those points widen a 2D box, and a shape passes when at
 * least one point is in front of the camera and either some point is behind it or the box overlaps
 * the square from -1 to 1. The IN and OUT scratch arrays and the matrix are shared, so addPoint
 * runs only inside the class lock. Before update or after clear, every non-empty shape passes.
 */
package com.elritor.viewer.geometry;

import android.opengl.Matrix;

import com.elritor.viewer.elevation.ElevationTile2;

import java.util.List;

/**
 * Tells whether geometry can be seen with the current camera: points are taken through the
 * model-view-projection matrix of the last frame, and a shape is visible when the box of its
 * projected points overlaps the screen. Without a matrix yet, everything counts as visible.
 */
public final class FrustumTest {

    private static float[] mvpMatrix;
    private static final float[] IN = new float[4];
    private static final float[] OUT = new float[4];

    private FrustumTest() {
    }

    /**
     * Called by the renderer each frame with the matrix it draws with.
     */
    public static synchronized void update(float[] matrix) {
        // The array is allocated once and reused every frame.
        if (mvpMatrix == null) {
            mvpMatrix = new float[16];
        }
        // The values are copied, so the caller may reuse its array; at least 16 elements are read.
        System.arraycopy(matrix, 0, mvpMatrix, 0, 16);
    }

    public static synchronized void clear() {
        mvpMatrix = null;
    }

    public static boolean isVisible(List<GeoVector> vertices) {
        // Checked before the matrix, so an empty list is never visible, even when no matrix exists
        // yet.
        if (vertices == null || vertices.isEmpty()) {
            return false;
        }
        float[] box = emptyBox();
        synchronized (FrustumTest.class) {
            if (mvpMatrix == null) {
                return true;
            }
            for (GeoVector v : vertices) {
                addPoint(box, (float) v.longitude, (float) v.latitude, (float) v.altitude);
            }
        }
        return overlapsScreen(box);
    }

    /**
     * Same test as isVisible, for outline pieces.
     */
    public static boolean isInView(List<GeoVector> vertices) {
        return isVisible(vertices);
    }

    /**
     * An elevation tile is visible when its footprint (centre and texture extent) is.
     */
    public static boolean isVisible(ElevationTile2 tile) {
        float halfWidth = (float) tile.getTexWidth() / 2f;
        float halfHeight = (float) tile.getTexHeight() / 2f;
        // The texture width and height give the footprint, and the absolute centre z serves as the
        // half height around z = 0.
        return intersects(tile.getCenterX(), tile.getCenterY(), 0f, 0f, halfWidth, halfHeight, Math.abs(tile.getCenterZ()));
    }

    /**
     * Whether the box around (x, y) reaches the screen: halfExtentX and halfExtentZ span the
     * ground plane (widened by halfRange and radius), halfStep the height.
     */
    public static boolean intersects(float x, float y, float halfRange, float radius, float halfExtentX,
                                     float halfExtentZ, float halfStep) {
        float[] box = emptyBox();
        // For example, halfExtentX 50, halfRange 10 and radius 5 give 65.
        float hx = halfExtentX + halfRange + radius;
        float hy = halfExtentZ + halfRange + radius;
        synchronized (FrustumTest.class) {
            if (mvpMatrix == null) {
                return true;
            }
            // The eight corners of the box; z spans ±halfStep around 0, not around the shape's own
            // height.
            for (int sx = -1; sx <= 1; sx += 2) {
                for (int sy = -1; sy <= 1; sy += 2) {
                    for (int sz = -1; sz <= 1; sz += 2) {
                        addPoint(box, x + sx * hx, y + sy * hy, sz * halfStep);
                    }
                }
            }
        }
        return overlapsScreen(box);
    }

    private static float[] emptyBox() {
        // Minimums start at the largest float and maximums at its negative, so the first point
        // sets both; the two counters start at 0.
        return new float[]{Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, 0, 0};
    }

    /**
     * Widens box (minX, minY, maxX, maxY, count in front, count behind) with one point in
     * normalized device coordinates; points behind the camera are only counted.
     */
    private static void addPoint(float[] box, float x, float y, float z) {
        IN[0] = x;
        IN[1] = y;
        IN[2] = z;
        IN[3] = 1f;
        Matrix.multiplyMV(OUT, 0, mvpMatrix, 0, IN, 0);
        // A w of zero or less means the point is on or behind the eye plane, where the divide
        // would flip or blow up its position.
        if (OUT[3] <= 0f) {
            box[5]++;
            return;
        }
        float nx = OUT[0] / OUT[3];
        float ny = OUT[1] / OUT[3];
        box[0] = Math.min(box[0], nx);
        box[1] = Math.min(box[1], ny);
        box[2] = Math.max(box[2], nx);
        box[3] = Math.max(box[3], ny);
        box[4]++;
    }

    private static boolean overlapsScreen(float[] box) {
        // A shape with every point behind the camera fails. One that straddles the camera passes
        // outright, since its projected box cannot be trusted. Otherwise the test is a plain
        // overlap: x from 0.5 to 2 overlaps, while x from 1.2 to 3 does not.
        return box[4] > 0 && (box[5] > 0
                || (box[0] <= 1f && box[2] >= -1f && box[1] <= 1f && box[3] >= -1f));
    }
}
