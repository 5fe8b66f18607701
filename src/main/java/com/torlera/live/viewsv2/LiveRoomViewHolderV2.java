/*
 * Binds the live room's top overlay. init finds the views and wires the clicks, the setters fill
 * in the anchor card and the viewer, guard and diamond figures, and two self-rescheduling Handler
 * tasks refresh the viewer list and charge timed rooms. The gift tip and the enter-room banner
 * show for 3000 ms and are hidden by fixed runnables that each new event restarts. The clicks cast
 * the context to LiveActivityV2, FragmentActivity or Activity, so the holder must be hosted by
 * such a page. Call setLiveInfo before the two start methods. clearData, which release also runs,
 * stops every posted task and cancels both periodic requests.
 */
package com.torlera.live.viewsv2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qgame.animplayer.AnimView;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.LevelBean;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.http.CommonHttpUtil;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.utils.GifCacheUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.views.AbsViewHolder;
import com.torlera.common.views.AvatarView;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.adapter.LiveChatAdapter;
import com.torlera.live.bean.LiveChatBean;
import com.torlera.live.bean.LiveEnterRoomBean;
import com.torlera.live.bean.LiveReceiveGiftBean;
import com.torlera.live.bean.LiveUserGiftBean;
import com.torlera.live.beanv2.AddCoronaMsgBean;
import com.torlera.live.databinding.ItemLiveUserBinding;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.UIListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * The room's top overlay: the anchor card with follow, the room number, the viewers' avatars and
 * count, guards, the diamond total, the chat list, the enter-room banner, and the exclusive-room
 * layout of these. The gift GIF, the VAP players and the corona avatars come from the page.
 */
public class LiveRoomViewHolderV2 extends AbsViewHolder {

    /**
     * The charge period used by startRequestTimeCharge. At 60000 ms a timed room charges once a
     * minute, and the first charge comes one minute after the start call.
     */
    private static final int TIME_CHARGE_INTERVAL = 60000;
    /**
     * How long, in ms, the enter-room banner and the gift tip stay visible before their hide task
     * runs.
     */
    private static final int ENTER_ROOM_SHOW_TIME = 3000;

    /**
     * These views belong to the page. They are filled in by processArguments from the constructor
     * arguments and are protected so subclasses can reach them.
     */
    protected GifImageView mGifImageView;
    protected AnimView mVapPlayerView;
    protected AnimView mVapPlayerCorona;
    protected ImageView mCoronaAvatarLeft;
    protected ImageView mCoronaAvatarRight;
    protected ViewGroup mContainerWrap;

    private AvatarView mAvatar;
    private TextView mName;
    private TextView mIdVal;
    private ImageView mLevelAnchor;
    private TextView mUserNum;
    private TextView mGuardNum;
    private TextView mVotes;
    private View mBtnFollow;
    private View mBtnRedPack;
    private View mBtnVotes;
    private View mCoronaRank;
    private View mGroup1;
    private View mGroup2;
    private View mGroupChat;
    private View mRightButtons;
    private TextView mEnterRoomWord;
    private TextView mGifGiftTip;
    private RecyclerView mChatRecyclerView;
    private LiveChatAdapter mChatAdapter;
    private UserAdapter mUserAdapter;

    /**
     * The anchor uid, set by both setAnchor and setLiveInfo; whichever runs later wins. An empty
     * value blocks follow, avatar clicks and the viewer refresh.
     */
    private String mLiveUid;
    /**
     * The stream id, passed to both ranking dialogs and to both periodic requests.
     */
    private String mStream;
    private String mTitle;
    /**
     * The viewer-list refresh period in ms. A value of zero or below turns the refresh off.
     */
    private int mUserListInterval;
    private int mContentId;
    /**
     * Created in init on the main looper, so every posted task runs on the UI thread and may touch
     * views.
     */
    private Handler mHandler;
    /**
     * These keep the current periodic tasks, so a restart can remove the pending run and only one
     * loop of each kind exists.
     */
    private Runnable mRefreshUserListTask;
    private Runnable mTimeChargeTask;
    /**
     * The hide tasks are fixed instances so removeCallbacks can find and cancel a pending hide.
     * INVISIBLE, not GONE, keeps the tip's space in the layout.
     */
    private final Runnable mHideGiftTipTask = () -> {
        if (mGifGiftTip != null) {
            mGifGiftTip.setVisibility(View.INVISIBLE);
        }
    };
    private final Runnable mHideEnterRoomTask = () -> {
        if (mEnterRoomWord != null) {
            mEnterRoomWord.setVisibility(View.INVISIBLE);
        }
    };

