/*
 * Reuses the whole room overlay of LiveRoomViewHolderV2 and only swaps the layout. The parent
 * tolerates a layout without a chat list: with no chat RecyclerView it creates no adapter, and the
 * chat calls do nothing.
 */
package com.torlera.live.viewsv2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.qgame.animplayer.AnimView;
import com.torlera.live.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * The room's top overlay for the multi-person room, whose chat list lives on the page itself.
 */
public class LiveRoomViewHolderNoChat extends LiveRoomViewHolderV2 {

    public LiveRoomViewHolderNoChat(Context context, ViewGroup parentView, GifImageView gifImageView,
                                    AnimView vapPlayerView, AnimView vapPlayerCorona, ImageView coronaAvatarLeft,
                                    ImageView coronaAvatarRight, ViewGroup containerWrap) {
        super(context, parentView, gifImageView, vapPlayerView, vapPlayerCorona, coronaAvatarLeft,
                coronaAvatarRight, containerWrap);
    }

    @Override
    protected int getLayoutId() {
        // This layout must still hold every view the parent uses without a null check, such as
        // avatar, name, tv_user_num, btn_votes, corona_rank_txt and gif_gift_tip.
        return R.layout.view_live_room_no_chat;
    }
}
