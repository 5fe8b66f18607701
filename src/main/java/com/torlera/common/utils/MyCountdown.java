package com.torlera.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * A seconds countdown on the main thread: shows the time left as "mm:ss" once a second, then ends.
 */
public class MyCountdown {

    public interface ActionListener {
        void onTimeChanged(String time);

        void onTimeEnd();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mTotalSecond;
    private int mStartSecond;
    private ActionListener mCallback;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            ActionListener callback = mCallback;
            if (callback == null) {
                return;
            }
            if (mTotalSecond <= 0) {
                callback.onTimeEnd();
                return;
            }
            callback.onTimeChanged(String.format(Locale.US, "%02d:%02d", mTotalSecond / 60, mTotalSecond % 60));
            mTotalSecond--;
            mHandler.postDelayed(this, 1000);
        }
    };

    public MyCountdown setTotalSecond(int totalSecond) {
        mTotalSecond = totalSecond;
        mStartSecond = totalSecond;
        return this;
    }

    public MyCountdown setCallback(ActionListener callback) {
        mCallback = callback;
        return this;
    }

    /** Starts again from the total set last; a countdown already running is replaced. */
    public void start() {
        mHandler.removeCallbacks(mTick);
        mTotalSecond = mStartSecond;
        mTick.run();
    }

    public void release() {
        mHandler.removeCallbacks(mTick);
        mCallback = null;
    }
}
