// Stand-in for Google Maps' OnMapReadyCallback: handed the GoogleMap once it is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
