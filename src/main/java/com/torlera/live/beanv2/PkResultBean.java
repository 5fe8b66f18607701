/*
 * Carries the outcome of one PK match: per-side scores, the member ids of each side, start and end
 * times, duration, winner and loser labels, an MVP, and two contribution rankings. fastjson
 * matches snake_case keys through @JSONField names and other keys by property name. The
 * contribution ranking holds PkTeamUserBean entries while the gift ranking holds PkGiftUserBean
 * entries, which PkGiftUserBean.toTeamUsers can turn into the former shape. Every getter returns
 * the stored value or reference directly with no defaults, so absent lists and nested objects stay
 * null.
 */
package com.torlera.live.beanv2;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PkResultBean {

    private String stream;

    @JSONField(name = "contribution_rank")
    private ContributionRankBean contributionRank;

    @JSONField(name = "gift_contribution_rank")
    private GiftContributionRankBean giftContributionRank;

    /**
     * Side scores are stored as plain ints; this class offers no String overload for them, unlike
     * MvpBean's score.
     */
    @JSONField(name = "red_score")
    private int redScore;

    @JSONField(name = "blue_score")
    private int blueScore;

    /**
     * Only user ids per side; the richer per-user entries live in the two ranking beans.
     */
    @JSONField(name = "red_team")
    private List<Integer> redTeam;

    @JSONField(name = "blue_team")
    private List<Integer> blueTeam;

    /**
     * Start, end and duration are stored independently; nothing here derives one from the others,
     * so the three can disagree if the source does.
     */
    @JSONField(name = "start_time")
    private long startTime;

    @JSONField(name = "end_time")
    private long endTime;

    private int duration;

    /**
     * winner and loser are free-form strings; this class does not tie them to redScore or
     * blueScore.
     */
    private String winner;
    private String loser;
    private MvpBean mvp;

    public String getStream() { return stream; }
    public void setStream(String stream) { this.stream = stream; }

    public int getRedScore() { return redScore; }
    public void setRedScore(int redScore) { this.redScore = redScore; }

    public int getBlueScore() { return blueScore; }
    public void setBlueScore(int blueScore) { this.blueScore = blueScore; }

    public String getWinner() { return winner; }
    public void setWinner(String winner) { this.winner = winner; }

    public String getLoser() { return loser; }
    public void setLoser(String loser) { this.loser = loser; }

    public MvpBean getMvp() { return mvp; }
    public void setMvp(MvpBean mvp) { this.mvp = mvp; }

    public ContributionRankBean getContributionRank() { return contributionRank; }
    public void setContributionRank(ContributionRankBean contributionRank) { this.contributionRank = contributionRank; }

    public GiftContributionRankBean getGiftContributionRank() { return giftContributionRank; }
    public void setGiftContributionRank(GiftContributionRankBean giftContributionRank) { this.giftContributionRank = giftContributionRank; }

    public List<Integer> getRedTeam() { return redTeam; }
    public void setRedTeam(List<Integer> redTeam) { this.redTeam = redTeam; }

    public List<Integer> getBlueTeam() { return blueTeam; }
    public void setBlueTeam(List<Integer> blueTeam) { this.blueTeam = blueTeam; }

    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }

    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }

    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }

    /**
     * MVP entry with the same tolerance as PkGiftUserBean: score accepts text and falls back to 0.
     */
    public static class MvpBean {
        @JSONField(name = "user_id")
        private int userId;

        @JSONField(name = "user_nickname")
        private String userNickname;

        private String avatar;
        private int score;

        public int getUserId() { return userId; }
        public void setUserId(int userId) { this.userId = userId; }

        /**
         * Unparsable or null text gives 0, e.g. "85" becomes 85 and "" becomes 0.
         */
        public void setScore(String score) {
            try {
                this.score = Integer.parseInt(score);
            } catch (NumberFormatException e) {
                this.score = 0;
            }
        }

        public String getUserNickname() { return userNickname; }
        public void setUserNickname(String userNickname) { this.userNickname = userNickname; }

        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }

        public int getScore() { return score; }
        public void setScore(int score) { this.score = score; }
    }

    /**
     * Ranking already in PkTeamUserBean form, split by side plus an all list; the split and the
     * combined list are separate fields with nothing keeping them consistent.
     */
    public static class ContributionRankBean {
        @JSONField(name = "red_team")
        private List<PkTeamUserBean> redTeam;

        @JSONField(name = "blue_team")
        private List<PkTeamUserBean> blueTeam;

        private List<PkTeamUserBean> all;

        public List<PkTeamUserBean> getRedTeam() { return redTeam; }
        public void setRedTeam(List<PkTeamUserBean> redTeam) { this.redTeam = redTeam; }

        public List<PkTeamUserBean> getBlueTeam() { return blueTeam; }
        public void setBlueTeam(List<PkTeamUserBean> blueTeam) { this.blueTeam = blueTeam; }

        public List<PkTeamUserBean> getAll() { return all; }
        public void setAll(List<PkTeamUserBean> all) { this.all = all; }
    }

    /**
     * Same three-list layout as ContributionRankBean but with PkGiftUserBean entries, whose scores
     * are gift values; each list can be passed to PkGiftUserBean.toTeamUsers for the team-user
     * shape.
     */
    public static class GiftContributionRankBean {
        @JSONField(name = "red_team")
        private List<PkGiftUserBean> redTeam;

        @JSONField(name = "blue_team")
        private List<PkGiftUserBean> blueTeam;

        private List<PkGiftUserBean> all;

        public List<PkGiftUserBean> getRedTeam() { return redTeam; }
        public void setRedTeam(List<PkGiftUserBean> redTeam) { this.redTeam = redTeam; }

        public List<PkGiftUserBean> getBlueTeam() { return blueTeam; }
        public void setBlueTeam(List<PkGiftUserBean> blueTeam) { this.blueTeam = blueTeam; }

        public List<PkGiftUserBean> getAll() { return all; }
        public void setAll(List<PkGiftUserBean> all) { this.all = all; }
    }
}
