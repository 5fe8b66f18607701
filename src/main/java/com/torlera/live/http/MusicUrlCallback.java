/*
 * An HttpCallback that also carries a LiveMusicBean, which its subclass can read back with
 * getLiveMusicBean() while handling the response.
 */
package com.torlera.live.http;

import com.torlera.common.http.HttpCallback;
import com.torlera.live.music.LiveMusicBean;

public abstract class MusicUrlCallback extends HttpCallback {

    /**
     * This stays null until setLiveMusicBean is called.
     */
    private LiveMusicBean mLiveMusicBean;

    public void setLiveMusicBean(LiveMusicBean mLiveMusicBean) {
        this.mLiveMusicBean = mLiveMusicBean;
    }

    public LiveMusicBean getLiveMusicBean() {
        return mLiveMusicBean;
    }

}
