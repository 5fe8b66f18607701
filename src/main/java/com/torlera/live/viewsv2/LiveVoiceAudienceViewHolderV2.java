/*
 * Drives the audience-side bottom button bar of a voice live room. init looks up the buttons and
 * wires click listeners. It widens the join label and its narrow ancestors so the label text fits,
 * and reports the bar's screen position to a listener. Clicks are dispatched by view id to methods
 * on the hosting activity, most of them behind a login check. setRoomType, changeMicUp, showBtn
 * and setBtnGameVisible change which buttons show, based on the room type, the mic state and the
 * game lists; mRoomType and mIsUpMic are the state these methods share.
 */
package com.torlera.live.viewsv2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.activity.WebViewActivity;
import com.torlera.common.beanv2.GameItemBean;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
import com.torlera.live.http.LiveHttpUtilX;
import com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间底部按钮 观众端
 * 对应 view_multi_audience_bottom_v2.xml 布局
 */
public class LiveVoiceAudienceViewHolderV2 extends AbsLiveViewHolderV2 {


    private View mBtnMsg;
    private View mBtnGift;
    private TextView mBtnJoin;
    private View mBtnFunction;
    private View mRoomRule;
    private TextView mBtnOrderList;
    private ImageView mBtnMic;
    /**
     * The open and close mic icons are loaded once in init; setVoiceMicClose swaps between them on
     * mBtnMic.
     */
    private Drawable mDrawableMicOpen;
    private Drawable mDrawableMicClose;
    private Drawable mMicUp;   // 上麦
    private Drawable mMicDown;   // 下麦
    /**
     * Set only by changeMicUp; setRoomType reads it to pick the label, and it is passed to the
     * function dialog.
     */
    private boolean mIsUpMic;
    private LinearLayout mBtnGame;
    /**
     * Created at most once by showBtn; later calls keep this instance even when given a different
     * list.
     */
    private LiveRoomBtnViewHolderV2 mBtnViewHolder;
    private View mGroupMic;
    private LinearLayout mBtnAuction;
    private ViewGroup mViewGroup;
    /**
     * Boxed so that null can mean "no room type yet"; updateButtonVisibility and
     * updateOrderListButtonText check for null before comparing.
     */
    private Integer mRoomType;
    /**
     * Holds only items whose type is "2"; setBtnGameVisible refills it and the game click hands it
     * to openGame.
     */
    private List<GameItemBean> mGames = new ArrayList<>();
    private ViewGroup mGameBtn;
    private LinearLayout mllJoin;

