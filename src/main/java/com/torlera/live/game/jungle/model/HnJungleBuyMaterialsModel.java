/*
 * Gson response model for a material purchase. Unlike the bet models, d binds straight to a
 * DataBean, so the payload must be a JSON object or absent.
 */
package com.torlera.live.game.jungle.model;

import com.google.gson.annotations.SerializedName;
import com.torlera.live.game.jungle.base.BaseResponseModel;

public class HnJungleBuyMaterialsModel extends BaseResponseModel {

    /**
     * Typed field: if d arrives as an array, Gson fails to parse the whole response instead of
     * returning null.
     */
    @SerializedName(value = "d", alternate = {"data"})
    private DataBean d;

    public DataBean getD() {
        return d;
    }

    public void setD(DataBean d) {
        this.d = d;
    }

    public static class DataBean {

        private String text;

        /**
         * Stored as text while coin and num are ints, so arithmetic on it needs parsing first. It
         * is null when the key is missing.
         */
        private String user_coin;

        private int total_num;

        private int coin;

        private int num;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
