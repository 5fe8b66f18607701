/*
 * Fades the top 60 px of a RecyclerView's content. onDraw opens an offscreen layer before the rows
 * are drawn, and onDrawOver masks that layer with a vertical gradient before merging it back. The
 * two callbacks must run as a pair in that order, because onDrawOver restores to the layer id that
 * onDraw stored.
 */
package com.torlera.live.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fades the top rows of the room chat list out (the top 60 px go from clear to solid).
 */
public class TopGradual extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private int mLayerId;
    private LinearGradient mGradient;

    public TopGradual() {
        // DST_IN keeps the rows already drawn only where this paint is opaque, so the gradient's
        // alpha becomes the rows' alpha.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        mLayerId = c.saveLayer(0f, 0f, parent.getWidth(), parent.getHeight(), null);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mGradient == null) {
            // Built once and reused, running from transparent at y 0 to opaque at y 60, with CLAMP
            // keeping everything below 60 px fully visible.
            mGradient = new LinearGradient(0f, 0f, 0f, 60f, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP);
        }
        mPaint.setShader(mGradient);
        c.drawRect(0f, 0f, parent.getRight(), 60f, mPaint);
        mPaint.setShader(null);
        // Restoring the layer composites the masked rows onto the canvas and closes the layer that
        // onDraw opened.
        c.restoreToCount(mLayerId);
    }
}
