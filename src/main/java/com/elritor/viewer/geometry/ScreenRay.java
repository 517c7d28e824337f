/*
 * Turns a screen point into two world-space points by unprojecting it at window depths 1 and 0,
 * kept in near and far.
 */
package com.elritor.viewer.geometry;

import android.opengl.GLU;
import android.opengl.Matrix;

public class ScreenRay
{
	
	public ScreenRay(int width, int height, float x, float y, float[] modelView, float[] projection)
	{
		// unproject the 2D screen point into 3D world coordinates
		int viewP[] = new int[]
		{ 0, 0, width, height };
		float startXYZW[] = new float[4];
		float endXYZW[] = new float[4];
		float near[] = new float[4];
		float far[] = new float[4];

		// Screen y counts down from the top while the GL viewport counts up from the bottom, so y
		// is flipped against the height.
		y = viewP[3] - y;

		int result = GLU.gluUnProject(x, y, 1, modelView, 0, projection, 0, viewP, 0, startXYZW, 0);
		// The unprojected point is multiplied by the model-view matrix again and then divided by
		// w.
		Matrix.multiplyMV(endXYZW, 0, modelView, 0, startXYZW, 0);

		// If gluUnProject fails, this point's array stays at zeros.
		if (result == 1)
		{
			near[0] = endXYZW[0] / endXYZW[3];
			near[1] = endXYZW[1] / endXYZW[3];
			near[2] = endXYZW[2] / endXYZW[3];
		}

		result = GLU.gluUnProject(x, y, 0, modelView, 0, projection, 0, viewP, 0, startXYZW, 0);
		Matrix.multiplyMV(endXYZW, 0, modelView, 0, startXYZW, 0);

		if (result == 1)
		{
			far[0] = endXYZW[0] / endXYZW[3];
			far[1] = endXYZW[1] / endXYZW[3];
			far[2] = endXYZW[2] / endXYZW[3];
		}

		this.far = far;
		this.near = near;
	}

	public float[] far;
	public float[] near;

}
