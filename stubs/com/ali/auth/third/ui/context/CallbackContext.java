// Stand-in for Alibaba's sign-in (com.ali.auth.third, part of Baichuan, not on Maven Central): class
// com.ali.auth.third.ui.context.CallbackContext. No sign-in screen is ever started here, so no result is its own.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
