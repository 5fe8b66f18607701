/*
 * Builds the fixed list of function buttons for a live room, in order, from the room type, the
 * user's role and the flags given to the constructor. Each button's id is also used as its view
 * type, and id 2013 gets a layout with an unread-message badge. A click sends the row's id to
 * OnItemClickListener. updateImUnReadCount refreshes only the badge, using a "payload" update that
 * skips the icon and name. The constructor needs the context to be a LiveActivityV2, because it
 * casts the context to ask whether the room is a chat room.
 */
package com.torlera.live.adaptorV2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.interfaces.OnItemClickListener;
import com.torlera.im.utils.ImMessageUtil;
import com.torlera.im.utils.ImUnReadCount;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.activityv2.LiveAnchorActivityV2;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
import com.torlera.live.bean.LiveFunctionBean;
import com.torlera.live.utils.LiveUtilKt;

import java.util.ArrayList;
import java.util.List;

public class LiveFunctionAdapterV2 extends RecyclerView.Adapter<LiveFunctionAdapterV2.Vh> {

    private List<LiveFunctionBean> mList;
    private LayoutInflater mInflater;
    private View.OnClickListener mOnClickListener;
    private OnItemClickListener<Integer> mOnItemClickListener;
    /**
     * Unread count text shared by the badge; the string "0" hides the badge and any other value is
     * shown as the text.
     */
    private String mImUnReadCount;
    //是否青少年模式
    private final boolean isTeenMode;
    /**
     * 根据房间类型（多人/单人）和身份（主播/观众）生成功能按钮列表
     */
    public LiveFunctionAdapterV2(Context context, boolean chatAnchor, boolean flashOpen, boolean needBeauty
            , boolean showLuckPan, boolean showFaceButton, boolean hideSingleTools, boolean hideBeuaty, boolean showLinkMicVideo) {
        // Teen mode is read once here, so it only affects the list built in this constructor.
        isTeenMode = CommonAppConfig.getInstance().isTeenagerType();

        mList = new ArrayList<>();
        // The game button is added first, and only when a game URL is set; its icon comes from a
        // URL rather than a resource.
        if (!TextUtils.isEmpty(LiveUtilKt.getGameUrl())) {
            mList.add(new LiveFunctionBean(2017, LiveUtilKt.getGameIconUrl(), R.string.live_game));
        }
        //isBigBang 时不显示分享按钮
        if (!CommonAppConfig.getInstance().isBigBang()) {
            mList.add(new LiveFunctionBean(2005, R.mipmap.icon_live_func_share, R.string.live_share));
        }
        // This cast throws ClassCastException when the context is not a LiveActivityV2.
        if (((LiveActivityV2) context).isChatRoom()) {
            //多人主播端功能按钮
            if (context instanceof LiveAnchorActivityV2) {
                mList.add(new LiveFunctionBean(2001, R.mipmap.icon_live_func_beauty, R.string.live_beauty));
                if (showFaceButton) mList.add(new LiveFunctionBean(2014, R.mipmap.icon_live_voice_face, R.string.表情));
                mList.add(new LiveFunctionBean(2019, R.mipmap.icon_live_func_share, R.string.live_invite));
            } else {//多人观众端功能按钮
                // The luck wheel needs both the flag and teen mode being off.
                if (!isTeenMode && showLuckPan) {
                    mList.add(new LiveFunctionBean(2012, R.mipmap.icon_live_luck_pan, R.string.a_003));
                }
                if (showFaceButton) mList.add(new LiveFunctionBean(2014, R.mipmap.icon_live_voice_face, R.string.表情));
                //观众上麦后显示美颜按钮
                if (context instanceof LiveAudienceActivityV2) {
                    // The beauty button is added for an audience member only if they are on the
                    // mic when the list is built; the list is not rebuilt later here.
                    if (((LiveAudienceActivityV2) context).isSelfChatRoomUpMic()) {
                        mList.add(new LiveFunctionBean(2001, R.mipmap.icon_live_func_beauty, R.string.live_beauty));
                    }
                }
            }
        } else {//单人主播端功能按钮
            // In a single-person room only the anchor gets extra buttons, so an audience member
            // there sees just the game, share and sound-effect buttons.
            if (context instanceof LiveAnchorActivityV2) {
                Log.d("LiveFunctionAdapterV2", "单人间主播端，添加功能按钮");
                if (!hideSingleTools) {
                    mList.add(new LiveFunctionBean(2001, R.mipmap.icon_live_func_beauty, R.string.live_beauty));
                    mList.add(new LiveFunctionBean(2002, R.mipmap.icon_live_func_camera, R.string.live_camera));
                    mList.add(new LiveFunctionBean(2003, flashOpen ? R.mipmap.icon_live_func_flash : R.mipmap.icon_live_func_flash_1, R.string.live_flash));
                }
                Log.d("LiveFunctionAdapterV2", "添加邀请按钮到列表");
                mList.add(new LiveFunctionBean(2019, R.mipmap.icon_live_func_share, R.string.live_invite));
                if (showLinkMicVideo)
                    mList.add(new LiveFunctionBean(2008, R.mipmap.icon_live_func_lm, R.string.live_link_mic));
            }
        }
        // The sound-effect button is added last in every case.
        mList.add(new LiveFunctionBean(2016, R.drawable.btn_special_effects_block_c_def, R.string.sound_effect));
        mInflater = LayoutInflater.from(context);
        // One click listener is shared by all rows and reads the id from the tag that Vh.setData
        // sets on a full bind.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    int id = (int) tag;
                    if (mOnItemClickListener != null) {
                        // The button id is passed as the item and the position is always 0.
                        mOnItemClickListener.onItemClick(id, 0);
                    }
                }
            }
        };
        ImUnReadCount unReadCount = ImMessageUtil.getInstance().getUnReadMsgCount();
        // When the unread-count object is null the badge starts as "0", which hides it.
        mImUnReadCount = unReadCount != null ? unReadCount.getLiveRoomUnReadCount() : "0";
    }

    public void setOnItemClickListener(OnItemClickListener<Integer> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The button id is used as the view type, so each id gets its own pool of recycled
        // holders.
        return mList.get(position).getID();
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only id 2013 gets the holder with the badge; every other id uses the plain layout.
        if (viewType == 2013) {
            return new MsgVh(mInflater.inflate(R.layout.item_live_function_msg, parent, false));
        }
        return new Vh(mInflater.inflate(R.layout.item_live_function, parent, false));
    }

    /**
     * This is left empty because the payload overload below handles every bind that RecyclerView
     * makes.
     */
    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position, @NonNull List<Object> paylods) {
        LiveFunctionBean bean = mList.get(position);
        // A full bind has an empty payload list and passes null; a partial bind passes the first
        // payload.
        Object payload = paylods.size() > 0 ? paylods.get(0) : null;
        holder.setData(bean, payload);
    }

    public void updateImUnReadCount(String count) {
        mImUnReadCount = count;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getID() == 2013) {
                // The non-null payload makes Vh.setData skip the icon and name, so only the badge
                // is redrawn.
                notifyItemChanged(i, "payload");
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MsgVh extends Vh {

        TextView mRedPoint;

        public MsgVh(View itemView) {
            super(itemView);
            mRedPoint = itemView.findViewById(R.id.red_point);
        }

        @Override
        void setData(LiveFunctionBean bean, Object payload) {
            super.setData(bean, payload);
            if (mRedPoint != null) {
                // Hiding uses INVISIBLE, so the badge keeps its space in the layout.
                if ("0".equals(mImUnReadCount)) {
                    if (mRedPoint.getVisibility() == View.VISIBLE) {
                        mRedPoint.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mRedPoint.getVisibility() != View.VISIBLE) {
                        mRedPoint.setVisibility(View.VISIBLE);
                    }
                }
                mRedPoint.setText(mImUnReadCount);
            }
        }
    }

    class Vh extends RecyclerView.ViewHolder {

        ImageView mIcon;
        TextView mName;

        public Vh(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.icon);
            mName = itemView.findViewById(R.id.name);
            // The listener field is set in the adapter constructor before any holder is created,
            // so it is not null here.
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(LiveFunctionBean bean, Object payload) {
            // With a payload, only the subclass's extra views are updated and the tag, icon and
            // name are left as they are.
            if (payload == null) {
                itemView.setTag(bean.getID());
                // A URL icon is loaded with Glide; otherwise the local resource id is used.
                if (TextUtils.isEmpty(bean.getIconUrl())) {
                    mIcon.setImageResource(bean.getIcon());
                } else {
                    Glide.with(mIcon).load(bean.getIconUrl()).into(mIcon);
                }
                mName.setText(bean.getName());
            }
        }
    }
}
