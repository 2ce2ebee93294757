// Part of the stand-in for the app's backend (see StandInServer): the rental jobs 14-18 (the suitcase and its
// box, deposit and box order, single-item (CiZu) rent orders, clothes in hand and box problems, buying the
// clothes one rents). Each user (the uid the sign interceptor sends) has a closet of clothes kept here; the
// answers are computed from that data per request, in the shapes the app's beans parse.
// Payments are not made here: the orders that the app creates stay unpaid until a payment reports back,
// which the pay stand-ins never do (they answer cancelled/unpaid).
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class JobsRentalEndpoints {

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

        Order(String orderId, String uid, String type) {
            this.orderId = orderId;
            this.uid = uid;
            this.type = type;
        }
    }

    private static final Map<String, Map<String, Cloth>> CLOSETS = new ConcurrentHashMap<>();
    private static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ORDER = new AtomicInteger(5001);

    private JobsRentalEndpoints() {
    }

    /** Forgets every closet and order: each user starts again with the closet the backend seeds. */
    public static void reset() {
        CLOSETS.clear();
        ORDERS.clear();
        NEXT_ORDER.set(5001);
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

    /** The orders placed so far, by orderId. */
    public static Map<String, Order> orders() {
        return ORDERS;
    }

    static void registerAll() {
        // The suitcase (SuitcaseFragment): the closet, what is in the box, the box's slots and the order rule.
        StandInServer.register("app/loadHotSearchWords", r -> StandInServer.Reply.ok(userCloset(uid(r))));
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
        StandInServer.register("app/loadCombinedProfile", r -> StandInServer.Reply.ok(Endpoints.map(
                "first", Endpoints.map("boxesInUse", boxesInUse(uid(r))),
                "second", Endpoints.map("orderDetailList", new ArrayList<>()))));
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
                "extendedBoxSlotCount", "0", "userAddClothCouponCount", "0", "delayDays", "0",
                "stockLockBtn", "false", "stockLockRemainingMillis", "0", "orderBtnText", "",
                "estimatedShippingDate", "", "estimatedShippingDateDesc", "");
        Map<String, Object> restriction = Endpoints.map("canUserOrder", "1", "reasonType", "0",
                "reasonMessage", "", "greyTextMsg", "");
        Map<String, Object> deposit = Endpoints.map("isUseDeposit", "0", "serverNow", String.valueOf(System.currentTimeMillis()),
                "lockEndTime", "0", "deposit", "0");
        long now = System.currentTimeMillis();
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

    static List<Object> boxesInUse(String uid) {
        List<Object> boxes = new ArrayList<>();
        for (Order o : ORDERS.values()) {
            if (uid.equals(o.uid) && "box".equals(o.type) && !"ORDER_NOT_PAID".equals(o.status)) {
                boxes.add(Endpoints.map("oid", o.orderId, "orderInfoId", o.orderId, "statusDesc", "配送中",
                        "statusType", "1", "detailInfo", new ArrayList<>()));
            }
        }
        return boxes;
    }
}
