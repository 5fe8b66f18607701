/*
 * Holds its own copy of the applicant queue, which setList replaces and removeItem trims. Each row
 * is bound with its 1-based place, name, sex icon and avatar. The anchor flag chooses the row
 * layout, so one view type covers the whole list. The agree click is wired only when the layout
 * has an agree button, and it passes the bound bean and the tap-time position to the listener. The
 * refuse button is hidden wherever the layout has one.
 */
package com.torlera.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.bean.ExUserApplyBean;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.utils.CommonIconUtil;
import com.torlera.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The mic application queue: place, avatar, name and sex of each applicant; the anchor's rows
 * carry an agree button.
 */
public class LiveVoiceApplyUpAdapter extends RecyclerView.Adapter<LiveVoiceApplyUpAdapter.Vh> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final boolean mAnchor;
    /**
     * Owned copy, so later changes to a list passed to setList do not reach the adapter.
     */
    private final List<ExUserApplyBean> mList = new ArrayList<>();
    private ActionListener mActionListener;

    public LiveVoiceApplyUpAdapter(Context context, boolean anchor) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAnchor = anchor;
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * A null list empties the queue; the whole list is redrawn either way.
     */
    public void setList(List<ExUserApplyBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions are ignored. The full refresh is needed because every later row's
     * place number shifts: removing index 1 of four rows turns the row showing "3" into "2".
     */
    public void removeItem(int position) {
        if (position >= 0 && position < mList.size()) {
            mList.remove(position);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(mAnchor ? R.layout.item_live_voice_apply_up_anchor_v2 : R.layout.item_live_voice_apply_up_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int position) {
        ExUserApplyBean bean = mList.get(position);
        // Place comes from position, so it is correct only after rows are rebound.
        vh.mIndex.setText(String.valueOf(position + 1));
        vh.mName.setText(bean.getUserNiceName());
        vh.mSex.setImageResource(CommonIconUtil.getSexIcon(bean.getSex()));
        ImgLoader.displayAvatar(mContext, bean.getAvatar(), vh.mAvatar);
        // findViewById returns null when the layout has no btn_agree, so rows without that button
        // get no click handler.
        if (vh.mAgree != null) {
            vh.mAgree.setOnClickListener(v -> {
                // The bean is the one captured at bind time, but the position is read at tap time
                // and can be NO_POSITION (-1), which is passed to the listener unchanged.
                if (mActionListener != null) mActionListener.onAgreeUpMicClick(bean, vh.getBindingAdapterPosition());
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Vh extends RecyclerView.ViewHolder {
        final TextView mIndex, mName;
        final ImageView mAvatar, mSex;
        final View mAgree, mRefuse;

        Vh(View itemView) {
            super(itemView);
            mIndex = itemView.findViewById(R.id.index);
            mName = itemView.findViewById(R.id.name);
            mAvatar = itemView.findViewById(R.id.avatar);
            mSex = itemView.findViewById(R.id.sex);
            mAgree = itemView.findViewById(R.id.btn_agree);
            mRefuse = itemView.findViewById(R.id.btn_refuse);
            // Hidden in every row whose layout has it; nothing here ever shows it again.
            if (mRefuse != null) mRefuse.setVisibility(View.GONE);
        }
    }

    public interface ActionListener {
        void onAgreeUpMicClick(ExUserApplyBean item, int position);

        void onDownMicClick(ExUserApplyBean item, int position);
    }
}
