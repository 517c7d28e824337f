/*
 * Gson model of one hole. The JSON key "Perimeter" fills the private field, and the accessors only
 * get and set it.
 */
package com.elritor.paceofplaylibrary.data.parser;

import com.google.gson.annotations.SerializedName;

/**
 * One hole of the vector map: its perimeter shapes.
 */
public class Hole {

    public BaseShapeObject getPerimeter() {
        return perimeter;
    }

    public void setPerimeter(BaseShapeObject perimeter) {
        this.perimeter = perimeter;
    }

    @SerializedName("Perimeter")
    private BaseShapeObject perimeter;
}
