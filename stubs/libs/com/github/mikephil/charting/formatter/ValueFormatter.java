// Stand-in for MPAndroidChart (com.github.mikephil.charting; not served here): turns an axis value into its label.
package com.github.mikephil.charting.formatter;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
