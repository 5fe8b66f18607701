// Stand-in for zyyoona7's WheelView (com.zyyoona7.wheel.WheelView, not served by any registry): a picker of
// one item of a list. It shows the chosen item's text; a tap moves the choice to the next item (the real view
// scrolls a wheel). Two view bindings declare it; SuperForbidTimeDialogFragment fills and reads it.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {
    private final List<T> mData = new ArrayList<>();
    private int mSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().density);
    }

    public void setData(List<T> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        mSelected = 0;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        if (position >= 0 && position < mData.size()) {
            mSelected = position;
            invalidate();
        }
    }

    public int getSelectedItemPosition() {
        return mSelected;
    }

    public T getSelectedItemData() {
        return mData.isEmpty() ? null : mData.get(mSelected);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !mData.isEmpty()) {
            setSelectedItemPosition((mSelected + 1) % mData.size());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        T item = getSelectedItemData();
        if (item != null) canvas.drawText(String.valueOf(item), getWidth() / 2f, getHeight() / 2f, mPaint);
    }
}
