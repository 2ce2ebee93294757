// Part of the stand-in for the app's backend (see StandInServer): the live-room endpoints (live list, the
// products of a room, the watch/share coupon). The rooms are this stand-in's own small data; each answer is
// built per request from its parameters (index/cnt paging, roomID, scene and duration), in the shapes that
// RoomListBean/RoomInfo, ShortListV2ResultBean/ProductBean and LiveSendBean parse.
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.valnoza.standin.Endpoints.map;

public final class LiveEndpoints {

    /** roomID, title, creator uid, creator name, watchers. */
    static final Object[][] ROOMS = {
            {"1001", "春季新款通勤穿搭", "501", "13800001001", 128},
            {"1002", "晚礼服试穿直播", "502", "13800001002", 64},
            {"1003", "周末休闲搭配", "503", "13800001003", 32},
    };

    /** Minutes of watching that earn the watch coupon. */
    static final int WATCH_MINUTES = 5;

    private LiveEndpoints() {
    }

    public static void registerAll() {
        StandInServer.register("ms/content/v1/live/getLiveRoomList", r -> StandInServer.Reply.ok(map("liveRoomList", roomList(r))));
        StandInServer.register("app/loadRadioShortList", r -> StandInServer.Reply.ok(roomProducts(r)));
        StandInServer.register("app/loadLiveSendCoupon", LiveEndpoints::sendCoupon);
    }

    /** RoomListBean: the rooms of page "index" (1-based) of "cnt" rooms. */
    static Map<String, Object> roomList(StandInServer.Request r) {
        int index = Math.max(1, r.intParam("index", 1));
        int cnt = r.intParam("cnt", 20);
        if (cnt <= 0) {
            cnt = 20;
        }
        List<Object> rooms = new ArrayList<>();
        for (int i = (index - 1) * cnt; i < Math.min(ROOMS.length, index * cnt); i++) {
            rooms.add(room(ROOMS[i]));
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
            products.add(map("product_id", pid, "product_name", "直播商品 " + pid, "brand_en_name", "VALNOZA",
                    "market_price", 100.0 * i, "thumb_pic", "https://example.invalid/p/" + pid + ".jpg",
                    "stocknum", 3, "is_alive", 1));
        }
        return map("productList", products, "pageInfo", map("page", 1, "count", products.size(), "totalPage", 1));
    }

    /** Watch coupon after WATCH_MINUTES minutes of watching ("duration", minutes); the share coupon at once. */
    static StandInServer.Reply sendCoupon(StandInServer.Request r) {
        String scene = r.param("scene");
        int duration = r.intParam("duration", 0);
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
