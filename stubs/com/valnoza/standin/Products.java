// Part of the stand-in for the app's backend (see StandInServer): the one product store. The product detail
// (ms/productlist/v1/productDetail, ProductOrderRefundEndpoints) answers every product of it; the endpoints that list
// products (home feed, search, picture search, brand pages, the Wish tab, sale tiles, live cards, share records)
// list them from here, or put the products they name here first (put), so that each product named anywhere can be
// opened. A card carries each field the app's product lists read, with the link that opens its detail.
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public final class Products {

    /** Products by id: name, brand, price (yuan, as text), stock (pieces in stock), reviews (seeded review count). */
    static final Map<Integer, Map<String, Object>> ALL = new ConcurrentSkipListMap<>();

    private Products() {
    }

    /** Puts a product into the store (or replaces its name, brand, price and stock), and answers it. */
    public static Map<String, Object> put(int id, String name, String brand, String price, int stock) {
        Map<String, Object> p = ALL.get(id);
        int reviews = p == null || p.get("reviews") == null ? 0 : (Integer) p.get("reviews");
        p = Endpoints.map("name", name, "brand", brand, "price", price, "stock", stock, "reviews", reviews);
        ALL.put(id, p);
        ProductOrderRefundEndpoints.REVIEWS.computeIfAbsent(id, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        return p;
    }

    /**
     * A product that a list names: put into the store when it doesn't hold it yet (what the store holds, e.g. a stock
     * that sales changed, stays), and answered as the store holds it.
     */
    public static Map<String, Object> know(Object id, String name, String brand, Object price, int stock) {
        Map<String, Object> p = get(id);
        return p != null ? p : put(Integer.parseInt(String.valueOf(id).trim()), name, brand, String.valueOf(price), stock);
    }

    /** The product of an id (a number or its text), or null when the store doesn't hold it. */
    public static Map<String, Object> get(Object id) {
        try {
            return ALL.get(Integer.parseInt(String.valueOf(id).trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The ids of the products whose names contain the key, in id order. */
    public static List<Integer> named(String key) {
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, Object>> e : ALL.entrySet()) {
            if (key != null && !key.isEmpty() && String.valueOf(e.getValue().get("name")).contains(key)) {
                ids.add(e.getKey());
            }
        }
        return ids;
    }

    /** The link that opens a product's detail (NoticeJumpHelper, jumpNativeType 14). */
    public static String detailUrl(int id) {
        return "https://www.shop.example?jumpNativeType=14&jumpNativeId=" + id;
    }

    /**
     * A product as the app's lists read it (both spellings the beans use), or null for an unknown id: its type, its sizes
     * as its detail lists them, and its price once, as a card without a discount reads it: salePrice alone, no market
     * price (the cards strike marketPrice through beside the sale price when it is sent) and no discount pair
     * (showSalePrice 1 makes ProductHolder show market_price struck through beside salePrice).
     */
    public static Map<String, Object> card(StandInServer.Request r, int id) {
        Map<String, Object> p = ALL.get(id);
        if (p == null) {
            return null;
        }
        String pic = r.baseUrl + "img/p" + id + "-1.png";
        String type = type(p.get("name"));
        List<Object> skus = skus(id, (Integer) p.get("stock"));
        return Endpoints.map("product_id", id, "productId", id, "product_name", p.get("name"), "productName", p.get("name"),
                "brand_en_name", p.get("brand"), "brandName", p.get("brand"), "thumb_pic", pic, "thumbPic", pic,
                "salePrice", p.get("price"), "showSalePrice", "0", "type_name", type, "typeName", type,
                "sku_info", skus, "skuInfo", skus,
                "stocknum", p.get("stock"), "stockNum", p.get("stock"), "is_alive", 1,
                "productDetailUrl", detailUrl(id));
    }

    /**
     * Whether a product fits what a list request sends: of one of the types in type_id[] (the filters' type ids,
     * ListTopicMemberEndpoints.productFilters: a parent of AddressCategoryPhoneEndpoints.CATALOGUE, counted from 1) and with one of the
     * sizes in size[] in stock; a request that sends neither takes every product.
     */
    static boolean fits(StandInServer.Request r, int id) {
        Map<String, Object> p = ALL.get(id);
        if (p == null) {
            return false;
        }
        List<String> types = chosen(r, "type_id[]");
        if (!types.isEmpty()) {
            String type = type(p.get("name"));
            boolean of = false;
            for (int i = 0; i < AddressCategoryPhoneEndpoints.CATALOGUE.length; i++) {
                of |= types.contains(String.valueOf(i + 1)) && AddressCategoryPhoneEndpoints.CATALOGUE[i][0].equals(type);
            }
            if (!of) {
                return false;
            }
        }
        List<String> sizes = chosen(r, "size[]");
        if (!sizes.isEmpty()) {
            boolean has = false;
            for (Object sku : skus(id, (Integer) p.get("stock"))) {
                Map<?, ?> m = (Map<?, ?>) sku;
                has |= sizes.contains(String.valueOf(m.get("size"))) && (Integer) m.get("stock") > 0;
            }
            return has;
        }
        return true;
    }

    /** The ids chosen in a filter row: each value sent, a row's ids also come joined by commas (the sale drawer). */
    private static List<String> chosen(StandInServer.Request r, String key) {
        List<String> out = new ArrayList<>();
        for (String v : r.query.getOrDefault(key, new ArrayList<>())) {
            out.addAll(java.util.Arrays.asList(v.split(",")));
        }
        return out;
    }

    /** A product's type: the parent category (AddressCategoryPhoneEndpoints.CATALOGUE) of the kind whose name its name ends as, or "". */
    static String type(Object name) {
        for (String[] parent : AddressCategoryPhoneEndpoints.CATALOGUE) {
            for (String kind : parent) {
                if (String.valueOf(name).endsWith(kind.substring(Math.max(0, kind.length() - 2)))) {
                    return parent[0];
                }
            }
        }
        return "";
    }

    /** A product's sizes S, M and L (sku id = product id * 10 + size index), the first `stock` of them in stock. */
    static List<Object> skus(int id, int stock) {
        List<Object> skus = new ArrayList<>();
        String[] sizes = {"S", "M", "L"};
        for (int i = 0; i < sizes.length; i++) {
            skus.add(Endpoints.map("sku_id", id * 10 + i, "skuId", String.valueOf(id * 10 + i), "product_id", id,
                    "size", sizes[i], "stock", i < stock ? 1 : 0, "type", 0));
        }
        return skus;
    }
}
