// Stand-in for MPAndroidChart's Transformer: maps chart values to pixels and back through the axis ranges and the view port's zoom and pan.
package com.github.mikephil.charting.utils;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        // A zero range counts as 1 here, whereas MPAndroidChart's Transformer sets the scale to 0
        // when it comes out infinite.
        xRange = deltaX == 0f ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0f ? 1f : deltaY;
    }

    /** Turns [x0, y0, x1, y1, ...] in values into pixels, in place. */
    public void pointValuesToPixel(float[] pts) {
        ViewPortHandler h = viewPortHandler;
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = h.contentLeft() + (pts[i] - xMin) / xRange * h.contentWidth() * h.getScaleX() + h.getTransX();
            pts[i + 1] = h.contentBottom() - (pts[i + 1] - yMin) / yRange * h.contentHeight() * h.getScaleY() + h.getTransY();
        }
    }

    /** Turns [x0, y0, ...] in pixels into values, in place. */
    public void pixelsToValue(float[] pixels) {
        ViewPortHandler h = viewPortHandler;
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            float width = h.contentWidth() * h.getScaleX();
            float height = h.contentHeight() * h.getScaleY();
            pixels[i] = width == 0f ? xMin : xMin + (pixels[i] - h.contentLeft() - h.getTransX()) / width * xRange;
            pixels[i + 1] = height == 0f ? yMin : yMin + (h.contentBottom() + h.getTransY() - pixels[i + 1]) / height * yRange;
        }
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        float[] pts = {x, y};
        pixelsToValue(pts);
        return MPPointD.getInstance(pts[0], pts[1]);
    }
}
