// Part of the stand-in for the app's backend (see StandInServer): requests that no other part answers: product lists, topic pages, rental and the member centre.
// Each answer is computed from the request and from the state the other parts hold (ProductOrderRefundEndpoints' products,
// RentalEndpoints' closets and orders, ShopEndpoints' orders and gowns, SettingWishSearchEndpoints' wishes,
// TabEndpoints' wish list and Me page); only the points spent, subscriptions and shared products are kept here.
// - Product lists: short lists (link 33: a category's key from the category screen, a keyword or ALL), the clothes tab
//   (its fixed items and filters, then the recommended products a page at a time), the
//   wish-arrived page's new arrivals (keyword search) and its wish list.
// - Topic pages: a topic's records (the products' reviews, a page at a time) and an activity page's parts.
// - Rental: adding a size of a product to the suitcase from the product's page; the page after booking the
//   return of a single-rent order; the days a gown's size can be rented.
// - The member centre (points, clothes tried), a points-shop item (link 65) and its exchange (pay/pay
//   payType 7), the membership calendar.
// - The wish heart (user/addWishListItem) and the member-contract check; subscriptions (user/subscribeEvent,
//   user/checkSubscribeEvent) and a product's share (user/userShareProduct).
// - Activity pages (ms/content/v1/page/posting with a postingId, through TabEndpoints) and the buy-success page's
//   "you may like" (ms/productlist/v1/productList with bounghtPid, through ShopEndpoints).
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.valnoza.standin.Endpoints.map;

public final class ListTopicMemberEndpoints {

    /** The points shop's items: item id, title, points, price in yuan (moneyPrice is in fen), stock. */
    static final Object[][] POINT_ITEMS = {
            {"31", "50元租衣券", 500, "25", 20},
            {"32", "加衣券", 200, "10", 0},
    };

    private ListTopicMemberEndpoints() {
    }

    /** Points each user spent in the points shop. */
    static final Map<String, Integer> SPENT = new ConcurrentHashMap<>();
    /** The exchanges of the points shop paid with points, oldest first (UserPointBean's fields). */
    static final List<Map<String, Object>> EXCHANGES = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Subscriptions (user/subscribeEvent): "uid:itemType:itemId" to the status last sent; products each user shared. */
    static final Map<String, String> SUBSCRIPTIONS = new ConcurrentHashMap<>();
    static final Map<String, List<String>> SHARED = new ConcurrentHashMap<>();

    public static void reset() {
        SPENT.clear();
        EXCHANGES.clear();
        SUBSCRIPTIONS.clear();
        SHARED.clear();
    }

    static void registerAll() {
        registerProducts();
        registerTopics();
        registerRental();
        registerMember();
        registerOthers();
    }

    // ---------------------------------------------------------------- product lists

    private static void registerProducts() {
        // ShortListActivity (link 33): the products of a category (its key from the category screen), of a keyword, or all.
        StandInServer.register("app/loadShortListProducts", r -> {
            List<Object> cards = new ArrayList<>();
            for (Map.Entry<Integer, Map<String, Object>> e : ProductOrderRefundEndpoints.PRODUCTS.entrySet()) {
                if (inShortList(r.param("searchKey"), e.getValue())
                        && (r.intParam("onlyAliveFlag", 0) != 1 || (Integer) e.getValue().get("stock") > 0)) {
                    cards.add(ProductOrderRefundEndpoints.card(r, e.getKey(), e.getValue()));
                }
            }
            Map<String, Object> result = page(cards, r.intParam("page", 1), r.intParam("pageSize", 20));
            String key = r.param("searchKey") == null ? "ALL" : r.param("searchKey");
            String[][] c = AddressCategoryPhoneEndpoints.CATALOGUE;
            int k = key.matches("\\d+") ? Integer.parseInt(key) : -1;
            result.put("collectionName", k >= 0 && inShortList(key, null) ? c[k / 100][k % 100] : "ALL".equals(key) ? "全部" : key);
            return StandInServer.Reply.ok(result);
        });
        // The clothes tab: its fixed items (the home page's) with the filters of the catalogue's types and sizes.
        StandInServer.register("app/loadPaginatedDefaults", r -> StandInServer.Reply.ok(map("first", Endpoints.homepage(r), "second", productFilters())));
        // The same filters alone (CustomizedFilterBean), as the clothes pages' filter drawer asks them.
        StandInServer.register("filter/productFilters", r -> StandInServer.Reply.ok(productFilters()));
        // The clothes tab's recommended products, in stock first, a page at a time.
        StandInServer.register("app/loadRecommendFeedPage", r -> {
            List<Object> cards = new ArrayList<>();
            for (boolean inStock : new boolean[]{true, false}) {
                for (Map.Entry<Integer, Map<String, Object>> e : ProductOrderRefundEndpoints.PRODUCTS.entrySet()) {
                    if (((Integer) e.getValue().get("stock") > 0) == inStock) {
                        cards.add(ProductOrderRefundEndpoints.card(r, e.getKey(), e.getValue()));
                    }
                }
            }
            return StandInServer.Reply.ok(page(cards, r.intParam("page", 1), 10));
        });
        // The wish-arrived page's list: TabEndpoints (user/wishListItemsReturnedToday); its keyword search (ms/productlist/v1/productSearch): SearchEndpoints.
    }

