/*
 * A reply model for the round history, where d is a list with one DataBean per round rather than a
 * single object. Each round has a time in seconds, a string field and a list of ResultBean
 * entries, each with an int flag plus name and item strings.
 */
package com.torlera.live.game.jungle.model;

import com.torlera.live.game.jungle.base.BaseResponseModel;

import java.util.List;

/**
 * ForestGame.lotteryLog reply: past rounds (adventure records).
 */
public class HnJungleLotteryLogModel extends BaseResponseModel {

    /**
     * Null when the reply has no d, which is different from an empty list of rounds.
     */
    private List<DataBean> d;

    public List<DataBean> getD() {
        return d;
    }

    public void setD(List<DataBean> d) {
        this.d = d;
    }

    /**
     * Because the time is in seconds, it must be multiplied by 1000 before
     * JungleCompat.timeStamp2SecondTime, which takes milliseconds. For example, 12 s becomes 12000
     * ms. Passing seconds unchanged would format a moment close to the epoch.
     */
    public static class DataBean {
        /** seconds */
        private long forest_lottery_time;
        private String forest_lottery_boss;
        /**
         * One entry per result in the round. It is null when the key is missing.
         */
        private List<ResultBean> result;

        public long getForest_lottery_time() {
            return forest_lottery_time;
        }

        public void setForest_lottery_time(long forest_lottery_time) {
            this.forest_lottery_time = forest_lottery_time;
        }

        public String getForest_lottery_boss() {
            return forest_lottery_boss;
        }

        public void setForest_lottery_boss(String forest_lottery_boss) {
            this.forest_lottery_boss = forest_lottery_boss;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {
            /**
             * A plain int, so a missing key reads as 0.
             */
            private int is_boos;
            private String name;
            private String item;

            public int getIs_boos() {
                return is_boos;
            }

            public void setIs_boos(int is_boos) {
                this.is_boos = is_boos;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }
        }
    }
}
