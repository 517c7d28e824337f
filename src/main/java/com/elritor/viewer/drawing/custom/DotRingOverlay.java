/*
 * Builds one filled circle around a projected centre as a triangle fan, with an optional outline
 * from PolygonOutlineLayer, and draws it with GLES20 using the renderer's handles. The ring
 * vertices are computed once in the constructor into coords, points and a direct float buffer.
 * draw only sets uniforms and the attribute, then issues the draw call.
 */
package com.elritor.viewer.drawing.custom;

import android.graphics.Color;
import android.opengl.GLES20;

import com.elritor.viewer.Course3DRenderer;
import com.elritor.viewer.geometry.GeoVector;
import com.elritor.viewer.geometry.GeometryUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public class DotRingOverlay extends BaseOverlay {

    private ArrayList<Float> coords = new ArrayList<>();
    public FloatBuffer ringBuffer;
    private PolygonOutlineLayer outline;

    private float borderSize;

    public DotRingOverlay(CustomOverlay.DotArrayBuilder dot, GeoVector position) {
        int id = dot.id;
        borderColor = dot.color;
        fillColor = dot.fillColor;
        width = dot.size;
        borderSize = dot.borderSize;

        buildRing(position);
    }

    /**
     * The radius is width / 20, so the default size 4 gives 0.2. Angles start at 0 and rise in
     * steps of toRadians(10) while they stay below 2π, so the starting vertex is not repeated at
     * the end. Subtracting the sine makes the ring run clockwise when latitude grows upward.
     */
    private void buildRing(GeoVector center) {
        westPoint = null;
        eastPoint = null;
        northPoint = null;
        southPoint = null;

        coords.clear();
        double deg = 0;
        do {
            float lon = (float) (center.longitude + Math.cos(deg) * width / 20);
            float lat = (float) (center.latitude - Math.sin(deg) * width / 20);
            coords.add(lon);
            coords.add(lat);
            coords.add(0f);

            points.add(new GeoVector(lon, lat, 0f));
            extendBounds(lon, lat);

            deg += GeometryUtils.toRadians(10);
        } while (deg < Math.PI * 2);

        // Four bytes per float, in native byte order, in a direct buffer that GL can read. The
        // position(0) call below makes GL start at the first coordinate.
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.size() * 4);
        bb.order(ByteOrder.nativeOrder());
        ringBuffer = bb.asFloatBuffer();
        for (float coord: coords) {
            ringBuffer.put(coord);
        }
        ringBuffer.position(0);

        // The outline reuses the ring points, and its extremes widen this ring's, so containers
        // account for the border's width.
        if (borderSize > 0) {
            outline = new PolygonOutlineLayer(borderColor, borderSize, true, points);
            extendBounds((float) outline.westPoint.longitude, (float) outline.westPoint.latitude);
            extendBounds((float) outline.eastPoint.longitude, (float) outline.eastPoint.latitude);
            extendBounds((float) outline.northPoint.longitude, (float) outline.northPoint.latitude);
            extendBounds((float) outline.southPoint.longitude, (float) outline.southPoint.latitude);
        }
    }


    public void release() {
        ringBuffer = null;
        points = null;
        if (outline != null) {
            outline.release();
        }
    }

    @Override
    public void draw(Course3DRenderer renderer) {
        GLES20.glUniform1f(renderer.textureFlagHandle, 0f);
        GLES20.glUniform4f(renderer.colorHandle,
                (float) Color.red(fillColor) / 255,
                (float) Color.green(fillColor) / 255,
                (float) Color.blue(fillColor) / 255,
                (float) Color.alpha(fillColor) / 255);
        GLES20.glUniform1f(renderer.alphaHandle, (float) Color.alpha(fillColor) / 255);
        GLES20.glVertexAttribPointer(renderer.positionHandle, 3, GLES20.GL_FLOAT, false, 0, ringBuffer);
        GLES20.glEnableVertexAttribArray(renderer.positionHandle);
        // The fan pivots on the first ring vertex and has no centre vertex; this still fills the
        // circle because the ring is convex.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, coords.size()/3);

        ringBuffer.clear();

        if (borderSize > 0) {
            outline.draw(renderer);
        }
    }

}