    /** A short list's key: a child category of the category screen (parent * 100 + child), ALL, or a keyword. */
    private static boolean inShortList(String key, Map<String, Object> p) {
        if (key == null || key.isEmpty() || "ALL".equals(key)) {
            return true;
        }
        if (key.matches("\\d+")) {
            int k = Integer.parseInt(key);
            String[][] c = AddressCategoryPhoneEndpoints.CATALOGUE;
            if (k / 100 >= c.length || k % 100 < 1 || k % 100 >= c[k / 100].length) {
                return false;
            }
            if (p == null) {
                return true; // the key names a category
            }
            String child = c[k / 100][k % 100];
            // a product is of a kind when its name ends as the kind's name ends ("长袖连衣裙" holds "真丝印花连衣裙")
            return String.valueOf(p.get("name")).endsWith(child.substring(Math.max(0, child.length() - 2)));
        }
        return matches(key, p);
    }

    private static boolean matches(String key, Map<String, Object> p) {
        return key != null && !key.isEmpty()
                && (String.valueOf(p.get("name")).contains(key) || String.valueOf(p.get("brand")).contains(key));
    }

    // ---------------------------------------------------------------- topic pages

    private static void registerTopics() {
        // TopicDetailActivity: an editorial topic (id 500 + n, as NoticeTopicLoginEndpoints lists them) and its records,
        // the products' reviews with their product, a page at a time.
        StandInServer.register("page/topicDetailPage", r -> {
            int id = r.intParam("topicId", -1);
            if (id < 501 || id > 512) {
                return StandInServer.Reply.error(101, "话题不存在");
            }
            List<Object> records = new ArrayList<>();
            for (Map.Entry<Integer, List<Map<String, Object>>> e : ProductOrderRefundEndpoints.REVIEWS.entrySet()) {
                Map<String, Object> p = ProductOrderRefundEndpoints.PRODUCTS.get(e.getKey());
                for (Map<String, Object> review : e.getValue()) {
                    Map<String, Object> record = new LinkedHashMap<>(review);
                    record.put("productName", p.get("name"));
                    record.put("brandName", p.get("brand"));
                    record.put("productImage", r.baseUrl + "img/p" + e.getKey() + "-1.png");
                    records.add(record);
                }
            }
            long now = System.currentTimeMillis();
            Map<String, Object> result = page(records, r.intParam("page", 1), r.intParam("count", 10));
            result.put("topicList", result.remove("productList"));
            result.put("topicDetail", map("id", id, "title", "专题 " + (id - 500), "subtitle", "晒出你的专题 " + (id - 500) + " 穿搭",
                    "highlightText", "专题 " + (id - 500), "headImageUrl", r.baseUrl + "img/editorial" + (id - 500) + ".png",
                    "serverTime", now, "startTime", now - 86400000L, "endTime", now + 7 * 86400000L,
                    "lookNum", records.size(), "isShow", 1, "postingId", id, "shortCollectionItems", new ArrayList<>()));
            return StandInServer.Reply.ok(result);
        });
    }

