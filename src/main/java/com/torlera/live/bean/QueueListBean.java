/*
 * Holds a queue snapshot made of one item in a current-singing slot plus a list of waiting items,
 * each item a flat record of ids, names, avatars and int counters. The outer class and the nested
 * QueueItemBean only store and return values: nothing here orders, filters or checks them, and the
 * getters return the very list reference that was set.
 */
package com.torlera.live.bean;

import java.util.List;

public class QueueListBean {
    /**
     * Stays null until setCurrent_singing is called, so callers must handle a queue with no
     * current item.
     */
    private QueueItemBean current_singing;
    /**
     * The setter stores the list reference it is given, so later changes to that list show through
     * the getter; it is null until set.
     */
    private List<QueueItemBean> waiting_list;

    public QueueItemBean getCurrent_singing() {
        return current_singing;
    }

    public void setCurrent_singing(QueueItemBean current_singing) {
        this.current_singing = current_singing;
    }

    public List<QueueItemBean> getWaiting_list() {
        return waiting_list;
    }

    public void setWaiting_list(List<QueueItemBean> waiting_list) {
        this.waiting_list = waiting_list;
    }

    /**
     * Record for one queue entry. The int and long fields default to 0 and is_ready defaults to
     * false when never set, so a zero can mean either an unset field or a real zero.
     */
    public static class QueueItemBean {
        private String record_id;
        private int uid;
        private String user_avatar;
        private String user_nickname;
        private int target_uid;
        private String target_nickname;
        private String target_avatar;
        private int queue_order;
        private int sort_value;
        private int gift_coin;
        private int is_room_owner;
        private int sing_status;
        private int ticket_diff;
        private boolean is_ready;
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

        public int getSort_value() { return sort_value; }
        public void setSort_value(int sort_value) { this.sort_value = sort_value; }

        public int getGift_coin() { return gift_coin; }
        public void setGift_coin(int gift_coin) { this.gift_coin = gift_coin; }

        public int getIs_room_owner() { return is_room_owner; }
        public void setIs_room_owner(int is_room_owner) { this.is_room_owner = is_room_owner; }

        public int getSing_status() { return sing_status; }
        public void setSing_status(int sing_status) { this.sing_status = sing_status; }

        public int getTicket_diff() { return ticket_diff; }
        public void setTicket_diff(int ticket_diff) { this.ticket_diff = ticket_diff; }

        /**
         * Under JavaBeans naming the getter isIs_ready maps to the property is_ready, which
         * matches the field name.
         */
        public boolean isIs_ready() { return is_ready; }
        public void setIs_ready(boolean is_ready) { this.is_ready = is_ready; }

        public long getAddtime() { return addtime; }
        public void setAddtime(long addtime) { this.addtime = addtime; }
    }
}
