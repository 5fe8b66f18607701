package com.torlera.live.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torlera.common.views.AbsViewHolder;
import com.torlera.live.R;

/**
 * Player of the other side of a link-mic / PK session in a single room, with its close and mute
 * buttons.
 */
public abstract class AbsLiveLinkMicPlayViewHolder extends AbsViewHolder {

    protected View mBtnClose;
    protected ImageView mBtnMute;
    protected View mBtnMuteGroup;
    protected Handler mHandler;
    protected boolean mEndPlay;
    protected boolean mPaused;

    public AbsLiveLinkMicPlayViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        mBtnClose = findViewById(R.id.btn_close_link_mic);
        mBtnMute = findViewById(R.id.btn_mic_control);
        mBtnMuteGroup = findViewById(R.id.btn_mic_control_group);
        mHandler = new Handler(Looper.getMainLooper());
    }

    public abstract void setOnCloseListener(View.OnClickListener onCloseListener);

    public abstract void play(String playUrl);

    public abstract void pause();

    public abstract void resume();

    public abstract void setVolume(int volume);

    /** Shows the mute button in its state: a closed mic when muted. */
    public void setMute(boolean mute) {
        if (mBtnMute != null) {
            mBtnMute.setImageResource(mute ? R.mipmap.icon_live_mic_close : R.mipmap.icon_live_mic_open);
        }
    }

    public View getMuteBtnGroup() {
        return mBtnMuteGroup;
    }

    /**
     * Sizes the player: width in px (-1 takes the parent's width), height from the ratio w:h.
     */
    public void setRatioWH(int width, int ratioW, int ratioH) {
        if (mContentView == null || ratioW <= 0) {
            return;
        }
        int w = width;
        if (w < 0 && mParentView != null) {
            w = mParentView.getWidth();
        }
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (w > 0) {
            params.width = w;
            params.height = w * ratioH / ratioW;
        }
        mContentView.setLayoutParams(params);
    }

    @Override
    public abstract void release();
}
