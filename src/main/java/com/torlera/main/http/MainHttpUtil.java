/*
 * Wraps each server call of the main module as a static method: req starts a POST to the named
 * service under a tag, the caller's parameters are chained onto it, and execute hands the reply to
 * the caller's HttpCallback. The same tag strings are what cancel passes on to HttpClient.cancel,
 * so a screen can drop its pending calls by tag. getBaseInfo is the one call that reads its own
 * reply. It parses the user, stores it in the app config and shared preferences, and only then
 * reports it to the caller.
 */
package com.torlera.main.http;

import com.alibaba.fastjson.JSON;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.RichUserBean;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.http.HttpClient;
import com.torlera.common.http.IHttpRequest;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.utils.SpUtil;

/**
 * Server calls of the main screens (home lists, mine, wallet, greetings, sign-in, login by password).
 */
public class MainHttpUtil {

    /**
     * Every request method here goes through req, so all of them are POSTs; the tag given here is
     * the string cancel later takes.
     */
    private static IHttpRequest req(String service, String tag) {
        return HttpClient.getInstance().post(service, tag);
    }

    /**
     * Takes one of the tags used in req below; for example, cancel("getHot") targets the home
     * hot-list request.
     */
    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * 手机号密码登录.
     */
    public static void login(String phone, String pwd, String countryCode, HttpCallback callback) {
        // The phone number and the country code go as separate fields, and reading the result is
        // left wholly to the caller's callback.
        req("Login.login", "login").params("user_login", phone).params("user_pass", pwd)
                .params("country_code", countryCode).execute(callback);
    }

    /**
     * 获取用户信息: kept as the app's user (SP "userInfo"); the callback gets null on failure.
     */
    public static void getBaseInfo(CommonCallback<RichUserBean> callback) {
        req("User.getBaseInfo", "getBaseInfo").execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                RichUserBean bean = null;
                // The first info string is the user JSON. A nonzero code or an empty info array
                // leaves bean null, so a failed reply reaches the callback the same way an error
                // does.
                if (code == 0 && info.length > 0) {
                    bean = JSON.parseObject(info[0], RichUserBean.class);
                    // The config is updated before the callback runs, so a callback that reads
                    // CommonAppConfig already sees the new user. The raw reply string, not a
                    // re-serialised bean, is what gets kept under "userInfo".
                    CommonAppConfig.getInstance().setRichUserBean(bean);
                    SpUtil.getInstance().setStringValue("userInfo", info[0]);
                }
                // callback may be null, so a caller can refresh the stored user without taking the
                // result.
                if (callback != null) {
                    callback.callback(bean);
                }
            }

            @Override
            public void onError() {
                // A network error also gives null, so callers cannot tell it apart from a rejected
                // reply.
                if (callback != null) {
                    callback.callback(null);
                }
            }
        });
    }

    /**
     * Same request, same storing and same callback as getBaseInfo.
     */
    public static void getBaseInfoX(CommonCallback<RichUserBean> callback) {
        getBaseInfo(callback);
    }

    public static void getJGCode(String phone, HttpCallback callback) {
        req("Login.getJGCode", "getJGCode").params("mobile", phone).execute(callback);
    }

    public static void changeMobile(String phone, String code, String newPhone, String newCode, HttpCallback callback) {
        req("User.changeMobile", "changeMobile").params("mobile", phone).params("code", code)
                .params("new_mobile", newPhone).params("new_code", newCode).execute(callback);
    }

    public static void checkAgent(HttpCallback callback) {
        req("agent.checkAgent", "checkAgent").execute(callback);
    }

    public static void getAgentIndex(HttpCallback callback) {
        req("agent.agentIndex", "getAgentIndex").execute(callback);
    }

    /**
     * type 1: total income, 2: invite income.
     */
    public static void getVotesIncome(int type, HttpCallback callback) {
        req("UserVotes.votesIncome", "getVotesIncome").params("type", type).execute(callback);
    }

    public static void getAuthStatus(HttpCallback callback) {
        req("auth.authStatus", "getAuthStatus").execute(callback);
    }

    public static void getNewUserSignInfo(HttpCallback callback) {
        // These two sign-in calls use the service name itself as their tag, so cancelling them
        // needs "NewuserSignin.getInfo" or "NewuserSignin.claim".
        req("NewuserSignin.getInfo", "NewuserSignin.getInfo").execute(callback);
    }

    public static void claimNewUserSign(String dayNo, HttpCallback callback) {
        // dayNo is passed on as a string, unparsed and unchecked.
        req("NewuserSignin.claim", "NewuserSignin.claim").params("day_no", dayNo).execute(callback);
    }

    public static void getHot(int p, int type, HttpCallback callback) {
        // The page number is sent twice, as p and as page, in the same way as the other paged
        // lists here; for example, p=2 sends both p=2 and page=2.
        req("Home.getHot", "getHot").params("p", p).params("page", p).params("type", type).execute(callback);
    }

    /**
     * filter: all / living / online.
     */
    public static void getOppositeList(int p, int limit, String filter, HttpCallback callback) {
        req("Home.getOppositeList", "getOppositeList").params("p", p).params("page", p).params("limit", limit)
                .params("filter", filter).execute(callback);
    }

    public static void getRoomBlack(String liveUid, HttpCallback callback) {
        req("Live.getRoomBlack", "getRoomBlack").params("liveuid", liveUid).execute(callback);
    }

    public static void getActiveHome(String toUid, int p, HttpCallback callback) {
        req("User.getActiveHome", "getActiveHome").params("touid", toUid).params("p", p).params("page", p)
                .execute(callback);
    }

    public static void getDiscipleList(int p, HttpCallback callback) {
        req("User.getDiscipleList", "getDiscipleList").params("p", p).params("page", p).execute(callback);
    }

    public static void getPropBagList(HttpCallback callback) {
        req("Prop.getPropBagList", "getPropBagList").execute(callback);
    }

    public static void isBlack(String toUid, HttpCallback callback) {
        req("User.isBlack", "isBlack").params("touid", toUid).execute(callback);
    }

    public static void setBlack(String toUid, HttpCallback callback) {
        req("User.setBlack", "setBlack").params("touid", toUid).execute(callback);
    }

    public static void updateAvatar(String avatar, HttpCallback callback) {
        req("User.updateAvatar", "updateAvatar").params("avatar", avatar).execute(callback);
    }

    public static void getApprovedPhrases(HttpCallback callback) {
        req("Greet.getApprovedPhrases", "getApprovedPhrases").execute(callback);
    }

    public static void getMyPhrases(HttpCallback callback) {
        req("Greet.getMyPhrases", "getMyPhrases").execute(callback);
    }

    /**
     * phraseId 0 adds a phrase; otherwise that phrase is edited. Both go to review.
     */
    public static void submitGreetPhrase(String content, int phraseId, HttpCallback callback) {
        // phrase_id is always sent, so a new phrase goes out with phrase_id 0.
        req("Greet.submitGreetPhrase", "submitPhrase").params("content", content).params("phrase_id", phraseId)
                .execute(callback);
    }

    public static void deleteGreetPhrase(int phraseId, HttpCallback callback) {
        req("Greet.deleteGreetPhrase", "deletePhrase").params("phrase_id", phraseId).execute(callback);
    }

    public static void sendGreet(String toUid, int phraseId, HttpCallback callback) {
        // phraseId picks which phrase the greeting carries to toUid.
        req("Greet.sendGreet", "sendGreet").params("touid", toUid).params("phrase_id", phraseId).execute(callback);
    }
}
