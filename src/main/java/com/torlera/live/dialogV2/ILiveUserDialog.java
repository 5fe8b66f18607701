/*
 * Contract for dialogs that receive a data string and a live-room type.
 */
package com.torlera.live.dialogV2;

public interface ILiveUserDialog {
    void setData(String data);

    void setLiveRoomType(Integer integer);
}
