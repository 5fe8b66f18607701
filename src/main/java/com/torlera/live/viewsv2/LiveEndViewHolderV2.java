package com.torlera.live.viewsv2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.views.AbsViewHolder;
import com.torlera.live.R;
import com.torlera.live.databinding.ViewLiveEndBinding;

/**
 * The page shown over a room that has ended: the anchor's avatar and name, and a way back.
 */
public class LiveEndViewHolderV2 extends AbsViewHolder {

    private ViewLiveEndBinding mBinding;

    public LiveEndViewHolderV2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_end;
    }

    @Override
    public void init() {
        mBinding = ViewLiveEndBinding.bind(mContentView);
        mBinding.btnBack.setOnClickListener(v -> ((Activity) mContext).finish());
    }

    /**
     * Shows the ended room's anchor. showDetail shows the room's figures (time, diamonds,
     * viewers) below it; the audience's page has none.
     */
    public void showData(LiveBean liveBean, String stream, boolean showDetail) {
        if (liveBean != null) {
            ImgLoader.display(mContext, liveBean.getAvatar(), mBinding.avatar1);
            ImgLoader.displayAvatar(mContext, liveBean.getAvatar(), mBinding.avatar2);
            mBinding.name.setText(liveBean.getUserNiceName());
        }
        mBinding.endDetailContainer.setVisibility(showDetail ? View.VISIBLE : View.GONE);
        mBinding.endDetail99.setVisibility(View.GONE);
    }
}
