/*
 * Gson model of the vector map's top level. The capitalised keys "Background" and "Holes" fill the
 * two private fields, and plain accessors expose them. A field stays null when its key is missing.
 */
package com.elritor.paceofplaylibrary.data.parser;

import com.google.gson.annotations.SerializedName;

/**
 * Vector map of a course: the course's background outline and its holes.
 */
public class VectorGPSObject {

    public BaseShapeObject getBackground() {
        return background;
    }

    public void setBackground(BaseShapeObject background) {
        this.background = background;
    }

    public Holes getHoles() {
        return holes;
    }

    public void setHoles(Holes holes) {
        this.holes = holes;
    }

    @SerializedName("Background")
    private BaseShapeObject background;

    @SerializedName("Holes")
    private Holes holes;
}
