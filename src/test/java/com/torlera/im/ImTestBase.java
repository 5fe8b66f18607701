package com.torlera.im;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.alibaba.fastjson.JSONObject;
import com.tencent.cloud.tuikit.engine.call.TUICallEngine;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;
import com.tencent.imsdk.v2.V2TIMServerBridge;
import com.torlera.im.utils.ImMessageUtil;
import com.torlera.jiayuanmiai.AppTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * What the im and main tests share: the IM stand-in emptied, another user played through the
 * server, and reading rows of a list as the user sees them.
 */
public abstract class ImTestBase extends AppTestBase {

    @Before
    public void resetIm() throws Exception {
        V2TIMServerBridge.reset();
        // the call kit's singletons hold the previous test's Application
        for (Class<?> c : new Class<?>[]{TUICallKit.class, TUICallEngine.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
    }

    /** Lets the server's answers of the next ms (real time) reach the app. */
    protected static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Signs the app in as the phone's user, IM included; returns the uid. */
    protected static String appUser(String phone) {
        String uid = signIn(phone);
        ImMessageUtil.getInstance().init();
        waitFor(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED ? true : null);
        return uid;
    }

    /** Another user, logged in on the server only: {uid, token}. */
    protected static String[] otherUser(String phone) {
        call("Login.getCode", "mobile", phone);
        JSONObject info = call("Login.registerLogin", "mobile", phone, "code", standin.server.Store.smsCode(phone))
                .getJSONArray("info").getJSONObject(0);
        return new String[]{info.getString("id"), info.getString("token")};
    }

    /** A custom message from that user to the app's user, as their app sends it. */
    protected static void customFrom(String[] from, String toUid, JSONObject data) {
        V2TIMServerBridge.postC2CCustomMessage(toUid, from[0], data.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The row of the list that shows the text (waiting for it to come). */
    protected static View row(ViewGroup list, String text) {
        return waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                if (contains(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }

    protected static boolean contains(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static void assertShows(View view, String text) {
        assertTrue("shows " + text, contains(view, text));
    }

    /** A small picture in the app's cache. */
    protected static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
