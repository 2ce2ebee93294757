// Part of the stand-in for the app's backend (see StandInServer): the endpoints of
// product detail, its reviews and "guess you like", the bought-order detail, refund request and refund detail,
// the new-user onboarding questionnaire, the nickname on the profile page. Each handler answers from this
// class's own small store, computed per request: reviews page by the page/count asked for, a product's review
// score is the mean of its reviews, a refund is kept per order (a second one for the same order or a
// written reason under 10 characters is refused), the order detail then shows the refund as applied for,
// the onboarding answers are kept (none at all is refused) and the toast names the body data sent, an empty nickname is refused;
// the base info (body data, size, job, style, a birthday set once) is kept for the user and answered in user/userInfo.
// The bought orders themselves are the shop's (ShopEndpoints, the orders placed from the cart); user 7's two
// delivered ones are put there here.
// Paths are the ones the app's services name (ApiService).
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ProductOrderRefundEndpoints {

    /** Products by id: name, brand, price, stock (the one product store, Products). */
    static final Map<Integer, Map<String, Object>> PRODUCTS = Products.ALL;

    /** Reviews by product id, in the order they are shown. */
    static final Map<Integer, List<Map<String, Object>>> REVIEWS = new ConcurrentHashMap<>();

    /** Refunds applied for, by order id: reason id, reason text, the pictures sent (their paths, one a line). */
    static final Map<String, Map<String, String>> REFUNDS = new ConcurrentHashMap<>();

    /** The last onboarding answers received (body data and disliked tag ids). */
    static final Map<String, String> ONBOARDING = new ConcurrentHashMap<>();

    /** The nickname each user last saved (uid → nickname), answered in user/userInfo. */
    static final Map<String, String> NICKNAMES = new ConcurrentHashMap<>();

    static {
        reset();
    }

    private ProductOrderRefundEndpoints() {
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
        StandInServer.register("ms/productlist/v1/productDetail", detail);

        // Reviews of one product, a page at a time: the detail page and ProductCommentListActivity ask with
        // (productId, page, count).
        StandInServer.Handler reviews = r -> {
            int id = intParam(r, -1, "productId");
            int page = Math.max(1, intParam(r, 1, "page"));
            int count = Math.max(1, intParam(r, 10, "count"));
            List<Map<String, Object>> all = PRODUCTS.containsKey(id) ? reviews(r, id) : null;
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
                    list.add(card(r, e.getKey(), e.getValue()));
                }
            }
            return StandInServer.Reply.ok(Endpoints.map("collectionName", "猜你喜欢", "productList", list,
                    "pageInfo", pageInfo(1, Math.max(1, list.size()), list.size())));
        };
        StandInServer.register("app/getRecommendProducts", recommended);
        StandInServer.register("app/getRecommendProductsPage", recommended);

        // The detail's "you may also like" (product/productDetailRecommend, by pid): the store's other products, the
        // same brand's as related.
        StandInServer.register("product/productDetailRecommend", r -> {
            int id = intParam(r, -1, "pid");
            Map<String, Object> p = PRODUCTS.get(id);
            if (p == null) {
                return StandInServer.Reply.error(102, "商品已下架");
            }
            List<Object> others = new ArrayList<>();
            List<Object> related = new ArrayList<>();
            for (Map.Entry<Integer, Map<String, Object>> e : PRODUCTS.entrySet()) {
                if (e.getKey() != id) {
                    (p.get("brand").equals(e.getValue().get("brand")) ? related : others).add(Products.card(r, e.getKey()));
                }
            }
            return StandInServer.Reply.ok(Endpoints.map("recommendedProducts", others, "relatedProducts", related,
                    "innerProducts", new ArrayList<>(), "maxCount", String.valueOf(others.size()),
                    "innerMaxCount", "0"));
        });

        // Free coupons (ms/coupon/v1/free/list): a live room's (by roomId, LiveEndpoints) or a product's (by pid):
        // one coupon of a tenth of the product's price.
        StandInServer.register("ms/coupon/v1/free/list", r -> {
            if (r.param("roomId") != null) {
                return LiveEndpoints.roomCoupons(r);
            }
            Map<String, Object> p = Products.get(r.param("pid"));
            if (p == null) {
                return StandInServer.Reply.error(102, "商品已下架");
            }
            int value = Math.max(1, (int) Double.parseDouble(String.valueOf(p.get("price"))) / 10);
            return StandInServer.Reply.ok(Endpoints.map("userCanGetCouponDetailVOList", java.util.Collections.singletonList(
                    Endpoints.map("couponType", "1", "couponValue", String.valueOf(value), "showTitle", value + "元商品券",
                            "showSubtitleTitle", "满" + p.get("price") + "可用", "templateId", "P" + r.param("pid"),
                            "canGetStatus", 1))));
        });

        // The share page of a product (shareType 1, shareId = its id), a share record (4) or a promotion (2): the products shared,
        // and what the sharer earns (a tenth of the price).
        StandInServer.register("ms/productlist/v1/shareDetail", r -> {
            String type = String.valueOf(r.param("shareType"));
            String shareId = String.valueOf(r.param("shareId"));
            List<String> ids = new ArrayList<>();
            if ("1".equals(type)) {
                ids.add(shareId);
            } else if ("4".equals(type) && MiscEndpoints.SHARE_RECORDS.containsKey(shareId)) {
                String[] record = MiscEndpoints.SHARE_RECORDS.get(shareId);
                ids.addAll(java.util.Arrays.asList(record).subList(1, record.length));
            } else if ("2".equals(type) && "P1".equals(shareId)) {
                for (Object[] p : ShopEndpoints.PROMOTION) {
                    ids.add(String.valueOf(p[0]));
                }
            }
            List<Object> infos = new ArrayList<>();
            for (String id : ids) {
                Map<String, Object> info = Products.get(id) == null ? null : Products.card(r, Integer.parseInt(id));
                if (info != null) {
                    info.put("path", "share");
                    infos.add(info);
                }
            }
            if (infos.isEmpty()) {
                return StandInServer.Reply.error(102, "商品已下架");
            }
            Map<String, Object> first = PRODUCTS.get(((Map<?, ?>) infos.get(0)).get("productId"));
            return StandInServer.Reply.ok(Endpoints.map("shareType", r.param("shareType"), "shareId", r.param("shareId"),
                    "productInfos", infos, "pageInfo", pageInfo(1, infos.size(), infos.size()),
                    "shareProfits", Endpoints.map("detailTitle", "分享赚", "icon", "",
                            "sharePrice", String.valueOf((int) Double.parseDouble(String.valueOf(first.get("price"))) / 10),
                            "instructions", "好友下单后获得")));
        });

        // OrderDetailAcitivity: the bought order (the shop's, ShopEndpoints), with the refund state of this store.
        StandInServer.register("order/orderDetailInfo", r -> {
            String orderId = r.param("orderId");
            Map<String, Object> o = bought(r, orderId);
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
            if (bought(r, orderId) == null) {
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
            refund.put("pictures", String.join("\n", files));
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
            Map<String, Object> o = bought(r, orderId);
            return StandInServer.Reply.ok(Endpoints.map(
                    "refundDetail", Endpoints.map("refundType", "退款", "refundReason", refund.get("reason"),
                            "refundApplyTime", refund.get("time"), "refundDetailItems", new ArrayList<>(),
                            "imgList", refund.get("pictures").isEmpty() ? new ArrayList<>()
                                    : java.util.Arrays.asList(refund.get("pictures").split("\n"))),
                    "refundAddress", Endpoints.map("address", "北京市朝阳区望京街 10 号", "consignee", "衣橱仓库",
                            "mobile", "010-64000000"),
                    "orderProductInfo", Endpoints.map("productName", o.get("name"), "productBrand", o.get("brand"),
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
        // PersonInfoActivity: the nickname (ApiRequests.updateNickname sends it as "nickName"; the base-info
        // form sends "nickname" with the other fields).
        StandInServer.Handler nicknameHandler = r -> {
            String nick = param(r, "nickName", "nickname");
            if (nick != null) {
                if (nick.trim().isEmpty()) {
                    return StandInServer.Reply.error(101, "昵称不能为空");
                }
                NICKNAMES.put(SettingWishSearchEndpoints.uid(r), nick.trim());
            }
            return StandInServer.Reply.ok("修改成功");
        };
        // The same path takes the avatar's multipart upload (NoticeAvatarEndpoints).
        StandInServer.register("user/modifyUserInfo", r -> r.parts().isEmpty() ? nicknameHandler.handle(r)
                : NoticeAvatarEndpoints.modifyUserInfo(r));
        // The base-info form (body data, size, job, style, birthday) is kept for the user and answered in user/userInfo,
        // under the names UserInfoBean reads; the birthday can be set once.
        StandInServer.register("user/updateUserBaseInfo", r -> {
            String uid = r.param("uid") == null ? "0" : r.param("uid");
            String birth = r.param("birth");
            if (birth != null && !birth.equals(Endpoints.BIRTHDAYS.getOrDefault(uid, birth))) {
                return StandInServer.Reply.error(101, "生日设置后不可修改");
            }
            if (birth != null) {
                Endpoints.BIRTHDAYS.put(uid, birth);
            }
            Map<String, String> body = Endpoints.BODY.computeIfAbsent(uid, k -> new ConcurrentHashMap<>());
            String[][] fields = {{"size", "default_size"}, {"job", "profession"}, {"height", "tall"}, {"weight", "heavy"},
                    {"acrossChest", "acrossChest"}, {"waist", "waist"}, {"hipline", "hipline"}, {"fit", "fit"},
                    {"favorStyle", "favorStyle"}, {"dislikeTags", "dislikeTags"}, {"defectIds", "defectIds"}};
            // The onboarding, size and style screens' answers (empty values left out; none at all is refused).
            Map<String, String> answers = new LinkedHashMap<>();
            for (String[] f : fields) {
                if (r.param(f[0]) != null) {
                    body.put(f[1], r.param(f[0]));
                    if (!r.param(f[0]).isEmpty()) {
                        answers.put(f[0], r.param(f[0]));
                    }
                }
            }
            if (param(r, "nickName", "nickname") != null) {
                return nicknameHandler.handle(r);
            }
            if (answers.isEmpty() && birth == null) {
                return StandInServer.Reply.error(101, "没有需要保存的信息");
            }
            ONBOARDING.clear();
            ONBOARDING.putAll(answers);
            boolean measured = answers.containsKey("height") && answers.containsKey("weight");
            return StandInServer.Reply.ok(Endpoints.map("pointType", measured ? "1" : "0", "point", "0",
                    "showTimes", measured ? "1" : "0", "toastContent", measured
                            ? "已记录：身高" + answers.get("height") + "cm 体重" + answers.get("weight") + "kg" : "保存成功"));
        });
    }

    /** The refunds applied for, by order id (for tests). */
    public static Map<String, Map<String, String>> refunds() {
        return REFUNDS;
    }

    /** The last onboarding answers (for tests). */
    public static Map<String, String> onboarding() {
        return ONBOARDING;
    }

    public static String nickname(String uid) {
        return NICKNAMES.get(uid);
    }

    public static synchronized void reset() {
        REVIEWS.clear();
        REFUNDS.clear();
        ONBOARDING.clear();
        Endpoints.BIRTHDAYS.clear();
        Endpoints.BODY.clear();
        NICKNAMES.clear();
        product(101, "真丝印花连衣裙", "Maje", "1280", 3, 7);
        product(102, "羊毛双排扣大衣", "Sandro", "3680", 0, 2);
        product(103, "针织开衫", "Burberry", "690", 5, 0);
        product(1001, "真丝连衣裙", "Valnoza", "699", 1, 7); // the first piece of each rental closet (RentalEndpoints)
        String[] texts = {"面料很舒服，尺码正好", "颜色比图片深一点", "上身显瘦，推荐", "领口有点大", "性价比很高",
                "参加婚礼穿的，很多人夸", "洗过一次没有变形"};
        for (Map.Entry<Integer, List<Map<String, Object>>> e : REVIEWS.entrySet()) {
            int n = PRODUCTS.containsKey(e.getKey()) ? (Integer) PRODUCTS.get(e.getKey()).get("reviews") : 0;
            for (int i = 0; i < n; i++) {
                // the size the reviewer wore (size, and innerSize that the detail's size line reads) and usually wears
                String size = "S";
                e.getValue().add(Endpoints.map("id", e.getKey() + "-" + (i + 1), "nickName", "用户" + (i + 1),
                        "review", texts[i % texts.length], "rate", String.valueOf(5 - i % 3), "size", size,
                        "userSize", size, "innerSize", "穿着" + size + "码", "height", "165", "reviewTime", String.valueOf(TabEndpoints.posted(i)), "picture", new ArrayList<>(),
                        "likeCount", i, "userLiked", 0, "uid", String.valueOf(1000 + i), "anonymous", "0"));
            }
        }
        // user 7's two bought orders, delivered (the shop's store, ShopEndpoints), bought 9 and 3 days ago
        boughtOrder("A1001", 101, "S", 9);
        boughtOrder("A1002", 103, "M", 3);
    }

    private static void boughtOrder(String orderId, int productId, String size, int daysAgo) {
        Map<String, Object> p = PRODUCTS.get(productId);
        Map<String, Object> line = Endpoints.map("id", orderId + "-1", "sku", productId * 10, "productId", productId,
                "name", p.get("name"), "brand", p.get("brand"), "price", Double.parseDouble((String) p.get("price")),
                "num", 1, "stock", 1, "size", size);
        ShopEndpoints.ORDERS.put(orderId, new ConcurrentHashMap<>(Endpoints.map("uid", "7", "kind", "SALE_ORDER",
                "total", p.get("price"), "lines", new ArrayList<>(java.util.Collections.singletonList(line)),
                "state", "DELIVERED", "payType", "ALI", "time", System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000)));
    }

    /** A bought order of this user in the shop's store, as this class reads it (product, size, price paid), or null. */
    private static Map<String, Object> bought(StandInServer.Request r, String orderId) {
        Map<String, Object> o = orderId == null ? null : ShopEndpoints.ORDERS.get(orderId);
        if (o == null || !"SALE_ORDER".equals(o.get("kind")) || !ShopEndpoints.uid(r).equals(o.get("uid"))) {
            return null;
        }
        Map<String, Object> line = ShopEndpoints.lines(o).get(0);
        return Endpoints.map("productId", line.get("productId"), "name", line.get("name"), "brand", line.get("brand"),
                "size", line.getOrDefault("size", "M"), "price", o.get("total"), "time", ShopEndpoints.placeTime(o),
                "payWay", ShopEndpoints.payWay(o.get("payType")), "status", ShopEndpoints.statusName(orderId, o),
                "address", ShopEndpoints.addressOf(r, (String) o.get("addressId")));
    }

    private static void product(int id, String name, String brand, String price, int stock, int reviews) {
        Products.put(id, name, brand, price, stock).put("reviews", reviews);
        REVIEWS.put(id, new ArrayList<>());
    }

    /** A product's reviews, newest first: those its users posted (ProfileEndpoints), then this store's. */
    static List<Map<String, Object>> reviews(StandInServer.Request r, int id) {
        List<Map<String, Object>> all = ProfileEndpoints.posted(r, id);
        all.addAll(REVIEWS.computeIfAbsent(id, k -> new ArrayList<>()));
        return all;
    }

    /** The mean of the rated reviews' stars (a posted review carries none: the review form sends no rate). */
    private static String score(List<Map<String, Object>> all) {
        double sum = 0;
        int rated = 0;
        for (Map<String, Object> m : all) {
            if (m.get("rate") != null) {
                sum += Double.parseDouble((String) m.get("rate"));
                rated++;
            }
        }
        return rated == 0 ? "0" : String.format(java.util.Locale.US, "%.1f", sum / rated);
    }

    private static Map<String, Object> detail(StandInServer.Request r, int id, Map<String, Object> p) {
        String base = r.baseUrl;
        // the brand card is the brand of the brand pages (ProfileEndpoints), followed or not by this user
        ProfileEndpoints.Brand brand = null;
        for (ProfileEndpoints.Brand b : ProfileEndpoints.BRANDS.values()) {
            brand = b.name.equals(p.get("brand")) ? b : brand;
        }
        int brandId = brand == null ? 0 : brand.id;
        String uid = r.param("uid") == null ? "0" : r.param("uid");
        int stock = (Integer) p.get("stock");
        List<String> pictures = new ArrayList<>();
        pictures.add(base + "img/p" + id + "-1.png");
        pictures.add(base + "img/p" + id + "-2.png");
        List<Map<String, Object>> reviews = reviews(r, id);
        Map<String, Object> info = Endpoints.map("product_id", id, "product_name", p.get("name"),
                "brand_id", brandId, "brand_name", p.get("brand"), "type_name", Products.type(p.get("name")), "color_name", "蓝色",
                "salePrice", p.get("price"), "market_price", p.get("price"), "stocknum", stock, "is_alive", 1,
                "hasRel", "0", "isPreHeat", 0, "picture", pictures, "thumb_pic", pictures.get(0),
                "feedBackScore", score(reviews), "feedBackCount", String.valueOf(reviews.size()),
                "favorCount", 0, "shareCount", 0, "path", "product/" + id);
        List<Object> skus = Products.skus(id, stock);
        String[] sizes = {"S", "M", "L"};
        // the size table (NewSizeInfoBean): a row per size of firstColumn, its value under each measure of firstRow
        List<Object> measures = new ArrayList<>();
        for (int i = 0; i < sizes.length; i++) {
            measures.add(Endpoints.map("column", sizes[i], "size",
                    java.util.Arrays.asList(String.valueOf(84 + 4 * i), String.valueOf(66 + 4 * i))));
        }
        Map<String, Object> sizeInfo = Endpoints.map("firstColumn", java.util.Arrays.asList(sizes),
                "newProductSizeDetail", java.util.Collections.singletonList(Endpoints.map("categroyName", p.get("name"),
                        "firstRow", java.util.Arrays.asList("胸围", "腰围"), "sizeDetail", measures)));
        return Endpoints.map("product_info", info, "sku_info", skus, "sale_sku_info", new ArrayList<>(), "newSizeInfo", sizeInfo,
                "brandInfo", Endpoints.map("brandId", brandId, "brandName", p.get("brand"),
                        "brandProductCount", brand == null ? 0 : brand.products.size(),
                        "isFollow", ProfileEndpoints.follows(uid).contains(brandId) ? "1" : "0"),
                "share_info", Endpoints.map("shareType", "2", "url", base + "product/detail?pid=" + id,
                        "title", p.get("brand") + " " + p.get("name"), "desc", p.get("brand"), "imgUrl", pictures.get(0)),
                "innerProducts", new ArrayList<>(), "isCanBuy", 0, "hasNew", 0, "path", "product/" + id);
    }

    static Map<String, Object> card(StandInServer.Request r, int id, Map<String, Object> p) {
        return Products.card(r, id);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> orderDetail(String base, String orderId, Map<String, Object> o) {
        int productId = (Integer) o.get("productId");
        Map<String, Object> address = (Map<String, Object>) o.get("address"); // the order's address (its own, else the user's)
        boolean refunded = REFUNDS.containsKey(orderId);
        List<Object> reasons = new ArrayList<>();
        reasons.add(Endpoints.map("reasonId", "1", "reasonType", "1", "title", "商品有瑕疵", "subTitle", "需上传照片"));
        reasons.add(Endpoints.map("reasonId", "2", "reasonType", "2", "title", "尺码不合适", "subTitle", ""));
        return Endpoints.map(
                "hasComment", 0, "showCourierBtn", 0, "showRefundDetailBtn", refunded ? 1 : 0,
                "orderCourierStatus", Endpoints.map("orderStatus", o.get("status"), // the page's title: "<status>订单"
                        "orderStatusDesc", o.get("status"), "mailNo", "SF" + orderId,
                        "courierCompanyName", "顺丰速运", "courierLogo", ""),
                "orderPriceInfo", Endpoints.map("orderPrice", o.get("price"), "orderPoint", 0,
                        "saleOrderPriceItems", new ArrayList<>(java.util.Arrays.asList(
                                Endpoints.map("itemName", "订单编号", "itemValue", orderId),
                                Endpoints.map("itemName", "下单时间", "itemValue", o.get("time")),
                                Endpoints.map("itemName", "支付方式", "itemValue", o.get("payWay"))))),
                "orderProductInfo", Endpoints.map("productId", productId, "productCategory", 1, "skuId", productId * 10,
                        "productBrand", o.get("brand"), "productName", o.get("name"), "productSize", o.get("size"),
                        "productDetailUrl", "shopapp://product?id=" + productId,
                        "productThumbnail", base + "img/p" + productId + "-1.png",
                        "firstRowTag", new ArrayList<>(), "secondRowTag", new ArrayList<>()),
                "orderUserInfo", address == null ? null : Endpoints.map("consignee", address.get("userName"), "mobile", address.get("mobile"),
                        "city", "", "district", "", "address", address.get("address")),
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
