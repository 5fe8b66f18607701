/*
 * Holds one transfer row as plain fields filled through setters, and decides through isSender()
 * which way the amount points for the logged-in user. Every field starts as null, and coin,
 * createTime and transferTime are boxed, so their getters return null for any value the row never
 * set.
 */
package com.torlera.im.bean;

import com.torlera.common.CommonAppConfig;

/**
 * One diamond transfer between two users, a row of the transfer record list.
 */
public class TransferRecordBean {
    private String id;
    private String senderUid;
    private String senderName;
    private String senderAvatar;
    private String receiverUid;
    private String receiverName;
    private String receiverAvatar;
    private Integer coin;
    private String title;
    private Long createTime;
    private Long transferTime;
    /**
     * Stays null until setIsSender is called. After that, 1 means the logged-in user sent the
     * transfer and any other number means they received it.
     */
    private Integer isSender;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSenderUid() {
        return senderUid;
    }

    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getReceiverUid() {
        return receiverUid;
    }

    public void setReceiverUid(String receiverUid) {
        this.receiverUid = receiverUid;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverAvatar() {
        return receiverAvatar;
    }

    public void setReceiverAvatar(String receiverAvatar) {
        this.receiverAvatar = receiverAvatar;
    }

    public Integer getCoin() {
        return coin;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(Long transferTime) {
        this.transferTime = transferTime;
    }

    /**
     * Whether the logged-in user sent this transfer (shown as "-"), else received it ("+"): the
     * server's isSender flag where the list gave one.
     */
    public void setIsSender(int isSender) {
        this.isSender = isSender;
    }

    /**
     * When the flag was set, it decides alone: 1 gives true and any other number gives false, even
     * if senderUid equals the logged-in uid. Without the flag, senderUid is compared with
     * CommonAppConfig's uid, and a null senderUid gives false. For example, with the flag unset,
     * senderUid "7" and logged-in uid "7", the result is true.
     */
    public boolean isSender() {
        if (isSender != null) {
            return isSender == 1;
        }
        return senderUid != null && senderUid.equals(CommonAppConfig.getInstance().getUid());
    }
}
