/*
 * Immutable pair of a list index and a texture size, both fixed at construction.
 */
package com.elritor.viewer.elevation;

/**
 * A tile picked for drawing: its index in the tile list and the texture size wanted for it.
 */
public class TileSlot {

    private final int index;
    private final int size;

    public TileSlot(int index, int size) {
        this.index = index;
        this.size = size;
    }

    public int getIndex() {
        return index;
    }

    public int getSize() {
        return size;
    }
}
