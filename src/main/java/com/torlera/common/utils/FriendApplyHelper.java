/*
 * Shows a friend-request notice through one static Presenter that the app installs with
 * setPresenter; until one is set, show does nothing. show resolves the given Context to its
 * Activity and drops the request when that Activity is finishing or destroyed, or when the sender
 * name is empty.
 */
package com.torlera.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

/**
 * 好友请求通知统一管理。
 */
public final class FriendApplyHelper {

    public interface Presenter {
        void show(Activity activity, String fromUserName);
    }

    private static  Presenter sPresenter;

    private FriendApplyHelper() {}

    public static void setPresenter(Presenter presenter) {
        sPresenter = presenter;
    }

    public static void show(Context context, String fromUserName) {
        Activity activity = unwrap(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        if (TextUtils.isEmpty(fromUserName)) return;

        if (sPresenter != null) sPresenter.show(activity, fromUserName);
    }

    private static Activity unwrap(Context ctx) {
        Context context = ctx;
        // Walks the ContextWrapper chain until an Activity is found; an application or service
        // context yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
