// Stand-in for Alibaba's UTDID library class com.ta.utdid2.android.utils.StringUtils (not on Maven Central).
// Does the real work.
package com.ta.utdid2.android.utils;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
