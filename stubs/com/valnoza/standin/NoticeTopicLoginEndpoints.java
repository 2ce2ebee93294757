// Part of the stand-in for the app's backend (see StandInServer): the endpoints of
// feedback, notification centre and its detail lists, editorial topics, lookbook, follow/fans lists, the
// monthly plan, the SMS-code login. Each handler answers from this class's own small store, computed per
// request: paging follows the page/count the request asks for, deleting a message removes it from the store,
// reading a detail page marks its messages read, feedback is kept and an empty one is refused, a login code is
// the one sent to that number, as the backend would. Each is registered under the backend's path and under the
// path the app's service currently names for it.
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NoticeTopicLoginEndpoints {

    /** Feedback texts received, oldest first. */
    static final List<String> FEEDBACK = new CopyOnWriteArrayList<>();

    /** Notification messages: id, msgType ("1" system, "2" logistics, "0" others), text, time. */
    static final List<Map<String, Object>> MESSAGES = new CopyOnWriteArrayList<>();

    /** SMS codes sent, by mobile number (the code is the number's last four digits). */
    static final Map<String, String> CODES = new java.util.concurrent.ConcurrentHashMap<>();

    /** Monthly plans by uid: "1" while signed, "0" after a cancel was applied for (user 7 signed one); none: not signed. */
    static final Map<String, String> CONTRACTS = new java.util.concurrent.ConcurrentHashMap<>();

    /** The pay type the monthly plan was signed with (user 7's plan: Alipay's auto-pay, as the pay page sends it). */
    static final String CONTRACT_PAY_TYPE = "ALI_CONTRACT_BINDING";

    static {
        reset();
    }

    private NoticeTopicLoginEndpoints() {
    }

    /** Registers the handlers again (StandInServer registers them by itself when it loads). */
    public static void register() {
        registerAll();
    }

    /** Called by StandInServer (every *Endpoints class of this package) when it loads or is reset. */
    static void registerAll() {

        // FeedbackActivity: the text the user wrote ("content"); an empty one is refused.
        register(r -> {
            String content = param(r, "content");
            if (content == null || content.trim().isEmpty()) {
                return StandInServer.Reply.error(101, "请填写反馈内容");
            }
            FEEDBACK.add(content.trim());
            return StandInServer.Reply.ok("感谢您的反馈");
        }, "user/userComment");

        // NotificationCenterActivity: summaries per type (with their unread counts) and the other messages.
        register(r -> {
            int page = Math.max(1, intParam(r, 1, "page", "pageNumber"));
            int count = Math.max(1, intParam(r, 10, "count", "pageSize"));
            List<Map<String, Object>> others = byType("0");
            List<Object> summaries = new ArrayList<>();
            summaries.add(summary("1", "系统消息"));
            summaries.add(summary("2", "物流通知"));
            return StandInServer.Reply.ok(Endpoints.map(
                    "summaryList", page == 1 ? summaries : new ArrayList<>(),
                    "otherList", slice(others, page, count),
                    "pageInfo", pageInfo(page, count, others.size())));
        }, "user/userMessages");
        register(r -> {
            int id = intParam(r, -1, "messageId", "id");
            for (Iterator<Map<String, Object>> it = MESSAGES.iterator(); it.hasNext(); ) {
                Map<String, Object> m = it.next();
                if (((Integer) m.get("id")) == id) {
                    MESSAGES.remove(m);
                    return StandInServer.Reply.error(100, "删除成功");
                }
            }
            return StandInServer.Reply.error(101, "消息不存在");
        }, "user/deleteUserMessage");
        // NotificationDetailActivity: the messages of one type, read once shown.
        register(r -> {
            String type = param(r, "msgType", "type") == null ? "1" : param(r, "msgType", "type");
            int page = Math.max(1, intParam(r, 1, "page"));
            int count = Math.max(1, intParam(r, 10, "count", "size"));
            List<Map<String, Object>> list = byType(type);
            List<Map<String, Object>> shown = slice(list, page, count);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : shown) {
                out.add(new LinkedHashMap<>(m));
                m.put("isRead", 0);
            }
            return StandInServer.Reply.ok(Endpoints.map("msgName", "1".equals(type) ? "系统消息" : "物流通知",
                    "pageInfo", pageInfo(page, count, list.size()), "messages", out));
        }, "user/userSystemMessage", "app/loadPagedItemsByCode");

        // HomeTopicActivity: editorial topics, newest first; each links to its topic page (jumpNativeType 41).
        register(r -> {
            int page = Math.max(1, intParam(r, 1, "page"));
            int count = Math.max(1, intParam(r, 10, "count", "limit"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                all.add(Endpoints.map("id", 500 + i, "editorialTitle", "专题 " + i, "title", "专题 " + i,
                        "imagePath", r.baseUrl + "img/editorial" + i + ".png", "readingCount", String.valueOf(100 * i),
                        "url", "https://www.shop.example?jumpNativeType=41&jumpNativeId=" + (500 + i), "editorialAddTime", 1700000000000L - i * 86400000L, "itemType", 1));
            }
            return StandInServer.Reply.ok(Endpoints.map("pageInfo", pageInfo(page, count, all.size()),
                    "editorials", slice(all, page, count)));
        }, "page/editorialsPage");

        // LookBookActivity: lookbook postings, each opening its activity page (link 24).
        StandInServer.register("page/lookbookPostingPage", r -> {
            int page = Math.max(1, r.intParam("page", 1));
            int count = Math.max(1, r.intParam("count", 10));
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = 1; i <= 8; i++) {
                all.add(Endpoints.map("id", 700 + i, "title", "Lookbook " + i, "titleZh", "搭配 " + i,
                        "titleEn", "Look " + i, "editorialTitle", "搭配 " + i, "imagePath", r.baseUrl + "img/look" + i + ".png",
                        "coverWidth", 750, "coverHeight", 1000, "url", "https://www.shop.example?jumpNativeType=24&jumpNativeId=" + (700 + i), "readingCount", String.valueOf(50 * i),
                        "addTime", 1700000000000L - i * 86400000L, "itemType", 1, "showTitle", 1));
            }
            return StandInServer.Reply.ok(Endpoints.map("pageInfo", pageInfo(page, count, all.size()),
                    "lookbooks", slice(all, page, count)));
        });

        // LikeAndFansAndFollowActivity: fans (userListType 0) or followed users (1) of currentUid, from the follows
        // of the users' home pages (SocialEndpoints), each marked as followed or not by the signed-in user.
        register(r -> {
            String uid = r.param("currentUid") == null ? "0" : r.param("currentUid");
            int type = intParam(r, 1, "userListType");
            int page = Math.max(1, intParam(r, 1, "page"));
            int count = Math.max(1, intParam(r, 10, "count"));
            List<String> others = new ArrayList<>();
            for (Map.Entry<String, java.util.Set<String>> e : SocialEndpoints.FOLLOWERS.entrySet()) {
                if (type == 0 && e.getKey().equals(uid)) {
                    others.addAll(e.getValue());
                } else if (type != 0 && e.getValue().contains(uid)) {
                    others.add(e.getKey());
                }
            }
            java.util.Collections.sort(others);
            List<Map<String, Object>> all = new ArrayList<>();
            for (String other : others) {
                all.add(Endpoints.map("uid", other, "nickName", "用户" + other,
                        "headImg", "", "userTagImage", "", "userLevelImg", "", "fansCount", SocialEndpoints.followersOf(other).size(),
                        "isFollowed", SocialEndpoints.followersOf(other).contains(SettingWishSearchEndpoints.uid(r)) ? "1" : "0", "anonymous", 0));
            }
            return StandInServer.Reply.ok(Endpoints.map("pageInfo", Endpoints.map("page", page,
                    "count", count, "totalNum", all.size(), "totalPage", (all.size() + count - 1) / count),
                    "userList", slice(all, page, count)));
        }, "ms/content/v1/user/followOrFanList");

        // NewLoginActivity: an SMS code is sent to a mobile number; logging in with it returns the user.
        register(r -> {
            String mobile = param(r, "mobile", "phoneNumber", "phone");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return StandInServer.Reply.error(101, "请输入正确的手机号");
            }
            CODES.put(mobile, mobile.substring(7));
            return StandInServer.Reply.ok("验证码已发送");
        }, "user/sendVerification");
        register(r -> {
            String mobile = param(r, "mobile", "phone");
            String code = param(r, "code");
            if (mobile == null || code == null || !code.equals(CODES.get(mobile))) {
                return StandInServer.Reply.error(102, "验证码错误");
            }
            return StandInServer.Reply.ok(loginUser(mobile));
        }, "user/login");

        // MonthlyGroupActivity: the monthly auto-pay panel (the member's card, the next charge on the day the member's
        // days run out, the pay way the plan was signed with) and a cancel request.
        register(r -> {
            String contractStatus = contractStatus(SettingWishSearchEndpoints.uid(r));
            return StandInServer.Reply.ok(
                Endpoints.map("contractStatus", contractStatus, "contractType", Endpoints.card(SettingWishSearchEndpoints.uid(r)) + "会员",
                        "payWay", CONTRACT_PAY_TYPE.startsWith("ALI") ? "支付宝免密支付" : "微信免密支付",
                        "nextPayTime", "1".equals(contractStatus) ? nextPayDay(SettingWishSearchEndpoints.uid(r)) : "",
                        "noticeText", "1".equals(contractStatus) ? "取消后将不再自动续费" : "已申请取消连续包月",
                        "btnStatus", "1".equals(contractStatus) ? "1" : "0",
                        "btnText", "1".equals(contractStatus) ? "取消连续包月" : "已取消",
                        "ruleImageUrl", "", "ruleImageWidth", "0", "ruleImageHigh", "0"));
        }, "ms/card/v1/card/autoMonthPaymentManagePanel", "app/getMonthlyPayment");
        StandInServer.register("ms/card/v1/card/applyCancelContract", r -> {
            if (!"1".equals(contractStatus(SettingWishSearchEndpoints.uid(r)))) {
                return StandInServer.Reply.error(101, "未开通连续包月");
            }
            CONTRACTS.put(SettingWishSearchEndpoints.uid(r), "0");
            return StandInServer.Reply.ok(Endpoints.map("hasNeedPayBill", false,
                    "nonFirstMonth", "已申请取消连续包月，" + nextPayDay(SettingWishSearchEndpoints.uid(r)) + "起不再自动扣款"));
        });
    }

    /** The user of a mobile, signed in (user/login, and a third-party account bound to it): kept as its login mobile. */
    static Map<String, Object> loginUser(String mobile) {
        String uid = null;
        for (Map.Entry<String, String> e : AddressCategoryPhoneEndpoints.MOBILES.entrySet()) {
            uid = mobile.equals(e.getValue()) ? e.getKey() : uid; // the account this number signs in to
        }
        for (int n = 100000 + Math.abs(mobile.hashCode() % 900000); uid == null; n++) {
            uid = AddressCategoryPhoneEndpoints.MOBILES.containsKey(String.valueOf(n)) ? null : String.valueOf(n); // a new account
        }
        AddressCategoryPhoneEndpoints.MOBILES.put(uid, mobile); // the user's login mobile, as user/userInfo answers it
        return Endpoints.map("uid", uid, "jwtToken", "jwt-" + uid, "nickname", "用户" + mobile.substring(7),
                "mobile", mobile, "headImg", "", "is_vip", Endpoints.member(uid) ? "1" : "0", "is_new", "0", "is_binding", "1",
                "invitation_code", MiscEndpoints.inviteCode(uid), "referee_uid", "0", "couponCount", "0", "unreadMessage", "0");
    }

    /** The monthly plan's next charge: the day the member's days run out. */
    static String nextPayDay(String uid) {
        return java.time.LocalDate.now().plusDays(Long.parseLong((String) Endpoints.userInfo(uid).get("remaining_days"))).toString();
    }

    /** The feedback texts received so far, oldest first. */
    public static List<String> feedback() {
        return new ArrayList<>(FEEDBACK);
    }

    /**
     * A user's monthly plan: "1" signed (user 7's, or a card order of theirs paid with an auto-pay contract), "0" not
     * signed or after a cancel was applied for.
     */
    public static String contractStatus(String uid) {
        String status = CONTRACTS.get(uid);
        for (Map<String, Object> order : ShopEndpoints.orders().values()) {
            if (status == null && uid.equals(order.get("uid")) && "CARD".equals(order.get("kind")) && "PAID".equals(order.get("state"))
                    && String.valueOf(order.get("payType")).endsWith("_CONTRACT_BINDING")) {
                status = "1";
            }
        }
        return status == null ? "0" : status;
    }

    /** Puts the store back to its first data. */
    public static synchronized void reset() {
        FEEDBACK.clear();
        MESSAGES.clear();
        CODES.clear();
        CONTRACTS.clear();
        CONTRACTS.put("7", "1");
        long now = System.currentTimeMillis();
        MESSAGES.add(message(1, "1", "系统通知", "您的会员卡将于7天后到期", 1, now - 3600000L));
        MESSAGES.add(message(2, "1", "系统通知", "欢迎来到星橱，客服电话 021-61234567", 0, now - 86400000L));
        MESSAGES.add(message(3, "2", "物流助手", "您的衣箱已发货，运单号 SF1234567890", 1, now - 7200000L));
        MESSAGES.add(message(4, "0", "小橱", "你关注的品牌上新了", 1, now - 600000L));
        MESSAGES.add(message(5, "0", "小橱", "有人赞了你的晒单", 0, now - 1800000L));
    }

    /** The first of the given parameters that the request carries (the app's services name some of them twice). */
    static String param(StandInServer.Request r, String... names) {
        for (String n : names) {
            String v = r.param(n);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static int intParam(StandInServer.Request r, int fallback, String... names) {
        try {
            return Integer.parseInt(param(r, names));
        } catch (Exception e) {
            return fallback;
        }
    }

    /** Registers one handler under the backend's path and the other paths the app's services use for it. */
    static void register(StandInServer.Handler handler, String... paths) {
        for (String p : paths) {
            StandInServer.register(p, handler);
        }
    }

    private static Map<String, Object> message(int id, String type, String sender, String content, int isRead, long time) {
        Map<String, Object> m = Endpoints.map("id", id, "content", content, "highlight", "", "isRead", isRead,
                "linkUrl", "", "msgTime", time, "receiverUid", 0, "senderAvatar", "", "senderName", sender,
                "thumbnail", "");
        m.put("msgType", type);
        return m;
    }

    private static List<Map<String, Object>> byType(String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : MESSAGES) {
            if (type.equals(m.get("msgType"))) {
                out.add(m);
            }
        }
        return out;
    }

    /** The messages not yet read, of every type (the Me tab's bell tip). */
    static int unread() {
        int unread = 0;
        for (Map<String, Object> m : MESSAGES) {
            unread += ((Integer) m.get("isRead")) > 0 ? 1 : 0;
        }
        return unread;
    }

    private static Map<String, Object> summary(String type, String name) {
        int unread = 0;
        for (Map<String, Object> m : byType(type)) {
            unread += ((Integer) m.get("isRead")) > 0 ? 1 : 0;
        }
        return Endpoints.map("msgType", type, "msgName", name, "msgCount", String.valueOf(unread), "senderAvatar", "");
    }

    private static <T> List<T> slice(List<T> all, int page, int count) {
        int from = Math.min(all.size(), (page - 1) * count);
        int to = Math.min(all.size(), from + count);
        return new ArrayList<>(all.subList(from, to));
    }

    private static Map<String, Object> pageInfo(int page, int count, int total) {
        return Endpoints.map("page", page, "count", count, "totalNum", total,
                "totalPage", Math.max(1, (total + count - 1) / count), "isBottom", page * count >= total ? 1 : 0);
    }
}
