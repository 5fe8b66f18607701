/*
 * Bottom-sheet dialog for sending gifts and props to the users named in the GIFT_TO_UIDS argument.
 * It is laid out as a ViewPager of four or five tabs whose view holders are built lazily by
 * loadPageData and report gift, count, send and coin events back through
 * AbsLiveGiftViewHolder.ActionListener. A send press goes through sendGift, which copies the
 * current gift, count and recipients into the final* fields, shows a loading dialog with a 500 ms
 * auto-close timer, and routes to sendProp, CommonHttpUtil.sendLuckyGift or sendGiftCommen
 * depending on holder type and gift type; some routes first ask for confirmation when mGiftListMsg
 * is non-empty. Successful prop sends and non-type-3 gift sends post a gift-card IM message
 * through sendTransferMessage, which notifies the listener and dismisses the dialog. After type 0
 * or 8 sends, a combo button replaces the holder's send group and counts down from 5 seconds on
 * mHandler.
 */
package com.torlera.im.fragment;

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
import com.torlera.im.bean.ImMessageBean;
import com.torlera.im.utils.ImMessageUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 私信赠送弹窗
 */
public class LiveGiftDialogFragmentV2 extends AbsDialogFragment implements View.OnClickListener, AbsLiveGiftViewHolder.ActionListener {
    /**
     * What code of the combo countdown message; hideLianBtn and showLianBtn remove it before
     * stopping or rescheduling, so at most one tick is pending.
     */
    private static final int WHAT_LIAN = 100;
    private ViewPager mViewPager;
    private View mBtnSendLian;
    private TextView mLianText;
    private View mBtnGiftTip;
    private TextView mTvGiftTip;
    /**
     * The four tip strings are loaded in onActivityCreated; onPageSelected shows one of them in
     * mTvGiftTip, and onClick compares the shown text against them to pick which profit message to
     * open.
     */
    private String mStringTipGift;
    private String mStringTipDao;
    private String mStringTipGarland;
    private String mStringTipCar;
    /**
     * Shown only while the selected gift has type 7, by updateLuckGiftTip.
     */
    private LinearLayout mLuckGiftTipContainer;
    /**
     * One holder per page, indexed by ViewPager position and filled lazily by loadPageData; a null
     * entry means the page has not been built yet, which sendGift and the combo methods check.
     */
    private AbsLiveGiftViewHolder[] mViewHolders;
    /**
     * 5, or 4 when gameShow is not 1. The page list, the holder array and the offscreen limit are
     * all sized from it.
     */
    private int PAGE_COUNT = 5;
    /**
     * Quantity as text, reported by onCountChanged; starts at "1" and is passed as-is to the send
     * APIs and into the gift card's giftNum.
     */
    private String mCount = "1";
    /**
     * Recipient id string from the GIFT_TO_UIDS argument; stays null when no arguments were given.
     */
    private String mToUids;
    /**
     * A non-empty value makes prop sends and mark-4 gift sends show it in a confirmation dialog
     * before the request goes out.
     */
    private String mGiftListMsg; // 保存getGiftList接口返回的msg

