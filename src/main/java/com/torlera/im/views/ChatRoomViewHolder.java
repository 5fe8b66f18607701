/*
 * Shows one private conversation and sends messages into it. loadData fetches the history from
 * ImMessageUtil into mList and keeps any messages that arrived meanwhile. onNewMessage and
 * mSendCallback put each received or sent bean into that same list through addMessage, which
 * replaces an entry that has the same msg id. The inner Adapter draws mList by position. Text,
 * image, location and voice sends each call ChatSendGate.run and pass the ImMessageUtil send as
 * its action. init registers with EventBus and release unregisters, so the two belong together.
 * The send button works on its own; every other button needs an action listener.
 */
package com.torlera.im.views;

import android.content.Context;
import android.location.Location;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.UserBean;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.http.CommonHttpUtil;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.utils.HybridLocationHelper;
import com.torlera.common.utils.RouteUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.views.AbsViewHolder;
import com.torlera.im.R;
import com.torlera.im.bean.ImMessageBean;
import com.torlera.im.dialog.ChatBurnImageDialog;
import com.torlera.im.dialog.PrivateRedPackSendDialogFragment;
import com.torlera.im.interfaces.ChatRoomActionListener;
import com.torlera.im.utils.ChatSendGate;
import com.torlera.im.utils.ImMessageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The chat with one user: the message list (text, image, voice, location, red pack, transfer,
 * gift and call-record cards) and the input bar. Each send first passes the friend check
 * (ChatSendGate) unless it is skipped; messages from the user arrive through ImMessageUtil.
 */
public class ChatRoomViewHolder extends AbsViewHolder implements View.OnClickListener {

    /**
     * The peer. processArguments sets it from the constructor's arguments, and mToUid is the key
     * for every ImMessageUtil call and the match in onNewMessage.
     */
    private UserBean mToUserBean;
    private String mToUid;
    /**
     * True when the user already follows the peer; init then hides the follow button.
     */
    private boolean mFollow;
    /**
     * Read by the transfer button's click; it starts true and changes only through
     * setTransferFeatureEnabled, which also hides or shows the button.
     */
    private boolean mTransferFeatureEnabled = true;
    /**
     * Passed unchanged to every ChatSendGate.run call.
     */
    private boolean mSkipFriendCheck;
    private ChatRoomActionListener mActionListener;
    /**
     * Messages in display order; the adapter reads it by position. A bean whose non-null msg id is
     * already present replaces that entry instead of being appended.
     */
    private final List<ImMessageBean> mList = new ArrayList<>();
    private Adapter mAdapter;
    private RecyclerView mRecyclerView;
    private EditText mEdit;
    private TextView mBtnFollow;
    /**
     * Recording state: a non-null mRecorder means a recording is running, and onClick uses that to
     * choose between start and end. mVoiceFile is the output file and mVoiceStart the wall-clock
     * ms taken just after start().
     */
    private MediaRecorder mRecorder;
    private File mVoiceFile;
    private long mVoiceStart;
    /**
     * Created on the first sendLocation and stopped in release.
     */
    private HybridLocationHelper mLocationHelper;

    public ChatRoomViewHolder(Context context, ViewGroup parentView, UserBean toUserBean, boolean follow) {
        super(context, parentView, toUserBean, follow);
    }

    @Override
    protected void processArguments(Object... args) {
        // args[0] must be a UserBean and args[1] a Boolean, in the order the constructor passes
        // them; any other type throws ClassCastException.
        mToUserBean = (UserBean) args[0];
        mToUid = mToUserBean.getId();
        mFollow = (boolean) args[1];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_chat_room;
    }

    @Override
    public void init() {
        TextView title = findViewById(R.id.titleView);
        // An empty nickname falls back to the uid as the title.
        title.setText(TextUtils.isEmpty(mToUserBean.getUserNiceName()) ? mToUid : mToUserBean.getUserNiceName());
        mBtnFollow = findViewById(R.id.btn_follow_group);
        mBtnFollow.setVisibility(mFollow ? View.GONE : View.VISIBLE);
        mEdit = findViewById(R.id.edit);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new Adapter();
        mRecyclerView.setAdapter(mAdapter);
        // Every listed button goes to onClick, which dispatches by view id.
        for (int id : new int[]{R.id.btn_back, R.id.btn_follow_group, R.id.btn_user_home, R.id.btn_send,
                R.id.btn_image, R.id.btn_camera, R.id.btn_voice, R.id.btn_location, R.id.btn_gift,
                R.id.btn_red_pack, R.id.btn_transfer, R.id.btn_video_call}) {
            findViewById(id).setOnClickListener(this);
        }
        // Pairs with the unregister in release; without it onNewMessage never fires.
        EventBus.getDefault().register(this);
    }

