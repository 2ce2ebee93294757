/*
 * Infers keyboard show and hide from jumps in the decor view's visible frame height on each layout
 * pass. It compares the new height against the last height stored in the helper.
 */
package com.valnoza.other;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardVisibilityHelper owner;

    KeyboardLayoutListener(KeyboardVisibilityHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        owner.decorView.getWindowVisibleDisplayFrame(r);
        int visibleH = r.height();
        System.out.println(visibleH + "");
        // Zero means no baseline yet, so the first layout only records a height.
        if (owner.keyboardHeight == 0) {
            owner.keyboardHeight = visibleH;
        } else if (owner.keyboardHeight != visibleH) {
            // Example: a drop from 1800 to 1000 reports shown with 800. Changes of 200 or less
            // leave the stored height untouched.
            if (owner.keyboardHeight - visibleH > 200) {
                //软键盘弹起
                if (owner.listener != null) {
                    owner.listener.onKeyboardShown(owner.keyboardHeight - visibleH);
                }
                owner.keyboardHeight = visibleH;
            } else if (visibleH - owner.keyboardHeight > 200) {
                //软键盘收回
                if (owner.listener != null) {
                    owner.listener.onKeyboardHidden(visibleH - owner.keyboardHeight);
                }
                owner.keyboardHeight = visibleH;
            }
        }
    }
}
