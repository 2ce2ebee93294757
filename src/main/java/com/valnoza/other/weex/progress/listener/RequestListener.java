/*
 * Callback for upload progress: bytes written, total length, completion flag.
 */
package com.valnoza.other.weex.progress.listener;

/**
 * <P>请求进度监听器 </P>
 */

public interface RequestListener {

    void onRequest(long totalWriteCount, long contentLength, boolean done);

}
