package com.torlera.live.interfaces;

import com.alibaba.fastjson.JSONObject;

/**
 * The go-live choice: video live, voice live, screen-record live; extra carries the room's settings.
 */
public interface MainStartChooseCallback {

    void onLiveClick();

    void onLiveClick(JSONObject extra);

    void onVideoClick();

    void onVoiceClick(JSONObject extra);

    void onScreenRecordLive(JSONObject extra);
}
