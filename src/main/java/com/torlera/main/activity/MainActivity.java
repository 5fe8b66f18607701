package com.torlera.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.adapter.ViewPagerAdapter;
import com.torlera.common.bean.ConfigBean;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.custom.TabButton;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.socket.GlobalSocketManager;
import com.torlera.common.utils.RouteUtil;
import com.torlera.common.views.AbsViewHolder;
import com.torlera.im.activity.ChatRoomActivity;
import com.torlera.im.bean.ImConUserBean;
import com.torlera.im.utils.ImMessageUtil;
import com.torlera.im.utils.TuiCallKitHelper;
import com.torlera.im.views.ImConversationViewHolder;
import com.torlera.live.groupmsg.GroupMsgHelper;
import com.torlera.live.socket.IMMessageListener;
import com.torlera.main.R;
import com.torlera.main.databinding.ActivityMainBinding;
import com.torlera.main.databinding.ViewMainHomeBinding;
import com.torlera.main.dialog.RecommendRoomDialogFragment;
import com.torlera.main.http.MainHttpUtil;
import com.torlera.main.interfaces.MainAppBarLayoutListener;
import com.torlera.main.interfaces.ReCommendRoomCallback;
import com.torlera.main.presenter.CheckLivePresenter;
import com.torlera.main.views.AbsMainViewHolder;
import com.torlera.main.views.MainHomeLiveViewHolder;
import com.torlera.main.views.MainRecommendViewHolder;
import com.torlera.main.viewx.MineViewHolder;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The main screen: four tabs (home: the friends-now-live banner, the start button and the hot live rooms;
 * recommended users, messages, mine).
 * A page is built when its tab is first shown and told when it shows or leaves; it follows the
 * screen's lifecycle. While the app is in base function mode, "满功能" leaves it.
 */
public class MainActivity extends AbsActivity implements MainAppBarLayoutListener, ReCommendRoomCallback<Integer> {

    private static final int PAGE_COUNT = 4;

    private ActivityMainBinding mBinding;
    private final FrameLayout[] mContainers = new FrameLayout[PAGE_COUNT];
    private final AbsViewHolder[] mPages = new AbsViewHolder[PAGE_COUNT];
    private LiveBean mRecommendRoom;

