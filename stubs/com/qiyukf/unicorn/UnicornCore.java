// Stand-in for Qiyu (NetEase) customer-service SDK class com.qiyukf.unicorn.UnicornCore (not served on Maven Central):
// holds the options given to Unicorn.init (empty options before it).
package com.qiyukf.unicorn;

import com.qiyukf.unicorn.api.YSFOptions;

public class UnicornCore {
    private static YSFOptions options;

    public static void setOptions(YSFOptions ysfOptions) {
        options = ysfOptions;
    }

    public static YSFOptions uiOptions() {
        if (options == null) {
            options = new YSFOptions();
        }
        return options;
    }
}
