// Stand-in for the Alibaba Cloud OSS Android SDK class com.alibaba.sdk.android.oss.model.PutObjectResult: the answer to an upload.
// The callback body is null unless set (no callback server is configured).
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private String serverCallbackReturnBody;

    public String getServerCallbackReturnBody() {
        return serverCallbackReturnBody;
    }

    public void setServerCallbackReturnBody(String serverCallbackReturnBody) {
        this.serverCallbackReturnBody = serverCallbackReturnBody;
    }
}
