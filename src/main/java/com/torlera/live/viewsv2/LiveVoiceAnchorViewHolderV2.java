/*
 * Builds and drives the anchor's bottom button bar in a voice live room. init() finds each button
 * in the layout, makes this holder their click listener and sets what is shown from the room type
 * read off the host activity. Outside callers then adjust the bar through setters for games,
 * auction days, mic state, gift and PK visibility. onClick checks the host's login for most
 * buttons and forwards the action to the host, which must be a LiveActivityV2, and a
 * LiveAnchorActivityV2 for several buttons. mRoomType is shared state: setup code rewrites it, and
 * the PK and rule clicks read it.
 */
package com.torlera.live.viewsv2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.activity.WebViewActivity;
import com.torlera.common.beanv2.AuctionDayBean;
import com.torlera.common.beanv2.GameItemBean;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.activityv2.LiveAnchorActivityV2;
import com.torlera.live.dialogV2.LivePkOneSettingDialogFragmentV2;
import com.torlera.live.dialogV2.LivePkSettingDialogFragmentV2;
import com.torlera.live.http.LiveHttpUtilX;
import com.torlera.live.interfaces.UIListener;

import java.util.ArrayList;
import java.util.List;

public class LiveVoiceAnchorViewHolderV2 extends AbsLiveViewHolderV2 {
    private ImageView mBtnFunction;
    private ImageView mBtnAuction;
    private View mBtnGift;
    private ImageView mBtnMic;
    /**
     * True while the anchor mic is muted. toggleMicMute flips it and setVoiceMicClose overwrites
     * it, and the button icon is redrawn from the same value each time.
     */
    private boolean mIsMicClosed = false;
    private ImageView mBtnGame;
    private ViewGroup mGameBtn;
    /**
     * Built at most once, by the first showBtn call that gets past its early returns. Later calls
     * leave it as it is.
     */
    private LiveRoomBtnViewHolderV2 mBtnViewHolder;
    private View mApplyUpMicTip;
    private TextView mRoomRule;
    private TextView mBtnOrderList;
    /* 麦克风开/关状态图标 */
    private Drawable mDrawableMicOpen;
    private Drawable mDrawableMicClose;
    
