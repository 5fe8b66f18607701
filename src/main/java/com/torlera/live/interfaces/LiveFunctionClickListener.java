package com.torlera.live.interfaces;

/**
 * Receives the id of the button tapped on the room's function panel (2005 share, 2001 beauty ...).
 */
public interface LiveFunctionClickListener {
    void onClick(int tag);
}
