/*
 * Shows one non-cancelable warning dialog for a LiveWarningEvent on the top activity. show moves
 * itself to the main thread, drops events meant for another uid, then fills a notice layout and
 * wires its confirm button to dismiss. The static sShowing flag drops overlapping events rather
 * than queuing them.
 */
package com.torlera.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.event.LiveWarningEvent;
import com.torlera.common.utils.DialogUtils;
import com.torlera.live.R;

/**
 * "违规提示"弹窗
 *
 * 收到 LiveWarningEvent 时, 若目标用户为当前用户(或未指定), 在栈顶 Activity 上弹出不可取消的提示弹窗.
 * 同一时间只显示一个.
 */
public class LiveWarningDialog {

    private static final String DEFAULT_CONTENT = "您已涉及违规,请立即改正否则将会关闭直播间";

    /**
     * Touched only on the main thread. Every path after it is set true must reset it, or no later
     * warning will show.
     */
    private static boolean sShowing;

    public static void show(LiveWarningEvent event) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posts the same event, so the recipient check and the flag and view work run only
            // on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> show(event));
            return;
        }
        String toUid = event.getToUid();
        String myUid = CommonAppConfig.getInstance().getUid();
        // An empty toUid shows the dialog to everyone. For example, toUid "42" with myUid "7"
        // returns here.
        if (!TextUtils.isEmpty(toUid) && !toUid.equals(myUid)) {
            return;
        }
        if (sShowing) {
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        sShowing = true;
        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ex_apply_notice, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvNotice = view.findViewById(R.id.tv_notice);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = view.findViewById(R.id.tv_confirm);
            tvTitle.setText("违规提示");
            String content = event.getContent();
            tvNotice.setText(TextUtils.isEmpty(content) ? DEFAULT_CONTENT : content);
            tvCancel.setVisibility(View.GONE);
            tvConfirm.setText("我知道了");
            Dialog dialog = DialogUtils.showCenterDialog(activity, view);
            // A null or unshown dialog never fires the dismiss listener, so the flag is cleared
            // here.
            if (dialog == null || !dialog.isShowing()) {
                sShowing = false;
                return;
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(dialogInterface -> sShowing = false);
            tvConfirm.setOnClickListener(v -> dialog.dismiss());
        } catch (Exception e) {
            sShowing = false;
        }
    }
}
