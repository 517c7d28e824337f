/*
 * Draws one course's vector map with OpenGL ES 2. setCourse parses the background and hole
 * perimeters into projected polygons, records a box per hole and for the whole course, builds a
 * flat ground quad and frames the course. The GL callbacks then compile the shader, size the view
 * and draw every frame. Course data is changed under the instance lock, and onDrawFrame takes the
 * same lock, so a frame never sees a half-built course. The camera fields are volatile and are
 * read into fresh matrices at the start of each frame.
 */
package com.elritor.viewer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.location.Location;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.elritor.paceofplaylibrary.data.parser.BaseShapeObject;
import com.elritor.paceofplaylibrary.data.parser.Hole;
import com.elritor.paceofplaylibrary.data.parser.Shape;
import com.elritor.paceofplaylibrary.data.parser.VectorGPSObject;
import com.elritor.viewer.drawing.ElevationMesh;
import com.elritor.viewer.drawing.Projection2;
import com.elritor.viewer.drawing.TextureCache;
import com.elritor.viewer.drawing.custom.CustomOverlay;
import com.elritor.viewer.drawing.custom.DotArrayOverlay;
import com.elritor.viewer.drawing.custom.PolygonLayer;
import com.elritor.viewer.drawing.custom.PolygonOverlay;
import com.elritor.viewer.geometry.FrustumTest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a course's vector map with OpenGL ES 2: the textured ground under the course, the course
 * background and the hole perimeters as filled polygons, and the player's location as a dot. The
 * camera frames the current hole, from above (2D) or tilted from behind (3D).
 *
 * The course model is built on the caller's thread; GL objects are made on the GL thread.
 */
public class Course3DRenderer extends Course3DRendererBase {

    private static final String LOG_TAG = "Course3DRenderer";
    private static final int BACKGROUND_FILL = Color.rgb(46, 125, 50);
    private static final int PERIMETER_FILL = Color.rgb(124, 179, 66);
    private static final int PERIMETER_BORDER = Color.rgb(240, 244, 195);
    private static final int LOCATION_FILL = Color.rgb(33, 150, 243);
    private static final int LOCATION_BORDER = Color.WHITE;
    /**
     * Projection units covered by one texture coordinate unit on the flat ground, so the texture
     * repeats every 50 units.
     */
    private static final float GROUND_TEXTURE_METERS = 50f;
    /**
     * Framing leaves 15% of extra room around the box being looked at.
     */
    private static final float HOLE_MARGIN = 1.15f;

    // Shader handles, read by the drawables.
    public int positionHandle;
    public int normalHandle;
    public int texCoordHandle;
    public int colorHandle;
    public int alphaHandle;
    public int mvpMatrixHandle;
    public int textureFlagHandle;

    /**
     * Projection times view of the current frame.
     */
    public final float[] mvpMatrix = new float[16];

    /**
     * Draw terrain heights (3D mode, once elevation data is loaded); flat ground otherwise.
     */
    public boolean elevationEnabled;

    /**
     * Flat ground under the course: a quad (triangle fan, x, y, z) and its texture coordinates.
     */
    public FloatBuffer flatVertexBuffer;
    public FloatBuffer flatTextureBuffer;
    /**
     * Counts floats, not vertices: 12 for the four-corner quad, 0 when there is no course.
     */
    private int flatVertexBufferSize;

    // Camera: translation of the world (minus the point looked at), rotation in degrees and the
    // distance (half the height of the 2D view) in metres.
    public volatile float cameraX;
    public volatile float cameraY;
    public volatile float rotationAngle;
    /**
     * Starts at 300 until lookAt sets it. It is written from the caller's thread and read by
     * updateMatrices on the GL thread, which is why it is volatile.
     */
    public volatile float cameraDistance = 300f;

    private final Context context;
    private final float[] projectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    private int program;
    /**
     * Stays 1 until onSurfaceChanged runs, so a course framed before the surface is sized is
     * framed for a square view.
     */
    private float aspectRatio = 1f;

    private final PolygonLayer courseLayer = new PolygonLayer();
    /**
     * Entry i belongs to hole i+1. An entry is null when that hole has no perimeter ring with at
     * least three points.
     */
    private final List<RectF> holeBoxes = new ArrayList<RectF>();
    private RectF courseBounds;
    private ElevationMesh ground;
    private DotArrayOverlay locationOverlay;

