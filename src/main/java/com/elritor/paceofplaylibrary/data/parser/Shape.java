/*
 * Gson model of one shape: its Attributes object and its Points string, which is kept as unparsed
 * text. toString returns only that string, so printing a Shapes list shows the raw points.
 */
package com.elritor.paceofplaylibrary.data.parser;

import com.google.gson.annotations.SerializedName;

public class Shape {

    public Attributes getAttributes() {
        return attributes;
    }

    public String getPoints() {
        return points;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    @SerializedName("Attributes")
    private Attributes attributes;

    @SerializedName("Points")
    private String points;

    @Override
    public String toString() {
        return points;
    }

}
