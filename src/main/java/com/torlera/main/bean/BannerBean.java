/*
 * One home banner slide that fastjson reads from slide_pic and slide_url. isEqual compares two
 * slides by value.
 */
package com.torlera.main.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One slide of the home banner: its picture and the link it opens.
 */
public class BannerBean {
    private String mImageUrl;
    private String mLink;

    @JSONField(name = "slide_pic")
    public String getImageUrl() {
        return mImageUrl;
    }

    @JSONField(name = "slide_pic")
    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    @JSONField(name = "slide_url")
    public String getLink() {
        return mLink;
    }

    @JSONField(name = "slide_url")
    public void setLink(String link) {
        mLink = link;
    }

    /**
     * Both fields must match, with two nulls counting as equal, and a null bean gives false. This
     * is not an equals override, so collections do not use it.
     */
    public boolean isEqual(BannerBean bean) {
        return bean != null && TextUtils.equals(mImageUrl, bean.mImageUrl) && TextUtils.equals(mLink, bean.mLink);
    }
}
