// Part of the stand-in for the app's backend (see StandInServer): the endpoints of the shop jobs — the cart and its
// checkout (ShoppingCarFragment, ShoppingCarOrderActivity), sale promotions and suit sets (SellProductActivity,
// SuitProductListActivity, SuitProductSaleInfoActivity), gown rental (GownActivity, GownDetailActivity,
// NewCreateDressOrderActivity, GownRevertActivity) and buying a membership card (NewPayActivity, NewPayActivity2).
// Each handler answers from this class's own small store, computed per request: the cart is kept per user
// (the uid the app sends), its totals are summed from the lines asked for, an order takes the lines out of the
// cart and stays unpaid (nothing here marks an order paid: payment goes through the pay SDKs' stand-ins, which
// answer unpaid/cancelled), an order without an address or whose total no longer matches is refused.
// The bought orders (BuyHistoryActivity's tabs, ShoppingCartOrderDetailActivity) are the SALE_ORDER orders placed here.
// Paths are the ones the app's services name (ApiService).
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShopEndpoints {

    /** Cart lines by uid, in the order they were added: id, sku, name, brand, price, count, in stock. */
    static final Map<String, List<Map<String, Object>>> CARTS = new ConcurrentHashMap<>();

    /** The users who closed the cart's tips bar. */
    static final java.util.Set<String> TIPS_CLOSED = ConcurrentHashMap.newKeySet();

    /** Orders placed, by order id: uid, kind, lines or item, total, address, time, state ("UNPAID" until paid, "CANCEL"). */
    static final Map<String, Map<String, Object>> ORDERS = new ConcurrentHashMap<>();

    /**
     * An order line's struck-through price (ShoppingCarProductAdapter strikes originalPrice through beside salePrice):
     * none, as each cart line sells at its one price; the cart holds no market price above it.
     */
    private static final String NOT_STRUCK = "";

    /** Gown rents in hand by order info id: uid, gown, and the pickup booked to return it (none yet). */
    static final Map<String, Map<String, Object>> GOWN_RENTS = new ConcurrentHashMap<>();

    private static final AtomicInteger NEXT_ID = new AtomicInteger(100);

    static {
        reset();
    }

    private ShopEndpoints() {
    }

    /**
     * Puts back the stand-in's data: user 8 has an address (their address book's), three cart lines (one sold out) and
     * a gown in hand (order info 55); user 9 has none of these; user 10 has a cart line and one whose product is off sale.
     */
    public static synchronized void reset() {
        CARTS.clear();
        TIPS_CLOSED.clear();
        ORDERS.clear();
        GOWN_RENTS.clear();
        GOWN_RENTS.put("55", new ConcurrentHashMap<>(Endpoints.map("uid", "8", "gown", "缎面晚礼服", "size", "S", "state", "IN_HAND",
                "time", System.currentTimeMillis() - 2 * 86400000L)));
        List<Map<String, Object>> cart = new ArrayList<>();
        cart.add(line("C1", 5101, 501, "真丝连衣裙", "MO&Co.", 599, 1, 1));
        cart.add(line("C2", 5201, 502, "羊毛开衫", "ELLASSAY", 399, 1, 1));
        cart.add(line("C3", 5301, 503, "皮质短靴", "Stella Luna", 899, 1, 0));
        CARTS.put("8", new java.util.concurrent.CopyOnWriteArrayList<>(cart));
        CARTS.put("9", new java.util.concurrent.CopyOnWriteArrayList<>());
        Map<String, Object> offSale = line("C5", 5501, 505, "印花半裙", "Sandro", 699, 1, 0);
        offSale.put("offSale", true);
        CARTS.put("10", new java.util.concurrent.CopyOnWriteArrayList<>(java.util.Arrays.asList(
                line("C4", 5401, 504, "棉质衬衫", "COS", 299, 1, 1), offSale)));
        AddressCategoryPhoneEndpoints.ADDRESSES.put("8", new java.util.concurrent.CopyOnWriteArrayList<>(java.util.Collections.singletonList(
                Endpoints.map("addrId", "A8", "addressId", "A8", "consignee", "林小姐", "mobile", "13800000008", "province", "上海市",
                        "city", "上海市", "district", "静安区", "country", "静安区", "address", "南京西路 1号", "rgn", "", "cityRgn", ""))));
    }

    /** The orders the stand-in holds (for tests: an order's state). */
    public static Map<String, Map<String, Object>> orders() {
        return ORDERS;
    }

    /** The cart lines of a user (for tests). */
    public static List<Map<String, Object>> cart(String uid) {
        List<Map<String, Object>> c = CARTS.get(uid);
        return c == null ? new ArrayList<>() : c;
    }

    static void registerAll() {
        registerCart();
        registerMembership();
        registerSale();
        registerGown();
        registerGownReturn();
    }

    // ---------------------------------------------------------------- cart and checkout

    private static void registerCart() {
        // ShoppingCarFragment: the cart, with the lines whose ids are sent counted as ticked; lines whose product
        // is off sale come back as invalid products.
        StandInServer.register("ms/wish/v2/cart/listCartInfo", r -> {
            List<Map<String, Object>> cart = cartOf(r);
            List<String> ticked = ids(r.param("shoppingCartIds"));
            List<Object> sorted = new ArrayList<>();
            List<Object> invalid = new ArrayList<>();
            int checkNum = 0;
            double total = 0;
            for (Map<String, Object> l : cart) {
                if (l.containsKey("offSale")) {
                    invalid.add(Endpoints.map("shoppingCartId", l.get("id"), "skuId", l.get("sku"), "productId",
                            l.get("productId"), "productName", l.get("name"), "brandName", l.get("brand"),
                            "productPictureUrl", "", "stockLabel", "已售罄", "invalidLabel", "失效"));
                    continue;
                }
                boolean isTicked = ticked.contains(l.get("id")) && (int) l.get("stock") == 1;
                if (isTicked) {
                    checkNum++;
                    total += price(l) * (int) l.get("num");
                }
                sorted.add(Endpoints.map("shoppingCartId", l.get("id"), "skuId", l.get("sku"), "productId",
                        String.valueOf(l.get("productId")), "productName", l.get("name"), "brandName", l.get("brand"),
                        "newSalePrice", money(price(l)), "price", money(price(l)), "marketPrice", money(price(l)),
                        "productNum", (int) l.get("stock") == 1 ? 3 : 0, "cartDetailNum",
                        String.valueOf(l.get("num")), "stockState", l.get("stock"), "stockLabel",
                        (int) l.get("stock") == 1 ? "" : "已售罄", "isCheck", isTicked ? 1 : 0,
                        "stockNumLimitMax", 3, "productSize", "M", "productType", 1, "qualityType", 1));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("checkNum", checkNum);
            data.put("num", cart.size());
            data.put("actualTotalPrice", money(total));
            data.put("totalPrice", money(total));
            data.put("preferentialPrice", "0");
            // the tips bar: the invalid lines, until the user closes it (ms/wish/v1/cart/closeTitleScroll)
            data.put("titleScroll", TIPS_CLOSED.contains(uid(r)) || invalid.isEmpty() ? "" : invalid.size() + "件商品已失效，可一键清空");
            data.put("vendors", cart.isEmpty() ? new ArrayList<>()
                    : java.util.Collections.singletonList(Endpoints.map("vendorsId", "1", "shopName", "示例商城",
                    "checkNum", checkNum, "num", cart.size(), "sorted", sorted)));
            data.put("invalidProducts", Endpoints.map("num", invalid.size(), "items", invalid));
            return StandInServer.Reply.ok(data);
        });

        // Change the count of a cart line (cartId, p1 = sku, num).
        StandInServer.register("app/loadItemsWithTag", r -> {
            Map<String, Object> l = findLine(r, r.param("cartId"));
            int num = r.intParam("num", -1);
            if (l == null) {
                return StandInServer.Reply.error(101, "商品不在购物车里");
            }
            if (num < 1 || num > 3) {
                return StandInServer.Reply.error(102, "该商品不能购买更多了哦～");
            }
            l.put("num", num);
            return StandInServer.Reply.ok(Endpoints.map("shoppingCartId", l.get("id"), "num", num));
        });

        // ShoppingCarFragment's tips bar closed by the user: the cart sends no tips after it.
        StandInServer.register("ms/wish/v1/cart/closeTitleScroll", r -> {
            TIPS_CLOSED.add(uid(r));
            return StandInServer.Reply.ok(null);
        });

        // Delete cart lines (invalidShoppingCartIds, comma-separated).
        StandInServer.register("ms/wish/v2/cart/deleteItemList", r -> {
            List<String> gone = ids(r.param("invalidShoppingCartIds"));
            List<Map<String, Object>> cart = cartOf(r);
            int before = cart.size();
            cart.removeIf(l -> gone.contains(l.get("id")));
            return StandInServer.Reply.ok(Endpoints.map("deleted", before - cart.size()));
        });

        // ShoppingCarOrderActivity: the order to confirm, priced from the cart lines (cartId) or one SKU (skuId).
        StandInServer.register("app/getCartOrderInfo", r -> {
            List<Map<String, Object>> lines = orderLines(r, r.param("cartId"), r.param("skuId"));
            if (lines.isEmpty()) {
                return StandInServer.Reply.error(107, "商品已失效");
            }
            double goods = 0;
            List<Object> items = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> l : lines) {
                goods += price(l) * (int) l.get("num");
                ids.add((String) l.get("id"));
                items.add(Endpoints.map("productId", l.get("productId"), "skuId", l.get("sku"), "productName",
                        l.get("name"), "productSize", "M", "salePrice", money(price(l)), "originalPrice",
                        NOT_STRUCK, "buyNum", l.get("num"), "productType", 1, "qualityType", 1));
            }
            double express = expressFee(goods);
            Map<String, Object> address = addressOf(r, r.param("addressId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cartId", String.join(",", ids));
            data.put("totalShouldPay", money(goods));
            data.put("totalDiscountAmount", "0");
            data.put("expressFee", money(express));
            data.put("totalActualPay", money(goods + express));
            data.put("userAgreementUrl", r.baseUrl + "page/buyAgreement");
            data.put("couponDetail", Endpoints.map("couponNum", 0, "unusableCouponNum", 0, "defaultCouponId", 0));
            data.put("nonDiscountProductDetail", Endpoints.map("totalActualPay", money(goods), "cartItemDetail", items));
            data.put("consigneeInfo", address);
            return StandInServer.Reply.ok(data);
        });

        // The coupons for these cart lines: the stand-in's users hold none.
        StandInServer.register("ms/coupon/v1/can/use", r ->
                StandInServer.Reply.ok(Endpoints.map("couponDetailVOS", new ArrayList<>())));

        // Place the order (orderType SALE_ORDER): the lines leave the cart, the order waits for payment.
        StandInServer.register("ms/order/v2/placeOrder", r -> {
            if (!"SALE_ORDER".equals(r.param("orderType"))) {
                return StandInServer.Reply.error(101, "不支持的订单类型");
            }
            Map<String, Object> address = addressOf(r, r.param("addressId"));
            if (address == null) {
                return StandInServer.Reply.error(101, "请选择收货地址");
            }
            List<Map<String, Object>> lines = orderLines(r, r.param("cartIdList"), null);
            if (lines.isEmpty()) {
                return StandInServer.Reply.error(107, "商品已失效");
            }
            double goods = 0;
            for (Map<String, Object> l : lines) {
                goods += price(l) * (int) l.get("num");
            }
            String total = money(goods + expressFee(goods));
            if (!total.equals(r.param("totalActualPay"))) {
                return StandInServer.Reply.error(102, "订单金额已变化，请重新确认");
            }
            String oid = "S" + NEXT_ID.getAndIncrement();
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("uid", uid(r));
            order.put("kind", "SALE_ORDER");
            order.put("total", total);
            order.put("addressId", address.get("addressId"));
            order.put("lines", new ArrayList<>(lines));
            order.put("state", "UNPAID");
            order.put("time", System.currentTimeMillis());
            ORDERS.put(oid, order);
            cartOf(r).removeAll(lines);
            return StandInServer.Reply.ok(Endpoints.map("oid", oid, "zeroPay", goods == 0, "placeOrderNotice", null));
        });

        // The payment of an order: what the pay SDK is started with (code 110: nothing left to pay).
        StandInServer.register("app/getCartPayInfo", r -> payInfo(r, r.param("orderId"), r.param("payType")));

        // ShoppingCartOrderDetailActivity: one of this user's bought orders (oid), as placed, with its state (a
        // single-rent order's oid gets its detail, as CiZuOderDetailActivity asks the same path).
        StandInServer.register("ms/order/v2/orderDetail", r -> {
            Map<String, Object> o = ORDERS.get(String.valueOf(r.param("oid")));
            StandInServer.Reply single = RentalEndpoints.singleOrderDetail(r, String.valueOf(r.param("oid")));
            if (single != null) {
                return single;
            }
            if (o == null || !uid(r).equals(o.get("uid")) || !"SALE_ORDER".equals(o.get("kind"))) {
                return StandInServer.Reply.error(101, "订单不存在");
            }
            double goods = 0;
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> l : lines(o)) {
                goods += price(l) * (int) l.get("num");
                items.add(Endpoints.map("productId", l.get("productId"), "skuId", l.get("sku"), "productName",
                        l.get("name"), "productSize", l.getOrDefault("size", "M"), "salePrice", money(price(l)),
                        "originalPrice", NOT_STRUCK, "buyNum", l.get("num"), "productType", 1, "qualityType", 1));
            }
            String status = boughtStatus(String.valueOf(r.param("oid")), o);
            Object payType = o.get("payType");
            Map<String, Object> address = addressOf(r, (String) o.get("addressId"));
            // payType as the page's pay button sends it on (ms/order/v1/pay): Alipay is "" there.
            return StandInServer.Reply.ok(Endpoints.map("orderDetail", Endpoints.map("orderType", 1, "saleProductDetailVO",
                    Endpoints.map("orderStatus", status, "cartOrderNo", r.param("oid"), "payType", payType == null || "ALI".equals(payType) ? "" : payType,
                            "payWay", payWay(payType),
                            "orderPlaceTime", placeTime(o), "totalShouldPay", money(goods), "totalDiscountAmount", "0",
                            "expressFee", money(Double.parseDouble((String) o.get("total")) - goods),
                            "totalActualPay", o.get("total"), "courierInfo", "", "cartOrderNotice", notice(status),
                            "consigneeInfo", address == null ? Endpoints.map() : address,
                            "nonDiscountProductDetail", Endpoints.map("totalActualPay", money(goods), "cartItemDetail", items)))));
        });
    }

    /**
     * BuyHistoryActivity and its tabs (ShoppingBuyFragment), ms/order/v2/orderList of orderType SALE_ORDER: this user's
     * bought orders of the state asked for (orderStatus; ALL: every one), newest first, with the counts of the unpaid and
     * the waiting ones. An order is REFUND once a refund was applied for (ProductOrderRefundEndpoints), CANCEL once cancelled.
     */
    static StandInServer.Reply boughtOrders(StandInServer.Request r) {
        String state = r.param("orderStatus");
        List<Object> list = new ArrayList<>();
        int notPaid = 0;
        int waitDelivery = 0;
        List<String> ids = new ArrayList<>(ORDERS.keySet());
        ids.sort((a, b) -> Long.compare(placedAt(ORDERS.get(b)), placedAt(ORDERS.get(a))));
        for (String id : ids) {
            Map<String, Object> o = ORDERS.get(id);
            if (!uid(r).equals(o.get("uid")) || !"SALE_ORDER".equals(o.get("kind"))) {
                continue;
            }
            String status = boughtStatus(id, o);
            notPaid += "ORDER_NOT_PAID".equals(status) ? 1 : 0;
            waitDelivery += "WAIT_DELIVERY".equals(status) ? 1 : 0;
            if (state == null || "ALL".equals(state) || state.equals(status)) {
                List<Object> details = new ArrayList<>();
                int num = 0;
                for (Map<String, Object> line : lines(o)) {
                    details.add(Endpoints.map("productCategory", 1, "productName", line.get("name"), "brandName", line.get("brand"),
                            "size", line.getOrDefault("size", "M"), "thumbPic", r.baseUrl + "img/p" + line.get("productId") + ".png",
                            "brandId", 0));
                    num += (int) line.get("num");
                }
                list.add(Endpoints.map("orderId", id, "orderStatus", status, "orderSubStatus", SUB_STATUS.get(status),
                        "detailId", id, "orderPlaceTime", placeTime(o), "orderNotice", notice(status), "totalProductNum", num,
                        "totalActualPay", o.get("total"), "showDetailBtn", 1, "orderShowType", 0,
                        "mailNo", "DELIVERED".equals(status) ? "SF" + id : "", "showIsCanRefund", "DELIVERED".equals(status),
                        "showRefundBtn", "REFUND".equals(status), "detailList", details));
            }
        }
        return StandInServer.Reply.ok(Endpoints.map("notPayOrderNum", String.valueOf(notPaid),
                "waitDeliveryOrderNum", String.valueOf(waitDelivery), "lastOrderId", "", "isBottom", 1, "orderDetailList", list));
    }

    /** The state of a card order by its id: "1" paid, "0" not yet. */
    private static StandInServer.Reply orderState(String id) {
        Map<String, Object> order = ORDERS.get(String.valueOf(id));
        if (order == null) {
            return StandInServer.Reply.error(101, "订单不存在");
        }
        return StandInServer.Reply.ok("PAID".equals(order.get("state")) ? "1" : "0");
    }

    /** The text of each state of a bought order (the list's orderSubStatus). */
    private static final Map<String, Object> SUB_STATUS = Endpoints.map("ORDER_NOT_PAID", "待支付", "WAIT_DELIVERY", "待发货",
            "DELIVERED", "已签收", "REFUND", "退款审核中", "CANCEL", "已取消");

    /** The state of a bought order as the app's tabs name it. */
    static String boughtStatus(String id, Map<String, Object> o) {
        if (ProductOrderRefundEndpoints.REFUNDS.containsKey(id)) {
            return "REFUND";
        }
        Object state = o.get("state");
        return "UNPAID".equals(state) ? "ORDER_NOT_PAID" : "CANCEL".equals(state) || "DELIVERED".equals(state)
                ? (String) state : "WAIT_DELIVERY";
    }

    /** The name of a bought order's state (待支付, 已签收, ...), as its pages show it. */
    static String statusName(String id, Map<String, Object> o) {
        return (String) SUB_STATUS.get(boughtStatus(id, o));
    }

    private static String notice(String status) {
        return "ORDER_NOT_PAID".equals(status) ? "请尽快完成支付" : "CANCEL".equals(status) ? "订单已取消"
                : "WAIT_DELIVERY".equals(status) ? "仓库正在备货" : (String) SUB_STATUS.get(status);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> lines(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.get("lines");
    }

    static long placedAt(Map<String, Object> order) {
        return order.get("time") instanceof Long ? (Long) order.get("time") : 0L;
    }

    /** How an order was paid, as the order pages name it (ALI, WECHAT). */
    static String payWay(Object payType) {
        return "ALI".equals(payType) ? "支付宝" : "WECHAT".equals(payType) ? "微信支付" : "";
    }

    /** When an order was placed, as the order pages show it. */
    static String placeTime(Map<String, Object> order) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date(placedAt(order)));
    }

    /** The pay SDK's order for an unpaid order of this user; the order remembers the pay way asked for. */
    static StandInServer.Reply payInfo(StandInServer.Request r, String orderId, String payType) {
        Map<String, Object> order = orderId == null ? null : ORDERS.get(orderId);
        if (order == null || !uid(r).equals(order.get("uid"))) {
            return StandInServer.Reply.error(101, "订单不存在");
        }
        if (!"UNPAID".equals(order.get("state"))) {
            return StandInServer.Reply.json(Endpoints.map("code", 110, "msg", "订单已支付", "data", null));
        }
        order.put("payType", payType);
        Object paymentInfo;
        if ("WECHAT".equals(payType)) {
            paymentInfo = Endpoints.map("appid", "wx-standin", "partnerid", "1900000000", "prepayid", "wx" + orderId,
                    "noncestr", orderId, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "package", "Sign=WXPay", "sign", "standin");
        } else if ("ALI".equals(payType) || "ALI_PCREDIT".equals(payType)) {
            paymentInfo = PaymentEndpoints.alipayOrder(r, orderId, order.get("total"), () -> order.put("state", "PAID"));
        } else {
            return StandInServer.Reply.error(103, "不支持的支付方式");
        }
        return StandInServer.Reply.ok(Endpoints.map("oid", orderId, "paymentInfo", paymentInfo));
    }

    // ---------------------------------------------------------------- buy a membership card

    /** The membership cards on sale: template id, name, price, days. */
    private static final Object[][] CARDS = {
            {1, "月卡", 299, 30},
            {2, "季卡", 799, 90},
    };

    /**
     * The coupon of the user's own (AccountEndpoints.coupons) that a purchase of this price uses: the one asked
     * for ("0": none), or with none asked the largest one usable; null when it isn't held unused or the price is under
     * its threshold.
     */
    static Map<String, Object> heldCoupon(String uid, String asked, int price) {
        Map<String, Object> best = null;
        for (Map<String, Object> c : AccountEndpoints.coupons(uid)) {
            boolean usable = (Integer) c.get("status") == 2 && !AccountEndpoints.addClothes(c)
                    && price >= Double.parseDouble((String) c.get("useLimit"));
            if (usable && (asked == null ? best == null || off(c) > off(best) : asked.equals(String.valueOf(c.get("couponId"))))) {
                best = c;
            }
        }
        return best;
    }

    /** The amount a coupon takes off. */
    static int off(Map<String, Object> coupon) {
        return coupon == null ? 0 : (int) Double.parseDouble((String) coupon.get("value"));
    }

    /** The face of a chosen card (cardBackgroundImg): a plain light gold picture, 300x227 (a card's shape). */
    static final String CARD_FACE = "img/card-face.png";

    private static void registerMembership() {
        StandInServer.register(CARD_FACE, r -> TabEndpoints.band(300, 227, 0xF3D9A4));
        // NewPayActivity (app/loadProductsTypeA) and NewPayActivity2 (ms/card/v2/list): the cards on sale, priced
        // for the coupon, invitation code and auto-pay choice sent for the card asked about.
        StandInServer.Handler cards = r -> {
            int asked = r.intParam("cardTemplateId", -1);
            List<Object> list = new ArrayList<>();
            for (Object[] c : CARDS) {
                int id = (int) c[0];
                String coupon = asked == id ? (r.param("couponsId") != null ? r.param("couponsId") : r.param("defaultCouponsId")) : null;
                int autoPay = asked == id ? r.intParam("isAutoPay", 0) : 0;
                String invite = asked == id ? r.param("inviteCode") : null;
                list.add(card(r, id, (String) c[1], (int) c[2], (int) c[3], heldCoupon(uid(r), coupon, (int) c[2]), autoPay, invite));
            }
            return StandInServer.Reply.ok(Endpoints.map("cardDetailList", list, "weexReasultUrl", ""));
        };
        StandInServer.register("app/loadProductsTypeA", cards);
        StandInServer.register("ms/card/v2/list", cards);

        // Buy a card: the order waits for payment; the answer carries what the pay SDK is started with and the
        // success page's text (shown only once the payment succeeds).
        StandInServer.Handler buy = r -> {
            int id = r.intParam("cardTemplateId", -1);
            Object[] c = cardById(id);
            if (c == null) {
                return StandInServer.Reply.error(101, "会员卡不存在");
            }
            String payType = r.param("payType");
            if (payType == null || payType.isEmpty()) {
                return StandInServer.Reply.error(103, "请选择支付方式");
            }
            int price = cardPrice(c, heldCoupon(uid(r), String.valueOf(r.intParam("defaultCouponsId", 0)), (int) c[2]));
            String oid = "M" + NEXT_ID.getAndIncrement();
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("uid", uid(r));
            order.put("kind", "CARD");
            order.put("card", c[1]);
            order.put("days", c[3]);
            order.put("total", money(price));
            order.put("payType", payType);
            order.put("huabeiNum", r.param("huabeiNum") == null ? r.param("hbProductNum") : r.param("huabeiNum"));
            order.put("state", "UNPAID");
            ORDERS.put(oid, order);
            Map<String, Object> success = Endpoints.map("id", oid, "message", c[1] + "开通成功", "buttonMessage", "去选衣服",
                    "successJumpUrl", "", "successImgUrl", "", "url", "", "weexJumpUrl", "");
            Object paymentInfo;
            if (payType.startsWith("ALI_CONTRACT") || payType.startsWith("WECHAT_CONTRACT")) {
                return StandInServer.Reply.ok(Endpoints.map("tradeNo", oid, "contractLink", r.baseUrl + "contract?oid=" + oid,
                        "failJumpLink", "", "successJumpLink", "https://www.shop.example?jumpNativeType=56", "successInfo", success)); // the member centre
            } else if (payType.startsWith("WECHAT")) {
                paymentInfo = Endpoints.map("appid", "wx-standin", "partnerid", "1900000000", "prepayid", "wx" + oid,
                        "noncestr", oid, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "package", "Sign=WXPay", "sign", "standin");
            } else {
                paymentInfo = PaymentEndpoints.alipayOrder(r, oid, money(price), () -> order.put("state", "PAID"));
            }
            return StandInServer.Reply.ok(Endpoints.map("oid", oid, "paymentInfo", paymentInfo, "successInfo", success));
        };
        StandInServer.register("app/loadMatchedProducts", buy);
        StandInServer.register("app/payOrder", buy);

        // The state of a card order ("1" paid, "0" not yet): read from the order; asked by order id too
        // (NewPayActivity2's poll after a WeChat contract).
        StandInServer.register("app/loadByOrderStatus", r -> orderState(r.param("tradeNo")));
        StandInServer.register("app/loadOrderStatus", r -> orderState(r.param("orderId")));

        // Bind an invitation code (sign-up and the card page): another known user's code (MiscEndpoints.inviteCode)
        // is taken, the user's own or an unknown one is not.
        StandInServer.register("ms/card/v1/card/bindingInvitationRelationship", r -> {
            boolean known = false;
            for (String other : AddressCategoryPhoneEndpoints.MOBILES.keySet()) {
                known |= !other.equals(uid(r)) && MiscEndpoints.inviteCode(other).equals(r.param("inviteCode"));
            }
            if (!known) {
                return StandInServer.Reply.error(101, "邀请码无效");
            }
            return StandInServer.Reply.ok("邀请码绑定成功");
        });
    }

    static Object[] cardById(int id) {
        for (Object[] c : CARDS) {
            if ((int) c[0] == id) {
                return c;
            }
        }
        return null;
    }

    private static int cardPrice(Object[] c, Map<String, Object> coupon) {
        return Math.max(0, (int) c[2] - off(coupon));
    }

    private static Map<String, Object> card(StandInServer.Request r, int id, String name, int price, int days, Map<String, Object> coupon, int autoPay, String invite) {
        Map<String, Object> card = new LinkedHashMap<>();
        int total = cardPrice(new Object[]{id, name, price, days}, coupon);
        Integer off = coupon == null ? null : off(coupon);
        card.put("cardTemplateId", id);
        card.put("cardName", name);
        card.put("cardPrice", money(price));
        card.put("cardOriginPrice", money(price));
        card.put("cardOriginPriceShow", "¥" + price);
        card.put("cardPreDayPriceShow", "每天仅需" + money(Math.round(price * 100.0 / days) / 100.0) + "元");
        card.put("cardTopText", days + "天无限换衣");
        card.put("totalPrice", money(total));
        card.put("defaultCouponsId", off == null ? 0 : coupon.get("couponId"));
        card.put("defaultCouponsAmount", off == null ? 0 : off);
        card.put("defaultCouponsAmountShow", off == null ? "" : "-¥" + off);
        card.put("showCoupons", 1);
        card.put("invitationCode", invite == null ? "" : invite);
        card.put("showInvitation", 1);
        card.put("ableAutoPay", 1);
        card.put("selectAbleAutoPay", autoPay);
        // the auto-pay row's words (the monthly plan renews this card at its own price) and its "?" explanation
        card.put("cardBottomText", "到期按¥" + price + "自动续费" + days + "天，可随时取消");
        card.put("autoPayDescPopTitleText", "自动续费说明");
        card.put("autoPayDescPopText", name + "到期前1天按¥" + price + "自动扣款，续" + days + "天<BR>可在会员中心的连续包月管理中随时取消");
        // the chosen card's face (the page draws it only on the chosen card)
        card.put("cardBackgroundImg", r.baseUrl + CARD_FACE);
        card.put("ableHuabeiFQ", price >= 500 ? 1 : 0);
        card.put("huabeiList", price >= 500
                ? java.util.Arrays.asList(Endpoints.map("num", "3", "title", "分3期", "minTitle", "每期" + money(Math.ceil(total / 3.0)) + "元"),
                        Endpoints.map("num", "6", "title", "分6期", "minTitle", "每期" + money(Math.ceil(total / 6.0)) + "元"))
                : new ArrayList<>());
        card.put("promotionList", new ArrayList<>());
        card.put("cardBenefitList", java.util.Arrays.asList(Endpoints.map("iconName", "免费洗护", "iconUrl", "")));
        card.put("cardBottomDesc", "开通即表示同意《会员服务协议》");
        card.put("cardUserContractKeyWord", "《会员服务协议》");
        card.put("showDeposit", 0);
        card.put("purchaseNeedDeposit", 0);
        return card;
    }

    // ---------------------------------------------------------------- sale promotions, suit sets

    /** Suits on sale: virtual product id, name, sale price, market price, and their two products (id, name, skus). */
    private static final Object[][] SUITS = {
            {9001, "通勤两件套", 599, 1198, new Object[][]{{601, "西装外套", new int[]{6011, 6012}}, {602, "阔腿裤", new int[]{6021, 6022}}}},
            {9002, "度假套装", 459, 899, new Object[][]{{603, "印花衬衫", new int[]{6031}}, {604, "半身裙", new int[]{6041}}}},
    };

    /** The products of promotion "P1": id, name, brand, sale price, market price, in stock. */
    static final Object[][] PROMOTION = {
            {701, "羊绒围巾", "Max Mara", 699, 1999, 1},
            {702, "真丝睡衣", "Eberjey", 399, 1299, 1},
            {703, "皮质手袋", "Coach", 1299, 3299, 0},
    };

    /** Promotion "P1" itself: its name, its rule (threshold and amount off, in yuan), and its cover, a plain band served here. */
    static final Object[] PROMOTION_RULE = {"限时特卖", 199, 50};
    static final String PROMOTION_COVER = "img/promotion-P1.png";

    private static void registerSale() {
        // SellProductActivity: one promotion's products, a page at a time; an unknown promotion has none.
        StandInServer.register(PROMOTION_COVER, r -> TabEndpoints.band(750, 600, 0xC8A878)); // the header's width by 0.8
        StandInServer.register("app/loadPromotionProducts", r -> {
            if (!"P1".equals(r.param("promotionId"))) {
                return StandInServer.Reply.error(101, "活动已结束");
            }
            int page = Math.max(1, r.intParam("page", 1));
            int size = Math.max(1, r.intParam("pageSize", 20));
            List<Map<String, Object>> all = new ArrayList<>();
            int inStock = 0;
            // its own filters, as the clothes tab's (ListTopicMemberEndpoints.productFilters): its products' catalogue types and sizes
            // in stock; the list keeps the products that fit what is sent (Products.fits)
            Map<String, String> types = new LinkedHashMap<>(), sizes = new LinkedHashMap<>();
            for (Object[] p : PROMOTION) {
                Map<String, Object> known = Products.know(p[0], (String) p[1], (String) p[2], money((int) p[3]), (int) p[5]);
                for (int i = 0; i < AddressCategoryPhoneEndpoints.CATALOGUE.length; i++) {
                    if (AddressCategoryPhoneEndpoints.CATALOGUE[i][0].equals(Products.type(p[1]))) types.put(String.valueOf(i + 1), Products.type(p[1]));
                }
                for (Object sku : Products.skus((int) p[0], (Integer) known.get("stock"))) {
                    if ((Integer) ((Map<?, ?>) sku).get("stock") > 0) sizes.put((String) ((Map<?, ?>) sku).get("size"), (String) ((Map<?, ?>) sku).get("size"));
                }
                if (!Products.fits(r, (int) p[0])) continue;
                inStock += (int) p[5];
                all.add(Endpoints.map("productDetailUrl", Products.detailUrl((int) p[0]), "productId", p[0], "productName", p[1], "brandName", p[2], "salePrice", money((int) p[3]),
                        "marketPrice", money((int) p[4]), "showSalePrice", 1, "stockNum", p[5], "thumbPic", "",
                        "soldOutText", (int) p[5] == 0 ? "已售罄" : "", "path", "promotion_P1"));
            }
            List<Object> filters = new ArrayList<>(); // plain word chips (filterType 1 draws colours, 2 prices)
            for (Object[] row : new Object[][]{{"类型", "type_id[]", types}, {"尺码", "size[]", sizes}}) {
                List<Object> items = new ArrayList<>();
                ((Map<?, ?>) row[2]).forEach((id, name) -> items.add(Endpoints.map("filterId", id, "filterName", name)));
                if (!items.isEmpty()) filters.add(Endpoints.map("filterType", 0, "rowName", row[0], "searchName", row[1], "dataList", items));
            }
            List<Map<String, Object>> pageList = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
            int totalPage = (all.size() + size - 1) / size;
            return StandInServer.Reply.ok(Endpoints.map("productList", new ArrayList<>(pageList),
                    "pageInfo", Endpoints.map("page", page, "count", size, "totalPage", totalPage, "totalNum", all.size(),
                            "isBottom", page >= totalPage ? 1 : 0),
                    "filterList", new ArrayList<>(), "sortList", new ArrayList<>(),
                    "additionalMap", Endpoints.map("availableStock", String.valueOf(inStock), "additionalFilterList", filters,
                            "promotionInfo", Endpoints.map("promotionName", PROMOTION_RULE[0], "coverUrl", r.baseUrl + PROMOTION_COVER,
                                    "promotionDesc", "活动商品单笔满" + PROMOTION_RULE[1] + "元立减" + PROMOTION_RULE[2] + "元",
                                    "leftSubtitle", "满" + PROMOTION_RULE[1] + "减" + PROMOTION_RULE[2], "rightSubtitle", PROMOTION.length + "件商品参与"))));
        });

        // SuitProductListActivity: the suits on sale, a page at a time.
        StandInServer.register("page/suitProductList", r -> {
            int page = Math.max(1, r.intParam("page", 1));
            int count = Math.max(1, r.intParam("count", 10));
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * count; i < Math.min(SUITS.length, page * count); i++) {
                list.add(suit(SUITS[i], null));
            }
            int totalPage = (SUITS.length + count - 1) / count;
            return StandInServer.Reply.ok(Endpoints.map("suitProductList", list, "pageInfo",
                    Endpoints.map("page", page, "count", count, "totalPage", totalPage, "totalNum", SUITS.length,
                            "isBottom", page >= totalPage ? 1 : 0)));
        });

        // SuitProductSaleInfoActivity: one suit with the sizes chosen (skuIds), its price lines; no coupon preselected.
        StandInServer.register("page/suitProductSaleInfo", r -> {
            Object[] suit = suitById(r.intParam("vPid", -1));
            List<String> skus = ids(r.param("skuIds"));
            if (suit == null || !skusOf(suit).containsAll(skus) || skus.size() != ((Object[][]) suit[4]).length) {
                return StandInServer.Reply.error(101, "请选择套装的尺码");
            }
            Map<String, Object> info = suit(suit, skus);
            info.put("suitPrice", suit[2]);
            info.put("virtualPid", suit[0]);
            return StandInServer.Reply.ok(Endpoints.map("suitProductInfo", info, "howToGet", r.baseUrl + "page/howToGet",
                    "couponList", new ArrayList<>(), "saleInfo", java.util.Arrays.asList(
                            Endpoints.map("index", "1", "name", "套装原价", "value", String.valueOf(suit[3])),
                            Endpoints.map("index", "2", "name", "套装优惠", "value", "-" + ((int) suit[3] - (int) suit[2])))));
        });

        // Buy a suit (payType 5, less the coupon of the user's own it names) or rent a gown (payType 6); payWay 2 WeChat /
        // 3 Alipay: the order waits for payment.
        StandInServer.register("pay/pay", r -> {
            if (r.param("reparationIds") != null && !r.param("reparationIds").isEmpty()) return AccountEndpoints.payReparations(r); // compensations (wallet)
            if (r.intParam("payType", -1) == 7) return ListTopicMemberEndpoints.payPointItem(r); // points-shop items
            if (r.intParam("payType", -1) == 6) {
                return payGown(r);
            }
            if (r.intParam("payType", -1) != 5) {
                return StandInServer.Reply.error(101, "不支持的购买类型");
            }
            if (r.param("vPid") == null) {
                return RentalEndpoints.buyInHand(r); // a piece one has in hand
            }
            Object[] suit = suitById(r.intParam("vPid", -1));
            List<String> skus = ids(r.param("skuIds"));
            if (suit == null || !skusOf(suit).containsAll(skus) || skus.isEmpty()) {
                return StandInServer.Reply.error(101, "套装不存在");
            }
            int payWay = r.intParam("payWay", -1);
            String oid = "T" + NEXT_ID.getAndIncrement();
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("uid", uid(r));
            order.put("kind", "SUIT");
            order.put("suit", suit[1]);
            order.put("skuIds", String.join(",", skus));
            String couponId = r.param("couponId");
            Map<String, Object> coupon = couponId == null || couponId.isEmpty() ? null : heldCoupon(uid(r), couponId, (int) suit[2]);
            if (couponId != null && !couponId.isEmpty() && coupon == null) {
                return StandInServer.Reply.error(104, "优惠券不可用");
            }
            order.put("couponId", couponId);
            order.put("total", money(Math.max(0, (int) suit[2] - off(coupon))));
            order.put("payType", payWay == 2 ? "WECHAT" : payWay == 3 ? "ALI" : String.valueOf(payWay));
            order.put("state", "UNPAID");
            if (payWay != 2 && payWay != 3) {
                return StandInServer.Reply.error(103, "不支持的支付方式");
            }
            ORDERS.put(oid, order);
            Object paymentInfo = payWay == 2
                    ? Endpoints.map("appid", "wx-standin", "partnerid", "1900000000", "prepayid", "wx" + oid, "noncestr", oid,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "standin")
                    : PaymentEndpoints.alipayOrder(r, oid, order.get("total"), () -> order.put("state", "PAID"));
            return StandInServer.Reply.ok(Endpoints.map("oid", oid, "paymentInfo", paymentInfo));
        });
    }

    /** The price (yuan) of what a coupon request names: a suit by vPid, else a product of the store by productId; 0 if none. */
    static int priceOf(StandInServer.Request r) {
        Object[] suit = r.param("vPid") == null ? null : suitById(r.intParam("vPid", -1));
        if (suit != null) {
            return (int) suit[2];
        }
        Map<String, Object> product = r.param("productId") == null ? null : Products.get(r.param("productId"));
        try {
            return product == null ? 0 : (int) Double.parseDouble(String.valueOf(product.get("price")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object[] suitById(int vPid) {
        for (Object[] s : SUITS) {
            if ((int) s[0] == vPid) {
                return s;
            }
        }
        return null;
    }

    private static List<String> skusOf(Object[] suit) {
        List<String> out = new ArrayList<>();
        for (Object[] p : (Object[][]) suit[4]) {
            for (int sku : (int[]) p[2]) {
                out.add(String.valueOf(sku));
            }
        }
        return out;
    }

    /** A suit as the list and the sale page parse it; with skus given, each product lists just its chosen size. */
    private static Map<String, Object> suit(Object[] s, List<String> chosen) {
        List<Object> products = new ArrayList<>();
        for (Object[] p : (Object[][]) s[4]) {
            List<Object> skuInfo = new ArrayList<>();
            String[] sizes = {"S", "M", "L"};
            int i = 0;
            for (int sku : (int[]) p[2]) {
                if (chosen == null || chosen.contains(String.valueOf(sku))) {
                    skuInfo.add(Endpoints.map("sku_id", sku, "skuId", String.valueOf(sku), "product_id", p[0], "size", sizes[i % 3], "stock", 2));
                }
                i++;
            }
            products.add(Endpoints.map("product_id", String.valueOf(p[0]), "product_name", p[1], "brand_en_name", "VALNOZA",
                    "thumb_pic", "", "market_price", money((int) s[3] / 2.0), "sku_info", skuInfo));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("suitName", s[1]);
        m.put("thumbPic", "");
        m.put("salePrice", money((int) s[2]));
        m.put("suitPrice", money((int) s[2]));
        m.put("marketPrice", money((int) s[3]));
        m.put("originalPrice", money((int) s[3]));
        m.put("virtualPid", String.valueOf(s[0]));
        m.put("suitProduct", products);
        return m;
    }

    // ---------------------------------------------------------------- gown rental

    /** Gowns for rent: product id, name, brand, rent price a day (a rent is 4 days), deposit, market price, sku ids, sizes. */
    static final Object[][] GOWNS = {
            {801, "缎面晚礼服", "Self-Portrait", 99, 1000, 4999, new int[]{8011, 8012}, new String[]{"S", "M"}},
            {802, "蕾丝长裙", "Needle & Thread", 75, 800, 3599, new int[]{8021}, new String[]{"M"}},
            {803, "丝绒鱼尾裙", "Galvan", 125, 1500, 6999, new int[]{8031, 8032}, new String[]{"S", "L"}},
            {804, "雪纺短礼服", "Rixo", 20, 300, 1299, new int[]{8041}, new String[]{"S"}},
    };

    /** A gown as the gown lists show it (GownAdapter): name, brand, the 4-day rent and the market price. */
    static Map<String, Object> gownListItem(Object[] g) {
        return Endpoints.map("product_id", g[0], "productId", g[0], "product_name", g[1], "brand_en_name", g[2],
                "rentPrice", money((int) g[3]), "rentTotal", money((int) g[3] * 4), "rentDays", "4",
                "market_price", money((int) g[5]), "thumb_pic", "", "path", "gown");
    }

    private static void registerGown() {
        // GownActivity: the gown list, a page at a time (the size filter keeps the gowns that have the size).
        StandInServer.register("ms/productlist/v1/productList", r -> {
            if (r.query.containsKey("pictureSearchUrl")) {
                return ProfileEndpoints.pictureSearch(r);
            }
            if (r.query.containsKey("bounghtPid")) {
                return ListTopicMemberEndpoints.likeProducts(r);
            }
            if (r.query.containsKey("categoryListTag")) {
                // the clothes tab's filtered list (NewClothesHelper): the store's products of the types and sizes sent
                List<Object> cards = new ArrayList<>();
                for (int id : Products.ALL.keySet()) {
                    if (Products.fits(r, id)) {
                        cards.add(Products.card(r, id));
                    }
                }
                return StandInServer.Reply.ok(ListTopicMemberEndpoints.page(cards, r.intParam("page", 1), r.intParam("count", 30)));
            }
            if (!isGownList(r)) {
                // the same path serves the other product lists (category, brand, search): not answered here
                return StandInServer.Reply.http(404, "{\"code\":404,\"msg\":\"no stand-in endpoint for " + r.path + " (not a gown list)\"}");
            }
            int page = Math.max(1, r.intParam("page", 1));
            int count = Math.max(1, r.intParam("count", 30));
            List<String> sizes = r.query.get("size[]") == null ? new ArrayList<>() : r.query.get("size[]");
            List<Object> all = new ArrayList<>();
            for (Object[] g : GOWNS) {
                if (!sizes.isEmpty() && java.util.Collections.disjoint(sizes, java.util.Arrays.asList((String[]) g[7]))) {
                    continue;
                }
                all.add(gownListItem(g));
            }
            List<Object> pageList = all.subList(Math.min(all.size(), (page - 1) * count), Math.min(all.size(), page * count));
            int totalPage = Math.max(1, (all.size() + count - 1) / count);
            return StandInServer.Reply.ok(Endpoints.map("productList", new ArrayList<>(pageList), "pageInfo",
                    Endpoints.map("page", page, "count", count, "totalPage", totalPage, "totalNum", all.size(),
                            "isBottom", page >= totalPage ? 1 : 0)));
        });

        // The gown list's filter rows (productCategory 1): five rows, the first one the gowns' types.
        StandInServer.register("filter/customizedFilters", r -> {
            Map<String, Object> empty = Endpoints.map("rowType", 1, "filterList", new ArrayList<>());
            return StandInServer.Reply.ok(Endpoints.map("firstRow", Endpoints.map("rowType", 1, "filterList", java.util.Arrays.asList(
                    Endpoints.map("filterId", "101", "filterName", "晚礼服"), Endpoints.map("filterId", "102", "filterName", "小礼服"))),
                    "secondRow", empty, "thirdRow", empty, "fourthRow", empty, "fifthRow", empty,
                    "dateRow", Endpoints.map("rentalBeginDate", java.time.LocalDate.now().plusDays(2).toString())));
        });

        // GownDetailActivity: one gown with its sizes; its rentPrice is the 4-day rent that the page and its rent sheet show as "¥…/4日".
        StandInServer.register("product/gownDetail", r -> {
            Object[] g = gownById(r.intParam("productId", -1));
            if (g == null) {
                return StandInServer.Reply.error(102, "礼服已下架");
            }
            List<Object> skus = new ArrayList<>();
            for (int i = 0; i < ((int[]) g[6]).length; i++) {
                skus.add(Endpoints.map("sku_id", ((int[]) g[6])[i], "skuId", String.valueOf(((int[]) g[6])[i]), "size", ((String[]) g[7])[i], "stock", 1));
            }
            return StandInServer.Reply.ok(Endpoints.map("productId", String.valueOf(g[0]), "productName", g[1], "brandName", g[2],
                    "rentPrice", money((int) g[3] * 4), "deposit", money((int) g[4]), "marketPrice", money((int) g[5]),
                    "salePrice", money((int) g[5]), "skuInfo", skus, "picture", new ArrayList<>(),
                    "colorName", new String[]{"香槟色", "白色", "墨绿色", "粉色"}[(int) g[0] - 801], "materialName", new String[]{"缎面", "蕾丝", "丝绒", "雪纺"}[(int) g[0] - 801]));
        });

        // A stock of a size for the dates asked (the stock id names the sku and the dates).
        StandInServer.register("app/loadStockById", r -> {
            String sku = r.param("skuId");
            String start = r.param("rentStartTime");
            String finish = r.param("rentReturnTime");
            if (sku == null || gownBySku(sku) == null || start == null || finish == null || day(finish).compareTo(day(start)) <= 0) {
                return StandInServer.Reply.error(101, "该尺码在所选日期无库存");
            }
            return StandInServer.Reply.ok("ST" + sku + "_" + start + "_" + finish);
        });

        // NewCreateDressOrderActivity: the order to confirm for a stock and its dates, with the return times offered.
        StandInServer.register("gown/gownOrderDetail", r -> {
            Object[] g = gownByStock(r.param("stockId"));
            if (g == null) {
                return StandInServer.Reply.error(101, "库存已失效");
            }
            // The return is booked for the day after the rent's last day (the page reads finish + 1 day as the return date
            // and writes it before the slot, so the slots offered are the times of that day only).
            String finish = day(r.param("finish"));
            String back = finish.matches("\\d{4}-\\d{2}-\\d{2}") ? java.time.LocalDate.parse(finish).plusDays(1).toString() : "";
            // the size of the stock's sku, which the order's row shows beside the gown's name
            String sku = r.param("stockId").substring(2, r.param("stockId").indexOf('_'));
            String size = "";
            for (int i = 0; i < ((int[]) g[6]).length; i++) {
                size = String.valueOf(((int[]) g[6])[i]).equals(sku) ? ((String[]) g[7])[i] : size;
            }
            return StandInServer.Reply.ok(Endpoints.map("productId", String.valueOf(g[0]), "productName", g[1], "brandName", g[2], "size", size,
                    "rentPrice", money((int) g[3]), "deposit", money((int) g[4]), "marketPrice", money((int) g[5]),
                    "originalPrice", money((int) g[3]), "salePrice", money((int) g[3]), "stockId", r.param("stockId"),
                    "start", r.param("start"), "finish", r.param("finish"), "backTime", back.isEmpty() ? new ArrayList<>() : java.util.Arrays.asList("10:00-12:00", "14:00-18:00"),
                    "contract", "0", "webContractUrl", r.baseUrl + "page/gownContract", "paySuccessUrl", "https://www.shop.example?jumpNativeType=3&jumpNativeId=4", "couponInfo", new ArrayList<>(),
                    "isMultiReduce", "0"));
        });
    }

    private static void registerGownReturn() {
        // The rental history's gown tab: the user's gown rents, by order id.
        StandInServer.register("gown/gownOrderList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : new java.util.TreeMap<>(GOWN_RENTS).entrySet()) {
                if (uid(r).equals(e.getValue().get("uid"))) {
                    Object[] g = GOWNS[0];
                    for (Object[] each : GOWNS) {
                        g = each[1].equals(e.getValue().get("gown")) ? each : g;
                    }
                    boolean inHand = "IN_HAND".equals(e.getValue().get("state"));
                    out.add(Endpoints.map("orderInfoId", Long.parseLong(e.getKey()), "orderNo", e.getKey(),
                            "productName", e.getValue().get("gown"), "brandName", g[2], "size", e.getValue().get("size"),
                            "gownPriceInfo", "¥" + money((int) g[3] * 4) + "/4日", "thumbPic", "",
                            "btnStatus", inHand ? 1 : -1, // the return button while the gown is in hand
                            "statusDesc", inHand ? "待归还" : "已预约取件"));
                }
            }
            return StandInServer.Reply.ok(out);
        });
        // GownDepositActivity (the wallet's gown deposit row): the deposits held for the user's gown rents, given back
        // once the gown is back (no refund is asked for here).
        StandInServer.register("gown/gownDepositRefundList", r -> StandInServer.Reply.ok(gownDeposits(uid(r))));
        // GownDepositActivity: the deposit of a rent whose gown has come back is refunded (orderId: the rent's id).
        StandInServer.register("gown/gownDepositRefund", r -> {
            Map<String, Object> rent = gownRent(r);
            if (rent == null) {
                return StandInServer.Reply.error(102, "订单不存在");
            }
            if (!"RETURNED".equals(rent.get("state"))) {
                return StandInServer.Reply.error(101, "礼服归还后才可退押金");
            }
            rent.put("state", "DEPOSIT_REFUNDED");
            return StandInServer.Reply.ok(null);
        });
        // GownRevertActivity: the pickup days and times offered for returning a gown in hand (the next two days).
        StandInServer.register("courier/availablePickupTimes", r -> {
            if (gownRent(r) == null) {
                return ReturnEndpoints.reserveTimes(r); // a rental box's return (RevertActivity)
            }
            List<Object> days = new ArrayList<>();
            for (String d : pickupDays()) {
                days.add(Endpoints.map("date", d, "period", java.util.Arrays.asList("09:00-12:00", "14:00-18:00")));
            }
            return StandInServer.Reply.ok(days);
        });
        // The return page's order: what goes back (the gown) and what stays (nothing).
        StandInServer.register("courier/orderCourierAppointment", r -> {
            Map<String, Object> rent = gownRent(r);
            if (rent == null) {
                return StandInServer.Reply.error(101, "订单不存在");
            }
            return StandInServer.Reply.ok(Endpoints.map("orderId", Integer.parseInt(r.param("orderId")),
                    "courierStatus", rent.containsKey("pickup") ? 1 : 0, "orderDetails", new ArrayList<>(),
                    "payOrderDetails", new ArrayList<>()));
        });
        // Book the pickup: one of the offered days and times, to an address; a second booking is refused.
        StandInServer.register("app/reserveRevert", r -> {
            Map<String, Object> rent = gownRent(r);
            if (rent == null) {
                return StandInServer.Reply.error(102, "订单不存在");
            }
            if (rent.containsKey("pickup")) {
                return StandInServer.Reply.error(101, "已预约上门取件");
            }
            String date = r.param("predictBackDate");
            String period = r.param("predictBackPeriod");
            if (r.param("addrId") == null || r.param("addrId").isEmpty() || !pickupDays().contains(date)
                    || !java.util.Arrays.asList("09:00-12:00", "14:00-18:00").contains(period)) {
                return StandInServer.Reply.error(103, "请选择取件地址和时间");
            }
            rent.put("pickup", date + " " + period);
            rent.put("addrId", r.param("addrId"));
            rent.put("state", "PICKUP_BOOKED");
            return StandInServer.Reply.ok(Endpoints.map("appointStatus", "1", "isFeedback", "0", "courierType", "0"));
        });
    }

    /** The deposits of a user's gown rents (GownDepositRefundListBean), the gown's deposit each. */
    static Map<String, Object> gownDeposits(String uid) {
        List<Object> deposits = new ArrayList<>();
        int total = 0;
        for (Map.Entry<String, Map<String, Object>> e : new java.util.TreeMap<>(GOWN_RENTS).entrySet()) {
            for (Object[] g : GOWNS) {
                if (uid.equals(e.getValue().get("uid")) && g[1].equals(e.getValue().get("gown"))
                        && !"DEPOSIT_REFUNDED".equals(e.getValue().get("state"))) {
                    total += (int) g[4];
                    deposits.add(Endpoints.map("orderInfoId", Integer.parseInt(e.getKey()), "uid", Integer.parseInt(uid),
                            "standardNo", e.getKey(), "thumbPic", "", "productId", g[0], "productName", g[1],
                            "depositPrice", money((int) g[4]), "addTime", e.getValue().get("time"),
                            "buttonText", "IN_HAND".equals(e.getValue().get("state")) ? "归还后退还"
                                    : "RETURNED".equals(e.getValue().get("state")) ? "退押金" : "归还中",
                            "buttonStatus", "RETURNED".equals(e.getValue().get("state")) ? 1 : 0));
                }
            }
        }
        return Endpoints.map("totalPrice", total, "depositOrder", deposits);
    }

    /** The wallet's gown deposit row: the deposits held for the user's gown rents (none: no row). */
    static Map<String, Object> gownDepositRow(String uid) {
        int total = (Integer) gownDeposits(uid).get("totalPrice");
        return total == 0 ? null : Endpoints.map("amount", String.valueOf(total), "desc", "礼服归还后退还",
                "buttonText", "查看", "buttonStatus", 1, "payType", 1);
    }

    /** The gown rents (for tests: whether a pickup was booked). */
    public static Map<String, Map<String, Object>> gownRents() {
        return GOWN_RENTS;
    }

    private static Map<String, Object> gownRent(StandInServer.Request r) {
        String id = NoticeTopicLoginEndpoints.param(r, "orderInfoId", "orderId"); // the booking sends orderInfoId, the pickup times and the return page orderId
        Map<String, Object> rent = id == null ? null : GOWN_RENTS.get(id);
        return rent != null && uid(r).equals(rent.get("uid")) ? rent : null;
    }

    private static List<String> pickupDays() {
        java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.ofHours(8));
        return java.util.Arrays.asList(today.plusDays(1).toString(), today.plusDays(2).toString());
    }

    /** The product list asks for gowns unless it sends a parameter that only the other product lists send. */
    private static boolean isGownList(StandInServer.Request r) {
        for (String other : new String[]{"bounghtPid", "categoryListTag", "clickPid", "color_id[]", "defectIds", "dislikeTags",
                "followUid", "isShortlist", "order", "path", "pictureSearchUrl", "scene[]", "searchKey", "searchKeyId", "season[]",
                "shortListTag", "showContent", "slots", "tagId[]", "type_id[]"}) {
            if (r.query.containsKey(other)) {
                return false;
            }
        }
        return true;
    }

    /** pay/pay for a gown (payType 6): the rent order waits for payment. */
    private static StandInServer.Reply payGown(StandInServer.Request r) {
        Object[] g = gownByStock(r.param("stockId"));
        if (g == null) {
            return StandInServer.Reply.error(101, "库存已失效");
        }
        if (r.param("addrId") == null || r.param("addrId").isEmpty()) {
            return StandInServer.Reply.error(101, "请选择收货地址");
        }
        if (r.param("backTime") == null || r.param("backTime").isEmpty()) {
            return StandInServer.Reply.error(101, "请选择归还时间");
        }
        int payWay = r.intParam("payWay", -1);
        if (payWay != 2 && payWay != 3) {
            return StandInServer.Reply.error(103, "不支持的支付方式");
        }
        String oid = "G" + NEXT_ID.getAndIncrement();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("uid", uid(r));
        order.put("kind", "GOWN");
        order.put("gown", g[1]);
        order.put("stockId", r.param("stockId"));
        order.put("backTime", r.param("backTime"));
        order.put("total", money((int) g[3] * 4 + (int) g[4]));
        order.put("payType", payWay == 2 ? "WECHAT" : "ALI");
        order.put("state", "UNPAID");
        ORDERS.put(oid, order);
        Object paymentInfo = payWay == 2
                ? Endpoints.map("appid", "wx-standin", "partnerid", "1900000000", "prepayid", "wx" + oid, "noncestr", oid,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "standin")
                : PaymentEndpoints.alipayOrder(r, oid, order.get("total"), () -> order.put("state", "PAID"));
        return StandInServer.Reply.ok(Endpoints.map("oid", oid, "paymentInfo", paymentInfo));
    }

    /** A rent day as the app sends it (a time in milliseconds, or already a date) as yyyy-MM-dd, in China's time. */
    private static String day(String value) {
        if (value == null || !value.matches("\\d{10,}")) {
            return value == null ? "" : value;
        }
        return java.time.Instant.ofEpochMilli(Long.parseLong(value)).atZone(java.time.ZoneOffset.ofHours(8)).toLocalDate().toString();
    }

    private static Object[] gownById(int id) {
        for (Object[] g : GOWNS) {
            if ((int) g[0] == id) {
                return g;
            }
        }
        return null;
    }

    static Object[] gownBySku(String sku) {
        for (Object[] g : GOWNS) {
            for (int s : (int[]) g[6]) {
                if (String.valueOf(s).equals(sku)) {
                    return g;
                }
            }
        }
        return null;
    }

    /** The gown of a stock id ("ST" + sku + "_" + start + "_" + finish), or null. */
    private static Object[] gownByStock(String stockId) {
        if (stockId == null || !stockId.startsWith("ST") || stockId.indexOf('_') < 0) {
            return null;
        }
        return gownBySku(stockId.substring(2, stockId.indexOf('_')));
    }

    // ---------------------------------------------------------------- helpers

    static String uid(StandInServer.Request r) {
        return r.param("uid") == null ? "0" : r.param("uid");
    }

    static List<Map<String, Object>> cartOf(StandInServer.Request r) {
        return CARTS.computeIfAbsent(uid(r), k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    private static Map<String, Object> findLine(StandInServer.Request r, String id) {
        for (Map<String, Object> l : cartOf(r)) {
            if (l.get("id").equals(id)) {
                return l;
            }
        }
        return null;
    }

    /** The in-stock cart lines named, or a new cart line for one SKU (bought at once from a product page). */
    private static List<Map<String, Object>> orderLines(StandInServer.Request r, String cartIds, String skuId) {
        List<Map<String, Object>> lines = new ArrayList<>();
        List<String> wanted = ids(cartIds);
        for (Map<String, Object> l : cartOf(r)) {
            if (wanted.contains(l.get("id")) && (int) l.get("stock") == 1) {
                lines.add(l);
            }
        }
        if (wanted.isEmpty() && skuId != null && !skuId.isEmpty()) {
            for (List<Map<String, Object>> cart : CARTS.values()) {
                for (Map<String, Object> l : cart) {
                    if (skuId.equals(String.valueOf(l.get("sku"))) && (int) l.get("stock") == 1) {
                        Map<String, Object> copy = new LinkedHashMap<>(l);
                        copy.put("id", "C" + NEXT_ID.getAndIncrement());
                        copy.put("num", 1);
                        cartOf(r).add(copy);
                        lines.add(copy);
                        return lines;
                    }
                }
            }
        }
        return lines;
    }

    /**
     * The address of the user's address book (the address screens') asked for by id if it is theirs, or with none
     * asked the book's first (the default); null when they have none.
     */
    static Map<String, Object> addressOf(StandInServer.Request r, String addressId) {
        for (Map<String, Object> b : AddressCategoryPhoneEndpoints.ADDRESSES.getOrDefault(uid(r), new ArrayList<>())) {
            if (b.get("addrId").equals(addressId) || addressId == null || addressId.isEmpty()) {
                return Endpoints.map("addressId", b.get("addrId"), "userName", b.get("consignee"), "mobile", b.get("mobile"),
                        "address", b.get("province") + " " + b.get("city") + " " + b.get("district") + " " + b.get("address"));
            }
        }
        return null;
    }

    private static double expressFee(double goods) {
        return goods >= 299 || goods == 0 ? 0 : 10;
    }

    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) {
            for (String s : csv.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    private static double price(Map<String, Object> l) {
        return ((Number) l.get("price")).doubleValue();
    }

    /** An amount as the app shows it: whole yuan without decimals, else two decimals. */
    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    private static Map<String, Object> line(String id, int sku, int productId, String name, String brand, double price,
                                            int num, int stock) {
        Map<String, Object> l = new ConcurrentHashMap<>();
        l.put("id", id);
        l.put("sku", sku);
        l.put("productId", productId);
        l.put("name", name);
        l.put("brand", brand);
        l.put("price", price);
        l.put("num", num);
        l.put("stock", stock);
        return l;
    }
}