    public LiveRoomViewHolderV2(Context context, ViewGroup parentView, GifImageView gifImageView,
                                AnimView vapPlayerView, AnimView vapPlayerCorona, ImageView coronaAvatarLeft,
                                ImageView coronaAvatarRight, ViewGroup containerWrap) {
        super(context, parentView, gifImageView, vapPlayerView, vapPlayerCorona, coronaAvatarLeft,
                coronaAvatarRight, containerWrap);
    }

    /**
     * Takes the extra constructor arguments in the order they are passed to super: gif view, VAP
     * player, corona player, left avatar, right avatar, container. The casts rely on that order.
     */
    @Override
    protected void processArguments(Object... args) {
        mGifImageView = (GifImageView) args[0];
        mVapPlayerView = (AnimView) args[1];
        mVapPlayerCorona = (AnimView) args[2];
        mCoronaAvatarLeft = (ImageView) args[3];
        mCoronaAvatarRight = (ImageView) args[4];
        mContainerWrap = (ViewGroup) args[5];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_room_v2;
    }

    /**
     * Must run before the setters, because it creates the Handler and finds the views they use.
     * The enter-room banner and the chat list may be missing from a layout and are null-checked.
     * The gift tip starts INVISIBLE.
     */
    @Override
    public void init() {
        mHandler = new Handler(Looper.getMainLooper());
        mAvatar = findViewById(R.id.avatar);
        mName = findViewById(R.id.name);
        mIdVal = findViewById(R.id.id_val);
        mLevelAnchor = findViewById(R.id.level_anchor);
        mUserNum = findViewById(R.id.tv_user_num);
        mGuardNum = findViewById(R.id.guard_num);
        mVotes = findViewById(R.id.votes);
        mBtnFollow = findViewById(R.id.btn_follow);
        mBtnRedPack = findViewById(R.id.btn_red_pack);
        mBtnVotes = findViewById(R.id.btn_votes);
        mBtnVotes.setOnClickListener(v -> { // the room's contribution and charm rankings
            com.torlera.live.dialogV2.LiveRankingFragment ranking = new com.torlera.live.dialogV2.LiveRankingFragment();
            ranking.setStream(mStream);
            ranking.show(((androidx.fragment.app.FragmentActivity) mContext).getSupportFragmentManager(), "LiveRankingFragment");
        });
        mCoronaRank = findViewById(R.id.corona_rank_txt);
        mCoronaRank.setOnClickListener(v -> { // the room's corona (crown) ranking
            com.torlera.live.dialogV2.CoronaRankDialog coronaRank = new com.torlera.live.dialogV2.CoronaRankDialog();
            coronaRank.setStream(mStream);
            coronaRank.setAnchor(TextUtils.equals(mLiveUid, CommonAppConfig.getInstance().getUid())); // the room's anchor crowns
            // The dialog takes a Kotlin function, so the lambda returns Unit. The crowning itself
            // is handed to the room activity.
            coronaRank.setOnAddCorona(bean -> {
                ((LiveActivityV2) mContext).addCorona(bean);
                return kotlin.Unit.INSTANCE;
            });
            coronaRank.show(((androidx.fragment.app.FragmentActivity) mContext).getSupportFragmentManager(), "CoronaRankDialog");
        });
        findViewById(R.id.btn_voice_room_setting).setOnClickListener(v -> ((LiveActivityV2) mContext).openVoiceRoomSetting());
        mGroup1 = findViewById(R.id.group_1);
        mGroup2 = findViewById(R.id.group_2);
        mGroupChat = findViewById(R.id.group_chat);
        mRightButtons = findViewById(R.id.right_buttons_container);
        mEnterRoomWord = findViewById(R.id.enter_room_word);
        if (mEnterRoomWord != null) {
            mEnterRoomWord.setVisibility(View.INVISIBLE);
        }
        mGifGiftTip = findViewById(R.id.gif_gift_tip);
        mGifGiftTip.setVisibility(View.INVISIBLE);
        // Viewer avatars scroll horizontally. The list is filled by setUserList or by the periodic
        // refresh.
        RecyclerView userRecyclerView = findViewById(R.id.user_recyclerView);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mUserAdapter = new UserAdapter();
        userRecyclerView.setAdapter(mUserAdapter);
        mChatRecyclerView = findViewById(R.id.chat_recyclerView);
        // Only a layout with a chat list gets an adapter. Otherwise mChatAdapter stays null, and
        // every chat method checks for that.
        if (mChatRecyclerView != null) {
            mChatRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mChatAdapter = new LiveChatAdapter(mContext);
            // Tapping a chat line opens that user's card through the room activity.
            mChatAdapter.setOnItemClickListener((bean, position) -> ((LiveActivityV2) mContext).showUserDialog(bean.getId()));
            mChatRecyclerView.setAdapter(mChatAdapter);
        }
        mBtnFollow.setOnClickListener(v -> follow());
        mAvatar.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mLiveUid)) {
                ((LiveActivityV2) mContext).showUserDialog(mLiveUid);
            }
        });
        // Closing goes through onBackPressed so the activity's own back handling decides what
        // happens.
        findViewById(R.id.btn_close_live).setOnClickListener(v -> ((Activity) mContext).onBackPressed());
    }

    /**
     * A null bean is ignored. The room number shown is the pretty-number tip when one is set,
     * otherwise the uid; for example, an empty tip with uid 10086 shows 10086.
     */
    public void setAnchor(LiveBean bean) {
        if (bean == null) {
            return;
        }
        mLiveUid = bean.getUid();
        mAvatar.setData(bean.getAvatar(), bean.getGarlandUrl());
        setName(bean.getUserNiceName());
        setRoomNum(TextUtils.isEmpty(bean.getLiangNameTip()) ? bean.getUid() : bean.getLiangNameTip());
    }

    /**
     * Looks up the level's icon in the app config. An unknown level, which gives a null bean, or a
     * layout without the icon leaves the current icon in place.
     */
    public void setAnchorLevel(int level) {
        LevelBean levelBean = CommonAppConfig.getInstance().getAnchorLevel(level);
        if (mLevelAnchor != null && levelBean != null) {
            ImgLoader.display(mContext, levelBean.getThumb(), mLevelAnchor);
        }
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setRoomNum(String roomNum) {
        mIdVal.setText(roomNum);
    }

    /** The room's title; the overlay has no place that shows it, it is kept for the room. */
    public void setTitle(String title) {
        mTitle = title;
    }

    /** The room whose viewers are listed, and how often (ms) the list is read again. */
    public void setLiveInfo(String liveUid, String stream, int userListInterval) {
        mLiveUid = liveUid;
        mStream = stream;
        mUserListInterval = userListInterval;
    }

    public void setUserNum(int userNum) {
        mUserNum.setText(String.valueOf(userNum));
    }

    public void setGuardNum(int guardNum) {
        mGuardNum.setText(String.valueOf(guardNum));
    }

    public void updateDiamond(String votes) {
        mVotes.setText(votes);
    }

    public void setUserList(List<LiveUserGiftBean> list) {
        mUserAdapter.setList(list);
    }

    /** Reads the room's viewers again every userListInterval ms (see setLiveInfo). */
    public void startRefreshUserList() {
        // No refresh runs without a positive interval and an anchor uid; for example, an interval
        // of 0 returns at once.
        if (mUserListInterval <= 0 || TextUtils.isEmpty(mLiveUid)) {
            return;
        }
        // Restarting cancels the pending run, so calling this twice still leaves a single loop.
        if (mRefreshUserListTask != null) {
            mHandler.removeCallbacks(mRefreshUserListTask);
        }
        // Each run sends the request and reschedules itself straight away rather than after the
        // reply, so it keeps its pace even when a reply is late or fails. With an interval of
        // 60000 the list is read about once a minute, the first read coming one interval after
        // this call.
        mRefreshUserListTask = () -> {
            LiveHttpUtil.getUserLists(mLiveUid, mStream, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Expects info[0] to be an object holding userlist (a JSON array) and nums
                    // (the viewer count). Any other code leaves the list and the count as they
                    // were.
                    if (code == 0 && info.length > 0) {
                        com.alibaba.fastjson.JSONObject obj = com.alibaba.fastjson.JSON.parseObject(info[0]);
                        setUserList(com.alibaba.fastjson.JSON.parseArray(obj.getString("userlist"), LiveUserGiftBean.class));
                        setUserNum(obj.getIntValue("nums"));
                    }
                }
            });
            mHandler.postDelayed(mRefreshUserListTask, mUserListInterval);
        };
        mHandler.postDelayed(mRefreshUserListTask, mUserListInterval);
    }

    /** A room charged by time: the viewer is charged once a minute while watching. */
    public void startRequestTimeCharge() {
        // Restarting replaces the pending charge, so only one charging loop runs.
        if (mTimeChargeTask != null) {
            mHandler.removeCallbacks(mTimeChargeTask);
        }
        // Each run charges and then reschedules itself. A non-zero code shows the server's message
        // as a toast, and charging goes on.
        mTimeChargeTask = () -> {
            LiveHttpUtil.roomCharge(mLiveUid, mStream, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code != 0) {
                        ToastUtil.show(msg);
                    }
                }
            });
            mHandler.postDelayed(mTimeChargeTask, TIME_CHARGE_INTERVAL);
        };
        mHandler.postDelayed(mTimeChargeTask, TIME_CHARGE_INTERVAL);
    }

    public void setRedPackBtnVisible(boolean visible) {
        mBtnRedPack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Follows the anchor; the follow button goes once the server took it. */
    public void follow() {
        // With no anchor uid there is no one to follow, and no request is sent.
        if (TextUtils.isEmpty(mLiveUid)) {
            return;
        }
        CommonHttpUtil.setAttention(mLiveUid, new CommonCallback<Integer>() {
            @Override
            public void callback(Integer isAttention) {
                // A null reply changes nothing. A 1 hides the follow button and any other value
                // shows it (see setAttention).
                if (isAttention != null) {
                    setAttention(isAttention);
                }
            }
        });
    }

    /** Tells where the diamond ranking ends on the page, once it is laid out. */
    public void setOnDiamondRankRendered(UIListener listener) {
        reportRect(mBtnVotes, listener);
    }

    public void setOnCoronaRankRendered(UIListener listener) {
        reportRect(mCoronaRank, listener);
    }

    /**
     * Both views may be missing, and so may the listener; then nothing is reported.
     */
    private void reportRect(View view, UIListener listener) {
        if (view == null || listener == null) {
            return;
        }
        // Posting defers the measurement until the view's queue runs, after a pending layout pass,
        // so the rect reflects the laid-out position. getGlobalVisibleRect fills in the visible
        // part in window coordinates.
        view.post(() -> {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            listener.onRender(rect);
        });
    }

    /**
     * The height is in pixels and is written into the chat group's layout params; a layout without
     * the group ignores it.
     */
    public void setChatListHeight(int height) {
        if (mGroupChat != null) {
            ViewGroup.LayoutParams params = mGroupChat.getLayoutParams();
            params.height = height;
            mGroupChat.setLayoutParams(params);
        }
    }

    public void setDiamondVotesVisibility(boolean visible) {
        mBtnVotes.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBtnPanelVisibilityForExclusiveRoom(boolean visible) {
        if (mRightButtons != null) {
            mRightButtons.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** In the exclusive room the chat sits at the bottom of the page. */
    public void fixChatAtBottomForExclusiveRoom(boolean fix) {
        // Only a RelativeLayout child can take ALIGN_PARENT_BOTTOM; under any other parent nothing
        // changes. setLayoutParams applies the added or removed rule and requests a new layout.
        if (mGroupChat != null && mGroupChat.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGroupChat.getLayoutParams();
            if (fix) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            mGroupChat.setLayoutParams(params);
        }
    }

    /**
     * Switches the chat adapter to its exclusive-room style; without a chat list this has no
     * effect.
     */
    public void setChatExclusiveRoomMode(boolean exclusive) {
        if (mChatAdapter != null) {
            mChatAdapter.setExclusiveRoomMode(exclusive);
        }
    }

    /**
     * Exposes the raw groups so the host can change them directly.
     */
    public View getGroup1() {
        return mGroup1;
    }

    public View getGroup2() {
        return mGroup2;
    }

    /** The auction on show in the room, whose details the auction box opens. */
    public void setContentId(int contentId) {
        mContentId = contentId;
    }

    /** A chat line of the room, at the bottom of the list. */
    public void insertChat(LiveChatBean bean) {
        // Null lines are skipped, as are all lines in a layout without a chat list.
        if (mChatAdapter != null && bean != null) {
            mChatAdapter.insertItem(bean);
        }
    }

    /** 1 when the viewer follows the anchor: the follow button is shown only while not. */
    public void setAttention(int isAttention) {
        mBtnFollow.setVisibility(isAttention == 1 ? View.GONE : View.VISIBLE);
    }

    /** A gift sent in the room: who sent what to whom shows for a while. */
    public void showGiftMessage(LiveReceiveGiftBean bean) {
        if (bean == null) {
            return;
        }
        // The arrow part is left out when there is no receiver. For example, sender A, receiver B,
        // gift Rose and count 3 give "A → B Rose x3", and without B, "A Rose x3".
        String to = TextUtils.isEmpty(bean.getToName()) ? "" : " → " + bean.getToName();
        mGifGiftTip.setText(bean.getUserNiceName() + to + " " + bean.getGiftName() + " x" + bean.getGiftCount());
        mGifGiftTip.setVisibility(View.VISIBLE);
        // A new gift cancels the pending hide, so the tip stays for 3000 ms after the latest gift,
        // not the first.
        mHandler.removeCallbacks(mHideGiftTipTask);
        mHandler.postDelayed(mHideGiftTipTask, ENTER_ROOM_SHOW_TIME);
    }

    /** A crowning: the crowned pair's avatars, the crown animation (swf) and the room's crown line. */
    public void showCorona(AddCoronaMsgBean bean) {
        // Both avatars are loaded at once, before the animation file is fetched.
        ImgLoader.display(mContext, bean.getAvatarLeft(), mCoronaAvatarLeft);
        ImgLoader.display(mContext, bean.getAvatarRight(), mCoronaAvatarRight);
        if (!TextUtils.isEmpty(bean.getSwf())) {
            // The file arrives through a callback. A null file skips the animation while the
            // avatars and the crown line still show.
            GifCacheUtil.getFile(bean.getSwf(), new CommonCallback<File>() {
                @Override
                public void callback(File file) {
                    if (file != null) {
                        mVapPlayerCorona.startPlay(file);
                    }
                }
            });
        }
        ((TextView) findViewById(R.id.global_corona_tip_0)).setText(bean.getCrownGlobalContent());
    }

    /** Someone entered: their line shows in the banner for a while. */
    public void onEnterRoom(LiveEnterRoomBean bean) {
        // Needs the bean, its chat line and a layout that has the banner; otherwise nothing shows.
        if (bean == null || mEnterRoomWord == null || bean.getLiveChatBean() == null) {
            return;
        }
        mEnterRoomWord.setText(bean.getLiveChatBean().getContent());
        mEnterRoomWord.setVisibility(View.VISIBLE);
        // Restarting the hide timer keeps each new arrival on screen for the full 3000 ms.
        mHandler.removeCallbacks(mHideEnterRoomTask);
        mHandler.postDelayed(mHideEnterRoomTask, ENTER_ROOM_SHOW_TIME);
    }

    public void clearData() {
        // Removes every pending task, including both loops and both hide tasks. The task
        // references are then dropped, so a later start builds fresh loops.
        mHandler.removeCallbacksAndMessages(null);
        mRefreshUserListTask = null;
        mTimeChargeTask = null;
        // A null list empties the viewer adapter (see UserAdapter.setList).
        mUserAdapter.setList(null);
        if (mChatAdapter != null) {
            mChatAdapter.clear();
        }
        // Cancels the requests named getUserLists and roomCharge, the two that the periodic tasks
        // send.
        LiveHttpUtil.cancel("getUserLists");
        LiveHttpUtil.cancel("roomCharge");
    }

    @Override
    public void release() {
        // Releasing the holder does the same as clearing it.
        clearData();
    }

    /**
     * Keeps its own list of the viewers. setList replaces the whole contents, and null leaves it
     * empty.
     */
    private class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<LiveUserGiftBean> mList = new ArrayList<>();

        void setList(List<LiveUserGiftBean> list) {
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates one viewer item through view binding. The holder is an anonymous subclass
            // because RecyclerView.ViewHolder is abstract.
            ItemLiveUserBinding binding = ItemLiveUserBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LiveUserGiftBean bean = mList.get(position);
            // The binding is looked up again from the item view on every bind rather than stored
            // in the holder.
            ItemLiveUserBinding binding = ItemLiveUserBinding.bind(holder.itemView);
            binding.avatar.setData(bean.getAvatar(), null);
            binding.tvContribution.setText(bean.getContribution());
            // Each click opens that viewer's card through the room activity.
            holder.itemView.setOnClickListener(v -> ((LiveActivityV2) mContext).showUserDialog(bean.getId()));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
