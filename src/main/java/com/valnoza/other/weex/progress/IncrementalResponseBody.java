/*
 * Wraps an OkHttp response body so that reading it reports download progress. Length and type come
 * straight from the wrapped body. Reads go through a forwarding source that keeps a running byte
 * count and calls the listener after each successful read.
 */
package com.valnoza.other.weex.progress;

import com.valnoza.other.weex.progress.listener.ResponseListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * <P>
 * 下载进度的具体实现
 * </P>
 * @see com.valnoza.other.weex.progress.listener.ResponseListener
 */
public class IncrementalResponseBody extends ResponseBody{

    private ResponseBody realBody ;

    private ResponseListener responseListener ;

    public IncrementalResponseBody(ResponseBody realBody, ResponseListener responseListener) {
        this.realBody = realBody;
        this.responseListener = responseListener;
    }

    @Override
    public long contentLength() {
        return realBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return realBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Each call wraps a fresh source, so every returned source starts its own count at zero.
        return Okio.buffer(wrapSource(realBody.source()));
    }

    /**
     * okio的Source是一个数据读取接口,通过拦截read方法,可以获取到读取过程中流(或者buffer)的数据,利用这一理论,进行相关操作即可
     */
    private Source wrapSource(Source source){
        return new ForwardingSource(source){
            // Running byte total for this wrapper only, never reset.
            long totalConsumed = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // At end of stream read returns -1, which adds nothing to the total but sets done
                // to true. For a 1000-byte body read in chunks of 400, 400 and 200, the listener
                // gets 400, 800 and 1000, then 1000 again with done true. contentLength comes from
                // the wrapped body, so it may be -1 when the length is unknown.
                long bytesRead = super.read(sink, byteCount);
                //累计已读取的字节数
                totalConsumed += bytesRead != -1L ? bytesRead : 0L;
                //回调读取进度
                responseListener.onResponse(totalConsumed,contentLength(),bytesRead == -1L);
                return bytesRead;
            }
        };
    }
}
