package com.torlera.live.activityv2;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.bean.UserBean;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.L;
import com.torlera.live.R;
import com.torlera.live.beanv2.PKBean;
import com.torlera.live.beanv2.PkDataBean;
import com.torlera.live.beanv2.PkTeamUserBean;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.presenter.SingleRoomLinkMicPresenter;
import com.torlera.live.views.LiveRoomPlayViewHolder;
import com.torlera.live.viewsv2.IXVideoViewHolder;
import com.torlera.live.viewsv2.IXVoiceChatRoomViewHolder;
import com.torlera.live.viewsv2.LiveAudiencePkBarViewHolder;
import com.torlera.live.viewsv2.LiveChatRoomPlayTxViewHolderV2;
import com.torlera.live.viewsv2.QuadChatRoomLinkMicTxViewHolder;
import com.torlera.live.viewsv2.ThemeQuadRoomViewHolder;
import java.util.List;
import java.util.Optional;

/**
 * 观众直播间
 */
public class LiveAudienceActivityV2 extends LiveActivityV2 implements LiveFunctionClickListener, View.OnClickListener {
    private LiveRoomPlayViewHolder mLivePlayViewHolder;
    private boolean isAnchorLinkMic;

    // PK进度条管理器（观众端）
    protected LiveAudiencePkBarViewHolder mPkBarViewHolder;

    @Override
    public void initPkBar() {
        Log.d("LiveAudienceActivityV2", "initPkBar: 初始化观众PK进度条");

        // When the container is missing, no holder is created and mPkBarViewHolder keeps its
        // previous value.
        View pkBarContainer = findViewById(R.id.pk_bar_container);
        L.e("LiveAudienceActivityV2", "=== initPkBar调试开始 ===");
        L.e("LiveAudienceActivityV2", "pkBarContainer状态: " + (pkBarContainer != null ? "存在" : "为null"));

        if (pkBarContainer != null) {
            L.e("LiveAudienceActivityV2", "pkBarContainer布局参数: " + (pkBarContainer.getLayoutParams() != null ? pkBarContainer.getLayoutParams().getClass().getSimpleName() : "为null"));

            // 仅当布局参数为null时才设置，不覆盖已有的布局参数
            if (pkBarContainer.getLayoutParams() == null) {
                L.e("LiveAudienceActivityV2", "pkBarContainer布局参数为null，设置新的布局参数");
                // Params are only filled in when the view has none, so params from the layout file
                // are never overwritten.
                pkBarContainer.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                L.e("LiveAudienceActivityV2", "pkBarContainer已有布局参数: " + pkBarContainer.getLayoutParams().getClass().getSimpleName());
            }

            L.e("LiveAudienceActivityV2", "=== 创建LiveAudiencePkBarViewHolder ===");
            mPkBarViewHolder = new LiveAudiencePkBarViewHolder(mContext, pkBarContainer);
            // 设置头像容器
            android.view.ViewGroup avatarContainer = (android.view.ViewGroup) findViewById(R.id.pk_avatar_container);
            // The avatar container is optional, and the bar holder is created whether or not it
            // exists.
            if (avatarContainer != null) {
                mPkBarViewHolder.setAvatarContainer(avatarContainer);
            }

            L.e("LiveAudienceActivityV2", "LiveAudiencePkBarViewHolder创建完成");

            Log.d("LiveAudienceActivityV2", "initPkBar: PK进度条初始化完成");
        } else {
            Log.e("LiveAudienceActivityV2", "initPkBar: 未找到pk_bar_container，无法初始化PK进度条");
        }

        L.e("LiveAudienceActivityV2", "=== initPkBar调试结束 ===");
    }

