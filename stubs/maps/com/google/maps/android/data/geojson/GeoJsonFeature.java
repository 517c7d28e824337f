// Stand-in for maps-utils' GeoJsonFeature: a feature's properties, its lines (LineString / MultiLineString) and their style.
package com.google.maps.android.data.geojson;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.data.Feature;

import java.util.List;
import java.util.Map;

public class GeoJsonFeature extends Feature {
    private final List<List<LatLng>> lines;
    private GeoJsonLineStringStyle lineStringStyle = new GeoJsonLineStringStyle();

    public GeoJsonFeature(Map<String, String> properties, List<List<LatLng>> lines) {
        super(properties);
        this.lines = lines;
    }

    public List<List<LatLng>> getLines() {
        return lines;
    }

    public GeoJsonLineStringStyle getLineStringStyle() {
        return lineStringStyle;
    }

    public void setLineStringStyle(GeoJsonLineStringStyle style) {
        // A null style is stored here, unlike maps-utils, which throws IllegalArgumentException.
        lineStringStyle = style;
    }
}
