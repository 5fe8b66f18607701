package com.torlera.live.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Asked before chatting with someone who is not a friend yet: send the friend request with the
 * paid friend-request gift, or without it. Closing the dialog sends nothing.
 */
public class FriendApplyDialog {

    public interface Callback {
        void onApply(boolean isPay);
    }

    public static void show(Activity activity, Callback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("添加好友")
                .setMessage("你们还不是好友，发送好友申请后才能聊天。是否赠送礼物，让对方更快通过申请？")
                .setPositiveButton("赠送礼物并申请", (d, which) -> callback.onApply(true))
                .setNegativeButton("直接申请", (d, which) -> callback.onApply(false))
                .show();
    }
}
