// Stand-in for maps-utils' MarkerManager: groups a map's markers in collections, each with its own click listener.
package com.google.maps.android.collections;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkerManager implements GoogleMap.OnMarkerClickListener {
    private final GoogleMap map;
    private final Map<Marker, Collection> owners = new HashMap<>();

    public MarkerManager(GoogleMap map) {
        this.map = map;
        map.setOnMarkerClickListener(this);
    }

    public Collection newCollection() {
        return new Collection();
    }

    /** A click goes to the listener of the collection that holds the marker. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Collection owner = owners.get(marker);
        return owner != null && owner.clickListener != null && owner.clickListener.onMarkerClick(marker);
    }

    public class Collection {
        private final List<Marker> markers = new ArrayList<>();
        private GoogleMap.OnMarkerClickListener clickListener;

        public Marker addMarker(MarkerOptions options) {
            Marker marker = map.addMarker(options);
            markers.add(marker);
            owners.put(marker, this);
            return marker;
        }

        /** Removes the marker from the map; false when this collection does not hold it. */
        public boolean remove(Marker marker) {
            if (!markers.remove(marker)) return false;
            owners.remove(marker);
            marker.remove();
            return true;
        }

        public java.util.Collection<Marker> getMarkers() {
            return new ArrayList<>(markers);
        }

        public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
            clickListener = listener;
        }
    }
}
