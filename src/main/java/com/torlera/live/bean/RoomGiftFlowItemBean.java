/*
 * Turns one gift-flow record, bound by fastjson from string-typed keys, into display strings for a
 * list row. Each display getter maps null to an empty string or a blank amount to "0", so views
 * get no null from them. Both time getters derive their output from addtime by calling
 * parseTimestamp separately. Fields without a getter are only written by their setters, and
 * isValid reports whether a record carries any receiver code, sender code or gift name.
 */
package com.torlera.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RoomGiftFlowItemBean {
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "showid")
    private String showId;
    @JSONField(name = "sender_user_code")
    private String senderUserCode;
    @JSONField(name = "sender_nickname")
    private String senderNickname;
    @JSONField(name = "sender_avatar")
    private String senderAvatar;
    @JSONField(name = "receiver_user_code")
    private String receiverUserCode;
    @JSONField(name = "receiver_nickname")
    private String receiverNickname;
    @JSONField(name = "receiver_avatar")
    private String receiverAvatar;
    @JSONField(name = "gift_id")
    private String giftId;
    @JSONField(name = "gift_name")
    private String giftName;
    @JSONField(name = "action")
    private String action;
    @JSONField(name = "action_name")
    private String actionName;
    @JSONField(name = "total_coin")
    private String totalCoin;
    @JSONField(name = "receiver_income")
    private String receiverIncome;
    @JSONField(name = "host_income")
    private String hostIncome;
    @JSONField(name = "addtime")
    private String addtime;

    public String getDisplayUserCode() {
        return receiverUserCode == null ? "" : receiverUserCode;
    }

    public String getSenderUserCode() {
        return senderUserCode == null ? "" : senderUserCode;
    }

    public String getDisplayNickname() {
        return receiverNickname == null ? "" : receiverNickname;
    }

    public String getSenderNickname() {
        return senderNickname == null ? "" : senderNickname;
    }

    public String getDisplayGift() {
        return giftName == null ? "" : giftName;
    }

    /**
     * Uses the sender nickname first and falls back to actionName when the nickname is null or
     * only whitespace. For example, sender "  " with actionName "send" gives "send". A
     * whitespace-only actionName is returned as is.
     */
    public String getDisplayGiftSub() {
        String user = getSenderNickname();
        if (isEmpty(user)) {
            user = actionName == null ? "" : actionName;
        }
        return user;
    }

    public String getDisplayDiamond() {
        return getDisplayTotalCoin();
    }

    public String getDisplayTotalCoin() {
        // Non-blank text is returned untrimmed, so " 12" stays " 12"; null, "" or "   " become
        // "0".
        return !isEmpty(totalCoin) ? totalCoin : "0";
    }

    public String getDisplayReceiverIncome() {
        return !isEmpty(receiverIncome) ? receiverIncome : "0";
    }

    public String getDisplayTimeMain() {
        long ts = parseTimestamp();
        // A result of zero covers missing, unparseable and zero input, and negative values also
        // land here, so all of these show an empty string instead of the epoch date.
        if (ts <= 0L) return "";
        // A new formatter is built on each call, using the default locale and time zone, so no
        // formatter instance is shared between calls.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(ts));
    }

    public String getDisplayTimeSub() {
        long ts = parseTimestamp();
        if (ts <= 0L) return "";
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(ts));
    }

    public boolean isValid() {
        return !isEmpty(receiverUserCode) || !isEmpty(senderUserCode) || !isEmpty(giftName);
    }

    // Values of up to 10 digits are taken as seconds, longer ones as milliseconds
    private long parseTimestamp() {
        if (isEmpty(addtime)) return 0L;
        try {
            long value = Long.parseLong(addtime.trim());
            // Example: "12345" has 5 digits and becomes 12345000, while a 13-digit value is used
            // unchanged. The largest 10-digit value times 1000 still fits in a long.
            return addtime.trim().length() <= 10 ? value * 1000L : value;
        } catch (Exception e) {
            // Non-numeric text and values beyond the long range both end up here as 0, which the
            // callers treat as having no time.
            return 0L;
        }
    }

    private static boolean isEmpty(String value) {
        // trim() makes whitespace-only strings count as empty, and each blank check in this class
        // depends on that.
        return value == null || value.trim().isEmpty();
    }

    public void setId(String id) { this.id = id; }
    public void setShowId(String showId) { this.showId = showId; }
    public void setSenderUserCode(String senderUserCode) { this.senderUserCode = senderUserCode; }
    public void setSenderNickname(String senderNickname) { this.senderNickname = senderNickname; }
    public void setSenderAvatar(String senderAvatar) { this.senderAvatar = senderAvatar; }
    public void setReceiverUserCode(String receiverUserCode) { this.receiverUserCode = receiverUserCode; }
    public void setReceiverNickname(String receiverNickname) { this.receiverNickname = receiverNickname; }
    public void setReceiverAvatar(String receiverAvatar) { this.receiverAvatar = receiverAvatar; }
    public void setGiftId(String giftId) { this.giftId = giftId; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public void setAction(String action) { this.action = action; }
    public void setActionName(String actionName) { this.actionName = actionName; }
    public void setTotalCoin(String totalCoin) { this.totalCoin = totalCoin; }
    public void setReceiverIncome(String receiverIncome) { this.receiverIncome = receiverIncome; }
    public void setHostIncome(String hostIncome) { this.hostIncome = hostIncome; }
    public void setAddtime(String addtime) { this.addtime = addtime; }
}
