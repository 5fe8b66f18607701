/*
 * Immutable event carrying one of four state codes and an optional message; the one-argument
 * constructor leaves the message null.
 */
package com.torlera.common.event;

/**
 * The state of the global socket: 1 connected, 2 disconnected, 3 reconnecting, 4 error (with its
 * message).
 */
public class SocketConnectionEvent {
    public static final int CONNECTED = 1;
    public static final int DISCONNECTED = 2;
    public static final int RECONNECTING = 3;
    public static final int ERROR = 4;

    /**
     * Not checked against the constants, so any int is kept as given.
     */
    private final int mState;
    private final String mMsg;

    public SocketConnectionEvent(int state) {
        this(state, null);
    }

    public SocketConnectionEvent(int state, String msg) {
        mState = state;
        mMsg = msg;
    }

    public int getState() {
        return mState;
    }

    public String getMsg() {
        return mMsg;
    }
}
