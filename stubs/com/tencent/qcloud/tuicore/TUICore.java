// Stand-in for TUICore's TUICore (tuicore, not served by any registry): the event bus between TUI
// components. No TUI component in this process subscribes to events, so a notified event reaches
// nobody.
package com.tencent.qcloud.tuicore;

import java.util.Map;

public class TUICore {
    private TUICore() {
    }

    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
    }
}
