// Stand-in for MPAndroidChart's LineDataSet: the entries of one line, their bounds and the line's look.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private Mode mode = Mode.LINEAR;
    private int color = Color.rgb(140, 234, 255);
    private int highLightColor = Color.rgb(255, 187, 115);
    private float lineWidth = 2.5f;
    private float circleRadius = 8f;
    private float circleHoleRadius = 4f;
    private int circleColor = color;
    private int circleHoleColor = Color.WHITE;
    private int fillColor = color;
    private int fillAlpha = 85;
    private boolean drawValues = true;
    private boolean drawFilled;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<Entry> getEntries() { return entries; }
    public String getLabel() { return label; }
    public int getEntryCount() { return entries.size(); }

    /**
     * These bounds are recomputed by a full scan on each call, where MPAndroidChart caches them.
     */
    public float getXMin() { float m = Float.MAX_VALUE; for (Entry e : entries) m = Math.min(m, e.getX()); return m; }
    public float getXMax() { float m = -Float.MAX_VALUE; for (Entry e : entries) m = Math.max(m, e.getX()); return m; }
    public float getYMin() { float m = Float.MAX_VALUE; for (Entry e : entries) m = Math.min(m, e.getY()); return m; }
    public float getYMax() { float m = -Float.MAX_VALUE; for (Entry e : entries) m = Math.max(m, e.getY()); return m; }

    /** The entry whose x is nearest to the given x, or null when there are none. */
    public Entry getEntryForXValue(float x) {
        // Every entry is scanned, so unsorted entries still work, unlike MPAndroidChart's binary
        // search over entries sorted by x; on a tie the earlier entry wins, e.g. x 1.5 between
        // entries at 1 and 2 gives the one at 1.
        Entry nearest = null;
        for (Entry e : entries) {
            if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) nearest = e;
        }
        return nearest;
    }

    public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getHighLightColor() { return highLightColor; }
    public void setHighLightColor(int color) { highLightColor = color; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float width) { lineWidth = width; }
    public float getCircleRadius() { return circleRadius; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public float getCircleHoleRadius() { return circleHoleRadius; }
    public void setCircleHoleRadius(float radius) { circleHoleRadius = radius; }
    public int getCircleColor() { return circleColor; }
    public void setCircleColor(int color) { circleColor = color; }
    public int getCircleHoleColor() { return circleHoleColor; }
    public void setCircleHoleColor(int color) { circleHoleColor = color; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
    public int getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
}
