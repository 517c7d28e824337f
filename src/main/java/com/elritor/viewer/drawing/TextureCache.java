/*
 * Keeps one GL texture per resource id in a static map, guarded by the class lock. A load first
 * checks the map; on a miss it decodes the resource, creates a texture with linear filtering and
 * repeat wrapping, uploads the data and records the id. The GLES20 calls act on whichever GL
 * context is current, so these methods belong on the GL thread. A failed load returns -1 and is
 * not recorded, so the next call tries again. releaseAllTextures deletes every recorded texture
 * and empties the map.
 */
package com.elritor.viewer.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.ETC1Util;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * GL textures loaded from resources, one per resource id, shared by every drawable of the GL
 * context. Ids are -1 when a texture could not be loaded.
 */
public final class TextureCache {

    private static final Map<Integer, Integer> TEXTURES = new HashMap<Integer, Integer>();

    private TextureCache() {
    }

    /**
     * Whether the resource is loaded under exactly this texture id.
     */
    public static synchronized boolean hasTextureFor(Integer resourceId, int textureId) {
        Integer loaded = resourceId == null ? null : TEXTURES.get(resourceId);
        // The Integer is unboxed, so the comparison is by value; an unknown or null resource gives
        // false.
        return loaded != null && loaded == textureId;
    }

    /**
     * A bitmap resource as a texture that repeats (tiles) outside 0..1.
     */
    public static synchronized int loadRepeatingTexture(Context context, int resourceId) {
        Integer loaded = TEXTURES.get(resourceId);
        if (loaded != null) {
            return loaded;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Keeps the bitmap at its stored pixel size rather than scaling it for screen density.
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);
        // A decode failure returns before any GL texture exists, so nothing needs deleting.
        if (bitmap == null) {
            return -1;
        }
        int id = newTexture(GLES20.GL_REPEAT);
        // This uploads into the texture that newTexture left bound; calling it before newTexture
        // would target another texture.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // The pixels are already in GL at this point, so the bitmap memory is freed at once.
        bitmap.recycle();
        TEXTURES.put(resourceId, id);
        return id;
    }

    /**
     * A raw resource holding an ETC1 (PKM) compressed texture.
     */
    public static synchronized int loadEtc1Texture(Context context, int resourceId) {
        Integer loaded = TEXTURES.get(resourceId);
        if (loaded != null) {
            return loaded;
        }
        // The texture is created and bound before the stream is read, so the ETC1 data lands in
        // it. On an IOException it is deleted again and nothing is cached.
        int id = newTexture(GLES20.GL_REPEAT);
        try (InputStream input = context.getResources().openRawResource(resourceId)) {
            ETC1Util.loadTexture(GLES20.GL_TEXTURE_2D, 0, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_SHORT_5_6_5, input);
        } catch (IOException e) {
            GLES20.glDeleteTextures(1, new int[]{id}, 0);
            return -1;
        }
        TEXTURES.put(resourceId, id);
        return id;
    }

    /**
     * Deletes every texture; the next load creates them again (e.g. after the GL context is lost).
     */
    public static synchronized void releaseAllTextures() {
        int[] ids = new int[TEXTURES.size()];
        int i = 0;
        for (int id : TEXTURES.values()) {
            ids[i++] = id;
        }
        if (ids.length > 0) {
            // One call deletes all the ids; the map is then cleared, so the next load makes new
            // textures.
            GLES20.glDeleteTextures(ids.length, ids, 0);
        }
        TEXTURES.clear();
    }

    /**
     * Leaves the new texture bound to GL_TEXTURE_2D, which the uploads that follow rely on.
     */
    private static int newTexture(int wrap) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrap);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrap);
        return ids[0];
    }
}
