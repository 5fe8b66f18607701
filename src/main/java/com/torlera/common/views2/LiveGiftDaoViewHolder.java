package com.torlera.common.views2;

import android.content.Context;
import android.view.ViewGroup;

import com.torlera.common.R;
import com.torlera.common.bean.LiveGiftBean;

/**
 * The bag gifts page of the gift panel ("布袋": gifts of type 1, which open a surprise).
 */
public class LiveGiftDaoViewHolder extends LiveGiftGiftViewHolderV2 {

    public LiveGiftDaoViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_chat_gift_dao;
    }

    @Override
    protected boolean shows(LiveGiftBean bean) {
        return bean.getType() == 1;
    }
}
