// Stand-in for Weex (com.taobao.weex / org.apache.weex, not on Maven Central): interface adapter.IWXHttpAdapter, the app's network adapter for Weex.
// No page renders here, so the engine never asks it for anything; the stand-in names no method.
package com.taobao.weex.adapter;

public interface IWXHttpAdapter {
}
