/*
 * Backs the recommendation tab: a paged list of users that can be filtered to all, living or
 * online, with actions to open a profile, chat, greet or enter a live room. CommonRefreshView asks
 * loadData for a page, the request carries the current mFilter, and processData turns info[0] into
 * beans through parseOppositeList. While parsing, the list metadata also sets the greet visibility
 * and the daily quota, which drives the greet bar and the adapter. A greet goes from onGreetClick
 * through a phrase dialog to sendGreet. On success, applyGreetResult updates the quota and the
 * row, the chat screen opens, and the list is marked to reload on the next onResume.
 */
package com.torlera.main.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.bean.UserBean;
import com.torlera.common.custom.CommonRefreshView;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.RouteUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.im.activity.ChatRoomActivity;
import com.torlera.main.R;
import com.torlera.main.activity.GreetSettingActivity;
import com.torlera.main.adapter.MainRecommendAdapter;
import com.torlera.main.bean.GreetPhraseBean;
import com.torlera.main.bean.OppositeUserBean;
import com.torlera.main.dialog.GreetPhraseDialogFragment;
import com.torlera.main.http.MainHttpUtil;
import com.torlera.main.interfaces.MainAppBarLayoutListener;
import com.torlera.main.presenter.CheckLivePresenter;

import java.util.ArrayList;
import java.util.List;

public class MainRecommendViewHolder extends AbsMainViewHolder implements MainRecommendAdapter.ActionListener {

    /**
     * Page size sent with every list request; also handed to the refresh view so both agree on how
     * many rows a full page holds.
     */
    private static final int PAGE_LIMIT = 20;
    private static final String FILTER_ALL = "all";
    private static final String FILTER_LIVING = "living";
    private static final String FILTER_ONLINE = "online";

    private CommonRefreshView mRefreshView;
    private MainRecommendAdapter mAdapter;
    private TextView mFilterAll;
    private TextView mFilterLiving;
    private TextView mFilterOnline;
    private View mGreetBar;
    private TextView mGreetCount;
    private CheckLivePresenter mCheckLivePresenter;
    /**
     * Currently selected filter, one of the three FILTER_ constants. The chip styling reads it,
     * and each list response checks it to decide whether it is still wanted.
     */
    private String mFilter = FILTER_ALL;
    /**
     * Whether greet actions and the greet bar are shown. Only the list metadata in applyListMeta
     * changes it.
     */
    private boolean mShowGreet;
    /**
     * Guards against a second greet request while one is in flight; it is cleared in that
     * request's onFinish.
     */
    private boolean mSendingGreet;
    private int mGreetRemain;
    private int mGreetLimit;
    /**
     * Set after a successful greet so the list reloads when this screen resumes, which picks up
     * the new greeted state and quota.
     */
    private boolean mRefreshOnResume;

