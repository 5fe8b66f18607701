/*
 * Gson response model for a bet log whose d (or data) field may arrive either as a JSON array or
 * as an object wrapping the array. The raw element is stored untyped and turned into DataBean
 * records lazily by getD, which caches a non-null result. setD writes that cache directly without
 * touching the raw JSON. Each DataBean is one log entry and holds nested lists of winning items
 * and bet items.
 */
package com.torlera.live.game.jungle.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.torlera.common.utils.L;
import com.torlera.live.game.jungle.base.BaseResponseModel;

import java.lang.reflect.Type;
import java.util.List;

public class HnJungleBetLogModel extends BaseResponseModel {

    /**
     * Kept as a JsonElement so Gson accepts either shape without failing. The alternate name binds
     * the same field whether the key is d or data.
     */
    @SerializedName(value = "d", alternate = {"data"})
    private JsonElement dataJson;
    /**
     * transient keeps Gson from reading or writing this cache. It is filled by the first getD call
     * that parses successfully.
     */
    private transient List<DataBean> cachedList;

    // 由于 d 字段返回对象或数组，这里提供一个方法来获取 data 列表
    public List<DataBean> getD() {
        // A non-null cache skips parsing entirely. This includes a list installed through setD.
        if (cachedList != null) {
            return cachedList;
        }
        if (dataJson == null || dataJson.isJsonNull()) {
            // Returns null, not an empty list, when the field is missing or JSON null.
            return null;
        }

        // 使用 Gson 解析
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the generic List<DataBean> type, so Gson
        // builds DataBean elements rather than maps.
        Type listType = new TypeToken<List<DataBean>>() {
        }.getType();
        try {
            if (dataJson.isJsonArray()) {
                cachedList = gson.fromJson(dataJson, listType);
            } else if (dataJson.isJsonObject()) {
                // 尝试从 list 或 data 字段获取
                JsonElement listEl = dataJson.getAsJsonObject().get("list");
                // The list key is tried first, and data only when list is absent. For example,
                // {"list":[...],"data":[...]} uses list. If list is present but not an array, data
                // is not consulted.
                if (listEl == null) {
                    listEl = dataJson.getAsJsonObject().get("data");
                }
                // If neither key holds an array, or d is a primitive, cachedList stays null. The
                // method then returns null and parses again on the next call.
                if (listEl != null && listEl.isJsonArray()) {
                    cachedList = gson.fromJson(listEl, listType);
                }
            }
        } catch (Exception e) {
            // Any parse failure is logged and returned as null rather than thrown. Because the
            // cache stays null, the next call retries.
            L.e("HnJungleBetLogModel", "parse bet log error: " + e.getMessage());
            cachedList = null;
        }
        return cachedList;
    }

    /**
     * Only the cache changes. Passing null makes the next getD parse dataJson again.
     */
    public void setD(List<DataBean> d) {
        cachedList = d;
    }


    /**
     * One bet-log entry. Gson binds fields by their exact names, so renaming any field stops it
     * from being filled.
     */
    public static class DataBean {
        /**
         * A key missing from the JSON leaves the default 0 or null, so 0 cannot be told apart from
         * absent.
         */
        private int stat_id;
        private String stat_date;
        private int stat_user_id;
        private int stat_num;
        private long stat_time;
        private int stat_pool_id;
        private String stat_pool_name;
        private String stat_pool_item;
        private int stat_pool_boss;
        private int stat_is_win;
        private int stat_is_boss;


        /**
         * 中奖信息
         */
        private List<LotteryArrBean> lottery_arr;

        /**
         * 下注信息
         */
        private List<BetArrBean> bet_arr;

        public int getStat_id() {
            return stat_id;
        }

        public void setStat_id(int stat_id) {
            this.stat_id = stat_id;
        }

        public String getStat_date() {
            return stat_date;
        }

        public void setStat_date(String stat_date) {
            this.stat_date = stat_date;
        }

        public int getStat_user_id() {
            return stat_user_id;
        }

        public void setStat_user_id(int stat_user_id) {
            this.stat_user_id = stat_user_id;
        }

        public int getStat_num() {
            return stat_num;
        }

        public void setStat_num(int stat_num) {
            this.stat_num = stat_num;
        }

        public long getStat_time() {
            return stat_time;
        }

