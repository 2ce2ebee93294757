/*
 * Tinker's loader application: its constructor enables all Tinker features and names YiApplication
 * as the delegate and TinkerLoader as the loader class.
 */
package com.valnoza.core;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * Tinker 应用包装器，桥接系统 Application 生命周期与实际的 YiApplication。
 */
public class SampleApplication extends TinkerApplication {

    public SampleApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.valnoza.core.YiApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