    public void setTransferFeatureEnabled(boolean enabled) {
        mTransferFeatureEnabled = enabled;
        findViewById(R.id.btn_transfer).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setSkipFriendCheck(boolean skipFriendCheck) {
        mSkipFriendCheck = skipFriendCheck;
    }

    public void setActionListener(ChatRoomActionListener actionListener) {
        mActionListener = actionListener;
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * The history with this user, oldest first; the conversation is then read.
     */
    public void loadData() {
        ImMessageUtil.getInstance().getChatMessageList(mToUid, new CommonCallback<List<ImMessageBean>>() {
            @Override
            public void callback(List<ImMessageBean> list) {
                // messages that came while the history was on its way stay, after it
                List<ImMessageBean> arrived = new ArrayList<>(mList);
                mList.clear();
                // A null history counts as empty, so only the arrived messages remain.
                if (list != null) {
                    mList.addAll(list);
                }
                for (ImMessageBean bean : arrived) {
                    addMessageQuietly(bean);
                }
                mAdapter.notifyDataSetChanged();
                scrollToBottom();
                // The conversation is marked read only after the history is on screen.
                ImMessageUtil.getInstance().markConversationAsRead(mToUid);
            }
        });
    }

    /**
     * A message from this user, or the record of a call with them, arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(ImMessageBean bean) {
        // The peer of the message: the call's peer id for a call record, so calls placed by either
        // side count; the sender for other messages; null for own messages. mToUid.equals(null) is
        // false, so own messages never enter here and sends add themselves through mSendCallback.
        String peer = bean.getType() == ImMessageBean.TYPE_CALL ? bean.getCallPeerId()
                : bean.isFromSelf() ? null : bean.getUid();
        if (mToUid.equals(peer)) {
            addMessage(bean);
            ImMessageUtil.getInstance().markConversationAsRead(mToUid);
        }
    }

    /**
     * Shows a message sent or received here; one already shown (same id) is not added twice.
     */
    public void addMessage(ImMessageBean bean) {
        // addMessageQuietly returns -1 only for a null bean, so every non-null bean refreshes the
        // list and scrolls.
        int i = addMessageQuietly(bean);
        if (i >= 0) {
            mAdapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    /** Puts the message in the list (in place of the same message); its index, or -1. */
    private int addMessageQuietly(ImMessageBean bean) {
        if (bean == null) {
            return -1;
        }
        // Linear scan over the whole list for each message. A bean with a null msg id never
        // matches and is always appended.
        for (int i = 0; i < mList.size(); i++) {
            if (bean.getMsgId() != null && bean.getMsgId().equals(mList.get(i).getMsgId())) {
                mList.set(i, bean);
                return i;
            }
        }
        mList.add(bean);
        return mList.size() - 1;
    }

    private void scrollToBottom() {
        // Guard so an empty list never scrolls to position -1.
        if (mList.size() > 0) {
            mRecyclerView.scrollToPosition(mList.size() - 1);
        }
    }

    /**
     * onStart shows the message as soon as the send begins, and onEnd passes it again in its final
     * state. Because addMessageQuietly matches by msg id, an onEnd bean with the onStart bean's id
     * replaces that entry instead of adding a second card. Progress is not shown.
     */
    private final ImMessageUtil.SendMsgCallback mSendCallback = new ImMessageUtil.SendMsgCallback() {
        @Override
        public void onStart(ImMessageBean bean) {
            addMessage(bean);
        }

        @Override
        public void onEnd(ImMessageBean bean, boolean success) {
            addMessage(bean);
        }

        @Override
        public void onProgress(ImMessageBean bean, int progress) {
        }
    };

    public void sendText() {
        // Trimmed first, so input of only spaces counts as empty and shows the toast.
        final String text = mEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show(R.string.im_content_empty);
            return;
        }
        // The box is cleared inside the action, so the text is removed only when the gate runs the
        // send.
        ChatSendGate.run(mContext, mToUid, mSkipFriendCheck, () -> {
            mEdit.setText("");
            ImMessageUtil.getInstance().sendTextMessage(mToUid, text, mSendCallback);
        });
    }

    public void sendImage(String path) {
        // Plain image: burn defaults to false.
        sendImage(path, false);
    }

    public void sendImage(final String path, final boolean burn) {
        // An empty path is dropped without a message.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ChatSendGate.run(mContext, mToUid, mSkipFriendCheck,
                () -> ImMessageUtil.getInstance().sendImageMessage(mToUid, path, burn, mSendCallback));
    }

    /**
     * Sends where this device is now.
     */
    public void sendLocation() {
        if (mLocationHelper == null) {
            mLocationHelper = new HybridLocationHelper(mContext);
        }
        // The address text is the coordinates joined by a comma; latitude 31.2 and longitude 121.5
        // give "31.2,121.5".
        mLocationHelper.startLocation(new HybridLocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(Location location) {
                sendLocation(location.getLatitude(), location.getLongitude(),
                        location.getLatitude() + "," + location.getLongitude());
            }

            @Override
            public void onLocationFailed(String error) {
                ToastUtil.show(R.string.im_get_location_failed);
            }
        });
    }

    /**
     * Used with coordinates and an address chosen elsewhere; it skips the device location.
     */
    public void sendLocation(final double lat, final double lng, final String address) {
        ChatSendGate.run(mContext, mToUid, mSkipFriendCheck,
                () -> ImMessageUtil.getInstance().sendLocationMessage(mToUid, lat, lng, address, mSendCallback));
    }

    public void startRecordVoice() {
        try {
            // The file is named by the current ms in the app cache dir, so each recording gets a
            // new file.
            mVoiceFile = new File(mContext.getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
            mRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, output format, encoder, output file,
            // prepare, start. A step out of order or a busy microphone throws, and the catch below
            // handles it.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mVoiceFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            mVoiceStart = System.currentTimeMillis();
        } catch (Exception e) {
            // Any failure releases the recorder and deletes the partial file, so mRecorder is null
            // and the next voice click starts a new recording.
            cancelRecordVoice();
            ToastUtil.show(R.string.im_record_audio_failed);
        }
    }

    public void stopRecordVoice() {
        if (mRecorder == null) {
            return;
        }
        // Whole seconds, truncated: 1999 ms gives 1 and is sent, 999 ms gives 0 and is rejected as
        // too short.
        final int duration = (int) ((System.currentTimeMillis() - mVoiceStart) / 1000);
        // The file is taken and the field cleared before release, so a later cancelRecordVoice
        // cannot delete the file that is being sent.
        final File file = mVoiceFile;
        mVoiceFile = null;
        // Stopping before the send finishes writing the file.
        releaseRecorder();
        if (duration < 1) {
            file.delete();
            ToastUtil.show(R.string.im_record_audio_too_short);
            return;
        }
        ChatSendGate.run(mContext, mToUid, mSkipFriendCheck, () -> ImMessageUtil.getInstance()
                .sendVoiceMessage(mToUid, file.getAbsolutePath(), duration, mSendCallback));
    }

    public void cancelRecordVoice() {
        // Also the cleanup for a failed start; it is harmless when nothing is recording.
        releaseRecorder();
        if (mVoiceFile != null) {
            mVoiceFile.delete();
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            // stop() throws when no audio was captured, for example right after start; the
            // exception is ignored so release still runs and the field is cleared.
            try {
                mRecorder.stop();
            } catch (Exception ignored) {
            }
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * Opens the red-pack dialog; the card shows here once it was sent.
     */
    public void showRedPackDialog() {
        PrivateRedPackSendDialogFragment fragment = PrivateRedPackSendDialogFragment.newInstance(mToUid);
        // The dialog's listener adds the sent red-pack card to this list.
        fragment.setOnRedPackSendListener(this::addMessage);
        fragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "PrivateRedPackSendDialogFragment");
    }

    /**
     * Marks the red packs the server lists as claimed; taps on them are then refused.
     */
    public void setRedPackStatus(Set<String> claimedIds, boolean loaded) {
        // claimedIds must be non-null. A match sets completed and status 2, and textOf then adds
        // the claimed suffix to the card.
        for (ImMessageBean bean : mList) {
            ImMessageBean.RedPackMsgBean redPack = bean.getRedPackBean();
            if (redPack != null && claimedIds.contains(redPack.getRedPackId())) {
                redPack.setCompleted(true);
                redPack.setStatus(2);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void onKeyBoardHeightChanged(int height) {
        // The height is not used; the list scrolls so the newest message stays above the keyboard.
        scrollToBottom();
    }

    public void back() {
        if (mActionListener != null) {
            mActionListener.onCloseClick();
        }
    }

    /**
     * The conversation is marked read on leaving as well as on return, so messages shown here do
     * not stay in the unread count.
     */
    public void onPause() {
        ImMessageUtil.getInstance().markConversationAsRead(mToUid);
    }

    public void onResume() {
        ImMessageUtil.getInstance().markConversationAsRead(mToUid);
    }

    @Override
    public void release() {
        // Unregisters first so no message arrives while recording and location are being stopped.
        EventBus.getDefault().unregister(this);
        cancelRecordVoice();
        if (mLocationHelper != null) {
            mLocationHelper.stopLocation();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Send works without a listener; every other button is ignored while mActionListener is
        // null.
        if (id == R.id.btn_send) {
            sendText();
            return;
        }
        if (mActionListener == null) {
            return;
        }
        if (id == R.id.btn_back) {
            back();
        } else if (id == R.id.btn_follow_group) {
            // The follow request goes out with a null callback and the button is hidden at once,
            // without waiting for the result.
            CommonHttpUtil.setAttention(mToUid, null);
            mBtnFollow.setVisibility(View.GONE);
        } else if (id == R.id.btn_user_home) {
            RouteUtil.forwardUserHome(mContext, mToUid);
        } else if (id == R.id.btn_image) {
            mActionListener.onChooseImageClick();
        } else if (id == R.id.btn_camera) {
            mActionListener.onCameraClick();
        } else if (id == R.id.btn_voice) {
            // The voice button toggles: mRecorder decides whether the listener starts or ends
            // recording, so after a failed start the next click starts again.
            if (mRecorder == null) {
                mActionListener.onVoiceRecordStart();
            } else {
                mActionListener.onVoiceRecordEnd();
            }
        } else if (id == R.id.btn_location) {
            mActionListener.onLocationClick();
        } else if (id == R.id.btn_gift) {
            mActionListener.onSendGiftClick();
        } else if (id == R.id.btn_red_pack) {
            mActionListener.onRedPackClick();
        } else if (id == R.id.btn_transfer) {
            // The click is dropped while transfer is disabled.
            if (mTransferFeatureEnabled) {
                mActionListener.onTransferClick();
            }
        } else if (id == R.id.btn_video_call) {
            mActionListener.onSendExApplyClick();
        }
    }

    /**
     * What a message shows in the list.
     */
    private String textOf(ImMessageBean bean) {
        // The text line for each message type. A plain image returns null, so only its picture
        // shows; a burn image shows a text line instead. A transfer shows its coin amount followed
        // by the configured coin name. A gift shows its name followed by x and its count, so
        // giftNum 3 ends in x3.
        JSONObject data = bean.getCustomData();
        switch (bean.getType()) {
            case ImMessageBean.TYPE_IMAGE:
                return bean.isBurn() ? (bean.isBurnViewed() ? mContext.getString(R.string.im_burn_viewed)
                        : mContext.getString(R.string.im_burn_image)) : null;
            case ImMessageBean.TYPE_VOICE:
                return mContext.getString(R.string.im_type_voice);
            case ImMessageBean.TYPE_RED_PACK:
                ImMessageBean.RedPackMsgBean redPack = bean.getRedPackBean();
                // A claimed red pack gets a suffix after its title.
                return "[红包] " + redPack.getTitle() + (redPack.isCompleted() ? "（已领取）" : "");
            case ImMessageBean.TYPE_TRANSFER:
                return "[转账] " + data.getString("coin") + CommonAppConfig.getInstance().getCoinName();
            case ImMessageBean.TYPE_GIFT:
                return "[礼物] " + data.getString("giftName") + " x" + data.getString("giftNum");
            default:
                return bean.getText();
        }
    }

    /**
     * Own red packs are not opened. A burn image opens only when it was received and not yet
     * viewed. Gifts and call records go to the listener.
     */
    private void onItemClick(ImMessageBean bean) {
        if (mActionListener == null) {
            return;
        }
        switch (bean.getType()) {
            case ImMessageBean.TYPE_RED_PACK:
                if (!bean.isFromSelf()) {
                    mActionListener.onRedPackClick(bean);
                }
                break;
            case ImMessageBean.TYPE_GIFT:
                mActionListener.onGiftClick(bean);
                break;
            case ImMessageBean.TYPE_CALL:
                mActionListener.onExClick(bean);
                break;
            case ImMessageBean.TYPE_IMAGE:
                if (bean.isBurn() && !bean.isFromSelf() && !bean.isBurnViewed()) {
                    ChatBurnImageDialog dialog = new ChatBurnImageDialog();
                    dialog.setMessage(bean);
                    // Once the dialog reports the image burned, the message is marked viewed
                    // locally, the peer is told by msg id, and the list is redrawn so the card
                    // shows the viewed text.
                    dialog.setOnBurnedListener(() -> {
                        bean.setBurnViewed(true);
                        ImMessageUtil.getInstance().sendBurnViewed(mToUid, bean.getMsgId());
                        mAdapter.notifyDataSetChanged();
                    });
                    dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "ChatBurnImageDialog");
                }
                break;
            default:
                break;
        }
    }

    private class Adapter extends RecyclerView.Adapter<Vh> {

        @NonNull
        @Override
        public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Vh(LayoutInflater.from(mContext).inflate(R.layout.item_chat_msg, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Vh holder, int position) {
            ImMessageBean bean = mList.get(position);
            // Own messages sit at the end and use RTL direction, which mirrors the row so the
            // avatar is on the far side.
            holder.mGroup.setGravity(bean.isFromSelf() ? Gravity.END : Gravity.START);
            holder.mGroup.setLayoutDirection(bean.isFromSelf() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
            // The own avatar comes from the logged-in user; the peer's comes from mToUserBean.
            String avatar = bean.isFromSelf() ? CommonAppConfig.getInstance().getUserBean().getAvatar()
                    : mToUserBean.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                ImgLoader.display(mContext, avatar, holder.mAvatar);
            }
            String text = textOf(bean);
            holder.mText.setVisibility(text == null ? View.GONE : View.VISIBLE);
            holder.mText.setText(text);
            // A received burn image never shows its picture in the list, only in the burn dialog;
            // a sender sees their own.
            boolean showImage = bean.getType() == ImMessageBean.TYPE_IMAGE && (!bean.isBurn() || bean.isFromSelf());
            holder.mImg.setVisibility(showImage ? View.VISIBLE : View.GONE);
            if (showImage) {
                ImgLoader.display(mContext, bean.getImagePath(), holder.mImg);
            }
            // The failed line shows only for STATUS_FAILED.
            holder.mStatus.setVisibility(bean.getStatus() == ImMessageBean.STATUS_FAILED ? View.VISIBLE : View.GONE);
            holder.mStatus.setText(R.string.im_send_failed);
            // The listener is set on every bind so it captures the bean now at this position.
            holder.itemView.setOnClickListener(v -> onItemClick(bean));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    /**
     * Caches the row's views once per inflated row.
     */
    private static class Vh extends RecyclerView.ViewHolder {
        final LinearLayout mGroup;
        final ImageView mAvatar;
        final TextView mText;
        final ImageView mImg;
        final TextView mStatus;

        Vh(View itemView) {
            super(itemView);
            mGroup = itemView.findViewById(R.id.msg_group);
            mAvatar = itemView.findViewById(R.id.avatar);
            mText = itemView.findViewById(R.id.text);
            mImg = itemView.findViewById(R.id.img);
            mStatus = itemView.findViewById(R.id.status);
        }
    }
}