    public Course3DRenderer(Context context) {
        // Falls back to the given context when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public int getFlatVertexBufferSize() {
        return flatVertexBufferSize;
    }

    /**
     * Replaces the course shown: the background and every hole's perimeter. The projection origin
     * is reset, so the course's coordinates start near 0.
     */
    public synchronized void setCourse(VectorGPSObject course) {
        // Everything is cleared before the projection origin is reset, so no old box survives in
        // the new coordinates.
        courseLayer.removeAll(null);
        holeBoxes.clear();
        courseBounds = null;
        // Must come before any box() call, since every projected coordinate below depends on this
        // origin.
        Projection2.reset();
        if (course == null) {
            return;
        }
        // Polygon ids run in sequence over background rings first, then hole rings, so each id is
        // unique within courseLayer.
        int id = 0;
        if (course.getBackground() != null) {
            for (ArrayList<Location> ring : rings(course.getBackground())) {
                courseLayer.setPolygon(new CustomOverlay.PolygonBuilder(id++, ring).fillColor(BACKGROUND_FILL).borderWidth(0).build(), null);
            }
        }
        if (course.getHoles() != null && course.getHoles().getHoles() != null) {
            for (Hole hole : course.getHoles().getHoles()) {
                // A null hole or perimeter yields no rings, so holeBox stays null.
                BaseShapeObject perimeter = hole == null ? null : hole.getPerimeter();
                RectF holeBox = null;
                for (ArrayList<Location> ring : rings(perimeter)) {
                    courseLayer.setPolygon(new CustomOverlay.PolygonBuilder(id++, ring).fillColor(PERIMETER_FILL)
                            .borderColor(PERIMETER_BORDER).borderWidth(1).build(), null);
                    // Accumulates the boxes of all of a hole's rings into one box covering the
                    // whole hole.
                    holeBox = union(holeBox, box(ring));
                }
                // Kept even when empty, so the list index stays the hole number minus one.
                holeBoxes.add(holeBox);
            }
        }
        // The background is parsed a second time here to add its extent to the course bounds.
        if (course.getBackground() != null) {
            for (ArrayList<Location> ring : rings(course.getBackground())) {
                courseBounds = union(courseBounds, box(ring));
            }
        }
        for (RectF holeBox : holeBoxes) {
            courseBounds = union(courseBounds, holeBox);
        }
        // Needs courseBounds final, so it runs after both unions.
        buildFlatGround();
        if (courseBounds != null) {
            // With no usable ring at all, the camera keeps its last position.
            lookAt(courseBounds);
        }
    }

    public synchronized int getHoleCount() {
        return holeBoxes.size();
    }

    /**
     * Frames the hole (1-based); false when the course has no such hole.
     */
    public synchronized boolean showHole(int holeNumber) {
        // Returns false for an out-of-range number and for a hole stored with a null box, leaving
        // the camera where it was.
        if (holeNumber < 1 || holeNumber > holeBoxes.size() || holeBoxes.get(holeNumber - 1) == null) {
            return false;
        }
        RectF box = holeBoxes.get(holeNumber - 1);
        lookAt(box);
        return true;
    }

    /**
     * The player's position, drawn as a dot; null hides it.
     */
    public synchronized void setUserLocation(Location location) {
        if (location == null) {
            locationOverlay = null;
            return;
        }
        ArrayList<Location> positions = new ArrayList<Location>();
        positions.add(location);
        // The location dot is redrawn from a new overlay on each call; its id is -1, outside the
        // course polygon ids.
        locationOverlay = new DotArrayOverlay(new CustomOverlay.DotArrayBuilder(-1, positions)
                .fillColor(LOCATION_FILL).borderColor(LOCATION_BORDER).dotRadius(CustomOverlay.DEFAULT_DOT_SIZE).build());
    }

    /**
     * Centres the camera on a projected point without changing the zoom.
     */
    public void centerOn(Location location) {
        // Uses the projection origin set by the last setCourse, so it should follow the course
        // being set.
        cameraX = (float) -Projection2.longitudeToX(location.getLongitude());
        cameraY = (float) -Projection2.latitudeToY(location.getLatitude());
    }

    /**
     * Projected box of a ring of positions.
     */
    private static RectF box(List<Location> ring) {
        // Returns null for an empty ring; rings() only yields rings of three or more points.
        RectF box = null;
        for (Location location : ring) {
            float x = (float) Projection2.longitudeToX(location.getLongitude());
            float y = (float) Projection2.latitudeToY(location.getLatitude());
            if (box == null) {
                box = new RectF(x, y, x, y);
            } else {
                box.union(x, y);
            }
        }
        return box;
    }

