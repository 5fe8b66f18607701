/*
 * Shows a centered, non-cancelable warning that the balance is too low to continue the exclusive
 * room chat. It lists the current and required diamond amounts and offers a cancel button, a
 * recharge button and an optional seconds countdown. newInstance packs the values into the
 * arguments, onCreate reads them back, and onStart binds views, listeners and the countdown. The
 * countdown ticks once a second on a main-thread Handler and closes the dialog at zero without
 * calling either listener method. Every exit path (buttons, timeout, dismiss, view destruction)
 * stops the pending tick first.
 */
package com.torlera.live.dialogV2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;

/**
 * 专属房余额不足提示弹窗
 * Exclusive Room Balance Insufficient Dialog Fragment
 */
public class ExclusiveRoomBalanceInsufficientDialogFragment extends AbsDialogFragment {
    
    /**
     * These argument keys are shared by newInstance and onCreate; values stored under them survive
     * recreation of the fragment.
     */
    private static final String KEY_LIVE_UID = "live_uid";
    private static final String KEY_TO_UID = "to_uid";
    private static final String KEY_CURRENT_BALANCE = "current_balance";
    private static final String KEY_REQUIRED_BALANCE = "required_balance";
    private static final String KEY_SECONDS_REMAINING = "seconds_remaining";
    
    private TextView mContentText;
    private TextView mBalanceInfoText;
    private TextView mBtnCancel;
    private TextView mBtnRecharge;
    private TextView mCountdownText;
    private ActionListener mActionListener;
    
    private String mLiveUid;
    private String mToUid;
    private long mCurrentBalance;
    private long mRequiredBalance;
    /**
     * Each tick decrements this, so it holds the seconds left; only the argument copy keeps the
     * starting value.
     */
    private int mSecondsRemaining;
    /**
     * The handler is bound to the main looper, so ticks run on the UI thread and may update
     * mCountdownText.
     */
    private Handler mCountdownHandler = new Handler(Looper.getMainLooper());
    private Runnable mCountdownRunnable;
    
    public static ExclusiveRoomBalanceInsufficientDialogFragment newInstance(
            String liveUid, String toUid, long currentBalance, long requiredBalance, int secondsRemaining) {
        ExclusiveRoomBalanceInsufficientDialogFragment fragment = new ExclusiveRoomBalanceInsufficientDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_LIVE_UID, liveUid);
        args.putString(KEY_TO_UID, toUid);
        args.putLong(KEY_CURRENT_BALANCE, currentBalance);
        args.putLong(KEY_REQUIRED_BALANCE, requiredBalance);
        args.putInt(KEY_SECONDS_REMAINING, secondsRemaining);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exclusive_room_balance_insufficient;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return false; // 不可取消，必须选择充值或取消
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 80% of the screen width, e.g. 864 px on a display 1080 px wide.
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mLiveUid = args.getString(KEY_LIVE_UID);
            mToUid = args.getString(KEY_TO_UID);
            // Missing keys default to 0, and a seconds value of 0 or less means no countdown is
            // shown.
            mCurrentBalance = args.getLong(KEY_CURRENT_BALANCE, 0);
            mRequiredBalance = args.getLong(KEY_REQUIRED_BALANCE, 0);
            mSecondsRemaining = args.getInt(KEY_SECONDS_REMAINING, 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false); // 不可点击外部关闭
        }
        // Views are looked up here, and each one is null-checked, so a layout lacking an id just
        // skips that part.
        mContentText = (TextView) findViewById(R.id.content_text);
        mBalanceInfoText = (TextView) findViewById(R.id.balance_info_text);
        mBtnCancel = (TextView) findViewById(R.id.btn_cancel);
        mBtnRecharge = (TextView) findViewById(R.id.btn_recharge);
        
        if (mContentText != null) {
            mContentText.setText("您的余额不足，无法继续专属房聊天");
        }
        
        if (mBalanceInfoText != null) {
            // Example: current 20 and required 100 give two lines, 当前余额：20钻石 and 需要余额：100钻石.
            String balanceInfo = String.format(
                "当前余额：%d钻石\n需要余额：%d钻石",
                mCurrentBalance,
                mRequiredBalance
            );
            mBalanceInfoText.setText(balanceInfo);
        }
        
        if (mBtnCancel != null) {
            mBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stopping first ensures no pending tick runs after the user has chosen.
                    stopCountdown();
                    if (mActionListener != null) {
                        mActionListener.onCancel();
                    }
                    dismiss();
                }
            });
        }
        
        if (mBtnRecharge != null) {
            mBtnRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopCountdown();
                    if (mActionListener != null) {
                        mActionListener.onRecharge();
                    } else if (getActivity() instanceof LiveActivityV2) {
                        ((LiveActivityV2) getActivity()).openChargeWindow(); // recreated: the room's listener is gone
                    }
                    dismiss();
                }
            });
        }
        
        mCountdownText = (TextView) findViewById(R.id.countdown_text);
        
        // 开始倒计时
        if (mSecondsRemaining > 0 && mCountdownText != null) {
            startCountdown();
        }
    }
    
    /**
     * 开始倒计时
     */
    private void startCountdown() {
        if (mSecondsRemaining <= 0 || mCountdownText == null) return;
        
        // onStart可能多次调用，先停止已有的倒计时
        stopCountdown();
        // Any failure in the color lookup, including a missing resource, falls back to opaque red.
        try {
            mCountdownText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.red));
        } catch (Exception ex) {
            // 如果颜色资源不存在，使用默认红色
            mCountdownText.setTextColor(0xFFFF0000);
        }
        mCountdownText.setVisibility(View.VISIBLE);
        mCountdownText.setText(String.valueOf(mSecondsRemaining) + "s");
        
        // Worked example with 3 seconds: the text shows 3s, then 2s and 1s after the first two
        // ticks, and the third tick reaches 0 and closes the dialog about three seconds after
        // start.
        mCountdownRunnable = new Runnable() {
            @Override
            public void run() {
                if (mCountdownText == null) return;
                
                mSecondsRemaining--;
                if (mSecondsRemaining > 0) {
                    mCountdownText.setText(String.valueOf(mSecondsRemaining) + "s");
                    mCountdownHandler.postDelayed(this, 1000);
                } else {
                    // 倒计时结束，关闭弹窗
                    stopCountdown();
                    // The dismissal is posted as a separate message rather than called inside the
                    // tick, after stopCountdown has already removed and cleared the runnable.
                    mCountdownHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissAllowingStateLoss(); // the countdown also runs after the host saved its state
                        }
                    });
                }
            }
        };
        // The first tick is delayed one second, so the starting value stays visible for a full
        // second.
        mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
    }
    
    /**
     * 停止倒计时
     */
    private void stopCountdown() {
        // Clearing the field makes repeated calls no-ops, which matters because onDismiss,
        // onDestroyView and the button handlers can all call this for one dialog.
        if (mCountdownRunnable != null) {
            mCountdownHandler.removeCallbacks(mCountdownRunnable);
            mCountdownRunnable = null;
        }
    }
    
    @Override
    public void onDestroyView() {
        // Ticks are stopped before the views they update are torn down.
        stopCountdown();
        super.onDestroyView();
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        // This covers dismissals that bypass the button handlers.
        stopCountdown();
        super.onDismiss(dialog);
    }

    /**
     * The listener is held only in this field and is null after recreation unless set again. Both
     * buttons still dismiss without it; recharge then opens the room's charge window itself.
     */
    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public interface ActionListener {
        void onRecharge(); // 用户选择充值
        void onCancel(); // 用户选择取消
    }
}
