/*
 * Runs the pre-entry check for a live room and then sends the user to the matching room screen.
 * Every watchLive overload funnels into one of two paths. Each path calls LiveHttpUtil.checkLive,
 * parses the first info string into a CheckLiveBean, and copies its live type, type value, stream
 * and room type into fields and onto mLiveBean before calling forwardNormalRoom.
 * forwardLiveAudienceActivity reads only those fields, so they must be filled first, and it picks
 * the screen from mLiveBean's room type. cancel passes the "checkLive" and "roomCharge" tags to
 * LiveHttpUtil.cancel.
 */
package com.torlera.main.presenter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.bean.AppConfigKt;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.http.BeanCallback;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.interfaces.ShowCallback;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.LogUtil;
import com.torlera.common.utils.RouteUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.activityv2.LiveAnchorActivityV2;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
import com.torlera.live.beanv2.CheckLiveBean;
import com.torlera.live.groupmsg.GroupMsgHelper;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.utils.ClickUtil;
import com.torlera.main.R;
import com.torlera.main.http.MainHttpUtil;

import java.util.Optional;

/**
 * 观看直播前的准备工作
 */
public class CheckLivePresenter {

    private Context mContext;
    /**
     * The room being entered. It is stored when a check starts and updated from the response, and
     * forwarding reads it instead of the method arguments.
     */
    protected LiveBean mLiveBean;
    /**
     * Pull key for the room screens; forwarding turns a null or empty key into "".
     */
    private String mKey;
    private int mPosition;
    protected int mLiveType;
    /**
     * Parsed from the response's type value, or -1 when that value is absent. A value that cannot
     * be parsed leaves whatever an earlier check stored.
     */
    protected int mLiveTypeVal;
    private String mLiveTypeMsg;
    /**
     * Set to 1 on the three-argument path and to the live type on the callback path.
     */
    private int mLiveSdk;
    /**
     * Receives onRequest for priced rooms and onComplete for code 1055, so it should be set
     * through setShowCallback before a check can reach those branches.
     */
    private ShowCallback callback;
    /**
     * True only when the response's live type equals 1.
     */
    private boolean mIsChatRoom;
    /**
     * Raw room type from the response, or -1 when absent. It is passed to the audience screen
     * unchanged, even when mLiveBean's room type has been defaulted.
     */
    protected int mChatRoomType;
    /**
     * Set only in the room type 99 branch, from the "sessionid" key. Otherwise it keeps its value
     * from an earlier check and is still passed to the audience screen.
     */
    private String sessionId;

    public CheckLivePresenter(Context context) {
        mContext = context;
    }
    public void  setShowCallback(ShowCallback callback){
        this.callback = callback;
    }

