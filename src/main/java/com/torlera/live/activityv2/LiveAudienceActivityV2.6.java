package com.torlera.live.activityv2;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.AppConfigKt;
import com.torlera.common.bean.UserBean;
import com.torlera.common.beanv2.GameItemBean;
import com.torlera.common.custom.MyViewPager;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.L;
import com.torlera.live.R;
import com.torlera.live.bean.LiveChatBean;
import com.torlera.live.bean.LiveGuardInfo;
import com.torlera.live.beanv2.ControlAnchorInfoBean;
import com.torlera.live.beanv2.PKBean;
import com.torlera.live.groupmsg.GroupMsgHelper;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.presenter.LiveLinkMicPkPresenter;
import com.torlera.live.presenter.SingleRoomLinkMicPresenter;
import com.torlera.live.socket.SocketClient;
import com.torlera.live.utils.LiveUtilKt;
import com.torlera.live.views.LiveRoomPlayViewHolder;
import com.torlera.live.viewsv2.ChatRoom;
import com.torlera.live.viewsv2.IXVideoViewHolder;
import com.torlera.live.viewsv2.LiveAudienceViewHolderV2;
import com.torlera.live.viewsv2.LiveVoiceAudienceViewHolderV2;
import com.torlera.live.viewsv2.QuadChatRoomLinkMicTxViewHolder;
import com.torlera.trtc.TRTCManager;
import java.util.List;
import java.util.Optional;

/**
 * 消息收发
 * PK语音
 */

public class LiveAudienceActivityV2 extends LiveActivityV2 implements LiveFunctionClickListener, View.OnClickListener {

    protected MyViewPager mViewPager;

    protected LiveVoiceAudienceViewHolderV2 mLiveVoiceAudienceViewHolder;

    private ViewGroup mRoot;

    protected boolean mLuckPanSwitch;

    private LiveRoomPlayViewHolder mLivePlayViewHolder;

    private LiveAudienceViewHolderV2 mLiveAudienceViewHolder;

    private String mTrtcToken;

    /**
     * Set to true when pkinfo names a pk uid other than "0", or when the single-room link is
     * restored in enterRoom.
     */
    private boolean isAnchorLinkMic;

    /**
     * When true, enterRoom finishes by taking a mic seat automatically.
     */
    private boolean mFromInvite = false;
    protected boolean mGameLuckPanEnable;
    protected boolean mGameStarEnable;

    // PK远端视频到达监听（仅用于标记 PK 链接已建立）
    private boolean mPkRemoteVideoArrived;
    /**
     * The first-frame listener compares incoming uid and channel against these two. While the
     * stream is empty, every callback is ignored.
     */
    private String mCurrentPkUidForMonitor;
    private String mCurrentPkStreamForMonitor;

