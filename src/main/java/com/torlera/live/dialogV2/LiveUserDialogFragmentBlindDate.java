/*
 * Shows a bottom-sheet card in a live room for the user whose uid arrives in the fragment
 * arguments, and offers actions that depend on who is looking. onActivityCreated reads liveUid,
 * toUid and stream, classifies the viewer and target pair in getType, inflates a matching bottom
 * bar and sets up the admin control row; loadData then fetches the user, and showData fills the
 * views and stores the viewer's room role in mAction. That role decides the entries setting()
 * offers, and mArrayDialogCallback routes each chosen entry to kick, mute, admin-list,
 * room-closing or mic requests. Most actions call the server through LiveHttpUtil and, on code 0,
 * tell the host LiveActivityV2 so it can update the room. getType and showData compare
 * mLiveRoomType with 6, so the host sets it through setLiveRoomType before the card is created.
 */
package com.torlera.live.dialogV2;

import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.Constants;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.activity.LiveReportActivity;
import com.torlera.common.bean.UserBean;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.http.CommonHttpUtil;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.utils.CommonIconUtil;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.RouteUtil;
import com.torlera.common.utils.StringUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.views.AvatarView;
import com.torlera.im.utils.ImMessageUtil;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.activityv2.LiveAnchorActivityV2;
import com.torlera.live.bean.ImpressBean;
import com.torlera.live.bean.LiveVoiceGiftBean;
import com.torlera.live.bean.SuperForbidTimeBean;
import com.torlera.live.dialog.SuperForbidTimeDialogFragment;
import com.torlera.live.http.LiveHttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * User card for live and blind-date rooms. The host passes arguments and the room type, and may
 * push user JSON through setData.
 */
