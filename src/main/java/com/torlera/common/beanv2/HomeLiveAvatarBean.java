package com.torlera.common.beanv2;

/**
 * A user on a seat of a room in the home lists: only the avatar shows.
 */
public class HomeLiveAvatarBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
