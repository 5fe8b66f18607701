/*
 * Binds LiveBean voice rooms into cards showing the thumbnail, host name, count, user code, room
 * type name and a horizontal strip of overlapping mic-seat avatars. Each bind builds a fresh
 * nested CommonAdapter over bean.getMicAvatars() for that strip. The row's tag holds its adapter
 * position. A shared click listener turns the tag back into the mList item and passes it to
 * mOnItemClickListener, logging any exception instead of throwing it.
 */
package com.torlera.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * 语音房列表
 */
public class MainVoiceRoomAdapter extends RefreshAdapter<LiveBean> {

    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    public MainVoiceRoomAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Parity decides the type: position 0 gives RIGHT, 1 gives LEFT, 2 gives RIGHT.
        // onCreateViewHolder ignores viewType, so both types inflate the same layout.
        if (position % 2 == 0) return RIGHT;
        return LEFT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_live_dom_voice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Vh) {
            //更新ui
            ((MainVoiceRoomAdapter.Vh) holder).setData(mList.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // The count is read straight from mList, so the list must be non-null before the
        // RecyclerView queries it.
        return mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {

        MyRelativeLayout7 mrl123;
        ImageView mCover;
        ImageView mAvatar123;
        TextView mName123;
        TextView mTvId;
        TextView mNum;
        TextView tvNum;
        RecyclerView mRefreshView;
        ImageView mRoomTypeImage;
        CommonAdapter commonAdapter;
        int mPageSize;

        public Vh(@NonNull View itemView) {
            super(itemView);
            mrl123 = itemView.findViewById(R.id.mrl_123);
            mCover = itemView.findViewById(R.id.cover);
            mAvatar123 = itemView.findViewById(R.id.avatar123);
            mName123 = itemView.findViewById(R.id.name123);
            mTvId =  itemView.findViewById(R.id.tv_id);
            mNum = itemView.findViewById(R.id.num);
            tvNum = itemView.findViewById(R.id.tv_num);
            mRefreshView = itemView.findViewById(R.id.refreshView);
            mRoomTypeImage = itemView.findViewById(R.id.room_type_icon);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(LiveBean bean, int position) {
            // The position is stored as the tag instead of the bean, and it is read back on click
            // to index mList.
            itemView.setTag(position);
            mrl123.setVisibility(View.VISIBLE);

            ImgLoader.display(mContext, bean.getThumb(), mAvatar123);
            mName123.setText(bean.getUserNiceName());
            tvNum.setText(bean.getNums());
            mTvId.setText(bean.getUserCode());
            String roomTypeName = bean.getRoomIconByTypeName();
            mNum.setText(roomTypeName);

            // A new horizontal layout manager is installed on every bind, so the strip never keeps
            // a manager from an earlier room.
            mRefreshView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(mContext, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
            // 8 dp is converted to pixels and rounded by adding 0.5 before truncation; at density
            // 2.75 this gives 8×2.75+0.5 = 22.5, which truncates to 22 px.
            int overlap = (int) (8 * mContext.getResources()
                    .getDisplayMetrics().density + 0.5f);
            if (bean.getMicAvatars() != null) {
                commonAdapter = new CommonAdapter<HomeLiveAvatarBean>(mContext, R.layout.item_live_avatar, bean.getMicAvatars()) {

                    @Override
                    protected void convert(ViewHolder holder, HomeLiveAvatarBean item, int position) {
                        ImageView avatar = holder.getView(R.id.iv_avatar);

                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) avatar.getLayoutParams();
                        // The first avatar keeps no start margin and each later one is pulled left
                        // by overlap. At density 2, three avatars get margins of 0, -16 and -16
                        // px, so they stack.
                        marginLayoutParams.setMarginStart(position==0?0:-overlap);//设置重叠效果
                        avatar.setLayoutParams(marginLayoutParams);
                        ImgLoader.displayAvatar(mContext, item.getAvatar(), avatar);
                    }
                };
                mRefreshView.setAdapter(commonAdapter);

            } else {
                // With no avatar list, the strip is cleared so a recycled holder does not show the
                // previous room's avatars.
                commonAdapter = null;
                mRefreshView.setAdapter(null);
            }
        }

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!canClick()) {
                return;
            }
            // The Integer tag set in setData is unboxed here; the position is the one saved when
            // the row was last bound.
            int position = (int) view.getTag();
            // A missing listener or an out-of-range position raises an exception, which is caught
            // and only its message is logged.
            try {
                mOnItemClickListener.onItemClick(mList.get(position), position);
            } catch (Exception e) {
                LogUtil.print(LogUtil.LOG_ERROR, e.getMessage());
            }
        }
    };

}
