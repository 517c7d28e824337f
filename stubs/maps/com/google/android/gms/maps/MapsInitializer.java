// Stand-in for Google Maps' MapsInitializer: there is no maps service here, so initialising only records the renderer asked for.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    public enum Renderer { LEGACY, LATEST }

    private static Renderer renderer;

    private MapsInitializer() {
    }

    /** Returns 0 (success) and tells the callback the renderer in use. */
    public static synchronized int initialize(Context context, Renderer preferredRenderer, OnMapsSdkInitializedCallback callback) {
        renderer = preferredRenderer == null ? Renderer.LATEST : preferredRenderer;
        if (callback != null) callback.onMapsSdkInitialized(renderer);
        // Always 0 here; the real call can return a Play services error code.
        return 0;
    }
}
