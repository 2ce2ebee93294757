// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. The SDK is served (com.alipay.sdk:alipaysdk-android)
// but it pays through the Alipay app or Alipay's servers, which can't be had here. Payment answers unpaid: every
// payment ends as the user cancelling it (resultStatus 6001), unless a test has called setResultStatusForTest first,
// which sets the status of the next payment only.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    /** The SDK's status for a payment that the user cancelled. */
    public static final String STATUS_CANCELLED = "6001";

    private static String nextResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the status that the next payment answers with (e.g. "9000" for paid). */
    public static synchronized void setResultStatusForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus != null ? nextResultStatus : STATUS_CANCELLED;
        nextResultStatus = null;
        return status;
    }

    /** Answers in the SDK's result format: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + takeResultStatus() + "};memo={};result={}";
    }

    /** The order carried by an Alipay H5 payment page's address (its query), or "" for any other address. */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        if (!isAlipayUrl(url)) {
            return "";
        }
        String query = Uri.parse(url).getEncodedQuery();
        return query == null ? "" : query;
    }

    /**
     * Takes over an Alipay H5 payment page: the payment is answered at once through the callback, and true is
     * returned; any other address is left to the caller's web view (false).
     */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        if (!isAlipayUrl(url)) {
            return false;
        }
        if (callback != null) {
            callback.onPayResult(new H5PayResultModel(takeResultStatus(), ""));
        }
        return true;
    }

    private static boolean isAlipayUrl(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals("alipay.com") || host.endsWith(".alipay.com"));
    }
}
