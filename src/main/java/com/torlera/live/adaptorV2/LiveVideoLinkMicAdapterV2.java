/*
 * Binds each seat of a live room's video link-mic row in a RecyclerView to a LiveVoiceLinkMicBean.
 * A seat shows either an empty-seat placeholder or its occupant's name, avatar, coin count, gift
 * icon, mute state and away label. Binding runs through the payload overload of onBindViewHolder
 * into Vh.setData. There, string payloads such as "mic_card_hint", "quad_mic_coin",
 * "quad_mic_extra" and "voiceRoomFace" limit how much of an item is redrawn, and a null payload
 * redraws it whole. The four click listeners built in the constructor are shared by all holders,
 * and each reads its bean from the clicked view's tag, so setData must tag the views before those
 * clicks can resolve. Seat actions are forwarded to the hosting activity, which the code casts to
 * LiveActivityV2 or to its anchor or audience subclass.
 */
package com.torlera.live.adaptorV2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.bean.UserBean;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.views.AvatarView;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.activityv2.LiveAnchorActivityV2;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
import com.torlera.live.bean.LiveVoiceLinkMicBean;
import com.torlera.live.dialogV2.PersonalGiftRankDialog;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.utils.ClickUtil;
import com.torlera.live.utils.LiveIconUtil;
import com.torlera.live.utils.MicCardSeatHint;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播间视频连麦适配器 V2
 * 适配 item_live_video_link_mic_v2布局
 */
public class LiveVideoLinkMicAdapterV2 extends RefreshAdapter<LiveVoiceLinkMicBean> {

    /**
     * Sent with every gift request made from the gift button, together with mLiveUid.
     */
    private String mStream;
    private String mLiveUid;
    /**
     * mDrawable0 is the mute icon for a seat whose status is -1, and mDrawable1 is the icon for
     * any other status.
     */
    private Drawable mDrawable0;
    private Drawable mDrawable1;
    private Drawable mDrawableVideoOpen;   // 视频开启图标
    private Drawable mDrawableVideoClose;  // 视频关闭图标
    private View.OnClickListener mOnMuteClickListener;
    private View.OnClickListener mOnVideoClickListener;  // 视频按钮点击监听
    private View.OnClickListener mOnGiftClickListener;
    private View.OnClickListener mOnClickListener;
    /**
     * Holds a color resource id, not a color value: setData passes it to getColor, and 0 leaves
     * the empty-seat background as the layout defines it.
     */
    private int mBgColor; // 背景颜色

