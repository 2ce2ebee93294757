// Part of the stand-in for the app's backend (see StandInServer): the endpoints that the screens O–R call
// (product detail, its reviews and "guess you like", the bought-order list and detail, refund request and refund detail,
// the new-user onboarding questionnaire, the nickname on the profile page). Each handler answers from this
// class's own small store, computed per request: reviews page by the page/count asked for, a product's review
// score is the mean of its reviews, a refund is kept per order (a second one for the same order or a
// written reason under 10 characters is refused), the order detail then shows the refund as applied for,
// the onboarding answers are kept (none at all is refused) and the toast names the body data sent, an empty nickname is refused.
// Paths are the ones the app's services name (ApiService).
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ScreensOREndpoints {

    /** Products by id: name, brand, price, stock. */
    static final Map<Integer, Map<String, Object>> PRODUCTS = new ConcurrentHashMap<>();

    /** Reviews by product id, in the order they are shown. */
    static final Map<Integer, List<Map<String, Object>>> REVIEWS = new ConcurrentHashMap<>();

    /** Bought orders by order id: the product id bought and the price paid. */
    static final Map<String, Map<String, Object>> ORDERS = new ConcurrentHashMap<>();

    /** Refunds applied for, by order id: reason id, reason text, picture count. */
    static final Map<String, Map<String, String>> REFUNDS = new ConcurrentHashMap<>();

    /** The last onboarding answers received (body data and disliked tag ids). */
    static final Map<String, String> ONBOARDING = new ConcurrentHashMap<>();

    /** The nickname the user last saved. */
    private static volatile String nickname = "小橱";

    static {
        reset();
    }

    private ScreensOREndpoints() {
    }

    public static void register() {
        registerAll();
    }

    /** Called by StandInServer (every *Endpoints class of this package) when it loads or is reset. */
    static void registerAll() {

        // ProductDetailActivity: the product, its SKUs, brand card and review summary.
        StandInServer.Handler detail = r -> {
            int id = intParam(r, -1, "productId", "oid", "pid");
            Map<String, Object> p = PRODUCTS.get(id);
            if (p == null) {
                // 102: the product is gone (the detail screen closes with its "no product" toast).
                return StandInServer.Reply.error(102, "商品已下架");
            }
            return StandInServer.Reply.ok(detail(r, id, p));
        };
        StandInServer.register("app/getProductDetail", detail);
        StandInServer.register("ms/productlist/v1/productDetail", detail);

        // Reviews of one product, a page at a time: the detail page and ProductCommentListActivity ask with
        // (productId, page, count).
        StandInServer.Handler reviews = r -> {
            int id = intParam(r, -1, "productId");
            int page = Math.max(1, intParam(r, 1, "page"));
            int count = Math.max(1, intParam(r, 10, "count"));
            List<Map<String, Object>> all = REVIEWS.get(id);
            if (all == null) {
                return StandInServer.Reply.error(101, "商品不存在");
            }
            return StandInServer.Reply.ok(Endpoints.map("feedbackList", slice(all, page, count),
                    "pageInfo", pageInfo(page, count, all.size())));
        };
        StandInServer.register("product/productFeedback", reviews);

        // "Guess you like" under the detail: the other products of the store (asked for by product id;
        // DressFragment asks by page under its own path, and gets the same list shape).
        StandInServer.Handler recommended = r -> {
            int id = intParam(r, -1, "productId");
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, Map<String, Object>> e : PRODUCTS.entrySet()) {
                if (e.getKey() != id) {
                    list.add(card(r.baseUrl, e.getKey(), e.getValue()));
                }
            }
            return StandInServer.Reply.ok(Endpoints.map("collectionName", "猜你喜欢", "productList", list,
                    "pageInfo", pageInfo(1, Math.max(1, list.size()), list.size())));
        };
        StandInServer.register("app/getRecommendProducts", recommended);
        StandInServer.register("app/getRecommendProductsPage", recommended);

        // BuyHistoryActivity: the user's bought orders of the status asked for ("p1": ALL, DELIVERED or REFUND;
        // an order is REFUND once a refund was applied for), newest first, with the counts of its tabs.
        StandInServer.register("app/getBoughtOrders", r -> {
            String status = r.param("p1") == null ? "ALL" : r.param("p1");
            List<Object> list = new ArrayList<>();
            List<String> ids = new ArrayList<>(ORDERS.keySet());
            ids.sort(java.util.Collections.reverseOrder());
            for (String id : ids) {
                Map<String, Object> o = ORDERS.get(id);
                String orderStatus = REFUNDS.containsKey(id) ? "REFUND" : "DELIVERED";
                if (!"ALL".equals(status) && !status.equals(orderStatus)) {
                    continue;
                }
                Map<String, Object> p = PRODUCTS.get((Integer) o.get("productId"));
                list.add(Endpoints.map("orderId", id, "orderStatus", orderStatus, "totalProductNum", 1,
                        "totalActualPay", o.get("price"), "showDetailBtn", 1, "orderShowType", 0,
                        "detailList", java.util.Collections.singletonList(Endpoints.map("productName", p.get("name"),
                                "brandName", p.get("brand"), "size", o.get("size"),
                                "thumbPic", r.baseUrl + "img/product/" + o.get("productId") + ".jpg"))));
            }
            return StandInServer.Reply.ok(Endpoints.map("notPayOrderNum", "0", "waitDeliveryOrderNum", "0",
                    "lastOrderId", ids.isEmpty() ? "" : ids.get(ids.size() - 1), "isBottom", 1, "orderDetailList", list));
        });

        // OrderDetailAcitivity: the bought order, with the refund state of this store.
        StandInServer.register("app/getOrderDetail", r -> {
            String orderId = r.param("orderId");
            Map<String, Object> o = orderId == null ? null : ORDERS.get(orderId);
            if (o == null) {
                return StandInServer.Reply.error(101, "订单不存在");
            }
            return StandInServer.Reply.ok(orderDetail(r.baseUrl, orderId, o));
        });

        // RefundReasonActivity / OrderDetailAcitivity: apply for a refund of an order.
        StandInServer.register("app/uploadReviewImages", r -> {
            String orderId = r.param("orderId");
            String reason = r.param("reason");
            String reasonId = r.param("refundReasonId");
            if (orderId == null || !ORDERS.containsKey(orderId)) {
                return StandInServer.Reply.error(101, "订单不存在");
            }
            if (REFUNDS.containsKey(orderId)) {
                return StandInServer.Reply.error(102, "该订单已申请退款");
            }
            if (reason != null && reason.length() < 10) {
                return StandInServer.Reply.error(103, "请详细描述退款原因");
            }
            List<String> files = list(r, "files[]");
            Map<String, String> refund = new LinkedHashMap<>();
            refund.put("reasonId", reasonId == null ? "" : reasonId);
            refund.put("reason", reason == null ? "" : reason);
            refund.put("pictures", String.valueOf(files.size()));
            refund.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US)
                    .format(new java.util.Date()));
            REFUNDS.put(orderId, refund);
            return StandInServer.Reply.ok(orderId);
        });

        // RefundDetailActivity: the refund of an order.
        StandInServer.register("order/refundDetailInfo", r -> {
            String orderId = r.param("orderId");
            Map<String, String> refund = orderId == null ? null : REFUNDS.get(orderId);
            if (refund == null) {
                return StandInServer.Reply.error(101, "没有退款记录");
            }
            Map<String, Object> o = ORDERS.get(orderId);
            Map<String, Object> p = PRODUCTS.get((Integer) o.get("productId"));
            return StandInServer.Reply.ok(Endpoints.map(
                    "refundDetail", Endpoints.map("refundType", "退款", "refundReason", refund.get("reason"),
                            "refundApplyTime", refund.get("time"), "refundDetailItems", new ArrayList<>(),
                            "imgList", new ArrayList<>()),
                    "refundAddress", Endpoints.map("address", "北京市朝阳区望京街 10 号", "consignee", "衣橱仓库",
                            "mobile", "010-64000000"),
                    "orderProductInfo", Endpoints.map("productName", p.get("name"), "productBrand", p.get("brand"),
                            "productSize", o.get("size"),
                            "productThumbnail", r.baseUrl + "img/p" + o.get("productId") + "-1.png"),
                    "orderStatusInfo", Endpoints.map("orderStatusText", "退款审核中",
                            "orderStatusDesc", "退款金额 " + o.get("price") + " 元，审核通过后原路退回",
                            "showMailNoButton", 0, "showDetailButton", 0),
                    "showCancelBtn", 1));
        });

        // OnBoardingActivity: the tags a new user may dislike, then the answers.
        StandInServer.register("page/allDislikeTagInfo", r -> {
            List<Object> tags = new ArrayList<>();
            String[] names = {"露背", "短裙", "亮片", "豹纹", "紧身"};
            for (int i = 0; i < names.length; i++) {
                tags.add(Endpoints.map("tagId", String.valueOf(i + 1), "tagName", names[i], "imgUrl", ""));
            }
            return StandInServer.Reply.ok(Endpoints.map("dislikeTagList", tags));
        });
        StandInServer.register("app/loadSaleOrderSummary", r -> {
            // Also LikeStyleActivity's path, which sends the disliked tags only.
            Map<String, String> answers = new LinkedHashMap<>();
            for (String k : new String[]{"tall", "weight", "bust", "waist", "hip", "dislikeTags"}) {
                String v = r.param(k);
                if (v != null && !v.isEmpty()) {
                    answers.put(k, v);
                }
            }
            if (answers.isEmpty()) {
                return StandInServer.Reply.error(101, "没有需要保存的信息");
            }
            ONBOARDING.clear();
            ONBOARDING.putAll(answers);
            String toast = answers.containsKey("tall") && answers.containsKey("weight")
                    ? "已记录：身高" + answers.get("tall") + "cm 体重" + answers.get("weight") + "kg" : "已保存";
            return StandInServer.Reply.ok(Endpoints.map("pointType", "1", "point", "0", "showTimes", "1",
                    "toastContent", toast));
        });

        // PersonInfoActivity: the nickname (ApiRequests.updateNickname sends it as "nickName"; the base-info
        // form sends "nickname" with the other fields).
        StandInServer.Handler nicknameHandler = r -> {
            String nick = param(r, "nickName", "nickname");
            if (nick != null) {
                if (nick.trim().isEmpty()) {
                    return StandInServer.Reply.error(101, "昵称不能为空");
                }
                nickname = nick.trim();
            }
            return StandInServer.Reply.ok("修改成功");
        };
        // The same path takes the avatar's multipart upload (JobsNoticeAvatarEndpoints).
        StandInServer.register("user/modifyUserInfo", r -> r.parts().isEmpty() ? nicknameHandler.handle(r)
                : JobsNoticeAvatarEndpoints.modifyUserInfo(r));
        StandInServer.register("user/updateUserBaseInfo", nicknameHandler);
    }

    /** The refunds applied for, by order id (for tests). */
    public static Map<String, Map<String, String>> refunds() {
        return REFUNDS;
    }

    /** The last onboarding answers (for tests). */
    public static Map<String, String> onboarding() {
        return ONBOARDING;
    }

    public static String nickname() {
        return nickname;
    }

    public static synchronized void reset() {
        PRODUCTS.clear();
        REVIEWS.clear();
        ORDERS.clear();
        REFUNDS.clear();
        ONBOARDING.clear();
        nickname = "小橱";
        product(101, "真丝印花连衣裙", "Maje", "1280", 3, 7);
        product(102, "羊毛双排扣大衣", "Sandro", "3680", 0, 2);
        product(103, "针织开衫", "Burberry", "690", 5, 0);
        String[] texts = {"面料很舒服，尺码正好", "颜色比图片深一点", "上身显瘦，推荐", "领口有点大", "性价比很高",
                "参加婚礼穿的，很多人夸", "洗过一次没有变形"};
        for (Map.Entry<Integer, List<Map<String, Object>>> e : REVIEWS.entrySet()) {
            int n = (Integer) PRODUCTS.get(e.getKey()).get("reviews");
            for (int i = 0; i < n; i++) {
                e.getValue().add(Endpoints.map("id", e.getKey() + "-" + (i + 1), "nickName", "用户" + (i + 1),
                        "review", texts[i % texts.length], "rate", String.valueOf(5 - i % 3), "size", "S",
                        "height", "165", "reviewTime", "2026-12-0" + (1 + i % 9), "picture", new ArrayList<>(),
                        "likeCount", i, "userLiked", 0, "uid", String.valueOf(1000 + i), "anonymous", "0"));
            }
        }
        ORDERS.put("A1001", Endpoints.map("productId", 101, "price", "1280.00", "size", "S"));
        ORDERS.put("A1002", Endpoints.map("productId", 103, "price", "690.00", "size", "M"));
    }

    private static void product(int id, String name, String brand, String price, int stock, int reviews) {
        PRODUCTS.put(id, Endpoints.map("name", name, "brand", brand, "price", price, "stock", stock,
                "reviews", reviews));
        REVIEWS.put(id, new ArrayList<>());
    }

    private static String score(int id) {
        List<Map<String, Object>> all = REVIEWS.get(id);
        if (all == null || all.isEmpty()) {
            return "0";
        }
        double sum = 0;
        for (Map<String, Object> m : all) {
            sum += Double.parseDouble((String) m.get("rate"));
        }
        return String.format(java.util.Locale.US, "%.1f", sum / all.size());
    }

    private static Map<String, Object> detail(StandInServer.Request r, int id, Map<String, Object> p) {
        String base = r.baseUrl;
        // the brand card is the brand of the brand pages (JobsProfileEndpoints), followed or not by this user
        JobsProfileEndpoints.Brand brand = null;
        for (JobsProfileEndpoints.Brand b : JobsProfileEndpoints.BRANDS.values()) {
            brand = b.name.equals(p.get("brand")) ? b : brand;
        }
        int brandId = brand == null ? 0 : brand.id;
        String uid = r.param("uid") == null ? "0" : r.param("uid");
        int stock = (Integer) p.get("stock");
        List<String> pictures = new ArrayList<>();
        pictures.add(base + "img/p" + id + "-1.png");
        pictures.add(base + "img/p" + id + "-2.png");
        Map<String, Object> info = Endpoints.map("product_id", id, "product_name", p.get("name"),
                "brand_id", brandId, "brand_name", p.get("brand"), "type_name", "连衣裙", "color_name", "蓝色",
                "salePrice", p.get("price"), "market_price", p.get("price"), "stocknum", stock, "is_alive", 1,
                "hasRel", "0", "isPreHeat", 0, "picture", pictures, "thumb_pic", pictures.get(0),
                "feedBackScore", score(id), "feedBackCount", String.valueOf(REVIEWS.get(id).size()),
                "favorCount", 0, "shareCount", 0, "path", "product/" + id);
        List<Object> skus = new ArrayList<>();
        String[] sizes = {"S", "M", "L"};
        for (int i = 0; i < sizes.length; i++) {
            skus.add(Endpoints.map("sku_id", id * 10 + i, "skuId", String.valueOf(id * 10 + i), "product_id", id,
                    "size", sizes[i], "stock", i < stock ? 1 : 0, "type", 0));
        }
        return Endpoints.map("product_info", info, "sku_info", skus, "sale_sku_info", new ArrayList<>(),
                "brandInfo", Endpoints.map("brandId", brandId, "brandName", p.get("brand"),
                        "brandProductCount", brand == null ? 0 : brand.products.size(),
                        "isFollow", JobsProfileEndpoints.follows(uid).contains(brandId) ? "1" : "0"),
                "share_info", Endpoints.map("shareType", "2", "url", base + "product/detail?pid=" + id,
                        "title", p.get("brand") + " " + p.get("name"), "desc", p.get("brand"), "imgUrl", pictures.get(0)),
                "innerProducts", new ArrayList<>(), "isCanBuy", 0, "hasNew", 0, "path", "product/" + id);
    }

    static Map<String, Object> card(String base, int id, Map<String, Object> p) {
        return Endpoints.map("product_id", id, "product_name", p.get("name"), "brand_en_name", p.get("brand"),
                "thumb_pic", base + "img/p" + id + "-1.png", "salePrice", p.get("price"),
                "stocknum", p.get("stock"), "is_alive", 1);
    }

    private static Map<String, Object> orderDetail(String base, String orderId, Map<String, Object> o) {
        int productId = (Integer) o.get("productId");
        Map<String, Object> p = PRODUCTS.get(productId);
        boolean refunded = REFUNDS.containsKey(orderId);
        List<Object> reasons = new ArrayList<>();
        reasons.add(Endpoints.map("reasonId", "1", "reasonType", "1", "title", "商品有瑕疵", "subTitle", "需上传照片"));
        reasons.add(Endpoints.map("reasonId", "2", "reasonType", "2", "title", "尺码不合适", "subTitle", ""));
        return Endpoints.map(
                "hasComment", 0, "showCourierBtn", 0, "showRefundDetailBtn", refunded ? 1 : 0,
                "orderCourierStatus", Endpoints.map("orderStatus", refunded ? "5" : "3",
                        "orderStatusDesc", refunded ? "退款审核中" : "已签收", "mailNo", "SF" + orderId,
                        "courierCompanyName", "顺丰速运", "courierLogo", ""),
                "orderPriceInfo", Endpoints.map("orderPrice", o.get("price"), "orderPoint", 0,
                        "saleOrderPriceItems", new ArrayList<>()),
                "orderProductInfo", Endpoints.map("productId", productId, "productCategory", 1, "skuId", productId * 10,
                        "productBrand", p.get("brand"), "productName", p.get("name"), "productSize", o.get("size"),
                        "productDetailUrl", "shopapp://product?id=" + productId,
                        "productThumbnail", base + "img/p" + productId + "-1.png",
                        "firstRowTag", new ArrayList<>(), "secondRowTag", new ArrayList<>()),
                "orderUserInfo", Endpoints.map("consignee", "王小姐", "mobile", "13800000000", "city", "上海市",
                        "district", "静安区", "address", "南京西路1号"),
                "refundInfo", Endpoints.map("refundReason", reasons, "buttonText", refunded ? "退款详情" : "申请退款",
                        "buttonSubText", "", "isRefundEnable", refunded ? 0 : 1, "showButton", 1));
    }

    private static String param(StandInServer.Request r, String... names) {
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

    private static List<String> list(StandInServer.Request r, String name) {
        List<String> out = new ArrayList<>();
        List<String> q = r.query.get(name);
        List<String> f = r.form.get(name);
        if (q != null) {
            out.addAll(q);
        }
        if (f != null) {
            out.addAll(f);
        }
        return out;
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
