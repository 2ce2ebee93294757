// Part of the stand-in for the app's backend (see StandInServer): the wish sub-lists, a look's page and its
// likes, a user's home page and following.
// Wish sub-lists (WishProductFragment, AddWishTagActivity): each user starts with "通勤" and "度假"; the user's
// sub-lists other than the one asked about (user/allOtherSubWishlists), a new one (user/addSubWishlist: refused when
// the name is empty or taken) and deleting one (user/delSubWishlist) work on this class's store.
// A look (NewPersonalLookShowActivity: ms/content/v1/user/sharePhotoDetail) is one of the looks feed's (TabEndpoints: id 3000 + n,
// "今天的穿搭 n" by user 100 + n % 4), with its likes from this class's store; liking it (user/userLikeReview) and
// taking the like back (user/cancelUserLikeReview) change the store; its likers (user/sharePhotoDetailLikeUserList) page it. Its text links the topic "穿搭" (topic 500 + n % 3).
// The home page (NewPersonLookActivity: ms/content/v1/user/userFollowReviewPage) shows the user's name, how many
// users they follow and how many follow them, whether the signed-in user follows them, and their looks of the feed with
// the likes those got (its second tab, app/loadUserFeedback: the products those looks wear), all from this class's
// store; following or unfollowing (user/followUser) changes the store. A user deletes one of their own looks
// (PersonLookFragment: app/deleteReview): it leaves the feed, the home page and its page. The
// signed-in user is the uid the sign interceptor sends ("0" when logged out). reset() empties the store.
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class SocialEndpoints {

    /** Who follows whom: a user's uid → the uids of the users following them. */
    static final Map<String, Set<String>> FOLLOWERS = new ConcurrentHashMap<>();

    /** The wish sub-lists of each user (uid → sub-lists, oldest first: wishlistId, wishlistName, ...). */
    static final Map<String, List<Map<String, Object>>> SUBLISTS = new ConcurrentHashMap<>();

    private static final AtomicInteger NEXT_SUBLIST_ID = new AtomicInteger(1);

    /** The wishes moved into each sub-list: wishlistId → the wishes' ids. */
    static final Map<String, Set<String>> SUBLIST_ITEMS = new ConcurrentHashMap<>();

    /** Who likes which look: a look's id → the uids of the users who like it. */
    static final Map<String, Set<String>> LIKES = new ConcurrentHashMap<>();

    /** The numbers n of the feed's looks that their users deleted. */
    static final Set<Integer> DELETED = ConcurrentHashMap.newKeySet();

    private SocialEndpoints() {
    }

    public static void reset() {
        FOLLOWERS.clear();
        LIKES.clear();
        DELETED.clear();
        SUBLISTS.clear();
        SUBLIST_ITEMS.clear();
    }

    /** The ids of the wishes moved into a sub-list. */
    public static Set<String> subListItems(String wishlistId) {
        return SUBLIST_ITEMS.computeIfAbsent(wishlistId, u -> ConcurrentHashMap.newKeySet());
    }

    /** The user's wish sub-lists, oldest first. */
    static List<Map<String, Object>> subLists(String uid) {
        return SUBLISTS.computeIfAbsent(uid, u -> {
            List<Map<String, Object>> lists = new CopyOnWriteArrayList<>();
            for (String name : new String[]{"通勤", "度假"}) {
                lists.add(subList(u, name));
            }
            return lists;
        });
    }

    private static Map<String, Object> subList(String uid, String name) {
        return Endpoints.map("wishlistId", String.valueOf(NEXT_SUBLIST_ID.getAndIncrement()), "wishlistName", name,
                "uid", uid, "itemCount", "0", "status", "1");
    }

    /** The names of the user's wish sub-lists, oldest first. */
    public static List<String> subListNames(String uid) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> list : subLists(uid)) {
            names.add((String) list.get("wishlistName"));
        }
        return names;
    }

    /** The uids of the users who like the given look. */
    public static Set<String> likesOf(String lookId) {
        return LIKES.computeIfAbsent(lookId, u -> ConcurrentHashMap.newKeySet());
    }

    /** The uids of the users following the given user. */
    public static Set<String> followersOf(String uid) {
        return FOLLOWERS.computeIfAbsent(uid, u -> ConcurrentHashMap.newKeySet());
    }

    static void registerAll() {
        StandInServer.register("user/allOtherSubWishlists", r -> {
            String except = r.param("wishlistId");
            List<Object> others = new ArrayList<>();
            for (Map<String, Object> list : subLists(SettingWishSearchEndpoints.uid(r))) {
                if (!list.get("wishlistId").equals(except)) {
                    others.add(list);
                }
            }
            return StandInServer.Reply.ok(others);
        });
        StandInServer.register("user/addSubWishlist", r -> {
            String name = r.param("subWishlistName") == null ? "" : r.param("subWishlistName").trim();
            String uid = SettingWishSearchEndpoints.uid(r);
            if (name.isEmpty()) {
                return StandInServer.Reply.error(101, "请输入清单名称");
            }
            if (subListNames(uid).contains(name)) {
                return StandInServer.Reply.error(102, "清单已存在");
            }
            Map<String, Object> list = subList(uid, name);
            subLists(uid).add(list);
            return StandInServer.Reply.ok(Endpoints.map("subWishlistId", list.get("wishlistId"), "subWishlistName", name));
        });
        // WishMoveActivity: the chosen wishes (favIds, comma-joined) go into one of the user's sub-lists.
        StandInServer.register("user/addItemsToSubWishlist", r -> {
            String favIds = r.param("favIds") == null ? "" : r.param("favIds").trim();
            for (Map<String, Object> list : subLists(SettingWishSearchEndpoints.uid(r))) {
                if (list.get("wishlistId").equals(r.param("wishlistId"))) {
                    if (favIds.isEmpty()) {
                        return StandInServer.Reply.error(101, "请选择心愿单品");
                    }
                    Set<String> items = subListItems(r.param("wishlistId"));
                    items.addAll(java.util.Arrays.asList(favIds.split(",")));
                    list.put("itemCount", String.valueOf(items.size()));
                    return StandInServer.Reply.ok("已移入" + list.get("wishlistName"));
                }
            }
            return StandInServer.Reply.error(103, "清单不存在");
        });
        StandInServer.register("user/delSubWishlist", r -> {
            String id = r.param("wishlistId");
            for (Map<String, Object> list : subLists(SettingWishSearchEndpoints.uid(r))) {
                if (list.get("wishlistId").equals(id)) {
                    subLists(SettingWishSearchEndpoints.uid(r)).remove(list);
                    return StandInServer.Reply.ok("删除成功");
                }
            }
            return StandInServer.Reply.error(103, "清单不存在");
        });
        StandInServer.register("ms/content/v1/user/sharePhotoDetail", r -> {
            String id = r.param("feedBackId");
            int n = lookNumber(id);
            if (n < 0) {
                return StandInServer.Reply.error(101, "晒单不存在");
            }
            String author = String.valueOf(100 + n % 4);
            List<Object> likers = new ArrayList<>();
            for (String liker : likesOf(id)) {
                likers.add(Endpoints.map("uid", liker, "headImg", "", "nickname", "用户" + liker));
            }
            Map<String, Object> look = Endpoints.map("id", id, "uid", author, "nickName", "用户" + author,
                    "review", "今天的穿搭 " + n, "anonymous", "0", "crowned", "0", "isFollowed", 0, "isYgirl", TabEndpoints.STARS.contains(author) ? 1 : 0,
                    "showDetail", "0", "path", "", "picture", Collections.singletonList(r.baseUrl + "img/look" + n + ".png"),
                    "userLiked", likesOf(id).contains(SettingWishSearchEndpoints.uid(r)) ? 1 : 0,
                    "jumpInfo", Endpoints.map("topicText", "穿搭", "topicId", 500 + n % 3,
                            "topicJumpUrl", "https://www.shop.example?jumpNativeType=41&jumpNativeId=" + (500 + n % 3)));
            return StandInServer.Reply.ok(Endpoints.map("feedbackDetail", look, "readCountStr", String.valueOf(10 * n),
                    "likeReviewUserCount", likers.size(), "likeReviewUserInfos", likers));
        });
        StandInServer.register("user/sharePhotoDetailLikeUserList", r -> {
            List<Object> likers = new ArrayList<>();
            for (String liker : likesOf(r.param("feedBackId"))) {
                likers.add(Endpoints.map("uid", liker, "headImg", "", "userTagImage", "", "nickname", "用户" + liker,
                        "followsNum", followersOf(liker).size(), "likesNum", 0,
                        "isFollowed", followersOf(liker).contains(SettingWishSearchEndpoints.uid(r)) ? "1" : "0"));
            }
            Map<String, Object> page = ListTopicMemberEndpoints.page(likers, Integer.parseInt(r.param("page")), Integer.parseInt(r.param("count")));
            return StandInServer.Reply.ok(Endpoints.map("likeReviewUserInfos", page.get("productList"), "pageInfoView", page.get("pageInfo")));
        });
        StandInServer.register("user/userLikeReview", r -> like(r, true));
        StandInServer.register("user/cancelUserLikeReview", r -> like(r, false));
        StandInServer.register("ms/content/v1/user/userFollowReviewPage", r -> {
            String shown = r.param("followUid");
            if (shown == null || shown.isEmpty()) {
                return StandInServer.Reply.error(101, "用户不存在");
            }
            int following = 0;
            for (Set<String> followers : FOLLOWERS.values()) {
                following += followers.contains(shown) ? 1 : 0;
            }
            // the user's looks of the looks feed, and the likes they got
            List<Object> looks = new ArrayList<>();
            int liked = 0;
            for (int n : looksBy(shown)) {
                looks.add(TabEndpoints.look(r, n));
                liked += likesOf(String.valueOf(3000 + n)).size();
            }
            Map<String, Object> user = Endpoints.map("followUid", shown, "nickname", "用户" + shown, "headImg", "",
                    "levelImage", "", "backgroundImage", "", "userTagImage", "", "level", "1",
                    "followOthers", String.valueOf(following), "othersFollow", String.valueOf(followersOf(shown).size()),
                    "likeUser", String.valueOf(liked), "isYgirl", TabEndpoints.STARS.contains(shown) ? 1 : 0,
                    "isFollow", followersOf(shown).contains(SettingWishSearchEndpoints.uid(r)) ? "1" : "0");
            Map<String, Object> page = ListTopicMemberEndpoints.page(looks, r.intParam("page", 1), r.intParam("count", 10));
            return StandInServer.Reply.ok(Endpoints.map("followUser", user, "feedbackList", page.get("productList"),
                    "pageInfo", page.get("pageInfo")));
        });
        // The page's second tab (PersonLookProductFragment): the products the user's looks wear, from the product store.
        StandInServer.register("app/loadUserFeedback", r -> {
            java.util.Set<Integer> worn = new java.util.TreeSet<>();
            for (int n : looksBy(r.param("followUid"))) {
                worn.addAll(Products.named(String.valueOf(TabEndpoints.look(r, n).get("productName"))));
            }
            List<Object> cards = new ArrayList<>();
            for (int id : worn) {
                cards.add(Products.card(r, id));
            }
            return StandInServer.Reply.ok(ListTopicMemberEndpoints.page(cards, r.intParam("pageNo", 1), r.intParam("pageRow", 10)));
        });
        StandInServer.register("app/deleteReview", r -> {
            int n = lookNumber(r.param("id"));
            if (n < 0) {
                return StandInServer.Reply.error(101, "晒单不存在");
            }
            if (!TabEndpoints.author(n).equals(SettingWishSearchEndpoints.uid(r))) {
                return StandInServer.Reply.error(102, "不能删除他人的晒单");
            }
            DELETED.add(n);
            return StandInServer.Reply.ok("删除成功");
        });
        StandInServer.register("user/followUser", r -> {
            String uid = SettingWishSearchEndpoints.uid(r);
            String shown = r.param("followUid");
            if ("0".equals(uid)) {
                return StandInServer.Reply.error(101, "请先登录");
            }
            if (shown == null || shown.isEmpty() || shown.equals(uid)) {
                return StandInServer.Reply.error(102, "不能关注该用户");
            }
            if ("1".equals(r.param("follow"))) {
                followersOf(shown).add(uid);
                return StandInServer.Reply.ok("关注成功");
            }
            if ("0".equals(r.param("follow"))) {
                followersOf(shown).remove(uid);
                return StandInServer.Reply.ok("已取消关注");
            }
            return StandInServer.Reply.error(103, "参数错误");
        });
    }

    private static StandInServer.Reply like(StandInServer.Request r, boolean like) {
        String uid = SettingWishSearchEndpoints.uid(r);
        String id = r.param("reviewId");
        if ("0".equals(uid)) {
            return StandInServer.Reply.error(101, "请先登录");
        }
        if (id == null || id.isEmpty()) {
            return StandInServer.Reply.error(102, "晒单不存在");
        }
        if (like) {
            likesOf(id).add(uid);
            return StandInServer.Reply.ok(Endpoints.map("pointToastVO", null));
        }
        likesOf(id).remove(uid);
        return StandInServer.Reply.ok("已取消");
    }

    /** The number n of the feed's look with the id 3000 + n, or -1 where no such look is, or its user deleted it. */
    private static int lookNumber(String id) {
        int n;
        try {
            n = Integer.parseInt(id) - 3000;
        } catch (NumberFormatException e) {
            return -1;
        }
        return n < 1 || n > TabEndpoints.TOTAL || DELETED.contains(n) ? -1 : n;
    }

    /** The numbers n of the looks feed's looks by the user (look n is by user 100 + n % 4), but those deleted. */
    private static List<Integer> looksBy(String uid) {
        List<Integer> looks = new ArrayList<>();
        for (int n = 1; n <= TabEndpoints.TOTAL; n++) {
            if (String.valueOf(100 + n % 4).equals(uid) && !DELETED.contains(n)) {
                looks.add(n);
            }
        }
        return looks;
    }
}