    /**
     * Gift currently selected; set by onGiftChanged and again by sendGift from the current holder.
     */
    private LiveGiftBean mLiveGiftBean;
    private Handler mHandler;
    /**
     * Seconds left on the combo button; the handler decrements it once per second.
     */
    private int mLianCountDownCount;
    /**
     * True while the combo button is showing; lets showLianBtn restart the countdown without
     * swapping views a second time.
     */
    private boolean mShowLianBtn;
    /**
     * One empty FrameLayout per page; the pager adapter shows these and loadPageData later
     * attaches a holder's view into each.
     */
    private List<FrameLayout> mViewList;
    /**
     * Typed references to built holders, kept so send callbacks can push the new coin balance to
     * them; each stays null until its page is first built.
     */
    private LiveGiftGiftViewHolderV2 mLiveGiftGiftViewHolder;
    private LiveGiftDaoViewHolder mLiveGiftDaoViewHolder;
    private LiveGiftLuckViewHolderV2 mLiveGiftLuckViewHolder;
    private LiveGiftPackageViewHolderV2 mLiveGiftPackageViewHolder;
    /**
     * Both the garland page and the ride page assign this field, so it refers to whichever of the
     * two was built last, and sendProp updates only that one.
     */
    private LivePropertyViewHolderV2 mLivePropertyViewHolder;
    private TextView mLuckGiftName;
    private TextView mBtnLuckGiftView;
    /**
     * Copy of the gameShow argument; 1 selects the five-title list, matching the five pages built
     * when gameShow is 1.
     */
    private int mGameShow;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_gift;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        // Full width, wrap-content height and bottom gravity make the dialog a sheet pinned to the
        // screen bottom that slides up with the bottomToTopAnim animation.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Shows the lucky-gift tip only for type 7 gifts, with the name in parentheses (a gift named
     * Rose gives "(Rose)"); any other type hides the row, and a null bean or missing container
     * changes nothing.
     */
    public void updateLuckGiftTip(LiveGiftBean liveGiftBean) {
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
        mViewPager = findViewById(R.id.viewPager);
        // Pager height is half the screen width plus 45dp; for a 1080 px wide screen where 45dp is
        // 135 px that gives 540 + 135 = 675 px.
        mViewPager.getLayoutParams().height = (ScreenDimenUtil.getInstance().getScreenWidth() / 2) + DpUtil.dp2px(45);
        mViewPager.requestLayout();
        Bundle args = getArguments();
        // Page count is fixed here, before the holder array, page list and offscreen limit are
        // sized from it; missing arguments count as gameShow not being 1.
        if (args == null || args.getInt("gameShow") != 1) {
            PAGE_COUNT = 4;
        }
        if (PAGE_COUNT > 1) {
            // Keeping PAGE_COUNT - 1 pages offscreen (3 for four pages) keeps every page attached,
            // so built holders are never torn down while swiping.
            mViewPager.setOffscreenPageLimit(PAGE_COUNT - 1);
        }
        mViewHolders = new AbsLiveGiftViewHolder[PAGE_COUNT];
        mViewList = new ArrayList<>();
        for (int i = 0; i < PAGE_COUNT; i++) {
            FrameLayout vg = new FrameLayout(mContext);
            vg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(vg);
        }
        mViewPager.setAdapter(new ViewPagerAdapter(mViewList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Builds the page's holder on first visit and reloads its data on every visit,
                // then hides the combo button because it belongs to the previous page's send
                // action.
                loadPageData(position);
                hideLianBtn();
                if (mBtnGiftTip != null && mTvGiftTip != null) {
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
                        // With four pages each tab gets its own tip text: classic, second tab,
                        // garland and ride in positions 0 to 3.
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
        // openPack decides the start page below; mGameShow is read from the same gameShow key that
        // set PAGE_COUNT.
        boolean openPack = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            mToUids = bundle.getString("GIFT_TO_UIDS");
            openPack = bundle.getBoolean("openPack", false);
            mGameShow = bundle.getInt("gameShow");
        }
        MagicIndicator indicator = findViewById(R.id.indicator);
        // Title count follows the page count: five titles, ending with the luck tab, when gameShow
        // is 1, and four otherwise, so the indicator and pager stay in step.
        String[] titles = mGameShow == 1 ? (PAGE_COUNT == 3 ? new String[]{
                WordUtil.getString(R.string.live_send_classics),
                WordUtil.getString(R.string.live_send_gift_5),
                WordUtil.getString(R.string.live_send_gift_4),
                WordUtil.getString(R.string.item_garland),
                WordUtil.getString(R.string.item_ride),
                WordUtil.getString(R.string.item_luck)} : new String[]{
                WordUtil.getString(R.string.live_send_classics),
                WordUtil.getString(R.string.live_send_gift_4),
                WordUtil.getString(R.string.item_garland),
                WordUtil.getString(R.string.item_ride),
                WordUtil.getString(R.string.item_luck)}) : (PAGE_COUNT == 3 ? new String[]{
                WordUtil.getString(R.string.live_send_classics),
                WordUtil.getString(R.string.live_send_gift_5),
                WordUtil.getString(R.string.live_send_gift_4),
                WordUtil.getString(R.string.item_garland),
                WordUtil.getString(R.string.item_ride),
                WordUtil.getString(R.string.item_luck)} : new String[]{
                WordUtil.getString(R.string.live_send_classics),
                WordUtil.getString(R.string.live_send_gift_4),
                WordUtil.getString(R.string.item_garland),
                WordUtil.getString(R.string.item_ride)});
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title moves the pager to its index on click, which in turn fires
                // onPageSelected and loads that page.
                SimplePagerTitleView simplePagerTitleView = new GiftPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.textColor2));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.global));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Wrap-content line indicator in the global color under the selected title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(DpUtil.dp2px(5));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.global));
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        // Binds indicator and pager so swipes move the indicator and title taps move the pager.
        ViewPagerHelper.bind(indicator, mViewPager);
        mBtnSendLian = mRootView.findViewById(R.id.btn_send_lian);
        mBtnSendLian.setOnClickListener(this);
        mLianText = mRootView.findViewById(R.id.lian_text);
        mBtnGiftTip = mRootView.findViewById(R.id.btn_luck_gift_tip);
        mBtnGiftTip.setOnClickListener(this);
        mTvGiftTip = mRootView.findViewById(R.id.gift_tip);
        // Tip strings must be set before any onPageSelected call reads them; the first one comes
        // when setCurrentItem(1) runs at the end of this method.
        mStringTipGift = WordUtil.getString(R.string.live_gift_luck_tip_2);
        mStringTipDao = WordUtil.getString(R.string.live_gift_luck_tip_3);
        mStringTipGarland = WordUtil.getString(R.string.live_gift_luck_tip_4);
        mLuckGiftTipContainer = mRootView.findViewById(R.id.luck_gift_tip_container);
        mLuckGiftName = mRootView.findViewById(R.id.luck_gift_name);
        mBtnLuckGiftView = mRootView.findViewById(R.id.btn_luck_gift_view);
        mBtnLuckGiftView.setOnClickListener(this);
        mStringTipCar = WordUtil.getString(R.string.live_gift_luck_tip_5);
        // Countdown handler for the combo button; it reschedules itself only while mHandler is
        // non-null, so nulling it in onDestroy stops the chain.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                //定时消失连送按钮
                mLianCountDownCount--;
                // From showLianBtn's start of 5, ticks show 4s, 3s, 2s, 1s, and the fifth tick
                // reaches 0 and hides the button, about 5 seconds after the last send.
                if (mLianCountDownCount == 0) {
                    hideLianBtn();
                } else {
                    if (mLianText != null) {
                        mLianText.setText(mLianCountDownCount + "s");
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(WHAT_LIAN, 1000);
                        }
                    }
                }
            }
        };

        // setCurrentItem(1) moves off page 0 and so fires onPageSelected, which builds page 1.
        // Otherwise page 0 is loaded here directly, because ViewPager does not call onPageSelected
        // for the initial item.
        if (openPack) {
            mViewPager.setCurrentItem(1);
        } else {
            loadPageData(0);
        }

    }

    /**
     * Builds the holder for a page the first time it is needed, attaches it to that page's
     * FrameLayout and registers this fragment as its listener, then calls loadData on every call,
     * new or cached.
     */
    private void loadPageData(int position) {
        if (mViewHolders == null) {
            return;
        }
        // Positions map to pages: 0 classic gifts, 1 package, 2 garland, 3 ride, 4 luck; an index
        // outside the array has no holder to build.
        AbsLiveGiftViewHolder vh = mViewHolders[position];
        if (vh == null) {
            if (mViewList == null || position >= mViewList.size()) {
                return;
            }
            FrameLayout vg = mViewList.get(position);
            if (vg == null) {
                return;
            }
            // Each new holder keeps a typed field so coin updates after a send can reach it
            // without casting from mViewHolders.
            if (position == 0) {
                //经典礼物
                mLiveGiftGiftViewHolder = new LiveGiftGiftViewHolderV2(mContext, vg);
                mLiveGiftGiftViewHolder.setActionListener(this);
                vh = mLiveGiftGiftViewHolder;
            } else if (position == 1) {
                if (PAGE_COUNT == 3) {
                    //道具
                    mLiveGiftDaoViewHolder = new LiveGiftDaoViewHolder(mContext, vg);
                    mLiveGiftDaoViewHolder.setActionListener(this);
                    vh = mLiveGiftDaoViewHolder;
                } else {
                    //背包
                    mLiveGiftPackageViewHolder = new LiveGiftPackageViewHolderV2(mContext, vg);
                    mLiveGiftPackageViewHolder.setActionListener(this);
                    vh = mLiveGiftPackageViewHolder;
                }
            } else if (position == 2) {
                //花环
                mLivePropertyViewHolder = new LivePropertyViewHolderV2(mContext, vg, R.string.item_garland);
                mLivePropertyViewHolder.setActionListener(this);
                vh = mLivePropertyViewHolder;
            } else if (position == 3) {
                //座驾
                mLivePropertyViewHolder = new LivePropertyViewHolderV2(mContext, vg, R.string.item_ride);
                mLivePropertyViewHolder.setActionListener(this);
                vh = mLivePropertyViewHolder;
            } else if (position == 4) {
                //幸运
                mLiveGiftLuckViewHolder = new LiveGiftLuckViewHolderV2(mContext, vg);
                mLiveGiftLuckViewHolder.setActionListener(this);
                vh = mLiveGiftLuckViewHolder;
            }
            if (vh == null) {
                return;
            }
            // Storing the holder before addToParent means later visits reuse it and only reload
            // its data.
            mViewHolders[position] = vh;
            vh.addToParent();
        }
        if (vh != null) {
            vh.loadData();
        }
    }

    /**
     * Drops pending combo ticks and nulls the handler so a queued message cannot touch views after
     * the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        super.onDestroy();
    }

    /**
     * The combo button re-sends through sendGift with the same current holder and count.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_send_lian) {
            sendGift();
        } else if (i == R.id.btn_luck_gift_view) {
            // The dialog is dismissed first and the web page opened from the stored context; with
            // a selected gift the page is a details page keyed by that gift's id, otherwise the
            // general lucky-gift tip page.
            dismiss();
            if (mLiveGiftBean != null) {
                String giftId = String.valueOf(mLiveGiftBean.getId());
                String url = "http://gift.example/romance/pages/index/details?giftId=" + giftId;
                WebViewActivity2.Companion.forward(mContext, url);
            } else {
                WebViewActivity2.Companion.forward(mContext, HtmlConfig.LUCK_GIFT_TIP);
            }
        } else if (i == R.id.btn_luck_gift_tip) {
            // The tip text currently shown decides which stored message is opened: GIFT_PROFIT_MSG
            // for the classic tip, GIFT_PROFIT_MSG_V2 for the second tip, and PROP_PROFIT_MSG for
            // both the garland and ride tips; empty text opens nothing.
            dismiss();
            if (mTvGiftTip != null) {
                String text = mTvGiftTip.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    if (text.equals(mStringTipGift)) {
                        DialogUitl.showSimpleDialog(mContext, SpUtil.getInstance().getStringValue("GIFT_PROFIT_MSG"), (dialog, which) -> {
                        });
                    } else if(text.equals(mStringTipDao)){
                        DialogUitl.showSimpleDialog(mContext, SpUtil.getInstance().getStringValue("GIFT_PROFIT_MSG_V2"), (dialog, which) -> {
                        });
                    }else if (text.equals(mStringTipGarland)) {
                        try {
                            DialogUitl.showSimpleDialog(mContext, SpUtil.getInstance().getStringValue("PROP_PROFIT_MSG"), (dialog, which) -> {
                            });
                        } catch (Exception e) {

                        }
                    } else if (text.equals(mStringTipCar)) {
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

    /**
     * Closes this dialog and opens the diamond purchase dialog on the activity's fragment manager,
     * so it does not depend on this fragment staying shown.
     */
    private void forwardMyCoin() {
        dismiss();
        LivePurchaseDiamondDialog dialog = new LivePurchaseDiamondDialog();
        dialog.show(requireActivity().getSupportFragmentManager(), "LivePurchaseDiamondDialog");
    }


    /**
     * Sends a garland or ride prop; type 1 or 2 comes from sendGift. The response callback cancels
     * the given loading timer and hides the loading dialog, toasts the message on a non-zero code,
     * and on success posts the gift card and pushes the new coin value to the property holder.
     */
    public void sendProp(Integer type, String giftId, String toUids, String count, Handler loadingTimerHandler, Runnable loadingTimeOutRunnable) {
        try {
            // The last request argument is passed as null; errors thrown while building or sending
            // the request are caught and only logged.
            CommonHttpUtil.sendProp(new LiveSendPropReq(type, giftId, toUids, count, null), (code, msg, response) -> {
                // 先取消定时器，再关闭loading框
                if (loadingTimerHandler != null && loadingTimeOutRunnable != null) {
                    loadingTimerHandler.removeCallbacks(loadingTimeOutRunnable);
                }
                ((AbsActivity) mContext).hideLoadingDialog();
                Log.d("LiveGiftDialogFragmentV2", "道具接口响应完成，取消定时器并关闭loading框");

                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                // The gift card uses finalLiveGiftBean, the gift captured when send was pressed,
                // not whatever is selected when the response arrives.
                sendTransferMessage(finalLiveGiftBean);
                try {
                    // Inside the lambda this is the fragment, so this reads the fragment's
                    // property holder field.
                    if (this.mLivePropertyViewHolder != null) {
                        this.mLivePropertyViewHolder.setCoinString(response.getCoin());
                    }
                } catch (Exception e) {
                    if (loadingTimerHandler != null && loadingTimeOutRunnable != null) {
                        loadingTimerHandler.removeCallbacks(loadingTimeOutRunnable);
                    }
                    ((AbsActivity) mContext).hideLoadingDialog();
                    Log.d(this.getClass().getSimpleName(), e.getMessage());
                }
            });
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.getMessage());
        }
    }


    /**
     * Shared loading timer: sendGift posts loadingTimerRunnable on it, and sendProp or
     * sendGiftCommen's onFinish remove it when the response comes first.
     */
    Handler loadingTimerHandler = new Handler();
    /**
     * Hides the loading dialog after 500 ms even if the request is still running; failures are
     * caught and logged so the timer never throws.
     */
    Runnable loadingTimerRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // 关闭loading框
                ((AbsActivity) mContext).hideLoadingDialog();
                Log.d("LiveGiftDialogFragmentV2", "Loading框500ms定时器触发，自动关闭");
            } catch (Exception e) {
                Log.e("LiveGiftDialogFragmentV2", "定时器关闭loading框异常: " + e.getMessage());
            }
        }
    };


    /**
     * Snapshot of recipients, count and gift taken in sendGift, so confirmation dialogs and HTTP
     * callbacks use the values from the moment send was pressed even if the user changes the
     * selection meanwhile.
     */
    String finalCount;
    String finalToUids;
    LiveGiftBean finalLiveGiftBean;
    int finalUserCount;
    AbsLiveGiftViewHolder finalVh;

    /**
     * 送礼物
     */
    public void sendGift() {
        // Teenager mode blocks every send path with a toast before any request or loading dialog.
        if (CommonAppConfig.getInstance().isTeenagerType()) {
            // 状态：未成年模式
            ToastUtil.show(getString(R.string.teenagers_never_threat));
            return;
        }
        // Uses the holder of the current pager page; a page not yet built has a null entry and
        // nothing is sent.
        AbsLiveGiftViewHolder vh = mViewHolders[mViewPager.getCurrentItem()];
        if (vh == null) {
            return;
        }
        mLiveGiftBean = vh.getCurLiveGiftBean();

        // Fields are refreshed on every press, so a later press overwrites what earlier pending
        // callbacks will read.
        finalUserCount = 1;
        finalToUids = mToUids;
        finalCount = mCount;
        finalLiveGiftBean = mLiveGiftBean;

        // 显示loading框，500ms后自动关闭
        ((AbsActivity) mContext).showLoadingDialog();
        loadingTimerHandler.postDelayed(loadingTimerRunnable, 500);

        // Holder types 3 and 4 are props: type 3 is sent as prop type 1 and type 4 as prop type 2.
        if (vh.getGiftType() == 3 || vh.getGiftType() == 4) {


            // 有msg时先弹窗提示，确认后再发送
            Log.d("LiveGiftDialogFragmentV2", "检查msg字段: " + mGiftListMsg + ", 是否为空: " + TextUtils.isEmpty(mGiftListMsg));
            // With a non-empty list message the user must confirm first, so the loading dialog and
            // its timer are cleared before the confirmation dialog appears.
            if (!TextUtils.isEmpty(mGiftListMsg)) {
                // 先关闭loading框和定时器，再显示对话框
                ((AbsActivity) mContext).hideLoadingDialog();
                loadingTimerHandler.removeCallbacks(loadingTimerRunnable);

                DialogUitl.showSimpleDialog(mContext, mGiftListMsg, (dialog, text) -> {
                    dialog.dismiss();

                    ((AbsActivity) mContext).showLoadingDialog();
                    // The confirmed send gets its own handler and runnable, and passes both to
                    // sendProp so the response cancels this timer rather than the shared one.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // 关闭loading框
                                ((AbsActivity) mContext).hideLoadingDialog();
                                Log.d("LiveGiftDialogFragmentV2", "Loading框500ms定时器触发，自动关闭");
                            } catch (Exception e) {
                                Log.e("LiveGiftDialogFragmentV2", "定时器关闭loading框异常: " + e.getMessage());
                            }
                        }
                    };
                    handler.postDelayed(runnable, 500);
                    sendProp(vh.getGiftType() == 3 ? 1 : 2, String.valueOf(finalLiveGiftBean.getId()), finalToUids, finalCount, handler, runnable);
                });
                return;
            }

            // Without a message the prop is sent at once, with the shared timer so the response
            // can cancel it.
            sendProp(vh.getGiftType() == 3 ? 1 : 2, String.valueOf(vh.getCurLiveGiftBean().getId()), finalToUids, finalCount, loadingTimerHandler, loadingTimerRunnable);
        } else {
            // Classic-page gifts with mark 4 go through sendGiftCommen, after a confirmation when
            // the list message is non-empty.
            if (vh.getGiftType() == 0 && vh.getCurLiveGiftBean().getMark() == 4) {

                // The loading and shared timer are cleared before the dialog; confirming shows
                // loading again with a fresh 500 ms timer on a new Handler, which onFinish does
                // not remove.
                if (!TextUtils.isEmpty(mGiftListMsg)) {
                    // 先关闭loading框和定时器，再显示对话框
                    ((AbsActivity) mContext).hideLoadingDialog();
                    loadingTimerHandler.removeCallbacks(loadingTimerRunnable);

                    DialogUitl.showSimpleDialog(mContext, mGiftListMsg, (dialog, text) -> {
                        dialog.dismiss();

                        ((AbsActivity) mContext).showLoadingDialog();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // 关闭loading框
                                    ((AbsActivity) mContext).hideLoadingDialog();
                                    Log.d("LiveGiftDialogFragmentV2", "Loading框500ms定时器触发，自动关闭");
                                } catch (Exception e) {
                                    Log.e("LiveGiftDialogFragmentV2", "定时器关闭loading框异常: " + e.getMessage());
                                }
                            }
                        }, 500);
                        sendGiftCommen();
                    });
                    return;
                }

                ((AbsActivity) mContext).showLoadingDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 关闭loading框
                            ((AbsActivity) mContext).hideLoadingDialog();
                            Log.d("LiveGiftDialogFragmentV2", "Loading框500ms定时器触发，自动关闭");
                        } catch (Exception e) {
                            Log.e("LiveGiftDialogFragmentV2", "定时器关闭loading框异常: " + e.getMessage());
                        }
                    }
                }, 500);
                sendGiftCommen();
            } else {
                // Type 8 gifts use the lucky-gift endpoint; this callback has no onFinish, so its
                // loading dialog closes only through the 500 ms timer.
                if (mLiveGiftBean.getType() == 8) {
                    CommonHttpUtil.sendLuckyGift(finalToUids, finalLiveGiftBean.getId(), finalCount, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            // On code 0 with a non-empty info array, the first entry is parsed for
                            // the new coin and level; any other code hides the combo button and
                            // toasts the message.
                            if (code == 0) {
                                if (info.length > 0) {
                                    JSONObject obj = JSONUtil.parseObject(info[0]);
                                    String coin = JSONUtil.getStringOrNull(obj, "coin");
                                    JSONUtil.getStringOrNull(obj, "cp_level");
                                    JSONUtil.getStringOrNull(obj, "cp_garland_url");
                                    UserBean u = CommonAppConfig.getInstance().getUserBean();
                                    if (u != null) {
                                        // The cached user's level and coin are updated, then the
                                        // new coin text is pushed to the classic, second and luck
                                        // holders that exist.
                                        u.setLevel(JSONUtil.getIntOrNull(obj, "level"));
                                        u.setCoin(coin);
                                    }
                                    if (mLiveGiftGiftViewHolder != null) {
                                        mLiveGiftGiftViewHolder.setCoinString(coin);
                                    }
                                    if (mLiveGiftDaoViewHolder != null) {
                                        mLiveGiftDaoViewHolder.setCoinString(coin);
                                    }
                                    if (mLiveGiftLuckViewHolder != null) {
                                        mLiveGiftLuckViewHolder.setCoinString(coin);
                                    }
                                    // Type 0 and 8 gifts start or restart the combo countdown; a
                                    // backpack gift also refreshes the package page so its stock
                                    // is reloaded.
                                    if (mContext != null && mLiveGiftBean != null) {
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
                                hideLianBtn();
                                ToastUtil.show(msg);
                            }
                        }
                    });
                } else {
                    sendGiftCommen();
                }
            }
        }
    }

    /**
     * Common gift send using the final* snapshot; the fourth argument is 1 for a backpack gift and
     * 0 otherwise.
     */
    private void sendGiftCommen() {
        CommonHttpUtil.sendGift(finalToUids, finalLiveGiftBean.getId(), finalCount, finalLiveGiftBean instanceof BackPackGiftBean ? 1 : 0, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // Success needs code 0 and at least one info entry; the first entry carries
                    // the new coin and level, which update the cached user and each built
                    // coin-showing holder.
                    if (info.length > 0) {
                        JSONObject obj = JSONUtil.parseObject(info[0]);
                        String coin = JSONUtil.getStringOrNull(obj, "coin");
                        UserBean u = CommonAppConfig.getInstance().getUserBean();
                        if (u != null) {
                            u.setLevel(JSONUtil.getIntOrNull(obj, "level"));
                            u.setCoin(coin);
                        }
                        if (mLiveGiftGiftViewHolder != null) {
                            mLiveGiftGiftViewHolder.setCoinString(coin);
                        }
                        if (mLiveGiftDaoViewHolder != null) {
                            mLiveGiftDaoViewHolder.setCoinString(coin);
                        }
                        if (mLiveGiftLuckViewHolder != null) {
                            mLiveGiftLuckViewHolder.setCoinString(coin);
                        }
                        // Gifts of type 3 skip the gift card, the combo button and the package
                        // refresh; other types post the card, and types 0 and 8 also start the
                        // combo countdown.
                        if (mContext != null && mLiveGiftBean != null && mLiveGiftBean.getType() != 3) {
                            sendTransferMessage(finalLiveGiftBean);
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
                    hideLianBtn();
                    ToastUtil.show(msg);
                }
            }

            // Runs after onSuccess whatever the code, so the shared timer and loading dialog are
            // always cleared once the request completes.
            @Override
            public void onFinish() {
                super.onFinish();
                // 接口完成后取消定时器
                loadingTimerHandler.removeCallbacks(loadingTimerRunnable);
                ((AbsActivity) mContext).hideLoadingDialog();
                Log.d("LiveGiftDialogFragmentV2", "接口响应完成，取消定时器并关闭loading框");
            }
        });
    }

    /**
     * Callback for the host to receive the gift-card IM message after it was sent successfully.
     */
    public interface OnTransferSendListener {


        void onGiftMessageSent(ImMessageBean bean);
    }

    private OnTransferSendListener mOnTransferSendListener;

    /**
     * Replaces any earlier listener; null turns notification off.
     */
    public void setGiftSendListener(OnTransferSendListener gmOnTransferSendListener) {
        this.mOnTransferSendListener = gmOnTransferSendListener;
    }

    /**
     * Builds a JSON gift card with method GiftMsg, the gift's name, icon and url, the snapshot
     * count and the sender's nickname, then sends it as a one-to-one message to mToUids. On
     * success the listener gets the sent message and the dialog is dismissed; on failure a toast
     * is shown and the dialog stays open.
     */
    private void sendTransferMessage(LiveGiftBean giftBean) {
        // 创建礼物卡片消息JSON
        com.alibaba.fastjson.JSONObject customDataObj = new com.alibaba.fastjson.JSONObject();
        customDataObj.put("method", "GiftMsg");
        customDataObj.put("giftName", giftBean.getName());
        customDataObj.put("giftIcon", giftBean.getIcon());
        customDataObj.put("giftNum", finalCount);
        customDataObj.put("giftUrl", giftBean.getUrl());
        // Requires a cached user; the nickname becomes the card's userName.
        customDataObj.put("userName", CommonAppConfig.getInstance().getUserBean().getUserNiceName());

        String customData = customDataObj.toJSONString();
        Log.d("PrivateTransferSendDialogFragment", "礼物卡片消息JSON: " + customData);

        // 发送礼物卡片IM消息
        ImMessageUtil.getInstance().sendC2CGiftMessage(customData, mToUids, new ImMessageUtil.SendMsgCallback() {
            @Override
            public void onStart(ImMessageBean msg) {
                Log.d("PrivateTransferSendDialogFragment", "礼物卡片IM消息开始发送");
            }

            @Override
            public void onEnd(ImMessageBean msg, boolean success) {
                // Dismissal happens only after the IM message succeeds, so a failed card leaves
                // the dialog open for another try.
                if (success) {
                    Log.d("PrivateTransferSendDialogFragment", "礼物卡片IM消息发送成功");

                    if (mOnTransferSendListener != null) {
                        mOnTransferSendListener.onGiftMessageSent(msg);
                    }
                    dismiss();
                } else {
                    Log.e("PrivateTransferSendDialogFragment", "礼物卡片IM消息发送失败");
                    ToastUtil.show("赠送消息发送失败");
                }
            }

            @Override
            public void onProgress(ImMessageBean msg, int progress) {
            }
        });
    }

    /**
     * Clears the combo state, cancels pending countdown ticks, hides the combo button and gives
     * the current page its normal send controls back.
     */
    private void hideLianBtn() {
        mShowLianBtn = false;
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_LIAN);
        }
        if (mBtnSendLian != null) {
            // INVISIBLE keeps the button's layout space, so the sheet does not resize when the
            // combo button toggles.
            if (mBtnSendLian.getVisibility() == View.VISIBLE) {
                mBtnSendLian.setVisibility(View.INVISIBLE);
            }
        }
        // Only the current page's holder is restored; a page not built yet has a null entry and is
        // skipped.
        if (mViewPager != null) {
            AbsLiveGiftViewHolder vh = mViewHolders[mViewPager.getCurrentItem()];
            if (vh != null) {
                vh.setVisibleSendGroup(true);
            }
        }
    }

    /**
     * Every call resets the countdown to 5 seconds, so each successful send extends the combo
     * window; views are swapped only when the button was not already showing.
     */
    private void showLianBtn() {
        if (mLianText != null) {
            mLianText.setText("5s");
        }
        // The first tick is scheduled 1 second later, and any pending tick is removed first so two
        // chains never run at once.
        mLianCountDownCount = 5;
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_LIAN);
            mHandler.sendEmptyMessageDelayed(WHAT_LIAN, 1000);
        }
        // Already showing, so only the timer restart above is needed.
        if (mShowLianBtn) {
            return;
        }
        mShowLianBtn = true;
        if (mViewPager != null) {
            AbsLiveGiftViewHolder vh = mViewHolders[mViewPager.getCurrentItem()];
            if (vh != null) {
                vh.setVisibleSendGroup(false);
            }
        }
        if (mBtnSendLian != null) {
            if (mBtnSendLian.getVisibility() != View.VISIBLE) {
                mBtnSendLian.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the count the holder reports; it is read at the next sendGift.
     */
    @Override
    public void onCountChanged(String text) {
        mCount = text;
    }

    /**
     * Changing gift ends any running combo and updates the lucky-gift tip row for the new gift.
     */
    @Override
    public void onGiftChanged(LiveGiftBean giftBean) {
        hideLianBtn();
        mLiveGiftBean = giftBean;

        updateLuckGiftTip(mLiveGiftBean);
    }

    /**
     * The holder's own send button takes the same path as the combo button.
     */
    @Override
    public void onSendClick() {
        sendGift();
    }

    /**
     * Coin taps lead to the diamond purchase dialog after this dialog is dismissed.
     */
    @Override
    public void onCoinClick() {
        forwardMyCoin();
    }

    /**
     * 设置getGiftList接口返回的msg字段
     * @param msg 接口返回的msg
     */
    public void setGiftListMsg(String msg) {
        // Should be called before the user sends; sendGift reads this value at the moment of each
        // press.
        mGiftListMsg = msg;
        Log.d("LiveGiftDialogFragmentV2", "保存getGiftList接口返回的msg: " + mGiftListMsg);
    }
}
