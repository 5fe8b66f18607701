/*
 * Shows a non-cancellable, centred dialog saying the balance cannot cover the exclusive-room chat,
 * with the current and required diamond counts, a cancel button, a recharge button and an optional
 * countdown. The static show() locates the top activity and refuses a second copy, checking both
 * the sShowing flag and the fragment tag. It attaches a listener whose recharge action opens the
 * diamond purchase dialog on that activity. Arguments travel in a Bundle from newInstance to
 * onCreate, while the listener lives only in a field, so the recharge button handles a null
 * listener itself. A positive secondsRemaining starts a one-second main-thread tick that dismisses
 * the dialog at zero.
 */
package com.torlera.im.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.dialog.LivePurchaseDiamondDialog;
import com.torlera.common.utils.L;
import com.torlera.im.R;

/**
 * 专属房通话余额不足弹窗
 */
public class ExclusiveRoomBalanceInsufficientDialogFragment extends AbsDialogFragment {

    private static final String TAG = "CallBalanceInsufficient";
    /**
     * Process-wide flag shared by all instances. It is set before showing and cleared in onDismiss
     * or when showing throws, so show() puts up one dialog at a time.
     */
    private static boolean sShowing;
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

    private String mLiveUid;
    private String mToUid;
    private long mCurrentBalance;
    private long mRequiredBalance;
    private int mSecondsRemaining;

    /**
     * Bound to the main looper, so tick callbacks can update views directly.
     */
    private final Handler mCountdownHandler = new Handler(Looper.getMainLooper());
    private Runnable mCountdownRunnable;

    public interface ActionListener {
        void onCancel();

        void onRecharge();
    }

    private ActionListener mActionListener;

