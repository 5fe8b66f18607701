/*
 * Adapter that binds a list of LiveBean rooms into item_live_dom rows, each row showing one of two
 * layout groups chosen by the room type. The single click listener reads the row position from the
 * item view's tag, so setData must tag the view on every bind before any click can be handled.
 * Every position inflates the same layout, whatever view type getItemViewType reports.
 */
package com.torlera.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.beanv2.HomeLiveAvatarBean;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.custom.MyRelativeLayout7;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.utils.LogUtil;
import com.torlera.main.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MainHomeRoomAdapter extends RefreshAdapter<LiveBean> {

    /**
     * View-type codes returned by getItemViewType; they alternate by position parity.
     */
    private static final int LEFT = 1;
    private static final int RIGHT = 2;


    public MainHomeRoomAdapter(Context context) {
        super(context);
    }
    /**
     * One listener is shared by every row, so the clicked row is identified only by the Integer
     * tag that setData stores on itemView.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // canClick() comes from RefreshAdapter; when it reports false the click is dropped.
            if (!canClick()) {
                return;
            }
            int position = (Integer) v.getTag();
            try {
                // Any exception here, such as one from an unset mOnItemClickListener, is logged
                // and the click is ignored rather than crashing.
                mOnItemClickListener.onItemClick(mList.get(position), position);
            } catch (Exception e) {
                LogUtil.print(LogUtil.LOG_ERROR, e.getMessage());
            }
        }
    };

    @Override
    public int getItemViewType(int position) {
        // Even positions give RIGHT (2) and odd positions give LEFT (1); for example, position 0
        // gives RIGHT and position 3 gives LEFT.
        if (position % 2 == 0) {
            return RIGHT;
        }else{
            return LEFT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so both view types get the same Vh and layout.
        return new Vh(mInflater.inflate(R.layout.item_live_dom, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The instanceof check binds only holders created by onCreateViewHolder.
        if (vh instanceof Vh) {
            ((Vh) vh).setData(mList.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the views of both layout groups, mrl123 and mrl9, and shows only one of them per bind.
     */
    class Vh extends RecyclerView.ViewHolder {
        ImageView mCover;
        ImageView mAvatar123;
        ImageView mAvatar9;
        MyRelativeLayout7 mrl123;
        MyRelativeLayout7 mrl9;
        TextView mName123;
        TextView mName9;
        int mPageSize;

        TextView mNum;
        TextView tvAge;
        TextView tvNum;
        TextView tvCity;
        LinearLayout numBadge;

        RecyclerView mRefreshView;
        CommonAdapter commonAdapter;
        ImageView mRoomTypeImage;

        public Vh(View itemView) {
            super(itemView);
            mrl123 =  itemView.findViewById(R.id.mrl_123);
            mrl9 =  itemView.findViewById(R.id.mrl_9);
            mCover =  itemView.findViewById(R.id.cover);
            mAvatar123 =  itemView.findViewById(R.id.avatar123);
            mAvatar9 =  itemView.findViewById(R.id.avatar9);
            mName123 =  itemView.findViewById(R.id.name123);
            mName9 =  itemView.findViewById(R.id.name9);
            mNum =  itemView.findViewById(R.id.num);
            tvAge =  itemView.findViewById(R.id.tvAge);
            tvNum =  itemView.findViewById(R.id.tv_num);
            tvCity =  itemView.findViewById(R.id.tvCity);
            numBadge =  itemView.findViewById(R.id.num_badge);
            mRefreshView =  itemView.findViewById(R.id.refreshView);
            mRoomTypeImage =  itemView.findViewById(R.id.room_type_icon);

            // Attached once per holder, so a recycled holder keeps working as long as setData
            // refreshes the tag.
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(LiveBean bean, int position) {
            // Recycled holders move between positions, so the tag is rewritten on each bind and
            // the click reports the current item.
            itemView.setTag(position);
            // Room types 1, 2, 3 and 81 use the mrl123 group with age, city and count; any other
            // type uses the mrl9 group with cover and mic avatars.
            if (bean.getRoomType() == 1 || bean.getRoomType() == 2 || bean.getRoomType() == 3 || bean.getRoomType() == 81) {
                mrl123.setVisibility(View.VISIBLE);
                mrl9.setVisibility(View.GONE);

                ImgLoader.display(mContext, bean.getThumb(), mAvatar123);
                mName123.setText(bean.getUserNiceName());
                tvAge.setText(bean.getAge());
                tvCity.setText(bean.getCity());
                tvNum.setText(bean.getNums());

                String roomIconByTypeName = bean.getRoomIconByTypeName();

                // A null type name hides the whole badge, so a recycled row never shows the
                // previous room's label.
                if (roomIconByTypeName != null) {
                    numBadge.setVisibility(View.VISIBLE);
                    mNum.setText(roomIconByTypeName);
                }else{
                    numBadge.setVisibility(View.GONE);
                }

            }else{
                mrl123.setVisibility(View.GONE);
                mrl9.setVisibility(View.VISIBLE);

                ImgLoader.display(mContext, bean.getAvatar(), mAvatar9);
                mName9.setText(bean.getUserNiceName());
                Integer roomIconByType = bean.getRoomIconByType();
                Integer roomIconByCover = bean.getRoomIconByCover();
                // Both icon values are Integer resource ids that are unboxed when passed here, so
                // they must be non-null for this branch.
                mCover.setImageDrawable(AppCompatResources.getDrawable(mContext, roomIconByCover));
                mRoomTypeImage.setImageDrawable(AppCompatResources.getDrawable(mContext, roomIconByType));
                // A new horizontal layout manager replaces the previous one on each bind.
                mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                //设置头像列表
                if (bean.getMicAvatars() != null) {
                    // A new adapter is built on each bind over this bean's mic avatar list, and
                    // each item loads its avatar into iv_avatar.
                    commonAdapter = new CommonAdapter<HomeLiveAvatarBean>(mContext, R.layout.item_live_avatar, bean.getMicAvatars()) {
                        @Override
                        protected void convert(ViewHolder holder, HomeLiveAvatarBean item, int position) {
                            ImageView imageView = holder.getView(R.id.iv_avatar);
                            ImgLoader.displayAvatar(mContext, item.getAvatar(), imageView);
                        }
                    };
                    mRefreshView.setAdapter(commonAdapter);
                } else {
                    // The adapter is cleared so a recycled row does not keep the previous room's
                    // avatars.
                    commonAdapter = null;
                    mRefreshView.setAdapter(null);
                }
            }
        }

    }

}
