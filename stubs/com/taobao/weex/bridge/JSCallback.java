// Stand-in for Weex (com.taobao.weex / org.apache.weex, not on Maven Central): interface bridge.JSCallback, a JavaScript callback given to a module method.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
