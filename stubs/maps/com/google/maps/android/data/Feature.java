// Stand-in for maps-utils' data Feature: the properties of a map feature.
package com.google.maps.android.data;

import java.util.Map;

public class Feature {
    private final Map<String, String> properties;

    public Feature(Map<String, String> properties) {
        this.properties = properties;
    }

    public boolean hasProperty(String property) {
        return properties.containsKey(property);
    }

    public String getProperty(String property) {
        return properties.get(property);
    }
}
