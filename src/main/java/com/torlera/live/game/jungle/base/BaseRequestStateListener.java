package com.torlera.live.game.jungle.base;

import androidx.annotation.Nullable;

/**
 * Request callbacks; tag is one of JungleBiz's type constants.
 */
public interface BaseRequestStateListener {
    void requesting();

    void requestFail(String tag, int errorCode, String errorMessage);

    /**
     *
     * @param tag 方法
     * @param list 当需要处理列表的时候使用
     * @param origin     元数据
     */
    void requestSuccess(String tag, @Nullable Object list, Object origin);

}
