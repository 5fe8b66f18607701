/*
 * Runs the PK contest between two linked live rooms: sending an apply and waiting 10 ticks for an
 * answer, answering an incoming apply in a popup with its own 10-tick countdown, timing the
 * contest, picking the winner from the latest score pair, then a punishment countdown before the
 * PK view is torn down. One Handler posts one-second ticks on a fixed schedule held in mNextTime,
 * which both wait countdowns share and reset before starting. The flags mPkSend, mIsPk, mIsPkEnd
 * and mIsApplyDialogShow decide which events and clicks are acted on. onLinkMicPkClose and
 * clearData return them to idle.
 */
package com.torlera.live.presenter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torlera.common.bean.UserBean;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.tools.NumberTool;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.L;
import com.torlera.common.utils.MyCountdown;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.utils.WordUtil;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveAnchorActivityV2;
import com.torlera.live.beanv2.PKBean;
import com.torlera.live.custom.ProgressTextView;
import com.torlera.live.dialogV2.GiftRankDialog;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.http.LiveHttpUtilX;
import com.torlera.live.interfaces.ILiveLinkMicViewHolder;
import com.torlera.live.socket.SocketClient;
import com.torlera.live.utils.ClickUtil;
import com.torlera.live.views.LiveLinkMicPkViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class LiveLinkMicPkPresenter implements View.OnClickListener {

    /**
     * Default punishment length in seconds, used when the PK start data carries no punish time.
     */
    private static final int PK_TIME_MAX_2 = 60;
    /**
     * Default contest length in seconds, used when the PK start data carries no PK time.
     */
    private static final int PK_TIME_MAX = 300;


    /**
     * Number of one-second ticks both wait countdowns run before they count as timed out.
     */
    private static final int LINK_MIC_COUNT_MAX = 10;
    private static final int WHAT_PK_WAIT_RECEIVE = 0;//主播端等待用户接受回复倒计时
    private static final int WHAT_PK_WAIT_SEND = 1;//用户端等待主播接受回复倒计时

    private Context mContext;
    private SocketClient mSocketClient;
    private ViewGroup mPkContainer;
    private String mSelfStream;//自己的流
    private LiveLinkMicPkViewHolder mLiveLinkMicPkViewHolder;
    private MyCountdown mMyCountdown;
    private String mPkTimeString1;
    private String mPkTimeString2;
    private PopupWindow mPkPopWindow;
    private View mRoot;
    private String mLiveUid;
    private String mApplyStream;//申请者的流
    private String mApplyUid; // 申请者uid
    protected TextView mOurPKValue;
    protected TextView mTheirPKValue;
    private List<ViewGroup> pkValueGroup;
    private GiftRankDialog mRankDialog;

    private boolean mIsApplyDialogShow;
    private ProgressTextView mLinkMicWaitProgress;
    private int mPkWaitCount;
    private  String mCheckStream;
    /**
     * True only between the contest countdown ending and the PK UI closing. It also switches the
     * time label prefix from mPkTimeString1 to mPkTimeString2.
     */
    private boolean mIsPkEnd;//是否是惩罚时间
    private boolean mIsAnchor;
    /**
     * Read by the popup's dismiss listener to tell an accept from a refusal or a timeout, so it
     * must be set before the popup is dismissed.
     */
    private boolean mAcceptPk;
    private boolean mPkSend;
    private int mPkSendWaitCount;
    private Handler mHandler;
    /**
     * -1 means "start a new schedule from now" in getNextSecondTime; any other value is the uptime
     * of the last scheduled tick.
     */
    private long mNextTime = -1;
    private boolean mIsPk;
    /**
     * The latest scores, kept so the winner can be decided when the countdown ends and so the
     * labels can be redrawn.
     */
    private long mOurValue;
    private long mTheirValue;

    public LiveLinkMicPkPresenter(Context context, ILiveLinkMicViewHolder iLiveLinkMicViewHolder, boolean isAnchor, View root) {
        mContext = context;
        mIsAnchor = isAnchor;
        mRoot = root;
        mPkContainer = iLiveLinkMicViewHolder.getPkContainer();
   // The score labels and their two clickable groups come from the PK container supplied by the
   // link-mic view holder, so they exist before any PK starts.
   mOurPKValue=  mPkContainer.findViewById(R.id.our_rank_value);
   mTheirPKValue=  mPkContainer.findViewById(R.id.their_rank_value);

    // 初始化按钮列表
        pkValueGroup = new ArrayList<>();
        pkValueGroup.add(mPkContainer.findViewById(R.id.our_rank_group));
        pkValueGroup.add(mPkContainer.findViewById(R.id.their_rank_group));

        mPkTimeString1 = WordUtil.getString(R.string.live_pk_time_1);
        mPkTimeString2 = WordUtil.getString(R.string.live_pk_time_2);
        // Routes the two tick messages to their countdown steps. Each step posts the next tick
        // itself, so removing a message stops that countdown.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WHAT_PK_WAIT_RECEIVE:
                        onApplyPkWait();
                        break;
                    case WHAT_PK_WAIT_SEND:
                        onSendPkWait();
                        break;
                }
            }
        };
        // Null groups are skipped so a layout without one of the rank groups does not fail here.
        pkValueGroup.stream().filter(o -> Objects.nonNull(o)).forEach(group ->  group.setOnClickListener(this));
    }

    public void setSocketClient(SocketClient socketClient) {
        mSocketClient = socketClient;
    }

    public void setLiveUid(String liveUid) {
        mLiveUid = liveUid;
    }

    /**
     * One tick of the incoming-apply countdown. Starting at 10, the progress shows 9 down to 0,
     * and at -1 the popup is dismissed. That dismissal reaches the dismiss listener with the count
     * below zero, so no refusal is reported for a timeout.
     */
    private void onApplyPkWait() {
        mPkWaitCount--;
        if (mPkWaitCount >= 0) {
            if (mLinkMicWaitProgress != null) {
                mLinkMicWaitProgress.setProgress(mPkWaitCount);
                if (mHandler != null) {
                    // Scheduling stops silently if the progress view is gone, for example after
                    // the popup closed and nulled it.
                    mHandler.sendEmptyMessageAtTime(WHAT_PK_WAIT_RECEIVE, getNextSecondTime());
                }
            }
        } else {
            if (mPkPopWindow != null) {
                mPkPopWindow.dismiss();
            }
        }
    }

    /**
     * One tick of the outgoing-apply wait. From 10 it shows 9 down to 0; the next tick, at -1,
     * treats the other side as not responding and restores the anchor's PK button.
     */
    private void onSendPkWait() {
        mPkSendWaitCount--;
        if (mPkSendWaitCount >= 0) {
            nextSendPkWaitCountDown();
        } else {
            onLinkMicPkNotResponse();
            hideSendPkWait();
            if (mIsAnchor) {
                ((LiveAnchorActivityV2) mContext).setPkBtnVisible(true);
            }
        }
    }

    private void nextSendPkWaitCountDown() {
        if (mLiveLinkMicPkViewHolder != null) {
            mLiveLinkMicPkViewHolder.setPkWaitProgress(mPkSendWaitCount);
        }
        if (mHandler != null) {
            mHandler.sendEmptyMessageAtTime(WHAT_PK_WAIT_SEND, getNextSecondTime());
        }
    }

    /**
     * Clears the pending-apply state and cancels only the send ticks, leaving any incoming-apply
     * countdown running.
     */
    private void hideSendPkWait() {
        mPkSend = false;
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_PK_WAIT_SEND);
        }
        if (mLiveLinkMicPkViewHolder != null) {
            mLiveLinkMicPkViewHolder.setPkWaitProgressVisible(false);
        }
    }

    /**
     * Ticks are scheduled at absolute uptimes one second apart, so handler delays do not build up.
     * If the first call comes at uptime 5000, it returns 6000 and the next call returns 7000,
     * however late the 6000 tick ran.
     */
    private long getNextSecondTime() {
        if (mNextTime == -1) {
            mNextTime = SystemClock.uptimeMillis();
        }
        mNextTime += 1000;
        return mNextTime;
    }

    /**
     * 主动申请pk
     */
    public void applyLinkMicPk(String stream, String uid) {
        // An apply is refused while a PK is running or while an earlier apply is still waiting for
        // an answer.
        if (mIsPk) {
            ToastUtil.show(R.string.live_link_mic_cannot_pk);
            return;
        }
        if (mPkSend) {
            ToastUtil.show(R.string.link_mic_apply_waiting);
            return;
        }
        mPkSend = true;
        ToastUtil.show(R.string.link_mic_apply_pk);
        if (mLiveLinkMicPkViewHolder == null) {
            // The view holder is created lazily and reused until onLinkMicPkClose or clearData
            // drops it.
            mLiveLinkMicPkViewHolder = new LiveLinkMicPkViewHolder(mContext, mPkContainer);
            mLiveLinkMicPkViewHolder.addToParent();
        }
        mLiveLinkMicPkViewHolder.setPkWaitProgressVisible(true);
        mPkSendWaitCount = LINK_MIC_COUNT_MAX;
        // Resetting the shared schedule anchors the first tick one second from now, not from an
        // older countdown.
        mNextTime = -1;
        nextSendPkWaitCountDown();
        if (mIsAnchor) {
            ((LiveAnchorActivityV2) mContext).setPkBtnVisible(false);
        }
    }

    /**
     * 收到pk的申请
     */
    public void onLinkMicPkApply(UserBean u, String stream) {
        // Only the anchor side reacts to incoming applies. It ignores a repeat from the current
        // applicant, and it ignores any apply while it has its own apply pending or a PK is
        // running.
        if (!mIsAnchor) {
            return;
        }
        if (!TextUtils.isEmpty(mApplyUid) && mApplyUid.equals(u.getId())) {
            return;
        }
        if (mPkSend) {
            return;
        }
        if (mIsPk) {
            //PK进行中，不处理
            return;
        }
        // While the popup is open, a second applicant is dropped without replacing the stored uid.
        if (!mIsApplyDialogShow) {
            setPKUid(u.getId());
            showApplyDialog(u);
        }
    }


    /**
     * 主播收到pk的申请后，显示dialog供选择
     */
    private void showApplyDialog(UserBean u) {
        // The dismiss listener below settles every outcome: accept, refuse button, timeout and
        // close all end by dismissing this popup.
        mIsApplyDialogShow = true;
        mAcceptPk = false;
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_link_mic_pk_wait, null);
        mLinkMicWaitProgress = v.findViewById(R.id.pk_wait_progress);
        v.findViewById(R.id.btn_refuse).setOnClickListener(this);
        v.findViewById(R.id.btn_accept).setOnClickListener(this);
        mPkWaitCount = LINK_MIC_COUNT_MAX;
        mNextTime = -1;
        // The popup is 280dp wide. It is not focusable and does not close on outside touches, so
        // it closes only through the buttons, the timeout or onLinkMicPkClose.
        mPkPopWindow = new PopupWindow(v, DpUtil.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPkPopWindow.setBackgroundDrawable(new ColorDrawable());
        mPkPopWindow.setOutsideTouchable(false);
        mPkPopWindow.setFocusable(false);
        mPkPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mHandler != null) {
                    mHandler.removeMessages(WHAT_PK_WAIT_RECEIVE);
                }
                if (mAcceptPk) {
                    // On accept, the server check runs first. Code 0 records the applicant stream
                    // as the opponent stream for rank lookups, reports acceptance and marks the PK
                    // active. Any other code shows the server message and clears the applicant.
                    LiveHttpUtil.livePkCheckLive(mApplyUid, mApplyStream, mSelfStream, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code == 0) {
                               mCheckStream= mApplyStream;
                               LiveHttpUtilX.handlePKApply(1,mApplyUid);
                                mIsPk = true;
                            } else {
                                ToastUtil.show(msg);
                                setPKUid(null);
                                mApplyStream = null;
                                showRankBtns(View.GONE);
                                if (mIsAnchor) {
                                    ((LiveAnchorActivityV2) mContext).setPkBtnVisible(true);
                                }
                            }
                        }
                    });
                } else {
                    // mPkWaitCount is still 0 or more only when the popup closed before the
                    // timeout, so only a real refusal is reported.
                    if (mPkWaitCount >= 0) {
                        LiveHttpUtilX.handlePKApply(2,mApplyUid);
                    }
                    setPKUid(null);
                    mApplyStream = null;
                    if (mIsAnchor) {
                        ((LiveAnchorActivityV2) mContext).setPkBtnVisible(true);
                    }
                }
                // These resets run right after dismissal, before the accept check's asynchronous
                // result arrives.
                mPkSend = false;
                mIsApplyDialogShow = false;
                mLinkMicWaitProgress = null;
                mPkPopWindow = null;
            }
        });

        mPkPopWindow.showAtLocation(mRoot, Gravity.CENTER, 0, 0);
        if (mHandler != null) {
            mHandler.sendEmptyMessageAtTime(WHAT_PK_WAIT_RECEIVE, getNextSecondTime());
        }
        if (mIsAnchor) {
            ((LiveAnchorActivityV2) mContext).setPkBtnVisible(false);
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The accept and refuse buttons come from the apply popup; the two rank groups come from
        // the PK container set up in the constructor.
        if(R.id.btn_refuse == i) {
            refuseLinkMic();
        } else if(R.id.btn_accept == i) {
            acceptLinkMic();
        }else if(R.id.our_rank_group == i) {
            // Exceptions from opening the rank dialog are swallowed so a tap on the score area
            // cannot crash the room.
            try {
                showPKRank(mSelfStream);
            }catch (Exception e){

            }

        }else if(R.id.their_rank_group == i) {
            try {
                showPKRank(mCheckStream);
            }catch (Exception e){

            }

        }

    }
    public void showOurPKRankDialog() {
        showPKRank(mSelfStream);
    }
    public void showTheirPKRankDialog() {
        showPKRank(mCheckStream);
    }
    /**
     * Debounced per stream. A tap while the dialog is showing closes it; otherwise the rank list
     * for that stream is fetched and the dialog is shown with it. The block returns null only to
     * meet the callback's return type.
     */
    private void showPKRank(String stream) {
        ClickUtil.debounceClick(stream, () -> {
            if(mRankDialog == null) {
                mRankDialog = new GiftRankDialog();
            }
            if (mRankDialog != null && mRankDialog.isAdded()) {
                mRankDialog.dismiss();
            }else {
                LiveHttpUtilX.getPKAmountRank(stream, (code, msg, list) -> {
                    mRankDialog.setDataList(list);
                    mRankDialog.safeShow(((AppCompatActivity) mContext).getSupportFragmentManager(), mRankDialog.toString());
                });
            }

            return null;
        });
    }

    private void refuseLinkMic() {
        if (mPkPopWindow != null) {
            mPkPopWindow.dismiss();
        }
    }

    private void acceptLinkMic() {
        // The flag is set before dismissing because the dismiss listener reads it to choose the
        // accept path.
        mAcceptPk = true;
        if (mPkPopWindow != null) {
            mPkPopWindow.dismiss();
        }
        showRankBtns(View.VISIBLE);
    }

    /**
     * Stores the scores before refreshing the labels, because refreshRankValue and the
     * end-of-contest winner check both read these fields.
     */
    public void onPkProgressChanged(long ourValue, long theirValue) {
        mOurValue = ourValue;
        mTheirValue = theirValue;
        if (mLiveLinkMicPkViewHolder != null) {
            mLiveLinkMicPkViewHolder.onProgressChanged(ourValue, theirValue);
        }
        refreshRankValue();
    }

    /**
     * Restores a PK that was already running when the room was entered. Unlike onLinkMicPkStart,
     * it plays no start animation and uses the remaining contest and punishment times passed in.
     */
    public void onEnterRoomPkStart(String theirUid, long ourValue, long theirValue, int pkTime, int punishTime) {
        mIsPk = true;
        mPkSend = false;
        mIsPkEnd = false;
        setPKUid(theirUid);
        showRankBtns(View.VISIBLE);
        if (mLiveLinkMicPkViewHolder == null) {
            mLiveLinkMicPkViewHolder = new LiveLinkMicPkViewHolder(mContext, mPkContainer);
            mLiveLinkMicPkViewHolder.addToParent();
        }
        mLiveLinkMicPkViewHolder.setRatioWH(LinearLayout.LayoutParams.MATCH_PARENT, 4, 3);
        mLiveLinkMicPkViewHolder.showTime();
        mLiveLinkMicPkViewHolder.onEnterRoomPkStart();
        onPkProgressChanged(ourValue,theirValue);
        startPkCountdown(pkTime,punishTime);
    }
    /**
     * pk开始
     */
    public void onLinkMicPkStart(PKBean bean) {
        mIsPk = true;
        mPkSend = false;
        // Cancels our own pending apply ticks, since the start event answers it.
        hideSendPkWait();
        mIsPkEnd = false;
        setPKUid(bean.getPkUid());
        if (mLiveLinkMicPkViewHolder == null) {
            mLiveLinkMicPkViewHolder = new LiveLinkMicPkViewHolder(mContext, mPkContainer);
            mLiveLinkMicPkViewHolder.addToParent();
        }
        mLiveLinkMicPkViewHolder.setRatioWH(LinearLayout.LayoutParams.MATCH_PARENT, 4, 3);
        mLiveLinkMicPkViewHolder.startAnim();
        mLiveLinkMicPkViewHolder.showTime();
        if (mIsAnchor) {
            ((LiveAnchorActivityV2) mContext).setPkBtnVisible(false);
        }
        // Missing amounts count as 0, and missing times fall back to 300 seconds for the contest
        // and 60 for punishment.
        onPkProgressChanged(Optional.ofNullable(bean.getOurAmount()).orElse(0L),
                Optional.ofNullable(bean.getTheirAmount()).orElse(0L));
        startPkCountdown(Optional.ofNullable(bean.getPkTime()).orElse(PK_TIME_MAX).intValue(), Optional.ofNullable(bean.getPunishTime()).orElse(PK_TIME_MAX_2).intValue());
        showRankBtns(View.VISIBLE);

    }
    /**
     * A contest time of 0 or less skips the countdown and decides the winner at once, then goes to
     * punishment or close. The MyCountdown instance is reused across phases, with its callback
     * replaced each time.
     */
    private void startPkCountdown(int countTime, int punishTime) {
        // 0 直接进入惩罚阶段
        if (countTime <= 0) {
            L.e("LiveLinkMicPkPresenter", "startPkCountdown: pkTime<=0，直接进入惩罚阶段，punishTime="+punishTime);
            handlePkPhaseFinished(punishTime);
            return; }
        if (mMyCountdown == null) {
            mMyCountdown = new MyCountdown();
        }
        mMyCountdown
                .setTotalSecond(countTime)
                .setCallback(new MyCountdown.ActionListener() {
                    @Override
                    public void onTimeChanged(String time) {
                        if (mLiveLinkMicPkViewHolder != null) {
                            String s = mIsPkEnd ? mPkTimeString2 : mPkTimeString1;
                            mLiveLinkMicPkViewHolder.setTime(s + " " + time);
                        }
                    }

                    @Override
                    public void onTimeEnd() {
                        try {
                            // Failures from this report are swallowed so the winner step below
                            // still runs.
                            LiveHttpUtilX.handlePKApply(4,getPKUid());
                        }catch (Exception e) {

                        }

                        handlePkPhaseFinished(punishTime);
                    }
                })
                .start();
    }

    /**
     * 处理PK倒计时结束后的结果计算
     * @param punishTime 惩罚时间（秒）
     */
    private void handlePkPhaseFinished(int punishTime) {
        // "0" marks a draw. Otherwise the higher score wins: with our score 120 and theirs 80,
        // winUid becomes mLiveUid, and with 80 against 120 it becomes the opponent uid. The values
        // are set to -1 only after the end step has used them.
        String winUid = "0";
            L.e("LiveLinkMicPkPresenter", "handlePkPhaseFinished - mOurValue: " + mOurValue + ", mTheirValue: " + mTheirValue
                    + ", getPKUid(): " + getPKUid() + ", mLiveUid: " + mLiveUid);
            if (mOurValue < mTheirValue) {
                winUid = getPKUid();
                L.e("LiveLinkMicPkPresenter", "对方获胜，winUid设置为: " + winUid);
            }
            if (mOurValue > mTheirValue) {
                winUid = mLiveUid;
                L.e("LiveLinkMicPkPresenter", "我方获胜，winUid设置为: " + winUid);
            }
            if (mOurValue == mTheirValue) {
                L.e("LiveLinkMicPkPresenter", "平局，winUid保持为: " + winUid);
            }
        // 调用结束方法
        onLinkMicPkEnd(winUid, punishTime);

        mTheirValue = -1L ;
        mOurValue = -1L ;
    }


    public void onLinkMicPkEnd(String winUid, int punishTime) {
        L.e("LiveLinkMicPkPresenter", "onLinkMicPkEnd被调用 - winUid: " + winUid + ", punishTime: " + punishTime + ", mIsPkEnd: " + mIsPkEnd);

        // Once punishment has started, repeat end calls are ignored until onLinkMicPkClose clears
        // the flag.
        if (mIsPkEnd) {
            L.e("LiveLinkMicPkPresenter", "mIsPkEnd为true，直接返回");
            return;
        }

        // 检查惩罚时间是否已结束
        if (punishTime <= 0) {
            L.e("LiveLinkMicPkPresenter", "惩罚时间已结束(punishTime: " + punishTime + ")，直接关闭PK UI");
            onLinkMicPkClose();
            if (mIsAnchor) {
                ((LiveAnchorActivityV2) mContext).setPkBtnVisible(true);
            }
            return;
        }
        L.e("LiveLinkMicPkPresenter", "设置mIsPkEnd为true");
        // The contest countdown is released before the same MyCountdown instance is reused for
        // punishment.
        mIsPkEnd = true;
        if (mMyCountdown != null) {
            mMyCountdown.release();
        }
        // Without a view holder, or with an empty winUid, the PK stays in the ended state with no
        // countdown until it is closed from outside.
        if (mLiveLinkMicPkViewHolder!=null) {
            L.e("LiveLinkMicPkPresenter", "mLiveLinkMicPkViewHolder不为null，开始处理PK结果");

            if (!TextUtils.isEmpty(winUid)) {
                L.e("LiveLinkMicPkPresenter", "winUid不为空: " + winUid);

                if ("0".equals(winUid)) {
                    L.e("LiveLinkMicPkPresenter", "平局，调用end(0)");

                    // A draw shows the result with end(0) and closes after 3000 ms, not after the
                    // punishment time. onLinkMicPkClose and release cancel this delayed close by
                    // clearing the handler.
                    mLiveLinkMicPkViewHolder.end(0);
                    mLiveLinkMicPkViewHolder.hideTime();

                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onLinkMicPkClose();

                                if (mIsAnchor) {
                                    ((LiveAnchorActivityV2) mContext).setPkBtnVisible(true);
                                }
                            }
                        }, 3000);
                    }

                } else {
                    L.e("LiveLinkMicPkPresenter", "非平局，判断胜负 - winUid: " + winUid + ", mLiveUid: " + mLiveUid);

                    // If mLiveUid is null, no uid matches it here, so any real winner uid is shown
                    // as their win with end(-1).
                    if (winUid.equals(mLiveUid)) {

                        L.e("LiveLinkMicPkPresenter", "我方获胜，调用end(1)");
                        mLiveLinkMicPkViewHolder.end(1);
                    } else if (!"-1".equals(winUid)) {
                        L.e("LiveLinkMicPkPresenter", "对方获胜，调用end(-1)");
                        mLiveLinkMicPkViewHolder.end(-1);
                    } else {
                        L.e("LiveLinkMicPkPresenter", "winUid为-1，跳过end调用");
                    }

                    if (mMyCountdown == null) {
                        mMyCountdown = new MyCountdown();
                    }

                    // The punishment countdown uses the second time prefix because mIsPkEnd is
                    // already true. The PK closes when it ends, unless something reset the flag
                    // first.
                    mMyCountdown
                            .setTotalSecond(punishTime)
                            .setCallback(new MyCountdown.ActionListener() {
                                @Override
                                public void onTimeChanged(String time) {
                                    if (mLiveLinkMicPkViewHolder != null) {
                                        String s = mIsPkEnd ? mPkTimeString2 : mPkTimeString1;
                                        mLiveLinkMicPkViewHolder.setTime(s + " " + time);
                                    }
                                }

                                @Override
                                public void onTimeEnd() {
                                    if (mIsPkEnd) {
                                        onLinkMicPkClose();

                                        if (mIsAnchor) {
                                            ((LiveAnchorActivityV2) mContext).setPkBtnVisible(true);
                                        }
                                    }
                                }
                            })
                            .start();
                }
            }
        }
    }

    /**
     * pk关闭
     */
    public void onLinkMicPkClose() {
        // Clearing every handler message and callback cancels both wait countdowns and any pending
        // delayed close after a draw.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mMyCountdown != null) {
            mMyCountdown.release();
        }
        // If an apply popup is still open, dismissing it runs its dismiss listener, which may
        // report a refusal before the state below is cleared.
        if (mPkPopWindow != null) {
            mPkPopWindow.dismiss();
        }
        mPkPopWindow = null;
        mIsPk = false;
        mIsPkEnd = false;
        mPkSend = false;
        hideSendPkWait();
        setPKUid(null);
        mApplyStream = null;
        if (mLiveLinkMicPkViewHolder != null) {
            mLiveLinkMicPkViewHolder.removeFromParent();
            mLiveLinkMicPkViewHolder.release();
        }
        mLiveLinkMicPkViewHolder = null;
        // Hiding the score groups with GONE also resets both labels to "0".
        showRankBtns(View.GONE);
    }

    /**
     * pk被拒绝
     */
    public void onLinkMicPkRefuse() {
        hideSendPkWait();
        if (mIsAnchor) {
            ((LiveAnchorActivityV2) mContext).setPkBtnVisible(true);
        }
        ToastUtil.show(R.string.link_mic_refuse_pk);
    }

    /**
     * pk无响应
     */
    public void onLinkMicPkNotResponse() {
        hideSendPkWait();
        if (mIsAnchor) {
            ((LiveAnchorActivityV2) mContext).setPkBtnVisible(true);
        }
    }

    public void onLinkMicPkBusy() {
        hideSendPkWait();
        if (mIsAnchor) {
            ((LiveAnchorActivityV2) mContext).setPkBtnVisible(true);
        }
        ToastUtil.show(R.string.link_mic_anchor_busy_2);
    }

    /**
     * Once the handler is null, the countdown steps and apply dialog schedule no more ticks.
     * Unlike onLinkMicPkClose, the view holder is not removed from its parent.
     */
    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        mSocketClient = null;
        if (mLiveLinkMicPkViewHolder != null) {
            mLiveLinkMicPkViewHolder.release();
        }
        mLiveLinkMicPkViewHolder = null;
        if (mMyCountdown != null) {
            mMyCountdown.release();
        }
        mMyCountdown = null;
    }

    /**
     * Resets every PK flag, including mLiveUid. Unlike onLinkMicPkClose, it hides the score groups
     * with INVISIBLE, which keeps their layout space.
     */
    public void clearData() {
        mIsApplyDialogShow = false;
        mAcceptPk = false;
        mIsPk = false;
        mApplyStream = null;
        mLiveUid = null;
        setPKUid(null);
        mPkWaitCount = 0;
        mIsPkEnd = false;
        mPkSend = false;
        mPkSendWaitCount = 0;
        mNextTime = -1;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mLiveLinkMicPkViewHolder != null) {
            mLiveLinkMicPkViewHolder.release();
            mLiveLinkMicPkViewHolder.removeFromParent();
        }
        mLiveLinkMicPkViewHolder = null;
        if (mMyCountdown != null) {
            mMyCountdown.release();
        }
        showRankBtns(View.INVISIBLE);
    }
    /**
     * The opponent stream for rank lookups is overwritten only by a non-empty value, so it keeps
     * the last known stream after the apply stream is cleared.
     */
    public void setPKStream(String pkStream) {
        mApplyStream = pkStream;
        if(!TextUtils.isEmpty(pkStream)) {
            mCheckStream = pkStream;
        }
    }
    public String getPKStream() {
        return mApplyStream ;
    }
    public void setPKUid(String pkUid) {
        mApplyUid = pkUid;
    }
    public String getPKUid() {
        return mApplyUid ;
    }

    public void setSelfStream(String selfStream) {
        mSelfStream = selfStream;
    }
    public Optional< TextView> getOurPKValueTV() {
        return Optional.ofNullable(mOurPKValue) ;
    }
    public Optional< TextView> getTheirPKValueTV() {
        return Optional.ofNullable(mTheirPKValue) ;
    }

    /**
     * If the group list is empty, it is rebuilt from the container, keeping only views that are
     * ViewGroups. Any visibility other than VISIBLE also resets both labels to "0".
     */
    public void showRankBtns(int visibility) {
        // 添加空值检查，防止NullPointerException
        if (pkValueGroup == null || pkValueGroup.isEmpty()) {
            // 如果pkValueGroup为空，尝试重新初始化
            if (mPkContainer != null) {
                pkValueGroup = new ArrayList<>();
                View ourRankGroup = mPkContainer.findViewById(R.id.our_rank_group);
                View theirRankGroup = mPkContainer.findViewById(R.id.their_rank_group);
                if (ourRankGroup != null && ourRankGroup instanceof ViewGroup) {
                    pkValueGroup.add((ViewGroup) ourRankGroup);
                }
                if (theirRankGroup != null && theirRankGroup instanceof ViewGroup) {
                    pkValueGroup.add((ViewGroup) theirRankGroup);
                }
            }
        }

        if (pkValueGroup != null && !pkValueGroup.isEmpty()) {
            pkValueGroup.stream().filter(o -> Objects.nonNull(o)).forEach(group -> {
                group.setVisibility(visibility);
                android.util.Log.e("LiveLinkMicPkPresenter", "showRankBtns: 设置视图可见性=" + visibility + ", 视图ID=" + group.getId());
            });
            android.util.Log.e("LiveLinkMicPkPresenter", "showRankBtns: pkValueGroup size=" + pkValueGroup.size() + ", visibility=" + visibility);
        } else {
            android.util.Log.e("LiveLinkMicPkPresenter", "showRankBtns: pkValueGroup为空或mPkContainer为null，无法显示积分");
        }
        if(visibility != View.VISIBLE) {
            Optional.ofNullable(mOurPKValue).ifPresent(e -> {
                e.setText("0");
            });
            Optional.ofNullable(mTheirPKValue).ifPresent(e -> {
                e.setText("0");
            });
        }

    }
    /**
     * Shows the stored scores through NumberTool formatting. Right after a contest ends both
     * fields hold -1 until the next progress update.
     */
    public void refreshRankValue() {
        getOurPKValueTV().ifPresent(e -> {
            e.setText(NumberTool.formatNumber(String.valueOf(mOurValue)));
        });
        getTheirPKValueTV().ifPresent(e -> {
            e.setText(NumberTool.formatNumber(String.valueOf(mTheirValue)));
        });
    }
}
