// Stand-in for MPAndroidChart's AxisBase: an axis's range (from the data or fixed), spacing, grid and label settings and value formatter.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public float mAxisMinimum;
    public float mAxisMaximum;
    /** mAxisMaximum - mAxisMinimum. */
    public float mAxisRange;
    protected boolean mCustomAxisMax;
    protected float mSpaceMin;
    protected float mSpaceMax;
    protected ValueFormatter mValueFormatter;
    protected float mGridLineWidth = 1f;
    protected int mGridColor = Color.GRAY;
    protected int mLabelCount = 6;
    protected boolean mGranularityEnabled;
    protected boolean mDrawAxisLine = true;

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public float getAxisMaximum() { return mAxisMaximum; }

    public float getAxisMinimum() { return mAxisMinimum; }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    /** Sets the range from the data's min and max; a fixed maximum stays, the spaces widen the range. */
    public void calculate(float dataMin, float dataMax) {
        float min = dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
            range = 2f;
        }
        // The spaces here are fractions of the range: 0.5 on a range of 10 widens it by 5.
        // MPAndroidChart's AxisBase adds mSpaceMin and mSpaceMax as plain axis units.
        mAxisMinimum = min - mSpaceMin * range;
        mAxisMaximum = mCustomAxisMax ? max : max + mSpaceMax * range;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) mValueFormatter = new ValueFormatter();
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }
    public float getSpaceMin() { return mSpaceMin; }
    public void setSpaceMin(float space) { mSpaceMin = space; }
    public float getSpaceMax() { return mSpaceMax; }
    public void setSpaceMax(float space) { mSpaceMax = space; }
    public float getGridLineWidth() { return mGridLineWidth; }
    public void setGridLineWidth(float width) { mGridLineWidth = width; }
    public int getGridColor() { return mGridColor; }
    public void setGridColor(int color) { mGridColor = color; }
    public int getLabelCount() { return mLabelCount; }
    public void setLabelCount(int count) { mLabelCount = Math.max(2, Math.min(25, count)); }
    public boolean isGranularityEnabled() { return mGranularityEnabled; }
    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
}
