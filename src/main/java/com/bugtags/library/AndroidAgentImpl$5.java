/*
 * Runs a hook when an issue is sent: whatever aJ() returns, if non-null, is run, and any exception
 * it throws is printed and swallowed.
 */
package com.bugtags.library;

import com.bugtags.library.obfuscated.a;
import com.bugtags.library.obfuscated.cu;
import com.bugtags.library.obfuscated.o;

public class AndroidAgentImpl$5 implements cu.a {
    final a this$0;

    public AndroidAgentImpl$5(a agent) {
        this.this$0 = agent;
    }

    @Override
    public void onIssueSent() {
        o.d("Initializer:", Thread.currentThread().toString());
        if (null != a.a(this.this$0).aJ()) {
            // The try keeps a failing hook from reaching the caller of onIssueSent.
            try {
                a.a(this.this$0).aJ().run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
