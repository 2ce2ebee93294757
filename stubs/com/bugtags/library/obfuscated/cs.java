// Stand-in for the Bugtags SDK (com.bugtags.library:bugtags-lib, not on Maven Central; the library ships with these
// obfuscated names, which the tree's decompiled com/bugtags/library/AndroidAgentImpl\$4/\$5 use).
// Class cs: its listener for a created issue.
package com.bugtags.library.obfuscated;

public class cs {
    public interface a {
        void onIssueCreate();
    }
}
