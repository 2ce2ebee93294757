// Stand-in for Weex (com.taobao.weex / org.apache.weex, not on Maven Central): enum dom.WXImageQuality.
package com.taobao.weex.dom;

public enum WXImageQuality {
    ORIGINAL,
    LOW,
    NORMAL,
    HIGH,
    AUTO
}
