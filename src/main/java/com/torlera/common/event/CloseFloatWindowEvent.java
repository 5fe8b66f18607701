/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.torlera.common.event;

public class CloseFloatWindowEvent {

    }
