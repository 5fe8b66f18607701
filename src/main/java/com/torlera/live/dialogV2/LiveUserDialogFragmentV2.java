/*
 * Shows a bottom sheet with a tapped user's profile in a live room, plus moderation, social and
 * voice-room role actions that depend on who is looking at whom. The host passes the raw user JSON
 * through setData and the room type through setLiveRoomType, and puts liveUid, toUid and stream in
 * the arguments. onActivityCreated then binds views, classifies the viewer/target pair with
 * getType, inflates a matching action bar and calls showData to fill the profile from that JSON.
 * Button taps go through onClick, and settings-menu picks go through mArrayDialogCallback, to
 * LiveHttpUtil requests whose success callbacks hand results to the hosting LiveActivityV2. State
 * such as mUserBean, mAction, mShutUpType, mFollowing, blackShow and the voice-role flags is
 * shared between the fill step and these handlers.
 */
package com.torlera.live.dialogV2;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.Constants;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.activity.LiveReportActivity;
import com.torlera.common.bean.GuardBean;
import com.torlera.common.bean.UserBean;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.dialog.AvatarPreviewDialog;
import com.torlera.common.http.CommonHttpUtil;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.utils.CommonIconUtil;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.DialogUtils;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.LanguageUtil;
import com.torlera.common.utils.LogUtil;
import com.torlera.common.utils.RouteUtil;
import com.torlera.common.utils.StringUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.utils.WordUtil;
import com.torlera.common.views.AvatarView;
import com.torlera.common.views.CPAvatarView;
import com.torlera.im.utils.ImMessageUtil;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.bean.ImpressBean;
import com.torlera.live.bean.LiveVoiceGiftBean;
import com.torlera.live.bean.SuperForbidTimeBean;
import com.torlera.live.bean.VoiceRoleBean;
import com.torlera.live.custom.MyTextView;
import com.torlera.live.dialog.FriendApplyDialog;
import com.torlera.live.dialog.SuperForbidTimeDialogFragment;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.utils.LiveTextRender;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 直播间用户信息弹窗
 */

public class LiveUserDialogFragmentV2 extends AbsDialogFragment implements View.OnClickListener, ILiveUserDialog {


    /**
     * Values of the "action" field in the user JSON. Only ADM, SUP, ANC_AUD and ANC_ADM wire the
     * settings button in showData, and setting() builds a different menu for each of those four.
     */
    private static final int SETTING_ACTION_SELF = 0;//自己点击别人或自己
    private static final int SETTING_ACTION_AUD = 30;//主播用户
    private static final int SETTING_ACTION_ADM = 40;//管理员给别人
    private static final int SETTING_ACTION_SUP = 60;//超管
    private static final int SETTING_ACTION_ANC_AUD = 501;//主播给普通用户
    private static final int SETTING_ACTION_ANC_ADM = 502;//主播给管理员
    /**
     * Viewer/target pairs computed by getType from the anchor uid, the target uid and the
     * logged-in uid. They choose the bottom layout, whether impression labels show, and whether
     * the invite button is recomputed.
     */
    private static final int TYPE_AUD_AUD = 1;//普通用户点击别人
    private static final int TYPE_ANC_AUD = 2;//主播点击普通用户
    private static final int TYPE_AUD_ANC = 3;//普通用户点击主播
    private static final int TYPE_AUD_SELF = 4;//普通用户点击自己
    private static final int TYPE_ANC_SELF = 5;//主播点击自己
    /**
     * Set once by getType before the bottom bar is inflated. Read later by showData and
     * showImpress, so getType must run first.
     */
    private int mType;
    private View closeBtn;
    private ImageView mSex;
    private ImageView mImgNew;
    private ImageView mFollowImage;
    private TextView mName;
    private TextView mID;
    private TextView mCity;
    private TextView mSign;
    private TextView mConsume;
    private TextView mVotes;
    private TextView mConsumeTip;
    private TextView mVotesTip;
    private ImageView imgLevel;
    private Button warningBtn;
    private Button shutBtn;
    private LinearLayout layoutLevel;
    private View kickBtn;
    private TextView mFollow;
    private TextView mFans;
    private AvatarView mAvatar;
    private LinearLayout mImpressGroup;
    private ViewGroup mBottomContainer;
    private String mLiveUid;
    private String mToUid;
    private String mStream;
    /**
     * Raw user JSON stored by setData. loadData parses it during onActivityCreated, so it must be
     * set before the dialog is shown.
     */
    private String mData;
    /**
     * Taken from the "id" field of the JSON, not from the arguments. Only the guard page route
     * uses it.
     */
    private String mUid;
    private String mToName;
    /**
     * Name passed to the activity when kicking or muting. It equals the nickname unless the room
     * type is 6 and the JSON carries a non-empty "mystical_nickname".
     */
    private String mMysteriousName;
    private TextView mbtnBlack;
    private UserBean mUserBean;
    /**
     * Server role code for the settings menu. setAdmin rewrites it between ANC_ADM and ANC_AUD, so
     * the next menu offers cancel or set accordingly.
     */
    private int mAction;
    /**
     * True when the viewer follows the target. It comes from "isattention" at load and from
     * mAttentionCallback after a toggle, and it is passed along when the chat window opens.
     */
    private boolean mFollowing;
    private TextView mFollowText;
    private Drawable mFollowDrawable;
    private Drawable mUnFollowDrawable;
    private Button btnSetVoiceAdmin, btnSetVoiceHost;
    /**
     * May be null when the JSON lacks "shut_up_type". The shut button treats null the same as
     * SHUT_UP_TYPE_DISABLE and offers to mute.
     */
    private Integer mShutUpType;
    /**
     * Supplied by setLiveRoomType. 3 and 81 are handled as voice rooms throughout, and 6 enables
     * the mystical nickname.
     */
    private Integer mLiveRoomType;
    private View btnInviteAud;
    private View btnSendGift;
    private ViewGroup controlGroup;

