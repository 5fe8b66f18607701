/*
 * Extends UserBean with online, greeting and live-room state. Each field is bound to a snake_case
 * JSON key through fastjson annotations on both its getter and its setter, so reading and writing
 * use the same key. The int flags become booleans by comparing with 1, and getListAvatar and
 * getAgePlace build list display text from inherited UserBean fields.
 */
package com.torlera.main.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.torlera.common.bean.UserBean;
import com.torlera.common.beanv2.LiveBean;

public class OppositeUserBean extends UserBean {
    private int mIsOnline;
    private int mGreetedToday;
    private LiveBean mLiving;

    @JSONField(name = "is_online")
    public int getIsOnline() {
        return mIsOnline;
    }

    @JSONField(name = "is_online")
    public void setIsOnline(int isOnline) {
        mIsOnline = isOnline;
    }

    /**
     * Only the exact value 1 means online; 0, 2 or any negative value reads as offline.
     */
    public boolean isOnline() {
        return mIsOnline == 1;
    }

    @JSONField(name = "greeted_today")
    public int getGreetedToday() {
        return mGreetedToday;
    }

    @JSONField(name = "greeted_today")
    public void setGreetedToday(int greetedToday) {
        mGreetedToday = greetedToday;
    }

    public boolean isGreetedToday() {
        return mGreetedToday == 1;
    }

    @JSONField(name = "living")
    public LiveBean getLiving() {
        return mLiving;
    }

    @JSONField(name = "living")
    public void setLiving(LiveBean living) {
        mLiving = living;
    }

    /**
     * A LiveBean alone is not enough: both its uid and its stream must be non-empty, so a room
     * object with a blank stream is treated as not live.
     */
    public boolean isLiving() {
        return mLiving != null
                && !TextUtils.isEmpty(mLiving.getUid())
                && !TextUtils.isEmpty(mLiving.getStream());
    }

    /**
     * Falls back to the full avatar when the thumbnail is null or empty, and that fallback may
     * itself be empty.
     */
    public String getListAvatar() {
        if (!TextUtils.isEmpty(getAvatarThumb())) {
            return getAvatarThumb();
        }
        return getAvatar();
    }

    /**
     * Age prefers the server string and falls back to the numeric getAge only when that string is
     * empty or "0", and only if the number is positive. For example, server "0", age 25 and city
     * "X" give "25 · X". A missing age with city "X" gives "X", and neither gives "".
     */
    public String getAgePlace() {
        String age = getServerAge();
        if (TextUtils.isEmpty(age) || "0".equals(age)) {
            age = getAge() > 0 ? String.valueOf(getAge()) : "";
        }
        String city = getCity();
        boolean hasAge = !TextUtils.isEmpty(age);
        boolean hasCity = !TextUtils.isEmpty(city);
        if (hasAge && hasCity) {
            return age + " · " + city;
        }
        if (hasAge) {
            return age;
        }
        if (hasCity) {
            return city;
        }
        return "";
    }
}
