/*
 * Callback that IncrementalResponseBody invokes with bytes read, length and end flag.
 */
package com.valnoza.other.weex.progress.listener;

/**
 * <P>请求响应进度监听器 </P>
 */

public interface ResponseListener {

    void onResponse(long totalReadCount, long contentLength, boolean done);

}
