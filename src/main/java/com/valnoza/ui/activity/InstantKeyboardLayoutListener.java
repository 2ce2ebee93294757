/*
 * On every global layout pass, measures how much of the root view lies below the visible window
 * frame. When that strip is over 15% of activity.screenHeight nothing happens; otherwise the
 * validators for the current step run and set the selected state of that step's button.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class InstantKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final InstantActivity activity;

    InstantKeyboardLayoutListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activity.rootLayout.getWindowVisibleDisplayFrame(r);
        int screenHeight = activity.rootLayout.getRootView().getHeight();
        // Example: a root height of 2000 with a frame bottom of 1100 leaves 900, which is over 300
        // when screenHeight is 2000, so this pass is skipped.
        if (screenHeight - r.bottom > activity.screenHeight * 0.15) {
        } else {
            if (activity.currentStep == 1) {
                boolean isEnable = true;
                // Because || short-circuits, the first failing check keeps the later checks from
                // running in this pass.
                if (!activity.checkCardNo() || !activity.checkCardName() || !activity.checkIdNumber() || !activity.checkPhoneNumber()) {
                    isEnable = false;
                }
                activity.oneNextButton.setSelected(isEnable);
            } else if (activity.currentStep == 2) {
                boolean isEnable = true;
                if (!activity.checkPassword() || !activity.checkPasswordMatch()) {
                    isEnable = false;
                }
                activity.twoNextButton.setSelected(isEnable);
            } else if (activity.currentStep == 3){
                boolean isEnable = true;
                if (!activity.hasThreeCode() || !activity.threeSelectView.isSelected()){
                    isEnable = false;
                }
                activity.threeGoButton.setSelected(isEnable);
            }
        }
    }
}
