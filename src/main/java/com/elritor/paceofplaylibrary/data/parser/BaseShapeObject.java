/*
 * Gson model for a whole shape document: the JSON keys ShapeCount and Shapes fill the count and
 * the Shapes wrapper. toString nests the wrapper's own toString, which in turn prints each shape's
 * raw point string.
 */
package com.elritor.paceofplaylibrary.data.parser;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

public class BaseShapeObject {

    public Integer getShapeCount() {
        return shapeCount;
    }

    public Shapes getShapes() {
        return shapes;
    }


    public void setShapeCount(Integer shapeCount) {
        this.shapeCount = shapeCount;
    }

    public void setShapes(Shapes shapes) {
        this.shapes = shapes;
    }

    @SerializedName("ShapeCount")
    private Integer shapeCount;

    @SerializedName("Shapes")
    private Shapes shapes;

    @Override
    public String toString() {
        return "BaseShapeObject{" +
                "shapeCount=" + shapeCount +
                ", shapes=" + shapes +
                '}';
    }

    public void isLocationOnPerimeter(Location location) {
    }




}
