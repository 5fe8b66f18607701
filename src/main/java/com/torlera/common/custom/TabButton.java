/*
 * Centres a tab's text and marks it checked through the view's selected state, switching its text
 * between two fixed colors.
 */
package com.torlera.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One tab of a TabButtonGroup: its text, drawn selected while its page shows.
 */
public class TabButton extends AppCompatTextView {

    public TabButton(Context context) {
        this(context, null);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        // isChecked reads only the selected flag, so a direct setSelected call changes it without
        // changing the color.
        setTextColor(checked ? 0xFFFF4E6E : 0xFF666666);
    }

    public boolean isChecked() {
        return isSelected();
    }
}
