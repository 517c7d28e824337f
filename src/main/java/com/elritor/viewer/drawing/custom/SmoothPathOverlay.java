/*
 * Turns a list of map locations into a filled band of the given width, optionally smoothed first,
 * and draws it as triangulated polygons. rebuild projects the locations and offsets each segment
 * by half the width to both sides. It then joins neighbouring offset segments at their
 * intersections and builds either one quad per step or, when the two sides end up with different
 * corner counts, a single outline polygon. Each polygon is triangulated into DrawElements whose
 * vertex and texture buffers are filled in rebuild. draw walks those groups, skips elements the
 * frustum test rejects and draws the rest from a VBO or the client buffer.
 */
package com.elritor.viewer.drawing.custom;

import android.graphics.Color;
import android.graphics.RectF;
import android.location.Location;
import android.opengl.GLES20;

import com.elritor.viewer.Course3DRenderer;
import com.elritor.viewer.drawing.DrawElement;
import com.elritor.viewer.drawing.LayerPolygon;
import com.elritor.viewer.drawing.Projection2;
import com.elritor.viewer.geometry.Bounds;
import com.elritor.viewer.geometry.FrustumTest;
import com.elritor.viewer.geometry.GeoVector;
import com.elritor.viewer.geometry.GeometryUtils;
import com.elritor.viewer.geometry.PathSmoother;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class SmoothPathOverlay extends BaseOverlay {
	/**
	 * Set only when rebuild reaches its end, so a rebuild that returns early leaves it reset or
	 * null.
	 */
	protected Bounds bounds2;
	/**
	 * One array of triangulated elements per polygon: one entry per quad step, or a single entry
	 * in the outline case.
	 */
	private ArrayList<DrawElement[]> elementGroups3;

	public SmoothPathOverlay(CustomOverlay.SmoothLineBuilder b) {
		this.borderColor = b.color;
		this.width = b.width;
		this.smooth = b.smooth;
		this.elementGroups3 = new ArrayList<>();
		rebuild(b.positions);
	}

	private void rebuild(final ArrayList<Location> points2) {
		southPoint = null;
		northPoint = null;
		westPoint = null;
		eastPoint = null;
		if (bounds2 != null) {
			bounds2.reset();
		}
		elementGroups3.clear();

		// Fewer than two locations leave elementGroups3 empty, so draw draws nothing, while points
		// keeps its earlier value.
		if (points2 == null || points2.size() < 2)
			return;

		this.points = new ArrayList<>();
		for (int i = 0; i < points2.size(); i++) {
			double y = Projection2.latitudeToY(points2.get(i).getLatitude());
			double x = Projection2.longitudeToX(points2.get(i).getLongitude());
			GeoVector geoVector = new GeoVector(x, y, 0);
			this.points.add(geoVector);
		}

		// On any exception, including a failed cast of the interpolated list, the unsmoothed
		// projected points are kept and the rebuild carries on.
		if (this.smooth) {
			try {
				this.points = (ArrayList<GeoVector>) PathSmoother.interpolate(this.points,
						10, PathSmoother.Parameterization.Centripetal);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		// calculate the 'left' line segments
		ArrayList<LineSegment> l = new ArrayList<>();

		// calculate the right line segments (angle is the opposite of left)
		ArrayList<LineSegment> r = new ArrayList<>();

		// offset each segment by half the width to both sides
		for (int i = 0; i < points.size() - 1; i++) {
			GeoVector i1 = points.get(i);
			GeoVector i2 = points.get(i + 1);

			// Each of the n-1 segments gives two shifted copies: gvi11 to gvi12 on the π/2 turn
			// and gvi13 to gvi14 on the 3π/2 turn. Each copy runs from i1's offset to i2's offset.
			GeoVector gvi11 = i2.subtract(i1).normalize().scale(width / 2f)
					.rotate(Math.PI / 2.0).add(i1);
			GeoVector gvi12 = i2.subtract(i1).normalize().scale(width / 2f)
					.rotate(Math.PI / 2.0).add(i2);
			l.add(new LineSegment(gvi11, gvi12));

			GeoVector gvi13 = i2.subtract(i1).normalize().scale(width / 2f)
					.rotate(3 * Math.PI / 2.0).add(i1);
			GeoVector gvi14 = i2.subtract(i1).normalize().scale(width / 2f)
					.rotate(3 * Math.PI / 2.0).add(i2);
			r.add(new LineSegment(gvi13, gvi14));
		}

		// join the left segments at their intersections
		ArrayList<GeoVector> innerLeft = new ArrayList<>();
		// Each side runs from the first segment's start to the last segment's end, with one corner
		// per neighbouring pair where the pair intersects. A null intersection drops that joint,
		// so n points give at most n corners; for example, 3 points give 2 segments and 3 corners.
		innerLeft.add(l.get(0).getStart());
		for (int i = 0; i < l.size() - 1; i++) {
			LineSegment s1 = l.get(i);
			LineSegment s2 = l.get(i + 1);
			GeoVector intersect = GeometryUtils.lineIntersection(s1, s2);
			if (intersect != null) {
				innerLeft.add(intersect);
			}
		}
		innerLeft.add(l.get(l.size() - 1).getEnd());

		// join the right segments at their intersections
		ArrayList<GeoVector> innerRight = new ArrayList<>();
		innerRight.add(r.get(0).getStart());
		for (int i = 0; i < r.size() - 1; i++) {
			LineSegment s1 = r.get(i);
			LineSegment s2 = r.get(i + 1);
			GeoVector intersect = GeometryUtils.lineIntersection(s1, s2);
			if (intersect != null) {
				innerRight.add(intersect);
			}
		}
		innerRight.add(r.get(r.size() - 1).getEnd());

		// Equal counts let corners pair up by index, so each step becomes the ring left i, left
		// i+1, right i+1, right i. If a joint was dropped on only one side, the else branch
		// outlines the whole band as one polygon instead.
		if (innerLeft.size() == innerRight.size()) {

			// connect the dots
			for (int i = 0; i < innerLeft.size() - 1; i++) {
				ArrayList<GeoVector> gvLines = new ArrayList<>();
				GeoVector gv1 = innerLeft.get(i + 0);
				GeoVector gv2 = innerLeft.get(i + 1);
				GeoVector gv3 = innerRight.get(i + 1);
				GeoVector gv4 = innerRight.get(i + 0);
				gvLines.add(gv1);
				gvLines.add(gv2);
				gvLines.add(gv3);
				gvLines.add(gv4);

				// close the ring
				if (!gvLines.get(gvLines.size() - 1).isSameAs(gvLines.get(0)))
					gvLines.add(gvLines.get(0));
				// list of points
				float[] txtData = new float[gvLines.size() * 3];

				// keep track of the extreme points for the overlay
				int index = 0;
				// Each corner becomes three floats (x, y, z = 0), so a closed quad of five corners
				// gives 15. The same pass grows the RectF bounds and the four extremes.
				for (GeoVector vector : gvLines) {
					float longitude = (float) vector.longitude;
					float latitude = (float) vector.latitude;
					txtData[index++] = longitude;
					txtData[index++] = latitude;
					txtData[index++] = 0f;
					if (bounds == null) {
						bounds = new RectF(longitude, latitude, longitude,
								latitude);
					} else {
						bounds.union(longitude, latitude);
					}
					if (westPoint == null) {
						westPoint = new GeoVector(longitude, latitude);
						northPoint = new GeoVector(longitude, latitude);
						eastPoint = new GeoVector(longitude, latitude);
						southPoint = new GeoVector(longitude, latitude);
					} else {
						if (longitude < westPoint.longitude) {
							westPoint = new GeoVector(longitude, latitude);
						}
						if (longitude > eastPoint.longitude) {
							eastPoint = new GeoVector(longitude, latitude);
						}
						if (latitude < southPoint.latitude) {
							southPoint = new GeoVector(longitude, latitude);
						}
						if (latitude > northPoint.latitude) {
							northPoint = new GeoVector(longitude, latitude);
						}
					}
				}
				// A null result ends rebuild at once. Groups already added stay in elementGroups3,
				// and bounds2 is not refreshed for this call.
				DrawElement[] td = LayerPolygon.triangulate(txtData);
				if (td == null)
					return;

				// minX and minY come from the first vertex of this group's first element, not from
				// a minimum, and stay fixed for the remaining elements. For example, a first
				// vertex at (10, 20) and a later one at (12, 25) give texture coordinates (2, 5).
				Float minX = null;
				Float minY = null;
				for (DrawElement de : td) {
					// Uses a direct buffer of four bytes per float in native order for GLES20.
					// Rewinding to 0 after the put lets GL read from the first vertex.
					ByteBuffer bb = ByteBuffer
							.allocateDirect(de.getPointList().length * 4);
					bb.order(ByteOrder.nativeOrder());
					de.setVertexBuffer(bb.asFloatBuffer());
					de.getVertexBuffer().put(de.getPointList());
					de.getVertexBuffer().position(0);

					// vertexList keeps each vertex as a GeoVector for FrustumTest in draw, because
					// the point list is dropped below.
					for (int i1 = 0; i1 < de.getPointList().length; i1 += 3) {
						de.getVertexList().add(
								new GeoVector(de.getPointList()[i1],
										de.getPointList()[i1 + 1],
										de.getPointList()[i1 + 2]));
					}

					float[] texCoords = new float[(de.getPointList().length / 3) * 2];
					for (int i2 = 0; i2 < de.getPointList().length / 3; i2++) {
						if (minX == null || minY == null) {
							minX = de.getPointList()[3 * i2];
							minY = de.getPointList()[3 * i2 + 1];
						}
						texCoords[2 * i2 + 0] = de.getPointList()[3 * i2]
								- minX;
						texCoords[2 * i2 + 1] = de.getPointList()[3 * i2 + 1]
								- minY;
					}
					ByteBuffer bb2 = ByteBuffer
							.allocateDirect(texCoords.length * 4);
					bb2.order(ByteOrder.nativeOrder());
					de.setTextureCoordinates(bb2.asFloatBuffer());
					de.getTextureCoordinates().put(texCoords);
					de.getTextureCoordinates().position(0);

					// numPolygons is the vertex count (floats / 3) that draw passes to
					// glDrawArrays. The point list is nulled once both buffers hold its data.
					de.setNumPolygons(de.getPointList().length / 3);
					de.setPointList(null);
				}
				if (td != null) {
					this.elementGroups3.add(td);
				}
			}
		} else {
			// The outline lists the left corners in order, then the right corners in reverse, so
			// the ring runs down one side and back up the other.
			ArrayList<GeoVector> gvLines = new ArrayList<>();
			for (int i = 0; i < innerLeft.size(); i++) {
				gvLines.add(innerLeft.get(i));
			}
			for (int i = innerRight.size() - 1; i >= 0; i--) {
				gvLines.add(innerRight.get(i));
			}
			// close the ring
			if (!gvLines.get(gvLines.size() - 1).isSameAs(gvLines.get(0)))
				gvLines.add(gvLines.get(0));

			// list of points
			float[] txtData = new float[gvLines.size() * 3];

			// keep track of the extreme points for the overlay
			int index = 0;
			for (GeoVector vector : gvLines) {
				float longitude = (float) vector.longitude;
				float latitude = (float) vector.latitude;
				txtData[index++] = longitude;
				txtData[index++] = latitude;
				txtData[index++] = 0f;
				if (bounds == null) {
					bounds = new RectF(longitude, latitude, longitude, latitude);
				} else {
					bounds.union(longitude, latitude);
				}
				if (westPoint == null) {
					westPoint = new GeoVector(longitude, latitude);
					northPoint = new GeoVector(longitude, latitude);
					eastPoint = new GeoVector(longitude, latitude);
					southPoint = new GeoVector(longitude, latitude);
				} else {
					if (longitude < westPoint.longitude) {
						westPoint = new GeoVector(longitude, latitude);
					}
					if (longitude > eastPoint.longitude) {
						eastPoint = new GeoVector(longitude, latitude);
					}
					if (latitude < southPoint.latitude) {
						southPoint = new GeoVector(longitude, latitude);
					}
					if (latitude > northPoint.latitude) {
						northPoint = new GeoVector(longitude, latitude);
					}
				}
			}
			// As in the quad path, a failed triangulation stops the rebuild.
			DrawElement[] td = LayerPolygon.triangulate(txtData);
			if (td == null)
				return;

			Float minX = null;
			Float minY = null;
			for (DrawElement de : td) {
				ByteBuffer bb = ByteBuffer
						.allocateDirect(de.getPointList().length * 4);
				bb.order(ByteOrder.nativeOrder());
				de.setVertexBuffer(bb.asFloatBuffer());
				de.getVertexBuffer().put(de.getPointList());
				de.getVertexBuffer().position(0);

				for (int i1 = 0; i1 < de.getPointList().length; i1 += 3) {
					de.getVertexList().add(
							new GeoVector(de.getPointList()[i1],
									de.getPointList()[i1 + 1],
									de.getPointList()[i1 + 2]));
				}

				float[] texCoords = new float[(de.getPointList().length / 3) * 2];
				for (int i2 = 0; i2 < de.getPointList().length / 3; i2++) {
					if (minX == null || minY == null) {
						minX = de.getPointList()[3 * i2];
						minY = de.getPointList()[3 * i2 + 1];
					}
					texCoords[2 * i2 + 0] = de.getPointList()[3 * i2] - minX;
					texCoords[2 * i2 + 1] = de.getPointList()[3 * i2 + 1]
							- minY;
				}
				ByteBuffer bb2 = ByteBuffer
						.allocateDirect(texCoords.length * 4);
				bb2.order(ByteOrder.nativeOrder());
				de.setTextureCoordinates(bb2.asFloatBuffer());
				de.getTextureCoordinates().put(texCoords);
				de.getTextureCoordinates().position(0);

				de.setNumPolygons(de.getPointList().length / 3);
				de.setPointList(null);
			}
			if (td != null) {
				this.elementGroups3.add(td);
			}
		}

		// Reached only when every triangulation succeeded. bounds2 then holds the extremes of all
		// corners from this rebuild.
		if (bounds2 == null) {
			bounds2 = new Bounds(westPoint, eastPoint, northPoint, southPoint);
		} else {
			bounds2.set(westPoint, eastPoint, northPoint, southPoint);
		}
	}

	public void updatePositions(ArrayList<Location> positions) {
		rebuild(positions);
	}

	public void release() {
		points = null;
		vertexBuffer = null;
		// Destroys every element of every group, then leaves elementGroups3 null.
		for (DrawElement[] es : this.elementGroups3) {
			for (DrawElement de : es) {
				de.destroy();
			}
		}
		this.elementGroups3 = null;
	}

	@Override
	public void draw(Course3DRenderer renderer_) {

		for (int index = 0; index < elementGroups3.size(); index++) {
			DrawElement[] es = elementGroups3.get(index);

			for (DrawElement de : es) {
				// skip elements outside the view
				if (FrustumTest.isVisible(de.getVertexList())) {
					GLES20.glUniform4f(
							renderer_.colorHandle, Color.red(borderColor) / 255f,
							Color.green(borderColor) / 255f, Color
									.blue(borderColor) / 255f,
							Color.alpha(borderColor) / 255f);
					
					GLES20.glEnableVertexAttribArray(renderer_.positionHandle);
					// Alpha scaled to the 0..1 range.
					GLES20.glUniform1f(renderer_.alphaHandle, Color.alpha(borderColor) / 255f);

					// A non-zero VBO id means the vertices live in a GL buffer, so the attribute
					// pointer is byte offset 0 into it. Otherwise the client-side vertex buffer
					// filled in rebuild is used. Unbinding afterwards keeps later client-side
					// pointer calls from being read as offsets into that buffer.
					if (de.getVboId() != 0) {
						// VBO
						GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER,
								de.getTexId());
						GLES20.glClear(0);

						// set up the vbo for vertex data
						GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER,
								de.getVboId());
						GLES20.glVertexAttribPointer(
								renderer_.positionHandle, 3, GLES20.GL_FLOAT,
								false, 0, 0);
						GLES20.glDrawArrays(de.getType(), 0,
								de.getNumPolygons());

						// unbind
						GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
					} else {
						// VBO-less
						GLES20.glVertexAttribPointer(renderer_.positionHandle, 3,
								GLES20.GL_FLOAT, false, 0, de.getVertexBuffer());

						GLES20.glDrawArrays(de.getType(), 0, de.getNumPolygons());
					}
				}
			}
		}

	}

	/**
	 * Null until a rebuild reaches its end.
	 */
	public Bounds getBounds() {
		return bounds2;
	}
}
