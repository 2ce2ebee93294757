package com.fentenor;

/**
 * How tracked events are sent: only over Wi-Fi, and/or at once instead of in batches.
 */
public class ReportSettings {
    private static volatile boolean wifiReport;
    private static volatile boolean reportImmediately;

    public static void setWifiReport(boolean wifiOnly) {
        wifiReport = wifiOnly;
    }

    public static boolean isWifiReport() {
        return wifiReport;
    }

    public static void setReportImmediately(boolean immediately) {
        reportImmediately = immediately;
    }

    public static boolean isReportImmediately() {
        return reportImmediately;
    }
}
