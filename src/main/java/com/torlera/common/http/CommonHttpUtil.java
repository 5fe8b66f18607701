/*
 * Static wrappers that each build a POST request on the HttpClient singleton for one server
 * service, under a tag that cancel can match. Each adds its parameters and executes with a
 * callback. Many methods pass the caller's callback straight through. Others wrap it to parse the
 * first info entry with fastjson, reduce the reply to a boolean or a string, or store the result
 * in CommonAppConfig and SharedPreferences. The protected helpers req, first and beanCallback are
 * the shared building blocks for subclasses.
 */
package com.torlera.common.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.ConfigBean;
import com.torlera.common.bean.CreateTeamReqBean;
import com.torlera.common.bean.GetOrderReq;
import com.torlera.common.bean.GetVipOrderReq;
import com.torlera.common.bean.LiveSendPropReq;
import com.torlera.common.bean.LiveSendPropResp;
import com.torlera.common.bean.VipCenterBean;
import com.torlera.common.bean.VipStatusBean;
import com.torlera.common.event.FollowEvent;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.utils.SpUtil;
import com.torlera.common.widget.FriendsBean;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Server calls shared by every module (config, pay, VIP, follow, gifts, teams). Open, as
 * ShopHttpUtil extends it.
 */
public class CommonHttpUtil {

    /**
     * Tags, not service names, identify requests for cancel: getFriendsInRoom and
     * getFriendsInRoomObj call the same service under different tags.
     */
    protected static IHttpRequest req(String service, String tag) {
        return HttpClient.getInstance().post(service, tag);
    }

    /**
     * Adds the fields of a request bean (by their JSON names) as params.
     */
    protected static IHttpRequest req(String service, String tag, Object bean) {
        IHttpRequest request = req(service, tag);
        // fastjson maps the bean to a JSONObject under its JSON field names, and each top-level
        // entry becomes one param; nested values are passed on as they are.
        JSONObject obj = (JSONObject) JSON.toJSON(bean);
        for (Map.Entry<String, Object> e : obj.entrySet()) {
            request.params(e.getKey(), e.getValue());
        }
        return request;
    }

    /**
     * info[0] as an object, or null when info is empty or not JSON.
     */
    protected static JSONObject first(String[] info) {
        try {
            // Only info[0] is read and any further entries are ignored. Any parse failure,
            // including text that is not a JSON object, returns null instead of throwing.
            return info != null && info.length > 0 ? JSON.parseObject(info[0]) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Hands info[0] parsed as clazz to cb (null when there is none).
     */
    protected static <T> HttpCallback beanCallback(Class<T> clazz, BeanCallback<T> cb) {
        return new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                JSONObject obj = first(info);
                // info[0] is parsed once to check for an object and again into clazz. The callback
                // runs whatever the code is, with null data when no object is present.
                cb.onResult(code, msg, obj == null ? null : JSON.parseObject(info[0], clazz));
            }
        };
    }

