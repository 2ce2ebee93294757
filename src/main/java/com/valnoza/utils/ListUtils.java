package com.valnoza.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.valnoza.core.AppConfig;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 描述 工具类：CommonUtils 的另一个名字，另含分享缩略图与会话信息的取值
 */
public class ListUtils extends CommonUtils {

    public static boolean isValidList(List list) {
        return isNotEmpty(list);
    }

    /** 位图压成 PNG 字节（微信分享缩略图），needRecycle 时随后回收位图 */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static byte[] bitmapToByteArray(Bitmap bmp, boolean needRecycle) {
        return bmpToByteArray(bmp, needRecycle);
    }

    public static String getToken() {
        return AppConfig.getInstance().getToken();
    }

    /** initDeviceId 保存的设备 id（神策 userId） */
    public static String getUserId(Context context) {
        return AppConfig.getInstance().getUserId();
    }

    /** 标题栏（ActionBar）高度，主题未定义时为 0 */
    public static int getTitleBarHeight(Context context) {
        android.util.TypedValue tv = new android.util.TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return android.util.TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /** dp → px as a float */
    public static float dpToPxFloat(Context context, float dip) {
        return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    public static String formatMobile(String phoneNumber) {
        return formatPhoneNumber(phoneNumber);
    }

    /** text is present (not null, not empty) */
    public static boolean isValid(String text) {
        return !android.text.TextUtils.isEmpty(text);
    }

    /** the device id this install keeps (initDeviceId) */
    public static String getClientId(Context context) {
        return AppConfig.getInstance().getUserId();
    }

    public static String getToken(Context context) {
        return AppConfig.getInstance().getToken();
    }

    public static String getUid(Context context) {
        return AppConfig.getInstance().getUid();
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    /** WeChat pay request: random nonce */
    public static String getNonceStr() {
        return generateNonce();
    }

    /** WeChat pay request: seconds since the epoch */
    public static long getTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /** Alipay order string: the signature type part */
    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
