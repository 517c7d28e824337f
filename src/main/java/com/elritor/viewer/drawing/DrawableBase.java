/*
 * Draws client-side arrays with the renderer's shader handles, setting the matrix, opacity and
 * texture flag before the draw call. The texture flag is reset afterwards, so the next drawable
 * starts untextured.
 */
package com.elritor.viewer.drawing;

import android.opengl.GLES20;

import com.elritor.viewer.Course3DRenderer;

import java.nio.FloatBuffer;

/**
 * Base of the viewer's drawables: draws client-side vertex and texture arrays with the renderer's
 * shader.
 */
public class DrawableBase {

    /**
     * Draws count vertices (x, y, z) with their texture coordinates (u, v) as the given primitive,
     * textured with textureId (-1 or 0: untextured) at the given opacity. Does nothing without
     * vertices.
     */
    protected void drawObjectWithArrays(Course3DRenderer renderer, int mode, int textureId, FloatBuffer vertices,
                                        FloatBuffer textureCoordinates, int count, float alpha) {
        if (vertices == null || count <= 0) {
            return;
        }
        GLES20.glUniformMatrix4fv(renderer.mvpMatrixHandle, 1, false, renderer.mvpMatrix, 0);
        GLES20.glUniform1f(renderer.alphaHandle, alpha);
        // Texturing needs both a positive id and coordinates; otherwise the flag is 0 and the
        // texture arrays are never bound.
        boolean textured = textureId > 0 && textureCoordinates != null;
        GLES20.glUniform1i(renderer.textureFlagHandle, textured ? 1 : 0);

        // Client-side pointers read from the buffer's current position, so it is rewound before
        // each draw.
        vertices.position(0);
        GLES20.glEnableVertexAttribArray(renderer.positionHandle);
        GLES20.glVertexAttribPointer(renderer.positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertices);

        if (textured) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            textureCoordinates.position(0);
            GLES20.glEnableVertexAttribArray(renderer.texCoordHandle);
            GLES20.glVertexAttribPointer(renderer.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureCoordinates);
        }

        // count is a vertex count, not a float count: 12 floats of x, y, z make four vertices.
        GLES20.glDrawArrays(mode, 0, count);

        if (textured) {
            // Only the texture array is disabled here; the position array stays enabled for later
            // draws.
            GLES20.glDisableVertexAttribArray(renderer.texCoordHandle);
        }
        GLES20.glUniform1i(renderer.textureFlagHandle, 0);
    }
}
