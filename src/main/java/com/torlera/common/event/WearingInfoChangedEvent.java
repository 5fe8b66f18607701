package com.torlera.common.event;

/**
 * 穿戴信息修改事件
 */

public class WearingInfoChangedEvent {
}
