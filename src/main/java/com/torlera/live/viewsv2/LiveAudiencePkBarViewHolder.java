/*
 * Runs the audience-side PK score bar in a live room. It keeps red and blue scores, a countdown in
 * seconds, the score gap and two lists of gift contributors, and pushes them into text views, a
 * PkProgressBar and two horizontal RecyclerViews. startPk or restorePkState loads state from a
 * PkDataBean, shows the bar and starts a one-second main-looper countdown. While the bar is
 * active, onPkInfoUpdate applies pushed score messages. When the countdown hits zero or onPkEnded
 * arrives, the bar is hidden, the host activity clears team colors, and a result dialog is shown
 * at most once per PK, either from the message or from a delayed HTTP query keyed by the
 * activity's stream.
 */
package com.torlera.live.viewsv2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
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
 * 直播间PK进度条ViewHolder
 * 功能：显示双方得分、进度条、倒计时，以及双方礼物贡献头像列表
 */
public class LiveAudiencePkBarViewHolder implements View.OnClickListener {
    private static final String TAG = "LiveAudiencePkBar";

    /**
     * Most host-specific behaviour depends on instanceof checks against this context:
     * LiveActivityV2 for layout and team colors, LiveAudienceActivityV2 for the stream, and
     * FragmentActivity for showing the dialog.
     */
    private Context mContext;

    // PK数据
    private PkDataBean mPkData;

    // PK状态数据
    private int mRedTeamScore = 0;
    private int mBlueTeamScore = 0;

    // 头像列表相关
    private ViewGroup mPkAvatarContainer;
    private RecyclerView mRvPkRedTeam;
    private RecyclerView mRvPkBlueTeam;
    private PkTeamAvatarAdapter mRedTeamAdapter;
    private PkTeamAvatarAdapter mBlueTeamAdapter;
    private TextView mTvPkTimer;
    private TextView mTvPkDiff;
    /**
     * These same list objects are handed to the adapters in initRecyclerViews, and
     * applyGiftContributionRank only clears and refills them, so the references must not be
     * reassigned after the adapters are built.
     */
    private List<PkTeamUserBean> mRedTeamList;
    private List<PkTeamUserBean> mBlueTeamList;

    /**
     * When positive, this server-sent gap overrides the gap computed from the two scores in
     * updateDiffDisplay, and 0 means "compute it".
     */
    private int mScoreDiff = 0;
    private String mLeadTeam;
    /**
     * Seconds left in the PK, counted down once per timer tick until it reaches 0.
     */
    private int mRemainingTime = 0;
    /**
     * Set true only by showPkBar and only when the container exists, and onPkInfoUpdate drops
     * every message while it is false.
     */
    private boolean mIsPkActive = false;
    /**
     * Starts false, so the first toggleAvatarList call shows the avatar container.
     */
    private boolean mIsExpanded = false;

    /** 结果弹框仅展示一次 */
    private boolean mPkResultShown = false;

    // UI组件
    private PkProgressBar mPkProgressBar;
    private TextView mTvRedTeamScore;
    private TextView mTvBlueTeamScore;
    private View mPkBarContainer;
    private View mRootView;

    // 定时器相关
    private Handler mTimerHandler;
    private Runnable mTimerRunnable;
    /**
     * Keeps the handler that carries the delayed result query, because hidePkBar nulls
     * mTimerHandler and release still needs a way to cancel that query.
     */
    private Handler mResultHandler;

    /**
     * rootView may be the pk_bar_container itself or an ancestor holding it together with the
     * score and progress views.
     */
    public LiveAudiencePkBarViewHolder(Context context, View rootView) {
        mContext = context;

        mRootView = rootView;
        initView();

        mRedTeamList = new ArrayList<>();
        mBlueTeamList = new ArrayList<>();
    }

    private void initView() {
        Log.d(TAG, "initView: 初始化观众PK进度条UI");

        // Accepts either the container itself or a parent of it, and falls back to the root view
        // when the id is not found, so show and hide always act on some view.
        mPkBarContainer = mRootView.getId() == R.id.pk_bar_container
                ? mRootView
                : mRootView.findViewById(R.id.pk_bar_container);
        if (mPkBarContainer == null) {
            mPkBarContainer = mRootView;
        }

        // 进度条视图
        mPkProgressBar = mRootView.findViewById(R.id.pk_progress_bar);

        // 红队分数TextView
        mTvRedTeamScore = mRootView.findViewById(R.id.tv_red_team_score);
        // 蓝队分数TextView
        mTvBlueTeamScore = mRootView.findViewById(R.id.tv_blue_team_score);

        if (mPkBarContainer != null) {
            // The container is made clickable with this object as listener, so taps on the bar are
            // delivered to onClick.
            mPkBarContainer.setClickable(true);
            mPkBarContainer.setFocusable(true);
            mPkBarContainer.setOnClickListener(this);
        }

        Log.d(TAG, "initView: UI组件初始化完成 - mPkBarContainer=" + (mPkBarContainer != null) +
                ", mPkProgressBar=" + (mPkProgressBar != null));
    }

