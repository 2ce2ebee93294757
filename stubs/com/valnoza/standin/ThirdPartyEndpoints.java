// Part of the stand-in for the app's backend (see StandInServer): signing in with a WeChat, Weibo or Taobao account and
// binding a phone to it (the login's third-party path: NewLoginActivity, then BindActivity; account binding's: AccountBindActivity,
// then NewBindActivity). The bindings are one store (BOUND), which the bind info (ms/user/v1/userBindInfo) reads. A third-party account
// that no phone is bound to yet answers "not bound" (is_binding 0 / loginStep 1); binding it needs the SMS code sent
// to that phone (NoticeTopicLoginEndpoints.CODES, as user/sendVerification keeps it) and then answers the phone's user, the
// same user that the phone's own sign-in (user/login) answers; once bound, the account signs in as that user.
// The sign-ins are the first commit's user/loginWithWechat, user/loginWithWeibo and user/loginWithTaobao; the binds
// its user/bindingWechat, user/bindingWeibo and user/bindingTaobao.
package com.valnoza.standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ThirdPartyEndpoints {

    /** "wechat:<unionid>", "weibo:<uid>" or "taobao:<openId>" to the user of the phone bound to that account. */
    static final Map<String, Map<String, Object>> BOUND = new ConcurrentHashMap<>();

    private ThirdPartyEndpoints() {
    }

    /** The user of the phone bound to a third-party account, signed in anew (null: the account isn't bound). */
    private static Map<String, Object> boundUser(String account) {
        Map<String, Object> user = BOUND.get(account);
        return user == null ? null : user(String.valueOf(user.get("mobile")));
    }

    static void registerAll() {
        BOUND.clear();
        NoticeTopicLoginEndpoints.register(r -> {
            Map<String, Object> user = boundUser("wechat:" + r.param("code"));
            return StandInServer.Reply.ok(user == null ? Endpoints.map("is_binding", "0", "unionid", r.param("code")) : user);
        }, "user/loginWithWechat");
        NoticeTopicLoginEndpoints.register(r -> {
            Map<String, Object> user = boundUser("weibo:" + r.param("wbUid"));
            return StandInServer.Reply.ok(user == null ? Endpoints.map("is_binding", "0") : user);
        }, "user/loginWithWeibo");
        NoticeTopicLoginEndpoints.register(r -> {
            Map<String, Object> user = boundUser("taobao:" + r.param("tbUid"));
            return StandInServer.Reply.ok(user == null ? Endpoints.map("loginStep", "1")
                    : Endpoints.map("loginStep", "2", "loginData", user));
        }, "user/loginWithTaobao");
        NoticeTopicLoginEndpoints.register(r -> bind(r, "wechat:" + r.param("unionid")), "user/bindingWechat");
        NoticeTopicLoginEndpoints.register(r -> bind(r, "weibo:" + r.param("wbUid")), "user/bindingWeibo");
        NoticeTopicLoginEndpoints.register(r -> bind(r, "taobao:" + r.param("tbUid")), "user/bindingTaobao");
    }

    /** Binds the account to the phone whose SMS code the request carries, and answers the phone's user. */
    private static StandInServer.Reply bind(StandInServer.Request r, String account) {
        String phone = r.param("mobile");
        String code = NoticeTopicLoginEndpoints.param(r, "code");
        if (account.endsWith(":null") || account.endsWith(":")) {
            return StandInServer.Reply.error(101, "授权信息无效");
        }
        if (phone == null || code == null || !code.equals(NoticeTopicLoginEndpoints.CODES.get(phone))) {
            return StandInServer.Reply.error(102, "验证码错误");
        }
        BOUND.put(account, user(phone));
        return StandInServer.Reply.ok(user(phone));
    }

    /** The user of a phone, as user/login answers it. */
    private static Map<String, Object> user(String mobile) {
        return NoticeTopicLoginEndpoints.loginUser(mobile);
    }
}
