/*
 * Turns one window of an elevation grid into a drawable triangle mesh and keeps two offscreen
 * render targets for it, one per axis. The constructor derives bounds and a camera offset from a
 * flat xyz vertex list, builds or reuses the shared index buffer for the grid shape in
 * ElevationBuffers, and fills a direct position buffer; uploadPoints must run afterwards to fill
 * the normal buffer. setXSize and setYSize decide when a target is rebuilt, and createFramebuffer
 * and acquireTexture take framebuffer ids and textures from static caches that every tile shares,
 * keyed by size and grid shape. drawX and drawY check the held handle against that cache before
 * drawing, and releaseAll deletes every cached GL object.
 */
package com.elritor.viewer.elevation;

import android.opengl.GLES20;

import com.elritor.viewer.Course3DRenderer;
import com.elritor.viewer.drawing.DrawableBase;
import com.elritor.viewer.geometry.FrustumTest;
import com.elritor.viewer.geometry.GeoVector;
import com.elritor.viewer.geometry.GeometryUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Elevation tile that draws its mesh with per-axis offscreen textures.
 */
public class ElevationTile2 extends DrawableBase {

	/**
	 * Pixel size of the most recently built target, with the tile's aspect ratio; acquireTexture
	 * reads it when it allocates a new texture.
	 */
	public int texWidth;
	public int texHeight;

	/**
	 * Current target size per axis; 0 means no target, and drawX/drawY reset it to 0 when their
	 * handle no longer matches the cache, so the next nonzero set call rebuilds.
	 */
	public int sizeX = 0;
	public int sizeY = 0;

	private ArrayList<GeoVector> sampledPoints = new ArrayList<GeoVector>();

	private FloatBuffer normalBuffer;

	/**
	 * Bounds handed to FrustumTest.intersects; they are derived once in the constructor and never
	 * change afterwards.
	 */
	public float halfRange;
	public float extentZ;
	public float extentX;
	public float stepSize;
	public float radius;
	public float halfStep;
	public float halfExtentX;
	public float halfExtentZ;

	/**
	 * One framebuffer id per axis. The id may be shared with other tiles of the same size and grid
	 * shape through framebufferIds.
	 */
	private int xFramebuffer[] = new int[1];
	private int yFramebuffer[] = new int[1];
	/**
	 * Position of the held texture within its textureCache list; the draw methods use it to
	 * confirm that the handle is still the cached one.
	 */
	private int xTextureIndex = 0, yTextureIndex = 0;
	/**
	 * Static caches shared by all tiles, keyed by cacheKey(size, columns, rows). cacheKeys records
	 * every key added so that releaseAll can walk them.
	 */
	private static Map<String, Integer> framebufferIds = new HashMap<String, Integer>();
	private static Map<String, List<TextureHandle>> textureCache = new HashMap<String, List<TextureHandle>>();
	private static ArrayList<String> cacheKeys = new ArrayList<String>();

	private TextureHandle xTexture;
	private TextureHandle yTexture;

	/**
	 * Grid window of this tile, passed unchanged to ElevationHelper.collectVertices in
	 * uploadPoints.
	 */
	private int startX, startY, countX, countY;

	public float centerX;
	public float centerY;
	public float centerZ;

	private GeoVector cornerOrigin, cornerLastColumn, cornerLastRow, cornerFar;
	private int columns, rows;
	/**
	 * Number of floats in the position list (three per vertex), not the number of vertices.
	 */
	private int vertexCount;
	private int indexCount;
	private FloatBuffer positionBuffer;

