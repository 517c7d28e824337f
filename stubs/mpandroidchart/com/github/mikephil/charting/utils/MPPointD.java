// Stand-in for MPAndroidChart's MPPointD: a point in chart values (double); instances are plain objects, so recycling is a no-op.
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointD getInstance(double x, double y) {
        return new MPPointD(x, y);
    }

    public static void recycleInstance(MPPointD instance) {
    }
}
