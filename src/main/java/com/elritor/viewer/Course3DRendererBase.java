/*
 * Holds the navigation mode that Course3DRenderer reads each frame to choose an orthographic top
 * view or a tilted perspective view. The mode is set from the host thread and read on the GL
 * thread.
 */
package com.elritor.viewer;

import android.opengl.GLSurfaceView;

/**
 * Base of the course renderer: the navigation mode the hole is shown in.
 */
public abstract class Course3DRendererBase implements GLSurfaceView.Renderer {

    /**
     * NavigationMode2D: the hole seen from straight above; NavigationMode3D: seen from behind the
     * camera point, tilted, with terrain when elevation is enabled.
     */
    public enum NavigationMode {
        NavigationMode2D,
        NavigationMode3D
    }

    private volatile NavigationMode navigationMode = NavigationMode.NavigationMode2D;

    public NavigationMode getNavigationMode() {
        return navigationMode;
    }

    public void setNavigationMode(NavigationMode navigationMode) {
        // A null mode falls back to 2D, so getNavigationMode never returns null.
        this.navigationMode = navigationMode == null ? NavigationMode.NavigationMode2D : navigationMode;
    }
}
