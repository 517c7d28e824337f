/*
 * Gson wrapper that holds the JSON Shape array as a list of Shape objects. toString prints the
 * list, which shows each shape's point string.
 */
package com.elritor.paceofplaylibrary.data.parser;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Shapes {

    public ArrayList<Shape> getShape() {
        return shape;
    }

    public void setShape(ArrayList<Shape> shape) {
        this.shape = shape;
    }

    @SerializedName("Shape")
    private ArrayList<Shape> shape;

    @Override
    public String toString() {
        return "Shapes{" +
                "shape=" + shape +
                '}';
    }

}
