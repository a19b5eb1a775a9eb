// Stand-in for KChart formatter.ValueFormatter: how the chart prints a price.
package com.github.fujianlian.klinechart.formatter;

import java.util.Locale;

public class ValueFormatter {

    public String format(float value) {
        return String.format(Locale.getDefault(), "%.2f", value);
    }
}
