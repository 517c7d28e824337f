// Stand-in for MPAndroidChart's LineData: the data sets of a line chart and their overall bounds.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<LineDataSet> getDataSets() { return dataSets; }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) count += set.getEntryCount();
        return count;
    }

    /**
     * Bounds are worked out on every call, unlike MPAndroidChart, which caches them until
     * notifyDataChanged; data with no entries gives Float.MAX_VALUE as the minimum.
     */
    public float getXMin() { float m = Float.MAX_VALUE; for (LineDataSet s : dataSets) if (s.getEntryCount() > 0) m = Math.min(m, s.getXMin()); return m; }
    public float getXMax() { float m = -Float.MAX_VALUE; for (LineDataSet s : dataSets) if (s.getEntryCount() > 0) m = Math.max(m, s.getXMax()); return m; }
    public float getYMin() { float m = Float.MAX_VALUE; for (LineDataSet s : dataSets) if (s.getEntryCount() > 0) m = Math.min(m, s.getYMin()); return m; }
    public float getYMax() { float m = -Float.MAX_VALUE; for (LineDataSet s : dataSets) if (s.getEntryCount() > 0) m = Math.max(m, s.getYMax()); return m; }
}