    /**
     * 恢复PK状态
     */
    public void restorePkState(String pkDataJson) {
        Log.d("LiveAudienceActivityV2", "restorePkState: 开始恢复PK状态，数据=" + pkDataJson);

        L.e("LiveAudienceActivityV2", "=== restorePkState调试开始 ===");

        try {
            // Any parse exception here falls through to the outer catch, which logs it and leaves
            // the UI unchanged.
            JSONObject pkDataObj = JSONObject.parseObject(pkDataJson);
            PkDataBean pkData = JSONUtil.parseObjectOrNull(pkDataObj, PkDataBean.class).orElse(null);

            if (pkData == null) {
                Log.e("LiveAudienceActivityV2", "restorePkState: PK数据解析失败");
                return;
            }

            Log.d("LiveAudienceActivityV2", "PK数据解析成功: 剩余时间=" + pkData.getRemainingTime() + "秒, 红队=" + pkData.getRedScore() + ", 蓝队=" + pkData.getBlueScore());

            // 检查PK是否已经结束 - 根据remaining_time判断
            if (pkData.getRemainingTime() <= 0) {
                Log.e("LiveAudienceActivityV2", "restorePkState: PK已结束（remaining_time=" + pkData.getRemainingTime() + "），不显示PK框");

                // 确保所有PK相关视图被隐藏
                if (mLiveChatRoomLinkMicViewHolder != null) {
                    mLiveChatRoomLinkMicViewHolder.hidePkBar();
                } else {
                    // 备用方案：直接隐藏PK容器（仅修改visibility，不修改布局参数）
                    ViewGroup pkUnifiedContainer = findViewById(R.id.pk_unified_container);
                    if (pkUnifiedContainer != null) {
                        pkUnifiedContainer.setVisibility(View.GONE);
                    }
                }
                clearPkTeams();

                return;
            }

            Log.e("LiveAudienceActivityV2", "restorePkState: PK进行中（remaining_time=" + pkData.getRemainingTime() + "），显示PK框");

            // 显示PK容器（仅修改visibility，不修改布局参数）
            L.e("LiveAudienceActivityV2", "=== 查找pkUnifiedContainer ===");
            ViewGroup pkUnifiedContainer = findViewById(R.id.pk_unified_container);
            L.e("LiveAudienceActivityV2", "pkUnifiedContainer状态: " + (pkUnifiedContainer != null ? "存在" : "为null"));

            // A missing container only skips showing the views. The progress bar, teams and
            // link-mic restore below still run.
            if (pkUnifiedContainer != null) {
                L.e("LiveAudienceActivityV2", "pkUnifiedContainer布局参数: " + (pkUnifiedContainer.getLayoutParams() != null ? pkUnifiedContainer.getLayoutParams().getClass().getSimpleName() : "为null"));
                pkUnifiedContainer.setVisibility(View.VISIBLE);
                if (mLiveChatRoomLinkMicViewHolder != null) {
                    mLiveChatRoomLinkMicViewHolder.showPkBar();
                }
                Log.d("LiveAudienceActivityV2", "restorePkState: PK统一容器显示成功，背景=" + pkUnifiedContainer.getBackground());

                // 检查倒计时TextView
                TextView tvPkTimer = findViewById(R.id.tv_pk_timer);
                if (tvPkTimer != null) {
                    Log.d("LiveAudienceActivityV2", "restorePkState: 倒计时TextView颜色=" + tvPkTimer.getCurrentTextColor());
                } else {
                    Log.e("LiveAudienceActivityV2", "restorePkState: 未找到倒计时TextView");
                }
            } else {
                Log.e("LiveAudienceActivityV2", "restorePkState: pkUnifiedContainer为null，无法显示PK条");
            }

            // 恢复PK进度条状态
            if (mPkBarViewHolder == null) {
                initPkBar();
            }

            if (mPkBarViewHolder != null) {
                mPkBarViewHolder.restorePkState(pkData);
                Log.d("LiveAudienceActivityV2", "PK状态恢复完成");
            } else {
                Log.e("LiveAudienceActivityV2", "mPkBarViewHolder为null，无法恢复PK进度条");
            }

            // Teams are applied even when the bar holder or the unified container could not be
            // found.
            applyAudiencePkTeams(pkDataObj, pkData);

            // 恢复连麦视图（如果PK数据中包含连麦信息）
            L.e("LiveAudienceActivityV2", "=== 开始恢复连麦视图 ===");
            L.e("LiveAudienceActivityV2", "pkDataObj: " + pkDataObj.toJSONString());

            // This inner try keeps a failure in the link-mic restore from reaching the outer
            // catch. The PK bar and teams applied above are therefore kept.
            try {
                String pkinfoJson = JSONUtil.getStringOrNull(pkDataObj, "pkinfo");
                L.e("LiveAudienceActivityV2", "pkinfoJson: " + pkinfoJson);

                PKBean pkBean = JSONUtil.parseObject(pkinfoJson, PKBean.class);
                // A null bean, an empty pkUid or the value "0" all mean there is no opponent, so
                // the link-mic restore is skipped. The PK bar and teams set above stay in place.
                if (pkBean != null && !TextUtils.isEmpty(pkBean.getPkUid()) && !"0".equals(pkBean.getPkUid())) {
                    L.e("LiveAudienceActivityV2", "检测到连麦数据，开始恢复连麦视图");
                    L.e("LiveAudienceActivityV2", "pkUid: " + pkBean.getPkUid());
                    L.e("LiveAudienceActivityV2", "pkStream: " + pkBean.getPkStream());
                    // The token is masked in logs, so only whether it is present gets printed.
                    L.e("LiveAudienceActivityV2", "pkToken: " + (pkBean.getPkToken() != null ? "***" : "null"));
                    L.e("LiveAudienceActivityV2", "pkTime: " + pkBean.getPkTime());
                    L.e("LiveAudienceActivityV2", "punishTime: " + pkBean.getPunishTime());
                    L.e("LiveAudienceActivityV2", "ifPk: " + pkBean.getIfPk());

                    // 标记为主播连麦状态
                    isAnchorLinkMic = true;
                    // 设置直播播放视图为连麦状态
                    if (mLivePlayViewHolder != null) {
                        mLivePlayViewHolder.setAnchorLinkMic(true, 0);
                    }

                    // 显示连麦UI
                    L.e("LiveAudienceActivityV2", "=== 调用onLinkMicTxAnchor显示连麦UI ===");
                    onLinkMicTxAnchor(true);
                    L.e("LiveAudienceActivityV2", "onLinkMicTxAnchor调用完成");

                    // 显示PK背景图
                    L.e("LiveAudienceActivityV2", "=== 显示PK背景图 ===");
                    setPkBgVisible(true);
                    L.e("LiveAudienceActivityV2", "PK背景图显示完成");

                    // 连麦Presenter存在时设置基本参数
                    if (mLiveLinkMicAnchorPresenter != null) {
                        L.e("LiveAudienceActivityV2", "pkBean.pkToken: " + (pkBean.getPkToken() != null ? "***" : "null"));
                        L.e("LiveAudienceActivityV2", "mLiveLinkMicAnchorPresenter类型: " + mLiveLinkMicAnchorPresenter.getClass().getSimpleName());

                        // 设置PK基本参数
                        mLiveLinkMicAnchorPresenter.setPkUid(pkBean.getPkUid());
                        mLiveLinkMicAnchorPresenter.setPkStream(pkBean.getPkStream());
                        mLiveLinkMicAnchorPresenter.showPkUidFollow(pkBean.getPkUid());
                        // The PK presenter may be null, in which case the rank buttons are not
                        // touched.
                        java.util.Optional.ofNullable(mLiveLinkMicPkPresenter).ifPresent(p -> p.showRankBtns(0));

                        // 设置连麦相关参数
                        mLiveLinkMicAnchorPresenter.setSelfStream(mStream);

                        // 设置PK Token - 直接调用SingleRoomLinkMicPresenter的方法
                        try {
                            L.e("LiveAudienceActivityV2", "开始调用setPkToken");
                            ((SingleRoomLinkMicPresenter) mLiveLinkMicAnchorPresenter).setPkToken(pkBean.getPkToken());
                            L.e("LiveAudienceActivityV2", "setPkToken调用完成");
                        } catch (Exception e) {
                            L.e("LiveAudienceActivityV2", "setPkToken调用失败: " + e.getMessage());
                            e.printStackTrace();
                        }

                        // 调用playTwoStream开始播放连麦视频流
                        L.e("LiveAudienceActivityV2", "=== 调用playTwoStream恢复连麦 ===");
                        // playTwoStream exists only on SingleRoomLinkMicPresenter, so other
                        // presenter types skip stream playback.
                        if (mLiveLinkMicAnchorPresenter instanceof SingleRoomLinkMicPresenter) {
                            ((SingleRoomLinkMicPresenter) mLiveLinkMicAnchorPresenter).playTwoStream();
                        }
                        L.e("LiveAudienceActivityV2", "playTwoStream调用完成");

                        // 启动对方PK流监听
                        startPkRemoteMonitor(pkBean.getPkUid(), pkBean.getPkStream());
                    }

                    L.e("LiveAudienceActivityV2", "连麦视图恢复完成");
                } else {
                    L.e("LiveAudienceActivityV2", "没有连麦数据，跳过连麦视图恢复");
                }
            } catch (Exception e) {
                L.e("LiveAudienceActivityV2", "恢复连麦视图异常: " + e.getMessage());
                e.printStackTrace();
            }

            L.e("LiveAudienceActivityV2", "=== 恢复连麦视图结束 ===");

        } catch (Exception e) {
            Log.e("LiveAudienceActivityV2", "restorePkState: 恢复PK状态异常: " + e.getMessage());
            e.printStackTrace();
        }

        L.e("LiveAudienceActivityV2", "=== restorePkState调试结束 ===");
    }

