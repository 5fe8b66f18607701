/*
 * Binds a list of PrenticeDetailBean rows, each showing a nickname, ID, monthly income, register
 * date and time, an avatar and a live-entry button. The data comes from mList in RefreshAdapter.
 * Each holder tags its clickable views when it is bound, and three listeners, created once per
 * adapter, read those tags back on click. Description and live-button clicks go to
 * mOnItemClickListener, while avatar clicks open the user's home page directly through RouteUtil.
 */
package com.torlera.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.utils.RouteUtil;
import com.torlera.common.views.AvatarView;
import com.torlera.main.R;
import com.torlera.main.bean.PrenticeDetailBean;

public class PrenticeDetailAdapter extends RefreshAdapter<PrenticeDetailBean> {

    public PrenticeDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_prentice_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ((Vh) vh).setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // The count follows mList directly, so after changing mList the caller must notify the
        // adapter for the rows to match.
        return mList.size();
    }


    /**
     * Holds the views for one row. Listeners are attached once, when the holder is created, and
     * stay for every later bind, because they find the row through view tags instead of capturing
     * data.
     */
    class Vh extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_num;
        TextView tv_time1;
        TextView tv_time2;
        TextView tv_desc;
        LinearLayout mLiveBtn;
        TextView tv_id;
        AvatarView avatar;

        public Vh(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_num=itemView.findViewById(R.id.tv_num);
            tv_time1=itemView.findViewById(R.id.tv_time1);
            tv_time2=itemView.findViewById(R.id.tv_time2);
            tv_desc=itemView.findViewById(R.id.tv_desc);
            mLiveBtn=itemView.findViewById(R.id.group_follow_enter);
            tv_id=itemView.findViewById(R.id.tv_id);
            avatar=itemView.findViewById(R.id.avatar);
            // The listener fields are adapter initializers that are already set when the adapter
            // is constructed, so they are non-null by the time any holder exists.
            tv_desc.setOnClickListener(mOnClickListener);
            avatar.setOnClickListener(mOnAvatarClickListener);
            mLiveBtn.setOnClickListener(mOnLiveClickListener);
        }

        void setData(PrenticeDetailBean bean, int position) {
            // Positions are stored as boxed Integer tags and unboxed on click. The live button
            // carries the bean itself instead of a position.
            tv_desc.setTag(position);
            avatar.setTag(position);
            mLiveBtn.setTag(bean);

            tv_name.setText(bean.getUser_nickname());
            tv_id.setText("ID: "+bean.getUser_code());
            tv_num.setText(bean.getMonth_income());

            if (!TextUtils.isEmpty(bean.getRegister_time())){
                // The register time is split on a space: the first part goes to tv_time1 and the
                // second to tv_time2, so a value "A B" shows A and B in separate fields.
                tv_time1.setText(bean.getRegister_time().split(" ")[0]);
                tv_time2.setText(bean.getRegister_time().split(" ")[1]);
            } else {
                // Empty values clear both fields, so a reused holder does not show the previous
                // row's time.
                tv_time1.setText("");
                tv_time2.setText("");
            }

            avatar.setData(bean.getAvatar(), "");
            // INVISIBLE is used instead of GONE so the button keeps its space, and rows with and
            // without a live session keep the same layout.
            if (bean.getLiving() == null) {
                mLiveBtn.setVisibility(View.INVISIBLE);
            } else {
                mLiveBtn.setVisibility(View.VISIBLE);
            }
        }
    }
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null) {
                // The tag is the position recorded at bind time, and it indexes mList to find the
                // bean of the clicked row.
                int position = (int) tag;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            }
        }
    };

    private View.OnClickListener mOnAvatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null) {
                int position = (int) tag;
                // Appending "" turns the uid into its string form for RouteUtil.
                RouteUtil.forwardUserHome(mContext, mList.get(position).getUid() + "");
            }
        }
    };

    private View.OnClickListener mOnLiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            PrenticeDetailBean bean = (PrenticeDetailBean) tag;
            if (mOnItemClickListener != null) {
                // -11 is never a valid list index, so it marks this call as a live-button click
                // rather than a row click from tv_desc.
                mOnItemClickListener.onItemClick(bean, -11);
            }
        }
    };

}
