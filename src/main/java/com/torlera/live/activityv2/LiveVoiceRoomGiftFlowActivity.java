/*
 * Shows one voice room's gift transactions as a paged list, filtered by a date range and switched
 * between a received tab and a sent tab. main reads the intent extras, binds the views, sets a
 * 30-day default range, styles the receive tab and makes the first load. loadData sends the uid,
 * show id, time range, page and flow type, then parses the JSON reply into a GiftFlowPage that
 * fills the adapter, the total and the host income line. mPage, mLoading and mRequestSeq work
 * together so that only the newest response is applied. mStartTime and mEndTime change on each
 * date pick, but a new load starts only on query, pull-to-refresh, load-more or a tab switch.
 */
package com.torlera.live.activityv2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.utils.WordUtil;
import com.torlera.live.R;
import com.torlera.live.adapter.LiveVoiceRoomGiftFlowAdapter;
import com.torlera.live.bean.RoomGiftFlowItemBean;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.utils.VoiceRoomNameUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveVoiceRoomGiftFlowActivity extends AbsActivity
        implements View.OnClickListener {

    /**
     * Sent to the server as the page size, and also used to spot the last page: a reply with fewer
     * than 20 items ends load-more.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * These codes go to the server as the flow type and to the adapter, and they also choose which
     * summary key is read as the total.
     */
    private static final int FLOW_TYPE_SEND = 1;
    private static final int FLOW_TYPE_RECEIVE = 2;

    private String mLiveUid;
    private String mRoomName;
    private int mShowId;
    private int mFlowType = FLOW_TYPE_RECEIVE;
    /**
     * Unix seconds taken from the two date labels, as milliseconds divided by 1000. A date that
     * fails to parse gives 0.
     */
    private int mStartTime;
    private int mEndTime;
    /**
     * This page number starts at 1. loadData changes it before each request.
     */
    private int mPage = 1;

    /**
     * The same format writes the default labels and parses every label and picked date. A date
     * string in any other pattern makes parseDayStart and parseDayEnd return 0.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mTvName;
    private TextView mTvRoomName;
    private TextView mTvTotalLabel;
    private TextView mTvTotal;
    private TextView mTvHostIncome;
    private TextView mTvReceiveGift;
    private TextView mTvSendGift;
    private TextView mTvColUser;
    private TextView mTvPrice;
    private View mTabReceiveIndicator;
    private View mTabSendIndicator;
    private SmartRefreshLayout mRefreshLayout;
    private LiveVoiceRoomGiftFlowAdapter mAdapter;
    /**
     * While this is true, loadData drops new calls. Only the callback of the current request, or
     * switchFlowType, clears it.
     */
    private boolean mLoading;
    /**
     * Each request captures the incremented value. A callback whose captured value no longer
     * matches is treated as stale.
     */
    private int mRequestSeq;

    /**
     * Opens the screen with show id 0 and no room name.
     */
    public static void forward(Context context, String liveUid) {
        forward(context, liveUid, 0, null);
    }

    public static void forward(Context context, String liveUid, int showId) {
        forward(context, liveUid, showId, null);
    }

    /**
     * Does nothing when context is null or the uid is empty. The title extra is added only when
     * non-empty, so main then reads null for the room name.
     */
    public static void forward(Context context, String liveUid, int showId, String roomName) {
        if (context == null || TextUtils.isEmpty(liveUid)) {
            return;
        }
        Intent intent = new Intent(context, LiveVoiceRoomGiftFlowActivity.class);
        intent.putExtra("liveUid", liveUid);
        intent.putExtra("show_id", showId);
        if (!TextUtils.isEmpty(roomName)) {
            intent.putExtra("liveTitle", roomName);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_voice_room_gift_flow;
    }

    /**
     * The order matters here: the views must be looked up before bindRoomName,
     * initDefaultDateRange and switchFlowType use them. The adapter must exist before
     * switchFlowType so that it receives the flow type. Then loadData(true) makes the first
     * request.
     */
    @Override
    protected void main() {
        setTitle(WordUtil.getString(R.string.voice_gift_flow_title));

        mLiveUid = getIntent().getStringExtra("liveUid");
        mRoomName = getIntent().getStringExtra("liveTitle");
        mShowId = getIntent().getIntExtra("show_id", 0);
        // The request cannot be built without a uid, so the screen closes at once.
        if (TextUtils.isEmpty(mLiveUid)) {
            finish();
            return;
        }

        findViewById(R.id.close_btn).setOnClickListener(this);
        // Raises the close button above its siblings so that later views in the layout do not
        // cover it.
        findViewById(R.id.close_btn).bringToFront();
        findViewById(R.id.btn_query).setOnClickListener(this);
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvRoomName = (TextView) findViewById(R.id.tv_room_name);
        mTvTotalLabel = (TextView) findViewById(R.id.tv_total_label);
        mTvTotal = (TextView) findViewById(R.id.tv_total);
        mTvHostIncome = (TextView) findViewById(R.id.tv_host_income);
        mTvReceiveGift = (TextView) findViewById(R.id.tv_receive_gift);
        mTvSendGift = (TextView) findViewById(R.id.tv_send_gift);
        mTvColUser = (TextView) findViewById(R.id.tv_col_user);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTabReceiveIndicator = findViewById(R.id.tab_receive_indicator);
        mTabSendIndicator = findViewById(R.id.tab_send_indicator);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        findViewById(R.id.tab_receive_group).setOnClickListener(this);
        findViewById(R.id.tab_send_group).setOnClickListener(this);

        // The intent name may be null. bindRoomName then leaves the labels as they are.
        bindRoomName(mRoomName);
        initDefaultDateRange();

        mAdapter = new LiveVoiceRoomGiftFlowAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // Passing false only styles the tabs and columns, because the first load follows below.
        switchFlowType(FLOW_TYPE_RECEIVE, false);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        loadData(true);
    }

    /**
     * The range counts both end days. For example, if the end is day N of a month, the start is
     * day N-29, which makes 30 days.
     */
    private void initDefaultDateRange() {
        Calendar calendar = Calendar.getInstance();
        mTvEndTime.setText(mDateFormat.format(calendar.getTime()));
        calendar.add(Calendar.DAY_OF_MONTH, -29);
        mTvStartTime.setText(mDateFormat.format(calendar.getTime()));
        updateTimeRange();
    }

    /**
     * The start is taken at 00:00:00.000 and the end at 23:59:59.999, in local time. So picking
     * the same day for both ends covers that whole day.
     */
    private void updateTimeRange() {
        mStartTime = (int) (parseDayStart(mTvStartTime.getText().toString()) / 1000L);
        mEndTime = (int) (parseDayEnd(mTvEndTime.getText().toString()) / 1000L);
    }

    /**
     * Returns 0 when the text cannot be parsed. That 0 then goes to the server as the start time.
     */
    private long parseDayStart(String date) {
        try {
            Date parsed = mDateFormat.parse(date);
            if (parsed == null) {
                return 0;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis();
        } catch (ParseException ignored) {
            return 0;
        }
    }

    /**
     * Like parseDayStart, but moved to the last millisecond of the day so that the end day is
     * included.
     */
    private long parseDayEnd(String date) {
        try {
            Date parsed = mDateFormat.parse(date);
            if (parsed == null) {
                return 0;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            return calendar.getTimeInMillis();
        } catch (ParseException ignored) {
            return 0;
        }
    }

    /**
     * Only one request runs at a time; calls made while one is in flight are dropped, not queued,
     * except a tab switch, which starts a new request and makes the older response be ignored.
     * The page number moves before the request and is rolled back if the request fails.
     */
    private void loadData(boolean refresh) {
        if (mLoading) {
            return;
        }
        // A refresh starts again at page 1. Load-more moves the page forward before the request,
        // so the request asks for the next page.
        if (refresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        mLoading = true;
        final int seq = ++mRequestSeq;
        LiveHttpUtil.getRoomGiftFlow(mLiveUid, mShowId, mStartTime, mEndTime, mPage, PAGE_SIZE, mFlowType, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Stale response: only the load-more spinner is closed. mLoading is left alone
                // because the newer request owns it.
                if (seq != mRequestSeq) {
                    if (!refresh) {
                        mRefreshLayout.finishLoadMore();
                    }
                    return;
                }
                mLoading = false;
                // The transport worked, so the indicator closes as a success even when the server
                // code reports an error.
                finishRefresh(refresh, true);
                if (code == 0) {
                    GiftFlowPage page = parseGiftFlowPage(info);
                    if (!TextUtils.isEmpty(page.roomName)) {
                        bindRoomName(page.roomName);
                    }
                    mTvTotal.setText(page.totalText);
                    bindHostIncome(page.hostIncomeText);
                    if (refresh) {
                        mAdapter.setList(page.list);
                    } else {
                        mAdapter.appendList(page.list);
                    }
                    // This runs after finishRefresh has cleared no-more-data. So a short first
                    // page still ends in the no-more-data state.
                    if (page.list.size() < PAGE_SIZE) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtil.show(msg);
                    if (!refresh) {
                        // Rolls the page back, never below 1. For example, a failed load of page 3
                        // resets to 2, so the next load-more asks for 3 again.
                        mPage = Math.max(1, mPage - 1);
                    }
                }
            }

            @Override
            public void onError() {
                if (seq != mRequestSeq) {
                    if (!refresh) {
                        mRefreshLayout.finishLoadMore();
                    }
                    return;
                }
                mLoading = false;
                finishRefresh(refresh, false);
                ToastUtil.show(com.torlera.common.R.string.load_failure);
                if (!refresh) {
                    mPage = Math.max(1, mPage - 1);
                }
            }
        });
    }

    /**
     * A refresh also clears no-more-data, which turns load-more back on after a new query or tab
     * switch.
     */
    private void finishRefresh(boolean refresh, boolean success) {
        if (refresh) {
            mRefreshLayout.finishRefresh(success);
            mRefreshLayout.setNoMoreData(false);
        } else if (success) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * The name is passed through VoiceRoomNameUtil first. If the result is empty, mRoomName and
     * both labels keep their previous values.
     */
    private void bindRoomName(String roomName) {
        roomName = VoiceRoomNameUtil.resolveDisplayName(roomName);
        if (TextUtils.isEmpty(roomName)) {
            return;
        }
        mRoomName = roomName;
        if (mTvName != null) {
            mTvName.setText(roomName);
        }
        if (mTvRoomName != null) {
            mTvRoomName.setText(roomName);
        }
        bindTotalLabel();
    }

    /**
     * Falls back to the uid when no room name is known. The receive tab shows the income wording
     * and the send tab shows the total wording.
     */
    private void bindTotalLabel() {
        if (mTvTotalLabel == null) {
            return;
        }
        String roomName = TextUtils.isEmpty(mRoomName) ? mLiveUid : mRoomName;
        if (mFlowType == FLOW_TYPE_RECEIVE) {
            mTvTotalLabel.setText(getString(R.string.voice_gift_flow_room_income, roomName));
        } else {
            mTvTotalLabel.setText(getString(R.string.voice_gift_flow_room_total, roomName));
        }
    }

    /**
     * The selected tab gets 14sp bold text in the global color, and the other gets 12sp grey. The
     * column headers and the total label follow the tab.
     */
    private void switchFlowType(int flowType, boolean load) {
        mFlowType = flowType;
        boolean receive = flowType == FLOW_TYPE_RECEIVE;
        int selectedColor = ContextCompat.getColor(this, R.color.global);
        mTvReceiveGift.setTextColor(receive ? selectedColor : 0xFF999999);
        mTvReceiveGift.setTextSize(receive ? 14f : 12f);
        mTvReceiveGift.getPaint().setFakeBoldText(receive);
        mTvSendGift.setTextColor(receive ? 0xFF999999 : selectedColor);
        mTvSendGift.setTextSize(receive ? 12f : 14f);
        mTvSendGift.getPaint().setFakeBoldText(!receive);
        mTabReceiveIndicator.setVisibility(receive ? View.VISIBLE : View.INVISIBLE);
        mTabSendIndicator.setVisibility(receive ? View.INVISIBLE : View.VISIBLE);
        if (mTvColUser != null) {
            mTvColUser.setText(receive ? R.string.voice_gift_flow_col_user : R.string.voice_gift_flow_col_sender);
        }
        if (mTvPrice != null) {
            mTvPrice.setText(receive ? R.string.voice_gift_flow_col_income : R.string.voice_gift_flow_col_coin);
        }
        bindTotalLabel();
        if (mAdapter != null) {
            mAdapter.setFlowType(mFlowType);
        }
        // mLoading is cleared so that the new load is not dropped while an older request is in
        // flight. The incremented sequence makes that older reply stale.
        if (load) {
            mLoading = false;
            loadData(true);
        }
    }

    /**
     * Hides the line for empty, "0" or "0.0". It reads mRoomName, which is why onSuccess binds the
     * room name before calling this.
     */
    private void bindHostIncome(String hostIncomeText) {
        if (mTvHostIncome == null) {
            return;
        }
        if (TextUtils.isEmpty(hostIncomeText) || "0".equals(hostIncomeText) || "0.0".equals(hostIncomeText)) {
            mTvHostIncome.setVisibility(View.GONE);
            return;
        }
        mTvHostIncome.setVisibility(View.VISIBLE);
        String roomName = TextUtils.isEmpty(mRoomName) ? "" : mRoomName;
        if (TextUtils.isEmpty(roomName)) {
            mTvHostIncome.setText(getString(R.string.voice_gift_flow_host_income, hostIncomeText));
        } else {
            mTvHostIncome.setText(getString(R.string.voice_gift_flow_room_host_income, roomName, hostIncomeText));
        }
    }

    /**
     * info[0] holds the JSON. An exception keeps whatever the page held when it happened, so a
     * reply can end up only partly applied.
     */
    private GiftFlowPage parseGiftFlowPage(String[] info) {
        GiftFlowPage page = new GiftFlowPage();
        if (info == null || info.length == 0) {
            return page;
        }
        try {
            JSONObject root = JSONUtil.parseObject(info[0]);
            if (root == null) {
                return page;
            }

            JSONObject summary = root.getJSONObject("summary");
            if (summary != null) {
                // The total key depends on the current tab. A missing value becomes "0".
                if (mFlowType == FLOW_TYPE_RECEIVE) {
                    page.totalText = firstNonEmpty(summary.getString("total_income"), "0");
                } else {
                    page.totalText = firstNonEmpty(summary.getString("total_coin"), "0");
                }
                page.hostIncomeText = summary.getString("host_income");
            }
            // Candidate names from the root and the summary are passed to VoiceRoomNameUtil. A
            // null summary passes null for its nickname.
            page.roomName = VoiceRoomNameUtil.resolveDisplayName(
                    root.getString("show_name"),
                    root.getString("room_name"),
                    root.getString("user_nickname"),
                    root.getString("anchor_nickname"),
                    summary != null ? summary.getString("user_nickname") : null,
                    root.getString("title"),
                    root.getString("name"));

            // Items that parse to null are skipped, so the list can be shorter than the array.
            JSONArray array = root.getJSONArray("list");
            if (array != null && !array.isEmpty()) {
                for (int i = 0; i < array.size(); i++) {
                    RoomGiftFlowItemBean bean = parseFlowItem(array.getJSONObject(i));
                    if (bean != null) {
                        page.list.add(bean);
                    }
                }
            }
            // Fall back to the totals at the top level when the summary has none
            if (TextUtils.isEmpty(page.totalText) || "0".equals(page.totalText)) {
                // This fallback also replaces a summary total of "0", not only a missing one.
                if (mFlowType == FLOW_TYPE_RECEIVE) {
                    page.totalText = firstNonEmpty(root.getString("total_income"), "0");
                } else {
                    page.totalText = firstNonEmpty(root.getString("total_coin"), "0");
                }
            }
        } catch (Exception ignored) {
        }
        return page;
    }

    /**
     * These are the defaults for an empty reply: a "0" total, an empty host income that hides its
     * line, and an empty name that onSuccess skips.
     */
    private static class GiftFlowPage {
        private String totalText = "0";
        private String hostIncomeText = "";
        private String roomName = "";
        private final List<RoomGiftFlowItemBean> list = new ArrayList<>();
    }

    /**
     * Tries automatic mapping first. If that gives null or an invalid bean, it copies the
     * snake_case keys by hand, and returns null if the result is still invalid.
     */
    private RoomGiftFlowItemBean parseFlowItem(JSONObject object) {
        if (object == null) {
            return null;
        }
        RoomGiftFlowItemBean bean = JSONUtil.parseObject(object, RoomGiftFlowItemBean.class);
        if (bean != null && bean.isValid()) {
            return bean;
        }
        bean = new RoomGiftFlowItemBean();
        bean.setSenderUserCode(object.getString("sender_user_code"));
        bean.setSenderNickname(object.getString("sender_nickname"));
        bean.setReceiverUserCode(object.getString("receiver_user_code"));
        bean.setReceiverNickname(object.getString("receiver_nickname"));
        bean.setGiftName(object.getString("gift_name"));
        bean.setActionName(object.getString("action_name"));
        bean.setTotalCoin(object.getString("total_coin"));
        bean.setReceiverIncome(object.getString("receiver_income"));
        bean.setAddtime(object.getString("addtime"));
        return bean.isValid() ? bean : null;
    }

    /**
     * Returns the first non-empty value, or "0". For example, ("", "12") gives "12" and (null, "")
     * gives "0".
     */
    private static String firstNonEmpty(String... values) {
        if (values == null) {
            return "0";
        }
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "0";
    }

    /**
     * Works like firstNonEmpty, but falls back to an empty string instead of "0".
     */
    private static String firstNonEmptyText(String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Query reads the labels into the time range and then refreshes. Clicking the tab that is
     * already selected does nothing, so no reload is started.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            onBackPressed();
        } else if (id == R.id.btn_query) {
            updateTimeRange();
            loadData(true);
        } else if (id == R.id.tab_receive_group) {
            if (mFlowType != FLOW_TYPE_RECEIVE) {
                switchFlowType(FLOW_TYPE_RECEIVE, true);
            }
        } else if (id == R.id.tab_send_group) {
            if (mFlowType != FLOW_TYPE_SEND) {
                switchFlowType(FLOW_TYPE_SEND, true);
            }
        } else if (id == R.id.tv_start_time) {
            pickDate(mTvStartTime, true);
        } else if (id == R.id.tv_end_time) {
            pickDate(mTvEndTime, false);
        }
    }

    /**
     * Keeps the start no later than the end by moving the other label to the picked day. For
     * example, if the end is day 10 and the start is set to day 12, the end also becomes day 12.
     * The range fields update here, but no load starts.
     */
    private void pickDate(TextView target, boolean isStart) {
        DialogUitl.showDatePickerDialog(mContext, date -> {
            target.setText(date);
            if (isStart) {
                if (parseDayStart(date) > parseDayEnd(mTvEndTime.getText().toString())) {
                    mTvEndTime.setText(date);
                }
            } else {
                if (parseDayEnd(date) < parseDayStart(mTvStartTime.getText().toString())) {
                    mTvStartTime.setText(date);
                }
            }
            updateTimeRange();
        });
    }

    /**
     * Cancels requests made under the gift-flow tag before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        LiveHttpUtil.cancel("getRoomGiftFlow");
        super.onDestroy();
    }
}
