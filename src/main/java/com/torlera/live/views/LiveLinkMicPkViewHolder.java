package com.torlera.live.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlera.common.views.AbsViewHolder;
import com.torlera.live.R;
import com.torlera.live.custom.PkProgressBar;
import com.torlera.live.custom.ProgressTextView;

/**
 * The PK bar of a single room's anchor PK: our and their score with the share bar between them,
 * the countdown, the wait progress of a PK request and the result badge.
 */
public class LiveLinkMicPkViewHolder extends AbsViewHolder {

    private PkProgressBar mProgressBar;
    private ProgressTextView mPkWaitProgress;
    private TextView mLeft;
    private TextView mRight;
    private TextView mTime;
    private ImageView mResult;
    private View mFrameImg;

    public LiveLinkMicPkViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_link_mic_pk;
    }

    @Override
    public void init() {
        mProgressBar = findViewById(R.id.progressbar);
        mPkWaitProgress = findViewById(R.id.pk_wait_progress);
        mLeft = findViewById(R.id.left);
        mRight = findViewById(R.id.right);
        mTime = findViewById(R.id.time);
        mResult = findViewById(R.id.result);
        mFrameImg = findViewById(R.id.frame_img);
        mResult.setVisibility(View.GONE);
        mTime.setVisibility(View.INVISIBLE);
        mPkWaitProgress.setVisibility(View.INVISIBLE);
    }

    /** Seconds left for the other anchor to answer the PK request. */
    public void setPkWaitProgress(int progress) {
        mPkWaitProgress.setProgress(progress);
        mPkWaitProgress.setText(String.valueOf(progress));
    }

    public void setPkWaitProgressVisible(boolean visible) {
        mPkWaitProgress.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Our share of the total score fills the bar from the left; with no score yet both halves
     * are equal. Example: 300 to 100 gives 0.75.
     */
    public void onProgressChanged(long ourValue, long theirValue) {
        mLeft.setText(String.valueOf(ourValue));
        mRight.setText(String.valueOf(theirValue));
        long total = ourValue + theirValue;
        mProgressBar.setProgress(total <= 0 ? 0.5f : (float) ourValue / total);
    }

    /** Sizes the bar: width in px (-1 keeps the parent's width), height from the ratio w:h. */
    public void setRatioWH(int width, int ratioW, int ratioH) {
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int w = width < 0 && mParentView != null ? mParentView.getWidth() : width;
        params.width = width;
        if (w > 0 && ratioW > 0) {
            params.height = w * ratioH / ratioW;
        }
        mContentView.setLayoutParams(params);
    }

    public void showTime() {
        mTime.setVisibility(View.VISIBLE);
    }

    public void hideTime() {
        mTime.setVisibility(View.INVISIBLE);
    }

    public void setTime(String time) {
        mTime.setText(time);
    }

    /** The PK starts: the bar slides in. */
    public void startAnim() {
        mResult.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(mFrameImg, View.SCALE_X, 0f, 1f).setDuration(300).start();
    }

    /** Entering a room whose PK is already running: shown at once, with no animation. */
    public void onEnterRoomPkStart() {
        mResult.setVisibility(View.GONE);
        mFrameImg.setScaleX(1f);
    }

    /** The PK result: 1 we won, -1 they won, 0 a draw. */
    public void end(int result) {
        mResult.setImageResource(result > 0 ? R.mipmap.icon_pk_win
                : result < 0 ? R.mipmap.icon_pk_loser : R.mipmap.icon_pk_ping);
        mResult.setVisibility(View.VISIBLE);
    }
}
