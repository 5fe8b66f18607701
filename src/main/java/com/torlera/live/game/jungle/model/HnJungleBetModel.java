/*
 * Gson response model for a bet call whose d (or data) field may be a single object or an array.
 * getD lazily converts the raw element into one DataBean, taking the first element when d is an
 * array, and caches a non-null result. setD overrides that cache.
 */
package com.torlera.live.game.jungle.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.torlera.live.game.jungle.base.BaseResponseModel;

import java.util.Map;

public class HnJungleBetModel extends BaseResponseModel {

    /**
     * Untyped so that both object and array payloads parse. The alternate name also accepts the
     * key data.
     */
    @SerializedName(value = "d", alternate = {"data"})
    private JsonElement d;
    /**
     * transient keeps this cache out of Gson serialization. It is filled only by getD or setD.
     */
    private transient DataBean parsedD;

    // d 可能是对象，也可能是数组（取第一个元素）
    public DataBean getD() {
        if (parsedD != null) return parsedD;
        // Returns null for a missing or JSON-null field.
        if (d == null || d.isJsonNull()) return null;
        Gson gson = new Gson();
        if (d.isJsonArray()) {
            JsonArray arr = d.getAsJsonArray();
            // An empty array yields null without caching, so each later call checks again.
            if (arr.size() == 0) return null;
            // Only the first element is read: for [{...},{...}] the second object is ignored.
            // There is no try/catch here, so a malformed element makes Gson's exception propagate
            // to the caller.
            parsedD = gson.fromJson(arr.get(0), DataBean.class);
        } else if (d.isJsonObject()) {
            // A primitive d matches neither branch, leaving parsedD null and returning null.
            parsedD = gson.fromJson(d, DataBean.class);
        }
        return parsedD;
    }

    public void setD(DataBean d) {
        parsedD = d;
    }

    public static class DataBean {

        /**
         * Keys are the JSON object's property names. A value that is not an integer makes Gson
         * fail the whole DataBean.
         */
        private Map<String, Integer> bet_material;

        private String round_no;

        private String status;

        private int remaining_seconds;

        private boolean can_bet;

        private long current_time;

        private boolean bet_success;

        private int total_bet;

        private int remaining_materials;

        public Map<String, Integer> getBet_material() {
            return bet_material;
        }

        public void setBet_material(Map<String, Integer> bet_material) {
            this.bet_material = bet_material;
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
         * Uses a get prefix, unlike isBet_success. Gson reads fields directly, so this naming
         * matters only to Java callers.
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

        public boolean isBet_success() {
            return bet_success;
        }

        public void setBet_success(boolean bet_success) {
            this.bet_success = bet_success;
        }

        public int getTotal_bet() {
            return total_bet;
        }

        public void setTotal_bet(int total_bet) {
            this.total_bet = total_bet;
        }

        public int getRemaining_materials() {
            return remaining_materials;
        }

        public void setRemaining_materials(int remaining_materials) {
            this.remaining_materials = remaining_materials;
        }
    }
}
