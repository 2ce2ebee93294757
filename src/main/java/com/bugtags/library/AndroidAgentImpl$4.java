/*
 * Runs a hook when an issue is created: whatever aK() returns, if non-null, is run here, and any
 * exception it throws is printed and swallowed.
 */
package com.bugtags.library;

import com.bugtags.library.obfuscated.a;
import com.bugtags.library.obfuscated.cs;
import com.bugtags.library.obfuscated.o;

public class AndroidAgentImpl$4 implements cs.a {
    final a this$0;

    public AndroidAgentImpl$4(a agent) {
        this.this$0 = agent;
    }

    @Override
    public void onIssueCreate() {
        o.d("Initializer:" + Thread.currentThread().toString(), new Object[0]);
        if (null != a.a(this.this$0).aK()) {
            // Catching here keeps a failing hook from reaching the caller of onIssueCreate.
            try {
                a.a(this.this$0).aK().run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