    /**
     * The pkDataObj and pkData arguments may be null, in which case the bean lists count as
     * missing.
     */
    protected void applyAudiencePkTeams(JSONObject pkDataObj, PkDataBean pkData) {
        List<PkTeamUserBean> beanRed = pkData != null ? pkData.getRedTeam() : null;
        List<PkTeamUserBean> beanBlue = pkData != null ? pkData.getBlueTeam() : null;
        List<PkTeamUserBean> parsedRed = PkDataBean.parseTeamList(pkDataObj, "red_team");
        List<PkTeamUserBean> parsedBlue = PkDataBean.parseTeamList(pkDataObj, "blue_team");
        // A size of -1 in this log means the bean list was null, not empty.
        Log.e("PkMicColor", "applyAudiencePkTeams raw red_team=" + (pkDataObj != null ? pkDataObj.getString("red_team") : "null") + ", blue_team=" + (pkDataObj != null ? pkDataObj.getString("blue_team") : "null") + ", beanRed=" + (beanRed != null ? beanRed.size() : -1) + ", beanBlue=" + (beanBlue != null ? beanBlue.size() : -1) + ", parsedRed=" + parsedRed.size() + ", parsedBlue=" + parsedBlue.size() + ", holder=" + (mLiveChatRoomLinkMicViewHolder != null ? mLiveChatRoomLinkMicViewHolder.getClass().getSimpleName() : "null"));
        // A team list parsed into the bean wins only when it is non-empty. Otherwise the list
        // parsed straight from the raw "red_team" key is used. For example, a bean list [] with
        // two users under the raw key gives those two users.
        List<PkTeamUserBean> finalRed = (beanRed != null && !beanRed.isEmpty()) ? beanRed : parsedRed;
        List<PkTeamUserBean> finalBlue = (beanBlue != null && !beanBlue.isEmpty()) ? beanBlue : parsedBlue;
        setPkTeams(finalRed, finalBlue);
    }

