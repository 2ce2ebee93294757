// Stand-in for the Bugtags SDK (com.bugtags.library:bugtags-lib, not on Maven Central): class
// com.bugtags.library.Bugtags. Bug reporting to Bugtags' servers can't be had here: accepts and drops.
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

public class Bugtags {
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
