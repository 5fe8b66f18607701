/*
 * Callback run by BaseDialogFragment after its dialog is dismissed.
 */
package com.torlera.live.game.jungle.base;

/**
 * 基础Dialog消失监听
 */
public interface OnBaseDialogDismiss {
    void onDismiss();
}
