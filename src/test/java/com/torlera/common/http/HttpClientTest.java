package com.torlera.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.CommonAppContext;
import com.torlera.common.event.LoginInvalidEvent;
import com.torlera.common.utils.RouteUtil;
import com.torlera.commonx.repository.LoginRepoKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;
import standin.server.Store;

/**
 * The client's paths against the server stand-in: an info array, a raw info object, error answers
 * and a login that is no longer valid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonAppContext.class)
public class HttpClientTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    /** Idles the main looper (where every callback arrives) until done holds, 10 s at most. */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** Registers (or logs in) a phone through the app's own login repository: SMS code, then login. */
    static void login(String phone) {
        boolean[] sent = {false}, in = {false};
        LoginRepoKt.getLoginRepo().getCode(phone, () -> { sent[0] = true; return null; });
        await(() -> sent[0]);
        LoginRepoKt.getLoginRepo().registerLogin(phone, Store.smsCode(phone), info -> { in[0] = true; return null; });
        await(() -> in[0]);
    }

    @Test
    public void infoArrayReachesHttpCallbackAsOneJsonTextPerElement() {
        List<Object> got = new ArrayList<>();
        CommonHttpUtilX.getLiveReportList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                got.add(code);
                got.add(info);
            }
        });
        await(() -> got.size() == 2);
        assertEquals(0, got.get(0));
        String[] info = (String[]) got.get(1);
        assertTrue(info.length > 1);
        // each element is the JSON text of one object, and the callers' rebuild gives the array back
        assertNotNull(JSON.parseObject(info[0]));
        assertEquals(info.length, JSON.parseArray(Arrays.toString(info)).size());
        assertEquals(JSON.parseArray(Arrays.toString(info)).getJSONObject(1), JSON.parseObject(info[1]));
    }

    @Test
    public void rawInfoReachesHttpObjCallbackAndTheSessionTravelsWithTheRequest() {
        login("13800000001");
        assertNotEquals("-9999", CommonAppConfig.getInstance().getUid());
        String[] got = {null};
        // a GET through the shop helper, which adds uid and token itself
        ShopHttpUtil.getProfileEditInfo(new HttpObjCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                got[0] = code + "|" + info;
            }
        });
        await(() -> got[0] != null);
        assertTrue(got[0], got[0].startsWith("0|{"));
        JSONObject info = JSON.parseObject(got[0].substring(2));
        assertEquals("402", info.getJSONObject("avatar").getString("card_giftid"));
    }

    @Test
    public void errorAnswersTakeTheErrorPaths() {
        AppServer.service("Test.broken", q -> {
            throw new IllegalStateException("broken");
        });
        List<String> calls = new ArrayList<>();
        HttpClient.getInstance().post("Test.broken", "t").execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                calls.add("success");
            }

            @Override
            public void onError() {
                calls.add("error");
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        });
        await(() -> calls.contains("finish"));
        assertEquals(Arrays.asList("error", "finish"), calls);

        // a refusal (code != 0) reaches onSuccess with the server's code and message
        Object[] refused = {null, null};
        HttpClient.getInstance().post("Login.login", "t").params("user_login", "13800000009")
                .params("user_pass", "wrong").execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        refused[0] = code;
                        refused[1] = msg;
                    }
                });
        await(() -> refused[0] != null);
        assertNotEquals(0, refused[0]);
        assertFalse(((String) refused[1]).isEmpty());

        // code 1005 asks an HttpObjCallback to bind a phone
        AppServer.service("Test.needPhone", q -> {
            throw AppServer.fail(1005, "请绑定手机号");
        });
        String[] bind = {null};
        HttpClient.getInstance().post("Test.needPhone", "t").execute(new HttpObjCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                bind[0] = "success";
            }

            @Override
            public void onNeedBindPhone() {
                bind[0] = "bind";
            }
        });
        await(() -> bind[0] != null);
        assertEquals("bind", bind[0]);
    }

    public static class InvalidListener {
        int events;

        @Subscribe
        public void onLoginInvalid(LoginInvalidEvent e) {
            events++;
        }
    }

    @Test
    public void code700TakesTheLoginInvalidPath() {
        login("13800000002");
        CommonAppConfig.getInstance().setLoginInfo(CommonAppConfig.getInstance().getUid(), "stale-token", false);

        // a callback that handles it itself
        List<String> own = new ArrayList<>();
        CommonHttpUtil.getVipStatus(new HttpObjCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                own.add("success");
            }

            @Override
            public boolean isUseLoginInvalid() {
                return true;
            }

            @Override
            public void onLoginInvalid() {
                own.add("invalid");
            }
        });
        await(() -> !own.isEmpty());
        assertEquals(Arrays.asList("invalid"), own);

        // otherwise the app's path: the event, and the login-invalid screen
        InvalidListener listener = new InvalidListener();
        EventBus.getDefault().register(listener);
        boolean[] finished = {false};
        CommonHttpUtil.checkTransferStatus(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                fail();
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        await(() -> finished[0]);
        EventBus.getDefault().unregister(listener);
        assertEquals(1, listener.events);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RouteUtil.LOGIN_INVALID, next.getComponent().getClassName());
    }

    private static void fail() {
        throw new AssertionError("onSuccess on a login-invalid answer");
    }
}
