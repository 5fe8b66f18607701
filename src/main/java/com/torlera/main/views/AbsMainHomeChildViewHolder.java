package com.torlera.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.interfaces.ShowCallback;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.ToastUtil;
import com.torlera.main.R;
import com.torlera.main.presenter.CheckLivePresenter;

/**
 * A room list of the home tab: a tap on a room goes through the room check into the room; a paid
 * room asks the user to agree to its price first.
 */
public abstract class AbsMainHomeChildViewHolder extends AbsMainViewHolder {

    private CheckLivePresenter mCheckLivePresenter;
    private String mKey;
    private int mPosition;

    public AbsMainHomeChildViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    protected void watchLive(LiveBean liveBean, String key, int position) {
        mKey = key;
        mPosition = position;
        if (mCheckLivePresenter == null) {
            mCheckLivePresenter = new CheckLivePresenter(mContext);
            // a paid room asks first; once agreed the room is entered as paid (action 6)
            mCheckLivePresenter.setShowCallback(new ShowCallback() {
                @Override
                public void onRequest(LiveBean bean, int price) {
                    DialogUitl.showSimpleDialog(mContext, mContext.getString(R.string.live_paid_room_tip, price,
                            CommonAppConfig.getInstance().getCoinName()), (dialog, content) -> {
                        bean.setAction(6);
                        mCheckLivePresenter.watchLive(bean, mKey, mPosition);
                    });
                }

                @Override
                public void onComplete(String msg) {
                    ToastUtil.show(msg);
                }
            });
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
