// Stand-in for the Bugtags SDK (com.bugtags.library:bugtags-lib, not on Maven Central; the library ships with these
// obfuscated names, which the tree's decompiled com/bugtags/library/AndroidAgentImpl\$4/\$5 use).
// Class o: its debug log; d(...) writes a debug line.
package com.bugtags.library.obfuscated;

import android.util.Log;

import java.util.Arrays;

public class o {
    public static void d(String message, Object... args) {
        Log.d("Bugtags", args.length == 0 ? message : message + " " + Arrays.toString(args));
    }
}
