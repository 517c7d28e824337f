/*
 * Builds a GPU-ready triangle mesh for one block of the elevation grid held by the ElevationHelper
 * singleton. The constructor clamps the block to the grid and projects each point through
 * Projection2 to x/y, which fixes the projection origin if none is set yet. It stores height as z,
 * derives normals and texture coordinates, and lists two triangles per grid cell. Everything ends
 * up in native-order direct buffers. render binds those buffers to the renderer's attribute
 * handles and draws them; after destroy the buffers are gone and render does nothing.
 */
package com.elritor.viewer.elevation;

import android.content.Context;
import android.opengl.GLES20;

import com.elritor.viewer.Course3DRenderer;
import com.elritor.viewer.drawing.Projection2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

/**
 * One block of the terrain grid (rows startRow..endRow-1, columns startCol..endCol-1 of
 * ElevationHelper's grid) as an indexed triangle mesh with normals and texture coordinates.
 */
public class ElevationTile {

    private final int[] startIndices;
    private final int[] endIndices;
    private FloatBuffer positions;
    private FloatBuffer normals;
    private FloatBuffer texCoords;
    private ShortBuffer indices;
    private int indexCount;

    /**
     * @param etc1Texture3D the compressed ground texture (bound by the mesh before drawing)
     * @param floor         half of the scaled height range, the base the terrain rises from
     * @param cellSize      the scaled height range
     */
    public ElevationTile(Course3DRenderer renderer, Integer etc1Texture3D, Context context, int startRow, int endRow,
                         int startCol, int endCol, float floor, float cellSize) {
        ElevationHelper helper = ElevationHelper.getInstance();
        ArrayList<ArrayList<Float>> grid = helper.getElevationArray();
        // Clamps the requested end to the grid: startRow 30, endRow 40 on a 35-row grid gives 5
        // rows.
        int rows = Math.min(endRow, grid.size()) - startRow;
        // The column count is taken from row 0, so every row is expected to be at least that long.
        int cols = Math.min(endCol, grid.get(0).size()) - startCol;
        // At least one full cell is needed to form triangles.
        if (rows < 2 || cols < 2) {
            throw new IllegalArgumentException("Elevation tile needs at least 2x2 grid points");
        }
        startIndices = new int[]{startRow, startCol};
        // These ends are exclusive and already clamped, so they may be smaller than the requested
        // endRow and endCol.
        endIndices = new int[]{startRow + rows, startCol + cols};

        double maxLatitude = helper.getMaxLatitude();
        double minLongitude = helper.getMinLongitude();
        float step = helper.getStep();
        float minElevation = helper.minElevation;

        float[] xyz = new float[rows * cols * 3];
        float[] uv = new float[rows * cols * 2];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                int row = startRow + r;
                int col = startCol + c;
                // Row-major vertex number within the tile, shared by the xyz, uv and normal
                // arrays.
                int v = r * cols + c;
                float x = (float) Projection2.longitudeToX(minLongitude + step * col);
                // Grid rows step south from the maximum latitude and columns step east from the
                // minimum longitude.
                float y = (float) Projection2.latitudeToY(maxLatitude - step * row);
                xyz[v * 3] = x;
                xyz[v * 3 + 1] = y;
                // Height above the grid minimum divided by 20: a point 140 above the minimum gets
                // z = 7.
                xyz[v * 3 + 2] = (grid.get(row).get(col) - minElevation) / 20;
                // The texture coordinates are the projected x/y themselves, so a repeating texture
                // tiles once per projected unit.
                uv[v * 2] = x;
                uv[v * 2 + 1] = y;
            }
        }

        float[] n = new float[xyz.length];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                // Central differences of the height give the surface normal (-dz/dx, -dz/dy, 1).
                int left = r * cols + Math.max(c - 1, 0);
                // At the tile border the clamped neighbour is the point itself, so the difference
                // becomes one-sided over a single spacing instead of two.
                int right = r * cols + Math.min(c + 1, cols - 1);
                int up = Math.max(r - 1, 0) * cols + c;
                int down = Math.min(r + 1, rows - 1) * cols + c;
                float dx = xyz[right * 3] - xyz[left * 3];
                // up is the row to the north, which has the larger y, so dy is positive, just as
                // dx is for east minus west.
                float dy = xyz[up * 3 + 1] - xyz[down * 3 + 1];
                // A zero spacing (a step of 0) would divide by zero, so that slope is taken as
                // flat.
                float dzdx = dx == 0 ? 0 : (xyz[right * 3 + 2] - xyz[left * 3 + 2]) / dx;
                float dzdy = dy == 0 ? 0 : (xyz[up * 3 + 2] - xyz[down * 3 + 2]) / dy;
                float length = (float) Math.sqrt(dzdx * dzdx + dzdy * dzdy + 1);
                int v = r * cols + c;
                n[v * 3] = -dzdx / length;
                n[v * 3 + 1] = -dzdy / length;
                n[v * 3 + 2] = 1 / length;
            }
        }

        // Six indices per cell: a 3x3-point tile has 4 cells and therefore 24 indices.
        short[] idx = new short[(rows - 1) * (cols - 1) * 6];
        int o = 0;
        for (int r = 0; r < rows - 1; r++) {
            for (int c = 0; c < cols - 1; c++) {
                // Both triangles share the diagonal from cur to cur + cols + 1, the point one row
                // down and one column right.
                int cur = c + r * cols;
                // The cast keeps only 16 bits; read as GL_UNSIGNED_SHORT, vertex numbers up to
                // 65535 come through intact.
                idx[o++] = (short) (cur + cols + 1);
                idx[o++] = (short) (cur + 1);
                idx[o++] = (short) cur;
                idx[o++] = (short) (cur + cols);
                idx[o++] = (short) (cur + cols + 1);
                idx[o++] = (short) cur;
            }
        }
        indexCount = idx.length;
        positions = floatBuffer(xyz);
        normals = floatBuffer(n);
        texCoords = floatBuffer(uv);
        // Two bytes per index in native byte order, as GL reads it.
        indices = ByteBuffer.allocateDirect(idx.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        indices.put(idx).position(0);
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewinds to the start so GL reads the buffer from its first value.
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * First grid row and column of the tile.
     */
    public int[] getStartIndices() {
        // The stored array itself is returned, not a copy.
        return startIndices;
    }

    /**
     * Grid row and column after the tile's last ones.
     */
    public int[] getEndIndices() {
        return endIndices;
    }

    /**
     * Draws the tile with the texture currently bound.
     */
    public void render(Course3DRenderer renderer, int renderMode) {
        // Set to null by destroy, so a destroyed tile draws nothing.
        if (positions == null) {
            return;
        }
        // The renderer's current matrix and handles are used, so its shader program must already
        // be in use.
        GLES20.glUniformMatrix4fv(renderer.mvpMatrixHandle, 1, false, renderer.mvpMatrix, 0);
        GLES20.glEnableVertexAttribArray(renderer.positionHandle);
        GLES20.glVertexAttribPointer(renderer.positionHandle, 3, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(renderer.normalHandle);
        GLES20.glVertexAttribPointer(renderer.normalHandle, 3, GLES20.GL_FLOAT, false, 0, normals);
        GLES20.glEnableVertexAttribArray(renderer.texCoordHandle);
        GLES20.glVertexAttribPointer(renderer.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        // A renderMode of 0, which is GL_POINTS's value, selects triangles; any other value goes
        // to GL as the primitive mode.
        GLES20.glDrawElements(renderMode == 0 ? GLES20.GL_TRIANGLES : renderMode, indexCount, GLES20.GL_UNSIGNED_SHORT, indices);
        GLES20.glDisableVertexAttribArray(renderer.normalHandle);
        GLES20.glDisableVertexAttribArray(renderer.texCoordHandle);
    }

    public void destroy() {
        positions = null;
        normals = null;
        texCoords = null;
        indices = null;
    }
}
