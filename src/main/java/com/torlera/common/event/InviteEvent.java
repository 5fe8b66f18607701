/*
 * Carries one invite's type, id, sender details and a construction timestamp, plus optional
 * content, extra data, session id, action and room type that only setters fill. Each of the two
 * constructors sets a different subset: the first records a room type, the second an action, and
 * fields neither sets stay null or 0 until a setter runs.
 */
package com.torlera.common.event;

/**
 * 邀请事件携带的内容
 */
public class InviteEvent {
  //邀请类型 游戏邀请
  public static final int TYPE_GAME = 1;
  //邀请类型 直播邀请
  public static final int TYPE_LIVE = 2;
  //邀请类型 好友邀请
  public static final int TYPE_FRIEND = 3;
  //邀请类型 其它
  public static final int TYPE_OTHER = 99;

  //邀请类型 1=游戏邀请 2=直播邀请 3=好友邀请 99=其它
  private int mInviteType;
  //如果是游戏邀请，为游戏id，其它邀请为""
  private String mInviteId;
  //邀请发起者uid
  private String mFromUid;
  //邀请发起者昵称
  private String mFromName;
  //邀请发起者头像
  private String mFromAvatar;
  //邀请发起者内容描述
  private String mContent;
  //保留数据，json格式
  private String mExtraData;
  //接收消息的时间戳
  private long mTimestamp;
  //发起的回话id
  private String mSession_id;
  //动作
  private int mAction;
  //聊天类型
  private int mRoomType;

  /**
   * mAction, mContent, mExtraData and mSession_id are left at 0 or null here; inviteType is stored
   * as given, whether or not it matches a TYPE_ constant.
   */
  public InviteEvent(int inviteType, String inviteId, String fromUid, String fromName, String fromAvatar, int RoomType) {
    mInviteType = inviteType;
    mInviteId = inviteId;
    mFromUid = fromUid;
    mFromName = fromName;
    mFromAvatar = fromAvatar;
    // Both constructors stamp the wall-clock milliseconds here; setTimestamp may later replace the
    // value.
    mTimestamp = System.currentTimeMillis();
    mRoomType = RoomType;
  }

  // extra_data 不会被保存
  public InviteEvent(int inviteType, String inviteId, String fromUid, String fromName, String fromAvatar, String extra_data, int Action) {
    // mRoomType stays 0 after this constructor, so callers needing a room type must call
    // setmRoomType.
    mInviteType = inviteType;
    mInviteId = inviteId;
    mFromUid = fromUid;
    mFromName = fromName;
    mFromAvatar = fromAvatar;
    mTimestamp = System.currentTimeMillis();
    mAction = Action;
  }

  public int getmRoomType() {
    return mRoomType;
  }

  public void setmRoomType(int mRoomType) {
    this.mRoomType = mRoomType;
  }

  public int getmAction() {
    return mAction;
  }

  public void setmAction(int mAction) {
    this.mAction = mAction;
  }

  public String getmSession_id() {
    return mSession_id;
  }

  public void setmSession_id(String mSession_id) {
    this.mSession_id = mSession_id;
  }

  public int getInviteType() {
    return mInviteType;
  }

  public void setInviteType(int inviteType) {
    mInviteType = inviteType;
  }

  public String getInviteId() {
    return mInviteId;
  }

  public void setInviteId(String inviteId) {
    mInviteId = inviteId;
  }

  public String getFromUid() {
    return mFromUid;
  }

  public void setFromUid(String fromUid) {
    mFromUid = fromUid;
  }

  public String getFromName() {
    return mFromName;
  }

  public void setFromName(String fromName) {
    mFromName = fromName;
  }

  public String getFromAvatar() {
    return mFromAvatar;
  }

  public void setFromAvatar(String fromAvatar) {
    mFromAvatar = fromAvatar;
  }

  public String getContent() {
    return mContent;
  }

  public void setContent(String content) {
    mContent = content;
  }

  public String getExtraData() {
    return mExtraData;
  }

  /**
   * The only way mExtraData gets a value, since neither constructor assigns it.
   */
  public void setExtraData(String extraData) {
    mExtraData = extraData;
  }

  public long getTimestamp() {
    return mTimestamp;
  }

  public void setTimestamp(long timestamp) {
    mTimestamp = timestamp;
  }
}
