/*
 * Binds a list of voice-seat beans to avatar cells, showing either an occupied seat with avatar,
 * mute icon and ripple, or an empty placeholder. Each bind registers an occupied seat's ripple
 * view by uid with the shared VoiceVolumeManager and unregisters it when the seat is empty. Taps
 * are routed back to the hosting activity, which is the adapter's context, with the action chosen
 * by instanceof checks on that context and by whether the seat is occupied.
 */
package com.torlera.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.views.AvatarView;
import com.torlera.common.views.RippleView;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.activityv2.LiveAnchorActivityV2;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
import com.torlera.live.bean.LiveVoiceLinkMicBean;
import com.torlera.live.utils.LiveIconUtil;
import com.torlera.live.widget.VoiceVolumeManager;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SoundOnlyNewAdapter extends RefreshAdapter<LiveVoiceLinkMicBean> {

    /**
     * Both drawables are loaded once in the constructor and passed into every bind, so all cells
     * share the same two instances.
     */
    private Drawable mMutedDrawable;
    private Drawable mUnmutedDrawable;
    /**
     * Registrations on this singleton are keyed by uid and outlive any single bind, so each bind
     * must either register or unregister to keep it in step with the current seat.
     */
    private VoiceVolumeManager voiceVolumeManager = VoiceVolumeManager.Companion.getInstance();
    /**
     * Kept as the host activity: the click handlers below cast it to the live activity types to
     * call back into them.
     */
    private Context mContext;

    public SoundOnlyNewAdapter(Context context, List<LiveVoiceLinkMicBean> list) {
        super(context, list);
        mMutedDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_live_voice_4);
        mUnmutedDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_live_voice_5);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new Vh(mInflater.inflate(R.layout.item_sound_only_avatar, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast to Vh holds because onCreateViewHolder only ever creates Vh instances.
        LiveVoiceLinkMicBean bean = mList.get(position);
        ((Vh) holder).setData(bean, position, voiceVolumeManager, mMutedDrawable, mUnmutedDrawable);
    }

    class Vh extends RecyclerView.ViewHolder {

        TextView mKickOutBtn;
        ImageView mImgMute;
        GifImageView face;
        AvatarView avatar;
        RippleView rippleView;
        RoundedImageView placeholder;
        FrameLayout avatarGroup;
        public Vh(View itemView) {
            super(itemView);

            mKickOutBtn = (TextView) itemView.findViewById(R.id.kick_out_btn);
            mImgMute = (ImageView) itemView.findViewById(R.id.img_mute);
            face = (GifImageView) itemView.findViewById(R.id.face);
            avatar = (AvatarView) itemView.findViewById(R.id.avatar);
            rippleView = (RippleView) itemView.findViewById(R.id.rippleView);
            placeholder = (RoundedImageView) itemView.findViewById(R.id.placeholder);
            avatarGroup = (FrameLayout) itemView.findViewById(R.id.avatar_group);
        }

        /**
         * Holders are recycled, so each visibility is set on both the occupied and empty paths,
         * and every listener is replaced so it captures this bean and position rather than an
         * earlier one.
         */
        void setData(final LiveVoiceLinkMicBean bean, final int position, VoiceVolumeManager voiceVolumeManager, Drawable mMutedDrawable, Drawable mUnmutedDrawable) {
            // 操作语音的Ripple
            if (mList.contains("startRipple")) {
                rippleView.startRipple();
            }
            if (mList.contains("stopRipple")) {
                rippleView.stopRipple();
            }
            // 给主持人显示踢人按钮
            if (!bean.isEmpty() && mContext instanceof LiveAnchorActivityV2) {
                mKickOutBtn.setVisibility(View.VISIBLE);
            } else {
                mKickOutBtn.setVisibility(View.GONE);
            }
            // 有人时显示头像和设置状态而占位符隐藏
            if (!bean.isEmpty()) {
                avatar.setData(bean.getAvatar(), bean.getGarlandUrl());
                placeholder.setVisibility(View.GONE);
                avatarGroup.setVisibility(View.VISIBLE);
                mImgMute.setVisibility(View.VISIBLE);
                // A status of -1 selects the muted icon; any other value, including 0, selects the
                // unmuted icon.
                if (bean.getStatus() == -1) {
                    mImgMute.setImageDrawable(mMutedDrawable);
                } else {
                    mImgMute.setImageDrawable(mUnmutedDrawable);
                }
                // 注册Ripple
                voiceVolumeManager.registerRippleView(bean.getUid(), rippleView, bean);
            }
            // 无人时显示占位符
            else {
                placeholder.setVisibility(View.VISIBLE);
                avatarGroup.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the mute icon's space in the layout for empty
                // seats.
                mImgMute.setVisibility(View.INVISIBLE);
                // 注销注册的Ripple
                voiceVolumeManager.unregisterRippleView(bean.getUid());
            }
            // 显示表情
            LiveIconUtil.bindVoiceRoomFace(face, bean.getFaceIndex(), bean.getFaceRandom());
            // 踢下麦监听
            mKickOutBtn.setOnClickListener(new View.OnClickListener() {
                // The cast to LiveAnchorActivityV2 relies on the button being visible only under
                // that activity, as set earlier in this method.
                @Override
                public void onClick(View v) {
                    ((LiveAnchorActivityV2) mContext).closeUserVoiceMic(bean.getUid(), 1);
                }
            });
            // 麦克禁言
            mImgMute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a null context is skipped here; a non-null one is cast directly to
                    // LiveActivityV2.
                    if (mContext != null) {
                        ((LiveActivityV2) mContext).changeVoiceMicOpen(bean.getUid());
                    }
                }
            });
            // 头像监听
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Audience path: login is checked first, then an occupied seat opens the user
                    // dialog, and an empty seat requests going on mic only if this user is not
                    // already on it.
                    if (mContext instanceof LiveAudienceActivityV2) {
                        ((LiveAudienceActivityV2) mContext).checkLogin();
                        // 观众-有人时显示用户弹窗
                        if (!bean.isEmpty()) {
                            ((LiveActivityV2) mContext).showUserDialog(bean.getUid());
                        }
                        // 空麦位-未上麦时点击上麦
                        else if (!((LiveAudienceActivityV2) mContext).isSelfChatRoomUpMic()) {
                            ((LiveAudienceActivityV2) mContext).clickVoiceUpMicNoClose(position + 4);
                        }
                    }
                    // A separate if rather than else-if: the anchor branch is tested on its own,
                    // opening the user dialog for an occupied seat or the invite window for an
                    // empty one.
                    if (mContext instanceof LiveAnchorActivityV2) {
                        // 主播-有人时显示用户弹窗
                        if (!bean.isEmpty()) {
                            ((LiveActivityV2) mContext).showUserDialog(bean.getUid());
                        }
                        // 空麦位-弹出邀请窗口
                        else {
                            ((LiveActivityV2) mContext).openInviteWindow();
                        }
                    }

                }
            });
            // 占位符监听
            placeholder.setOnClickListener(new View.OnClickListener() {
                // Mirrors the avatar listener, since the placeholder takes the avatar's place when
                // the seat is empty; for an audience tap at position 2 the mic request is sent
                // with 6, the position plus 4.
                @Override
                public void onClick(View view) {
                    if (mContext instanceof LiveAudienceActivityV2) {
                        ((LiveAudienceActivityV2) mContext).checkLogin();
                        // 观众-有人时显示用户弹窗
                        if (!bean.isEmpty()) {
                            ((LiveActivityV2) mContext).showUserDialog(bean.getUid());
                        }
                        // 空麦位-未上麦时点击上麦
                        else if (!((LiveAudienceActivityV2) mContext).isSelfChatRoomUpMic()) {
                            ((LiveAudienceActivityV2) mContext).clickVoiceUpMicNoClose(position + 4);
                        }
                    }
                    if (mContext instanceof LiveAnchorActivityV2) {
                        // 主播-有人时显示用户弹窗
                        if (!bean.isEmpty()) {
                            ((LiveActivityV2) mContext).showUserDialog(bean.getUid());
                        }
                        // 空麦位-弹出邀请窗口
                        else {
                            ((LiveActivityV2) mContext).openInviteWindow();
                        }
                    }
                }
            });
        }

    }
}
