/*
 * Builds and runs one Fuel request, then turns its answer into calls on one of four kinds of
 * callback: envelope callbacks (HttpCallback, HttpObjCallback), raw-string callbacks, and
 * downloads to a content Uri or to a File. The setup methods fill in headers, params and body, and
 * build() joins them with the service name and the stored login only when an execute method runs.
 * Results pass through send or the download handlers and are posted to MAIN. Once cancel() has set
 * mCanceled, those results are dropped. Envelope answers go through parseEnvelope, and code 700
 * takes the login-invalid path before any success callback.
 */
package com.torlera.common.http.fuel;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.FuelManager;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.requests.CancellableRequest;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.CommonAppContext;
import com.torlera.common.event.LoginInvalidEvent;
import com.torlera.common.http.FileDownloadCallback;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.http.HttpObjCallback;
import com.torlera.common.http.IHttpRequest;
import com.torlera.common.http.StringHttpCallback;
import com.torlera.common.http.UriDownloadCallback;
import com.torlera.common.utils.L;
import com.torlera.common.utils.RouteUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

/**
 * One request to the app server (service name given) or to a full URL. Service calls carry uid,
 * token and CommonAppConfig.HEADER and answer {ret, msg, data:{code, msg, info}}. Fuel runs the
 * request on its own threads; every callback is delivered on the main looper.
 */
public class FuelRequest implements IHttpRequest {

    public enum Method {GET, POST}

    private static final String TAG = "FuelRequest";
    /**
     * Both codes are read from data.code, not from ret, so ret must already be 200 before either
     * one is seen.
     */
    private static final int CODE_LOGIN_INVALID = 700;
    private static final int CODE_NEED_BIND_PHONE = 1005;
    private static final String MY_BAG = "FunctionalItem.getMyBag";
    /**
     * Shared by every request; all result deliveries and all progress updates are posted through
     * it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Set by the multi-person room before it loads the mic cards: the next FunctionalItem.getMyBag
     * answer is logged in full.
     */
    public static boolean logMultiRoomBag;

    private final String mUrl;
    private final Method mMethod;
    private String mServiceName;
    /**
     * Insertion-ordered, so headers and params go out in the order the caller set them.
     */
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private final Map<String, String> mParams = new LinkedHashMap<>();
    /**
     * Holds the JSON text once body() has run; null means no body and no JSON Content-Type.
     */
    private String mBody;
    /**
     * Kept so that cancel() can abort the transfer. It stays null until an execute method starts
     * one, so an earlier cancel() only sets the flag.
     */
    private CancellableRequest mTask;
    /**
     * Written by cancel() and read in posted runnables and in progress(); volatile so that a
     * cancel made on one thread is seen on the others.
     */
    private volatile boolean mCanceled;

    public FuelRequest(String url, Method method) {
        mUrl = url;
        mMethod = method;
    }

    public void setServiceName(String serviceName) {
        mServiceName = serviceName;
    }

    /**
     * The flag is never cleared. After it is set, no result, error or onFinish delivery that runs
     * on the main looper reaches the callback, and no further progress updates are posted.
     */
    public void cancel() {
        mCanceled = true;
        if (mTask != null) {
            mTask.cancel();
        }
    }

    @Override
    public IHttpRequest headers(String name, String value) {
        mHeaders.put(name, value);
        return this;
    }

    /**
     * A null value is left out; a key given twice keeps the later value.
     */
    @Override
    public IHttpRequest params(String key, Object val) {
        // Values are stored as String.valueOf text, so 5 becomes "5". A null removes any value set
        // earlier for that key.
        if (val != null) {
            mParams.put(key, String.valueOf(val));
        } else {
            mParams.remove(key);
        }
        return this;
    }

    /**
     * The object is sent as a JSON body; the params then travel in the URL.
     */
    @Override
    public IHttpRequest body(Object body) {
        // A String is taken as JSON that is already serialized; anything else goes through
        // fastjson, so a map {a=1} becomes {"a":1}.
        mBody = body instanceof String ? (String) body : JSON.toJSONString(body);
        return this;
    }

    /**
     * Used by the envelope, string and Uri executes; the File download builds its own request and
     * skips this.
     */
    private Request build() {
        List<Pair<String, Object>> params = new ArrayList<>();
        String url = mUrl;
        if (mServiceName != null) {
            // For GET the service name is the first query parameter; for POST it is written
            // straight into the URL rather than into the parameter list.
            if (mMethod == Method.GET) {
                params.add(new Pair<>("service", mServiceName));
            } else {
                url = mUrl + "?service=" + mServiceName;
            }
            CommonAppConfig config = CommonAppConfig.getInstance();
            // The stored uid and token are added only when the caller has not set them, so the
            // caller's value wins. With GET, FunctionalItem.getMyBag and params {p=1}, the order
            // is service, uid, token, p.
            if (!mParams.containsKey("uid")) {
                params.add(new Pair<>("uid", config.getUid()));
            }
            if (!mParams.containsKey("token")) {
                params.add(new Pair<>("token", config.getToken()));
            }
        }
        for (Map.Entry<String, String> e : mParams.entrySet()) {
            params.add(new Pair<>(e.getKey(), e.getValue()));
        }
        FuelManager manager = FuelManager.Companion.getInstance();
        Request request = manager.request(mMethod == Method.GET ? com.github.kittinunf.fuel.core.Method.GET
                : com.github.kittinunf.fuel.core.Method.POST, url, params);
        if (mServiceName != null) {
            // The shared app header goes only to service calls; a plain URL request carries just
            // the caller's headers.
            request.header(CommonAppConfig.HEADER);
        }
        request.header(mHeaders);
        if (mBody != null) {
            // The Content-Type is set after the caller's headers, so a JSON body goes out labelled
            // application/json.
            request.body(mBody, StandardCharsets.UTF_8).header("Content-Type", "application/json");
        }
        return request;
    }

