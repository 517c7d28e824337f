// Stand-in for maps-utils' GeoJsonLineStringStyle: colour and width of a feature's lines.
package com.google.maps.android.data.geojson;

public class GeoJsonLineStringStyle {
    private int color = 0xff000000;
    private float lineStringWidth = 10f;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getLineStringWidth() {
        return lineStringWidth;
    }

    public void setLineStringWidth(float width) {
        lineStringWidth = width;
    }
}
