package com.torlera.jiayuanmiai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.dialog.MustReadPolicyDialog;
import com.torlera.common.utils.SpUtil;
import com.torlera.im.utils.ImMessageUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import standin.server.AppServer;
import standin.server.Store;

/**
 * Base of the app's tests: the server stand-in in this process, waiting for its answers by
 * idling the main looper, and a user signed in on the server and in the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    /**
     * Each test gets a new Application: the store made for the previous one goes, and the app
     * config (one instance, which Kotlin callers keep) starts over as new.
     */
    @Before
    public void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{SpUtil.class, ImMessageUtil.class}) {
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        Constructor<CommonAppConfig> make = CommonAppConfig.class.getDeclaredConstructor();
        make.setAccessible(true);
        CommonAppConfig fresh = make.newInstance();
        for (Field f : CommonAppConfig.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                f.set(CommonAppConfig.getInstance(), f.get(fresh));
            }
        }
        MustReadPolicyDialog.Companion.setHasShowed(false);
        // the global socket of the previous test's user closes (a new process has none)
        Field socket = com.torlera.common.socket.GlobalSocketManager.class.getDeclaredField("sInstance");
        socket.setAccessible(true);
        if (socket.get(null) != null) ((com.torlera.common.socket.GlobalSocketManager) socket.get(null)).release();
        socket.set(null, null);
        // the previous test's room is still open (its activity is never destroyed): no room is open now,
        // and its group listeners hear none of this test's rooms
        for (com.torlera.live.activityv2.LiveActivityV2 room : new com.torlera.live.activityv2.LiveActivityV2[]{
                com.torlera.live.activityv2.LiveAudienceActivityV2.audienceActivity, com.torlera.live.activityv2.LiveAnchorActivityV2.liveAnchorActivity}) {
            if (room != null && room.getGroupMsgHelper() != null) room.getGroupMsgHelper().detachListenersKeepGroup();
        }
        // a room minimised by the previous test (another login) is no longer kept: its IM helper
        // is in the group as that user, and a room entered now would take it back and hear nothing
        com.torlera.live.utils.LiveMiniRoomImKeeper.releaseAdopted();
        // the previous test's login is over, as at a logout: its global IM groups' helper goes
        com.torlera.main.activity.MainActivity.logoutIM();
        com.torlera.live.activityv2.LiveAudienceActivityV2.audienceActivity = null;
        com.torlera.live.activityv2.LiveAnchorActivityV2.liveAnchorActivity = null;
        // a tap of the previous test is no tap of this one (the click debounces are static)
        Field last = com.torlera.common.utils.ClickUtil.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        Field keys = com.torlera.live.utils.ClickUtil.class.getDeclaredField("callMap");
        keys.setAccessible(true);
        ((java.util.Map<?, ?>) keys.get(null)).clear();
        // toasts go through the toast library only once this test's app has set it up (a static of an earlier test's app)
        Field style = com.torlera.common.utils.ToastUtil.class.getDeclaredField("sGlobalStyle");
        style.setAccessible(true);
        style.set(null, false);
        // utilcode's activity list is this test's app's, as its provider makes it at a process start
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Idles the main looper until the supplier gives a value (server answers arrive there), for
     * at most 10 s.
     */
    public static <T> T waitFor(Supplier<T> supplier) {
        long end = System.currentTimeMillis() + 10_000;
        T value;
        while ((value = supplier.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("nothing came within 10 s", value != null);
        return value;
    }

    /**
     * The next screen started, from the activity (if given) or from the app.
     */
    public static Intent nextStarted(Activity activity) {
        return waitFor(() -> {
            Intent i = activity == null ? null : shadowOf(activity).getNextStartedActivity();
            return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });
    }

    /**
     * Logs the phone's user in on the server (SMS code) and keeps the login as the app's login
     * screens do; returns the uid.
     */
    public static String signIn(String phone) {
        call("Login.getCode", "mobile", phone);
        JSONObject info = call("Login.registerLogin", "mobile", phone, "code", Store.smsCode(phone))
                .getJSONArray("info").getJSONObject(0);
        SpUtil.getInstance().setStringValue("txImUserSign", info.getString("usersign"));
        CommonAppConfig.getInstance().setLoginInfo(info.getString("id"), info.getString("token"), true);
        return info.getString("id");
    }

    /** A server call as another user (uid and token), as that user's own app makes it; its answer's data. */
    public static JSONObject callAs(String[] user, String service, String... keyValues) {
        String[] all = new String[keyValues.length + 4];
        all[0] = "uid";
        all[1] = user[0];
        all[2] = "token";
        all[3] = user[1];
        System.arraycopy(keyValues, 0, all, 4, keyValues.length);
        return call(service, all);
    }

    /**
     * A form POST to a service of the server stand-in; its answer's data.
     */
    public static JSONObject call(String service, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(AppServer.HOST + "/appapi/?service=" + service).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
