/*
 * Serves a list of ready-made views as ViewPager pages; each page's key object is its own view, so
 * isViewFromObject only compares identity.
 */
package com.torlera.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages made of the given views, one page each, in their order.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final List<? extends View> mViewList;

    public ViewPagerAdapter(List<? extends View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        // A view that still has a parent is not added again, since adding a child that already has
        // a parent throws; it is returned as it is.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaching here is what lets a later instantiateItem find the parent null and add the
        // same view back.
        container.removeView((View) object);
    }
}
