/*
 * Keeps an int and shows it as text with an "s" suffix, so setProgress(5) shows "5s". No timer
 * lives here, so the caller must call setProgress on each tick.
 */
package com.torlera.live.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The PK wait countdown: shows the seconds left as "Ns".
 */
public class ProgressTextView extends AppCompatTextView {
    private int mProgress;

    public ProgressTextView(Context context) {
        super(context);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        setText(progress + "s");
    }

    public int getProgress() {
        return mProgress;
    }
}
