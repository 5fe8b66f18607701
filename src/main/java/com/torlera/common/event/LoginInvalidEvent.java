package com.torlera.common.event;

/**
 * 登录失效 event
 */
public class LoginInvalidEvent {

}
