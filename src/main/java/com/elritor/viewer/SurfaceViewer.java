/*
 * Hosts Course3DRenderer in a GLSurfaceView that only redraws on request. init parses the course
 * JSON with Gson and hands it to the renderer, then optionally frames a starting hole. Later calls
 * change the hole, mode or player position, and each one requests a render. onDestroy releases GL
 * objects on the GL thread through queueEvent and clears the course on the caller's thread.
 */
package com.elritor.viewer;

import android.content.Context;
import android.location.Location;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.elritor.paceofplaylibrary.data.parser.VectorDataObject;
import com.elritor.paceofplaylibrary.data.parser.VectorGPSObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.Map;

/**
 * GL view showing one course's holes with Course3DRenderer. The course comes in through init (the
 * vector map JSON under the course id), then the shown hole and the player's position are set by
 * the host; the view redraws on each change.
 */
public class SurfaceViewer extends GLSurfaceView {

    /**
     * Key of the course id in the init map; the course's vector map is under the id itself.
     */
    public static final String KEY_COURSE_ID = "COURSE_ID";

    private static final String LOG_TAG = "SurfaceViewer";

    private final Course3DRenderer renderer;
    private final Gson gson = new Gson();

    private String courseId;
    private boolean isCalloutOverlay;
    private int currentHole;
    private boolean destroyed;

    public SurfaceViewer(Context context) {
        super(context);
        // Must be set before setRenderer, which starts the GL thread with this context version.
        setEGLContextClientVersion(2);
        renderer = new Course3DRenderer(context);
        setRenderer(renderer);
        // Frames are drawn only after requestRender, so every setter below ends with that call.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Loads a course.
     *
     * @param courseData           the course's vector map JSON under its id, and the id under
     *                             "COURSE_ID"; other entries are not drawn
     * @param elevationEnabled     draw terrain heights in 3D mode
     * @param navigationMode3D     start tilted (3D) instead of from above
     * @param parMap               the par of each hole under the course id (not drawn)
     * @param pinPositionOverrides pin positions set for holes, or null (not drawn)
     * @param isCalloutOverlay     show distance callouts (not drawn by this renderer)
     * @param hole                 the hole to show first, or null for the whole course
     */
    public void init(Map<String, String> courseData, boolean elevationEnabled, boolean navigationMode3D,
                     Map<String, Integer[]> parMap, List<PinPositionOverride> pinPositionOverrides,
                     boolean isCalloutOverlay, HoleWithinCourse hole) {
        courseId = courseData == null ? null : courseData.get(KEY_COURSE_ID);
        // The course id is both a value under KEY_COURSE_ID and the key of the JSON; a missing id
        // leaves vectorJson null and clears the course.
        String vectorJson = courseId == null ? null : courseData.get(courseId);
        this.isCalloutOverlay = isCalloutOverlay;
        // Reset before the optional hole below, so a course shown without a matching hole reports
        // 0.
        currentHole = 0;
        renderer.elevationEnabled = elevationEnabled;
        renderer.setNavigationMode(navigationMode3D ? Course3DRendererBase.NavigationMode.NavigationMode3D
                : Course3DRendererBase.NavigationMode.NavigationMode2D);
        // The mode must be set first, because setCurrentHole below passes
        // renderer.getNavigationMode() straight back.
        renderer.setCourse(parseCourse(vectorJson));
        // The starting hole is used only when it belongs to this course id; otherwise the whole
        // course stays framed by setCourse.
        if (hole != null && hole.getCourseId() != null && hole.getCourseId().equals(courseId)) {
            setCurrentHole(hole.getHoleNumber(), renderer.getNavigationMode(), true, null);
        }
        requestRender();
    }

    /**
     * The map may come wrapped ({"vectorGPSObject": ...}) or bare; unreadable JSON gives no course.
     */
    private VectorGPSObject parseCourse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // The wrapped form is tried first. A wrapper with no vectorGPSObject field set falls
            // through to parsing the same text as a bare map.
            VectorDataObject wrapper = gson.fromJson(json, VectorDataObject.class);
            if (wrapper != null && wrapper.getVectorGPSObject() != null) {
                return wrapper.getVectorGPSObject();
            }
            return gson.fromJson(json, VectorGPSObject.class);
        } catch (JsonSyntaxException e) {
            Log.e(LOG_TAG, "Unreadable course vector data", e);
            return null;
        }
    }

    public void setIsCalloutOverlay(boolean isCalloutOverlay) {
        this.isCalloutOverlay = isCalloutOverlay;
        requestRender();
    }

    /**
     * Shows the player at this position.
     *
     * @param center also moves the camera onto the position
     */
    public void setCurrentLocationGPS(Location location, boolean center) {
        renderer.setUserLocation(location);
        // Centring is skipped for a null location, which only hides the dot.
        if (center && location != null) {
            renderer.centerOn(location);
        }
        requestRender();
    }

    /**
     * The hole shown (1-based), 0 before any.
     */
    public int getCurrentHole() {
        return currentHole;
    }

    /**
     * Shows a hole of the course, framed by the camera.
     *
     * @param animate             ask for a camera move; this renderer frames the hole at once
     * @param pinPositionOverride pin position of the hole, or null (not drawn)
     */
    public void setCurrentHole(int hole, Course3DRendererBase.NavigationMode navigationMode, boolean animate,
                               PinPositionOverride pinPositionOverride) {
        // Checks only the range against getHoleCount. A hole whose box is null still becomes
        // currentHole, and showHole then leaves the camera unchanged.
        if (hole < 1 || hole > renderer.getHoleCount()) {
            Log.e(LOG_TAG, "No hole " + hole + " in course " + courseId);
            return;
        }
        currentHole = hole;
        // The mode is set before framing, though lookAt does not depend on it; the next frame's
        // matrices do.
        renderer.setNavigationMode(navigationMode);
        renderer.showHole(hole);
        requestRender();
    }

    /**
     * Frees the renderer's GL objects and the course; the view draws nothing afterwards.
     */
    public void onDestroy() {
        // A second call does nothing, so release is queued at most once.
        if (destroyed) {
            return;
        }
        destroyed = true;
        // release runs on the GL thread, where the mesh and textures were created.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                renderer.release();
            }
        });
        // Runs at once on this thread and takes the renderer lock, so no later frame draws the old
        // course.
        renderer.setCourse(null);
    }
}
