/*
 * A bottom-sheet dialog that lists users who can be invited into a live room, split across three
 * tabs keyed "room", "recommend" and "friend", each with its own cached list, page number and
 * has-more flag. mCurrentType selects which of those sets the small switch helpers read and write,
 * so every helper call depends on the visible tab at that moment. Pull-to-refresh, load-more, tab
 * changes and the initial load all go through loadUserList, which fetches a page for a tab using
 * the room's stream id and merges it into that tab's cache. The adapter is only updated when the
 * response's tab is still the visible one. Tapping invite in an adapter row sends the invite and
 * then reloads the visible tab from page 1.
 */
package com.torlera.live.dialogV2;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torlera.common.bean.UserBean;
import com.torlera.common.custom.TabButtonGroup;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.adaptorV2.LiveInviteAdapterV2;
import com.torlera.live.http.LiveHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间邀请Fragment V2版本（使用TabButtonGroup）
 */
public class LiveInviteFragmentV2 extends AbsDialogFragment implements LiveInviteAdapterV2.ActionListener {

    /**
     * Sent as the limit of every page request and used again in the has-more test.
     */
    private static final int PAGE_SIZE = 20;

    private TabButtonGroup mTabGroup;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LiveInviteAdapterV2 mAdapter;
    /**
     * Stream id of the live room; both loading and inviting stop early when it is null or empty.
     */
    private String mStream;

    /**
     * Key of the visible tab, one of "room", "recommend" or "friend"; it starts as "room" to match
     * the initial load and the adapter's initial list.
     */
    private String mCurrentType = "room";

    // 直播间邀请数据
    private List<UserBean> mRoomList = new ArrayList<>();
    /**
     * Page most recently loaded for this tab; loadUserList overwrites it with the page it just
     * fetched.
     */
    private int mRoomPage = 1;
    /**
     * Whether load-more may ask for another page of this tab; a refresh sets it back to true.
     */
    private boolean mRoomHasMore = true;

    // 推荐邀请数据
    private List<UserBean> mRecommendList = new ArrayList<>();
    /**
     * Same page and has-more pair as the room tab, kept separately so each tab resumes where it
     * left off.
     */
    private int mRecommendPage = 1;
    private boolean mRecommendHasMore = true;

