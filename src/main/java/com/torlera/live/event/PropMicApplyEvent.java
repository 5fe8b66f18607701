/*
 * Empty marker event; receivers react to its type alone, since it holds nothing.
 */
package com.torlera.live.event;

public class PropMicApplyEvent {
}
