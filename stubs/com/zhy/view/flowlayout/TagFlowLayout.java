// Stand-in for zhy flowlayout's TagFlowLayout (com.zhy.view.flowlayout, not served by any registry).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A FlowLayout of the adapter's tags; tapping a tag selects it, tapping again unselects it. */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> toggle(position, v));
            addView(tag);
        }
    }

    private void toggle(int position, View tag) {
        tag.setSelected(!tag.isSelected());
        if (tag.isSelected()) {
            mTagAdapter.onSelected(position, tag);
        } else {
            mTagAdapter.unSelected(position, tag);
        }
    }
}
