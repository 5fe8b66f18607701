/*
 * Shows a bottom sheet with a live stream's song queue, split into the entry being sung and the
 * entries still waiting, plus buttons to finish the current song or clear the queue that are
 * hidden in audience mode. Once the activity is created, it reads the stream and audience flag
 * from its arguments, binds views and then fetches the queue over HTTP. The response passes
 * through updateQueueList into updateCurrentSinging and updateWaitingList, which switch the
 * empty-state views and remember the current record id. Each successful start, finish or clear
 * request reloads the whole queue rather than editing the lists locally.
 */
package com.torlera.live.dialogV2;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.views.AvatarView;
import com.torlera.live.R;
import com.torlera.live.adapter.QueueListAdapter;
import com.torlera.live.bean.QueueListResponseBean;
import com.torlera.live.http.LiveHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener itself so the finish and clear buttons share one onClick that
 * dispatches on view id.
 */
public class QueueListFragment extends AbsDialogFragment implements View.OnClickListener {

    private static final String TAG = "QueueListFragment";

    public static final String EXTRA_STREAM = "stream";
    public static final String EXTRA_IS_AUDIENCE = "is_audience";
    private String mStream;
    /**
     * Read only from the EXTRA_IS_AUDIENCE argument in onActivityCreated; it controls both button
     * visibility here and the flag handed to the adapter.
     */
    private boolean mIsAudience = false; // 是否是观众模式
    /**
     * Written by updateCurrentSinging from the last loaded queue and set to null when nothing is
     * being sung; finishSinging depends on it being non-null.
     */
    private String mCurrentSingingRecordId; // 当前正在演唱的记录ID

    private LinearLayout mLayoutCurrentSinging;
    private TextView mTvNoCurrentSinging;
    private RecyclerView mRecyclerWaitingList;
    private TextView mTvNoWaiting;
    private TextView mBtnFinishSinging;
    private TextView mBtnClearQueue;

    private QueueListAdapter mAdapter;
    /**
     * The same list instance is passed to the adapter constructor, and updateWaitingList refills
     * it in place before notifying the adapter.
     */
    private List<QueueListResponseBean.QueueItemBean> mWaitingList;

    /**
     * Puts only the stream into the arguments, so a fragment built here reads mIsAudience as false
     * unless EXTRA_IS_AUDIENCE is added to its arguments some other way.
     */
    public static QueueListFragment newInstance(String stream) {
        QueueListFragment fragment = new QueueListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_STREAM, stream);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_queue_list;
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
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet takes 70% of the screen height, truncated to an int; for example, a 2400 px
        // tall display gives 1680 px.
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
        params.height = height;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the method returns before initViews, so no views are bound and no
        // request is made.
        if (bundle == null) {
            return;
        }
        mStream = bundle.getString(EXTRA_STREAM);
        mIsAudience = bundle.getBoolean(EXTRA_IS_AUDIENCE, false);
        
        Log.d(TAG, "onActivityCreated: stream=" + mStream + ", isAudience=" + mIsAudience);
        
