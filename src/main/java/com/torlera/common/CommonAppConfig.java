/*
 * Holds app-wide configuration and session state in one lazily created singleton, plus static
 * constants computed once when the class loads. Static initialisation reads manifest meta-data for
 * the server host and registers it in the shared request headers. It also creates app-specific
 * storage directories, and every path constant is built from them. Most instance getters return a
 * cached field and, when it is unset, read it from SpUtil preferences or manifest meta-data and
 * cache it; setters update the field and usually persist it. Login credentials are the exception:
 * they are guarded by mLoginLock and fall back to a "-9999" guest sentinel that isLogin,
 * getEmptyUserBean and getHtmlUrl rely on.
 */
package com.torlera.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.bean.AppConfigKt;
import com.torlera.common.bean.ConfigBean;
import com.torlera.common.bean.LevelBean;
import com.torlera.common.bean.LivePermissionBean;
import com.torlera.common.bean.RichUserBean;
import com.torlera.common.bean.UserBean;
import com.torlera.common.bean.WithdrawTypeBean;
import com.torlera.common.event.CloseFloatWindowEvent;
import com.torlera.common.http.CommonHttpUtil;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.utils.DeviceUtils;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.L;
import com.torlera.common.utils.LanguageUtil;
import com.torlera.common.utils.LogUtil;
import com.torlera.common.utils.SpUtil;
import com.torlera.common.utils.StringUtil;
import com.torlera.common.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommonAppConfig {
    public final static boolean GAME_ENABLE = true;
    public final static boolean QQ_LOGIN_WITH_PC = false;
    /**
     * Must stay above HOST: static fields initialise in source order, and getHost puts the referer
     * entry into this map while HOST is being computed, so moving it below would hit a null map.
     */
    public static final Map<String, String> HEADER = new HashMap<>();//公共请求头部参数
    /**
     * Computed once at class load from the SERVER_HOST meta-data; when the key is absent this is
     * null and isHostUrl then treats every url as belonging to another server.
     */
    public static final String HOST = getHost();
    /**
     * 应用包名
     */
    public static final String PACKAGE_NAME = "com.torlera.jiayuanmiai";

    /**
     * Resolved during class loading, so CommonAppContext.getInstance() must already return the
     * application the first time this class is touched; the same holds for FILES_PATH and the
     * internal-storage fallbacks in both helpers.
     */
    public static final String EXTERNAL_PATH = getExternalPath();
    /**
     * An empty sub-path asks for the external files root itself; IM_LOG_PATH and LIVE_LOG_PATH
     * below build on it.
     */
    public static final String FILES_PATH = getFilesPath("");
    public static final String IM_LOG_PATH = FILES_PATH + "/log/tencent/imsdk";
    public static final String LIVE_LOG_PATH = FILES_PATH + "/log/liteav";// 获取腾讯直播日志记录
    /**
     * Shared public DCIM folder, unlike the app-specific directories above; VIDEO_DOWNLOAD_PATH
     * and IMAGE_DOWNLOAD_PATH are placed under it.
     */
    public static final String DOWNLOAD_PATH = Environment.getExternalStoragePublicDirectory(Environment
            .DIRECTORY_DCIM).getAbsolutePath();
    /**
     * These subfolder constants only build strings from EXTERNAL_PATH; nothing in this class
     * creates them, so code that writes there must create the directory first.
     */
    public static final String VIDEO_PATH = EXTERNAL_PATH + "/video/";
    /**
     * The parts already end and begin with a slash, so the result holds a doubled separator such
     * as ".../video//record/", which file APIs read as a single one.
     */
    public static final String VIDEO_RECORD_PATH = VIDEO_PATH + "/record/";
    public static final String VIDEO_RECORD_PARTS_PATH = VIDEO_RECORD_PATH + "/parts/";
    public static final String VIDEO_DOWNLOAD_PATH = DOWNLOAD_PATH + "/video/";
    public static final String MUSIC_PATH = EXTERNAL_PATH + "/music/";
    public static final String IMAGE_PATH = EXTERNAL_PATH + "/image/";
    public static final String IMAGE_DOWNLOAD_PATH = DOWNLOAD_PATH + "/image/";
    public static final String LOG_PATH = EXTERNAL_PATH + "/log/";
    public static final String BEAUTY_LOG_PATH = EXTERNAL_PATH + "/beauty_log/";
    public static final String GIF_PATH = EXTERNAL_PATH + "/gif/";
    public static final String UPDATE_PATH = EXTERNAL_PATH + "/update/";
    public static final String WATER_MARK_PATH = EXTERNAL_PATH + "/water/";
    //IM语音消息的路径
    public static final String IM_SOUND = EXTERNAL_PATH + "/im_sound/";
    public static final String IM_IMAGE = EXTERNAL_PATH + "/im_image/";

    /**
     * 腾讯视立通 相关配置
     */
    public static final int TX_IM_APP_ID = getMetaDataInt("TxIMAppId");
    public static final int TRTC_SDK_APP_ID = 0;
    public static final String TRTC_SECRET_KEY = "YOUR_TRTC_SECRET_KEY";
    public static String TXBeautyFileDirName = "xmagic";
    public static String TXBeautyResPath = "";

    public static boolean hasStartedPreDownload = false;

    /**
     * Static flag returned by the instance method isBigBang; nothing in this class assigns it.
     */
    public static boolean mBigBang = false;

    private static boolean valid = true;

    /**
     * Static shortcut for isTeenagerType; any exception from the singleton or the preference read
     * yields false instead of propagating.
     */
    public static boolean isTeenager() {
        try {
            return getInstance().isTeenagerType();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the absolute path of the app-specific external directory for the given sub-path,
     * creating it when missing. When external storage returns null or anything throws, it falls
     * back to the internal getFilesDir path, so the result is not empty as long as the context is
     * available.
     */
    private static String getFilesPath(String path) {
        String filesPath = null;
        try {
            File externalFilesDir = CommonAppContext.getInstance().getExternalFilesDir(path);
            if (externalFilesDir != null) {
                if (!externalFilesDir.exists()) {
                    externalFilesDir.mkdirs();
                }
                filesPath = externalFilesDir.getAbsolutePath();
            }
        } catch (Exception e) {
        }
        return TextUtils.isEmpty(filesPath) ? CommonAppContext.getInstance().getFilesDir().getAbsolutePath() : filesPath;
    }

    /**
     * Same fallback scheme as getFilesPath, fixed to the "siyu" subdirectory; the result backs
     * EXTERNAL_PATH and every path derived from it.
     */
    private static String getExternalPath() {
        String path = null;
        try {
            File externalFilesDir = CommonAppContext.getInstance().getExternalFilesDir("siyu");
            if (externalFilesDir != null) {
                if (!externalFilesDir.exists()) {
                    externalFilesDir.mkdirs();
                }
                path = externalFilesDir.getAbsolutePath();
            }
        } catch (Exception e) {
        }
        return TextUtils.isEmpty(path) ? CommonAppContext.getInstance().getFilesDir().getAbsolutePath() : path;

    }


    private String mTxLiveUrl;
    private String mTxLiveKey;
    /**
     * Held statically rather than on the singleton, and null until setWatchingRoomId is called.
     */
    private static String watchingRoomId = null;

    public static String getWatchingRoomId() {
        return watchingRoomId;
    }

    public static void setWatchingRoomId(String watchingRoomId) {
        CommonAppConfig.watchingRoomId = watchingRoomId;
    }

    private static CommonAppConfig sInstance;

    private CommonAppConfig() {

    }

    /**
     * Double-checked lazy creation: the unlocked null test avoids locking on the common path, and
     * the second test inside the lock stops two threads that both saw null from creating separate
     * instances.
     */
    public static CommonAppConfig getInstance() {
        if (sInstance == null) {
            synchronized (CommonAppConfig.class) {
                if (sInstance == null) {
                    sInstance = new CommonAppConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * Guards mUid, mToken and uid so that readers never pair a uid from one login with a token
     * from another; every login getter and setter below takes it.
     */
    private final Object mLoginLock = new Object();
    private String mUid;
    private String mToken;
    /**
     * Numeric copy of mUid, refreshed whenever mUid is parsed; it keeps its previous value when
     * mUid is not a number.
     */
    private int uid;
    private String mDeviceId;

    /**
     * Always returns a non-empty value: either a stored uid or the "-9999" sentinel set by
     * ensureLoginLoadedLocked.
     */
    public String getUid() {
        synchronized (mLoginLock) {
            ensureLoginLoadedLocked();
            return mUid;
        }
    }

    public int getIntUid() {
        synchronized (mLoginLock) {
            ensureLoginLoadedLocked();
            return uid;
        }
    }

    public String getToken() {
        synchronized (mLoginLock) {
            ensureLoginLoadedLocked();
            return mToken;
        }
    }

    /**
     * Caller must hold mLoginLock. It returns at once when both uid and token are in memory;
     * otherwise it reloads both from preferences in one call. If either is missing on disk, both
     * become "-9999", which keeps them non-empty, so later calls skip the disk until
     * clearLoginInfo nulls them again. Example: disk uid "1024" and token "abc" give mUid "1024"
     * and uid 1024; no disk values give mUid "-9999" and uid -9999.
     */
    private void ensureLoginLoadedLocked() {
        if (!TextUtils.isEmpty(mUid) && !TextUtils.isEmpty(mToken)) {
            return;
        }
        SpUtil sp = SpUtil.getInstance();
        // Values come back in key order: index 0 is the uid, index 1 the token.
        String[] multiStrings = sp.getMultiStringValue("uid", "token");
        String diskUid = multiStrings == null ? null : multiStrings[0];
        String diskToken = multiStrings == null ? null : multiStrings[1];
        if (TextUtils.isEmpty(diskUid) ||
                TextUtils.isEmpty(diskToken)) {
            mUid = "-9999";
            mToken = "-9999";
        } else {
            mUid = diskUid;
            mToken = diskToken;
        }
        // Logs only the token's length and emptiness, never its text.
        LogUtil.relogin("从本地读取登录态 diskUid=" + diskUid
                + " diskTokenLen=" + (diskToken == null ? -1 : diskToken.length())
                + " diskTokenEmpty=" + TextUtils.isEmpty(diskToken)
                + " -> mUid=" + mUid + " mTokenLen=" + (mToken == null ? -1 : mToken.length()));
        // A non-numeric stored uid leaves the int field unchanged and is only logged.
        try {
            uid = Integer.parseInt(mUid);
        } catch (Exception e) {
            LogUtil.print("getUid", e.getMessage());
        }
    }

    /**
     * Any uid other than the sentinel counts as logged in; because getUid never returns empty, a
     * cleared session reads as the sentinel and therefore as logged out.
     */
    public boolean isLogin() {
        return !"-9999".equals(getUid());
    }


    /**
     * Falls back to a built-in currency label when no config is cached or stored; getVotesName and
     * getScoreName follow the same rule with their own labels.
     */
    public String getCoinName() {
        ConfigBean configBean = getConfig();
        if (configBean != null) {
            return configBean.getCoinName();
        }
        return "钻石";
    }

    public String getVotesName() {
        ConfigBean configBean = getConfig();
        if (configBean != null) {
            return configBean.getVotesName();
        }
        return "映票";
    }

    public String getScoreName() {
        ConfigBean configBean = getConfig();
        if (configBean != null) {
            return configBean.getScoreName();
        }
        return "积分";
    }

    private ConfigBean mConfig;
    /**
     * Default display name, kept until init replaces it.
     */
    private String mAppName = "佳缘觅爱";

    /**
     * Parses the "config" preference on first use and caches the bean; returns null when nothing
     * is stored. setConfig replaces only the cached copy and does not write the preference.
     */
    public ConfigBean getConfig() {
        if (mConfig == null) {
            String json = SpUtil.getInstance().getStringValue("config");
            if (!TextUtils.isEmpty(json)) {
                mConfig = JSONUtil.parseObject(json, ConfigBean.class);
            }
        }
        return mConfig;
    }

    /**
     * A null callback is ignored. With a cached or stored config the callback runs at once on the
     * calling thread; otherwise the request goes through CommonHttpUtil.getConfig and the callback
     * fires when that completes.
     */
    public void getConfig(CommonCallback<ConfigBean> commonCallback) {
        if (commonCallback == null) {
            return;
        }
        ConfigBean configBean = getConfig();
        if (configBean != null) {
            commonCallback.callback(configBean);
        } else {
            CommonHttpUtil.getConfig(commonCallback);
        }
    }

    /**
     * 强制获取config,并更新
     */
    public void getConfigForce(CommonCallback<ConfigBean> cb) {
        // Skips the cache and always fetches from the server. The result is stored in memory
        // through setConfig before cb receives it, so later getConfig calls see the fresh bean. A
        // null cb skips the request entirely.
        if (cb == null) {
            return;
        }
        CommonHttpUtil.getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean configBean) {
                setConfig(configBean);
                cb.callback(configBean);
            }
        });
    }

    public void setConfig(ConfigBean config) {
        mConfig = config;
    }

    private String mBeautyParam;

    /**
     * Keeps the field and the "mBeautyParam" preference in step.
     */
    public void setBeautyParam(String beautyParam) {
        mBeautyParam = beautyParam;
        SpUtil.getInstance().setStringValue("mBeautyParam", beautyParam);
    }

    /**
     * Reads the preference on every call and overwrites the field, so the in-memory value never
     * overrides disk. With nothing stored it returns a built-in JSON array of
     * effectName/effectValue pairs as the default settings.
     */
    public String getBeautyParam() {
        mBeautyParam = SpUtil.getInstance().getStringValue("mBeautyParam");
        if (mBeautyParam == null || mBeautyParam.isEmpty())
            return "[{\"effectName\":\"beauty.lutFoundationAlpha\",\"effectValue\":80},{\"effectName\":\"smooth.smooth\",\"effectValue\":80},{\"effectName\":\"beauty.lutClearAlpha\",\"effectValue\":80},{\"effectName\":\"smooth.sharpen\",\"effectValue\":30},{\"effectName\":\"basicV7.thinFace\",\"effectValue\":5},{\"effectName\":\"basicV7.natureFace\",\"effectValue\":30},{\"effectName\":\"basicV7.vFace\",\"effectValue\":20},{\"effectName\":\"beauty.removeLawLine\",\"effectValue\":30},{\"effectName\":\"basicV7.enlargeEye\",\"effectValue\":20},{\"effectName\":\"beauty.eyeLighten\",\"effectValue\":40},{\"effectName\":\"beauty.removeEyeBags\",\"effectValue\":50},{\"effectName\":\"basicV7.thinNose\",\"effectValue\":20},{\"effectName\":\"beauty.toothWhiten\",\"effectValue\":40},{\"effectName\":\"beauty.imageContrastAlpha\",\"effectValue\":-13},{\"effectName\":\"smooth.saturation\",\"effectValue\":-7}]";
        else return mBeautyParam;
    }

    private double mLng;
    private double mLat;
    private String mProvince;
    private String mCity;
    private String mDistrict;

    /**
     * Zero means "not loaded": the preference is read until a non-zero value is cached, so a true
     * coordinate of exactly 0 rereads storage on every call. An unparseable string leaves 0.
     * getLat works the same way.
     */
    public double getLng() {
        if (mLng == 0) {
            String lng = SpUtil.getInstance().getStringValue("locationLng");
            if (!TextUtils.isEmpty(lng)) {
                try {
                    mLng = Double.parseDouble(lng);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return mLng;
    }

    public double getLat() {
        if (mLat == 0) {
            String lat = SpUtil.getInstance().getStringValue("locationLat");
            if (!TextUtils.isEmpty(lat)) {
                try {
                    mLat = Double.parseDouble(lat);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return mLat;
    }

    /**
     * An empty value also counts as unloaded; a missing preference gives "" rather than null, as
     * in getCity and getDistrict.
     */
    public String getProvince() {
        if (TextUtils.isEmpty(mProvince)) {
            mProvince = SpUtil.getInstance().getStringValue("locationProvince");
        }
        return mProvince == null ? "" : mProvince;
    }

    public String getCity() {
        if (TextUtils.isEmpty(mCity)) {
            mCity = SpUtil.getInstance().getStringValue("locationCity");
        }
        return mCity == null ? "" : mCity;
    }

    public String getDistrict() {
        if (TextUtils.isEmpty(mDistrict)) {
            mDistrict = SpUtil.getInstance().getStringValue("locationDistrict");
        }
        return mDistrict == null ? "" : mDistrict;
    }

    private UserBean mUserBean;
    private String mSex;
    private RichUserBean mRichUserBean;


    public void setUserBean(UserBean userBean) {
        mUserBean = userBean;
    }

    /**
     * Sets both fields to the same object, so getUserBean afterwards returns this rich bean too.
     */
    public void setRichUserBean(RichUserBean richUserBean) {
        mRichUserBean = richUserBean;
        mUserBean = richUserBean;
    }

    /**
     * Never returns null: after the memory cache and the "userInfo" preference, it falls back to
     * the shared guest bean. Once that guest bean is cached here, stored user info is not read
     * again until setUserBean replaces it.
     */
    public UserBean getUserBean() {
        if (mUserBean == null) {
            String s = SpUtil.getInstance().getStringValue("userInfo");
            if (!TextUtils.isEmpty(s)) {
                mUserBean = JSONUtil.parseObject(s, UserBean.class);
            }
        }
        if (mUserBean == null) {
            mUserBean = getEmptyUserBean();
        }
        return mUserBean;
    }

    /**
     * Parses the same "userInfo" preference as getUserBean, but into the richer type; it returns
     * null instead of a guest bean when nothing is stored.
     */
    public RichUserBean getRichUserBean() {
        if (mRichUserBean == null) {
            String s = SpUtil.getInstance().getStringValue("userInfo");
            if (!TextUtils.isEmpty(s)) {
                mRichUserBean = JSONUtil.parseObject(s, RichUserBean.class);
            }
        }
        return mRichUserBean;
    }

    public void setMhBeautyEnable(boolean mhBeautyEnable) {
        mMhBeautyEnable = mhBeautyEnable;
        SpUtil.getInstance().setBooleanValue("mhBeautyEnable", mhBeautyEnable);
    }

    /**
     * The boxed Boolean has three states, and null means the preference has not been read yet;
     * isTeenagerType uses the same scheme.
     */
    public boolean isMhBeautyEnable() {
        if (mMhBeautyEnable == null) {
            mMhBeautyEnable = SpUtil.getInstance().getBooleanValue("mhBeautyEnable");
        }
        return mMhBeautyEnable;
    }

    private Boolean mMhBeautyEnable;
    private Boolean mTeenagerType;

    public void setTeenagerType(boolean teenagerType) {
        mTeenagerType = teenagerType;
        SpUtil.getInstance().setBooleanValue("teenager", teenagerType);
    }

    public boolean isTeenagerType() {
        if (mTeenagerType == null) {
            mTeenagerType = SpUtil.getInstance().getBooleanValue("teenager");
        }
        return mTeenagerType;
    }

    /**
     * Shows a notice and returns true when teenager mode is on, so callers can stop early;
     * otherwise it returns false without any notice.
     */
    public boolean checkIsTeenager() {
        if (isTeenagerType()) {
            ToastUtil.show(R.string.a_137);
            return true;
        }
        return false;
    }

    /**
     * Memory only, never persisted; clearLoginInfo resets it to false.
     */
    private boolean mShowLiveFloatWindow;

    public void setShowLiveFloatWindow(boolean showLiveFloatWindow) {
        mShowLiveFloatWindow = showLiveFloatWindow;
    }

    public boolean isShowLiveFloatWindow() {
        return mShowLiveFloatWindow;
    }

    /**
     * 登录成功后，保存uid和token
     */
    public void setLoginInfo(String uid, String token, boolean saveUserInfo) {
        // Memory is always updated first. The disk pair is written synchronously only when both
        // values are non-empty, so an empty argument changes the session for this process run
        // alone. Passing saveUserInfo true also resets the "teenagerShow" preference to false.
        L.e("登录成功DISK", "uid------>" + uid);
        L.e("登录成功DISK", "tokenLen------>" + (token == null ? -1 : token.length()));
        LogUtil.relogin("写入登录态到磁盘 uid=" + uid + " tokenLen=" + (token == null ? -1 : token.length())
                + " tokenEmpty=" + TextUtils.isEmpty(token) + " save=" + saveUserInfo);
        // The lock covers the memory write, the disk write and the int parse, so a concurrent
        // getUid cannot see a half-updated pair.
        synchronized (mLoginLock) {
            mUid = uid;
            mToken = token;
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                map.put("token", token);
                SpUtil.getInstance().setMultiStringValueSync(map);
            }
            try {
                this.uid = Integer.parseInt(mUid);
            } catch (Exception e) {
            }
        }
        if (saveUserInfo) {
            SpUtil.getInstance().setBooleanValue("teenagerShow", false);
        }
    }

    /**
     * The third argument becomes the token. The pair lives only in memory, so after a process
     * restart ensureLoginLoadedLocked returns whatever the preferences still hold.
     */
    public void setLoginInfoMem(String uid, String token, String token2) {
        L.e("登录成功MEM", "uid------>" + uid);
        L.e("登录成功MEM", "tokenLen------>" + (token2 == null ? -1 : token2.length()));
        LogUtil.relogin("只写入内存登录态，杀进程后会丢 uid=" + uid + " tokenLen=" + (token2 == null ? -1 : token2.length()));
        synchronized (mLoginLock) {
            mUid = uid;
            mToken = token2;
            try {
                this.uid = Integer.parseInt(mUid);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 清除登录信息
     */
    public void clearLoginInfo() {
        // Credentials are wiped under the lock and removed from disk synchronously. Nulling the
        // fields makes the next getUid reload from the now-empty preferences and settle on the
        // "-9999" sentinel.
        synchronized (mLoginLock) {
            LogUtil.relogin("清除登录态，调用前 uid=" + mUid
                    + " tokenLen=" + (mToken == null ? -1 : mToken.length()));
            mUid = null;
            mToken = null;
            uid = 0;
            SpUtil.getInstance().removeValueSync("uid", "token");
        }
        // The user info, cash account and teenager keys are removed outside the lock through the
        // non-sync removeValue.
        SpUtil.getInstance().removeValue("userInfo", "txImUserSign",
                "cashAccountID", "cashAccount", "cashAccountType",
                "teenager", "teenagerShow"
        );
        // Installing the guest bean rather than null makes getUserBean return it directly without
        // consulting the "userInfo" preference.
        getInstance().setUserBean(getEmptyUserBean());
        mRichUserBean = null;
        // Reset to null so the next isTeenagerType rereads the removed "teenager" preference.
        mTeenagerType = null;

        mShowLiveFloatWindow = false;
        // Posted on the default EventBus after the float-window flag is cleared, so subscribers
        // can close any open live float window.
        EventBus.getDefault().post(new CloseFloatWindowEvent());

    }

    private UserBean mEmptyUserBean;

    /**
     * Built once and then shared, so a caller that mutates the returned bean changes it for every
     * later guest lookup. Its id matches the "-9999" login sentinel, and the avatar is HOST plus
     * "/default.jpg". The Vip, Liang and Car objects are created empty, so those getters return
     * non-null objects on the guest bean.
     */
    private UserBean getEmptyUserBean() {
        if (mEmptyUserBean == null) {
            UserBean u = new UserBean();
            u.setId("-9999");
            u.setUserNiceName("游客");
            u.setLevel(1);
            u.setLevelAnchor(1);
            String avatar = HOST + "/default.jpg";
            u.setAvatar(avatar);
            u.setAvatarThumb(avatar);
            u.setSignature("");
            u.setCoin("");
            u.setVotes("");
            u.setConsumption("");
            u.setVotestotal("");
            u.setProvince("");
            u.setCity("");
            u.setLocation("");
            u.setBirthday("");
            u.setVip(new UserBean.Vip());
            u.setLiang(new UserBean.Liang());
            u.setCar(new UserBean.Car());
            mEmptyUserBean = u;
        }
        return mEmptyUserBean;
    }

    /**
     * 保存经纬度
     */
    public void setLngLat(double lng, double lat) {
        // Updates memory and stores both values as strings through the non-sync multi-value write;
        // the getters read them back with Double.parseDouble.
        mLng = lng;
        mLat = lat;
        Map<String, String> map = new HashMap<>();
        map.put("locationLng", String.valueOf(lng));
        map.put("locationLat", String.valueOf(lat));
        SpUtil.getInstance().setMultiStringValue(map);
    }

    /**
     * 定位
     */
    public void setLocationInfo(double lng, double lat, String province, String city, String district) {
        // Same as setLngLat, adding province, city and district; all five keys go in one
        // multi-value write.
        mLng = lng;
        mLat = lat;
        mProvince = province;
        mCity = city;
        mDistrict = district;
        Map<String, String> map = new HashMap<>();
        map.put("locationLng", String.valueOf(lng));
        map.put("locationLat", String.valueOf(lat));
        map.put("locationProvince", province);
        map.put("locationCity", city);
        map.put("locationDistrict", district);
        SpUtil.getInstance().setMultiStringValue(map);
    }

    /**
     * Zeroes and nulls the fields and removes the keys, so the getters then return 0 and "".
     */
    public void clearLocationInfo() {
        mLng = 0;
        mLat = 0;
        mProvince = null;
        mCity = null;
        mDistrict = null;
        SpUtil.getInstance().removeValue("locationLng", "locationLat", "locationProvince", "locationCity", "locationDistrict");
    }

    /**
     * @return 返回包的版本号
     */
    public static Integer getVersionCode() {
        // Version code of the running package, or -1 when the package manager cannot find it.
        try {
            PackageManager em = CommonAppContext.getInstance().getPackageManager();
            PackageInfo pi = em.getPackageInfo(CommonAppContext.getInstance().getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    private String mVersion;

    /**
     * 获取应用的版本号名字
     */
    public String getVersion() {
        // Looks up PACKAGE_NAME rather than the running package name. On failure it returns null,
        // and because the field stays empty, it retries on the next call.
        if (TextUtils.isEmpty(mVersion)) {
            try {
                mVersion = CommonAppContext.getInstance().getPackageManager().getPackageInfo(PACKAGE_NAME, 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mVersion;
    }

    /**
     * 应用的版本号名字后缀
     */
    public String getVersionSuffix() {
        // Takes the last three characters of the version name, so "2.5.103" gives "103"; a null or
        // shorter name throws inside the try and yields "".
        String suffix = "";
        try {
            String version = getVersion();
            suffix = version.substring(version.length() - 3);
        } catch (Exception e) {

        }
        return suffix;
    }

    /**
     * PACKAGE_NAME is a non-empty constant, so this returns true.
     */
    public static boolean issiyuApp() {
        return !TextUtils.isEmpty(PACKAGE_NAME);
    }

    public String getAppName() {
        return mAppName;
    }

    private int mAppIconRes;

    public int getAppIconRes() {
        return mAppIconRes;
    }

    /**
     * Replaces the default app name and sets the icon resource; getAppIconRes returns 0 until this
     * runs.
     */
    public void init(String name, int iconRes) {
        mAppName = name;
        mAppIconRes = iconRes;
    }

    private String mTxMapAppKey;

    public String getTxMapAppKey() {
        // Lazy read from meta-data; a missing key keeps the field null, so the lookup repeats on
        // each call. The other meta-data getters below behave the same way.
        if (mTxMapAppKey == null) {
            mTxMapAppKey = getMetaDataString("TencentMapSDK");
        }
        return mTxMapAppKey;
    }

    private String mTxMapAppSecret;

    public String getTxMapAppSecret() {
        if (mTxMapAppSecret == null) {
            mTxMapAppSecret = getMetaDataString("TencentMapAppSecret");
        }
        return mTxMapAppSecret;
    }

    public static Boolean isBigBangUID() {
        return getPreserveUID().equals(AppConfigKt.getAppConfig().getUid());
    }

    /**
     * Reads the key from PACKAGE_NAME's application meta-data. A missing package is logged and
     * yields null; getMetaDataBoolean and getMetaDataInt follow the same pattern, with false and 0
     * as their results.
     */
    public static String getMetaDataString(String key) {
        ApplicationInfo appInfo = null;
        String result = null;
        try {
            appInfo = CommonAppContext.getInstance().getPackageManager()
                    .getApplicationInfo(PACKAGE_NAME,
                            PackageManager.GET_META_DATA);
            result = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean getMetaDataBoolean(String key) {
        ApplicationInfo appInfo = null;
        boolean result = false;
        try {
            appInfo = CommonAppContext.getInstance().getPackageManager()
                    .getApplicationInfo(PACKAGE_NAME,
                            PackageManager.GET_META_DATA);
            result = appInfo.metaData.getBoolean(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getMetaDataInt(String key) {
        ApplicationInfo appInfo = null;
        int result = 0;
        try {
            appInfo = CommonAppContext.getInstance().getPackageManager()
                    .getApplicationInfo(PACKAGE_NAME,
                            PackageManager.GET_META_DATA);
            result = appInfo.metaData.getInt(key, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs during static initialisation of HOST and sets the referer request header to the same
     * host value.
     */
    private static String getHost() {
        String host = getMetaDataString("SERVER_HOST");
        HEADER.put("referer", host);
        return host;
    }

    public String getTXLiveLicenceUrl() {
        if (mTxLiveUrl == null) {
            mTxLiveUrl = getMetaDataString("TX_LIVE_LICENCE_URL");
        }
        return mTxLiveUrl;
    }

    public String getTXLiveKey() {
        if (mTxLiveKey == null) {
            mTxLiveKey = getMetaDataString("TX_LIVE_KEY");
        }
        return mTxLiveKey;
    }

    public String getTXIDentAppID() {
        if (mTxIdentAppid == null) {
            mTxIdentAppid = getMetaDataString("TX_IDENT_APPID");
        }
        return mTxIdentAppid;
    }

    private String mTxIdentAppid;

    /**
     * True only when the GANONDORF meta-data string is exactly "1"; any exception gives false.
     */
    public static Boolean isGanon() {
        try {
            return "1".equals(getMetaDataString("GANONDORF"));
        } catch (Exception e) {
            return false;
        }
    }

    public String getTXIDentLicense() {
        if (mTxIdentLicense == null) {
            mTxIdentLicense = getMetaDataString("TX_IDENT_LICENSE");
        }
        return mTxIdentLicense;
    }

    private String mTxIdentLicense;

    /**
     * Null until first loaded; keyed by level number.
     */
    private SparseArray<LevelBean> mLevelMap;
    private SparseArray<LevelBean> mAnchorLevelMap;

    /**
     * An empty json, a failed parse or an empty list leaves the current map untouched. Otherwise
     * the map is cleared and refilled, keyed by each bean's level, so a duplicate level keeps the
     * later entry. setAnchorLevel does the same for anchor levels.
     */
    public void setLevel(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<LevelBean> list = JSONUtil.parseArray(json, LevelBean.class);
        if (list == null || list.size() == 0) {
            return;
        }
        if (mLevelMap == null) {
            mLevelMap = new SparseArray<>();
        }
        mLevelMap.clear();
        for (LevelBean levelBean : list) {
            mLevelMap.put(levelBean.getLevel(), levelBean);
        }
    }

    public void setAnchorLevel(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<LevelBean> list = JSONUtil.parseArray(json, LevelBean.class);
        if (list == null || list.size() == 0) {
            return;
        }
        if (mAnchorLevelMap == null) {
            mAnchorLevelMap = new SparseArray<>();
        }
        mAnchorLevelMap.clear();
        for (LevelBean levelBean : list) {
            mAnchorLevelMap.put(levelBean.getLevel(), levelBean);
        }
    }

    /**
     * When no map exists yet, it loads the "level" array from the stored config JSON. It returns
     * null when no table is available or the level is not in it: with a table for levels 1 to 3,
     * asking for 2 gives that bean and 7 gives null.
     */
    public LevelBean getLevel(int level) {
        if (mLevelMap == null) {
            String config = SpUtil.getInstance().getStringValue("config");
            if (!TextUtils.isEmpty(config)) {
                setLevel(JSONUtil.getStringOrNull(JSONUtil.parseObject(config), "level"));
            }
        }
        if (mLevelMap != null && mLevelMap.size() != 0) {
            return mLevelMap.get(level);
        }
        return null;
    }

    /**
     * Same lazy load as getLevel, but from the "levelanchor" field of the stored config.
     */
    public LevelBean getAnchorLevel(int level) {
        if (mAnchorLevelMap == null) {
            String config = SpUtil.getInstance().getStringValue("config");
            if (!TextUtils.isEmpty(config)) {
                setAnchorLevel(JSONUtil.getStringOrNull(JSONUtil.parseObject(config), "levelanchor"));
            }
        }
        if (mAnchorLevelMap != null && mAnchorLevelMap.size() != 0) {
            return mAnchorLevelMap.get(level);
        }
        return null;
    }

    private String mGiftListJson;

    public String getGiftListJson() {
        return mGiftListJson;
    }

    public void setGiftListJson(String giftListJson) {
        mGiftListJson = giftListJson;
    }

    private String mGiftDaoListJson;

    public String getGiftDaoListJson() {
        return mGiftDaoListJson;
    }

    public void setGiftDaoListJson(String giftDaoListJson) {
        mGiftDaoListJson = giftDaoListJson;
    }

    /**
     * Case-insensitive linear scan over every installed package name; an empty name returns false
     * without querying the package manager.
     */
    public static boolean isAppExist(String appName) {
        if (!TextUtils.isEmpty(appName)) {
            PackageManager packageManager = CommonAppContext.getInstance().getPackageManager();
            List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packageInfoList.size(); i++) {
                if (appName.equalsIgnoreCase(packageInfoList.get(i).packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean mLaunched;

    public boolean isLaunched() {
        return mLaunched;
    }

    public void setLaunched(boolean launched) {
        mLaunched = launched;
    }

    private boolean mFrontGround;

    public boolean isFrontGround() {
        return mFrontGround;
    }

    public void setFrontGround(boolean frontGround) {
        mFrontGround = frontGround;
    }

    /**
     * Checks memory, then the "deviceId" preference, then generates a new id and stores it, so the
     * id stays the same across restarts once saved.
     */
    public String getDeviceId() {
        if (TextUtils.isEmpty(mDeviceId)) {
            SpUtil spUtil = SpUtil.getInstance();
            String deviceId = spUtil.getStringValue("deviceId");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = DeviceUtils.getDeviceId();
                spUtil.setStringValue("deviceId", deviceId);
            }
            mDeviceId = deviceId;
        }
        return mDeviceId;
    }

    private int mTopActivityType;

    public int getTopActivityType() {
        return mTopActivityType;
    }

    public void setTopActivityType(int topActivityType) {
        mTopActivityType = topActivityType;
    }

    /**
     * Defaults to false until the user agrees; isBaseFunctionMode below defaults to true.
     */
    public boolean isPolicyAgreed() {
        return SpUtil.getInstance().getBooleanValue("agreedPolicy", false);
    }

    public void setPolicyAgreed(boolean agreePolicy) {
        SpUtil.getInstance().setBooleanValue("agreedPolicy", agreePolicy);
    }

    public boolean isBaseFunctionMode() {
        return SpUtil.getInstance().getBooleanValue("baseFunctionMode", true);
    }

    public void setBaseFunctionMode(boolean baseFunctionMode) {
        SpUtil.getInstance().setBooleanValue("baseFunctionMode", baseFunctionMode);
    }

    public static String getHtmlUrl(String url) {
        Log.e("CommonAppConfig", "getHtmlUrl - 原始URL: " + url);
        Log.e("CommonAppConfig", "getHtmlUrl - HOST: " + HOST);
        Log.e("CommonAppConfig", "getHtmlUrl - URL是否以HOST开头: " + (url != null && url.startsWith(HOST)));

        // A url without a query gets "?" first, so the "&" pairs appended below form a query. A
        // page on the HOST server becomes page?&uid=U&token=T&language=L; a page elsewhere becomes
        // page?&language=L.
        if (!url.contains("?")) {
            url = StringUtil.contact(url, "?");
        }
        String uid = getInstance().getUid();
        String token = getInstance().getToken();
        // Credentials are appended only for urls whose host and port match HOST, so they go only
        // to that server.
        if (isHostUrl(url)) {
            url = StringUtil.contact(url, "&uid=", uid, "&token=", token,
                    "&", "language", "=", LanguageUtil.getInstance().getLanguage());
        } else {
            url = StringUtil.contact(url, "&", "language", "=", LanguageUtil.getInstance().getLanguage());
        }

        // 日志中隐藏token
        Log.e("CommonAppConfig", "getHtmlUrl - 拼接参数后: "
                + (TextUtils.isEmpty(token) ? url : url.replace(token, "***")));
        return url;
    }

    /**
     * Compares host case-insensitively and port exactly, ignoring scheme and path. Ports are -1
     * when not given, so a HOST with an explicit port matches only urls that state the same port.
     * Relative urls have no host and give false.
     */
    private static boolean isHostUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(HOST)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(HOST);
        String targetHost = target.getHost();
        return targetHost != null && targetHost.equalsIgnoreCase(base.getHost())
                && target.getPort() == base.getPort();
    }

    /**
     * 获取私聊消息开关状态
     */
    public boolean isPrivateMsgSwitchOpen() {
        // Private messaging counts as open only when a config exists and its switch equals 1.
        ConfigBean config = getConfig();
        return config != null && config.getPriMsgSwitch() == 1;
    }

    public void setWithdrawTypeConfig(String json) {
        SpUtil.getInstance().setStringValue("WITHDRAW_CONF", json);
    }


    /**
     * Any parse failure, including a null parse result, yields an empty list; the result is always
     * a fresh mutable ArrayList.
     */
    public List<WithdrawTypeBean> getWithdrawTypeConfig() {
        try {
            String json = SpUtil.getInstance().getStringValue("WITHDRAW_CONF");
            return new ArrayList<>(JSONUtil.parseArray(json, WithdrawTypeBean.class));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void setPaymentTypeConfig(String json) {
        SpUtil.getInstance().setStringValue("PAYMENT_CONF", json);
    }


    /**
     * Same storage format as the withdraw list, kept under the "PAYMENT_CONF" key.
     */
    public List<WithdrawTypeBean> getPaymentTypeConfig() {
            String json = SpUtil.getInstance().getStringValue("PAYMENT_CONF");
            return new ArrayList<>(JSONUtil.parseArray(json, WithdrawTypeBean.class));
    }

    public boolean isUsedOpenInstall() {
        return SpUtil.getInstance().getBooleanValue("UsedOpenInstall", false);
    }

    public void setUsedOpenInstall(boolean usedOpenInstall) {
        SpUtil.getInstance().setBooleanValue("UsedOpenInstall", usedOpenInstall);
    }

    /**
     * Live-room toggles: sound effects and the enter and gift animations default to on, while auto
     * join mic and the sound card default to off.
     */
    public boolean isLiveSoundEffectEnabled() {
        return SpUtil.getInstance().getBooleanValue("isLiveSoundEffectEnabled", true);
    }

    public boolean isAutoJoinMicEnabled() {
        return SpUtil.getInstance().getBooleanValue("live_auto_join_mic_enabled", false);
    }

    public void setutoJoinMicEnabled(boolean enable) {
        SpUtil.getInstance().setBooleanValue("live_auto_join_mic_enabled", enable);
    }

    public void setLiveSoundEffectEnabled(boolean enabled) {
        SpUtil.getInstance().setBooleanValue("isLiveSoundEffectEnabled", enabled);
    }

    public boolean isLiveEnterAnimationEnabled() {
        return SpUtil.getInstance().getBooleanValue("isLiveEnterAnimationEnabled", true);
    }

    public void setLiveEnterAnimationEnabled(boolean enabled) {
        SpUtil.getInstance().setBooleanValue("isLiveEnterAnimationEnabled", enabled);
    }

    public boolean isLiveGiftAnimationEnabled() {
        return SpUtil.getInstance().getBooleanValue("isLiveGiftAnimationEnabled", true);
    }

    public void setLiveGiftAnimationEnabled(boolean enabled) {
        SpUtil.getInstance().setBooleanValue("isLiveGiftAnimationEnabled", enabled);
    }

    public boolean isSoundCardUserEnabled() {
        return SpUtil.getInstance().getBooleanValue("isSoundCardUserEnabled", false);
    }

    public void setSoundCardUserEnabled(boolean enabled) {
        SpUtil.getInstance().setBooleanValue("isSoundCardUserEnabled", enabled);
    }

    /**
     * Stored as plain preferences; the getters return whatever SpUtil gives for a missing key.
     */
    public void setCustomerServiceId(String id) {
        SpUtil.getInstance().setStringValue("CustomerServiceId", id);
    }

    public String getCustomerServiceId() {
        return SpUtil.getInstance().getStringValue("CustomerServiceId");
    }

    public void setCustomerServiceId2(String id) {
        SpUtil.getInstance().setStringValue("CustomerServiceId2", id);
    }

    public String getCustomerServiceId2() {
        return SpUtil.getInstance().getStringValue("CustomerServiceId2");
    }

    /**
     * Serialised to a JSON string; getRoomPermission parses it back into the bean list.
     */
    public void setRoomPermission(List<LivePermissionBean> list) {
        SpUtil.getInstance().setStringValue("room_permission", JSONObject.toJSONString(list));
    }

    public List<LivePermissionBean> getRoomPermission() {
        return JSONUtil.parseArray(SpUtil.getInstance().getStringValue("room_permission"), LivePermissionBean.class);
    }

    public static void initTencentSDK(Context context) {
    }

    public boolean isBigBang() {
        return mBigBang;
    }

    public void setLastPreDownloadTime(long time) {
        SpUtil.getInstance().setLongValue("LastPreDownloadTime", time);
    }

    /**
     * -1 means never recorded; getStartIXRoomTime uses the same default.
     */
    public long getLastPreDownloadTime() {
        return SpUtil.getInstance().getLongValue("LastPreDownloadTime", -1);
    }

    public void setStartIXRoomTime(long time) {
        SpUtil.getInstance().setLongValue("StartIXRoomTime", time);
    }

    public long getStartIXRoomTime() {
        return SpUtil.getInstance().getLongValue("StartIXRoomTime", -1);
    }

    /**
     * Milliseconds elapsed since the stored start time read through AppConfigKt.getAppConfig();
     * with no stored time, the -1 default makes the result one more than the current epoch time.
     */
    public static long getLastLiveTime() {
        return System.currentTimeMillis() - AppConfigKt.getAppConfig().getStartIXRoomTime();
    }

    public static String getPreserveUID() {
        return "";
    }
}
