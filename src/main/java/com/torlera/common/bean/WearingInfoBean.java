package com.torlera.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The badges and chat bubbles a user has on: the guardian's and the CP's of each (a room's chat
 * shows the guardian one first).
 */
public class WearingInfoBean {
    @JSONField(name = "guardian_badge")
    private BadgeBubbleBean guardianBadge;
    @JSONField(name = "cp_badge")
    private BadgeBubbleBean cpBadge;
    @JSONField(name = "guardian_bubble")
    private BadgeBubbleBean guardianBubble;
    @JSONField(name = "cp_bubble")
    private BadgeBubbleBean cpBubble;

    public BadgeBubbleBean getGuardianBadge() {
        return guardianBadge;
    }

    public void setGuardianBadge(BadgeBubbleBean guardianBadge) {
        this.guardianBadge = guardianBadge;
    }

    public BadgeBubbleBean getCpBadge() {
        return cpBadge;
    }

    public void setCpBadge(BadgeBubbleBean cpBadge) {
        this.cpBadge = cpBadge;
    }

    public BadgeBubbleBean getGuardianBubble() {
        return guardianBubble;
    }

    public void setGuardianBubble(BadgeBubbleBean guardianBubble) {
        this.guardianBubble = guardianBubble;
    }

    public BadgeBubbleBean getCpBubble() {
        return cpBubble;
    }

    public void setCpBubble(BadgeBubbleBean cpBubble) {
        this.cpBubble = cpBubble;
    }
}
