// Stand-in for Weex (com.taobao.weex / org.apache.weex, not on Maven Central): enum common.WXRenderStrategy.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
