package com.torlera.live.interfaces;

/**
 * Taps in the room function menu (LiveFunctionDialogFragmentV2); tag names the function.
 */
public interface LiveFunctionClickListener {

    void onClick(int tag);

    void beautyInChatRoom();
}
