// Stand-in for Weex (com.taobao.weex / org.apache.weex, not on Maven Central): class common.WXModule, the base of the app's native modules.
package com.taobao.weex.common;

public abstract class WXModule {
}
