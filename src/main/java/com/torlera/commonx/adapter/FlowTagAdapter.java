/*
 * Shows each string of the given list as one inflated TextView tag in a flow layout. The list goes
 * to the TagAdapter superclass and is also kept here for the count and the labels.
 */
package com.torlera.commonx.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torlera.commonx.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FlowTagAdapter extends TagAdapter {
    private List<String> datalist;
    private Context context;

    public FlowTagAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
        this.datalist = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Inflates a new view on each call with a null parent, so no view is reused and none is
        // attached here.
        TextView tv = (TextView) View.inflate(context, R.layout.tagflow_tv_context, null);
        tv.setText(datalist.get(position));
        return tv;
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public void onSelected(int position, View view) {
        // Both selection hooks only hand off to the superclass and add no behaviour.
        super.onSelected(position, view);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }
}