    public LiveVideoLinkMicAdapterV2(Context context, List<LiveVoiceLinkMicBean> list,
            String stream, String liveUid) {
        super(context, list);
        mStream = stream;
        mLiveUid = liveUid;
        mDrawable0 = ContextCompat.getDrawable(context, R.mipmap.ic_live_voice_4);
        mDrawable1 = ContextCompat.getDrawable(context, R.mipmap.ic_live_voice_5);
        mDrawableVideoOpen = ContextCompat.getDrawable(context, R.mipmap.icon_video_yes);
        mDrawableVideoClose = ContextCompat.getDrawable(context, R.mipmap.icon_video_no);

        // Resolves the bean from the tag that setData put on the mute icon, then asks the activity
        // to toggle that seat's microphone through ClickUtil.debounceClick under the key
        // "muteMic".
        mOnMuteClickListener = v -> {
            LiveVoiceLinkMicBean bean = (LiveVoiceLinkMicBean) v.getTag();
            ClickUtil.debounceClick("muteMic", () -> {
                if (mContext != null) {
                    ((LiveActivityV2) mContext).changeVoiceMicOpen(bean.getUid());
                }
                return null;
            });
        };

        mOnVideoClickListener = v -> {
            LiveVoiceLinkMicBean bean = (LiveVoiceLinkMicBean) v.getTag();
            // Only the local user's own seat may toggle its camera. Clicks on other seats, or on a
            // view with no tagged bean, do nothing.
            if (bean != null && CommonAppConfig.getInstance().getUid().equals(bean.getUid())) {
                ClickUtil.debounceClick("videoMic", () -> {
                    if (mContext != null) {
                        ((LiveActivityV2) mContext).changeVoiceVideoOpen(bean.getUid());
                    }
                    return null;
                });
            }
        };

        mOnGiftClickListener = v -> {
            final LiveVoiceLinkMicBean bean = (LiveVoiceLinkMicBean) v.getTag();

            // Sends one ("1") gift of the bean's gift id to the seat's user in this room's stream.
            LiveHttpUtil.sendGift(mLiveUid, mStream, bean.getUid(), bean.getGiftId(), "1", 0, 0, null, null, null, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // On code 0, the first info entry's "level" and "coin" are copied into the
                    // cached UserBean so the local level and balance follow the server. Any other
                    // code shows the server's message.
                    if (code == 0) {
                        // An empty info array leaves the cached user unchanged.
                        if (info.length > 0) {
                            JSONObject obj = JSONUtil.parseObject(info[0]);
                            String coin = JSONUtil.getStringOrNull(obj, "coin");
                            String cpLevel = JSONUtil.getStringOrNull(obj, "cp_level");
                            String cpGarlandUrl = JSONUtil.getStringOrNull(obj, "cp_garland_url");

                            UserBean u = CommonAppConfig.getInstance().getUserBean();
                            if (u != null) {
                                u.setLevel(JSONUtil.getIntOrNull(obj, "level"));
                                u.setCoin(coin);
                            }
                        }
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            });
        };

        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LiveVoiceLinkMicBean bean = (LiveVoiceLinkMicBean) v.getTag();
                try {
                    // The position comes from indexOf, which matches by equals. Seat 0 is treated
                    // as the host seat and is left out of the invite and apply paths below.
                    int position = list.indexOf(bean);
                    // Checks run in order: an occupied seat opens the user dialog in any activity;
                    // an empty seat in the anchor activity opens the invite window; an audience
                    // member not on mic applies for the seat. Example: a logged-in audience member
                    // taps the empty seat at index 3, which calls clickVoiceUpMicNoClose(3).
                    if (!bean.isEmpty()) {
                        //点击用户头像 进入用户信息弹窗
                        ((LiveActivityV2) mContext).showUserDialog(bean.getUid());
                        return;
                    }
                    //点击空座位头像弹窗
                    if (mContext instanceof LiveAnchorActivityV2 && bean.isEmpty() && position > 0) {
                        //弹窗邀请
                        ((LiveActivityV2) mContext).openInviteWindow();
                        return;
                    }
                    if (mContext instanceof LiveAudienceActivityV2 && !((LiveAudienceActivityV2) mContext).isSelfChatRoomUpMic()) {
                        //自己没有上麦
                        if (position > 0) {
                            //申请麦位
                            if (!((LiveAudienceActivityV2) mContext).checkLogin()) {
                                // checkLogin returning false stops here, and no seat request is
                                // made.
                                return;
                            }
                            ((LiveAudienceActivityV2) mContext).clickVoiceUpMicNoClose(position);
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the click path, such as a failed activity cast, is logged
                    // and swallowed, so a tap never crashes the room.
                    Log.e("LIVE", "直播间操作错误");
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each item inflates item_live_video_link_mic_v2; all view lookups happen once in the Vh
        // constructor.
        return new Vh(mInflater.inflate(R.layout.item_live_video_link_mic_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {

        // Only the first payload is forwarded. An empty payload list becomes null, which setData
        // treats as a full redraw.
        LiveVoiceLinkMicBean bean = mList.get(position);
        Log.e("LiveVideoLinkMicAdapterV2", "onBindViewHolder: 位置" + position + ", uid=" + bean.getUid() + ", coinAmount=" + bean.getCoinAmount() + ", payload=" + (!payloads.isEmpty() ? payloads.get(0) : null));

        ((Vh) holder).setData(bean, position,
                payloads.isEmpty() ? null : payloads.get(0));

    }

    /**
     * RecyclerView binds through the payload overload above, so this overload is left empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

    }

    /**
     * 刷新空位随机提示位，并以 "mic_card_hint" 局部刷新全部麦位。
     */
    public void refreshMicCardHints() {
        // Collects the indexes of empty seats. Example: seats [host, user, empty, user, empty]
        // give emptySlots [2, 4].
        ArrayList<Integer> emptySlots = new ArrayList<>();
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                LiveVoiceLinkMicBean b = mList.get(i);
                if (b != null && b.isEmpty()) {
                    emptySlots.add(i);
                }
            }
        }
        // MicCardSeatHint picks among those slots only when shouldShow allows it for this context.
        if (MicCardSeatHint.shouldShow(mContext)) {
            MicCardSeatHint.pick(emptySlots);
        }
        // Every item is rebound with "mic_card_hint": setData clears the tag on occupied seats and
        // redraws empty seats in full.
        if (getItemCount() > 0) {
            notifyItemRangeChanged(0, getItemCount(), "mic_card_hint");
        }
    }

    // 设置背景颜色
    public void setBgColor(int bgColor) {
        this.mBgColor = bgColor;
    }

    /**
     * 检查当前房间是否为单人房
     */
    private boolean isSingleRoom() {
        // Reads the activity's private mRoomType field through reflection. A missing field, a
        // failed cast or a context that is not a LiveActivityV2 all give false.
        if (mContext instanceof LiveActivityV2) {
            LiveActivityV2 activity = (LiveActivityV2) mContext;
            try {
                Field roomTypeField = LiveActivityV2.class.getDeclaredField("mRoomType");
                roomTypeField.setAccessible(true);
                Integer roomType = (Integer) roomTypeField.get(activity);
                return roomType != null && roomType == 1; // 1=单人房
            } catch (Exception e) {
                Log.e("LiveVideoLinkMicAdapterV2", "检查房间类型失败: " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * 检查是否处于PK状态
     */
    private boolean isPkActive() {
        // Follows two private fields through reflection: the audience activity's
        // mLiveLinkMicPkPresenter, then that object's boolean mIsPk. Anchor contexts, a null
        // presenter and any reflection error all give false.
        if (mContext instanceof LiveAudienceActivityV2) {
            LiveAudienceActivityV2 audience = (LiveAudienceActivityV2) mContext;
            try {
                // 通过反射获取mLiveLinkMicPkPresenter
                Field pkField = LiveAudienceActivityV2.class.getDeclaredField("mLiveLinkMicPkPresenter");
                pkField.setAccessible(true);
                Object pkPresenter = pkField.get(audience);
                if (pkPresenter != null) {
                    Field isPkField = pkPresenter.getClass().getDeclaredField("mIsPk");
                    isPkField.setAccessible(true);
                    return isPkField.getBoolean(pkPresenter);
                }
            } catch (Exception e) {
                Log.e("LiveVideoLinkMicAdapterV2", "检查PK状态失败: " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Holder whose views are filled by setData. Its click targets use the adapter-wide listeners,
     * except the kick button, which gets a new listener on each bind.
     */
    class Vh extends RecyclerView.ViewHolder {
        View mViewEmpty;
        TextView mEmptyMicText;
        View mMicCardTag;

        TextView mName;
        ImageView mImgMute;
        ImageView mImgVideo;       // 视频开关按钮
        ImageView mFace;
        TextView mMicIndex;
        ImageView mImgMh;
        View mKickBtn;
        AvatarView userAvatar;
        View userGroup;
        TextView coinAmount;
        View coinGroup;
        TextView mAnchorLeave;

        public Vh(View itemView) {
            super(itemView);
            mViewEmpty = itemView.findViewById(R.id.view_empty);
            mEmptyMicText = (TextView) itemView.findViewById(R.id.empty_mic_text);
            mMicCardTag = itemView.findViewById(R.id.mic_card_available);
            mName = (TextView) itemView.findViewById(R.id.name);
            mImgMute = (ImageView) itemView.findViewById(R.id.img_mute);
            mImgVideo = (ImageView) itemView.findViewById(R.id.img_video);
            mFace = (ImageView) itemView.findViewById(R.id.face);
            mMicIndex = (TextView) itemView.findViewById(R.id.mic_index);
            mImgMh = (ImageView) itemView.findViewById(R.id.img_mh);
            mKickBtn = itemView.findViewById(R.id.kick_out_btn);
            userAvatar = (AvatarView) itemView.findViewById(R.id.user_avatar);
            userGroup = itemView.findViewById(R.id.user_group);
            coinAmount = (TextView) itemView.findViewById(R.id.coin_amount);
            coinGroup = itemView.findViewById(R.id.coin_group);
            mAnchorLeave = (TextView) itemView.findViewById(R.id.anchor_leave);

            // Here and at each later use, mImgVideo is null-checked before it is touched.
            itemView.setOnClickListener(mOnClickListener);
            mImgMh.setOnClickListener(mOnGiftClickListener);
            mImgMute.setOnClickListener(mOnMuteClickListener);
            if (mImgVideo != null) {
                mImgVideo.setOnClickListener(mOnVideoClickListener);
            }
        }

        /** 空麦位「可上麦」标识 */
        private void applyMicCardTag(boolean emptySeat, int adapterPosition) {
            // Both showing and hiding the tag are left to MicCardSeatHint, which receives the seat
            // position and the context.
            MicCardSeatHint.bind(mMicCardTag, emptySeat, adapterPosition, mContext);
        }

        /**
         * 更新视频按钮：按钮始终隐藏；自己的麦位按视频状态设置图标
         * （开启=icon_video_yes / 关闭=icon_video_no）并允许点击。
         */
        private void updateVideoIcon(LiveVoiceLinkMicBean bean) {
            if (mImgVideo == null) {
                return;
            }
            // The button ends GONE in every branch. For the user's own seat, the icon still
            // follows videoStatus (1 means open) and clicks stay enabled.
            if (bean.isEmpty()) {
                mImgVideo.setVisibility(View.GONE);
                return;
            }
            final boolean isSelf = CommonAppConfig.getInstance().getUid().equals(bean.getUid());
            if (isSelf) {
                mImgVideo.setVisibility(View.GONE);
                boolean isOpen = bean.getVideoStatus() == 1;
                mImgVideo.setImageDrawable(isOpen ? mDrawableVideoOpen : mDrawableVideoClose);
                // 自己可以点击开关摄像头
                mImgVideo.setClickable(true);
            } else {
                // 非自己不显示视频按钮
                mImgVideo.setVisibility(View.GONE);
            }
        }

        /**
         * Payloads are handled in order: hint refresh, background, coin and extra updates, face,
         * then the empty or occupied redraw, and finally the seat index, kick button and coin
         * click.
         */
        void setData(LiveVoiceLinkMicBean bean, Integer position, Object payload) {
            // 空位提示刷新：非空位只清除标识
            if ("mic_card_hint".equals(payload)) {
                // On a hint refresh, an occupied or null seat only has its tag cleared. An empty
                // seat falls through to the full empty-seat redraw below.
                if (bean == null || !bean.isEmpty()) {
                    applyMicCardTag(false, position);
                    return;
                }
            }

            // 设置背景颜色
            if (mBgColor != 0) {
                // A resource id that does not exist throws, and the exception is ignored, which
                // keeps the layout's color.
                try {
                    mViewEmpty.setBackgroundColor(mContext.getColor(mBgColor));
                } catch (Exception e) {
                    // 颜色资源不存在则使用默认颜色
                }
            }

            // The coin payloads update only the coin badge, and "quad_mic_extra" also refreshes
            // the gift icon, avatar, mute and video icons and the away label. Both return before
            // any tagging, so the views keep the bean from the last full bind.
            if ("quad_mic_coin".equals(payload) || "quad_mic_extra".equals(payload)) {
                if (!bean.isEmpty() && coinGroup != null) {
                    coinGroup.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bean.getCoinAmount())) {
                        coinAmount.setText(bean.getCoinAmount());
                    } else {
                        // An empty coin amount shows "0" rather than stale text from a recycled
                        // view.
                        coinAmount.setText("0");
                    }
                }
                if ("quad_mic_extra".equals(payload) && !bean.isEmpty()) {
                    ImgLoader.displayAvatar(mContext, bean.getGiftIcon(), mImgMh);
                    if (bean.getUid().equals(CommonAppConfig.getInstance().getUid())) {
                        mImgMh.setVisibility(View.GONE);
                    } else {
                        mImgMh.setVisibility(View.VISIBLE);
                    }
                    userAvatar.setData(bean.getAvatar(), bean.getGarlandUrl());
                    mImgMute.setImageDrawable(bean.getStatus() == -1 ? mDrawable0 : mDrawable1);
                    updateVideoIcon(bean);
                    if (!CommonAppConfig.getInstance().getUid().equals(bean.getUid())) {
                        // The away label appears for other users whose is_foreground flag is
                        // false; the user's own seat never shows it.
                        if (bean.isIs_foreground()) {
                            mAnchorLeave.setVisibility(View.GONE);
                        } else {
                            mAnchorLeave.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mAnchorLeave.setVisibility(View.GONE);
                    }
                }
                return;
            }

            // A face payload redraws only the face image from its index and random value, and
            // skips the index and kick handling.
            if ("voiceRoomFace".equals(payload)) {
                LiveIconUtil.bindVoiceRoomFace(mFace, bean.getFaceIndex(), bean.getFaceRandom());
                return;
            }

            if (bean.isEmpty()) {
                // 整页重绘（payload==null）或空位提示刷新时重设空位
                if (payload == null || "mic_card_hint".equals(payload)) {
                    itemView.setTag(bean);
                    mImgMh.setTag(bean);
                    mImgMute.setTag(bean);
                    if (mImgVideo != null) {
                        mImgVideo.setTag(bean);
                    }

                    mFace.setImageDrawable(null);
                    if (mViewEmpty.getVisibility() != View.VISIBLE) {
                        mViewEmpty.setVisibility(View.VISIBLE);
                    }
                    if (mEmptyMicText != null) {
                        // The placeholder text depends on the host: an invite prompt for the
                        // anchor, an apply prompt for the audience, and a default text otherwise.
                        if (mContext instanceof LiveAnchorActivityV2) {
                            mEmptyMicText.setText(R.string.invite_up);
                        } else if (mContext instanceof LiveAudienceActivityV2) {
                            mEmptyMicText.setText(R.string.a_041);
                        } else {
                            mEmptyMicText.setText(R.string.a_38);
                        }
                    }
                    applyMicCardTag(true, position);

                    if (mImgMute.getVisibility() != View.INVISIBLE) {
                        mImgMute.setVisibility(View.INVISIBLE);
                    }
                    if (mImgVideo != null && mImgVideo.getVisibility() != View.GONE) {
                        mImgVideo.setVisibility(View.GONE);
                    }
                    if (mKickBtn != null) {
                        mKickBtn.setVisibility(View.INVISIBLE);
                    }
                    if (userGroup != null) {
                        userGroup.setVisibility(View.INVISIBLE);
                    }
                    if (mName.getVisibility() != View.INVISIBLE) {
                        mName.setVisibility(View.INVISIBLE);
                    }
                    // 空位隐藏 coin_group
                    coinGroup.setVisibility(View.INVISIBLE);
                    // The gift button is hidden because an empty seat has no one to receive a
                    // gift.
                    mImgMh.setVisibility(View.GONE);
                    // 空位隐藏 anchor_leave
                    mAnchorLeave.setVisibility(View.GONE);
                }
            } else {
                // 整页重绘时完整设置一次
                if (payload == null) {
                    // Only a full bind of an occupied seat sets the tags, so the shared listeners
                    // resolve to this bean.
                    itemView.setTag(bean);
                    mImgMh.setTag(bean);
                    mImgMute.setTag(bean);
                    if (mImgVideo != null) {
                        mImgVideo.setTag(bean);
                    }

                    if (mViewEmpty.getVisibility() != View.INVISIBLE) {
                        mViewEmpty.setVisibility(View.INVISIBLE);
                    }
                    applyMicCardTag(false, position);
                    if (mName.getVisibility() != View.VISIBLE) {
                        mName.setVisibility(View.VISIBLE);
                    }
                    mName.setText(bean.getUserName());
                    // 非空位隐藏空位相关 UI
                    mFace.setImageDrawable(null);
                    if (mImgMute.getVisibility() != View.VISIBLE) {
                        mImgMute.setVisibility(View.VISIBLE);
                    }
                }
                // 礼物icon：每次设置
                ImgLoader.displayAvatar(mContext, bean.getGiftIcon(), mImgMh);
                // 自己的麦位不显示送礼按钮
                if (bean.getUid().equals(CommonAppConfig.getInstance().getUid())) {
                    // Users cannot send gifts to their own seat.
                    mImgMh.setVisibility(View.GONE);
                } else {
                    mImgMh.setVisibility(View.VISIBLE);
                }
                // 静音图标：每次设置（状态会变）
                mImgMute.setImageDrawable(bean.getStatus() == -1 ? mDrawable0 : mDrawable1);
                // 更新视频图标
                updateVideoIcon(bean);
                // anchor_leave：每次设置（动态变化）
                if (!CommonAppConfig.getInstance().getUid().equals(bean.getUid())) {
                    if (bean.isIs_foreground()) {
                        mAnchorLeave.setVisibility(View.GONE);
                    } else {
                        mAnchorLeave.setVisibility(View.VISIBLE);
                    }
                } else {
                    mAnchorLeave.setVisibility(View.GONE);
                }
                // coin_group：每次设置
                coinGroup.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getCoinAmount())) {
                    coinAmount.setText(bean.getCoinAmount());
                } else {
                    Log.e("LiveVideoLinkMicAdapterV2", "setData: 位置" + position + ", uid=" + bean.getUid() + ", coinAmount为空，不设置");
                    coinAmount.setText("0");
                }
                // 用户信息：每次设置（动态变化）
                mName.setText(bean.getUserName());
                userAvatar.setData(bean.getAvatar(), bean.getGarlandUrl());
                // The user group was made invisible when the holder last showed an empty seat, so
                // it is made visible again on every occupied bind.
                userGroup.setVisibility(View.VISIBLE);
            }

            //麦位序号
            try {
                // The label uses the list index plus one. Example: index 2 shows "3", while index
                // 0 shows the house label.
                int i = mList.indexOf(bean);
                if (i == 0) {
                    mMicIndex.setText(R.string.house);
                } else {
                    mMicIndex.setText(String.valueOf(i + 1));
                }

                //麦位踢人：房主可踢非房主用户，用户可踢自己
                if (mContext instanceof LiveAnchorActivityV2 && !bean.isEmpty() && position != 0) {
                    //房主可踢非房主用户
                    mKickBtn.setVisibility(View.VISIBLE);
                } else if (mContext instanceof LiveAudienceActivityV2 && !bean.isEmpty()
                        && CommonAppConfig.getInstance().getUid().equals(bean.getUid())
                        && position != 0) {
                    //用户可踢自己
                    mKickBtn.setVisibility(View.VISIBLE);
                } else {
                    if (mKickBtn != null) {
                        mKickBtn.setVisibility(View.INVISIBLE);
                    }
                }
                // The kick listener is replaced on every bind and captures this bean. In the
                // audience activity it frees the user's own seat by index; in the anchor activity
                // it removes the user by uid, with argument 1.
                mKickBtn.setOnClickListener(v -> {
                    if (mContext instanceof LiveAudienceActivityV2) {
                        //用户下麦 (用户回收自身)
                        ((LiveAudienceActivityV2) mContext).clickVoiceUpMic(mList.indexOf(bean));
                    } else if (mContext instanceof LiveAnchorActivityV2) {
                        //房主踢出麦位 (找到下麦用户uid进行移除)
                        ((LiveAnchorActivityV2) mContext).closeUserVoiceMic(bean.getUid(), 1);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            //查看单个用户送礼记录
            coinAmount.setOnClickListener(v -> showDiamondRecordDialog(bean.getUid()));
        }

        //收到钻石记录(单个用户)
        void showDiamondRecordDialog(String _uid) {
            // Assumes a LiveActivityV2 host, and opens that seat user's gift record dialog scoped
            // to the room's current stream.
            LiveActivityV2 context = (LiveActivityV2) mContext;
            PersonalGiftRankDialog mGiftRankDialog = new PersonalGiftRankDialog();
            mGiftRankDialog.setMStream(context.getStream());
            mGiftRankDialog.setToUid(_uid);
            mGiftRankDialog.show(context.getSupportFragmentManager(), "PersonalGiftRankDialog");
        }
    }


}
