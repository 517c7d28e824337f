// Stand-in for MPAndroidChart's ViewPortHandler: the chart's content area and its zoom (scale) and pan (translation).
package com.github.mikephil.charting.utils;

import android.view.View;

/**
 * Scale and translation are plain fields here, while MPAndroidChart's ViewPortHandler keeps them
 * in a touch Matrix.
 */
public class ViewPortHandler {
    private float chartWidth;
    private float chartHeight;
    private float offsetLeft;
    private float offsetTop;
    private float offsetRight;
    private float offsetBottom;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float transX;
    private float transY;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
        limitTransAndScale();
    }

    public boolean hasChartDimens() {
        return chartWidth > 0 && chartHeight > 0;
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public float contentLeft() { return offsetLeft; }
    public float contentTop() { return offsetTop; }
    public float contentRight() { return chartWidth - offsetRight; }
    public float contentBottom() { return chartHeight - offsetBottom; }
    /**
     * This stub clamps the width at zero, while the library returns its content rect's width,
     * which is negative when the offsets exceed the chart.
     */
    public float contentWidth() { return Math.max(0f, contentRight() - contentLeft()); }
    public float contentHeight() { return Math.max(0f, contentBottom() - contentTop()); }
    public float getChartWidth() { return chartWidth; }
    public float getChartHeight() { return chartHeight; }
    public float getScaleX() { return scaleX; }
    public float getScaleY() { return scaleY; }
    public float getTransX() { return transX; }
    public float getTransY() { return transY; }

    public void setScale(float newScaleX, float newScaleY) {
        scaleX = Math.max(1f, newScaleX);
        scaleY = Math.max(1f, newScaleY);
        limitTransAndScale();
    }

    public void setTranslation(float newTransX, float newTransY) {
        transX = newTransX;
        transY = newTransY;
        limitTransAndScale();
    }

    /** Pans so that the pixel point pts sits at the content's top-left corner, then redraws the view. */
    public void centerViewPort(float[] pts, View view) {
        setTranslation(transX - (pts[0] - contentLeft()), transY - (pts[1] - contentTop()));
        view.invalidate();
    }

    /** Keeps the zoomed content covering the content area: it can't be panned past its edges. */
    private void limitTransAndScale() {
        float maxTransX = -contentWidth() * (scaleX - 1f);
        float maxTransY = contentHeight() * (scaleY - 1f);
        transX = Math.min(Math.max(maxTransX, transX), 0f);
        transY = Math.max(Math.min(maxTransY, transY), 0f);
    }
}
