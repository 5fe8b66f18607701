package com.torlera.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.torlera.common.beanv2.LiveBean;
import com.torlera.main.presenter.CheckLivePresenter;

/**
 * A room list of the home tab: a tap on a room goes through the room check into the room.
 */
public abstract class AbsMainHomeChildViewHolder extends AbsMainViewHolder {

    private CheckLivePresenter mCheckLivePresenter;

    public AbsMainHomeChildViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    protected void watchLive(LiveBean liveBean, String key, int position) {
        if (mCheckLivePresenter == null) {
            mCheckLivePresenter = new CheckLivePresenter(mContext);
        }
        mCheckLivePresenter.watchLive(liveBean, key, position);
    }

    @Override
    public void onDestroy() {
        if (mCheckLivePresenter != null) {
            mCheckLivePresenter.cancel();
        }
        super.onDestroy();
    }
}
