/*
 * Lists a voice room's gift flow records and can show them in two column layouts, sent gifts or
 * received gifts. setList replaces the rows, appendList adds rows at the end, and clear empties
 * the list. The current flow type is stored on the adapter and passed to each holder as it binds,
 * so one record can fill different columns depending on the mode. Changing the mode rebinds every
 * row.
 */
package com.torlera.live.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlera.live.R;
import com.torlera.live.bean.RoomGiftFlowItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音房礼物流水列表。
 */
public class LiveVoiceRoomGiftFlowAdapter extends RecyclerView.Adapter<LiveVoiceRoomGiftFlowAdapter.Vh> {

    /**
     * Only FLOW_TYPE_SEND is checked in bind, so any other value, including unknown ones, shows
     * the received-gift columns.
     */
    public static final int FLOW_TYPE_SEND = 1;     // 送礼流水
    public static final int FLOW_TYPE_RECEIVE = 2;  // 收礼流水

    private final List<RoomGiftFlowItemBean> mList = new ArrayList<>();
    private int mFlowType = FLOW_TYPE_RECEIVE;

    /**
     * A full rebind is needed because each visible row's columns depend on the mode, not just on
     * its own data.
     */
    public void setFlowType(int flowType) {
        mFlowType = flowType;
        notifyDataSetChanged();
    }

    public void setList(List<RoomGiftFlowItemBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Null or empty input returns early without any notification. Otherwise only the new range is
     * announced, so existing rows are not rebound. For example, 20 rows plus 10 new ones gives
     * notifyItemRangeInserted(20, 10). The start index must be read before addAll.
     */
    public void appendList(List<RoomGiftFlowItemBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_voice_room_gift_flow, parent, false);
        return new Vh(view);
    }

    @Override
    public void onBindViewHolder(Vh holder, int position) {
        // The static holder cannot see the adapter's fields, so the mode is passed in with each
        // bind.
        holder.bind(mList.get(position), mFlowType);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Static, so holders keep no reference to the adapter. All they need comes through bind.
     */
    static class Vh extends RecyclerView.ViewHolder {
        private final TextView tvDate;
        private final TextView tvTime;
        private final TextView tvMember;
        private final TextView tvMemberId;
        private final TextView tvGift;
        private final TextView tvGiftSub;
        private final TextView tvDiamond;

        Vh(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMember = itemView.findViewById(R.id.tv_member);
            tvMemberId = itemView.findViewById(R.id.tv_member_id);
            tvGift = itemView.findViewById(R.id.tv_gift);
            tvGiftSub = itemView.findViewById(R.id.tv_gift_sub);
            tvDiamond = itemView.findViewById(R.id.tv_diamond);
        }

        void bind(RoomGiftFlowItemBean bean, int flowType) {
            tvDate.setText(bean.getDisplayTimeMain());
            tvTime.setText(bean.getDisplayTimeSub());

            // Both branches set every view, so a recycled holder never shows text left over from
            // the other mode.
            if (flowType == FLOW_TYPE_SEND) {
                // 送礼：成员列为送礼人，副行为对方昵称，金额为总价
                tvMember.setText(bean.getSenderNickname());
                bindUserCode(tvMemberId, bean.getSenderUserCode());
                tvGift.setText(bean.getDisplayGift());
                tvGiftSub.setText(bean.getDisplayNickname());
                tvDiamond.setText(bean.getDisplayTotalCoin());
            } else {
                // 收礼：成员列为展示用户，金额为收礼收益
                tvMember.setText(bean.getDisplayNickname());
                bindUserCode(tvMemberId, bean.getDisplayUserCode());
                tvGift.setText(bean.getDisplayGift());
                tvGiftSub.setText(bean.getDisplayGiftSub());
                tvDiamond.setText(bean.getDisplayReceiverIncome());
            }
        }

        /**
         * An empty or null code is cleared explicitly so recycled rows drop the old ID. Otherwise
         * the code gets a prefix with no space, e.g. "8842" shows as "ID:8842".
         */
        private void bindUserCode(TextView tv, String code) {
            if (TextUtils.isEmpty(code)) {
                tv.setText("");
            } else {
                tv.setText("ID:" + code);
            }
        }
    }
}
