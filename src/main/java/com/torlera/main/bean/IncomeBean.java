/*
 * Holder for one ShareAgentInfo, an int count and seven strings, each with a getter and setter
 * that store and return the value unchanged. No field is derived from another, so related values
 * must each be set; the agent and unset strings read as null, countAll as 0.
 */
package com.torlera.main.bean;

import com.torlera.common.bean.ShareAgentInfo;

public class IncomeBean {
    /**
     * Held by reference, so the getter returns the same object that was set and later changes to
     * it show here.
     */
    private ShareAgentInfo agent;
    private int countAll;
    /**
     * Kept as strings, so the text set is returned exactly, with no number parsing.
     */
    private String votes;
    private String votestotal;
    private String yesterdayVotes;
    private String monthVotes;
    /**
     * Snake-case names sit beside the camelCase ones above; each accessor follows its own field's
     * spelling.
     */
    private String invite_all;
    private String invite_yesterday;
    private String invite_month;

    public ShareAgentInfo getAgent() {
        return agent;
    }

    public void setAgent(ShareAgentInfo agent) {
        this.agent = agent;
    }

    public int getCountAll() {
        return countAll;
    }

    public void setCountAll(int countAll) {
        this.countAll = countAll;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public String getVotestotal() {
        return votestotal;
    }

    public void setVotestotal(String votestotal) {
        this.votestotal = votestotal;
    }

    public String getYesterdayVotes() {
        return yesterdayVotes;
    }

    public void setYesterdayVotes(String yesterdayVotes) {
        this.yesterdayVotes = yesterdayVotes;
    }

    public String getMonthVotes() {
        return monthVotes;
    }

    public void setMonthVotes(String monthVotes) {
        this.monthVotes = monthVotes;
    }

    public String getInvite_all() {
        return invite_all;
    }

    public void setInvite_all(String invite_all) {
        this.invite_all = invite_all;
    }

    public String getInvite_yesterday() {
        return invite_yesterday;
    }

    public void setInvite_yesterday(String invite_yesterday) {
        this.invite_yesterday = invite_yesterday;
    }

    public String getInvite_month() {
        return invite_month;
    }

    public void setInvite_month(String invite_month) {
        this.invite_month = invite_month;
    }
}