    // ==================== 显示/隐藏 ====================

    /**
     * 显示PK进度条
     */
    public void showPkBar() {
        Log.d(TAG, "showPkBar: 显示PK进度条");

        if (mPkBarContainer != null) {
            Log.d(TAG, "showPkBar: mPkBarContainer不为null，设置VISIBLE");
            mPkBarContainer.setVisibility(View.VISIBLE);
            mIsPkActive = true;
            Log.d(TAG, "showPkBar: PK进度条显示完成，mIsPkActive=" + mIsPkActive);
        } else {
            Log.e(TAG, "showPkBar: mPkBarContainer为null，无法显示PK进度条");
        }

        // The host activity re-applies its bar layout after the visibility change so the
        // surrounding views follow the bar.
        if (mContext instanceof LiveActivityV2) {
            ((LiveActivityV2) mContext).applyAngelPkBarLayout();
        }
    }

    /**
     * 隐藏PK进度条
     */
    public void hidePkBar() {
        Log.d(TAG, "hidePkBar: 隐藏PK进度条");

        if (mPkBarContainer != null) {
            Log.d(TAG, "hidePkBar: mPkBarContainer不为null，设置GONE");
            mPkBarContainer.setVisibility(View.GONE);
            mIsPkActive = false;
            Log.d(TAG, "hidePkBar: PK进度条隐藏完成，mIsPkActive=" + mIsPkActive);
        } else {
            Log.e(TAG, "hidePkBar: mPkBarContainer为null，无法隐藏PK进度条");
        }

        // 头像列表容器保持可见，由下面的父布局统一隐藏
        if (mPkAvatarContainer != null) {
            // The avatar container is left VISIBLE here while the enclosing pk_unified_container
            // is set GONE below, so the whole block is hidden through its parent and mIsExpanded
            // is not touched.
            mPkAvatarContainer.setVisibility(View.VISIBLE);
            Log.d(TAG, "hidePkBar: PK头像列表容器隐藏成功");
        } else {
            Log.e(TAG, "hidePkBar: mPkAvatarContainer为null，无法隐藏头像列表");
        }

        // 隐藏父布局（完整的pk_unified_container，包含进度条+头像列表）
        if (mContext instanceof LiveActivityV2) {
            LiveActivityV2 activity = (LiveActivityV2) mContext;
            ViewGroup pkUnifiedContainer = activity.findViewById(R.id.pk_unified_container);
            if (pkUnifiedContainer != null) {
                pkUnifiedContainer.setVisibility(View.GONE);
                activity.applyAngelPkBarLayout();
                Log.d(TAG, "hidePkBar: PK统一容器（父布局）隐藏成功");
            } else {
                Log.e(TAG, "hidePkBar: pkUnifiedContainer为null，无法隐藏父布局");
            }
        } else {
            Log.e(TAG, "hidePkBar: mContext不是LiveActivityV2类型，无法隐藏父布局");
        }

        // stopTimer nulls mTimerHandler, which is why onPkTimeEnd copies that reference before
        // calling this method.
        restoreMicIndexColors();
        stopTimer();
    }

    /**
     * PK 结束时还原 mic_index 文字颜色。
     */
    private void restoreMicIndexColors() {
        // Uses mContext when it is the activity and otherwise tries the root view's context; team
        // colors are cleared only when one of them is a LiveActivityV2.
        Context context = mContext instanceof LiveActivityV2
                ? mContext
                : (mRootView != null ? mRootView.getContext() : mContext);
        if (context instanceof LiveActivityV2) {
            ((LiveActivityV2) context).clearPkTeams();
        } else {
            Log.e("PkMicColor", "restoreMicIndexColors 失败, context="
                    + (context != null ? context.getClass().getSimpleName() : "null"));
        }
    }