    /**
     * Mutates and returns into. When into is null it copies box, so a later union into
     * courseBounds never changes a stored hole box.
     */
    private static RectF union(RectF into, RectF box) {
        if (box == null) {
            return into;
        }
        if (into == null) {
            return new RectF(box);
        }
        into.union(box);
        return into;
    }

    private void lookAt(RectF box) {
        cameraX = -box.centerX();
        cameraY = -box.centerY();
        // Fits whichever is tighter, height or width converted to height. Example: a box 200 wide
        // and 100 high with aspect 0.5 gives max(100, 400) / 2 = 200, then a distance of 230 with
        // the margin. The 0.1 floor keeps a zero aspect from dividing by zero.
        float halfHeight = Math.max(box.height(), box.width() / Math.max(aspectRatio, 0.1f)) / 2f;
        // Never closer than 20, so a degenerate or tiny box still shows some area.
        cameraDistance = Math.max(halfHeight * HOLE_MARGIN, 20f);
    }

    private static List<ArrayList<Location>> rings(BaseShapeObject shapes) {
        List<ArrayList<Location>> rings = new ArrayList<ArrayList<Location>>();
        if (shapes == null || shapes.getShapes() == null || shapes.getShapes().getShape() == null) {
            return rings;
        }
        for (Shape shape : shapes.getShapes().getShape()) {
            if (shape == null || shape.getPoints() == null) {
                continue;
            }
            ArrayList<Location> ring = new ArrayList<Location>();
            // Points are comma-separated, with longitude and latitude split by a space. Tokens
            // after the second are ignored, and a point with fewer than two tokens is skipped.
            for (String point : shape.getPoints().split(",")) {
                String[] lonLat = point.trim().split(" ");
                if (lonLat.length < 2) {
                    continue;
                }
                Location location = new Location("vector");
                // A non-numeric token throws NumberFormatException, which propagates out of
                // setCourse.
                location.setLongitude(Double.parseDouble(lonLat[0]));
                location.setLatitude(Double.parseDouble(lonLat[1]));
                ring.add(location);
            }
            // A ring with fewer than three points cannot form a filled polygon, so it is dropped.
            if (ring.size() >= 3) {
                rings.add(ring);
            }
        }
        return rings;
    }

