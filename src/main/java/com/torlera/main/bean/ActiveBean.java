/*
 * Holds one post as parsed by fastjson, with JSONField names mapping the server keys userinfo,
 * thumbs, datetime, likes, comments, islike, isattent and type onto these properties.
 * ActiveHomeAdapter reads it for display and changes the likes, comment count and follow state in
 * place when updates arrive.
 */
package com.torlera.main.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.torlera.common.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A post (动态) on a user's page: its author, text, pictures, place and time, likes and comments.
 */
public class ActiveBean {
    private String id;
    private UserBean userBean;
    private String text;
    /**
     * Starts empty, and setImageList swaps null for a new empty list, so getImageList never
     * returns null.
     */
    private List<String> imageList = new ArrayList<>();
    private String city;
    private String dateTime;
    private int likeNum;
    private int commentNum;
    /**
     * Drives the selected state of the like icon in ActiveHomeAdapter.
     */
    private boolean like;
    /**
     * ActiveHomeAdapter hides the follow button only when this is 1.
     */
    private int attent;
    private int activeType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The same key is put on both the getter and the setter, so parsing and serializing use one
     * name.
     */
    @JSONField(name = "userinfo")
    public UserBean getUserBean() {
        return userBean;
    }

    @JSONField(name = "userinfo")
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @JSONField(name = "thumbs")
    public List<String> getImageList() {
        return imageList;
    }

    @JSONField(name = "thumbs")
    public void setImageList(List<String> imageList) {
        // A JSON "thumbs": null or a missing list call leaves an empty list instead of null.
        this.imageList = imageList == null ? new ArrayList<>() : imageList;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @JSONField(name = "datetime")
    public String getDateTime() {
        return dateTime;
    }

    @JSONField(name = "datetime")
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    @JSONField(name = "likes")
    public int getLikeNum() {
        return likeNum;
    }

    @JSONField(name = "likes")
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    @JSONField(name = "comments")
    public int getCommentNum() {
        return commentNum;
    }

    @JSONField(name = "comments")
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    @JSONField(name = "islike")
    public boolean isLike() {
        return like;
    }

    @JSONField(name = "islike")
    public void setLike(boolean like) {
        this.like = like;
    }

    @JSONField(name = "isattent")
    public int getAttent() {
        return attent;
    }

    @JSONField(name = "isattent")
    public void setAttent(int attent) {
        this.attent = attent;
    }

    @JSONField(name = "type")
    public int getActiveType() {
        return activeType;
    }

    @JSONField(name = "type")
    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }
}
