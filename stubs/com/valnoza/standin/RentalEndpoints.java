// Part of the stand-in for the app's backend (see StandInServer): rental (the suitcase and its
// box, deposit and box order, single-item (CiZu) rent orders, clothes in hand and box problems, buying the
// clothes one rents). Each user (the uid the sign interceptor sends) has a closet of clothes kept here; the
// answers are computed from that data per request, in the shapes the app's beans parse.
// Payments are not made here: the orders that the app creates stay unpaid until a payment reports back, which
// only Alipay's notice does (PaymentEndpoints; the pay stand-ins answer cancelled unless a test's own call sets
// paid): the order is then confirmed (paid), and a bought piece in hand is the user's.
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class RentalEndpoints {

    /** Slots of a box for a member (userBoxSlotCount). */
    public static final int BOX_SLOTS = 5;

    /** One piece of clothing in a user's closet. */
    public static final class Cloth {
        public final String skuId;
        public final String productId;
        public final String name;
        public final String brand;
        public final String size;
        public final String rentPrice;
        public final String salePrice;
        public boolean inBox;

        Cloth(String skuId, String productId, String name, String brand, String size, String rentPrice, String salePrice) {
            this.skuId = skuId;
            this.productId = productId;
            this.name = name;
            this.brand = brand;
            this.size = size;
            this.rentPrice = rentPrice;
            this.salePrice = salePrice;
            Products.know(productId, name, brand, salePrice, 1);
        }
    }

    /** An order the app placed here (box order, single-rent order or a buy order). */
    public static final class Order {
        public final String orderId;
        public final String uid;
        public final String type;
        public final List<Cloth> clothes = new ArrayList<>();
        public String status = "ORDER_NOT_PAID";
        public String payType;
        public String addressId;
        /** A problem the warehouse found with the box (its clothes' reason), or null. */
        public String problem;
        /** A single-rent order's rent dates (stamps as the app sends them). */
        public String start;
        public String end;
        /** A booked return pickup (CiZuReturnEditActivity): day and period; "" while none is booked. */
        public String appointDate = "";
        public String appointPeriod = "";
        public final long addTime = System.currentTimeMillis();

        Order(String orderId, String uid, String type) {
            this.orderId = orderId;
            this.uid = uid;
            this.type = type;
        }
    }

    private static final Map<String, Map<String, Cloth>> CLOSETS = new ConcurrentHashMap<>();
    private static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ORDER = new AtomicInteger(5001);
    /** Users whose deposit is due before their box can be sent (the deposit is never paid here). */
    private static final java.util.Set<String> DEPOSIT_DUE = ConcurrentHashMap.newKeySet();
    /** The share tip the order page shows (content with one highlight), or null when none is sent. */
    private static volatile Map<String, Object> shareTip;
    /** Days the next box is sent late (the closet's delayDays; above 0 the suitcase asks first). */
    private static volatile int delayDays;

    private RentalEndpoints() {
    }

    /** Forgets every closet and order: each user starts again with the closet the backend seeds. */
    public static void reset() {
        CLOSETS.clear();
        ORDERS.clear();
        DEPOSIT_DUE.clear();
        NEXT_ORDER.set(5001);
        shareTip = null;
        delayDays = 0;
    }

    /** Makes the closet say that a box sent now leaves days late, with the popup that asks the user first. */
    public static void delayDays(int days) {
        delayDays = days;
    }

    /** Makes the order page's info carry a share tip with one highlight at start, len characters long. */
    public static void shareTip(String content, int start, int len) {
        shareTip = Endpoints.map("content", content, "highlightings",
                java.util.Arrays.asList(Endpoints.map("start", String.valueOf(start), "len", String.valueOf(len))));
    }

    /** The closet of a user, seeded with two pieces on first use. */
    public static synchronized Map<String, Cloth> closet(String uid) {
        return CLOSETS.computeIfAbsent(uid == null ? "0" : uid, u -> {
            Map<String, Cloth> c = new LinkedHashMap<>();
            c.put("9101", new Cloth("9101", "1001", "真丝连衣裙", "Valnoza", "M", "99", "699"));
            c.put("9201", new Cloth("9201", "1002", "羊毛大衣", "Valnoza", "S", "129", "1299"));
            return c;
        });
    }

    /** The skuIds a user has put into the box. */
    public static List<String> box(String uid) {
        List<String> out = new ArrayList<>();
        for (Cloth c : closet(uid).values()) {
            if (c.inBox) {
                out.add(c.skuId);
            }
        }
        return out;
    }

    /** Makes a user's deposit due: the suitcase then asks for it before ordering. */
    public static void requireDeposit(String uid) {
        DEPOSIT_DUE.add(uid);
    }

    public static boolean depositDue(String uid) {
        return DEPOSIT_DUE.contains(uid);
    }

    /** A box the warehouse sent to a user (the pieces leave the closet and are in the user's hands). */
    public static Order deliverBox(String uid, String... skuIds) {
        Order order = new Order(String.valueOf(NEXT_ORDER.getAndIncrement()), uid, "box");
        for (String id : skuIds) {
            Cloth c = closet(uid).remove(id);
            if (c != null) {
                order.clothes.add(c);
            }
        }
        order.status = "ORDER_DELIVERED";
        ORDERS.put(order.orderId, order);
        return order;
    }

    /** A single-rent order the warehouse has delivered: the pieces are in the user's hands until returned. */
    public static Order deliverSingle(String uid, String status, String... skuIds) {
        Order order = new Order(String.valueOf(NEXT_ORDER.getAndIncrement()), uid, "single");
        for (String id : skuIds) {
            order.clothes.add(closet(uid).get(id));
        }
        order.status = status;
        ORDERS.put(order.orderId, order);
        return order;
    }

    /** The warehouse reports a problem with a box: the user can't order until it is settled. */
    public static void reportProblem(String orderId, String reason) {
        ORDERS.get(orderId).problem = reason;
    }

    /** The orders placed so far, by orderId. */
    public static Map<String, Order> orders() {
        return ORDERS;
    }

    static void registerAll() {
        // The suitcase (SuitcaseFragment): the closet, what is in the box, the box's slots and the order rule.
        StandInServer.register("order/userCloset", r -> StandInServer.Reply.ok(userCloset(uid(r))));
        // Put a piece into the box ("addToCart"): the full JSON envelope with an AddCartResultBean.
        StandInServer.register("app/loadSearchResult", r -> {
            Cloth c = closet(uid(r)).get(String.valueOf(r.param("skuId")));
            if (c == null) {
                return StandInServer.Reply.error(102, "单品不存在");
            }
            if (!c.inBox && slotsUsed(uid(r)) >= BOX_SLOTS) {
                return StandInServer.Reply.error(103, "衣箱已满");
            }
            c.inBox = true;
            return StandInServer.Reply.ok(Endpoints.map("addResult", "1", "boxFull", "0", "needClothCoupon", "0",
                    "boxNum", String.valueOf(slotsUsed(uid(r)))));
        });
        // Take a piece out of the box.
        StandInServer.register("app/loadRecordsByCodeAsync", r -> {
            Cloth c = closet(uid(r)).get(String.valueOf(r.param("skuId")));
            if (c == null) {
                return StandInServer.Reply.error(102, "单品不存在");
            }
            c.inBox = false;
            return StandInServer.Reply.ok("已移出衣箱");
        });
        // Fill the box (NewBoxFragment's fill-box): the closet's pieces go into the box's free slots, in closet order;
        // the message says how many went in (an already full box or an empty closet is refused).
        StandInServer.register("product/fillMyBox", r -> {
            int added = 0;
            for (Cloth c : closet(uid(r)).values()) {
                if (!c.inBox && slotsUsed(uid(r)) < BOX_SLOTS) {
                    c.inBox = true;
                    added++;
                }
            }
            return added == 0 ? StandInServer.Reply.error(103, slotsUsed(uid(r)) >= BOX_SLOTS ? "衣箱已满" : "衣橱里没有可放入的单品")
                    : StandInServer.Reply.json(Endpoints.map("code", 100, "msg", "已放入" + added + "件", "data", null));
        });
        // Delete pieces from the closet (comma-joined skuIds).
        StandInServer.register("app/loadCategoryDetailById", r -> {
            String ids = r.param("skuIds");
            if (ids == null || ids.isEmpty()) {
                return StandInServer.Reply.error(102, "请选择单品");
            }
            for (String id : ids.split(",")) {
                closet(uid(r)).remove(id);
            }
            return StandInServer.Reply.ok("删除成功");
        });
        // The in-use boxes and the single-rent orders shown above the closet.
        // The return screens' boxes in hand (ReturnEndpoints: box 501) are listed too: one store of boxes.
        StandInServer.register("app/loadCombinedProfile", r -> {
            List<Object> boxes = boxesInUse(uid(r));
            boxes.addAll(ReturnEndpoints.boxesInHand(r));
            return StandInServer.Reply.ok(Endpoints.map("first", Endpoints.map("boxesInUse", boxes),
                    "second", Endpoints.map("orderDetailList", singleRents(uid(r), true))));
        });
        // The rental history's single-rent tab (orderType SINGLE_RENT): the user's single-rent orders, newest first;
        // with "using" 1, only those whose pieces are still out (paid and not back in the warehouse). The bought orders'
        // list (orderType SALE_ORDER) is the shop's (ShopEndpoints).
        StandInServer.register("ms/order/v2/orderList", r -> {
            if ("SALE_ORDER".equals(r.param("orderType"))) {
                return ShopEndpoints.boughtOrders(r);
            }
            if (!"SINGLE_RENT".equals(r.param("orderType"))) {
                return StandInServer.Reply.http(404, "{\"code\":404,\"msg\":\"no stand-in endpoint for " + r.path + " (not SINGLE_RENT)\"}");
            }
            return StandInServer.Reply.ok(Endpoints.map("orderDetailList", singleRents(uid(r), "1".equals(r.param("using")))));
        });
        // Cancel an unpaid order (oid): a bought order of the shop (ShopEndpoints) or a single-rent order here; the
        // lists then show it cancelled. A paid, cancelled or another user's order is refused.
        StandInServer.register("ms/order/v2/cancelOrder", r -> {
            String oid = String.valueOf(r.param("oid"));
            Map<String, Object> bought = ShopEndpoints.orders().get(oid);
            Order order = ORDERS.get(oid);
            if (bought != null && uid(r).equals(bought.get("uid")) && "UNPAID".equals(bought.get("state"))) {
                bought.put("state", "CANCEL");
            } else if (order != null && order.uid.equals(uid(r)) && "ORDER_NOT_PAID".equals(order.status)) {
                order.status = "ORDER_CANCEL";
            } else {
                return StandInServer.Reply.error(102, "订单无法取消");
            }
            return StandInServer.Reply.ok(Endpoints.map("cancelResult", true));
        });
        // Confirm receipt (oid; orderType SINGLE_RENT for a single-rent order): a box or single-rent order of the user
        // that is on its way (ORDER_SHIP) is now in hand (ORDER_DELIVERED); any other order is refused.
        StandInServer.register("ms/order/v2/signOrder", r -> {
            Order order = ORDERS.get(String.valueOf(r.param("oid")));
            if (order == null || !order.uid.equals(uid(r)) || !"ORDER_SHIP".equals(order.status)
                    || !("SINGLE_RENT".equals(r.param("orderType")) ? "single" : "box").equals(order.type)) {
                return StandInServer.Reply.error(102, "订单无法签收");
            }
            order.status = "ORDER_DELIVERED";
            return StandInServer.Reply.ok("签收成功");
        });
        // SuitcaseFragment: a suitcase piece's size changed (skuId + newSkuId).
        StandInServer.register("order/replaceSkuSizeInUserCloset", r -> {
            Cloth c = closet(uid(r)).get(r.param("skuId"));
            return c == null || r.param("newSkuId") == null ? StandInServer.Reply.error(102, "单品不存在")
                    : StandInServer.Reply.json(Endpoints.map("code", 100, "msg", "尺码已更换"));
        });
        registerOrders();
        registerProblems();
        registerBuying();
        registerSingleRent();
        registerOrderPay();
        registerSingleRentOrder();
        registerSingleRentReturn();
    }

    /** The box order, its success page and the deposit. */
    static void registerOrders() {
        // CreateOrderActivity: the box's pieces (items[] = their userBoxItemIds) sent to an address.
        StandInServer.register("order/placeOrder", r -> {
            String uid = uid(r);
            List<String> items = r.form.get("items[]");
            if (items == null || items.isEmpty()) {
                return StandInServer.Reply.error(102, "衣箱里还没有衣服");
            }
            if (r.param("addrId") == null || r.param("addrId").isEmpty()) {
                return StandInServer.Reply.error(102, "请选择收货地址");
            }
            if (DEPOSIT_DUE.contains(uid)) {
                return StandInServer.Reply.error(103, "请先交纳押金");
            }
            Order order = new Order(String.valueOf(NEXT_ORDER.getAndIncrement()), uid, "box");
            for (String id : items) {
                Cloth c = closet(uid).get(id);
                if (c == null || !c.inBox) {
                    return StandInServer.Reply.error(102, "衣箱已变化，请刷新");
                }
                order.clothes.add(c);
            }
            for (Cloth c : order.clothes) {
                closet(uid).remove(c.skuId);
            }
            // A delivered box still in hand whose return isn't booked: the new order asks to book that return first.
            Order pending = null;
            for (Order o : ORDERS.values()) {
                pending = uid.equals(o.uid) && "box".equals(o.type) && "ORDER_DELIVERED".equals(o.status)
                        && !ReturnEndpoints.BOOKINGS.containsKey(o.orderId) ? o : pending;
            }
            order.addressId = r.param("addrId");
            order.status = "ORDER_CONFIRMED";
            ORDERS.put(order.orderId, order);
            long now = System.currentTimeMillis() / 1000;
            return StandInServer.Reply.ok(Endpoints.map("orderInfoId", order.orderId, "showAppointment", pending == null ? 0 : 1,
                    "pendingOrderInfoId", pending == null ? "" : pending.orderId, "reserveStartTime", now,
                    "reserveEndTime", now + 48 * 3600,
                    "showExtraBtn", 0, "successMessage", "下单成功", "payType", "", "depositAmount", "0"));
        });
        // OrderSuccessActivity: what the order page says about the order just placed.
        StandInServer.register("ms/order/v1/placeOrderInfo", r -> {
            Order order = ORDERS.get(String.valueOf(r.param("orderId")));
            if (order == null || !order.uid.equals(uid(r))) {
                return StandInServer.Reply.error(102, "订单不存在");
            }
            List<Object> products = new ArrayList<>();
            for (Cloth c : order.clothes) {
                products.add(Endpoints.map("productId", c.productId, "productName", c.name, "brandName", c.brand,
                        "marketPrice", c.salePrice, "productImage", ""));
            }
            return StandInServer.Reply.ok(Endpoints.map("placeOrderResultContent",
                    "下单成功，" + order.clothes.size() + "件衣服将尽快寄出", "checkBoxContent", "查看衣箱",
                    "checkBoxUrl", "", "shareTitle", "分享给好友", "pendOrderCode", "",
                    "invitationRuleContent", "", "shareMessage", shareTip, "shareProductVOS", products));
        });
        // OrderSuccessActivity: the share card of a piece of one of the user's orders (pid), with the user's name.
        StandInServer.register("ms/order/v1/sharePageInfoVO", r -> {
            String uid = uid(r);
            for (Order order : ORDERS.values()) {
                for (Cloth c : order.clothes) {
                    if (order.uid.equals(uid) && c.productId.equals(r.param("pid"))) {
                        String name = String.valueOf(Endpoints.userInfo(uid).get("nickname"));
                        String content = name + " 分享了 " + c.brand + " " + c.name;
                        Map<String, Object> high = Endpoints.map("start", "0", "len", String.valueOf(name.length()));
                        return StandInServer.Reply.ok(Endpoints.map("userHeadImage", "", "userNickname", name,
                                "topText", Endpoints.map("content", content, "highlightings", java.util.Arrays.asList(high)),
                                "appletQrCode", "", "appletQrCodeText", Endpoints.map("content", "长按识别看看 " + c.name,
                                        "highlightings", new ArrayList<>()),
                                "appletTitle", c.brand + " " + c.name, "appletWebUrl", r.baseUrl + "product/" + c.productId,
                                "appletQrCodeUrl", "pages/product?pid=" + c.productId + "&uid=" + uid));
                    }
                }
            }
            return StandInServer.Reply.error(102, "商品不存在");
        });
        // DepositActivity: the deposit's payment order for the chosen way (the payment itself goes to the
        // pay stand-ins; Alipay reports a paid one to PaymentEndpoints, which takes the deposit off).
        StandInServer.register("ms/card/v1/payDeposit", r -> {
            String type = r.param("payType");
            if (!DEPOSIT_DUE.contains(uid(r))) {
                return StandInServer.Reply.error(110, "无需交纳押金");
            }
            if ("ALI".equals(type)) {
                String uid = uid(r);
                return StandInServer.Reply.ok(Endpoints.map("paymentInfo",
                        PaymentEndpoints.alipayOrder(r, "deposit-" + uid, "300", () -> DEPOSIT_DUE.remove(uid))));
            }
            if ("WECHAT".equals(type)) {
                return StandInServer.Reply.ok(Endpoints.map("paymentInfo", Endpoints.map("appid", "wx-standin",
                        "partnerid", "1", "prepayid", "deposit-" + uid(r), "noncestr", "n", "timestamp",
                        String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "s")));
            }
            return StandInServer.Reply.error(101, "不支持的支付方式");
        });
        // The single-rent order page's agreement (contractType SINGLE_RENT), as the content service keeps it.
        StandInServer.register("ms/content/v1/contract", r -> "SINGLE_RENT".equals(r.param("contractType"))
                ? StandInServer.Reply.ok(Endpoints.map("contract", "单品租赁协议<BR>租期内请妥善保管衣物，到期前预约归还。"))
                : StandInServer.Reply.error(101, "协议不存在"));
        // DepositActivity's Huabei row (operate 2): a deposit due gets Alipay's fund-freeze order, which the Alipay app
        // opens; none due answers 110 and the page goes on to the order.
        StandInServer.register("app/freezeAliAuth", r -> {
            String uid = uid(r);
            if (!DEPOSIT_DUE.contains(uid)) {
                return StandInServer.Reply.json(Endpoints.map("code", 110, "msg", "无需交纳押金", "data", null));
            }
            return StandInServer.Reply.ok(Endpoints.map("paymentInfo",
                    PaymentEndpoints.alipayOrder(r, "freeze-" + uid, "300", () -> DEPOSIT_DUE.remove(uid))));
        });
        // Giving the deposit up releases the locked stock.
        StandInServer.register("order/cancelDepositStockLocks", r -> StandInServer.Reply.ok("ok"));
        // The suitcase asks it before reloading the closet after a countdown.
        StandInServer.register("app/loadFavoriteList", r -> StandInServer.Reply.ok("ok"));
        // The suitcase's "pay the deposit" step asks for the pay methods first.
        StandInServer.register("app/loadPaymentMethods", r -> StandInServer.Reply.ok("ALI,WECHAT"));
    }

    static String uid(StandInServer.Request r) {
        String uid = r.param("uid");
        return uid == null || uid.isEmpty() ? "0" : uid;
    }

    static int slotsUsed(String uid) {
        return box(uid).size();
    }

    /** The UserClosetBean of a user. */
    static Map<String, Object> userCloset(String uid) {
        List<Object> canRent = new ArrayList<>();
        List<Object> inBox = new ArrayList<>();
        for (Cloth c : closet(uid).values()) {
            Map<String, Object> item = closetItem(c);
            canRent.add(item);
            if (c.inBox) {
                inBox.add(item);
            }
        }
        Map<String, Object> meta = Endpoints.map("userBoxSlotCount", String.valueOf(BOX_SLOTS),
                "extendedBoxSlotCount", "0", "userAddClothCouponCount", "0", "delayDays", String.valueOf(delayDays),
                "delayPopup", Endpoints.map("title", "衣箱延期发货", "content", "衣箱将延期" + delayDays + "天发出"),
                "stockLockBtn", "false", "stockLockRemainingMillis", "0", "orderBtnText", "",
                "estimatedShippingDate", "", "estimatedShippingDateDesc", "");
        Order troubled = troubled(uid);
        Map<String, Object> restriction = troubled == null
                ? Endpoints.map("canUserOrder", "1", "reasonType", "0", "reasonMessage", "", "greyTextMsg", "")
                : Endpoints.map("canUserOrder", "0", "reasonType", "2", "abnormalOrderId", troubled.orderId,
                "reasonMessage", "衣箱" + troubled.orderId + "有异常", "greyTextMsg", "衣箱异常，暂时无法下单");
        long now = System.currentTimeMillis();
        boolean due = DEPOSIT_DUE.contains(uid) && !inBox.isEmpty();
        // A due deposit locks the box's stock for ten minutes while the user pays it.
        Map<String, Object> deposit = Endpoints.map("isUseDeposit", due ? "1" : "0", "serverNow", String.valueOf(now),
                "lockEndTime", String.valueOf(due ? now + 600000L : 0L), "deposit", due ? "300" : "0",
                "ableContractDeposit", "0", "contractDepositTopTile", "会员期内押金仅需交一次");
        return Endpoints.map("systemNow", String.valueOf(now), "reserveEndTime", String.valueOf(now),
                "pendingOrderId", "-1", "userBoxMeta", meta, "canRentUserClosetItems", canRent,
                "needWaitUserClosetItems", new ArrayList<>(), "userBoxItems", inBox, "depositInfo", deposit,
                "orderRestriction", restriction, "showExtraBtn", "0");
    }

    static Map<String, Object> closetItem(Cloth c) {
        List<Object> skus = new ArrayList<>();
        skus.add(Endpoints.map("skuId", c.skuId, "skuName", c.size, "skuStock", "3", "delay", "0"));
        return Endpoints.map("skuId", c.skuId, "id", c.skuId, "productId", c.productId, "productName", c.name,
                "brandName", c.brand, "skuName", c.size, "thumbPic", "", "path", "suitcase",
                "availableStock", "3", "boxSlot", "1", "boxSlotDesc", "占1个衣位", "marketPrice", c.salePrice,
                "singleRentPriceText", c.rentPrice, "singleRentPriceUnitText", "元/件",
                "inUserBox", c.inBox ? "true" : "false", "userBoxItemId", c.inBox ? c.skuId : "",
                "skuList", skus);
    }

    static Order troubled(String uid) {
        for (Order o : ORDERS.values()) {
            if (uid.equals(o.uid) && o.problem != null) {
                return o;
            }
        }
        return null;
    }

    /** The boxes a user has on the way or in hand (BoxListBean), with their pieces (BoxDetailInfoBean). */
    static List<Object> boxesInUse(String uid) {
        List<Object> boxes = new ArrayList<>();
        for (Order o : ORDERS.values()) {
            if (uid.equals(o.uid) && "box".equals(o.type) && !"ORDER_NOT_PAID".equals(o.status)) {
                List<Object> pieces = new ArrayList<>();
                for (Cloth c : o.clothes) {
                    pieces.add(Endpoints.map("productId", c.productId, "productName", c.name, "brandName", c.brand,
                            "skuId", c.skuId, "size", c.size, "thumbPic", "", "productStockId", "S" + c.skuId, "detailId", c.skuId,
                            "marketPrice", c.salePrice, "salePrice", c.salePrice, "isEvt", "false", "isCanBuy", bought(uid, c.skuId) ? 0 : 1));
                }
                String status = o.problem != null ? "订单异常" : "ORDER_CONFIRMED".equals(o.status) ? "待发货" : "使用中";
                boxes.add(Endpoints.map("oid", o.orderId, "orderInfoId", o.orderId, "orderStatus", 1,
                        "statusDesc", status, "statusType", ReturnEndpoints.boxCodeInfo(o.orderId) == null ? "1" : "3",
                        "boxCodeInfo", ReturnEndpoints.boxCodeInfo(o.orderId), "boxNum", o.clothes.size(),
                        "abnormalOrder", o.problem != null ? "1" : "0", "addTime", String.valueOf(o.addTime),
                        "appointmentStatus", ReturnEndpoints.BOOKINGS.containsKey(o.orderId) ? 1 : "ORDER_SHIP".equals(o.status) ? 2 : 0,
                        "detailInfo", pieces));
            }
        }
        return boxes;
    }

    /** The piece a user has in hand, by its order detail id (its skuId here), or null. */
    static Cloth inHand(String uid, String detailId) {
        for (Cloth c : SuitBuyEndpoints.inHand(uid)) {
            if (c.skuId.equals(detailId)) {
                return c;
            }
        }
        return null;
    }

    /** Whether the user has bought this piece in hand: a buy order of theirs holding it is paid. */
    static boolean bought(String uid, String skuId) {
        for (Order o : ORDERS.values()) {
            if (uid.equals(o.uid) && "buy".equals(o.type) && "ORDER_CONFIRMED".equals(o.status)) {
                for (Cloth c : o.clothes) {
                    if (c.skuId.equals(skuId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The user's single-rent orders, newest first; with {@code using}, only those whose pieces are still out. */
    static List<Object> singleRents(String uid, boolean using) {
        List<Order> mine = new ArrayList<>();
        for (Order o : ORDERS.values()) {
            if ("single".equals(o.type) && o.uid.equals(uid) && (!using
                    || java.util.Arrays.asList("ORDER_CONFIRMED", "ORDER_SHIP", "ORDER_DELIVERED", "ORDER_OVERDUE").contains(o.status))) {
                mine.add(o);
            }
        }
        mine.sort((a, b) -> Integer.parseInt(b.orderId) - Integer.parseInt(a.orderId));
        List<Object> out = new ArrayList<>();
        for (Order o : mine) {
            List<Object> products = new ArrayList<>();
            for (Cloth c : o.clothes) {
                if (c == null) {
                    continue; // a piece no longer in the closet when the order was delivered
                }
                products.add(Endpoints.map("pid", Integer.parseInt(c.productId), "brandName", c.brand, "productName", c.name,
                        "productImage", "", "size", c.size, "rentFee", c.rentPrice));
            }
            out.add(Endpoints.map("oid", o.orderId, "orderStatus", o.status,
                    "orderStatusContent", "ORDER_NOT_PAID".equals(o.status) ? "待支付" : "ORDER_DELIVERED".equals(o.status) ? "待归还"
                            : "ORDER_CANCEL".equals(o.status) ? "已取消" : "已支付",
                    // the rows print the rent days as they come, so they go out as the detail page's (yyyy-MM-dd)
                    "startTime", day(o.start), "endTime", day(o.end), "totalFee", String.valueOf(singleRentCost(o)),
                    // the row's note band: a rent in hand is to be sent back by its last day, "2024-05-10(周五)" (in black, as the highlight)
                    "orderHint", "ORDER_DELIVERED".equals(o.status) ? "请于" + dueDay(o.end) + "前预约归还" : "",
                    "orderHintHighLight", "ORDER_DELIVERED".equals(o.status) ? dueDay(o.end) : "",
                    "singleRentProductDetailList", products));
        }
        return out;
    }

    /** The piece a user has in hand, by the stock id the in-use list gives it ("S" + skuId), or null. */
    static Cloth inHandByStock(String uid, String stockId) {
        return stockId != null && stockId.startsWith("S") ? inHand(uid, stockId.substring(1)) : null;
    }

    /** Buying a piece one has in hand (BuyClothesActivity). */
    static void registerBuying() {
        StandInServer.register("order/saleProductInfo", r -> {
            // fromtype 1 sends the piece's detailId, fromtype 2 (the settle page's one piece) its skuId
            Cloth c = inHand(uid(r), String.valueOf(r.param("detailId") != null ? r.param("detailId") : r.param("skuId")));
            if (c == null) {
                return StandInServer.Reply.error(102, "这件衣服不在你手中");
            }
            List<Object> payWays = new ArrayList<>();
            payWays.add(Endpoints.map("id", 3, "name", "支付宝"));
            payWays.add(Endpoints.map("id", 2, "name", "微信支付"));
            return StandInServer.Reply.ok(Endpoints.map("specifiedStock", "1", "policyUrl", "", "purchaseNotice", "",
                    "payWay", payWays, "couponInfo", new ArrayList<>(),
                    "showInfo", Endpoints.map("productId", c.productId, "productName", c.name, "brandName", c.brand,
                            "size", c.size, "thumbPic", "", "salePrice", c.salePrice, "marketPrice", c.salePrice,
                            "originalPrice", c.salePrice, "levelRate", "1", "detailId", c.skuId, "isCanBuy", 1, "productInUserBox", 1,
                            "payType", 0, "buyBtnText", "确认购买", "promotionSuccessTag", "",
                            "discount", new ArrayList<>(), "newProductDiscount", new ArrayList<>())));
        });
    }

    /** pay/pay, payType 5 for a piece in hand (detailId, or skuId from the settle page), payWay 3 Alipay, 2 WeChat. */
    static StandInServer.Reply buyInHand(StandInServer.Request r) {
        Cloth c = inHand(uid(r), String.valueOf(r.param("detailId") != null ? r.param("detailId") : r.param("skuId")));
        if (c == null) {
            return StandInServer.Reply.error(102, "这件衣服不在你手中");
        }
        Order order = new Order(String.valueOf(NEXT_ORDER.getAndIncrement()), uid(r), "buy");
        order.clothes.add(c);
        order.payType = "3".equals(r.param("payWay")) ? "ALI" : "WECHAT";
        ORDERS.put(order.orderId, order);
        Object paymentInfo = "ALI".equals(order.payType)
                ? PaymentEndpoints.alipayOrder(r, "buy-" + order.orderId, c.salePrice, () -> order.status = "ORDER_CONFIRMED")
                : Endpoints.map("appid", "wx-standin", "partnerid", "1", "prepayid", "buy-" + order.orderId,
                "noncestr", "n", "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "package", "Sign=WXPay", "sign", "s");
        return StandInServer.Reply.ok(Endpoints.map("orderId", order.orderId, "paymentInfo", paymentInfo));
    }

    /** The single-rent quote for the picked pieces (GenerateOrderResultBean). */
    static void registerSingleRent() {
        StandInServer.register("ms/order/v2/generateOrder", r -> {
            if ("SALE".equals(r.param("orderType"))) {
                return SuitBuyEndpoints.saleQuote(r); // buying pieces in hand (stockIds)
            }
            String skus = r.param("skuList");
            if (skus == null || skus.isEmpty()) {
                return StandInServer.Reply.error(102, "请选择单品");
            }
            List<Object> products = new ArrayList<>();
            int daily = 0;
            long days = !String.valueOf(r.param("startTime")).matches("\\d+") || !String.valueOf(r.param("endTime")).matches("\\d+") ? 1
                    : rentDays(r.param("startTime"), r.param("endTime"));
            for (String id : skus.split(",")) {
                Cloth c = closet(uid(r)).get(id);
                if (c == null) {
                    return StandInServer.Reply.error(102, "单品已失效");
                }
                daily += Integer.parseInt(c.rentPrice);
                products.add(Endpoints.map("pid", Integer.parseInt(c.productId), "isCanbuy", 1, "brandName", c.brand,
                        "productName", c.name, "productImage", "", "size", c.size, "minimumRentPrice", c.rentPrice,
                        "rentFee", String.valueOf(Integer.parseInt(c.rentPrice) * days), "rentDays", String.valueOf(days), "dailyRentPrice", new ArrayList<>()));
            }
            java.time.LocalDate today = java.time.LocalDate.now();
            Map<String, Object> quote = Endpoints.map("singleRentOrderProductList", products,
                    "singleRentFee", String.valueOf(daily * days), "totalFee", Endpoints.map("totalFee", String.valueOf(daily * days),
                            "totalFeeContent", "合计"),
                    "singleRentFeeDetailList", new ArrayList<>(),
                    "optionalAppointmentPeriod", java.util.Arrays.asList("09:00-12:00", "14:00-18:00"),
                    "optionalAppointmentDate", "租期结束次日",
                    "singleRentOrderCalendar", Endpoints.map("optionalStartDays", "7", "minimumRentDays", "1",
                            "maximumRentDays", "7", "startDate", today.plusDays(2).toString(), "today", today.toString(),
                            "urgentDays", "0"),
                    "deliveryContent", "");
            Map<String, Object> home = firstAddress(r);
            if (home != null) {
                quote.put("obverseAddress", home);
                quote.put("reverseAddress", home);
            }
            return StandInServer.Reply.ok(Endpoints.map("generateOrderResult", quote));
        });
    }

    /**
     * The single-rent order (CreateSingleRentOrderActivity.submitOrder): orderType, skuList, addressId, startTime/endTime;
     * and the buy order for several pieces in hand (SuitcasingClothesBuyActivity: orderType SALE, their stockIds).
     */
    static void registerSingleRentOrder() {
        StandInServer.register("app/submitOrderReview", r -> {
            if ("SALE".equals(r.param("orderType"))) {
                return saleOrder(r);
            }
            if (!"SINGLE_RENT".equals(r.param("orderType"))) {
                return StandInServer.Reply.error(101, "不支持的订单类型");
            }
            String skus = r.param("skuList");
            if (skus == null || skus.isEmpty() || r.param("addressId") == null || r.param("startTime") == null || r.param("endTime") == null) {
                return StandInServer.Reply.error(102, "请完善收货地址和租期");
            }
            Order order = new Order(String.valueOf(NEXT_ORDER.getAndIncrement()), uid(r), "single");
            for (String id : skus.split(",")) {
                Cloth c = closet(uid(r)).get(id);
                if (c == null) {
                    return StandInServer.Reply.error(102, "单品已失效");
                }
                order.clothes.add(c);
            }
            order.addressId = r.param("addressId");
            order.start = r.param("startTime");
            order.end = r.param("endTime");
            ORDERS.put(order.orderId, order);
            return StandInServer.Reply.ok(order.orderId);
        });
    }

    /**
     * CiZuOderDetailActivity (ms/order/v2/orderDetail, which ShopEndpoints answers for bought orders): one
     * single-rent order of this user, or null when the oid is none of them.
     */
    static StandInServer.Reply singleOrderDetail(StandInServer.Request r, String oid) {
            Order order = ORDERS.get(oid);
            if (order == null || !order.uid.equals(uid(r)) || !"single".equals(order.type)) {
                return null;
            }
            List<Object> products = new ArrayList<>();
            for (Cloth c : order.clothes) {
                products.add(Endpoints.map("pid", Integer.parseInt(c.productId), "brandName", c.brand,
                        "productName", c.name, "productImage", "", "size", c.size, "rentFee", c.rentPrice));
            }
            boolean unpaid = "ORDER_NOT_PAID".equals(order.status);
            return StandInServer.Reply.ok(Endpoints.map("orderDetail", Endpoints.map("oid", order.orderId,
                    "orderStatus", order.status, "orderStatusContent", unpaid ? "待支付" : "已支付",
                    "orderHint", unpaid ? "请尽快支付，超时订单将自动取消" : "", "obverseAddress", firstAddress(r),
                    "startTime", day(order.start), "endTime", day(order.end), "startDate", order.start, "endDate", order.end,
                    "rentDays", order.start == null ? 0 : rentDays(order.start, order.end), "courierInfo", "", "singleRentOrderProductList", products,
                    // the order's fees: its rent, priced as its quote was (each piece's daily price times the rent days)
                    "singleRentOrderFeeDetailList", java.util.Collections.singletonList(Endpoints.map("title", "租金",
                            "realValue", "¥" + singleRentCost(order))))));
    }

    /** What a single-rent order costs, as its quote gave it: each piece's daily price times the rent days (one without dates). */
    static long singleRentCost(Order order) {
        long daily = 0;
        for (Cloth c : order.clothes) {
            daily += c == null ? 0 : Integer.parseInt(c.rentPrice);
        }
        return daily * (order.start == null || order.end == null ? 1 : rentDays(order.start, order.end));
    }

    /** The days from a rent's first day to its last (both sent in milliseconds), both ends included. */
    static long rentDays(String start, String end) {
        return (Long.parseLong(end) - Long.parseLong(start)) / 86400000L + 1;
    }

    /** A rent day sent in milliseconds, as the detail page shows it (yyyy-MM-dd). */
    static String day(String ms) {
        return ms == null ? "" : java.time.Instant.ofEpochMilli(Long.parseLong(ms)).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** A rent's last day with its weekday in brackets, as the note band names it: "2024-05-10(周五)". */
    static String dueDay(String ms) {
        return ms == null ? "" : day(ms) + "(周" + "一二三四五六日".charAt(java.time.Instant.ofEpochMilli(Long.parseLong(ms))
                .atZone(java.time.ZoneId.systemDefault()).getDayOfWeek().getValue() - 1) + ")";
    }

    /** A buy order for pieces in hand (stockIds, comma-joined); it stays unpaid until a payment reports. */
    static StandInServer.Reply saleOrder(StandInServer.Request r) {
        String ids = r.param("stockIds");
        if (ids == null || ids.isEmpty()) {
            return StandInServer.Reply.error(102, "请先选择商品");
        }
        Order order = new Order(String.valueOf(NEXT_ORDER.getAndIncrement()), uid(r), "buy");
        for (String id : ids.split(",")) {
            Cloth c = inHandByStock(uid(r), id);
            if (c == null) {
                return StandInServer.Reply.error(102, "这件衣服不在你手中");
            }
            order.clothes.add(c);
        }
        ORDERS.put(order.orderId, order);
        return StandInServer.Reply.ok(order.orderId);
    }

    /**
     * Pickup days offered for a return: three days from the day after the rent's end (租期结束次日; from tomorrow once
     * that day has passed, or for a rent without dates), only while the pieces are in the user's hands; the third day
     * in the afternoon only.
     */
    static List<Object> pickupTimes(Order order) {
        List<Object> out = new ArrayList<>();
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate end = order.end == null ? today : java.time.LocalDate.parse(day(order.end));
        java.time.LocalDate from = end.isBefore(today) ? today : end;
        if (java.util.Arrays.asList("ORDER_DELIVERED", "ORDER_WAITING_FOR_RETURN", "ORDER_OVERDUE").contains(order.status)) {
            for (int d = 1; d <= 3; d++) {
                out.add(Endpoints.map("date", from.plusDays(d).toString(),
                        "period", d == 3 ? java.util.Arrays.asList("14:00-18:00") : java.util.Arrays.asList("09:00-12:00", "14:00-18:00")));
            }
        }
        return out;
    }

    /** The return of a single-rent order (CiZuReturnEditActivity): the pickup form and its booking. */
    static void registerSingleRentReturn() {
        StandInServer.register("ms/courier/v2/getCourierAppointment", r -> {
            Order order = ORDERS.get(String.valueOf(r.param("oid")));
            if (order == null || !order.uid.equals(uid(r)) || !"single".equals(order.type)) {
                return StandInServer.Reply.error(102, "订单不存在");
            }
            List<Object> products = new ArrayList<>();
            for (Cloth c : order.clothes) {
                products.add(Endpoints.map("pid", Integer.parseInt(c.productId), "brandName", c.brand,
                        "productName", c.name, "productImage", "", "size", c.size, "rentFee", c.rentPrice,
                        "minimumRentPrice", c.rentPrice)); // as the single-rent quote gives it
            }
            return StandInServer.Reply.ok(Endpoints.map("appointmentAddress", firstAddress(r),
                    "appointDate", order.appointDate, "appointPeriod", order.appointPeriod,
                    "appointTimeList", pickupTimes(order), "appointmentOrderDetail",
                    Endpoints.map("oid", Long.parseLong(order.orderId), "orderProductDetailList", products)));
        });
        // Books the pickup: the day and period must be one offered above; the order then waits for the courier.
        StandInServer.register("app/loadSaleOrderBySn", r -> {
            Order order = ORDERS.get(String.valueOf(r.param("orderId")));
            if (order == null || !order.uid.equals(uid(r)) || !"single".equals(order.type)) {
                return StandInServer.Reply.error(102, "订单不存在");
            }
            String date = r.param("appointDate");
            String period = r.param("appointPeriod");
            boolean offered = false;
            for (Object t : pickupTimes(order)) {
                Map<?, ?> day = (Map<?, ?>) t;
                offered |= day.get("date").equals(date) && ((List<?>) day.get("period")).contains(period);
            }
            if (!offered || r.param("addrId") == null) {
                return StandInServer.Reply.error(102, "请选择取件地址和时间");
            }
            order.addressId = r.param("addrId");
            order.appointDate = date;
            order.appointPeriod = period;
            order.status = "ORDER_WAITING_FOR_RETURN";
            return StandInServer.Reply.ok(order.orderId);
        });
    }

    /** The user's delivery address for a single-rent quote (the one the user rents to). */
    static Map<String, Object> firstAddress(StandInServer.Request r) {
        return Endpoints.map("addrId", "8" + uid(r), "addressId", "8" + uid(r), "consignee", "用户" + uid(r),
                "mobile", "13800000000", "province", "北京市", "city", "北京市", "country", "朝阳区",
                "address", "建国路 88 号", "cityRgn", "");
    }

    /** The payment order of one of the user's unpaid orders here or of the shop's (ms/order/v1/pay; 110: nothing to pay). */
    static void registerOrderPay() {
        StandInServer.register("ms/order/v1/pay", r -> {
            if (ShopEndpoints.ORDERS.containsKey(String.valueOf(r.param("oid")))) {
                // An order of the shop (ShoppingCartOrderDetailActivity's pay button; Alipay's payType is "" there).
                return ShopEndpoints.payInfo(r, r.param("oid"), "".equals(r.param("payType")) ? "ALI" : r.param("payType"));
            }
            Order order = ORDERS.get(String.valueOf(r.param("oid")));
            if (order == null || !order.uid.equals(uid(r))) {
                return StandInServer.Reply.error(102, "订单不存在");
            }
            if (!"ORDER_NOT_PAID".equals(order.status)) {
                return StandInServer.Reply.error(110, "订单已支付");
            }
            order.payType = r.param("payType");
            // CiZuOderDetailActivity asks for Alipay with an empty payType, the order page with "ALI".
            if ("ALI".equals(order.payType) || "".equals(order.payType)) {
                long total = 0;
                for (Cloth c : order.clothes) {
                    total += Integer.parseInt("buy".equals(order.type) ? c.salePrice : c.rentPrice);
                }
                if ("single".equals(order.type)) {
                    total = singleRentCost(order); // the rent days' price, not one day's
                }
                return StandInServer.Reply.ok(Endpoints.map("paymentInfo", PaymentEndpoints.alipayOrder(r, "order-" + order.orderId,
                        total, () -> order.status = "ORDER_CONFIRMED"))); // paid: confirmed (待发货, 已支付)
            }
            if ("WECHAT".equals(order.payType)) {
                return StandInServer.Reply.ok(Endpoints.map("paymentInfo", Endpoints.map("appid", "wx-standin",
                        "partnerid", "1", "prepayid", "order-" + order.orderId, "noncestr", "n",
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay",
                        "sign", "s")));
            }
            return StandInServer.Reply.error(101, "不支持的支付方式");
        });
    }

    /** The problems found with a user's boxes (BoxExceptionBean list). */
    static void registerProblems() {
        // orderId: that box's problems; none (the suitcase's refusal): every box of the user with a problem.
        StandInServer.register("order/orderExceptionInfo", r -> {
            List<Object> out = new ArrayList<>();
            for (Order o : ORDERS.values()) {
                if (uid(r).equals(o.uid) && o.problem != null && (r.param("orderId") == null || o.orderId.equals(r.param("orderId")))) {
                    List<Object> products = new ArrayList<>();
                    for (Cloth c : o.clothes) {
                        products.add(Endpoints.map("productId", c.productId, "productName", c.name,
                                "brandName", c.brand, "size", c.size, "thumbPic", "", "reason", o.problem, "desc", ""));
                    }
                    out.add(Endpoints.map("orderAddTime", String.valueOf(o.addTime),
                            "addTime", String.valueOf(System.currentTimeMillis()), "productList", products));
                }
            }
            return StandInServer.Reply.ok(out);
        });
    }
}
