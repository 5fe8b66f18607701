/*
 * Shows an image from a chat message in a full-screen dialog, counts down five seconds, then
 * closes and reports that the image was burned. onActivityCreated binds the views and calls
 * loadImage, which starts a load timeout and asks ImMessageUtil for the file. onFileReady decodes
 * the file on a worker thread, and showBitmap displays the result, deletes the cached file and
 * starts the tick. The flags mClosed and mShownImage gate every later step. setMessage must be
 * called before the dialog's views are created, or loading fails at once.
 */
package com.torlera.im.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.utils.ScreenDimenUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.im.R;
import com.torlera.im.bean.ImMessageBean;
import com.torlera.im.utils.ImMessageUtil;

import java.io.File;

public class ChatBurnImageDialog extends AbsDialogFragment {

    /**
     * Time allowed between loadImage and showBitmap; if it expires first, mLoadTimeout closes the
     * dialog.
     */
    private static final long LOAD_TIMEOUT_MS = 15000;

    private Handler mHandler;
    private ImageView mImageView;
    private View mLoadingView;
    private TextView mCountView;
    private ImMessageBean mBean;
    private OnBurnedListener mOnBurnedListener;
    private File mImageFile;
    private Bitmap mBitmap;
    private int mLeftSeconds;
    private boolean mClosed;
    private boolean mShownImage;
    private boolean mBurned;
    /**
     * True only when this dialog set FLAG_SECURE on the activity window itself, so closing removes
     * only a flag it added.
     */
    private boolean mAddedActivitySecure;
    /**
     * Elapsed-realtime timestamp of display that secondsLeft counts from, so the countdown stays
     * correct even when ticks run late or pause while the dialog is stopped.
     */
    private long mShowAt;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Posting every 500 ms rather than 1000 ms keeps the label within half a second of
            // each real second boundary.
            if (mClosed || !mShownImage) {
                return;
            }
            int left = secondsLeft();
            // Dismissing here leads to onDestroy, which deletes the file and fires the listener.
            if (left <= 0) {
                dismissAllowingStateLoss();
                return;
            }
            mLeftSeconds = left;
            if (mCountView != null && isAdded()) {
                mCountView.setText(getString(R.string.im_burn_count, left));
            }
            if (mHandler != null) {
                mHandler.postDelayed(this, 500);
            }
        }
    };

    private final Runnable mLoadTimeout = new Runnable() {
        @Override
        public void run() {
            // Does nothing once an image is shown, because showBitmap also removes this callback.
            if (!mShownImage) {
                failAndClose();
            }
        }
    };

    public void setMessage(ImMessageBean bean) {
        mBean = bean;
    }

    public void setOnBurnedListener(OnBurnedListener listener) {
        mOnBurnedListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_chat_burn_image;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // FLAG_SECURE keeps the dialog's contents out of screenshots and screen recordings;
        // secureActivity does the same for the activity behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mHandler = new Handler(Looper.getMainLooper());
        mImageView = findViewById(R.id.img);
        mLoadingView = findViewById(R.id.loading);
        mCountView = findViewById(R.id.count);
        if (mRootView != null) {
            mRootView.setKeepScreenOn(true);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while loading, so a tap only ends viewing after the image
                    // is on screen.
                    if (mShownImage) {
                        dismissAllowingStateLoss();
                    }
                }
            });
        }
        loadImage();
    }

    @Override
    public void onStart() {
        super.onStart();
        secureActivity(true);
        // Resumes the countdown after a stop; time spent stopped still counts because secondsLeft
        // reads mShowAt.
        if (mShownImage) {
            scheduleTick();
        }
    }

    @Override
    public void onDestroy() {
        // Set first so a decode that finishes after this point recycles its bitmap in showBitmap
        // instead of showing it.
        mClosed = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mImageView != null) {
            mImageView.setImageDrawable(null);
        }
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        // The burn is reported only if the image was actually displayed; failed or timed-out loads
        // do not call the listener.
        if (mShownImage) {
            deleteCacheFile();
            notifyBurned();
        }
        secureActivity(false);
        super.onDestroy();
    }

    private void loadImage() {
        if (mBean == null) {
            failAndClose();
            return;
        }
        // The timeout is armed before the request so that a callback that never arrives still
        // closes the dialog.
        mHandler.postDelayed(mLoadTimeout, LOAD_TIMEOUT_MS);
        ImMessageUtil.getInstance().getImageFile(mBean, false, new CommonCallback<File>() {
            @Override
            public void callback(final File file) {
                if (mHandler == null) {
                    return;
                }
                // The callback may run on any thread, so onFileReady is moved onto the main
                // looper.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFileReady(file);
                    }
                });
            }
        });
    }

    private void onFileReady(final File file) {
        if (mClosed) {
            return;
        }
        if (file == null || !file.exists()) {
            failAndClose();
            return;
        }
        mImageFile = file;
        // Clamping to at least 1 keeps sampleSize from comparing against a zero limit.
        final int reqW = Math.max(ScreenDimenUtil.getInstance().getScreenWidth(), 1);
        final int reqH = Math.max(ScreenDimenUtil.getInstance().getScreenHeight(), 1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(file, reqW, reqH);
                if (mHandler == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    private void showBitmap(Bitmap bitmap) {
        if (mClosed) {
            // Nobody will show this bitmap after close, so it is freed here.
            if (bitmap != null) {
                bitmap.recycle();
            }
            return;
        }
        if (bitmap == null) {
            failAndClose();
            return;
        }
        mHandler.removeCallbacks(mLoadTimeout);
        mBitmap = bitmap;
        mShownImage = true;
        // The file is removed as soon as the pixels are in memory, so the image lives on only in
        // mBitmap.
        deleteCacheFile();
        mShowAt = SystemClock.elapsedRealtime();
        // Must match the 5 in secondsLeft, which takes over the label from the first tick.
        mLeftSeconds = 5;
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mImageView != null) {
            mImageView.setImageBitmap(bitmap);
        }
        if (mCountView != null) {
            mCountView.setText(getString(R.string.im_burn_count, mLeftSeconds));
        }
        scheduleTick();
    }

    private void scheduleTick() {
        if (mHandler == null || mClosed) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    private int secondsLeft() {
        // For example, 2300 ms elapsed gives 2, so 3 seconds are left; from 5000 ms on the clamp
        // returns 0.
        long passed = (SystemClock.elapsedRealtime() - mShowAt) / 1000;
        return Math.max(5 - (int) passed, 0);
    }

    private void failAndClose() {
        // Stops a late timeout or decode failure from showing a toast after the dialog has already
        // closed.
        if (mClosed) {
            return;
        }
        deleteCacheFile();
        ToastUtil.show(R.string.im_burn_load_failed);
        dismissAllowingStateLoss();
    }

    private void notifyBurned() {
        // Guarantees the listener fires at most once per dialog.
        if (mBurned) {
            return;
        }
        mBurned = true;
        if (mOnBurnedListener != null) {
            mOnBurnedListener.onBurned();
        }
    }

    private void deleteCacheFile() {
        if (mImageFile == null) {
            return;
        }
        String path = mImageFile.getAbsolutePath();
        // Only files under CommonAppConfig.IM_IMAGE are deleted; any other path is kept, and only
        // the reference is cleared.
        if (path != null && path.startsWith(CommonAppConfig.IM_IMAGE)) {
            if (mImageFile.exists()) {
                mImageFile.delete();
            }
        }
        mImageFile = null;
    }

    private void secureActivity(boolean on) {
        if (getActivity() == null || getActivity().getWindow() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        if (on) {
            // 查看期间拒绝截屏与录屏
            if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) == 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                mAddedActivitySecure = true;
            }
        } else if (mAddedActivitySecure) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            mAddedActivitySecure = false;
        }
    }

    /**
     * Two passes: a bounds-only decode reads the size without allocating pixels, then the real
     * decode uses the computed sample size. If the bounds can't be read, the sizes are not
     * positive and the sample size stays 1.
     */
    private static Bitmap decode(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options2);
    }

    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        if (width <= 0 || height <= 0) {
            return sample;
        }
        // Halves until both sides are within twice the screen. For a 4000x3000 image on a
        // 1080x1920 screen: 4000 > 2160 gives 2, then 2000 ≤ 2160 and 1500 ≤ 3840, so the result
        // is 2.
        while (width / sample > reqWidth * 2 || height / sample > reqHeight * 2) {
            sample = sample * 2;
        }
        return sample;
    }

    /**
     * Called from onDestroy on the main thread, only after the image was shown.
     */
    public interface OnBurnedListener {
        void onBurned();
    }
}
