/*
 * Pages a ViewPager through a fixed list of ready-made views. Each page's key object is the view
 * itself: it is added to the container when the page is created and removed when the page is
 * destroyed.
 */
package com.torlera.commonx.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PicBannerAdapter extends PagerAdapter {


    private List<View> viewList;

    public PicBannerAdapter(List<View> viewList) {

        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the same view object it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }
}