    // 好友邀请数据
    private List<UserBean> mFriendList = new ArrayList<>();
    private int mFriendPage = 1;
    private boolean mFriendHasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_invite;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * Makes the dialog full width, 600dp high and anchored to the bottom, sliding in with the
     * bottom-to-top animation.
     */
    @Override
    protected void setWindowAttributes(android.view.Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DpUtil.dp2px(600);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Resolves the stream id, wires the refresh layout, the list and the tabs, then starts the
     * first load of the room tab.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The "liveStream" argument wins; the hosting LiveActivityV2 is asked only when no
        // argument gave a value.
        Bundle args = getArguments();
        if (args != null) {
            mStream = args.getString("liveStream");
        }
        // 如果没有从Bundle获取到stream，尝试从Activity获取
        if (mStream == null && mContext instanceof LiveActivityV2) {
            mStream = ((LiveActivityV2) mContext).getStream();
        }

        mTabGroup = (TabButtonGroup) findViewById(R.id.tab_group);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // 初始化刷新和加载头部
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // 设置刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting first makes getCurrentPage return 1, so a refresh always reloads from
                // the first page and re-enables load-more.
                resetPageForCurrentType();
                loadUserList(mCurrentType, getCurrentPage(), PAGE_SIZE, true);
            }
        });

        // 设置加载更多监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last loaded one, e.g. page 3 after pages 1 and 2;
                // when the tab has no more data the footer is closed without a request.
                if (hasMoreDataForCurrentType()) {
                    loadUserList(mCurrentType, getCurrentPage() + 1, PAGE_SIZE, false);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The adapter starts on the room list because mCurrentType starts as "room".
        mAdapter = new LiveInviteAdapterV2(mContext, mRoomList);
        mAdapter.setActionListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mTabGroup.setOnBtnClickListener(new com.torlera.common.custom.TabButtonGroup.OnBtnClickListener() {
            @Override
            public void onClick(int position) {
                Log.d("LiveInviteFragmentV2", "Tab clicked, position: " + position);
                String oldType = mCurrentType;
                // Positions 0 to 2 map to the three tabs; any other position leaves mCurrentType
                // unchanged, so the check below does nothing.
                switch (position) {
                    case 0:
                        mCurrentType = "room";
                        break;
                    case 1:
                        mCurrentType = "recommend";
                        break;
                    case 2:
                        mCurrentType = "friend";
                        break;
                }

                // Only on a real change: the cached rows of the new tab show at once, the footer's
                // no-more state left by the old tab is cleared, and page 1 is fetched; since page
                // is 1 the callback replaces rather than appends.
                if (!oldType.equals(mCurrentType)) {
                    Log.d("LiveInviteFragmentV2", "Tab切换: " + oldType + " -> " + mCurrentType);
                    mAdapter.setListType(mCurrentType);
                    mAdapter.refreshData(getCurrentList());
                    mAdapter.updateCountdowns(); // 更新倒计时
                    mRefreshLayout.resetNoMoreData();
                    resetPageForCurrentType();
                    loadUserList(mCurrentType, getCurrentPage(), PAGE_SIZE, false);
                }
            }
        });

        // 确保TabButtonGroup的初始位置正确显示
        mTabGroup.post(new Runnable() {
            @Override
            public void run() {
                Log.d("LiveInviteFragmentV2", "Initializing tabs, childCount: " + mTabGroup.getChildCount());
                if (mTabGroup.getChildCount() > 0) {
                    Log.d("LiveInviteFragmentV2", "Setting initial tab position to 0");
                    mTabGroup.setCurPosition(0);
                } else {
                    Log.d("LiveInviteFragmentV2", "No children yet, delaying...");
                    // 如果还没有布局完成，延迟设置
                    mTabGroup.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("LiveInviteFragmentV2", "Delayed: Setting initial tab position to 0, childCount: " + mTabGroup.getChildCount());
                            if (mTabGroup.getChildCount() > 0) {
                                mTabGroup.setCurPosition(0);
                            }
                        }
                    }, 100);
                }
            }
        });

        // 初始加载直播间邀请列表
        loadUserList("room", 1, PAGE_SIZE, false);
    }

    /**
     * Unknown keys fall back to the room list.
     */
    private List<UserBean> getCurrentList() {
        switch (mCurrentType) {
            case "room":
                return mRoomList;
            case "recommend":
                return mRecommendList;
            case "friend":
                return mFriendList;
            default:
                return mRoomList;
        }
    }

    /**
     * Unknown keys read as page 1.
     */
    private int getCurrentPage() {
        switch (mCurrentType) {
            case "room":
                return mRoomPage;
            case "recommend":
                return mRecommendPage;
            case "friend":
                return mFriendPage;
            default:
                return 1;
        }
    }

    /**
     * Unknown keys are ignored, so nothing is written.
     */
    private void setCurrentPage(int page) {
        switch (mCurrentType) {
            case "room":
                mRoomPage = page;
                break;
            case "recommend":
                mRecommendPage = page;
                break;
            case "friend":
                mFriendPage = page;
                break;
        }
    }

    /**
     * Puts the visible tab back to page 1 with load-more enabled; used before a refresh and before
     * a tab switch reload.
     */
    private void resetPageForCurrentType() {
        setCurrentPage(1);
        switch (mCurrentType) {
            case "room":
                mRoomHasMore = true;
                break;
            case "recommend":
                mRecommendHasMore = true;
                break;
            case "friend":
                mFriendHasMore = true;
                break;
        }
    }

    /**
     * Unknown keys report no more data, so load-more ends at once.
     */
    private boolean hasMoreDataForCurrentType() {
        switch (mCurrentType) {
            case "room":
                return mRoomHasMore;
            case "recommend":
                return mRecommendHasMore;
            case "friend":
                return mFriendHasMore;
            default:
                return false;
        }
    }

    /**
     * Writes only the visible tab's flag, which is why callers must check that a response belongs
     * to that tab first.
     */
    private void setHasMoreForCurrentType(boolean hasMore) {
        switch (mCurrentType) {
            case "room":
                mRoomHasMore = hasMore;
                break;
            case "recommend":
                mRecommendHasMore = hasMore;
                break;
            case "friend":
                mFriendHasMore = hasMore;
                break;
        }
    }

    /**
     * 加载用户列表
     */
    private void loadUserList(String type, int page, int limit, boolean isRefresh) {
        // Without a stream no request is made, but the pending header or footer is still finished
        // as failed so it does not stay in its loading state.
        if (mStream == null || mStream.isEmpty()) {
            if (isRefresh) {
                mRefreshLayout.finishRefresh(false);
            } else {
                mRefreshLayout.finishLoadMore(false);
            }
            return;
        }

        LiveHttpUtil.getInviteUserList(mStream, type, page, limit, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                android.util.Log.e("LiveInviteFragmentV2", "getInviteUserList回调: code=" + code + ", msg=" + msg + ", info=" + (info != null ? "不为null, length=" + info.length : "为null"));
                // The indicator is finished before parsing, with success meaning code 0, so a
                // parse failure below leaves it finished as successful.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh(code == 0);
                } else {
                    mRefreshLayout.finishLoadMore(code == 0);
                }
                // Three outcomes: code 0 with a payload is parsed, code 0 without one is shown as
                // an empty tab, and any other code shows the server message.
                if (code == 0 && info != null && info.length > 0) {
                    try {
                        android.util.Log.e("LiveInviteFragmentV2", "开始解析数据: info[0]=" + info[0]);
                        // The payload in info[0] is an object with "list", "total" and "count";
                        // count is only logged, and a missing total reads as 0 through
                        // getIntValue.
                        JSONObject obj = JSONUtil.parseObject(info[0]);
                        JSONArray listArray = obj.getJSONArray("list");
                        int total = obj.getIntValue("total");
                        int count = obj.getIntValue("count");
                        android.util.Log.e("LiveInviteFragmentV2", "解析结果: total=" + total + ", count=" + count + ", listArray=" + (listArray != null ? "不为null, size=" + listArray.size() : "为null"));

                        List<UserBean> userList = new ArrayList<>();
                        if (listArray != null) {
                            userList = JSONUtil.parseArray(listArray.toJSONString(), UserBean.class);
                            android.util.Log.e("LiveInviteFragmentV2", "解析后的userList size=" + userList.size());
                        } else {
                            android.util.Log.e("LiveInviteFragmentV2", "listArray为null，无法解析用户列表");
                        }

                        // 判断是否还有更多数据
                        boolean hasMore = page * limit < total && userList.size() >= limit;
                        // A response for a tab the user has already left must not write the flag,
                        // since the setter targets the visible tab; that tab's flag simply keeps
                        // its old value.
                        if (mCurrentType.equals(type)) {
                            setHasMoreForCurrentType(hasMore);
                            if (!hasMore && !isRefresh) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                        // 更新列表
                        List<UserBean> targetList;
                        // The cache of the response's tab is updated whether or not it is visible,
                        // so switching back shows these rows; refresh or page 1 replaces the
                        // cache, other pages append. An unknown type changes no cache.
                        switch (type) {
                            case "room":
                                if (isRefresh || page == 1) {
                                    mRoomList.clear();
                                }
                                mRoomList.addAll(userList);
                                mRoomPage = page;
                                targetList = mRoomList;
                                break;
                            case "recommend":
                                if (isRefresh || page == 1) {
                                    mRecommendList.clear();
                                }
                                mRecommendList.addAll(userList);
                                mRecommendPage = page;
                                targetList = mRecommendList;
                                break;
                            case "friend":
                                if (isRefresh || page == 1) {
                                    mFriendList.clear();
                                }
                                mFriendList.addAll(userList);
                                mFriendPage = page;
                                targetList = mFriendList;
                                break;
                            default:
                                targetList = mRoomList;
                                break;
                        }

                        android.util.Log.e("LiveInviteFragmentV2", "准备更新适配器: mCurrentType=" + mCurrentType + ", type=" + type + ", targetList size=" + targetList.size() + ", mAdapter=" + (mAdapter != null ? "不为null" : "为null") + ", mRecyclerView=" + (mRecyclerView != null ? "不为null" : "为null"));

                        // 更新UI - 只更新当前显示的tab
                        if (mCurrentType.equals(type)) {
                            android.util.Log.e("LiveInviteFragmentV2", "当前tab匹配，更新适配器: isRefresh=" + isRefresh + ", page=" + page);
                            if (isRefresh || page == 1) {
                                // 刷新或第一页：重置列表
                                if (mAdapter != null && targetList != null) {
                                    android.util.Log.e("LiveInviteFragmentV2", "调用refreshData前，targetList size=" + targetList.size());
                                    mAdapter.refreshData(targetList);
                                    android.util.Log.e("LiveInviteFragmentV2", "调用refreshData后，mAdapter.getList() size=" + (mAdapter.getList() != null ? mAdapter.getList().size() : 0));
                                    mAdapter.updateCountdowns(); // 更新倒计时
                                } else {
                                    android.util.Log.e("LiveInviteFragmentV2", "mAdapter或targetList为null，无法更新适配器");
                                }
                            } else {
                                // 加载更多：追加到适配器
                                if (mAdapter != null && userList != null) {
                                    mAdapter.insertList(userList);
                                    android.util.Log.e("LiveInviteFragmentV2", "调用insertList完成，userList size=" + userList.size());
                                }
                            }
                            setCurrentPage(page);
                        } else {
                            android.util.Log.e("LiveInviteFragmentV2", "当前tab不匹配，不更新适配器");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show("加载用户列表失败");
                    }
                } else if (code == 0) {
                    // 数据为空
                    android.util.Log.e("LiveInviteFragmentV2", "接口返回成功但数据为空: code=" + code + ", info=" + (info != null ? "不为null, length=" + info.length : "为null"));
                    List targetList;
                    switch (type) {
                        case "room":
                            mRoomList.clear();
                            targetList = mRoomList;
                            break;
                        case "recommend":
                            mRecommendList.clear();
                            targetList = mRecommendList;
                            break;
                        case "friend":
                            mFriendList.clear();
                            targetList = mFriendList;
                            break;
                        default:
                            targetList = mRoomList;
                            break;
                    }

                    if (mCurrentType.equals(type)) {
                        setHasMoreForCurrentType(false);
                        if (!isRefresh) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        android.util.Log.e("LiveInviteFragmentV2", "当前tab匹配，更新适配器显示空列表");
                        if (mAdapter != null && targetList != null) {
                            mAdapter.refreshData(targetList);
                            mAdapter.updateCountdowns(); // 更新倒计时
                        }
                        setCurrentPage(page);
                    }
                } else {
                    // Cached lists, pages and flags are left as they were; only the message is
                    // shown.
                    ToastUtil.show(msg != null ? msg : "加载用户列表失败");
                }
            }

            @Override
            public void onError() {
                if (isRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
                ToastUtil.show("网络错误，加载失败");
            }
        });
    }


    /**
     * Rows without a user id are ignored, and no invite is sent without a stream id.
     */
    @Override
    public void onInviteClick(UserBean user) {
        if (user == null || user.getId() == null) {
            return;
        }
        if (mStream == null || mStream.isEmpty()) {
            ToastUtil.show("房间信息错误，无法发送邀请");
            return;
        }
        
        LiveHttpUtil.sendInvite(user.getId(), mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // After a successful invite the visible tab is fetched again from page 1 as a
                // refresh.
                if (code == 0) {
                    ToastUtil.show("邀请已发送");
                    // 刷新当前列表
                    refreshCurrentList();
                } else {
                    ToastUtil.show(msg != null ? msg : "邀请发送失败");
                }
            }
            
            @Override
            public void onError() {
                ToastUtil.show("网络错误，邀请发送失败");
            }
        });
    }

    /**
     * Resets the visible tab's page and has-more flag, then loads page 1 as a refresh; the
     * callback finishes the header with the request's outcome.
     */
    private void refreshCurrentList() {
        resetPageForCurrentType();
        loadUserList(mCurrentType, 1, PAGE_SIZE, true);
    }
}
