/*
 * Shows a bottom-sheet dialog where the user picks a gift or item from tabbed pages and sends it
 * to the user ids passed in the arguments. onActivityCreated sizes the pager, adds one empty
 * FrameLayout per page, builds the tab strip, and loadPageData creates each page's view holder on
 * first selection. Page holders report back through the ActionListener callbacks: count and gift
 * changes update shared fields, and a send click reaches sendGift. sendGift copies the selection
 * into the final* fields and routes it to the gift, lucky-gift or prop request. Successful gift
 * sends refresh coin displays and start a five-second repeat-send countdown run by mHandler, while
 * a 500 ms timer closes the loading dialog if no response has done so.
 */
package com.torlera.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.HtmlConfig;
import com.torlera.common.R;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.activity.WebViewActivity2;
import com.torlera.common.adapter.ViewPagerAdapter;
import com.torlera.common.bean.BackPackGiftBean;
import com.torlera.common.bean.LiveGiftBean;
import com.torlera.common.bean.LiveSendPropReq;
import com.torlera.common.bean.UserBean;
import com.torlera.common.custom.GiftPagerTitleView;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.dialog.LivePurchaseDiamondDialog;
import com.torlera.common.http.CommonHttpUtil;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.ScreenDimenUtil;
import com.torlera.common.utils.SpUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.utils.WordUtil;
import com.torlera.common.views.AbsLiveGiftViewHolder;
import com.torlera.common.views2.LiveGiftDaoViewHolder;
import com.torlera.common.views2.LiveGiftGiftViewHolderV2;
import com.torlera.common.views2.LiveGiftLuckViewHolderV2;
import com.torlera.common.views2.LiveGiftPackageViewHolderV2;
import com.torlera.common.views2.LivePropertyViewHolderV2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LiveGiftDialogFragmentV2 extends AbsDialogFragment implements View.OnClickListener, AbsLiveGiftViewHolder.ActionListener {
    /**
     * Starts at 5 and is lowered to 4 in onActivityCreated unless the "gameShow" argument is 1; it
     * must be final before mViewHolders and mViewList are sized, since both are indexed by pager
     * position.
     */
    private int PAGE_COUNT = 5;//页数
    private ViewPager mViewPager;
    /**
     * One slot per page, filled lazily by loadPageData; a null slot means that page has not been
     * selected yet, and sendGift and the send-button helpers then do nothing for it.
     */
    private AbsLiveGiftViewHolder[] mViewHolders;
    private List<FrameLayout> mViewList;
    private LiveGiftGiftViewHolderV2 mLiveGiftGiftViewHolder;
    private LivePropertyViewHolderV2 mLivePropertyViewHolder;
    private LiveGiftDaoViewHolder mLiveGiftDaoViewHolder;
    private LiveGiftLuckViewHolderV2 mLiveGiftLuckViewHolder;
    private LiveGiftPackageViewHolderV2 mLiveGiftPackageViewHolder;
    /**
     * Quantity to send as a string, kept current by onCountChanged from the page holders; "1"
     * until a holder reports a change.
     */
    private String mCount = "1";
    private TextView mLianText;
    private Handler mHandler;
    /**
     * Seconds left on the repeat-send button; showLianBtn sets it to 5 and each WHAT_LIAN message
     * lowers it by one.
     */
    private int mLianCountDownCount;
    private static final int WHAT_LIAN = 100;
    /**
     * True while the repeat-send button is shown, so showLianBtn can restart the countdown without
     * toggling views again.
     */
    private boolean mShowLianBtn;
    private View mBtnSendLian;
    private View mBtnGiftTip;//布袋和麦霸装的帮助按钮
    private TextView mTvGiftTip;
    private String mStringTipGift;
    private String mStringTipDao;//布袋装的帮助文本
    private String mStringTipGarland;//花环
    private String mStringTipCar;//豪车
    private String mToUids;
    private LiveGiftBean mLiveGiftBean;
    private LinearLayout mLuckGiftTipContainer;
    private TextView mLuckGiftName;
    private TextView mBtnLuckGiftView;
    /**
     * Copied from the "gameShow" argument; together with PAGE_COUNT it picks the tab titles.
     */
    private int mGameShow;

    // 存储getGiftList接口返回的msg
    private String mGiftListMsg;

    /**
     * Copied from the current selection at the start of sendGift, so a request started after a
     * confirmation dialog uses the values from when send was pressed, even if the user changes the
     * count or gift meanwhile.
     */
    String finalCount;
    LiveGiftBean finalLiveGiftBean;
    String finalToUids;
    int finalUserCount;
    AbsLiveGiftViewHolder finalVh;

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_gift;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    //切换tab，切换礼物时更新锦鲤礼物提示
    public void updateLuckGiftTip(LiveGiftBean liveGiftBean) {
        // With either value null nothing changes. Gift type 7 shows the tip row with the gift name
        // in parentheses, so a gift named X reads "(X)"; any other type hides the row.
        if (mLuckGiftTipContainer != null && liveGiftBean != null) {
            if (liveGiftBean.getType() == 7) {
                mLuckGiftTipContainer.setVisibility(View.VISIBLE);
                if (mLuckGiftName != null) {
                    mLuckGiftName.setText("(" + liveGiftBean.getName() + ")");
                }
            } else {
                mLuckGiftTipContainer.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments, or any "gameShow" other than 1, the pager gets 4 pages instead of 5.
        if (getArguments() == null || getArguments().getInt("gameShow") != 1) {
            PAGE_COUNT = 4;
        }
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // Height is half the screen width plus 45 dp; on a screen 1080 px wide that is 540 px plus
        // the pixels for 45 dp.
        mViewPager.getLayoutParams().height = ScreenDimenUtil.getInstance().getScreenWidth() / 2 + DpUtil.dp2px(45);
        mViewPager.requestLayout();
        if (PAGE_COUNT > 1) {
            // Keeps every other page alive as well, so with 4 pages the limit is 3 and holders
            // already built are not torn down when the user swipes away.
            mViewPager.setOffscreenPageLimit(PAGE_COUNT - 1);
        }
        mViewHolders = new AbsLiveGiftViewHolder[PAGE_COUNT];
        mViewList = new ArrayList<>();
        for (int i = 0; i < PAGE_COUNT; i++) {
            // Each page starts as an empty container; the matching view holder adds its content
            // here when loadPageData first runs for that position.
            FrameLayout FrameLayout = new FrameLayout(mContext);
            FrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(FrameLayout);
        }
        mViewPager.setAdapter(new ViewPagerAdapter(mViewList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Loading first and then hiding the repeat-send button means hideLianBtn restores
                // the send group on the holder of the page just selected.
                loadPageData(position);
                hideLianBtn();
                //布袋装和麦霸装底部的帮助文本
                if (mBtnGiftTip != null && mTvGiftTip != null) {
                    // Sets the help text under the pager for the new page. With 4 pages and the
                    // beauty option off, pages 0 to 3 map to the gift, Dao, garland and car tips;
                    // onClick later matches this text to choose the help message.
                    if (CommonAppConfig.getInstance().isMhBeautyEnable()) {
                        if (PAGE_COUNT == 3) {
                            if (position == 2) {
                                if (mBtnGiftTip.getVisibility() == View.VISIBLE) {
                                    mBtnGiftTip.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (mBtnGiftTip.getVisibility() != View.VISIBLE) {
                                    mBtnGiftTip.setVisibility(View.VISIBLE);
                                }
                                if (position == 0) {
                                    mTvGiftTip.setText(mStringTipGift);
                                } else if (position == 1) {
                                    mTvGiftTip.setText(mStringTipDao);
                                }
                            }
                        }
                    } else {
                        if (PAGE_COUNT == 2) {
                            if (position == 0) {
                                if (mBtnGiftTip.getVisibility() != View.VISIBLE) {
                                    mBtnGiftTip.setVisibility(View.VISIBLE);
                                }
                            } else if (position == 1) {
                                if (mBtnGiftTip.getVisibility() == View.VISIBLE) {
                                    mBtnGiftTip.setVisibility(View.INVISIBLE);
                                }
                            }

                        }
                        if (PAGE_COUNT == 4) {
                            if (position == 0) {
                                mTvGiftTip.setText(mStringTipGift);
                            } else if (position == 1) {
                                mTvGiftTip.setText(mStringTipDao);
                            } else if (position == 2) {
                                mTvGiftTip.setText(mStringTipGarland);
                            } else if (position == 3) {
                                mTvGiftTip.setText(mStringTipCar);
                            }

                        }
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        boolean showPackage = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            mToUids = bundle.getString("GIFT_TO_UIDS");
            showPackage = bundle.getBoolean("openPack", false);
            mGameShow = bundle.getInt("gameShow");
        }
        //礼物Tab
        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.indicator);
        // For the page counts set above the tab count matches the pages: 5 titles with gameShow 1,
        // and 4 titles otherwise, ending with the luck tab only in the first case.
        String[] titles = mGameShow == 1 ?
                (PAGE_COUNT == 3 ? new String[]{WordUtil.getString(R.string.live_send_classics), WordUtil.getString(R.string.live_send_gift_5), WordUtil.getString(R.string.live_send_gift_4), WordUtil.getString(R.string.item_garland), WordUtil.getString(R.string.item_ride), WordUtil.getString(R.string.item_luck)}
                        : new String[]{WordUtil.getString(R.string.live_send_classics), WordUtil.getString(R.string.live_send_gift_4), WordUtil.getString(R.string.item_garland), WordUtil.getString(R.string.item_ride), WordUtil.getString(R.string.item_luck)})
                : (PAGE_COUNT == 3 ? new String[]{WordUtil.getString(R.string.live_send_classics), WordUtil.getString(R.string.live_send_gift_5), WordUtil.getString(R.string.live_send_gift_4), WordUtil.getString(R.string.item_garland), WordUtil.getString(R.string.item_ride), WordUtil.getString(R.string.item_luck)}
                        : new String[]{WordUtil.getString(R.string.live_send_classics), WordUtil.getString(R.string.live_send_gift_4), WordUtil.getString(R.string.item_garland), WordUtil.getString(R.string.item_ride)});
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                GiftPagerTitleView titleView = new GiftPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(mContext,R.color.textColor2));
                titleView.setSelectedColor(ContextCompat.getColor(mContext,R.color.global));
                titleView.setText(titles[index]);
                titleView.setTextSize(13);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            // Tapping a tab moves the pager, and the pager then fires
                            // onPageSelected, which loads that page.
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(DpUtil.dp2px(5));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(ContextCompat.getColor(mContext,R.color.global));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Links the tab strip to the pager so the selected tab and indicator follow swipes.
        ViewPagerHelper.bind(indicator, mViewPager);

        mBtnSendLian = mRootView.findViewById(R.id.btn_send_lian);
        mBtnSendLian.setOnClickListener(this);
        mLianText = (TextView) mRootView.findViewById(R.id.lian_text);
        mBtnGiftTip = mRootView.findViewById(R.id.btn_luck_gift_tip);
        mBtnGiftTip.setOnClickListener(this);
        mTvGiftTip = (TextView) mRootView.findViewById(R.id.gift_tip);
        //锦鲤礼物提示文案
        mStringTipGift = WordUtil.getString(R.string.live_gift_luck_tip_2);
        mStringTipDao = WordUtil.getString(R.string.live_gift_luck_tip_3);
        mStringTipGarland = WordUtil.getString(R.string.live_gift_luck_tip_4);
        mLuckGiftTipContainer = (LinearLayout) mRootView.findViewById(R.id.luck_gift_tip_container);
        mLuckGiftName = (TextView) mRootView.findViewById(R.id.luck_gift_name);
        mBtnLuckGiftView = (TextView) mRootView.findViewById(R.id.btn_luck_gift_view);
        mBtnLuckGiftView.setOnClickListener(this);
        mStringTipCar = WordUtil.getString(R.string.live_gift_luck_tip_5);
        // Runs the repeat-send countdown: starting at 5 it shows "4s", "3s", "2s", "1s" a second
        // apart and on reaching 0 hides the button, so it stays about five seconds after the last
        // successful send.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mLianCountDownCount--;
                if (mLianCountDownCount == 0) {
                    hideLianBtn();
                } else {
                    if (mLianText != null) {
                        mLianText.setText(mLianCountDownCount + "s");
                        // mHandler is set to null in onDestroy, so this check stops the countdown
                        // rescheduling itself once the fragment is gone.
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(WHAT_LIAN, 1000);
                        }
                    }
                }
            }
        };
        // setCurrentItem(1) fires onPageSelected, which loads that page. The first page gets no
        // onPageSelected at start, so it is loaded directly.
        if (showPackage) {
            // The "openPack" argument opens page 1, which is the backpack holder when there are 4
            // or 5 pages.
            mViewPager.setCurrentItem(1);
        } else {
            loadPageData(0);
        }
    }

    /**
     * 加载页面数据
     */
    private void loadPageData(int position) {
        AbsLiveGiftViewHolder vh;
        // Runs before onActivityCreated has built the arrays only if a callback arrives early; it
        // then does nothing.
        if (mViewHolders == null) {
            return;
        }
        vh = mViewHolders[position];
        if (vh == null) {
            if (mViewList == null || position >= mViewList.size()) {
                return;
            }
            FrameLayout FrameLayout = mViewList.get(position);
            if (FrameLayout == null) {
                return;
            }
            // Maps page index to holder: 0 the gift list, 1 the Dao or backpack list depending on
            // PAGE_COUNT, 2 garlands, 3 rides, 4 the luck gifts. Any other index leaves vh null
            // and returns without filling the slot.
            if (position == 0) {
                mLiveGiftGiftViewHolder = new LiveGiftGiftViewHolderV2(mContext, FrameLayout);
                mLiveGiftGiftViewHolder.setActionListener(this);
                vh = mLiveGiftGiftViewHolder;
            } else if (position == 1) {
                if (PAGE_COUNT == 3) {
                    mLiveGiftDaoViewHolder = new LiveGiftDaoViewHolder(mContext, FrameLayout);
                    mLiveGiftDaoViewHolder.setActionListener(this);
                    vh = mLiveGiftDaoViewHolder;//布袋装
                } else {
                    mLiveGiftPackageViewHolder = new LiveGiftPackageViewHolderV2(mContext, FrameLayout);
                    mLiveGiftPackageViewHolder.setActionListener(this);
                    vh = mLiveGiftPackageViewHolder;//背包礼物
                }
            } else if (position == 2) {
                mLivePropertyViewHolder = new LivePropertyViewHolderV2(mContext, FrameLayout, R.string.item_garland);
                mLivePropertyViewHolder.setActionListener(this);
                vh = mLivePropertyViewHolder;
            } else if (position == 3) {
                // Pages 2 and 3 share one field, so mLivePropertyViewHolder points at whichever
                // property page was created last, and sendProp updates the coin text only on that
                // holder.
                mLivePropertyViewHolder = new LivePropertyViewHolderV2(mContext, FrameLayout, R.string.item_ride);//坐骑
                mLivePropertyViewHolder.setActionListener(this);
                vh = mLivePropertyViewHolder;
            } else if (position == 4) {
                mLiveGiftLuckViewHolder = new LiveGiftLuckViewHolderV2(mContext, FrameLayout);//锦鲤礼物
                mLiveGiftLuckViewHolder.setActionListener(this);
                vh = mLiveGiftLuckViewHolder;
            }
            if (vh == null) {
                return;
            }
            // The holder is stored and attached to its container only on its first creation; later
            // selections skip straight to loadData.
            mViewHolders[position] = vh;
            vh.addToParent();
        }
        if (vh != null) {
            // Reloads data on every selection of the page, not only the first.
            vh.loadData();
        }
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Removes pending countdown messages so handleMessage cannot touch views after the
            // fragment is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (i == R.id.btn_send_lian) {
            sendGift();
        } else if (i == R.id.btn_luck_gift_view) {     //锦鲤礼物tab中礼物后面的“?”
            // Closes the gift dialog before opening the web page; with a gift selected the page
            // URL carries its id, otherwise HtmlConfig.LUCK_GIFT_TIP is used.
            dismiss();
            String giftUrl = HtmlConfig.LUCK_GIFT_TIP;
            if (null != mLiveGiftBean) {
                giftUrl = "http://app.example/romance/pages/index/details?giftId=" + mLiveGiftBean.getId();
                WebViewActivity2.Companion.forward(mContext, giftUrl);
            } else {
                WebViewActivity2.Companion.forward(mContext, giftUrl);
            }

        } else if (i == R.id.btn_luck_gift_tip) {//点击布袋装和麦霸装的帮助按钮
            dismiss();
            if (mTvGiftTip != null) {
                // Chooses the help message by comparing the shown tip text to the stored strings;
                // garland and car share the "PROP_PROFIT_MSG" entry, and text matching none of
                // them shows nothing.
                String str = mTvGiftTip.getText().toString();
                if (!TextUtils.isEmpty(str)) {

                    if (str.equals(mStringTipGift)) {
                        DialogUitl.showSimpleDialog(mContext, SpUtil.getInstance().getStringValue("GIFT_PROFIT_MSG"), (dialog, which) -> {

                        });
                    } else if (str.equals(mStringTipDao)) {
                        DialogUitl.showSimpleDialog(mContext, SpUtil.getInstance().getStringValue("GIFT_PROFIT_MSG_V2"), (dialog, which) -> {

                        });
                    } else if (str.equals(mStringTipGarland)) {
                        try {
                            DialogUitl.showSimpleDialog(mContext, SpUtil.getInstance().getStringValue("PROP_PROFIT_MSG"), (dialog, which) -> {

                            });
                        } catch (Exception e) {
                        }
                    } else if (str.equals(mStringTipCar)) {
                        try {
                            DialogUitl.showSimpleDialog(mContext, SpUtil.getInstance().getStringValue("PROP_PROFIT_MSG"), (dialog, which) -> {

                            });
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }

        }
    }

    private void forwardMyCoin() {
        // The dialog is dismissed first, so the purchase dialog is shown through the activity's
        // fragment manager rather than this fragment's.
        dismiss();
        new LivePurchaseDiamondDialog().show(requireActivity().getSupportFragmentManager(), "LivePurchaseDiamondDialog");
    }


    /**
     * Shared 500 ms timer that closes the loading dialog; request callbacks remove it when they
     * close the dialog themselves.
     */
    Handler loadingTimerHandler = new Handler();
    Runnable loadingTimerRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                ((AbsActivity) mContext).hideLoadingDialog();
                Log.d("LiveGiftDialogFragmentV2", "Loading框500ms定时器触发，自动关闭");
            } catch (Exception e) {
                Log.e("LiveGiftDialogFragmentV2", "定时器关闭loading框异常: " + e.getMessage());
            }
        }
    };
    /**
     * Sends a garland or ride item. The timer handler and runnable are passed in so the callback
     * cancels whichever timer was started for this request, the shared one or the one made after a
     * confirmation dialog.
     */
    public void sendProp(Integer type, String variety, String access_user, String number, Handler
            loadingTimerHandler, Runnable loadingTimerRunnable) {
        try {

            CommonHttpUtil.sendProp(new LiveSendPropReq(type, variety, access_user, number, null),
                    (code, msg, data) -> {
                        // 接口响应完成，清除定时器并关闭loading框
                        if (loadingTimerHandler != null && loadingTimerRunnable != null) {
                            loadingTimerHandler.removeCallbacks(loadingTimerRunnable);
                        }
                        ((AbsActivity) mContext).hideLoadingDialog();
                        Log.d("LiveGiftDialogFragmentV2", "道具接口响应完成，取消定时器并关闭loading框");

                        // A non-zero code only shows the server message; the loading dialog is
                        // already closed above.
                        if (code != 0) {
                            ToastUtil.show(msg);
                            return;
                        }
                        try {
                            if (mLivePropertyViewHolder != null) {
                                // Only mLivePropertyViewHolder gets the new balance; the gift
                                // holders keep their shown coin value after a prop send.
                                mLivePropertyViewHolder.setCoinString(data.getCoin());
                            }

                        } catch (Exception e) {
                            if (loadingTimerHandler != null && loadingTimerRunnable != null) {
                                loadingTimerHandler.removeCallbacks(loadingTimerRunnable);
                            }
                            ((AbsActivity) mContext).hideLoadingDialog();
                            Log.d(getClass().getSimpleName(), e.getMessage());
                        }

                    });
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }

    public void sendGift() {
        // Teenager mode blocks every send before any state changes or loading dialog appears.
        if (CommonAppConfig.getInstance().isTeenagerType()) {
            ToastUtil.show(getString(R.string.teenagers_never_threat));
            return;
        }
        // The holder of the page now shown decides what is sent; an unopened page has a null slot
        // and nothing happens.
        AbsLiveGiftViewHolder vh = mViewHolders[mViewPager.getCurrentItem()];
        if (vh == null) {
            return;
        }
        mLiveGiftBean = vh.getCurLiveGiftBean();
        //发送总数相当于发了几个礼物
        finalUserCount = 1;

        finalToUids = mToUids;
        finalCount = mCount;
        finalLiveGiftBean = mLiveGiftBean;

        // 显示加载框并启动500ms定时器
        ((AbsActivity) mContext).showLoadingDialog();
        loadingTimerHandler.postDelayed(loadingTimerRunnable, 500);

        // Holder gift types 3 and 4 are props and go to sendProp; all other types go through the
        // gift requests.
        if (vh.getGiftType() != 3 && vh.getGiftType() != 4) {
            // Type-0 holders with a mark-4 gift must be confirmed first: the loading dialog is
            // closed while the stored message is shown, and the gift is sent only after the user
            // responds to it.
            if (vh.getGiftType() == 0 &&
                    vh.getCurLiveGiftBean().getMark() == 4) {
                // 使用存储的getGiftList接口返回的msg
                if (!TextUtils.isEmpty(mGiftListMsg)) {
                    // 隐藏loading框和清除定时器
                    ((AbsActivity) mContext).hideLoadingDialog();
                    loadingTimerHandler.removeCallbacks(loadingTimerRunnable);

                    DialogUitl.showSimpleDialog(mContext, mGiftListMsg, (dialog, s) -> {
                        dialog.dismiss();
                        // 重新显示loading框并启动新的定时器
                        ((AbsActivity) mContext).showLoadingDialog();
                        // This new timer is not passed to the request; sendGiftCommen's onFinish
                        // removes the shared runnable instead.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ((AbsActivity) mContext).hideLoadingDialog();
                                    Log.d("LiveGiftDialogFragmentV2", "Loading框500ms定时器触发，自动关闭");
                                } catch (Exception e) {
                                    Log.e("LiveGiftDialogFragmentV2", "定时器关闭loading框异常: " + e.getMessage());
                                }
                            }
                        }, 500);
                        sendGiftCommen();
                    });
                }
            } else if (mLiveGiftBean.getType() == 8) {
                // Gifts of type 8 use the lucky-gift request; its callback has no onFinish, so the
                // loading dialog here is closed by the 500 ms timer.
                CommonHttpUtil.sendLuckyGift(finalToUids, finalLiveGiftBean.getId(), finalCount,
                        new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                if (code == 0) {
                                    // A success with an empty info array changes nothing, not even
                                    // the coin display.
                                    if (info.length > 0) {
                                        JSONObject obj = JSONUtil.parseObject(info[0]);
                                        String coin = JSONUtil.getStringOrNull(obj, "coin");
                                        String cpLevel = JSONUtil.getStringOrNull(obj, "cp_level");
                                        String garlandUrl = JSONUtil.getStringOrNull(obj, "cp_garland_url");
                                        // Updates the cached user's level and coins, then pushes
                                        // the coin string to every gift holder that has been
                                        // created.
                                        UserBean u = CommonAppConfig.getInstance().getUserBean();
                                        if (u != null) {
                                            u.setLevel(JSONUtil.getIntOrNull(obj, "level"));
                                            u.setCoin(coin);
                                        }
                                        if (mLiveGiftGiftViewHolder != null) {//金币
                                            mLiveGiftGiftViewHolder.setCoinString(coin);
                                        }
                                        if (mLiveGiftDaoViewHolder != null) {//金币
                                            mLiveGiftDaoViewHolder.setCoinString(coin);
                                        }
                                        if (mLiveGiftLuckViewHolder != null) {
                                            mLiveGiftLuckViewHolder.setCoinString(coin);
                                        }
                                        if (mContext != null && null != mLiveGiftBean) {
                                            // Only types 0 and 8 start the repeat-send countdown;
                                            // a backpack gift also makes the backpack page reload
                                            // its remaining counts.
                                            if (mLiveGiftBean.getType() == 0 || mLiveGiftBean.getType() == 8) {
                                                showLianBtn();
                                            }
                                            if (mLiveGiftBean instanceof BackPackGiftBean) {
                                                if (mLiveGiftPackageViewHolder != null) {
                                                    mLiveGiftPackageViewHolder.refreshData();
                                                }
                                            }
                                        }
                                    }

                                } else {
                                    // A failed send hides the repeat-send button so the normal
                                    // send controls return.
                                    hideLianBtn();
                                    ToastUtil.show(msg);
                                }
                            }
                        });
            } else {
                sendGiftCommen();
            }
        } else {
            // 打印调试信息
            Log.d("LiveGiftDialogFragmentV2", "检查msg字段: " + mGiftListMsg + ", 是否为空: " + TextUtils.isEmpty(mGiftListMsg));



            // 有msg时先弹窗显示msg字段
            if (!TextUtils.isEmpty(mGiftListMsg)) {
                // 隐藏loading框和清除定时器
                ((AbsActivity) mContext).hideLoadingDialog();
                loadingTimerHandler.removeCallbacks(loadingTimerRunnable);

                DialogUitl.showSimpleDialog(mContext, mGiftListMsg, (dialog, s) -> {
                    dialog.dismiss();
                    // 重新显示loading框并启动新的定时器
                    ((AbsActivity) mContext).showLoadingDialog();
                    // A fresh handler and runnable are made here so this request's callback
                    // cancels the timer started after the dialog, not the shared one already
                    // removed.
                    Handler newLoadingTimerHandler = new Handler();
                    Runnable newLoadingTimerRunnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ((AbsActivity) mContext).hideLoadingDialog();
                                Log.d("LiveGiftDialogFragmentV2", "Loading框500ms定时器触发，自动关闭");
                            } catch (Exception e) {
                                Log.e("LiveGiftDialogFragmentV2", "定时器关闭loading框异常: " + e.getMessage());
                            }
                        }
                    };
                    newLoadingTimerHandler.postDelayed(newLoadingTimerRunnable, 500);
                    // Holder gift type 3 is sent as prop type 1 and type 4 as prop type 2.
                    sendProp(vh.getGiftType() == 3 ? 1 : 2,
                            String.valueOf(finalLiveGiftBean.getId()),
                            finalToUids,
                            finalCount,
                            newLoadingTimerHandler,
                            newLoadingTimerRunnable
                    );
                });
            } else {
                // 没有msg时直接发送道具
                sendProp(vh.getGiftType() == 3 ? 1 : 2,
                        String.valueOf(vh.getCurLiveGiftBean().getId()),
                        finalToUids,
                        finalCount,
                        loadingTimerHandler,
                        loadingTimerRunnable
                );
            }
        }
    }

    private void sendGiftCommen() {
        // The fourth argument is 1 when the gift comes from the backpack, a BackPackGiftBean, and
        // 0 for a normal gift.
        CommonHttpUtil.sendGift(finalToUids, finalLiveGiftBean.getId(),
                finalCount, finalLiveGiftBean instanceof BackPackGiftBean ? 1 : 0,
                new HttpCallback() {
                    @Override
                    public void onFinish() {
                        // onFinish closes the loading dialog and cancels the shared timer for
                        // every outcome of the request, so the timer only acts if the response
                        // takes over 500 ms.
                        super.onFinish();
                        // 接口响应完成，清除定时器并关闭loading框
                        loadingTimerHandler.removeCallbacks(loadingTimerRunnable);
                        ((AbsActivity) mContext).hideLoadingDialog();
                        Log.d("LiveGiftDialogFragmentV2", "接口响应完成，取消定时器并关闭loading框");
                    }

                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            if (info.length > 0) {
                                JSONObject obj = JSONUtil.parseObject(info[0]);
                                String coin = JSONUtil.getStringOrNull(obj, "coin");
                                UserBean u = CommonAppConfig.getInstance().getUserBean();
                                if (u != null) {
                                    u.setLevel(JSONUtil.getIntOrNull(obj, "level"));
                                    u.setCoin(coin);
                                }
                                if (mLiveGiftGiftViewHolder != null) {//金币
                                    mLiveGiftGiftViewHolder.setCoinString(coin);
                                }
                                if (mLiveGiftDaoViewHolder != null) {//金币
                                    mLiveGiftDaoViewHolder.setCoinString(coin);
                                }
                                if (mLiveGiftLuckViewHolder != null) {
                                    mLiveGiftLuckViewHolder.setCoinString(coin);
                                }
                                if (mContext != null && null != mLiveGiftBean) {
                                    // Type 3 gets no repeat-send button and no backpack refresh;
                                    // types 0 and 8 restart the five-second countdown.
                                    if (mLiveGiftBean.getType() != 3) {
                                        if (mLiveGiftBean.getType() == 0 || mLiveGiftBean.getType() == 8) {
                                            showLianBtn();
                                        }
                                        if (mLiveGiftBean instanceof BackPackGiftBean) {
                                            if (mLiveGiftPackageViewHolder != null) {
                                                mLiveGiftPackageViewHolder.refreshData();
                                            }
                                        }
                                    }
                                }
                            }


                        } else {
                            hideLianBtn();
                            ToastUtil.show(msg);
                        }
                    }



                });
    }

    /**
     * Called on page change, gift change, failed send and countdown end; it stops the countdown,
     * hides the button and shows the send group of the current page's holder again.
     */
    private void hideLianBtn() {
        mShowLianBtn = false;
        if (mHandler != null) {
            // Without removing the pending message the countdown would keep running and could hide
            // a button shown later.
            mHandler.removeMessages(WHAT_LIAN);
        }
        if (mBtnSendLian != null) {
            if (mBtnSendLian.getVisibility() == View.VISIBLE) {
                mBtnSendLian.setVisibility(View.INVISIBLE);
            }
        }
        if (mViewPager != null) {
            AbsLiveGiftViewHolder vh = mViewHolders[mViewPager.getCurrentItem()];
            if (vh != null) {
                vh.setVisibleSendGroup(true);
            }
        }
    }

    private void showLianBtn() {
        // Every successful send resets the countdown to 5 seconds, even when the button is already
        // visible, so quick repeat taps keep it on screen.
        if (mLianText != null) {
            mLianText.setText("5s");
        }
        mLianCountDownCount = 5;
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_LIAN);
            mHandler.sendEmptyMessageDelayed(WHAT_LIAN, 1000);
        }
        // When already shown only the countdown is restarted; the view swap below runs once per
        // showing.
        if (mShowLianBtn) {
            return;
        }
        mShowLianBtn = true;
        if (mViewPager != null) {
            AbsLiveGiftViewHolder vh = mViewHolders[mViewPager.getCurrentItem()];
            if (vh != null) {
                // The holder's own send controls are hidden while the repeat-send button takes
                // their place.
                vh.setVisibleSendGroup(false);
            }
        }
        if (mBtnSendLian != null) {
            if (mBtnSendLian.getVisibility() != View.VISIBLE) {
                mBtnSendLian.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCountChanged(String c) {
        // Stored as given; sendGift copies it into finalCount at send time.
        mCount = c;
    }


    @Override
    public void onGiftChanged(LiveGiftBean liveGiftBean) {
        // A different gift ends any repeat-send run, and the luck tip is redrawn for the new gift.
        hideLianBtn();
        mLiveGiftBean = liveGiftBean;
        updateLuckGiftTip(mLiveGiftBean);
    }

    @Override
    public void onSendClick() {
        // Sending from a page holder follows the same path as the repeat-send button.
        sendGift();
    }

    @Override
    public void onCoinClick() {
        forwardMyCoin();
    }

    /**
     * 设置getGiftList接口返回的msg字段
     */
    public void setGiftListMsg(String msg) {
        // Can be called at any time before a send; sendGift reads the value when the user presses
        // send.
        this.mGiftListMsg = msg;
        Log.d("LiveGiftDialogFragmentV2", "保存getGiftList接口返回的msg: " + mGiftListMsg);
    }
}
