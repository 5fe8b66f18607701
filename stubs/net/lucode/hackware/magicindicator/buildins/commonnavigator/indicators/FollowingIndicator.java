// Part of the MagicIndicator stand-in (net.lucode.hackware.magicindicator, not served by any registry): what
// both indicators share, following the titles' positions as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Collections;
import java.util.List;

abstract class FollowingIndicator extends View implements IPagerIndicator {
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected List<PositionData> mPositions = Collections.emptyList();
    protected int mPosition;
    protected float mOffset;

    FollowingIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> titlePositions) {
        mPositions = titlePositions;
        invalidate();
    }

    /** The rectangle of the current title blended towards the next one by the scroll offset, or null. */
    protected RectF followRect() {
        if (mPositions.isEmpty() || mPosition < 0) {
            return null;
        }
        PositionData from = mPositions.get(Math.min(mPosition, mPositions.size() - 1));
        PositionData to = mPositions.get(Math.min(mPosition + 1, mPositions.size() - 1));
        RectF from0 = rectOf(from), to0 = rectOf(to);
        return new RectF(blend(from0.left, to0.left), blend(from0.top, to0.top),
                blend(from0.right, to0.right), blend(from0.bottom, to0.bottom));
    }

    /** Where this indicator sits under or behind one title. */
    protected abstract RectF rectOf(PositionData title);

    private float blend(float from, float to) {
        return from + (to - from) * mOffset;
    }
}
