/*
 * Holds three float vertices and tests where a ScreenRay meets the triangle, using VectorMath
 * helpers that each return a new three-element array. The test finds where the line through the
 * ray's far and near points crosses the triangle's plane. It then checks that point's parametric
 * coordinates against the triangle's edges.
 */
package com.elritor.viewer.geometry;

import java.util.Arrays;

public class Triangle
{
	public Triangle(float[] vertex0, float[] vertex1, float[] vertex2)
	{
		this.vertex0 = vertex0;
		this.vertex1 = vertex1;
		this.vertex2 = vertex2;
	}

	/**
	 * The helpers read only the first three components of each argument and never change them.
	 */
	public static class VectorMath
	{
		public static float[] add(float[] arg1, float[] arg2)
		{
			float[] result = new float[3];
			result[0] = arg1[0] + arg2[0];
			result[1] = arg1[1] + arg2[1];
			result[2] = arg1[2] + arg2[2];
			return result;
		}

		public static float[] cross(float[] arg1, float[] arg2)
		{
			float[] result = new float[3];
			result[0] = (arg1[1] * arg2[2]) - (arg1[2] * arg2[1]);
			result[1] = (arg1[2] * arg2[0]) - (arg1[0] * arg2[2]);
			result[2] = (arg1[0] * arg2[1]) - (arg1[1] * arg2[0]);
			return result;
		}

		public static float dot(float[] arg1, float[] arg2)
		{
			float result = (arg1[0] * arg2[0]) + (arg1[1] * arg2[1]) + (arg1[2] * arg2[2]);
			return result;
		}

		public static float[] subtract(float[] arg1, float[] arg2)
		{
			float[] result = new float[3];
			result[0] = arg1[0] - arg2[0];
			result[1] = arg1[1] - arg2[1];
			result[2] = arg1[2] - arg2[2];
			return result;
		}

		public static float[] scale(float scalar, float[] vector)
		{
			float[] result = new float[3];
			result[0] = vector[0] * scalar;
			result[1] = vector[1] * scalar;
			result[2] = vector[2] * scalar;
			return result;
		}
	}

	/**
	 * Returns -1 for a degenerate triangle, 0 for no hit, 1 for a hit inside the triangle and 2
	 * when the segment lies in the plane; inIntersection must hold at least three floats.
	 */
	public static int intersect(ScreenRay ray, Triangle triangle, float[] inIntersection)
	{
		final float SMALL_NUM = 0.00000001f;

		// get triangle edge vectors and plane normal
		float[] vector1 = VectorMath.subtract(triangle.vertex1, triangle.vertex0);
		float[] vector2 = VectorMath.subtract(triangle.vertex2, triangle.vertex0);
		float[] normal = VectorMath.cross(vector1, vector2);
		float[] zero = new float[]
		{ 0, 0, 0 };

		// means that the triangle is degenerate
		if (Arrays.equals(normal, zero))
			return -1;

		// The line starts at far and points toward near, so r is measured from far in units of the
		// far-to-near distance.
		float[] vector3 = VectorMath.subtract(ray.near, ray.far);
		float[] w0 = VectorMath.subtract(ray.far, triangle.vertex0);
		float a = -VectorMath.dot(normal, w0);
		// A b near zero means the line runs parallel to the plane; an a of exactly zero then means
		// far already lies on the plane.
		float b = VectorMath.dot(normal, vector3);

		// means that either
		if (Math.abs(b) < SMALL_NUM)
		{
			// the segment lies in the plane
			if (a == 0)
				return 2;
			// or its disjoint from the plane
			return 0;
		}

		// get intersect point of ray with triangle's plane
		float r = a / b;
		// Only a negative r is rejected, so hits beyond near still count.
		if (r < 0)
			return 0; // no intersection

		// intersection point
		float[] ip1 = VectorMath.add(ray.far, VectorMath.scale(r, vector3));

		// The plane point is written before the inside test, so the array is filled even when the
		// method then returns 0.
		inIntersection[0] = ip1[0];
		inIntersection[1] = ip1[1];
		inIntersection[2] = ip1[2];

		// is IP inside triangle ?
		float uu = VectorMath.dot(vector1, vector1);
		float uv = VectorMath.dot(vector1, vector2);
		float vv = VectorMath.dot(vector2, vector2);
		float[] w = VectorMath.subtract(inIntersection, triangle.vertex0);
		float wu = VectorMath.dot(w, vector1);
		float wv = VectorMath.dot(w, vector2);
		float D = uv * uv - uu * vv;

		// get and test parametric coords
		float s = (uv * wv - vv * wu) / D;
		// Example: vertices (0,0,0), (1,0,0), (0,1,0) and the point (0.25,0.25,0) give uu 1, uv 0,
		// vv 1, wu 0.25, wv 0.25 and D -1. So s and t are both 0.25, and their sum of 0.5 passes.
		if (s < 0.0 || s > 1.0)
			return 0; // point is outside the triangle
		float t = (uv * wu - uu * wv) / D;
		if (t < 0.0 || (s + t) > 1.0)
			return 0; // point is outside the triangle

		return 1;
	}

	public float[] vertex0;
	public float[] vertex1;
	public float[] vertex2;
}
