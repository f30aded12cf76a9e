/*
 * Formats chart numbers as percentage labels. One DecimalFormat serves both the data-value and
 * axis-label callbacks, so both give the same digits followed by a "%" sign.
 */
package ru.mivitra.personal_cabinet.ui.expensesreplenishments.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class SimplePercentFormatter implements IValueFormatter, IAxisValueFormatter {

    private final DecimalFormat mFormat;

    public SimplePercentFormatter() {
        // The "#0" pattern shows a whole number with at least one digit, so 12.6 becomes "13%" and
        // 0.2 becomes "0%".
        mFormat = new DecimalFormat("#0");
    }

    public SimplePercentFormatter(DecimalFormat format) {
        mFormat = format;
    }

    // IValueFormatter
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value) + "%";
    }

    // IAxisValueFormatter
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + "%";
    }
}
