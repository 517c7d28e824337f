// Stand-in for maps-utils' data Layer: features that can be put on and taken off a map.
package com.google.maps.android.data;

public abstract class Layer {
    public abstract void addLayerToMap();

    public abstract void removeLayerFromMap();

    public abstract Iterable<? extends Feature> getFeatures();
}