    /**
     * Drops the requests that were started through HttpClient under the given tag.
     */
    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * 获取config: stored as the app's config (SP "config"), its level lists and the customer service's uid.
     */
    public static void getConfig(CommonCallback<ConfigBean> callback) {
        req("Home.getConfig", "getConfig").execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                JSONObject obj = first(info);
                // Returns before the callback on a non-zero code or a missing object, leaving the
                // stored config as it was.
                if (code != 0 || obj == null) {
                    return;
                }
                ConfigBean bean = obj.toJavaObject(ConfigBean.class);
                CommonAppConfig appConfig = CommonAppConfig.getInstance();
                appConfig.setConfig(bean);
                // Besides the whole bean, three fields are read from the raw object and passed to
                // their own setters.
                appConfig.setLevel(obj.getString("level"));
                appConfig.setAnchorLevel(obj.getString("levelanchor"));
                appConfig.setCustomerServiceId(obj.getString("customer_service_id"));
                // The raw JSON text of info[0] is stored, so the saved copy keeps every field the
                // server sent, including any that ConfigBean does not map.
                SpUtil.getInstance().setStringValue("config", info[0]);
                if (callback != null) {
                    callback.callback(bean);
                }
            }
        });
    }

    /**
     * 关注/取消关注: the callback and a FollowEvent get the new state (1 following, 0 not).
     */
    public static void setAttention(String toUid, CommonCallback<Integer> callback) {
        req("User.setAttention", "setAttention").params("touid", toUid).execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                JSONObject obj = first(info);
                if (code != 0 || obj == null) {
                    return;
                }
                // getIntValue yields 0 when the key is missing, which reads as not following.
                int isAttention = obj.getIntValue("isattention");
                // Every subscriber to FollowEvent gets the uid and the new state, not just this
                // caller.
                EventBus.getDefault().post(new FollowEvent(toUid, isAttention));
                if (callback != null) {
                    callback.callback(isAttention);
                }
            }
        });
    }

    /**
     * Code 0: may chat; 2002: a friend request is needed first. data is true for both.
     */
    public static void canChat(String toUid, boolean showLoadingDialog, BeanCallback<Boolean> cb) {
        req("User.canChat", "canChat").params("touid", toUid).execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Any other code, failures included, yields false; the caller still gets code and
                // msg to tell the cases apart.
                cb.onResult(code, msg, code == 0 || code == 2002);
            }
        }, showLoadingDialog);
    }

    /**
     * Hands the raw object reply to the caller; checkIsVIP below builds on it.
     */
    public static void getVipStatus(HttpObjCallback callback) {
        req("User.getVipStatus", "getVipStatus").execute(callback);
    }

    public static void checkIsVIP(BeanCallback<Boolean> cb) {
        getVipStatus(new HttpObjCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                // A null info gives false; otherwise VipStatusBean.checkVip decides.
                VipStatusBean bean = info == null ? null : JSON.parseObject(info, VipStatusBean.class);
                cb.onResult(code, msg, bean != null && bean.checkVip());
            }
        });
    }

    public static void getVipInfo(BeanCallback<VipCenterBean> cb) {
        req("User.userCenter", "getVipInfo").execute(new HttpObjCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                VipCenterBean bean = null;
                try {
                    // Parse errors are swallowed, so the callback always runs and gets null data
                    // on a non-zero code, missing info or malformed JSON.
                    bean = code == 0 && info != null ? JSON.parseObject(info, VipCenterBean.class) : null;
                } catch (Exception ignored) {
                }
                cb.onResult(code, msg, bean);
            }
        });
    }

    public static void getPayVipOrder(GetVipOrderReq req, HttpObjCallback callback) {
        // Params come from the fields of the request bean through req(service, tag, bean).
        req("Vip.getPayVipOrder", "getPayVipOrder", req).execute(callback);
    }

    public static void getPayType(HttpCallback callback) {
        // The caller receives the raw info array through HttpCallback, unlike the order calls,
        // which use HttpObjCallback.
        req("pay.getPayType", "getPayType").execute(callback);
    }

    public static void getBuyCoin(HttpObjCallback callback) {
        req("UserCoin.bugCoin", "getBuyCoin").execute(callback);
    }

    public static void getPayOrder(GetOrderReq req, HttpObjCallback callback) {
        req("UserCoin.toBuyCoin", "getPayOrder", req).execute(callback);
    }

    /**
     * Tells the server the client saw the payment through; the server decides.
     */
    public static void notifyPaid(String orderNo) {
        // The null is cast to HttpCallback to pick that execute overload; the reply is not used.
        req("pay.paySyncBack", "notifyPaid").params("order_no", orderNo).execute((HttpCallback) null);
    }

    /**
     * paid is true when the order's status is 1.
     */
    public static void getOrderStatus(String orderNo, BeanCallback<Boolean> cb) {
        req("pay.getOrderStatus", "getOrderStatus").params("order_no", orderNo).execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                JSONObject obj = first(info);
                // Only status 1 counts as paid; any other status, a non-zero code or a missing
                // object gives false.
                cb.onResult(code, msg, code == 0 && obj != null && obj.getIntValue("status") == 1);
            }
        });
    }

    public static void getCoinRecord(int p, HttpCallback callback) {
        // The page number is sent under both p and page; the other paged calls below do the same.
        req("UserCoin.getCoinRecord", "getCoinRecord").params("p", p).params("page", p).execute(callback);
    }

    public static void getUserBalance(CommonCallback<String> callback) {
        req("User.getBalance", "getUserBalance").execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                JSONObject obj = first(info);
                if (code == 0 && obj != null) {
                    // Only a successful reply reaches the callback, with the coin field as text.
                    // The callback is called without a null check, so it must not be null.
                    callback.callback(obj.getString("coin"));
                }
            }
        });
    }

    public static void getVotesIncome(CommonCallback<String> callback) {
        // type is always sent as 1; the votes field comes back as text, and only on success.
        req("UserVotes.votesIncome", "getVotesIncome").params("type", 1).execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                JSONObject obj = first(info);
                if (code == 0 && obj != null) {
                    callback.callback(obj.getString("votes"));
                }
            }
        });
    }

    public static void checkTransferStatus(HttpCallback callback) {
        req("User.checkTransferStatus", "checkTransferStatus").execute(callback);
    }

    public static void getQrCode(HttpCallback callback) {
        req("agent.getQrCode", "getQrCode").execute(callback);
    }

    public static void getInviteCoinRecord(String toUid, int p, HttpObjCallback callback) {
        req("agent.getInviteCoinRecord", "getInviteCoinRecord").params("touid", toUid)
                .params("p", p).params("page", p).execute(callback);
    }

    public static void getFriendsInRoom(int p, HttpCallback callback) {
        req("User.getFriendsInRoom", "getFriendsInRoom").params("p", p).params("page", p).execute(callback);
    }

    public static void getFriendsInRoomObj(BeanCallback<FriendsBean> cb) {
        // Fetches page 1 only and parses it into FriendsBean via beanCallback.
        req("User.getFriendsInRoom", "getFriendsInRoomObj").params("p", 1).params("page", 1)
                .execute(beanCallback(FriendsBean.class, cb));
    }

    public static void getCpOrGuardianShow(String uid, HttpCallback callback) {
        // touid names the user whose CP or guardian display is read; setCpShow and setGuardianShow
        // below write those values.
        req("User.getCpOrGuardianShow", "getCpOrGuardianShow").params("touid", uid).execute(callback);
    }

    public static void setCpShow(String uid, String cpShow, HttpCallback callback) {
        req("User.setCpShow", "setCpShow").params("touid", uid).params("cp_show", cpShow).execute(callback);
    }

    public static void setGuardianShow(String uid, String guardianShow, HttpCallback callback) {
        req("User.setGuardianShow", "setGuardianShow").params("touid", uid)
                .params("guardian_show", guardianShow).execute(callback);
    }

    /**
     * 第三方登录: code 1005 asks to bind a phone first.
     */
    public static void loginByThird(String openId, String accessToken, String nickName, String avatar,
                                    String type, HttpObjCallback callback) {
        req("Login.loginByThird", "loginByThird").params("openid", openId).params("access_token", accessToken)
                .params("nicename", nickName).params("avatar", avatar).params("type", type).execute(callback);
    }

    public static void getGiftList(int type, HttpCallback callback) {
        req("Live.getGiftList", "getGiftList").params("type", type).execute(callback);
    }

    public static void sendGift(String toUids, int giftId, String count, int isPackage, HttpCallback callback) {
        req("Gift.sendGift", "sendGift").params("touids", toUids).params("giftid", giftId)
                .params("giftcount", count).params("ispack", isPackage).execute(callback);
    }

    public static void sendLuckyGift(String toUids, int giftId, String count, HttpCallback callback) {
        req("Gift.sendLuckyGift", "sendLuckyGift").params("touids", toUids).params("giftid", giftId)
                .params("giftcount", count).execute(callback);
    }

    public static void sendProp(LiveSendPropReq req, BeanCallback<LiveSendPropResp> cb) {
        // Request fields come from the bean, and the reply is parsed into LiveSendPropResp, or
        // null when info holds no object.
        req("Prop.sendProp", "sendProp", req).execute(beanCallback(LiveSendPropResp.class, cb));
    }

    public static void getMyTeamInfo(HttpObjCallback callback) {
        req("family.getMyTeamInfo", "getMyTeamInfo").execute(callback);
    }

    public static void getTeamProfile(String teamId, HttpObjCallback callback) {
        req("family.getTeamProfile", "getTeamProfile").params("team_id", teamId).execute(callback);
    }

    public static void getTeamSuggestion(int p, HttpCallback callback) {
        req("family.getTeamSuggestion", "getTeamSuggestion").params("p", p).params("page", p).execute(callback);
    }

    public static void getTeamProfit(int p, HttpCallback callback) {
        req("family.getTeamProfit", "getTeamProfit").params("p", p).params("page", p).execute(callback);
    }

    public static void joinTeam(String teamId, HttpCallback callback) {
        // Team calls send the team id as team_id and hand the server's reply to the callback
        // unchanged.
        req("family.joinTeam", "joinTeam").params("team_id", teamId).execute(callback);
    }

    public static void quitTeam(String teamId, HttpCallback callback) {
        req("family.quitTeam", "quitTeam").params("team_id", teamId).execute(callback);
    }

    public static void submitCreateTeam(CreateTeamReqBean bean, HttpObjCallback callback) {
        req("family.submitCreateTeam", "submitCreateTeam", bean).execute(callback);
    }

    /**
     * type 1: join requests, else quit requests.
     */
    public static void getTeamApprovalList(String teamId, int type, HttpCallback callback) {
        req("family.getTeamApprovalList", "getTeamApprovalList").params("team_id", teamId)
                .params("type", type).execute(callback);
    }

    public static void teamApproval(String teamId, int type, String uid, boolean approve, HttpCallback callback) {
        // approve becomes status 1 for true and 0 for false.
        req("family.teamApproval", "teamApproval").params("team_id", teamId).params("type", type)
                .params("touid", uid).params("status", approve ? 1 : 0).execute(callback);
    }
}
