/*
 * Fills one page of the gift panel from the gift-list request: the reply's coin field goes to the
 * balance text, and its giftlist array is filtered through shows() before it is passed to
 * showGiftList. loadData reports mCount to the action listener on every call when one is set, but
 * it sends the request only when isFirstLoadData() is true. The loading view is hidden in
 * onFinish. A subclass in this package overrides shows() and getGiftType() so that it keeps type 8
 * instead.
 */
package com.torlera.common.views2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.R;
import com.torlera.common.bean.LiveGiftBean;
import com.torlera.common.http.CommonHttpUtil;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.views.AbsLiveGiftViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The classic gifts page of the gift panel: the server's gift list (all but lucky gifts) and the
 * user's coin balance, loaded once.
 */
public class LiveGiftGiftViewHolderV2 extends AbsLiveGiftViewHolder {

    public LiveGiftGiftViewHolderV2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_chat_gift_gift;
    }

    /** Which gifts of the list this page shows. */
    protected boolean shows(LiveGiftBean bean) {
        // The lucky page's override keeps type 8 and this one drops it, so the two pages split one
        // server list with no gift on both.
        return bean.getType() != 8;
    }

    @Override
    public void loadData() {
        if (mActionListener != null) {
            mActionListener.onCountChanged(mCount);
        }
        if (!isFirstLoadData()) {
            return;
        }
        CommonHttpUtil.getGiftList(0, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A nonzero code or an empty info array stops here with the server message
                // toasted, and the list and balance stay as they were.
                if (code != 0 || info == null || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                JSONObject obj = JSONUtil.parseObject(info[0]);
                setCoinString(JSONUtil.getStringOrNull(obj, "coin"));
                List<LiveGiftBean> list = new ArrayList<>();
                List<LiveGiftBean> all = JSONUtil.parseArray(JSONUtil.getStringOrNull(obj, "giftlist"), LiveGiftBean.class);
                // If parseArray gives null, an empty list is still passed to showGiftList.
                if (all != null) {
                    for (LiveGiftBean bean : all) {
                        if (shows(bean)) {
                            list.add(bean);
                        }
                    }
                }
                showGiftList(list);
            }

            @Override
            public void onFinish() {
                if (mLoading != null) {
                    mLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getGiftType() {
        return 0;
    }

    /**
     * Does nothing when mCoin is null.
     */
    public void setCoinString(String coinString) {
        if (mCoin != null) {
            mCoin.setText(coinString);
        }
    }
}
