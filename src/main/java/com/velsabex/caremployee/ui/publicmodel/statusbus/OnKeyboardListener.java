/*
 * Callback fired when the soft keyboard opens or closes, with its size.
 */
package com.velsabex.caremployee.ui.publicmodel.statusbus;

/**
 * 监听软件盘的弹出
 */
public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardSize);
}
