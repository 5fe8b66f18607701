/*
 * Event reporting one seat of a voice chat room: its seat number and status code, both set in the
 * constructor.
 */
package com.torlera.live.event;

public class LiveVoiceMicStatusEvent {
    public LiveVoiceMicStatusEvent (int position,int status) {

        this.mPosition = position;
        this.mStatus = status;
    }
    /**语音聊天间的麦位号*/
    private int mPosition;
    /**麦位状态*/
    private int mStatus;

    public int getPosition() {
        return mPosition;
    }

    public int getStatus() {
        return mStatus;
    }
}
