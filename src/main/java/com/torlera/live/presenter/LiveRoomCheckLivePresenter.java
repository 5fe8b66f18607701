package com.torlera.live.presenter;

import android.content.Context;

import com.torlera.common.beanv2.LiveBean;
import com.torlera.main.presenter.CheckLivePresenter;

/**
 * The check before entering a room (CheckLivePresenter's check-live call and its room-type rules),
 * for a room that is already open: instead of starting a new room screen it hands the checked room
 * back to the open one.
 */
public class LiveRoomCheckLivePresenter extends CheckLivePresenter {

    private final ActionListener mActionListener;

    public LiveRoomCheckLivePresenter(Context context, ActionListener actionListener) {
        super(context);
        mActionListener = actionListener;
    }

    public void checkLive(LiveBean liveBean) {
        watchLive(liveBean, "", 0);
    }

    @Override
    protected void forwardNormalRoom() {
        if (mActionListener != null) {
            mActionListener.onLiveRoomChanged(mLiveBean, mLiveType, mLiveTypeVal, mChatRoomType);
        }
    }

    public interface ActionListener {
        void onLiveRoomChanged(LiveBean liveBean, int liveType, int liveTypeVal, int type);
    }
}
