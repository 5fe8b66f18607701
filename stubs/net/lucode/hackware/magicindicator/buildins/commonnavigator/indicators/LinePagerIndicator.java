// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator, not served by any
// registry): a rounded line at the bottom under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends FollowingIndicator {
    /** The line spans the whole title, less xOffset at each end. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text, plus xOffset at each end. */
    public static final int MODE_WRAP_CONTENT = 1;

    private static final ArgbEvaluator BLEND = new ArgbEvaluator();
    private int mMode = MODE_MATCH_EDGE;
    private float mXOffset;
    private float mRoundRadius;
    private float mLineHeight;
    private List<Integer> mColors;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    /** The line takes the colour of its title (they repeat), blended while the pager scrolls. */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    @Override
    protected RectF rectOf(PositionData title) {
        float left = mMode == MODE_WRAP_CONTENT ? title.contentLeft - mXOffset : title.left + mXOffset;
        float right = mMode == MODE_WRAP_CONTENT ? title.contentRight + mXOffset : title.right - mXOffset;
        return new RectF(left, getHeight() - mLineHeight, right, getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = followRect();
        if (rect == null || mColors == null || mColors.isEmpty()) {
            return;
        }
        int from = mColors.get(mPosition % mColors.size());
        int to = mColors.get((mPosition + 1) % mColors.size());
        mPaint.setColor((Integer) BLEND.evaluate(mOffset, from, to));
        canvas.drawRoundRect(rect, mRoundRadius, mRoundRadius, mPaint);
    }
}
