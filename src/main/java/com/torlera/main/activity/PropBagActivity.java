/*
 * Shows owned props and shop props as two pages of a ViewPager, with a tab indicator bound to the
 * pager. Each page is a CommonRefreshView with its own PropBagAdapter. Both pages send the same
 * list request, and parseList takes the "my_list" array for the owned page and the "list" array
 * for the shop page. Tapping use on an owned item branches on keywords in its show name or effect
 * type. Tapping buy calls PropCardBuyer.show through reflection and passes a Runnable that reloads
 * both pages.
 */
package com.torlera.main.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.adapter.ViewPagerAdapter;
import com.torlera.common.custom.CommonRefreshView;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.ClickUtil;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.RouteUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
import com.torlera.live.event.PropMicApplyEvent;
import com.torlera.live.utils.LiveMiniWindowHelper;
import com.torlera.main.R;
import com.torlera.main.adapter.PropBagAdapter;
import com.torlera.main.bean.PropBagBean;
import com.torlera.main.http.MainHttpUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 道具背包
 */
public class PropBagActivity extends AbsActivity implements View.OnClickListener {

    /**
     * These indices double as pager positions, because main adds the bag view first and the shop
     * view second; the titles in bindIndicator follow the same order.
     */
    private static final int PAGE_BAG = 0;   // 背包（我已拥有）
    private static final int PAGE_SHOP = 1;  // 商城（全部道具）

