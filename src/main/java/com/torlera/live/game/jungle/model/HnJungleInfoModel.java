/*
 * A reply model for the rules page, made of plain getter/setter beans that a name-based JSON
 * binder fills. The single d object holds three lists of text lines, a reward list and a
 * description string. Each reward pairs a ForestInfoBean (name, item) with a value string. The
 * snake_case field names are the keys that get matched, so renaming a field breaks binding.
 */
package com.torlera.live.game.jungle.model;

import com.torlera.live.game.jungle.base.BaseResponseModel;

import java.util.List;

/**
 * ForestGame.info reply: the rules page.
 */
public class HnJungleInfoModel extends BaseResponseModel {

    /**
     * Stays null when the reply has no d object, so readers must check it first.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Any list or string the reply leaves out stays null, not empty, so callers must null-check
     * each one.
     */
    public static class DBean {
        private List<String> play_introduction;
        private List<String> special_notice;
        private List<String> reward_probability;
        private List<RewardBean> reward_forest;
        /**
         * A single string, unlike the three text sections above it, which are lists of lines.
         */
        private String reward_desc;

        public List<String> getPlay_introduction() {
            return play_introduction;
        }

        public void setPlay_introduction(List<String> play_introduction) {
            this.play_introduction = play_introduction;
        }

        public List<String> getSpecial_notice() {
            return special_notice;
        }

        public void setSpecial_notice(List<String> special_notice) {
            this.special_notice = special_notice;
        }

        public List<String> getReward_probability() {
            return reward_probability;
        }

        public void setReward_probability(List<String> reward_probability) {
            this.reward_probability = reward_probability;
        }

        public List<RewardBean> getReward_forest() {
            return reward_forest;
        }

        public void setReward_forest(List<RewardBean> reward_forest) {
            this.reward_forest = reward_forest;
        }

        public String getReward_desc() {
            return reward_desc;
        }

        public void setReward_desc(String reward_desc) {
            this.reward_desc = reward_desc;
        }

        /**
         * Links one forest entry to its value string. The value is kept exactly as sent and is not
         * parsed into a number here.
         */
        public static class RewardBean {
            private ForestInfoBean forest_info;
            private String value;

            public ForestInfoBean getForest_info() {
                return forest_info;
            }

            public void setForest_info(ForestInfoBean forest_info) {
                this.forest_info = forest_info;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            /**
             * Holds only the name and item strings. The same two fields also appear in the lottery
             * log's ResultBean.
             */
            public static class ForestInfoBean {
                private String name;
                private String item;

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
}
