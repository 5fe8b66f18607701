package com.torlera.live.bean;


/**
 * One ban length a super admin can pick when closing a room.
 */
public class SuperForbidTimeBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The picker shows the title. */
    @Override
    public String toString() {
        return title;
    }
}
