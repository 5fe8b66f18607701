/*
 * Drives a two-team PK score bar in a live room: red and blue totals, a progress bar split by
 * blue's share, a gap label, a countdown, and per-team avatar rows filled from gift-contribution
 * ranks. A PK starts through startPk or restorePkState, which set the scores and start a
 * one-second countdown on a main-looper handler. Scores then change through onPkInfoUpdate,
 * updatePkScore or the add methods. A PK ends when the countdown reaches zero, when the anchor
 * confirms an endPk request, or when onPkEnded receives the end message. Each ending hides the
 * bar, clears the mic marks and leads to the result dialog, which mPkResultShown limits to one per
 * PK. setAvatarContainer should follow init, because it binds the adapters to the lists init
 * creates.
 */
package com.torlera.live.viewsv2;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.views.AbsViewHolder;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveAnchorActivityV2;
import com.torlera.live.adapter.PkTeamAvatarAdapter;
import com.torlera.live.beanv2.PkDataBean;
import com.torlera.live.beanv2.PkGiftUserBean;
import com.torlera.live.beanv2.PkResultBean;
import com.torlera.live.beanv2.PkTeamUserBean;
import com.torlera.live.custom.PkProgressBar;
import com.torlera.live.dialogV2.LivePkResultDialogFragmentV2;
import com.torlera.live.http.LiveHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on AbsViewHolder for mContext, mContentView, findViewById and the base release. It is the
 * click listener for both the content view and the status pill, but only the pill triggers an
 * action.
 */
public class LivePkBarViewHolder extends AbsViewHolder implements View.OnClickListener {

    /**
     * Takes the blue team's share of the combined score as a 0 to 1 fraction. updateProgressBar is
     * the only place that sets it.
     */
    private PkProgressBar mPkProgressBar;

    private TextView mTvRedTeamScore;  // 红方分数
    private TextView mTvBlueTeamScore; // 蓝方分数
    private ViewGroup mPkAvatarContainer;  // PK头像列表容器
    private RecyclerView mRvPkRedTeam;
    private RecyclerView mRvPkBlueTeam;
    private TextView mTvPkTimer;  // PK倒计时
    private TextView mTvPkDiff;   // 分数差值文本框
    private View mPkStatusPill;   // 对战中：主播点击结束 PK
    /**
     * True from when an endPk request is sent until its onFinish callback, so repeated taps or
     * confirmations cannot send a second request.
     */
    private boolean mEndingPk;
    private PkTeamAvatarAdapter mRedTeamAdapter;
    private PkTeamAvatarAdapter mBlueTeamAdapter;
    private List<PkTeamUserBean> mRedTeamList;
    private List<PkTeamUserBean> mBlueTeamList;
    private boolean mIsExpanded = false;  // 标记头像列表是否展开


    // PK倒计时相关
    private int mPkTimeSeconds = 180;  // PK总时长（秒），默认3分钟
    private int mRedTeamScore = 0;     // 红方得分
    private int mBlueTeamScore = 0;    // 蓝方得分
    /**
     * When positive, this server-sent value is shown instead of the locally computed gap. Only
     * onPkInfoUpdate and restorePkState set it; startPk and release reset it to zero.
     */
    private int mScoreDiff = 0;        // 得分差值（分）
    private String mLeadTeam;          // 领先队伍 red/blue/tie
    private String mStream;            // 结束 PK 及查询 PK 结果时使用的 stream
    private boolean mPkResultShown;    // 结果弹窗已展示，忽略重复的结束消息和查询结果
    /**
     * Created lazily on the main looper by startTimer and reused afterwards. It runs both the
     * countdown ticks and the delayed result query posted by onPkTimeEnd.
     */
    private Handler mTimerHandler;     // 定时器Handler
    /**
     * The current countdown task. startTimer replaces it on each call, and stopTimer removes only
     * this task from the handler.
     */
    private Runnable mTimerRunnable;   // 定时器Runnable

    public LivePkBarViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * With delayInit true, the passed parentView itself becomes mContentView, is made clickable,
     * and init runs right away. With false, nothing beyond the base constructor happens here.
     */
    public LivePkBarViewHolder(Context context, ViewGroup parentView, boolean delayInit) {
        super(context, parentView);
        if (delayInit) {
            mContentView = parentView;
            mContentView.setClickable(true);
            mContentView.setFocusable(true);
            android.util.Log.d("LivePkBarViewHolder", "构造函数: 调用init()");
            init();
        }
    }

