/*
 * Anchor-side bottom bar of the live room, adding function, close-game, PK and microphone buttons
 * to the shared base. onClick first runs the base handler, then routes these ids to methods on the
 * hosting anchor activity that mContext is cast to. The microphone toggle keeps mPushMute and the
 * icon in step and pushes the state to the activity's push holder, while syncMuteStatus copies the
 * push holder's state back. PK button visibility is set once from the room type at init. The
 * link-mic flag changes only after the server accepts the request.
 */
package com.torlera.live.viewsv2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.torlera.beauty.fu.FUUtil;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.activityv2.LiveAnchorActivityV2;
import com.torlera.live.dialogV2.LivePkSettingDialogFragmentV2;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.views.AbsLivePushViewHolder;

/**
 * 这个框的底部按钮
 */
public class LiveAnchorViewHolderV2 extends AbsLiveViewHolderV2 {

    private ImageView mBtnMic;
    private Drawable mDrawableMicOpen;
    private Drawable mDrawableMicClose;
    private ImageView mBtnFunction;
    private ImageView mBtnPk;
    private View mBtnGameClose;
    private View mBtnShop;
    /**
     * Local mute state. It picks the mic icon and is the value inverted on each tap, so it has to
     * match the push holder; syncMuteStatus restores that match.
     */
    private boolean mPushMute = false;
    /**
     * Starts false and flips only after a successful server reply in changeLinkMicEnable.
     */
    private boolean mLinkMicEnable;

