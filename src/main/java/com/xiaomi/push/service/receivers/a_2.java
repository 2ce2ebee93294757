/*
 * Runnable that, when run, passes its stored Context to the receiver's a method.
 */
package com.xiaomi.push.service.receivers;

import android.content.Context;

class a_2 implements Runnable {

    final NetworkStatusReceiver a;

    final Context a_4;

    a_2(NetworkStatusReceiver receiver, Context context) {
        this.a = receiver;
        this.a_4 = context;
    }

    @Override
    public void run() {
        a.a(a_4);
    }

}
