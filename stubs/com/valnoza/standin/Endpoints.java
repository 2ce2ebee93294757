// Part of the stand-in for the app's backend (see StandInServer): the endpoints that the start chain
// calls (handshake, configuration, user info, home feed and the reports made on the way), each one a
// handler that builds its answer per request. Other parts add theirs with StandInServer.register.
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Endpoints {

    /** The newest app version this backend knows at start (SettingWishSearchEndpoints.latestVersionCode starts from it). */
    static final int LATEST_VERSION_CODE = 1;

    private Endpoints() {
    }

    static void registerAll() {
        // Handshake (NewWelcomeActivity): start settings, with this server as the API and web base.
        StandInServer.register("ms/app/v1/helloWorld", r -> StandInServer.Reply.ok(map(
                "ua", "",
                "api_base_url", r.baseUrl,
                "csv", "",
                "s", "1",
                "web_base_url", r.baseUrl,
                "openConsignment", "0",
                "regionVersion", "1",
                "csPage", r.baseUrl + "cs",
                "openSingleRent", "0",
                "disableWechatLogin", "0",
                "saleWeexUrl", "",
                "searchPrompt", "搜索品牌、单品",
                "isNewHomepage", "1",
                "stockLockRemainingMillis", "0",
                "tip_points", Collections.emptyList())));
        StandInServer.register("service/serverTimestamp",
                r -> StandInServer.Reply.ok(String.valueOf(System.currentTimeMillis())));
        StandInServer.register("ms/app/v1/appConfig", r -> StandInServer.Reply.ok(map("appConfigList", Arrays.asList(
                map("key", "K_USER_PROTOCOL", "value", r.baseUrl + "agreement", "useType", "1"),
                map("key", "K_INTEGREMALL_URL", "value", r.baseUrl + "points", "useType", "1")))));
        StandInServer.register("app/getRemoteStrings", r -> StandInServer.Reply.ok(SettingWishSearchEndpoints.recommended()));
        StandInServer.register("ms/analysis/v1/experiments",
                r -> StandInServer.Reply.ok(map("experimentGroupInfo", Collections.emptyList())));
        StandInServer.register("ms/app/v1/tcpServerList",
                r -> StandInServer.Reply.ok(map("serverList", Collections.emptyList())));
        // No pop-up notice or full-screen advert is scheduled at any location.
        StandInServer.Handler noNotice = r -> StandInServer.Reply.error(101, "暂无弹窗");
        StandInServer.register("page/popupView", noNotice);
        StandInServer.register("page/popupFullScreen", noNotice);
        // Users: the signed-in user is the uid the sign interceptor sends ("0" when logged out), with the login
        // mobile kept for the uid (AddressCategoryPhoneEndpoints.MOBILES: the SMS login's number, or the one changed to), the
        // member flag (member) and whether the birthday may still be set (once set, it can't be changed).
        StandInServer.register("user/userInfo", r -> StandInServer.Reply.ok(userInfo(r.param("uid") == null ? "0" : r.param("uid"))));
        StandInServer.register("user/getWishReturnedCountToday",
                r -> StandInServer.Reply.ok(map("count", String.valueOf(SettingWishSearchEndpoints.arrived(SettingWishSearchEndpoints.uid(r))))));
        StandInServer.register("ms/wish/v1/getClothesCountInBox",
                r -> StandInServer.Reply.ok(map("clothesCountInBox", "0")));
        StandInServer.register("addr/serviceAreaList", r -> StandInServer.Reply.ok(serviceAreas()));
        StandInServer.register("ms/content/v1/page/homepage", r -> StandInServer.Reply.ok(homepage(r)));
        // The home page's tag feed (TabForHomeFragment), a page of products for the tag's searchKey.
        StandInServer.register("ms/productlist/v3/homeList", r -> StandInServer.Reply.ok(homeList(r)));
        // A product's page route (share links, push targets), by its search key.
        StandInServer.register("product/productRoute", r -> r.param("searchKey") == null || r.param("searchKey").isEmpty()
                ? StandInServer.Reply.error(102, "商品不存在")
                : StandInServer.Reply.ok(map("url", r.baseUrl + "product/detail?pid=" + r.param("searchKey"))));
        // Reports and settings the app sends on the way: accepted.
        for (String path : new String[]{"service/savePushNotification", "ms/user/v1/push/action",
                "ms/app/v1/reportOpenURL", "user/saveUserGeoData", "app/reportLastUseInfo", "app/reportUserError",
                "ms/analysis/v1/report", "ms/analysis/v1/userInfoReport"}) {
            StandInServer.register(path, r -> StandInServer.Reply.error(100, "ok"));
        }
    }

    /** Users holding a membership bought before (the stand-in's user 7); others become members by a paid card order. */
    static final java.util.Set<String> MEMBERS = Collections.singleton("7");

    /** Birthdays users set (uid → day); once set, a birthday can't be changed. */
    public static final Map<String, String> BIRTHDAYS = new java.util.concurrent.ConcurrentHashMap<>();

    /** Body data and preferences users saved (uid → the UserInfoBean field → value), answered in user/userInfo. */
    public static final Map<String, Map<String, String>> BODY = new java.util.concurrent.ConcurrentHashMap<>();

    /** The user's info (UserInfoBean), as user/userInfo and the Me page (TabEndpoints) answer it. */
    static Map<String, Object> userInfo(String uid) {
        String mobile = AddressCategoryPhoneEndpoints.MOBILES.get(uid);
        boolean member = member(uid);
        Map<String, Object> info = map("uid", uid, "nickname", ProductOrderRefundEndpoints.NICKNAMES.getOrDefault(uid, "用户" + uid), "headImg", "",
                "mobile", mobile == null ? "" : mobile, "couponCount", "0", "unreadMessage", String.valueOf(NoticeTopicLoginEndpoints.unread()),
                "messageCenter", NoticeTopicLoginEndpoints.MESSAGES.isEmpty() ? "0" : "1", "sharePhotoCount", "0",
                "invitation_code", MiscEndpoints.inviteCode(uid), "referee_uid", "0", "sex", "2", "level_name", member ? "会员" : "普通会员",
                "is_vip", member ? "1" : "0", "member_type", member ? "1" : "0",
                "birthday", BIRTHDAYS.getOrDefault(uid, ""), "birthdayModifyEnable", BIRTHDAYS.containsKey(uid) ? "0" : "1",
                "freezeStatus", "0", "freezeDesc", FREEZE_DESC, "freezeInstruction", FREEZE_INSTRUCTION,
                // the Me tab's invite-friends banner (link 60), for a signed-in user
                "userPageDisplay", "0".equals(uid) ? null : map("displayImgUrl", StandInServer.baseUrl() + "img/invite.png",
                        "displayUrl", "https://www.shop.example?jumpNativeType=60", "displayTitle", "邀请好友"));
        info.putAll(BODY.getOrDefault(uid, Collections.<String, String>emptyMap()));
        // The member's days: a MEMBERS user holds a month card from the start, and each paid card order adds its days.
        int days = MEMBERS.contains(uid) ? 30 : 0;
        for (Map<String, Object> order : ShopEndpoints.orders().values()) {
            if (uid.equals(order.get("uid")) && "CARD".equals(order.get("kind")) && "PAID".equals(order.get("state"))) {
                days += ((Number) order.get("days")).intValue();
            }
        }
        info.put("remaining_days", String.valueOf(days));
        info.put("cardDescription", member ? card(uid) + "会员，剩余" + days + "天" : "");
        info.put("inSubscription", member && "1".equals(NoticeTopicLoginEndpoints.contractStatus(uid)) ? "1" : "0");
        return info;
    }

    /** The card a user holds: that of their last paid card order, else the month card MEMBERS hold from the start ("" for none). */
    static String card(String uid) {
        String card = MEMBERS.contains(uid) ? "月卡" : "";
        for (Map<String, Object> order : ShopEndpoints.orders().values()) {
            if (uid.equals(order.get("uid")) && "CARD".equals(order.get("kind")) && "PAID".equals(order.get("state"))) {
                card = String.valueOf(order.get("card"));
            }
        }
        return card;
    }

    /** Whether a signed-in user is a member: one of MEMBERS, or with a card order of theirs paid (ShopEndpoints). */
    static boolean member(String uid) {
        boolean member = MEMBERS.contains(uid);
        for (Map<String, Object> order : ShopEndpoints.orders().values()) {
            member |= uid.equals(order.get("uid")) && "CARD".equals(order.get("kind")) && "PAID".equals(order.get("state"));
        }
        return member;
    }

    /** Provinces, cities and districts in the shape ProvinceBean.parseServiceAddress reads. */
    static Map<String, Object> serviceAreas() {
        Map<String, Object> cities = new LinkedHashMap<>();
        cities.put("北京市", Arrays.asList(map("rgn", "110101", "name", "东城区", "type", 3),
                map("rgn", "110105", "name", "朝阳区", "type", 3)));
        Map<String, Object> shanghai = new LinkedHashMap<>();
        shanghai.put("上海市", Arrays.asList(map("rgn", "310101", "name", "黄浦区", "type", 3)));
        Map<String, Object> provinces = new LinkedHashMap<>();
        provinces.put("北京", map("str", "北京市", "list", cities));
        provinces.put("上海", map("str", "上海市", "list", shanghai));
        return map("str", "北京,上海", "list", provinces);
    }

    /**
     * The home page, dated by the request: the navigation bar's tabs (the feed itself, then pages 1 and 2 of the
     * pager: the live rooms and the rental clothes) and their navigator row, a banner, a carousel of products
     * (each opening its name's search results), a split of recommended keywords and one of entries (brand hall,
     * followed brands, style quiz, questionnaire).
     */
    static Map<String, Object> homepage(StandInServer.Request r) {
        List<Object> tabs = new ArrayList<>();
        tabs.add(map("jumpType", 1, "jumpUrl", "", "title", "推荐", "titleType", 1, "imageUrl", "", "weight", 1));
        tabs.add(map("jumpType", 1, "jumpUrl", "", "title", "直播", "titleType", 1, "imageUrl", "", "weight", 2));
        tabs.add(map("jumpType", 1, "jumpUrl", "", "title", "租衣", "titleType", 1, "imageUrl", "", "weight", 3));
        long week = System.currentTimeMillis() / (7L * 24 * 3600 * 1000);
        // the carousel: the product store's first three rental clothes in stock, each opening its name's search results
        List<Object> products = new ArrayList<>();
        for (int id : SettingWishSearchEndpoints.rentals()) {
            Map<String, Object> p = Products.get(id);
            if (products.size() < 3 && (Integer) p.get("stock") > 0) {
                products.add(map("productId", id, "collectionId", 1, "productName", p.get("name"),
                        "brandName", p.get("brand"), "imagePath", r.baseUrl + "img/p" + id + ".png", "title", p.get("name"),
                        "subtitle", "会员免费穿", "url", r.baseUrl + "?jumpNativeType=80&jumpNativeId="
                                + java.net.URLEncoder.encode(String.valueOf(p.get("name")), java.nio.charset.StandardCharsets.UTF_8)));
            }
        }
        List<Object> items = new ArrayList<>();
        // the navigator row: the navigation bar's tabs in the feed (the page's pages 1 and 2: live, clothes)
        items.add(map("id", "navigator", "itemType", "999", "locationPos", 0, "title", "", "url", ""));
        // the banner opens the editorial topics (link 42)
        items.add(map("id", "banner-" + week, "itemType", "3", "locationPos", 0, "title", "本周上新",
                "coverWidth", "750", "coverHeight", "400", "imagePath", r.baseUrl + "img/banner-" + week + ".png",
                "url", r.baseUrl + "?jumpNativeType=42"));
        items.add(map("id", "loop-" + week, "itemType", "13", "locationPos", 1, "title", "当季热租",
                "titleZh", "当季热租", "collectionItems", products, "url", ""));
        // the split row: one picture a recommended keyword, each opening that keyword's search results
        List<Object> splits = new ArrayList<>();
        for (String key : SettingWishSearchEndpoints.recommended()) {
            splits.add(map("searchKey", key, "imgUrl", r.baseUrl + "img/split-" + (splits.size() + 1) + ".png",
                    "url", r.baseUrl + "?jumpNativeType=80&jumpNativeId=" + java.net.URLEncoder.encode(key, java.nio.charset.StandardCharsets.UTF_8)));
        }
        items.add(map("id", "split-" + week, "itemType", "5", "locationPos", 2, "title", "为你推荐", "url", "",
                "coverWidth", "375", "coverHeight", "200", "searchItems", splits));
        // the entries row: the brand hall (link 37), the followed brands (48), the style quiz (46) and the new users' questionnaire (59)
        List<Object> entries = new ArrayList<>();
        for (String link : new String[]{"37", "48", "46&jumpNativeId=3", "59"}) {
            entries.add(map("searchKey", "", "imgUrl", r.baseUrl + "img/entry-" + (entries.size() + 1) + ".png",
                    "url", r.baseUrl + "?jumpNativeType=" + link));
        }
        items.add(map("id", "entries-" + week, "itemType", "5", "locationPos", 3, "title", "精选", "url", "",
                "coverWidth", "375", "coverHeight", "200", "searchItems", entries));
        // the product tabs at the feed's end (their title is viceTitle): all products, then each type of the catalogue,
        // with the looks at the third tab, which the app fills from the looks feed (TabForHomeFragment)
        List<Object> tags = new ArrayList<>();
        tags.add(map("titleChecked", "全部", "titleUnChecked", "全部", "viceTitle", "全部", "searchKey", "RECOMMEND_FEED"));
        for (String[] type : AddressCategoryPhoneEndpoints.CATALOGUE) {
            tags.add(map("titleChecked", type[0], "titleUnChecked", type[0], "viceTitle", type[0], "searchKey", type[0]));
        }
        tags.add(2, map("titleChecked", "真实晒图", "titleUnChecked", "真实晒图", "viceTitle", "真实晒图", "searchKey", "SHARE_PHOTO"));
        return map("navigationBarList", tabs, "hoverItem", null, "itemList", items, "hadLiveRoom", LiveEndpoints.ON_AIR.isEmpty() ? 0 : 1,
                "feedbackList", new ArrayList<>(), "homeListTags", tags,
                "shareData", null, "homePageSearchOpen", 1, "homePageSearchWord", SettingWishSearchEndpoints.recommended().isEmpty() ? "" : SettingWishSearchEndpoints.recommended().get(0));
    }

    /** A page (count 10) of the feed of one home tag: the products of the product pages' store, of the tag's type if it names one. */
    static Map<String, Object> homeList(StandInServer.Request r) {
        int page = Math.max(1, r.intParam("page", 1));
        String tag = r.param("searchKey") == null ? "" : r.param("searchKey");
        List<Object> products = new ArrayList<>();
        boolean typed = false;
        for (String[] type : AddressCategoryPhoneEndpoints.CATALOGUE) {
            typed |= type[0].equals(tag);
        }
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, Object>> e : ProductOrderRefundEndpoints.PRODUCTS.entrySet()) {
            if (!typed || tag.equals(Products.type(e.getValue().get("name")))) {
                ids.add(e.getKey());
            }
        }
        Collections.sort(ids);
        for (int id : ids.subList(Math.min(ids.size(), (page - 1) * 10), Math.min(ids.size(), page * 10))) {
            Map<String, Object> p = ProductOrderRefundEndpoints.PRODUCTS.get(id);
            products.add(map("itemType", "0", "productId", id, "productName", p.get("name"), "brandName", p.get("brand"),
                    "salePrice", p.get("price"), "thumbPic", r.baseUrl + "img/p" + id + "-1.png", "path", "home_feed"));
        }
        int totalPage = Math.max(1, (ids.size() + 9) / 10);
        return map("searchType", tag, "productList", products, "pageInfo",
                map("page", page, "count", 10, "totalPage", totalPage, "totalNum", ids.size(), "isBottom", page >= totalPage ? 1 : 0));
    }

    /** The membership pause's wording in a user's info (shown by the pause calendar). */
    static final String FREEZE_DESC = "暂停期间不计会员天数";
    static final String FREEZE_INSTRUCTION = "每月可暂停一次<BR>暂停期间不能下单";

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }
}
