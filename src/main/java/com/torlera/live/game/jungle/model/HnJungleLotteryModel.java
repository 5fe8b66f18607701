/*
 * A reply model for one user's round result. Unlike the other models, the payload can arrive under
 * either "data" or "d", and both the payload and its gift entries are Serializable so the result
 * can be passed on whole. DataBean holds int flags, a pool name and a list of LotteryArrBean
 * gifts, each with a type, count, name and icon.
 */
package com.torlera.live.game.jungle.model;

import com.google.gson.annotations.SerializedName;
import com.torlera.live.game.jungle.base.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * ForestGame.lottery reply: the round's result for this user.
 */
public class HnJungleLotteryModel extends BaseResponseModel {

    /**
     * Gson reads the payload from either "data" or "d". If both keys appear, the one parsed last
     * wins. When this object is written back out, only "data" is used.
     */
    @SerializedName(value = "data", alternate = "d")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable because Java serialization walks every nested object, so
     * LotteryArrBean must also be Serializable, or writing this bean would throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * The int flags below read as 0 when their keys are missing, so 0 also stands for "not
         * sent".
         */
        private int is_win;
        private int is_win_boss;
        private int status;
        private int pool_boss;
        private String pool_name;
        /**
         * Null when the reply lists no gifts. Serializing it needs a serializable List class, such
         * as the ArrayList Gson creates.
         */
        private List<LotteryArrBean> lottery_arr;

        public int getIs_win() {
            return is_win;
        }

        public void setIs_win(int is_win) {
            this.is_win = is_win;
        }

        public int getIs_win_boss() {
            return is_win_boss;
        }

        public void setIs_win_boss(int is_win_boss) {
            this.is_win_boss = is_win_boss;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPool_boss() {
            return pool_boss;
        }

        public void setPool_boss(int pool_boss) {
            this.pool_boss = pool_boss;
        }

        public String getPool_name() {
            return pool_name;
        }

        public void setPool_name(String pool_name) {
            this.pool_name = pool_name;
        }

        public List<LotteryArrBean> getLottery_arr() {
            return lottery_arr;
        }

        public void setLottery_arr(List<LotteryArrBean> lottery_arr) {
            this.lottery_arr = lottery_arr;
        }

        public static class LotteryArrBean implements Serializable {
            /**
             * The type is kept as a string, while the count below is an int, so a missing count
             * reads as 0.
             */
            private String gift_type;
            private int gift_num;
            private String gift_name;
            private String gift_icon;

            public String getGift_type() {
                return gift_type;
            }

            public void setGift_type(String gift_type) {
                this.gift_type = gift_type;
            }

            public int getGift_num() {
                return gift_num;
            }

            public void setGift_num(int gift_num) {
                this.gift_num = gift_num;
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
        }
    }
}