    private FrameLayout cpLayout;
    private CPAvatarView cpAvatarView;
    private TextView cpName;
    private FrameLayout guardLayout;
    private CPAvatarView guardAvatarView;
    private TextView guardName;
    /**
     * Set from the third value of the canChat reply and cleared in onResume.
     */
    private boolean mIsVip;
    /**
     * Read from the activity. Only the exact string "1" takes the super-admin branch of the
     * control visibility logic.
     */
    private String mIsSU;
    /**
     * Filled from the room role list. They decide whether the role buttons and confirmations use
     * set or cancel wording; both stay false until that list arrives.
     */
    private boolean mTargetIsVoiceAdmin;
    private boolean mTargetIsVoiceHost;
    /**
     * Receives the result of setAttention. 1 means now following, and any other value means not
     * following. On a new follow of the anchor it also posts a system message, in Chinese and
     * English, through the activity.
     */
    private CommonCallback<Integer> mAttentionCallback = new CommonCallback<Integer>() {
        @Override
        public void callback(Integer action) {
            mFollowing = action == 1;
            if (mFollowText != null) {
                mFollowText.setText(mFollowing ? R.string.following : R.string.follow);
            }
            if (mFollowImage != null) {
                mFollowImage.setImageDrawable(mFollowing ? mFollowDrawable : mUnFollowDrawable);
            }
            if (action == 1) {
                if (mLiveUid.equals(mToUid)) {
                    // 关注主播后发送系统消息
                    String nickName = CommonAppConfig.getInstance().getUserBean().getUserNiceName();
                    ((LiveActivityV2) mContext).sendSystemMessage(
                            StringUtil.contact(nickName, "关注了主播"),
                            StringUtil.contact(nickName, " followed the anchor")
                    );
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_user_v2;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * Makes the dialog span the full width, size to its content, sit at the bottom edge and slide
     * in with the bottom-to-top animation.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onResume() {
        // Clears the VIP flag each time the dialog resumes. openChatRoomWindow sets it again from
        // every canChat reply before reading it.
        super.onResume();
        //重置vip
        mIsVip = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Without arguments or with an empty anchor or target uid, the method returns before any
        // view is bound or data is loaded, so the dialog stays blank.
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mLiveUid = bundle.getString("liveUid");
        mToUid = bundle.getString("toUid");
        if (TextUtils.isEmpty(mLiveUid) || TextUtils.isEmpty(mToUid)) {
            return;
        }
        mStream = bundle.getString("stream");
        // The action bar chosen below is added into this container.
        mBottomContainer = (ViewGroup) mRootView.findViewById(R.id.bottom_container);

        mAvatar = mRootView.findViewById(R.id.avatar);
        if (null != mAvatar) {
            // Tapping the avatar opens a full preview only once a UserBean with a non-null avatar
            // URL exists. Exceptions, for example a context that is not an AbsActivity, are
            // swallowed.
            mAvatar.setOnClickListener(view -> {
                try {
                    if (null != mUserBean && null != mUserBean.getAvatar()) {
                        AvatarPreviewDialog avatarPreviewDialog = new AvatarPreviewDialog();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("url", mUserBean.getAvatar());
                        avatarPreviewDialog.setArguments(bundle1);
                        avatarPreviewDialog.show(((AbsActivity)mContext).getSupportFragmentManager(), "UserAvatarPreviewDialog");
                        return;
                    }
                } catch (Exception ignored) {
                }
            });
        }

        mbtnBlack = mRootView.findViewById(R.id.btn_black);
        mSex = (ImageView) mRootView.findViewById(R.id.sex);
        mImgNew = (ImageView) mRootView.findViewById(R.id.img_new);
        mName = (TextView) mRootView.findViewById(R.id.name);
        mID = (TextView) mRootView.findViewById(R.id.id_val);
        mCity = (TextView) mRootView.findViewById(R.id.city);
        mSign = (TextView) mRootView.findViewById(R.id.sign);
        mImpressGroup = (LinearLayout) mRootView.findViewById(R.id.impress_group);
        mFollow = (TextView) mRootView.findViewById(R.id.follow);
        mFans = (TextView) mRootView.findViewById(R.id.fans);
        mConsume = (TextView) mRootView.findViewById(R.id.consume);
        mVotes = (TextView) mRootView.findViewById(R.id.votes);
        mConsumeTip = (TextView) mRootView.findViewById(R.id.consume_tip);
        mVotesTip = (TextView) mRootView.findViewById(R.id.votes_tip);
        shutBtn = findViewById(R.id.btn_shut_down);
        warningBtn = findViewById(R.id.btn_warning);
        kickBtn = findViewById(R.id.btn_kick_out);
        closeBtn = findViewById(R.id.btn_close_live);
        btnSetVoiceAdmin = findViewById(R.id.btn_set_voice_admin);
        btnSetVoiceHost = findViewById(R.id.btn_set_voice_host);


        controlGroup = findViewById(R.id.controller_group);

        cpLayout = findViewById(R.id.cpLayout);
        cpAvatarView = findViewById(R.id.cp_avatar);
        cpName = findViewById(R.id.cpName);

        guardLayout = findViewById(R.id.guardLayout);
        guardAvatarView = findViewById(R.id.guard_avatar);
        guardName = findViewById(R.id.guardName);


        layoutLevel = findViewById(R.id.layoutAnchorLevel);
        imgLevel = findViewById(R.id.imgLevel);


        // These six buttons are always given the click listener. Whether they can be seen is
        // decided further down and in updateVoiceRoleButtonVisibility.
        shutBtn.setOnClickListener(this);
        warningBtn.setOnClickListener(this);
        kickBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        btnSetVoiceAdmin.setOnClickListener(this);
        btnSetVoiceHost.setOnClickListener(this);
        // The type has to be known before choosing the action bar layout here and before showData
        // checks it.
        getType();
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View bottomView;
        // The three pairs that involve another user share one layout, and the viewer tapping
        // themselves gets another. TYPE_ANC_SELF gets no bar, so the follow, invite and gift views
        // stay null, and later code checks for that.
        if (mType == TYPE_AUD_ANC) {
            bottomView = inflater.inflate(R.layout.dialog_live_user_bottom_aud_aud, mBottomContainer, false);
        } else if (mType == TYPE_AUD_AUD) {
            bottomView = inflater.inflate(R.layout.dialog_live_user_bottom_aud_aud, mBottomContainer, false);
        } else if (mType == TYPE_ANC_AUD) {
            bottomView = inflater.inflate(R.layout.dialog_live_user_bottom_aud_aud, mBottomContainer, false);
        } else if (mType == TYPE_AUD_SELF) {
            bottomView = inflater.inflate(R.layout.dialog_live_user_bottom_3, mBottomContainer, false);
        } else {
            bottomView = null;
        }
        if (bottomView != null) {
            // The follow icons are loaded only when a bar exists, because only the bar holds the
            // follow image.
            mFollowDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_user_home_follow_1);
            mUnFollowDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ico_follow_nor);
            mBottomContainer.addView(bottomView);
            mFollowText = (TextView) bottomView.findViewById(R.id.follow_text);
            mFollowImage = findViewById(R.id.follow_img);
            btnInviteAud = bottomView.findViewById(R.id.btn_invite_up);
            btnSendGift = bottomView.findViewById(R.id.btn_send_gift);
            View btn = bottomView.findViewById(R.id.btn_follow);
            if (btn != null) {
                btn.setOnClickListener(this);
            }
            View btnPriMsg = bottomView.findViewById(R.id.btn_pri_msg);
            if (btnPriMsg != null) {
                // The private message button is wired only when the app-wide switch is on;
                // otherwise it is hidden.
                if (CommonAppConfig.getInstance().isPrivateMsgSwitchOpen()) {
                    btnPriMsg.setOnClickListener(this);
                } else {
                    btnPriMsg.setVisibility(View.GONE);
                }
            }
            btn = bottomView.findViewById(R.id.btn_home_page);
            if (btn != null) {
                btn.setOnClickListener(this);
            }
            if (btnInviteAud != null) {
                btnInviteAud.setOnClickListener(this);
            }
            if (btnSendGift != null) {
                btnSendGift.setOnClickListener(this);
            }
            // The invite button is hidden outside chat rooms. A failed cast or a null button is
            // ignored. showData recomputes this visibility for every type except TYPE_ANC_AUD, so
            // for that pair this is the final state.
            try {
                if (!((LiveActivityV2) mContext).isChatRoom()) {
                    btnInviteAud.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
            }

            try {
                // In teenager mode the gift and private message buttons are hidden. Optional skips
                // whichever of them the layout lacks.
                if (CommonAppConfig.isTeenager()) {
                    Optional.ofNullable(btnSendGift).ifPresent(button -> button.setVisibility(View.GONE));
                    Optional.ofNullable(btnPriMsg).ifPresent(button -> button.setVisibility(View.GONE));
                }
            } catch (Exception ignored) {
            }

        }
        View btnAt = findViewById(R.id.btn_at);
        if (btnAt != null) {
            btnAt.setOnClickListener(this);
        }
        // Parses mData synchronously, so mUserBean, mAction and mShutUpType are set before the
        // visibility rules below run.
        loadData();


        // Decides which moderation buttons show. The super-admin check comes first and overrides
        // the anchor and admin rules.
        try {
            if (mContext instanceof LiveActivityV2) {
                mIsSU = ((LiveActivityV2) mContext).isSU();
            }
            // Examples for a super admin: tapping the anchor shows close-live and warning; tapping
            // themselves hides all four; tapping anyone else shows close, kick, shut-up and
            // warning.
            if ("1".equals(mIsSU)) {
                if (mLiveUid.equals(mToUid)) {
                    // 超管点击主播
                    closeBtn.setVisibility(View.VISIBLE);
                    kickBtn.setVisibility(View.GONE);
                    shutBtn.setVisibility(View.GONE);
                    warningBtn.setVisibility(View.VISIBLE);
                } else if (CommonAppConfig.getInstance().getUid().equals(mToUid)) {
                    closeBtn.setVisibility(View.GONE);
                    kickBtn.setVisibility(View.GONE);
                    shutBtn.setVisibility(View.GONE);
                    warningBtn.setVisibility(View.GONE);
                } else {
                    closeBtn.setVisibility(View.VISIBLE);
                    kickBtn.setVisibility(View.VISIBLE);
                    shutBtn.setVisibility(View.VISIBLE);
                    warningBtn.setVisibility(View.VISIBLE);
                }
            } else {
                // When the viewer is the anchor, tapping themselves hides the whole control group.
                // Tapping anyone else offers kick and shut-up but not close-live.
                if (CommonAppConfig.getInstance().getUid().equals(mLiveUid)) {
                    if (CommonAppConfig.getInstance().getUid().equals(mToUid)) {
                        //主播点击自己
                        controlGroup.setVisibility(View.GONE);
                    } else {
                        closeBtn.setVisibility(View.GONE);
                        kickBtn.setVisibility(View.VISIBLE);
                        shutBtn.setVisibility(View.VISIBLE);
                    }
                } else if (mContext instanceof LiveActivityV2
                        && mLiveRoomType != null
                        && (mLiveRoomType == 3 || mLiveRoomType == 81)
                        && ((LiveActivityV2) mContext).isVoiceRoomAdmin()) {
                    // Reached when the viewer is a voice-room admin in a room of type 3 or 81. The
                    // controls hide when the target is the viewer or the anchor, and otherwise
                    // kick and shut-up show.
                    if (CommonAppConfig.getInstance().getUid().equals(mToUid)) {
                        controlGroup.setVisibility(View.GONE);
                    } else if (mLiveUid.equals(mToUid)) {
                        // 管理员点击主播
                        controlGroup.setVisibility(View.GONE);
                    } else {
                        closeBtn.setVisibility(View.GONE);
                        kickBtn.setVisibility(View.VISIBLE);
                        shutBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Plain viewers get no moderation controls.
                    controlGroup.setVisibility(View.GONE);
                }
            }
            // The voice-role buttons can make the control group visible again even after a branch
            // above hid it.
            updateVoiceRoleButtonVisibility();
        } catch (Exception ignored) {
        }
    }

    /**
     * 获取弹窗类型
     */
    private void getType() {
        // Example with anchor A: toUid A and viewer A gives TYPE_ANC_SELF; viewer B gives
        // TYPE_AUD_ANC. With toUid C: viewer A gives TYPE_ANC_AUD, viewer C gives TYPE_AUD_SELF,
        // and viewer B gives TYPE_AUD_AUD.
        String uid = CommonAppConfig.getInstance().getUid();
        if (mToUid.equals(mLiveUid)) {
            if (mLiveUid.equals(uid)) {
                mType = TYPE_ANC_SELF;
            } else {
                mType = TYPE_AUD_ANC;
            }
        } else {
            if (mLiveUid.equals(uid)) {
                mType = TYPE_ANC_AUD;
            } else if (mToUid.equals(uid)) {
                mType = TYPE_AUD_SELF;
            } else {
                mType = TYPE_AUD_AUD;
            }
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // No request is made here. The profile comes entirely from the JSON handed over through
        // setData.
        showData(mData);
    }

    private void showData(String data) {
        // mUserBean is used without a null check right after this, so the stored JSON has to parse
        // into an object.
        JSONObject obj = JSONUtil.parseObject(data);
        mUserBean = JSONUtil.parseObject(obj, UserBean.class);
        mShutUpType = JSONUtil.getIntOrNull(obj, "shut_up_type");
        CommonAppConfig appConfig = CommonAppConfig.getInstance();
        mID.setText(mUserBean.getLiangNameTip());
        this.mToName = JSONUtil.getStringOrNull(obj, "user_nickname");
        // In room type 6 the mystical nickname is used for kick and shut-up notices, falling back
        // to the normal nickname when it is empty.
        if (this.mLiveRoomType != null && this.mLiveRoomType == 6) {
            mMysteriousName = JSONUtil.getStringOrNull(obj, "mystical_nickname");
            if (TextUtils.isEmpty(mMysteriousName)) {
                mMysteriousName = mToName;
            }
        } else {
            mMysteriousName = mToName;
        }
        this.mUid = JSONUtil.getStringOrNull(obj, "id");
        mName.setText(this.mToName);
        mCity.setText(JSONUtil.getStringOrNull(obj, "city"));
        mAvatar.setUserBean(mUserBean);

        // The anchor level picks the badge. 0 hides it; 1 to 15 show it; other values hide it
        // through the default branch.
        int level_anchor = JSONUtil.getIntOrNull(obj, "level_anchor");
        int level = JSONUtil.getIntOrNull(obj, "level");
        mSign.setText(JSONUtil.getStringOrNull(obj, "signature"));

        if (level_anchor == 0) {
            layoutLevel.setVisibility(View.GONE);
            imgLevel.setVisibility(View.GONE);
        } else {
            layoutLevel.setVisibility(View.VISIBLE);
            imgLevel.setVisibility(View.VISIBLE);
        }

        // Each band of three levels shares a background, and the icon is looked up by name. For
        // example, level 8 gives bg_layout_level79 with the mipmap "img_level_8".
        switch (level_anchor) {
            case 1:
            case 2:
            case 3:
                layoutLevel.setBackgroundResource(R.drawable.bg_layout_level13);
                imgLevel.setImageResource(getResources().getIdentifier(
                        "img_level_" + level_anchor,
                        "mipmap",
                        mContext.getPackageName()
                ));
                break;
            case 4:
            case 5:
            case 6:
                layoutLevel.setBackgroundResource(R.drawable.bg_layout_level46);
                imgLevel.setImageResource(getResources().getIdentifier(
                        "img_level_" + level_anchor,
                        "mipmap",
                        mContext.getPackageName()
                ));
                break;
            case 7:
            case 8:
            case 9:
                layoutLevel.setBackgroundResource(R.drawable.bg_layout_level79);
                imgLevel.setImageResource(getResources().getIdentifier(
                        "img_level_" + level_anchor,
                        "mipmap",
                        mContext.getPackageName()
                ));
                break;
            case 10:
            case 11:
            case 12:
                layoutLevel.setBackgroundResource(R.drawable.bg_layout_level1012);
                imgLevel.setImageResource(getResources().getIdentifier(
                        "img_level_" + level_anchor,
                        "mipmap",
                        mContext.getPackageName()
                ));
                break;
            case 13:
            case 14:
            case 15:
                layoutLevel.setBackgroundResource(R.drawable.bg_layout_level1315);
                imgLevel.setImageResource(getResources().getIdentifier(
                        "img_level_" + level_anchor,
                        "mipmap",
                        mContext.getPackageName()
                ));
                break;
            default:
                layoutLevel.setVisibility(View.GONE);
                imgLevel.setVisibility(View.GONE);
                break;
        }

        // The CP explanation text is read outside the try so that the CP page click handler can
        // forward it.
        String cp_explain = JSONUtil.getStringOrNull(obj, "cp_explain");
        try {
            // Without "cp_user" the CP avatar is hidden and a placeholder label shown. With it,
            // tapping the avatar opens that user's center. Parse errors are only logged.
            UserBean cpUser = obj.getObject("cp_user", UserBean.class);
            if (null == cpUser) {
                cpAvatarView.setVisibility(View.GONE);
                cpName.setText("暂无情侣");
            } else {
                cpAvatarView.setVisibility(View.VISIBLE);
                cpName.setText(cpUser.getUserNiceName());
                cpAvatarView.setData(cpUser.getAvatar(), cpUser.getGarlandUrl(), cpUser.getCpLevel());
                cpAvatarView.setTag(cpUser.getId());
                cpAvatarView.setOnClickListener(v -> {
                    RouteUtil.forwardUserCenter(mContext, cpUser.getId());
                    dismiss();
                });
            }
            // The CP area always opens the CP page and passes empty strings for any missing target
            // or partner field. It also dismisses this dialog.
            cpLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteUtil.forwardCp(mContext, mUserBean != null ? mUserBean.getId() : "",
                            mUserBean != null ? mUserBean.getAvatar() : "",
                            mUserBean != null ? mUserBean.getGarlandUrl() : "",
                            cpUser != null ? cpUser.getId() : "",
                            cpUser != null ? cpUser.getAvatar() : "",
                            cpUser != null ? cpUser.getGarlandUrl() : "",
                            cpUser != null ? cpUser.getGiftname() : "",
                            cpUser != null ? cpUser.getGifticon() : "",
                            cpUser != null ? cpUser.getDay() : "",
                            cpUser != null ? cpUser.getCpLevel() : "", cp_explain);
                    dismiss();
                }
            });
            // When the target is already muted with the scope type, the shut button's text is
            // cleared. This runs inside the CP try block, so a CP parse error skips it.
            if (Constants.SHUT_UP_TYPE_SCOPE.equals(mShutUpType)) {
                shutBtn.setText(null);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }

        // The guard area opens the guard page for the uid taken from the JSON "id".
        guardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtil.forwardGuard(mContext, mUid);
                dismiss();
            }
        });

        try {
            // "top_guardian" is handled like the CP partner: absent gives a placeholder, present
            // gives an avatar that opens the guardian's user center.
            GuardBean guard = obj.getObject("top_guardian", GuardBean.class);
            if (null == guard) {
                guardAvatarView.setVisibility(View.GONE);
                guardName.setText("暂无守护");
            } else {
                guardAvatarView.setVisibility(View.VISIBLE);
                guardName.setText(guard.getUserNickName());
                guardAvatarView.setData(guard.getAvatar(), guard.getGarlandUrl(), guard.getCpLevel());
                guardAvatarView.setTag(guard.getId());
                guardAvatarView.setOnClickListener(v -> {
                    RouteUtil.forwardUserCenter(mContext, guard.getId());
                    dismiss();
                });
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }

        mSex.setImageResource(CommonIconUtil.getSexIcon(JSONUtil.getIntOrNull(obj, "sex")));
        //显示新人
        if (mImgNew != null) {
            // The new-user badge shows only when "is_new_user" is 1.
            mImgNew.setVisibility(JSONUtil.getIntOrNull(obj, "is_new_user") == 1 ? View.VISIBLE : View.GONE);
        }
        // fastjson's getLongValue returns 0 for a missing key, so absent counts render as zero.
        mFollow.setText(LiveTextRender.renderLiveUserDialogData(obj.getLongValue("follows")));
        mFans.setText(LiveTextRender.renderLiveUserDialogData(obj.getLongValue("fans")));
        mConsume.setText(LiveTextRender.renderLiveUserDialogData(obj.getLongValue("consumption")));
        //china
        if (LanguageUtil.isZh()) {
            mConsumeTip.setText(WordUtil.getString(R.string.live_user_send) + appConfig.getCoinName());
            mVotesTip.setText(WordUtil.getString(R.string.live_user_get) + appConfig.getVotesName());
        } else {
            mConsumeTip.setText(WordUtil.getString(R.string.live_user_send));
            mVotesTip.setText(WordUtil.getString(R.string.live_user_get));
        }
        // Impression labels appear only when the target is the anchor.
        if (mType == TYPE_AUD_ANC || mType == TYPE_ANC_SELF) {
            showImpress(JSONUtil.getStringOrNull(obj, "label"));
        }
        // The anchor tapping an audience member keeps the invite visibility set in
        // onActivityCreated. For other pairs, invite shows only in a type 3 or 81 room where the
        // viewer can manage it, for TYPE_AUD_AUD, with a target other than the anchor.
        if (mType != TYPE_ANC_AUD) {
            boolean voiceRoomUpMicEnabled = mContext instanceof LiveActivityV2
                    && mLiveRoomType != null
                    && (mLiveRoomType == 3 || mLiveRoomType == 81)
                    && ((LiveActivityV2) mContext).canManageVoiceRoom()
                    && mType == TYPE_AUD_AUD
                    && !mLiveUid.equals(mToUid);
            if (btnInviteAud != null) {
                btnInviteAud.setVisibility(voiceRoomUpMicEnabled ? View.VISIBLE : View.GONE);
            }
        }
        // "isattention" equal to 1 means the viewer already follows the target.
        mFollowing = JSONUtil.getIntOrNull(obj, "isattention") == 1;
        if (mFollowText != null) {
            mFollowText.setText(WordUtil.getString(mFollowing ? R.string.following : R.string.follow));
        }
        if (mFollowImage != null) {
            mFollowImage.setImageDrawable(mFollowing ? mFollowDrawable : mUnFollowDrawable);
        }
        mAction = JSONUtil.getIntOrNull(obj, "action"); // 获取设置模块数据
        // Report and block are shown and wired only when the viewer is looking at someone other
        // than themselves.
        boolean canReport = mType == TYPE_ANC_SELF || mType == TYPE_AUD_SELF;
        if (!canReport) {
            View btn = null;
            btn = mRootView.findViewById(R.id.btn_report);
            if (btn != null) {
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(this);
            }


            if (mbtnBlack != null) {
                mbtnBlack.setVisibility(View.VISIBLE);
                mbtnBlack.setOnClickListener(this);
            }
        }
        // The settings button only gets a listener for the four actions that setting() builds a
        // menu for.
        if (mAction == SETTING_ACTION_ADM || mAction == SETTING_ACTION_SUP || mAction == SETTING_ACTION_ANC_AUD || mAction == SETTING_ACTION_ANC_ADM) {
            View btn = mRootView.findViewById(R.id.btn_setting);
            if (btn != null) {
                btn.setOnClickListener(this);
            }

        }
        // Block state comes from a separate request and updates the label later. The role buttons
        // are re-evaluated now that the JSON is loaded.
        isBlack();
        updateVoiceRoleButtonVisibility();
    }

    /**
     * Called from showData, from the end of onActivityCreated and from setLiveRoomType. It returns
     * early before the views are bound or outside LiveActivityV2. The buttons show only in a type
     * 3 or 81 room, for a target that is neither the viewer nor the anchor, and only when the
     * activity allows that role change.
     */
    private void updateVoiceRoleButtonVisibility() {
        if (btnSetVoiceAdmin == null || btnSetVoiceHost == null || !(mContext instanceof LiveActivityV2)) {
            return;
        }
        LiveActivityV2 activity = (LiveActivityV2) mContext;
        boolean isVoiceRoom = mLiveRoomType != null && (mLiveRoomType == 3 || mLiveRoomType == 81);
        boolean targetVisible = isVoiceRoom
                && !CommonAppConfig.getInstance().getUid().equals(mToUid)
                && !mLiveUid.equals(mToUid);
        boolean adminVisible = targetVisible && activity.canSetVoiceRoomAdmin();
        boolean hostVisible = targetVisible && activity.canSetVoiceRoomHost();

        btnSetVoiceAdmin.setVisibility(adminVisible ? View.VISIBLE : View.GONE);
        btnSetVoiceHost.setVisibility(hostVisible ? View.VISIBLE : View.GONE);

        // The role buttons sit inside the control group, so the group is forced visible when
        // either of them shows.
        if ((adminVisible || hostVisible) && controlGroup != null && controlGroup.getVisibility() != View.VISIBLE) {
            controlGroup.setVisibility(View.VISIBLE);
        }

        if (adminVisible || hostVisible) {
            // Each call with a visible button starts a new role-list request. One dialog open can
            // therefore fetch the list more than once.
            loadTargetVoiceRoleState();
        }
    }

    private void loadTargetVoiceRoleState() {
        if (TextUtils.isEmpty(mLiveUid) || TextUtils.isEmpty(mToUid)) {
            return;
        }
        // Loads the room's role list and marks the target. The reply is ignored unless code is 0
        // and the fragment is still attached.
        LiveHttpUtil.getVoiceRoleList(mLiveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || getActivity() == null || !isAdded()) {
                    return;
                }
                boolean isAdmin = false;
                boolean isHost = false;
                // role_type 1 marks an admin and 2 marks a host. Each entry for the target uid is
                // checked, so both flags can end up true.
                for (VoiceRoleBean bean : parseVoiceRoleList(info)) {
                    if (mToUid.equals(bean.getUid())) {
                        if (bean.getRoleType() == 1) {
                            isAdmin = true;
                        } else if (bean.getRoleType() == 2) {
                            isHost = true;
                        }
                    }
                }
                applyTargetVoiceRoleState(isAdmin, isHost);
            }
        });
    }

    /**
     * Stores the flags for confirmSetVoiceRole. Only buttons that are currently visible get their
     * set or cancel text switched.
     */
    private void applyTargetVoiceRoleState(boolean isAdmin, boolean isHost) {
        mTargetIsVoiceAdmin = isAdmin;
        mTargetIsVoiceHost = isHost;
        if (btnSetVoiceAdmin != null && btnSetVoiceAdmin.getVisibility() == View.VISIBLE) {
            btnSetVoiceAdmin.setText(isAdmin ? R.string.voice_room_cancel_admin : R.string.voice_room_set_admin);
        }
        if (btnSetVoiceHost != null && btnSetVoiceHost.getVisibility() == View.VISIBLE) {
            btnSetVoiceHost.setText(isHost ? R.string.voice_room_cancel_host : R.string.voice_room_set_host);
        }
    }

    /**
     * Two reply shapes are accepted. With info = [{"list":[...]}] the array inside the first
     * element is read. If that yields nothing, each info element is parsed as a single role
     * object.
     */
    private List<VoiceRoleBean> parseVoiceRoleList(String[] info) {
        List<VoiceRoleBean> list = new ArrayList<>();
        if (info == null || info.length == 0) {
            return list;
        }
        try {
            JSONObject data = JSONUtil.parseObject(info[0]);
            if (data != null) {
                JSONArray array = data.getJSONArray("list");
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        VoiceRoleBean bean = parseVoiceRoleItem(array.getJSONObject(i));
                        if (bean != null) {
                            list.add(bean);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if (!list.isEmpty()) {
            return list;
        }
        for (String item : info) {
            if (!TextUtils.isEmpty(item)) {
                VoiceRoleBean bean = parseVoiceRoleItem(JSONUtil.parseObject(item));
                if (bean != null) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * Entries without a uid are dropped. When the bound role type is not positive, "role_type" is
     * re-read as a trimmed string, so " 2 " becomes 2; an unparseable value leaves the bean as it
     * is.
     */
    private VoiceRoleBean parseVoiceRoleItem(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        VoiceRoleBean bean = JSONUtil.parseObject(obj, VoiceRoleBean.class);
        if (bean == null || TextUtils.isEmpty(bean.getUid())) {
            return null;
        }
        if (bean.getRoleType() <= 0) {
            String roleTypeStr = obj.getString("role_type");
            if (!TextUtils.isEmpty(roleTypeStr)) {
                try {
                    bean.setRoleType(Integer.parseInt(roleTypeStr.trim()));
                } catch (Exception ignored) {
                }
            }
        }
        return bean;
    }

    /**
     * 显示印象标签
     */
    private void showImpress(String impressValue) {
        // At most the first two labels are shown. Each is marked checked before binding,
        // presumably to render it in its selected style.
        List<ImpressBean> list = JSONUtil.parseArray(impressValue, ImpressBean.class);
        if (list.size() > 2) {// 只显示两个标签
            list = list.subList(0, 2);
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0, size = list.size(); i < size; i++) {
            MyTextView view = (MyTextView) inflater.inflate(R.layout.view_impress_item_2, mImpressGroup, false);
            ImpressBean impressBean = list.get(i);
            impressBean.setCheck(1);
            view.setBean(impressBean);
            mImpressGroup.addView(view);
        }
        // The add-impression item dismisses the dialog only when the login check fails; it has no
        // other action.
        if (mType == TYPE_AUD_ANC) {//普通用户点击主播才显示
            TextView tv = (TextView) inflater.inflate(R.layout.view_impress_item_add, mImpressGroup, false);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!((AbsActivity) mContext).checkLogin()) {
                        dismiss();
                    }
                }
            });
            mImpressGroup.addView(tv);
        }
    }

    @Override
    public void onClick(View v) {
        // Close and home page work without login. Any other tap first requires login and dismisses
        // the dialog when that check fails. Every exception in the handlers below is logged, not
        // thrown.
        try {
            int id = v.getId();
            if (id == R.id.btn_close || id == R.id.btn_home_page) {
                //关闭和进入主页无需登录
            } else if (!((AbsActivity) mContext).checkLogin()) {
                dismiss();
                return;
            }
            if (id == R.id.btn_close) {
                dismiss();
            } else if (id == R.id.btn_follow) {
                setAttention();
            } else if (id == R.id.btn_pri_msg) {
                openChatRoomWindow();
            } else if (id == R.id.btn_home_page) {
                forwardHomePage();
            } else if (id == R.id.btn_setting) {
                setting();
            } else if (id == R.id.btn_report) {
                report();
            } else if (id == R.id.btn_black) {
                black();
            } else if (id == R.id.btn_at) {
                // Mentioning needs a nickname. The dialog closes first, then the chat input opens
                // with that name.
                if (!TextUtils.isEmpty(mToName)) {
                    dismiss();
                    ((LiveActivityV2) mContext).openChatWindow(mToName);
                }
            } else if (id == R.id.btn_send_gift) {
                // The gift window gets a one-item list holding the target, pre-checked, with type
                // 111.
                try {
                    dismiss();
                    ArrayList<LiveVoiceGiftBean> list = new ArrayList<>();
                    LiveVoiceGiftBean b = new LiveVoiceGiftBean();
                    b.setAvatar(mUserBean.getAvatar());
                    b.setChecked(true);
                    b.setType(111);
                    b.setUid(mUserBean.getId());
                    list.add(b);
                    if (mContext instanceof LiveActivityV2) {
                        ((LiveActivityV2) mContext).openGiftWindowWithTarget(false, list);
                    }
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), e.getMessage());
                }
            } else if (id == R.id.btn_invite_up) {
                dismiss();
                try {
                    ((LiveActivityV2) mContext).inviteAudienceUp(mUserBean);
                } catch (Exception e) {
                    Log.e(getClass().getName(), e.getMessage());
                }
            } else if (id == R.id.btn_kick_out) {
                // 踢人操作
                DialogUitl.showSimpleDialog(
                        mContext,
                        "确认要将" + mUserBean.getUserNiceName() + "踢出直播间吗？",
                        new DialogUitl.SimpleCallback() {
                            @Override
                            public void onConfirmClick(Dialog d, String content) {
                                kick();
                            }
                        });

            } else if (id == R.id.btn_shut_down) {
                // 禁言设置
                if (Constants.SHUT_UP_TYPE_DISABLE.equals(mShutUpType) || mShutUpType == null) {
                    DialogUitl.showSimpleDialog(
                            mContext,
                            "确认要将" + mUserBean.getUserNiceName() + "禁言吗？",
                            new DialogUitl.SimpleCallback() {
                                @Override
                                public void onConfirmClick(Dialog d, String content) {
                                    setShutUpWithType(Constants.SHUT_UP_TYPE_SCOPE);
                                }
                            });
                } else {
                    DialogUitl.showSimpleDialog(
                            mContext,
                            "确认要将" + mUserBean.getUserNiceName() + "解除禁言吗？",
                            new DialogUitl.SimpleCallback() {
                                @Override
                                public void onConfirmClick(Dialog d, String content) {
                                    setShutUpWithType(Constants.SHUT_UP_TYPE_DISABLE);
                                }
                            });
                }
            } else if (id == R.id.btn_close_live) {
                DialogUitl.showSimpleDialog(
                        mContext,
                        "确认要将直播间关闭吗",
                        new DialogUitl.SimpleCallback() {
                            @Override
                            public void onConfirmClick(Dialog d, String content) {
                                closeLive();
                            }
                        });
            } else if (id == R.id.btn_warning) {
                showSuperWarningConfirm();
            } else if (id == R.id.btn_set_voice_admin) {
                // 1 and 2 are the same role codes read from role_type in the role list: admin and
                // host.
                confirmSetVoiceRole(1);
            } else if (id == R.id.btn_set_voice_host) {
                confirmSetVoiceRole(2);
            }
        } catch (Exception e) {
            LogUtil.print(LogUtil.LOG_ERROR, e.getMessage());
        }
    }

    /**
     * 聊天
     */
    private void openChatRoomWindow() {
        // A false third value in the reply blocks chat with a toast. Code 2002 closes the dialog
        // and opens a friend request whose choice goes to getFriend. Otherwise the conversation is
        // marked read and the chat window opens.
        CommonHttpUtil.canChat(mToUid, false,
                (i, s, b) -> {
                    mIsVip = b;
                    if (!mIsVip) {
                        ToastUtil.show("暂时无法聊天");
                    } else if (i == 2002) {
                        dismiss();
                        FriendApplyDialog.show(getActivity(), aBoolean ->
                                getFriend(mUserBean, aBoolean));
                    } else {
                        if (null != mUserBean) {
                            dismiss();
                            ImMessageUtil.getInstance().markConversationAsRead(mToUid);
                            ((LiveActivityV2) mContext).openChatRoomWindow(mUserBean, mFollowing);
                        }
                    }
                });
    }

    /**
     * 第一次发消息(异步)并聊天
     */
    public void getFriend(UserBean bean, boolean goddess) {
        // Sends the first-contact gift. Only code 0 with a loaded user opens the chat, but the
        // server message is toasted in every case.
        LiveHttpUtil.sendFriendGift(bean.getId(), goddess, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && null != mUserBean) {
                    dismiss();
                    ImMessageUtil.getInstance().markConversationAsRead(mToUid);
                    ((LiveActivityV2) mContext).openChatRoomWindow(mUserBean, mFollowing);
                }

                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 设置关注
     */
    private void setAttention() {
        // The request result is handled by mAttentionCallback, which updates the follow text, the
        // icon and mFollowing.
        CommonHttpUtil.setAttention(mToUid, mAttentionCallback);
    }

    /**
     * 进入用户主页
     */
    private void forwardHomePage() {
        dismiss();
        // Closes the dialog, then opens the target's home page with the current anchor uid.
        RouteUtil.forwardUserHome(mContext, mToUid, true, mLiveUid);
    }

    /**
     * 举报用户
     */
    private void report() {
        LiveReportActivity.forward(mContext, mToUid);
    }

    /**
     * 拉黑
     */
    private String blackShow = "拉黑";

    private void black() {
        // After confirmation the server toggles the block. The returned isblack value sets the
        // label, the prompt word and a toast. The confirmation closes only on code 0 with a
        // non-empty payload.
        DialogUitl.showSimpleDialog(mContext, "确认要将" + mUserBean.getUserNiceName() + blackShow + "吗？", new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {

                LiveHttpUtil.setBlack(mToUid, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            if (info.length > 0) {
                                JSONObject obj = JSONUtil.parseObject(info[0]);
                                int isblack = obj.getIntValue("isblack");
                                boolean isb = isblack == 1;
                                if (mbtnBlack != null) {
                                    mbtnBlack.setText(isblack == 1 ? R.string.black_ing : R.string.black);
                                }
                                if (isb) {
                                    blackShow = "取消拉黑";
                                    ToastUtil.show(R.string.black_1);
                                } else {
                                    blackShow = "拉黑";
                                    ToastUtil.show(R.string.black_ing_1);
                                }
                                dialog.dismiss();
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * 获取拉黑
     */
    private void isBlack() {

        // Reads the current block state once the profile loads, so that the label and the prompt
        // word are right before the first tap.
        LiveHttpUtil.isBlack(mToUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info.length > 0) {
                        JSONObject obj = JSONUtil.parseObject(info[0]);
                        int isblack = obj.getIntValue("isblack");
                        if (mbtnBlack != null) {
                            mbtnBlack.setText(isblack == 1 ? R.string.black_ing : R.string.black);
                        }
                        if (isblack == 1) {
                            blackShow = "取消拉黑";
                        } else {
                            blackShow = "拉黑";
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置
     */
    private void setting() {
        // Each action code gets its own menu of string resource ids. Any other code leaves the
        // list empty. The non-super menus may gain a close-mic entry through checkVoiceRoomUpMic.
        ArrayList<Integer> list = new ArrayList<>();
        switch (mAction) {
            case SETTING_ACTION_ADM:
                list.add(R.string.live_setting_kick);
                list.add(R.string.live_setting_gap);
                list.add(R.string.live_setting_gap_2);
                checkVoiceRoomUpMic(list);
                break;
            case SETTING_ACTION_SUP:
                list.add(R.string.live_setting_close_live);
                list.add(R.string.live_setting_close_live_2);
                list.add(R.string.live_setting_forbid_account);
                break;
            case SETTING_ACTION_ANC_AUD:
                list.add(R.string.live_setting_kick);
                list.add(R.string.live_setting_gap);
                list.add(R.string.live_setting_gap_2);
                list.add(R.string.live_setting_admin);
                list.add(R.string.live_setting_admin_list);
                checkVoiceRoomUpMic(list);
                break;
            case SETTING_ACTION_ANC_ADM:
                list.add(R.string.live_setting_kick);
                list.add(R.string.live_setting_gap);
                list.add(R.string.live_setting_gap_2);
                list.add(R.string.live_setting_admin_cancel);
                list.add(R.string.live_setting_admin_list);
                checkVoiceRoomUpMic(list);
                break;
        }
        // The chosen item comes back to mArrayDialogCallback with its string resource id as the
        // tag.
        DialogUitl.showStringArrayDialog(
                mContext,
                list.toArray(new Integer[list.size()]),
                mArrayDialogCallback);
    }

    /**
     * 管理员列表
     */
    private void adminList() {
        // Closes this dialog before the activity opens its admin list.
        dismiss();
        ((LiveActivityV2) mContext).openAdminListWindow();
    }

    private void confirmSetVoiceRole(final int roleType) {
        if (!(mContext instanceof LiveActivityV2) || mUserBean == null) {
            return;
        }
        // Cancel wording is chosen from the loaded role flags. Before the role list arrives both
        // are false, so the set wording is shown.
        boolean canceling = roleType == 1 ? mTargetIsVoiceAdmin : mTargetIsVoiceHost;
        int titleResId = roleType == 1
                ? (canceling ? R.string.voice_room_cancel_admin_confirm : R.string.voice_room_set_admin_confirm)
                : (canceling ? R.string.voice_room_cancel_host_confirm : R.string.voice_room_set_host_confirm);
        DialogUitl.showSimpleDialog(
                mContext,
                mContext.getString(titleResId, mUserBean.getUserNiceName()),
                (dialog, content) -> setVoiceRole(roleType)
        );
    }

    /**
     * The activity performs the role change; this dialog only closes afterwards.
     */
    private void setVoiceRole(int roleType) {
        if (!(mContext instanceof LiveActivityV2) || mUserBean == null) {
            return;
        }
        ((LiveActivityV2) mContext).setVoiceRole(mToUid, roleType, mUserBean.getUserNiceName());
        dismiss();
    }

    /**
     * 踢人
     */
    private void kick() {
        // On success the activity announces the kick using mMysteriousName; otherwise the server
        // message is toasted. This dialog is not closed here.
        LiveHttpUtil.kicking(mLiveUid, mToUid, mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    ((LiveActivityV2) mContext).kickUser(mToUid, mMysteriousName);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * 禁言
     */
    private void setShutUp() {
        // This variant sends "0" as the stream and 0 as the mute type. setShutUpWithType sends the real
        // stream and the chosen type.
        LiveHttpUtil.setShutUp(mLiveUid, "0", 0, mToUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    ((LiveActivityV2) mContext).setShutUp(mToUid, mMysteriousName, 0);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * The dialog is closed as soon as the request starts. The callback still uses mContext to tell
     * the activity the new type.
     */
    private void setShutUpWithType(Integer shutUpType) {
        LiveHttpUtil.setShutUp(mLiveUid, mStream, shutUpType, mToUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    ((LiveActivityV2) mContext).setShutUp(mToUid, mMysteriousName, shutUpType);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
        dismiss();
    }

    /**
     * 设置管理员
     */
    private void setAdmin() {
        // A reply of isadmin 1 switches mAction to ANC_ADM and anything else to ANC_AUD. The
        // activity then broadcasts the change with the target's nickname.
        LiveHttpUtil.setAdmin(mLiveUid, mToUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0) {
                    return;
                }
                if (info.length > 0) {
                    JSONObject obj = JSONUtil.parseObject(info[0]);
                    int isadmin = obj.getIntValue("isadmin");
                    if (isadmin == 1) {
                        mAction = SETTING_ACTION_ANC_ADM;
                    } else {
                        mAction = SETTING_ACTION_ANC_AUD;
                    }
                    ((LiveActivityV2) mContext).sendSetAdminMessage(isadmin, mToUid, mToName);
                }
            }
        });
    }

    /**
     * Builds a centered confirm dialog from a reused layout with its own texts. It does nothing
     * when the context is not an AbsActivity or is finishing.
     */
    private void showSuperWarningConfirm() {
        if (!(mContext instanceof AbsActivity) || ((AbsActivity) mContext).isFinishing()) {
            return;
        }
        final AbsActivity activity = (AbsActivity) mContext;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ex_apply_notice, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvNotice = view.findViewById(R.id.tv_notice);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        String userName = mUserBean != null ? mUserBean.getUserNiceName() : "";
        tvTitle.setText("违规告警");
        tvNotice.setText("确认要向" + userName + "发送违规告警吗？");
        tvCancel.setText("取消");
        tvConfirm.setText("确认");
        Dialog dialog = DialogUtils.showCenterDialog(activity, view);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            sendSuperWarning();
        });
    }

    private void sendSuperWarning() {
        // The third argument is sent empty. On success the toast prefers "msg" from info[0], then
        // the reply msg, then a default text; the dialog closes only if still attached.
        LiveHttpUtil.superWarning(mLiveUid, mToUid, "", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    String message = msg;
                    if (info != null && info.length > 0) {
                        JSONObject obj = JSONUtil.parseObject(info[0]);
                        String resultMsg = obj == null ? "" : obj.getString("msg");
                        if (!TextUtils.isEmpty(resultMsg)) {
                            message = resultMsg;
                        }
                    }
                    ToastUtil.show(TextUtils.isEmpty(message) ? "告警发送成功" : message);
                    if (isAdded()) {
                        dismiss();
                    }
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * 关闭直播
     */
    private void closeLive() {
        // The second argument of superCloseRoom selects the action. 0 closes the room here, 1
        // closes it with a ban length in closeLiveAndBan, and 2 bans the account in forbidAccount.
        dismiss();
        LiveHttpUtil.superCloseRoom(mLiveUid, 0, null, mSuperCloseRoomCallback);
    }

    /**
     * The close waits for a ban length choice. A null choice does nothing, and otherwise the
     * chosen item's id is sent with action 1.
     */
    private void closeLiveAndBan() {
        SuperForbidTimeDialogFragment fragment = new SuperForbidTimeDialogFragment();
        fragment.setActionListener(new SuperForbidTimeDialogFragment.ActionListener() {
            @Override
            public void onConfirmClick(SuperForbidTimeBean bean) {
                if (bean != null) {
                    dismiss();
                    LiveHttpUtil.superCloseRoom(mLiveUid, 1, bean.getId(), mSuperCloseRoomCallback);
                }
            }
        });
        fragment.show(((AbsActivity) mContext).getSupportFragmentManager(), "SuperForbidTimeDialogFragment");
    }

    private void forbidAccount() {
        dismiss();
        LiveHttpUtil.superCloseRoom(mLiveUid, 2, null, mSuperCloseRoomCallback);
    }

    /**
     * Shared by all three close actions. On code 0 it toasts "msg" from info[0], then tells the
     * activity the room was closed; on failure it toasts the reply message.
     */
    private HttpCallback mSuperCloseRoomCallback = new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
            if (code == 0) {
                JSONObject data = JSONUtil.parseObject(info[0]);
                ToastUtil.show(data.getString("msg"));
                ((LiveActivityV2) mContext).superCloseRoom();
            } else {
                ToastUtil.show(msg);
            }
        }
    };

    /**
     * Tags are the string resource ids added in setting(). Both the set-admin and cancel-admin
     * entries call setAdmin, which toggles the role on the server.
     */
    private DialogUitl.StringArrayDialogCallback mArrayDialogCallback = new DialogUitl.StringArrayDialogCallback() {
        @Override
        public void onItemClick(String text, int tag) {
            if (tag == R.string.live_setting_kick) {// 踢人
                kick();
            } else if (tag == R.string.live_setting_gap) {//禁言
                setShutUp();
            } else if (tag == R.string.live_setting_gap_2) {
                // 禁言
                setShutUpWithType(Constants.SHUT_UP_TYPE_SCOPE);
            } else if (tag == R.string.live_setting_admin || tag == R.string.live_setting_admin_cancel) {//设置/取消设置管理员
                setAdmin();
            } else if (tag == R.string.live_setting_admin_list) {//管理员列表
                adminList();
            } else if (tag == R.string.live_setting_close_live) {
                closeLive();
            } else if (tag == R.string.live_setting_forbid_account) {
                forbidAccount();
            } else if (tag == R.string.live_setting_close_live_2) {
                closeLiveAndBan();
            } else if (tag == R.string.a_049) {
                ((LiveActivityV2) mContext).closeUserVoiceMic(mToUid, mAction == SETTING_ACTION_ADM ? 2 : 1);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Cancels pending requests filed under these tags when the fragment is destroyed.
        LiveHttpUtil.cancel("getLiveUser");

        LiveHttpUtil.cancel("getVoiceRoleList");
        LiveHttpUtil.cancel("superWarning");
        super.onDestroy();
    }

    /**
     * Adds the close-mic entry only in a chat room where the activity reports the target as being
     * on the mic.
     */
    private void checkVoiceRoomUpMic(List<Integer> list) {
        // 语音房上麦者可以关闭上麦
        if (((LiveActivityV2) mContext).isChatRoom()
                && ((LiveActivityV2) mContext).checkVoiceRoomUserUpMic(mToUid) != null) {
            list.add(R.string.a_049);
        }
    }

    public Integer getLiveRoomType() {
        return mLiveRoomType;
    }

    @Override
    public void setLiveRoomType(Integer liveRoomType) {
        // Re-checks the role buttons with the new type. Before the views are bound the call
        // returns immediately, and showData runs the check again.
        mLiveRoomType = liveRoomType;
        updateVoiceRoleButtonVisibility();
    }

    @Override
    public void setData(String data) {
        // Only stores the string. It is parsed during onActivityCreated, so calling this
        // afterwards does not refresh the views.
        mData = data;
    }


}