    private ViewGroup mBtnPk;           // PK按钮
    private ViewGroup mBtnOrderSong;    // 点唱按钮
    /**
     * Boxed so that a room type the host cannot supply can stay null. setPkBtnVisible re-resolves
     * it only in that case.
     */
    private Integer mRoomType;          // 当前房间类型
    /**
     * Filled by setBtnGameVisible with items of type "2" only, and handed to openGame when the
     * game button is clicked.
     */
    private List<GameItemBean> mGames = new ArrayList<>();
    /**
     * Filled by setAuctionContent and handed to openAuction when the auction button is clicked.
     */
    private List<AuctionDayBean> mAuctionDays = new ArrayList<>();
    /**
     * Read only once, inside the runnable that init posts, so it has to be set before that
     * runnable runs.
     */
    private UIListener bottomUIListener;
    public LiveVoiceAnchorViewHolderV2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_multi_anchor_bottom_v2;
    }
    @Override
    public void init() {
        super.init();
        mBtnFunction = (ImageView) mContentView.findViewById(R.id.btn_function);
        mBtnFunction.setOnClickListener(this);
        mBtnGift = mContentView.findViewById(R.id.btn_gift);
        mBtnGame = (ImageView) mContentView.findViewById(R.id.btn_game);
        mBtnAuction  = (ImageView) mContentView.findViewById(R.id.btn_auction);
        mGameBtn = mContentView.findViewById(R.id.btn_container);
        findViewById(R.id.btn_mic_apply).setOnClickListener(this);
        findViewById(R.id.btn_mic_control).setOnClickListener(this);
        findViewById(R.id.btn_game).setOnClickListener(this);
        findViewById(R.id.btn_auction).setOnClickListener(this);
        // The cast requires the host to be a LiveActivityV2. The room type read here decides the
        // auction, mic and mic-apply entries below.
        mRoomType = ((LiveActivityV2) mContext).getLiveBean().getRoomType();
        if (mBtnAuction!=null){
            // Only room types 80 and 81 turn the auction button on. For any other type it keeps
            // whatever visibility the layout gives it.
            if (mRoomType==80 || mRoomType==81){
                mBtnAuction.setVisibility(View.VISIBLE);
            }
        }
        if (mBtnGift != null) {
            mBtnGift.setOnClickListener(this);
        }
        mBtnMic = (ImageView) mContentView.findViewById(R.id.btn_mic);
        if (mBtnMic != null) {
            mBtnMic.setOnClickListener(this);
            mDrawableMicOpen = ContextCompat.getDrawable(mContext, R.mipmap.icon_live_mic_open);
            mDrawableMicClose = ContextCompat.getDrawable(mContext, R.mipmap.icon_live_mic_close);
            /* 房间类型1、99显示麦克风开关，其他隐藏 */
            if (mRoomType == 1 || mRoomType == 99) {
                mBtnMic.setVisibility(View.VISIBLE);
            } else {
                mBtnMic.setVisibility(View.GONE);
            }
        }
        mBtnPk = (ViewGroup) mContentView.findViewById(R.id.btn_pk);
        // Unlike the gift and mic buttons, these lookups have no null check, so the layout must
        // contain btn_pk and btn_order_song.
        mBtnPk.setOnClickListener(this);
        mBtnOrderSong = (ViewGroup) mContentView.findViewById(R.id.btn_order_song);
        mBtnOrderSong.setOnClickListener(this);
        mApplyUpMicTip = mContentView.findViewById(R.id.tip_mic_apply);
        // Both helpers write mRoomType again: the first through resolveRoomType, the second
        // straight from the live bean. The checks below therefore see the live bean's value.
        initPkButtonVisibility();
        initOrderSongButtonVisibility();
        // Types 3 and 81 remove the mic-apply entry. setMicApplyEntryVisible(false) also hides its
        // tip.
        if (mRoomType == 3){
            setMicApplyEntryVisible(false);
        }else if (mRoomType==81){
            setMicApplyEntryVisible(false);
        }
        mRoomRule = mContentView.findViewById(R.id.btn_room_rule);
        mBtnOrderList = mContentView.findViewById(R.id.btn_order_list);
        // Posting waits until the view has been laid out, so getLocationOnScreen gives real
        // coordinates. Only left and top carry data. For example, a bar drawn at x 0, y 1800 is
        // reported as Rect(0, 1800, -1, -1).
        mContentView.post(()->{
            if (bottomUIListener!=null){
                int [] location = new int[2];
                mContentView.getLocationOnScreen(location);
                Rect rect = new Rect(location[0],location[1],-1,-1);
                bottomUIListener.onRender(rect);
            }
        });
    }

    /**
     * Does nothing in teenager mode or for an empty list. It keeps only items of type "1" and
     * builds the game button holder inside mGameBtn. Once that holder exists, later lists are
     * ignored, and a list with no type "1" items still produces a holder with an empty list.
     */
    public void showBtn(List<GameItemBean> List) {
        if (CommonAppConfig.getInstance().isTeenagerType()) {
            return;
        }
        if (List.isEmpty()) {
            return;
        }
        List<GameItemBean> list = new ArrayList<>();
        for (GameItemBean gameItemBean:List){
            if ("1".equals(gameItemBean.getType())){
                list.add(gameItemBean);
            }
        }
        if (mBtnViewHolder == null) {
            mBtnViewHolder = new LiveRoomBtnViewHolderV2(mContext, mGameBtn, list);
            mBtnViewHolder.addToParent();
            mBtnViewHolder.subscribeActivityLifeCycle();
        }
    }

    /**
     * 初始化PK按钮可见性
     * 房间类型4、74显示PK按钮，其他房间隐藏
     */
    private void initPkButtonVisibility() {
        try {
            // Prefers the host's own room type and falls back to the live bean. The result is
            // cached in mRoomType.
            mRoomType = resolveRoomType();
            Log.d("LiveVoiceAnchorViewHolderV2", "房间类型: " + mRoomType);

            if (mBtnPk == null) {
                return;
            }

            // At setup only types 4 and 74 show the button, and every other type, 1 included,
            // hides it. Type 1 can be shown later only through setPkBtnVisible(true).
            if (mRoomType != null && mRoomType == 4) {
                showPkButton();
            } else if (mRoomType != null && mRoomType == 74) {
                showPkButton();
            } else if (mRoomType != null && mRoomType == 1) {
                mBtnPk.setVisibility(View.GONE);
            } else {
                mBtnPk.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("LiveVoiceAnchorViewHolderV2", "设置PK按钮显示状态失败", e);
            if (mBtnPk != null) {
                mBtnPk.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 提供外部刷新PK按钮状态的入口
     * 房间类型4、74始终显示；房间类型1仅在visible为true时显示
     * @param visible 是否显示PK按钮
     */
    public void setPkBtnVisible(boolean visible) {
        if (mBtnPk == null) {
            return;
        }
        // The value is resolved again only when it is still null, so a value cached earlier wins.
        if (mRoomType == null) {
            mRoomType = resolveRoomType();
        }
        // Types 4 and 74 ignore the visible argument, so setPkBtnVisible(false) still shows the
        // button for them. For type 1, the argument alone decides. For example, type 1 with false
        // hides the button.
        if (mRoomType != null && mRoomType == 4) {
            showPkButton();
        } else if (mRoomType != null && mRoomType == 74) {
            showPkButton();
        } else if ((mRoomType != null && mRoomType == 1) && visible) {
            showPkButton();
        } else {
            hidePkButton();
        }
    }

    /**
     * 初始化点唱按钮可见性
     * 根据房间类型决定点唱按钮是否显示
     */
    private void initOrderSongButtonVisibility() {
        try {
            // Reads the live bean directly instead of calling resolveRoomType, so it replaces
            // whatever initPkButtonVisibility stored. If the live bean has no room type, the
            // comparison below throws while unboxing and the catch hides the button.
            mRoomType = ((LiveActivityV2) mContext).getLiveBean().getRoomType();
            Log.d("LiveVoiceAnchorViewHolderV2", "房间类型: " + mRoomType);

            // 房间类型5、75显示点唱按钮，其他房间隐藏
            if (mRoomType != 5 && mRoomType !=75) {
                // 隐藏点唱按钮
                Log.d("LiveVoiceAnchorViewHolderV2", "隐藏点唱按钮，房间类型: " + mRoomType);
                if (mBtnOrderSong != null) {
                    mBtnOrderSong.setVisibility(View.GONE);
                }
            } else {
                // 显示点唱按钮
                Log.d("LiveVoiceAnchorViewHolderV2", "显示点唱按钮 - 9人K歌模式");
                if (mBtnOrderSong != null) {
                    mBtnOrderSong.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Log.e("LiveVoiceAnchorViewHolderV2", "设置点唱按钮显示状态失败", e);
            if (mBtnOrderSong != null) {
                mBtnOrderSong.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the one-to-one PK settings dialog under the tag "pk_setting", then gives the same
     * instance to the host so the host can reach it later.
     */
    private void openSinglePkWindow() {
        Log.d("LiveVoiceAnchorViewHolderV2", "打开9人天使房间PK设置弹框");
        LivePkOneSettingDialogFragmentV2 dialog = new LivePkOneSettingDialogFragmentV2();
        dialog.show(((LiveActivityV2) mContext).getSupportFragmentManager(), "pk_setting");
        ((LiveActivityV2) mContext).setPkSettingDialog(dialog);
    }

    /**
     * Same flow as openSinglePkWindow, but with the other PK settings dialog class and the same
     * tag.
     */
    private void openAngelPkWindow() {
        Log.d("LiveVoiceAnchorViewHolderV2", "打开9人天使房间PK设置弹框");
        LivePkSettingDialogFragmentV2 dialog = new LivePkSettingDialogFragmentV2();
        dialog.show(((LiveActivityV2) mContext).getSupportFragmentManager(), "pk_setting");
        ((LiveActivityV2) mContext).setPkSettingDialog(dialog);
    }

    /**
     * 打开点唱功能窗口
     */
    private void openOrderSongWindow() {
        // Needs a LiveAnchorActivityV2 host. The window itself is opened by the activity.
        Log.d("LiveVoiceAnchorViewHolderV2", "打开9人K歌房间点唱功能");
        ((LiveAnchorActivityV2) mContext).openOrderSongWindow();

    }

    /**
     * Needs a LiveAnchorActivityV2 host, like the order-song window.
     */
    private void openOrderListWindow() {
        Log.d("LiveVoiceAnchorViewHolderV2", "打开9人K歌房间已点列表");
        ((LiveAnchorActivityV2) mContext).openOrderListWindow();

    }

    /**
     * Does nothing until init has found the button.
     */
    public void updateOrderListButtonText(String text) {
        if (mBtnOrderList != null) {
            mBtnOrderList.setText(text);
        }
    }

    /**
     * 获取当前房间类型，优先从宿主Activity中获取，取不到时使用直播信息中的房间类型；
     * 宿主不是LiveActivityV2或出错时返回缓存的值
     * @return 房间类型
     */
    private Integer resolveRoomType() {
        // The cast is guarded by instanceof here, unlike init. Both lookups can come back null,
        // and in that case null is returned.
        try {
            if (mContext instanceof LiveActivityV2) {
                LiveActivityV2 liveActivity = (LiveActivityV2) mContext;
                Integer roomType = liveActivity.getRoomType();
                if (roomType == null && liveActivity.getLiveBean() != null) {
                    roomType = liveActivity.getLiveBean().getRoomType();
                }
                return roomType;
            }
        } catch (Exception e) {
            Log.e("LiveVoiceAnchorViewHolderV2", "resolveRoomType 异常", e);
        }
        // Reached only when the host is not a LiveActivityV2 or a lookup threw. The cached value,
        // which may be null, is returned unchanged.
        return mRoomType;
    }

    /**
     * 显示PK按钮及其图标
     */
    private void showPkButton() {
        if (mBtnPk == null) {
            return;
        }
        // Only writes visibility when it differs. The icon child is checked on its own because it
        // can be hidden separately from its container.
        if (mBtnPk.getVisibility() != View.VISIBLE) {
            mBtnPk.setVisibility(View.VISIBLE);
        }
        View iconView = mBtnPk.findViewById(R.id.btn_pk_icon);
        if (iconView != null && iconView.getVisibility() != View.VISIBLE) {
            iconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏PK按钮及其图标
     */
    private void hidePkButton() {
        if (mBtnPk == null) {
            return;
        }
        // Mirror of showPkButton: both the container and the icon are set to GONE, and only if
        // they are not GONE already.
        if (mBtnPk.getVisibility() != View.GONE) {
            mBtnPk.setVisibility(View.GONE);
        }
        View iconView = mBtnPk.findViewById(R.id.btn_pk_icon);
        if (iconView != null && iconView.getVisibility() != View.GONE) {
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据房间类型动态显示/隐藏规则说明按钮和已点列表按钮
     * - 房间类型80、4、5、74、75：显示规则说明按钮
     * - 房间类型5、75：同时显示已点列表按钮
     * - 其他房间：全部隐藏
     */
    public void addRoomRuleButton() {
        // Click listeners for the rule and order-list buttons are attached only on the showing
        // path. Those buttons respond only after this method has run for a matching room type.
        try {
            mRoomType = ((LiveActivityV2) mContext).getLiveBean().getRoomType();
            Log.d("LiveVoiceAnchorViewHolderV2", "房间类型: " + mRoomType);

            if (mRoomType != 80 && mRoomType != 4
                    && mRoomType != 5 && mRoomType != 74
                    && mRoomType != 75) {
                Log.d("LiveVoiceAnchorViewHolderV2", "隐藏规则说明按钮，房间类型: " + mRoomType);
                if (mRoomRule != null) {
                    mRoomRule.setVisibility(View.GONE);
                }
                if (mBtnOrderList != null) {
                    mBtnOrderList.setVisibility(View.GONE);
                }
            } else {
                Log.d("LiveVoiceAnchorViewHolderV2", "显示规则说明按钮 - 9人房间需要展示玩法规则");
                if (mRoomRule != null) {
                    mRoomRule.setVisibility(View.VISIBLE);
                    mRoomRule.setOnClickListener(this);
                }
                // 房间类型5、75需要同时显示已点列表按钮
                if (mRoomType == 5 || mRoomType == 75) {
                    Log.d("LiveVoiceAnchorViewHolderV2", "显示已点列表按钮 - 9人K歌房间");
                    if (mBtnOrderList != null) {
                        mBtnOrderList.setVisibility(View.VISIBLE);
                        mBtnOrderList.setOnClickListener(this);
                    }
                } else {
                    Log.d("LiveVoiceAnchorViewHolderV2", "隐藏已点列表按钮，房间类型: " + mRoomType);
                    if (mBtnOrderList != null) {
                        mBtnOrderList.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure hides both buttons.
            Log.e("LiveVoiceAnchorViewHolderV2", "设置规则说明按钮显示状态失败", e);
            // 发生异常时默认隐藏
            if (mRoomRule != null) {
                mRoomRule.setVisibility(View.GONE);
            }
            if (mBtnOrderList != null) {
                mBtnOrderList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // canClick() is checked before anything else, including the base class handling.
        if (!canClick()) {
            return;
        }
        super.onClick(v);
        int i = v.getId();
        // Every branch except the room rule first runs the host's login check and stops if it
        // fails.
        if (i == R.id.btn_function) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            showFunctionDialog();
        } else if (i == R.id.btn_game) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            ((LiveAnchorActivityV2) mContext).openGame(mGames);
        } else if (i == R.id.btn_auction) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            ((LiveAnchorActivityV2) mContext).openAuction(mAuctionDays);
        } else if (i == R.id.btn_gift) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            ((LiveActivityV2) mContext).openGiftWindow();
        } else if (i == R.id.btn_mic_apply) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            ((LiveActivityV2) mContext).voiceApplyUpMic(null);
            // The apply tip is hidden as soon as a request has been sent.
            setApplyUpMicTipShow(false);
        } else if (i == R.id.btn_mic_control) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            ((LiveAnchorActivityV2) mContext).controlMic();
        } else if (i == R.id.btn_mic) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            toggleMicMute();
        } else if (i == R.id.btn_pk) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            // 根据房间类型打开对应的PK设置弹框
            if (mRoomType == 1) {
                openSinglePkWindow();
            } else if (mRoomType == 4 || mRoomType == 74) {
                openAngelPkWindow();
            }
        } else if (i == R.id.btn_order_song) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            openOrderSongWindow();

        } else if (i == R.id.btn_room_rule) {
            // 按房间类型获取规则说明页面地址并打开
            try {
                // The rule page address is fetched for the cached room type and opened in
                // WebViewActivity from the callback. Exceptions thrown while starting the request
                // are ignored.
                LiveHttpUtilX.getRoomRule(mRoomType, (url) -> {
                    WebViewActivity.forward(mContext, url);
                    return null;
                });
            } catch (Exception ignored) {
            }

        } else if (i == R.id.btn_order_list) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            openOrderListWindow();
        }
        else if (i == R.id.btn_game) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            ((LiveAnchorActivityV2) mContext).openGame(mGames);
        }
    }

    public void setAuctionContent(List<AuctionDayBean> content) {
        // Appends the days to the list given to openAuction. The button's visibility does not
        // change here.
        mAuctionDays.addAll(content);
    }

    /**
     * Adds every type "2" item to mGames, whatever monetGoods is. The button shows only when
     * monetGoods is 1 and teenager mode is off. For example, monetGoods 0 still stores the games
     * but hides the button.
     */
    public void setBtnGameVisible(int monetGoods, List<GameItemBean> gameItemBeans) {
        for (GameItemBean gameItemBean:gameItemBeans){
            if ("2".equals(gameItemBean.getType())){
                mGames.add(gameItemBean);
            }
        }
        if (mBtnGame != null) {
            if (monetGoods == 1) {
                if (!CommonAppConfig.getInstance().isTeenagerType()) {
                    mBtnGame.setVisibility(View.VISIBLE);
                } else {
                    mBtnGame.setVisibility(View.GONE);
                }
            } else {
                mBtnGame.setVisibility(View.GONE);
            }

        }
    }
    private void showFunctionDialog() {
        ((LiveAnchorActivityV2)mContext).showFunctionDialog();
    }

    /**
     * Hiding uses INVISIBLE, so the tip keeps its space in the layout. Each change is written only
     * when the state actually differs.
     */
    public void setApplyUpMicTipShow(boolean isShow) {
        if (mApplyUpMicTip != null) {
            if (isShow) {
                if (mApplyUpMicTip.getVisibility() != View.VISIBLE) {
                    mApplyUpMicTip.setVisibility(View.VISIBLE);
                }
            } else {
                if (mApplyUpMicTip.getVisibility() == View.VISIBLE) {
                    mApplyUpMicTip.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Unlike the tip, the entry is set to GONE. Hiding the entry also hides the tip so it does not
     * point at a missing button.
     */
    public void setMicApplyEntryVisible(boolean visible) {
        View applyView = findViewById(R.id.btn_mic_apply);
        if (applyView != null) {
            applyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (!visible) {
            setApplyUpMicTipShow(false);
        }
    }

    /**
     * Acts only when the host is a LiveAnchorActivityV2. For example, if the mic is open (false),
     * the flag becomes true, the host is told to mute and the icon switches to the closed one.
     */
    private void toggleMicMute() {
        if (mContext instanceof LiveAnchorActivityV2) {
            LiveAnchorActivityV2 activity = (LiveAnchorActivityV2) mContext;
            mIsMicClosed = !mIsMicClosed;
            activity.toggleExclusiveRoomMicMute(mIsMicClosed);
            setVoiceMicClose(mIsMicClosed);
        }
    }

    /**
     * 设置房主麦克风是否关闭
     */
    public void setVoiceMicClose(boolean isClose) {
        // The flag is stored even when the mic button or its icons are missing, so a later toggle
        // still starts from the right state.
        mIsMicClosed = isClose;
        if (mBtnMic != null && mDrawableMicOpen != null && mDrawableMicClose != null) {
            mBtnMic.setImageDrawable(isClose ? mDrawableMicClose : mDrawableMicOpen);
        }
    }

    /**
     * Only changes visibility. The muted flag and icon stay as they are.
     */
    public void setMicButtonVisible(boolean visible) {
        if (mBtnMic != null) {
            mBtnMic.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setBtnFunctionDark() {

    }
    /**
     * Does nothing unless both the gift and function buttons exist. Alpha and clickability change
     * together with visibility.
     */
    public void setGiftButtonVisible(boolean visible) {
        if (mBtnGift == null || mBtnFunction == null) {
            return;
        }
        if (visible) {
            // 显示礼物按钮
            mBtnGift.setVisibility(View.VISIBLE);
            mBtnGift.setAlpha(1f);
            mBtnGift.setClickable(true);
            
            // 设置功能按钮在礼物按钮左侧
            ViewGroup.LayoutParams funcParams = mBtnFunction.getLayoutParams();
            if (funcParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) funcParams;
                // Clears every rule that could pin the function button to the parent's end or to
                // another anchor, so the new LEFT_OF rule is the only one that places it.
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.removeRule(RelativeLayout.LEFT_OF);
                // This anchor relies on the gift view having an id, which it does because it was
                // found by btn_gift.
                layoutParams.addRule(RelativeLayout.LEFT_OF, mBtnGift.getId());
                mBtnFunction.setLayoutParams(layoutParams);
            }
        } else {
            // 隐藏礼物按钮，功能按钮移到最右侧
            mBtnGift.setVisibility(View.GONE);
            mBtnGift.setAlpha(0f);
            mBtnGift.setClickable(false);
            
            // 设置功能按钮在最右侧
            ViewGroup.LayoutParams funcParams = mBtnFunction.getLayoutParams();
            if (funcParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) funcParams;
                layoutParams.removeRule(RelativeLayout.LEFT_OF);
                // RelativeLayout treats an anchor of 0 as no anchor, so this clears LEFT_OF before
                // the button is pinned to the parent's end and right edges.
                layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mBtnFunction.setLayoutParams(layoutParams);
            }
        }
        Log.d("LiveVoiceAnchorViewHolderV2", "setGiftButtonVisible: " + visible);
    }

    @Override
    public void setBottomUIListener(UIListener bottomUIListener) {
        this.bottomUIListener = bottomUIListener;
    }
}
