package com.torlera.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A wheel of years from the smallest year offered up to this year; this year is selected first.
 */
public class YearWheelView extends NumberPicker {

    public YearWheelView(Context context) {
        this(context, null);
    }

    public YearWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        setMaxValue(year);
        setMinValue(year);
        setValue(year);
        setWrapSelectorWheel(false);
    }

    public int getMinYear() {
        return getMinValue();
    }

    /** Years before minYear are not offered; the selection stays where it was when still offered. */
    public void setMinYear(int minYear) {
        int selected = getValue();
        setMinValue(Math.min(minYear, getMaxValue()));
        setValue(Math.max(selected, getMinValue()));
    }

    public int getSelectedYear() {
        return getValue();
    }

    public void setSelectedYear(int year) {
        setValue(year);
    }
}
