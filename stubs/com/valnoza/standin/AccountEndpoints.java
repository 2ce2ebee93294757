// Part of the stand-in for the app's backend (see StandInServer): the endpoints of the coupon, wallet and
// consignment jobs (coupon codes redeemed and coupons picked for a card; the wallet's balance, withdrawals and
// membership-deposit refund and damage compensations; the consignment categories, brands, new consignment orders, their list and detail).
// Each handler answers from this class's own small store, per user (the "uid" the app sends), computed per request:
// a code is redeemed once per user and adds its coupon, a picked coupon is usable when the card's price reaches its
// threshold, a withdrawal needs the SMS code sent to the user's mobile (NoticeTopicLoginEndpoints.CODES) and at most the
// balance, which it lowers; a consignment needs a known category and brand and each required picture, and then
// stands in the user's consignment list, where a pick-up booked for it (address, day and time) marks it booked. Paths are the ones the app's services name (network/ApiService).
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.valnoza.standin.Endpoints.map;

public final class AccountEndpoints {

    /**
     * Coupon codes the stand-in knows: code -> title, value, threshold (useLimit), couponType, useType (the pay types
     * of the purchases its coupon is for, as the pickers send them: 0 a piece, 5 a suit, 6 a gown, 100 adding pieces).
     */
    static final Map<String, String[]> CODES = new LinkedHashMap<>();
    /** Coupons by uid. */
    static final Map<String, List<Map<String, Object>>> COUPONS = new ConcurrentHashMap<>();
    /** Codes redeemed, by uid. */
    static final Map<String, List<String>> REDEEMED = new ConcurrentHashMap<>();
    /** Wallet balance in cents, by uid. */
    static final Map<String, Integer> BALANCES = new ConcurrentHashMap<>();
    /** Withdrawals made (account, name, cents), by uid. */
    static final Map<String, List<Map<String, Object>>> WITHDRAWALS = new ConcurrentHashMap<>();
    /** Damage compensations (deposit orders) by uid: id, title, product, reason, cents, paid. */
    static final Map<String, List<Map<String, Object>>> REPARATIONS = new ConcurrentHashMap<>();
    /** Membership deposit refunds asked for, by uid. */
    static final Map<String, Boolean> DEPOSIT_REFUNDS = new ConcurrentHashMap<>();
    /** Consignment orders by uid, newest last. */
    static final Map<String, List<Map<String, Object>>> CONSIGNMENTS = new ConcurrentHashMap<>();
    /** Consignment categories: id -> name, subtitle, picture slots (type, name, required). */
    static final Map<Integer, Object[]> CATEGORIES = new LinkedHashMap<>();
    /** Brands open for consignment: id -> name. */
    static final Map<Integer, String> BRANDS = new LinkedHashMap<>();

    /** Whether the pick-up times begin with today, booked full: no periods, shown by its doubleBoxContext. */
    private static volatile boolean todayFull;

    private static int nextOid = 1;

    static {
        reset();
    }

    private AccountEndpoints() {
    }

    /** Puts the store back to its first state. */
    public static synchronized void reset() {
        CODES.clear();
        CODES.put("VALNOZA30", new String[]{"兑换券30元", "30", "0", "1", "0,5,6"});
        CODES.put("JIAYI10", new String[]{"加衣券", "10", "0", "3", "100"});
        CODES.put("MAN999", new String[]{"满999减100", "100", "999", "1", "0,6"});
        COUPONS.clear();
        REDEEMED.clear();
        BALANCES.clear();
        WITHDRAWALS.clear();
        DEPOSIT_REFUNDS.clear();
        REPARATIONS.clear();
        CONSIGNMENTS.clear();
        CATEGORIES.clear();
        CATEGORIES.put(1, new Object[]{"包袋", "奢品包袋寄卖", new String[][]{{"FRONT", "正面", "1"}, {"SIDE", "侧面", "0"}}});
        CATEGORIES.put(2, new Object[]{"服装", "大牌服装寄卖", new String[][]{{"LABEL", "吊牌", "0"}}});
        BRANDS.clear();
        BRANDS.put(11, "CHANEL");
        BRANDS.put(12, "Gucci");
        BRANDS.put(13, "HERMES");
        BRANDS.put(14, "零度");
        nextOid = 1;
        todayFull = false;
    }

