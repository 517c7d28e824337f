// Stand-in for MPAndroidChart's ComponentBase: on/off, offsets and text look of a chart part.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mXOffset = 5f;
    protected float mYOffset = 5f;
    protected float mTextSize = 10f;
    protected int mTextColor = Color.BLACK;
    protected Typeface mTypeface;

    public boolean isEnabled() { return mEnabled; }
    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public float getXOffset() { return mXOffset; }
    public void setXOffset(float xOffset) { mXOffset = xOffset; }
    public float getYOffset() { return mYOffset; }
    public void setYOffset(float yOffset) { mYOffset = yOffset; }
    public float getTextSize() { return mTextSize; }
    /**
     * Stores the size as given, while MPAndroidChart clamps it to 6 to 24 and converts dp to
     * pixels.
     */
    public void setTextSize(float size) { mTextSize = size; }
    public int getTextColor() { return mTextColor; }
    public void setTextColor(int color) { mTextColor = color; }
    public Typeface getTypeface() { return mTypeface; }
    public void setTypeface(Typeface typeface) { mTypeface = typeface; }
}