    /**
     * Builds a new themed quad-room holder in the play holder's container, with a host UserBean
     * taken from the current room. The holder is attached and bound to the activity lifecycle
     * before it is returned.
     */
    private QuadChatRoomLinkMicTxViewHolder getLiveChatRoomLinkMicTxViewHolderV2(LiveChatRoomPlayTxViewHolderV2 viewHolderV2) {
        QuadChatRoomLinkMicTxViewHolder quadChatRoomLinkMicTxViewHolder = new ThemeQuadRoomViewHolder(mContext, viewHolderV2.getContainer());
        UserBean hostUserBean = new UserBean();
        hostUserBean.setId(mLiveUid);
        hostUserBean.setUserNiceName(mLiveBean.getUserNiceName());
        hostUserBean.setAvatar(mLiveBean.getAvatar());

        quadChatRoomLinkMicTxViewHolder.setChatRoomType(mChatRoomType, hostUserBean);
        quadChatRoomLinkMicTxViewHolder.addToParent();
        quadChatRoomLinkMicTxViewHolder.subscribeActivityLifeCycle();
        return quadChatRoomLinkMicTxViewHolder;
    }

    /**
     * Builds a new video holder carrying the room's music PK status and room type, with the same
     * host user, attach and lifecycle steps as the other builders.
     */
    private IXVideoViewHolder getIXAngelVideoViewHolder(LiveChatRoomPlayTxViewHolderV2 viewHolderV2) {
        IXVideoViewHolder xVideoViewHolder = new IXVideoViewHolder(mContext, viewHolderV2.getContainer());
        UserBean hostUserBean = new UserBean();
        hostUserBean.setId(mLiveUid);
        hostUserBean.setUserNiceName(mLiveBean.getUserNiceName());
        hostUserBean.setAvatar(mLiveBean.getAvatar());
        xVideoViewHolder.setMusesMode(getMusicPKStatus());
        xVideoViewHolder.setRoomType(mLiveBean.getRoomType());
        xVideoViewHolder.setChatRoomType(mChatRoomType, hostUserBean);
        xVideoViewHolder.addToParent();
        xVideoViewHolder.subscribeActivityLifeCycle();
        return xVideoViewHolder;
    }