    /**
     * 在栈顶页面弹出余额不足弹窗，已在显示时忽略
     */
    public static void show(String liveUid, String toUid, long currentBalance, long requiredBalance, int secondsRemaining) {
        if (sShowing) {
            return;
        }
        // The host must be a FragmentActivity that is not finishing, because both this dialog and
        // the recharge dialog are added through its support fragment manager.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (!(topActivity instanceof FragmentActivity) || topActivity.isFinishing()) {
            L.e(TAG, "没有可承载余额不足弹框的页面");
            return;
        }
        FragmentActivity host = (FragmentActivity) topActivity;
        // A fragment already attached under this tag also blocks a new one, covering the case
        // where the static flag was reset while a dialog is still attached.
        Fragment existing = host.getSupportFragmentManager().findFragmentByTag(TAG);
        if (existing != null) {
            return;
        }
        // Set before safeShow, so another call made in the meantime returns early.
        sShowing = true;
        ExclusiveRoomBalanceInsufficientDialogFragment dialog = newInstance(liveUid, toUid, currentBalance, requiredBalance, secondsRemaining);
        // The cancel callback does nothing because the button dismisses the dialog itself.
        // Recharge adds the purchase dialog to the same host with commitAllowingStateLoss, so it
        // still commits after the host has saved its state.
        dialog.setActionListener(new ActionListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onRecharge() {
                LivePurchaseDiamondDialog rechargeDialog = new LivePurchaseDiamondDialog();
                host.getSupportFragmentManager().beginTransaction()
                        .add(rechargeDialog, "purchase_dialog")
                        .commitAllowingStateLoss();
            }
        });
        // If showing throws, the flag is cleared so a later call can try again.
        try {
            dialog.safeShow(host.getSupportFragmentManager(), TAG);
        } catch (Exception e) {
            sShowing = false;
            L.e(TAG, "余额不足弹框失败 " + e.getMessage());
        }
    }

    /**
     * 提供 Fragment 实例构建
     */
    public static ExclusiveRoomBalanceInsufficientDialogFragment newInstance(String liveUid, String toUid,
                                                                             long currentBalance, long requiredBalance, int secondsRemaining) {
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
        return R.layout.dialog_call_balance_insufficient;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // 窗口动画
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the screen width, e.g. 864 px on a display 1080 px wide; height wraps
        // the content.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave the fields at their defaults; a seconds value of 0 means no
        // countdown.
        Bundle args = getArguments();
        if (args != null) {
            mLiveUid = args.getString(KEY_LIVE_UID);
            mToUid = args.getString(KEY_TO_UID);
            mCurrentBalance = args.getLong(KEY_CURRENT_BALANCE, 0);
            mRequiredBalance = args.getLong(KEY_REQUIRED_BALANCE, 0);
            mSecondsRemaining = args.getInt(KEY_SECONDS_REMAINING, 0);
        }
    }

    /**
     * onStart runs each time the dialog returns to the foreground, so views and listeners are set
     * up again each time. Because ticks decrement the mSecondsRemaining field, a restart resumes
     * from the remaining count rather than from the original argument.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside taps are ignored, and canCancel also returns false.
            dialog.setCanceledOnTouchOutside(false);
        }

        mContentText = findViewById(R.id.content_text);
        mBalanceInfoText = findViewById(R.id.balance_info_text);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnRecharge = findViewById(R.id.btn_recharge);
        mCountdownText = findViewById(R.id.countdown_text);

        if (mContentText != null) {
            mContentText.setText("您的余额不足，无法继续专属房聊天");
        }
        if (mBalanceInfoText != null) {
            String info = "当前余额：" + mCurrentBalance + "钻石\n" +
                    "需要余额：" + mRequiredBalance + "钻石";
            mBalanceInfoText.setText(info);
        }

        if (mBtnCancel != null) {
            mBtnCancel.setOnClickListener(v -> {
                // Both buttons stop the countdown before dismissing, so no pending tick fires
                // afterwards.
                stopCountdown();
                if (mActionListener != null) {
                    mActionListener.onCancel();
                }
                dismiss();
            });
        }

        if (mBtnRecharge != null) {
            mBtnRecharge.setOnClickListener(v -> {
                stopCountdown();
                if (mActionListener != null) {
                    mActionListener.onRecharge();
                } else {
                    // Recreated: the listener set in show() is gone, so this does what it did,
                    // on the current host page.
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .add(new LivePurchaseDiamondDialog(), "purchase_dialog").commitAllowingStateLoss();
                }
                dismiss();
            });
        }

        // The countdown runs only when seconds remain and the layout has a countdown view.
        // Stopping first leaves at most one tick chain posted.
        if (mSecondsRemaining > 0 && mCountdownText != null) {
            stopCountdown();
            startCountdown();
        }
    }

    private void startCountdown() {
        if (mSecondsRemaining <= 0 || mCountdownText == null) {
            return;
        }
        try {
            mCountdownText.setTextColor(ContextCompat.getColor(requireContext(), R.color.red));
        } catch (Exception ignored) {
            // 取色失败时退回纯红色
            mCountdownText.setTextColor(0xFFFF0000);
        }
        mCountdownText.setVisibility(View.VISIBLE);
        // The starting value shows at once and the first decrement comes one second later. For 3,
        // the text reads "3s", then "2s" and "1s", and the third tick dismisses the dialog.
        mCountdownText.setText(mSecondsRemaining + "s");

        mCountdownRunnable = new Runnable() {
            @Override
            public void run() {
                if (mCountdownText == null) {
                    return;
                }
                mSecondsRemaining--;
                if (mSecondsRemaining > 0) {
                    mCountdownText.setText(mSecondsRemaining + "s");
                    mCountdownHandler.postDelayed(this, 1000);
                } else {
                    // Once stopped, the runnable is not reposted; the dismiss is posted as a
                    // separate message on the same handler.
                    stopCountdown();
                    // The countdown also runs in the background, after the host saved its state.
                    mCountdownHandler.post(() -> dismissAllowingStateLoss());
                }
            }
        };
        mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
    }

    /**
     * Can be called repeatedly: clearing the field makes any later call a no-op until a new
     * countdown starts.
     */
    private void stopCountdown() {
        if (mCountdownRunnable != null) {
            mCountdownHandler.removeCallbacks(mCountdownRunnable);
            mCountdownRunnable = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Removes pending ticks when the view goes away, so none runs against a torn-down view.
        stopCountdown();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing the static flag here lets the next show() proceed, however the dialog was
        // closed.
        sShowing = false;
        stopCountdown();
        super.onDismiss(dialog);
    }

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }
}
