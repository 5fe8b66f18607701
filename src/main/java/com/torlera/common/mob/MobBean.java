package com.torlera.common.mob;

/**
 * A third-party login choice: the platform key of MobConst ("wx", "qq" ...).
 */
public class MobBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
