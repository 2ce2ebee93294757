// Part of the stand-in for the app's backend (see StandInServer): signing in with a Weibo or Taobao account and
// binding a phone to it (job 2's third-party path: NewLoginActivity, then BindActivity). A third-party account
// that no phone is bound to yet answers "not bound" (is_binding 0 / loginStep 1); binding it needs the SMS code sent
// to that phone (ScreensENEndpoints.CODES, as app/sendVerifyCode keeps it) and then answers the phone's user, the
// same user that the phone's own sign-in (user/login) answers; once bound, the account signs in as that user.
// The sign-ins are the first commit's user/loginWithWeibo and user/loginWithTaobao; the binds are registered under
// the first commit's paths (user/bindingWeibo, user/bindingTaobao) and the ones the app's services send today
// (app/bindWeiboPhone, app/bindTaobaoPhone), with either's parameter names.
package com.valnoza.standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class JobsThirdPartyEndpoints {

    /** "weibo:<uid>" or "taobao:<openId>" to the phone bound to that account. */
    static final Map<String, String> BOUND = new ConcurrentHashMap<>();

    private JobsThirdPartyEndpoints() {
    }

    static void registerAll() {
        BOUND.clear();
        ScreensENEndpoints.register(r -> {
            String phone = BOUND.get("weibo:" + r.param("wbUid"));
            return StandInServer.Reply.ok(phone == null ? Endpoints.map("is_binding", "0") : user(phone));
        }, "user/loginWithWeibo");
        ScreensENEndpoints.register(r -> {
            String phone = BOUND.get("taobao:" + r.param("tbUid"));
            return StandInServer.Reply.ok(phone == null ? Endpoints.map("loginStep", "1")
                    : Endpoints.map("loginStep", "2", "loginData", user(phone)));
        }, "user/loginWithTaobao");
        ScreensENEndpoints.register(r -> bind(r, "weibo:" + ScreensENEndpoints.param(r, "wbUid", "weiboUid")), "user/bindingWeibo", "app/bindWeiboPhone");
        ScreensENEndpoints.register(r -> bind(r, "taobao:" + ScreensENEndpoints.param(r, "tbUid", "openId")), "user/bindingTaobao", "app/bindTaobaoPhone");
    }

    /** Binds the account to the phone whose SMS code the request carries, and answers the phone's user. */
    private static StandInServer.Reply bind(StandInServer.Request r, String account) {
        String phone = ScreensENEndpoints.param(r, "mobile", "phone");
        String code = ScreensENEndpoints.param(r, "code");
        if (account.endsWith(":null") || account.endsWith(":")) {
            return StandInServer.Reply.error(101, "授权信息无效");
        }
        if (phone == null || code == null || !code.equals(ScreensENEndpoints.CODES.get(phone))) {
            return StandInServer.Reply.error(102, "验证码错误");
        }
        BOUND.put(account, phone);
        return StandInServer.Reply.ok(user(phone));
    }

    /** The user of a phone, as user/login answers it. */
    private static Map<String, Object> user(String mobile) {
        String uid = String.valueOf(100000 + Math.abs(mobile.hashCode() % 900000));
        return Endpoints.map("uid", uid, "jwtToken", "jwt-" + uid, "nickname", "用户" + mobile.substring(7),
                "mobile", mobile, "headImg", "", "is_vip", "0", "is_new", "0", "is_binding", "1",
                "invitation_code", "V" + uid, "referee_uid", "0", "couponCount", "0", "unreadMessage", "0");
    }
}
