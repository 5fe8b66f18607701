/*
 * Holds one chat message in a single bean, whatever its kind. A constructor sets the common
 * fields: sender, id, time, direction, type and status. Setters fill the parts that belong to one
 * kind (text bean, red-pack bean, custom JSON, image path and burn flags, call peer), so most of
 * these stay null for any given message. A message is built either from the IM SDK's V2TIMMessage
 * or from a TextMsgBean, and methodOf reads the method key of a custom card's JSON.
 */
package com.torlera.im.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * One private-chat message as the chat list shows it: text, image, voice, location, or one of the
 * app's custom cards (red pack, transfer, gift, call record), with its send status.
 */
public class ImMessageBean {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_LOCATION = 4;
    public static final int TYPE_RED_PACK = 5;
    public static final int TYPE_TRANSFER = 6;
    public static final int TYPE_GIFT = 7;
    public static final int TYPE_CALL = 11;

    public static final int STATUS_SENDING = 1;
    public static final int STATUS_OK = 2;
    public static final int STATUS_FAILED = 3;

    private String mUid;
    private String mMsgId;
    private long mTime;
    private boolean mFromSelf;
    private int mType;
    private int mStatus;
    private V2TIMMessage mTimMessage;
    private TextMsgBean mTextBean;
    private RedPackMsgBean mRedPackBean;
    /** The custom card's JSON (transfer, gift), or the image's burn-after-reading data. */
    private JSONObject mCustomData;
    private String mImagePath;
    private boolean mBurn;
    private boolean mBurnViewed;
    private String mCallPeerId;

    /**
     * The id, time and status are copied from the SDK message once and are not read from it again.
     * With a null message they stay null and 0, and status 0 matches none of the constants; after
     * that, status changes only through setStatus.
     */
    public ImMessageBean(String uid, V2TIMMessage timMessage, int type, boolean fromSelf) {
        mUid = uid;
        mTimMessage = timMessage;
        mType = type;
        mFromSelf = fromSelf;
        if (timMessage != null) {
            mMsgId = timMessage.getMsgID();
            mTime = timMessage.getTimestamp();
            mStatus = timMessage.getStatus();
        }
    }

    /**
     * Every common field comes from the text bean, which must not be null; the caller gives the
     * status, and the SDK message stays null.
     */
    public ImMessageBean(TextMsgBean textBean, int type, int status) {
        mTextBean = textBean;
        mType = type;
        mStatus = status;
        mUid = textBean.getSender();
        mMsgId = textBean.getMsgId();
        mTime = textBean.getTimestamp();
        mFromSelf = textBean.isSelf();
    }

    public String getUid() {
        return mUid;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public long getTime() {
        return mTime;
    }

    public boolean isFromSelf() {
        return mFromSelf;
    }

    public int getType() {
        return mType;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public V2TIMMessage getTimMessage() {
        return mTimMessage;
    }

    public TextMsgBean getTextBean() {
        return mTextBean;
    }

    public void setTextBean(TextMsgBean textBean) {
        mTextBean = textBean;
    }

    /** The text a text or call-record message shows. */
    public String getText() {
        // Null when no text bean was set.
        return mTextBean == null ? null : mTextBean.getText();
    }

    public RedPackMsgBean getRedPackBean() {
        return mRedPackBean;
    }

    public void setRedPackBean(RedPackMsgBean redPackBean) {
        mRedPackBean = redPackBean;
    }

    public JSONObject getCustomData() {
        return mCustomData;
    }

    public void setCustomData(JSONObject customData) {
        mCustomData = customData;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public boolean isBurn() {
        return mBurn;
    }

    public void setBurn(boolean burn) {
        mBurn = burn;
    }

    public boolean isBurnViewed() {
        return mBurnViewed;
    }

    public void setBurnViewed(boolean burnViewed) {
        mBurnViewed = burnViewed;
    }

    public String getCallPeerId() {
        return mCallPeerId;
    }

    public void setCallPeerId(String callPeerId) {
        mCallPeerId = callPeerId;
    }

    /**
     * A text message's content, or a call record's wording.
     */
    public static class TextMsgBean {
        /**
         * Every field except the text is fixed at construction; only the text is set afterwards.
         */
        private final String mMsgId;
        private final String mSender;
        private final String mGroupId;
        private final long mTimestamp;
        private final boolean mSelf;
        private String mText;

        public TextMsgBean(String msgId, String sender, String groupId, long timestamp, boolean self) {
            mMsgId = msgId;
            mSender = sender;
            mGroupId = groupId;
            mTimestamp = timestamp;
            mSelf = self;
        }

        public String getMsgId() {
            return mMsgId;
        }

        public String getSender() {
            return mSender;
        }

        public String getGroupId() {
            return mGroupId;
        }

        public long getTimestamp() {
            return mTimestamp;
        }

        public boolean isSelf() {
            return mSelf;
        }

        public String getText() {
            return mText;
        }

        public void setText(String text) {
            mText = text;
        }
    }

    /**
     * The red-pack card, read from the custom message {"method":"RedPackMsg",...}.
     */
    public static class RedPackMsgBean {
        private String mRedPackId;
        private String mSenderUid;
        private String mReceiverUid;
        private int mCoin;
        private String mTitle;
        private String mSenderName;
        private String mSenderAvatar;
        /** 1 waiting, 2 claimed. */
        private int mStatus;
        private boolean mCompleted;

        public static RedPackMsgBean parse(JSONObject obj) {
            RedPackMsgBean bean = new RedPackMsgBean();
            // fastjson's getString gives null for a missing key and getIntValue gives 0, so a card
            // with missing keys still parses.
            bean.mRedPackId = obj.getString("redPackId");
            bean.mSenderUid = obj.getString("senderUid");
            bean.mReceiverUid = obj.getString("receiverUid");
            bean.mCoin = obj.getIntValue("coin");
            bean.mTitle = obj.getString("title");
            bean.mSenderName = obj.getString("senderName");
            bean.mSenderAvatar = obj.getString("senderAvatar");
            bean.mStatus = obj.getIntValue("status");
            // Completed is derived from status 2 at parse time: {"status":2} gives a completed
            // card, while a missing status (read as 0) or any other value does not. After parsing
            // the two fields are independent, so code that claims a card sets both.
            bean.mCompleted = bean.mStatus == 2;
            return bean;
        }

        public String getRedPackId() {
            return mRedPackId;
        }

        public String getSenderUid() {
            return mSenderUid;
        }

        public String getReceiverUid() {
            return mReceiverUid;
        }

        public int getCoin() {
            return mCoin;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getSenderName() {
            return mSenderName;
        }

        public String getSenderAvatar() {
            return mSenderAvatar;
        }

        public int getStatus() {
            return mStatus;
        }

        public void setStatus(int status) {
            mStatus = status;
        }

        public boolean isCompleted() {
            return mCompleted;
        }

        public void setCompleted(boolean completed) {
            mCompleted = completed;
        }
    }

    /**
     * The "method" of a custom card's JSON, or null when the data is not JSON.
     */
    public static String methodOf(String json) {
        // Examples: null or "" gives null, {"method":"RedPackMsg"} gives "RedPackMsg" and {"a":1}
        // gives null. Text that is not a JSON object makes the parser throw, which is caught and
        // also gives null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject obj = JSON.parseObject(json);
            return obj == null ? null : obj.getString("method");
        } catch (Exception e) {
            return null;
        }
    }
}
