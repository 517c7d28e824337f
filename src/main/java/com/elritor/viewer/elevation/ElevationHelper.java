/*
 * Turns a JSON elevation grid into terrain tiles and tracks which tiles to show around the camera.
 * parseElevationData reads and validates the grid, records its lowest and highest values and pads
 * it with a one-cell border. buildTiles then cuts the padded grid into overlapping 9 by 9 vertex
 * ElevationTile2 pieces, builds one row-major vertex list with per-vertex normals and uploads each
 * tile. On each camera change, updateCamera maps a point in front of the camera to a tile and
 * rebuilds two separate loaded sets around it: one filtered by flagTileIndices and the frustum
 * test and drawn through the X calls, the other filtered by selectTileIndices and drawn through
 * the Y calls. getElevationAt samples heights from the same grid, and all of this state lives in
 * one lazily created instance.
 */
package com.elritor.viewer.elevation;

import com.google.gson.Gson;
import com.elritor.viewer.Course3DRenderer;
import com.elritor.viewer.drawing.Projection2;
import com.elritor.viewer.drawing.TextureCache;
import com.elritor.viewer.geometry.FrustumTest;
import com.elritor.viewer.geometry.GeoVector;
import com.elritor.viewer.geometry.GeometryUtils;
import com.elritor.viewer.parcer.ElevationDataObject;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElevationHelper {
    /**
     * The single shared helper, created lazily by getInstance; other classes reach all elevation
     * state through it.
     */
    private static volatile ElevationHelper instance;
    /**
     * Flattened x, y, z triples for the tile being built; buildTiles reuses and empties it for
     * every tile.
     */
    private List<Float> vertexFloats = new ArrayList();
    /**
     * Highest elevation found by parseElevationData; getElevationAt derives its fallback height
     * from it and minElevation.
     */
    public Float maxElevation;
    /**
     * Counts the grid rows of the tile being built; together with tileVertexCount it sizes the
     * texture-coordinate buffer and the tile.
     */
    private int vertexCount = 0;
    /**
     * Smallest raw elevation; every height is stored as (value - minElevation) / 20, so stored
     * heights are never negative, and the padded border is filled with this value.
     */
    public Float minElevation;
    /**
     * Counts the grid columns of the tile being built; it restarts on each row, so after the loops
     * it holds that tile's width.
     */
    private int tileVertexCount = 0;
    /**
     * Number of tile rows, ceil((gridHeight - 1) / (tileSize - 1)), set by buildTiles.
     */
    private int tileRows = 0;
    /**
     * Number of tile columns; flat tile indices are tileRow * tileCols + tileCol.
     */
    private int tileCols = 0;
    /**
     * Vertices along one tile side; tiles step by tileSize - 1 = 8 cells, so neighbours share
     * their edge row and column.
     */
    private int tileSize = 9;
    /**
     * Headings in 45-degree steps that nearestAngle snaps the camera rotation to; the final 360
     * entry is folded back to 0.
     */
    private final int[] tileStepOffsets = {0, 45, 90, 135, 180, 225, 270, 315, 360};
    /**
     * All tiles in row-major order, filled by buildTiles and emptied by reset.
     */
    private ArrayList<ElevationTile2> tiles = new ArrayList();
    /**
     * Scratch points reused by every getElevationAt call: A is the query point, and B to E are the
     * four corners of its grid cell.
     */
    private GeoVector pointA = new GeoVector();
    private GeoVector pointB = new GeoVector();
    private GeoVector pointC = new GeoVector();
    private GeoVector pointD = new GeoVector();
    private GeoVector pointE = new GeoVector();
    /**
     * Working map that updateLoadedTiles fills with this update's tile indices before copying them
     * into loadedTilesNew; it is empty again when that method returns.
     */
    public Map<Integer, Integer> visibleTilesNew = new HashMap();
    /**
     * Tile slots found by collectNearTiles for the current window; updateLoadedTiles consumes and
     * clears them.
     */
    private ArrayList<TileSlot> visibleSlotsNew = new ArrayList();
    /**
     * Working map for updateVisibleTiles, handled the same way as visibleTilesNew.
     */
    public Map<Integer, Integer> visibleTilesOld = new HashMap();
    /**
     * Tile slots found by collectTileSlots; updateVisibleTiles consumes and clears them.
     */
    private ArrayList<TileSlot> visibleSlotsOld = new ArrayList();
    /**
     * Tiles kept for the X draw path, mapping tile index to the slot size 1024; a tile that drops
     * out of it gets setXSize(0).
     */
    private Map<Integer, Integer> loadedTilesNew = new HashMap();
    /**
     * Tiles kept for the Y draw path, with the same layout as loadedTilesNew; a tile that drops
     * out of it gets setYSize(0).
     */
    private Map<Integer, Integer> loadedTilesOld = new HashMap();
    /**
     * Padded grid as one list per grid row, holding the same GeoVector objects as allVertices.
     */
    private ArrayList<ArrayList<GeoVector>> gridVertices = new ArrayList();
    /**
     * Every grid vertex in row-major order, index = row * gridWidth + column; each carries the
     * normal saved in buildTiles.
     */
    public ArrayList<GeoVector> allVertices = new ArrayList();
    private ArrayList<GeoVector> cachedVertices = new ArrayList();
    /**
     * Callback for the current load; it is set only when parseElevationData receives one and
     * cleared once success or failure has been reported.
     */
    private ElevationDataLoadingListener loadingListener;
    private Gson gson = new Gson();
    /**
     * Parsed grid after padding; null means there is no data, which makes hasData false.
     */
    private ElevationDataObject elevationData;
    /**
     * Value getElevationAt returns for points whose cell is outside the usable grid.
     */
    private float lastElevation;
    /**
     * Set only at the very end of a successful buildTiles and cleared by reset.
     */
    private boolean dataReady = false;
    /**
     * Vertices of the tile being built; reused for every tile.
     */
    private ArrayList<GeoVector> tileVertices = new ArrayList();
    /**
     * Tile indices marked by flagTileIndices; collectNearTiles keeps only tiles found here.
     */
    private ArrayList<Integer> flaggedTileIndices = new ArrayList();
    /**
     * Tile indices marked by selectTileIndices; collectTileSlots keeps only tiles found here.
     */
    private ArrayList<Integer> selectedTileIndices = new ArrayList();
    /**
     * Tile column at the centre of the tile windows; it is -1 until updateCamera has run and again
     * after resetSelection.
     */
    private int currentCol = -1;
    /**
     * Padded grid width in vertices, which is the input column count + 2.
     */
    public int gridWidth;
    /**
     * Padded grid height, which is the input row count + 2.
     */
    public int gridHeight;
    /**
     * Tile row at the centre of the window; getTileRange limits the window to five tile rows on
     * either side of it.
     */
    private int currentRow = -1;

    /**
     * Maps grid row i and column i2 to a position in allVertices; with gridWidth 6, row 2 column 3
     * gives 15.
     */
    private int gridIndex(int i, int i2) {
        return (this.gridWidth * i) + i2;
    }

    /**
     * Fills visibleSlotsNew with the tiles in the 11 by 11 window around flat tile index i that
     * are flagged, exist and pass FrustumTest.isVisible; each kept tile gets slot size 1024.
     */
    private void collectNearTiles(int i, int i2) {
        if (this.visibleSlotsNew == null) {
            this.visibleSlotsNew = new ArrayList();
        }
        this.visibleSlotsNew.clear();
        int[] tileRange = getTileRange(i, i2);
        int i3 = tileRange[0];
        int i4 = tileRange[1];
        int i5 = tileRange[2];
        int i6 = i3;
        // The outer loop walks the window's tile rows by flat index, and the inner loop steps i5
        // tiles along one row.
        while (i6 < i4) {
            int i7 = 0;
            while (i7 < i5) {
                ElevationTile2 tile = getTile(i6);
                // Indices below 0 or past the last tile occur when the window reaches beyond the
                // grid, and they are skipped here.
                if (i6 > -1 && i6 < this.tiles.size() && isFlaggedTile(i6) && tile != null && FrustumTest.isVisible(tile)) {
                    this.visibleSlotsNew.add(new TileSlot(i6, 1024));
                }
                i7++;
                i6++;
            }
            // After i5 steps, adding tileCols - i5 lands on the window's first column one tile row
            // down; with tileCols 20 and width 11, 116 becomes 125.
            i6 += this.tileCols - i5;
        }
    }

    /**
     * Creates the shared instance on first use and returns that same object afterwards.
     */
    public static ElevationHelper getInstance() {
        if (instance == null) {
            instance = new ElevationHelper();
        }
        return instance;
    }

    /**
     * Copies the vertices of columns i up to i3 (exclusive) for rows i2 up to i4 (exclusive), row
     * by row. The list is new, but the GeoVector objects are the ones in allVertices. It expects i
     * <= i3 <= gridWidth and rows inside the grid; otherwise subList either throws or, for i3 past
     * gridWidth, picks up vertices from the next row.
     */
    public ArrayList<GeoVector> collectVertices(int i, int i2, int i3, int i4) {
        ArrayList<GeoVector> arrayList = new ArrayList();
        while (i2 < i4) {
            arrayList.addAll(new ArrayList(this.allVertices.subList(gridIndex(i2, i), gridIndex(i2, i3))));
            i2++;
        }
        return arrayList;
    }

    /**
     * Finds the tile under a point offset from the camera and rebuilds both tile sets around it;
     * it does nothing when there is no data.
     */
    public void updateCamera(Course3DRenderer course3DRenderer) {
        if (!hasData()) {
            return;
        }
        // The sample point lies cameraDistance away from the camera along rotationAngle + 90,
        // converted by GeometryUtils.toRadians; x subtracts the cosine and y adds the sine.
        float cameraX = (float) (course3DRenderer.cameraX - (Math.cos(GeometryUtils.toRadians(course3DRenderer.rotationAngle + 90.0f)) * course3DRenderer.cameraDistance));
        float cameraY = (float) (course3DRenderer.cameraY + (Math.sin(GeometryUtils.toRadians(course3DRenderer.rotationAngle + 90.0f)) * course3DRenderer.cameraDistance));
        // The coordinates are negated before xToLongitude and yToLatitude; column counts steps
        // east of the padded left longitude, and row counts steps south of the padded top
        // latitude.
        int column = (int) Math.floor((Projection2.xToLongitude(-cameraX) - this.elevationData.getmElevationMinLongitude()) / this.elevationData.getmElevationStep().floatValue());
        int row = (int) Math.floor((this.elevationData.getmElevationMaxLatitude() - Projection2.yToLatitude(-cameraY)) / this.elevationData.getmElevationStep().floatValue());
        // Integer division happens before Math.floor, so the result truncates toward zero: column
        // 17 gives 16 / 8 = 2, column 0 gives -1 / 8 = 0, and column -10 gives -11 / 8 = -1.
        int floor2 = (int) Math.floor((double) ((column - 1) / (this.tileSize - 1)));
        int floor3 = (int) Math.floor((double) ((row - 1) / (this.tileSize - 1)));
        if (floor3 >= 0 && floor3 < this.tileRows && floor2 >= 0 && floor2 < this.tileCols) {
            float f = course3DRenderer.rotationAngle;
            // A negative rotation is shifted by 360 and truncated to int before snapping, so -10
            // becomes 350 and then 0.
            selectTiles(floor2, floor3, nearestAngle((int) (f < 0.0f ? f + 360.0f : f)), course3DRenderer);
            return;
        }
        // Outside the tile grid, the tile coordinates are clamped to 0..tileCols and 0..tileRows
        // before the tiles are selected.
        int min = Math.min(Math.max(floor2, 0), this.tileCols);
        int min2 = Math.min(Math.max(floor3, 0), this.tileRows);
        float f = course3DRenderer.rotationAngle;
        selectTiles(min, min2, nearestAngle((int) (f < 0.0f ? f + 360.0f : f)), course3DRenderer);
    }

    /**
     * Sets the X size of every tile in loadedTilesNew to 0 but leaves the entries in the map, so
     * the next update still treats those tiles as loaded.
     */
    public void hideTiles() {
        Map<Integer, Integer> map = this.loadedTilesNew;
        if (map != null && hasData()) {
            for (Integer intValue : map.keySet()) {
                this.tiles.get(intValue.intValue()).setXSize(0.0f);
            }
        }
    }

    /**
     * Returns the live map rather than a copy, so any change the caller makes affects the next
     * update.
     */
    public Map<Integer, Integer> getLoadedTiles() {
        return this.loadedTilesNew;
    }

    /**
     * Returns the padded grid, including the added border rows and columns, or null when there is
     * no data.
     */
    public ArrayList<ArrayList<Float>> getElevationArray() {
        if (!hasData()) {
            return null;
        }
        return this.elevationData.getmElevationArray();
    }

    public Gson getGsonParser() {
        return this.gson;
    }

    /**
     * Counts padded rows, which is the input row count + 2.
     */
    public int getRowCount() {
        if (!hasData()) {
            return 0;
        }
        return this.elevationData.getmElevationArray().size();
    }

    /**
     * Width of the first padded row; every row received the same two border cells.
     */
    public int getColumnCount() {
        if (!hasData()) {
            return 0;
        }
        return ((ArrayList) this.elevationData.getmElevationArray().get(0)).size();
    }

    /**
     * Padded top latitude (input value + step), or 0 when there is no data.
     */
    public Double getMaxLatitude() {
        if (!hasData()) {
            return Double.valueOf(0.0d);
        }
        return this.elevationData.getmElevationMaxLatitude();
    }

    /**
     * Padded left longitude (input value - step), or 0 when there is no data.
     */
    public Double getMinLongitude() {
        if (!hasData()) {
            return Double.valueOf(0.0d);
        }
        return this.elevationData.getmElevationMinLongitude();
    }

    public Float getStep() {
        if (!hasData()) {
            return Float.valueOf(0.0f);
        }
        return this.elevationData.getmElevationStep();
    }

    public ArrayList<ArrayList<GeoVector>> getGridVertices() {
        return this.gridVertices;
    }

    public boolean isDataReady() {
        return this.dataReady;
    }

    /**
     * Empties tiles, tile maps, slot lists and grid rows, drops the parsed grid and the selection,
     * resets Projection2 and requests a garbage collection. allVertices, gridWidth, gridHeight,
     * the tile counts, the flagged and selected indices and the elevation extremes keep their
     * values until something overwrites them.
     */
    public void reset() {
        List<Float> list = this.vertexFloats;
        if (list != null) {
            list.clear();
        }
        ArrayList<ElevationTile2> arrayList = this.tiles;
        if (arrayList != null) {
            arrayList.clear();
        }
        Map<Integer, Integer> map = this.visibleTilesNew;
        if (map != null) {
            map.clear();
        }
        Map<Integer, Integer> map2 = this.visibleTilesOld;
        if (map2 != null) {
            map2.clear();
        }
        ArrayList<TileSlot> arrayList2 = this.visibleSlotsNew;
        if (arrayList2 != null) {
            arrayList2.clear();
        }
        ArrayList<TileSlot> arrayList3 = this.visibleSlotsOld;
        if (arrayList3 != null) {
            arrayList3.clear();
        }
        Map<Integer, Integer> map3 = this.loadedTilesNew;
        if (map3 != null) {
            map3.clear();
        }
        Map<Integer, Integer> map4 = this.loadedTilesOld;
        if (map4 != null) {
            map4.clear();
        }
        ArrayList<ArrayList<GeoVector>> arrayList4 = this.gridVertices;
        if (arrayList4 != null) {
            arrayList4.clear();
        }
        // Dropping elevationData makes hasData false, so most getters return empty values after
        // this.
        this.elevationData = null;
        this.dataReady = false;
        ArrayList<ArrayList<GeoVector>> arrayList5 = this.gridVertices;
        if (arrayList5 != null) {
            arrayList5.clear();
        }
        ArrayList<GeoVector> arrayList6 = this.cachedVertices;
        if (arrayList6 != null) {
            arrayList6.clear();
        }
        Projection2.reset();
        resetSelection();
        System.gc();
    }

    /**
     * Parses JSON into ElevationDataObject, then validates and pads it. With a listener, it first
     * clears the previous terrain, then builds the tiles and reports through the listener. Without
     * one, it only parses, and the caller must call buildTiles. Returns false on any failure.
     */
    public boolean parseElevationData(String str, ElevationDataLoadingListener elevationDataLoadingListener) {
        // Only a non-null listener triggers the full cleanup through prepare; a call without a
        // listener leaves the existing tiles in place.
        if (elevationDataLoadingListener != null) {
            Projection2.reset();
            getInstance().prepare();
            this.loadingListener = elevationDataLoadingListener;
        }
        // Null or blank input fails at once; the listener, if there is one, is told and then
        // forgotten.
        if (str == null || str.trim().length() == 0) {
            ElevationDataLoadingListener elevationDataLoadingListener2 = this.loadingListener;
            if (elevationDataLoadingListener2 != null) {
                elevationDataLoadingListener2.onElevationDataLoadingFail();
            }
            this.loadingListener = null;
            return false;
        }
        try {
            // Any exception from Gson is reported as a load failure.
            this.elevationData = (ElevationDataObject) this.gson.fromJson(str, ElevationDataObject.class);
        } catch (Exception e) {
            ElevationDataLoadingListener elevationDataLoadingListener5 = this.loadingListener;
            if (elevationDataLoadingListener5 != null) {
                elevationDataLoadingListener5.onElevationDataLoadingFail();
            }
            e.printStackTrace();
            this.loadingListener = null;
            return false;
        }
        ElevationDataObject elevationDataObject = this.elevationData;
        // The step, top latitude and left longitude are required; if any one is missing, the load
        // fails.
        if (elevationDataObject == null || elevationDataObject.getmElevationStep() == null || this.elevationData.getmElevationMaxLatitude() == null || this.elevationData.getmElevationMinLongitude() == null) {
            ElevationDataLoadingListener elevationDataLoadingListener3 = this.loadingListener;
            if (elevationDataLoadingListener3 != null) {
                elevationDataLoadingListener3.onElevationDataLoadingFail();
            }
            this.loadingListener = null;
            return false;
        } else if (this.elevationData.getmElevationArray() == null || this.elevationData.getmElevationArray().size() == 0 || ((ArrayList) this.elevationData.getmElevationArray().get(0)).size() == 0) {
            ElevationDataLoadingListener elevationDataLoadingListener4 = this.loadingListener;
            if (elevationDataLoadingListener4 != null) {
                elevationDataLoadingListener4.onElevationDataLoadingFail();
            }
            this.loadingListener = null;
            return false;
        } else {
            // Both extremes start from the smallest value of row 0; the loop then lowers
            // minElevation with each later row's minimum and raises maxElevation with its maximum.
            // It also appends one empty list to gridVertices per later row, and buildTiles clears
            // these before refilling.
            this.maxElevation = (Float) Collections.min((Collection) this.elevationData.getmElevationArray().get(0));
            this.minElevation = this.maxElevation;
            boolean z = true;
            for (int i = 1; i < this.elevationData.getmElevationArray().size(); i++) {
                this.gridVertices.add(new ArrayList());
                this.minElevation = Float.valueOf(Math.min(this.minElevation.floatValue(), ((Float) Collections.min((Collection) this.elevationData.getmElevationArray().get(i))).floatValue()));
                this.maxElevation = Float.valueOf(Math.max(this.maxElevation.floatValue(), ((Float) Collections.max((Collection) this.elevationData.getmElevationArray().get(i))).floatValue()));
            }
            // Pad the grid with a one-cell border at the minimum elevation
            ElevationDataObject elevationDataObject2 = this.elevationData;
            // Moving the top edge one step north and the left edge one step west keeps every
            // original cell at the same coordinates once a border cell is inserted at index 0.
            elevationDataObject2.setmElevationMaxLatitude(Double.valueOf(elevationDataObject2.getmElevationMaxLatitude().doubleValue() + this.elevationData.getmElevationStep().floatValue()));
            ElevationDataObject elevationDataObject3 = this.elevationData;
            elevationDataObject3.setmElevationMinLongitude(Double.valueOf(elevationDataObject3.getmElevationMinLongitude().doubleValue() - this.elevationData.getmElevationStep().floatValue()));
            int size = this.elevationData.getmElevationArray().size();
            // Each row gets minElevation at both ends, so a grid of 3 rows by 4 columns becomes 3
            // by 6.
            for (int i2 = 0; i2 < size; i2++) {
                ((ArrayList) this.elevationData.getmElevationArray().get(i2)).add(0, this.minElevation);
                ((ArrayList) this.elevationData.getmElevationArray().get(i2)).add(this.minElevation);
            }
            // A full row of minElevation is inserted at the top and the same list object is
            // appended at the bottom, giving 5 by 6 in the example; the two border rows share
            // storage, so changing one changes both.
            ArrayList arrayList = new ArrayList(Collections.nCopies(((ArrayList) this.elevationData.getmElevationArray().get(0)).size(), this.minElevation));
            this.elevationData.getmElevationArray().add(0, arrayList);
            this.elevationData.getmElevationArray().add(this.elevationData.getmElevationArray().size(), arrayList);
            // From here on, gridWidth and gridHeight describe the padded grid.
            this.gridWidth = ((ArrayList) this.elevationData.getmElevationArray().get(0)).size();
            this.gridHeight = this.elevationData.getmElevationArray().size();
            // z is always true here, so without a listener the method reports success without
            // building any tiles.
            return this.loadingListener != null ? buildTiles() : z;
        }
    }

    /**
     * Order matters: destroyLoadedTiles and clearOldTiles run while the tile list and the loaded
     * sets still hold the old tiles, so their GPU side is released before reset empties them.
     */
    public void prepare() {
        ElevationBuffers.getInstance().clear();
        destroyLoadedTiles();
        clearOldTiles();
        reset();
        TextureCache.releaseAllTextures();
    }

    /**
     * Clears the current tile so that updateCamera chooses a new one on its next call.
     */
    public void resetSelection() {
        this.currentCol = -1;
        this.currentRow = -1;
    }

    /**
     * Requires parsed, padded data. Cuts the grid into tiles, builds the full vertex grid with
     * per-vertex normals, uploads every tile and then reports success. Any exception or
     * OutOfMemoryError resets everything and reports failure.
     */
    public boolean buildTiles() {
        boolean z;
        try {
            // Tiles step by tileSize - 1 = 8 cells, so a grid 20 vertices wide needs ceil(19 / 8)
            // = 3 tile columns, covering columns 0-8, 8-16 and 16-19. The last tile can be
            // narrower, but it always starts before the last column, so every tile has at least
            // two rows and two columns.
            double ceil = Math.ceil(Double.valueOf((double) (this.gridWidth - 1)).doubleValue() / Double.valueOf((double) (this.tileSize - 1)).doubleValue());
            double ceil2 = Math.ceil(Double.valueOf((double) (this.gridHeight - 1)).doubleValue() / Double.valueOf((double) (this.tileSize - 1)).doubleValue());
            this.tileRows = (int) ceil2;
            this.tileCols = (int) ceil;
            this.tiles.clear();
            this.tiles = new ArrayList((int) ceil2);
            this.tileVertices.clear();
            int i = 0;
            int i2 = 0;
            for (int i3 = 0; ((double) i3) < ceil2; i3++) {
                for (int i4 = 0; ((double) i4) < ceil; i4++) {
                    this.tileVertices.clear();
                    this.vertexFloats.clear();
                    this.vertexCount = 0;
                    // The rows of tile row i3 run from 8 * i3 up to 8 * i3 + 9 (exclusive), cut
                    // off at gridHeight; max and min are later passed to the tile as its row
                    // range.
                    int max = Math.max((this.tileSize * i3) - i3, 0);
                    int min = Math.min(this.gridHeight, Math.max((this.tileSize * i3) - i3, 0) + this.tileSize);
                    for (int i5 = max; i5 < min; i5++) {
                        this.tileVertexCount = 0;
                        // Columns are computed the same way; i and i2 keep their values after the
                        // loop and become the tile's column range.
                        i = Math.max((this.tileSize * i4) - i4, 0);
                        i2 = Math.min(this.gridWidth, Math.max((this.tileSize * i4) - i4, 0) + this.tileSize);
                        for (int i6 = i; i6 < i2; i6++) {
                            // Each vertex sits at the projected position of its grid point, and
                            // its height is (raw - minElevation) / 20, the same scaling that
                            // allVertices and getElevationAt use.
                            float latitudeY = (float) Projection2.latitudeToY(this.elevationData.getmElevationMaxLatitude().doubleValue() - ((double) (this.elevationData.getmElevationStep().floatValue() * ((float) i5))));
                            float longitudeX = (float) Projection2.longitudeToX(this.elevationData.getmElevationMinLongitude().doubleValue() + ((double) (this.elevationData.getmElevationStep().floatValue() * ((float) i6))));
                            float floatValue = (((Float) ((ArrayList) this.elevationData.getmElevationArray().get(i5)).get(i6)).floatValue() - this.minElevation.floatValue()) / 20.0f;
                            GeoVector geoVector = new GeoVector(longitudeX, latitudeY, floatValue);
                            this.tileVertices.add(geoVector);
                            this.vertexFloats.add(Float.valueOf(longitudeX));
                            this.vertexFloats.add(Float.valueOf(latitudeY));
                            this.vertexFloats.add(Float.valueOf(floatValue));
                            // tileVertexCount restarts on each row and vertexCount grows once per
                            // row, so after the loops they hold the tile's column and row counts.
                            this.tileVertexCount++;
                        }
                        this.vertexCount++;
                    }
                    // Texture coordinates depend only on the tile's row and column counts, so one
                    // buffer is built per tile shape and cached in ElevationBuffers.
                    if (!ElevationBuffers.getInstance().hasTexCoordBuffer(this.vertexCount, this.tileVertexCount)) {
                        ElevationBuffers.getInstance().heights = new ArrayList();
                        for (int i7 = 0; i7 < this.vertexCount; i7++) {
                            for (int i8 = 0; i8 < this.tileVertexCount; i8++) {
                                // Each vertex gets two values, row / (rows - 1) and (cols - 1 -
                                // col) / (cols - 1), both in 0..1; the minimum of two rows and two
                                // columns keeps both divisors non-zero.
                                ElevationBuffers.getInstance().heights.add(Float.valueOf(((float) i7) / ((float) (this.vertexCount - 1))));
                                ElevationBuffers.getInstance().heights.add(Float.valueOf(((float) ((this.tileVertexCount - 1) - i8)) / ((float) (this.tileVertexCount - 1))));
                            }
                        }
                        // Direct, native-order storage with 4 bytes per float.
                        ElevationBuffers.getInstance().byteBuffer = ByteBuffer.allocateDirect(ElevationBuffers.getInstance().heights.size() * 4);
                        ElevationBuffers.getInstance().byteBuffer.order(ByteOrder.nativeOrder());
                        ElevationBuffers.getInstance().texCoordBuffer = ElevationBuffers.getInstance().byteBuffer.asFloatBuffer();
                        // Reversing the whole list also swaps each pair, so the buffer starts with
                        // the last vertex and holds (column value, row value) pairs; for a 2 by 2
                        // tile it reads 0,1, 1,1, 0,0, 1,0.
                        Collections.reverse(ElevationBuffers.getInstance().heights);
                        for (Float floatValue2 : ElevationBuffers.getInstance().heights) {
                            ElevationBuffers.getInstance().texCoordBuffer.put(floatValue2.floatValue());
                        }
                        ((Buffer) ElevationBuffers.getInstance().texCoordBuffer).position(0);
                        ElevationBuffers.getInstance().putTexCoordBuffer(this.vertexCount, this.tileVertexCount);
                        // Buffer.clear resets position and limit but leaves the written floats in
                        // place.
                        ElevationBuffers.getInstance().heights.clear();
                        ((Buffer) ElevationBuffers.getInstance().byteBuffer).clear();
                        ((Buffer) ElevationBuffers.getInstance().texCoordBuffer).clear();
                    }
                    // vertexFloats and tileVertices are emptied right after this call and refilled
                    // for the next tile.
                    ElevationTile2 elevationTile2 = new ElevationTile2(this.vertexFloats, this.tileVertices, this.tileVertexCount, this.vertexCount, i, max, i2, min);
                    this.vertexFloats.clear();
                    this.tileVertices.clear();
                    this.tiles.add(elevationTile2);
                }
            }
            // A second pass creates every vertex of the padded grid once, adding it to
            // gridVertices by row and to the flat allVertices list, so both hold the same objects.
            this.gridVertices.clear();
            double maxLatitude = getInstance().getMaxLatitude();
            double minLongitude = getInstance().getMinLongitude();
            double floatValue3 = (double) getInstance().getStep().floatValue();
            this.allVertices = new ArrayList();
            int i9 = 0;
            while (i9 < this.gridHeight) {
                ArrayList arrayList = new ArrayList();
                int i10 = 0;
                while (i10 < this.gridWidth) {
                    float latitudeY = (float) Projection2.latitudeToY(maxLatitude - ((float) i9) * floatValue3);
                    float longitudeX = (float) Projection2.longitudeToX(((float) i10) * floatValue3 + minLongitude);
                    float height = (((Float) ((ArrayList) this.elevationData.getmElevationArray().get(i9)).get(i10)).floatValue() - this.minElevation.floatValue()) / 20.0f;
                    GeoVector geoVector2 = new GeoVector(longitudeX, latitudeY, height);
                    arrayList.add(geoVector2);
                    this.allVertices.add(geoVector2);
                    i10++;
                }
                this.gridVertices.add(arrayList);
                i9++;
            }
            // Store the normal of both triangles of each grid cell on its vertices
            for (int i11 = 0; i11 <= this.gridHeight - 2; i11++) {
                for (int i12 = 0; i12 <= this.gridWidth - 2; i12++) {
                    // For each cell, the first triangle is (next row and next column, next column,
                    // self) and the second is (next row, next row and next column, self). Each
                    // setSaved overwrites the previous value, so a vertex ends up with the normal
                    // of the last triangle written to it, not an average.
                    int index = (i11 * this.gridWidth) + i12;
                    GeoVector triangleNormal = GeometryUtils.triangleNormal(this.allVertices.get(index + this.gridWidth + 1), this.allVertices.get(index + 1), this.allVertices.get(index));
                    this.allVertices.get(index + this.gridWidth + 1).setSaved(triangleNormal.longitude, triangleNormal.latitude, triangleNormal.altitude);
                    this.allVertices.get(index + 1).setSaved(triangleNormal.longitude, triangleNormal.latitude, triangleNormal.altitude);
                    this.allVertices.get(index).setSaved(triangleNormal.longitude, triangleNormal.latitude, triangleNormal.altitude);
                    GeoVector triangleNormal2 = GeometryUtils.triangleNormal(this.allVertices.get(this.gridWidth + index), this.allVertices.get(((index + this.gridWidth) + 1)), this.allVertices.get(index));
                    this.allVertices.get(this.gridWidth + index).setSaved(triangleNormal2.longitude, triangleNormal2.latitude, triangleNormal2.altitude);
                    this.allVertices.get(((index + this.gridWidth) + 1)).setSaved(triangleNormal2.longitude, triangleNormal2.latitude, triangleNormal2.altitude);
                    this.allVertices.get(index).setSaved(triangleNormal2.longitude, triangleNormal2.latitude, triangleNormal2.altitude);
                }
            }
            // Tiles are uploaded only after all vertices and normals exist.
            for (ElevationTile2 uploadPoints : this.tiles) {
                uploadPoints.uploadPoints();
            }
            if (this.loadingListener != null) {
                this.loadingListener.onElevationDataLoadingSuccess();
                this.loadingListener = null;
            }
            // dataReady becomes true only after the listener has been told of success.
            this.dataReady = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            reset();
            this.elevationData = null;
            e.printStackTrace();
            if (this.loadingListener != null) {
                this.loadingListener.onElevationDataLoadingFail();
                this.loadingListener = null;
            }
            z = false;
        } catch (OutOfMemoryError e2) {
            reset();
            this.elevationData = null;
            e2.printStackTrace();
            if (this.loadingListener != null) {
                this.loadingListener.onElevationDataLoadingFail();
                this.loadingListener = null;
            }
            return false;
        }
        return z;
    }

    /**
     * True only when the parsed grid has at least one row, a non-empty first row and all three
     * bounds; most queries check this first.
     */
    public boolean hasData() {
        ElevationDataObject elevationDataObject = this.elevationData;
        return elevationDataObject != null && elevationDataObject.getmElevationArray() != null && this.elevationData.getmElevationArray().size() != 0 && ((ArrayList) this.elevationData.getmElevationArray().get(0)).size() != 0 && this.elevationData.getmElevationMaxLatitude() != null && this.elevationData.getmElevationMinLongitude() != null && this.elevationData.getmElevationStep() != null;
    }

    /**
     * Replaces selectedTileIndices with the rectangle of tiles spanned by the corner points,
     * computed the same way as in getTileIndices; with no data or a null corner, the set stays
     * empty.
     */
    public void selectTileIndices(GeoVector geoVector, GeoVector geoVector2, GeoVector geoVector3, GeoVector geoVector4) {
        this.selectedTileIndices.clear();
        if (hasData() && geoVector != null && geoVector2 != null && geoVector3 != null && geoVector4 != null) {
            // Each corner becomes a grid column and row by rounding up the number of steps from
            // the padded left and top edges.
            int ceil = (int) Math.ceil((Projection2.xToLongitude(geoVector.longitude) - this.elevationData.getmElevationMinLongitude()) / this.elevationData.getmElevationStep().floatValue());
            int ceil2 = (int) Math.ceil((this.elevationData.getmElevationMaxLatitude() - Projection2.yToLatitude(geoVector.latitude)) / this.elevationData.getmElevationStep().floatValue());
            int ceil3 = (int) Math.ceil((Projection2.xToLongitude(geoVector2.longitude) - this.elevationData.getmElevationMinLongitude()) / this.elevationData.getmElevationStep().floatValue());
            int ceil4 = (int) Math.ceil((this.elevationData.getmElevationMaxLatitude() - Projection2.yToLatitude(geoVector2.latitude)) / this.elevationData.getmElevationStep().floatValue());
            int ceil5 = (int) Math.ceil((Projection2.xToLongitude(geoVector3.longitude) - this.elevationData.getmElevationMinLongitude()) / this.elevationData.getmElevationStep().floatValue());
            int ceil6 = (int) Math.ceil((this.elevationData.getmElevationMaxLatitude() - Projection2.yToLatitude(geoVector3.latitude)) / this.elevationData.getmElevationStep().floatValue());
            int ceil7 = (int) Math.ceil((Projection2.xToLongitude(geoVector4.longitude) - this.elevationData.getmElevationMinLongitude()) / this.elevationData.getmElevationStep().floatValue());
            int ceil8 = (int) Math.ceil((this.elevationData.getmElevationMaxLatitude() - Projection2.yToLatitude(geoVector4.latitude)) / this.elevationData.getmElevationStep().floatValue());
            // Math.ceil acts here on an int already truncated by integer division, so grid column
            // c maps to tile (c - 1) / 8; for example, 17 maps to 2 and 9 maps to 1.
            int ceil9 = (int) Math.ceil((double) ((ceil - 1) / (this.tileSize - 1)));
            int ceil10 = (int) Math.ceil((double) ((ceil2 - 1) / (this.tileSize - 1)));
            int ceil11 = (int) Math.ceil((double) ((ceil3 - 1) / (this.tileSize - 1)));
            int ceil12 = (int) Math.ceil((double) ((ceil4 - 1) / (this.tileSize - 1)));
            int ceil13 = (int) Math.ceil((double) ((ceil5 - 1) / (this.tileSize - 1)));
            int ceil14 = (int) Math.ceil((double) ((ceil6 - 1) / (this.tileSize - 1)));
            int ceil15 = (int) Math.ceil((double) ((ceil7 - 1) / (this.tileSize - 1)));
            int ceil16 = (int) Math.ceil((double) ((ceil8 - 1) / (this.tileSize - 1)));
            int flatIndex = toFlatIndex(ceil9, ceil10);
            int flatIndex2 = toFlatIndex(ceil11, ceil12);
            int flatIndex3 = toFlatIndex(ceil13, ceil14);
            toFlatIndex(ceil15, ceil16);
            // The rows spanned are the tile-row distance from the first corner to the third; the
            // columns spanned are the flat distance from the first corner to the second.
            int i10 = (flatIndex3 - flatIndex) / this.tileCols;
            int i11 = flatIndex2 - flatIndex;
            for (int i12 = 0; i12 <= i10; i12++) {
                for (int i14 = 0; i14 <= i11; i14++) {
                    this.selectedTileIndices.add(Integer.valueOf(flatIndex + i14));
                }
                flatIndex += this.tileCols;
            }
        }
    }

    /**
     * Linear search of flaggedTileIndices; returns false when the list is empty.
     */
    private boolean isFlaggedTile(int i) {
        return this.flaggedTileIndices != null && this.flaggedTileIndices.size() != 0 && this.flaggedTileIndices.indexOf(Integer.valueOf(i)) > -1;
    }

    /**
     * Returns the flat indices of a tile rectangle whose top-left is the first corner's tile,
     * whose right edge is the second corner's column and whose bottom is the third corner's row.
     * With tileCols 10 and corner tiles 12, 14 and 32, it returns 12, 13, 14, 22, 23, 24, 32, 33
     * and 34. A second corner left of the first gives an empty list, and the indices are not
     * checked against the tile grid.
     */
    public ArrayList<Integer> getTileIndices(GeoVector geoVector, GeoVector geoVector2, GeoVector geoVector3, GeoVector geoVector4) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        // With no data or a missing corner, the result is an empty list, never null.
        if (!hasData() || geoVector == null || geoVector2 == null || geoVector3 == null || geoVector4 == null) {
            return arrayList;
        }
        int ceil = (int) Math.ceil((Projection2.xToLongitude(geoVector.longitude) - this.elevationData.getmElevationMinLongitude()) / this.elevationData.getmElevationStep().floatValue());
        int ceil2 = (int) Math.ceil((this.elevationData.getmElevationMaxLatitude() - Projection2.yToLatitude(geoVector.latitude)) / this.elevationData.getmElevationStep().floatValue());
        int ceil3 = (int) Math.ceil((Projection2.xToLongitude(geoVector2.longitude) - this.elevationData.getmElevationMinLongitude()) / this.elevationData.getmElevationStep().floatValue());
        int ceil4 = (int) Math.ceil((this.elevationData.getmElevationMaxLatitude() - Projection2.yToLatitude(geoVector2.latitude)) / this.elevationData.getmElevationStep().floatValue());
        int ceil5 = (int) Math.ceil((Projection2.xToLongitude(geoVector3.longitude) - this.elevationData.getmElevationMinLongitude()) / this.elevationData.getmElevationStep().floatValue());
        int ceil6 = (int) Math.ceil((this.elevationData.getmElevationMaxLatitude() - Projection2.yToLatitude(geoVector3.latitude)) / this.elevationData.getmElevationStep().floatValue());
        int ceil7 = (int) Math.ceil((Projection2.xToLongitude(geoVector4.longitude) - this.elevationData.getmElevationMinLongitude()) / this.elevationData.getmElevationStep().floatValue());
        int ceil8 = (int) Math.ceil((this.elevationData.getmElevationMaxLatitude() - Projection2.yToLatitude(geoVector4.latitude)) / this.elevationData.getmElevationStep().floatValue());
        int ceil9 = (int) Math.ceil((double) ((ceil - 1) / (this.tileSize - 1)));
        int ceil10 = (int) Math.ceil((double) ((ceil2 - 1) / (this.tileSize - 1)));
        int ceil11 = (int) Math.ceil((double) ((ceil3 - 1) / (this.tileSize - 1)));
        int ceil12 = (int) Math.ceil((double) ((ceil4 - 1) / (this.tileSize - 1)));
        int ceil13 = (int) Math.ceil((double) ((ceil5 - 1) / (this.tileSize - 1)));
        int ceil14 = (int) Math.ceil((double) ((ceil6 - 1) / (this.tileSize - 1)));
        int ceil15 = (int) Math.ceil((double) ((ceil7 - 1) / (this.tileSize - 1)));
        int ceil16 = (int) Math.ceil((double) ((ceil8 - 1) / (this.tileSize - 1)));
        int flatIndex = toFlatIndex(ceil9, ceil10);
        int flatIndex2 = toFlatIndex(ceil11, ceil12);
        int flatIndex3 = toFlatIndex(ceil13, ceil14);
        toFlatIndex(ceil15, ceil16);
        int current = flatIndex;
        for (int i2 = 0; i2 <= (flatIndex3 - flatIndex) / this.tileCols; i2++) {
            for (int i3 = 0; i3 <= flatIndex2 - flatIndex; i3++) {
                arrayList.add(Integer.valueOf(current + i3));
            }
            current += this.tileCols;
        }
        return arrayList;
    }

    /**
     * Returns {start, end, width} for an 11 by 11 tile window centred on flat index i: start is
     * five tile rows up and five columns left, and end is five rows down and five columns right.
     * If start falls before the first allowed row, it moves right and the width shrinks by the
     * same amount. Example: with tileCols 20 and current tile column 2, row 10, i is 202; start 97
     * is below 100, so it becomes 100 with width 8, covering columns 0-7.
     */
    private int[] getTileRange(int i, int i2) {
        // Uses currentRow, so selectTiles must set it before the window is computed.
        int firstIndex = toFlatIndex(0, this.currentRow - 5);
        int lastIndex = toFlatIndex(this.tileCols - 1, this.currentRow + 5);
        int i3 = this.tileCols * 5;
        int i4 = i - i3 - 5;
        int i5 = i + i3 + 5;
        int i6 = 11;
        while (i4 < firstIndex) {
            i4++;
            i6--;
        }
        while (i4 > lastIndex) {
            i4--;
            i6--;
        }
        return new int[]{i4, i5, i6};
    }

    /**
     * Builds the same rectangle as getTileIndices and stores it in flaggedTileIndices, which
     * collectNearTiles filters on; the list is cleared first, so with no data or a null corner
     * nothing stays flagged.
     */
    public void flagTileIndices(GeoVector geoVector, GeoVector geoVector2, GeoVector geoVector3, GeoVector geoVector4) {
        this.flaggedTileIndices.clear();
        if (hasData() && geoVector != null && geoVector2 != null && geoVector3 != null && geoVector4 != null) {
            int ceil = (int) Math.ceil((Projection2.xToLongitude(geoVector.longitude) - this.elevationData.getmElevationMinLongitude()) / this.elevationData.getmElevationStep().floatValue());
            int ceil2 = (int) Math.ceil((this.elevationData.getmElevationMaxLatitude() - Projection2.yToLatitude(geoVector.latitude)) / this.elevationData.getmElevationStep().floatValue());
            int ceil3 = (int) Math.ceil((Projection2.xToLongitude(geoVector2.longitude) - this.elevationData.getmElevationMinLongitude()) / this.elevationData.getmElevationStep().floatValue());
            int ceil4 = (int) Math.ceil((this.elevationData.getmElevationMaxLatitude() - Projection2.yToLatitude(geoVector2.latitude)) / this.elevationData.getmElevationStep().floatValue());
            int ceil5 = (int) Math.ceil((Projection2.xToLongitude(geoVector3.longitude) - this.elevationData.getmElevationMinLongitude()) / this.elevationData.getmElevationStep().floatValue());
            int ceil6 = (int) Math.ceil((this.elevationData.getmElevationMaxLatitude() - Projection2.yToLatitude(geoVector3.latitude)) / this.elevationData.getmElevationStep().floatValue());
            int ceil7 = (int) Math.ceil((Projection2.xToLongitude(geoVector4.longitude) - this.elevationData.getmElevationMinLongitude()) / this.elevationData.getmElevationStep().floatValue());
            int ceil8 = (int) Math.ceil((this.elevationData.getmElevationMaxLatitude() - Projection2.yToLatitude(geoVector4.latitude)) / this.elevationData.getmElevationStep().floatValue());
            int ceil9 = (int) Math.ceil((double) ((ceil - 1) / (this.tileSize - 1)));
            int ceil10 = (int) Math.ceil((double) ((ceil2 - 1) / (this.tileSize - 1)));
            int ceil11 = (int) Math.ceil((double) ((ceil3 - 1) / (this.tileSize - 1)));
            int ceil12 = (int) Math.ceil((double) ((ceil4 - 1) / (this.tileSize - 1)));
            int ceil13 = (int) Math.ceil((double) ((ceil5 - 1) / (this.tileSize - 1)));
            int ceil14 = (int) Math.ceil((double) ((ceil6 - 1) / (this.tileSize - 1)));
            int ceil15 = (int) Math.ceil((double) ((ceil7 - 1) / (this.tileSize - 1)));
            int ceil16 = (int) Math.ceil((double) ((ceil8 - 1) / (this.tileSize - 1)));
            int flatIndex = toFlatIndex(ceil9, ceil10);
            int flatIndex2 = toFlatIndex(ceil11, ceil12);
            int flatIndex3 = toFlatIndex(ceil13, ceil14);
            toFlatIndex(ceil15, ceil16);
            int current = flatIndex;
            for (int i11 = 0; i11 <= (flatIndex3 - flatIndex) / this.tileCols; i11++) {
                for (int i12 = 0; i12 <= flatIndex2 - flatIndex; i12++) {
                    this.flaggedTileIndices.add(Integer.valueOf(current + i12));
                }
                current += this.tileCols;
            }
        }
    }

    /**
     * Live map of the tiles on the Y draw path.
     */
    public Map<Integer, Integer> getLoadedTilesOld() {
        return this.loadedTilesOld;
    }

    /**
     * Sets the Y size to 0 for listed tile indices from 1 up to the last tile; other values are
     * ignored, and the loaded maps are left unchanged.
     */
    public void releaseTiles(ArrayList<Integer> arrayList) {
        if (this.tiles != null) {
            for (Integer integer : arrayList) {
                int intValue = integer.intValue();
                if (intValue > 0 && intValue < this.tiles.size()) {
                    this.tiles.get(intValue).setYSize(0);
                }
            }
        }
    }

    /**
     * Snaps an angle in degrees to the nearest multiple of 45 in tileStepOffsets, keeping the
     * earlier entry when two are equally close; a result of 360 is returned as 0. For example, 200
     * gives 180, 350 gives 0, 22 gives 0 and 23 gives 45.
     */
    private int nearestAngle(int i) {
        int i2 = 0;
        float abs = Math.abs(((float) this.tileStepOffsets[0]) - ((float) i));
        int i3 = 0;
        for (int i4 = 1; i4 < this.tileStepOffsets.length; i4++) {
            float abs2 = Math.abs(((float) this.tileStepOffsets[i4]) - ((float) i));
            if (abs2 < abs) {
                abs = abs2;
                i3 = i4;
            }
        }
        int[] iArr = this.tileStepOffsets;
        if (i3 != iArr.length - 1) {
            i2 = i3;
        }
        return iArr[i2];
    }

    /**
     * Y-path counterpart of hideTiles; the map keeps its entries.
     */
    public void hideOldTiles() {
        Map<Integer, Integer> map = this.loadedTilesOld;
        if (map != null && hasData()) {
            for (Integer intValue : map.keySet()) {
                this.tiles.get(intValue.intValue()).setYSize(0);
            }
        }
    }

    /**
     * Rebuilds loadedTilesNew around the current tile: it gathers the new window slots, gives
     * setXSize(0) to tiles that were loaded but have left the window, and leaves the map holding
     * exactly the window's tiles with size 1024.
     */
    public void updateLoadedTiles(Course3DRenderer course3DRenderer, int i) {
        int flatIndex = toFlatIndex(this.currentCol, this.currentRow);
        this.visibleTilesNew.clear();
        collectNearTiles(flatIndex, i);
        for (TileSlot next : this.visibleSlotsNew) {
            // Removing the tiles that stay in the window leaves loadedTilesNew with only the tiles
            // that dropped out, which the next loop hides.
            if (this.loadedTilesNew.get(Integer.valueOf(next.getIndex())) != null) {
                this.visibleTilesNew.put(Integer.valueOf(next.getIndex()), Integer.valueOf(next.getSize()));
                this.loadedTilesNew.remove(Integer.valueOf(next.getIndex()));
            } else {
                this.visibleTilesNew.put(Integer.valueOf(next.getIndex()), Integer.valueOf(next.getSize()));
            }
        }
        for (Integer intValue : this.loadedTilesNew.keySet()) {
            this.tiles.get(intValue.intValue()).setXSize(0.0f);
        }
        this.loadedTilesNew.clear();
        // The window's tiles replace the old set; the slot loop below writes the same keys and
        // sizes again and empties visibleSlotsNew for the next update.
        this.loadedTilesNew.putAll(this.visibleTilesNew);
        this.visibleTilesNew.clear();
        if (this.visibleSlotsNew.size() >= 1) {
            for (TileSlot next2 : this.visibleSlotsNew) {
                this.loadedTilesNew.put(Integer.valueOf(next2.getIndex()), Integer.valueOf(next2.getSize()));
            }
            this.visibleSlotsNew.clear();
        }
    }

    /**
     * Stores the centre tile first because both updates read currentCol and currentRow; the X set
     * is rebuilt before the Y set.
     */
    private void selectTiles(int i, int i2, int i3, Course3DRenderer course3DRenderer) {
        this.currentCol = i;
        this.currentRow = i2;
        updateLoadedTiles(course3DRenderer, i3);
        updateVisibleTiles(course3DRenderer, i3);
    }

    /**
     * Y-path counterpart of updateLoadedTiles that uses collectTileSlots, so the window is
     * filtered by selectedTileIndices without a frustum test, and dropped tiles get setYSize(0).
     */
    public void updateVisibleTiles(Course3DRenderer course3DRenderer, int i) {
        int flatIndex = toFlatIndex(this.currentCol, this.currentRow);
        this.visibleTilesOld.clear();
        collectTileSlots(flatIndex, i);
        for (TileSlot next : this.visibleSlotsOld) {
            if (this.loadedTilesOld.get(Integer.valueOf(next.getIndex())) == null) {
                this.visibleTilesOld.put(Integer.valueOf(next.getIndex()), Integer.valueOf(next.getSize()));
            } else {
                this.visibleTilesOld.put(Integer.valueOf(next.getIndex()), Integer.valueOf(next.getSize()));
                this.loadedTilesOld.remove(Integer.valueOf(next.getIndex()));
            }
        }
        for (Integer intValue : this.loadedTilesOld.keySet()) {
            this.tiles.get(intValue.intValue()).setYSize(0);
        }
        this.loadedTilesOld.clear();
        this.loadedTilesOld.putAll(this.visibleTilesOld);
        this.visibleTilesOld.clear();
        if (this.visibleSlotsOld.size() >= 1) {
            for (TileSlot next2 : this.visibleSlotsOld) {
                this.loadedTilesOld.put(Integer.valueOf(next2.getIndex()), Integer.valueOf(next2.getSize()));
            }
            this.visibleSlotsOld.clear();
        }
    }

    /**
     * Flat tile index for tile column i and tile row i2; with tileCols 10, column 3 of row 2 is
     * 23. Out-of-range inputs are not rejected and can land in a neighbouring row or below 0.
     */
    private int toFlatIndex(int i, int i2) {
        return this.tileCols * i2 + i;
    }

    /**
     * Linear search of selectedTileIndices; returns false when the list is empty.
     */
    private boolean isSelectedTile(int i) {
        return this.selectedTileIndices != null && this.selectedTileIndices.size() != 0 && this.selectedTileIndices.indexOf(Integer.valueOf(i)) > -1;
    }

    /**
     * Destroys every tile in loadedTilesNew and empties the map while holding this object's lock
     * and the map's lock, which allLoadedTilesReady also takes. It looks tiles up by index, so it
     * must run before reset empties tiles, as prepare ensures.
     */
    public synchronized void destroyLoadedTiles() {
        synchronized (this.loadedTilesNew) {
            for (Integer intValue : this.loadedTilesNew.keySet()) {
                this.tiles.get(intValue.intValue()).destroy();
            }
            this.loadedTilesNew.clear();
        }
    }

    /**
     * Calls drawY on each tile in loadedTilesOld and returns false at the first tile that reports
     * false, which leaves later tiles undrawn in that call; missing tiles count as ready. Any
     * exception, such as an index past the end of tiles, is printed and treated as true.
     */
    public boolean allOldTilesReady(Course3DRenderer course3DRenderer) {
        try {
            synchronized (this.loadedTilesOld) {
                for (Integer intValue : this.loadedTilesOld.keySet()) {
                    if (!(this.tiles.get(intValue.intValue()) == null || this.tiles.get(intValue.intValue()).drawY(course3DRenderer))) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Walks the same window as collectNearTiles, but keeps tiles that are in selectedTileIndices
     * and exist, with no frustum test.
     */
    private void collectTileSlots(int i, int i2) {
        if (this.visibleSlotsOld == null) {
            this.visibleSlotsOld = new ArrayList();
        }
        this.visibleSlotsOld.clear();
        int[] tileRange = getTileRange(i, i2);
        int i3 = tileRange[0];
        int i4 = tileRange[1];
        int i5 = tileRange[2];
        int i6 = i3;
        while (i6 < i4) {
            int i7 = 0;
            while (i7 < i5) {
                ElevationTile2 tile = getTile(i6);
                if (!(i6 <= -1 || i6 >= this.tiles.size() || !isSelectedTile(i6) || tile == null)) {
                    this.visibleSlotsOld.add(new TileSlot(i6, 1024));
                }
                i7++;
                i6++;
            }
            i6 += this.tileCols - i5;
        }
    }

    /**
     * Bounds-checked lookup that returns null for a negative index, an index past the end or a
     * null list.
     */
    public ElevationTile2 getTile(int i) {
        ArrayList<ElevationTile2> arrayList = this.tiles;
        if (arrayList == null || i >= arrayList.size() || i < 0) {
            return null;
        }
        return this.tiles.get(i);
    }

    /**
     * X-path counterpart of allOldTilesReady, calling drawX on loadedTilesNew while holding that
     * map's lock.
     */
    public boolean allLoadedTilesReady(Course3DRenderer course3DRenderer) {
        try {
            synchronized (this.loadedTilesNew) {
                for (Integer intValue : this.loadedTilesNew.keySet()) {
                    if (!(this.tiles.get(intValue.intValue()) == null || this.tiles.get(intValue.intValue()).drawX(course3DRenderer))) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Calls releaseY on each tile in loadedTilesOld and empties the map under both locks; like
     * destroyLoadedTiles, it needs tiles to still be filled.
     */
    public synchronized void clearOldTiles() {
        synchronized (this.loadedTilesOld) {
            for (Integer intValue : this.loadedTilesOld.keySet()) {
                this.tiles.get(intValue.intValue()).releaseY();
            }
            this.loadedTilesOld.clear();
        }
    }

    /**
     * These overloads narrow their arguments to float and forward to the float version; without
     * the flag, points outside the grid get the scaled full height range.
     */
    public float getElevationAt(GeoVector geoVector, Course3DRenderer course3DRenderer) {
        return getElevationAt((float) geoVector.longitude, (float) geoVector.latitude, course3DRenderer, false);
    }

    public float getElevationAt(GeoVector geoVector, Course3DRenderer course3DRenderer, boolean z) {
        return getElevationAt((float) geoVector.longitude, (float) geoVector.latitude, course3DRenderer, z);
    }

    public float getElevationAt(double d2, double d3, Course3DRenderer course3DRenderer) {
        return getElevationAt((float) d2, (float) d3, course3DRenderer, false);
    }

    public float getElevationAt(double d2, double d3, Course3DRenderer course3DRenderer, boolean z) {
        return getElevationAt((float) d2, (float) d3, course3DRenderer, z);
    }

    /**
     * Returns the interpolated scaled height at projected point (f, f2). It returns 0 when there
     * is no data, and lastElevation when the cell around the point touches the padded border or
     * lies outside the grid. With z true, that fallback is -1, which no vertex height can equal
     * because heights are never negative; otherwise it is (maxElevation - minElevation) / 20.
     */
    public float getElevationAt(float f, float f2, Course3DRenderer course3DRenderer, boolean z) {
        if (!hasData()) {
            return 0.0f;
        }
        this.lastElevation = z ? -1.0f : (this.maxElevation.floatValue() - this.minElevation.floatValue()) / 20.0f;
        double x = f;
        // The column truncates toward zero while the row rounds up, so the point lies between rows
        // row - 1 and row and columns column and column + 1. Example: a left longitude of 10.0, a
        // step of 0.001 and longitude 10.0125 give column 12; a top latitude of 50.0 and latitude
        // 49.9873 give 12.7, so row is 13 and the cell spans rows 12-13 and columns 12-13.
        int column = (int) ((Projection2.xToLongitude(x) - this.elevationData.getmElevationMinLongitude()) / this.elevationData.getmElevationStep().floatValue());
        double maxLatitude = this.elevationData.getmElevationMaxLatitude();
        double y = f2;
        int row = (int) Math.ceil((maxLatitude - Projection2.yToLatitude(y)) / this.elevationData.getmElevationStep().floatValue());
        int i = row - 1;
        int i2 = column + 1;
        // Projected positions of the cell's two rows and two columns, computed with the same
        // formulas as the vertices in buildTiles.
        double rowLatitude = this.elevationData.getmElevationMaxLatitude() - this.elevationData.getmElevationStep() * row;
        double maxLatitude2 = this.elevationData.getmElevationMaxLatitude();
        float step = this.elevationData.getmElevationStep();
        double minLongitude = this.elevationData.getmElevationMinLongitude();
        float step2 = this.elevationData.getmElevationStep();
        double nextColumnLongitude = this.elevationData.getmElevationMinLongitude() + this.elevationData.getmElevationStep() * i2;
        double rowY = Projection2.latitudeToY(rowLatitude);
        double prevRowY = Projection2.latitudeToY(maxLatitude2 - step * i);
        double columnX = Projection2.longitudeToX(minLongitude + step2 * column);
        double nextColumnX = Projection2.longitudeToX(nextColumnLongitude);
        // The four checks require both rows and both columns to lie in 1..size-2, so any cell that
        // uses the padded border falls back to lastElevation.
        if (row < 1 || row > this.elevationData.getmElevationArray().size() - 2 || column < 1 || column > ((ArrayList) this.elevationData.getmElevationArray().get(row)).size() - 2) {
            return this.lastElevation;
        }
        if (i < 1 || i > this.elevationData.getmElevationArray().size() - 2 || column < 1 || column > ((ArrayList) this.elevationData.getmElevationArray().get(i)).size() - 2) {
            return this.lastElevation;
        }
        if (row < 1 || row > this.elevationData.getmElevationArray().size() - 2 || i2 < 1 || i2 > ((ArrayList) this.elevationData.getmElevationArray().get(row)).size() - 2) {
            return this.lastElevation;
        }
        if (i < 1 || i > this.elevationData.getmElevationArray().size() - 2 || i2 < 1 || i2 > ((ArrayList) this.elevationData.getmElevationArray().get(i)).size() - 2) {
            return this.lastElevation;
        }
        // Corner heights use the same (raw - minElevation) / 20 scaling as the mesh.
        double floatValue5 = (((Float) ((ArrayList) this.elevationData.getmElevationArray().get(row)).get(column)).floatValue() - this.minElevation.floatValue()) / 20.0f;
        double floatValue6 = (((Float) ((ArrayList) this.elevationData.getmElevationArray().get(i)).get(column)).floatValue() - this.minElevation.floatValue()) / 20.0f;
        double floatValue7 = (((Float) ((ArrayList) this.elevationData.getmElevationArray().get(row)).get(i2)).floatValue() - this.minElevation.floatValue()) / 20.0f;
        double floatValue8 = (((Float) ((ArrayList) this.elevationData.getmElevationArray().get(i)).get(i2)).floatValue() - this.minElevation.floatValue()) / 20.0f;
        // A is the query point with height 0; B and D share the lower row and C and E the upper
        // row, and C and D form the diagonal shared by both triangles of the cell.
        setPoint(this.pointA, f, f2, 0.0f);
        setPoint(this.pointB, columnX, rowY, floatValue5);
        setPoint(this.pointC, columnX, prevRowY, floatValue6);
        setPoint(this.pointD, nextColumnX, rowY, floatValue7);
        setPoint(this.pointE, nextColumnX, prevRowY, floatValue8);
        // The third corner of the triangle is whichever of B and E lies nearer to A, as measured
        // by GeometryUtils.euclideanDistance.
        double euclideanDistance = GeometryUtils.euclideanDistance(this.pointA, this.pointB);
        double euclideanDistance2 = GeometryUtils.euclideanDistance(this.pointA, this.pointE);
        // Interpolate within the triangle of the cell that contains the point
        return GeometryUtils.computeWeight(x, y, this.pointC, this.pointD, euclideanDistance > euclideanDistance2 ? this.pointE : this.pointB);
    }

    /**
     * Overwrites all three coordinates of an existing point; getElevationAt uses this to refill
     * its scratch points.
     */
    private void setPoint(GeoVector geoVector, float f, float f2, float f3) {
        geoVector.longitude = (double) f;
        geoVector.latitude = (double) f2;
        geoVector.altitude = (double) f3;
    }

    private void setPoint(GeoVector geoVector, double d2, double d3, double d4) {
        geoVector.longitude = d2;
        geoVector.latitude = d3;
        geoVector.altitude = d4;
    }

    // Returns {firstRow, lastRow, firstColumn, lastColumn}, widened by 30 grid cells
    public int[] getTileBounds(float f, float f2, float f3, float f4, Course3DRenderer course3DRenderer) {
        // Without data it returns four zeros.
        if (!hasData()) {
            return new int[4];
        }
        // (f, f2) and (f3, f4) are two projected corners; columns truncate and rows round up as in
        // getElevationAt, and each value is then clamped into the padded grid.
        int column1 = (int) ((Projection2.xToLongitude(f) - this.elevationData.getmElevationMinLongitude()) / this.elevationData.getmElevationStep().floatValue());
        int row1 = (int) Math.ceil((this.elevationData.getmElevationMaxLatitude() - Projection2.yToLatitude(f2)) / this.elevationData.getmElevationStep().floatValue());
        int column2 = (int) ((Projection2.xToLongitude(f3) - this.elevationData.getmElevationMinLongitude()) / this.elevationData.getmElevationStep().floatValue());
        int row2 = (int) Math.ceil((this.elevationData.getmElevationMaxLatitude() - Projection2.yToLatitude(f4)) / this.elevationData.getmElevationStep().floatValue());
        // Reads gridVertices, so buildTiles must have filled it first; an empty list throws on
        // get(0).
        int size = this.gridVertices.size();
        int size2 = this.gridVertices.get(0).size() - 1;
        if (column1 > size2) {
            column1 = size2;
        } else if (column1 < 0) {
            column1 = 0;
        }
        if (column2 > size2) {
            column2 = size2;
        } else if (column2 < 0) {
            column2 = 0;
        }
        int i = size - 1;
        if (row1 > i) {
            row1 = i;
        } else if (row1 < 0) {
            row1 = 0;
        }
        if (row2 > i) {
            row2 = i;
        } else if (row2 < 0) {
            row2 = 0;
        }
        int[] iArr = new int[4];
        // Example: rows 5 and 100 in a 200-row grid give bounds 0 and 130, and columns 50 and 60
        // in a 70-column grid give 20 and 69.
        int min2 = Math.min(row1, row2) - 30;
        iArr[0] = min2 < 0 ? 0 : min2;
        iArr[1] = Math.min(i, Math.max(row1, row2) + 30);
        int min = Math.min(column1, column2) - 30;
        iArr[2] = min < 0 ? 0 : min;
        iArr[3] = Math.min(size2, Math.max(column1, column2) + 30);
        return iArr;
    }
}
