// Stand-in for MagicIndicator's WrapPagerIndicator (net.lucode.hackware.magicindicator, not served by any
// registry): a filled rounded box behind the selected title's text.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class WrapPagerIndicator extends FollowingIndicator {
    private int mVerticalPadding;
    private int mHorizontalPadding;
    private int mFillColor;
    private float mRoundRadius;

    public WrapPagerIndicator(Context context) {
        super(context);
    }

    public int getVerticalPadding() {
        return mVerticalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        mVerticalPadding = verticalPadding;
    }

    public int getHorizontalPadding() {
        return mHorizontalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int fillColor) {
        mFillColor = fillColor;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    @Override
    protected RectF rectOf(PositionData title) {
        // Both paddings start at 0 here, so the box hugs the text until they are set; the library
        // starts them at a few dp.
        return new RectF(title.contentLeft - mHorizontalPadding, title.contentTop - mVerticalPadding,
                title.contentRight + mHorizontalPadding, title.contentBottom + mVerticalPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = followRect();
        if (rect == null) {
            return;
        }
        mPaint.setColor(mFillColor);
        // The radius stays 0 until set, giving square corners; the library uses half the box
        // height when no radius was set.
        canvas.drawRoundRect(rect, mRoundRadius, mRoundRadius, mPaint);
    }
}
