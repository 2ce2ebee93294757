// Stand-in for Qiyu (NetEase) customer-service SDK (base part) class com.qiyukf.basesdk.utils.ui.ActivityUtils (not served on Maven Central):
// beforeLeave hides the soft keyboard of the screen being left.
package com.qiyukf.basesdk.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ActivityUtils {
    public static void beforeLeave(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
