package com.valnoza.utils;

/**
 * 通知与点击埋点（交给 SensorsTrack）
 */
public class ActionTracker {

    /** 衣箱异常反馈点击 */
    public static final String EVENT_BOX_EXCEPTION_REPORT = "TapBoxExceptionReport";
    /** 衣箱异常提醒点击 */
    public static final String EVENT_BOX_EXCEPTION = "TapBoxException";

    /** 通知（弹窗）展示 */
    public static void trackNotice(String noticeId, String location) {
        SensorsTrack.trackPopupVisit(noticeId, location);
    }

    /** 通知（弹窗）点击 */
    public static void trackNoticeClick(String noticeId, String location) {
        SensorsTrack.trackPopupTap(noticeId, location);
    }

    public static void trackEvent(String eventType) {
        SensorsTrack.trackElementClick(eventType);
    }

    public static void track(String eventType) {
        SensorsTrack.trackElementClick(eventType);
    }
}
