/*
 * Filled by fastjson through the annotated getter and setter pairs, each naming its JSON key, so
 * the Java names can differ from the keys (apk_ver is read through setVersion). Keys missing from
 * the JSON leave the defaults: null for the strings and the version code, 0 for the int switches.
 * canChatWithoutVip is the only value worked out here rather than copied.
 */
package com.torlera.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The app config from the server (Home.getConfig), kept by CommonAppConfig. Its JSON also holds
 * the "level" and "levelanchor" lists, which CommonAppConfig reads from the stored text.
 */
public class ConfigBean {
    private String mCoinName;
    private String mVotesName;
    private String mScoreName;
    /**
     * Kept as the raw number the server sends; nothing in this class reads its meaning.
     */
    private int mPriMsgSwitch;
    /**
     * The version name as text, apart from the numeric version_code below.
     */
    private String mVersion;
    /**
     * An Integer, not int, so a missing version_code stays null; unboxing it without a check
     * throws NullPointerException.
     */
    private Integer mVersionCode;
    private String mDownloadApkUrl;
    private String mTeenager_des;
    /**
     * The raw switch value as sent, 0 when the key is absent.
     */
    private int mOpenInstallSwitch;
    private String mFaceIdentifyServiceUrl;
    private String mChatServer;
    private int mChatWithoutVip;

    /**
     * Getter and setter carry the same key, so text written from this bean parses back into it;
     * renaming the key on one side only would lose the value on the next read of the stored text.
     */
    @JSONField(name = "coin_name")
    public String getCoinName() {
        return mCoinName;
    }

    @JSONField(name = "coin_name")
    public void setCoinName(String coinName) {
        mCoinName = coinName;
    }

    @JSONField(name = "votes_name")
    public String getVotesName() {
        return mVotesName;
    }

    @JSONField(name = "votes_name")
    public void setVotesName(String votesName) {
        mVotesName = votesName;
    }

    @JSONField(name = "score_name")
    public String getScoreName() {
        return mScoreName;
    }

    @JSONField(name = "score_name")
    public void setScoreName(String scoreName) {
        mScoreName = scoreName;
    }

    @JSONField(name = "pri_msg_switch")
    public int getPriMsgSwitch() {
        return mPriMsgSwitch;
    }

    @JSONField(name = "pri_msg_switch")
    public void setPriMsgSwitch(int priMsgSwitch) {
        mPriMsgSwitch = priMsgSwitch;
    }

    @JSONField(name = "apk_ver")
    public String getVersion() {
        return mVersion;
    }

    @JSONField(name = "apk_ver")
    public void setVersion(String version) {
        mVersion = version;
    }

    @JSONField(name = "version_code")
    public Integer getVersionCode() {
        return mVersionCode;
    }

    @JSONField(name = "version_code")
    public void setVersionCode(Integer versionCode) {
        mVersionCode = versionCode;
    }

    @JSONField(name = "apk_url")
    public String getDownloadApkUrl() {
        return mDownloadApkUrl;
    }

    @JSONField(name = "apk_url")
    public void setDownloadApkUrl(String downloadApkUrl) {
        mDownloadApkUrl = downloadApkUrl;
    }

    @JSONField(name = "teenager_des")
    public String getTeenager_des() {
        return mTeenager_des;
    }

    @JSONField(name = "teenager_des")
    public void setTeenager_des(String teenager_des) {
        mTeenager_des = teenager_des;
    }

    @JSONField(name = "openInstallSwitch")
    public int getOpenInstallSwitch() {
        return mOpenInstallSwitch;
    }

    @JSONField(name = "openInstallSwitch")
    public void setOpenInstallSwitch(int openInstallSwitch) {
        mOpenInstallSwitch = openInstallSwitch;
    }

    @JSONField(name = "faceIdentifyServiceUrl")
    public String getFaceIdentifyServiceUrl() {
        return mFaceIdentifyServiceUrl;
    }

    @JSONField(name = "faceIdentifyServiceUrl")
    public void setFaceIdentifyServiceUrl(String faceIdentifyServiceUrl) {
        mFaceIdentifyServiceUrl = faceIdentifyServiceUrl;
    }

    /**
     * The socket server's address (the name the rooms' answers give it), for GlobalSocketManager.
     */
    @JSONField(name = "chatserver")
    public String getChatServer() {
        return mChatServer;
    }

    @JSONField(name = "chatserver")
    public void setChatServer(String chatServer) {
        mChatServer = chatServer;
    }

    @JSONField(name = "can_chat_without_vip")
    public int getChatWithoutVip() {
        return mChatWithoutVip;
    }

    @JSONField(name = "can_chat_without_vip")
    public void setChatWithoutVip(int chatWithoutVip) {
        mChatWithoutVip = chatWithoutVip;
    }

    /**
     * Whether users may chat without VIP (can_chat_without_vip is 1).
     */
    public boolean canChatWithoutVip() {
        // Only exactly 1 counts: 0, 2, or a missing key, which leaves the default 0, all give
        // false.
        return mChatWithoutVip == 1;
    }
}