    /**
     * Enters the room through Live.enterRoom and, on success, applies the response in a fixed
     * order: room type, TRTC sign, chat limits, global user fields, socket and group messages,
     * guard data, feature switches, playback or mic list, link-mic and PK restore, then invite
     * auto up-mic. Several steps are deferred with postDelayed, so they can finish after this
     * callback returns.
     */
    protected void enterRoom() {
        Log.e("PK_JUMP", "enterRoom api uid=" + mLiveUid + " stream=" + mStream);
        Log.e("LiveAudienceActivityV2", "enterRoom 方法被调用，准备调用 Live.enterRoom 接口");
        LiveHttpUtil.enterRoom(mLiveUid, mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("PK_JUMP", "enterRoom api back code=" + code + " msg=" + msg + " infoLen=" + (info != null ? info.length : 0));
                Log.e("LiveAudienceActivityV2", "Live.enterRoom 接口返回: code=" + code + ", msg=" + msg + ", info长度=" + (info != null ? info.length : 0));
                // Only code 0 with at least one info entry is applied; any other result leaves the
                // current room state as it was.
                if (code == 0 && info.length > 0) {
                    loadMicCard();
                    JSONObject obj = JSONUtil.parseObject(info[0]);
                    Log.e("LiveAudienceActivityV2", "Live.enterRoom 接口返回数据: " + info[0]);


                    // 检查 guardianStats 字段
                    if (obj.containsKey("guardianStats")) {
                        JSONObject guardianStats = obj.getJSONObject("guardianStats");
                        if (guardianStats != null) {
                            JSONObject topGuardianHost = guardianStats.getJSONObject("top_guardian_host");
                            if (topGuardianHost != null) {
                                Log.e("LiveAudienceActivityV2", "Live.enterRoom 接口返回 guardian_type: " + JSONUtil.getIntOrNull(topGuardianHost, "guardian_type"));
                            }
                        }
                    } else {
                        Log.e("LiveAudienceActivityV2", "Live.enterRoom 接口返回数据中不包含 guardianStats 字段");
                    }
                    Log.e("LiveAudienceActivityV2", "Live.enterRoom 接口返回的所有字段: " + obj.keySet());

                    // enterRoom 返回 isattention：1=已关注、0=未关注
                    String isattentionRaw = JSONUtil.getStringOrNull(obj, "isattention");
                    boolean isAttentionValue = LiveUtilKt.parseEnterRoomAttention(isattentionRaw);
                    Log.e("LiveAudienceActivityV2", "Live.enterRoom 是否关注 isattention=" + isattentionRaw + ", parsed=" + isAttentionValue + " (1已关注, 0未关注), liveUid=" + mLiveUid);

                    // 检查 pkinfo 字段
                    String pkinfo = JSONUtil.getStringOrNull(obj, "pkinfo");
                    Log.e("LiveAudienceActivityV2", "Live.enterRoom 接口返回 pkinfo: " + pkinfo);

                    // 9人天使房间需要调用getPkData查询PK数据
                    if (getRoomType() == 4 || getRoomType() == 74) {
                        // This check runs before room_type from this response is applied further
                        // down, so it tests the type held when entry started. Types 4 and 74
                        // restore PK through getPkData rather than pkinfo.
                        boolean pkStatus = obj.getBooleanValue("pk_status");
                        Log.e("LiveAudienceActivityV2", "Live.enterRoom 接口返回 pk_status: " + pkStatus);
                        Log.e("LiveAudienceActivityV2", "进入9人天使房间，查询PK数据");
                        String stream = obj.getString("stream");
                        if (stream != null && !stream.isEmpty()) {
                            Log.e("LiveAudienceActivityV2", "开始查询9人天使PK数据，stream=" + stream);
                            // Runs asynchronously, so restorePkState can land after the rest of
                            // this method has finished. An empty result or an error leaves the PK
                            // box hidden.
                            LiveHttpUtil.getPkData(stream, new HttpCallback() {
                                @Override
                                public void onSuccess(int ret, String msg, String[] objs) {
                                    Log.e("LiveAudienceActivityV2", "getPkData 接口返回: code=" + ret + ", msg=" + msg);
                                    if (ret == 0 && objs != null && objs.length > 0) {
                                        String pkData = objs[0];
                                        Log.e("LiveAudienceActivityV2", "getPkData 返回数据: " + pkData);
                                        Log.e("LiveAudienceActivityV2", "开始调用restorePkState恢复PK状态");
                                        restorePkState(pkData);
                                    } else {
                                        Log.e("LiveAudienceActivityV2", "getPkData 返回数据为空或失败，不显示PK框");
                                    }
                                }
                                
                                @Override
                                public void onError() {
                                    Log.e("LiveAudienceActivityV2", "getPkData 接口调用失败，不显示PK框");
                                }
                            });
                        } else {
                            Log.e("LiveAudienceActivityV2", "stream为空，无法查询PK数据");
                        }
                    }

                    // Captured here because the deferred mic-list runnable and the single-room
                    // restore both read it later.
                    JSONArray votelist = obj.getJSONArray("mic_list");
                    String pull = JSONUtil.getStringOrNull(obj, "pull");
                    // pull and room_type are applied only when mLiveBean exists.
                    if (mLiveBean != null){
                        mLiveBean.setPull(pull);
                        // 设置房间类型
                        int roomType = JSONUtil.getIntOrNull(obj, "room_type");
                        // A room_type of 0 or below keeps the current type. A positive value
                        // updates both mLiveBean and the activity's own type, so the later
                        // isSingleRoom, chat-room and K-song checks agree.
                        if (roomType > 0) {
                            mLiveBean.setRoomType(roomType);
                            // 同时更新mRoomType，确保与mLiveBean.roomType一致
                            setRoomType(roomType);
                            android.util.Log.d("LiveAudienceActivityV2", "enterRoom: 设置房间类型=" + roomType);
                            com.torlera.common.utils.L.e("LiveAudienceActivityV2", "enterRoom: 设置房间类型=" + roomType + ", mLiveBean.roomType=" + mLiveBean.getRoomType() + ", mRoomType=" + getRoomType());
                            
                            // 更新语音房麦位容器显隐
                            updateVoiceMicContainerVisibility(roomType);
                        }
                    }
                    // May be empty. An empty sign stops a chat room from joining the TRTC channel
                    // and makes the mic list show at once instead of after 400ms.
                    mTrtcToken = TRTCManager.parseUserSign(obj);
                    L.e("LiveAudienceActivityV2", "获取到的TRTC UserSign: " + (!TextUtils.isEmpty(mTrtcToken) ? "已获取" : "为null"));
                    if (!TextUtils.isEmpty(mTrtcToken)) {
                        L.e("LiveAudienceActivityV2", "UserSign长度: " + mTrtcToken.length());
                    }
                    mDanmuPrice = JSONUtil.getStringOrNull(obj, "barrage_fee");
                    mSocketUserType = JSONUtil.getIntOrNull(obj, "usertype");
                    mChatLevel = JSONUtil.getIntOrNull(obj, "speak_limit");
                    mDanMuLevel = JSONUtil.getIntOrNull(obj, "barrage_limit");
                    mIsSU = JSONUtil.getStringOrNull(obj, "super");

                    String sysTips = JSONUtil.getStringOrNull(obj, "sysTips");
                    List<GameItemBean> gameList = GameItemBean.getListByJSON(obj.getJSONArray("live_game"));
                    LiveUtilKt.setGameUrlData(JSONUtil.getStringOrNull(obj, "h5_game"));
                    try {
                        mOrderSongGiftId = JSONUtil.getStringOrNull(obj, "music_room_gift_id");
                        // Only a music_pk_status of 1 turns music PK on. If reading either field
                        // throws, the previous values stay in place.
                        musicPKStatus = JSONUtil.getIntOrNull(obj, "music_pk_status") == 1 ? true : false;
                    } catch (Exception e) {
                    }
                    // Must run after musicPKStatus is updated above, so the holder gets this
                    // room's mode.
                    if (mLiveChatRoomLinkMicViewHolder != null && mLiveChatRoomLinkMicViewHolder instanceof IXVideoViewHolder) {
                        IXVideoViewHolder ixVideoViewHolder = (IXVideoViewHolder) mLiveChatRoomLinkMicViewHolder;
                        ixVideoViewHolder.setMusesMode(getMusicPKStatus());
                    }
                    try {
                        mMusicRoomPKRemark = JSONUtil.getStringOrNull(obj, "music_room_pk_remark");
                    } catch (Exception e) {
                    }
                    if (mLiveRoomViewHolder != null) {
                        if (mLiveBean != null) {
                            mLiveRoomViewHolder.setAnchor(mLiveBean);
                            mLiveRoomViewHolder.setAnchorLevel(mLiveBean.getLevelAnchor());
                            mLiveRoomViewHolder.setName(mLiveBean.getUserNiceName());
                            mLiveRoomViewHolder.setRoomNum(mLiveBean.getLiangNameTip());
                            mLiveRoomViewHolder.setTitle(mLiveBean.getTitle());
                        }
                        // userlist_time is in seconds and is passed on in milliseconds; for
                        // example, 60 becomes 60000.
                        mLiveRoomViewHolder.setLiveInfo(mLiveUid, mStream, JSONUtil.getIntOrNull(obj, "userlist_time") * 1000);

                        mLiveRoomViewHolder.updateDiamond(JSONUtil.getStringOrNull(obj, "votestotal"));
                        // enterRoom 返回 isattention 用 1/0，需用 parseEnterRoomAttention 转换后再传给 showFollow
                        showFollow(LiveUtilKt.parseEnterRoomAttention(JSONUtil.getStringOrNull(obj, "isattention")));
                        // A count of -1 is shown as 0.
                        if (JSONUtil.getIntOrNull(obj, "nums") == -1) {
                            mLiveRoomViewHolder.setUserNum(0);
                        } else {
                            mLiveRoomViewHolder.setUserNum(JSONUtil.getIntOrNull(obj, "nums"));
                        }
                        mLiveRoomViewHolder.startRefreshUserList();
                        // Only live type 3 starts the periodic time-charge request.
                        if (mLiveType == 3) {
                            mLiveRoomViewHolder.startRequestTimeCharge();
                        }
                    }
                    try {
                        UserBean bean = AppConfigKt.getAppConfig().getUserBean();
                        // In room type 6 the global user takes the nickname and avatar from this
                        // response, and the liang name and user code are cleared. In every other
                        // type the bean is written back unchanged.
                        if (mLiveBean.getRoomType() == 6) {
                            bean.setUserNiceName(JSONUtil.getStringOrNull(obj, "user_nickname"));
                            bean.setAvatar(JSONUtil.getStringOrNull(obj, "avatar"));
                            bean.setLiangName("");
                            bean.setLiang(null);
                            bean.setUserCode("");
                        }
                        AppConfigKt.getAppConfig().setUserBean(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mChatServer = JSONUtil.getStringOrNull(obj, "chatserver");
                    // The socket is connected only after the chat limits, user type and SU flag
                    // above are set. It uses chatserver from this response and replaces the
                    // previous mSocketClient reference.
                    mSocketClient = new SocketClient(mChatServer, LiveAudienceActivityV2.this);
                    mSocketClient.connect(mLiveUid, mStream);
                    
                    // 创建GroupMsgHelper；若已在切换房间时提前创建，则跳过
                    if (groupMsgHelper == null) {
                        Log.d("LiveAudienceActivityV2", "enterRoom接口返回: 创建GroupMsgHelper，liveUid=" + getLiveUid());
                        groupMsgHelper = new GroupMsgHelper(getLiveUid(), LiveAudienceActivityV2.this);
                    } else {
                        Log.d("LiveAudienceActivityV2", "enterRoom接口返回: GroupMsgHelper已存在（可能是在切换房间时提前创建的），跳过创建，liveUid=" + getLiveUid());
                    }

                    checkGiftRedRainState();
                    
                    try {
                        String cpLevel = JSONUtil.getStringOrNull(obj, "cp_level");
                        AppConfigKt.getAppConfig().getUserBean().setCpLevel(cpLevel);
                    } catch(Exception e){

                    }
                    
                    // 从 Live.enterRoom API 获取性别字段并设置到 AppConfig 中
                    try {
                        int sex = JSONUtil.getIntOrNull(obj, "sex");
                        // A sex of 0 or below leaves the stored value untouched.
                        if (sex > 0) {
                            AppConfigKt.getAppConfig().getUserBean().setSex(sex);
                            android.util.Log.e("LiveAudienceActivityV2", "设置用户性别: " + sex);
                        }
                    } catch(Exception e) {
                        android.util.Log.e("LiveAudienceActivityV2", "设置用户性别异常: " + e.getMessage());
                    }
                    // A fresh LiveGuardInfo is built on every entry, so guard data from a previous
                    // room does not carry over.
                    mLiveGuardInfo = new LiveGuardInfo();
                    int guardNum = JSONUtil.getIntOrNull(obj, "guard_nums");
                    mLiveGuardInfo.setGuardNum(guardNum);
                    JSONObject jsonObjectGuard = obj.getJSONObject("guard");
                    if (jsonObjectGuard != null) {
                        mLiveGuardInfo.setMyGuardType(JSONUtil.getIntOrNull(jsonObjectGuard, "type"));
                        mLiveGuardInfo.setMyGuardEndTime(JSONUtil.getStringOrNull(jsonObjectGuard, "endtime"));
                    }
                    
                    // 守护数据在 guardianStats 对象中
                    int guardianType = 0;
                    // If guardianStats or top_guardian_host is missing, guardianType stays 0 and
                    // the host name stays null.
                    String guardianHostName = null;
                    JSONObject guardianStats = obj.getJSONObject("guardianStats");
                    if (guardianStats != null) {
                        JSONObject topGuardianHost = guardianStats.getJSONObject("top_guardian_host");
                        if (topGuardianHost != null) {
                            // 详细解析调试
                            guardianType = JSONUtil.getIntOrNull(topGuardianHost, "guardian_type");
                            guardianHostName = JSONUtil.getStringOrNull(topGuardianHost, "user_nickname");
                            
                            Log.e("LiveAudienceActivityV2", "=== 守护数据解析调试 ===");
                            Log.e("LiveAudienceActivityV2", "guardianStats: " + guardianStats.toJSONString());
                            Log.e("LiveAudienceActivityV2", "top_guardian_host: " + topGuardianHost.toJSONString());
                            Log.e("LiveAudienceActivityV2", "guardian_type字段值: " + topGuardianHost.getString("guardian_type"));
                            Log.e("LiveAudienceActivityV2", "user_nickname字段值: " + topGuardianHost.getString("user_nickname"));
                            Log.e("LiveAudienceActivityV2", "解析后的 guardianType: " + guardianType + ", guardianHostName: " + guardianHostName);
                            
                            // 尝试不同的解析方法
                            Object guardianTypeObj = topGuardianHost.get("guardian_type");
                            // The raw-object, getIntValue and parseInt checks below are only
                            // logged. The value stored is the guardianType read above.
                            Log.e("LiveAudienceActivityV2", "guardian_type原始对象: " + guardianTypeObj + ", 类型: " + (guardianTypeObj != null ? guardianTypeObj.getClass().getSimpleName() : "null"));
                            
                            // 尝试使用 getIntValue
                            try {
                                int intValue = topGuardianHost.getIntValue("guardian_type");
                                Log.e("LiveAudienceActivityV2", "getIntValue解析结果: " + intValue);
                            } catch (Exception e) {
                                Log.e("LiveAudienceActivityV2", "getIntValue解析异常: " + e.getMessage());
                            }
                            
                            // 尝试使用 getString 然后转换
                            try {
                                String stringValue = topGuardianHost.getString("guardian_type");
                                Log.e("LiveAudienceActivityV2", "getString解析结果: " + stringValue);
                                if (stringValue != null && !stringValue.isEmpty()) {
                                    int parsedInt = Integer.parseInt(stringValue);
                                    Log.e("LiveAudienceActivityV2", "字符串转整数结果: " + parsedInt);
                                }
                            } catch (Exception e) {
                                Log.e("LiveAudienceActivityV2", "字符串解析异常: " + e.getMessage());
                            }
                            
                            Log.e("LiveAudienceActivityV2", "=== 守护数据解析调试结束 ===");
                        }
                    }
                    mLiveGuardInfo.setGuardianType(guardianType);
                    mLiveGuardInfo.setGuardianHostName(guardianHostName);
                    
                    // 验证守护数据是否正确设置
                    Log.e("LiveAudienceActivityV2", "设置 guardianType: " + guardianType + ", guardianHostName: " + guardianHostName);
                    
                    L.e("LiveAudienceActivityV2", "=== enterRoom接口返回后处理开始 ===");
                    
                    // 处理 cp_user 字段
                    try {
                        com.alibaba.fastjson.JSONObject cpUser = obj.getJSONObject("cp_user");
                        if (cpUser != null) {
                            String hostName = JSONUtil.getStringOrNull(cpUser, "user_nickname");
                            mLiveGuardInfo.setCpHostName(hostName);
                            Log.e("LiveAudienceActivityV2", "设置CP用户名称: " + hostName);
                        }
                    } catch (Exception e) {
                        Log.e("LiveAudienceActivityV2", "解析CP用户信息异常: " + e.getMessage());
                    }
                    
                    L.e("LiveAudienceActivityV2", "=== 处理mLiveRoomViewHolder ===");
                    if (mLiveRoomViewHolder != null) {
                        L.e("LiveAudienceActivityV2", "mLiveRoomViewHolder存在，开始设置属性");
                        mLiveRoomViewHolder.setGuardNum(guardNum);
                        // The red-pack button is shown only when isred is 1.
                        mLiveRoomViewHolder.setRedPackBtnVisible(JSONUtil.getIntOrNull(obj, "isred") == 1);
                        L.e("LiveAudienceActivityV2", "mLiveRoomViewHolder属性设置完成");
                    } else {
                        L.e("LiveAudienceActivityV2", "mLiveRoomViewHolder为null");
                    }
                    
                    int dailyTaskSwitch = JSONUtil.getIntOrNull(obj, "dailytask_switch");
                    // Each of these switches is on only when its field is exactly 1.
                    mTaskSwitch = dailyTaskSwitch == 1;
                    boolean luckPanSwitch = JSONUtil.getIntOrNull(obj, "turntable_switch") == 1;
                    
                    mLuckPanSwitch = luckPanSwitch;
                    mGameStarEnable = JSONUtil.getIntOrNull(obj, "game_xqtb_switch") == 1;
                    mGameLuckPanEnable = JSONUtil.getIntOrNull(obj, "game_xydzp_switch") == 1;
                    mGameShow = JSONUtil.getIntOrNull(obj, "game_show");

                    // Reads the room type just updated from room_type, when that value was
                    // positive.
                    boolean isSingleRoom = mLiveBean != null && mLiveBean.getRoomType() == 1;
                    // 单人间：先检查 pkinfo 设置连麦状态
                    if (!isChatRoom() && isSingleRoom) {
                        L.e("LiveAudienceActivityV2", "=== 单人间：先检查pkinfo设置连麦状态 ===");
                        // pkinfo is checked here, before playback, so isAnchorLinkMic is already
                        // set when playTrtc is logged and called.
                        String earlyPkinfoJson = JSONUtil.getStringOrNull(obj, "pkinfo");
                        PKBean earlyPkBean = JSONUtil.parseObject(earlyPkinfoJson, PKBean.class);
                        // Any parsed pkUid other than "0", null included, counts as an active
                        // anchor link.
                        if (earlyPkBean != null && !"0".equals(earlyPkBean.getPkUid())) {
                            L.e("LiveAudienceActivityV2", "单人间检测到连麦数据 - pkUid: " + earlyPkBean.getPkUid());
                            isAnchorLinkMic = true;
                        }
                    }

                    if (mLivePlayViewHolder != null) {
                        // 聊天室：按 enlarge_user 放大对应麦位；其他房型走 playTrtc
                        if (isChatRoom()) {
                            // Chat rooms never call playTrtc. They only enlarge the seat named by
                            // enlarge_user, and a missing value leaves the zoom unchanged.
                            if (mLiveChatRoomLinkMicViewHolder instanceof ChatRoom) {
                                try {
                                    ChatRoom chatRoom = (ChatRoom) mLiveChatRoomLinkMicViewHolder;
                                    Integer enlargeUser = JSONUtil.getIntOrNull(obj, "enlarge_user");
                                    if (enlargeUser != null) {
                                        chatRoom.zoom(enlargeUser, "uid");
                                    }
                                } catch (Exception e) {
                                    Log.e(mTag, e.getMessage());
                                }
                            }
                        } else {
                            // With no mLiveUid there is no playback and no cover hiding.
                            if (mLiveUid != null) {
                                L.e("LiveAudienceActivityV2", "调用playTrtc - Token: " + (mTrtcToken != null ? "已获取" : "为null") +
                                    ", Stream: " + mStream + ", LiveUid: " + mLiveUid +
                                    ", isAnchorLinkMic: " + isAnchorLinkMic);
                                // 确保播放器容器已显示
                                View playContainer = findViewById(R.id.play_container);
                                // Shown again if hidden, so the player started below is visible.
                                if (playContainer != null && playContainer.getVisibility() != View.VISIBLE) {
                                    playContainer.setVisibility(View.VISIBLE);
                                    L.e("LiveAudienceActivityV2", "enterRoom: 播放器容器已恢复显示");
                                }
                                L.e("PK_JUMP", "enterRoom playTrtc tokenEmpty=" + TextUtils.isEmpty(mTrtcToken) + " stream=" + mStream + " liveUid=" + mLiveUid + " isAnchorLinkMic=" + isAnchorLinkMic + " holder=" + (mLivePlayViewHolder != null ? mLivePlayViewHolder.getClass().getSimpleName() : "null"));
                                // mLiveUid must be a decimal integer string here; a non-numeric
                                // uid makes Integer.parseInt throw NumberFormatException.
                                mLivePlayViewHolder.playTrtc("", true, mTrtcToken, mStream, Integer.parseInt(mLiveUid));

                                if (mLivePlayViewHolder != null) {
                                    // 延迟300ms快速隐藏封面图
                                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                        // Checked again when the 300ms delay fires, because the
                                        // holder can be cleared in between.
                                        if (mLivePlayViewHolder != null) {
                                            mLivePlayViewHolder.hideCover();
                                            L.e("LiveAudienceActivityV2", "enterRoom: 延迟300ms隐藏封面图（快速隐藏）");
                                        }
                                    }, 300);
                                }
                            }
                        }
                    }
                    
                    // gameList comes from live_game and mGameShow from game_show, both read above.
                    if (mLiveVoiceAudienceViewHolder != null) {
                        mLiveVoiceAudienceViewHolder.setBtnGameVisible(mGameShow,gameList);
                    }

                    // 聊天室：有 token 时加入 TRTC 频道，以听到主播和上麦用户的声音
                    if (isChatRoom()) {
                        // The channel is joined only when both the sign and the stream are
                        // non-empty.
                        if (!TextUtils.isEmpty(mTrtcToken) && !TextUtils.isEmpty(mStream)) {
                            L.e("LiveAudienceActivityV2", "enterRoom: 聊天室观众加入TRTC频道, stream=" + mStream);
                            TRTCManager.joinClientChannel(mTrtcToken, mStream, CommonAppConfig.getInstance().getIntUid(), true);
                            TRTCManager.enableAudioVolumeIndication(300, 3, true);
                        }
                    }
                    // 聊天室模式：延迟展示上麦列表，给TRTC一些初始化时间
                    if (isChatRoom()) {
                        if (mLiveChatRoomLinkMicViewHolder != null) {
                            // 延迟展示上麦列表（如果有token的话，给TRTC时间初始化；否则立即展示）
                            Runnable showMicListRunnable = () -> {
                                // Checked again because the runnable can run up to 400ms later,
                                // after the holder has been released.
                                if (mLiveChatRoomLinkMicViewHolder == null) {
                                    return;
                                }
                                // The seats are drawn first, so the PK colours and the self video
                                // state below apply to the new list.
                                mLiveChatRoomLinkMicViewHolder.showUserList(votelist);
                                // 同步PK麦位颜色
                                refreshPkMicIndexColors();
                                restoreSelfVideoStatusFromMicList(votelist);
                                
                                // QuadChatRoomLinkMicTxViewHolder：TRTC初始化后再次刷新声音扩散球视图
                                if (mLiveChatRoomLinkMicViewHolder instanceof QuadChatRoomLinkMicTxViewHolder) {
                                    // Ripple views are refreshed a second time 800ms after the
                                    // list is shown, which is about 1200ms after entry when a sign
                                    // is present.
                                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                        if (mLiveChatRoomLinkMicViewHolder instanceof QuadChatRoomLinkMicTxViewHolder) {
                                            QuadChatRoomLinkMicTxViewHolder quadHolder = (QuadChatRoomLinkMicTxViewHolder) mLiveChatRoomLinkMicViewHolder;
                                            quadHolder.refreshVoiceMicRippleViews();
                                        }
                                    }, 800); // 延迟800ms再次刷新
                                }
                                
                                // 根据上麦状态显示/隐藏上麦按钮和麦克风按钮
                                // 延迟确保UI已初始化，避免时序问题
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    // The up-mic state is read 100ms after the list is shown, so
                                    // isSelfChatRoomUpMic sees the seats just drawn.
                                    if (mLiveVoiceAudienceViewHolder != null) {
                                        boolean isUpMic = isSelfChatRoomUpMic();
                                        mLiveVoiceAudienceViewHolder.changeMicUp(isUpMic);
                                        Log.d("LiveAudienceActivityV2", "enterRoom: 恢复上麦状态，isUpMic=" + isUpMic);
                                    }
                                }, 100);
                            };
                            // The 400ms delay applies only when a TRTC channel was joined above.
                            if (!TextUtils.isEmpty(mTrtcToken) && !TextUtils.isEmpty(mStream)) {
                                // 有token：延迟400ms展示，给TRTC初始化和用户列表更新时间
                                new Handler(Looper.getMainLooper()).postDelayed(showMicListRunnable, 400);
                            } else {
                                // 无token：立即展示
                                showMicListRunnable.run();
                            }
                        }
                    } else {
                        // 单人间房间（isSingleRoom 已在前面定义）
                        if (isSingleRoom) {
                            L.e(mTag, "enterRoom: 单人间恢复麦位状态，micList长度=" + (votelist != null ? votelist.size() : 0));
                            // Seat status is restored only when mic_list is present. Seat
                            // visibility and view setup for 1 run either way.
                            if (votelist != null) {
                                restoreSingleRoomMicStatus(votelist);
                            }
                            ensureVoiceMicVisibility(true);
                            initVoiceMicViewsIfNeeded(1);
                        }
                        // 设置 Socket 客户端给连麦 presenter
                        if (mLiveLinkMicPresenter != null) {
                            // Must follow the socket creation above, or the presenter would hold
                            // the previous client.
                            mLiveLinkMicPresenter.setSocketClient(mSocketClient);
                        }
                        String linkmicUid = JSONUtil.getStringOrNull(obj, "linkmic_uid");
                        
                        // An empty value or "0" means no user link mic.
                        if (!TextUtils.isEmpty(linkmicUid) && !"0".equals(linkmicUid)) {
                            L.e("LiveAudienceActivityV2", "=== 处理连麦逻辑 ===");
                            if (mLiveLinkMicPresenter != null) {
                                L.e("LiveAudienceActivityV2", "mLiveLinkMicPresenter存在，开始处理连麦");
                                mLiveLinkMicPresenter.onLinkMicPlay(linkmicUid);
                                L.e("LiveAudienceActivityV2", "连麦处理完成");
                            } else {
                                L.e("LiveAudienceActivityV2", "mLiveLinkMicPresenter为null");
                            }
                        }
                        
                        // 单人间房间：根据pkinfo判断是否有主播连麦，使用SingleRoomLinkMicPresenter处理
                        if (isSingleRoom) {
                            L.e("LiveAudienceActivityV2", "=== 处理单人间主播连麦逻辑（依据pkinfo）===");
                            PKBean pkBean = JSONUtil.parseObject(JSONUtil.getStringOrNull(obj, "pkinfo"), PKBean.class);
                            L.e("LiveAudienceActivityV2", "pkBean状态: " + (pkBean != null ? "存在" : "为null"));
                            // pkinfo is parsed again here, with the same rule as the early check:
                            // any pkUid other than "0" is treated as active.
                            if (pkBean != null && !"0".equals(pkBean.getPkUid())) {
                                String pkUid = pkBean.getPkUid();
                                L.e("LiveAudienceActivityV2", "开始处理单人间主播连麦，pkUid: " + pkUid);
                                // 根据服务器 state 设置主播麦克风状态
                                try {
                                    // A missing mic state is treated as 0.
                                    int micState0 = Optional.ofNullable(pkBean.getMicState()).orElse(0);
                                    ControlAnchorInfoBean bean0 = new ControlAnchorInfoBean();
                                    bean0.setMicClosed(micState0);
                                    // 延迟1秒，等待UI初始化完成后再设置麦克风按钮状态
                                    mRoot.postDelayed(() -> {
                                        // Applied one second later through mRoot, so mRoot must
                                        // already be set. The delay lets the mic button exist
                                        // before its state is set.
                                        onControlAnchorMic(bean0);
                                    }, 1000);
                                } catch (Exception ignore) {}
                                isAnchorLinkMic = true;
                                if (mLivePlayViewHolder != null) {
                                    mLivePlayViewHolder.setAnchorLinkMic(true,0);
                                }
                                // 确保 mLiveLinkMicAnchorPresenter 已创建
                                if (mLiveLinkMicAnchorPresenter == null && !isChatRoom()) {
                                    L.e("LiveAudienceActivityV2", "enterRoom回调中检测到mLiveLinkMicAnchorPresenter为null，重新创建");
                                    // This branch already runs only when isChatRoom() is false, so
                                    // the null check alone decides creation.
                                    mLiveLinkMicAnchorPresenter = new SingleRoomLinkMicPresenter(
                                        mContext, 
                                        mLivePlayViewHolder,
                                        mLiveSDK,
                                        mIsAnchor,
                                        findViewById(R.id.root_live_audience)
                                    );
                                    if (mLiveLinkMicAnchorPresenter instanceof SingleRoomLinkMicPresenter) {
                                        ((SingleRoomLinkMicPresenter) mLiveLinkMicAnchorPresenter).setRemoteFirstFrameListener((uid, channel) -> {
                                            // An empty monitor stream makes every first-frame
                                            // callback be ignored.
                                            if (TextUtils.isEmpty(mCurrentPkStreamForMonitor)) {
                                                L.e("LiveAudienceActivityV2", "setRemoteFirstFrameListener回调：mCurrentPkStreamForMonitor为空，忽略");
                                                return;
                                            }
                                            L.e("LiveAudienceActivityV2", "setRemoteFirstFrameListener回调：uid=" + uid + ", channel=" + channel + ", mCurrentPkStreamForMonitor=" + mCurrentPkStreamForMonitor + ", mCurrentPkUidForMonitor=" + mCurrentPkUidForMonitor);
                                            // A channel is matched first exactly, then by the uid
                                            // parsed from both streams. The uid itself is compared
                                            // only when the channel is empty.
                                            boolean match = TextUtils.equals(mCurrentPkStreamForMonitor, channel);
                                            L.e("LiveAudienceActivityV2", "setRemoteFirstFrameListener回调：channel完全匹配=" + match);
                                            if (!match && !TextUtils.isEmpty(channel)) {
                                                String pkUidFromChannel = parseUidFromStream(channel);
                                                String pkUidFromStream = parseUidFromStream(mCurrentPkStreamForMonitor);
                                                match = TextUtils.equals(pkUidFromChannel, pkUidFromStream);
                                                L.e("LiveAudienceActivityV2", "setRemoteFirstFrameListener回调：从channel解析uid匹配，channelUid=" + pkUidFromChannel + ", monitorUid=" + pkUidFromStream + ", 匹配=" + match);
                                            }
                                            if (!match && TextUtils.isEmpty(channel) && !TextUtils.isEmpty(mCurrentPkUidForMonitor)) {
                                                match = String.valueOf(uid).equals(mCurrentPkUidForMonitor);
                                                L.e("LiveAudienceActivityV2", "setRemoteFirstFrameListener回调：uid直接匹配，uid=" + uid + ", mCurrentPkUidForMonitor=" + mCurrentPkUidForMonitor + ", 匹配=" + match);
                                            }
                                            // A match marks the PK link as established and stops
                                            // the remote monitor. Non-matching frames keep it
                                            // waiting.
                                            if (match) {
                                                L.e("LiveAudienceActivityV2", "检测到远端首帧回调，channel=" + channel + "，uid=" + uid + "，停止PK远端监控");
                                                mPkRemoteVideoArrived = true;
                                                stopPkRemoteMonitor();
                                            } else {
                                                L.e("LiveAudienceActivityV2", "setRemoteFirstFrameListener回调：未匹配，继续等待");
                                            }
                                        });
                                    }
                                }
                                // 设置连麦参数
                                if (mLiveLinkMicAnchorPresenter != null) {
                                    L.e("LiveAudienceActivityV2", "=== 开始设置连麦参数 ===");
                                    // pkUid, pkStream, token and self stream are all set before
                                    // playTwoStream is called below.
                                    mLiveLinkMicAnchorPresenter.setPkUid(pkUid);
                                    L.e("LiveAudienceActivityV2", "setPkUid调用完成");
                                    mLiveLinkMicAnchorPresenter.setPkStream(pkBean.getPkStream());
                                    L.e("LiveAudienceActivityV2", "setPkStream调用完成");
                                    // 设置PK流地址到UI Presenter
                                    if (mLiveLinkMicPkPresenter != null) {
                                        mLiveLinkMicPkPresenter.setPKStream(pkBean.getPkStream());
                                        if (!TextUtils.isEmpty(mStream)) {
                                            mLiveLinkMicPkPresenter.setSelfStream(mStream);
                                        }
                                    }
                                    mLiveLinkMicAnchorPresenter.showPkUidFollow(pkUid);
                                    L.e("LiveAudienceActivityV2", "showPkUidFollow调用完成");
                                    Optional.ofNullable(mLiveLinkMicPkPresenter).ifPresent(presenter -> {
                                        presenter.showRankBtns(View.VISIBLE);
                                    });
                                    // 从pkinfo中获取pkToken并保存
                                    String savedPkToken = pkBean.getPkToken();
                                    if (!TextUtils.isEmpty(savedPkToken) && mLiveLinkMicAnchorPresenter instanceof SingleRoomLinkMicPresenter) {
                                        // The pk token is stored only on a
                                        // SingleRoomLinkMicPresenter and only when it is
                                        // non-empty.
                                        L.e("LiveAudienceActivityV2", "保存pkToken");
                                        ((SingleRoomLinkMicPresenter) mLiveLinkMicAnchorPresenter).setPkToken(savedPkToken);
                                    }
                                    mLiveLinkMicAnchorPresenter.setSelfStream(mStream);
                                    L.e("LiveAudienceActivityV2", "setSelfStream调用完成");
                                } else {
                                    L.e("LiveAudienceActivityV2", "mLiveLinkMicAnchorPresenter仍为null，无法设置连麦参数");
                                }
                                L.e("LiveAudienceActivityV2", "=== 调用onLinkMicTxAnchor显示连麦UI ===");
                                // The link UI is shown before the layout moves left and before
                                // both streams are played.
                                onLinkMicTxAnchor(true);
                                L.e("LiveAudienceActivityV2", "onLinkMicTxAnchor调用完成");
                                setPkBgVisible(true);
                                // 单人间主播PK连麦：主播画面移到左侧
                                if (mLivePlayViewHolder != null) {
                                    // The anchor picture moves left to leave room for the linked
                                    // anchor's stream.
                                    mLivePlayViewHolder.changeToLeft();
                                }
                                // 单人间主播PK连麦：观众也需要播放双流（主播流和连麦用户流）
                                if (mLiveLinkMicAnchorPresenter != null && mLiveLinkMicAnchorPresenter instanceof SingleRoomLinkMicPresenter) {
                                    // Audience members also play both streams during an anchor
                                    // link.
                                    L.e("LiveAudienceActivityV2", "=== 调用playTwoStream播放连麦画面 ===");
                                    ((SingleRoomLinkMicPresenter) mLiveLinkMicAnchorPresenter).playTwoStream();
                                    L.e("LiveAudienceActivityV2", "playTwoStream调用完成");
                                } else {
                                    L.e("LiveAudienceActivityV2", "无法调用playTwoStream: Presenter为null或类型不正确");
                                }
                                // Started after playTwoStream. The first-frame listener above is
                                // what stops it.
                                startPkRemoteMonitor(pkUid, pkBean.getPkStream());
                                // Paging is locked while the anchor link is shown.
                                mViewPager.setCanScroll(false);
                                enableClickPKCoin(true);
                                // 确保 mLiveLinkMicPkPresenter 已创建
                                if (mLiveLinkMicPkPresenter == null) {
                                    L.e("LiveAudienceActivityV2", "enterRoom回调中检测到mLiveLinkMicPkPresenter为null，重新创建");
                                    // Created with no parent view. If it was null, the earlier
                                    // setPKStream and showRankBtns calls on it did not run.
                                    mLiveLinkMicPkPresenter = new LiveLinkMicPkPresenter(
                                        mContext,
                                        mLivePlayViewHolder,
                                        false,
                                        null
                                    );
                                }
                                L.e("LiveAudienceActivityV2", "=== 开始处理PK逻辑（单人间）===");
                                // 判断当前是否正在PK中（根据pkBean.ifPk判断）
                                boolean isCurrentlyPkActive = "1".equals(pkBean.getIfPk());
                                // A missing time or amount counts as 0. Only an ifPk of "1" means
                                // PK is in progress; anything else, null included, hides the PK
                                // bar.
                                int pktime = pkBean.getPkTime() != null ? pkBean.getPkTime() : 0;
                                int punishtime = pkBean.getPunishTime() != null ? pkBean.getPunishTime() : 0;
                                long ourAmount = pkBean.getOurAmount() != null ? pkBean.getOurAmount().longValue() : 0L;
                                long theirAmount = pkBean.getTheirAmount() != null ? pkBean.getTheirAmount().longValue() : 0L;
                                
                                L.e("LiveAudienceActivityV2", "isPkActive: " + isCurrentlyPkActive);
                                L.e("LiveAudienceActivityV2", "pkTime: " + pktime + "秒");
                                L.e("LiveAudienceActivityV2", "punishTime: " + punishtime + "秒");
                                
                                if (isCurrentlyPkActive) {
                                    // PK进行中，始终显示主播连麦PK UI
                                    // 即使没有 ourAmount/theirAmount，也要显示PK条框
                                    L.e("LiveAudienceActivityV2", "=== PK进行中（单人间），显示主播连麦PK UI ===");
                                    // 先清空旧数据，确保每次都重新显示
                                    if (mLiveLinkMicPkPresenter != null) {
                                        // Old data is cleared first, so a repeated entry redraws
                                        // the bar from this response only.
                                        mLiveLinkMicPkPresenter.clearData();
                                        mLiveLinkMicPkPresenter.setLiveUid(mLiveUid);
                                        mLiveLinkMicPkPresenter.setSelfStream(mStream);
                                        // 必须显示左右两侧积分
                                        mLiveLinkMicPkPresenter.showRankBtns(View.VISIBLE);
                                        L.e("LiveAudienceActivityV2", "已调用showRankBtns(View.VISIBLE)显示左右两侧积分");
                                    }
                                    // 调用 showSinglePkUi 显示PK条框
                                    showSinglePkUi(pkUid, ourAmount, theirAmount, pktime, punishtime);
                                } else {
                                    // ifpk != 1，判定PK已完全结束，隐藏PK UI
                                    L.e("LiveAudienceActivityV2", "ifpk != 1，判定PK已完全结束，隐藏PK UI");
                                    if (mLiveLinkMicPkPresenter != null) {
                                        mLiveLinkMicPkPresenter.clearData();
                                    }
                                    // Hides the bar even when no PK presenter exists.
                                    hidePkBar();
                                }
                            } else {
                                L.e("LiveAudienceActivityV2", "pkinfo数据无效或pkUid为0，单人间无需恢复PK");
                            }
                        } else {
                            // 非单人间房型：完全依赖 pkstatus/getPkData 恢复 PK，不解析 pkinfo
                            L.e("LiveAudienceActivityV2", "当前非单人间房型，完全依赖pkstatus/getPkData恢复PK，不解析pkinfo");
                        }
                    }

                    // System tips from this response are posted into chat as entry messages.
                    LiveChatBean.makeEnterRoomMessages(sysTips).forEach((bean) -> onChat(bean));
                    // Sending chat is enabled only when shutUp is 0.
                    setCanSendLiveChat(JSONUtil.getIntOrNull(obj, "shutUp") == 0);

                    // 进入9人K歌房间，查询房间设置
                    if (getRoomType() == 5 || mRoomType == 75) {
                        // Types 5 and 75 also load room settings. This uses the room type after
                        // the update above.
                        Log.d("LiveAudienceActivityV2", "进入9人K歌房间，调用房间设置接口");
                        getRoomSettings();
                    }
                    
                    // 更新佩戴信息，确保进入房间后看到已佩戴的饰品
                    updateWearingInfo();

                    // 检查是否需要在进入房间时自动上麦
                    Log.e("LiveAudienceActivityV2", "enterRoom接口返回后（在enterRoom方法中）检查mFromInvite: " + mFromInvite);
                    if (mFromInvite) {
                        // Invite entry takes a seat automatically. Room type 99 does it at once
                        // with the TRTC sign. Other types wait 2 seconds and then require a
                        // non-empty uid and stream when the delay fires.
                        Log.e("LiveAudienceActivityV2", "通过邀请进入，延迟2秒后自动上麦（在enterRoom方法中），确保房间初始化完成");
                        // 延迟2秒调用，确保房间完全初始化
                        if (mRoomType != 99) {
                            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
                                Log.e("LiveAudienceActivityV2", "setLiveRoomData: 延迟时间到，开始自动上麦");
                                // 确保参数有效
                                if (!TextUtils.isEmpty(mLiveUid) && !TextUtils.isEmpty(mStream)) {
                                    autoUpMicFromInvite();
                                } else {
                                    Log.e("LiveAudienceActivityV2", "setLiveRoomData: 参数不完整，无法上麦，mLiveUid=" + mLiveUid + ", mStream=" + mStream);
                                }
                            }, 2000);
                        } else {
                            // Receives the sign read above, which may be empty.
                            autoUpMicFromInvite99(mTrtcToken);
                        }
                    } else {
                        Log.e("LiveAudienceActivityV2", "不是通过邀请进入，不执行自动上麦（在enterRoom方法中）");
                    }
                }
            }
        });
    }

}
