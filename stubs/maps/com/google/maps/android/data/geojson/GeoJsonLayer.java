// Stand-in for maps-utils' GeoJsonLayer: reads a GeoJSON FeatureCollection and puts its lines on the map as polylines in each feature's style.
package com.google.maps.android.data.geojson;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.collections.GroundOverlayManager;
import com.google.maps.android.collections.MarkerManager;
import com.google.maps.android.collections.PolygonManager;
import com.google.maps.android.collections.PolylineManager;
import com.google.maps.android.data.Layer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeoJsonLayer extends Layer {
    private final GoogleMap map;
    private final List<GeoJsonFeature> features = new ArrayList<>();
    private final List<Polyline> shown = new ArrayList<>();

    public GeoJsonLayer(GoogleMap map, JSONObject geoJson, MarkerManager markerManager, PolygonManager polygonManager,
                        PolylineManager polylineManager, GroundOverlayManager groundOverlayManager) {
        this.map = map;
        JSONArray array = geoJson.optJSONArray("features");
        if (array == null && "Feature".equals(geoJson.optString("type"))) {
            array = new JSONArray().put(geoJson);
        }
        if (array == null) return;
        for (int i = 0; i < array.length(); i++) {
            JSONObject feature = array.optJSONObject(i);
            if (feature != null) features.add(readFeature(feature));
        }
    }

    private static GeoJsonFeature readFeature(JSONObject feature) {
        Map<String, String> properties = new LinkedHashMap<>();
        JSONObject props = feature.optJSONObject("properties");
        if (props != null) {
            Iterator<String> keys = props.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                properties.put(key, props.isNull(key) ? null : props.opt(key).toString());
            }
        }
        List<List<LatLng>> lines = new ArrayList<>();
        JSONObject geometry = feature.optJSONObject("geometry");
        if (geometry != null) {
            JSONArray coordinates = geometry.optJSONArray("coordinates");
            String type = geometry.optString("type");
            try {
                // Only LineString and MultiLineString geometries are read, so points, polygons and
                // other types give a feature with no lines, unlike maps-utils, which draws them.
                if ("LineString".equals(type) && coordinates != null) {
                    lines.add(readLine(coordinates));
                } else if ("MultiLineString".equals(type) && coordinates != null) {
                    for (int i = 0; i < coordinates.length(); i++) lines.add(readLine(coordinates.getJSONArray(i)));
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException("Bad GeoJSON coordinates", e);
            }
        }
        return new GeoJsonFeature(properties, lines);
    }

    /** GeoJSON positions are [longitude, latitude]. */
    private static List<LatLng> readLine(JSONArray positions) throws JSONException {
        List<LatLng> line = new ArrayList<>();
        for (int i = 0; i < positions.length(); i++) {
            JSONArray position = positions.getJSONArray(i);
            line.add(new LatLng(position.getDouble(1), position.getDouble(0)));
        }
        return line;
    }

    @Override
    public Iterable<GeoJsonFeature> getFeatures() {
        return features;
    }

    @Override
    public void addLayerToMap() {
        removeLayerFromMap();
        for (GeoJsonFeature feature : features) {
            GeoJsonLineStringStyle style = feature.getLineStringStyle();
            for (List<LatLng> line : feature.getLines()) {
                // The style is read once here, so a later style change shows only after the next
                // addLayerToMap, unlike maps-utils, which redraws on change.
                shown.add(map.addPolyline(new PolylineOptions()
                        .add(line.toArray(new LatLng[0]))
                        .color(style.getColor())
                        .width(style.getLineStringWidth())));
            }
        }
    }

    @Override
    public void removeLayerFromMap() {
        for (Polyline polyline : shown) polyline.remove();
        shown.clear();
    }
}
