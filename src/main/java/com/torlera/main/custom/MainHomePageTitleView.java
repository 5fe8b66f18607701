/*
 * Colour-transition pager title that records the last colour it applied, so updateColor can snap
 * the text to the inherited selected or normal colour and skip setTextColor when that colour is
 * already shown.
 */
package com.torlera.main.custom;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MainHomePageTitleView extends ColorTransitionPagerTitleView {
    private int mColor;

    public MainHomePageTitleView(Context context) {
        super(context);
    }

    @Override
    public void setTextColor(int color) {
        mColor = color;
        super.setTextColor(color);
    }

    public void updateColor(boolean isSelect) {
        int customColor = isSelect ? mSelectedColor : mNormalColor;
        if(mColor != customColor) {
            setTextColor(customColor);
        }
    }

}