    public LiveVoiceAudienceViewHolderV2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_multi_audience_bottom_v2;
    }

    @Override
    public void init() {
        super.init();
        mMicUp = ContextCompat.getDrawable(mContext, R.mipmap.icon_live_voice_join_1);
        mMicDown = ContextCompat.getDrawable(mContext, R.mipmap.icon_live_voice_join_0);
        mDrawableMicOpen = ContextCompat.getDrawable(mContext, R.mipmap.icon_live_mic_open);
        mDrawableMicClose = ContextCompat.getDrawable(mContext, R.mipmap.icon_live_mic_close);
        mBtnFunction = findViewById(R.id.btn_function);
        mRoomRule = findViewById(R.id.btn_room_rule);
        mBtnOrderList = (TextView) findViewById(R.id.btn_order_list);
        mBtnJoin = (TextView) findViewById(R.id.btn_join);
        // btn_function gets its listener here, while the room-rule and order-list buttons get
        // theirs only in updateButtonVisibility, once a matching room type is set.
        mBtnFunction.setOnClickListener(this);
        mGroupMic = findViewById(R.id.group_mic);
        mBtnGift = findViewById(R.id.btn_gift);
        mBtnMsg = findViewById(R.id.btn_msg);
        findViewById(R.id.btn_first_charge);
        mBtnGame = (LinearLayout) findViewById(R.id.btn_game);
        mBtnGame.setOnClickListener(this);
        mBtnMic = (ImageView) findViewById(R.id.btn_mic);
        mllJoin = (LinearLayout) findViewById(R.id.ll_join);
        mllJoin.setOnClickListener(this);
        mBtnMic.setOnClickListener(this);
        mViewGroup = (ViewGroup) findViewById(R.id.bottom_ctr_group);
        mBtnAuction = (LinearLayout) findViewById(R.id.btn_auction);
        mGameBtn = (ViewGroup) findViewById(R.id.btn_container);
        // This is the same view as mBtnAuction; it shows only for room types 80 and 81.
        findViewById(R.id.btn_auction).setOnClickListener(this);
        
        // 调整文本长度的View的宽度，确保容器能容纳完整文本
        if (mBtnJoin != null) {
            // Posting defers the measurement until the view is attached and laid out, so getWidth
            // on the parents returns real sizes instead of 0.
            mBtnJoin.post(() -> {
                // 计算 TextView 及其父容器需要的宽度
                // 包括：右侧 drawable 宽度 + 文本宽度 + padding + drawablePadding
                // 1. 获取 TextView 的 paddingLeft 和 paddingRight
                int paddingLeft = mBtnJoin.getPaddingLeft();
                int paddingRight = mBtnJoin.getPaddingRight();
                
                // 通过 Paint 测量文本实际宽度
                String text = mBtnJoin.getText().toString();
                android.graphics.Paint paint = mBtnJoin.getPaint();
                // measureText returns a float and the cast truncates it, so 57.8 becomes 57; the
                // fixed 15 px added to the target gives room beyond that.
                int textWidth = (int) paint.measureText(text);
                
                // 获取右侧 drawable 的宽度（如果有）
                Drawable background = mBtnJoin.getCompoundDrawables()[2]; // right drawable
                int drawableWidth = 0;
                if (background != null) {
                    drawableWidth = background.getIntrinsicWidth();
                }
                
                // 获取 drawablePadding（文本和 drawable 之间的间距）
                int drawablePadding = mBtnJoin.getCompoundDrawablePadding();
                // 计算宽度：drawable宽度 + 文本宽度 + padding + drawablePadding + 15
                int targetWidth = textWidth + drawableWidth + paddingLeft + paddingRight + drawablePadding + 15;
                
                // 2. 设置 TextView 自身的宽度
                ViewGroup.LayoutParams tvParams = mBtnJoin.getLayoutParams();
                // Example: text 60, drawable 24, padding 10 and 10, drawablePadding 4 gives
                // 60+24+10+10+4+15 = 123 px. The label gets this fixed width only when it has
                // layout params.
                if (tvParams != null) {
                    tvParams.width = targetWidth;
                    mBtnJoin.setLayoutParams(tvParams);
                    mBtnJoin.requestLayout();
                }
                
                // 3. 向上检查父容器，确保它们的宽度都能容纳 TextView
                // 最多检查 5 层父容器
                int maxLevels = 5;
                int currentLevel = 0;
                View currentParent = (View) mBtnJoin.getParent();
                
                // Walks up to five ancestors. An ancestor is widened only if it has been laid out
                // (width > 0) and is narrower than the target. Ancestors of width 0 and those
                // already wide enough keep their params.
                while (currentParent != null && currentLevel < maxLevels) {
                    ViewGroup.LayoutParams parentParams = currentParent.getLayoutParams();
                    if (parentParams != null) {
                        int parentWidth = currentParent.getWidth();
                        
                        // 如果父容器宽度不足，调整其宽度
                        if (parentWidth > 0 && parentWidth < targetWidth) {
                            // 根据父容器类型设置宽度
                            if (parentParams instanceof android.widget.LinearLayout.LayoutParams) {
                                android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) parentParams;
                                lp.width = targetWidth;
                            } else if (parentParams instanceof android.widget.RelativeLayout.LayoutParams) {
                                android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) parentParams;
                                lp.width = targetWidth;
                            } else if (parentParams instanceof android.widget.FrameLayout.LayoutParams) {
                                android.widget.FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) parentParams;
                                lp.width = targetWidth;
                            } else {
                                // 其他类型的 LayoutParams，尝试通用设置
                                parentParams.width = targetWidth;
                            }
                            // Setting the params and requesting layout makes the new width take
                            // effect on the next layout pass.
                            currentParent.setLayoutParams(parentParams);
                            currentParent.requestLayout();
                            
                            android.util.Log.d("LiveVoiceAudienceViewHolderV2", 
                                "设置父容器宽度: level=" + currentLevel + ", parent=" + currentParent.getClass().getSimpleName() + ", width=" + targetWidth);
                        }
                    }
                    
                    // 继续向上遍历
                    if (!(currentParent.getParent() instanceof View)) {
                        break;
                    }
                    currentParent = (View) currentParent.getParent();
                    currentLevel++;
                }
                
                // 验证最终宽度
                mBtnJoin.post(() -> {
                    android.util.Log.d("LiveVoiceAudienceViewHolderV2", 
                        "最终: TextView width=" + mBtnJoin.getWidth() + 
                        ", targetWidth=" + targetWidth);
                    // 检查父容器宽度
                    if (mBtnJoin.getParent() != null) {
                        View parent = (View) mBtnJoin.getParent();
                        android.util.Log.d("LiveVoiceAudienceViewHolderV2", 
                            "父容器: " + parent.getClass().getSimpleName() + ", width=" + parent.getWidth());
                    }
                });
            });
        }
        // Deferred until layout so getLocationOnScreen returns real coordinates. The Rect carries
        // only the top-left corner and sets right and bottom to -1; a bar at x 0, y 1800 is
        // reported as Rect(0, 1800, -1, -1).
        mViewGroup.post(() -> {
            if (bottomUIListener != null) {
                int[] position = new int[2];
                mViewGroup.getLocationOnScreen(position);
                Rect rect = new Rect(position[0], position[1], -1, -1);
                bottomUIListener.onRender(rect);
            }
        });
        // The rule and order-list buttons start hidden; updateButtonVisibility shows them only for
        // matching room types.
        if (mRoomRule != null) {
            mRoomRule.setVisibility(View.GONE);
        }
        if (mBtnOrderList != null) {
            mBtnOrderList.setVisibility(View.GONE);
        }
    }

    /**
     * Only shows the mic group; hiding it is left to changeMicUp.
     */
    public void setGroupMic() {
        if (mGroupMic.getVisibility() != View.VISIBLE) {
            mGroupMic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same width formula as init, text + right drawable + paddings + drawablePadding +
     * 15, but resizes only the label and not its ancestors.
     */
    public void setApplyText(@StringRes int res) {
        if (null != mBtnJoin) {
            mBtnJoin.setText(res);
            // 设置文本后，重新调整View的宽度以容纳完整文本
            mBtnJoin.post(() -> {
                // 计算文本需要的宽度
                int tvWidth = 0;
                // 获取右侧 drawable 的宽度
                Drawable background = mBtnJoin.getCompoundDrawables()[2];
                int drawableWidth = 0;
                if (background != null) {
                    drawableWidth = background.getIntrinsicWidth();
                }
                
                // 计算基础宽度：drawable宽度 + 文本宽度 + padding + drawablePadding
                String text = mBtnJoin.getText().toString();
                android.graphics.Paint paint = mBtnJoin.getPaint();
                int textWidth = (int) paint.measureText(text);
                int paddingLeft = mBtnJoin.getPaddingLeft();
                int paddingRight = mBtnJoin.getPaddingRight();
                tvWidth = textWidth + drawableWidth + paddingLeft + paddingRight;
                
                // 获取 drawablePadding
                int drawablePadding = mBtnJoin.getCompoundDrawablePadding();
                tvWidth += drawablePadding;
                
                ViewGroup.LayoutParams lp = mBtnJoin.getLayoutParams();
                if (lp != null) {
                    int targetWidth = tvWidth + 15;
                    lp.width = targetWidth;
                    mBtnJoin.setLayoutParams(lp);
                    mBtnJoin.requestLayout();
                    
                    // 确保容器也能容纳View
                    mBtnJoin.post(() -> {
                        int actualWidth = mBtnJoin.getWidth();
                        if (actualWidth < targetWidth) {
                            // 如果实际宽度小于目标宽度，再次设置
                            ViewGroup.LayoutParams lp2 = mBtnJoin.getLayoutParams();
                            if (lp2 != null) {
                                lp2.width = targetWidth;
                                mBtnJoin.setLayoutParams(lp2);
                                mBtnJoin.requestLayout();
                            }
                        }
                        android.util.Log.d("LiveVoiceAudienceViewHolderV2", 
                            "setApplyText: targetWidth=" + targetWidth + ", width=" + mBtnJoin.getWidth());
                    });
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        // When canClick() returns false the click is dropped, including the base class handling in
        // super.onClick.
        if (!canClick()) {
            return;
        }
        super.onClick(v);
        int i = v.getId();
        // These branches cast mContext to LiveAudienceActivityV2 or LiveActivityV2, so the holder
        // must be hosted in such an activity or the cast throws.
        if (i == R.id.ll_join) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            ((LiveAudienceActivityV2) mContext).clickVoiceUpMic(null);

        } else if (i == R.id.btn_mic) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            if (mContext instanceof LiveActivityV2) {
                LiveActivityV2 liveActivity = ((LiveActivityV2) mContext);
                Integer roomType = liveActivity.getRoomType();
                // For room types 1 and 99 in an audience activity, the mic is toggled only when
                // isSelfSingleRoomUpMic() is true. The early return keeps the toggle below from
                // running a second time.
                if (roomType != null && (roomType == 1 || roomType == 99)) {
                    //一人房
                    if (mContext instanceof LiveAudienceActivityV2) {
                        if (!((LiveAudienceActivityV2) mContext).isSelfSingleRoomUpMic()) {
                            return;
                        }
                        ((LiveActivityV2) mContext).changeVoiceMicOpen(CommonAppConfig.getInstance().getUid());
                        return;
                    }
                } else {
                    // For other room types the toggle is skipped when there is no link-mic holder
                    // or when the current uid has no seat position (-1).
                    AbsLiveChatRoomLinkMicViewHolder viewHolder = liveActivity.getLiveChatRoomLinkMicViewHolder();
                    if (viewHolder == null
                            || viewHolder.getUserPosition(CommonAppConfig.getInstance().getUid()) == -1) {
                        return;
                    }
                }
            }
            ((LiveActivityV2) mContext).changeVoiceMicOpen(CommonAppConfig.getInstance().getUid());

        } else if (i == R.id.btn_face) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            ((LiveAudienceActivityV2) mContext).openVoiceRoomFace();

        } else if (i == R.id.btn_gift) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            ((LiveActivityV2) mContext).openGiftWindow();

        } else if (i == R.id.btn_function) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            showFunctionDialog();

        } else if (i == R.id.btn_first_charge) {
            ((AbsActivity) mContext).checkLogin();

        } else if (i == R.id.btn_game) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            ((LiveAudienceActivityV2) mContext).openGame(mBtnGame, mGames);

        } else if (i == R.id.btn_auction) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            ((LiveAudienceActivityV2) mContext).openAuction();

        } else if (i == R.id.btn_room_rule) {
            try {
                // The room rule is fetched for the current mRoomType and the returned string is
                // opened in WebViewActivity. An exception thrown while starting the request is
                // caught and ignored, so the click then does nothing.
                LiveHttpUtilX.getRoomRule(mRoomType, msg -> {
                    WebViewActivity.forward(mContext, msg);
                    return null;
                });
            } catch (Exception ex) {
            }

        } else if (i == R.id.btn_order_list) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            // The order-list button opens the order-song window through openOrderSongWindow.
            openOrderSongWindow();
        }
    }

    /**
     * 功能按钮
     */
    private void showFunctionDialog() {
        ((LiveAudienceActivityV2) mContext).showFunctionDialogVoice(mIsUpMic);
    }

    /**
     * 改变上下麦
     */
    public void changeMicUp(boolean up) {
        // Each change resets the mic icon to open, hides the mic group and the join container, and
        // relabels the button. Relabeling runs the width recompute in setApplyText.
        mIsUpMic = up;
        setVoiceMicClose(false);
        if (up) {
            //下麦
            if (mGroupMic != null && mGroupMic.getVisibility() != View.GONE) {
                mGroupMic.setVisibility(View.GONE);
            }
            mllJoin.setVisibility(View.GONE);
            setApplyText(R.string.down_mic);

        } else {
            if (mGroupMic != null && mGroupMic.getVisibility() != View.GONE) {
                mGroupMic.setVisibility(View.GONE);
            }
            if (mRoomType == 33) {
                //永久房
                mllJoin.setVisibility(View.GONE);
            } else {

                mllJoin.setVisibility(View.GONE);
            }
            // Not on mic gets the up_mic label, and being on mic (the branch above) gets down_mic.
            setApplyText(R.string.up_mic);
        }
    }

    /**
     * 语音关闭麦克风
     */
    public void setVoiceMicClose(boolean close) {
        if (mBtnMic != null) {
            mBtnMic.setImageDrawable(close ? mDrawableMicClose : mDrawableMicOpen);
        }
    }

    /**
     * 不同的直播间显示不同的按钮
     */
    public void showBtn(List<GameItemBean> mGames) {
        // No buttons are added in teenager mode, for a null or empty list, or when no item has
        // type "1". The parameter shadows the field mGames, which this method leaves unchanged.
        if (CommonAppConfig.getInstance().isTeenagerType()) {
            return;
        }
        if (mGames == null || mGames.isEmpty()) {
            return;
        }

        // Keeps only type "1" items; for types "1", "2", "1" two items are kept. Using "1".equals
        // skips items with a null type without throwing.
        List<GameItemBean> gameItemBeans = new ArrayList<>();

        for (GameItemBean mGame : mGames) {
            if ("1".equals(mGame.getType())) {
                gameItemBeans.add(mGame);
            }
        }

        if (gameItemBeans.isEmpty()) {
            return;
        }
        // The holder is built only once and only if the btn_container view exists; after that,
        // later calls change nothing.
        if (mBtnViewHolder == null && mGameBtn != null) {
            mBtnViewHolder = new LiveRoomBtnViewHolderV2(mContext, mGameBtn, gameItemBeans);
            mBtnViewHolder.addToParent();
            mBtnViewHolder.subscribeActivityLifeCycle();
        }
    }

    /**
     * 游戏按钮状态
     */
    public void setBtnGameVisible(int version, List<GameItemBean> data) {
        // The list is cleared first, so null data leaves it empty and hides the game button.
        mGames.clear();
        if (data != null) {
            for (GameItemBean bean : data) {
                if ("2".equals(bean.getType())) {
                    mGames.add(bean);
                }
            }
        }

        if (mBtnGame != null) {
            // Visible only when version is 1, at least one type "2" item exists and teenager mode
            // is off. For example, version 1 with types "1" and "2" keeps one item and shows the
            // button.
            if (version != 1 || mGames.isEmpty()) {
                mBtnGame.setVisibility(View.GONE);
            } else {
                if (!CommonAppConfig.getInstance().isTeenagerType()) {
                    mBtnGame.setVisibility(View.VISIBLE);
                } else {
                    mBtnGame.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 打开一起看/唱window
     */
    private void openOrderSongWindow() {
        ((LiveAudienceActivityV2) mContext).openOrderSongWindow();
    }

    /**
     * 打开订单列表window
     */
    private void openOrderListWindow() {
        ((LiveAudienceActivityV2) mContext).openOrderListWindow();
    }

    /**
     * 更新订单列表按钮文字
     */
    public void updateOrderListButtonText(String text) {
        // The text is set for any room type, but this method only ever shows the button, for types
        // 5 and 75; hiding it is left to updateButtonVisibility.
        if (mBtnOrderList != null) {
            mBtnOrderList.setText(text);
            // 房间类型为5或75时显示按钮
            if (mRoomType != null && (mRoomType == 5 || mRoomType == 75)) {
                mBtnOrderList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置房间类型
     */
    public void setRoomType(int type) {
        // Visibility is refreshed first, then the label is reset from the current mic state. If
        // this runs before changeMicUp, mIsUpMic is still false and the label becomes up_mic.
        mRoomType = type;
        updateButtonVisibility();
        if (null != mBtnJoin && !mIsUpMic) {
            setApplyText(R.string.up_mic);
            if (type == 33) {
                //永久房
                mllJoin.setVisibility(View.GONE);
            } else {
                mllJoin.setVisibility(View.GONE);
            }

        } else if (null != mBtnJoin && mIsUpMic) {
            setApplyText(R.string.down_mic);
            //下麦
            mllJoin.setVisibility(View.GONE);
        }
    }

    /**
     * 根据房间类型更新按钮可见性
     */
    private void updateButtonVisibility() {
        // With no room type set this does nothing, so the buttons keep the hidden state from init.
        if (mRoomType == null) {
            return;
        }

        // The auction button is only ever shown here and never hidden again when the room type
        // changes.
        if (mBtnAuction != null && (mRoomType == 80 || mRoomType == 81)) {
            mBtnAuction.setVisibility(View.VISIBLE);
        }

        // 当房间类型为80, 4, 5, 74, 75时，显示房间规则按钮
        if (mRoomType == 80 || mRoomType == 4 || mRoomType == 5 || mRoomType == 74 || mRoomType == 75) {
            // The click listener is attached only when a matching type arrives, so before that the
            // rule button gets no listener from this class.
            if (mRoomRule != null) {
                mRoomRule.setVisibility(View.VISIBLE);
                mRoomRule.setOnClickListener(this);
            }
            // 当房间类型为5或75时，显示订单列表按钮
            if (mRoomType == 5 || mRoomType == 75) {
                // Types 5 and 75 are a subset of the rule-button types, so in those rooms both
                // buttons show; for 4, 74 and 80 the order list is hidden.
                if (mBtnOrderList != null) {
                    mBtnOrderList.setVisibility(View.VISIBLE);
                    mBtnOrderList.setOnClickListener(this);
                }
            } else {
                // 其他类型隐藏订单列表按钮
                if (mBtnOrderList != null) {
                    mBtnOrderList.setVisibility(View.GONE);
                }
            }
        } else {
            // 其他类型房间，隐藏房间规则按钮和订单列表按钮
            if (mRoomRule != null) {
                mRoomRule.setVisibility(View.GONE);
            }
            if (mBtnOrderList != null) {
                mBtnOrderList.setVisibility(View.GONE);
            }
        }
    }


    public void setBtnFunctionDark(){

    }
    
    /**
     * 设置礼物按钮可见性
     * @param visible true显示，false隐藏
     */
    public void setGiftButtonVisible(boolean visible) {
        // Shows or hides the gift button together with whichever view directly follows it in the
        // same parent, whatever kind of view that is. With the gift at index 2 of 5 children,
        // index 3 is toggled as well.
        if (mBtnGift != null) {
            mBtnGift.setVisibility(visible ? View.VISIBLE : View.GONE);
            // 隐藏/显示 btn_gift 后面的分隔符 View
            if (!visible && mBtnGift.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) mBtnGift.getParent();
                int index = parent.indexOfChild(mBtnGift);
                // If the gift button is the last child there is no following view, and only the
                // gift button changes.
                if (index >= 0 && index + 1 < parent.getChildCount()) {
                    View nextView = parent.getChildAt(index + 1);
                    if (nextView != null) {
                        nextView.setVisibility(View.GONE);
                    }
                }
            } else if (visible && mBtnGift.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) mBtnGift.getParent();
                int index = parent.indexOfChild(mBtnGift);
                if (index >= 0 && index + 1 < parent.getChildCount()) {
                    View nextView = parent.getChildAt(index + 1);
                    if (nextView != null) {
                        nextView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