    /**
     * Held as fields so the purchase callback in buyProp can reload both pages after a buy.
     */
    private CommonRefreshView mBagRefreshView;
    private CommonRefreshView mShopRefreshView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prop_bag;
    }

    @Override
    protected void main() {
        super.main();
        findViewById(R.id.close_btn).setOnClickListener(this);
        mBagRefreshView = createPage(PAGE_BAG);
        mShopRefreshView = createPage(PAGE_SHOP);
        List<View> viewList = new ArrayList<>();
        viewList.add(mBagRefreshView);
        viewList.add(mShopRefreshView);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // With only two pages, an offscreen limit of 1 keeps both pages attached whichever one is
        // showing.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new ViewPagerAdapter(viewList));
        bindIndicator(viewPager);
        // Both pages load at startup, so the shared list request is sent twice, once per page.
        mBagRefreshView.initData();
        mShopRefreshView.initData();
    }

    /**
     * The final page argument is captured by the data helper, so getAdapter sets the matching
     * listener and processData picks the matching array. The view is inflated without a parent, so
     * MATCH_PARENT params are set by hand before the pager adds it.
     */
    private CommonRefreshView createPage(final int page) {
        CommonRefreshView refreshView = (CommonRefreshView) LayoutInflater.from(mContext)
                .inflate(R.layout.view_prop_bag_page, null, false);
        refreshView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Load-more is off and hasNextPage is false; loadData ignores its page number p, so every
        // refresh fetches the full list again.
        refreshView.setLoadMoreEnable(false);
        refreshView.setDataHelper(new CommonRefreshView.DataHelperAdvance<PropBagBean>() {
            private PropBagAdapter mAdapter;

            @Override
            public RefreshAdapter<PropBagBean> getAdapter() {
                // The adapter is built once per page and reused. Only one listener is set on each:
                // the bag page has no buy listener and the shop page has no use listener.
                if (mAdapter == null) {
                    mAdapter = new PropBagAdapter(PropBagActivity.this);
                    if (page == PAGE_BAG) {
                        // 背包：使用按钮
                        mAdapter.setOnUseClickListener(bean -> useProp(bean));
                    } else {
                        // 商城：购买按钮
                        mAdapter.setOnBuyClickListener(bean -> buyProp(bean));
                    }
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // Both pages call the same request; only processData tells them apart.
                MainHttpUtil.getPropBagList(callback);
            }

            @Override
            public List<PropBagBean> processData(String[] info) {
                return parseList(info, page == PAGE_BAG);
            }

            @Override
            public boolean hasNextPage() {
                return false;
            }

            @Override
            public void onRefreshSuccess(List<PropBagBean> list, int listCount) {
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<PropBagBean> loadItemList, int loadItemCount) {
            }

            @Override
            public void onLoadMoreFailure() {
            }
        });
        return refreshView;
    }

    /**
     * Only info[0] is read. Null or empty info, a null parse result or a missing array all yield
     * an empty list, never null.
     */
    private List<PropBagBean> parseList(String[] info, boolean isBag) {
        List<PropBagBean> list = new ArrayList<>();
        if (info == null || info.length == 0) return list;
        JSONObject obj = JSONUtil.parseObject(info[0]);
        if (obj == null) return list;
        // list 全部道具；my_list 我已拥有
        JSONArray array = JSONUtil.getJsonArray(obj, isBag ? "my_list" : "list");
        if (array == null) return list;
        for (int i = 0; i < array.size(); i++) {
            // Null conversion results are skipped without stopping the loop.
            PropBagBean bean = JSONUtil.parseObject(array.getJSONObject(i), PropBagBean.class);
            if (bean != null) {
                // 背包只展示数量大于0的道具
                if (isBag && bean.getNumsCount() <= 0) continue;
                // The owned flag comes from the page, not from the data, so one item can appear on
                // both pages with different flags.
                bean.setOwned(isBag);
                list.add(bean);
            }
        }
        return list;
    }

    private void bindIndicator(ViewPager viewPager) {
        // Title order must match the view order in main, because a title click sets the pager to
        // the same index i.
        String[] titles = {"背包", "商城"};
        final int titleSelectColor = ContextCompat.getColor(mContext, R.color.global);
        final int titleNoSelectColor = ContextCompat.getColor(mContext, R.color.gray1);
        MagicIndicator magicIndicator = findViewById(R.id.indicator);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(titleNoSelectColor);
                colorTransitionPagerTitleView.setSelectedColor(titleSelectColor);
                colorTransitionPagerTitleView.setText(titles[i]);
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(i));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(DpUtil.dp2px(10));
                indicator.setLineHeight(DpUtil.dp2px(3));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(titleSelectColor);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scrolls and page changes to the indicator, so swiping moves the
        // line and shifts the title colours.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 使用道具，按 showName / effect_type 关键字分支：
     *   - 头像/改名卡 → 跳个人资料页
     *   - 加好友卡 → Toast 引导
     *   - 上麦卡 → 在直播间发 PropMicApplyEvent + finish
     */
    private void useProp(PropBagBean bean) {
        // —— 头像/改名卡 → 跳个人资料页 ——
        if (isProfileCard(bean)) {
            // Checks run in order: profile, then friend, then mic. A name matching several
            // keywords takes the first branch, and an item matching none does nothing. In teenager
            // mode the profile card returns with no message.
            if (CommonAppConfig.getInstance().checkIsTeenager()) return;
            // The target is named by a class-name string, which must match that activity's full
            // name.
            RouteUtil.forward(mContext,
                    "com.torlera.commonx.activity.UserBaseProfileActivity");
            return;
        }
        // —— 加好友卡 → Toast 引导 ——
        if (isAddFriendCard(bean)) {
            ToastUtil.show("请在房间内打开对方资料卡，点击「私信」时使用");
            return;
        }
        // —— 上麦卡 → 把 PropMicApplyEvent 发给当前直播房间，然后 finish ——
        if (isMicCard(bean)) {
            if (!isInAudienceRoom()) {
                ToastUtil.show("请先进入直播间");
                return;
            }
            // Posting does not wait for any handler; this screen finishes right after.
            EventBus.getDefault().post(new PropMicApplyEvent());
            finish();
            return;
        }
    }

    private boolean isProfileCard(PropBagBean bean) {
        String n = bean.getShowName();
        String t = bean.getEffect_type();
        // Matching is by substring, and it is case-sensitive here for the effect type, unlike the
        // mic and friend checks.
        return contains(n, "头像") || contains(n, "改名")
                || contains(t, "profile_avatar") || contains(t, "profile_rename");
    }

    private boolean isMicCard(PropBagBean bean) {
        String n = bean.getShowName();
        String t = bean.getEffect_type();
        // Example: an effect type of "Mic_Card" lowercases to "mic_card" and matches, and so does
        // any type containing "mic", such as "microphone".
        return contains(n, "上麦") || contains(t, "上麦") || containsIgnoreCase(t, "mic");
    }

    private boolean isAddFriendCard(PropBagBean bean) {
        String n = bean.getShowName();
        String t = bean.getEffect_type();
        // The friend keyword is checked against the effect type, not just the name, so a type
        // containing it counts even if the name does not.
        return contains(n, "加好友") || contains(t, "好友")
                || containsIgnoreCase(t, "friend");
    }

    /**
     * 是否在观众直播间：观众直播间存活，或小窗模式下能取到 live bean。
     */
    private boolean isInAudienceRoom() {
        // This reads a static reference to the audience activity; a reference to a finishing or
        // destroyed activity counts as not in a room.
        LiveActivityV2 audienceActivity = LiveAudienceActivityV2.audienceActivity;
        if (audienceActivity != null && !audienceActivity.isFinishing() && !audienceActivity.isDestroyed()) return true;
        // Failing that, the user counts as in a room only if the mini window is in audience mode
        // and a live bean is available.
        return LiveMiniWindowHelper.isAudienceMini()
                && LiveMiniWindowHelper.getLiveBean() != null;
    }

    private boolean contains(String s, String sub) {
        // Null and empty strings never match, so a bean with no name and no type falls through
        // every check.
        return !TextUtils.isEmpty(s) && s.contains(sub);
    }

    private boolean containsIgnoreCase(String s, String subLower) {
        // Only s is lowercased; the second argument must already be lowercase, as both callers
        // pass "mic" and "friend".
        return !TextUtils.isEmpty(s) && s.toLowerCase().contains(subLower);
    }

    /** 购买道具：反射调用 PropCardBuyer.show，回调时刷新两页数据 */
    private void buyProp(PropBagBean bean) {
        try {
            // The class and method are looked up on every tap. Because invoke is called with a
            // null receiver, show must be static. Any lookup or invocation failure is only
            // printed, so the tap then shows nothing.
            Class<?> clazz = Class.forName("com.torlera.commonx.fragment.PropCardBuyer");
            Method show = clazz.getMethod("show", FragmentActivity.class,
                    String.class, String.class, String.class, String.class, String.class, Runnable.class);
            show.invoke(null, PropBagActivity.this, bean.getBuyId(), bean.getShowName(),
                    bean.getShowIcon(), bean.getNeedcoin(), bean.getUnit(),
                    (Runnable) () -> {
                        // The null checks guard against a callback arriving when a page field is
                        // unset; initData reloads each page from its first request.
                        if (mBagRefreshView != null) mBagRefreshView.initData();
                        if (mShopRefreshView != null) mShopRefreshView.initData();
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // When ClickUtil.canClick returns false, the click is dropped before the view id is
        // checked.
        if (!ClickUtil.canClick()) return;
        if (v.getId() == R.id.close_btn) {
            finish();
        }
    }
}
