// Stand-in for the Tencent IM SDK (imsdk-plus, not served by any registry): V2TIMMessageManager,
// creating, sending and reading messages on the in-process store held by V2TIMManager.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.List;

public class V2TIMMessageManager {
    private final V2TIMManager manager;

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !manager.advancedListeners.contains(listener)) manager.advancedListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        manager.advancedListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return V2TIMManager.textMessage(text);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return V2TIMManager.customMessage(data);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, String extension) {
        V2TIMMessage msg = V2TIMManager.customMessage(data);
        msg.customElem.description = description;
        msg.customElem.extension = extension;
        return msg;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage msg = manager.newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        msg.imageElem = new V2TIMImageElem();
        msg.imageElem.path = imagePath;
        msg.imageElem.uuid = msg.msgID;
        return msg;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage msg = manager.newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        msg.soundElem = new V2TIMSoundElem();
        msg.soundElem.path = soundPath;
        msg.soundElem.uuid = msg.msgID;
        msg.soundElem.duration = duration;
        return msg;
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        V2TIMMessage msg = manager.newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION);
        msg.locationElem = new V2TIMLocationElem();
        msg.locationElem.desc = desc;
        msg.locationElem.longitude = longitude;
        msg.locationElem.latitude = latitude;
        return msg;
    }

    /**
     * The offlinePushInfo argument is ignored in this stub, so nothing is set up for receivers who
     * are offline, unlike the Tencent IM SDK, which uses it to build the offline push notification
     * for the message.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        return manager.send(message, receiver, groupID, priority, onlineUserOnly, callback);
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(userID, V2TIMManager.C2C_PREFIX, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(groupID, V2TIMManager.GROUP_PREFIX, count, lastMsg, callback);
    }

    private void history(String id, String prefix, int count, V2TIMMessage lastMsg,
                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (manager.me() == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (TextUtils.isEmpty(id) || count <= 0) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid id or count");
        } else {
            V2TIMManager.succeed(callback, manager.history(prefix + id, count, lastMsg));
        }
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        manager.markConversation(V2TIMManager.C2C_PREFIX + userID, false, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        manager.markConversation(V2TIMManager.GROUP_PREFIX + groupID, false, callback);
    }
}
