/*
 * Event with no data; posting it signals by its type alone.
 */
package com.torlera.live.event;

public class LiveAnchorMiniWindowEvent {
    public LiveAnchorMiniWindowEvent() {

    }
}
