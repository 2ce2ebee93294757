// Stand-in for the Bugtags SDK (com.bugtags.library:bugtags-lib, not on Maven Central; the library ships with these
// obfuscated names, which the tree's decompiled com/bugtags/library/AndroidAgentImpl\$4/\$5 use).
// Class a is the SDK's agent; a(agent) gives its options, whose aK()/aJ() are the app's issue-created and
// issue-sent callbacks. No agent is ever started here, so there are no callbacks.
package com.bugtags.library.obfuscated;

public class a {
    private final Options options = new Options();

    public static Options a(a agent) {
        return agent.options;
    }

    public static class Options {
        public Runnable aK() {
            return null;
        }

        public Runnable aJ() {
            return null;
        }
    }
}
