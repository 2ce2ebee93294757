// Stand-in for Weex (com.taobao.weex / org.apache.weex, not on Maven Central): class common.WXException, thrown by failed registrations.
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
