/*
 * Keeps one Socket.IO connection per process for a logged-in user, restores it when it drops, and
 * turns server events into EventBus events. init stores the URL and calls connect, which builds
 * the socket on a background thread and attaches listeners before connecting. The listener
 * callbacks update shared atomic flags and post SocketConnectionEvent codes to the main thread
 * through a Handler. Once connected, the client emits a "conn" payload carrying the token. Each
 * broadcastingListen payload must carry a success retcode, and every msg item is then dispatched
 * by its _method_ field. Extra retries call reconnect() 3 s after a connect error or 10 s after a
 * live session drops, and coming to the foreground also triggers reconnect().
 */
package com.torlera.common.socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.event.AppLifecycleEvent;
import com.torlera.common.event.InviteEvent;
import com.torlera.common.event.SocketConnectionEvent;
import com.torlera.common.utils.L;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局 Socket 管理类
 * 使用单例模式管理 Socket 连接
 */
public class GlobalSocketManager {
    private static final String TAG = "GlobalSocketManager";
    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls still build
     * only one instance and register it with EventBus only once.
     */
    private static GlobalSocketManager sInstance;

    /**
     * Replaced by each connect() on its worker thread and set to null by disconnect(). It is read
     * from the main thread, that worker thread and the socket's callback threads, and the delayed
     * retries treat null as "stop retrying".
     */
    private Socket mSocket;
    /**
     * Set before the worker thread starts and cleared by the connect, disconnect and connect_error
     * listeners, or by a failed build. It is the guard that stops overlapping connect() calls.
     */
    private AtomicBoolean mIsConnecting = new AtomicBoolean(false);
    /**
     * Set true only by the "connect" listener. init() checks it together with the socket's own
     * state, while isConnected() asks the socket alone.
     */
    private AtomicBoolean mIsConnected = new AtomicBoolean(false);
    private String mSocketUrl;

    /**
     * Handed to the client as reconnectionAttempts, with RECONNECT_DELAY as the wait between its
     * own automatic attempts.
     */
    private static final int MAX_RECONNECT_ATTEMPTS = -1; // 无限重连
    private static final long RECONNECT_DELAY = 3000; // 3秒
    /**
     * Incremented on each "reconnecting" event and reset by "connect" and disconnect(). Its only
     * reader is the log line in the reconnecting listener.
     */
    private int mReconnectAttempts = 0;
    /**
     * Bound to the main looper, so every EventBus post and every delayed retry from this class
     * runs on the UI thread, whatever thread the socket callback came from.
     */
    private Handler mMainHandler;
    private static final long FIRST_CONNECT_RETRY_DELAY = 3000; // 首次连接失败3秒后重试
    private static final long AUTH_FAILED_RETRY_DELAY = 10000; // 认证失败10秒后重试
    /**
     * Set after a connected session drops, or when a conn_response or error payload matches a
     * keyword. It is cleared on the next "connect". While it is set, another disconnect does not
     * schedule a second 10 s retry.
     */
    private AtomicBoolean mAuthFailed = new AtomicBoolean(false); // 标记认证是否失败

