// Stand-in for the Alipay SDK's com.alipay.sdk.util.H5PayResultModel: the answer to an H5 payment
// (see com.alipay.sdk.app.PayTask for why the SDK is not used).
package com.alipay.sdk.util;

public class H5PayResultModel {
    private final String resultCode;
    private final String returnUrl;

    public H5PayResultModel(String resultCode, String returnUrl) {
        this.resultCode = resultCode;
        this.returnUrl = returnUrl;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
