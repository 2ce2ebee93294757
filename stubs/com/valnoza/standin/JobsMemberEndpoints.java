// Part of the stand-in for the app's backend (see StandInServer): the member centre's page (product/pointItemMain,
// MemberCenterActivity) and the membership days of the pause calendar (user/membershipDays, DatePauseCalendarActivity)
// of job 28. Each answer is computed per request from the request's uid and this class's store (points by user, the
// day each user's membership began, the days each user paused); reset() empties the store.
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.valnoza.standin.Endpoints.map;

public final class JobsMemberEndpoints {

    private static final long DAY = 24L * 3600 * 1000;
    /** Points by uid; a user starts with none. */
    private static final Map<String, Integer> POINTS = new ConcurrentHashMap<>();
    /** The day each uid's membership began; a user asked for the first time began 40 days ago. */
    private static final Map<String, Long> BEGIN = new ConcurrentHashMap<>();

    private JobsMemberEndpoints() {
    }

    public static void reset() {
        POINTS.clear();
        BEGIN.clear();
    }

    /** Gives a user points (a test's own call, as an order's points would). */
    public static void addPoints(String uid, int points) {
        POINTS.merge(uid, points, Integer::sum);
    }

    public static void registerAll() {
        StandInServer.register("product/pointItemMain", r -> {
            String uid = r.param("uid");
            if (uid == null || uid.isEmpty() || "0".equals(uid)) {
                return StandInServer.Reply.error(10002, "请先登录");
            }
            int points = POINTS.getOrDefault(uid, 0);
            String level = points >= 5000 ? "3" : points >= 2000 ? "2" : "1";
            return StandInServer.Reply.ok(map("userInfo", map("nickname", "用户" + uid, "headImg", "",
                            "pointAvailable", String.valueOf(points), "pointLevel", level, "levelName", "普通会员"),
                    "userOrderStat", map("clothesCountInBoxesUsed", "0", "clothesInBoxesUsedAmountPrice", "0"),
                    "normalItems", new ArrayList<>()));
        });
        StandInServer.register("user/membershipDays", r -> {
            String uid = r.param("uid");
            if (uid == null || uid.isEmpty() || "0".equals(uid)) {
                return StandInServer.Reply.error(10002, "请先登录");
            }
            long now = System.currentTimeMillis();
            long begin = BEGIN.computeIfAbsent(uid, u -> now - 40 * DAY);
            return StandInServer.Reply.ok(map("currentTimeStamp", now, "beginTimeStamp", begin,
                    "continuousFreezeDays", 0, "freezeTimeStamps", new ArrayList<>(),
                    "unFreezeTimeStamps", new ArrayList<>(), "penaltyTimeStamps", new ArrayList<>()));
        });
    }
}