    /** TopicActivity (link 24), on TabEndpoints' ms/content/v1/page/posting: an activity page: its banner, its text and the products in stock. */
    static StandInServer.Reply eventPosting(StandInServer.Request r) {
            String id = r.param("postingId");
            if (id == null || !id.matches("\\d+")) {
                return StandInServer.Reply.error(101, "活动不存在");
            }
            List<Object> products = new ArrayList<>();
            for (Map.Entry<Integer, Map<String, Object>> e : ProductOrderRefundEndpoints.PRODUCTS.entrySet()) {
                Map<String, Object> p = e.getValue();
                if ((Integer) p.get("stock") > 0) {
                    products.add(map("productId", String.valueOf(e.getKey()), "productName", p.get("name"),
                            "brandName", p.get("brand"), "productThumbnailUrl", r.baseUrl + "img/p" + e.getKey() + "-1.png",
                            "singleRentPriceText", p.get("price"), "singleRentPriceUnitText", "", "stocknum", String.valueOf(p.get("stock")),
                            "postingId", id, "productLink", "shopapp://product?id=" + e.getKey()));
                }
            }
            List<Object> parts = new ArrayList<>();
            parts.add(map("partType", "0", "partWidth", "750", "partHeight", "400", "imgUrl", r.baseUrl + "img/posting" + id + ".png", "linkUrl", ""));
            parts.add(map("partType", "5", "postingText", "活动 " + id + "：" + products.size() + " 件可租", "linkUrl", ""));
            parts.add(map("partType", "1", "postingId", id, "products", products));
            return StandInServer.Reply.ok(map("titleZh", "活动 " + id, "titleEn", "Event " + id, "shareTitle", "活动 " + id,
                    "shareDescription", "", "shareImgUrl", "", "sharePageUrl", r.baseUrl + "posting/" + id,
                    "postingParts", parts, "hoverItem", null));
    }

