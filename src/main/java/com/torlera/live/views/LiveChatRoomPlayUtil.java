/*
 * Plays the voice room's audio stream through one shared MediaPlayer. startPlay replaces the
 * current player unless the same url is already playing, and stopPlay frees it; release does the
 * same unless keep-alive was set.
 */
package com.torlera.live.views;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.torlera.common.utils.L;

/**
 * The one audio player of voice rooms: plays the stream url it is given. While keep-alive is set
 * (the room goes to the mini window), release() leaves the stream playing.
 */
public class LiveChatRoomPlayUtil {

    private static final String TAG = "LiveChatRoomPlayUtil";
    private static LiveChatRoomPlayUtil sInstance;

    private MediaPlayer mPlayer;
    private String mUrl;
    private boolean mKeepAlive;

    public static synchronized LiveChatRoomPlayUtil getInstance() {
        if (sInstance == null) {
            sInstance = new LiveChatRoomPlayUtil();
        }
        return sInstance;
    }

    public void startPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The same url with a live player is left running rather than restarted.
        if (url.equals(mUrl) && mPlayer != null) {
            return;
        }
        stopPlay();
        mUrl = url;
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        // prepareAsync returns at once; playback starts only when preparation ends.
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnErrorListener((mp, what, extra) -> {
            L.e(TAG, "play error " + what + " " + extra + " url=" + mUrl);
            // An error from a player that has since been replaced must not stop the newer one.
            if (mp == mPlayer) {
                stopPlay();
            }
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
            // mPlayer is set only after the data source and preparation calls succeed; a failure
            // releases the player and clears mUrl.
            mPlayer = player;
        } catch (Exception e) {
            L.e(TAG, "startPlay failed: " + e.getMessage());
            player.release();
            mUrl = null;
        }
    }

    public void stopPlay() {
        if (mPlayer != null) {
            try {
                // stop() throws IllegalStateException when the player is not yet prepared; it is
                // ignored so release still runs.
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mPlayer.release();
            mPlayer = null;
        }
        mUrl = null;
    }

    public void setKeepAlive(boolean keepAlive) {
        mKeepAlive = keepAlive;
    }

    public void release() {
        if (mKeepAlive) {
            return;
        }
        stopPlay();
    }
}
