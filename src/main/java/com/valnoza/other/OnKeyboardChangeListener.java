/*
 * Keyboard callbacks, each given the visible-height change in pixels.
 */
package com.valnoza.other;

public interface OnKeyboardChangeListener {

    public void onKeyboardShown(int deltaHeight);

    public void onKeyboardHidden(int deltaHeight);
}
