/*
 * Callback that PtrFrameLayout.setPtrHandler invokes immediately, passing the layout itself.
 */
package com.torlera.live.game.jungle.compat.refresh;

public abstract class PtrDefaultHandler {
    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
