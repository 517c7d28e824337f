/*
 * Builds and draws a terrain surface from the elevation grid held by ElevationHelper, with a flat
 * textured triangle fan as the 2D view. Each grid sample becomes a projected x/y vertex whose
 * height is its elevation above the minimum divided by 20. The second constructor splits one strip
 * of rows into an 8x8 grid of ElevationTile objects and groups them into four two-level
 * ElevationPatch trees that render draws. If building the tiles throws, it keeps the whole strip
 * in GPU buffer objects for drawIndexed instead. The first constructor fills only client-side
 * buffers and creates no buffer objects or patches, and every GLES20 call needs the current GL
 * context.
 */
package com.elritor.viewer.drawing;

import android.content.Context;
import android.opengl.ETC1Util;
import android.opengl.GLES20;

import com.elritor.viewer.Course3DRenderer;
import com.elritor.viewer.Course3DRendererBase;
import com.elritor.viewer.elevation.ElevationHelper;
import com.elritor.viewer.elevation.ElevationPatch;
import com.elritor.viewer.elevation.ElevationTile;
import com.elritor.viewer.geometry.GeoVector;
import com.elritor.viewer.geometry.GeometryUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one strip of terrain: either a list of patch trees or one set of vertex, normal,
 * texture-coordinate and index buffers, plus the 2D and 3D textures shared by both draw paths.
 */
public class ElevationMesh extends DrawableBase {
    /**
     * One-element arrays because glGenBuffers and glDeleteBuffers write and read ids through an
     * int array; 0 means no buffer object is held, which destroy relies on.
     */
    private int[] normalBufferIds = new int[1];
    private int[] vertexBufferIds = new int[1];
    private int[] texCoordBufferIds = new int[1];
    private int[] indexBufferIds = new int[1];
    /**
     * Direct native-order float buffers handed to glBufferData; they are filled once in a
     * constructor and not changed afterwards.
     */
    private FloatBuffer vertexData;
    private FloatBuffer normalData;
    private FloatBuffer texCoordData;
    private ShortBuffer indexData;
    /**
     * Counts floats, not vertices: three per vertex, so vertexCount / 3 is the number of grid
     * points.
     */
    private int vertexCount;
    /**
     * -1 means no texture has been loaded yet, which makes bindTexture and draw call loadTexture.
     */
    public int texture3DId = -1;
    private int texture2DId = -1;
    private Context context;

    /**
     * Filled and then set to null by the first constructor, so after construction this public list
     * is null.
     */
    public List<Float> vertices = new ArrayList<Float>();
    /**
     * Triangle-list indices, six per grid cell; drawIndexed uses their count as the element count.
     */
    private short[] indices;

    /**
     * Resource ids for the non-ETC1 repeating textures, used when no ETC1 texture is given or ETC1
     * is unsupported.
     */
    private int texture2DRes, texture3DRes;

    /**
     * Nullable: the ETC1 path is taken only when both of these are set.
     */
    private Integer etc1Texture3D;
    private Integer etc1Texture2D;

    private boolean hasEtc1Textures() {
        return etc1Texture3D != null && etc1Texture2D != null;
    }

    /**
     * Draws the single combined mesh from the buffer objects made in the second constructor's
     * fallback path, so it needs those buffers and indices to exist.
     */
    private void drawIndexed(Course3DRenderer renderer) {
        // Pass in the combined matrix.
        GLES20.glUniformMatrix4fv(renderer.mvpMatrixHandle, 1, false, renderer.mvpMatrix, 0);

        // Bind Vertex Buffer
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferIds[0]);

        // Pass in the position information
        GLES20.glEnableVertexAttribArray(renderer.positionHandle);
        // glVertexAttribPointer records the buffer bound to GL_ARRAY_BUFFER at this moment, so
        // unbinding afterwards keeps the attribute pointed at the vertex buffer.
        GLES20.glVertexAttribPointer(renderer.positionHandle, 3, GLES20.GL_FLOAT, false, 0, 0);