    /**
     * 恢复PK状态
     */
    public void restorePkState(PkDataBean pkData) {
        // Loads state the same way as startPk but shows the bar and starts the countdown only when
        // time is left. With 0 or fewer seconds the views are refreshed and bar visibility is left
        // unchanged. pkData must be non-null.
        Log.d(TAG, "restorePkState: 恢复PK状态，剩余时间=" +
                pkData.getRemainingTime() + "秒");

        this.mPkData = pkData;
        this.mRemainingTime = pkData.getRemainingTime();
        this.mRedTeamScore = pkData.getRedScore();
        this.mBlueTeamScore = pkData.getBlueScore();
        this.mScoreDiff = pkData.getScoreDiff();
        this.mLeadTeam = pkData.getLeadTeam();

        // Clearing the flag lets the result dialog of this PK appear even if an earlier PK already
        // showed one.
        mPkResultShown = false;
        applyGiftContributionRank(pkData.getGiftContributionRank());

        // 初始化UI显示
        updateScoreDisplay();
        updateProgressBar();
        updateTimer();

        // 恢复PK状态：仅当PK正在进行时才显示PK进度条
        if (mRemainingTime > 0) {
            Log.d(TAG, "restorePkState: PK正在进行，显示PK进度条并启动倒计时");
            showPkBar();
            startTimer();
        } else {
            Log.d(TAG, "restorePkState: PK已结束，不显示PK进度条，不启动倒计时");
        }
    }

    /**
     * 开始PK
     */
    public void startPk(PkDataBean pkData) {
        // Always shows the bar and starts the countdown. With a remaining time of 0 the first,
        // immediate tick finds nothing left and goes straight to onPkTimeEnd.
        Log.d(TAG, "startPk: 开始PK，剩余时间=" + pkData.getRemainingTime() + "秒");

        this.mPkData = pkData;
        this.mRemainingTime = pkData.getRemainingTime();
        this.mRedTeamScore = pkData.getRedScore();
        this.mBlueTeamScore = pkData.getBlueScore();
        this.mScoreDiff = pkData.getScoreDiff();
        this.mLeadTeam = pkData.getLeadTeam();

        mPkResultShown = false;

        applyGiftContributionRank(pkData.getGiftContributionRank());

        // 初始化UI显示
        updateScoreDisplay();
        updateProgressBar();
        updateTimer();

        // 显示PK进度条
        showPkBar();
        // 启动倒计时
        startTimer();
    }

    /**
     * 更新PK分数
     * @param team 队伍：red 或 blue
     * @param score 新分数
     */
    public void updatePkScore(String team, int score) {
        Log.d(TAG, "updatePkScore: 更新PK分数 - team=" + team + ", score=" + score);

        // Any team other than exactly "red" or "blue", null included, leaves both scores
        // unchanged, but the views are still refreshed.
        if ("red".equals(team)) {
            mRedTeamScore = score;
        } else if ("blue".equals(team)) {
            mBlueTeamScore = score;
        }

        updateScoreDisplay();
        updateProgressBar();
    }

    /**
     * 更新分数显示
     */
    private void updateScoreDisplay() {
        // 更新蓝队分数
        if (mTvBlueTeamScore != null) {
            mTvBlueTeamScore.setText("蓝方" + mBlueTeamScore);
        }

        // 更新红队分数
        if (mTvRedTeamScore != null) {
            mTvRedTeamScore.setText("红方" + mRedTeamScore);
        }

        updateDiffDisplay();

        Log.d(TAG, "updateScoreDisplay: 红队=" + mRedTeamScore + ", 蓝队=" + mBlueTeamScore);
    }

    private void updateDiffDisplay() {
        if (mTvPkDiff == null) {
            return;
        }
        // With mScoreDiff 0, red 120 and blue 80, this gives 40 and the text becomes "差40PK值 >".
        // If the server sent a diff of 50, then 50 is shown instead.
        int diff = mScoreDiff > 0 ? mScoreDiff : Math.abs(mBlueTeamScore - mRedTeamScore);
        mTvPkDiff.setText("差" + diff + "PK值 >");
    }

