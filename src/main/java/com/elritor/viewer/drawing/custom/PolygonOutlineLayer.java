/*
 * Builds a filled band of fixed width along a closed ring of points and draws it with OpenGL ES
 * 2.0. The constructor runs buildOutline once. It offsets each edge by half the width to both
 * sides and intersects neighbouring offset edges to get mitered corners. It then triangulates the
 * area between matching corners into DrawElement groups, while widening the inherited bounds and
 * the four extreme points. draw walks the stored groups each frame and skips triangle sets outside
 * the view. release destroys them and sets triangleGroups to null, which draw does not check, so
 * release ends the layer's use.
 */
package com.elritor.viewer.drawing.custom;

import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.elritor.viewer.Course3DRenderer;
import com.elritor.viewer.drawing.DrawElement;
import com.elritor.viewer.drawing.LayerPolygon;
import com.elritor.viewer.geometry.FrustumTest;
import com.elritor.viewer.geometry.GeoVector;
import com.elritor.viewer.geometry.GeometryUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class PolygonOutlineLayer extends BaseOverlay {
	
	/**
	 * Holds one triangulated array per quad when both sides have the same corner count, otherwise
	 * a single array for the whole band; only buildOutline fills it.
	 */
	private ArrayList<DrawElement[]> triangleGroups = new ArrayList<DrawElement[]>();

	/**
	 * The width is added directly to longitude and latitude, so it is in the same units as the
	 * points, not in screen pixels.
	 */
	public PolygonOutlineLayer(int borderColor, float width, boolean feathered, ArrayList<GeoVector> points) {
		this.borderColor = borderColor;
		this.width = width;
		this.smooth = feathered;
		
		buildOutline(points);
	}
	
	private void buildOutline(ArrayList<GeoVector> rawPoints) {
		triangleGroups.clear();
		westPoint = null;
		eastPoint = null;
		northPoint = null;
		southPoint = null;
		
		// With fewer than two points no groups are built and bounds is left as it was, so draw has
		// nothing to render.
		if (rawPoints == null || rawPoints.size() < 2) return;
		
		// Initialize the points array from the raw points
		points = new ArrayList<GeoVector>();
		points.addAll(rawPoints);
		// The loop below wraps from the last point back to the first, so a repeated closing point
		// would add a zero-length edge.
		if (points.get(0).isSameAs(points.get(points.size()-1))) points.remove(points.size()-1);
		
		// Calculate the shifted line segments that represent both sides of the line
		int c = 0;
		ArrayList<LineSegment> side1 = new ArrayList<LineSegment>();
		ArrayList<LineSegment> side2 = new ArrayList<LineSegment>();
		// Each point pairs with the next, and the last pairs with point 0, so n points give n
		// edges; a square of 4 points gives 4 edges per side.
		while (c < points.size()) {
			GeoVector a = points.get(c); c++;
			GeoVector b = null;
			if (c >= points.size()) b = points.get(0); else b = points.get(c);
			
			// The offset endpoints of this segment on either side
			GeoVector a1 = b.subtract(a).normalize().scale(width/2).rotate(0.5*Math.PI).add(a);
			GeoVector b1 = b.subtract(a).normalize().scale(width/2).rotate(0.5*Math.PI).add(b);
			GeoVector a2 = b.subtract(a).normalize().scale(width/2).rotate(1.5*Math.PI).add(a);
			GeoVector b2 = b.subtract(a).normalize().scale(width/2).rotate(1.5*Math.PI).add(b);
			// Offset segments with any NaN coordinate are dropped, so side1 and side2 can hold
			// fewer segments than there are edges.
			if (!Double.isNaN(a1.longitude) && !Double.isNaN(a1.latitude) &&
				!Double.isNaN(b1.longitude) && !Double.isNaN(b1.latitude))
				side1.add(new LineSegment(a1, b1));
			if (!Double.isNaN(a2.longitude) && !Double.isNaN(a2.latitude) &&
				!Double.isNaN(b2.longitude) && !Double.isNaN(b2.latitude))
				side2.add(new LineSegment(a2, b2));
		}
		
		// Calculate corner endpoints for the one side.
		ArrayList<GeoVector> corners1 = new ArrayList<GeoVector>();
		// wrapPoint is the corner where the last offset edge meets the first. It is added at both
		// ends of the list so the corners close the ring: 4 edges give wrap, c01, c12, c23, wrap,
		// which is 5 corners and 4 quads. A null intersection adds no corner.
		GeoVector wrapPoint = GeometryUtils.lineIntersection(side1.get(0), side1.get(side1.size()-1));
		if (wrapPoint != null) corners1.add(wrapPoint);
		for (c = 0; c < side1.size()-1; c++) {
			GeoVector corner = GeometryUtils.lineIntersection(side1.get(c), side1.get(c+1));
			if (corner != null) corners1.add(corner);
		}
		if (wrapPoint != null) corners1.add(wrapPoint);
		
		// Calculate corner endpoints for the other side.
		ArrayList<GeoVector> corners2 = new ArrayList<GeoVector>();
		wrapPoint = GeometryUtils.lineIntersection(side2.get(0), side2.get(side2.size()-1));
		if (wrapPoint != null) corners2.add(wrapPoint);
		for (c = 0; c < side2.size()-1; c++) {
			GeoVector corner = GeometryUtils.lineIntersection(side2.get(c), side2.get(c+1));
			if (corner != null) corners2.add(corner);
		}
		if (wrapPoint != null) corners2.add(wrapPoint);
		
		// Now every corner on one side should correspond to a point on the other side
		if (corners1.size() == corners2.size()) {
			for (c = 0; c < corners1.size()-1; c++) {
				ArrayList<GeoVector> vList = new ArrayList<GeoVector>();
				vList.add(corners1.get(c));
				vList.add(corners1.get(c+1));
				vList.add(corners2.get(c+1));
				vList.add(corners2.get(c));
				
				// Store the points for the bounding box
				for (GeoVector p : vList) {
					float x = (float) p.longitude;
					float y = (float) p.latitude;
					// bounds is not cleared at the start of buildOutline, so it only grows to take
					// in every band vertex.
					if (bounds == null) {
						bounds = new RectF(x, y, x, y);
					} else {
						bounds.union(x, y);
					}
					// The extreme points store float-rounded coordinates, and the strict
					// comparisons keep the first vertex found when two tie.
					if (westPoint == null) {
						westPoint = new GeoVector(x, y);
						eastPoint = new GeoVector(x, y);
						northPoint = new GeoVector(x, y);
						southPoint = new GeoVector(x, y);
					} else {
						if (x < westPoint.longitude) {
							westPoint = new GeoVector(x, y);
						}
						if (x > eastPoint.longitude) {
							eastPoint = new GeoVector(x, y);
						}
						if (y < southPoint.latitude) {
							southPoint = new GeoVector(x, y);
						}
						if (y > northPoint.latitude) {
							northPoint = new GeoVector(x, y);
						}
					}
				}
				
				// Make sure the polygon is closed.
				if (!vList.get(vList.size()-1).isSameAs(vList.get(0))) vList.add(vList.get(0));
				
				// Finally create the triangles
				float[] array = new float[vList.size()*3];
				// Each vertex packs as x = longitude, y = latitude, z = 0, so a closed quad of 5
				// vertices gives 15 floats.
				int p = 0;
				for (GeoVector v : vList) {
					array[p++] = (float) v.longitude;
					array[p++] = (float) v.latitude;
					array[p++] = 0;
				}
				
				// Break the polygon into triangle pieces
				DrawElement[] triangleSets = LayerPolygon.triangulate(array);
				// The texture origin is the first vertex of the first triangle set and is shared
				// by all sets of this quad; with origin (10, 20), a vertex at (10.5, 20.25) gets
				// texture coordinates (0.5, 0.25).
				Float textureXmin = null;
				Float textureYmin = null;
				for (DrawElement triangleSet : triangleSets) {
					// Explicitly set us up a new buffer for this polygon
					ByteBuffer buffer1 = ByteBuffer.allocateDirect((triangleSet.getPointList().length)*4);
					buffer1.order(ByteOrder.nativeOrder());
					triangleSet.setVertexBuffer(buffer1.asFloatBuffer());
					triangleSet.getVertexBuffer().put(triangleSet.getPointList());
					triangleSet.getVertexBuffer().position(0);
	
					for (int t = 0; t < triangleSet.getPointList().length; t +=3) {
						// draw uses this vertex list for the frustum test after the point list
						// below is cleared.
						triangleSet.getVertexList().add(new GeoVector(triangleSet.getPointList()[t], triangleSet.getPointList()[t+1], triangleSet.getPointList()[t+2]));
					}
					
					float[] textureCoordinates = new float[(triangleSet.getPointList().length/3)*2];
					for (int t = 0; t < triangleSet.getPointList().length/3; t++) {
						if (textureXmin == null || textureYmin == null) {
							textureXmin = triangleSet.getPointList()[t*3];
							textureYmin = triangleSet.getPointList()[(t*3)+1];
						}
						textureCoordinates[(t*2)] = triangleSet.getPointList()[(t*3)] - textureXmin;
						textureCoordinates[(t*2)+1] = triangleSet.getPointList()[(t*3)+1] - textureYmin;
					}
					ByteBuffer buffer3 = ByteBuffer.allocateDirect((textureCoordinates.length)*4);
					buffer3.order(ByteOrder.nativeOrder());
					triangleSet.setTextureCoordinates(buffer3.asFloatBuffer());
					triangleSet.getTextureCoordinates().put(textureCoordinates);
					triangleSet.getTextureCoordinates().position(0);
					
					// The count stored here is the number of vertices (floats / 3), which draw
					// passes as the glDrawArrays count. After the point list is set to null, only
					// the buffers and vertex list remain.
					triangleSet.setNumPolygons(triangleSet.getPointList().length/3);
					triangleSet.setPointList(null);
				}
				if (triangleSets != null) triangleGroups.add(triangleSets);
			}
		} else {
			// We need to treat it as a complete polygon
			ArrayList<GeoVector> vList = new ArrayList<GeoVector>();
			// When the counts differ, one side's corners run forward and the other's run backward,
			// tracing one outline around the whole band that is triangulated as a single group.
			for (c = 0; c < corners1.size(); c++) {
				vList.add(corners1.get(c));
			}
			for (c = corners2.size()-1; c >= 0; c--) {
				vList.add(corners2.get(c));
			}
			
			// Make sure the polygon is closed.
			if (!vList.get(vList.size()-1).isSameAs(vList.get(0))) vList.add(vList.get(0));
			
			// Store the points for the bounding box
			for (GeoVector p : vList) {
				float x = (float) p.longitude;
				float y = (float) p.latitude;
				if (bounds == null) {
					bounds = new RectF(x, y, x, y);
				} else {
					bounds.union(x, y);
				}
				if (westPoint == null) {
					westPoint = new GeoVector(x, y);
					eastPoint = new GeoVector(x, y);
					northPoint = new GeoVector(x, y);
					southPoint = new GeoVector(x, y);
				} else {
					if (x < westPoint.longitude) {
						westPoint = new GeoVector(x, y);
					}
					if (x > eastPoint.longitude) {
						eastPoint = new GeoVector(x, y);
					}
					if (y < southPoint.latitude) {
						southPoint = new GeoVector(x, y);
					}
					if (y > northPoint.latitude) {
						northPoint = new GeoVector(x, y);
					}
				}
			}
			
			// Finally create the triangles
			float[] array = new float[vList.size()*3];
			int p = 0;
			for (GeoVector v : vList) {
				array[p++] = (float) v.longitude;
				array[p++] = (float) v.latitude;
				array[p++] = 0;
			}
			
			// Break the polygon into triangle pieces
			DrawElement[] triangleSets = LayerPolygon.triangulate(array);
			// Here the texture origin is shared by every triangle set of the whole band, not by
			// one quad.
			Float textureXmin = null;
			Float textureYmin = null;
			for (DrawElement triangleSet : triangleSets) {
				// Explicitly set us up a new buffer for this polygon
				ByteBuffer buffer1 = ByteBuffer.allocateDirect((triangleSet.getPointList().length)*4);
				buffer1.order(ByteOrder.nativeOrder());
				triangleSet.setVertexBuffer(buffer1.asFloatBuffer());
				triangleSet.getVertexBuffer().put(triangleSet.getPointList());
				triangleSet.getVertexBuffer().position(0);

				for (int t = 0; t < triangleSet.getPointList().length; t +=3) {
					triangleSet.getVertexList().add(new GeoVector(triangleSet.getPointList()[t], triangleSet.getPointList()[t+1], triangleSet.getPointList()[t+2]));
				}
				
				float[] textureCoordinates = new float[(triangleSet.getPointList().length/3)*2];
				for (int t = 0; t < triangleSet.getPointList().length/3; t++) {
					if (textureXmin == null || textureYmin == null) {
						textureXmin = triangleSet.getPointList()[t*3];
						textureYmin = triangleSet.getPointList()[(t*3)+1];
					}
					textureCoordinates[(t*2)] = triangleSet.getPointList()[(t*3)] - textureXmin;
					textureCoordinates[(t*2)+1] = triangleSet.getPointList()[(t*3)+1] - textureYmin;
				}
				ByteBuffer buffer3 = ByteBuffer.allocateDirect((textureCoordinates.length)*4);
				buffer3.order(ByteOrder.nativeOrder());
				triangleSet.setTextureCoordinates(buffer3.asFloatBuffer());
				triangleSet.getTextureCoordinates().put(textureCoordinates);
				triangleSet.getTextureCoordinates().position(0);
				
				triangleSet.setNumPolygons(triangleSet.getPointList().length/3);
				triangleSet.setPointList(null);
			}
			if (triangleSets != null) triangleGroups.add(triangleSets);
		}
	}

	/**
	 * Destroys every triangle set and drops the lists; draw must not run afterwards, since it
	 * reads triangleGroups.
	 */
	public void release() {
		points = null;
		vertexBuffer = null;
		if (triangleGroups != null) {
			for (DrawElement[] group : triangleGroups) {
				for (DrawElement triangleSet : group) triangleSet.destroy();
			}
		}
		triangleGroups = null;
	}
	
	@Override
	public void draw(Course3DRenderer renderer) {

		for (int c = 0; c < triangleGroups.size(); c++) {
			for (DrawElement triangleSet : triangleGroups.get(c)) {
				// Sets outside the view are skipped before any GL state is touched.
				if (!FrustumTest.isInView(triangleSet.getVertexList())) continue;
				
				// Set the colors for the lines
				GLES20.glUniform4f(renderer.colorHandle, (float)Color.red(borderColor)/255f, (float)Color.green(borderColor)/255f, (float)Color.blue(borderColor)/255f, (float)Color.alpha(borderColor)/255f);
				
				// Flip on the vertex attribute that needs to be active for our vertex buffer
				GLES20.glEnableVertexAttribArray(renderer.positionHandle);
	
				// Draw the path
				GLES20.glUniform1f(renderer.alphaHandle, Color.alpha(borderColor)/255f);
							
				// With a VBO id, the vertices come from the bound GPU buffer at offset 0;
				// otherwise they come from the client-side FloatBuffer.
				if (triangleSet.getVboId() != 0) {
					GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, triangleSet.getTexId());
					GLES20.glClear(0);
					GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, triangleSet.getVboId());
					GLES20.glVertexAttribPointer(renderer.positionHandle, 3, GLES20.GL_FLOAT, false, 0, 0);
					// The primitive type comes from the triangle set, and the count is its vertex
					// count.
					GLES20.glDrawArrays(triangleSet.getType(), 0, triangleSet.getNumPolygons());
					// Unbinding is needed because, while a buffer is bound, the last argument of
					// glVertexAttribPointer is taken as an offset, which would break the
					// client-side path for the next set.
					GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
				} else {
					// Client-side path: the vertex buffer position was reset to 0 when it was
					// built, so drawing starts at the first vertex.
					GLES20.glVertexAttribPointer(renderer.positionHandle, 3, GLES20.GL_FLOAT, false, 0, triangleSet.getVertexBuffer());
					GLES20.glDrawArrays(triangleSet.getType(), 0, triangleSet.getNumPolygons());
				}
			}
		}
		
	}

}
