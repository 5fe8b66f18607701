/*
 * No fields or methods; an instance carries nothing beyond its type.
 */
package com.torlera.common.event;

public class FirstChargeEvent {

}
