package com.torlera.common.bean;

import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One entry of the config's "level" / "levelanchor" lists: the level, its badge image and the
 * colour names are shown in.
 */
public class LevelBean {
    private int mLevel;
    private String mThumb;
    private String mColor;

    @JSONField(name = "levelid")
    public int getLevel() {
        return mLevel;
    }

    @JSONField(name = "levelid")
    public void setLevel(int level) {
        mLevel = level;
    }

    @JSONField(name = "thumb")
    public String getThumb() {
        return mThumb;
    }

    @JSONField(name = "thumb")
    public void setThumb(String thumb) {
        mThumb = thumb;
    }

    @JSONField(name = "colour")
    public String getColor() {
        return mColor;
    }

    @JSONField(name = "colour")
    public void setColor(String color) {
        mColor = color;
    }

    /**
     * The colour as an int ("#RRGGBB" or "RRGGBB"); white when missing or unreadable.
     */
    public int getColorValue() {
        if (!TextUtils.isEmpty(mColor)) {
            try {
                return Color.parseColor(mColor.startsWith("#") ? mColor : "#" + mColor);
            } catch (IllegalArgumentException e) {
            }
        }
        return 0xffffffff;
    }
}
