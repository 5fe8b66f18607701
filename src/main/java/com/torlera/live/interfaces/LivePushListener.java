package com.torlera.live.interfaces;

/**
 * Push progress reported by a seat or push view holder.
 */
public interface LivePushListener {

    void onPreviewStart();

    void onPushStart();

    void onPushFailed();
}
