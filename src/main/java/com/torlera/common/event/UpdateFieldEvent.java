package com.torlera.common.event;

/**
 * 更新标签 event
 */
public class UpdateFieldEvent {

}
