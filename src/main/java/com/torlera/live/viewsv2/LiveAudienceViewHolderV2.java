/*
 * Audience-side bottom bar that adds share, function and game buttons to the base wiring. onClick
 * runs the base handler first, then sends share, red packet and gift to the hosting activity after
 * a login check. After layout it reports its position to the bottom listener and loads the
 * activity's unread private-chat count into the badge. The activity shows or hides the goods and
 * game buttons through setShopOpen and setBtnGameVisible, and teenager mode stops either from
 * being shown. An open shop also starts a looping pulse on the goods icon.
 */
package com.torlera.live.viewsv2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.beanv2.GameItemBean;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.activityv2.LiveAudienceActivityV2;

import java.util.List;

public class LiveAudienceViewHolderV2 extends AbsLiveViewHolderV2 {

    private View mGoodsIcon;
    private View mBtnGame;
    private View mBtnGoods;
    private ScaleAnimation mAnimation;
    private String mLiveUid;
    private String mStream;

    public LiveAudienceViewHolderV2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_audience;
    }

    @Override
    public void init() {
        super.init();
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_function).setOnClickListener(this);


        findViewById(R.id.btn_red_pack);
        findViewById(R.id.btn_gift);
        findViewById(R.id.btn_first_charge);

        mBtnGame = findViewById(R.id.btn_game);
        mBtnGame.setOnClickListener(this);
        mBtnGoods = findViewById(R.id.btn_goods);
        mGoodsIcon = findViewById(R.id.goods_icon);



        // The unread count is read here rather than in init, after the view has had a chance to
        // lay out. Any exception, such as a host that is not a LiveActivityV2, leaves the badge as
        // it was.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                if (bottomUIListener != null) {
                    int[] locations = new int[2];
                    mContentView.getLocationOnScreen(locations);
                    bottomUIListener.onRender(new Rect(locations[0], locations[1], -1, -1));
                }

                try {
                    LiveActivityV2 activity = (LiveActivityV2) mContext;
                    setUnReadCount(activity.getImUnReadCount());
                } catch (Exception e) {
                }
            }
        });
    }

    public void setLiveInfo(String liveUid, String stream) {
        // Only records the values; no view is updated here.
        mLiveUid = liveUid;
        mStream = stream;
    }


    @Override
    public void onClick(View v) {

        if (!canClick()) {
            return;
        }
        // The base handler runs first for chat and message; its ids differ from those below, so no
        // click is handled twice.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_share) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            openShareWindow();

        } else if (id == R.id.btn_red_pack) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            ((LiveActivityV2) mContext).openRedPackSendWindow();
        } else if (id == R.id.btn_gift) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            ((LiveActivityV2) mContext).openGiftWindow();
        } else if (id == R.id.btn_goods) {

        } else if (id == R.id.btn_first_charge) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }

        } else if (id == R.id.btn_function) {
            ((LiveAudienceActivityV2) mContext).showFunctionDialog();

        }  else if (id == R.id.btn_game) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }

        }
    }


    /**
     * 关闭直播间
     */
    private void close() {
        ((LiveAudienceActivityV2) mContext).onBackPressed();
    }

    private void openShareWindow() {
        ((LiveActivityV2) mContext).openShareWindow();
    }

    public void clearAnim() {
        if (mGoodsIcon != null) {
            mGoodsIcon.clearAnimation();
        }
    }

    /**
     * 主播开通了商品橱窗
     */
    public void setShopOpen(boolean shopOpen) {
        // Teenager mode returns before either branch, so the goods button is neither shown nor
        // hidden.
        if (CommonAppConfig.getInstance().isTeenagerType()) {
            return;
        }

        if (shopOpen) {
            if (mBtnGoods != null && mBtnGoods.getVisibility() != View.VISIBLE) {
                mBtnGoods.setVisibility(View.VISIBLE);
            }
            if (mGoodsIcon != null) {
                if (mAnimation == null) {
                    // Created once and reused. It scales the icon from 100% to 80% about its
                    // centre over 500 ms and reverses forever, so one full pulse takes 1000 ms.
                    mAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    mAnimation.setDuration(500);
                    mAnimation.setRepeatCount(Animation.INFINITE);
                    mAnimation.setRepeatMode(Animation.REVERSE);
                }
                mGoodsIcon.startAnimation(mAnimation);
            }
        } else {
            // The pulse stops before the button is hidden; clearAnim stops it without hiding
            // anything.
            if (mGoodsIcon != null) {
                mGoodsIcon.clearAnimation();
            }
            if (mBtnGoods != null && mBtnGoods.getVisibility() != View.GONE) {
                mBtnGoods.setVisibility(View.GONE);
            }
        }
    }


    public void setBtnGameVisible(boolean exists, List<GameItemBean> gameList) {
        if (mBtnGame != null) {
            if (exists) {
                // 未成年人模式下不显示游戏按钮
                if (CommonAppConfig.getInstance().isTeenagerType()) {
                    return;
                }

                if (mBtnGame.getVisibility() != View.VISIBLE) {
                    mBtnGame.setVisibility(View.VISIBLE);
                }
            } else {
                if (mBtnGame.getVisibility() != View.GONE) {
                    mBtnGame.setVisibility(View.GONE);
                }
            }
        }
    }


}
