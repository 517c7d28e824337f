// Stand-in for MPAndroidChart's ValueFormatter: turns an axis value into its label (one decimal by default).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class ValueFormatter {
    /**
     * MPAndroidChart's ValueFormatter returns String.valueOf(value) here.
     */
    public String getFormattedValue(float value) {
        return new DecimalFormat("###,###,##0.0").format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
