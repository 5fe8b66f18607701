/*
 * A NumberPicker limited to the range 1 to 12, starting on the current month.
 */
package com.torlera.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A wheel of the months 1 to 12; this month is selected first.
 */
public class MonthWheelView extends NumberPicker {

    public MonthWheelView(Context context) {
        this(context, null);
    }

    public MonthWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(1);
        setMaxValue(12);
        // Calendar.MONTH is zero-based, so January gives 0 + 1 = 1.
        setValue(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public int getSelectedMonth() {
        return getValue();
    }

    public void setSelectedMonth(int month) {
        setValue(month);
    }
}
