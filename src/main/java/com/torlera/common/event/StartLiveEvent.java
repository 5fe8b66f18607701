/*
 * Carries no data; the no-argument constructor is the only way to build one.
 */
package com.torlera.common.event;

/**
 * 开启直播 event
 */
public class StartLiveEvent {

  public StartLiveEvent() {
  }
}
