/*
 * Shows a list of voice room role holders, each row giving the user's avatar, nickname and an ID
 * line. The caller fills it with setList, and a tap on a row hands that row's VoiceRoleBean and
 * the tapped view to the registered OnManageClickListener. No listener means taps do nothing.
 */
package com.torlera.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;
import com.torlera.live.bean.VoiceRoleBean;

import java.util.ArrayList;
import java.util.List;

public class LiveVoiceRoleAdapter extends RecyclerView.Adapter<LiveVoiceRoleAdapter.Vh> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * The adapter owns this list: setList copies the given items into it, so later changes to the
     * caller's list do not reach the adapter until setList is called again.
     */
    private final List<VoiceRoleBean> mList = new ArrayList<>();
    private boolean mShowHostStats = true;
    private OnManageClickListener mOnManageClickListener;

    public LiveVoiceRoleAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setShowHostStats(boolean show) {
        mShowHostStats = show;
        notifyDataSetChanged();
    }

    public void setOnManageClickListener(OnManageClickListener listener) {
        mOnManageClickListener = listener;
    }

    /**
     * A null argument just empties the list. Every call rebinds all rows, since the whole contents
     * may have changed.
     */
    public void setList(List<VoiceRoleBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_live_voice_role, parent, false));
    }

    @Override
    public void onBindViewHolder(Vh holder, int position) {
        holder.bind(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {

        private final AvatarView avatar;
        private final TextView tvName;
        private final TextView tvId;

        Vh(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvId = itemView.findViewById(R.id.tv_id);
        }

        void bind(VoiceRoleBean bean) {
            // TextUtils.isEmpty covers both null and "", so a missing nickname becomes a blank
            // name rather than the text "null".
            tvName.setText(TextUtils.isEmpty(bean.getUserNickname()) ? "" : bean.getUserNickname());
            // The ID line prefers the user code, then the uid, then blank. For example, code ""
            // with uid "123" shows "ID: 123". The blank branch is set explicitly so a recycled
            // holder does not keep the previous row's ID.
            if (!TextUtils.isEmpty(bean.getUserCode())) {
                tvId.setText("ID: " + bean.getUserCode());
            } else if (!TextUtils.isEmpty(bean.getUid())) {
                tvId.setText("ID: " + bean.getUid());
            } else {
                tvId.setText("");
            }
            avatar.setData(bean.getAvatar(), null);
            // The listener is set again on every bind so the lambda holds the bean now shown in
            // this recycled row. The listener field is read at click time, so one set after
            // binding still gets taps.
            itemView.setOnClickListener(v -> {
                if (mOnManageClickListener != null) {
                    mOnManageClickListener.onManageClick(bean, v);
                }
            });
        }
    }

    /**
     * Receives the tapped row's bean and the row view itself, passed as the anchor.
     */
    public interface OnManageClickListener {
        void onManageClick(VoiceRoleBean bean, View anchor);
    }
}
