/*
 * Holds one drawable piece of an overlay. That covers its raw x, y, z point array, the client-side
 * vertex and texture buffers built from it, a vertex list for the frustum test, and optional GL
 * buffer ids. The getters and setters only move data, and destroy releases both GL buffers and
 * drops every reference.
 */
package com.elritor.viewer.drawing;

import android.opengl.GLES20;

import com.elritor.viewer.geometry.GeoVector;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * One drawable piece of an overlay: its points (x, y, z triples) until they are uploaded, the
 * buffers drawn from, and the vertices kept for the frustum test.
 */
public class DrawElement {

    private float[] pointList;
    private final List<GeoVector> vertexList = new ArrayList<GeoVector>();
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureCoordinates;
    private int numPolygons;
    private final int type;
    private int vboId;
    private int texId;

    public DrawElement(float[] pointList, int type) {
        this.pointList = pointList;
        this.type = type;
    }

    public float[] getPointList() {
        return pointList;
    }

    public void setPointList(float[] pointList) {
        this.pointList = pointList;
    }

    public List<GeoVector> getVertexList() {
        return vertexList;
    }

    public FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    public void setVertexBuffer(FloatBuffer vertexBuffer) {
        this.vertexBuffer = vertexBuffer;
    }

    public FloatBuffer getTextureCoordinates() {
        return textureCoordinates;
    }

    public void setTextureCoordinates(FloatBuffer textureCoordinates) {
        this.textureCoordinates = textureCoordinates;
    }

    public int getNumPolygons() {
        return numPolygons;
    }

    public void setNumPolygons(int numPolygons) {
        this.numPolygons = numPolygons;
    }

    /**
     * The GL primitive the points form (GL_TRIANGLES for triangulated polygons).
     */
    public int getType() {
        return type;
    }

    /**
     * GL buffer holding the vertices, 0 when they are drawn from the client-side buffer.
     */
    public int getVboId() {
        return vboId;
    }

    /**
     * GL buffer holding the texture coordinates, 0 when there is none.
     */
    public int getTexId() {
        return texId;
    }

    /**
     * Frees the GL buffers and drops the data.
     */
    public void destroy() {
        if (vboId != 0 || texId != 0) {
            // Must run on the GL thread. Both ids are deleted in one call, and GL ignores a zero
            // name, so a single nonzero id is enough to enter this branch.
            GLES20.glDeleteBuffers(2, new int[]{vboId, texId}, 0);
            vboId = 0;
            texId = 0;
        }
        // References are dropped, and the final vertexList is cleared in place, so a destroyed
        // element draws nothing.
        pointList = null;
        vertexBuffer = null;
        textureCoordinates = null;
        vertexList.clear();
    }
}
