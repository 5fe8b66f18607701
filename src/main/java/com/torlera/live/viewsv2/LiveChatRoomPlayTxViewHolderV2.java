/*
 * Player holder for the voice chat room. play only records the anchor's stream URL. Audio playback
 * starts in changeAccStream through the shared LiveChatRoomPlayUtil instance, and stopPlay and
 * release also go through it, but only when the room is not a video room. The video flag is read
 * once from the hosting activity in init, so init must run before any playback call. Only the main
 * container is exposed; the other container getters return null.
 */
package com.torlera.live.viewsv2;

import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.ViewGroup;

import com.torlera.common.utils.L;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.views.AbsLiveChatRoomPlayViewHolder;
import com.torlera.live.views.LiveChatRoomPlayUtil;

/**
 * 语音聊天室 播放器
 */

public class LiveChatRoomPlayTxViewHolderV2 extends AbsLiveChatRoomPlayViewHolder {
    private static final String TAG = "LiveChatRoomPlayTxViewHolderV2";
    private ViewGroup mContainer;
    private boolean mPaused;
    private boolean mChatRoomTypeVideo;
    private PlayViewProvider mPlayViewProvider;
    private String mAnchorOriginUrl;

    public LiveChatRoomPlayTxViewHolderV2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_play_tx_chatroom;
    }

    @Override
    public void init() {
        mContainer = findViewById(R.id.voice_play_container);
        // Fixed for the holder's lifetime; a host that is not a LiveActivityV2 throws here.
        mChatRoomTypeVideo = ((LiveActivityV2) mContext).isChatRoomTypeVideo();
    }


    @Override
    public ViewGroup getContainer() {
        return mContainer;
    }

    @Override
    public ViewGroup getRightContainer() {
        return null;
    }

    @Override
    public ViewGroup getSmallContainer() {
        return null;
    }

    @Override
    public ViewGroup getPkContainer() {
        return null;
    }

    @Override
    public void play(String stream) {
        mAnchorOriginUrl = stream;
    }

    @Override
    public void setCover(String coverUrl) {
    }


    @Override
    public void hideCover() {

    }

    @Override
    public void changeAccStream(String stream) {
        if (!mChatRoomTypeVideo) {
            // An empty or null stream falls back to the URL saved by play. Example: play("a") then
            // changeAccStream("") starts "a", while changeAccStream("b") starts "b". Video rooms
            // start nothing here.
            if (TextUtils.isEmpty(stream)) {
                LiveChatRoomPlayUtil.getInstance().startPlay(mAnchorOriginUrl);
            } else {
                LiveChatRoomPlayUtil.getInstance().startPlay(stream);
            }
        }


    }



    @Override
    public void changeToBig() {
    }

    @Override
    public void changeToLeft() {
    }




    @Override
    public ViewGroup getSmallLeftContainer() {
        return null;
    }

    @Override
    public void stopPlay() {
        if (!mChatRoomTypeVideo) {
            LiveChatRoomPlayUtil.getInstance().stopPlay();
        }
    }

    @Override
    public void pausePlay() {

    }

    @Override
    public void resumePlay() {

    }

    @Override
    public void onPause() {
        mPaused = true;
    }

    @Override
    public void onResume() {
        mPaused = false;
    }

    @Override
    public void release() {
        // Video rooms only drop the provider reference; audio rooms release the shared player.
        if (mChatRoomTypeVideo) {
            mPlayViewProvider = null;
        } else {
            LiveChatRoomPlayUtil.getInstance().release();
        }
        L.e("LiveChatRoomPlayTxViewHolderV2", "release------->");
    }

    @Override
    public void onDestroy() {
        // Delegates to release, so destroying the holder also frees the audio player.
        release();
    }

    public void setPlayViewProvider(PlayViewProvider playViewProvider) {
        mPlayViewProvider = playViewProvider;
    }

    public interface PlayViewProvider {
        TextureView getPlayView();
    }
}
