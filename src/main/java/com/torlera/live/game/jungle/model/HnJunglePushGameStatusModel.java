/*
 * A model for a game status pushed to the forest IM group. Its DBean, holding a status string and
 * an InfoBean, is the same type that HnJungleGameStatusImMessage wraps as data and that
 * LiveDataBus channels carry. Unlike the reply models, it neither extends BaseResponseModel nor is
 * Serializable.
 */
package com.torlera.live.game.jungle.model;

/**
 * Game status pushed to the forest IM group.
 */
public class HnJunglePushGameStatusModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Shared with the IM message and the LiveDataBus channels, so a field change here affects
     * every one of them.
     */
    public static class DBean {
        private String game_status;
        private InfoBean info;

        public String getGame_status() {
            return game_status;
        }

        public void setGame_status(String game_status) {
            this.game_status = game_status;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {
            private String round_no;
            private String status;
            /**
             * An int, so a missing key reads as 0 seconds.
             */
            private int remaining_seconds;
            /**
             * Defaults to false when the key is missing. The getter uses the boolean form
             * isCan_bet.
             */
            private boolean can_bet;
            /**
             * A long with no unit stated here. Check the sender before comparing it with local
             * clocks.
             */
            private long current_time;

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

            public boolean isCan_bet() {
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
        }
    }
}
