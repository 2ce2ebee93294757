package com.valnoza.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;

import com.valnoza.core.AppConfig;

/**
 * 描述 工具类：CommonUtils 的另一个名字，另含对话框关闭、输入法模式、上传凭证
 */
public class CollectionUtils extends CommonUtils {

    /** 关闭正在显示的对话框，null 忽略 */
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static String formatPhone(String phoneNumber) {
        return formatPhoneNumber(phoneNumber);
    }

    /** 上传接口的凭证：当前会话 token */
    public static String getUploadToken() {
        return AppConfig.getInstance().getToken();
    }

    /** 进入页面时不弹出输入法，弹出时平移页面 */
    public static void initSoftInput(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