    public MainRecommendViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_recommend;
    }

    @Override
    public void init() {
        setStatusHeight();
        mFilterAll = findViewById(R.id.filter_all);
        mFilterLiving = findViewById(R.id.filter_living);
        mFilterOnline = findViewById(R.id.filter_online);
        mGreetBar = findViewById(R.id.greet_bar);
        mGreetCount = findViewById(R.id.tv_greet_count);
        findViewById(R.id.btn_greet_setting).setOnClickListener(v -> GreetSettingActivity.forward(mContext));
        mFilterAll.setOnClickListener(v -> selectFilter(FILTER_ALL));
        mFilterLiving.setOnClickListener(v -> selectFilter(FILTER_LIVING));
        mFilterOnline.setOnClickListener(v -> selectFilter(FILTER_ONLINE));
        updateFilterUi();

        mRefreshView = findViewById(R.id.refreshView);
        mRefreshView.setItemCount(PAGE_LIMIT);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<OppositeUserBean>() {

            @Override
            public RefreshAdapter<OppositeUserBean> getAdapter() {
                // The adapter is created lazily on first request, taking the greet flag known at
                // that moment; later changes reach it through applyListMeta.
                if (mAdapter == null) {
                    mAdapter = new MainRecommendAdapter(mContext);
                    mAdapter.setActionListener(MainRecommendViewHolder.this);
                    mAdapter.setShowGreet(mShowGreet);
                }
                return mAdapter;
            }

            @Override
            public void onRefreshSuccess(List<OppositeUserBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<OppositeUserBean> list, int listCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // The filter is captured per request, so a reply can be compared with whatever
                // mFilter holds when it arrives. For example, a request sent under "all" whose
                // reply comes after the user picked "online" is discarded.
                final String requestFilter = mFilter;
                // Responses for a filter that is no longer selected are dropped
                MainHttpUtil.getOppositeList(p, PAGE_LIMIT, requestFilter, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (!requestFilter.equals(mFilter)) {
                            return;
                        }
                        if (callback != null) {
                            callback.onSuccess(code, msg, info);
                        }
                    }

                    @Override
                    public void onError() {
                        if (!requestFilter.equals(mFilter)) {
                            return;
                        }
                        if (callback != null) {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onStart() {
                        if (!requestFilter.equals(mFilter)) {
                            return;
                        }
                        if (callback != null) {
                            callback.onStart();
                        }
                    }

                    // onFinish is forwarded whatever the filter is now, unlike the other
                    // callbacks.
                    @Override
                    public void onFinish() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public boolean isUseLoginInvalid() {
                        return callback != null && callback.isUseLoginInvalid();
                    }

                    @Override
                    public void onLoginInvalid() {
                        if (callback != null) {
                            callback.onLoginInvalid();
                        }
                    }
                });
            }

            @Override
            public List<OppositeUserBean> processData(String[] info) {
                // A missing or empty payload gives an empty page rather than null.
                if (info == null || info.length == 0 || TextUtils.isEmpty(info[0])) {
                    return new ArrayList<>();
                }
                return parseOppositeList(info[0]);
            }
        });
    }

    @Override
    public void setShowed(boolean showed) {
        super.setShowed(showed);
        if (showed) {
            updateFilterUi();
        }
    }

    /**
     * Picking the already active chip does nothing. Otherwise the old rows are cleared before the
     * reload, so entries from the previous filter are not shown under the new chip.
     */
    private void selectFilter(String filter) {
        if (filter.equals(mFilter)) {
            return;
        }
        mFilter = filter;
        updateFilterUi();
        if (mAdapter != null) {
            mAdapter.clearData();
        }
        if (mRefreshView != null) {
            mRefreshView.initData();
        }
    }

    private void updateFilterUi() {
        bindFilter(mFilterAll, FILTER_ALL.equals(mFilter));
        bindFilter(mFilterLiving, FILTER_LIVING.equals(mFilter));
        bindFilter(mFilterOnline, FILTER_ONLINE.equals(mFilter));
    }

    /**
     * Builds a fresh rounded background each time: a filled chip for the selected state, and a
     * white chip with a thin outline for the others.
     */
    private void bindFilter(TextView textView, boolean selected) {
        if (textView == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DpUtil.dp2px(14));
        if (selected) {
            drawable.setColor(0xFF4B6DFF);
            textView.setTextColor(0xFFFFFFFF);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            drawable.setColor(0xFFFFFFFF);
            drawable.setStroke(DpUtil.dp2px(1), 0xFFD6DFFF);
            textView.setTextColor(0xFF8EA0F0);
            textView.setTypeface(Typeface.DEFAULT);
        }
        textView.setBackground(drawable);
        // The tint is cleared for unselected chips so a tint left from an earlier selected binding
        // does not recolour the white fill.
        textView.setBackgroundTintList(selected ? ColorStateList.valueOf(0xFF4B6DFF) : null);
        textView.setSelected(selected);
    }

    private void bindGreetBar() {
        if (mGreetBar == null) {
            return;
        }
        if (!mShowGreet) {
            mGreetBar.setVisibility(View.GONE);
            return;
        }
        mGreetBar.setVisibility(View.VISIBLE);
        // Negative values from the server are shown as 0.
        String remain = String.valueOf(Math.max(mGreetRemain, 0));
        String limit = "/" + Math.max(mGreetLimit, 0);
        SpannableString ss = new SpannableString("今日可打招呼 " + remain + limit);
        int grayColor = Color.parseColor("#999999");
        int purpleColor = ContextCompat.getColor(mContext, R.color.global);
        // 7 is the length of the fixed prefix including its trailing space, so the number starts
        // right after it. With remain 3 and limit 10, the text ends in "3/10": the prefix stays
        // gray, index 7 to 8 takes the global colour, and "/10" is gray again.
        int start = 7;
        int end = start + remain.length();
        ss.setSpan(new ForegroundColorSpan(grayColor), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(purpleColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(grayColor), end, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mGreetCount.setText(ss);
    }

    /**
     * Accepts three response shapes: an array whose first element is an object holding "list", a
     * plain array of users, or an object holding "list". Any parse exception gives an empty list.
     */
    private List<OppositeUserBean> parseOppositeList(String info) {
        String jsonText = info == null ? "" : info.trim();
        if (TextUtils.isEmpty(jsonText)) {
            return new ArrayList<>();
        }
        try {
            if (jsonText.startsWith("[")) {
                JSONArray array = JSON.parseArray(jsonText);
                if (array == null || array.isEmpty()) {
                    return new ArrayList<>();
                }
                Object first = array.get(0);
                // Only the first array element is checked for a "list" key. When it has one, the
                // rest of the array is ignored.
                if (first instanceof JSONObject && ((JSONObject) first).containsKey("list")) {
                    return parseUserList((JSONObject) first);
                }
                // Each user object is normalized in place before the array is re-serialized and
                // bound to OppositeUserBean.
                for (int i = 0; i < array.size(); i++) {
                    normalizeUser(array.getJSONObject(i));
                }
                List<OppositeUserBean> list = JSON.parseArray(array.toJSONString(), OppositeUserBean.class);
                return list == null ? new ArrayList<OppositeUserBean>() : list;
            }
            // Text that does not start with "[" is parsed as an object, and its metadata is
            // applied as well.
            return parseUserList(JSON.parseObject(jsonText));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private List<OppositeUserBean> parseUserList(JSONObject jsonObject) {
        if (jsonObject == null) {
            return new ArrayList<>();
        }
        applyListMeta(jsonObject);
        JSONArray array = jsonObject.getJSONArray("list");
        if (array == null || array.isEmpty()) {
            return new ArrayList<>();
        }
        for (int i = 0; i < array.size(); i++) {
            normalizeUser(array.getJSONObject(i));
        }
        List<OppositeUserBean> list = JSON.parseArray(array.toJSONString(), OppositeUserBean.class);
        return list == null ? new ArrayList<OppositeUserBean>() : list;
    }

    /**
     * Keys absent from the response leave the previous values in place, so a page without quota
     * fields keeps the last known limit and remain.
     */
    private void applyListMeta(JSONObject jsonObject) {
        // When present, my_sex decides the greet flag on its own: it is true only when the value
        // equals 2. Without it, the presence of any quota key turns greeting on, and nothing here
        // ever turns it off.
        if (jsonObject.containsKey("my_sex")) {
            mShowGreet = jsonObject.getIntValue("my_sex") == 2;
        } else if (jsonObject.containsKey("greet_limit") || jsonObject.containsKey("greet_remain")
                || jsonObject.containsKey("greet_used")) {
            mShowGreet = true;
        }
        if (jsonObject.containsKey("greet_limit")) {
            mGreetLimit = jsonObject.getIntValue("greet_limit");
        }
        if (jsonObject.containsKey("greet_remain")) {
            mGreetRemain = jsonObject.getIntValue("greet_remain");
        }
        if (mAdapter != null) {
            mAdapter.setShowGreet(mShowGreet);
        }
        bindGreetBar();
    }

    /**
     * Coerces loosely typed server fields before bean binding. id and living.uid become strings,
     * an empty age is dropped, and is_new_user becomes 0 or 1.
     */
    private void normalizeUser(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        Object id = jsonObject.get("id");
        if (id != null) {
            jsonObject.put("id", String.valueOf(id));
        }
        Object age = jsonObject.get("age");
        if (age == null || TextUtils.isEmpty(String.valueOf(age))) {
            jsonObject.remove("age");
        }
        // Only the text "1" maps to 1. For example, a numeric 1 becomes "1" and maps to 1, while
        // true or "yes" map to 0.
        if (jsonObject.containsKey("is_new_user")) {
            jsonObject.put("is_new_user", "1".equals(String.valueOf(jsonObject.get("is_new_user"))) ? 1 : 0);
        }
        Object living = jsonObject.get("living");
        if (living instanceof JSONObject) {
            JSONObject livingJson = (JSONObject) living;
            Object uid = livingJson.get("uid");
            if (uid != null) {
                livingJson.put("uid", String.valueOf(uid));
            }
        }
    }

    @Override
    public void loadData() {
        updateFilterUi();
        // Only the first load triggers a request here; after that, refreshes come from filter
        // changes, resume or the refresh view itself.
        if (isFirstLoadData() && mRefreshView != null) {
            mRefreshView.initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a greet was sent and this tab is visible. The flag is then cleared
        // either way, so a resume while hidden drops the pending reload.
        if (mRefreshOnResume && mShowed && mRefreshView != null) {
            mRefreshView.initData();
        }
        mRefreshOnResume = false;
    }

    @Override
    public void onItemClick(OppositeUserBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getId())) {
            return;
        }
        RouteUtil.forwardUserHome(mContext, bean.getId());
    }

    @Override
    public void onGreetClick(OppositeUserBean bean) {
        // Rows already greeted today, or rows without an id, cannot open the phrase dialog.
        if (bean == null || bean.isGreetedToday() || TextUtils.isEmpty(bean.getId())) {
            return;
        }
        // A limit of 0 or less skips the quota check. For example, limit 10 with remain 0 shows
        // the used-up toast, but limit 0 with remain 0 still opens the dialog.
        if (mGreetLimit > 0 && mGreetRemain <= 0) {
            ToastUtil.show("今日打招呼次数已用完");
            return;
        }
        // The dialog needs a FragmentActivity's fragment manager, and it is not shown while that
        // activity is finishing.
        if (!(mContext instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) mContext;
        if (activity.isFinishing()) {
            return;
        }
        GreetPhraseDialogFragment fragment = new GreetPhraseDialogFragment();
        fragment.setActionListener(new GreetPhraseDialogFragment.ActionListener() {
            @Override
            public void onPhraseClick(GreetPhraseBean phrase) {
                sendGreet(bean, phrase, fragment);
            }
        });
        fragment.show(activity.getSupportFragmentManager(), "GreetPhraseDialog");
    }

    /**
     * Sends the chosen phrase to the user in the given row. On success it updates the quota,
     * dismisses the dialog, flags a reload for resume and opens the chat.
     */
    private void sendGreet(OppositeUserBean bean, GreetPhraseBean phrase, GreetPhraseDialogFragment fragment) {
        if (mSendingGreet) {
            return;
        }
        // A phrase without an id is rejected before any request is made.
        if (bean == null || TextUtils.isEmpty(bean.getId()) || phrase == null || !phrase.hasPhraseId()) {
            ToastUtil.show("参数错误");
            return;
        }
        mSendingGreet = true;
        MainHttpUtil.sendGreet(bean.getId(), phrase.getPhraseId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code counts as a failure. The server message is shown when present,
                // and the dialog stays open so another phrase can be tried.
                if (code != 0) {
                    ToastUtil.show(TextUtils.isEmpty(msg) ? "发送失败" : msg);
                    return;
                }
                applyGreetResult(bean, info);
                ToastUtil.show(TextUtils.isEmpty(msg) ? "发送成功" : msg);
                if (fragment != null && fragment.isAdded()) {
                    fragment.dismiss();
                }
                mRefreshOnResume = true;
                openChat(bean);
            }

            @Override
            public void onError() {
                ToastUtil.show("发送失败");
            }

            @Override
            public void onFinish() {
                mSendingGreet = false;
            }
        });
    }

    /**
     * The row is marked greeted even when info cannot be parsed; in that case the quota fields
     * simply keep their old values.
     */
    private void applyGreetResult(OppositeUserBean bean, String[] info) {
        bean.setGreetedToday(1);
        if (info != null && info.length > 0 && !TextUtils.isEmpty(info[0])) {
            try {
                JSONObject jsonObject = JSON.parseObject(info[0]);
                if (jsonObject != null) {
                    if (jsonObject.containsKey("remain")) {
                        mGreetRemain = jsonObject.getIntValue("remain");
                    }
                    if (jsonObject.containsKey("limit")) {
                        mGreetLimit = jsonObject.getIntValue("limit");
                    }
                }
            } catch (Exception ignored) {
            }
        }
        bindGreetBar();
        if (mAdapter != null) {
            mAdapter.notifyGreeted(bean);
        }
    }

    /**
     * Builds a minimal UserBean from the row, with the list avatar as the thumbnail, the same way
     * onChatClick does.
     */
    private void openChat(OppositeUserBean bean) {
        UserBean userBean = new UserBean();
        userBean.setId(bean.getId());
        userBean.setUserNiceName(bean.getUserNiceName());
        userBean.setAvatar(bean.getAvatar());
        userBean.setAvatarThumb(bean.getListAvatar());
        ChatRoomActivity.forward(mContext, userBean, false, false);
    }

    @Override
    public void onChatClick(OppositeUserBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getId())) {
            return;
        }
        UserBean userBean = new UserBean();
        userBean.setId(bean.getId());
        userBean.setUserNiceName(bean.getUserNiceName());
        userBean.setAvatar(bean.getAvatar());
        userBean.setAvatarThumb(bean.getListAvatar());
        ChatRoomActivity.forward(mContext, userBean, false, false);
    }

    @Override
    public void onEnterRoomClick(OppositeUserBean bean) {
        // Non-living rows are ignored. The presenter is created on first use and reused, so
        // onDestroy can cancel it.
        if (bean == null || !bean.isLiving()) {
            return;
        }
        if (mCheckLivePresenter == null) {
            mCheckLivePresenter = new CheckLivePresenter(mContext);
        }
        mCheckLivePresenter.watchLive(bean.getLiving());
    }

    public void setAppBarLayoutListener(MainAppBarLayoutListener listener) {
    }

    /**
     * Pending requests are cancelled by tag before the base class teardown, including the
     * phrase-list tag used by the greet dialog.
     */
    @Override
    public void onDestroy() {
        MainHttpUtil.cancel("getOppositeList");
        MainHttpUtil.cancel("getApprovedPhrases");
        MainHttpUtil.cancel("sendGreet");
        if (mCheckLivePresenter != null) {
            mCheckLivePresenter.cancel();
        }
        super.onDestroy();
    }
}
