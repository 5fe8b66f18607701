/*
 * Fills each row of the mention list from a VideoImMsgBean in the list that RefreshAdapter holds,
 * using the inflater and context it provides. The time shows getAddtime as the bean gives it, with
 * no formatting here.
 */
package com.torlera.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.utils.RouteUtil;
import com.torlera.im.R;
import com.torlera.im.bean.VideoImMsgBean;

/**
 * The @-mention list: who mentioned the user and what they wrote; a tap opens their page.
 */
public class ImMsgAtAdapter extends RefreshAdapter<VideoImMsgBean> {

    public ImMsgAtAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_im_msg_at, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Vh vh = (Vh) holder;
        VideoImMsgBean bean = mList.get(position);
        ImgLoader.display(mContext, bean.getAvatar(), vh.mAvatar);
        vh.mName.setText(bean.getUserNiceName());
        vh.mContent.setText(bean.getContent());
        vh.mTime.setText(bean.getAddtime());
        // The listener captures this row's bean, so a tap opens the page of the uid bound at that
        // moment; rebinding the holder replaces the listener.
        vh.itemView.setOnClickListener(v -> RouteUtil.forwardUserHome(mContext, bean.getUid()));
    }

    static class Vh extends RecyclerView.ViewHolder {
        final ImageView mAvatar;
        final TextView mName;
        final TextView mContent;
        final TextView mTime;

        Vh(View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.avatar);
            mName = itemView.findViewById(R.id.name);
            mContent = itemView.findViewById(R.id.content);
            mTime = itemView.findViewById(R.id.time);
        }
    }
}
