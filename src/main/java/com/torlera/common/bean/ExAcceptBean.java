package com.torlera.common.bean;

/**
 * What a login-first event carries (LoginExEvent); nothing reads its content yet.
 */
public class ExAcceptBean {
}
