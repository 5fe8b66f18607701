/*
 * The activity needs a UserBean extra and hands the chat itself to a ChatRoomViewHolder. It
 * creates that holder in main, passes it the intent flags, and then drives it from the
 * ChatRoomActionListener callbacks the holder sends back. Actions that need something outside the
 * chat (permissions, the image picker, the location page, and the gift, transfer and red-pack
 * dialogs) run here. Their results go back into the holder to be sent or added as messages. While
 * the screen lives it marks the chat as open in ImMessageUtil; on destroy it clears that mark and
 * releases the holder.
 */
package com.torlera.im.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.bean.UserBean;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.http.HttpObjCallback;
import com.torlera.common.interfaces.ActivityResultCallback;
import com.torlera.common.interfaces.ImageResultCallback;
import com.torlera.common.interfaces.PermissionCallback;
import com.torlera.common.utils.ActivityResultUtil;
import com.torlera.common.utils.MediaUtil;
import com.torlera.common.utils.PermissionUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.im.R;
import com.torlera.im.bean.ImMessageBean;
import com.torlera.im.dialog.PrivateRedPackResultDialogFragment;
import com.torlera.im.dialog.PrivateTransferSendDialogFragment;
import com.torlera.im.fragment.LiveGiftDialogFragmentV2;
import com.torlera.im.http.ImHttpUtil;
import com.torlera.im.interfaces.ChatRoomActionListener;
import com.torlera.im.utils.ImMessageUtil;
import com.torlera.im.utils.TuiCallKitHelper;
import com.torlera.im.views.ChatRoomViewHolder;

import java.io.File;

/**
 * The private chat with another user: text, pictures (burn-after-reading when the server allows
 * it), voice, location, gifts, red packs, transfers, and the paid video call. Sending needs the
 * friend check unless the caller skips it (ChatSendGate.EXTRA_SKIP_FRIEND_CHECK).
 */
public class ChatRoomActivity extends AbsActivity implements ChatRoomActionListener {

    private ViewGroup mRoot;
    private ChatRoomViewHolder mChatRoomViewHolder;
    private UserBean mToUser;

