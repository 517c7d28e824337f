/*
 * Projects a list of locations into a closed, clockwise polygon, optionally smooths it, and
 * triangulates it through LayerPolygon into DrawElements with vertex and texture buffers. It draws
 * the visible elements as a filled area, plus an optional PolygonOutlineLayer border. rebuild runs
 * on construction and on setPositions: it first releases the earlier GL elements and outline, and
 * ends by creating or updating one Bounds from the extremes. Elements are frustum-tested on each
 * draw. draw does nothing until a rebuild with at least three positions has produced elements.
 */
package com.elritor.viewer.drawing.custom;

import android.graphics.Color;
import android.graphics.RectF;
import android.location.Location;
import android.opengl.GLES20;

import com.elritor.viewer.Course3DRenderer;
import com.elritor.viewer.drawing.DrawElement;
import com.elritor.viewer.drawing.LayerPolygon;
import com.elritor.viewer.drawing.Projection2;
import com.elritor.viewer.geometry.Bounds;
import com.elritor.viewer.geometry.FrustumTest;
import com.elritor.viewer.geometry.GeometryUtils;
import com.elritor.viewer.geometry.GeoVector;
import com.elritor.viewer.geometry.PathSmoother;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PolygonOverlay extends BaseOverlay {

    private DrawElement[] elements;
    private boolean hasBorder;
    private PolygonOutlineLayer outline;

    protected Bounds boundary;

    public PolygonOverlay(CustomOverlay.PolygonBuilder polyShape) {
        int id = polyShape.id;
        borderColor = polyShape.borderColor;
        fillColor = polyShape.fillColor;
        width = polyShape.borderWidth;
        // A border width of zero or less means no outline is built or drawn.
        hasBorder = width > 0;
        smooth = polyShape.smooth;

        rebuild(polyShape.positions);
    }

    public void setPositions(ArrayList<Location> newPositions) {
        points = new ArrayList<>();
        rebuild(newPositions);
    }

    private void rebuild(ArrayList<Location> newPositions) {
        westPoint = null;
        eastPoint = null;
        southPoint = null;
        northPoint = null;

        if (boundary != null) {
            boundary.clear();
        }

        // Frees the previous elements and outline before any early return, so rejected input
        // leaves nothing drawable. It also nulls points, which the next line replaces.
        release();

        points = new ArrayList<>();
        points.clear();
        if (newPositions == null) {
            return;
        }
        // Fewer than three positions cannot enclose an area, so elements stays null and draw
        // returns at once.
        if (newPositions.size() < 3) {
            return;
        }

        for (int i = 0; i < newPositions.size(); i++) {
            double y = Projection2.latitudeToY(newPositions.get(i).getLatitude());
            double x = Projection2.longitudeToX(newPositions.get(i).getLongitude());
            GeoVector vec = new GeoVector(x, y, 0);
            points.add(vec);
        }

        // Reversing a counter-clockwise ring makes every polygon clockwise before the
        // closing-point and intersection steps.
        if (GeometryUtils.windingOrder(points) == GeometryUtils.WindingOrder.CCW) {
            Collections.reverse(points);
        }
        // Drops a closing duplicate so the intersection test and the sorting see each corner once;
        // the ring is closed again further down.
        if (points.get(points.size() - 1).isSameAs(points.get(0))) {
            // do not want double point
            points.remove(points.size() - 1);
        }

        // Crossing points are added as extra vertices. The whole set is then reordered by
        // descending angle around the centroid, which keeps a clockwise order.
        ArrayList<GeoVector> intersections = GeometryUtils.selfIntersections(points);
        if (intersections.size() > 0) {
            points.addAll(intersections);
            GeoVector center = GeometryUtils.centroid(points.toArray(new GeoVector[]{}));
            Collections.sort(points, Collections.reverseOrder(byAngleFrom(center)));
        }

        if (!points.get(points.size() - 1).isSameAs(points.get(0))) {
            // need last point to be same as first to make a polygon
            points.add(points.get(0));
        }

        // Smoothing passes 10 to PathSmoother with centripetal parameterization. If it throws, the
        // unsmoothed points stay in use.
        if (smooth) {
            try {
                points = (ArrayList<GeoVector>) PathSmoother.smooth(points, 10, PathSmoother.Parameterization.Centripetal);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        // Three floats per point with z set to 0, matching the three-component position attribute
        // used in draw.
        float[] positions = new float[points.size() * 3];
        for (int i = 0; i < points.size(); i++) {
            float lon = (float) points.get(i).longitude;
            float lat = (float) points.get(i).latitude;

            positions[i * 3] = lon;
            positions[i * 3 + 1] = lat;
            positions[i * 3 + 2] = 0;

            if (bounds == null) {
                bounds = new RectF(lon, lat, lon, lat);
            } else {
                bounds.union(lon, lat);
            }

            if (westPoint == null) {
                westPoint = new GeoVector(lon, lat);
                northPoint = new GeoVector(lon, lat);
                eastPoint = new GeoVector(lon, lat);
                southPoint = new GeoVector(lon, lat);
                continue;
            }
            if (lon < westPoint.longitude) {
                westPoint = new GeoVector(lon, lat);
            }
            if (lon > eastPoint.longitude) {
                eastPoint = new GeoVector(lon, lat);
            }
            if (lat < southPoint.latitude) {
                southPoint = new GeoVector(lon, lat);
            }
            if (lat > northPoint.latitude) {
                northPoint = new GeoVector(lon, lat);
            }
        }

        if (outline != null) {
            outline.release();
            outline = null;
        }

        // The outline is built from the final closed, possibly smoothed points, so the border and
        // the fill share vertices.
        if (hasBorder) {
            outline = new PolygonOutlineLayer(borderColor, width, smooth, points);
        }

        elements = LayerPolygon.triangulate(positions);

        Float oneX = null;
        Float oneY = null;

        for (DrawElement element : elements) {
            ByteBuffer vbb = ByteBuffer.allocateDirect(element.getPointList().length * 4);
            vbb.order(ByteOrder.nativeOrder());
            element.setVertexBuffer(vbb.asFloatBuffer());
            element.getVertexBuffer().put(element.getPointList());
            element.getVertexBuffer().position(0);

            // vertexList keeps one GeoVector per vertex for the frustum test in draw, because
            // pointList is dropped at the end of this loop.
            for (int i = 0; i < element.getPointList().length; i+= 3) {
                element.getVertexList().add(new GeoVector(element.getPointList()[i], element.getPointList()[i + 1], element.getPointList()[i + 2]));
            }

            // fix texture coordinates
            float[] texCoords = new float[(element.getPointList().length / 3 * 2)];
            for (int i = 0; i < element.getPointList().length / 3; i++) {
                // oneX and oneY are set only once, from the first vertex of the first element, so
                // all elements share one texture origin. Example: with origin (10,20), a vertex at
                // (12,25) gets texture coordinates (2,5).
                if (oneX == null || oneY == null) {
                    oneX = element.getPointList()[i * 3];
                    oneY = element.getPointList()[i * 3 + 1];
                }
                texCoords[(i * 2) + 0] = element.getPointList()[i * 3 + 0] - oneX;
                texCoords[(i * 2) + 1] = element.getPointList()[i * 3 + 1] - oneY;
            }

            vbb = ByteBuffer.allocateDirect(texCoords.length * 4);
            vbb.order(ByteOrder.nativeOrder());

            element.setTextureCoordinates(vbb.asFloatBuffer());
            element.getTextureCoordinates().put(texCoords);
            element.getTextureCoordinates().position(0);

            // The count stored is vertices, not triangles; draw passes it straight to
            // glDrawArrays.
            element.setNumPolygons(element.getPointList().length / 3);
            // Dropping the point array leaves only the GL buffers and the vertex list after the
            // rebuild.
            element.setPointList(null);
        }

        // The border can reach past the fill, so its extremes widen the polygon's.
        if (hasBorder) {
            extendBounds(outline.westPoint);
            extendBounds(outline.eastPoint);
            extendBounds(outline.northPoint);
            extendBounds(outline.southPoint);
        }
        // An existing Bounds object is updated in place rather than replaced.
        if (boundary == null) {
            boundary = new Bounds(westPoint, eastPoint, northPoint, southPoint);
        } else {
            boundary.update(westPoint, eastPoint, northPoint, southPoint);
        }
    }

    /**
     * Orders vertices by their atan2 angle around the centre, from -π up to π. Example with centre
     * (0,0): (1,0) has angle 0 and (0,1) has π/2, so (1,0) sorts first. rebuild wraps this
     * comparator in reverseOrder.
     */
    public static Comparator<GeoVector> byAngleFrom(final GeoVector center) {
        final double cx = center.longitude;
        final double cy = center.latitude;

        return new Comparator<GeoVector>() {
            @Override
            public int compare(GeoVector objA, GeoVector objB) {
                // Get the angles between the 2 points and the center point.
                double angleA = angleBetween(cx, cy, objA.longitude, objA.latitude);
                double angleB = angleBetween(cx, cy, objB.longitude, objB.latitude);

                return Double.compare(angleA, angleB);
            }
        };
    }

    private static double angleBetween(double centerX, double centerY,
                                       double objectX, double objectY) {
        return Math.atan2(objectY - centerY, objectX - centerX);
    }

    /**
     * Destroys each element, releases the outline, then nulls points. The overlay can still be
     * rebuilt afterwards through setPositions.
     */
    public void release() {
        points = null;
        if (elements != null) {
            for (DrawElement element : elements) {
                element.destroy();
            }
        }
        elements = null;
        if (outline != null) {
            outline.release();
        }
    }

    @Override
    public void draw(Course3DRenderer renderer) {
        // Null after release, or after a rebuild that rejected its input.
        if (elements == null) {
            return;
        }

        for (DrawElement element : elements) {
            if (!FrustumTest.isVisible(element.getVertexList())) {
                continue;
            }
            GLES20.glUniform4f(renderer.colorHandle,
                    (float) Color.red(fillColor) / 255,
                    (float) Color.green(fillColor) / 255,
                    (float) Color.blue(fillColor) / 255,
                    (float) Color.alpha(fillColor) / 255);
            GLES20.glEnableVertexAttribArray(renderer.positionHandle);

            // Alpha as a fraction between 0 and 1.
            GLES20.glUniform1f(renderer.alphaHandle, Color.alpha(fillColor) / 255f);

            // A non-zero VBO id means the vertex data lives in a GL buffer object, so the
            // attribute pointer takes offset 0 into it. Otherwise the client-side vertex buffer is
            // passed directly.
            if (element.getVboId() != 0) {
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, element.getTexId());
                GLES20.glClear(0);

                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, element.getVboId());
                GLES20.glVertexAttribPointer(renderer.positionHandle, 3, GLES20.GL_FLOAT,
                        false, 0, 0);

                GLES20.glDrawArrays(element.getType(), 0, element.getNumPolygons());

                // Unbinding means later glVertexAttribPointer calls that pass a client-side buffer
                // are not read as offsets into this buffer object.
                GLES20.glBindBuffer (GLES20.GL_ARRAY_BUFFER, 0);
            } else {
                GLES20.glVertexAttribPointer(renderer.positionHandle, 3, GLES20.GL_FLOAT,
                        false, 0, element.getVertexBuffer());

                GLES20.glDrawArrays(element.getType(), 0, element.getNumPolygons());
            }
        }

        if (hasBorder && outline != null) {
            outline.draw(renderer);
        }
    }

    public Bounds getBoundary() {
        return boundary;
    }
}
