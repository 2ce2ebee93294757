// Part of the stand-in for the app's backend (see StandInServer): the endpoints of the return:
// returning a rental box (RevertActivity: the couriers for the chosen address, pickup times, the booking; the
// locker map's nearby lockers, the locker's real-name check, the Cainiao booking page and its status; the rating
// after a return; the courier fee's payment request), tracking a delivery and complaining about it
// (LogisticsInfoActivity, LogisticsDetailActivity, LogisticFeedbackActivity), the rental history and the
// wardrobe record (SuitcaseHistoryActivity, ClothesChangeRecordActivity). Everything is answered from this
// class's own store, per user (the uid the sign interceptor sends, "0" when logged out), computed per request:
// each user has one box in hand (order 501) and one returned box (order 401), and the boxes delivered to them in
// the rental store (RentalEndpoints: the clothes-in-hand page's boxes) in hand too; a booking is kept per order (a
// second booking of the same order is refused with 101), a pickup time must be one of those offered, a locker
// booking needs the real-name check passed first (103 otherwise), an ID is checked by its check digit; the
// tracking of an order shows the address it was sent to and its return pickup once booked; a complaint must name
// the box's own waybill; the history pages the user's orders; ratings are kept per order and earn the points of the parts rated.
// Addresses are the user's address book of AddressCategoryPhoneEndpoints (the same store as the address screens).
// A courier fee is asked for the user's newest box order (the couriers an address offers: deliveryCouriers); its Alipay
// order names the notify address (PaymentEndpoints), so a payment that Alipay reports paid marks the fee paid.
package com.valnoza.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReturnEndpoints {

    /** Box orders by uid, then by order id: status, the clothes and the waybill of the delivery. */
    static final Map<String, Map<String, Map<String, Object>>> ORDERS = new ConcurrentHashMap<>();

    /** Return bookings by order id: type, courier, date, time, address. */
    static final Map<String, Map<String, String>> BOOKINGS = new ConcurrentHashMap<>();

    /** Real-name state of the locker courier by uid: "0" not checked, "1" passed, "2" failed. */
    static final Map<String, String> REAL_NAME = new ConcurrentHashMap<>();

    /**
     * Courier-fee payments by box order (the user's newest box order, whose delivery courier the fee is for): the
     * courier item, the pay type asked and the state ("unpaid" until Alipay's notice says paid).
     */
    static final Map<String, Map<String, String>> FEES = new ConcurrentHashMap<>();

    /** Complaints by order id: reason and waybill. */
    static final Map<String, Map<String, String>> COMPLAINTS = new ConcurrentHashMap<>();

    /** Ratings by order id: the JSON the rating screen sent. */
    static final Map<String, String> RATINGS = new ConcurrentHashMap<>();

    /** The pieces of the boxes in hand here as the rental store sells them, by uid + "/" + detail id (piecesInHand). */
    static final Map<String, RentalEndpoints.Cloth> PIECES = new ConcurrentHashMap<>();

    private static final String[][] CLOTHES = {
            // productId, brand, name, size, market price, sale price
            {"3101", "Acne", "羊毛大衣", "M", "4200", "1680"},
            {"3102", "Theory", "真丝衬衫", "S", "1900", "760"},
            {"3103", "Sandro", "针织连衣裙", "M", "2300", "920"},
    };

    private static final String[] PERIODS = {"09:00-12:00", "14:00-18:00"};

    /** Whether the pickup times begin with today, booked full: no periods, shown by its doubleBoxContext. */
    private static volatile boolean todayFull;

    /** The couriers that deliver a box to an address (AddressBean.courierInfoList): item id, name, paid, fee, days. */
    private static final String[][] DELIVERY = {
            {"SF-STD", "顺丰标快", "0", "0.00", "3"},
            {"SF-NEXT", "顺丰次日达", "1", "12.00", "1"},
    };

    private ReturnEndpoints() {
    }

    /** Empties the store: every user starts again from one box in hand and one returned. */
    public static void reset() {
        ORDERS.clear();
        BOOKINGS.clear();
        REAL_NAME.clear();
        FEES.clear();
        COMPLAINTS.clear();
        RATINGS.clear();
        PIECES.clear();
        todayFull = false;
    }

    /** The pickup times begin with today, booked full (until the next reset). */
    public static void fillToday() {
        todayFull = true;
    }

    /** The booking kept for an order, or null. */
    public static Map<String, String> booking(String orderId) {
        return BOOKINGS.get(orderId);
    }

    /** The courier fee of a box order, or null when none was asked. */
    public static Map<String, String> fee(String orderId) {
        return FEES.get(orderId);
    }

    public static Map<String, String> complaint(String orderId) {
        return COMPLAINTS.get(orderId);
    }

    public static String rating(String orderId) {
        return RATINGS.get(orderId);
    }

    public static String realName(String uid) {
        return REAL_NAME.get(uid);
    }

    /** Called by StandInServer (every *Endpoints class of this package) when it loads or is reset. */
    static void registerAll() {
        // ---- book the return ----
        StandInServer.register("app/loadAddresses", r -> {
            List<Map<String, Object>> book = AddressCategoryPhoneEndpoints.ADDRESSES.get(uid(r));
            return StandInServer.Reply.ok(book == null ? Collections.emptyList() : new ArrayList<>(book));
        });
        // RevertActivity asks with checkAppointment "0" (the couriers for the address); RevertDoneActivity with "1".
        StandInServer.register("ms/courier/v1/orderCourierAppointment", r -> {
            if ("1".equals(r.param("checkAppointment"))) {
                return revertDone(r);
            }
            Map<String, Object> order = order(r, r.param("orderId"));
            if (order == null || !"在手".equals(order.get("status"))) {
                return StandInServer.Reply.error(101, "没有需要归还的衣箱");
            }
            return StandInServer.Reply.ok(revertInfo(r, order, address(r, r.param("addrId"))));
        });
        StandInServer.register("ms/courier/v1/submitCourierReservation", r -> {
            String orderId = r.param("orderId");
            Map<String, Object> order = order(r, orderId);
            if (order == null || !"在手".equals(order.get("status"))) {
                return StandInServer.Reply.error(102, "没有需要归还的衣箱");
            }
            if (BOOKINGS.containsKey(orderId)) {
                return StandInServer.Reply.error(101, "该衣箱已预约归还");
            }
            Map<String, Object> address = address(r, r.param("addrId"));
            if (address == null) {
                return StandInServer.Reply.error(102, "请选择取件地址");
            }
            String type = String.valueOf(r.param("courierType"));
            String date = r.param("apptDate");
            String time = r.param("apptTime");
            if ("0".equals(type) && (!reserveDates().contains(date) || !java.util.Arrays.asList(PERIODS).contains(time))) {
                return StandInServer.Reply.error(102, "请选择可预约的上门时间");
            }
            if ("1".equals(type) && !"1".equals(REAL_NAME.get(uid(r)))) {
                return StandInServer.Reply.error(103, "请先完成实名认证");
            }
            Map<String, String> booking = new LinkedHashMap<>();
            booking.put("type", type);
            booking.put("courierId", r.param("courierId"));
            booking.put("date", date == null ? "" : date);
            booking.put("time", time == null ? "" : time);
            booking.put("addressId", r.param("addrId"));
            booking.put("status", "2".equals(type) ? "waiting" : "booked");
            if ("1".equals(type)) {
                booking.put("boxCode", String.valueOf(100000 + Math.abs(orderId.hashCode()) % 900000));
            }
            BOOKINGS.put(orderId, booking);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("isFeedback", "0");
            result.put("orderMade", "1");
            result.put("courierType", type);
            result.put("appointStatus", "2".equals(type) ? "" : "true");
            if ("1".equals(type)) {
                result.put("boxCodeValid", "1");
                result.put("boxCode", booking.get("boxCode"));
                result.put("boxCodeContent", "到柜后输入取件码投递");
            }
            if ("2".equals(type)) {
                result.put("caiNiaoAppointmentUrl", r.baseUrl + "cainiao/appoint?orderId=" + orderId);
            }
            return StandInServer.Reply.ok(result);
        });

        // ---- lockers, real name, Cainiao ----
        StandInServer.Handler boxes = r -> {
            double lng = parse(r.param("longitude"));
            double lat = parse(r.param("latitude"));
            if (lng <= 0 || lat <= 0) {
                return StandInServer.Reply.error(101, "无法获取位置");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                double dLat = 0.002 * (i + 1);
                Map<String, Object> box = new LinkedHashMap<>();
                box.put("code", "SDY" + (int) (lat * 100) + i);
                box.put("boxName", "速递易快递柜 " + (i + 1) + " 号");
                box.put("address", "距您约 " + Math.round(dLat * 111000) + " 米");
                box.put("distance", String.valueOf(Math.round(dLat * 111000)));
                box.put("latitude", String.valueOf(lat + dLat));
                box.put("longitude", String.valueOf(lng));
                box.put("isFull", i == 2 ? "1" : "0");
                box.put("boxUsableStatus", i == 2 ? "0" : "1");
                box.put("boxType", Endpoints.map("bigCount", i == 2 ? "0" : String.valueOf(3 - i), "mediumCount",
                        i == 2 ? "0" : "2", "smallCount", "4", "status", "1"));
                list.add(box);
            }
            return StandInServer.Reply.ok(list);
        };
        StandInServer.register("ms/courier/v1/expressBoxList", boxes);
        StandInServer.register("app/loadCombinedProducts", r -> {
            String name = r.param("name");
            String id = r.param("idCode");
            if (name == null || name.trim().isEmpty() || id == null) {
                return StandInServer.Reply.error(101, "请填写姓名和身份证号");
            }
            if (!validId(id)) {
                REAL_NAME.put(uid(r), "2");
                return StandInServer.Reply.error(103, "实名认证失败");
            }
            REAL_NAME.put(uid(r), "1");
            return StandInServer.Reply.ok("认证成功");
        });
        // The Cainiao booking page (an outside H5 page): opening it with the order books the pickup there.
        StandInServer.register("cainiao/appoint", r -> {
            Map<String, String> booking = BOOKINGS.get(String.valueOf(r.param("orderId")));
            if (booking == null || !"2".equals(booking.get("type"))) {
                return StandInServer.Reply.http(404, "<html><body>预约单不存在</body></html>");
            }
            booking.put("status", "booked");
            return StandInServer.Reply.http(200, "<html><body>预约成功</body></html>");
        });
        StandInServer.register("ms/courier/v1/cainiaoBack", r -> {
            Map<String, String> booking = BOOKINGS.get(String.valueOf(r.param("orderId")));
            if (booking == null) {
                return StandInServer.Reply.error(101, "没有预约记录");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("appointStatus", "booked".equals(booking.get("status")) ? "true" : "");
            result.put("isFeedback", "0");
            result.put("orderMade", "1");
            result.put("courierType", booking.get("type"));
            return StandInServer.Reply.ok(result);
        });

        // ---- rating after the return, courier fee ----
        StandInServer.register("order/orderFeedbackView", r -> {
            Map<String, Object> order = order(r, r.param("orderId"));
            if (order == null) {
                return StandInServer.Reply.error(101, "订单不存在");
            }
            List<Map<String, Object>> products = new ArrayList<>();
            int total = 0;
            for (String[] c : clothes(order)) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("detailId", Integer.parseInt(c[0]) * 10 + 1);
                p.put("productName", c[2]);
                p.put("brandName", c[1]);
                p.put("size", c[3]);
                p.put("productPoint", 10);
                p.put("washPoint", 5);
                p.put("reviewTags", Collections.emptyList());
                p.put("washingTags", Collections.emptyList());
                p.put("productTags", Collections.emptyList());
                products.add(p);
                total += 15;
            }
            return StandInServer.Reply.ok(Endpoints.map("products", products, "totalPoint", total));
        });
        StandInServer.register("order/submitOrderFeedback", r -> {
            String json = r.param("feedbackData");
            com.google.gson.JsonArray rated;
            try {
                rated = com.google.gson.JsonParser.parseString(String.valueOf(json)).getAsJsonArray();
            } catch (RuntimeException e) {
                return StandInServer.Reply.error(101, "评价内容有误");
            }
            int points = 0;
            String orderId = null;
            for (com.google.gson.JsonElement e : rated) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                int product = o.has("productScore") ? o.get("productScore").getAsInt() : 0;
                int washing = o.has("washingScore") ? o.get("washingScore").getAsInt() : 0;
                if (product < 0 || product > 5 || washing < 0 || washing > 5) {
                    return StandInServer.Reply.error(101, "评分有误");
                }
                points += (product > 0 ? 10 : 0) + (washing > 0 ? 5 : 0);
                orderId = orderOfDetail(r, o.has("detailId") ? o.get("detailId").getAsString() : "");
            }
            if (orderId == null || points == 0) {
                return StandInServer.Reply.error(101, "请至少评价一件单品");
            }
            RATINGS.put(orderId, json);
            return StandInServer.Reply.ok(Endpoints.map("pointType", "1", "toastContent", "评价成功，获得" + points + "积分",
                    "point", String.valueOf(points), "showTimes", "1"));
        });
        StandInServer.register("app/loadPaymentInfo", r -> {
            String itemId = r.param("itemId");
            int payType = r.intParam("payType1", 0);
            String[] courier = null;
            for (String[] d : DELIVERY) {
                courier = d[0].equals(itemId) && "1".equals(d[2]) ? d : courier;
            }
            String orderId = newestBox(uid(r));
            if (courier == null || orderId == null) {
                return StandInServer.Reply.error(101, "运费订单不存在");
            }
            Map<String, String> fee = FEES.computeIfAbsent(orderId, k -> new ConcurrentHashMap<>());
            if ("paid".equals(fee.get("state"))) {
                return StandInServer.Reply.error(110, "运费已支付");
            }
            fee.put("state", "unpaid");
            fee.put("itemId", itemId);
            fee.put("amount", courier[3]);
            fee.put("payType", String.valueOf(payType));
            fee.put("feeType", String.valueOf(r.param("payType")));
            if (payType == 3) {
                return StandInServer.Reply.ok(Endpoints.map("paymentInfo",
                        PaymentEndpoints.alipayOrder(r, "FEE" + orderId, courier[3], () -> fee.put("state", "paid"))));
            }
            if (payType == 2) {
                return StandInServer.Reply.ok(Endpoints.map("paymentInfo", Endpoints.map("appid", "stand-in",
                        "partnerid", "stand-in", "prepayid", "FEE" + orderId, "noncestr", orderId,
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay",
                        "sign", "stand-in")));
            }
            return StandInServer.Reply.error(101, "不支持的支付方式");
        });

        // ---- tracking, complaint ----
        StandInServer.register("ms/courier/v1/courierInfo", r -> {
            String key = r.param("oid") != null ? r.param("oid") : r.param("mailNo");
            Map<String, Object> order = order(r, key);
            if (order == null) {
                return StandInServer.Reply.error(101, "暂无物流信息");
            }
            Map<String, Object> out = outCourier(order, shippedTo(r, order));
            Map<String, Object> back = returnCourier(r, String.valueOf(order.get("orderInfoId")));
            return StandInServer.Reply.ok(Endpoints.map("outCourier", out, "returnCourier", back,
                    "obverseCourierInfo", out, "reverseCourierInfo", back));
        });
        StandInServer.register("courier/orderCourierInfo", r -> {
            String mailNo = r.param("mailNo");
            for (Map<String, Object> order : orders(r).values()) {
                if (order.get("mailNo").equals(mailNo)) {
                    Map<String, Object> out = outCourier(order, shippedTo(r, order));
                    return StandInServer.Reply.ok(Endpoints.map("courier", out.get("courier"), "mailNo", mailNo,
                            "courierContact", out.get("courierContact"), "courierLogo", out.get("courierLogo"),
                            "courierRoutes", out.get("courierRoutes")));
                }
            }
            // A bought order of the shop, delivered under waybill "SF" + its order id (ShopEndpoints' order list).
            String boughtId = mailNo != null && mailNo.startsWith("SF") ? mailNo.substring(2) : null;
            Map<String, Object> bought = boughtId == null ? null : ShopEndpoints.orders().get(boughtId);
            if (bought != null && uid(r).equals(bought.get("uid")) && "DELIVERED".equals(ShopEndpoints.boughtStatus(boughtId, bought))) {
                Map<String, Object> out = outCourier(Endpoints.map("addTime", ShopEndpoints.placedAt(bought), "mailNo", mailNo), null);
                return StandInServer.Reply.ok(Endpoints.map("courier", out.get("courier"), "mailNo", mailNo,
                        "courierContact", out.get("courierContact"), "courierLogo", out.get("courierLogo"),
                        "courierRoutes", out.get("courierRoutes")));
            }
            return StandInServer.Reply.error(101, "运单号不存在");
        });
        StandInServer.register("courier/refreshUserCourierInfo", r -> {
            String mailNo = r.param("mailno");
            for (Map<String, Object> order : orders(r).values()) {
                if (order.get("mailNo").equals(mailNo)) {
                    return StandInServer.Reply.ok(Boolean.FALSE);
                }
            }
            return StandInServer.Reply.error(101, "运单号不存在");
        });
        StandInServer.register("app/confirmBoxReceived", r -> {
            String orderId = r.param("orderNo");
            Map<String, Object> order = order(r, orderId);
            if (order == null) {
                return StandInServer.Reply.error(101, "订单不存在");
            }
            String reason = r.param("type");
            if (reason == null || !reason.matches("[123]")) {
                return StandInServer.Reply.error(101, "请选择问题类型");
            }
            if (!order.get("mailNo").equals(r.param("extra"))) {
                return StandInServer.Reply.error(102, "快递单号与衣箱的运单不符");
            }
            Map<String, String> complaint = new LinkedHashMap<>();
            complaint.put("reason", reason);
            complaint.put("mailNo", r.param("extra"));
            COMPLAINTS.put(orderId, complaint);
            return StandInServer.Reply.error(100, "已收到您的反馈");
        });

        // ---- rental history, wardrobe record ----
        StandInServer.register("order/userOrderList", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> order : orders(r).values()) {
                List<Map<String, Object>> details = new ArrayList<>();
                for (String[] c : clothes(order)) {
                    details.add(Endpoints.map("productId", Integer.parseInt(c[0]), "brandName", c[1], "productName", c[2],
                            "skuName", c[3], "salePrice", c[5], "thumbPic", r.baseUrl + "img/p/" + c[0] + ".png"));
                }
                all.add(Endpoints.map("orderInfoId", Integer.parseInt(String.valueOf(order.get("orderInfoId"))),
                        "status", BOOKINGS.containsKey(String.valueOf(order.get("orderInfoId"))) ? "已预约归还"
                                : order.get("status"),
                        "addTime", order.get("addDate"), "orderDetails", details));
            }
            int page = Math.max(1, r.intParam("page", 1));
            int size = 10;
            int from = Math.min(all.size(), (page - 1) * size);
            int totalPage = Math.max(1, (all.size() + size - 1) / size);
            return StandInServer.Reply.ok(Endpoints.map("orderInfos", all.subList(from, Math.min(all.size(), from + size)),
                    "pageInfoView", Endpoints.map("page", page, "count", size, "totalPage", totalPage,
                            "totalNum", all.size())));
        });
        StandInServer.register("order/completedUserBoxList", r -> {
            int page = Math.max(1, r.intParam("pageNumber", 1));
            int size = Math.max(1, r.intParam("pageSize", 10));
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> order : orders(r).values()) {
                if (!"已归还".equals(order.get("status"))) {
                    continue;
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (String[] c : clothes(order)) {
                    rows.add(Endpoints.map("detailId", String.valueOf(Integer.parseInt(c[0]) * 10 + 1),
                            "orderId", order.get("orderInfoId"), "productId", c[0], "brandName", c[1],
                            "productName", c[2], "size", c[3], "marketPrice", c[4], "salePrice", c[5],
                            "hasComment", RATINGS.containsKey(String.valueOf(order.get("orderInfoId"))) ? "1" : "0",
                            "boxStatus", "1"));
                }
                records.add(Endpoints.map("orderInfoId", order.get("orderInfoId"), "oid", order.get("orderInfoId"),
                        "orderStatus", order.get("status"), "mailNo", order.get("mailNo"),
                        "addTime", String.valueOf(order.get("addTime")), "detailInfo", rows));
            }
            int from = Math.min(records.size(), (page - 1) * size);
            return StandInServer.Reply.ok(Endpoints.map(
                    "list", records.subList(from, Math.min(records.size(), from + size)),
                    "page_info", Endpoints.map("page_number", page, "page_size", size, "total_item", records.size(),
                            "total_page", Math.max(1, (records.size() + size - 1) / size)),
                    "boxesUsedRelatedInfo", usedBoxes(r)));
        });
    }

    /**
     * The pieces of the user's returned boxes (the wardrobe record's boxes) and their worth (market prices), as the
     * record and the member centre (ListTopicMemberEndpoints) answer them.
     */
    static Map<String, Object> usedBoxes(StandInServer.Request r) {
        int count = 0;
        int total = 0;
        for (Map<String, Object> order : orders(r).values()) {
            if ("已归还".equals(order.get("status"))) {
                for (String[] c : clothes(order)) {
                    count++;
                    total += (int) Double.parseDouble(c[4]);
                }
            }
        }
        return Endpoints.map("clothesCountInBoxesUsed", String.valueOf(count), "clothesInBoxesUsedAmountPrice", String.valueOf(total));
    }

    // ---- the store ----

    private static String uid(StandInServer.Request r) {
        String uid = r.param("uid");
        return uid == null || uid.isEmpty() ? "0" : uid;
    }

    /**
     * The user's box orders; a user seen for the first time has box 501 in hand and box 401 returned. The boxes the
     * warehouse delivered to the user in the rental store (RentalEndpoints, the clothes-in-hand page's boxes) are
     * in hand here too, with their pieces.
     */
    static Map<String, Map<String, Object>> orders(StandInServer.Request r) {
        Map<String, Map<String, Object>> own = ORDERS.computeIfAbsent(uid(r), k -> {
            Map<String, Map<String, Object>> m = new LinkedHashMap<>();
            long day = 24L * 3600 * 1000;
            long now = System.currentTimeMillis();
            m.put("501", newOrder("501", "在手", "0,1", now - 5 * day));
            m.put("401", newOrder("401", "已归还", "2", now - 40 * day));
            return Collections.synchronizedMap(m);
        });
        for (RentalEndpoints.Order o : RentalEndpoints.orders().values()) {
            if (uid(r).equals(o.uid) && "box".equals(o.type) && "ORDER_DELIVERED".equals(o.status) && !own.containsKey(o.orderId)) {
                List<String[]> pieces = new ArrayList<>();
                for (RentalEndpoints.Cloth c : o.clothes) {
                    pieces.add(new String[]{c.productId, c.brand, c.name, c.size, c.salePrice, c.salePrice});
                }
                Map<String, Object> box = newOrder(o.orderId, "在手", "", o.addTime);
                box.put("clothes", pieces);
                if (o.addressId != null) {
                    box.put("addressId", o.addressId);
                }
                own.put(o.orderId, box);
            }
        }
        return own;
    }

    /**
     * The boxes in hand of this store that the rental store doesn't hold (box 501), as the clothes-in-hand page lists
     * them (BoxListBean): "return this box" until a return is booked, then the booking.
     */
    static List<Object> boxesInHand(StandInServer.Request r) {
        List<Object> boxes = new ArrayList<>();
        for (Map<String, Object> order : orders(r).values()) {
            String id = String.valueOf(order.get("orderInfoId"));
            if ("在手".equals(order.get("status")) && !RentalEndpoints.orders().containsKey(id)) {
                List<Object> pieces = new ArrayList<>();
                for (String[] c : clothes(order)) {
                    String detailId = String.valueOf(Integer.parseInt(c[0]) * 10 + 1);
                    pieces.add(Endpoints.map("productId", c[0], "productName", c[2], "brandName", c[1], "size", c[3],
                            "thumbPic", "", "detailId", detailId, "productStockId", "S" + detailId,
                            "isCanBuy", RentalEndpoints.bought(uid(r), detailId) ? 0 : 1, "marketPrice", c[4], "salePrice", c[5]));
                }
                Map<String, Object> code = boxCodeInfo(id);
                boxes.add(Endpoints.map("oid", id, "orderInfoId", id, "orderStatus", 1,
                        "statusDesc", BOOKINGS.containsKey(id) ? "已预约归还" : "使用中", "statusType", code == null ? "1" : "3",
                        "boxCodeInfo", code,
                        "boxNum", pieces.size(), "abnormalOrder", "0", "addTime", String.valueOf(order.get("addTime")),
                        "mailNo", order.get("mailNo"), "appointmentStatus", BOOKINGS.containsKey(id) ? 1 : 0,
                        "detailInfo", pieces));
            }
        }
        return boxes;
    }

    /**
     * The pieces of those boxes (box 501), as the rental store's buy pages sell the pieces in hand (RentalEndpoints.inHand,
     * SuitBuyEndpoints): one Cloth per user and piece, its skuId the piece's detail id.
     */
    static List<RentalEndpoints.Cloth> piecesInHand(String uid) {
        List<RentalEndpoints.Cloth> out = new ArrayList<>();
        for (Map<String, Object> order : ORDERS.getOrDefault(uid, Collections.emptyMap()).values()) {
            if ("在手".equals(order.get("status")) && !RentalEndpoints.orders().containsKey(String.valueOf(order.get("orderInfoId")))) {
                for (String[] c : clothes(order)) {
                    String detailId = String.valueOf(Integer.parseInt(c[0]) * 10 + 1);
                    out.add(PIECES.computeIfAbsent(uid + "/" + detailId,
                            k -> new RentalEndpoints.Cloth(detailId, c[0], c[2], c[1], c[3], "0", c[5])));
                }
            }
        }
        return out;
    }

    /**
     * The couriers that deliver a box to an address, as an address of the list carries them (courierInfoList): the
     * standard one chosen first and free, the next-day one with its fee; each with its delivery day from today.
     */
    static List<Map<String, Object>> deliveryCouriers() {
        List<Map<String, Object>> list = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int i = 0; i < DELIVERY.length; i++) {
            String[] d = DELIVERY[i];
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(d[4]));
            boolean paid = "1".equals(d[2]);
            list.add(Endpoints.map("itemId", d[0], "courierText", d[1], "needPay", d[2], "payType", "1",
                    "payAmount", d[3], "payText", paid ? "¥" + d[3] : "", "devDate", f.format(c.getTime()),
                    "selected", i == 0 ? "1" : "0", "surprise", "0",
                    "showText", paid ? "次日送达，下单后需支付运费¥" + d[3] : ""));
        }
        return list;
    }

    /** The user's newest box order of the rental store (the one a courier fee is paid for), or null. */
    private static String newestBox(String uid) {
        String newest = null;
        for (RentalEndpoints.Order o : RentalEndpoints.orders().values()) {
            if (uid.equals(o.uid) && "box".equals(o.type)
                    && (newest == null || Long.parseLong(o.orderId) > Long.parseLong(newest))) {
                newest = o.orderId;
            }
        }
        return newest;
    }

    /**
     * What a box's row in the clothes-in-hand list shows of its locker booking (BoxListBean.boxCodeInfo, with
     * statusType "3"): the locker company and the code to drop the box off with; null for any other box.
     */
    static Map<String, Object> boxCodeInfo(String orderId) {
        Map<String, String> booking = BOOKINGS.get(orderId);
        if (booking == null || !"1".equals(booking.get("type"))) {
            return null;
        }
        return Endpoints.map("courierType", "1", "courierCompanyName", "速递易快递柜", "courierCompanyLogo", "",
                "boxCode", booking.get("boxCode"), "boxCodeValid", "1", "courierState", "",
                "courierAppointmentHint", "到柜后输入投递码投递衣箱");
    }

    /**
     * The pickup days and times offered for returning a box in hand (only the pickup courier books a time), after
     * today if it is full.
     */
    static StandInServer.Reply reserveTimes(StandInServer.Request r) {
        if (order(r, r.param("orderId")) == null || !"SF".equals(r.param("courierId"))) {
            return StandInServer.Reply.error(101, "该快递不支持预约上门");
        }
        List<Map<String, Object>> days = new ArrayList<>();
        if (todayFull) {
            days.add(Endpoints.map("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date()),
                    "period", null, "doubleBox", "0", "doubleBoxContext", "今日已约满"));
        }
        for (String date : reserveDates()) {
            days.add(Endpoints.map("date", date, "period", java.util.Arrays.asList(PERIODS), "doubleBox", "0",
                    "doubleBoxContext", ""));
        }
        return StandInServer.Reply.ok(days);
    }

    /** The page after booking a box's return (RevertDoneActivity): the booking, its pickup address and the box's clothes. */
    static StandInServer.Reply revertDone(StandInServer.Request r) {
        String orderId = r.param("orderId");
        Map<String, Object> order = order(r, orderId);
        Map<String, String> booking = orderId == null ? null : BOOKINGS.get(orderId);
        if (order == null || booking == null) {
            return StandInServer.Reply.error(101, "该衣箱还没有预约归还");
        }
        Map<String, Object> address = address(r, booking.get("addressId"));
        Map<String, Object> info = revertInfo(r, order, address);
        String type = booking.get("type");
        info.put("courierType", type);
        info.put("courierStatus", 3);
        info.put("timeSlot", booking.get("date") + " " + booking.get("time"));
        info.put("courierCompany", Endpoints.map("companyName",
                "1".equals(type) ? "速递易快递柜" : "2".equals(type) ? "菜鸟裹裹" : "顺丰速运", "companyLogo", ""));
        if (address != null) {
            for (String k : new String[]{"consignee", "mobile", "province", "city", "address"}) {
                info.put(k, address.get(k));
            }
            info.put("district", address.get("country"));
        }
        if ("1".equals(type)) {
            info.put("boxCodeValid", "1");
            info.put("boxCode", booking.get("boxCode"));
            // The locker's how-to row: its words and the page it opens.
            info.put("introductionContent", "如何使用速递易快递柜归还衣箱？");
            info.put("introductionUrl", r.baseUrl + "h5/locker-guide");
            info.put("suduyiIntroductionUrl", r.baseUrl + "h5/locker-guide");
        } else {
            info.put("boxCodeValid", "0");
        }
        info.put("courierStatusContent", "2".equals(type) && !"booked".equals(booking.get("status"))
                ? "请在菜鸟裹裹完成预约" : "1".equals(type) ? "已预约，到柜输入投递码：" : "已预约");
        info.put("payOrderDetails", new ArrayList<>());
        return StandInServer.Reply.ok(info);
    }

    private static Map<String, Object> newOrder(String id, String status, String clothes, long addTime) {
        Map<String, Object> o = new ConcurrentHashMap<>();
        o.put("orderInfoId", id);
        o.put("status", status);
        o.put("clothes", clothes);
        o.put("mailNo", "SF7" + id + "0001");
        o.put("addTime", addTime);
        o.put("addDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date(addTime)));
        return o;
    }

    static Map<String, Object> order(StandInServer.Request r, String orderId) {
        return orderId == null ? null : orders(r).get(orderId);
    }

    @SuppressWarnings("unchecked")
    static List<String[]> clothes(Map<String, Object> order) {
        if (order.get("clothes") instanceof List) {
            return (List<String[]>) order.get("clothes"); // a box of the rental store: its pieces
        }
        List<String[]> list = new ArrayList<>();
        for (String i : String.valueOf(order.get("clothes")).split(",")) {
            list.add(CLOTHES[Integer.parseInt(i)]);
        }
        return list;
    }

    private static String orderOfDetail(StandInServer.Request r, String detailId) {
        for (Map<String, Object> order : orders(r).values()) {
            for (String[] c : clothes(order)) {
                if (String.valueOf(Integer.parseInt(c[0]) * 10 + 1).equals(detailId)) {
                    return String.valueOf(order.get("orderInfoId"));
                }
            }
        }
        return null;
    }

    private static Map<String, Object> address(StandInServer.Request r, String addrId) {
        List<Map<String, Object>> book = AddressCategoryPhoneEndpoints.ADDRESSES.get(uid(r));
        if (book == null || addrId == null) {
            return null;
        }
        for (Map<String, Object> a : book) {
            if (addrId.equals(String.valueOf(a.get("addrId")))) {
                return a;
            }
        }
        return null;
    }

    /** What the return screen shows for an order: its clothes and, for an address, the couriers serving it. */
    private static Map<String, Object> revertInfo(StandInServer.Request r, Map<String, Object> order,
                                                  Map<String, Object> address) {
        List<Map<String, Object>> clothes = new ArrayList<>();
        for (String[] c : clothes(order)) {
            clothes.add(Endpoints.map("productId", Integer.parseInt(c[0]), "brandName", c[1], "productName", c[2],
                    "size", c[3], "marketPrice", c[4], "thumbPic", r.baseUrl + "img/p/" + c[0] + ".png"));
        }
        List<Map<String, Object>> couriers = new ArrayList<>();
        if (address != null) {
            couriers.add(courier("0", "SF", "顺丰上门取件", "快递员上门取走衣箱", "true"));
            // A locker is offered only where the address is placed on the map.
            if (parse(String.valueOf(address.get("latitude"))) > 0 && parse(String.valueOf(address.get("longitude"))) > 0) {
                Map<String, Object> locker = courier("1", "SDY", "速递易快递柜", "投递到附近的快递柜", "false");
                locker.put("raidersContent", "快递柜归还攻略");
                locker.put("raidersUrl", r.baseUrl + "h5/locker-guide");
                couriers.add(locker);
            }
            couriers.add(courier("2", "CN", "菜鸟裹裹", "在菜鸟裹裹预约上门", "false"));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("orderId", Integer.parseInt(String.valueOf(order.get("orderInfoId"))));
        info.put("returnAddress", "北京市朝阳区望京街 10 号 衣橱仓库 收");
        info.put("orderDetails", clothes);
        info.put("couriers", couriers);
        String state = REAL_NAME.get(uid(r));
        info.put("realNameInfo", Endpoints.map("isAut", state == null ? "0" : state));
        info.put("cainiaoIntroductionUrl", r.baseUrl + "h5/cainiao-intro");
        return info;
    }

    private static Map<String, Object> courier(String type, String id, String title, String content, String selected) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("type", type);
        c.put("courierId", id);
        c.put("title", title);
        c.put("content", content);
        c.put("selected", selected);
        return c;
    }

    /** The next three days, as the pickup dates offered. */
    private static List<String> reserveDates() {
        List<String> dates = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int i = 1; i <= 3; i++) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            dates.add(f.format(c.getTime()));
        }
        return dates;
    }

    /** The address a box was sent to: the one its order was placed with, else (the boxes 501 and 401) the user's first. */
    private static Map<String, Object> shippedTo(StandInServer.Request r, Map<String, Object> order) {
        List<Map<String, Object>> book = AddressCategoryPhoneEndpoints.ADDRESSES.get(uid(r));
        return order.containsKey("addressId") ? address(r, String.valueOf(order.get("addressId")))
                : book == null || book.isEmpty() ? null : book.get(0);
    }

    private static Map<String, Object> outCourier(Map<String, Object> order, Map<String, Object> address) {
        long added = (Long) order.get("addTime");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        List<Map<String, Object>> routes = new ArrayList<>();
        String[] steps = {"已签收，签收人：本人", "派送中，快递员 李师傅", "已发货，衣橱仓库"};
        for (int i = 0; i < steps.length; i++) {
            long t = added + (steps.length - i) * 6L * 3600 * 1000;
            routes.add(Endpoints.map("opCode", steps.length - i, "acceptAddress", steps[i], "acceptTimeDt", t,
                    "acceptTime", f.format(new java.util.Date(t))));
        }
        return Endpoints.map("courier", "顺丰速运", "courierContact", "95338", "courierLogo", "",
                "mailNo", order.get("mailNo"), "consignee", address == null ? "" : address.get("consignee"),
                "mobile", address == null ? "" : address.get("mobile"), "address", address == null ? "" : address.get("address"),
                "appointWay", 1, "courierRoutes", routes);
    }

    private static Map<String, Object> returnCourier(StandInServer.Request r, String orderId) {
        Map<String, String> booking = BOOKINGS.get(orderId);
        if (booking == null) {
            return Endpoints.map("courierRoutes", Collections.emptyList());
        }
        List<Map<String, Object>> routes = new ArrayList<>();
        routes.add(Endpoints.map("opCode", 1, "acceptAddress", "已预约上门取件", "acceptTime",
                booking.get("date") + " " + booking.get("time")));
        Map<String, Object> address = address(r, booking.get("addressId"));
        return Endpoints.map("courier", "顺丰速运", "courierContact", "95338", "courierLogo", "",
                "mailNo", "SF8" + orderId + "0001", "timeSlot", booking.get("date") + " " + booking.get("time"),
                "appointWay", 1, "address", address == null ? "" : address.get("address"),
                "consignee", address == null ? "" : address.get("consignee"),
                "mobile", address == null ? "" : address.get("mobile"), "courierRoutes", routes);
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /** A mainland ID number: 17 digits and the check character of their weighted sum. */
    private static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String check = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return Character.toUpperCase(id.charAt(17)) == check.charAt(sum % 11);
    }
}