    /**
     * Puts the user and the two flags under the keys that main and the holder read; main reads
     * follow with a default of true.
     */
    public static void forward(Context context, UserBean userBean, boolean follow, boolean imFromHome) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("userBean", userBean);
        intent.putExtra("follow", follow);
        intent.putExtra("imFromHome", imFromHome);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void main() {
        // Without a user the activity closes before any holder exists, so onDestroy finds no
        // holder and leaves the open-chat mark alone.
        mToUser = getIntent().getParcelableExtra("userBean");
        if (mToUser == null) {
            finish();
            return;
        }
        mRoot = findViewById(R.id.root);
        mChatRoomViewHolder = new ChatRoomViewHolder(mContext, (ViewGroup) findViewById(R.id.container), mToUser,
                getIntent().getBooleanExtra("follow", true));
        mChatRoomViewHolder.setSkipFriendCheck(
                getIntent().getBooleanExtra(com.torlera.im.utils.ChatSendGate.EXTRA_SKIP_FRIEND_CHECK, false));
        mChatRoomViewHolder.setActionListener(this);
        mChatRoomViewHolder.addToParent();
        mChatRoomViewHolder.loadData();
        // The mark is set only after the holder is ready, and onDestroy clears it under the same
        // holder check, so setting and clearing come in pairs.
        ImMessageUtil.getInstance().setOpenChatActivity(true);
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onChooseImageClick() {
        PermissionUtil.checkPermission(this, R.string.need_access_file_title, R.string.need_access_file,
                new PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        // The server decides for each user whether a burn-after-reading picture
                        // may be sent. The flag passed to the picker is 1 only for code 0 with a
                        // non-empty answer whose burn_after_read_image is 1. Any other answer, or
                        // an error, gives 0, so the picker still opens when the check fails.
                        ImHttpUtil.canSendBurnAfterReadImage(mToUser.getId(), new HttpObjCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String info) {
                                JSONObject obj = code == 0 && !TextUtils.isEmpty(info) ? JSON.parseObject(info) : null;
                                chooseImage(obj != null && obj.getIntValue("burn_after_read_image") == 1 ? 1 : 0);
                            }

                            @Override
                            public void onError() {
                                chooseImage(0);
                            }
                        });
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void chooseImage(int canSendBurnAfterReadImage) {
        // The picker gets canSendBurnAfterReadImage and returns the path under selectedImagePath
        // and the choice under burnImage, which counts as false when absent.
        Intent intent = new Intent(mContext, ChatChooseImageActivity.class);
        intent.putExtra("canSendBurnAfterReadImage", canSendBurnAfterReadImage);
        ActivityResultUtil.startActivityForResult(this, intent, new ActivityResultCallback() {
            @Override
            public void onSuccess(Intent data) {
                if (data != null && mChatRoomViewHolder != null) {
                    mChatRoomViewHolder.sendImage(data.getStringExtra("selectedImagePath"),
                            data.getBooleanExtra("burnImage", false));
                }
            }
        });
    }

    @Override
    public void onCameraClick() {
        // Camera pictures are sent without the burn flag, and only when the file was really
        // written; a failed shot sends nothing.
        MediaUtil.getImageByCamera(this, false, new ImageResultCallback() {
            @Override
            public void beforeCamera() {
            }

            @Override
            public void onSuccess(File file) {
                if (file != null && file.exists() && mChatRoomViewHolder != null) {
                    mChatRoomViewHolder.sendImage(file.getAbsolutePath());
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void onVoiceRecordStart() {
        // Recording starts only once audio permission is granted.
        PermissionUtil.checkPermission(this, R.string.need_audio_title, R.string.need_audio,
                new PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        mChatRoomViewHolder.startRecordVoice();
                    }
                }, Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void onVoiceRecordEnd() {
        mChatRoomViewHolder.stopRecordVoice();
    }

    @Override
    public void onVoiceRecordCancel() {
        mChatRoomViewHolder.cancelRecordVoice();
    }

    @Override
    public void onLocationClick() {
        // The location page returns lat, lng and address; a missing coordinate falls back to 0.
        ActivityResultUtil.startActivityForResult(this, new Intent(mContext, LocationActivity.class),
                new ActivityResultCallback() {
                    @Override
                    public void onSuccess(Intent data) {
                        if (data != null && mChatRoomViewHolder != null) {
                            mChatRoomViewHolder.sendLocation(data.getDoubleExtra("lat", 0),
                                    data.getDoubleExtra("lng", 0), data.getStringExtra("address"));
                        }
                    }
                });
    }

    @Override
    public void onRedPackClick() {
        mChatRoomViewHolder.showRedPackDialog();
    }

    /**
     * Claims a red pack sent by the other user; one already claimed is refused by the server.
     */
    @Override
    public void onRedPackClick(ImMessageBean msg) {
        // A card already marked completed (parse sets this for status 2) is refused here, and no
        // request is made.
        final ImMessageBean.RedPackMsgBean redPack = msg.getRedPackBean();
        if (redPack.isCompleted()) {
            ToastUtil.show("红包已领取");
            return;
        }
        int redPackId;
        try {
            // The id travels as a string in the card, but the claim request takes an int: "42"
            // becomes 42, while an id such as "rp42" is turned down with a toast.
            redPackId = Integer.parseInt(redPack.getRedPackId());
        } catch (Exception e) {
            ToastUtil.show("红包ID格式错误");
            return;
        }
        ImHttpUtil.robPrivateRedPack(redPackId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String message, String[] info) {
                if (code != 0) {
                    ToastUtil.show(message);
                    return;
                }
                // A successful answer carries the amount won as info[0], {"win":...}: {"win":5}
                // shows "5", and an answer with no info shows "0".
                JSONObject data = info != null && info.length > 0 ? JSON.parseObject(info[0]) : null;
                // The card bean is changed in place with both flags kept in step, and the whole
                // list is redrawn so the card shows as claimed.
                redPack.setCompleted(true);
                redPack.setStatus(2);
                mChatRoomViewHolder.getAdapter().notifyDataSetChanged();
                PrivateRedPackResultDialogFragment dialog = new PrivateRedPackResultDialogFragment();
                dialog.setRedPackResult(redPack.getSenderAvatar(), redPack.getSenderName(), redPack.getTitle(),
                        data == null ? "0" : String.valueOf(data.getIntValue("win")));
                dialog.show(getSupportFragmentManager(), "PrivateRedPackResultDialogFragment");
            }
        });
    }

    @Override
    public void onGiftClick(ImMessageBean msg) {
    }

    /**
     * The gift panel for this user; the gift card shows in the chat once sent.
     */
    @Override
    public void onSendGiftClick() {
        LiveGiftDialogFragmentV2 fragment = new LiveGiftDialogFragmentV2();
        Bundle bundle = new Bundle();
        // The gift panel gets the receiver through its arguments bundle; each gift sent comes back
        // as a message bean that is added to the chat.
        bundle.putString("GIFT_TO_UIDS", mToUser.getId());
        fragment.setArguments(bundle);
        fragment.setGiftSendListener(bean -> mChatRoomViewHolder.addMessage(bean));
        fragment.show(getSupportFragmentManager(), "LiveGiftDialogFragmentV2");
    }

    /**
     * A call record was tapped: call back.
     */
    @Override
    public void onExClick(ImMessageBean msg) {
        // Tapping a call record and tapping the call button both start the same video call with
        // this user.
        onSendExApplyClick();
    }

    /**
     * The paid video call with this user.
     */
    @Override
    public void onSendExApplyClick() {
        TuiCallKitHelper.startVideoCall(mContext, mToUser.getId(), mToUser.getUserNiceName(), mToUser.getAvatar());
    }

    @Override
    public void onTransferClick() {
        PrivateTransferSendDialogFragment fragment = PrivateTransferSendDialogFragment.newInstance(mToUser.getId());
        // As with gifts, a sent transfer comes back as a message bean that the holder adds.
        fragment.setOnTransferSendListener(bean -> mChatRoomViewHolder.addMessage(bean));
        fragment.show(getSupportFragmentManager(), "PrivateTransferSendDialogFragment");
    }

    @Override
    public ViewGroup getImageParentView() {
        return mRoot;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mChatRoomViewHolder != null) {
            mChatRoomViewHolder.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The holder and the open-chat mark exist only if main got past the user check, so both
        // are handled under the same guard.
        if (mChatRoomViewHolder != null) {
            mChatRoomViewHolder.release();
            ImMessageUtil.getInstance().setOpenChatActivity(false);
        }
        super.onDestroy();
    }
}