    /**
     * 更新进度条
     * 根据双方分数计算进度
     * 左边蓝色进度表示蓝方得分比例，右边红色进度表示红方得分比例
     */
    private void updateProgressBar() {
        if (mPkProgressBar != null) {
            // The totalScore > 0 check avoids dividing by zero. For example, blue 10 and red 30
            // give 0.25, blue 200 and red 0 give 1.0, which is clamped to 0.99, and a total of 0
            // gives 0.5.
            int totalScore = mRedTeamScore + mBlueTeamScore;
            if (totalScore > 0) {
                // 左边蓝色进度表示蓝方得分比例
                float blueRatio = (float) mBlueTeamScore / totalScore;
                // 比例限制在0.01~0.99之间
                if (blueRatio >= 0.99f) {
                    blueRatio = 0.99f;
                } else if (blueRatio <= 0.01f) {
                    blueRatio = 0.01f;
                }
                mPkProgressBar.setProgress(blueRatio);
                Log.d(TAG, "updateProgressBar: 蓝队分数=" + mBlueTeamScore + " (左边蓝色), 红队分数=" + mRedTeamScore + " (右边红色), 蓝队比例=" + blueRatio);
            } else {
                // 无分数时默认50%
                mPkProgressBar.setProgress(0.5f);
                Log.d(TAG, "updateProgressBar: 默认50%");
            }
        }
    }

    /**
     * 更新定时器显示
     */
    private void updateTimer() {
        if (mTvPkTimer != null) {
            // A remaining time of 125 seconds formats as "02:05".
            int minutes = mRemainingTime / 60;
            int secs = mRemainingTime % 60;
            String timeText = String.format("%02d:%02d", minutes, secs);
            mTvPkTimer.setText(timeText);
        }
    }

    // ==================== 定时器管理 ====================

    /**
     * 启动倒计时
     */
    private void startTimer() {
        // Stopping first ensures only one runnable chain counts down, so a repeated start cannot
        // make the clock run twice as fast.
        stopTimer();  // 先停止之前的定时器

        mTimerHandler = new Handler(Looper.getMainLooper());
        mTimerRunnable = new Runnable() {
            @Override
            public void run() {
                // The first run happens right away through post, so one second is taken off
                // immediately: 60 seconds shows 59 at once.
                if (mRemainingTime > 0) {
                    mRemainingTime--;
                    updateTimer();
                    // The runnable re-posts itself each second. The chain ends only when it
                    // reaches zero and calls onPkTimeEnd without re-posting, or when stopTimer
                    // removes it.
                    mTimerHandler.postDelayed(this, 1000);
                } else {
                    onPkTimeEnd();
                }
            }
        };

        mTimerHandler.post(mTimerRunnable);
        Log.d(TAG, "startTimer: 开始倒计时，剩余时间=" + mRemainingTime + "秒");
    }

    /**
     * 停止倒计时
     */
    private void stopTimer() {
        if (mTimerHandler != null && mTimerRunnable != null) {
            mTimerHandler.removeCallbacks(mTimerRunnable);
            mTimerHandler = null;
            mTimerRunnable = null;
        }
    }

    /**
     * PK时间结束时的处理
     * 先隐藏PK进度条并还原 mic_index，等待2秒后再调用接口获取PK结果展示
     */
    private void onPkTimeEnd() {
        Log.d(TAG, "PK倒计时结束");

        // 防重复展示
        if (mPkResultShown) {
            hidePkBar();
            return;
        }
        mIsPkActive = false;
        // hidePkBar() 会清空 mTimerHandler，先保留引用用于延迟查询
        Handler timerHandler = mTimerHandler;

        // PK时间结束，立即隐藏进度条和 mic_index 颜色
        hidePkBar();
        Log.d(TAG, "PK倒计时结束，已隐藏PK进度条并还原 mic_index");

        // 2秒后再调用获取PK结果的逻辑
        if (timerHandler != null) {
            mResultHandler = timerHandler;
            timerHandler.postDelayed(() -> {
                Log.d(TAG, "2秒后将查询PK结果");
                queryPkResult();
            }, 2000);
        } else {
            Log.e(TAG, "TimerHandler为null，无法延迟查询PK结果");
        }
    }

    // ==================== PK结果处理 ====================

    /**
     * 收到结束PK消息：消息带数据时直接展示结果，否则调用接口查询PK结果
     */
    public void onPkEnded(JSONObject msgJson) {
        Log.d(TAG, "onPkEnded: 收到结束PK消息");

        // Duplicate end messages only hide the bar, so the dialog is not shown a second time.
        if (mPkResultShown) {
            Log.d(TAG, "onPkEnded: 结果已展示，忽略重复消息");
            hidePkBar();
            return;
        }
        mIsPkActive = false;

        // 立即隐藏PK进度条
        hidePkBar();

        // 有消息数据则直接弹框，否则查询PK结果
        if (msgJson != null) {
            // The message is turned back into a string so it goes through the same parsing as the
            // HTTP result.
            showPkResultDialog(msgJson.toJSONString());
        } else {
            queryPkResult();
        }
    }

