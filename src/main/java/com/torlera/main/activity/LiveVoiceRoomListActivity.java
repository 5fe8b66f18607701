package com.torlera.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.torlera.common.activity.AbsActivity;
import com.torlera.main.R;
import com.torlera.main.viewx.MainVoiceRoomViewHolder;

/**
 * All voice rooms now live ("more" on the home tab); a tap enters the room.
 */
public class LiveVoiceRoomListActivity extends AbsActivity {

    /** The getHot type that lists voice rooms. */
    private static final int TYPE_VOICE = 2;

    private MainVoiceRoomViewHolder mViewHolder;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, LiveVoiceRoomListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_entries;
    }

    @Override
    protected void main() {
        setTitle(getString(R.string.voice_room_list));
        mViewHolder = new MainVoiceRoomViewHolder(mContext, (ViewGroup) findViewById(R.id.container), TYPE_VOICE);
        mViewHolder.addToParent();
        mViewHolder.subscribeActivityLifeCycle();
        mViewHolder.loadData();
    }
}
