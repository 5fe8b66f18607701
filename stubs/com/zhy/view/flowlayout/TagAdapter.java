// Stand-in for zhy flowlayout's TagAdapter (com.zhy.view.flowlayout, not served by any registry).
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Makes a TagFlowLayout's tag views from a list, and hears when a tag is selected or unselected. */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
