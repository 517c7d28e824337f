/*
 * Tracks one GL texture id and an in-use flag; acquire and release just set the flag, without
 * locking.
 */
package com.elritor.viewer.elevation;

/**
 * A pooled GL texture of an elevation tile: acquired by one tile at a time and released back to
 * the pool. The id is 0 once the texture is deleted.
 */
public class TextureHandle {

    public int id;
    private boolean inUse;

    public TextureHandle(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Free for a tile to take.
     */
    public boolean isAvailable() {
        // GL never hands out 0 as a texture name, so 0 marks a handle with no texture behind it.
        return !inUse && id != 0;
    }

    public void acquire() {
        inUse = true;
    }

    public void release() {
        inUse = false;
    }
}