    private void buildFlatGround() {
        if (courseBounds == null) {
            flatVertexBuffer = null;
            flatTextureBuffer = null;
            flatVertexBufferSize = 0;
            return;
        }
        RectF box = new RectF(courseBounds);
        // A negative inset grows the box by its own width and height on each side. Example: 100 by
        // 60 bounds become a 300 by 180 quad centred on the course.
        box.inset(-box.width(), -box.height());
        // Corners in fan order: left-bottom, right-bottom, right-top, left-top, all at z = 0.
        float[] vertices = {box.left, box.bottom, 0, box.right, box.bottom, 0, box.right, box.top, 0, box.left, box.top, 0};
        float[] texture = new float[8];
        for (int i = 0; i < 4; i++) {
            // Texture coordinates come from position, so the pattern stays fixed to the ground
            // rather than stretching with the quad.
            texture[i * 2] = vertices[i * 3] / GROUND_TEXTURE_METERS;
            texture[i * 2 + 1] = vertices[i * 3 + 1] / GROUND_TEXTURE_METERS;
        }
        flatVertexBuffer = floatBuffer(vertices);
        flatTextureBuffer = floatBuffer(texture);
        flatVertexBufferSize = vertices.length;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // glVertexAttribPointer reads client-side arrays from direct native-order memory. Four
        // bytes are allocated per float, and the position is reset to 0 so reads start at the
        // first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        GLES20.glClearColor(0.18f, 0.49f, 0.2f, 1f);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Shader sources are read from raw resources and linked, and the handles below come from
        // this program.
        program = createProgram(readRaw(R.raw.vertex_shader), readRaw(R.raw.fragment_shader));
        GLES20.glUseProgram(program);
        positionHandle = GLES20.glGetAttribLocation(program, "a_Position");
        normalHandle = GLES20.glGetAttribLocation(program, "a_Normal");
        texCoordHandle = GLES20.glGetAttribLocation(program, "a_TexCoord");
        colorHandle = GLES20.glGetUniformLocation(program, "u_Color");
        alphaHandle = GLES20.glGetUniformLocation(program, "u_Alpha");
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "u_MVPMatrix");
        textureFlagHandle = GLES20.glGetUniformLocation(program, "u_TextureFlag");
        // A new GL context holds none of the old textures.
        TextureCache.releaseAllTextures();
        // A new context invalidates the old mesh, so it is rebuilt lazily in onDrawFrame on the GL
        // thread.
        ground = null;
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // A zero height keeps the previous behaviour of a square view instead of dividing by zero.
        aspectRatio = height == 0 ? 1f : (float) width / height;
    }

    @Override
    public synchronized void onDrawFrame(GL10 unused) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        updateMatrices();
        // The frustum test is updated after updateMatrices, so it uses this frame's matrix.
        FrustumTest.update(mvpMatrix);
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        GLES20.glUniform1f(alphaHandle, 1f);

        if (flatVertexBuffer != null) {
            if (ground == null) {
                // Built on first draw because it needs the GL context; the shown code passes no
                // elevation data, so it is null here.
                ground = new ElevationMesh(this, R.drawable.v3d_gpsmap_background, R.drawable.v2d_background, null, null, context);
            }
            // Depth testing stays off for the ground, the polygons and the dot. Draw order alone
            // therefore puts the ground at the bottom and the dot on top.
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            ground.draw(this);
        }
        // Course polygons are untextured.
        GLES20.glUniform1i(textureFlagHandle, 0);
        for (PolygonOverlay polygon : courseLayer.getEntries()) {
            polygon.draw(this);
        }
        if (locationOverlay != null) {
            locationOverlay.draw(this);
        }
        // Restores the state set in onSurfaceCreated for the next frame.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
    }

    private void updateMatrices() {
        float centerX = -cameraX;
        float centerY = -cameraY;
        // In 2D, cameraDistance is the half-height of the orthographic view, matching how lookAt
        // computes it.
        if (getNavigationMode() == NavigationMode.NavigationMode2D) {
            float halfHeight = cameraDistance;
            float halfWidth = halfHeight * aspectRatio;
            Matrix.orthoM(projectionMatrix, 0, -halfWidth, halfWidth, -halfHeight, halfHeight, -1000f, 1000f);
            Matrix.setIdentityM(viewMatrix, 0);
            // rotateM then translateM gives R·T, so points are shifted by the camera translation
            // first and then rotated about the looked-at point.
            Matrix.rotateM(viewMatrix, 0, rotationAngle, 0f, 0f, 1f);
            Matrix.translateM(viewMatrix, 0, cameraX, cameraY, 0f);
        } else {
            // The eye is set back horizontally by cameraDistance, 90 degrees ahead of
            // rotationAngle. Example: rotation 0 gives cos 0 and sin 1, so the eye sits at (cx, cy
            // − d, 0.6d) looking toward +y.
            double angle = Math.toRadians(rotationAngle + 90f);
            float eyeX = (float) (centerX - Math.cos(angle) * cameraDistance);
            float eyeY = (float) (centerY - Math.sin(angle) * cameraDistance);
            float eyeZ = cameraDistance * 0.6f;
            // The far plane scales with distance (10 times), so zooming out does not clip the far
            // end of the course.
            Matrix.perspectiveM(projectionMatrix, 0, 45f, aspectRatio, 1f, cameraDistance * 10f);
            Matrix.setLookAtM(viewMatrix, 0, eyeX, eyeY, eyeZ, centerX, centerY, 0f, 0f, 0f, 1f);
        }
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
    }

    /**
     * Frees the GL objects (on the GL thread) and the course.
     */
    public synchronized void release() {
        // Must run on the GL thread, since ElevationMesh and texture deletion call into the GL
        // context.
        if (ground != null) {
            ground.destroy();
            ground = null;
        }
        courseLayer.removeAll(null);
        TextureCache.releaseAllTextures();
        FrustumTest.clear();
    }

    private String readRaw(int resourceId) {
        try (InputStream input = context.getResources().openRawResource(resourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Shader sources are decoded as UTF-8, and try-with-resources closes the stream on
            // both paths.
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read shader " + resourceId, e);
        }
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        // A link or compile failure is only logged, and the handle is returned regardless.
        if (linked[0] == 0) {
            Log.e(LOG_TAG, "Program link failed: " + GLES20.glGetProgramInfoLog(program));
        }
        return program;
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(LOG_TAG, "Shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }
}
