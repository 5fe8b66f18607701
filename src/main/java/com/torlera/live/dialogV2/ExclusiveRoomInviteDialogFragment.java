/*
 * Shows a centred dialog for an incoming one-to-one invite, with the price and an optional
 * countdown in seconds. newInstance packs the inviter uid, price string and seconds into
 * arguments, and onCreate reads them back. onStart binds the views, sets the accept and refuse
 * handlers, and starts the countdown when seconds are positive. Each button stops the countdown,
 * notifies the ActionListener and dismisses. The countdown ticks once a second on a main-thread
 * Handler and dismisses the dialog at zero. It is also stopped whenever the dialog is dismissed or
 * its view is destroyed.
 */
package com.torlera.live.dialogV2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.live.R;

/**
 * 一对一直播间 - 接收邀请弹窗
 */
public class ExclusiveRoomInviteDialogFragment extends AbsDialogFragment {

    private TextView mInviteContent;
    private TextView mInviterName;
    private TextView mBtnRefuse;
    private TextView mBtnAccept;
    private TextView mCountdownText;  // 倒计时显示

    private ActionListener mActionListener;

    private String mInviterUid;
    private String mPriceStr;
    /**
     * Decremented in place on each tick. A missing argument defaults to 0, which means no
     * countdown is shown.
     */
    private int mRemainingSeconds;
    private Runnable mCountdownRunnable;
    /**
     * Bound to the main looper so the ticks run on the UI thread and can update the countdown text
     * directly.
     */
    private Handler mCountdownHandler = new Handler(Looper.getMainLooper());

    private static final String KEY_INVITER_UID = "inviter_uid";
    private static final String KEY_PRICE = "price";
    private static final String KEY_REMAINING_SECONDS = "remaining_seconds";

