// Stand-in for XPopup's BottomListPopupView (com.lxj.xpopup, not served by any registry).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** A titled list at the bottom of the screen; tapping an item closes it and hands the item on. */
public class BottomListPopupView extends BottomPopupView {
    private final CharSequence mTitle;
    private final String[] mData;
    private final OnSelectListener mListener;

    public BottomListPopupView(Context context, CharSequence title, String[] data, OnSelectListener listener) {
        super(context);
        mTitle = title;
        mData = data;
        mListener = listener;
    }

    @Override
    protected View createPopupImplView() {
        // The rows are plain TextViews in a LinearLayout with no scrolling, unlike XPopup, whose
        // list is a RecyclerView, so items beyond the screen height cannot be reached here.
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        if (mTitle != null) {
            TextView title = row(mTitle, padding);
            title.setTextColor(Color.GRAY);
            list.addView(title);
        }
        for (int i = 0; i < mData.length; i++) {
            final int position = i;
            TextView item = row(mData[i], padding);
            item.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) {
                    mListener.onSelect(position, mData[position]);
                }
            });
            list.addView(item);
        }
        return list;
    }

    private TextView row(CharSequence text, int padding) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(Color.BLACK);
        row.setGravity(Gravity.CENTER);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }
}
