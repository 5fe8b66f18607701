/*
 * Holds one parsed game-status response, whose payload is read by Gson from the key "d" or "data".
 * Inside it are the round state, the countdown, the betting flag, the user's current bet, a
 * per-key bet log, material counts, a progress object and number settings. Gson fills every level
 * by reflection, and the setters only store what they are given. Each getter returns the stored
 * object itself, so changing a returned map or list changes this model too.
 */
package com.torlera.live.game.jungle.model;

import com.google.gson.annotations.SerializedName;
import com.torlera.live.game.jungle.base.BaseResponseModel;

import java.util.List;
import java.util.Map;

public class HnJungleStatusModel extends BaseResponseModel{

    /**
     * Gson reads this from the key "d", or else from "data", and writes it back as "d". If neither
     * key is present, d stays null, so callers must check getD() before reading any nested value.
     */
    @SerializedName(value = "d",alternate = "data")
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * These fields carry no annotations, so under Gson's default naming the JSON keys must match
     * the names exactly, such as remaining_seconds. A missing int, long or boolean key leaves 0 or
     * false, which cannot be told apart from a real zero or false.
     */
    public static class DBean {

        private String status;
        private int remaining_seconds;
        private String text;
        private boolean can_bet;
        private long current_time;
        private String round_no;
        private BetCurrentBean bet_current;
        /**
         * The map keys are strings. The values are boxed Integers, so a JSON null for a value
         * arrives as null, and unboxing it without a check throws.
         */
        private Map<String, Integer> bet_log;
        private int user_materials_num;
        private int materials_coin;
        private BossProgressBean boss_progress;
        private List<Integer> num_config;
        /**
         * num_max is held as text while num_config holds Integers, so comparing a config entry
         * against it requires parsing num_max first.
         */
        private String num_max;
        /**
         * This is a string-to-string map, so each value needs parsing as well before any numeric
         * use.
         */
        private Map<String,String> num_max_arr;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Map<String, Integer> getBet_log() {
            return bet_log;
        }

        public void setBet_log(Map<String, Integer> bet_log) {
            this.bet_log = bet_log;
        }

        public BetCurrentBean getBet_current() {
            return bet_current;
        }

        public void setBet_current(BetCurrentBean bet_current) {
            this.bet_current = bet_current;
        }

        public int getMaterials_coin() {
            return materials_coin;
        }

        public void setMaterials_coin(int materials_coin) {
            this.materials_coin = materials_coin;
        }

        public String getRound_no() {
            return round_no;
        }

        public void setRound_no(String round_no) {
            this.round_no = round_no;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getRemaining_seconds() {
            return remaining_seconds;
        }

        public void setRemaining_seconds(int remaining_seconds) {
            this.remaining_seconds = remaining_seconds;
        }

        /**
         * This returns false both when the server sent false and when the can_bet key was absent.
         */
        public boolean getCan_bet() {
            return can_bet;
        }

        public void setCan_bet(boolean can_bet) {
            this.can_bet = can_bet;
        }

        public long getCurrent_time() {
            return current_time;
        }

        public void setCurrent_time(long current_time) {
            this.current_time = current_time;
        }

        public int getUser_materials_num() {
            return user_materials_num;
        }

        public void setUser_materials_num(int user_materials_num) {
            this.user_materials_num = user_materials_num;
        }

        public BossProgressBean getBoss_progress() {
            return boss_progress;
        }

        public void setBoss_progress(BossProgressBean boss_progress) {
            this.boss_progress = boss_progress;
        }

        public List<Integer> getNum_config() {
            return num_config;
        }

        public void setNum_config(List<Integer> num_config) {
            this.num_config = num_config;
        }

        public String getNum_max() {
            return num_max;
        }

        public void setNum_max(String num_max) {
            this.num_max = num_max;
        }

        public Map<String, String> getNum_max_arr() {
            return num_max_arr;
        }

        public void setNum_max_arr(Map<String, String> num_max_arr) {
            this.num_max_arr = num_max_arr;
        }

        /**
         * Holds the user's bet in the current round. total_bet is stored as sent and is not
         * computed from bet_content here, so the two are only as consistent as the response.
         */
        public static class BetCurrentBean {

            private String user_id;
            private String room_id;
            private long bet_time;
            private Map<String, Integer> bet_content;
            private int total_bet;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public Map<String, Integer> getBet_content() {
                return bet_content;
            }

            public void setBet_content(Map<String, Integer> bet_content) {
                this.bet_content = bet_content;
            }

            public int getTotal_bet() {
                return total_bet;
            }

            public void setTotal_bet(int total_bet) {
                this.total_bet = total_bet;
            }

            public long getBet_time() {
                return bet_time;
            }

            public void setBet_time(long bet_time) {
                this.bet_time = bet_time;
            }
        }

        /**
         * current and total arrive as strings, while rate is a double stored as sent. For example,
         * current "30" and total "120" do not turn into a rate of 0.25 in this class.
         */
        public static class BossProgressBean {

            private String current;
            private String total;
            private double rate;
            /**
             * This is kept as a raw int, and nothing here converts it to a boolean.
             */
            private int is_boos;

            public String getCurrent() {
                return current;
            }

            public void setCurrent(String current) {
                this.current = current;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public int getIs_boos() {
                return is_boos;
            }

            public void setIs_boos(int is_boos) {
                this.is_boos = is_boos;
            }
        }
    }
}