    /**
     * Asks MainHttpUtil.getRoomBlack about the anchor uid first. Code 1001 shows the message and
     * stops; any other code runs the full check with an empty key and position 0.
     */
    public void watchLive(LiveBean liveBean) {
        MainHttpUtil.getRoomBlack(liveBean.getUid(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if(code == 1001){
                    ToastUtil.show(msg);
                }else {
                    watchLive(liveBean, "", 0);
                }
            }
        });
    }

    /**
     * 观看直播前调用
     */
    public void watchLive(LiveBean liveBean, BeanCallback<Object> onSuccess) {
        // onSuccess fires only after a code 0 response with info has been applied and forwarding
        // attempted.
        watchLive(liveBean, "", 0, onSuccess);
    }

    /**
     * What a room check ended with: code 0 when the room opened.
     */
    public interface ActionCallback {
        void onFinish(int code, String msg, int type);
    }

    public void watchLive(LiveBean liveBean, ActionCallback callback) {
        // Adapts ActionCallback. getRoomTypeInt is read when the callback fires, after the
        // response has already rewritten the room type on liveBean.
        watchLive(liveBean, (BeanCallback<Object>) (code, msg, data) -> callback.onFinish(code, msg, liveBean.getRoomTypeInt()));
    }

    /**
     * The check starts only once GroupMsgHelper.checkAvailable and then ClickUtil.debounceClick,
     * under the "watchLive" key, run their inner lambdas.
     */
    public void watchLive(final LiveBean liveBean, final String key, final int position) {
        if (liveBean == null) {
            return;
        }
        // 检查群组可用性
        GroupMsgHelper.checkAvailable(mContext, liveBean.getUid(), () -> {

        ClickUtil.debounceClick("watchLive", () -> {
            // Stored before the request because the response handler and forwarding read these
            // fields, not the arguments.
            mLiveBean = liveBean;
            mKey = key;
            mPosition = position;

            LogUtil.print(LogUtil.LOG_ERROR, "CheckLivePresenter: 准备调用checkLive接口, uid=" + liveBean.getUid() + ", stream=" + liveBean.getStream());

            LiveHttpUtil.checkLive(liveBean.getUid(), liveBean.getStream(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    LogUtil.print(LogUtil.LOG_ERROR, "CheckLivePresenter: checkLive接口返回, code=" + code + ", msg=" + msg);
                    if (code == 0) {
                        // A code 0 response with an empty info array is only logged, and no screen
                        // opens.
                        if (info.length > 0) {
                            try {
                                LogUtil.print(LogUtil.LOG_ERROR, "CheckLivePresenter: checkLive接口返回成功, info=" + info[0]);
                                JSONObject obj = JSONUtil.parseObject(info[0]);
                                CheckLiveBean checkLiveBean = JSONUtil.parseObject(obj, CheckLiveBean.class);

                                // RoomType == 99 时，非嘉宾需先确认价格
                                if (Optional.ofNullable(checkLiveBean.getRoomType()).orElse(-1) == 99) {
                                    int isGuest = obj.getIntValue("exclusive_is_guest");
                                    int price = obj.getIntValue("exclusive_coin_per_min");
                                    sessionId = obj.getString("sessionid");

                                    // Example: room type 99, exclusive_is_guest 0 and action 5
                                    // hand the price to onRequest and return, so nothing opens and
                                    // only sessionId has changed. Action 6, or a guest, falls
                                    // through to normal entry.
                                    if (isGuest == 0 && liveBean.getAction() != 6) {

                                        callback.onRequest(liveBean, price);

                                        return;
                                    }
                                }

                                mIsChatRoom = Optional.ofNullable(checkLiveBean.getLiveType()).orElse(-1) == 1;
                                mChatRoomType = Optional.ofNullable(checkLiveBean.getRoomType()).orElse(-1);
                                mLiveType = Optional.ofNullable(checkLiveBean.getLiveType()).orElse(-1);
                                try {
                                    // Example: "3" gives 3 and null gives -1. "abc" throws, which
                                    // is caught here so entry can continue.
                                    mLiveTypeVal = Integer.parseInt(Optional.ofNullable(checkLiveBean.getTypeVal()).orElse("-1"));
                                } catch (Exception ex) {
                                    LogUtil.print(LogUtil.LOG_ERROR, "LiveTypeVal不正确 : " + checkLiveBean.getTypeVal());
                                }
                                mLiveTypeMsg = checkLiveBean.getTypeMsg();
                                mLiveSdk = 1;

                                if (!TextUtils.isEmpty(checkLiveBean.getStream())) {
                                    mLiveBean.setStream(checkLiveBean.getStream());
                                    LogUtil.print(LogUtil.LOG_ERROR, "CheckLivePresenter: 更新stream=" + checkLiveBean.getStream());
                                }

                                // 设置roomType
                                Integer roomType = checkLiveBean.getRoomType();
                                // Example: a room type of 3 is kept and later routes to the
                                // multi-person room. Null, 0 or a negative value becomes 1, which
                                // opens the audience screen.
                                if (roomType != null && roomType > 0) {
                                    mLiveBean.setRoomType(roomType);
                                    LogUtil.print(LogUtil.LOG_ERROR, "CheckLivePresenter: 设置roomType=" + roomType);
                                } else {
                                    mLiveBean.setRoomType(1); // 默认单人房
                                    LogUtil.print(LogUtil.LOG_ERROR, "CheckLivePresenter: roomType为空，默认设置为单人房=1");
                                }

                                if (checkLiveBean.getLiveType() != null) {
                                    mLiveBean.setType(checkLiveBean.getLiveType());
                                }
                                if (!TextUtils.isEmpty(checkLiveBean.getTypeVal())) {
                                    mLiveBean.setTypeVal(checkLiveBean.getTypeVal());
                                }

                                LogUtil.print(LogUtil.LOG_ERROR, "CheckLivePresenter: 准备调用forwardNormalRoom, roomType=" + mLiveBean.getRoomType());
                                forwardNormalRoom();
                            } catch (Exception e) {
                                LogUtil.print(LogUtil.LOG_ERROR, "CheckLivePresenter: 解析checkLive返回数据失败: " + e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            LogUtil.print(LogUtil.LOG_ERROR, "CheckLivePresenter: checkLive接口返回成功，但info为空");
                        }
                    } else {
                        LogUtil.print(LogUtil.LOG_ERROR, "CheckLivePresenter: checkLive接口返回失败, code=" + code + ", msg=" + msg);
                        // For codes 1011 and 10013, action 6 ends silently. Any other action calls
                        // LiveAnchorActivityV2.resumeLive and then shows the message.
                        if (code == 1011 || code == 10013) {
                            if(liveBean.getAction() == 6){
                                return;
                            }
                            LiveAnchorActivityV2.resumeLive(mContext);
                            ToastUtil.show(msg);
                        } else if (code == 1055) {
                            // Code 1055 reaches the ShowCallback only when one is set. Every other
                            // failure code is shown as a toast.
                            if(callback != null){
                                callback.onComplete(msg);
                            }
                        } else {
                            ToastUtil.show(msg);
                        }


                    }
                }

                @Override
                public Dialog createLoadingDialog() {
                    // Supplies the loading dialog for the checkLive request, and showLoadingDialog
                    // returning true enables it.
                    return DialogUitl.loadingDialog(mContext);
                }

                @Override
                public boolean showLoadingDialog() {
                    return true;
                }
            });
            // Each lambda returns null because its functional type expects a return value.
            return null;
        });
        return null;
        });
    }


    /**
     * Unlike the three-argument path, this one debounces before the group check and has no price
     * confirmation. It also sets mLiveSdk from the live type and maps room type 0 to 99. Non-zero
     * codes and empty info produce no message, and onSuccess is not called for them.
     */
    public void watchLive(final LiveBean liveBean, final String key, final int position, BeanCallback<Object> onSuccess) {
        ClickUtil.debounceClick("watchLive", () -> {
            // 检查群组可用性
            GroupMsgHelper.checkAvailable(mContext, liveBean.getUid(), () -> {
                mLiveBean = liveBean;
                mKey = key;
                mPosition = position;
                LiveHttpUtil.checkLive(liveBean.getUid(), liveBean.getStream(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            if (info.length > 0) {
                                JSONObject obj = JSONUtil.parseObject(info[0]);
                                CheckLiveBean checkLiveBean = JSONUtil.parseObject(obj, CheckLiveBean.class);
                                // Same field updates as the other path, but without a surrounding
                                // catch, so a parse failure here propagates out of the response
                                // handler.
                                mIsChatRoom = Optional.ofNullable(checkLiveBean.getLiveType()).orElse(-1) == 1;
                                mChatRoomType = Optional.ofNullable(checkLiveBean.getRoomType()).orElse(-1);
                                mLiveType = Optional.ofNullable(checkLiveBean.getLiveType()).orElse(-1);
                                try {
                                    mLiveTypeVal = Integer.parseInt(Optional.ofNullable(checkLiveBean.getTypeVal()).orElse("-1"));
                                } catch (Exception ex) {
                                    LogUtil.print(LogUtil.LOG_ERROR, "LiveTypeVal不正确 : " + checkLiveBean.getTypeVal());
                                }
                                mLiveTypeMsg = checkLiveBean.getTypeMsg();
                                mLiveSdk = mLiveType;
                                if (!TextUtils.isEmpty(checkLiveBean.getStream())) {
                                    mLiveBean.setStream(checkLiveBean.getStream());
                                }

                                // 设置roomType
                                Integer roomType = checkLiveBean.getRoomType();
                                // Example: room type 0 sets 99, so forwarding opens the audience
                                // screen with both flags true. Null or a negative value sets 1.
                                if (roomType != null && roomType > 0) {
                                    mLiveBean.setRoomType(roomType);
                                    LogUtil.print(LogUtil.LOG_ERROR, "CheckLivePresenter.watchLive: 设置roomType=" + roomType);
                                } else if (roomType != null && roomType == 0) {
                                    mLiveBean.setRoomType(99);
                                    LogUtil.print(LogUtil.LOG_ERROR, "CheckLivePresenter.watchLive: roomType为空，默认设置为单人房=1");
                                } else {
                                    mLiveBean.setRoomType(1);
                                    LogUtil.print(LogUtil.LOG_ERROR, "CheckLivePresenter.watchLive: roomType为空，默认设置为单人房=1");
                                }

                                forwardNormalRoom();
                                // Called after forwardNormalRoom, with the raw info array from the
                                // response.
                                onSuccess.onResult(code, msg, info);
                            }
                        }
                    }

                    @Override
                    public Dialog createLoadingDialog() {
                        return DialogUitl.loadingDialog(mContext);
                    }

                    @Override
                    public boolean showLoadingDialog() {
                        return true;
                    }
                });
                return null;
            });
            return null;
        });

    }


    /**
     * 跳转到普通直播间
     */
    protected void forwardNormalRoom() {
            // Protected, so a subclass can replace the routing while keeping the check and field
            // updates.
            forwardLiveAudienceActivity();
    }

    public void cancel() {
        LiveHttpUtil.cancel("checkLive");
        LiveHttpUtil.cancel("roomCharge");
    }


    /**
     * 跳转到房间
     */
    private void forwardLiveAudienceActivity() {
        // When the app config reports teenager mode, entry stops with a toast and no screen opens.
        if (AppConfigKt.getAppConfig().isTeenagerType()) {
            ToastUtil.show(R.string.teenagers_never_watch_live);//青少年模式下无法查看直播
        } else {
            boolean inviteRoom = mLiveBean != null && mLiveBean.isFromInvite();
            // With no mLiveBean the room type is 0, which falls to the multi-room branch.
            int roomType = mLiveBean != null ? mLiveBean.getRoomType() : 0;
            
            LogUtil.print(LogUtil.LOG_ERROR, "CheckLivePresenter.forwardLiveAudienceActivity: roomType=" + roomType + ", fromInvite=" + inviteRoom);
            
            String pullKey = TextUtils.isEmpty(mKey) ? "" : mKey;
            
            // 99 opens LiveAudienceActivityV2 with both boolean flags true. 1 opens it with the
            // first flag false and the invite flag from mLiveBean. Any other value, for example 2,
            // goes to RouteUtil.forwardMultiRoom, which receives neither the type fields nor
            // sessionId.
            switch (roomType) {
                case 99:
                    LogUtil.print(LogUtil.LOG_ERROR, "CheckLivePresenter: 跳转到单人间，fromInvite=" + inviteRoom);
                    LiveAudienceActivityV2.forward(mContext,mLiveBean, mLiveType, mLiveTypeVal, pullKey, mPosition, mLiveSdk,true, mChatRoomType,true,sessionId);
                    break;
                case 1:
                    LogUtil.print(LogUtil.LOG_ERROR, "CheckLivePresenter: 跳转到专属人间，fromInvite=" + inviteRoom);
                    LiveAudienceActivityV2.forward(mContext, mLiveBean, mLiveType, mLiveTypeVal, pullKey, mPosition, mLiveSdk, false, mChatRoomType,inviteRoom,sessionId);
                    break;
                default:
                    LogUtil.print(LogUtil.LOG_ERROR, "CheckLivePresenter: 跳转到多人间，fromInvite=" + inviteRoom);
                    RouteUtil.forwardMultiRoom(mContext, mLiveBean, pullKey, mPosition);
                    break;
            }
        }
    }


    public interface OnResultListener {
        void onResult(String typeVal);
    }

}
