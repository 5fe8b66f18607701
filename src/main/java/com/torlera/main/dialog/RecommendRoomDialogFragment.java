/*
 * Presents a recommended live room with the host's avatar, nickname, city and age, and reports
 * through a ReCommendRoomCallback when the user picks watch. newInstance packs six strings into
 * the arguments, and onActivityCreated copies them into fields, loads the avatar with Glide and
 * fills the text views. The callback is supplied separately through setRecommendRoomCallBack and
 * is called with the value 0 just before the dialog dismisses. The close button only dismisses.
 */
package com.torlera.main.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.main.R;
import com.torlera.main.interfaces.ReCommendRoomCallback;

/**
 * 推荐观看直播间
 */
public class RecommendRoomDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private static final String KEY_UID = "uid";
    private static final String KEY_STREAM = "stream";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_CITY = "city";
    private static final String KEY_AGE = "age";

    /**
     * Filled from the arguments in onActivityCreated and stay null if the fragment has no
     * arguments.
     */
    private String mUid;
    private String mStream;
    private String mAvatar;
    private String mNickname;
    private String mCity;
    private String mAge;
    private ReCommendRoomCallback<Integer> roomCallback;

    /**
     * Each value goes into the arguments Bundle so Android can restore it with the fragment; the
     * callback is not part of it and must be set through setRecommendRoomCallBack.
     */
    public static RecommendRoomDialogFragment newInstance(String uid, String stream,
                                                          String avatar, String nickname,
                                                          String city, String age) {
        RecommendRoomDialogFragment fragment = new RecommendRoomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_UID, uid);
        bundle.putString(KEY_STREAM, stream);
        bundle.putString(KEY_AVATAR, avatar);
        bundle.putString(KEY_NICKNAME, nickname);
        bundle.putString(KEY_CITY, city);
        bundle.putString(KEY_AGE, age);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recommend_room;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    /**
     * Changes no window attributes, unlike the claim dialog, which sets width, height, gravity and
     * dim here.
     */
    @Override
    protected void setWindowAttributes(Window window) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments every field stays null, so the nickname is blank and, by Java string
        // concatenation, the city and age line reads null on both sides of the separator.
        if (bundle != null) {
            mUid = bundle.getString(KEY_UID);
            mStream = bundle.getString(KEY_STREAM);
            mAvatar = bundle.getString(KEY_AVATAR);
            mNickname = bundle.getString(KEY_NICKNAME);
            mCity = bundle.getString(KEY_CITY);
            mAge = bundle.getString(KEY_AGE);
        }
        findViewById(R.id.btn_watch).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        RoundedImageView recommendAvatar = findViewById(R.id.recommend_avatar);
        TextView recommendNickname = findViewById(R.id.recommend_nickname);
        // Glide.with(this) ties the image request to this fragment's lifecycle, so the load is
        // dropped when the fragment is destroyed.
        Glide.with(this).load(mAvatar).into(recommendAvatar);
        recommendNickname.setText(mNickname);
        // City and age, e.g. city "A" and age "20" give "A ｜ 20".
        ((TextView) findViewById(R.id.recommend_age_city)).setText(mCity + " ｜ " + mAge);
    }

    public void setRecommendRoomCallBack(ReCommendRoomCallback<Integer> roomCallback) {
        this.roomCallback = roomCallback;
    }

    @Override
    public void onClick(View view) {
        // Unlike the claim dialog there is no canClick check, so every tap on either button is
        // handled.
        int id = view.getId();
        if (id == R.id.btn_watch) {
            // The callback receives 0 before dismiss is called, so the receiver acts while the
            // dialog is still showing.
            roomCallback.callback(0);
            dismiss();
        } else if (id == R.id.btn_close) {
            dismiss();
        }
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

}