    /**
     * Registration here is what lets onAppLifecycleEvent receive foreground events. release()
     * undoes it.
     */
    private GlobalSocketManager() {
        mMainHandler = new Handler(Looper.getMainLooper());
        // 注册到 EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * 获取单例实例
     */
    public static synchronized GlobalSocketManager getInstance() {
        // The method is synchronized on the class, so this check-then-create cannot race.
        if (sInstance == null) {
            sInstance = new GlobalSocketManager();
        }
        return sInstance;
    }

    /**
     * 初始化 Socket 连接
     *
     * @param socketUrl Socket 服务器地址
     */
    public void init(String socketUrl) {
        L.e(TAG, "========== init() 被调用 ==========");
        L.e(TAG, "socketUrl=" + socketUrl);
        L.e(TAG, "当前连接状态: isConnected=" + mIsConnected.get() + ", isConnecting=" + mIsConnecting.get());
        L.e(TAG, "mSocket=" + (mSocket != null ? (mSocket.connected() ? "已连接" : "已断开") : "null"));
        L.e(TAG, "当前mSocketUrl=" + mSocketUrl);

        // The checks run in order: empty URL, not logged in, already connected to the same URL.
        // Only when all three pass does the old socket get torn down.
        if (TextUtils.isEmpty(socketUrl)) {
            L.e(TAG, "Socket URL为空，无法初始化");
            return;
        }

        // 检查用户是否登录,只有登录时才执行后续操作
        if (!CommonAppConfig.getInstance().isLogin()) {
            L.e(TAG, "用户未登录，无法初始化Socket连接");
            return;
        }
        
        // 如果URL相同且已连接，不需要重复初始化
        if (mSocketUrl != null && mSocketUrl.equals(socketUrl) 
            && mSocket != null && mSocket.connected() && mIsConnected.get()) {
            L.e(TAG, "Socket已连接且URL相同，无需重复初始化");
            return;
        }

        // 如果Socket已经存在但连接有问题，先断开
        if (mSocket != null) {
            if (mSocketUrl != null && !mSocketUrl.equals(socketUrl)) {
                L.e(TAG, "Socket URL已改变（旧URL=" + mSocketUrl + ", 新URL=" + socketUrl + "），先断开旧连接");
            } else if (!mSocket.connected() || !mIsConnected.get()) {
                L.e(TAG, "Socket已断开，先清理旧连接状态");
            }
            // disconnect() clears both flags. Without it, connect() would see mIsConnecting or
            // mIsConnected still true and return without doing anything.
            disconnect();
        }

        // The URL is stored before connect(), because connect() and the worker thread read
        // mSocketUrl rather than taking a parameter.
        mSocketUrl = socketUrl;
        L.e(TAG, "开始连接Socket，URL=" + mSocketUrl);
        connect();
    }

    /**
     * 连接 Socket
     */
    private void connect() {
        // A second call while a build is pending or the socket is live is ignored. reconnect()
        // relies on disconnect() having cleared these flags first.
        if (mIsConnecting.get() || mIsConnected.get()) {
            return;
        }

        if (TextUtils.isEmpty(mSocketUrl)) {
            return;
        }

        // The flag is set on the calling thread before the worker starts, so a call made between
        // now and the socket being built is rejected by the guard above.
        mIsConnecting.set(true);

        // Socket creation and connect() run off the caller's thread. mSocket is therefore assigned
        // asynchronously and may still be null just after connect() returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    IO.Options options = new IO.Options();
                    // 设置传输方式：优先使用 websocket，失败时降级到 polling
                    options.transports = new String[]{"websocket", "polling"};
                    // 启用重连
                    options.reconnection = true;
                    // The client also retries on its own, 3 s apart, alongside the manual retries
                    // scheduled in the listeners below.
                    options.reconnectionAttempts = MAX_RECONNECT_ATTEMPTS; // 无限重试
                    options.reconnectionDelay = RECONNECT_DELAY; // 重连延迟 3s
                    options.timeout = 5000; // 超时时间 5s

                    // Listeners are attached before mSocket.connect(), so the "connect" event
                    // cannot fire before a handler exists.
                    mSocket = IO.socket(mSocketUrl, options);
                    setupSocketListeners();
                    mSocket.connect();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    mIsConnecting.set(false);
                    mIsConnected.set(false);
                    // 在主线程中发送事件
                    final String errorMsg = e.getMessage();
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new SocketConnectionEvent(4, errorMsg));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    mIsConnecting.set(false);
                    mIsConnected.set(false);
                    // 在主线程中发送事件
                    final String errorMsg = e.getMessage();
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new SocketConnectionEvent(4, errorMsg));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 设置 Socket 监听器
     */
    private void setupSocketListeners() {
        if (mSocket == null) {
            return;
        }

        // 连接成功
        mSocket.on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                mIsConnecting.set(false);
                mIsConnected.set(true);
                mReconnectAttempts = 0;
                mAuthFailed.set(false); // 重置认证失败标记
                // 在主线程中发送事件
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 发送认证消息
                        sendAuthMessage();
                        // 发送连接成功事件
                        EventBus.getDefault().post(new SocketConnectionEvent(1));
                    }
                });
            }
        });

        // 断开连接
        mSocket.on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Reason is taken only when the first argument is a String. Otherwise it stays
                // empty.
                String reason = "";
                if (args.length > 0 && args[0] instanceof String) {
                    reason = (String) args[0];
                }
                // Read before the flags are cleared, so the retry below fires only for a drop from
                // an established session, not for a failed attempt.
                boolean wasConnected = mIsConnected.get();
                mIsConnecting.set(false);
                mIsConnected.set(false);
                
                // 认证失败重试机制：检测 disconnect 事件
                // 如果连接后断开（wasConnected == true），可能是认证失败，延迟10秒重试
                if (wasConnected && !mAuthFailed.get()) {
                    mAuthFailed.set(true); // 标记可能认证失败
                    mMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked when the timer fires. If the socket has come back, is
                            // connecting, or disconnect() has already set mSocket to null, no
                            // reconnect is started.
                            if (!mIsConnected.get() && !mIsConnecting.get() 
                                && mSocket != null && !TextUtils.isEmpty(mSocketUrl)) {
                                reconnect();
                            }
                        }
                    }, AUTH_FAILED_RETRY_DELAY);
                }
                
                // 在主线程中发送事件
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new SocketConnectionEvent(2));
                    }
                });
            }
        });

        // 重连中
        mSocket.on("reconnecting", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The log shows the count before incrementing, so the first event logs 1 and
                // leaves the counter at 1.
                L.e(TAG, "Socket重连中，尝试次数: " + (mReconnectAttempts + 1));
                mReconnectAttempts++;
                // 在主线程中发送事件
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new SocketConnectionEvent(3));
                    }
                });
            }
        });

        // 连接错误
        mSocket.on("connect_error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The detail is built from the first argument. An exception of class Foo with
                // message "bar" and cause message "baz" gives "Foo: bar (cause: baz)". A
                // non-exception argument goes through String.valueOf, and no argument leaves the
                // detail empty.
                String errorDetail = "";
                if (args.length > 0) {
                    Object errorObj = args[0];
                    if (errorObj instanceof Exception) {
                        Exception e = (Exception) errorObj;
                        // 提取详细的错误信息
                        String errorType = e.getClass().getSimpleName();
                        String message = e.getMessage();
                        errorDetail = errorType + ": " + message;
                        if (e.getCause() != null) {
                            errorDetail += " (cause: " + e.getCause().getMessage() + ")";
                        }
                        e.printStackTrace();
                    } else {
                        errorDetail = String.valueOf(errorObj);
                    }
                }
                L.e(TAG, "Socket连接错误: " + errorDetail);
                mIsConnecting.set(false);
                mIsConnected.set(false);
                
                // 在主线程中发送事件
                final String finalErrorDetail = errorDetail;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty detail is replaced by the fixed fallback text, so code 4 always
                        // carries a non-empty message.
                        String errorMsg = TextUtils.isEmpty(finalErrorDetail) ? "连接失败" : finalErrorDetail;
                        EventBus.getDefault().post(new SocketConnectionEvent(4, errorMsg));
                    }
                });

                // 首次连接失败重试机制：如果首次连接失败（isConnected == false），延迟3秒重试
                if (!mIsConnected.get() && mSocket != null) {
                    L.e(TAG, "首次连接失败，将在 " + FIRST_CONNECT_RETRY_DELAY + " 毫秒后重试");
                    mMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!mIsConnected.get() && !mIsConnecting.get() 
                                && mSocket != null && !TextUtils.isEmpty(mSocketUrl)) {
                                L.e(TAG, "首次连接失败，开始重试连接");
                                reconnect();
                            }
                        }
                    }, FIRST_CONNECT_RETRY_DELAY);
                }
            }
        });

        // 连接响应监听
        mSocket.on("conn_response", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                printReceivedMessage("conn_response", args);
                // 检查是否包含认证失败信息
                if (args != null && args.length > 0) {
                    try {
                        // Matching is a plain case-sensitive substring test on the first
                        // argument's toString(). A payload containing "error", "fail",
                        // "unauthorized" or "401" anywhere sets mAuthFailed.
                        String responseStr = args[0].toString();
                        L.e(TAG, "收到认证响应: " +responseStr);
                        
                        // 检查是否包含认证失败的关键词
                        if (responseStr.contains("error") || responseStr.contains("fail") 
                            || responseStr.contains("unauthorized") || responseStr.contains("401")) {
                            L.e(TAG, "⚠️ 检测到认证失败响应");
                            mAuthFailed.set(true);
                        }
                    } catch (Exception e) {
                        L.e(TAG, "解析认证响应失败: " + e.getMessage());
                    }
                }
            }
        });

        // 错误事件监听
        mSocket.on("error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                printReceivedMessage("error", args);
                // 检查是否包含认证失败信息
                if (args != null && args.length > 0) {
                    try {
                        String errorStr = args[0].toString();
                        L.e(TAG, "收到错误事件: " + errorStr);
                        
                        // 检查是否包含认证失败的关键词
                        if (errorStr.contains("unauthorized") || errorStr.contains("401")
                            || errorStr.contains("token") || errorStr.contains("auth")) {
                            L.e(TAG, "⚠️ 检测到认证失败错误");
                            mAuthFailed.set(true);
                        }
                    } catch (Exception e) {
                        L.e(TAG, "解析错误事件失败: " + e.getMessage());
                    }
                }
            }
        });

        // broadcastingListen 消息监听
        mSocket.on("broadcastingListen", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The payload is logged first. Parsing and dispatch then happen on the socket's
                // callback thread, not the main thread.
                printReceivedMessage("broadcastingListen", args);
                handleBroadcastingListenMessage(args);
            }
        });
    }

    /**
     * 发送认证消息
     * 发送用户认证信息到服务器验证
     */
    private void sendAuthMessage() {
        // Called on the main thread from the "connect" listener. Nothing is emitted if the socket
        // has dropped since then, the user is logged out, or the token is empty.
        if (mSocket == null || !mSocket.connected()) {
            L.e(TAG, "Socket未连接，无法发送认证消息");
            return;
        }

        // 检查用户是否登录
        if (!CommonAppConfig.getInstance().isLogin()) {
            L.e(TAG, "用户未登录，无法发送认证消息");
            return;
        }

        String token = CommonAppConfig.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        try {
            // 构建认证数据对象
            JSONObject authData = new JSONObject();
            
            // 发送 token
            authData.put("token", token);
            
            // 可选：发送 uid
            String uid = CommonAppConfig.getInstance().getUid();
            if (!TextUtils.isEmpty(uid)) {
                authData.put("uid", uid);
            }
            
            // 可选：发送设备 ID
            String deviceId = CommonAppConfig.getInstance().getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                authData.put("deviceId", deviceId);
            }
            
            // 发送 "conn" 事件
            mSocket.emit("conn", authData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 打印接收到的消息
     * 
     * @param eventName 事件名称
     * @param args 接收到的参数数组
     */
    private void printReceivedMessage(String eventName, Object... args) {
        // Used only for logging. Everything sits in a try, so a formatting failure is logged and
        // never reaches the caller.
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("【收到后台消息】");
            sb.append("事件: ").append(eventName);
            
            if (args != null && args.length > 0) {
                sb.append(", 参数数量: ").append(args.length);
                sb.append("\n");
                
                for (int i = 0; i < args.length; i++) {
                    Object arg = args[i];
                    sb.append("  参数[").append(i).append("]: ");
                    
                    if (arg == null) {
                        sb.append("null");
                    } else if (arg instanceof String) {
                        sb.append("String: ").append((String) arg);
                        // 尝试从字符串中提取 _method_
                        tryParseMethodFromString((String) arg, sb);
                    } else if (arg instanceof JSONObject) {
                        sb.append("JSONObject: ").append(arg.toString());
                        // 尝试从 JSONObject 中提取 _method_
                        tryParseMethodFromJson(arg.toString(), sb);
                    } else if (arg instanceof JSONArray) {
                        sb.append("JSONArray: ").append(arg.toString());
                    } else if (arg instanceof com.alibaba.fastjson.JSONObject) {
                        sb.append("FastJSON: ").append(arg.toString());
                        // 尝试从 FastJSON 对象中提取 _method_
                        tryParseMethodFromFastJson((com.alibaba.fastjson.JSONObject) arg, sb);
                    } else {
                        sb.append(arg.getClass().getSimpleName()).append(": ").append(arg.toString());
                    }
                    
                    if (i < args.length - 1) {
                        sb.append("\n");
                    }
                }
            } else {
                sb.append(", 无参数");
            }
            
            L.e(TAG, sb.toString());
        } catch (Exception e) {
            L.e(TAG, "打印接收消息失败: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * 尝试从字符串中解析 _method_ 字段（用于日志打印）
     * 
     * @param jsonStr JSON字符串
     * @param sb StringBuilder用于追加日志
     */
    private void tryParseMethodFromString(String jsonStr, StringBuilder sb) {
        // Parse errors are swallowed, because this only enriches a log line.
        try {
            com.alibaba.fastjson.JSONObject obj = JSON.parseObject(jsonStr);
            tryParseMethodFromFastJson(obj, sb);
        } catch (Exception e) {
            // 忽略解析错误
        }
    }
    
    /**
     * 尝试从 JSONObject 中解析 _method_ 字段（用于日志打印）
     * 
     * @param jsonStr JSON字符串
     * @param sb StringBuilder用于追加日志
     */
    private void tryParseMethodFromJson(String jsonStr, StringBuilder sb) {
        // The org.json object arrives here as its string form and is re-parsed with FastJSON, so
        // both object types share one lookup.
        try {
            com.alibaba.fastjson.JSONObject obj = JSON.parseObject(jsonStr);
            tryParseMethodFromFastJson(obj, sb);
        } catch (Exception e) {
            // 忽略解析错误
        }
    }
    
    /**
     * 尝试从 FastJSON 对象中解析 _method_ 字段（用于日志打印）
     * 
     * @param obj FastJSON对象
     * @param sb StringBuilder用于追加日志
     */
    private void tryParseMethodFromFastJson(com.alibaba.fastjson.JSONObject obj, StringBuilder sb) {
        try {
            // 尝试从 messageData.msg[0] 中获取
            com.alibaba.fastjson.JSONObject messageData = obj.getJSONObject("messageData");
            if (messageData != null) {
                com.alibaba.fastjson.JSONArray msgArray = messageData.getJSONArray("msg");
                if (msgArray != null && msgArray.size() > 0) {
                    com.alibaba.fastjson.JSONObject msgObj = msgArray.getJSONObject(0);
                    String method = msgObj.getString("_method_");
                    if (!TextUtils.isEmpty(method)) {
                        sb.append("\n  ⚠️ 检测到_method_: ").append(method);
                    }
                }
            }
            
            // 也尝试直接从对象中获取
            String method = obj.getString("_method_");
            if (!TextUtils.isEmpty(method)) {
                sb.append("\n  ⚠️ 检测到_method_: ").append(method);
            }
        } catch (Exception e) {
            // 忽略解析错误
        }
    }
    
    /**
     * 处理 broadcastingListen 消息
     * 
     * 消息格式：服务器返回的 JSON 文本，包含 retcode、retmsg 和 msg 数组
     * 
     * @param args 接收到的参数数组，第一个参数为 JSON 字符串
     */
    private void handleBroadcastingListenMessage(Object... args) {
        // Only args[0] is used, and any further arguments are ignored.
        if (args == null || args.length == 0) {
            L.e(TAG, "收到broadcastingListen消息，但参数为空");
            return;
        }
        
        try {
            // 获取接收到的消息（可能是JSONArray或String）
            Object receivedData = args[0];
            String jsonStr = null;
            
            // Three shapes are accepted: an org.json array whose first element is the JSON text,
            // the JSON text itself, or an org.json object. Any other type leaves jsonStr null and
            // the message is dropped.
            if (receivedData instanceof JSONArray) {
                // JSONArray格式：["{ \"retcode\": ... }"]
                JSONArray jsonArray = (JSONArray) receivedData;
                if (jsonArray.length() > 0) {
                    jsonStr = jsonArray.getString(0);
                }
            } else if (receivedData instanceof String) {
                // String格式：{ "retcode": ... }
                jsonStr = (String) receivedData;
            } else if (receivedData instanceof JSONObject) {
                // JSONObject格式（org.json）
                jsonStr = receivedData.toString();
            }
            
            if (TextUtils.isEmpty(jsonStr)) {
                L.e(TAG, "broadcastingListen消息解析失败：无法提取JSON字符串");
                return;
            }
            
            // 使用FastJSON解析JSON字符串
            com.alibaba.fastjson.JSONObject data = JSON.parseObject(jsonStr);
            if (data == null) {
                L.e(TAG, "broadcastingListen消息解析失败：JSON解析失败");
                return;
            }
            
            // 提取基本信息
            String retcode = data.getString("retcode");
            String retmsg = data.getString("retmsg");
            
            // 检查返回码
            if (!"000000".equals(retcode)) {
                L.e(TAG, "broadcastingListen消息返回错误: retcode=" + retcode + ", retmsg=" + retmsg);
                return;
            }
            
            // 提取消息数组
            com.alibaba.fastjson.JSONArray msgArray = data.getJSONArray("msg");
            if (msgArray == null || msgArray.size() == 0) {
                L.e(TAG, "broadcastingListen消息解析失败：msg数组为空");
                return;
            }
            
            // 循环处理msg数组中的每个消息项
            for (int i = 0; i < msgArray.size(); i++) {
                com.alibaba.fastjson.JSONObject messageItem = msgArray.getJSONObject(i);
                if (messageItem == null) {
                    continue;
                }
                
                // 通过 _method_ 字段分发消息到不同的业务处理方法
                dispatchMessageByMethod(messageItem);
            }
            
        } catch (Exception e) {
            L.e(TAG, "处理broadcastingListen消息失败: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * 根据 _method_ 字段分发消息到不同的业务处理方法
     * 
     * 当前支持的消息类型：
     * - LinkmicInvite: 连麦邀请消息
     * 
     * 如需添加新的业务消息处理，请在此方法中添加 case 分支
     * 
     * @param messageItem 消息对象（FastJSON格式）
     */
    private void dispatchMessageByMethod(com.alibaba.fastjson.JSONObject messageItem) {
        if (messageItem == null) {
            return;
        }
        
        try {
            // 获取 _method_ 字段
            String method = messageItem.getString("_method_");
            if (TextUtils.isEmpty(method)) {
                L.e(TAG, "消息中缺少_method_字段，无法分发");
                return;
            }
            
            L.e(TAG, "分发消息到业务处理方法: _method_=" + method);

            // 根据 _method_ 字段分发到不同的处理方法
            switch (method) {
                case "LinkmicInvite":
                    // 处理连麦邀请消息
                    handleLinkmicInviteMessage(messageItem);
                    break;
                default:
                    L.e(TAG, "未知的业务类型: _method_=" + method + ", 消息内容: " + messageItem.toString());
                    break;
            }
        } catch (Exception e) {
            L.e(TAG, "分发消息失败: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 监听应用生命周期事件
     * 当应用切回前台时，检测Socket连接状态，如果未连接则重新连接
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppLifecycleEvent(AppLifecycleEvent event) {
        if (event == null) {
            return;
        }
        
        // 只处理应用切回前台事件
        if (!event.isFrontGround()) {
            return;
        }
        
        L.e(TAG, "应用切回前台，检查Socket连接状态");
        
        // 检查用户是否登录
        if (!CommonAppConfig.getInstance().isLogin()) {
            L.e(TAG, "用户未登录，跳过Socket重连检查");
            return;
        }
        
        // 检查Socket连接状态
        if (!isConnected()) {
            L.e(TAG, "检测到用户已登录但Socket未连接，准备重新初始化Socket");
            
            // 使用保存的Socket URL重新连接
            if (!TextUtils.isEmpty(mSocketUrl)) {
                L.e(TAG, "使用之前的Socket URL重新连接: " + mSocketUrl);
                // reconnect() reuses the stored URL. If init() has never stored one, nothing can
                // be done until init() is called.
                reconnect();
            } else {
                L.e(TAG, "Socket URL为空，无法重连。需要调用init()方法初始化");
            }
        } else {
            L.e(TAG, "Socket已连接，无需重连");
        }
    }

    /**
     * 发送消息
     *
     * @param event 事件名称
     * @param data  消息数据
     */
    public void send(String event, Object data) {
        // Messages are dropped and logged rather than queued while the socket is down.
        if (mSocket == null || !mSocket.connected()) {
            L.e(TAG, "Socket未连接，无法发送消息: " + event);
            return;
        }

        try {
            JSONObject jsonData;
            // A JSONObject is sent as is. Anything else is wrapped under "data" as text: send("x",
            // "hi") emits {"data":"hi"}, send("x", 5) emits {"data":"5"}, and a null payload
            // becomes the text "null".
            if (data instanceof JSONObject) {
                jsonData = (JSONObject) data;
            } else if (data instanceof String) {
                jsonData = new JSONObject();
                jsonData.put("data", data);
            } else {
                jsonData = new JSONObject();
                jsonData.put("data", String.valueOf(data));
            }

            mSocket.emit(event, jsonData);
            L.e(TAG, "发送消息: event=" + event + ", data=" + jsonData.toString());
        } catch (Exception e) {
            L.e(TAG, "发送消息失败: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // off() runs after disconnect() so no handler is left on the discarded socket. Setting
        // mSocket to null is also what the pending delayed retries check before reconnecting.
        if (mSocket != null) {
            boolean wasConnected = mSocket.connected();
            mSocket.disconnect();
            mSocket.off(); // 移除所有监听器
            mSocket = null;
        } else {
            L.e(TAG, "Socket为null，无需断开");
        }
        // The flags are cleared even when there was no socket, so connect() can always proceed
        // afterwards.
        mIsConnecting.set(false);
        mIsConnected.set(false);
        mReconnectAttempts = 0;
    }

    /**
     * 检查是否已连接
     *
     * @return true 如果已连接，否则 false
     */
    public boolean isConnected() {
        // This differs from the mIsConnected flag: it reports true as soon as the client is
        // connected, even before the "connect" listener has run.
        return mSocket != null && mSocket.connected();
    }

    /**
     * 重新连接
     */
    public void reconnect() {
        // disconnect() must come first. It clears the flags that connect() checks and sets mSocket
        // to null, and connect() then builds a brand-new socket from mSocketUrl.
        disconnect();
        connect();
    }

    /**
     * 释放资源
     */
    public void release() {
        // Clearing mSocketUrl makes later foreground events skip reconnecting. Unregistering stops
        // foreground events from arriving at all.
        disconnect();
        mSocketUrl = null;
        mReconnectAttempts = 0;
        // 注销 EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理连麦邀请消息
     * 
     * 消息格式：
     * {
     *   "_method_": "LinkmicInvite",
     *   "action": "1",
     *   "anchor_uid": "uid_value",
     *   "anchor_nickname": "nickname",
     *   "anchor_avatar": "avatar_url",
     *   "roomType": 1,
     *   "target_uid": "target_uid",
     *   "stream": "stream_value"
     * }
     *
     * @param data 消息数据（FastJSON格式）
     */
    private void handleLinkmicInviteMessage(com.alibaba.fastjson.JSONObject data) {
        try {
            String action = data.getString("action");
            String anchorUid = data.getString("anchor_uid");
            String anchorNickname = data.getString("anchor_nickname");
            String anchorAvatar = data.getString("anchor_avatar");
            String stream = data.getString("stream");
            String targetUid = data.getString("target_uid");
            // getIntValue yields 0 when roomType is absent, so a missing room type is passed on as
            // 0.
            int roomType = data.getIntValue("roomType");

            L.e(TAG, "处理LinkmicInvite消息: action=" + action +
                    ", anchorUid=" + anchorUid +
                    ", stream=" + stream);

            // 只处理邀请消息（action = "1"）
            if ("1".equals(action)) {
                // 使用 InviteEvent 发送到 EventBus
                InviteEvent event = new InviteEvent(
                        2,
                        stream,
                        anchorUid,
                        anchorNickname,
                        anchorAvatar,
                        roomType
                );
                // 设置额外数据为 stream
                event.setExtraData(stream);
                EventBus.getDefault().post(event);
                L.e(TAG, "已发送LinkmicInvite事件到EventBus");
            }
        } catch (Exception e) {
            L.e(TAG, "处理LinkmicInvite消息失败: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