    /**
     * Runs r at once on the main thread, and otherwise queues it on MAIN ahead of the result that
     * send posts to the same handler later.
     */
    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    /**
     * Runs the request and hands the body, or null on a transport error, to the main looper.
     */
    private void send(BodyReceiver receiver) {
        // Each outcome is posted to MAIN and the cancel flag is checked there, so a cancel() made
        // on the main thread before the post runs suppresses that delivery.
        mTask = build().responseString(new com.github.kittinunf.fuel.core.Handler<String>() {
            @Override
            public void success(String body) {
                MAIN.post(() -> {
                    if (!mCanceled) {
                        receiver.receive(body, null);
                    }
                });
            }

            @Override
            public void failure(FuelError error) {
                L.e(TAG, mServiceName + " " + mUrl + " -> " + error.getMessage());
                MAIN.post(() -> {
                    if (!mCanceled) {
                        receiver.receive(null, error);
                    }
                });
            }
        });
    }

    private interface BodyReceiver {
        void receive(String body, Throwable error);
    }

    /**
     * The parsed envelope: ret, data.code, data.msg and data.info. Null when the body is not one.
     */
    private JSONObject parseEnvelope(String body) {
        // A transport error arrives as a null body and ends in onError, the same as a bad answer.
        if (body == null) {
            return null;
        }
        // The flag is cleared before logging, so setting it once logs only the next matching
        // answer.
        if (logMultiRoomBag && MY_BAG.equals(mServiceName)) {
            logMultiRoomBag = false;
            L.e(TAG, MY_BAG + " -> " + body);
        }
        try {
            JSONObject obj = JSON.parseObject(body);
            // A missing ret reads as 0, so it also counts as a failed answer.
            if (obj.getIntValue("ret") != 200) {
                L.e(TAG, mServiceName + " ret=" + obj.getIntValue("ret") + " msg=" + obj.getString("msg"));
                return null;
            }
            // With ret 200 and no data, code reads 0, msg reads null and info is absent, so an
            // HttpCallback gets onSuccess(0, null, []).
            return obj.getJSONObject("data") != null ? obj.getJSONObject("data") : new JSONObject();
        } catch (Exception e) {
            L.e(TAG, mServiceName + " bad answer: " + body);
            return null;
        }
    }

    /**
     * Code 700: the callback's own hook when it asks for it, else the app's login-invalid path.
     */
    private static void loginInvalid(boolean useOwn, Runnable own, String msg) {
        // useOwn comes from isUseLoginInvalid(). Only when it is true does the callback's
        // onLoginInvalid run; otherwise the event is posted and RouteUtil receives the server's
        // msg.
        if (useOwn) {
            own.run();
        } else {
            EventBus.getDefault().post(new LoginInvalidEvent());
            RouteUtil.forwardLoginInvalid(msg);
        }
    }

    /**
     * Each element of data.info as its JSON text (a string element as the string itself); an
     * object info gives one element, a missing info none.
     */
    static String[] infoArray(Object info) {
        if (info == null) {
            return new String[0];
        }
        if (info instanceof JSONArray) {
            JSONArray arr = (JSONArray) info;
            String[] out = new String[arr.size()];
            for (int i = 0; i < out.length; i++) {
                // getString passes a string element through unchanged and returns any other
                // element as JSON text, so [{"id":1},"a"] becomes {"id":1} and a.
                out[i] = arr.getString(i);
            }
            return out;
        }
        // An info that is not an array becomes one element: the object {"a":1} gives its JSON
        // text, and the number 5 gives "5".
        return new String[]{info instanceof String ? (String) info : JSON.toJSONString(info)};
    }

