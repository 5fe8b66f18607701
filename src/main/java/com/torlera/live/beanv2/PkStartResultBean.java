/*
 * Carries the answer to starting a team PK: fastjson fills the two team lists from red_team and
 * blue_team and the length from duration, and callers read them through the getters.
 */
package com.torlera.live.beanv2;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

/**
 * The answer to starting a team PK: both teams and the length in minutes.
 */
public class PkStartResultBean {
    @JSONField(name = "red_team")
    private List<PkTeamUserBean> redTeam;
    @JSONField(name = "blue_team")
    private List<PkTeamUserBean> blueTeam;
    /**
     * The PK length as the server sends it, in minutes; nothing here converts the unit.
     */
    private int duration;

    public List<PkTeamUserBean> getRedTeam() {
        return redTeam;
    }

    public void setRedTeam(List<PkTeamUserBean> redTeam) {
        this.redTeam = redTeam;
    }

    public List<PkTeamUserBean> getBlueTeam() {
        return blueTeam;
    }

    public void setBlueTeam(List<PkTeamUserBean> blueTeam) {
        this.blueTeam = blueTeam;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