        // initViews must run before initData because the queue callbacks write into the views and
        // mAdapter that it creates.
        initViews();
        initData();
    }

    private void initViews() {
        mLayoutCurrentSinging = (LinearLayout) findViewById(R.id.layout_current_singing);
        mTvNoCurrentSinging = (TextView) findViewById(R.id.tv_no_current_singing);
        mRecyclerWaitingList = (RecyclerView) findViewById(R.id.recycler_waiting_list);
        mTvNoWaiting = (TextView) findViewById(R.id.tv_no_waiting);
        mBtnFinishSinging = (TextView) findViewById(R.id.btn_finish_singing);
        mBtnClearQueue = (TextView) findViewById(R.id.btn_clear_queue);

        mBtnFinishSinging.setOnClickListener(this);
        mBtnClearQueue.setOnClickListener(this);

        // 根据用户类型控制按钮显示
        if (mIsAudience) {
            Log.d(TAG, "initViews: 观众模式，隐藏控制按钮");
            mBtnFinishSinging.setVisibility(View.GONE);
            mBtnClearQueue.setVisibility(View.GONE);
        } else {
            Log.d(TAG, "initViews: 主播模式，显示控制按钮");
            mBtnFinishSinging.setVisibility(View.VISIBLE);
            mBtnClearQueue.setVisibility(View.VISIBLE);
        }

        // 初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerWaitingList.setLayoutManager(layoutManager);
        
        mWaitingList = new ArrayList<>();
        // The adapter also receives mIsAudience, so the rows can change how they look in audience
        // mode.
        mAdapter = new QueueListAdapter(mContext, mWaitingList, mIsAudience);
        mAdapter.setOnItemClickListener(new QueueListAdapter.OnItemClickListener() {
            @Override
            public void onImmediateSingClick(int position, QueueListResponseBean.QueueItemBean item) {
                // Tapping a row's immediate-sing action sends that row's record id straight to
                // switchSingingUser, with no confirmation.
                switchSingingUser(item.getRecord_id());
            }
        });
        mRecyclerWaitingList.setAdapter(mAdapter);
    }

    private void initData() {
        // 加载排队列表
        loadQueueList();
    }

    /**
     * 加载排队列表
     */
    private void loadQueueList() {
        // With no stream there is nothing to query, so the sheet keeps whatever empty state the
        // layout starts with.
        if (mStream == null) {
            Log.e(TAG, "loadQueueList: mStream为null，无法加载排队列表");
            return;
        }

        Log.d(TAG, "loadQueueList: 开始调用排队列表接口，stream=" + mStream);
        LiveHttpUtil.getQueueList(mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.d(TAG, "排队列表接口返回: code=" + code + ", msg=" + msg + ", info=" + (info != null ? info.length : 0));
                
                if (info != null && info.length > 0) {
                    Log.d(TAG, "排队列表接口返回原始数据: " + info[0]);
                }

                // Only code 0 with at least one info element is handled; info[0] is taken as the
                // JSON text of the whole queue response.
                if (code == 0 && info.length > 0) {
                    try {
                        // A null parse result or null data falls through to the error log, and any
                        // exception is caught, so malformed JSON leaves the views unchanged and
                        // shows no toast.
                        QueueListResponseBean response = JSONUtil.parseObjectOrNull(JSONUtil.parseObject(info[0]), QueueListResponseBean.class).orElse(null);
                        
                        if (response != null && response.getData() != null) {
                            Log.d(TAG, "排队列表解析成功，数据条数: " + response.getData().size());
                            updateQueueList(response);
                        } else {
                            Log.e(TAG, "排队列表解析失败，response为null或data为null");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "排队列表解析异常: " + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    Log.e(TAG, "排队列表接口返回错误: code=" + code + ", msg=" + msg);
                }
            }

            @Override
            public void onError() {
                Log.e(TAG, "排队列表接口调用失败");
                // A transport failure is the only load failure that shows a toast; a non-zero code
                // from the server is only logged.
                ToastUtil.show("加载排队列表失败");
            }
        });
    }

    /**
     * 更新队列列表
     */
    private void updateQueueList(QueueListResponseBean response) {
        List<QueueListResponseBean.QueueItemBean> data = response.getData();
        // An empty or missing list hides the current-singer block, clears the saved record id and
        // shows the no-waiting text.
        if (data == null || data.isEmpty()) {
            // 没有数据
            updateCurrentSinging(null);
            updateWaitingList(new ArrayList<>());
            return;
        }

        // 将list拆分为当前演唱和后续排队列表
        QueueListResponseBean.QueueItemBean currentSinging = null;
        List<QueueListResponseBean.QueueItemBean> waitingList = new ArrayList<>();

        if (data.size() > 0) {
            // 第一条数据：如果有，就是当前正在演唱的
            QueueListResponseBean.QueueItemBean firstItem = data.get(0);
            // Only the first entry is checked for status 3. For example, [A(3), B, C] gives
            // current A and waiting [B, C], while [A(1), B(3)] gives no current singer and waiting
            // [A, B].
            if (firstItem.getSing_status() == 3) { // 演唱中
                currentSinging = firstItem;
                // 从第二条开始是后续排队列表
                for (int i = 1; i < data.size(); i++) {
                    waitingList.add(data.get(i));
                }
            } else {
                // 如果第一条不是演唱中，则全部作为排队列表
                waitingList.addAll(data);
            }
        }

        updateCurrentSinging(currentSinging);
        updateWaitingList(waitingList);
    }

    /**
     * 更新当前正在演唱的信息
     */
    private void updateCurrentSinging(QueueListResponseBean.QueueItemBean currentSinging) {
        // A non-null entry shows the singer block and saves its record id so the finish button has
        // a target.
        if (currentSinging != null) {
            mLayoutCurrentSinging.setVisibility(View.VISIBLE);
            mTvNoCurrentSinging.setVisibility(View.GONE);
            
            // 保存当前演唱的record_id，供结束演唱使用
            mCurrentSingingRecordId = currentSinging.getRecord_id();

            // 点歌人信息
            AvatarView targetAvatar = mLayoutCurrentSinging.findViewById(R.id.avatar_target_user);
            TextView tvTargetName = mLayoutCurrentSinging.findViewById(R.id.tv_target_nickname);
            // The block shows two people: the target user's avatar and nickname, then the user's
            // avatar and nickname just below.
            targetAvatar.setData(currentSinging.getTarget_avatar(), null);
            tvTargetName.setText(currentSinging.getTarget_nickname());

            // 最终演唱人信息
            AvatarView userAvatar = mLayoutCurrentSinging.findViewById(R.id.avatar_user);
            TextView tvUserName = mLayoutCurrentSinging.findViewById(R.id.tv_user_nickname);
            userAvatar.setData(currentSinging.getUser_avatar(), null);
            tvUserName.setText(currentSinging.getUser_nickname());

        } else {
            // Clearing the id here makes finishSinging log and return without a request until a
            // later load finds a status 3 entry again.
            mLayoutCurrentSinging.setVisibility(View.GONE);
            mTvNoCurrentSinging.setVisibility(View.VISIBLE);
            // 清空当前演唱的record_id
            mCurrentSingingRecordId = null;
        }
    }

    /**
     * 更新后续排队列表
     */
    private void updateWaitingList(List<QueueListResponseBean.QueueItemBean> waitingList) {
        // The list is replaced only when the new data has entries.
        if (waitingList != null && !waitingList.isEmpty()) {
            mRecyclerWaitingList.setVisibility(View.VISIBLE);
            mTvNoWaiting.setVisibility(View.GONE);
            
            // The contents are cleared and refilled in place because the adapter was built with
            // this same list object; notifyDataSetChanged then redraws every row.
            mWaitingList.clear();
            mWaitingList.addAll(waitingList);
            
            mAdapter.notifyDataSetChanged();
        } else {
            // This branch only swaps visibility; mWaitingList and the adapter's data are left as
            // they were.
            mRecyclerWaitingList.setVisibility(View.GONE);
            mTvNoWaiting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始演唱
     * @param recordId 演唱记录ID
     */
    private void startSinging(String recordId) {
        // Both the stream and the record id are required, otherwise the call is skipped with only
        // a log entry.
        if (mStream == null || recordId == null) {
            Log.e(TAG, "startSinging: mStream或recordId为null");
            return;
        }

        Log.d(TAG, "startSinging: 开始调用开始演唱接口，recordId=" + recordId);
        LiveHttpUtil.startSinging(mStream, recordId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.d(TAG, "开始演唱接口返回: code=" + code + ", msg=" + msg);
                if (code == 0) {
                    ToastUtil.show("开始演唱成功");
                    // 重新加载队列列表
                    loadQueueList();
                } else {
                    // Unlike switchSingingUser, a non-zero code shows the server message on its
                    // own, without a prefix.
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onError() {
                Log.e(TAG, "开始演唱接口调用失败");
                ToastUtil.show("开始演唱失败");
            }
        });
    }

    /**
     * 切换演唱人员（供Adapter调用）
     * @param recordId 演唱记录ID
     */
    private void switchSingingUser(String recordId) {
        // Calls the same LiveHttpUtil.startSinging endpoint as startSinging; only the toast texts
        // differ.
        if (mStream == null || recordId == null) {
            Log.e(TAG, "switchSingingUser: mStream或recordId为null");
            return;
        }

        Log.d(TAG, "switchSingingUser: 开始调用开始演唱接口，recordId=" + recordId);
        LiveHttpUtil.startSinging(mStream, recordId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.d(TAG, "开始演唱接口返回: code=" + code + ", msg=" + msg);
                if (code == 0) {
                    ToastUtil.show("开始演唱成功");
                    // 重新加载队列列表
                    loadQueueList();
                } else {
                    // The server message is prefixed with a failure label, and success reloads the
                    // queue so the chosen entry moves into the current slot if the server marks it
                    // as singing.
                    ToastUtil.show("开始演唱失败：" + msg);
                }
            }

            @Override
            public void onError() {
                Log.e(TAG, "开始演唱接口调用失败");
                ToastUtil.show("开始演唱失败，请重试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both buttons are hidden in audience mode, so these branches can only be reached from the
        // non-audience layout.
        if (v.getId() == R.id.btn_finish_singing) {
            // 关闭演唱
            finishSinging();
        } else if (v.getId() == R.id.btn_clear_queue) {
            // 清空歌单
            showClearQueueConfirmDialog();
        }
    }

    /**
     * 显示清空歌单确认弹框
     */
    private void showClearQueueConfirmDialog() {
        // clearQueue runs only from the confirm callback, so dismissing or cancelling the dialog
        // sends nothing.
        DialogUitl.showSimpleDialog(mContext, "确认清空歌单", "确定要清空所有歌单吗？此操作不可撤销。", true, new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                // The dialog is dismissed before the request starts, so it does not stay on screen
                // while the call is running.
                dialog.dismiss();
                // 执行清空歌单
                clearQueue();
            }
        });
    }

    /**
     * 清空歌单
     */
    private void clearQueue() {
        if (mStream == null) {
            Log.e(TAG, "clearQueue: mStream为null，无法清空歌单");
            return;
        }

        Log.d(TAG, "clearQueue: 开始调用清空歌单接口，stream=" + mStream);
        // The clear action is sent through LiveHttpUtil.disableFunction with the stream alone; no
        // record ids are sent.
        LiveHttpUtil.disableFunction(mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.d(TAG, "清空歌单接口返回: code=" + code + ", msg=" + msg);
                // On success the queue is fetched again, so the UI shows whatever the server
                // returns after the clear and does not assume it is empty.
                if (code == 0) {
                    ToastUtil.show("清空歌单成功");
                    // 重新加载队列列表
                    loadQueueList();
                } else {
                    ToastUtil.show("清空歌单失败：" + msg);
                }
            }

            @Override
            public void onError() {
                Log.e(TAG, "清空歌单接口调用失败");
                ToastUtil.show("清空歌单失败，请重试");
            }
        });
    }

    /**
     * 完成演唱 - 使用当前正在演唱的record_id
     */
    private void finishSinging() {
        // mCurrentSingingRecordId is null until a load finds a status 3 first entry, so a tap
        // before that only logs.
        if (mStream == null || mCurrentSingingRecordId == null) {
            Log.e(TAG, "finishSinging: mStream或mCurrentSingingRecordId为null");
            return;
        }

        Log.d(TAG, "finishSinging: 开始调用结束演唱接口，recordId=" + mCurrentSingingRecordId);
        // Finishes the record id saved by the most recent load; if the server's queue has changed
        // since then, this id may no longer be first.
        LiveHttpUtil.finishSinging(mStream, mCurrentSingingRecordId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.d(TAG, "结束演唱接口返回: code=" + code + ", msg=" + msg);
                // A successful finish reloads the queue, which sets mCurrentSingingRecordId again
                // from the new first entry or clears it.
                if (code == 0) {
                    ToastUtil.show("结束演唱成功");
                    // 重新加载队列列表
                    loadQueueList();
                } else {
                    ToastUtil.show("结束演唱失败：" + msg);
                }
            }

            @Override
            public void onError() {
                Log.e(TAG, "结束演唱接口调用失败");
                ToastUtil.show("结束演唱失败，请重试");
            }
        });
    }
}
