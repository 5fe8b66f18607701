package com.torlera.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of TabButtons tied to a ViewPager: a tap shows that tab's page, and a page change checks
 * its tab. Tabs are the group's TabButton children, in order.
 */
public class TabButtonGroup extends LinearLayout implements View.OnClickListener {

    private final List<TabButton> mTabs = new ArrayList<>();
    private ViewPager mViewPager;
    private int mCurPosition = -1;
    private OnBtnClickListener mOnBtnClickListener;

    /** A tap on a tab, by its position. */
    public interface OnBtnClickListener {
        void onClick(int position);
    }

    public TabButtonGroup(Context context) {
        this(context, null);
    }

    public TabButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TabButton) {
                addTab((TabButton) getChildAt(i));
            }
        }
    }

    /**
     * Adds a tab at the end (as a child too, when it is not one yet).
     */
    public void addTab(TabButton tab) {
        if (tab.getParent() == null) {
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        tab.setTag(mTabs.size());
        tab.setOnClickListener(this);
        mTabs.add(tab);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                check(position);
            }
        });
        check(viewPager.getCurrentItem());
    }

    public TabButton getTab(int position) {
        return mTabs.get(position);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mOnBtnClickListener = listener;
    }

    /** Checks the tab at the position (no tap is reported). */
    public void setCurPosition(int position) {
        check(position);
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    private void check(int position) {
        mCurPosition = position;
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setChecked(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position, false);
        }
        check(position);
        if (mOnBtnClickListener != null) {
            mOnBtnClickListener.onClick(position);
        }
    }
}