    /**
     * Builds the same configuration as getIXAngelVideoViewHolder, each call creating a new
     * IXVideoViewHolder in the given container.
     */
    private IXVideoViewHolder getSevenAngelVideoViewHolder(LiveChatRoomPlayTxViewHolderV2 viewHolderV2) {
        IXVideoViewHolder xVideoViewHolder = new IXVideoViewHolder(mContext, viewHolderV2.getContainer());
        UserBean hostUserBean = new UserBean();
        hostUserBean.setId(mLiveUid);
        hostUserBean.setUserNiceName(mLiveBean.getUserNiceName());
        hostUserBean.setAvatar(mLiveBean.getAvatar());
        xVideoViewHolder.setMusesMode(getMusicPKStatus());
        xVideoViewHolder.setRoomType(mLiveBean.getRoomType());
        xVideoViewHolder.setChatRoomType(mChatRoomType, hostUserBean);
        xVideoViewHolder.addToParent();
        xVideoViewHolder.subscribeActivityLifeCycle();
        return xVideoViewHolder;
    }

    /**
     * Builds a new voice chat-room holder using the same host user, music PK status, room type,
     * attach and lifecycle steps as the video builders.
     */
    private IXVoiceChatRoomViewHolder getIXVoiceViewHolder(LiveChatRoomPlayTxViewHolderV2 viewHolderV2) {
        IXVoiceChatRoomViewHolder xVoiceChatRoomViewHolder = new IXVoiceChatRoomViewHolder(mContext, viewHolderV2.getContainer());
        UserBean hostUserBean = new UserBean();
        hostUserBean.setId(mLiveUid);
        hostUserBean.setUserNiceName(mLiveBean.getUserNiceName());
        hostUserBean.setAvatar(mLiveBean.getAvatar());
        xVoiceChatRoomViewHolder.setMusesMode(getMusicPKStatus());
        xVoiceChatRoomViewHolder.setRoomType(mLiveBean.getRoomType());
        xVoiceChatRoomViewHolder.setChatRoomType(mChatRoomType, hostUserBean);
        xVoiceChatRoomViewHolder.addToParent();
        xVoiceChatRoomViewHolder.subscribeActivityLifeCycle();
        return xVoiceChatRoomViewHolder;
    }

}
