package com.valnoza.utils;

import android.app.Dialog;

import com.valnoza.core.AppConfig;

/**
 * 描述 工具类：CommonUtils 的另一个名字
 */
public class CommonUtil extends CommonUtils {

    public static String getToken() {
        return AppConfig.getInstance().getToken();
    }

    public static String formatPhone(String phoneNumber) {
        return formatPhoneNumber(phoneNumber);
    }

    /** closes a showing dialog; null is ignored */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
