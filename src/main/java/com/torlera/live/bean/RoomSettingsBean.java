/*
 * Holds room settings read as one object: a function status, the start gift's id, name, coin and
 * icon, a jump price, and a queue list with a separate count. Nothing ties queue_count to
 * queue_list.size(), and the accessors only store and return values without checks. The nested
 * QueueItemBean repeats QueueListBean's item shape without user_avatar and user_nickname, so those
 * two values are not available from these items.
 */
package com.torlera.live.bean;

import java.util.List;

public class RoomSettingsBean {
    /**
     * Primitive ints default to 0 when never set, so an unset status cannot be told apart from a
     * status of 0.
     */
    private int function_status;
    private int start_gift_id;
    private String start_gift_name;
    private int start_gift_coin;
    private String start_gift_icon;
    private int jump_price;
    /**
     * Null until set, and the setter keeps the caller's list reference.
     */
    private List<QueueItemBean> queue_list;
    /**
     * Kept separately from queue_list and can differ from its size, so pick one source for counts.
     */
    private int queue_count;

    public int getFunction_status() { return function_status; }
    public void setFunction_status(int function_status) { this.function_status = function_status; }
    public int getStart_gift_id() { return start_gift_id; }
    public void setStart_gift_id(int start_gift_id) { this.start_gift_id = start_gift_id; }
    public String getStart_gift_name() { return start_gift_name; }
    public void setStart_gift_name(String start_gift_name) { this.start_gift_name = start_gift_name; }
    public int getStart_gift_coin() { return start_gift_coin; }
    public void setStart_gift_coin(int start_gift_coin) { this.start_gift_coin = start_gift_coin; }
    public String getStart_gift_icon() { return start_gift_icon; }
    public void setStart_gift_icon(String start_gift_icon) { this.start_gift_icon = start_gift_icon; }
    public int getJump_price() { return jump_price; }
    public void setJump_price(int jump_price) { this.jump_price = jump_price; }
    public List<QueueItemBean> getQueue_list() { return queue_list; }
    public void setQueue_list(List<QueueItemBean> queue_list) { this.queue_list = queue_list; }
    public int getQueue_count() { return queue_count; }
    public void setQueue_count(int queue_count) { this.queue_count = queue_count; }

    /**
     * A third queue item type, separate from those in QueueListBean and QueueListResponseBean, so
     * converting between them means copying field by field.
     */
    public static class QueueItemBean {
        private String record_id;
        private int uid;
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
        /**
         * Stored as a raw long; unlike RoomGiftFlowItemBean, no seconds-or-milliseconds handling
         * is applied to it.
         */
        private long addtime;

        public String getRecord_id() { return record_id; }
        public void setRecord_id(String record_id) { this.record_id = record_id; }
        public int getUid() { return uid; }
        public void setUid(int uid) { this.uid = uid; }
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
         * JavaBeans naming derives the property is_ready from the getter isIs_ready.
         */
        public boolean isIs_ready() { return is_ready; }
        public void setIs_ready(boolean is_ready) { this.is_ready = is_ready; }
        public long getAddtime() { return addtime; }
        public void setAddtime(long addtime) { this.addtime = addtime; }
    }
}
