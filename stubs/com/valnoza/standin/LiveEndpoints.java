// Part of the stand-in for the app's backend (see StandInServer): the live-room endpoints (live list, a room's
// index with its coupon settings, its products, its coupons and claiming one, following the host, the
// watch/share coupon). The rooms are this stand-in's own small data; follows and claims are kept per user;
// each answer is built per request from its parameters, in the shapes that RoomListBean/RoomInfo,
// LiveIndexBean, ShortListV2ResultBean/ProductBean, CouponList and LiveSendBean parse. The rooms on air start as
// ROOMS (other anchors' rooms); a room a host opens (the live SDK stand-in's createRoom: open) joins them until
// the host leaves it (close), so the list, a room's index and its products know it.
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.valnoza.standin.Endpoints.map;

public final class LiveEndpoints {

    /** roomID, title, creator uid, creator name, watchers. */
    public static final Object[][] ROOMS = {
            {"1001", "春季新款通勤穿搭", "501", "13800001001", 128},
            {"1002", "晚礼服试穿直播", "502", "13800001002", 64},
            {"1003", "周末休闲搭配", "503", "13800001003", 32},
    };

    /** The rooms on air, as ROOMS' rows: the ones above, then the rooms hosts opened. */
    static final List<Object[]> ON_AIR = new CopyOnWriteArrayList<>(Arrays.asList(ROOMS));

    /** Minutes of watching that earn the watch coupon. */
    static final int WATCH_MINUTES = 5;

    /** "uid:creator" of the follows made; "uid:room:template" of the coupons claimed. */
    static final Set<String> FOLLOWS = ConcurrentHashMap.newKeySet();
    static final Set<String> CLAIMED = ConcurrentHashMap.newKeySet();

    private LiveEndpoints() {
    }

    public static void registerAll() {
        StandInServer.register("ms/content/v1/live/getLiveRoomList", r -> StandInServer.Reply.ok(map("liveRoomList", roomList(r))));
        StandInServer.register("app/loadRadioShortList", r -> StandInServer.Reply.ok(roomProducts(r)));
        StandInServer.register("ms/coupon/v1/free/send", LiveEndpoints::sendCoupon);
        StandInServer.register("ms/content/v1/live/index", LiveEndpoints::roomIndex);
        StandInServer.register("app/loadLatestReport", LiveEndpoints::follow);
        StandInServer.register("ms/coupon/v1/free/list", LiveEndpoints::roomCoupons);
        StandInServer.register("app/loadFilteredCoupons", LiveEndpoints::claimCoupon);
    }

    /** The live service tells the backend that host uid (named name) opened room roomId titled title. */
    public static void open(String roomId, String title, String uid, String name) {
        close(roomId);
        ON_AIR.add(new Object[]{roomId, title, uid, name, 0});
    }

    /** The live service tells the backend that room roomId went off air. */
    public static void close(String roomId) {
        ON_AIR.removeIf(row -> row[0].equals(roomId));
    }

    static Object[] findRoom(String roomParam) {
        String id = roomParam == null ? "" : roomParam.replace("room", "");
        for (Object[] row : ON_AIR) {
            if (row[0].equals(id)) {
                return row;
            }
        }
        return null;
    }

    static String uid(StandInServer.Request r) {
        String uid = r.param("uid");
        return uid == null ? "0" : uid;
    }

    /** LiveIndexBean of room p0 ("room<id>") for the asking user. */
    static StandInServer.Reply roomIndex(StandInServer.Request r) {
        Object[] room = findRoom(r.param("roomId"));
        if (room == null) {
            return StandInServer.Reply.error(101, "直播间不存在");
        }
        String id = (String) room[0];
        // A user who is not a member sees the room's "free for members" banner, which opens the membership page.
        Map<String, Object> vipLink = Endpoints.member(uid(r)) ? null
                : map("vipImgUrl", r.baseUrl + "img/live-vip.png", "vipJumpUrl", r.baseUrl + "page/member?from=live" + id);
        return StandInServer.Reply.ok(map("roomFloatImage", "", "vipLink", vipLink,
                "shareInfo", map("shareType", "1", "title", room[1], "desc", "正在直播", "url", r.baseUrl + "live/" + id),
                "shareLiveCouponTemplateId", "S" + id, "watchLiveCouponTemplateId", "W" + id,
                "followed", FOLLOWS.contains(uid(r) + ":" + room[2]) ? 1 : 0, "duration", WATCH_MINUTES,
                "userHeadImage", "https://example.invalid/live/head/" + room[2] + ".png", "nickname", room[3],
                "hasCoupon", 1, "getLookDurationCouponUrl", ""));
    }

    /** Follow ("1") or unfollow ("0") the host roomCreator, for user currentUid. */
    static StandInServer.Reply follow(StandInServer.Request r) {
        String creator = r.param("roomCreator");
        String user = r.param("currentUid");
        if (creator == null || user == null || "0".equals(user)) {
            return StandInServer.Reply.error(10001, "请先登录");
        }
        boolean on = "1".equals(r.param("follow"));
        if (on) {
            FOLLOWS.add(user + ":" + creator);
        } else {
            FOLLOWS.remove(user + ":" + creator);
        }
        // The app shows the envelope's msg (a message-only answer).
        return StandInServer.Reply.json(map("code", 100, "msg", on ? "关注成功" : "已取消关注", "data", null));
    }