        public void setStat_time(long stat_time) {
            this.stat_time = stat_time;
        }

        public int getStat_pool_id() {
            return stat_pool_id;
        }

        public void setStat_pool_id(int stat_pool_id) {
            this.stat_pool_id = stat_pool_id;
        }

        public String getStat_pool_name() {
            return stat_pool_name;
        }

        public void setStat_pool_name(String stat_pool_name) {
            this.stat_pool_name = stat_pool_name;
        }

        public String getStat_pool_item() {
            return stat_pool_item;
        }

        public void setStat_pool_item(String stat_pool_item) {
            this.stat_pool_item = stat_pool_item;
        }

        public int getStat_pool_boss() {
            return stat_pool_boss;
        }

        public void setStat_pool_boss(int stat_pool_boss) {
            this.stat_pool_boss = stat_pool_boss;
        }

        public int getStat_is_win() {
            return stat_is_win;
        }

        public void setStat_is_win(int stat_is_win) {
            this.stat_is_win = stat_is_win;
        }

        public int getStat_is_boss() {
            return stat_is_boss;
        }

        public void setStat_is_boss(int stat_is_boss) {
            this.stat_is_boss = stat_is_boss;
        }

        public List<LotteryArrBean> getLottery_arr() {
            return lottery_arr;
        }

        public void setLottery_arr(List<LotteryArrBean> lottery_arr) {
            this.lottery_arr = lottery_arr;
        }

        public List<BetArrBean> getBet_arr() {
            return bet_arr;
        }

        public void setBet_arr(List<BetArrBean> bet_arr) {
            this.bet_arr = bet_arr;
        }

        /**
         * One entry of lottery_arr. Here the coin and count fields are ints, unlike the string
         * gift fields in the push model.
         */
        public static class LotteryArrBean {

            private int pool_id;
            private String pool_name;
            private String pool_item;
            private int is_boss;
            private int gift_id;
            private String gift_type;
            private String gift_name;
            private String gift_icon;
            private int gift_coin;
            private int gift_num;

            public int getPool_id() {
                return pool_id;
            }

            public void setPool_id(int pool_id) {
                this.pool_id = pool_id;
            }

            public String getPool_name() {
                return pool_name;
            }

            public void setPool_name(String pool_name) {
                this.pool_name = pool_name;
            }

            public String getPool_item() {
                return pool_item;
            }

            public void setPool_item(String pool_item) {
                this.pool_item = pool_item;
            }

            public int getIs_boss() {
                return is_boss;
            }

            public void setIs_boss(int is_boss) {
                this.is_boss = is_boss;
            }

            public int getGift_id() {
                return gift_id;
            }

            public void setGift_id(int gift_id) {
                this.gift_id = gift_id;
            }

            public String getGift_type() {
                return gift_type;
            }

            public void setGift_type(String gift_type) {
                this.gift_type = gift_type;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getGift_icon() {
                return gift_icon;
            }

            public void setGift_icon(String gift_icon) {
                this.gift_icon = gift_icon;
            }

            public int getGift_coin() {
                return gift_coin;
            }

            public void setGift_coin(int gift_coin) {
                this.gift_coin = gift_coin;
            }

            public int getGift_num() {
                return gift_num;
            }

            public void setGift_num(int gift_num) {
                this.gift_num = gift_num;
            }
        }

        /**
         * One entry of bet_arr. bet_num defaults to 0 when the key is absent.
         */
        public static class BetArrBean {

            private int pool_id;
            private String pool_name;
            private String pool_item;
            private String pool_remark;
            private int bet_num;

            public int getPool_id() {
                return pool_id;
            }

            public void setPool_id(int pool_id) {
                this.pool_id = pool_id;
            }

            public String getPool_name() {
                return pool_name;
            }

            public void setPool_name(String pool_name) {
                this.pool_name = pool_name;
            }

            public String getPool_item() {
                return pool_item;
            }

            public void setPool_item(String pool_item) {
                this.pool_item = pool_item;
            }

            public String getPool_remark() {
                return pool_remark;
            }

            public void setPool_remark(String pool_remark) {
                this.pool_remark = pool_remark;
            }

            public int getBet_num() {
                return bet_num;
            }

            public void setBet_num(int bet_num) {
                this.bet_num = bet_num;
            }
        }
    }
}
