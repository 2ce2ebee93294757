package com.valnoza.other.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;

/**
 * The app's network adapter for Weex, registered in the Weex init config beside GlideImageAdapter.
 * The Weex engine available here (stubs/com/taobao/weex) renders no pages and asks the adapter for
 * nothing, so the interface names no request method to carry out.
 */
public class OkHttpAdapter implements IWXHttpAdapter {
}
