/*
 * TextView that draws outlined text. When an outer colour is set, onDraw paints the text twice:
 * first as a stroke in the outer colour, then filled in the inner colour on top. Both colours come
 * from styleable attributes at inflation. Without an outer colour it draws like a normal TextView.
 */
package com.torlera.live.game.jungle.compat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torlera.live.R;

public class StrokeTextView extends AppCompatTextView {
    /**
     * A value of 0 means no outline. It is also what the one-argument constructor leaves, and
     * fully transparent black resolves to it too.
     */
    private int outerColor;
    private int innerColor;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        outerColor = typedArray.getColor(R.styleable.StrokeTextView_outerColor, 0);
        innerColor = typedArray.getColor(R.styleable.StrokeTextView_innnerColor, getCurrentTextColor());
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (outerColor == 0) {
            super.onDraw(canvas);
            return;
        }
        int currentTextColor = getCurrentTextColor();
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is an eighth of the text size, so 32px text gives a 4px stroke. The
        // stroke is centred on the glyph edges.
        paint.setStrokeWidth(getTextSize() / 8f);
        setTextColor(outerColor);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // Fill pass. If innerColor is 0 it falls back to the colour captured before the stroke
        // pass, since setTextColor has already replaced that colour with outerColor.
        setTextColor(innerColor != 0 ? innerColor : currentTextColor);
        super.onDraw(canvas);
    }
}
