/*
 * Extends UserBean with fields bound from search, relation and profile JSON: the follow flag,
 * profile text fields, an int age and a serverAge string, new-user and real-name flags, a block
 * flag, the live room, and vote and time strings. Several snake_case keys are pinned with
 * JSONField on accessor pairs, and the derived checks isFollow, isAuthBool and inBlock each
 * compare one raw value with 1 or "1".
 */
package com.torlera.live.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.torlera.common.bean.UserBean;
import com.torlera.common.beanv2.LiveBean;

/**
 * A user in search and relation lists, with whether the viewer follows them; for the relation
 * lists and profile also the profile form fields, age, real-name state, block state and the live
 * room the user is in.
 */
public class SearchUserBean extends UserBean {
    /**
     * Binds from isattention or attention, whichever the answer carries; serialization writes
     * isattention.
     */
    @JSONField(name = "isattention", alternateNames = {"attention"})
    private int attention;
    private String height;
    private String weight;
    private String education;
    private String job;
    private String liangName;
    private int age;
    private String serverAge;
    private boolean isNewUser;
    private int auth;
    private String isBlack;
    private LiveBean liveBean;
    private String totalVotes;
    private String createTime;

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }
    /**
     * Only attention 1 counts as followed: 0 gives false and so would 2.
     */
    public boolean isFollow() {
        return attention == 1;
    }

    public String getHeight() { return height; }
    public void setHeight(String height) { this.height = height; }
    public String getWeight() { return weight; }
    public void setWeight(String weight) { this.weight = weight; }
    public String getEducation() { return education; }
    public void setEducation(String education) { this.education = education; }
    public String getJob() { return job; }
    public void setJob(String job) { this.job = job; }
    /**
     * The annotation on both getter and setter binds the liang_name key to liangName.
     */
    @JSONField(name = "liang_name")
    public String getLiangName() { return liangName; }
    @JSONField(name = "liang_name")
    public void setLiangName(String liangName) { this.liangName = liangName; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public String getServerAge() { return serverAge; }
    public void setServerAge(String serverAge) { this.serverAge = serverAge; }
    /**
     * Both accessors are pinned to is_new_user, since their names alone describe a property called
     * newUser.
     */
    @JSONField(name = "is_new_user")
    public boolean isNewUser() { return isNewUser; }
    @JSONField(name = "is_new_user")
    public void setNewUser(boolean newUser) { isNewUser = newUser; }
    public int getAuth() { return auth; }
    public void setAuth(int auth) { this.auth = auth; }
    /** Real-name verified. */
    public boolean isAuthBool() { return auth == 1; }
    /**
     * No getter exists for isBlack; the raw text is reached only through inBlock, where null or
     * "0" give false.
     */
    @JSONField(name = "isblack")
    public void setIsBlack(String isBlack) { this.isBlack = isBlack; }
    /** On the viewer's block list. */
    public boolean inBlock() { return "1".equals(isBlack); }
    /**
     * The living key holds a nested object that becomes a LiveBean; a missing key leaves null.
     */
    @JSONField(name = "living")
    public LiveBean getLiveBean() { return liveBean; }
    @JSONField(name = "living")
    public void setLiveBean(LiveBean liveBean) { this.liveBean = liveBean; }
    /**
     * total_votes and create_time stay text, reached through getters named after the keys.
     */
    @JSONField(name = "total_votes")
    public String getTotal_votes() { return totalVotes; }
    @JSONField(name = "total_votes")
    public void setTotal_votes(String totalVotes) { this.totalVotes = totalVotes; }
    @JSONField(name = "create_time")
    public String getCreate_time() { return createTime; }
    @JSONField(name = "create_time")
    public void setCreate_time(String createTime) { this.createTime = createTime; }
}