    /** The pick-up times begin with today, booked full (until the next reset). */
    public static void fillToday() {
        todayFull = true;
    }

    public static List<Map<String, Object>> coupons(String uid) {
        return COUPONS.computeIfAbsent(uid, u -> {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(coupon(901, "满199减50", "50", "199", 2, "2026-12-31"));
            list.add(coupon(902, "无门槛20元", "20", "0", 2, "2026-12-31"));
            list.add(coupon(903, "过期券", "15", "0", 1, "2026-01-01"));
            return new java.util.concurrent.CopyOnWriteArrayList<>(list);
        });
    }

    public static int balanceCents(String uid) {
        return BALANCES.computeIfAbsent(uid, u -> 12800);
    }

    public static List<Map<String, Object>> withdrawals(String uid) {
        return WITHDRAWALS.computeIfAbsent(uid, u -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    public static List<Map<String, Object>> reparations(String uid) {
        return REPARATIONS.computeIfAbsent(uid, u -> {
            List<Map<String, Object>> list = new java.util.concurrent.CopyOnWriteArrayList<>();
            list.add(new ConcurrentHashMap<>(map("id", 501, "title", "穿损赔偿", "productName", "真丝连衣裙",
                    "reason", "裙摆污渍", "cents", 4500, "paid", 0, "type", 1)));
            list.add(new ConcurrentHashMap<>(map("id", 502, "title", "逾期费用", "productName", "针织开衫",
                    "reason", "逾期2天", "cents", 1000, "paid", 1, "type", 1)));
            return list;
        });
    }

    static int unpaidReparationCents(String uid) {
        int cents = 0;
        for (Map<String, Object> o : reparations(uid)) {
            cents += (Integer) o.get("paid") == 1 ? 0 : (Integer) o.get("cents");
        }
        return cents;
    }

    public static List<Map<String, Object>> consignments(String uid) {
        return CONSIGNMENTS.computeIfAbsent(uid, u -> {
            List<Map<String, Object>> list = new java.util.concurrent.CopyOnWriteArrayList<>();
            list.add(consignment("C" + (nextOid++), 1, 13, "ON_SHELF", "ON_SHELF", "已上架", "1200", "960"));
            list.add(consignment("C" + (nextOid++), 2, 11, "WAITING_SEND", "AUDITING", "待寄出", "", ""));
            return list;
        });
    }

    static void registerAll() {
        // ---- coupons (CouponActivity, NewSelectCoupon2Activity, SelectCouponActivity) ----
        StandInServer.register("coupon/exchangeCouponCode", r -> {
            String uid = uid(r);
            String code = r.param("code") == null ? "" : r.param("code").trim().toUpperCase(Locale.ROOT);
            String[] c = CODES.get(code);
            if (c == null) {
                return StandInServer.Reply.error(101, "兑换码不存在");
            }
            List<String> done = REDEEMED.computeIfAbsent(uid, u -> new java.util.concurrent.CopyOnWriteArrayList<>());
            if (done.contains(code)) {
                return StandInServer.Reply.error(102, "该兑换码已兑换");
            }
            done.add(code);
            List<Map<String, Object>> list = coupons(uid);
            int id = 910 + list.size();
            Map<String, Object> added = coupon(id, c[0], c[1], c[2], 2, "2027-06-30");
            added.put("type", "3".equals(c[3]) ? 1 : 0); // an add-clothes coupon (couponType 3) counts pieces
            added.put("useType", c[4]);
            list.add(added);
            return StandInServer.Reply.ok(map("couponCodeId", code, "uid", uid, "couponId", String.valueOf(id),
                    "couponTitle", c[0], "value", c[1], "valueType", "1", "useType", added.get("useType"), "couponType", c[3],
                    "status", "2", "expDate", millis("2027-06-30"), "startDate", millis("2026-12-16")));
        });
        // A coupon's usage rule (the coupon lists' "使用规则" of a coupon with a threshold), by its template.
        StandInServer.register("ms/coupon/v1/couponTemplate", r -> {
            for (Map<String, Object> c : coupons(uid(r))) {
                if (String.valueOf(c.get("couponTemplateId")).equals(r.param("couponTemplateId"))) {
                    return StandInServer.Reply.ok(map("userRule", c.get("couponTitle") + "<BR>" + c.get("desc") + "，减" + c.get("value") + "元"));
                }
            }
            return StandInServer.Reply.error(101, "优惠券不存在");
        });
        // The picker for one card template: the user's unused coupons, usable (3) when the card's price (the card
        // page's, ShopEndpoints) reaches the coupon's threshold, else not usable (4).
        StandInServer.register("ms/card/v1/coupons/list", r -> {
            Object[] card = ShopEndpoints.cardById(r.intParam("cardTemplateId", -1));
            return StandInServer.Reply.ok(map("couponsList", moneyCoupons(uid(r), card == null ? 0 : (int) card[2])));
        });

        // The coupon picker of a purchase (SelectCouponActivity): the user's unused coupons, usable (3) when the price
        // of what the request names (a suit by vPid, a product by productId; ShopEndpoints) reaches the threshold.
        StandInServer.register("ms/coupon/v1/validCouponListByPayType", r ->
                StandInServer.Reply.ok(map("couponVOList", moneyCoupons(uid(r), ShopEndpoints.priceOf(r)))));

        // ---- wallet (AccountActivity, AccountWithdrawActivity) ----
        StandInServer.register("user/userWalletInfo", r -> StandInServer.Reply.ok(wallet(uid(r), r)));
        // Membership deposit refund asked for from the wallet.
        StandInServer.register("app/loadStockSummary", r -> {
            String uid = uid(r);
            if (DEPOSIT_REFUNDS.containsKey(uid)) {
                return StandInServer.Reply.error(102, "押金退还已在处理中");
            }
            DEPOSIT_REFUNDS.put(uid, true);
            return StandInServer.Reply.ok("押金退还申请已提交");
        });
        // Withdraw (account, name, amount in cents, mobile, SMS code): code 105 for a wrong code, as the screen
        // expects; the amount must lie between the limits and within the balance.
        StandInServer.register("app/loadListByIds", r -> {
            String uid = uid(r);
            String mobile = r.param("mobile");
            String code = r.param("code");
            if (mobile == null || code == null || !code.equals(NoticeTopicLoginEndpoints.CODES.get(mobile))) {
                return StandInServer.Reply.error(105, "验证码错误");
            }
            int cents = r.intParam("iPrice", -1);
            if (cents < 1000) {
                return StandInServer.Reply.error(103, "提现金额不能低于10元");
            }
            if (cents > balanceCents(uid)) {
                return StandInServer.Reply.error(104, "余额不足");
            }
            BALANCES.put(uid, balanceCents(uid) - cents);
            withdrawals(uid).add(map("account", r.param("strAccountZFB"), "name", r.param("strAccountName"), "cents", cents,
                    "time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ')));
            return StandInServer.Reply.ok(String.format(Locale.ROOT, "%.2f", cents / 100.0));
        });

        // The compensations of the wallet (CompensatePayActivity): the unpaid total and each order.
        StandInServer.register("pay/reparationDetailList", r -> {
            String uid = uid(r);
            List<Object> orders = new ArrayList<>();
            for (Map<String, Object> o : reparations(uid)) {
                orders.add(map("id", o.get("id"), "uid", r.intParam("uid", 0), "title", o.get("title"),
                        "productName", o.get("productName"), "reason", o.get("reason"), "thumbPic", "", "qcPicture", "",
                        "payAmount", String.format(Locale.ROOT, "%.2f", (Integer) o.get("cents") / 100.0),
                        "paid", o.get("paid"), "type", o.get("type"), "addTime", 0));
            }
            return StandInServer.Reply.ok(map("totalPrice", String.format(Locale.ROOT, "%.2f",
                    unpaidReparationCents(uid) / 100.0), "depositOrder", orders));
        });

        // The wallet's records (AccountDetailActivity), newest first, a page of 10 by page: the withdrawals made
        // (in process) and the consignment income that made the first balance.
        StandInServer.register("ms/pay/v1/finance/transactionRecord", r -> {
            String uid = uid(r);
            List<Object> all = new ArrayList<>();
            List<Map<String, Object>> made = withdrawals(uid);
            for (int i = made.size() - 1; i >= 0; i--) {
                Map<String, Object> w = made.get(i);
                all.add(map("id", "W" + (i + 1), "uid", uid, "amount", String.format(Locale.ROOT, "-%.2f",
                                (Integer) w.get("cents") / 100.0), "addTime", w.get("time"), "status", "0",
                        "statusName", "处理中", "tradeDesc", "提现至支付宝 " + w.get("account"), "alipayAccount",
                        w.get("account"), "rejectReason", ""));
            }
            all.add(map("id", "I1", "uid", uid, "amount", "+128.00", "addTime", "2026-12-01 10:00", "status", "1",
                    "statusName", "已到账", "tradeDesc", "寄卖收入", "rejectReason", ""));
            int page = Math.max(1, r.intParam("page", 1));
            List<Object> slice = all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10));
            int totalPage = (all.size() + 9) / 10;
            return StandInServer.Reply.ok(map("transactionRecordList", new ArrayList<>(slice), "pageInfoView",
                    map("page", page, "count", 10, "pageSize", 10, "totalNum", all.size(), "totalSize", all.size(),
                            "totalPage", totalPage, "isBottom", page >= totalPage ? 1 : 0), "accountDetail", null));
        });

        // ---- consignment (ConsignSellerActivity, ConsignBrandSelectActivity, ConsignActivity, ...) ----
        StandInServer.register("ms/order/v1/consign/category/list", r -> {
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Integer, Object[]> e : CATEGORIES.entrySet()) {
                List<Object> slots = new ArrayList<>();
                for (String[] s : (String[][]) e.getValue()[2]) {
                    slots.add(map("imageType", s[0], "imageTypeName", s[1], "isNecessary", Integer.parseInt(s[2]),
                            "defaultImageUrl", ""));
                }
                out.add(map("categoryId", e.getKey(), "categoryName", e.getValue()[0], "subTitle", e.getValue()[1],
                        "categoryImageInfo", slots));
            }
            return StandInServer.Reply.ok(map("categoryInfo", out));
        });
        // Brands grouped by first letter ("Others" for the rest), filtered by the keyword p1 when given.
        StandInServer.register("ms/order/v1/consign/brand/list", r -> {
            if (!CATEGORIES.containsKey(r.intParam("categoryId", -1))) {
                return StandInServer.Reply.error(101, "请先选择品类");
            }
            String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim().toLowerCase(Locale.ROOT);
            Map<String, List<Object>> groups = new java.util.TreeMap<>();
            for (Map.Entry<Integer, String> b : BRANDS.entrySet()) {
                if (!b.getValue().toLowerCase(Locale.ROOT).contains(keyword)) {
                    continue;
                }
                char first = Character.toUpperCase(b.getValue().charAt(0));
                String key = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "Others";
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(map("brandId", b.getKey(),
                        "brandName", b.getValue(), "brandIndex", key, "type", 0));
            }
            return StandInServer.Reply.ok(map("brandInfo", groups));
        });
        // A new consignment: category, brand and the uploaded pictures by slot type; answers the new order id.
        StandInServer.register("app/loadConsignmentSellerOrder", r -> {
            Object[] category = CATEGORIES.get(r.intParam("categoryId", -1));
            int brandId = r.intParam("brandId", -1);
            if (category == null || !BRANDS.containsKey(brandId)) {
                return StandInServer.Reply.error(101, "请选择品类和品牌");
            }
            for (String[] s : (String[][]) category[2]) {
                if ("1".equals(s[2]) && (r.param(s[0]) == null || r.param(s[0]).isEmpty())) {
                    return StandInServer.Reply.error(102, "请上传" + s[1] + "图片");
                }
            }
            String uid = uid(r);
            String oid;
            synchronized (AccountEndpoints.class) {
                consignments(uid);
                oid = "C" + (nextOid++);
            }
            consignments(uid).add(consignment(oid, r.intParam("categoryId", -1), brandId, "WAITING_SEND", "AUDITING",
                    "待寄出", "", ""));
            return StandInServer.Reply.ok(oid);
        });
        // The user's consignment list (ConsignActivity asks with "CONSIGNMENT_SELLER").
        StandInServer.register("app/getBrandDetail", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : consignments(uid(r))) {
                out.add(listItem(o));
            }
            return StandInServer.Reply.ok(map("orderDetailList", out));
        });
        // One consignment's detail (ConsignDetailActivity asks with the order id).
        StandInServer.register("app/getTopicDetail", r -> {
            Map<String, Object> o = find(uid(r), r.param("topicId"));
            if (o == null) {
                return StandInServer.Reply.error(101, "寄卖订单不存在");
            }
            Map<String, Object> detail = listItem(o);
            detail.put("consignDetailStatusInfo", map("consignOrderStatusContent", o.get("statusContent"),
                    "consignOrderStatusImage", ""));
            return StandInServer.Reply.ok(map("orderDetail", detail));
        });
        registerPickUp();
        // ConsignChangePriceConfirmActivity (修改售价): a consignment's price page for the price asked (salePrice; none:
        // its own); confirm 1 makes the price asked its sale price and logs the change.
        StandInServer.register("ms/order/v1/consign/consignmentProductDetail", r -> {
            Map<String, Object> o = find(uid(r), r.param("oid"));
            if (o == null) {
                return StandInServer.Reply.error(102, "寄卖订单不存在");
            }
            String asked = r.param("salePrice") == null || r.param("salePrice").isEmpty() ? (String) o.get("salePrice") : r.param("salePrice");
            asked = wholeYuan(asked);
            if (!asked.matches("\\d+")) {
                return StandInServer.Reply.error(101, "请输入售价");
            }
            List<Object> log = (List<Object>) o.computeIfAbsent("priceLog", k -> new java.util.concurrent.CopyOnWriteArrayList<>());
            if (r.intParam("confirm", 0) == 1 && !asked.equals(o.get("salePrice"))) {
                log.add(0, map("text", "售价由¥" + o.get("salePrice") + "改为¥" + asked, "time",
                        new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new java.util.Date())));
                o.put("salePrice", asked);
                o.put("income", income(asked));
            }
            // A discount chip shows its text alone (the page binds no other field of it): the discount and its price.
            List<Object> discounts = new ArrayList<>();
            for (int off : new int[]{9, 8}) {
                String price = String.valueOf(Integer.parseInt((String) o.get("salePrice")) * off / 10);
                discounts.add(map("text", off + "折 ¥" + price, "price", price, "isSelect", price.equals(asked)));
            }
            return StandInServer.Reply.ok(map("salePrice", asked, "originalSalePrice", o.get("salePrice"), "expectIncome", income(asked),
                    "pricingStrategy", "", "strategyTitle", "", "strategyUrl", "", "consignmentPriceLogList", log,
                    "consignDiscountPriceInfoDetailList", discounts, "consignPriceInfoDetailList", Arrays.asList(
                            map("priceInfoDetailTitle", "服务费用", "priceInfoDetail",
                                    "¥" + (Integer.parseInt(asked) - Integer.parseInt(income(asked))), "priceInfoDetailUrl", "", "style", 0))));
        });
        // ConsignPriceConfirmActivity: the first price of a consignment (salePrice within a tenth to nine tenths of the
        // market price); confirm 1 makes it the sale price.
        StandInServer.register("ms/order/v1/consign/setProductPrice", r -> {
            Map<String, Object> o = find(uid(r), r.param("oid"));
            if (o == null) {
                return StandInServer.Reply.error(102, "寄卖订单不存在");
            }
            int market = r.intParam("marketPrice", 0);
            String price = wholeYuan(r.param("salePrice") == null ? "" : r.param("salePrice"));
            if (r.intParam("confirm", 0) == 1) {
                if (!price.matches("\\d+") || Integer.parseInt(price) < market / 10 || Integer.parseInt(price) > market * 9 / 10) {
                    return StandInServer.Reply.error(101, "售价须在¥" + market / 10 + "至¥" + market * 9 / 10 + "之间");
                }
                o.put("salePrice", price);
                o.put("income", income(price));
            }
            return StandInServer.Reply.ok(map("consignPriceInfoTitle", "定价", "strategyTitle", "", "pricingStrategy", "", "strategyUrl", "",
                    "expectIncome", price.matches("\\d+") ? income(price) : "", "consignProductPriceFloor", String.valueOf(market / 10),
                    "consignProductPriceCeil", String.valueOf(market * 9 / 10), "consignProductPriceInterval",
                    "¥" + market / 10 + "-¥" + market * 9 / 10, "consignPriceInfoDetailList", new ArrayList<>()));
        });
        // ConsignDetailActivity: the address (of the user's address book) that an unsold consignment goes back to.
        StandInServer.register("ms/order/v1/consign/setConsignReverseAddress", r -> {
            Map<String, Object> o = find(uid(r), r.param("oid"));
            Map<String, Object> a = null;
            for (Map<String, Object> b : AddressCategoryPhoneEndpoints.ADDRESSES.getOrDefault(uid(r), new ArrayList<>())) {
                a = String.valueOf(b.get("addrId")).equals(r.param("consignReverseAddressId")) ? b : a;
            }
            if (o == null || a == null) {
                return StandInServer.Reply.error(102, o == null ? "寄卖订单不存在" : "地址不存在");
            }
            o.put("reverseAddressId", a.get("addrId"));
            return StandInServer.Reply.ok(map("consignAddressInfoTitle", "退回地址", "addressInfoDetail", map("addressId", a.get("addrId"),
                    "consignee", a.get("consignee"), "mobile", a.get("mobile"), "province", a.get("province"), "city", a.get("city"),
                    "district", a.get("district"), "address", a.get("address"))));
        });
        // The consignments still to be sent (DressSaleActivity).
        StandInServer.register("ms/order/v1/consign/consignmentWaitSendList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : consignments(uid(r))) {
                if ("WAITING_SEND".equals(o.get("status"))) {
                    out.add(listItem(o));
                }
            }
            return StandInServer.Reply.ok(map("orderDetailList", out));
        });
    }

    /** Pick-up booking of consignments still to be sent (RevertOfSaleActivity), three steps. */
    static void registerPickUp() {
        // The couriers and fee for the orders named in oidList (each the user's, still to be sent).
        StandInServer.register("app/loadCategoryItems", r -> {
            String error = checkToSend(uid(r), r.param("oidList"));
            if (error != null) {
                return StandInServer.Reply.error(101, error);
            }
            return StandInServer.Reply.ok(map("couriers", Arrays.asList(map("courierId", "1", "isSelected", 1, "title", "顺丰上门取件",
                            "content", "预约后快递员上门取件", "companyLogo", "", "type", "1")),
                    "courierFeeDetail", map("courierFeeTitle", "运费", "courierFee", "0", "courierFeeLabel", "平台承担"),
                    "userAgreement", r.baseUrl + "consign/agreement", "appointmentAddress", null, "courierSendAddress", null));
        });
        // The pick-up times of a courier: the next two days, two periods each (courier 1 only), after today if it is full.
        StandInServer.register("app/loadSpecialAreaItems", r -> {
            if (!"1".equals(r.param("courierId"))) {
                return StandInServer.Reply.error(101, "该快递暂不支持上门");
            }
            List<Object> days = new ArrayList<>();
            java.time.LocalDate day = java.time.LocalDate.now();
            if (todayFull) {
                days.add(map("date", day.toString(), "period", null, "doubleBox", "0", "doubleBoxContext", "今日已约满"));
            }
            for (int i = 1; i <= 2; i++) {
                days.add(map("date", day.plusDays(i).toString(), "period", Arrays.asList("09:00-11:00", "14:00-16:00"),
                        "doubleBox", "0", "doubleBoxContext", ""));
            }
            return StandInServer.Reply.ok(map("appointTimeVOList", days));
        });
        // The booking: address (addressId), date and start time, the orders, or a waybill number instead of a pick-up.
        StandInServer.register("app/loadPriceRange", r -> {
            String uid = uid(r);
            String error = checkToSend(uid, r.param("oidList"));
            if (error != null) {
                return StandInServer.Reply.error(101, error);
            }
            boolean waybill = r.param("expressNo") != null && !r.param("expressNo").isEmpty();
            if (!waybill && (empty(r.param("addressId")) || empty(r.param("date")) || empty(r.param("startTime")))) {
                return StandInServer.Reply.error(102, "请选择取件地址和时间");
            }
            String trade = "T" + System.nanoTime() % 100000000L;
            for (String oid : r.param("oidList").split(",")) {
                Map<String, Object> o = find(uid, oid);
                o.put("status", waybill ? "IN_LOGISTICS" : "APPOINTED");
                o.put("statusContent", waybill ? "物流中" : "已预约");
                o.put("courierTradeId", trade);
            }
            String text = waybill ? "运单号 " + r.param("expressNo") : r.param("date") + " " + r.param("startTime") + " 上门取件";
            // the page highlights the waybill number or the pick-up time (its first range of content)
            int start = waybill ? 4 : 0;
            int len = waybill ? r.param("expressNo").length() : text.length() - " 上门取件".length();
            return StandInServer.Reply.ok(map("courierTradeId", trade, "displayContent",
                    map("title", "预约成功", "content", text, "highlightings", Arrays.asList(map("start", start, "len", len)))));
        });
    }

    /**
     * pay/pay for compensations (reparationIds; ShopEndpoints' pay/pay hands these here): each id must be one
     * of the user's unpaid compensations; payWay 2 (WeChat) or 3 (Alipay) gets the payment order. The compensations
     * stay unpaid (the payment stand-ins never complete a payment).
     */
    static StandInServer.Reply payReparations(StandInServer.Request r) {
        String uid = uid(r);
        List<String> ids = Arrays.asList(r.param("reparationIds").split(","));
        int cents = 0;
        for (Map<String, Object> o : reparations(uid)) {
            if (ids.contains(String.valueOf(o.get("id")))) {
                if ((Integer) o.get("paid") == 1) {
                    return StandInServer.Reply.error(110, "赔付项已支付");
                }
                cents += (Integer) o.get("cents");
            }
        }
        if (cents == 0) {
            return StandInServer.Reply.error(101, "赔付项不存在");
        }
        int payWay = r.intParam("payWay", -1);
        String trade = "R" + uid + "-" + String.join("-", ids);
        if (payWay == 3) {
            return StandInServer.Reply.ok(map("paymentInfo", "app_id=standin&method=alipay.trade.app.pay&out_trade_no="
                    + trade + "&total_amount=" + String.format(Locale.ROOT, "%.2f", cents / 100.0)));
        }
        if (payWay == 2) {
            return StandInServer.Reply.ok(map("paymentInfo", map("appid", "wx-standin", "partnerid", "1900000000",
                    "prepayid", "wx" + trade, "noncestr", trade, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "package", "Sign=WXPay", "sign", "standin")));
        }
        return StandInServer.Reply.error(103, "不支持的支付方式");
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** Null when every order of the list is the user's and still to be sent, else the refusal. */
    static String checkToSend(String uid, String oidList) {
        if (empty(oidList)) {
            return "请选择寄卖订单";
        }
        for (String oid : oidList.split(",")) {
            Map<String, Object> o = find(uid, oid);
            if (o == null || !"WAITING_SEND".equals(o.get("status"))) {
                return "订单 " + oid + " 不可预约";
            }
        }
        return null;
    }

    static String uid(StandInServer.Request r) {
        return r.param("uid") == null ? "0" : r.param("uid");
    }

    static Map<String, Object> coupon(int id, String title, String value, String useLimit, int status, String exp) {
        Map<String, Object> c = map("couponId", id, "couponTitle", title, "value", value, "valueType", 1,
                "useLimit", useLimit, "status", status, "type", 0, "startDate", millis("2026-12-01"), "expDate", millis(exp),
                "isUseRule", "0".equals(useLimit) ? 0 : 1, "desc", "0".equals(useLimit) ? "无门槛" : "满" + useLimit + "可用",
                "couponTemplateId", String.valueOf(id));
        return new ConcurrentHashMap<>(c);
    }

    /**
     * The user's unused money coupons as the money pickers list them (their adapters read valueType alone, so an
     * add-clothes coupon, type 1, which the coupon page shows as pieces, is left out): status 3 (usable) when the price
     * reaches the threshold, else 4 (不可用).
     */
    static List<Object> moneyCoupons(String uid, int price) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : coupons(uid)) {
            if ((Integer) c.get("status") == 2 && !addClothes(c)) {
                Map<String, Object> copy = new LinkedHashMap<>(c);
                copy.put("status", price > 0 && price >= Double.parseDouble((String) c.get("useLimit")) ? 3 : 4);
                out.add(copy);
            }
        }
        return out;
    }

    /** Whether a coupon is an add-clothes coupon (type 1: pieces, not money). */
    static boolean addClothes(Map<String, Object> coupon) {
        return Integer.valueOf(1).equals(coupon.get("type"));
    }

    /** A day's start in Beijing time as the milliseconds the coupon adapters read (DateUtils formats in GMT+08). */
    static String millis(String day) {
        return String.valueOf(java.time.LocalDate.parse(day).atStartOfDay(java.time.ZoneOffset.ofHours(8)).toInstant().toEpochMilli());
    }

    static Map<String, Object> wallet(String uid, StandInServer.Request r) {
        int cents = balanceCents(uid);
        boolean refunding = DEPOSIT_REFUNDS.containsKey(uid);
        return map("accountDetail", map("remainAmount", String.format(Locale.ROOT, "%.2f", cents / 100.0),
                        "bottomLimitAmount", "10", "topLimitAmount", "5000", "buttonText", "提现",
                        "buttonStatus", cents >= 1000 ? "1" : "0", "qnaUrl", r.baseUrl + "wallet/qna"),
                "membershipDeposit", map("amount", "300", "desc", refunding ? "退还处理中" : "会员押金可申请退还",
                        "buttonText", refunding ? "退还中" : "申请退还", "buttonStatus", refunding ? -2 : 1, "payType", 1),
                "gownsDeposit", ShopEndpoints.gownDepositRow(uid),
                "reparations", map("amount", String.valueOf(unpaidReparationCents(uid) / 100), "desc", "穿损赔偿待支付",
                        "buttonText", "去支付", "buttonStatus", unpaidReparationCents(uid) > 0 ? 1 : -2, "payType", 1));
    }

    static Map<String, Object> consignment(String oid, int categoryId, int brandId, String status, String group,
                                           String statusContent, String salePrice, String income) {
        Map<String, Object> o = new ConcurrentHashMap<>();
        o.put("oid", oid);
        o.put("categoryId", categoryId);
        o.put("brandId", brandId);
        o.put("status", status);
        o.put("group", group);
        o.put("statusContent", statusContent);
        o.put("salePrice", salePrice);
        o.put("income", income);
        return o;
    }

    // The price pages send whole yuan, "1666" while typing and "1666.00" once the field has lost focus: both are 1666.
    private static String wholeYuan(String price) {
        return price.matches("\\d+\\.0{1,2}") ? price.substring(0, price.indexOf('.')) : price;
    }

    /** What the user gets of a sale price: four fifths. */
    static String income(String salePrice) {
        return salePrice == null || salePrice.isEmpty() ? "" : String.valueOf(Integer.parseInt(salePrice) * 8 / 10);
    }

    static Map<String, Object> find(String uid, String oid) {
        for (Map<String, Object> o : consignments(uid)) {
            if (o.get("oid").equals(oid)) {
                return o;
            }
        }
        return null;
    }

    /** A consignment as ConsignOrderDetailBean / SaleOrderDetailListBean's items read it. */
    static Map<String, Object> listItem(Map<String, Object> o) {
        Object[] category = CATEGORIES.get((Integer) o.get("categoryId"));
        String brand = BRANDS.get((Integer) o.get("brandId"));
        return map("oid", o.get("oid"), "consignOrderStatus", o.get("status"), "consignType", o.get("group"),
                "consignOrderStatusContent", o.get("statusContent"), "salePrice", o.get("salePrice"),
                "expectIncome", o.get("income"), "courierTradeId", o.getOrDefault("courierTradeId", ""),
                "consignProductDetailList", Arrays.asList(map("thumbnail", "", "productType", category == null ? "" : category[0],
                        "consignProductName", brand + " " + (category == null ? "" : category[0]), "consignBrandName", brand,
                        "consignProductNo", "N" + o.get("oid"), "productDetailUrl", "")));
    }
}