    /**
     * 查询PK结果
     * 使用stream参数调用接口获取PK结果统计
     */
    private void queryPkResult() {
        Log.d(TAG, "queryPkResult: 开始查询PK结果");

        // The delayed query from onPkTimeEnd can fire after onPkEnded has already shown the
        // result, and this check stops a second dialog.
        if (mPkResultShown) {
            Log.d(TAG, "queryPkResult: 结果已展示，跳过查询");
            return;
        }

        // 从mContext获取stream（参数）
        String stream = null;
        // The stream is only available from LiveAudienceActivityV2, so under any other host no
        // query is made.
        if (mContext instanceof LiveAudienceActivityV2) {
            stream = ((LiveAudienceActivityV2) mContext).getStream();
        }

        if (stream == null || stream.isEmpty()) {
            Log.e(TAG, "queryPkResult: 无法获取stream，跳过查询");
            return;
        }

        LiveHttpUtil.getPkResult(stream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.d(TAG, "PK结果查询接口返回: code=" + code + ", msg=" + msg);
                // Only code 0 with a non-empty info array counts as success, and info[0] is
                // treated as the result JSON.
                if (code == 0 && info != null && info.length > 0) {
                    Log.d(TAG, "PK结果查询接口返回原始数据: " + info[0]);
                    showPkResultDialog(info[0]);
                } else {
                    Log.e(TAG, "PK结果查询失败: " + msg);
                }
            }

            @Override
            public void onError() {
                Log.e(TAG, "PK结果查询接口调用失败");
            }
        });
    }

    /**
     * 显示PK结果弹框
     * 使用LivePkResultDialogFragmentV2展示PK结果
     */
    private void showPkResultDialog(String resultJson) {
        Log.d(TAG, "showPkResultDialog: 开始显示PK结果弹框");

        if (mPkResultShown) {
            Log.d(TAG, "showPkResultDialog: 结果已展示，忽略重复弹框");
            return;
        }

        try {
            // 解析PK结果数据
            PkResultBean pkResult = JSONUtil.parseObjectOrNull(JSONObject.parseObject(resultJson), PkResultBean.class)
                    .orElse(null);
            if (pkResult != null) {
                Log.d(TAG, "PK结果解析成功，准备显示结果弹框");

                LivePkResultDialogFragmentV2 dialog = LivePkResultDialogFragmentV2.newInstance(pkResult);
                if (mContext instanceof FragmentActivity) {
                    // The flag is set before show and only when the host can show fragments, so a
                    // non-fragment host leaves the flag false and later calls may try again.
                    mPkResultShown = true;
                    dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "LivePkResultDialog");
                    Log.d(TAG, "PK结果弹框显示完成");
                } else {
                    Log.e(TAG, "Context不是FragmentActivity，无法显示弹框");
                }
            } else {
                Log.e(TAG, "PK结果解析失败");
            }
        } catch (Exception e) {
            Log.e(TAG, "显示PK结果弹框异常: " + e.getMessage());
            e.printStackTrace();
        }

        // PK结束，还原 mic_index 文字颜色
        restoreMicIndexColors();
    }

    // ==================== 资源释放 ====================

    /**
     * 释放资源
     */
    public void release() {
        Log.d(TAG, "release: 释放资源");
        Log.d(TAG, "release: mPkBarContainer=" + (mPkBarContainer != null ? "不为null" : "为null"));
        Log.d(TAG, "release: mIsPkActive=" + mIsPkActive);

        // hidePkBar also stops the timer. The explicit stop runs first so no tick can fire between
        // the two calls.
        stopTimer();
        hidePkBar();
        if (mResultHandler != null) {
            // removeCallbacksAndMessages(null) clears everything posted through this Handler
            // instance, which includes the pending 2-second result query, and nothing else on the
            // main looper.
            mResultHandler.removeCallbacksAndMessages(null);
        }

        mPkData = null;
        mRemainingTime = 0;
        mRedTeamScore = 0;
        mBlueTeamScore = 0;
        mScoreDiff = 0;
        mLeadTeam = null;
        mIsPkActive = false;
        mPkResultShown = false;
        if (mRedTeamList != null) {
            mRedTeamList.clear();
        }
        if (mBlueTeamList != null) {
            mBlueTeamList.clear();
        }

        Log.d(TAG, "release: 资源释放完成，PK数据已清空");
    }

    // ==================== 消息更新 ====================

    /**
     * 处理PK数据更新
     * 根据PK数据更新消息更新分数、进度条和头像列表
     */
    public void onPkInfoUpdate(JSONObject msgJson) {
        // msgJson must be non-null, since it is serialized before any check.
        Log.d(TAG, "收到PK数据更新消息: " + msgJson.toJSONString());

        if (!mIsPkActive) {
            Log.d(TAG, "PK未激活，忽略更新消息");
            return;
        }

        // Two formats are accepted: absolute red_score and/or blue_score, or a single
        // {"team":"blue","team_score":300} entry routed through updatePkScore.
        boolean hasRed = msgJson.containsKey("red_score");
        boolean hasBlue = msgJson.containsKey("blue_score");
        if (hasRed) {
            mRedTeamScore = msgJson.getIntValue("red_score");
        }
        if (hasBlue) {
            mBlueTeamScore = msgJson.getIntValue("blue_score");
        }

        if (hasRed || hasBlue) {
            updateScoreDisplay();
            updateProgressBar();
        } else {
            updatePkScore(msgJson.getString("team"), msgJson.getIntValue("team_score"));
        }
        // updateScoreDisplay already redrew the gap with the old diff, so after storing the server
        // value the gap text is redrawn again.
        if (msgJson.containsKey("score_diff")) {
            mScoreDiff = msgJson.getIntValue("score_diff");
            updateDiffDisplay();
        }
        if (msgJson.containsKey("lead_team")) {
            mLeadTeam = msgJson.getString("lead_team");
        }

        // The contributor lists are replaced only when the message carries a rank; otherwise the
        // previous avatars stay.
        PkResultBean.GiftContributionRankBean rank = PkDataBean.parseGiftRank(msgJson);
        if (rank != null) {
            applyGiftContributionRank(rank);
        }
    }

    private void applyGiftContributionRank(PkResultBean.GiftContributionRankBean rank) {
        // A null rank empties both lists. Either way both adapters are notified, and that
        // notification does nothing until setAvatarContainer has created them.
        if (mRedTeamList == null) {
            mRedTeamList = new java.util.ArrayList<>();
        }
        if (mBlueTeamList == null) {
            mBlueTeamList = new java.util.ArrayList<>();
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

    // ==================== 展开/折叠功能 ====================

    /**
     * 切换头像列表展开/折叠状态
     */
    public void toggleAvatarList() {
        // The flag flips even when no container is set, and the next call with a container then
        // applies the flipped value.
        mIsExpanded = !mIsExpanded;
        if (mPkAvatarContainer != null) {
            mPkAvatarContainer.setVisibility(mIsExpanded ? View.VISIBLE : View.GONE);
            Log.d(TAG, "toggleAvatarList: 头像列表" + (mIsExpanded ? "展开" : "收起"));
        } else {
            Log.e(TAG, "toggleAvatarList: mPkAvatarContainer为null，无法切换头像列表");
        }
    }

    // ==================== 头像列表初始化 ====================

    /**
     * 初始化头像列表容器
     */
    public void setAvatarContainer(ViewGroup container) {
        // The timer, gap text and avatar lists live inside this container, so updateTimer and
        // updateDiffDisplay change nothing until it is set. After binding, they are refreshed with
        // the current state, and calling again builds new adapters.
        mPkAvatarContainer = container;
        if (container != null) {
            mRvPkRedTeam = container.findViewById(R.id.rv_pk_red_team);
            mRvPkBlueTeam = container.findViewById(R.id.rv_pk_blue_team);
            mTvPkTimer = container.findViewById(R.id.tv_pk_timer);
            mTvPkDiff = container.findViewById(R.id.tv_pk_diff);

            initRecyclerViews();
            updateDiffDisplay();
            updateTimer();
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerViews() {
        if (mRvPkRedTeam != null) {
            mRvPkRedTeam.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // 队伍类型：1 红队
            mRedTeamAdapter = new PkTeamAvatarAdapter(mContext, mRedTeamList, 1);
            mRvPkRedTeam.setAdapter(mRedTeamAdapter);
        }
        if (mRvPkBlueTeam != null) {
            mRvPkBlueTeam.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // 队伍类型：0 蓝队
            mBlueTeamAdapter = new PkTeamAvatarAdapter(mContext, mBlueTeamList, 0);
            mRvPkBlueTeam.setAdapter(mBlueTeamAdapter);
        }
    }


    @Override
    public void onClick(View v) {

    }
}