    /** CouponList of room roomID: two coupons, each marked claimed (2) or claimable (1) for the user. */
    static StandInServer.Reply roomCoupons(StandInServer.Request r) {
        Object[] room = findRoom(r.param("roomId"));
        if (room == null) {
            return StandInServer.Reply.error(101, "直播间不存在");
        }
        List<Object> coupons = new ArrayList<>();
        for (int value : new int[]{10, 20}) {
            String template = "C" + room[0] + "-" + value;
            coupons.add(map("couponType", "FULL_REDUCTION", "couponValue", String.valueOf(value), "showTitle", value + "元直播券",
                    "showSubtitleTitle", "满" + value * 10 + "可用", "templateId", template,
                    "canGetStatus", CLAIMED.contains(uid(r) + ":" + room[0] + ":" + template) ? 2 : 1));
        }
        return StandInServer.Reply.ok(map("userCanGetCouponDetailVOList", coupons));
    }

    /** Claims coupon templateId of room roomID once per user. */
    static StandInServer.Reply claimCoupon(StandInServer.Request r) {
        Object[] room = findRoom(r.param("roomID"));
        String template = r.param("templateId");
        if (room == null || template == null || !template.startsWith("C" + room[0] + "-")) {
            return StandInServer.Reply.error(101, "优惠券不存在");
        }
        if (!CLAIMED.add(uid(r) + ":" + room[0] + ":" + template)) {
            return StandInServer.Reply.error(101, "已领取过该优惠券");
        }
        return StandInServer.Reply.ok("领取成功");
    }

    /** RoomListBean: the rooms of page "index" (0-based, as the live lists count their pages) of "cnt" rooms. */
    static Map<String, Object> roomList(StandInServer.Request r) {
        int index = Math.max(0, r.intParam("index", 0));
        int cnt = r.intParam("cnt", 20);
        if (cnt <= 0) {
            cnt = 20;
        }
        List<Object> rooms = new ArrayList<>();
        List<Object[]> onAir = new ArrayList<>(ON_AIR);
        for (int i = index * cnt; i < Math.min(onAir.size(), (index + 1) * cnt); i++) {
            rooms.add(room(onAir.get(i)));
        }
        return map("code", 0, "message", "", "timestamp", System.currentTimeMillis(), "rooms", rooms);
    }

    static Map<String, Object> room(Object[] row) {
        String roomId = (String) row[0];
        String creator = (String) row[2];
        Map<String, Object> pusher = map("userID", creator, "userName", row[3],
                "userAvatar", "https://example.invalid/live/" + creator + ".png",
                "userHeadImage", "https://example.invalid/live/head/" + creator + ".png",
                "accelerateURL", "rtmp://example.invalid/live/" + roomId);
        return map("roomID", roomId, "roomInfo", row[1], "roomCreator", creator, "memberNum", row[4],
                "pushers", Arrays.asList(pusher));
    }

    /** The products shown in room "roomID" ("room<id>"): two per room, ids derived from the room id. */
    static Map<String, Object> roomProducts(StandInServer.Request r) {
        String roomId = String.valueOf(r.param("roomID")).replace("room", "");
        int base;
        try {
            base = Integer.parseInt(roomId) * 10;
        } catch (NumberFormatException e) {
            return map("productList", new ArrayList<>());
        }
        List<Object> products = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            int pid = base + i;
            Products.know(pid, "直播商品 " + pid, "VALNOZA", String.valueOf(100 * i), 3);
            products.add(map("product_id", pid, "product_name", "直播商品 " + pid, "brand_en_name", "VALNOZA",
                    "market_price", 100.0 * i, "salePrice", Products.get(pid).get("price"), "productDetailUrl", Products.detailUrl(pid), "thumb_pic", "https://example.invalid/p/" + pid + ".jpg",
                    "stocknum", 3, "is_alive", 1));
        }
        return map("productList", products, "pageInfo", map("page", 1, "count", products.size(), "totalPage", 1));
    }

    /** Watch coupon after WATCH_MINUTES minutes of watching ("totalDuration", minutes); the share coupon at once. */
    static StandInServer.Reply sendCoupon(StandInServer.Request r) {
        String scene = r.param("channel");
        int duration = r.intParam("totalDuration", 0);
        if ("LIVE_WATCH".equals(scene) && duration < WATCH_MINUTES) {
            return StandInServer.Reply.error(101, "观看满" + WATCH_MINUTES + "分钟可领取优惠券");
        }
        if (r.param("templateId") == null || r.param("templateId").isEmpty()) {
            return StandInServer.Reply.error(101, "优惠券不存在");
        }
        return StandInServer.Reply.ok(map("title", "LIVE_SHARE".equals(scene) ? "分享直播奖励" : "观看直播奖励",
                "content", "券 " + r.param("templateId"), "msg", "领取成功", "reducePriceDes", "满200减20"));
    }
}