	/**
	 * Builds the tile's position buffer and the shared index buffer for its grid size, and stores
	 * triangle normals on the given vertices.
	 */
	public ElevationTile2(List<Float> vertices, List<GeoVector> uploadVertices, int cols, int rws, int tcv,
			int trw, int tcvh, int trwh) {

		// vertices is a flat xyz list in row-major order with columns vertices per row;
		// uploadVertices holds the same points as GeoVector objects indexed by vertex number.
		startX = tcv;
		startY = trw;
		countX = tcvh;
		countY = trwh;

		columns = cols;
		rows = rws;

		// The four corners: cornerOrigin is the first vertex, cornerLastColumn the first vertex of
		// the last row, cornerLastRow the last vertex of the first row, and cornerFar the last
		// vertex.
		cornerOrigin = new GeoVector(vertices.get(0), vertices.get(1), vertices.get(2));
		cornerLastColumn = new GeoVector(vertices.get(vertices.size() - columns * 3), vertices.get(vertices.size()
				- columns * 3 + 1), vertices.get(vertices.size() - columns * 3 + 2));
		cornerLastRow = new GeoVector(vertices.get(columns * 3 - 3), vertices.get(columns * 3 - 3 + 1),
				vertices.get(columns * 3 - 3 + 2));
		cornerFar = new GeoVector(vertices.get(vertices.size() - 3), vertices.get(vertices.size() - 2), vertices
				.get(vertices.size() - 1));

		// The elevation range divided into 20 steps; for example, max 120 and min 20 give stepSize
		// 5 and halfRange 2.5.
		halfRange = (ElevationHelper.getInstance().maxElevation - ElevationHelper.getInstance().minElevation) / 20 / 2;

		extentZ = (float) Math.abs(cornerLastColumn.latitude - cornerOrigin.latitude);
		extentX = (float) Math.abs(cornerLastRow.longitude - cornerOrigin.longitude);
		stepSize = Math.abs((ElevationHelper.getInstance().maxElevation - ElevationHelper.getInstance().minElevation) / 20);

		// Half of the largest of the two extents and the step; for example, extentX 4, extentZ 2
		// and step 5 give radius 2.5.
		radius = Math.max(extentZ, extentX);
		radius = Math.max(radius, stepSize);

		radius = radius / 2;
		halfStep = stepSize / 2;
		halfExtentX = extentX / 2;
		halfExtentZ = extentZ / 2;

		// The center is the midpoint of the first and last vertices, and it is negated so that it
		// can serve as a translation offset.
		GeoVector center = GeometryUtils.add(cornerFar, cornerOrigin);
		center = GeometryUtils.scale(center, 0.5);

		cornerOrigin = cornerLastColumn = cornerLastRow = cornerFar = null;

		centerX = -(float) center.longitude;
		centerY = -(float) center.latitude;
		// 1.1780972450961724 rad = 67.5 degrees
		centerZ = (float) (-(extentZ / 2) * Math.tan(1.1780972450961724));

		// Each grid cell makes two triangles of three indices; for example, 3 columns and 2 rows
		// give 2*6*1 = 12 indices.
		vertexCount = vertices.size();
		indexCount = (cols - 1) * 6 * (rws - 1);

		int indIndex = 0;

		// The index pattern depends only on the grid shape, so the first tile of each shape builds
		// it and later tiles reuse it. Triangle normals are stored on uploadVertices only on this
		// first pass.
		if (!ElevationBuffers.getInstance().hasIndexBuffer(rws, cols)) {
			ElevationBuffers.getInstance().indices = null;
			ElevationBuffers.getInstance().indices = new short[indexCount];

			for (int rw = 0; rw <= rws - 2; rw++) {
				for (int cv = 0; cv <= cols - 2; cv++) {
					// Worked example with cols 3 at rw 0, cv 0: base 0, right 1, topRight 4 and
					// base+cols 3, which give the triangles (4,1,0) and (3,4,0).
					int base = rw * cols + cv;
					int topRight = base + cols + 1;
					int right = base + 1;

					ElevationBuffers.getInstance().indices[indIndex] = (short) topRight;
					ElevationBuffers.getInstance().indices[indIndex + 1] = (short) right;
					ElevationBuffers.getInstance().indices[indIndex + 2] = (short) base;

					GeoVector t1 = GeometryUtils.triangleNormal(uploadVertices.get(topRight),
							uploadVertices.get(right), uploadVertices.get(base));

					// setSaved overwrites, so each shared vertex keeps the normal of the last
					// triangle in loop order that touches it, not an average.
					uploadVertices.get(topRight).setSaved(t1.longitude, t1.latitude, t1.altitude);
					uploadVertices.get(right).setSaved(t1.longitude, t1.latitude, t1.altitude);
					uploadVertices.get(base).setSaved(t1.longitude, t1.latitude, t1.altitude);

					ElevationBuffers.getInstance().indices[indIndex + 3] = (short) (base + cols);
					ElevationBuffers.getInstance().indices[indIndex + 4] = (short) topRight;
					ElevationBuffers.getInstance().indices[indIndex + 5] = (short) base;

					GeoVector t2 = GeometryUtils.triangleNormal(uploadVertices.get(base + cols),
							uploadVertices.get(topRight), uploadVertices.get(base));

					uploadVertices.get(base + cols).setSaved(t2.longitude, t2.latitude, t2.altitude);
					uploadVertices.get(topRight).setSaved(t2.longitude, t2.latitude, t2.altitude);
					uploadVertices.get(base).setSaved(t2.longitude, t2.latitude, t2.altitude);

					indIndex += 6;
				}
			}

			ElevationBuffers.getInstance().indexBuffer = null;
			// The indices are copied into a ShortBuffer because that is what glDrawElements
			// accepts; the buffer is rewound before it is stored in the map.
			ElevationBuffers.getInstance().indexBuffer = ShortBuffer
					.allocate(ElevationBuffers.getInstance().indices.length * 2);

			for (short ind : ElevationBuffers.getInstance().indices) {
				ElevationBuffers.getInstance().indexBuffer.put(ind);
			}
			ElevationBuffers.getInstance().indexBuffer.position(0);
			// The map keeps the reference after the field is set to null; it is stored under the
			// (rws, cols) key, the same order that getIndexBuffer uses later.
			ElevationBuffers.getInstance().putIndexBuffer(rws, cols);
			ElevationBuffers.getInstance().indexBuffer.clear();
			ElevationBuffers.getInstance().indexBuffer = null;
			ElevationBuffers.getInstance().indices = null;
		}

		// The buffer is direct and in native byte order so GLES can read it, with four bytes per
		// float and vertexCount floats.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertexCount * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		positionBuffer = byteBuffer.asFloatBuffer();

		for (double value : vertices) {
			positionBuffer.put((float) value);
		}
		positionBuffer.position(0);

		positionBuffer.clear();
		byteBuffer.clear();
		// The caller's vertices and uploadVertices lists are emptied here, so they cannot be used
		// again after construction.
		vertices.clear();
		uploadVertices.clear();
		// clear() resets the buffer's position and limit without discarding data, leaving the
		// shared index buffer ready for the next reader.
		ElevationBuffers.getInstance().getIndexBuffer(rws, cols).clear();
	}