    /**
     * 设置PK头像列表容器
     */
    public void setAvatarContainer(ViewGroup containerLayout) {
        // May be called before or after startPk. The timer and gap texts are refreshed at the end
        // so they show the current state at once.
        mPkAvatarContainer = containerLayout;
        if (mPkAvatarContainer != null) {
            // 获取RecyclerView和倒计时文本框的引用
            mRvPkRedTeam = (RecyclerView) mPkAvatarContainer.findViewById(R.id.rv_pk_red_team);
            mRvPkBlueTeam = (RecyclerView) mPkAvatarContainer.findViewById(R.id.rv_pk_blue_team);
            mTvPkTimer = (TextView) mPkAvatarContainer.findViewById(R.id.tv_pk_timer);
            mTvPkDiff = (TextView) mPkAvatarContainer.findViewById(R.id.tv_pk_diff);
            mPkStatusPill = mPkAvatarContainer.findViewById(R.id.pk_status_pill);
            // Only the anchor-side activity gets the tap handler, so in other hosts the pill only
            // displays status. confirmEndPk checks the same type again.
            if (mPkStatusPill != null && mContext instanceof LiveAnchorActivityV2) {
                mPkStatusPill.setOnClickListener(this);
            }

            // 初始化RecyclerView
            initRecyclerViews();

            updateDiffDisplay();
            updateTimerDisplay();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_pk_bar;
    }

    @Override
    public void init() {
        // These three views come from the bar's own layout. The timer, gap text, pill and avatar
        // rows come from the separate container passed to setAvatarContainer.
        mPkProgressBar = (PkProgressBar) findViewById(R.id.pk_progress_bar);
        mTvRedTeamScore = (TextView) findViewById(R.id.tv_red_team_score);
        mTvBlueTeamScore = (TextView) findViewById(R.id.tv_blue_team_score);

        // 设置PK条的点击事件
        if (mContentView != null) {
            mContentView.setClickable(true);
            mContentView.setFocusable(true);
            // Clicks on the bar itself reach onClick but match no branch there. Making it
            // clickable mainly stops taps from falling through to views underneath.
            mContentView.setOnClickListener(this);
        }

        // 初始化列表
        mRedTeamList = new ArrayList<>();
        // The adapters hold these same list objects. Later code clears and refills them in place
        // instead of assigning new lists, so the adapters keep seeing current data.
        mBlueTeamList = new ArrayList<>();
        android.util.Log.d("LivePkBarViewHolder", "init: 初始化列表完成");

        // 初始状态为隐藏
        mContentView.setVisibility(View.GONE);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerViews() {
        // 初始化红方队伍列表
        if (mRvPkRedTeam != null) {
            // Both rows scroll horizontally. The red and blue setups differ only in the list and
            // the last adapter argument: 1 for red, 0 for blue.
            LinearLayoutManager redLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mRvPkRedTeam.setLayoutManager(redLayoutManager);
            mRedTeamAdapter = new PkTeamAvatarAdapter(mContext, mRedTeamList, 1);
            mRvPkRedTeam.setAdapter(mRedTeamAdapter);
        }

        // 初始化蓝方队伍列表
        if (mRvPkBlueTeam != null) {
            LinearLayoutManager blueLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mRvPkBlueTeam.setLayoutManager(blueLayoutManager);
            mBlueTeamAdapter = new PkTeamAvatarAdapter(mContext, mBlueTeamList, 0);
            mRvPkBlueTeam.setAdapter(mBlueTeamAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the status pill is acted on; a tap on the content view also lands here and is
        // ignored.
        if (v == mPkStatusPill) {
            confirmEndPk();
        }
    }

    /**
     * 主播点击 PK 状态：弹框确认后结束 PK
     */
    private void confirmEndPk() {
        // Three guards run in order: no request in flight, host is the anchor activity, and a
        // stream is set while the bar is visible. If any fails, the method returns with at most a
        // log line.
        if (mEndingPk) return;
        if (!(mContext instanceof LiveAnchorActivityV2)) return;

        if (mStream == null || mContentView == null || mContentView.getVisibility() != View.VISIBLE) {
            Log.e("LivePkBarViewHolder", "confirmEndPk: PK未进行或stream为空");
            return;
        }

        // The end request is sent only from the dialog's confirm callback.
        DialogUitl.showSimpleDialog(
                mContext,
                "确定提前结束PK吗？",
                new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String text) {
                        requestEndPk();
                    }
                });
    }

    /**
     * 调用 PK.endPk 结束 PK
     */
    private void requestEndPk() {
        // Checked again because time passes between showing the dialog and confirming it, and
        // another request may have started meanwhile.
        if (mEndingPk) return;
        if (mStream == null) {
            Log.e("LivePkBarViewHolder", "requestEndPk: mStream为null");
            return;
        }
        // Set before the call and cleared in onFinish whatever the outcome, so after a failed
        // request the anchor can try again.
        mEndingPk = true;
        Log.d("LivePkBarViewHolder", "requestEndPk: 调用PK.endPk, stream=" + mStream);
        LiveHttpUtil.endPk(mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.d("LivePkBarViewHolder", "endPk返回: code=" + code + ", msg=" + msg);
                // Code 0 takes the same path as the countdown reaching zero: hide the bar, then
                // query the result two seconds later. Any other code only shows the server
                // message, and the countdown keeps running.
                if (code == 0) {
                    onPkTimeEnd();
                } else {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onError() {
                ToastUtil.show(com.torlera.common.R.string.load_failure);
            }

            @Override
            public void onFinish() {
                mEndingPk = false;
            }
        });
    }

    /**
     * 切换头像列表展开状态，头像列表容器保持显示
     */
    public void toggleAvatarList() {
        // Only the flag flips; the container is made visible in both directions.
        mIsExpanded = !mIsExpanded;
        if (mPkAvatarContainer != null) {
            mPkAvatarContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置当前直播流，供 endPk 调用
     */
    public void setStream(String stream) {
        mStream = stream;
    }

    /**
     * 开始PK，传入队伍数据和总时长
     *
     * @param redTeamList  红方队伍列表（仅用于日志）
     * @param blueTeamList 蓝方队伍列表（仅用于日志）
     * @param totalSeconds PK总时长（秒）
     */
    public void startPk(List<PkTeamUserBean> redTeamList, List<PkTeamUserBean> blueTeamList, int totalSeconds) {
        android.util.Log.d("LivePkBarViewHolder", "startPk: mRedTeamList=" + mRedTeamList + ", mBlueTeamList=" + mBlueTeamList);
        android.util.Log.d("LivePkBarViewHolder", "startPk: redTeam=" + redTeamList + ", blueTeam=" + blueTeamList);

        // 如果列表未初始化，重新初始化
        if (mRedTeamList == null) {
            mRedTeamList = new ArrayList<>();
        }
        if (mBlueTeamList == null) {
            mBlueTeamList = new ArrayList<>();
        }

        // Empties both avatar lists. The redTeamList and blueTeamList parameters are only logged
        // above; the rows refill later from gift-contribution ranks in onPkInfoUpdate.
        applyGiftContributionRank(null);
        mPkTimeSeconds = totalSeconds;
        mIsExpanded = false;
        mEndingPk = false;
        // Clearing these flags lets a new PK send its own end request and show its own result
        // dialog, even after the previous PK's dialog was shown.
        mPkResultShown = false;

        // 立即显示头像列表
        if (mPkAvatarContainer != null) {
            mPkAvatarContainer.setVisibility(View.VISIBLE);
        }

        if (mRedTeamAdapter != null) {
            mRedTeamAdapter.notifyDataSetChanged();
        }
        if (mBlueTeamAdapter != null) {
            mBlueTeamAdapter.notifyDataSetChanged();
        }

        mRedTeamScore = 0;
        mBlueTeamScore = 0;
        mScoreDiff = 0;
        // Every PK starts from zero, so updateProgressBar shows the even 0.5 split and the gap
        // text shows 0 until the first update arrives.
        mLeadTeam = "tie";

        updateScoreDisplay();
        updateProgressBar();

        // 显示PK条
        android.util.Log.d("LivePkBarViewHolder", "startPk: 设置PK条可见性为VISIBLE");
        // mContentView must be non-null here; unlike init, this method does not check it.
        mContentView.setVisibility(View.VISIBLE);
        android.util.Log.d("LivePkBarViewHolder", "startPk: PK条可见性设置完成，当前状态=" + mContentView.getVisibility());

        startTimer();
    }

    /**
     * 启动定时器
     */
    private void startTimer() {
        if (mTimerHandler == null) {
            mTimerHandler = new Handler(Looper.getMainLooper());
        }

        // 先停止可能存在的旧定时器
        if (mTimerRunnable != null) {
            // Removing the old task first keeps only one countdown alive. Otherwise a second
            // startPk would leave two tasks each decrementing mPkTimeSeconds, and the clock would
            // run twice as fast.
            mTimerHandler.removeCallbacks(mTimerRunnable);
        }

        mTimerRunnable = new Runnable() {
            @Override
            public void run() {
                // Trace with 3 seconds: the first run shows 00:03 and drops to 2, later ticks show
                // 00:02 and 00:01, and the run that finds 0 calls onPkTimeEnd. So 00:00 is never
                // displayed, and a start value of zero or less ends the PK on the first run.
                if (mPkTimeSeconds > 0) {
                    updateTimerDisplay();
                    mPkTimeSeconds--;
                    mTimerHandler.postDelayed(this, 1000);
                } else {
                    // PK时间结束
                    onPkTimeEnd();
                }
            }
        };

        // 立即开始倒计时
        mTimerHandler.post(mTimerRunnable);
    }

    /**
     * 更新倒计时显示
     */
    private void updateTimerDisplay() {
        if (mTvPkTimer != null) {
            // Example: 185 seconds gives 3 minutes and 5 seconds, shown as 03:05.
            int minutes = mPkTimeSeconds / 60;
            int seconds = mPkTimeSeconds % 60;
            String timeText = String.format("%02d:%02d", minutes, seconds);
            mTvPkTimer.setText(timeText);
        }
    }

    /**
     * PK时间结束：倒计时结束或主播提前结束 PK 成功后调用
     */
    private void onPkTimeEnd() {
        Log.d("LivePkBarViewHolder", "PK倒计时结束");
        // 结果已展示时只隐藏PK条
        if (mPkResultShown) {
            hidePkBar();
            return;
        }
        // Captured for the delayed query below. hidePkBar removes only the countdown task, so this
        // handler still runs the query, and release can drop the pending query with
        // removeCallbacksAndMessages.
        android.os.Handler handler = mTimerHandler;

        // 隐藏PK条，同时恢复麦位标识颜色
        hidePkBar();
        // hidePkBar has already called restoreMicIndexColors, which is what this log line reports.
        Log.e("PkMicColor", "主播PK倒计时结束，已还原 mic_index 颜色");
        // 等 2 秒后查询PK结果并展示结果弹框
        Log.d("LivePkBarViewHolder", "2秒后将查询PK结果");
        // mTimerHandler exists only after startTimer has run. If no countdown was ever started in
        // this holder, this path never queries the result.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("LivePkBarViewHolder", "延迟2秒后开始查询PK结果");
                    queryPkResult();
                }
            }, 2000);
        } else {
            Log.e("LivePkBarViewHolder", "mTimerHandler为null，无法延迟查询PK结果");
        }
    }

