/*
 * Shows luck pan records on top of RefreshAdapter, which provides the mList, mInflater and
 * mContext used here. A flag given to the constructor picks one of two row layouts. The dialog
 * layout also shows a 1-based rank, the user's avatar and garland, the nickname and the gift name.
 * Both layouts show the time, the count and the gift icon.
 */
package com.torlera.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.views.AvatarView;
import com.torlera.live.R;
import com.torlera.live.bean.LuckPanBean;

public class LuckPanRecordAdapter extends RefreshAdapter<LuckPanBean> {

    /**
     * Fixed at construction. It decides both which layout is inflated and which views Vh looks up
     * and fills, so those two must stay in step. With it false, the four dialog-only fields stay
     * null and are never used.
     */
    private boolean mIsDialog;

    public LuckPanRecordAdapter(Context context, boolean isDialog) {
        super(context);
        mIsDialog = isDialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen once for the whole adapter from the flag, not per viewType, so all
        // rows share one layout.
        return new Vh(mInflater.inflate(mIsDialog ? R.layout.item_luck_pan_record_2 : R.layout.item_luck_pan_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ((Vh) vh).setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {

        TextView mNickName;
        AvatarView avatar;
        TextView mNum;
        TextView mGiftName;
        TextView mTime;
        ImageView mIcon;
        TextView mCount;

        public Vh(View itemView) {
            super(itemView);
            // These ids are only looked up in dialog mode, matching the extra views that setData
            // fills only in that mode.
            if (mIsDialog) {
                mNickName = (TextView) itemView.findViewById(R.id.name);
                avatar = itemView.findViewById(R.id.avatar);
                mNum = (TextView) itemView.findViewById(R.id.num);
                mGiftName = (TextView) itemView.findViewById(R.id.tvGiftName);
            }
            mTime = (TextView) itemView.findViewById(R.id.time);
            mIcon = (ImageView) itemView.findViewById(R.id.icon);
            mCount = (TextView) itemView.findViewById(R.id.count);
        }

        void setData(LuckPanBean bean, int position) {
            if (mIsDialog) {
                // The rank is the adapter position plus one, so the first row shows "1". It
                // follows list order, not any field of the bean.
                mNum.setText(String.valueOf(position + 1));
                mGiftName.setText(bean.getGiftname());
                avatar.setData(bean.getAvatar(), bean.getGarlandUrl());
                mNickName.setText(bean.getUser_nickname());
            }
            mTime.setText(bean.getAddtime());
            // The count is shown with an "x" prefix, so nums of 3 appears as "x3".
            mCount.setText("x" + bean.getNums());
            // The thumbnail is loaded into the icon through ImgLoader using the adapter's context.
            ImgLoader.display(mContext, bean.getThumb(), mIcon);
        }
    }
}