    public LiveAnchorViewHolderV2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_live_anchor;
    }

    @Override
    public void init() {
        // Base wiring runs first, including its posted callback for the content listener; this
        // class then posts a second one for the bottom listener.
        super.init();

        FUUtil.init();
        mDrawableMicOpen = ContextCompat.getDrawable(mContext, R.mipmap.icon_live_mic_open);
        mDrawableMicClose = ContextCompat.getDrawable(mContext, R.mipmap.icon_live_mic_close);
        mBtnFunction = findViewById(R.id.btn_function);
        mBtnFunction.setOnClickListener(this);

        mBtnGameClose = findViewById(R.id.btn_close_game);
        mBtnGameClose.setOnClickListener(this);
        mBtnPk = findViewById(R.id.btn_pk);
        mBtnPk.setOnClickListener(this);
        mBtnMic = findViewById(R.id.btn_mic);
        mBtnMic.setOnClickListener(this);
        
        // 初始化PK按钮显示状态
        initPkButtonVisibility();

        // Same deferred position report as the base class, but sent to bottomUIListener. Both
        // listeners receive the rect of the same mContentView.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                if (bottomUIListener != null) {
                    int[] locations = new int[2];
                    mContentView.getLocationOnScreen(locations);
                    bottomUIListener.onRender(new Rect(locations[0], locations[1], -1, -1));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Returns when canClick() is false, before even the base chat and message handling.
        if (!canClick()) {
            return;
        }
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_function) {
            showFunctionDialog();

        }  else if (i == R.id.btn_close_game) {
            closeGame();

        } else if (i == R.id.btn_pk) {
            // 根据房间类型决定使用哪种PK功能
            if (mContext instanceof LiveActivityV2) {
                LiveActivityV2 liveActivity = (LiveActivityV2) mContext;
                int roomType = liveActivity.getRoomType();
                
                // The type comes from the activity's getRoomType(), while the button's visibility
                // came from the live bean. Types 4 and 74 open the PK setting dialog; any other
                // type, such as 1, goes to link-mic PK.
                if (roomType == 4 || roomType == 74) {
                    // 9人天使房：使用房间PK功能
                    android.util.Log.d("LiveAnchorViewHolderV2", "9人天使房间PK功能");
                    openAngelPkWindow();
                } else {
                    // 单人直播：使用连麦PK功能
                    android.util.Log.d("LiveAnchorViewHolderV2", "单人直播连麦PK功能，房间类型: " + roomType);
                    applyLinkMicPk();
                }
            } else {
                // 默认使用单人直播连麦PK
                android.util.Log.d("LiveAnchorViewHolderV2", "默认使用单人直播连麦PK功能");
                applyLinkMicPk();
            }
           
        } else if (i == R.id.btn_shop) {

        } else if (i == R.id.btn_mic) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            // Passes the inverse of the local flag, so a tap while mPushMute is false mutes the
            // stream.
            setPushMute(!mPushMute);
        }
    }

    private void closeGame() {
        ((LiveAnchorActivityV2) mContext).closeGame();
    }

    public void setBtnFunctionDark() {
    }

    /**
     * 关闭直播
     */
    private void close() {
        ((LiveAnchorActivityV2) mContext).closeLive();
    }




    /**
     * 打开功能
     */
    private void showFunctionDialog() {
        ((LiveAnchorActivityV2) mContext).showFunctionDialog();
    }

    /**
     * Hiding uses INVISIBLE here, unlike GONE at init, so the slot stays reserved. Visibility is
     * written only when it actually changes.
     */
    public void setPkBtnVisible(boolean visible) {
        if (mBtnPk != null) {
            if (visible) {
                if (mBtnPk.getVisibility() != View.VISIBLE) {
                    mBtnPk.setVisibility(View.VISIBLE);
                }
            } else {
                if (mBtnPk.getVisibility() == View.VISIBLE) {
                    mBtnPk.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void setShopBtnVisible(boolean visible) {
        if (mBtnShop != null) {
            if (visible) {
                if (mBtnShop.getVisibility() != View.VISIBLE) {
                    mBtnShop.setVisibility(View.VISIBLE);
                }
            } else {
                if (mBtnShop.getVisibility() == View.VISIBLE) {
                    mBtnShop.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 申请PK
     */
    private void applyLinkMicPk() {
        ((LiveAnchorActivityV2) mContext).applyLinkMicPk();
    }


    /**
     * 切换麦克风打开关闭
     */
    public void setPushMute(boolean pushMute) {
        if (mBtnMic != null) {
            // The flag is stored only when the button exists; without a mic button, later taps
            // keep sending the same value.
            mBtnMic.setImageDrawable(pushMute ? mDrawableMicClose : mDrawableMicOpen);

            mPushMute = pushMute;
        }

        // 同步状态到ViewHolder
        try {
            AbsLivePushViewHolder pushViewHolder = ((LiveAnchorActivityV2) mContext).getPushViewHolder();
            pushViewHolder.setPushMute(pushMute);
        } catch (Exception e) {
            // 忽略异常
        }
    }

    public boolean isPushMute() {
        return mPushMute;
    }
    
    /**
     * 同步静音状态
     * 确保UI显示和实际状态一致
     */
    public void syncMuteStatus() {
        try {
            // Works in the opposite direction from setPushMute, with the push holder as the
            // source. Only a LiveChatRoomPushTxViewHolderV2 is consulted; any other holder type
            // leaves the flag untouched.
            if (mContext instanceof LiveAnchorActivityV2) {
                AbsLivePushViewHolder pushViewHolder = ((LiveAnchorActivityV2) mContext).getPushViewHolder();
                if (pushViewHolder instanceof LiveChatRoomPushTxViewHolderV2) {
                    LiveChatRoomPushTxViewHolderV2 txPushViewHolder = (LiveChatRoomPushTxViewHolderV2) pushViewHolder;
                    boolean actualMuteState = txPushViewHolder.isPushMute();
                    
                    // 如果状态不一致，更新UI
                    if (mPushMute != actualMuteState) {
                        mPushMute = actualMuteState;
                        if (mBtnMic != null) {
                            mBtnMic.setImageDrawable(actualMuteState ? mDrawableMicClose : mDrawableMicOpen);
                        }
                        android.util.Log.e("LiveAnchorViewHolderV2", "同步静音状态: " + mPushMute);
                    }
                }
            }
        } catch (Exception e) {
            android.util.Log.e("LiveAnchorViewHolderV2", "同步静音状态失败: " + e.getMessage());
        }
    }

    /**
     * 初始化PK按钮显示状态
     */
    private void initPkButtonVisibility() {
        try {
            // 从Activity获取房间类型
            Integer roomType = ((LiveActivityV2) mContext).getLiveBean().getRoomType();
            android.util.Log.d("LiveAnchorViewHolderV2", "房间类型: " + roomType);
            
            // Null is checked before unboxing. Types 1, 4 and 74 show the button; any other type
            // hides it with GONE. A non-LiveActivityV2 context or a missing bean throws, and the
            // catch hides it too.
            if (roomType != null && (roomType == 1 || roomType == 4 || roomType == 74)) {
                android.util.Log.d("LiveAnchorViewHolderV2", "显示PK按钮，房间类型: " + roomType);
                if (mBtnPk != null) {
                    mBtnPk.setVisibility(View.VISIBLE);
                }
            } else {
                android.util.Log.d("LiveAnchorViewHolderV2", "隐藏PK按钮，房间类型: " + roomType);
                if (mBtnPk != null) {
                    mBtnPk.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            android.util.Log.e("LiveAnchorViewHolderV2", "设置PK按钮显示状态失败", e);
            if (mBtnPk != null) {
                mBtnPk.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 打开9人天使房PK设置弹框
     */
    private void openAngelPkWindow() {
        android.util.Log.d("LiveAnchorViewHolderV2", "打开9人天使房间PK设置弹框");
        
        // 直接打开PK设置弹框
        LivePkSettingDialogFragmentV2 dialog = new LivePkSettingDialogFragmentV2();
        dialog.show(((LiveActivityV2) mContext).getSupportFragmentManager(), "pk_setting");
    }

    public void changeLinkMicEnable() {
        // Requests the inverse of the last confirmed value, so repeated taps before a reply all
        // send the same value.
        final boolean enable = !mLinkMicEnable;
        LiveHttpUtil.setLinkMicEnable(enable, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The flag flips only on code 0; the server message is shown as a toast either
                // way.
                if (code == 0) {
                    mLinkMicEnable = enable;
                }
                ToastUtil.show(msg);
            }
        });
    }

    public boolean isLinkMicEnable() {
        return mLinkMicEnable;
    }
}