	/** Returns the tile's X offset (negated center longitude). */
	public float getCenterX() {
		return centerX;
	}

	/** Returns the tile's Z offset. */
	public float getCenterZ() {
		return centerZ;
	}

	/** Releases cached GPU resources for every framebuffer/texture variant. */
	public static void releaseAll() {

		// GLES20 calls need the GL context to be current on the calling thread. Each framebuffer
		// has its color attachments detached before it is deleted.
		for (String key : cacheKeys) {
			if (framebufferIds.containsKey(key)) {
				if (framebufferIds.get(key) != 0) {
					GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds.get(key));
					GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
							GLES20.GL_TEXTURE_2D, 0, 0);
					GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
							GLES20.GL_RENDERBUFFER, 0);
					GLES20.glDeleteFramebuffers(1, new int[] { framebufferIds.get(key), }, 0);
				}
			}

			if (framebufferIds.containsKey(key)) {
				if (framebufferIds.get(key) != 0) {
					GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds.get(key));
					GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
							GLES20.GL_TEXTURE_2D, 0, 0);
					GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
							GLES20.GL_RENDERBUFFER, 0);
					GLES20.glDeleteFramebuffers(1, new int[] { framebufferIds.get(key), }, 0);
				}
			}

			if (textureCache.containsKey(key)) {
				for (TextureHandle texture : textureCache.get(key)) {
					if (texture.getId() != 0) {
						int[] textures = new int[1];
						textures[0] = texture.getId();
						GLES20.glDeleteTextures(1, textures, 0);
						// The id is set to 0 so the later pass skips the handle, and so
						// drawX/drawY see the texture as gone and reset their size.
						texture.release();
						texture.id = 0;
					}
				}
			}

			if (textureCache.containsKey(key)) {
				for (TextureHandle texture : textureCache.get(key)) {
					if (texture.getId() != 0) {
						int[] textures = new int[1];
						textures[0] = texture.getId();
						GLES20.glDeleteTextures(1, textures, 0);
						texture.release();
						texture.id = 0;
					}
				}
			}
		}
		// With the maps empty, the next createFramebuffer call generates new framebuffer and
		// texture ids.
		textureCache.clear();
		framebufferIds.clear();
	}

	/** Resizes or releases the horizontal render target and rebuilds it when needed. */
	public boolean setXSize(float size) {
		// A float size is compared with an int, so 512.0 equals 512 and nothing changes.
		if (size == sizeX)
			return false;

		if (size == 0) {
			sizeX = (int) (size);
			destroy();
			return false;
		}

		// The target is rebuilt only when it grows, or when the current size is 1024. A smaller
		// nonzero size is otherwise ignored and the larger target stays. The longer extent gets
		// the full size; for example, extentX 4, extentZ 2 and size 512 give 512 by 256.
		if (size >= sizeX || sizeX == 1024) {
			if (extentX > extentZ) {
				texWidth = (int) (size);
				texHeight = (int) (extentZ * size / extentX);
			} else {
				texHeight = (int) (size);
				texWidth = (int) (extentX * size / extentZ);
			}
			sizeX = (int) (size);
			// The old handle is dropped first, because createFramebuffer returns early while a
			// valid xTexture is held.
			destroy();
			createFramebuffer(false);

			return true;
		}
		return false;
	}

	/** Attaches one axis texture to the bound framebuffer and clears it. */
	public void clearTarget(boolean isY) {

		// The caller must have bound the framebuffer already; this attaches the axis texture as
		// color attachment 0 and clears color and depth.
		if (!isY && xTexture == null)
			return;
		if (isY && yTexture == null)
			return;

		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, isY
				? yTexture.getId() : xTexture.getId(), 0);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
	}

	/** Releases the horizontal texture if it has been allocated. */
	public void destroy() {
		// Only the handle is released. The GL texture stays listed in textureCache, where
		// acquireTexture can give it out again once isAvailable reports true.
		if (xTexture != null) {
			xTexture.release();
			xTexture = null;
		}

	}

	public float getCenterY() {
		return centerY;
	}

	public int getYFramebuffer() {
		return yFramebuffer[0];
	}

	public int getXFramebuffer() {
		return xFramebuffer[0];
	}

	/** Resizes or releases the vertical render target and rebuilds it when needed. */
	public boolean setYSize(int size) {

		if (size == sizeY)
			return false;

		if (size == 0) {
			sizeY = size;
			releaseY();
			return false;
		}

		// Same rule as setXSize, with the y handle released through releaseY.
		if (size >= sizeY || sizeY == 1024) {
			if (extentX > extentZ) {
				texWidth = (size);
				texHeight = (int) (extentZ * size / extentX);
			} else {
				texHeight = (size);
				texWidth = (int) (extentX * size / extentZ);
			}

			sizeY = size;
			releaseY();
			createFramebuffer(true);

			return true;
		}

		return false;
	}

	public GeoVector getCenter() {
		return new GeoVector(centerX, centerY, centerZ);
	}

	public double getTexHeight() {
		return texHeight;
	}

	public double getTexWidth() {
		return texWidth;
	}

	/**
	 * Draws the y-axis buffer
	 */
	public boolean drawY(Course3DRenderer outerClass) {

		// A tile outside the frustum counts as drawn and returns true without binding anything.
		if (!FrustumTest.intersects(-centerX, -centerY, halfRange, radius, halfExtentX, halfExtentZ, halfStep)) {
			return true;
		}

		try {
			if (yTexture == null) {
				sizeY = 0;
				return false;
			}

			if (yTexture.getId() == 0) {
				sizeY = 0;
				return false;
			}

			// Every check below resets sizeY to 0 and returns false. With sizeY at 0, the next
			// nonzero setYSize call has size >= sizeY and rebuilds the target.
			String sCacheKey = cacheKey(sizeY, columns, rows);
			if (textureCache.get(sCacheKey) == null) {
				sizeY = 0;
				return false;
			}

			if (yTextureIndex >= textureCache.get(sCacheKey).size()) {
				sizeY = 0;
				return false;
			}

			if (!textureCache.get(sCacheKey).get(yTextureIndex).equals(yTexture)) {
				sizeY = 0;
				return false;
			}

		} catch (Exception e) {
			sizeY = 0;
			e.printStackTrace();
			return false;
		}

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yTexture.getId());
		GLES20.glVertexAttribPointer(outerClass.positionHandle, 3, GLES20.GL_FLOAT, false, 0, positionBuffer);
		// The texture-coordinate buffer for this rows/columns shape must already be stored in
		// ElevationBuffers, since the result is dereferenced directly. normalBuffer must already
		// be filled by uploadPoints.
		GLES20.glVertexAttribPointer(outerClass.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0,
				ElevationBuffers.getInstance().getTexCoordBuffer(rows, columns).position(0));
		GLES20.glEnableVertexAttribArray(outerClass.texCoordHandle);
		GLES20.glEnableVertexAttribArray(outerClass.positionHandle);

		GLES20.glVertexAttribPointer(outerClass.normalHandle, 3, GLES20.GL_FLOAT, false, 0, normalBuffer);
		GLES20.glEnableVertexAttribArray(outerClass.normalHandle);

		if (ElevationBuffers.getInstance().getIndexBuffer(rows, columns) != null) {
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT,
					ElevationBuffers.getInstance().getIndexBuffer(rows, columns).position(0));
		}

		// The buffers are only rewound here; their contents stay for the next draw.
		positionBuffer.clear();
		normalBuffer.clear();
		ElevationBuffers.getInstance().getIndexBuffer(rows, columns).clear();

		return true;

	}

	private TextureHandle acquireTexture(boolean isY) {

		TextureHandle texture = null;

		// Handles are looked up under the key for the axis's current size; a key is added to
		// cacheKeys the first time it is seen.
		if (!textureCache.containsKey(cacheKey(isY ? sizeY : sizeX, columns, rows))) {
			textureCache.put(cacheKey(isY ? sizeY : sizeX, columns, rows), new ArrayList<TextureHandle>());
			cacheKeys.add(cacheKey(isY ? sizeY : sizeX, columns, rows));
		}

		// The first available handle wins, and its list position is recorded for later checks in
		// the draw methods.
		for (int n = 0; n < textureCache.get(cacheKey(isY ? sizeY : sizeX, columns, rows)).size(); n++) {
			texture = textureCache.get(cacheKey(isY ? sizeY : sizeX, columns, rows)).get(n);
			if (texture.isAvailable()) {
				if (isY) {
					yTextureIndex = n;
				} else {
					xTextureIndex = n;
				}
				break;
			} else {
				texture = null;
			}
		}

		// When no handle is free, a new texture is made with edge clamping and nearest filtering,
		// and its RGBA storage is allocated with null data, so its contents stay undefined until
		// something renders into it.
		if (texture == null) {
			int[] textures = new int[1];
			GLES20.glGenTextures(1, textures, 0);

			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
			GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, (int) texWidth, (int) texHeight, 0,
					GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);

			texture = new TextureHandle(textures[0]);
			textureCache.get(cacheKey(isY ? sizeY : sizeX, columns, rows)).add(texture);
			if (isY) {
				// A new handle is appended to the list, so its index is the last position.
				yTextureIndex = textureCache.get(cacheKey(isY ? sizeY : sizeX, columns, rows)).size() - 1;
			} else {
				xTextureIndex = textureCache.get(cacheKey(isY ? sizeY : sizeX, columns, rows)).size() - 1;
			}
		}

		// acquire() marks the handle as in use, so other tiles skip it until it is released.
		texture.acquire();

		return texture;
	}

	private static String cacheKey(int size, int columns, int rows) {
		// For example, size 512 with 33 columns and 17 rows gives "id:512,wh:33x17".
		return "id:" + size + ",wh:" + columns + "x" + rows;
	}

	/** Obtains the framebuffer and texture for the requested axis, reusing cached ones. */
	public void createFramebuffer(boolean isY) {

		String sCacheKey = "";

		// No rebuild happens while a handle with a nonzero id is held, so callers release the
		// handle first.
		if (isY) {
			if (yTexture != null) {
				if (yTexture.getId() != 0) {
					return;
				}
			}
		} else {
			if (xTexture != null) {
				if (xTexture.getId() != 0) {
					return;
				}
			}
		}

		if (isY) {
			yFramebuffer = new int[1];
		} else {
			xFramebuffer = new int[1];
		}

		if (isY) {
			// Tiles of the same size and grid shape share one framebuffer id: the first tile
			// generates it and records it, and later tiles copy it from framebufferIds.
			if (!framebufferIds.containsKey(cacheKey(sizeY, columns, rows))) {
				GLES20.glGenFramebuffers(1, yFramebuffer, 0);
				sCacheKey = cacheKey(sizeY, columns, rows);

				framebufferIds.put(sCacheKey, yFramebuffer[0]);
				cacheKeys.add(sCacheKey);
			} else {
				yFramebuffer[0] = framebufferIds.get(cacheKey(sizeY, columns, rows));
			}
			// texWidth and texHeight must already hold the new size, which setXSize and setYSize
			// set before calling here.
			yTexture = acquireTexture(true);
		} else {
			if (!framebufferIds.containsKey(cacheKey(sizeX, columns, rows))) {
				GLES20.glGenFramebuffers(1, xFramebuffer, 0);
				sCacheKey = cacheKey(sizeX, columns, rows);

				framebufferIds.put(sCacheKey, xFramebuffer[0]);
				cacheKeys.add(sCacheKey);
			} else {
				xFramebuffer[0] = framebufferIds.get(cacheKey(sizeX, columns, rows));
			}
			xTexture = acquireTexture(false);
		}

	}

	/** Releases the vertical texture if it has been allocated. */
	public void releaseY() {
		if (yTexture != null) {
			yTexture.release();
			yTexture = null;
		}

	}

	/**
	 * Draws the x-axis buffer
	 */
	public boolean drawX(Course3DRenderer outerClass) {

		if (!FrustumTest.intersects(-centerX, -centerY, halfRange, radius, halfExtentX, halfExtentZ, halfStep)) {
			return true;
		}

		try {

			if (xTexture == null) {
				sizeX = 0;
				return false;
			}

			if (xTexture.getId() == 0) {
				sizeX = 0;
				return false;
			}

			String sCacheKey = cacheKey(sizeX, columns, rows);
			if (textureCache.get(sCacheKey) == null) {
				sizeX = 0;
				return false;
			}

			if (xTextureIndex >= textureCache.get(sCacheKey).size()) {
				sizeX = 0;
				return false;
			}

			if (!textureCache.get(sCacheKey).get(xTextureIndex).equals(xTexture)) {
				sizeX = 0;
				return false;
			}

		} catch (Exception e) {
			sizeX = 0;
			e.printStackTrace();
			return false;
		}

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, xTexture.getId());
		GLES20.glVertexAttribPointer(outerClass.positionHandle, 3, GLES20.GL_FLOAT, false, 0, positionBuffer);
		GLES20.glVertexAttribPointer(outerClass.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0,
				ElevationBuffers.getInstance().getTexCoordBuffer(rows, columns).position(0));
		GLES20.glEnableVertexAttribArray(outerClass.texCoordHandle);
		GLES20.glEnableVertexAttribArray(outerClass.positionHandle);

		GLES20.glVertexAttribPointer(outerClass.normalHandle, 3, GLES20.GL_FLOAT, false, 0, normalBuffer);
		GLES20.glEnableVertexAttribArray(outerClass.normalHandle);

		if (ElevationBuffers.getInstance().getIndexBuffer(rows, columns) != null) {
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT,
					ElevationBuffers.getInstance().getIndexBuffer(rows, columns).position(0));
		}

		positionBuffer.clear();
		normalBuffer.clear();
		ElevationBuffers.getInstance().getIndexBuffer(rows, columns).clear();

		return true;
	}

	/** Fills the normal buffer with the saved per-vertex values of this tile's points. */
	public void uploadPoints() {

		// The sampled points are expected to carry the saved x/y/z values set in the constructor.
		// At most vertexCount floats fit in the buffer, so a longer list makes put throw
		// BufferOverflowException.
		sampledPoints = ElevationHelper.getInstance().collectVertices(startX, startY, countX, countY);

		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertexCount * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		normalBuffer = byteBuffer.asFloatBuffer();

		for (GeoVector v : sampledPoints) {

			normalBuffer.put((float) v.savedX);
			normalBuffer.put((float) v.savedY);
			normalBuffer.put((float) v.savedZ);

		}

		// The buffer is rewound so that glVertexAttribPointer reads it from the start.
		normalBuffer.position(0);
		byteBuffer.clear();

		normalBuffer.clear();

	}

}
