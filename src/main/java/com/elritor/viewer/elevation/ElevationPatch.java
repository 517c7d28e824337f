/*
 * A tree node for drawing terrain. Rendering first tests the node's box against the view and, if
 * it passes, renders child patches and then tiles. Each child does the same test, so a hidden node
 * prunes its whole subtree. destroy walks the whole tree whatever its visibility.
 */
package com.elritor.viewer.elevation;

import com.elritor.viewer.Course3DRenderer;
import com.elritor.viewer.geometry.FrustumTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A node of the terrain hierarchy: a box (centre longitude/latitude, half extents, half height)
 * holding either tiles or smaller patches. A patch outside the view is skipped with all it holds.
 */
public class ElevationPatch {

    private final float[] box;
    private final float floor;
    private final List<ElevationTile> tiles;
    private final List<ElevationPatch> children;

    public ElevationPatch(float[] box, float floor, ElevationTile[] tiles) {
        this.box = box;
        this.floor = floor;
        // The tile array is copied into a new list, while the children list in the other
        // constructor is kept as given and stays shared with the caller.
        this.tiles = new ArrayList<ElevationTile>(Arrays.asList(tiles));
        this.children = new ArrayList<ElevationPatch>();
    }

    public ElevationPatch(float[] box, float floor, ArrayList<ElevationPatch> children) {
        this.box = box;
        this.floor = floor;
        this.tiles = new ArrayList<ElevationTile>();
        this.children = children;
    }

    public boolean isVisible() {
        // box[0] and box[1] are the centre, box[2] and box[3] the half extents, and box[4] plus
        // floor the half height; no range or radius widening is added.
        return FrustumTest.intersects(box[0], box[1], 0f, 0f, box[2], box[3], box[4] + floor);
    }

    public void render(Course3DRenderer renderer, int renderMode) {
        if (!isVisible()) {
            return;
        }
        for (ElevationPatch child : children) {
            child.render(renderer, renderMode);
        }
        for (ElevationTile tile : tiles) {
            tile.render(renderer, renderMode);
        }
    }

    /**
     * Visits every node without a visibility test, so hidden tiles are released too.
     */
    public void destroy() {
        for (ElevationPatch child : children) {
            child.destroy();
        }
        for (ElevationTile tile : tiles) {
            tile.destroy();
        }
    }
}
