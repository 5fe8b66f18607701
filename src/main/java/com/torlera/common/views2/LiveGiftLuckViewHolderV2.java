package com.torlera.common.views2;

import android.content.Context;
import android.view.ViewGroup;

import com.torlera.common.bean.LiveGiftBean;

/**
 * The lucky gifts page of the gift panel (gift type 8, sent through the lucky-gift service).
 */
public class LiveGiftLuckViewHolderV2 extends LiveGiftGiftViewHolderV2 {

    public LiveGiftLuckViewHolderV2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected boolean shows(LiveGiftBean bean) {
        return bean.getType() == 8;
    }

    @Override
    public int getGiftType() {
        return 8;
    }
}
