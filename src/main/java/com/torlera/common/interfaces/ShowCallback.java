/*
 * Callback that pairs a live-room request, which carries its bean and type, with a completion call
 * given the room id.
 */
package com.torlera.common.interfaces;

import com.torlera.common.beanv2.LiveBean;

public interface ShowCallback {
    void onRequest(LiveBean liveBean, int liveType);

    void onComplete(String roomId);
}