public class LiveUserDialogFragmentBlindDate extends AbsDialogFragment
        implements View.OnClickListener, ILiveUserDialog {

    /**
     * Role codes the server returns in the "action" field. showData compares them to choose
     * between the report and settings buttons, and setting() switches on them to build the menu.
     */
    private static final int SETTING_ACTION_SELF = 0;   //自己
    private static final int SETTING_ACTION_AUD = 30;    //观众
    private static final int SETTING_ACTION_ADM = 40;    //房管
    private static final int SETTING_ACTION_SUP = 60;    //超管
    private static final int SETTING_ACTION_ANC_AUD = 501;    //主播给观众
    private static final int SETTING_ACTION_ANC_ADM = 502;    //主播给房管
    /**
     * View types that getType computes locally from the three uids and the room type. They pick
     * the bottom layout and some visibility rules in showData.
     */
    private static final int TYPE_AUD_AUD = 1;       //观众点击观众
    private static final int TYPE_ANC_AUD = 2;       //主播点击观众
    private static final int TYPE_AUD_ANC = 3; //观众点击的是主播
    private static final int TYPE_AUD_SELF = 4; //自己点击自己
    private static final int TYPE_ANC_SELF = 5; //主播点击自己
    private static final int TYPE_BLIND_DATE = 6; //相亲房间
    /**
     * Read from the arguments as "liveUid", "toUid" and "stream". The liveUid and toUid pair is
     * compared throughout to tell host, viewer and target apart.
     */
    private String mLiveUid;
    private String mToUid;
    private String mStream;
    private ViewGroup mBottomContainer;
    private AvatarView mAvatar;
    private ImageView mSex;
    private TextView mName;
    private View btnInviteAud;
    private View btnSendGift;
    /**
     * Null until the getLiveUser response is parsed, so the kick and shut handlers return early
     * while it is missing.
     */
    private UserBean mUserBean;
    /**
     * Set from the canChat reply in openChatRoomWindow and reset to false on every resume.
     */
    private boolean mIsVip;
    private int mType;
    private Button shutBtn;
    private View kickBtn;
    private View closeBtn;
    private ViewGroup controlGroup;
    /**
     * Null when the response has no shut_up_type. The shut button treats null the same as
     * SHUT_UP_TYPE_DISABLE, so it offers to mute.
     */
    private Integer mShutUpType;
    /**
     * Stays 0 (SETTING_ACTION_SELF) until showData runs. setting() then finds no matching case and
     * shows an empty menu.
     */
    private int mAction;//当前登录的用户 在该直播间里面的用户角色
    private boolean mFollowing;
    /**
     * Filled from the host's isSU(). Only the value "1" selects the wider set of control buttons
     * in onActivityCreated.
     */
    private String mIsSU;
    private String mToName;
    /**
     * Receives the follow result from setAttention, where 1 means the viewer now follows the
     * target. A room message is sent only when the followed user is the host, for example "Alice"
     * plus "关注了主播" in Chinese and "Alice followed the anchor" in English.
     */
    private CommonCallback<Integer> mAttentionCallback = new CommonCallback<Integer>() {
        @Override
        public void callback(Integer isAttention) {
            mFollowing = isAttention == 1;
            if (isAttention == 1 && mLiveUid.equals(mToUid)) {
                String systemMsg = StringUtil.contact(CommonAppConfig.getInstance().getUserBean().getUserNiceName(), "关注了主播");
                String enMsg = StringUtil.contact(CommonAppConfig.getInstance().getUserBean().getUserNiceName(), " followed the anchor");
                ((LiveActivityV2) mContext).sendSystemMessage(systemMsg, enMsg);
            }

        }
    };
    /**
     * Set by the host through setLiveRoomType. The value 6 marks a blind-date room in getType and
     * showData.
     */
    private Integer mLiveRoomType;
    /**
     * Used in kick and mute notifications to the host instead of the real nickname. It falls back
     * to user_nickname outside blind-date rooms or when mystical_nickname is empty.
     */
    private String mMysteriousName;//神秘名

    /**
     * The tag is the string resource id that setting() put in the list. The admin and admin_cancel
     * entries are matched but do nothing here. The a_049 entry asks the host to take the target
     * off the mic, passing 2 when the viewer is a room admin and 1 otherwise.
     */
    private DialogUitl.StringArrayDialogCallback mArrayDialogCallback = new DialogUitl.StringArrayDialogCallback() {
        @Override
        public void onItemClick(String key, int tag) {
            if (tag == R.string.live_setting_kick) {
                kick();
            } else if (tag == R.string.live_setting_gap) {
                // The plain gap entry goes through setShutUp, while gap_2 uses the scoped type
                // together with the real stream.
                setShutUp();
            } else if (tag == R.string.live_setting_gap_2) {
                setShutUpWithType(Constants.SHUT_UP_TYPE_SCOPE);
            } else if (tag == R.string.live_setting_admin || tag == R.string.live_setting_admin_cancel) {
            } else if (tag == R.string.live_setting_admin_list) {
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
    protected int getLayoutId() {
        return R.layout.dialog_live_user_blind;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Makes the card a full-width sheet that is anchored to the bottom and slides up, with
        // height following its content.
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.bottomToTopAnim);//添加动画
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the chat permission on each resume. openChatRoomWindow asks the server again
        // before it opens a chat.
        mIsVip = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters here: the views are bound and getType sets mType before the bottom layout
        // is chosen, and listeners are attached before loadData starts the request.
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, or an empty liveUid or toUid, nothing is bound and no request is
        // made, so the card stays blank.
        if (bundle == null) {
            return;
        }
        mLiveUid = bundle.getString("liveUid");
        mToUid = bundle.getString("toUid");
        mStream = bundle.getString("stream");
        if (TextUtils.isEmpty(mLiveUid) || TextUtils.isEmpty(mToUid)) {
            return;
        }
        mBottomContainer = (ViewGroup) mRootView.findViewById(R.id.bottom_container);
        mAvatar = mRootView.findViewById(R.id.avatar);
        mSex = mRootView.findViewById(R.id.sex);
        mName = mRootView.findViewById(R.id.name);
        // Must run before the inflation chain below, which reads mType.
        getType();
        shutBtn = (Button) findViewById(R.id.btn_shut_down);
        kickBtn = findViewById(R.id.btn_kick_out);
        closeBtn = findViewById(R.id.btn_close_live);
        controlGroup = (ViewGroup) findViewById(R.id.controller_group);
        shutBtn.setOnClickListener(this);
        kickBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View childView = null;

        // Three of the types share one bottom layout. TYPE_ANC_SELF matches no branch, so the host
        // viewing their own card gets no bottom bar.
        if (mType == TYPE_AUD_ANC) {
            childView = inflater.inflate(R.layout.dialog_live_user_bottom_aud_aud, mBottomContainer, false);
        } else if (mType == TYPE_AUD_AUD) {
            childView = inflater.inflate(R.layout.dialog_live_user_bottom_aud_aud, mBottomContainer, false);
        } else if (mType == TYPE_ANC_AUD) {
            childView = inflater.inflate(R.layout.dialog_live_user_bottom_aud_aud, mBottomContainer, false);
        } else if (mType == TYPE_AUD_SELF) {
            childView = inflater.inflate(R.layout.dialog_live_user_bottom_3, mBottomContainer, false);
        } else if (mType == TYPE_BLIND_DATE) {
            childView = inflater.inflate(R.layout.dialog_live_user_bottom_blind, mBottomContainer, false);
        }
        if (childView != null) {
            mBottomContainer.addView(childView);
            btnInviteAud = childView.findViewById(R.id.btn_invite_up);
            btnSendGift = childView.findViewById(R.id.btn_send_gift);
            View btnAttention = childView.findViewById(R.id.btn_follow);
            // Each button is looked up on the inflated child and may be missing from a given
            // layout, hence the null checks.
            if (btnAttention != null) {
                btnAttention.setOnClickListener(this);
            }
            View btnPrivate = childView.findViewById(R.id.btn_pri_msg);
            if (btnPrivate != null) {

                // The private message button is wired only when the app-wide private message
                // switch is on; otherwise it is removed from the layout.
                if (CommonAppConfig.getInstance().isPrivateMsgSwitchOpen()) {
                    btnPrivate.setOnClickListener(this);
                } else {
                    btnPrivate.setVisibility(View.GONE);
                }
            }
            View btnHomePage = childView.findViewById(R.id.btn_home_page);
            if (btnHomePage != null) {
                btnHomePage.setOnClickListener(this);
            }

            if (btnInviteAud != null) {
                btnInviteAud.setOnClickListener(this);
            }
            if (btnSendGift != null) {
                btnSendGift.setOnClickListener(this);
            }

            try {
                // The invite button stays only in chat rooms. Any exception from the cast or the
                // call is swallowed and leaves the button as it was.
                if (!((LiveActivityV2) mContext).isChatRoom()) {
                    btnInviteAud.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }

            // 青少模式隐藏赠送礼物、私信
            try {
                // Teenager mode hides gift sending and private messages, using Optional because
                // either button may be absent.
                if (CommonAppConfig.isTeenager()) {
                    Optional.ofNullable(btnSendGift).ifPresent(obj -> obj.setVisibility(View.GONE));
                    Optional.ofNullable(btnPrivate).ifPresent(obj -> obj.setVisibility(View.GONE));
                }
            } catch (Exception ignored) {
            }
        }
        View atView = findViewById(R.id.btn_at);
        if (atView != null) {
            atView.setOnClickListener(this);
        }
        // Asynchronous: the name, avatar and role-based buttons appear only when the response
        // arrives.
        loadData();
        try {
            if (mContext instanceof LiveActivityV2) {
                mIsSU = ((LiveActivityV2) mContext).isSU();
            }
            // Control row rules: with isSU "1", a card for the host shows only close, the viewer's
            // own card shows nothing, and any other card shows all three. Without it, the host
            // viewing someone else gets kick and shut, and every other case hides the whole row.
            if ("1".equals(mIsSU)) {
                if (mLiveUid.equals(mToUid)) { // 房主
                    closeBtn.setVisibility(View.VISIBLE);
                    kickBtn.setVisibility(View.GONE);
                    shutBtn.setVisibility(View.GONE);
                } else if (CommonAppConfig.getInstance().getUid().equals(mToUid)) {// 点击自己
                    closeBtn.setVisibility(View.GONE);
                    kickBtn.setVisibility(View.GONE);
                    shutBtn.setVisibility(View.GONE);
                } else {
                    closeBtn.setVisibility(View.VISIBLE);
                    kickBtn.setVisibility(View.VISIBLE);
                    shutBtn.setVisibility(View.VISIBLE);
                }

            } else {
                if (CommonAppConfig.getInstance().getUid().equals(mLiveUid)) {
                    if (CommonAppConfig.getInstance().getUid().equals(mToUid)) {
                        controlGroup.setVisibility(View.GONE);
                    } else {
                        closeBtn.setVisibility(View.GONE);
                        kickBtn.setVisibility(View.VISIBLE);
                        shutBtn.setVisibility(View.VISIBLE);
                    }
                }else{
                    controlGroup.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Example: the viewer is "7", the host is "5" and the card is for "9". The target is neither
     * the host nor the viewer, so the type is TYPE_AUD_AUD, or TYPE_BLIND_DATE when the room type
     * is 6. The host viewing a viewer is always TYPE_ANC_AUD, whatever the room type.
     */
    private void getType() {
        String uid = CommonAppConfig.getInstance().getUid();
        if (mToUid.equals(mLiveUid)) {//点击的是主播
            if (mLiveUid.equals(uid)) {//主播点击自己
                mType = TYPE_ANC_SELF;
            } else {//自己是观众或者其他主播
                // A blind-date room also replaces the type for a viewer who opens the host's card.
                boolean isBlindDate = mLiveRoomType == 6;
                if (isBlindDate) {
                    mType = TYPE_BLIND_DATE;
                } else {
                    mType = TYPE_AUD_ANC;
                }

            }

        } else {//点击的是连麦观众或自己
            if (mLiveUid.equals(uid)) {//主播点击观众
                mType = TYPE_ANC_AUD;
            } else if (mToUid.equals(uid)) {
                mType = TYPE_AUD_SELF;
            } else {
                mType = TYPE_AUD_AUD;
                boolean isBlindDate = mLiveRoomType == 6;
                if (isBlindDate) {
                    mType = TYPE_BLIND_DATE;
                }
            }

        }

    }

    private void loadData() {
        // Uses only the first info element. A non-zero code leaves the card unfilled, and a
        // network error dismisses it.
        LiveHttpUtil.getLiveUser(mToUid, mLiveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    showData(info[0]);
                }
            }

            @Override
            public void onError() {
                super.onError();
                dismiss();
            }
        });
    }

    /**
     * Parses the user JSON into mUserBean and the mute, follow, role, sex and name fields, then
     * adjusts buttons by type and role.
     */
    private void showData(String s) {
        JSONObject obj = JSONUtil.parseObject(s);
        mUserBean = JSONUtil.parseObject(obj, UserBean.class);
        mShutUpType = JSONUtil.getIntOrNull(obj, "shut_up_type");
        CommonAppConfig appConfig = CommonAppConfig.getInstance();
        mAvatar.setUserBean(mUserBean);
        JSONUtil.getIntOrNull(obj, "level_anchor");
        JSONUtil.getIntOrNull(obj, "level");
        try {
            obj.getObject("cp_user", UserBean.class);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
        appConfig.getAnchorLevel(JSONUtil.getIntOrNull(obj, "level_anchor"));// 获取主播等级的配置信息
        appConfig.getLevel(JSONUtil.getIntOrNull(obj, "level"));// 获取用户等级的配置信息

        // Impression labels are read only when the card belongs to the host.
        if (mType == TYPE_AUD_ANC || mType == TYPE_ANC_SELF) {
            showImpress(JSONUtil.getStringOrNull(obj, "label"));
        }
        // The invite-up button survives only when the host views a viewer.
        if (mType != TYPE_ANC_AUD) {
            if (btnInviteAud != null) {
                btnInviteAud.setVisibility(View.GONE);
            }
        }
        mFollowing = JSONUtil.getIntOrNull(obj, "isattention") == 1;
        mAction = JSONUtil.getIntOrNull(obj, "action");
        // Plain viewers get a visible report button. Admins, super admins and the host get the
        // settings button, whose menu comes from setting().
        if (mAction == SETTING_ACTION_AUD) {
            View btnReport = mRootView.findViewById(R.id.btn_report);
            btnReport.setVisibility(View.VISIBLE);
            btnReport.setOnClickListener(this);
        } else if (mAction == SETTING_ACTION_ADM || mAction == SETTING_ACTION_SUP ||
                mAction == SETTING_ACTION_ANC_AUD || mAction == SETTING_ACTION_ANC_ADM) {
            mRootView.findViewById(R.id.btn_setting).setOnClickListener(this);
        }
        mSex.setImageResource(CommonIconUtil.getSexIcon(JSONUtil.getIntOrNull(obj, "sex")));
        mToName = JSONUtil.getStringOrNull(obj, "user_nickname");
        // Example: in room type 6 with mystical_nickname empty and user_nickname "Bob",
        // mMysteriousName becomes "Bob". The visible name is always mToName.
        boolean isBlindDate = mLiveRoomType == 6;
        if (isBlindDate) {
            mMysteriousName = JSONUtil.getStringOrNull(obj, "mystical_nickname");
            if (TextUtils.isEmpty(mMysteriousName)) {
                mMysteriousName = mToName;
            }
        } else {
            mMysteriousName = mToName;
        }
        mName.setText(mToName);
        try {
            // The report button is shown and wired for every role here, including those handled by
            // the branch above.
            View btnReport = mRootView.findViewById(R.id.btn_report);
            btnReport.setVisibility(View.VISIBLE);
            btnReport.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Constants.SHUT_UP_TYPE_SCOPE.equals(mShutUpType)) {
            shutBtn.setText(null);
        }
    }

    private void showImpress(String impress) {
        // Keeps at most the first two labels and marks each one checked. With five labels, only
        // the first two remain.
        List<ImpressBean> list = JSONUtil.parseArray(impress, ImpressBean.class);
        if (list.size() > 2) {
            list = list.subList(0, 2);
        }
        LayoutInflater.from(mContext);
        for (ImpressBean bean : list) {
            bean.setCheck(1);
        }
    }


    @Override
    public void onClick(View v) {
        // Close and home page work without login. Every other button first checks login, and a
        // failed check dismisses the card.
        int i = v.getId();
        if (i == R.id.btn_close || i == R.id.btn_home_page) {
        } else {
            if (!((AbsActivity) mContext).checkLogin()) {
                dismiss();
                return;
            }
        }
        if (i == R.id.btn_close) {
            dismiss();
        } else if (i == R.id.btn_follow) {
            setAttention();
        } else if (i == R.id.btn_pri_msg) {
            openChatRoomWindow();
        } else if (i == R.id.btn_home_page) {
            forwardHomePage();
        } else if (i == R.id.btn_setting) {
            setting();
        } else if (i == R.id.btn_report) {
            report();
        } else if (i == R.id.btn_at) {
        } else if (i == R.id.btn_send_gift) {
            try {
                // Dismisses first, then opens the host's gift window with a one-entry target list
                // that preselects this card's user.
                dismiss();
                ArrayList<LiveVoiceGiftBean> mMicUserList = new ArrayList<>();
                LiveVoiceGiftBean bean = new LiveVoiceGiftBean();
                bean.setAvatar(mUserBean.getAvatar());
                bean.setChecked(true);
                bean.setType(111);
                bean.setUid(mUserBean.getId());
                mMicUserList.add(bean);
                if (mContext instanceof LiveActivityV2) {
                    ((LiveActivityV2) mContext).openGiftWindowWithTarget(false, mMicUserList);
                }
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), e.getMessage());
            }
        } else if (i == R.id.btn_invite_up) {
            // Only the host activity type offers inviteAudienceUp. The cast or call failing is
            // caught and logged.
            dismiss();
            try {
                ((LiveAnchorActivityV2) mContext).inviteAudienceUp(mUserBean);
            } catch (Exception e) {
                Log.e(getClass().getName(), e.getMessage());
            }
        } else if (i == R.id.btn_kick_out) {
            if (mUserBean == null) {
                return;
            }
            // Asks for confirmation before kick() sends the request.
            DialogUitl.showSimpleDialog(mContext, "确认要将" + mUserBean.getUserNiceName() + "踢出直播间吗？", new DialogUitl.SimpleCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    kick();
                }
            });
        } else if (i == R.id.btn_shut_down) {
            if (mUserBean == null) {
                return;
            }
            // Example: with mShutUpType null or DISABLE the dialog offers to mute with
            // SHUT_UP_TYPE_SCOPE; with any other value it offers to unmute with
            // SHUT_UP_TYPE_DISABLE.
            if (Constants.SHUT_UP_TYPE_DISABLE.equals(mShutUpType) || mShutUpType == null) {
                DialogUitl.showSimpleDialog(mContext, "确认要将" + mUserBean.getUserNiceName() + "禁言吗？", new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        setShutUpWithType(Constants.SHUT_UP_TYPE_SCOPE);
                    }
                });
            } else {
                DialogUitl.showSimpleDialog(mContext, "确认要将" + mUserBean.getUserNiceName() + "解除禁言吗？", new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        setShutUpWithType(Constants.SHUT_UP_TYPE_DISABLE);
                    }
                });
            }

        } else if (i == R.id.btn_close_live) {
            // Asks for confirmation before closeLive() dismisses the card and sends the close
            // request.
            DialogUitl.showSimpleDialog(mContext, "确认要将直播间关闭吗", new DialogUitl.SimpleCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    closeLive();
                }
            });
        }

    }

    private void openChatRoomWindow() {
        // The server decides whether chatting is allowed. When info is true and the user is
        // loaded, the card closes, the conversation is marked read and the host opens the chat
        // with the current follow state.
        CommonHttpUtil.canChat(mToUid,
                false,
                (code, msg, info) -> {
                    mIsVip = info;
                    if (mIsVip) {
                        if (mUserBean != null) {
                            dismiss();
                            ImMessageUtil.getInstance().markConversationAsRead(mToUid);
                            ((LiveActivityV2) mContext).openChatRoomWindow(mUserBean, mFollowing);
                        }
                    } else {
                        ToastUtil.show("暂时无法聊天");
                    }
                });
    }


    /**
     * 踢人
     */
    private void kick() {
        // On code 0 the host removes the user by uid and announces them by mMysteriousName. The
        // card stays open throughout, unlike the mute and close paths.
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
     * 关注
     */
    private void setAttention() {
        // The result comes back in mAttentionCallback, which updates mFollowing.
        CommonHttpUtil.setAttention(mToUid, mAttentionCallback);
    }

    /**
     * 查看个人主页
     */
    private void forwardHomePage() {
        // Closes the card before navigating, and passes the room's liveUid along with the target
        // uid.
        dismiss();
        RouteUtil.forwardUserHome(mContext, mToUid, true, mLiveUid);
    }

    /**
     * 举报
     */
    private void report() {
        LiveReportActivity.forward(mContext, mToUid);
    }


    /**
     * 设置
     */
    private void setting() {
        // Builds the menu from the viewer's role. Example: SETTING_ACTION_ANC_ADM gives kick, two
        // mute options, cancel admin and admin list, plus the mic entry when the target is on a
        // mic in a chat room. Roles without a case produce an empty menu.
        List<Integer> list = new ArrayList<>();
        switch (mAction) {
            case SETTING_ACTION_SUP://超管
                list.add(R.string.live_setting_close_live);
                list.add(R.string.live_setting_close_live_2);
                list.add(R.string.live_setting_forbid_account);
                break;
            case SETTING_ACTION_ADM://房管
                list.add(R.string.live_setting_kick);
                list.add(R.string.live_setting_gap);
                list.add(R.string.live_setting_gap_2);
                checkVoiceRoomUpMic(list);
                break;
            case SETTING_ACTION_ANC_AUD://主播给观众
                list.add(R.string.live_setting_kick);
                list.add(R.string.live_setting_gap);
                list.add(R.string.live_setting_gap_2);
                list.add(R.string.live_setting_admin);
                list.add(R.string.live_setting_admin_list);
                checkVoiceRoomUpMic(list);
                break;
            case SETTING_ACTION_ANC_ADM://主播给房管
                list.add(R.string.live_setting_kick);
                list.add(R.string.live_setting_gap);
                list.add(R.string.live_setting_gap_2);
                list.add(R.string.live_setting_admin_cancel);
                list.add(R.string.live_setting_admin_list);
                checkVoiceRoomUpMic(list);
                break;
        }
        DialogUitl.showStringArrayDialog(mContext, list.toArray(new Integer[]{}), mArrayDialogCallback);
    }


    private void adminList() {
        // Dismisses first, then asks the host to show its admin list.
        dismiss();
        ((LiveActivityV2) mContext).openAdminListWindow();
    }


    /**
     * Shared by the three room-closing paths. On code 0 it shows the "msg" field of the first info
     * element, then lets the host close the room; any other code shows the server message.
     */
    private HttpCallback mSuperCloseRoomCallback = new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
            if (code == 0) {
                ToastUtil.show(JSONUtil.parseObject(info[0]).getString("msg"));
                ((LiveActivityV2) mContext).superCloseRoom();
            } else {
                ToastUtil.show(msg);
            }
        }
    };

    /**
     * 关闭直播间
     */
    private void closeLive() {
        dismiss();
        // Mode 0 closes with no time id. closeLiveAndBan uses mode 1 with the chosen time id, and
        // forbidAccount uses mode 2.
        LiveHttpUtil.superCloseRoom(mLiveUid, 0, null, mSuperCloseRoomCallback);
    }


    /**
     * 动态关闭直播间
     */
    private void closeLiveAndBan() {
        // Opens a second dialog to pick a ban duration. Confirming with a null bean does nothing
        // and leaves both dialogs open.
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


    /**
     * 封禁账号
     */
    private void forbidAccount() {
        // Dismisses, then sends mode 2 with no time id.
        dismiss();
        LiveHttpUtil.superCloseRoom(mLiveUid, 2, null, mSuperCloseRoomCallback);
    }

    @Override
    public void onDestroy() {
        // Cancels requests tagged "getLiveUser" before the fragment goes away.
        LiveHttpUtil.cancel("getLiveUser");
        super.onDestroy();
    }


    private void setShutUp() {
        // Unlike setShutUpWithType, this sends "0" as the stream and 0 as the type. The card stays open
        // until the response arrives.
        LiveHttpUtil.setShutUp(mLiveUid, "0", 0, mToUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // On success the host is told with type 0, matching the type sent in the request.
                if (code == 0) {
                    ((LiveActivityV2) mContext).setShutUp(mToUid, mMysteriousName, 0);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }


    /**
     * 按类型设置禁言或解除禁言
     */
    private void setShutUpWithType(Integer type) {
        // Called with SHUT_UP_TYPE_SCOPE to mute and SHUT_UP_TYPE_DISABLE to unmute. The host
        // receives the same type on code 0.
        LiveHttpUtil.setShutUp(mLiveUid, mStream, type, mToUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    ((LiveActivityV2) mContext).setShutUp(mToUid, mMysteriousName, type);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
        // The card closes right after the request is queued, without waiting for the response.
        dismiss();

    }

    /**
     * 语音房中对方在麦上时，增加下麦选项
     */
    private void checkVoiceRoomUpMic(List<Integer> list) {
        // Adds the take-off-mic entry only in chat rooms where the host finds the target on a mic.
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
        this.mLiveRoomType = liveRoomType;
    }

    @Override
    public void setData(String s) {
        // Lets the host push an already-fetched user JSON through the same path as loadData; before
        // the views exist, onActivityCreated loads the card itself.
        if (mRootView != null) showData(s);
    }
}