    @Override
    public void execute(HttpCallback callback) {
        // A null callback is replaced by one that ignores the answer, so the request still runs
        // and the code below needs no null checks.
        if (callback == null) {
            callback = new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                }
            };
        }
        final HttpCallback cb = callback;
        onMain(cb::onStart);
        send((body, error) -> {
            JSONObject data = parseEnvelope(body);
            if (data == null) {
                cb.onError();
            } else if (data.getIntValue("code") == CODE_LOGIN_INVALID) {
                loginInvalid(cb.isUseLoginInvalid(), cb::onLoginInvalid, data.getString("msg"));
            } else {
                cb.onSuccess(data.getIntValue("code"), data.getString("msg"), infoArray(data.get("info")));
            }
            // Runs after every branch, login-invalid included, so a dialog shown in onStart is
            // dismissed; a canceled request never reaches this line.
            cb.onFinish();
        });
    }

    /**
     * The flag adds nothing to the callback's own showLoadingDialog().
     */
    @Override
    public void execute(HttpCallback callback, boolean showLoadingDialog) {
        execute(callback);
    }

    @Override
    public void execute(HttpObjCallback callback) {
        if (callback == null) {
            callback = new HttpObjCallback() {
                @Override
                public void onSuccess(int code, String msg, String info) {
                }
            };
        }
        final HttpObjCallback cb = callback;
        onMain(cb::onStart);
        send((body, error) -> {
            JSONObject data = parseEnvelope(body);
            if (data == null) {
                cb.onError();
            } else if (data.getIntValue("code") == CODE_LOGIN_INVALID) {
                loginInvalid(cb.isUseLoginInvalid(), cb::onLoginInvalid, data.getString("msg"));
            } else if (data.getIntValue("code") == CODE_NEED_BIND_PHONE) {
                cb.onNeedBindPhone();
            } else {
                // info is passed as one string: an object or array as its JSON text, and a missing
                // info as null.
                cb.onSuccess(data.getIntValue("code"), data.getString("msg"), data.getString("info"));
            }
            cb.onFinish();
        });
    }

    @Override
    public void execute(StringHttpCallback callback) {
        // The body is passed on as it is, with no envelope checks and no onStart; a null callback
        // still lets the request run.
        send((body, error) -> {
            if (callback == null) {
                return;
            }
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onSuccess(body);
            }
            callback.onFinish();
        });
    }

    /**
     * Downloads the request's URL into the content at uri.
     */
    @Override
    public void execute(Uri uri, UriDownloadCallback callback) {
        // Progress goes through progress(), which drops updates after a cancel or when the length
        // is unknown.
        Request request = build().responseProgress((read, total) -> {
            progress(read, total, callback == null ? null : callback::onProgress);
            return Unit.INSTANCE;
        });
        mTask = request.response(new com.github.kittinunf.fuel.core.Handler<byte[]>() {
            @Override
            public void success(byte[] bytes) {
                Throwable failed = null;
                // The whole answer is held in bytes and written in one go. If the resolver gives
                // no stream, os.write fails and the failure is reported through onError.
                try (OutputStream os = CommonAppContext.getInstance().getContentResolver().openOutputStream(uri)) {
                    os.write(bytes);
                } catch (Exception e) {
                    failed = e;
                }
                final Throwable err = failed;
                MAIN.post(() -> {
                    // onFinish follows both onSuccess and onError, but nothing at all runs for a
                    // canceled request.
                    if (callback == null || mCanceled) {
                        return;
                    }
                    if (err == null) {
                        callback.onSuccess();
                    } else {
                        callback.onError(err);
                    }
                    callback.onFinish();
                });
            }

            @Override
            public void failure(FuelError error) {
                MAIN.post(() -> {
                    if (callback != null && !mCanceled) {
                        callback.onError(error);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private interface Progress {
        void on(float progress);
    }

    private void progress(long read, long total, Progress p) {
        // A total of 0 or less means the length is unknown, so no update is sent; for example, 512
        // of 2048 bytes posts 0.25.
        if (p != null && total > 0 && !mCanceled) {
            MAIN.post(() -> p.on(read / (float) total));
        }
    }

    /**
     * Downloads url (this request's URL when empty) into file.
     */
    @Override
    public void execute(File file, String url, FileDownloadCallback callback) {
        // The parent directory is created first so that Fuel has somewhere to write the file.
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // No service, params, headers or body are sent on this path; it is a plain GET of src
        // whose response Fuel writes into file.
        String src = TextUtils.isEmpty(url) ? mUrl : url;
        mTask = FuelManager.Companion.getInstance()
                .download(src, com.github.kittinunf.fuel.core.Method.GET, Collections.emptyList())
                .fileDestination((response, request) -> file)
                .progress((read, total) -> {
                    progress(read, total, callback == null ? null : callback::onProgress);
                    return Unit.INSTANCE;
                })
                .response(new com.github.kittinunf.fuel.core.Handler<byte[]>() {
                    @Override
                    public void success(byte[] bytes) {
                        MAIN.post(() -> {
                            if (callback != null && !mCanceled) {
                                // The callback gets back the same File it passed in, now holding
                                // the download.
                                callback.onSuccess(file);
                                callback.onFinish();
                            }
                        });
                    }

                    @Override
                    public void failure(FuelError error) {
                        MAIN.post(() -> {
                            if (callback != null && !mCanceled) {
                                callback.onError(error);
                                callback.onFinish();
                            }
                        });
                    }
                });
    }
}
