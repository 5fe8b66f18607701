package com.torlera.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.torlera.common.utils.ClickUtil;

/**
 * A page of the main screen made of titled sub-pages, each loaded by its position.
 */
public abstract class AbsMainHomeActiveViewHolder extends AbsMainViewHolder {

    public AbsMainHomeActiveViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    protected abstract int getPageCount();

    protected abstract String[] getTitles();

    protected abstract void loadPageData(int position);

    @Override
    public void loadData() {
        if (getPageCount() > 0) {
            loadPageData(0);
        }
    }

    protected boolean canClick() {
        return ClickUtil.canClick();
    }
}
