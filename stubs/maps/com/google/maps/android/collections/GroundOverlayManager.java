// Stand-in for maps-utils' GroundOverlayManager: the GeoJSON layer accepts one, and this build's callers pass none.
package com.google.maps.android.collections;

public class GroundOverlayManager {
}
