/*
 * Exercises HttpClient and its helper classes against AppServer and checks which callback method
 * each kind of answer reaches. A success with an info array arrives in HttpCallback as one JSON
 * text per element, while HttpObjCallback gets the raw info text. A service that throws goes to
 * onError then onFinish, a nonzero code still goes to onSuccess, code 1005 goes to
 * onNeedBindPhone, and code 700 goes either to the callback's own onLoginInvalid or to the app's
 * login-invalid event and screen. Answers arrive asynchronously, so each test records into a list
 * or array and blocks in waitFor until it is filled.
 */
package com.torlera.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.event.LoginInvalidEvent;
import com.torlera.common.utils.RouteUtil;
import com.torlera.jiayuanmiai.AppTestBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.AppServer;

/**
 * The client's paths against the server stand-in: an info array, a raw info object, error answers
 * and a login that is no longer valid.
 */
public class HttpClientTest extends AppTestBase {

    @Test
    public void infoArrayReachesHttpCallbackAsOneJsonTextPerElement() {
        // got holds the code then the info, so a size of 2 means onSuccess has run.
        List<Object> got = new ArrayList<>();
        CommonHttpUtilX.getLiveReportList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                got.add(code);
                got.add(info);
            }
        });
        // waitFor keeps waiting while the supplier returns null; any non-null value ends the wait.
        waitFor(() -> got.size() == 2 ? true : null);
        assertEquals(0, got.get(0));
        String[] info = (String[]) got.get(1);
        assertTrue(info.length > 1);
        // each element is the JSON text of one object, and the callers' rebuild gives the array back
        assertNotNull(JSON.parseObject(info[0]));
        // Arrays.toString joins elements as "[a, b]", which is a valid JSON array when each
        // element is object text, so parsing it back gives the same count and equal objects.
        assertEquals(info.length, JSON.parseArray(Arrays.toString(info)).size());
        assertEquals(JSON.parseArray(Arrays.toString(info)).getJSONObject(1), JSON.parseObject(info[1]));
    }

    @Test
    public void rawInfoReachesHttpObjCallbackAndTheSessionTravelsWithTheRequest() {
        // signIn stores the uid and token in CommonAppConfig; the uid must differ from -9999, the
        // value asserted after a refused login in LoginTest.
        signIn("13800000001");
        assertNotEquals("-9999", CommonAppConfig.getInstance().getUid());
        String[] got = {null};
        // a GET through the shop helper, which adds uid and token itself
        ShopHttpUtil.getProfileEditInfo(new HttpObjCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                // Code and info are joined with "|" so one string carries both; a success
                // therefore starts with "0|{".
                got[0] = code + "|" + info;
            }
        });
        waitFor(() -> got[0]);
        assertTrue(got[0], got[0].startsWith("0|{"));
        // substring(2) drops the leading "0|"; reading a nested field shows the whole object came
        // through unparsed.
        JSONObject info = JSON.parseObject(got[0].substring(2));
        assertEquals("402", info.getJSONObject("avatar").getString("card_giftid"));
    }

    @Test
    public void errorAnswersTakeTheErrorPaths() {
        // A service that throws makes the answer a failure rather than a refusal with a code.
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
        waitFor(() -> calls.contains("finish") ? true : null);
        // The exact list proves onSuccess never ran and onError came before onFinish.
        assertEquals(Arrays.asList("error", "finish"), calls);

        // a refusal (code != 0) reaches onSuccess with the server's code and message
        Object[] refused = {null, null};
        // A wrong password makes Login.login refuse; HttpCallback still gets it in onSuccess with
        // a nonzero code and a nonempty message, so callers must check the code.
        HttpClient.getInstance().post("Login.login", "t").params("user_login", "13800000009")
                .params("user_pass", "wrong").execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        refused[0] = code;
                        refused[1] = msg;
                    }
                });
        waitFor(() -> refused[0]);
        assertNotEquals(0, refused[0]);
        assertFalse(((String) refused[1]).isEmpty());

        // code 1005 asks an HttpObjCallback to bind a phone
        AppServer.service("Test.needPhone", q -> {
            // AppServer.fail builds the failing answer with code 1005 and its message.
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
        waitFor(() -> bind[0]);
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
        signIn("13800000002");
        // The uid is kept but the token replaced, so the following calls carry a stale session,
        // which the server answers with code 700.
        CommonAppConfig.getInstance().setLoginInfo(CommonAppConfig.getInstance().getUid(), "stale-token", false);

        // a callback that handles it itself
        List<String> own = new ArrayList<>();
        // isUseLoginInvalid returning true keeps the answer inside this callback, so own ends up
        // holding only "invalid".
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
        waitFor(() -> !own.isEmpty() ? true : null);
        assertEquals(Arrays.asList("invalid"), own);

        // otherwise the app's path: the event, and the login-invalid screen
        InvalidListener listener = new InvalidListener();
        // The listener is registered only around the second call, so the single counted event
        // belongs to that call.
        EventBus.getDefault().register(listener);
        boolean[] finished = {false};
        // This callback keeps the default isUseLoginInvalid, so the app-wide path runs; onSuccess
        // fails the test and onFinish ends the wait.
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
        waitFor(() -> finished[0] ? true : null);
        // Unregistered before asserting so the listener does not outlive the test.
        EventBus.getDefault().unregister(listener);
        assertEquals(1, listener.events);
        // nextStarted(null) gives the latest started intent, which must target the login-invalid
        // screen.
        Intent next = nextStarted(null);
        assertEquals(RouteUtil.LOGIN_INVALID, next.getComponent().getClassName());
    }

    private static void fail() {
        // Throws AssertionError with a message naming the misrouted answer.
        throw new AssertionError("onSuccess on a login-invalid answer");
    }
}
