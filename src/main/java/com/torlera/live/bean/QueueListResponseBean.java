/*
 * Wraps a list response made of a data list of queue items plus a separate number, both bound by
 * fastjson through @JSONField keys that repeat the field names. Nothing links number to
 * data.size(), so the two can disagree and callers must choose which one to trust. The nested
 * QueueItemBean has the same item shape as QueueListBean's, but reads sort_value and is_room_owner
 * as String instead of int, so values copied between these beans need converting.
 */
package com.torlera.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class QueueListResponseBean {
    /**
     * Null when the key is absent, because no default list is created; callers must check for null
     * before iterating it.
     */
    @JSONField(name = "data")
    private List<QueueItemBean> data;
    /**
     * This is a primitive int, so a missing key leaves 0, which cannot be told apart from a real
     * zero.
     */
    @JSONField(name = "number")
    private int number;

    public List<QueueItemBean> getData() {
        return data;
    }

    public void setData(List<QueueItemBean> data) {
        this.data = data;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Same layout as QueueListBean.QueueItemBean but a distinct type, so a list of one cannot be
     * assigned to the other without copying each item.
     */
    public static class QueueItemBean {
        @JSONField(name = "record_id")
        private String record_id;
        @JSONField(name = "uid")
        private int uid;
        @JSONField(name = "user_avatar")
        private String user_avatar;
        @JSONField(name = "user_nickname")
        private String user_nickname;
        @JSONField(name = "target_uid")
        private int target_uid;
        @JSONField(name = "target_nickname")
        private String target_nickname;
        @JSONField(name = "target_avatar")
        private String target_avatar;
        @JSONField(name = "queue_order")
        private int queue_order;
        /**
         * Held as a String here, unlike the int in the other queue item beans; a numeric
         * comparison needs parsing and must handle null or non-numeric text.
         */
        @JSONField(name = "sort_value")
        private String sort_value;
        @JSONField(name = "gift_coin")
        private int gift_coin;
        /**
         * Also a String here, so a check against a number has to parse the text or compare it as
         * text, not test an int.
         */
        @JSONField(name = "is_room_owner")
        private String is_room_owner;
        @JSONField(name = "sing_status")
        private int sing_status;
        @JSONField(name = "ticket_diff")
        private int ticket_diff;
        @JSONField(name = "is_ready")
        private boolean is_ready;
        @JSONField(name = "addtime")
        private long addtime;

        public String getRecord_id() { return record_id; }
        public void setRecord_id(String record_id) { this.record_id = record_id; }

        public int getUid() { return uid; }
        public void setUid(int uid) { this.uid = uid; }

        public String getUser_avatar() { return user_avatar; }
        public void setUser_avatar(String user_avatar) { this.user_avatar = user_avatar; }

        public String getUser_nickname() { return user_nickname; }
        public void setUser_nickname(String user_nickname) { this.user_nickname = user_nickname; }

        public int getTarget_uid() { return target_uid; }
        public void setTarget_uid(int target_uid) { this.target_uid = target_uid; }

        public String getTarget_nickname() { return target_nickname; }
        public void setTarget_nickname(String target_nickname) { this.target_nickname = target_nickname; }

        public String getTarget_avatar() { return target_avatar; }
        public void setTarget_avatar(String target_avatar) { this.target_avatar = target_avatar; }

        public int getQueue_order() { return queue_order; }
        public void setQueue_order(int queue_order) { this.queue_order = queue_order; }

        public String getSort_value() { return sort_value; }
        public void setSort_value(String sort_value) { this.sort_value = sort_value; }

        public int getGift_coin() { return gift_coin; }
        public void setGift_coin(int gift_coin) { this.gift_coin = gift_coin; }

        public String getIs_room_owner() { return is_room_owner; }
        public void setIs_room_owner(String is_room_owner) { this.is_room_owner = is_room_owner; }

        public int getSing_status() { return sing_status; }
        public void setSing_status(int sing_status) { this.sing_status = sing_status; }

        public int getTicket_diff() { return ticket_diff; }
        public void setTicket_diff(int ticket_diff) { this.ticket_diff = ticket_diff; }

        public boolean isIs_ready() { return is_ready; }
        public void setIs_ready(boolean is_ready) { this.is_ready = is_ready; }

        public long getAddtime() { return addtime; }
        public void setAddtime(long addtime) { this.addtime = addtime; }
    }
}
