/*
 * An event carrying only the deleted post's id, as ActiveHomeAdapter.onActiveDeleted takes.
 */
package com.torlera.main.event;

/**
 * A post was deleted.
 */
public class ActiveDeleteEvent {
    private final String mActiveId;

    public ActiveDeleteEvent(String activeId) {
        mActiveId = activeId;
    }

    public String getActiveId() {
        return mActiveId;
    }
}
