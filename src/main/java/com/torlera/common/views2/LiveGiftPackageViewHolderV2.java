/*
 * Loads the backpack with the Gift.getBackpack request and passes its giftlist array, parsed as
 * BackPackGiftBean, to showGiftList with no filter. As on the coin-gift page, loadData reports
 * mCount to the action listener when one is set, and it sends the request only when
 * isFirstLoadData() is true. refreshData resets that flag so that the next loadData fetches again.
 * onFinish hides the loading view.
 */
package com.torlera.common.views2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.R;
import com.torlera.common.bean.BackPackGiftBean;
import com.torlera.common.http.CommonHttpUtilX;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.views.AbsLiveGiftViewHolder;

import java.util.List;

/**
 * The backpack page of the gift panel: the gifts the user owns, with their counts (sent from the
 * backpack, not paid with coins); refreshData loads them again after a send.
 */
public class LiveGiftPackageViewHolderV2 extends AbsLiveGiftViewHolder {

    public LiveGiftPackageViewHolderV2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_chat_gift_package;
    }

    @Override
    public void loadData() {
        if (mActionListener != null) {
            mActionListener.onCountChanged(mCount);
        }
        if (!isFirstLoadData()) {
            return;
        }
        CommonHttpUtilX.buildReq("Gift.getBackpack", null).execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A failure code or an empty reply toasts the server message and leaves the
                // current list on screen.
                if (code != 0 || info == null || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                JSONObject obj = JSONUtil.parseObject(info[0]);
                List<BackPackGiftBean> list = JSONUtil.parseArray(JSONUtil.getStringOrNull(obj, "giftlist"), BackPackGiftBean.class);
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

    /** Loads the backpack again (its counts changed). */
    public void refreshData() {
        // The reset has to come first, or the isFirstLoadData check in loadData would return early
        // and no request would be sent.
        resetFirstLoadData();
        loadData();
    }

    @Override
    public int getGiftType() {
        return 0;
    }
}