        // Offset 0 with stride 0 means tightly packed x, y, z floats from the start of the bound
        // buffer.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        // Bind Normal Buffer
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, normalBufferIds[0]);

        // Pass in the normal information
        GLES20.glEnableVertexAttribArray(renderer.normalHandle);
        GLES20.glVertexAttribPointer(renderer.normalHandle, 3, GLES20.GL_FLOAT, false, 0, 0);

        // Bind Texture coordinate Buffer
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texCoordBufferIds[0]);

        // Pass in the texture coordinate information
        GLES20.glEnableVertexAttribArray(renderer.texCoordHandle);
        // Texture coordinates are two floats per vertex, matching the x and y pairs stored during
        // construction.
        GLES20.glVertexAttribPointer(renderer.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, 0);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        // Bind Index Buffer
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferIds[0]);

        // Draw some faces
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.length, GLES20.GL_UNSIGNED_SHORT, 0);

        // Clean up
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        // The index buffer must stay bound through glDrawElements, because the last argument is an
        // offset into it; only then is it released.
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    /**
     * Chooses each texture on its own: ETC1 when the device supports it and that ETC1 id is
     * non-null, otherwise the repeating resource texture. Both ids are replaced on every call.
     */
    private void loadTexture() {
        // Prefer ETC1 textures when supported, otherwise fall back to the resource textures

        texture3DId = ETC1Util.isETC1Supported() && etc1Texture3D != null
            ? TextureCache.loadEtc1Texture(context, etc1Texture3D)
            : TextureCache.loadRepeatingTexture(context, texture3DRes);
        // The 2D texture is used whenever the renderer is in NavigationMode2D; the 3D texture
        // covers every other mode.
        texture2DId = ETC1Util.isETC1Supported() && etc1Texture2D != null
            ? TextureCache.loadEtc1Texture(context, etc1Texture2D)
            : TextureCache.loadRepeatingTexture(context, texture2DRes);
    }

    /**
     * Reloads the textures when none is loaded or TextureCache no longer reports a texture for the
     * key and id pair, then binds the one for the current navigation mode.
     */
    public void bindTexture(Course3DRenderer renderer) {
        if (hasEtc1Textures()) {
            // The ETC1 ids are the cache keys here, so a texture that was evicted or replaced in
            // TextureCache gets reloaded on the next call.
            if (texture2DId == -1 || texture3DId == -1 || !(TextureCache.hasTextureFor(etc1Texture2D, texture2DId) && TextureCache.hasTextureFor(etc1Texture3D, texture3DId))) {
                loadTexture();
            }
        }
        else {
            // In the resource path the resource ids are the cache keys instead.
            if (texture2DRes == -1 || texture3DRes == -1 || !(TextureCache.hasTextureFor(texture2DRes, texture2DId) && TextureCache.hasTextureFor(texture3DRes, texture3DId))) {
                loadTexture();
            }
        }

        // Bind the texture for the current navigation mode
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.getNavigationMode() == Course3DRendererBase.NavigationMode.NavigationMode2D ? texture2DId : texture3DId);
    }

    /**
     * Releases the child patches first, then each buffer object still held. Each id is reset to 0,
     * so a second call deletes nothing twice.
     */
    public void destroy() {
        for (ElevationPatch patch : patches) {
            patch.destroy();
        }
        // A buffer id is non-zero only after the fallback path of the second constructor ran
        // glGenBuffers.
        if (normalBufferIds[0] != 0) {
            GLES20.glDeleteBuffers(1, normalBufferIds, 0);
            normalBufferIds[0] = 0;
        }

        if (vertexBufferIds[0] != 0) {
            GLES20.glDeleteBuffers(1, vertexBufferIds, 0);
            vertexBufferIds[0] = 0;
        }

        if (texCoordBufferIds[0] != 0) {
            GLES20.glDeleteBuffers(1, texCoordBufferIds, 0);
            texCoordBufferIds[0] = 0;
        }

        if (indexBufferIds[0] != 0) {
            GLES20.glDeleteBuffers(1, indexBufferIds, 0);
            indexBufferIds[0] = 0;
        }
    }

    /**
     * Draws only the flat 2D surface. It makes sure the textures are loaded, then draws the
     * renderer's flat fan if both flat buffers exist.
     */
    public void draw(Course3DRenderer renderer) {
        if (hasEtc1Textures()) {
            if (texture2DId == -1 || texture3DId == -1 || !(TextureCache.hasTextureFor(etc1Texture2D, texture2DId) && TextureCache.hasTextureFor(etc1Texture3D, texture3DId))) {
                loadTexture();
            }
        }
        else {
            if (texture2DRes == -1 || texture3DRes == -1 || !(TextureCache.hasTextureFor(texture2DRes, texture2DId) && TextureCache.hasTextureFor(texture3DRes, texture3DId))) {
                loadTexture();
            }
        }

        // The positions are rewound because drawObjectWithArrays reads from each buffer's current
        // position.
        if (renderer.flatVertexBuffer != null && renderer.flatTextureBuffer != null) {
            renderer.flatVertexBuffer.position(0);
            renderer.flatTextureBuffer.position(0);
            // The vertex count is the flat buffer's float count divided by 3; for example 12
            // floats give a 4-vertex fan.
            drawObjectWithArrays(renderer, GLES20.GL_TRIANGLE_FAN, renderer.getNavigationMode() == Course3DRendererBase.NavigationMode.NavigationMode2D ? texture2DId : texture3DId, renderer.flatVertexBuffer, renderer.flatTextureBuffer, renderer.getFlatVertexBufferSize() / 3, 1.0f);
        }
    }

    public int getTexture3DId() {
        return texture3DId;
    }

    /**
     * Picks the 3D terrain only when elevation is on and the mode is not 2D; everything else falls
     * back to the flat fan.
     */
    public void render(Course3DRenderer renderer, int renderMode) {
        // patchesEnabled is true unless the second constructor hit its catch path. In that case
        // the single indexed mesh is drawn instead.
        if (renderer.elevationEnabled && renderer.getNavigationMode() != Course3DRendererBase.NavigationMode.NavigationMode2D) {
            // 3D

            if (patchesEnabled) {
                // Each top-level patch covers a 4x4 block of tiles and draws its own children.
                for (ElevationPatch p : patches
                ) {
                    p.render(renderer, renderMode);
                }
            }
            else {
                drawIndexed(renderer);
            }
        }
        else {
            // Unlike draw, this path does not check the flat buffers for null before using them.
            drawObjectWithArrays(renderer, GLES20.GL_TRIANGLE_FAN, renderer.getNavigationMode() == Course3DRendererBase.NavigationMode.NavigationMode2D ? texture2DId : texture3DId, renderer.flatVertexBuffer, renderer.flatTextureBuffer, renderer.getFlatVertexBufferSize() / 3, 1.0f);
        }

    }

    /**
     * Builds the whole elevation grid as client-side data: positions, two-float texture
     * coordinates and indices. It makes no GL buffer objects.
     */
    public ElevationMesh(Course3DRenderer renderer, int texture3DRes, int texture2DRes, Integer etc1Texture3D, Integer etc1Texture2D, Context context) {
        this.context = context;
        this.texture3DRes = texture3DRes;
        this.texture2DRes = texture2DRes;
        this.etc1Texture3D = etc1Texture3D;
        this.etc1Texture2D = etc1Texture2D;

        List<Float> normals = new ArrayList<Float>();

        // When elevation is off the lists stay empty, so vertexCount is 0 and no index array is
        // built.
        if (renderer.elevationEnabled) {
            vertices.clear();
            for (int i = 0; i < ElevationHelper.getInstance().getElevationArray().size(); i++) {
                for (int j = 0; j < ElevationHelper.getInstance().getElevationArray().get(i).size(); j++) {
                    // Row i steps south from the maximum latitude and column j steps east from the
                    // minimum longitude, both by getStep. Height is scaled: an elevation of 140
                    // with a minimum of 100 gives z = 2.
                    float y = (float) Projection2.latitudeToY(ElevationHelper.getInstance().getMaxLatitude().doubleValue() - ElevationHelper.getInstance().getStep().floatValue() * i),
                            x = (float) Projection2.longitudeToX(ElevationHelper.getInstance().getMinLongitude().doubleValue() + ElevationHelper.getInstance().getStep().floatValue() * j),
                            z = (ElevationHelper.getInstance().getElevationArray().get(i).get(j) - ElevationHelper.getInstance().minElevation) / 20;
                    vertices.add(x);
                    vertices.add(y);
                    vertices.add(z);

                    // The list is named normals, but it holds each vertex's x and y and ends up in
                    // texCoordData.
                    normals.add(x);
                    normals.add(y);
                }
            }
        }

        // Load the textures
        loadTexture();

        // Counts floats, so a 3x4 grid gives 36.
        int bufferSize = vertices.size();

        // Number of floats in the vertex data
        vertexCount = bufferSize;

        if (renderer.elevationEnabled) {
            // Generate index array
            int rowSize = ElevationHelper.getInstance().getElevationArray().size();
            // Row 0's length is used for every row, so the grid is assumed to be rectangular.
            int colSize = ElevationHelper.getInstance().getElevationArray().get(0).size();

            int w = colSize - 2;
            int h = rowSize - 2;
            // Sized for two triangles per cell. A 3-row, 4-column grid has 2x3 cells and 36
            // indices.
            indices = new short[(colSize - 1) * 6 * (rowSize - 1)];

            int offset = 0;

            // The loops run over cells, i from 0 to rows-2 and j from 0 to cols-2, with cur being
            // the cell's top-left vertex.
            for (int i = 0; i <= h; i++) {
                for (int j = 0; j <= w; j++) {
                    int cur;

                    cur = j + i * colSize;

                    // With colSize 4 and cur 0 the two triangles are (5, 1, 0) and (4, 5, 0),
                    // splitting the cell along the diagonal from 0 to 5 with the same winding.
                    indices[offset++] = (short) (cur + colSize + 1);
                    indices[offset++] = (short) (cur + 1);
                    indices[offset++] = (short) (cur);
                    indices[offset++] = (short) (cur + colSize);
                    indices[offset++] = (short) (cur + colSize + 1);
                    indices[offset++] = (short) (cur);

                }
            }

            // A heap ShortBuffer that holds the indices from position 0; the position is reset so
            // a reader starts at the first index.
            indexData = ShortBuffer.allocate(indices.length * 2).put(indices);
            indexData.position(0);
        }

        // Four bytes per float; native byte order is required for GL to read the floats correctly.
        ByteBuffer buffer = ByteBuffer.allocateDirect(vertexCount * 4);

        buffer.order(ByteOrder.nativeOrder());

        vertexData = buffer.asFloatBuffer();

        for (Float f : vertices) {
            vertexData.put(f);
        }

        buffer = ByteBuffer.allocateDirect(normals.size() * 4);

        buffer.order(ByteOrder.nativeOrder());

        // The texture coordinates come from the x and y pairs collected above.
        texCoordData = buffer.asFloatBuffer();

        for (Float f : normals) {
            texCoordData.put(f);
        }

        texCoordData.position(0);

        // Drops the temporary list; the data now lives only in vertexData.
        vertices = null;
    }

    /**
     * Eight rows by eight columns of tiles, indexed row * 8 + column. It is set to null after the
     * patches are built.
     */
    private ElevationTile[] tiles = new ElevationTile[64];

    /**
     * The vertical range of the terrain in scaled units, set by the second constructor and halved
     * into the last element of each patch box.
     */
    float cellSize = 0.0f;

    /**
     * Holds up to four 2x2-tile patches while one top-level patch is being assembled.
     */
    private ArrayList<ElevationPatch> tempPatches = new ArrayList<ElevationPatch>();
    private ArrayList<ElevationPatch> patches = new ArrayList<ElevationPatch>();

    /**
     * Turns a tile index range into a box: the centre longitude and latitude, the half-width in
     * longitude, the half-height in latitude, and half of cellSize. max is treated as one past the
     * last grid index.
     */
    private float[] computeQuadBounds(int[] min, int[] max) {
        // The centre is the midpoint of the first corner (min) and the opposite corner (max - 1)
        // in getGridVertices.
        GeoVector avg1 = GeometryUtils.scale(GeometryUtils.add(ElevationHelper.getInstance().getGridVertices().get(max[0] - 1).get(max[1] - 1), ElevationHelper.getInstance().getGridVertices().get(min[0]).get(min[1])), 0.5);
        // lx is the latitude span down the first column and ly the longitude span along the first
        // row. If rows 0 to 9 run from latitude 5.0 to 4.1, lx is 0.9 and the box stores 0.45.
        float lx = Math.abs((float) (ElevationHelper.getInstance().getGridVertices().get(max[0] - 1).get(min[1])).latitude - (float) (ElevationHelper.getInstance().getGridVertices().get(min[0])
            .get(min[1])).latitude), ly = Math.abs((float) (ElevationHelper.getInstance().getGridVertices().get(min[0]).get(max[1] - 1)).longitude - (float) (ElevationHelper.getInstance()
            .getGridVertices().get(min[0]).get(min[1])).longitude);
        // Longitude comes before latitude here, the reverse of the order lx and ly are computed
        // in.
        return new float[]{(float) avg1.longitude, (float) avg1.latitude, ly / 2, lx / 2, cellSize / 2};
    }

    /**
     * Set to false only when building the tiles fails, which switches render to drawIndexed.
     */
    private boolean patchesEnabled = true;

    /**
     * Set only on the fallback path; on the patch path it stays 0.
     */
    public int baseVertexIndex;

    /**
     * Builds one horizontal strip of the grid starting at startRow. It first tries an 8x8 tile and
     * patch hierarchy and returns at once on success. If that throws, it builds one vertex,
     * normal, texture-coordinate and index buffer set for the strip instead.
     */
    public ElevationMesh(Course3DRenderer renderer, int texture3DRes, int texture2DRes, Integer etc1Texture3D, Integer etc1Texture2D, Context context, int startRow, int endRow, int subtileRow, int row, int rowCount, boolean fs, int allVerticesHead) {
        this.context = context;
        this.texture3DRes = texture3DRes;
        this.texture2DRes = texture2DRes;
        this.etc1Texture3D = etc1Texture3D;
        this.etc1Texture2D = etc1Texture2D;

        // Normally subtileRow + 1 rows are loaded; with fs set, rowCount is used instead when it
        // is larger.
        int rowsToLoad = subtileRow + 1;
        if (fs && rowCount > rowsToLoad) {
            rowsToLoad = rowCount;
        }

        List<Float> vertices = new ArrayList<Float>();
        List<Float> verticesXY = new ArrayList<Float>();
        List<Float> texCoords = new ArrayList<Float>();
        // Columns per tile
        int tileSize = ElevationHelper.getInstance().getElevationArray().get(0).size() / 8;
        // Row after the last row of this strip
        int last = startRow + rowsToLoad;

        // Rows per tile
        int end = ((last > endRow ? endRow : last) - startRow) / 8;
        // Full row width. The eighth tile column extends to it, so columns left over from dividing
        // by 8 go there.
        int rowLength = ElevationHelper.getInstance().getElevationArray().get(0).size();
        if (renderer.elevationEnabled) {
            vertices.clear();
            verticesXY.clear();

            // The strip never runs past endRow. For example, startRow 0, rowsToLoad 100 and endRow
            // 80 give lastRow 80, and end = 80 / 8 = 10 rows per tile.
            int lastRow = last > endRow ? endRow : last;

            // floor is half the scaled elevation range. With a maximum of 300 and a minimum of
            // 100, cellSize is 10 and floor is 5.
            float floor = ((ElevationHelper.getInstance().maxElevation - ElevationHelper.getInstance().minElevation) / 20) / 2.0f;

            cellSize = Math.abs(((float) ElevationHelper.getInstance().maxElevation - (float) ElevationHelper.getInstance().minElevation) / 20);

            // Load the textures
            loadTexture();

            // Any Exception or OutOfMemoryError from here on discards the partial hierarchy and
            // switches to the single-buffer path below.
            try {
                int t0 = startRow + end;
                int t1 = startRow + end * 2;
                int t2 = startRow + end * 3;
                int t3 = startRow + end * 4;
                int t4 = startRow + end * 5;
                int t5 = startRow + end * 6;
                int t6 = startRow + end * 7;

                // Row 1
                tiles[0] = new ElevationTile(renderer, etc1Texture3D, context, startRow, t0, 0, tileSize, floor, cellSize);
                // Each tile after the first starts one column before the previous tile's end, so
                // neighbouring tiles share their boundary column. With tileSize 10 the ranges
                // begin at 0, 9, 19 and so on.
                tiles[1] = new ElevationTile(renderer, etc1Texture3D, context, startRow, t0, tileSize - 1, tileSize * 2, floor, cellSize);
                tiles[2] = new ElevationTile(renderer, etc1Texture3D, context, startRow, t0, tileSize * 2 - 1, tileSize * 3, floor, cellSize);
                tiles[3] = new ElevationTile(renderer, etc1Texture3D, context, startRow, t0, tileSize * 3 - 1, tileSize * 4, floor, cellSize);
                tiles[4] = new ElevationTile(renderer, etc1Texture3D, context, startRow, t0, tileSize * 4 - 1, tileSize * 5, floor, cellSize);
                tiles[5] = new ElevationTile(renderer, etc1Texture3D, context, startRow, t0, tileSize * 5 - 1, tileSize * 6, floor, cellSize);
                tiles[6] = new ElevationTile(renderer, etc1Texture3D, context, startRow, t0, tileSize * 6 - 1, tileSize * 7, floor, cellSize);
                // The last tile in each row runs to rowLength. With 85 columns and tileSize 10 it
                // starts at column 69.
                tiles[7] = new ElevationTile(renderer, etc1Texture3D, context, startRow, t0, tileSize * 7 - 1, rowLength, floor, cellSize);

                // Row 2
                tiles[8] = new ElevationTile(renderer, etc1Texture3D, context, t0 - 1, t1, 0, tileSize, floor, cellSize);
                // Tile rows after the first start one row early (t0 - 1), sharing the boundary row
                // with the tiles above in the same way.
                tiles[9] = new ElevationTile(renderer, etc1Texture3D, context, t0 - 1, t1, tileSize - 1, tileSize * 2, floor, cellSize);
                tiles[10] = new ElevationTile(renderer, etc1Texture3D, context, t0 - 1, t1, tileSize * 2 - 1, tileSize * 3, floor, cellSize);
                tiles[11] = new ElevationTile(renderer, etc1Texture3D, context, t0 - 1, t1, tileSize * 3 - 1, tileSize * 4, floor, cellSize);
                tiles[12] = new ElevationTile(renderer, etc1Texture3D, context, t0 - 1, t1, tileSize * 4 - 1, tileSize * 5, floor, cellSize);
                tiles[13] = new ElevationTile(renderer, etc1Texture3D, context, t0 - 1, t1, tileSize * 5 - 1, tileSize * 6, floor, cellSize);
                tiles[14] = new ElevationTile(renderer, etc1Texture3D, context, t0 - 1, t1, tileSize * 6 - 1, tileSize * 7, floor, cellSize);
                tiles[15] = new ElevationTile(renderer, etc1Texture3D, context, t0 - 1, t1, tileSize * 7 - 1, rowLength, floor, cellSize);

                // Row 3
                tiles[16] = new ElevationTile(renderer, etc1Texture3D, context, t1 - 1, t2, 0, tileSize, floor, cellSize);
                tiles[17] = new ElevationTile(renderer, etc1Texture3D, context, t1 - 1, t2, tileSize - 1, tileSize * 2, floor, cellSize);
                tiles[18] = new ElevationTile(renderer, etc1Texture3D, context, t1 - 1, t2, tileSize * 2 - 1, tileSize * 3, floor, cellSize);
                tiles[19] = new ElevationTile(renderer, etc1Texture3D, context, t1 - 1, t2, tileSize * 3 - 1, tileSize * 4, floor, cellSize);
                tiles[20] = new ElevationTile(renderer, etc1Texture3D, context, t1 - 1, t2, tileSize * 4 - 1, tileSize * 5, floor, cellSize);
                tiles[21] = new ElevationTile(renderer, etc1Texture3D, context, t1 - 1, t2, tileSize * 5 - 1, tileSize * 6, floor, cellSize);
                tiles[22] = new ElevationTile(renderer, etc1Texture3D, context, t1 - 1, t2, tileSize * 6 - 1, tileSize * 7, floor, cellSize);
                tiles[23] = new ElevationTile(renderer, etc1Texture3D, context, t1 - 1, t2, tileSize * 7 - 1, rowLength, floor, cellSize);

                // Row 4
                tiles[24] = new ElevationTile(renderer, etc1Texture3D, context, t2 - 1, t3, 0, tileSize, floor, cellSize);
                tiles[25] = new ElevationTile(renderer, etc1Texture3D, context, t2 - 1, t3, tileSize - 1, tileSize * 2, floor, cellSize);
                tiles[26] = new ElevationTile(renderer, etc1Texture3D, context, t2 - 1, t3, tileSize * 2 - 1, tileSize * 3, floor, cellSize);
                tiles[27] = new ElevationTile(renderer, etc1Texture3D, context, t2 - 1, t3, tileSize * 3 - 1, tileSize * 4, floor, cellSize);
                tiles[28] = new ElevationTile(renderer, etc1Texture3D, context, t2 - 1, t3, tileSize * 4 - 1, tileSize * 5, floor, cellSize);
                tiles[29] = new ElevationTile(renderer, etc1Texture3D, context, t2 - 1, t3, tileSize * 5 - 1, tileSize * 6, floor, cellSize);
                tiles[30] = new ElevationTile(renderer, etc1Texture3D, context, t2 - 1, t3, tileSize * 6 - 1, tileSize * 7, floor, cellSize);
                tiles[31] = new ElevationTile(renderer, etc1Texture3D, context, t2 - 1, t3, tileSize * 7 - 1, rowLength, floor, cellSize);

                // Row 5
                tiles[32] = new ElevationTile(renderer, etc1Texture3D, context, t3 - 1, t4, 0, tileSize, floor, cellSize);
                tiles[33] = new ElevationTile(renderer, etc1Texture3D, context, t3 - 1, t4, tileSize - 1, tileSize * 2, floor, cellSize);
                tiles[34] = new ElevationTile(renderer, etc1Texture3D, context, t3 - 1, t4, tileSize * 2 - 1, tileSize * 3, floor, cellSize);
                tiles[35] = new ElevationTile(renderer, etc1Texture3D, context, t3 - 1, t4, tileSize * 3 - 1, tileSize * 4, floor, cellSize);
                tiles[36] = new ElevationTile(renderer, etc1Texture3D, context, t3 - 1, t4, tileSize * 4 - 1, tileSize * 5, floor, cellSize);
                tiles[37] = new ElevationTile(renderer, etc1Texture3D, context, t3 - 1, t4, tileSize * 5 - 1, tileSize * 6, floor, cellSize);
                tiles[38] = new ElevationTile(renderer, etc1Texture3D, context, t3 - 1, t4, tileSize * 6 - 1, tileSize * 7, floor, cellSize);
                tiles[39] = new ElevationTile(renderer, etc1Texture3D, context, t3 - 1, t4, tileSize * 7 - 1, rowLength, floor, cellSize);

                // Row 6
                tiles[40] = new ElevationTile(renderer, etc1Texture3D, context, t4 - 1, t5, 0, tileSize, floor, cellSize);
                tiles[41] = new ElevationTile(renderer, etc1Texture3D, context, t4 - 1, t5, tileSize - 1, tileSize * 2, floor, cellSize);
                tiles[42] = new ElevationTile(renderer, etc1Texture3D, context, t4 - 1, t5, tileSize * 2 - 1, tileSize * 3, floor, cellSize);
                tiles[43] = new ElevationTile(renderer, etc1Texture3D, context, t4 - 1, t5, tileSize * 3 - 1, tileSize * 4, floor, cellSize);
                tiles[44] = new ElevationTile(renderer, etc1Texture3D, context, t4 - 1, t5, tileSize * 4 - 1, tileSize * 5, floor, cellSize);
                tiles[45] = new ElevationTile(renderer, etc1Texture3D, context, t4 - 1, t5, tileSize * 5 - 1, tileSize * 6, floor, cellSize);
                tiles[46] = new ElevationTile(renderer, etc1Texture3D, context, t4 - 1, t5, tileSize * 6 - 1, tileSize * 7, floor, cellSize);
                tiles[47] = new ElevationTile(renderer, etc1Texture3D, context, t4 - 1, t5, tileSize * 7 - 1, rowLength, floor, cellSize);

                // Row 7
                tiles[48] = new ElevationTile(renderer, etc1Texture3D, context, t5 - 1, t6, 0, tileSize, floor, cellSize);
                tiles[49] = new ElevationTile(renderer, etc1Texture3D, context, t5 - 1, t6, tileSize - 1, tileSize * 2, floor, cellSize);
                tiles[50] = new ElevationTile(renderer, etc1Texture3D, context, t5 - 1, t6, tileSize * 2 - 1, tileSize * 3, floor, cellSize);
                tiles[51] = new ElevationTile(renderer, etc1Texture3D, context, t5 - 1, t6, tileSize * 3 - 1, tileSize * 4, floor, cellSize);
                tiles[52] = new ElevationTile(renderer, etc1Texture3D, context, t5 - 1, t6, tileSize * 4 - 1, tileSize * 5, floor, cellSize);
                tiles[53] = new ElevationTile(renderer, etc1Texture3D, context, t5 - 1, t6, tileSize * 5 - 1, tileSize * 6, floor, cellSize);
                tiles[54] = new ElevationTile(renderer, etc1Texture3D, context, t5 - 1, t6, tileSize * 6 - 1, tileSize * 7, floor, cellSize);
                tiles[55] = new ElevationTile(renderer, etc1Texture3D, context, t5 - 1, t6, tileSize * 7 - 1, rowLength, floor, cellSize);

                // Row 8
                tiles[56] = new ElevationTile(renderer, etc1Texture3D, context, t6 - 1, lastRow, 0, tileSize, floor, cellSize);
                // The last tile row ends at lastRow and takes the rows left over when the strip
                // height is divided by 8.
                tiles[57] = new ElevationTile(renderer, etc1Texture3D, context, t6 - 1, lastRow, tileSize - 1, tileSize * 2, floor, cellSize);
                tiles[58] = new ElevationTile(renderer, etc1Texture3D, context, t6 - 1, lastRow, tileSize * 2 - 1, tileSize * 3, floor, cellSize);
                tiles[59] = new ElevationTile(renderer, etc1Texture3D, context, t6 - 1, lastRow, tileSize * 3 - 1, tileSize * 4, floor, cellSize);
                tiles[60] = new ElevationTile(renderer, etc1Texture3D, context, t6 - 1, lastRow, tileSize * 4 - 1, tileSize * 5, floor, cellSize);
                tiles[61] = new ElevationTile(renderer, etc1Texture3D, context, t6 - 1, lastRow, tileSize * 5 - 1, tileSize * 6, floor, cellSize);
                tiles[62] = new ElevationTile(renderer, etc1Texture3D, context, t6 - 1, lastRow, tileSize * 6 - 1, tileSize * 7, floor, cellSize);
                // Every tile is built with the 3D ETC1 key only; etc1Texture2D is not passed to
                // the tiles.
                tiles[63] = new ElevationTile(renderer, etc1Texture3D, context, t6 - 1, lastRow, tileSize * 7 - 1, rowLength, floor, cellSize);

                // Fresh lists replace any earlier ones, so the patch set reflects only this strip.
                patches = new ArrayList<ElevationPatch>();
                tempPatches = new ArrayList<ElevationPatch>();
                // First 2 rows
                {
                    float[] box;
                    // Each inner patch spans a 2x2 block: tiles r*8+c, r*8+c+1 and the two tiles
                    // below them, bounded from the first tile's start to the fourth tile's end.
                    box = computeQuadBounds(tiles[0].getStartIndices(), tiles[9].getEndIndices());
                    // Row-of-tiles 0 and 1, columns 0 and 1.
                    tempPatches.add(new ElevationPatch(box, floor, new ElevationTile[]{tiles[0], tiles[1], tiles[8], tiles[9]}));

                    box = computeQuadBounds(tiles[2].getStartIndices(), tiles[11].getEndIndices());
                    tempPatches.add(new ElevationPatch(box, floor, new ElevationTile[]{tiles[2], tiles[3], tiles[10], tiles[11]}));

                    box = computeQuadBounds(tiles[16].getStartIndices(), tiles[25].getEndIndices());
                    tempPatches.add(new ElevationPatch(box, floor, new ElevationTile[]{tiles[16], tiles[17], tiles[24], tiles[25]}));

                    box = computeQuadBounds(tiles[18].getStartIndices(), tiles[27].getEndIndices());
                    tempPatches.add(new ElevationPatch(box, floor, new ElevationTile[]{tiles[18], tiles[19], tiles[26], tiles[27]}));

                    box = computeQuadBounds(tiles[0].getStartIndices(), tiles[27].getEndIndices());
                    // The copied list lets tempPatches be cleared afterwards without emptying this
                    // parent's children. The parent's box spans tiles 0 to 27, a 4x4 block.
                    patches.add(new ElevationPatch(box, floor, new ArrayList<ElevationPatch>(tempPatches)));

                    // Clearing the old list is harmless because the parent holds its own copy; a
                    // new list is then started for the next block.
                    tempPatches.clear();
                    tempPatches = new ArrayList<ElevationPatch>();

                    box = computeQuadBounds(tiles[4].getStartIndices(), tiles[13].getEndIndices());
                    tempPatches.add(new ElevationPatch(box, floor, new ElevationTile[]{tiles[4], tiles[5], tiles[12], tiles[13]}));

                    box = computeQuadBounds(tiles[6].getStartIndices(), tiles[15].getEndIndices());
                    tempPatches.add(new ElevationPatch(box, floor, new ElevationTile[]{tiles[6], tiles[7], tiles[14], tiles[15]}));

                    box = computeQuadBounds(tiles[20].getStartIndices(), tiles[29].getEndIndices());
                    tempPatches.add(new ElevationPatch(box, floor, new ElevationTile[]{tiles[20], tiles[21], tiles[28], tiles[29]}));

                    box = computeQuadBounds(tiles[22].getStartIndices(), tiles[31].getEndIndices());
                    tempPatches.add(new ElevationPatch(box, floor, new ElevationTile[]{tiles[22], tiles[23], tiles[30], tiles[31]}));

                    box = computeQuadBounds(tiles[4].getStartIndices(), tiles[31].getEndIndices());
                    patches.add(new ElevationPatch(box, floor, new ArrayList<ElevationPatch>(tempPatches)));

                    tempPatches.clear();
                    tempPatches = new ArrayList<ElevationPatch>();
                }

                // 3rd and 4th row
                {
                    float[] box;
                    box = computeQuadBounds(tiles[32].getStartIndices(), tiles[41].getEndIndices());
                    tempPatches.add(new ElevationPatch(box, floor, new ElevationTile[]{tiles[32], tiles[33], tiles[40], tiles[41]}));

                    box = computeQuadBounds(tiles[34].getStartIndices(), tiles[43].getEndIndices());
                    tempPatches.add(new ElevationPatch(box, floor, new ElevationTile[]{tiles[34], tiles[35], tiles[42], tiles[43]}));

                    box = computeQuadBounds(tiles[48].getStartIndices(), tiles[57].getEndIndices());
                    tempPatches.add(new ElevationPatch(box, floor, new ElevationTile[]{tiles[48], tiles[49], tiles[56], tiles[57]}));

                    box = computeQuadBounds(tiles[50].getStartIndices(), tiles[59].getEndIndices());
                    tempPatches.add(new ElevationPatch(box, floor, new ElevationTile[]{tiles[50], tiles[51], tiles[58], tiles[59]}));

                    box = computeQuadBounds(tiles[32].getStartIndices(), tiles[59].getEndIndices());
                    patches.add(new ElevationPatch(box, floor, new ArrayList<ElevationPatch>(tempPatches)));

                    tempPatches.clear();
                    tempPatches = new ArrayList<ElevationPatch>();

                    box = computeQuadBounds(tiles[36].getStartIndices(), tiles[45].getEndIndices());
                    tempPatches.add(new ElevationPatch(box, floor, new ElevationTile[]{tiles[36], tiles[37], tiles[44], tiles[45]}));

                    box = computeQuadBounds(tiles[38].getStartIndices(), tiles[47].getEndIndices());
                    tempPatches.add(new ElevationPatch(box, floor, new ElevationTile[]{tiles[38], tiles[39], tiles[46], tiles[47]}));

                    box = computeQuadBounds(tiles[52].getStartIndices(), tiles[61].getEndIndices());
                    tempPatches.add(new ElevationPatch(box, floor, new ElevationTile[]{tiles[52], tiles[53], tiles[60], tiles[61]}));

                    box = computeQuadBounds(tiles[54].getStartIndices(), tiles[63].getEndIndices());
                    tempPatches.add(new ElevationPatch(box, floor, new ElevationTile[]{tiles[54], tiles[55], tiles[62], tiles[63]}));

                    box = computeQuadBounds(tiles[36].getStartIndices(), tiles[63].getEndIndices());
                    patches.add(new ElevationPatch(box, floor, new ArrayList<ElevationPatch>(tempPatches)));

                    tempPatches.clear();
                }

                // On success the constructor returns here. No buffer objects are created, indices
                // stays null and render walks the four patches.
                tiles = null;
                // Patches render this strip; no combined buffers are needed
                return;
            }
            catch (Exception ex) {
                // The fallback throws away every tile and patch so render cannot reach a
                // half-built tree.
                ex.printStackTrace();

                tiles = new ElevationTile[0];
                tempPatches.clear();
                patches.clear();
                // Textures were loaded before the try, so the fallback only needs geometry.
                patchesEnabled = false;
                // Loads rows from startRow up to lastRow, exclusive, across full rows, using the
                // same projection and height scaling as the first constructor. Texture coordinates
                // are again the x and y pairs.
                for (int i = startRow; i < (last > endRow ? endRow : last); i++) {
                    for (int j = 0; j < ElevationHelper.getInstance().getElevationArray().get(i).size(); j++) {
                        float
                            y = (float) Projection2.latitudeToY(ElevationHelper.getInstance().getMaxLatitude().doubleValue() - ElevationHelper.getInstance().getStep().floatValue() * i),
                            x = (float) Projection2.longitudeToX(ElevationHelper.getInstance().getMinLongitude().doubleValue() + ElevationHelper.getInstance().getStep().floatValue() * j),
                            z = (ElevationHelper.getInstance().getElevationArray().get(i).get(j) - ElevationHelper.getInstance().minElevation) / 20;
                        vertices.add(x);
                        vertices.add(y);
                        vertices.add(z);

                        texCoords.add(x);
                        texCoords.add(y);
                    }
                }
            }
            catch (OutOfMemoryError ex) {
                // Same recovery as above, reached when memory runs out while building tiles.
                ex.printStackTrace();

                tiles = new ElevationTile[0];
                tempPatches.clear();
                patches.clear();
                patchesEnabled = false;
                for (int i = startRow; i < (last > endRow ? endRow : last); i++) {
                    for (int j = 0; j < ElevationHelper.getInstance().getElevationArray().get(i).size(); j++) {
                        float
                            y = (float) Projection2.latitudeToY(ElevationHelper.getInstance().getMaxLatitude().doubleValue() - ElevationHelper.getInstance().getStep().floatValue() * i),
                            x = (float) Projection2.longitudeToX(ElevationHelper.getInstance().getMinLongitude().doubleValue() + ElevationHelper.getInstance().getStep().floatValue() * j),
                            z = (ElevationHelper.getInstance().getElevationArray().get(i).get(j) - ElevationHelper.getInstance().minElevation) / 20;
                        vertices.add(x);
                        vertices.add(y);
                        vertices.add(z);

                        texCoords.add(x);
                        texCoords.add(y);
                    }
                }
            }

            // Number of floats in the vertex data
            vertexCount = vertices.size();

            // This code runs only after one of the catch blocks, because the success path has
            // already returned.
            if (renderer.elevationEnabled) {
                // Generate index array
                int rowSize = Math.min(rowCount, lastRow - startRow);
                // rowSize times colSize must not exceed the vertices loaded above, or the indices
                // would point past the vertex buffer.
                int colSize = ElevationHelper.getInstance().getElevationArray().get(0).size();

                // rowSize is capped at rowCount and at the rows actually loaded, so the index grid
                // stays within the loaded rows when the strip is clipped at endRow.
                indices = new short[(colSize - 1) * 6 * (rowSize - 1)];
                int offset = 0;

                // Same cell walk and triangle order as the first constructor, over the strip's
                // local vertex numbering that starts at 0.
                for (int i = 0; i <= rowSize - 2; i++) {
                    for (int j = 0; j <= colSize - 2; j++) {
                        int cur;

                        cur = j + i * colSize;

                        // Indices are cast to short and read as GL_UNSIGNED_SHORT, so a strip can
                        // address vertices 0 to 65535.
                        indices[offset++] = (short) (cur + colSize + 1);
                        indices[offset++] = (short) (cur + 1);
                        indices[offset++] = (short) (cur);
                        indices[offset++] = (short) (cur + colSize);
                        indices[offset++] = (short) (cur + colSize + 1);
                        indices[offset++] = (short) (cur);
                    }
                }

                // Only indices.length shorts are filled and uploaded, although the buffer holds
                // twice that many.
                indexData = ShortBuffer.allocate(indices.length * 2).put(indices);
                indexData.position(0);
            }

            // Copy the precomputed vertices of this strip
            List<GeoVector> usedVertices = ElevationHelper.getInstance().allVertices.subList(allVerticesHead, allVerticesHead + vertexCount / 3);
            // The per-vertex normals come from the savedX, savedY and savedZ fields of the strip's
            // slice of allVertices, one GeoVector per vertex. Copying the subList view keeps the
            // later normals.clear() from removing those elements from allVertices itself.
            List<GeoVector> normals = new ArrayList<GeoVector>(usedVertices);
            int indicesSize = indices.length;
            // Each float has 4 bytes
            int bytesToAllocate = vertexCount * 4;

            // Sized in bytes from the float count. The same byte size is reused for the normal
            // buffer, which also holds three floats per vertex.
            ByteBuffer buffer = ByteBuffer.allocateDirect(bytesToAllocate);

            buffer.order(ByteOrder.nativeOrder());

            vertexData = buffer.asFloatBuffer();

            for (Float f : vertices) {
                vertexData.put(f);
            }

            vertexData.position(0);

            // ByteBuffer.clear only resets the byte buffer's position and limit. The float view
            // keeps its data and its own position, which was already set to 0.
            buffer.clear();

            vertices.clear();

            int texCoordSize = texCoords.size();

            buffer = ByteBuffer.allocateDirect(texCoords.size() * 4);

            buffer.order(ByteOrder.nativeOrder());

            texCoordData = buffer.asFloatBuffer();

            for (Float f : texCoords) {
                texCoordData.put(f);
            }

            texCoordData.position(0);

            buffer.clear();

            texCoords.clear();

            // glBufferData copies from each buffer's current position, which is why every buffer
            // was rewound to 0 first.
            buffer = ByteBuffer.allocateDirect(vertexCount * 4);

            buffer.order(ByteOrder.nativeOrder());

            normalData = buffer.asFloatBuffer();
            // Writes three floats per GeoVector, matching the 3-component normal attribute in
            // drawIndexed.
            for (GeoVector v : normals) {
                normalData.put((float) v.savedX);
                normalData.put((float) v.savedY);
                normalData.put((float) v.savedZ);
            }
            normalData.position(0);

            buffer.clear();

            normals.clear();

            normalData.capacity();

            // Each upload follows generate, bind, copy and unbind. Once the data is copied into
            // the GL buffer, the client buffers are no longer read by drawIndexed.
            GLES20.glGenBuffers(1, normalBufferIds, 0);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, normalBufferIds[0]);
            // bytesToAllocate equals vertexCount * 4, the same size as the position buffer.
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, bytesToAllocate, normalData, GLES20.GL_STATIC_DRAW);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

            GLES20.glGenBuffers(1, vertexBufferIds, 0);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferIds[0]);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexCount * 4, vertexData, GLES20.GL_STATIC_DRAW);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

            GLES20.glGenBuffers(1, texCoordBufferIds, 0);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texCoordBufferIds[0]);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, texCoordSize * 4, texCoordData, GLES20.GL_STATIC_DRAW);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

            GLES20.glGenBuffers(1, indexBufferIds, 0);
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferIds[0]);
            // Two bytes per index, the size of GL_UNSIGNED_SHORT.
            GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indicesSize * 2, indexData, GLES20.GL_STATIC_DRAW);
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

            // Counts the position just past this strip in allVertices, then backs off by twice
            // getColumnCount. With head 0, 1701 vertices and 81 columns this gives 1701 - 162 =
            // 1539.
            baseVertexIndex = allVerticesHead + vertexCount / 3 - ElevationHelper.getInstance().getColumnCount() * 2;
        }
    }
}
