/*
 * Plain holder for an elevation grid and its placement: a step, the maximum latitude, the minimum
 * longitude, and rows of heights. Every field is a boxed or list type that stays null until its
 * setter runs, and no setter checks its value. The grid list is stored and returned as the same
 * object, so changes made through the getter alter the held data.
 */
package com.elritor.viewer.parcer;

import java.util.ArrayList;

/**
 * Elevation grid of a course as read from JSON: rows from north to south starting at the maximum
 * latitude, columns from west to east starting at the minimum longitude, one step (degrees) apart.
 */
public class ElevationDataObject {

    private Float mElevationStep;
    private Double mElevationMaxLatitude;
    private Double mElevationMinLongitude;
    private ArrayList<ArrayList<Float>> mElevationArray;

    /**
     * Returns the stored boxed value, so it is null if the setter never ran.
     */
    public Float getmElevationStep() {
        return mElevationStep;
    }

    public void setmElevationStep(Float mElevationStep) {
        this.mElevationStep = mElevationStep;
    }

    public Double getmElevationMaxLatitude() {
        return mElevationMaxLatitude;
    }

    public void setmElevationMaxLatitude(Double mElevationMaxLatitude) {
        this.mElevationMaxLatitude = mElevationMaxLatitude;
    }

    public Double getmElevationMinLongitude() {
        return mElevationMinLongitude;
    }

    public void setmElevationMinLongitude(Double mElevationMinLongitude) {
        this.mElevationMinLongitude = mElevationMinLongitude;
    }

    public ArrayList<ArrayList<Float>> getmElevationArray() {
        return mElevationArray;
    }

    /**
     * Keeps the caller's list itself; no copy is made.
     */
    public void setmElevationArray(ArrayList<ArrayList<Float>> mElevationArray) {
        this.mElevationArray = mElevationArray;
    }
}
