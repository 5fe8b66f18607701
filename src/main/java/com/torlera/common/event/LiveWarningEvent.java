/*
 * Immutable pair of a warning content string and a target uid, both final and set once in the
 * constructor.
 */
package com.torlera.common.event;

//im警告消息传递
public class LiveWarningEvent {
    private final String content;
    private final String toUid;


    public LiveWarningEvent(String content, String toUid ) {
        this.content = content;
        this.toUid = toUid;
    }
    public String getContent() {
        return content;
    }

    public String getToUid() {
        return toUid;
    }
}
