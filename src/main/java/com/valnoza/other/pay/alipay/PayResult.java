package com.valnoza.other.pay.alipay;

import android.text.TextUtils;

/**
 * Alipay's payment answer, read from its result text "resultStatus={..};memo={..};result={..}".
 * resultStatus: 9000 paid, 8000 processing, 6001 cancelled by the user, 6002 network error, 4000 failed.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result={")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo={")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int end = part.lastIndexOf("}");
        return end >= prefix.length() ? part.substring(prefix.length(), end) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
