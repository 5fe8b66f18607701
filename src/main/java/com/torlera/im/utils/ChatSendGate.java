/*
 * Decides whether a chat message may be sent: with skipFriendCheck set, onAllow runs at once;
 * otherwise the server's canChat answer runs it on code 0, calls FriendApplyHelper.show on code
 * 2002, or shows any non-empty server message.
 */
package com.torlera.im.utils;

import android.content.Context;
import android.text.TextUtils;

import com.torlera.common.http.CommonHttpUtil;
import com.torlera.common.utils.FriendApplyHelper;
import com.torlera.common.utils.ToastUtil;

/** 发送消息前的好友校验：skipFriendCheck 时直接放行，否则向服务端查询是否可聊天 */
public final class ChatSendGate {

    public static final String EXTRA_SKIP_FRIEND_CHECK = "skip_friend_check";

    private ChatSendGate() {
    }

    public static void run(Context context, String userId, boolean skipFriendCheck, Runnable onAllow) {
        if (skipFriendCheck) {
            if (onAllow != null) onAllow.run();
            return;
        }
        // An empty user id ends the check silently, and onAllow does not run.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        CommonHttpUtil.canChat(userId, false, (code, msg, data) -> {
            if (code == 0) {
                if (onAllow != null) onAllow.run();
            } else if (code == 2002) {
                FriendApplyHelper.show(context, userId);
            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(msg);
            }
        });
    }
}
