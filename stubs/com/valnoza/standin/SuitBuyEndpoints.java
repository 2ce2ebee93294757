// Part of the stand-in for the app's backend (see StandInServer): buying several of the pieces one has in
// hand at once. The settle page (SuitcasingClothesSettleActivity) lists the pieces in hand with the ticked ones and
// their total; the buy page (SuitcasingClothesBuyActivity) shows the ticked pieces and the total to pay. The pieces,
// their stock ids and prices are RentalEndpoints' (its boxes in hand) and ReturnEndpoints' (its box in hand);
// answers are computed per request. The order itself and its payment go through RentalEndpoints
// (app/submitOrderReview p0 SALE, ms/order/v1/pay), whose ms/order/v2/generateOrder hands orderType SALE to saleQuote.
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class SuitBuyEndpoints {

    private SuitBuyEndpoints() {
    }

    static void registerAll() {
        // The settle page (InHandOrderListBean): stockIds = the ticked pieces, sortStockId = the piece whose buy
        // button opened the page (it must be in hand).
        StandInServer.register("ms/order/v2/inhand/orderList", r -> {
            String uid = RentalEndpoints.uid(r);
            if (RentalEndpoints.inHandByStock(uid, r.param("sortStockId")) == null) {
                return StandInServer.Reply.error(102, "这件衣服不在你手中");
            }
            List<String> ticked = ids(r.param("stockIds"));
            List<Object> rows = new ArrayList<>();
            int total = 0;
            for (RentalEndpoints.Cloth c : inHand(uid)) {
                boolean checked = ticked.contains(stockId(c));
                total += checked ? Integer.parseInt(c.salePrice) : 0;
                Map<String, Object> row = showInfo(uid, c);
                row.put("checked", checked);
                rows.add(row);
            }
            return StandInServer.Reply.ok(Endpoints.map("purchaseNotice", "", "userLevel", "", "levelName", "",
                    "totalFee", String.valueOf(total), "retrenchFee", "", "payBtnText", "确认购买",
                    "lastProgress", "0", "showInfo", rows, "discount", new ArrayList<>()));
        });
    }

    /** The buy page (GenerateMultiOrderResultBean), on RentalEndpoints' ms/order/v2/generateOrder: orderType SALE and the ticked pieces, all in hand. */
    static StandInServer.Reply saleQuote(StandInServer.Request r) {
            String uid = RentalEndpoints.uid(r);
            if (!"SALE".equals(r.param("orderType"))) {
                return StandInServer.Reply.error(101, "不支持的订单类型");
            }
            List<String> ticked = ids(r.param("stockIds"));
            if (ticked.isEmpty()) {
                return StandInServer.Reply.error(102, "请先选择商品");
            }
            List<Object> rows = new ArrayList<>();
            int total = 0;
            for (String id : ticked) {
                RentalEndpoints.Cloth c = RentalEndpoints.inHandByStock(uid, id);
                if (c == null) {
                    return StandInServer.Reply.error(102, "这件衣服不在你手中");
                }
                total += Integer.parseInt(c.salePrice);
                rows.add(showInfo(uid, c));
            }
            List<Object> text = new ArrayList<>();
            text.add(Endpoints.map("name", "商品件数", "value", ticked.size() + "件", "highlight", false));
            text.add(Endpoints.map("name", "商品总价", "value", "¥" + total, "highlight", true));
            return StandInServer.Reply.ok(Endpoints.map("uid", uid.matches("\\d+") ? Integer.parseInt(uid) : 0,
                    "generateOrderResult", Endpoints.map("totalFee", String.valueOf(total), "purchaseNotice", "",
                            "contract", "", "promotionSuccessTag", "", "retrenchFee", "", "textList", text,
                            "showInfo", rows)));
    }

    /**
     * The pieces of the user's boxes in hand (the ones RentalEndpoints lists as in use, and those of
     * ReturnEndpoints' boxes in hand).
     */
    static List<RentalEndpoints.Cloth> inHand(String uid) {
        List<RentalEndpoints.Cloth> out = new ArrayList<>();
        for (RentalEndpoints.Order o : RentalEndpoints.orders().values()) {
            if (uid.equals(o.uid) && "box".equals(o.type) && !"ORDER_NOT_PAID".equals(o.status)) {
                out.addAll(o.clothes);
            }
        }
        out.addAll(ReturnEndpoints.piecesInHand(uid));
        return out;
    }

    static String stockId(RentalEndpoints.Cloth c) {
        return "S" + c.skuId;
    }

    static List<String> ids(String joined) {
        return joined == null || joined.isEmpty() ? new ArrayList<>() : Arrays.asList(joined.split(","));
    }

    /** One InHandShowInfoBean row. */
    static Map<String, Object> showInfo(String uid, RentalEndpoints.Cloth c) {
        return Endpoints.map("productId", Integer.parseInt(c.productId), "brandName", c.brand, "productName", c.name,
                "skuMainId", c.skuId, "thumbPic", "", "skuSize", c.size, "marketPrice", c.salePrice,
                "stockId", stockId(c), "times", 0, "salePrice", c.salePrice, "promotionTag", "",
                "isCanBuy", RentalEndpoints.bought(uid, c.skuId) ? 0 : 1);
    }
}
