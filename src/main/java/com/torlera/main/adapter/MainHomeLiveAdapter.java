/*
 * Lists hot rooms after two fixed full-width rows. Position 0 is the banner view and position 1
 * the head view; both are inflated once in the constructor and exposed so the owner can fill them.
 * Rooms start at HEAD_COUNT and alternate left and right layouts, so every index into mList is the
 * position minus HEAD_COUNT. isFullSpanPosition tells the owner which positions should take the
 * full width.
 */
package com.torlera.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.glide.ImgLoader;
import com.torlera.main.R;

/**
 * The home tab's hot rooms in two columns, below two full-width rows: the banner, then the head
 * (empty-list tip, the voice-room row and "more").
 */
public class MainHomeLiveAdapter extends RefreshAdapter<LiveBean> {

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_LEFT = 2;
    private static final int TYPE_RIGHT = 3;
    /**
     * The number of fixed rows ahead of the rooms. getItemCount, getItemViewType,
     * isFullSpanPosition and onBindViewHolder all offset by it.
     */
    private static final int HEAD_COUNT = 2;

    private final View mBannerView;
    private final View mHeadView;

    public MainHomeLiveAdapter(Context context) {
        super(context);
        // These views are inflated with no parent, so the layout params set below give them full
        // width and wrap-content height.
        mBannerView = mInflater.inflate(R.layout.item_main_home_live_banner, null, false);
        mHeadView = mInflater.inflate(R.layout.item_main_home_live_head, null, false);
        mBannerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeadView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getBannerView() {
        return mBannerView;
    }

    public View getHeadView() {
        return mHeadView;
    }

    public boolean isFullSpanPosition(int position) {
        return position < HEAD_COUNT;
    }

    @Override
    public int getItemCount() {
        // Even with no rooms the count is 2, so the banner and the head are always shown.
        return super.getItemCount() + HEAD_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < HEAD_COUNT) {
            return position == 0 ? TYPE_BANNER : TYPE_HEAD;
        }
        // Example: position 2 is room 0 with the left layout, 3 is room 1 with the right layout,
        // and 4 is room 2 with the left layout again.
        return (position - HEAD_COUNT) % 2 == 0 ? TYPE_LEFT : TYPE_RIGHT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER || viewType == TYPE_HEAD) {
            View view = viewType == TYPE_BANNER ? mBannerView : mHeadView;
            // The same view object serves every holder of its type. It is detached from any
            // earlier parent first, because a view can have only one parent.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new Vh(mInflater.inflate(viewType == TYPE_LEFT ? R.layout.item_main_home_live_left
                : R.layout.item_main_home_live_right, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The fixed rows have nothing to bind, so only room holders get data.
        if (holder instanceof Vh) {
            ((Vh) holder).setData(mList.get(position - HEAD_COUNT), position - HEAD_COUNT);
        }
    }

    private class Vh extends RecyclerView.ViewHolder {
        final ImageView mCover;
        final ImageView mAvatar;
        final TextView mName;
        final TextView mTitle;
        final TextView mNum;

        Vh(View itemView) {
            super(itemView);
            mCover = itemView.findViewById(R.id.cover);
            mAvatar = itemView.findViewById(R.id.avatar);
            mName = itemView.findViewById(R.id.name);
            mTitle = itemView.findViewById(R.id.title);
            mNum = itemView.findViewById(R.id.num);
        }

        void setData(LiveBean bean, int position) {
            ImgLoader.display(mContext, bean.getThumb(), mCover);
            ImgLoader.display(mContext, bean.getAvatar(), mAvatar);
            mName.setText(bean.getUserNiceName());
            mTitle.setText(bean.getTitle());
            mNum.setText(bean.getNums());
            // The click reports the mList index captured at bind time, not the adapter position.
            // It fires only when canClick allows it and a listener is set.
            itemView.setOnClickListener(v -> {
                if (canClick() && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean, position);
                }
            });
        }
    }
}