    /** BuyClothesSuccessActivity's "you may like", on ShopEndpoints' ms/productlist/v1/productList: the products in stock other than the one bought (bounghtPid), a page of "count". */
    static StandInServer.Reply likeProducts(StandInServer.Request r) {
        List<Object> all = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, Object>> e : ProductOrderRefundEndpoints.PRODUCTS.entrySet()) {
            Map<String, Object> p = e.getValue();
            if ((Integer) p.get("stock") > 0 && !String.valueOf(e.getKey()).equals(r.param("bounghtPid"))) {
                all.add(map("product_id", e.getKey(), "product_name", p.get("name"), "brand_en_name", p.get("brand"),
                        "market_price", p.get("price"), "thumb_pic", r.baseUrl + "img/p" + e.getKey() + "-1.png", "path", "like"));
            }
        }
        return StandInServer.Reply.ok(page(all, r.intParam("page", 1), Math.max(1, r.intParam("count", 30))));
    }

    // ---------------------------------------------------------------- rental

    private static void registerRental() {
        // The product page's "rent" (order/addItemToUserCloset): a size (sku id = product id * 10 + size index, as the detail lists them) goes
        // into the user's closet and box; a full box asks for an extra box (109).
        StandInServer.register("order/addItemToUserCloset", r -> {
            String uid = RentalEndpoints.uid(r);
            String sku = r.param("skuId");
            Map<String, Object> p = sku == null || !sku.matches("\\d+") ? null : ProductOrderRefundEndpoints.PRODUCTS.get(Integer.parseInt(sku) / 10);
            if ("0".equals(uid)) {
                return StandInServer.Reply.error(101, "请先登录");
            }
            if (p == null || Integer.parseInt(sku) % 10 >= (Integer) p.get("stock")) {
                return StandInServer.Reply.error(102, "该尺码已租完");
            }
            Map<String, RentalEndpoints.Cloth> closet = RentalEndpoints.closet(uid);
            RentalEndpoints.Cloth c = closet.get(sku);
            if (c != null && c.inBox) {
                return StandInServer.Reply.error(104, "已在衣箱中");
            }
            if (RentalEndpoints.slotsUsed(uid) >= RentalEndpoints.BOX_SLOTS) {
                return StandInServer.Reply.error(109, "衣箱已满，加一个衣箱吧");
            }
            if (c == null) {
                String[] sizes = {"S", "M", "L"};
                c = new RentalEndpoints.Cloth(sku, String.valueOf(Integer.parseInt(sku) / 10), (String) p.get("name"),
                        (String) p.get("brand"), sizes[Integer.parseInt(sku) % 10 % 3], String.valueOf(Integer.parseInt((String) p.get("price")) / 10),
                        (String) p.get("price"));
                closet.put(sku, c);
            }
            c.inBox = true;
            return StandInServer.Reply.json(map("code", 100, "msg", "已加入衣箱", "data",
                    map("boxNum", String.valueOf(RentalEndpoints.slotsUsed(uid)), "closetFull", "0")));
        });
        // CiZuOrderSuccessActivity after booking a single-rent order's return (resultType 3): the booked pickup.
        StandInServer.register("ms/order/v1/orderResultPage", r -> {
            RentalEndpoints.Order o = RentalEndpoints.orders().get(String.valueOf(r.param("oid")));
            Map<String, Object> consigned = AccountEndpoints.find(RentalEndpoints.uid(r), String.valueOf(r.param("oid")));
            if ((o == null || !o.uid.equals(RentalEndpoints.uid(r))) && consigned != null) {
                // ConsignSellerActivity's consignment (resultType 3): what the user does next
                return StandInServer.Reply.ok(map("originalText", "寄卖订单" + consigned.get("oid") + "已提交，" + consigned.get("statusContent"),
                        "specialText", Collections.singletonList(String.valueOf(consigned.get("statusContent"))),
                        "description", map("jumpText", "寄卖须知", "jumpUrl", r.baseUrl + "page/howToGet"),
                        "button", Collections.singletonList(map("jumpText", "查看寄卖", "jumpColor", "1",
                                "jumpUrl", "https://www.shop.example?jumpNativeType=77&jumpNativeId=" + consigned.get("oid")))));
            }
            if (o == null || !o.uid.equals(RentalEndpoints.uid(r))) {
                return StandInServer.Reply.error(102, "订单不存在");
            }
            String when = o.appointDate.isEmpty() ? "" : o.appointDate + " " + o.appointPeriod;
            String text = when.isEmpty() ? "订单" + o.orderId + "尚未预约归还"
                    : "已预约" + when + "上门取件，" + o.clothes.size() + "件衣服请在取件前打包好";
            return StandInServer.Reply.ok(map("originalText", text,
                    "specialText", when.isEmpty() ? new ArrayList<>() : Collections.singletonList(when),
                    "description", map("jumpText", "归还须知", "jumpUrl", r.baseUrl + "page/howToGet"),
                    "button", Collections.singletonList(map("jumpText", "查看订单", "jumpColor", "1",
                            "jumpUrl", "https://www.shop.example?jumpNativeType=49"))));
        });
        // GownDetailBottomSheetDialog: the days (midnight, UTC+8, in ms) from the day after tomorrow on that a gown's
        // size can start a rent, for 30 days, leaving out the days that paid rents of that size hold.
        StandInServer.register("gown/searchAvailableDays", r -> {
            String sku = r.param("skuId");
            if (sku == null || ShopEndpoints.gownBySku(sku) == null) {
                return StandInServer.Reply.error(102, "礼服不存在");
            }
            java.time.ZoneOffset zone = java.time.ZoneOffset.ofHours(8);
            java.time.LocalDate first = java.time.LocalDate.now(zone).plusDays(2);
            List<java.time.LocalDate> held = new ArrayList<>();
            for (Map<String, Object> order : ShopEndpoints.orders().values()) {
                String stock = String.valueOf(order.get("stockId"));
                if ("GOWN".equals(order.get("kind")) && "PAID".equals(order.get("state")) && stock.startsWith("ST" + sku + "_")) {
                    String[] parts = stock.split("_");
                    java.time.LocalDate from = day(parts[1], zone);
                    for (java.time.LocalDate d = from; !d.isAfter(day(parts[2], zone)); d = d.plusDays(1)) {
                        held.add(d);
                    }
                }
            }
            List<Long> days = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                java.time.LocalDate d = first.plusDays(i);
                if (!held.contains(d)) {
                    days.add(d.atStartOfDay(zone).toInstant().toEpochMilli());
                }
            }
            return StandInServer.Reply.ok(days);
        });
    }

    private static java.time.LocalDate day(String value, java.time.ZoneOffset zone) {
        return value.matches("\\d{10,}") ? java.time.Instant.ofEpochMilli(Long.parseLong(value)).atZone(zone).toLocalDate()
                : java.time.LocalDate.parse(value);
    }

    // ---------------------------------------------------------------- member centre

    private static void registerMember() {
        // MemberCenterActivity: the user, their points (10 per review written), the pieces of the boxes returned (the wardrobe record's, ReturnEndpoints)
        // and the points shop's items.
        StandInServer.register("product/pointItemMain", r -> {
            String uid = RentalEndpoints.uid(r);
            if ("0".equals(uid)) {
                return StandInServer.Reply.error(101, "请先登录");
            }
            List<Object> items = new ArrayList<>();
            for (Object[] item : POINT_ITEMS) {
                items.add(pointItem(r, item));
            }
            int points = points(uid);
            return StandInServer.Reply.ok(map("userInfo", map("nickname", "用户" + uid, "headImg", "",
                            "pointAvailable", String.valueOf(points), "pointLevel", points >= 1000 ? "2" : "1",
                            "levelName", points >= 1000 ? "金星会员" : "银星会员"),
                    "userOrderStat", ReturnEndpoints.usedBoxes(r), // the wardrobe record's returned boxes
                    "normalItems", items));
        });
        // PointShopActDetailActivity (link 65): one item of the points shop, with the user's points.
        StandInServer.register("ms/point/v1/mall/detail", r -> {
            for (Object[] item : POINT_ITEMS) {
                if (item[0].equals(r.param("itemId"))) {
                    int points = points(RentalEndpoints.uid(r));
                    Map<String, Object> info = pointItem(r, item);
                    info.put("priceText", item[3]);
                    info.put("paymentType", 0);
                    info.put("itemDescStandard", item[1] + "，兑换后7天内有效");
                    info.put("usageDescStandard", "下单时自动抵扣");
                    return StandInServer.Reply.ok(map("itemInfo", info, "userPointInfo", map(
                            "point_available", String.valueOf(points), "point_total", String.valueOf(points),
                            "level", points >= 1000 ? "2" : "1", "level_name", points >= 1000 ? "金星会员" : "银星会员")));
                }
            }
            return StandInServer.Reply.error(101, "商品不存在");
        });
        // UserPointHistoryActivity (the member centre's points): the user's point records, newest first: each review's
        // reward and each exchange paid with points.
        StandInServer.register("user/userPointHistory", r -> {
            String uid = RentalEndpoints.uid(r);
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map.Entry<String, Map<String, String>> review : ProfileEndpoints.REVIEWS.entrySet()) {
                if (uid.equals(review.getValue().get("uid"))) {
                    records.add(map("log_id", "R" + review.getKey(), "uid", uid, "point", String.valueOf(ProfileEndpoints.REVIEW_POINTS),
                            "reasonId", "1", "pointType", "0", "isCanuse", "0", "itemName", "晒图奖励",
                            "addTime", review.getValue().getOrDefault("time", "0")));
                }
            }
            for (Map<String, Object> exchange : EXCHANGES) {
                if (uid.equals(exchange.get("uid"))) {
                    records.add(exchange);
                }
            }
            records.sort((a, b) -> Long.compare(Long.parseLong(String.valueOf(b.get("addTime"))), Long.parseLong(String.valueOf(a.get("addTime")))));
            Map<String, Object> page = page(new ArrayList<Object>(records), r.intParam("page", 1), 20);
            return StandInServer.Reply.ok(map("pointList", page.get("productList"), "pageInfo", page.get("pageInfo")));
        });
        // DatePauseCalendarActivity: the membership's days from today on, as many as the Me page says are left.
        StandInServer.register("user/membershipDays", r -> {
            Object member = TabEndpoints.myPage(r).get("userMemberInfoVO");
            int left = Integer.parseInt(String.valueOf(((Map<?, ?>) member).get("remainderDays")));
            if (left <= 0) {
                return StandInServer.Reply.error(101, "您还不是会员");
            }
            java.time.ZoneOffset zone = java.time.ZoneOffset.ofHours(8);
            java.time.LocalDate today = java.time.LocalDate.now(zone);
            List<Long> days = new ArrayList<>();
            for (int i = 0; i < left; i++) {
                days.add(today.plusDays(i).atStartOfDay(zone).toInstant().toEpochMilli());
            }
            return StandInServer.Reply.ok(map("currentTimeStamp", System.currentTimeMillis(), "beginTimeStamp", days.get(0),
                    "continuousFreezeDays", 0, "unFreezeTimeStamps", days, "freezeTimeStamps", new ArrayList<>(),
                    "penaltyTimeStamps", new ArrayList<>()));
        });
    }

    private static int points(String uid) {
        int points = 0;
        for (Map<String, String> review : ProfileEndpoints.REVIEWS.values()) {
            points += uid.equals(review.get("uid")) ? ProfileEndpoints.REVIEW_POINTS : 0;
        }
        return points - SPENT.getOrDefault(uid, 0);
    }

    /**
     * pay/pay for a points-shop item (payType 7, itemId; ShopEndpoints' pay/pay hands these here): payWay 4 takes
     * the item's points at once, 2 (WeChat) or 3 (Alipay) gets the payment order of its price (never completed).
     */
    static StandInServer.Reply payPointItem(StandInServer.Request r) {
        String uid = RentalEndpoints.uid(r);
        if ("0".equals(uid)) {
            return StandInServer.Reply.error(101, "请先登录");
        }
        for (Object[] item : POINT_ITEMS) {
            if (item[0].equals(r.param("itemId"))) {
                if ((Integer) item[4] <= 0) {
                    return StandInServer.Reply.error(102, item[1] + "已兑完");
                }
                int payWay = r.intParam("payWay", -1);
                String trade = "PT" + uid + "-" + item[0] + "-" + System.currentTimeMillis();
                if (payWay == 4) {
                    if (points(uid) < (Integer) item[2]) {
                        return StandInServer.Reply.error(103, "积分不足");
                    }
                    SPENT.merge(uid, (Integer) item[2], Integer::sum);
                    EXCHANGES.add(map("log_id", trade, "uid", uid, "point", String.valueOf(item[2]), "reasonId", "7",
                            "pointType", "1", "isCanuse", "0", "itemName", "兑换" + item[1], "addTime", String.valueOf(System.currentTimeMillis())));
                    return StandInServer.Reply.ok(map("oid", trade));
                }
                if (payWay == 3) {
                    return StandInServer.Reply.ok(map("oid", trade, "paymentInfo",
                            "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + trade + "&total_amount=" + item[3]));
                }
                if (payWay == 2) {
                    return StandInServer.Reply.ok(map("oid", trade, "paymentInfo", map("appid", "wx-standin",
                            "partnerid", "1900000000", "prepayid", "wx" + trade, "noncestr", trade,
                            "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "standin")));
                }
                return StandInServer.Reply.error(104, "不支持的支付方式");
            }
        }
        return StandInServer.Reply.error(101, "商品不存在");
    }

    private static Map<String, Object> pointItem(StandInServer.Request r, Object[] item) {
        return map("itemId", item[0], "itemType", "1", "itemTitle", item[1], "price", String.valueOf(item[2]),
                "moneyPrice", item[3] + "00", "itemStock", String.valueOf(item[4]), "isShow", "1", "itemUseType", "1",
                "imgUrl", r.baseUrl + "img/point" + item[0] + ".png", "bigImgUrl", r.baseUrl + "img/point" + item[0] + ".png",
                "itemUrl", "https://www.shop.example?jumpNativeType=65&jumpNativeId=" + item[0]);
    }

    // ---------------------------------------------------------------- the rest

    private static void registerOthers() {
        // Subscribing to an item (itemType, itemId, subStatus 1 on / 0 off) and what the user's subscription is
        // (the wish tab asks for type 3): "1" subscribed, "0" not.
        StandInServer.register("user/subscribeEvent", r -> {
            String uid = SettingWishSearchEndpoints.uid(r);
            if ("0".equals(uid)) {
                return StandInServer.Reply.error(101, "请先登录");
            }
            SUBSCRIPTIONS.put(uid + ":" + r.param("itemType") + ":" + r.param("itemId"), "1".equals(r.param("subStatus")) ? "1" : "0");
            return StandInServer.Reply.error(100, "1".equals(r.param("subStatus")) ? "订阅成功" : "已取消订阅");
        });
        StandInServer.register("user/checkSubscribeEvent", r -> StandInServer.Reply.ok(SUBSCRIPTIONS.getOrDefault(
                SettingWishSearchEndpoints.uid(r) + ":" + r.param("itemType") + ":" + r.param("itemId"), "0")));
        // A product shared from its page (ProductDetailActivity, NewProductDetailActivity): kept for the user.
        StandInServer.register("user/userShareProduct", r -> {
            String uid = SettingWishSearchEndpoints.uid(r);
            String pid = r.param("productId");
            if ("0".equals(uid)) {
                return StandInServer.Reply.error(101, "请先登录");
            }
            if (pid == null || !pid.matches("\\d+") || !ProductOrderRefundEndpoints.PRODUCTS.containsKey(Integer.parseInt(pid))) {
                return StandInServer.Reply.error(102, "商品不存在");
            }
            SHARED.computeIfAbsent(uid, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(pid);
            return StandInServer.Reply.error(100, "分享成功");
        });
        // The wish heart on a product: the product joins this user's wishes.
        StandInServer.register("user/addWishListItem", r -> {
            String uid = SettingWishSearchEndpoints.uid(r);
            String pid = r.param("pid");
            if ("0".equals(uid)) {
                return StandInServer.Reply.error(101, "请先登录");
            }
            if (pid == null || !pid.matches("\\d+") || !ProductOrderRefundEndpoints.PRODUCTS.containsKey(Integer.parseInt(pid))) {
                return StandInServer.Reply.error(102, "商品不存在");
            }
            List<String> wishes = SettingWishSearchEndpoints.wishes(uid);
            if (!wishes.contains(pid)) {
                wishes.add(pid);
            }
            return StandInServer.Reply.error(100, "已加入心愿单，共" + wishes.size() + "件");
        });
        // The member contract check after the start: a signed monthly plan (NoticeTopicLoginEndpoints) needs no confirmation.
        StandInServer.register("ms/user/v1/memberContract", r -> StandInServer.Reply.ok(map("showContract", "0",
                "btnType", "0", "forceShow", "0", "memberContract", "", "jumpLink", "")));
    }

    // ---------------------------------------------------------------- helpers

    /** One page of a list, as productList with its pageInfo. */
    static Map<String, Object> page(List<Object> all, int page, int count) {
        page = Math.max(1, page);
        count = count <= 0 ? 20 : count;
        int from = Math.min(all.size(), (page - 1) * count);
        int to = Math.min(all.size(), from + count);
        int totalPage = Math.max(1, (all.size() + count - 1) / count);
        return map("productList", new ArrayList<>(all.subList(from, to)), "pageInfo", map("page", page, "count", count,
                "totalNum", all.size(), "totalPage", totalPage, "isBottom", page >= totalPage ? 1 : 0));
    }

    /** The filters of the catalogue's types and sizes (CustomizedFilterBean). */
    static Map<String, Object> productFilters() {
        List<Object> types = new ArrayList<>();
        for (int i = 0; i < AddressCategoryPhoneEndpoints.CATALOGUE.length; i++) {
            types.add(map("filterId", String.valueOf(i + 1), "filterName", AddressCategoryPhoneEndpoints.CATALOGUE[i][0]));
        }
        List<Object> sizes = new ArrayList<>();
        for (String s : new String[]{"S", "M", "L"}) {
            sizes.add(map("filterId", s, "filterName", s));
        }
        return map("productTypeFilter", map("dataList", types), "productSizeFilter", map("dataList", sizes));
    }
}