    /**
     * PK结束消息到达：先隐藏 PK 条，优先用消息内嵌结果展示弹框；缺失时再查询接口
     */
    public void onPkEnded(JSONObject pkResultData) {
        Log.d("LivePkBarViewHolder", "onPkEnded: 收到结束PK消息");
        // Unlike onPkTimeEnd, there is no two-second wait here. An embedded result is shown at
        // once, and the query runs immediately when the message carries no usable result.
        if (mPkResultShown) {
            Log.d("LivePkBarViewHolder", "onPkEnded: 结果已展示，忽略重复消息");
            hidePkBar();
            return;
        }
        hidePkBar();
        if (pkResultData != null) {
            // parseObjectOrNull yields an Optional that is empty when the data cannot be mapped; a
            // null result falls through to the server query.
            com.torlera.live.beanv2.PkResultBean result =
                    JSONUtil.parseObjectOrNull(pkResultData, com.torlera.live.beanv2.PkResultBean.class).orElse(null);
            if (result != null) {
                showPkResultDialog(result);
                return;
            }
        }
        queryPkResult();
    }

    /**
     * 查询PK结果
     */
    private void queryPkResult() {
        // Checked again because both the countdown path and the end message can lead here.
        if (mPkResultShown) {
            Log.d("LivePkBarViewHolder", "queryPkResult: 结果已展示，跳过查询");
            return;
        }

        // The stream only comes from setStream; restorePkState does not set it.
        if (mStream == null) {
            Log.e("LivePkBarViewHolder", "queryPkResult: mStream为null，无法查询PK结果");
            return;
        }

        Log.d("LivePkBarViewHolder", "queryPkResult: 开始调用PK结果查询接口，stream=" + mStream);

        LiveHttpUtil.getPkResult(mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.d("LivePkBarViewHolder", "PK结果查询接口返回: code=" + code + ", msg=" + msg + ", info=" + (info != null ? info.length : 0));
                if (info != null && info.length > 0) {
                    Log.d("LivePkBarViewHolder", "PK结果查询接口返回原始数据: " + info[0]);
                }
                
                // Only the first info element is parsed. A non-zero code, empty info, parse
                // failure or network error is just logged and leaves mPkResultShown false, so a
                // later end message can still show the dialog.
                if (code == 0 && info != null && info.length > 0) {
                    try {
                        JSONObject jsonObject = JSONUtil.parseObject(info[0]);
                        com.torlera.live.beanv2.PkResultBean result =
                                JSONUtil.parseObjectOrNull(jsonObject, com.torlera.live.beanv2.PkResultBean.class).orElse(null);
                        
                        if (result != null) {
                            Log.d("LivePkBarViewHolder", "PK结果解析成功，准备显示结果弹框");
                            showPkResultDialog(result);
                        } else {
                            Log.e("LivePkBarViewHolder", "PK结果解析失败，result为null");
                        }
                    } catch (Exception e) {
                        Log.e("LivePkBarViewHolder", "PK结果解析异常: " + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    Log.e("LivePkBarViewHolder", "PK结果查询接口返回错误: code=" + code + ", msg=" + msg);
                }
            }

            @Override
            public void onError() {
                Log.e("LivePkBarViewHolder", "PK结果查询接口网络错误");
            }

            @Override
            public void onFinish() {
                Log.d("LivePkBarViewHolder", "PK结果查询接口调用完成");
            }
        });
    }

