/*
 * Reports app and user details to weex pages as one JSON string through the success callback.
 */
package com.valnoza.other.weex;

import android.text.TextUtils;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.CommonUtils;

import org.json.JSONObject;

/**
 * native info 提供本地的 app 信息
 */
public class NativeInfoModule extends WXModule {

    @JSMethod(uiThread = true)
    public void getAppInfo (JSCallback success) {
        try {
            JSONObject json = new JSONObject();
            json.put("appVersion", CommonUtils.getAppVersionName(YiApplication.getInstance()));
            // A logged-in user also gets avalibleDays from the pay_end_date preference and
            // memberType from member_type, each only when that stored value is non-empty.
            if (AppConfig.getInstance().isLoggedIn()) {
                json.put("uid", AppConfig.getInstance().getUid());
                String payEnd = UserPrefs.getInstance().getString("pay_end_date");
                if (!TextUtils.isEmpty(payEnd)) {
                    json.put("avalibleDays", payEnd);
                }
                String memberType = UserPrefs.getInstance().getString("member_type");
                if (!TextUtils.isEmpty(memberType)) {
                    json.put("memberType", memberType);
                }
            } else {
                // uid is present in both branches; when not logged in it is the string "0", so the
                // result is just {"appVersion":..., "uid":"0"}.
                json.put("uid", "0");
            }
            // Any exception while building the JSON is swallowed, and success is then never
            // invoked.
            success.invoke(json.toString());
        } catch (Exception e) {

        }
    }
}
