/*
 * Holds the signed-in user's profile in a singleton over two private SharedPreferences files:
 * "user", which every read uses, and "FlutterSharedPreferences", which only receives a few
 * identifiers. saveUserInfo is the main path. It copies a UserInfoBean into both files, pushes the
 * auth code, uid and login flags into AppConfig, passes pay_end_date to MembershipTracker and
 * hands nickname and mobile to Unicorn. putString and clearAll write synchronously with commit,
 * and the alias methods at the end forward to these calls.
 */
package com.valnoza.ui.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.other.constant.MembershipTracker;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserPrefs {

    private SharedPreferences userPrefs;
    private SharedPreferences.Editor userEditor;
    /**
     * Only saveUserInfo writes to this second file and clearAll wipes it; nothing in this class
     * reads it back.
     */
    private SharedPreferences flutterPrefs;
    /**
     * Unlike userEditor, this editor is made once in the constructor and reused on every
     * saveUserInfo call.
     */
    private SharedPreferences.Editor flutterEditor;
    private static UserPrefs instance;

    private UserPrefs(Context context) {
        userPrefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        userEditor = userPrefs.edit();
        flutterPrefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
        flutterEditor = flutterPrefs.edit();
    }

    public static UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs(YiApplication.getInstance());
        }
        return instance;
    }

    /** same singleton; callers pass the application context */
    public static UserPrefs getInstance(Context context) {
        // The context argument is ignored; the application instance is used.
        return getInstance();
    }

    public String getString(String key) {
        if (key == null || key.equals("")) {
            return null;
        }
        return userPrefs.getString(key, null);
    }

    public void saveUserInfo(UserInfoBean ub) {
        // A null bean writes nothing and leaves AppConfig and the stored login state unchanged.
        if (ub == null) return;
        userEditor = userPrefs.edit();
        // s is only written when non-empty, so an earlier value survives a bean without one,
        // though setSignedAuthCode below is still called with the bean's value.
        if (!TextUtils.isEmpty(ub.s))
            userEditor.putString("s", ub.s);
        // The Flutter file is applied on its own before the user file, so the two writes are
        // separate rather than one combined update.
        flutterEditor.putString("flutter.Kuid", ub.uid);
        flutterEditor.putString("flutter.KdeviceId", CommonUtils.getDeviceId());
        flutterEditor.putString("ownLine", ub.ownLine);
        flutterEditor.apply();
        // The fields below are written unconditionally; a null field removes that key, since
        // putString with null acts as remove.
        userEditor.putString("birthday", ub.birthday);
        userEditor.putString("member_type", ub.member_type);
        userEditor.putString("server_time", ub.server_time);
        userEditor.putString("invitation_code", ub.invitation_code);
        userEditor.putString("default_size", ub.default_size);
        userEditor.putString("point_available", ub.point_available);
        userEditor.putString("couponCount", ub.couponCount);
        userEditor.putString("boxToReturnCount", ub.boxToReturnCount);
        userEditor.putString("boxToReceiveCount", ub.boxToReceiveCount);
        userEditor.putString("freezeStatus", ub.freezeStatus);
        userEditor.putString("freezeDesc", ub.freezeDesc);
        userEditor.putString("freezeInstruction", ub.freezeInstruction);
        userEditor.putString("is_aut", ub.is_aut);
        userEditor.putString("pay_hava_nub", ub.pay_hava_nub);
        userEditor.putString("level_begin", ub.level_begin);
        userEditor.putString("modify_time", ub.modify_time);
        userEditor.putString("pay_end_date", ub.pay_end_date);
        userEditor.putString("type", ub.type);
        userEditor.putString("uuid", ub.uuid);
        userEditor.putString("uid", ub.uid);
        userEditor.putString("password", ub.password);
        userEditor.putString("hava_nub_end_date", ub.hava_nub_end_date);
        userEditor.putString("member_status", ub.member_status);
        userEditor.putString("nickname", ub.nickname);
        userEditor.putString("default_addr", ub.default_addr);
        userEditor.putString("level_next", ub.level_next);
        userEditor.putString("extra_field", ub.extra_field);
        userEditor.putString("email", ub.email);
        userEditor.putString("profession", ub.profession);
        userEditor.putString("is_email", ub.is_email);
        userEditor.putString("uhash", ub.uhash);
        userEditor.putString("headImg", ub.headImg);
        userEditor.putString("level", ub.level);
        userEditor.putString("is_new", ub.is_new);
        userEditor.putString("is_vip", ub.is_vip);
        userEditor.putString("sex", ub.sex);
        userEditor.putString("mobile", ub.mobile);
        userEditor.putString("point_total", ub.point_total);
        userEditor.putString("point_factor", ub.point_factor);
        userEditor.putString("server_date", ub.server_date);
        userEditor.putString("buy_discount_rate", ub.buy_discount_rate);
        userEditor.putString("level_exp", ub.level_exp);
        userEditor.putString("labels", ub.labels);
        userEditor.putString("level_name", ub.level_name);
        userEditor.putString("referee_uid", ub.referee_uid);
        userEditor.putString("hasActiveLoan", ub.hasActiveLoan);
        userEditor.putString("add_time", ub.add_time);
        userEditor.putString("remaining_days", ub.remaining_days);
        userEditor.putString("status", ub.status);
        userEditor.putString("is_binding", ub.is_binding);
        userEditor.putString("unionid", ub.unionid);
        userEditor.putString("bonusText", ub.bonusText);
        userEditor.putString("has_specialEvent", ub.hasSpecialEvent);
        userEditor.putString("messageCenter", ub.messageCenter);
        userEditor.putString("unreadMessage", ub.unreadMessage);
        userEditor.putString("isYgirl", ub.isYgirl);
        userEditor.putString("fit", ub.fit);
        userEditor.putString("favorStyle", ub.favorStyle);
        userEditor.putString("inSubscription", ub.inSubscription);
        userEditor.putString("cardDescription", ub.cardDescription);
        userEditor.putString("jwtToken", ub.jwtToken);
        userEditor.putString("boxToUsingCount", ub.boxToUsingCount);
        userEditor.putString("sharePhotoCount", ub.sharePhotoCount);
        userEditor.putString("birthdayModifyEnable", ub.birthdayModifyEnable);
        userEditor.putString("contractJumpUrl", ub.contractJumpUrl);
        userEditor.putString("noDislikeTags", ub.noDislikeTags);
        userEditor.putString("ownLine", ub.ownLine);
        // When this flag is set, each size field and the two tag lists are filled only where the
        // stored value is empty, so values already saved on the device win; e.g. a stored tall of
        // "170" stays even if the bean carries "165". These checks read the saved file, not the
        // edits still pending in userEditor.
        if (ub.isAndroidSaveSizeInfo) {
            if (TextUtils.isEmpty(getString("tall"))) userEditor.putString("tall", ub.tall);
            if (TextUtils.isEmpty(getString("acrossChest")))
                userEditor.putString("acrossChest", ub.acrossChest);
            if (TextUtils.isEmpty(getString("waist"))) userEditor.putString("waist", ub.waist);
            if (TextUtils.isEmpty(getString("hipline")))
                userEditor.putString("hipline", ub.hipline);
            if (TextUtils.isEmpty(getString("heavy"))) userEditor.putString("heavy", ub.heavy);
            if (TextUtils.isEmpty(getString("dislikeTags"))) {
                userEditor.putString("dislikeTags", ub.dislikeTags);
                // AppConfig is updated only when the stored value is, which keeps the two in step.
                AppConfig.getInstance().setDislikeTags(ub.dislikeTags);
            }
            if (TextUtils.isEmpty(getString("defectIds"))) {
                userEditor.putString("defectIds", ub.defectIds);
                AppConfig.getInstance().setDefectIds(ub.defectIds);
            }
        } else {
            // Without the flag, the server's size values and tag lists overwrite whatever is
            // stored.
            userEditor.putString("tall", ub.tall);
            userEditor.putString("acrossChest", ub.acrossChest);
            userEditor.putString("waist", ub.waist);
            userEditor.putString("hipline", ub.hipline);
            userEditor.putString("heavy", ub.heavy);
            userEditor.putString("dislikeTags", ub.dislikeTags);
            AppConfig.getInstance().setDislikeTags(ub.dislikeTags);
            userEditor.putString("defectIds", ub.defectIds);
            AppConfig.getInstance().setDefectIds(ub.defectIds);
        }
        userEditor.putString("vv", ub.vv);
        // Each nested block is written only when present, so a missing block keeps the values from
        // an earlier save.
        if (ub.userPageDisplay != null) {
            userEditor.putString("displaytitle", ub.userPageDisplay.displayTitle);
            userEditor.putString("displayimgurl", ub.userPageDisplay.displayImgUrl);
            userEditor.putString("displayurl", ub.userPageDisplay.displayUrl);
        }
        if (ub.specialEvent != null) {
            userEditor.putString("event_name", ub.specialEvent.eventName);
            userEditor.putString("event_url", ub.specialEvent.eventUrl);
            userEditor.putString("event_desc", ub.specialEvent.eventDesc);
        }
        if (ub.userFreezes != null) {
            userEditor.putString("enableFreeze", ub.userFreezes.enableFreeze);
            userEditor.putString("freezeNoticeImgUrl", ub.userFreezes.freezeNoticeImgUrl);
        }
        if (ub.userLevelVO != null) {
            userEditor.putString("currentLevel", ub.userLevelVO.currentLevel);
            userEditor.putString("dedicatedCustomerId", ub.userLevelVO.dedicatedCustomerId);
        }
        userEditor.putString("sellTabUrl", ub.sellTabUrl);

        // apply returns before the write reaches disk, but the new values are visible to getString
        // at once.
        userEditor.apply();
        AppConfig.getInstance().setSignedAuthCode(ub.s);
        AppConfig.getInstance().setUid(ub.uid);
        AppConfig.getInstance().setLoggedIn(true);
        // Profile completion is true only when is_vip is exactly "1"; "0", null or any other text
        // gives false.
        AppConfig.getInstance().setProfileComplete("1".equals(ub.is_vip));
        MembershipTracker.registerMembershipProperty(ub.pay_end_date);
        try {
            YSFUserInfo userInfo = new YSFUserInfo();
            userInfo.userId = ub.uid;
            String nickName = ub.nickname;
            String mobile = ub.mobile;
            // Builds a JSON array of key/value objects and skips empty fields; e.g. nickname "A"
            // with no mobile gives [{"key":"real_name","value":"A"}].
            JSONArray array = new JSONArray();
            if (!TextUtils.isEmpty(nickName)) {
                JSONObject nickObj = new JSONObject();
                nickObj.put("key", "real_name");
                nickObj.put("value", nickName);
                array.put(nickObj);
            }
            if (!TextUtils.isEmpty(mobile)) {
                JSONObject phoneObj = new JSONObject();
                phoneObj.put("key", "mobile_phone");
                phoneObj.put("value", mobile);
                array.put(phoneObj);
            }
            userInfo.data = array.toString();
            // Any exception from building the array or from this call is swallowed, so the
            // preference writes and AppConfig updates already made stay in place.
            Unicorn.setUserInfo(userInfo);
        } catch (Exception e) {
        }
    }

    public void putString(String key, String value) {
        if (key == null || key.equals("")) {
            return;
        }
        userEditor = userPrefs.edit();
        userEditor.putString(key, value);
        // commit writes synchronously; a null or empty key skips the write.
        userEditor.commit();
    }

    public String getUserString(String key) {
        if (key == null || key.equals("")) {
            return null;
        }
        // Reads the same file and key as getString, with the same null result for a null, empty or
        // missing key.
        return userPrefs.getString(key, null);
    }

    public void clearAll() {
        // Both files are cleared synchronously, the user file first and then the Flutter one;
        // AppConfig is not reset here.
        userPrefs.edit().clear().commit();
        flutterPrefs.edit().clear().commit();
    }

    public boolean hasOwnLine() {
        // both lookups read the "user" preferences
        boolean flutterExist = !TextUtils.isEmpty(getString("ownLine"));
        boolean nativeExist = !TextUtils.isEmpty(getUserString("ownLine"));
        // Both flags come from the same lookup, so the result is true exactly when a non-empty
        // ownLine is stored in the user file.
        return flutterExist || nativeExist;
    }


    // ---------- 调用方使用的其他名字 ----------

    public String get(String key) {
        // get and getValue are both plain aliases of getString.
        return getString(key);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public void put(String key, String value) {
        // put, saveValue, saveString and setValue all forward to putString and so commit
        // synchronously.
        putString(key, value);
    }

    public void saveValue(String key, String value) {
        putString(key, value);
    }

    public void saveString(String key, String value) {
        putString(key, value);
    }

    public void setValue(String key, String value) {
        putString(key, value);
    }

    public void setUserInfo(UserInfoBean ub) {
        // Same as saveUserInfo, including its null check.
        saveUserInfo(ub);
    }

    public void clear() {
        clearAll();
    }

    /** a stored value (kept as text) as a number; absent or not a number gives -1 */
    public int getInt(String key) {
        // A null or empty key reaches the parser as null, the same as a missing key.
        return com.valnoza.utils.NumberUtils.parseIntOrDefault(getString(key));
    }

}