    /**
     * 创建实例
     * @param inviterUid 邀请人UID
     * @param priceStr 价格字符串
     * @param remainingSeconds 剩余秒数（用于倒计时显示）
     */
    public static ExclusiveRoomInviteDialogFragment newInstance(String inviterUid, String priceStr, int remainingSeconds) {
        ExclusiveRoomInviteDialogFragment fragment = new ExclusiveRoomInviteDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_INVITER_UID, inviterUid);
        args.putString(KEY_PRICE, priceStr);
        args.putInt(KEY_REMAINING_SECONDS, remainingSeconds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exclusive_room_invite;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return false; // 点击外部不会关闭弹窗
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the screen width; for example, 1080 px gives 864 px, and the height
        // follows the content.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mInviterUid = args.getString(KEY_INVITER_UID);
            mPriceStr = args.getString(KEY_PRICE);
            mRemainingSeconds = args.getInt(KEY_REMAINING_SECONDS, 0);
        }
    }

    /**
     * onStart can run more than once while the dialog lives, so views and listeners are bound
     * again each time. If the countdown is restarted, startCountdown resumes from the current
     * remaining value rather than the original one.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        // 开始初始化控件
        Log.d("ExclusiveRoomInviteDialog", "onStart: 开始初始化");
        mInviteContent = (TextView) findViewById(R.id.invite_content);
        mInviterName = (TextView) findViewById(R.id.inviter_name);
        mBtnRefuse = (TextView) findViewById(R.id.btn_refuse);
        mBtnAccept = (TextView) findViewById(R.id.btn_accept);
        mCountdownText = (TextView) findViewById(R.id.countdown_text);

        // 更新邀请内容
        if (mPriceStr != null && !mPriceStr.isEmpty()) {
            // The price goes into the inviter_name view; for example, "80" becomes "价格：80钻石". A
            // null or empty price leaves that view's layout text unchanged.
            mInviterName.setText("价格：" + mPriceStr + "钻石");
        }

        // 拒绝按钮
        mBtnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the countdown first removes any pending tick, so it cannot dismiss the
                // dialog again after the listener has run.
                stopCountdown();
                if (mActionListener != null) {
                    mActionListener.onRefuse();
                }
                dismiss();
            }
        });

        // 接受按钮
        mBtnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopCountdown();
                if (mActionListener != null) {
                    mActionListener.onAccept();
                }
                dismiss();
            }
        });

        //只有在收到有效的倒计时（mRemainingSeconds > 0）后，才启动倒计时功能。
        Log.d("ExclusiveRoomInviteDialog", "onStart: mRemainingSeconds=" + mRemainingSeconds + ", mCountdownText=" + (mCountdownText != null ? "not null" : "null"));
        // With 0 or a negative value the countdown view keeps its layout visibility and the dialog
        // stays open until a button is tapped.
        if (mRemainingSeconds > 0 && mCountdownText != null) {
            startCountdown();
        }
    }

    /**
     * 启动倒计时
     * 自己管理一个1秒的延迟任务，每次执行时，就让秒数减一，然后更新界面；
     * 当秒数减到0时，就停止
     */
    private void startCountdown() {
        Log.d("ExclusiveRoomInviteDialog", "startCountdown: mRemainingSeconds=" + mRemainingSeconds);
        if (mRemainingSeconds <= 0 || mCountdownText == null) {
            Log.e("ExclusiveRoomInviteDialog", "startCountdown: 参数无效 - mRemainingSeconds=" + mRemainingSeconds + ", mCountdownText=" + (mCountdownText != null ? "not null" : "null"));
            return;
        }

        // 初始化显示
        try {
            // If the colour lookup throws, for example when no context is attached, an opaque red
            // is used instead.
            mCountdownText.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        } catch (Exception e) {
            mCountdownText.setTextColor(0xFFFF0000); // 备用红色
        }
        mCountdownText.setVisibility(View.VISIBLE);
        mCountdownText.setText(mRemainingSeconds + "s");
        Log.d("ExclusiveRoomInviteDialog", "startCountdown: 已显示初始倒计时 - " + mRemainingSeconds + "s");

        // 避免重复启动时多个任务同时递减
        stopCountdown();

        // 创建倒计时任务，每秒减一，简单滴答的方式
        mCountdownRunnable = new Runnable() {
            @Override
            public void run() {
                if (mCountdownText == null) {
                    return;
                }

                // Trace starting from 3: "3s" is shown at start, "2s" after 1 s, "1s" after 2 s,
                // and after 3 s the value reaches 0 and the dialog closes. The dialog therefore
                // lasts exactly the given number of seconds.
                mRemainingSeconds--;

                if (mRemainingSeconds > 0) {
                    // 更新显示
                    mCountdownText.setText(mRemainingSeconds + "s");
                    // 继续下一秒
                    mCountdownHandler.postDelayed(this, 1000);
                } else {
                    // 倒计时结束，关闭弹框
                    Log.d("ExclusiveRoomInviteDialog", "倒计时结束，准备关闭弹框");
                    // Clearing the runnable here makes the later stopCountdown calls in onDismiss
                    // and onDestroyView do nothing.
                    stopCountdown();
                    // 使用post确保在主线程关闭弹框
                    mCountdownHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("ExclusiveRoomInviteDialog", "执行dismiss()关闭弹框");
                            // dismissAllowingStateLoss still closes the dialog after the host has
                            // saved its state, where a plain dismiss would throw.
                            dismissAllowingStateLoss();
                        }
                    });
                }
            }
        };

        // 启动第一个倒计时任务
        mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
    }

    /**
     * 停止倒计时
     */
    private void stopCountdown() {
        // The null check lets this be called from the buttons, the timer, onDismiss and
        // onDestroyView in any order without harm.
        if (mCountdownRunnable != null) {
            mCountdownHandler.removeCallbacks(mCountdownRunnable);
            mCountdownRunnable = null;
        }
    }

    @Override
    public void onDestroyView() {
        stopCountdown();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Covers every dismissal path, including a back press or the host dismissing, so no tick
        // fires after the dialog is gone.
        stopCountdown();
        super.onDismiss(dialog);
    }

    public interface ActionListener {
        void onAccept();

        void onRefuse();
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }
}
