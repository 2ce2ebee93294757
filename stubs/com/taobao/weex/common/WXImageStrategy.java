// Stand-in for Weex (com.taobao.weex / org.apache.weex, not on Maven Central): class common.WXImageStrategy, how an image is to be shown.
package com.taobao.weex.common;

public class WXImageStrategy {
    public int blurRadius;
}
