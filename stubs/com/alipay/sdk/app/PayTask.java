// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. The SDK is served (com.alipay.sdk:alipaysdk-android)
// but it pays through the Alipay app or Alipay's servers, which can't be had here. Payment answers unpaid: every
// payment ends as the user cancelling it (resultStatus 6001), unless a test has called setResultStatusForTest first,
// which sets the status of the next payment only. A paid payment is reported to the order's notify_url (its
// out_trade_no, trade_status=TRADE_SUCCESS), as Alipay's server tells the merchant's backend.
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
        String status = takeResultStatus();
        if ("9000".equals(status)) {
            notifyPaid(orderInfo);
        }
        return "resultStatus={" + status + "};memo={};result={}";
    }

    /** Alipay's server telling the backend: posts the paid trade to the order's notify_url (when it names one). */
    private static void notifyPaid(String orderInfo) {
        java.util.Map<String, String> fields = new java.util.HashMap<>();
        for (String pair : String.valueOf(orderInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String url = fields.get("notify_url");
        if (url == null || fields.get("out_trade_no") == null) {
            return;
        }
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            byte[] body = ("trade_status=TRADE_SUCCESS&out_trade_no=" + java.net.URLEncoder.encode(fields.get("out_trade_no"), "UTF-8")
                    + "&total_amount=" + java.net.URLEncoder.encode(String.valueOf(fields.get("total_amount")), "UTF-8"))
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8);
            c.getOutputStream().write(body);
            c.getResponseCode();
            c.disconnect();
        } catch (java.io.IOException e) {
            // The backend is told again later by the real service; the stand-in drops it.
        }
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
