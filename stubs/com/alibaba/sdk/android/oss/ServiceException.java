// Stand-in for the Alibaba Cloud OSS Android SDK class com.alibaba.sdk.android.oss.ServiceException: an error answered by the OSS service
// (the stand-in client raises it when the backend stand-in refuses an upload).
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