    public static void forward(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The app-wide group helper of the IM login: it joins the global groups and hands the forest
     * game's pushes to the game. Rooms handle the global group's messages with their own helper, so
     * this one hands nothing on to a room.
     */
    private static GroupMsgHelper sGlobalImHelper;

    /**
     * Signs in to IM with the stored login, then makes the call kit ready for calls in and out and
     * joins the global groups.
     */
    public static void loginIM() {
        if (!CommonAppConfig.getInstance().isLogin()) {
            return;
        }
        ImMessageUtil.getInstance().ensureLoggedIn(new CommonCallback<Boolean>() {
            @Override
            public void callback(Boolean loggedIn) {
                if (Boolean.TRUE.equals(loggedIn)) {
                    TuiCallKitHelper.prepare();
                    if (sGlobalImHelper == null) {
                        sGlobalImHelper = new GroupMsgHelper(GroupMsgHelper.GLOBAL_IM_LIVE_UID, (IMMessageListener) Proxy.newProxyInstance(
                                IMMessageListener.class.getClassLoader(), new Class<?>[]{IMMessageListener.class}, (proxy, method, args) -> null));
                    }
                }
            }
        });
    }

    /**
     * Connects the global socket (link-mic invites from any room) to the address in the server's
     * config; GlobalSocketManager itself connects only a signed-in user.
     */
    private static void initSocket() {
        CommonAppConfig.getInstance().getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean bean) {
                GlobalSocketManager.getInstance().init(bean.getChatServer());
            }
        });
    }

    /**
     * Signs out of IM; the global groups go with the login.
     */
    public static void logoutIM() {
        if (sGlobalImHelper != null) {
            sGlobalImHelper.release();
            sGlobalImHelper = null;
        }
        ImMessageUtil.getInstance().logoutImClient();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void main() {
        mBinding = ActivityMainBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        String[] titles = {getString(R.string.main_tab_home), getString(R.string.main_tab_recommend),
                getString(R.string.main_tab_message), getString(R.string.main_tab_mine)};
        for (int i = 0; i < PAGE_COUNT; i++) {
            mContainers[i] = new FrameLayout(this);
            TabButton tab = new TabButton(this);
            tab.setText(titles[i]);
            mBinding.tabGroup.addTab(tab);
        }
        mBinding.viewPager.setOffscreenPageLimit(PAGE_COUNT);
        mBinding.viewPager.setAdapter(new ViewPagerAdapter(Arrays.asList(mContainers)));
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        mBinding.tabGroup.setViewPager(mBinding.viewPager);
        mBinding.btnFullFunction.setVisibility(CommonAppConfig.getInstance().isBaseFunctionMode() ? View.VISIBLE : View.GONE);
        mBinding.btnFullFunction.setOnClickListener(v -> {
            CommonAppConfig.getInstance().setBaseFunctionMode(false);
            v.setVisibility(View.GONE);
        });
        mBinding.btnStart.setOnClickListener(this::startLive);
        showPage(0);
        loginIM();
        initSocket();
        recommendRoom();
    }

    private void startLive(View v) {
        if (!CommonAppConfig.getInstance().checkIsTeenager()) {
            RouteUtil.forward(mContext, "com.torlera.live.activityv2.LiveReadyActivity");
        }
    }

    /**
     * Once per start, a signed-in user (outside teenager and base-function mode) is offered the
     * first hot live room.
     */
    private void recommendRoom() {
        CommonAppConfig config = CommonAppConfig.getInstance();
        if (!config.isLogin() || config.isTeenagerType() || config.isBaseFunctionMode()) {
            return;
        }
        MainHttpUtil.getHot(1, 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                List<LiveBean> list = code == 0 && info.length > 0
                        ? JSONUtil.parseArray(JSONUtil.getStringOrNull(JSONUtil.parseObject(info[0]), "list"), LiveBean.class) : null;
                if (list != null && !list.isEmpty() && !isFinishing()) {
                    showRecommendRoom(list.get(0));
                }
            }
        });
    }

    public void setCurrentPage(int position) {
        mBinding.viewPager.setCurrentItem(position, false);
        showPage(position);
    }

    private void showPage(int position) {
        if (mPages[position] == null) {
            mPages[position] = createPage(position, mContainers[position]);
            mPages[position].addToParent();
            mPages[position].subscribeActivityLifeCycle();
        }
        for (int i = 0; i < PAGE_COUNT; i++) {
            if (mPages[i] instanceof AbsMainViewHolder) {
                ((AbsMainViewHolder) mPages[i]).setShowed(i == position);
            }
        }
        if (mPages[position] instanceof AbsMainViewHolder) {
            ((AbsMainViewHolder) mPages[position]).loadData();
        } else if (mPages[position] instanceof ImConversationViewHolder) {
            ((ImConversationViewHolder) mPages[position]).loadData();
        }
    }

    private AbsViewHolder createPage(int position, FrameLayout container) {
        switch (position) {
            case 0:
                // the home tab's frame (friends-now-live banner, start button) with the live page in its pager
                ViewMainHomeBinding home = ViewMainHomeBinding.inflate(getLayoutInflater(), container, true);
                FrameLayout live = new FrameLayout(this);
                home.viewPager.setAdapter(new ViewPagerAdapter(Collections.singletonList(live)));
                home.btnStart.setOnClickListener(this::startLive);
                return new MainHomeLiveViewHolder(this, live);
            case 1:
                MainRecommendViewHolder recommend = new MainRecommendViewHolder(this, container);
                recommend.setAppBarLayoutListener(this);
                return recommend;
            case 2:
                ImConversationViewHolder conversation = new ImConversationViewHolder(this, container, 1);
                conversation.setActionListener(new ImConversationViewHolder.ActionListener() {
                    @Override
                    public void onItemClick(ImConUserBean bean, int pos) {
                    }

                    @Override
                    public void onItemClick(ImConUserBean bean) {
                        ChatRoomActivity.forward(mContext, bean, bean.getAttent() == 1, false);
                    }

                    @Override
                    public void onCloseClick() {
                    }
                });
                return conversation;
            default:
                return new MineViewHolder(this, container);
        }
    }

    /**
     * The tab bar hides while a page's app bar is collapsed.
     */
    @Override
    public void onOffsetChanged(float rate) {
        mBinding.bottom.setVisibility(rate >= 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Suggests a live room; "watch" enters it through the room check.
     */
    private void showRecommendRoom(LiveBean room) {
        mRecommendRoom = room;
        RecommendRoomDialogFragment fragment = RecommendRoomDialogFragment.newInstance(room.getUid(), room.getStream(),
                room.getAvatar(), room.getUserNiceName(), room.getCity(), room.getAge());
        fragment.setRecommendRoomCallBack(this);
        fragment.show(getSupportFragmentManager(), "RecommendRoomDialogFragment");
    }

    @Override
    public void callback(Integer which) {
        if (mRecommendRoom != null) {
            new CheckLivePresenter(mContext).watchLive(mRecommendRoom);
        }
    }
}
