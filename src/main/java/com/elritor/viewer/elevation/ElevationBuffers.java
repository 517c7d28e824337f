package com.elritor.viewer.elevation;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared CPU/GPU buffer cache for elevation tiles so equivalent tile shapes can reuse
 * index and texture-coordinate storage.
 */
public class ElevationBuffers {
	private static ElevationBuffers instance;
	public ShortBuffer indexBuffer;
	public FloatBuffer texCoordBuffer;
	public ByteBuffer byteBuffer;
	private Map<String, ShortBuffer> indexBuffers = new HashMap<String, ShortBuffer>();
	private Map<Integer, FloatBuffer> texCoordBuffers = new HashMap<Integer, FloatBuffer>();
	public short[] indices = null;
	public List<Float> heights = new ArrayList<Float>();

	/** Returns the process-wide elevation buffer cache. */
	public static ElevationBuffers getInstance() {
		if (instance == null) {
			instance = new ElevationBuffers();
		}
		return instance;
	}

	/** Stores the current index buffer under the requested row/column key. */
	public void putIndexBuffer(int rows, int columns) {
		// The key is the plain digit concatenation, so shapes like rows 1, columns 23 and rows 12,
		// columns 3 both map to "123".
		indexBuffers.put("" + rows + columns, indexBuffer);
	}

	/** Returns the cached index buffer for a row/column shape, if present. */
	public ShortBuffer getIndexBuffer(int rows, int columns) {
		return indexBuffers.get("" + rows + columns);
	}

	/** Returns the cached texture-coordinate buffer for a row/column shape, if present. */
	public FloatBuffer getTexCoordBuffer(int rows, int columns) {
		// The key rows*5+columns can repeat across shapes. Example: rows 1, columns 10 and rows 2,
		// columns 5 both give 15.
		return texCoordBuffers.get(rows * 5 + columns);
	}

	/** Indicates whether an index buffer is cached for the requested row/column shape. */
	public boolean hasIndexBuffer(int rows, int columns) {
		return indexBuffers.get("" + rows + columns) != null;
	}

	/** Indicates whether a texture-coordinate buffer is cached for the requested row/column shape. */
	public boolean hasTexCoordBuffer(int rows, int columns) {
		return texCoordBuffers.get(rows * 5 + columns) != null;
	}

	/** Clears all cached elevation buffers and drops the singleton instance. */
	public void clear() {
		texCoordBuffers.clear();
		indexBuffers.clear();
		// The singleton is dropped, so the next getInstance call creates a fresh, empty cache.
		// Callers holding the old reference still see the cleared maps.
		instance = null;
	}

	/** Stores the current texture-coordinate buffer under the requested row/column key. */
	public void putTexCoordBuffer(int rows, int columns) {
		texCoordBuffers.put(rows * 5 + columns, texCoordBuffer);
	}
}
