/*
 * Turns two map locations into a flat band of the given width and draws it as one triangle strip
 * in the overlay colour. The constructor and updatePositions both go through rebuild, which
 * projects each location to x/y, offsets the segment by half the width to each side and writes the
 * corners into a direct float buffer. It also stores the float count in state. draw hands that
 * buffer and count to GLES20, so it depends on rebuild having filled points and vertexBuffer
 * first.
 */
package com.elritor.viewer.drawing.custom;

import android.graphics.Color;
import android.location.Location;
import android.opengl.GLES20;
import android.util.Pair;

import com.elritor.viewer.Course3DRenderer;
import com.elritor.viewer.drawing.Projection2;
import com.elritor.viewer.geometry.Bounds;
import com.elritor.viewer.geometry.GeoVector;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class PathOverlay extends BaseOverlay {
	/**
	 * Built from the extreme points at the end of each rebuild that produces a band, and reset
	 * whenever a rebuild starts.
	 */
	protected Bounds bounds2;

	public PathOverlay(CustomOverlay.SegmentBuilder positions) {
		this.borderColor = positions.color;
		this.width = positions.width;
		rebuild(positions.positions);
	}

	private void rebuild(final Pair<Location, Location> p) {
		westPoint = null;
		eastPoint = null;
		northPoint = null;
		southPoint = null;
		if (bounds2 != null) {
			bounds2.reset();
		}
		// A null pair, or below one with a null end, only clears the extremes and bounds2. points,
		// vertexBuffer and state keep their earlier values, so draw still shows the previous band.
		if (p == null)
			return;
		// PATH
		if (p.first != null && p.second != null) {
			// points to draw
			points = new ArrayList<GeoVector>();

			double y = Projection2.latitudeToY(p.first.getLatitude());
			double x = Projection2.longitudeToX(p.first.getLongitude());
			GeoVector geoVector = new GeoVector(x, y, 0);
			points.add(geoVector);

			y = Projection2.latitudeToY(p.second.getLatitude());
			x = Projection2.longitudeToX(p.second.getLongitude());
			geoVector = new GeoVector(x, y, 0);
			points.add(geoVector);

			// build list of vertices required
			List<Float> data = new ArrayList<Float>();
			// With exactly two points this loop runs once and i == 0 is also the last index, so
			// both guarded branches fire and four corners are written: two at the start point,
			// then two at the end point.
			for (int i = 0; i < points.size() - 1; i++) {
				GeoVector i1 = points.get(i);

				// half-width offset along the segment, rotated to either side of i1
				GeoVector offset1 = points.get(i + 1).subtract(i1).normalize().scale(width / 2f);
				GeoVector gvi11 = offset1.rotate(Math.PI / 2.0).add(i1);
				GeoVector gvi12 = offset1.rotate(-Math.PI / 2.0).add(i1);

				if (i == 0) {
					// add left w/z set to zero
					data.add((float) gvi11.longitude);
					data.add((float) gvi11.latitude);
					extendBounds((float) gvi11.longitude, (float) gvi11.latitude);
					data.add(0f);
				}

				// add right w/z set to zero
				data.add((float) gvi12.longitude);
				data.add((float) gvi12.latitude);
				extendBounds((float) gvi12.longitude, (float) gvi12.latitude);
				data.add(0f);

				GeoVector i2 = points.get(i + 1);

				// same offset seen from the segment's end point
				GeoVector offset2 = points.get(i).subtract(i2).normalize().scale(width / 2f);
				GeoVector gvi21 = offset2.rotate(-Math.PI / 2.0).add(i2);
				GeoVector gvi22 = offset2.rotate(Math.PI / 2.0).add(i2);

				// add right w/z set to zero
				data.add((float) gvi21.longitude);
				data.add((float) gvi21.latitude);
				extendBounds((float) gvi21.longitude, (float) gvi21.latitude);
				data.add(0f);

				if (i == points.size() - 2) {
					// add right w/z set to zero
					data.add((float) gvi22.longitude);
					data.add((float) gvi22.latitude);
					extendBounds((float) gvi22.longitude, (float) gvi22.latitude);
					data.add(0f);
				}
			}
			// convert to opengl bytebuffer
			ByteBuffer bb = ByteBuffer.allocateDirect(data.size() * 4);
			bb.order(ByteOrder.nativeOrder());
			vertexBuffer = bb.asFloatBuffer();
			for (Float d : data) {
				vertexBuffer.put(d);
			}
			vertexBuffer.position(0);
			// state counts floats, not vertices: 4 corners × 3 = 12, and draw divides by 3 to get
			// the 4 strip vertices.
			state = data.size();

			if (bounds2 == null) {
				bounds2 = new Bounds(westPoint, eastPoint, northPoint,
						southPoint);
			} else {
				bounds2.set(westPoint, eastPoint, northPoint, southPoint);
			}
		}
	}

	public void updatePositions(Pair<Location, Location> p) {
		rebuild(p);
	}

	public void release() {
		points = null;
		vertexBuffer = null;
	}

	public Bounds getBounds() {
		return bounds2;
	}

	@Override
	public void draw(Course3DRenderer renderer) {
		if (points.size() < 2)
			return;
		GLES20.glUniform4f(renderer.colorHandle, Color.red(borderColor) / 255f,
				Color.green(borderColor) / 255f,
				Color.blue(borderColor) / 255f, Color.alpha(borderColor) / 255f);
		GLES20.glEnableVertexAttribArray(renderer.positionHandle);
		// Alpha as a fraction between 0 and 1.
		GLES20.glUniform1f(renderer.alphaHandle, Color.alpha(borderColor) / 255f);

		GLES20.glVertexAttribPointer(renderer.positionHandle, 3, GLES20.GL_FLOAT,
				false, 0, vertexBuffer);
		GLES20.glEnableVertexAttribArray(renderer.positionHandle);

		// Four strip vertices give two triangles, (1, 2, 3) and (2, 3, 4), which cover the band
		// between the start and end corners.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, state / 3);
	}
}