    /**
     * 显示PK结果弹框
     */
    private void showPkResultDialog(com.torlera.live.beanv2.PkResultBean result) {
        Log.d("LivePkBarViewHolder", "showPkResultDialog: 开始显示PK结果弹框");
        Log.d("LivePkBarViewHolder", "showPkResultDialog: mContext类型=" + (mContext != null ? mContext.getClass().getSimpleName() : "null"));
        
        // The dialog needs a FragmentActivity's fragment manager. In any other context nothing is
        // shown and mPkResultShown stays false.
        if (mContext instanceof androidx.fragment.app.FragmentActivity) {
            androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) mContext;

            // 防重复：结果弹框只展示一次
            if (mPkResultShown) {
                Log.d("LivePkBarViewHolder", "showPkResultDialog: 结果已展示，忽略重复弹框");
                // Mic colors are restored on every exit from this method: here, and after the
                // if/else below.
                restoreMicIndexColors();
                return;
            }

            Log.d("LivePkBarViewHolder", "showPkResultDialog: 创建PK结果弹框");
            // 创建并显示弹框
            LivePkResultDialogFragmentV2 dialog = com.torlera.live.dialogV2.LivePkResultDialogFragmentV2.newInstance(result);
            Log.d("LivePkBarViewHolder", "showPkResultDialog: 显示弹框");
            // Set before show, so any later end message, timer end or query response sees the flag
            // and skips a second dialog.
            mPkResultShown = true;
            dialog.show(activity.getSupportFragmentManager(), "pk_result_dialog");
        } else {
            Log.e("LivePkBarViewHolder", "showPkResultDialog: mContext不是FragmentActivity类型");
        }

