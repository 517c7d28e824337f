// Stand-in for Google Maps' SupportMapFragment: a fragment showing one MapView, kept for the fragment's whole life, and handing its GoogleMap to getMapAsync callbacks.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private MapView mapView;
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mapView == null) {
            mapView = new MapView(inflater.getContext());
            mapView.onCreate(savedInstanceState);
        }
        for (OnMapReadyCallback callback : pending) mapView.getMapAsync(callback);
        pending.clear();
        return mapView;
    }

    /** Callbacks asked for before the view exists are handed the map once it does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // No main-thread check, unlike Google Maps, which throws IllegalStateException when
        // getMapAsync is called off the main thread.
        if (mapView == null) pending.add(callback);
        else mapView.getMapAsync(callback);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onPause() {
        if (mapView != null) mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mapView != null) mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (mapView != null) mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }
}
