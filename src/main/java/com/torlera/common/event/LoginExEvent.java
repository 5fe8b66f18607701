/*
 * Wraps one ExAcceptBean reference, stored as passed without a copy and replaceable through
 * setBean.
 */
package com.torlera.common.event;

import com.torlera.common.bean.ExAcceptBean;

/**
 * 登录前置 event
 */
public class LoginExEvent {

  private ExAcceptBean bean;

  public LoginExEvent(ExAcceptBean bean) {
    this.bean = bean;
  }

  public ExAcceptBean getBean() {
    return bean;
  }

  public void setBean(ExAcceptBean bean) {
    this.bean = bean;
  }
}