        // 恢复直播间麦位标识颜色
        restoreMicIndexColors();
    }

    /**
     * 停止定时器
     */
    private void stopTimer() {
        // Removes only the countdown task; a result query already posted by onPkTimeEnd stays
        // queued.
        if (mTimerHandler != null && mTimerRunnable != null) {
            mTimerHandler.removeCallbacks(mTimerRunnable);
        }
    }

    /**
     * 更新分数显示
     */
    private void updateScoreDisplay() {
        if (mTvBlueTeamScore != null) {
            // Each label is a fixed prefix followed by the raw score, for example blue 120 becomes
            // 蓝方120. The gap text is refreshed on every score change.
            mTvBlueTeamScore.setText("蓝方" + mBlueTeamScore);
        }
        if (mTvRedTeamScore != null) {
            mTvRedTeamScore.setText("红方" + mRedTeamScore);
        }
        updateDiffDisplay();
    }

    private void updateDiffDisplay() {
        if (mTvPkDiff == null) {
            return;
        }
        // Example: with mScoreDiff 0, blue 120 and red 80, the text reads 差40PK值 >. A stored
        // positive score_diff takes precedence until another score_diff, startPk, restorePkState
        // or release replaces it, even if updatePkScore changes a team score meanwhile.
        int diff = mScoreDiff > 0 ? mScoreDiff : Math.abs(mBlueTeamScore - mRedTeamScore);
        mTvPkDiff.setText("差" + diff + "PK值 >");
    }

    /**
     * 更新进度条
     */
    private void updateProgressBar() {
        if (mPkProgressBar != null) {
            int totalScore = mRedTeamScore + mBlueTeamScore;
            // Example: blue 30 and red 70 give 0.3. Blue 995 and red 5 give 0.995, clamped to 0.99
            // so the trailing side keeps a sliver of the bar. With both at zero, the else branch
            // shows 0.5.
            if (totalScore > 0) {
                // 进度条按蓝方所占比例显示（左边蓝色，右边红色）
                float blueRatio = mBlueTeamScore / (float) totalScore;
                // 确保进度在合理范围内（0.01-0.99）
                if (blueRatio >= 0.99f) {
                    blueRatio = 0.99f;
                } else if (blueRatio <= 0.01f) {
                    blueRatio = 0.01f;
                }
                mPkProgressBar.setProgress(blueRatio);
                android.util.Log.d("PK_DEBUG", "更新进度条 - 蓝队分数: " + mBlueTeamScore +
                        " (左边蓝色), 红队分数: " + mRedTeamScore + " (右边红色), 蓝队比例: " + blueRatio);
            } else {
                // 没有分数时，显示50%
                mPkProgressBar.setProgress(0.5f);
                android.util.Log.d("PK_DEBUG", "更新进度条 - 默认50%");
            }
        }
    }

    /**
     * 添加红方得分
     */
    public void addRedTeamScore(int score) {
        // Adds a delta to the running total, whereas updatePkScore and onPkInfoUpdate replace the
        // total with an absolute value.
        mRedTeamScore += score;
        updateScoreDisplay();
        updateProgressBar();
    }

    /**
     * 添加蓝方得分
     */
    public void addBlueTeamScore(int score) {
        mBlueTeamScore += score;
        updateScoreDisplay();
        updateProgressBar();
    }

    /**
     * 根据team和分数更新PK分数
     *
     * @param team  队伍类型："blue" 或 "red"
     * @param score 得分数
     */
    public void updatePkScore(String team, int score) {
        android.util.Log.d("PK_DEBUG", "updatePkScore: team=" + team + ", score=" + score);
        android.util.Log.d("PK_DEBUG", "更新前分数 - 红队: " + mRedTeamScore + ", 蓝队: " + mBlueTeamScore);

        // Comparing from the constant side means a null team fails both tests. A null or unknown
        // team returns before any display refresh and leaves both scores unchanged.
        if ("red".equals(team)) {
            mRedTeamScore = score;
            android.util.Log.d("PK_DEBUG", "更新红队分数: " + mRedTeamScore);
        } else if ("blue".equals(team)) {
            mBlueTeamScore = score;
            android.util.Log.d("PK_DEBUG", "更新蓝队分数: " + mBlueTeamScore);
        } else {
            android.util.Log.d("PK_DEBUG", "未知队伍类型: " + team);
            return;
        }

        updateScoreDisplay();
        updateProgressBar();

        android.util.Log.d("PK_DEBUG", "PK分数更新完成 - 红队: " + mRedTeamScore + ", 蓝队: " + mBlueTeamScore);
    }

    /**
     * 兼容两种PK数据格式：
     * <br>1. {@code red_score/blue_score/score_diff/lead_team}
     * <br>2. {@code team/team_score}，交给 {@link #updatePkScore} 处理
     *
     * @param data PK数据节点
     */
    public void onPkInfoUpdate(JSONObject data) {
        if (data == null) {
            return;
        }

        // Format 1 is chosen if either key is present. A missing key keeps that team's previous
        // score rather than zeroing it.
        boolean hasRedBlueScore = data.containsKey("red_score") || data.containsKey("blue_score");
        if (data.containsKey("red_score")) {
            mRedTeamScore = data.getIntValue("red_score");
        }
        if (data.containsKey("blue_score")) {
            mBlueTeamScore = data.getIntValue("blue_score");
        }

        if (hasRedBlueScore) {
            updateScoreDisplay();
            updateProgressBar();
        } else {
            // Format 2: with no team key, updatePkScore ignores the update. A missing team_score
            // reads as 0 through fastjson's getIntValue.
            String team = data.getString("team");
            int score = data.getIntValue("team_score");
            updatePkScore(team, score);
        }

        // score_diff, lead_team and the gift rank are applied after either format, each only when
        // present, so a partial message leaves the other fields unchanged.
        if (data.containsKey("score_diff")) {
            mScoreDiff = data.getIntValue("score_diff");
            updateDiffDisplay();
        }
        if (data.containsKey("lead_team")) {
            mLeadTeam = data.getString("lead_team");
        }

        PkResultBean.GiftContributionRankBean giftRank = PkDataBean.parseGiftRank(data);
        // Only a parsed rank replaces the avatar rows; messages without one keep the current
        // lists.
        if (giftRank != null) {
            applyGiftContributionRank(giftRank);
        }
    }

    /**
     * Clears, then refills, the list objects the adapters share. A null rank leaves both rows
     * empty, which is how startPk resets them. Adapters are notified only once setAvatarContainer
     * has created them.
     */
    private void applyGiftContributionRank(PkResultBean.GiftContributionRankBean rank) {
        if (mRedTeamList == null) {
            mRedTeamList = new ArrayList<>();
        }
        if (mBlueTeamList == null) {
            mBlueTeamList = new ArrayList<>();
        }
        mRedTeamList.clear();
        mBlueTeamList.clear();
        if (rank != null) {
            mRedTeamList.addAll(PkGiftUserBean.toTeamUsers(rank.getRedTeam()));
            mBlueTeamList.addAll(PkGiftUserBean.toTeamUsers(rank.getBlueTeam()));
        }
        if (mRedTeamAdapter != null) {
            mRedTeamAdapter.notifyDataSetChanged();
        }
        if (mBlueTeamAdapter != null) {
            mBlueTeamAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 隐藏PK条
     */
    public void hidePkBar() {
        // Stops the countdown so no further tick can call onPkTimeEnd after the bar is hidden.
        stopTimer();
        mContentView.setVisibility(View.GONE);

        // 同时隐藏头像列表容器
        if (mPkAvatarContainer != null) {
            mPkAvatarContainer.setVisibility(View.GONE);
            android.util.Log.d("LivePkBarViewHolder", "hidePkBar: PK头像列表容器隐藏成功");
        } else {
            android.util.Log.e("LivePkBarViewHolder", "hidePkBar: mPkAvatarContainer为null，无法隐藏头像列表");
        }

        // 隐藏LivePkBarViewHolder的父布局（pk_unified_container）
        if (mContext instanceof com.torlera.live.activityv2.LiveActivityV2) {
            com.torlera.live.activityv2.LiveActivityV2 activity =
                    (com.torlera.live.activityv2.LiveActivityV2) mContext;
            View pkUnifiedContainer = activity.findViewById(R.id.pk_unified_container);
            if (pkUnifiedContainer != null) {
                pkUnifiedContainer.setVisibility(View.GONE);
                activity.applyAngelPkBarLayout();
                android.util.Log.d("LivePkBarViewHolder", "hidePkBar: PK统一容器（父布局）隐藏成功");
            } else {
                android.util.Log.e("LivePkBarViewHolder", "hidePkBar: pkUnifiedContainer为null，无法隐藏父布局");
            }
        } else {
            android.util.Log.e("LivePkBarViewHolder", "hidePkBar: mContext不是LiveActivityV2类型，无法隐藏父布局");
        }

        // Every hide ends by clearing the activity's PK team marks.
        restoreMicIndexColors();
    }

    /**
     * 恢复 mic_index 的显示状态
     */
    private void restoreMicIndexColors() {
        android.content.Context ctx = mContext;

        // When mContext is not LiveActivityV2, the content view's context is tried next before
        // giving up with a log line.
        if (!(ctx instanceof com.torlera.live.activityv2.LiveActivityV2)) {
            if (mContentView != null) {
                ctx = mContentView.getContext();
            }
        }

        if (ctx instanceof com.torlera.live.activityv2.LiveActivityV2) {
            ((com.torlera.live.activityv2.LiveActivityV2) ctx).clearPkTeams();
        } else {
            android.util.Log.e("PkMicColor", "restoreMicIndexColors 失败, context=" + (ctx != null ? ctx.getClass().getSimpleName() : "null"));
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        // Cancels the endPk call by name and clears both PK flags, so a reused holder can end a PK
        // and show a result again.
        LiveHttpUtil.cancel("endPk");
        mEndingPk = false;
        mPkResultShown = false;
        stopTimer();
        if (mTimerHandler != null) {
            // Also drops a delayed result query still waiting on this handler.
            mTimerHandler.removeCallbacksAndMessages(null);
        }
        // 重置状态
        mPkTimeSeconds = 0;
        mRedTeamScore = 0;
        mBlueTeamScore = 0;
        mScoreDiff = 0;
        // Note that startPk sets this to tie while release sets null.
        mLeadTeam = null;
        if (mRedTeamList != null) {
            mRedTeamList.clear();
        }
        if (mBlueTeamList != null) {
            mBlueTeamList.clear();
        }

        // Mic marks are cleared here directly, since hidePkBar is not called. super.release runs
        // last, after this class has finished using mContext and mContentView.
        restoreMicIndexColors();

        super.release();
    }

    /**
     * 恢复PK状态
     * 根据剩余时间判断是显示PK条并继续倒计时，还是隐藏PK条
     *
     * @param pkData PK数据实体类
     */
    public void restorePkState(PkDataBean pkData) {
        // Unlike startPk, this method does not reset mPkResultShown or mEndingPk. It does not set
        // mStream either; the stream in pkData is only logged.
        android.util.Log.d("LivePkBarViewHolder", "restorePkState: 开始恢复PK状态");

        if (pkData == null) {
            android.util.Log.e("LivePkBarViewHolder", "restorePkState: pkData为null");
            return;
        }

        android.util.Log.d("LivePkBarViewHolder", "restorePkState: PK数据 - stream=" + pkData.getStream() +
                ", status=" + pkData.getStatus() + ", remainingTime=" + pkData.getRemainingTime() +
                ", redScore=" + pkData.getRedScore() + ", blueScore=" + pkData.getBlueScore());

        // Gift ranks are applied first. The sizes logged below rely on the lists existing, which
        // applyGiftContributionRank ensures.
        applyGiftContributionRank(pkData.getGiftContributionRank());
        android.util.Log.d("LivePkBarViewHolder", "restorePkState: 送礼贡献榜 红=" + mRedTeamList.size()
                + ", 蓝=" + mBlueTeamList.size());

        // 恢复分数
        mRedTeamScore = pkData.getRedScore();
        // All four values come from the server snapshot, including mScoreDiff, which then takes
        // precedence in the gap text when positive.
        mBlueTeamScore = pkData.getBlueScore();
        mScoreDiff = pkData.getScoreDiff();
        mLeadTeam = pkData.getLeadTeam();

        // 更新UI显示
        updateScoreDisplay();
        updateProgressBar();

        // 根据剩余时间判断是否应该显示PK条
        mPkTimeSeconds = pkData.getRemainingTime();
        // Example: a remaining time of 95 shows 01:35 on the first tick and ends the PK about 95
        // seconds later. Zero or less hides the bar and queries no result, because hidePkBar
        // schedules none.
        if (mPkTimeSeconds > 0) {
            // PK正在进行中，显示PK条并启动倒计时
            android.util.Log.d("PK_DEBUG", "PK正在进行，显示PK条并启动倒计时，剩余时间=" + mPkTimeSeconds + "秒");
            mContentView.setVisibility(View.VISIBLE);
            // 同时显示头像列表容器
            if (mPkAvatarContainer != null) {
                mPkAvatarContainer.setVisibility(View.VISIBLE);
            }
            // Runs applyAngelPkBarLayout after the bar becomes visible; hidePkBar calls it after
            // hiding the outer container.
            if (mContext instanceof com.torlera.live.activityv2.LiveActivityV2) {
                ((com.torlera.live.activityv2.LiveActivityV2) mContext).applyAngelPkBarLayout();
            }
            // startTimer posts the first tick at once, so the timer text shows the restored
            // remaining time immediately.
            startTimer();
        } else {
            // PK已结束，隐藏PK条
            android.util.Log.d("PK_DEBUG", "PK已结束，隐藏PK条，不启动倒计时");
            hidePkBar();
        }

        android.util.Log.d("PK_DEBUG", "PK状态恢复完成，剩余时间=" + mPkTimeSeconds + "秒");
    }
}
