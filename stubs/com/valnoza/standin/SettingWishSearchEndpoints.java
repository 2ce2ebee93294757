// Part of the stand-in for the app's backend (see StandInServer): the settings, wish and search endpoints.
// SettingActivity and the home page: the version check (ms/app/v1/compareVersion: up to date, or an update with its notes and the address of
// its build, which app/download serves, when a newer build is held in APKS; from the
// version code the app sends) and clearing the wish list (user/clearWishlist: empties this user's wishes and says how
// many went; a signed-out user is asked to sign in), the ids of the user's wishes (user/wishlistPids). SearchProductActivity: the hot and recommended keywords (product/searchTags; hot keywords are the ones searched most, counted per request) and
// the suggestions while typing (ms/productlist/v3/searchSuggest: the names of the one product store's products, Products, that contain the typed text).
// SearchResultActivity: the search results (ms/productlist/v3/searchProductList: the result tab's products whose names
// contain the keyword, paged: the rental clothes of the product store, the sale products or the gowns, see searched).
// Each answer is computed per request from this class's own store; reset() puts the store back.
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SettingWishSearchEndpoints {

    /** The newest version code this backend offers (the start's one unless a run raises it); older get an update. */
    public static volatile int latestVersionCode = Endpoints.LATEST_VERSION_CODE;

    /** The app's builds this backend serves (app/download), by version code; an update is offered only with its build. */
    public static final Map<Integer, byte[]> APKS = new ConcurrentHashMap<>();

    /**
     * Keywords the editors recommend: the kinds (AddressCategoryPhoneEndpoints.CATALOGUE) the rental clothes of the product store
     * are named as, in the store's order, three at most, so that each one finds what the store holds.
     */
    public static List<String> recommended() {
        List<String> words = new ArrayList<>();
        for (int id : rentals()) {
            String kind = kind(Products.get(id).get("name"));
            if (words.size() < 3 && !kind.isEmpty() && !words.contains(kind)) {
                words.add(kind);
            }
        }
        return words;
    }

    /** The kind of the catalogue (AddressCategoryPhoneEndpoints.CATALOGUE) that a product's name ends with, or "". */
    static String kind(Object name) {
        for (String[] parent : AddressCategoryPhoneEndpoints.CATALOGUE) {
            for (String kind : parent) {
                if (String.valueOf(name).endsWith(kind)) {
                    return kind;
                }
            }
        }
        return "";
    }

    /** The product store's rental clothes: its products other than the shop's sale ones and the gowns, in id order. */
    static List<Integer> rentals() {
        List<Integer> ids = new ArrayList<>();
        for (int id : Products.ALL.keySet()) {
            if (row(ShopEndpoints.PROMOTION, id) == null && row(ShopEndpoints.GOWNS, id) == null) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The row of a table of ShopEndpoints (PROMOTION, GOWNS) whose first column is the product id, or null. */
    private static Object[] row(Object[][] table, int id) {
        for (Object[] row : table) {
            if ((int) row[0] == id) {
                return row;
            }
        }
        return null;
    }

    /**
     * One result tab's products whose names contain the key (SearchResultActivity's productListType): SEARCH_RENT
     * (包月租) the rental clothes of the product store, SEARCH_SALE (商城热卖) the shop's products on sale (the sale
     * promotion's, ShopEndpoints.PROMOTION, at their sale and market prices), SEARCH_DRESS (礼服租) the gowns for
     * rent (ShopEndpoints.GOWNS, with their sizes and 4-day rent), and SEARCH_ALL (全部) all three. The sale
     * products and gowns listed are put into the product store (Products.know), so that a card opens its detail.
     */
    static List<Map<String, Object>> searched(StandInServer.Request r, String key, String tab) {
        List<Map<String, Object>> found = new ArrayList<>();
        boolean all = !Arrays.asList("SEARCH_RENT", "SEARCH_SALE", "SEARCH_DRESS").contains(tab);
        if (key.isEmpty()) {
            return found;
        }
        if (all || "SEARCH_RENT".equals(tab)) {
            for (int id : Products.named(key)) {
                if (rentals().contains(id)) {
                    found.add(Products.card(r, id));
                }
            }
        }
        if (all || "SEARCH_SALE".equals(tab)) {
            for (Object[] p : ShopEndpoints.PROMOTION) {
                if (((String) p[1]).contains(key)) {
                    Products.know(p[0], (String) p[1], (String) p[2], ShopEndpoints.money((int) p[3]), (int) p[5]);
                    Map<String, Object> card = Products.card(r, (int) p[0]);
                    card.putAll(map("marketPrice", ShopEndpoints.money((int) p[4]), "market_price", ShopEndpoints.money((int) p[4])));
                    found.add(card);
                }
            }
        }
        if (all || "SEARCH_DRESS".equals(tab)) {
            for (Object[] g : ShopEndpoints.GOWNS) {
                if (((String) g[1]).contains(key)) {
                    int id = (int) g[0];
                    Products.know(id, (String) g[1], (String) g[2], ShopEndpoints.money((int) g[5]), ((int[]) g[6]).length);
                    List<Object> skus = new ArrayList<>();
                    for (int i = 0; i < ((int[]) g[6]).length; i++) {
                        skus.add(map("sku_id", ((int[]) g[6])[i], "skuId", String.valueOf(((int[]) g[6])[i]), "product_id", id,
                                "size", ((String[]) g[7])[i], "stock", 1, "type", 0));
                    }
                    Map<String, Object> card = Products.card(r, id);
                    card.putAll(map("sku_info", skus, "skuInfo", skus, "rentText", "¥" + ShopEndpoints.money((int) g[3] * 4) + "/4日",
                            "path", "gown"));
                    found.add(card);
                }
            }
        }
        return found;
    }

    /** How often each keyword was typed into the suggestion box. */
    public static final Map<String, Integer> SEARCHES = new ConcurrentHashMap<>();

    /** Each user's wish list (product ids), by uid ("0" when logged out). */
    public static final Map<String, List<String>> WISHES = new ConcurrentHashMap<>();

    private SettingWishSearchEndpoints() {
    }

    /** Puts the store back: no searches yet, and each user's wish list starts with three wishes. */
    public static void reset() {
        SEARCHES.clear();
        WISHES.clear();
        latestVersionCode = Endpoints.LATEST_VERSION_CODE;
        APKS.clear();
    }

    /** Called by StandInServer (every *Endpoints class of this package) when it loads or is reset. */
    static void registerAll() {
        StandInServer.register("ms/app/v1/compareVersion", r -> {
            String version = r.param("versionCode");
            if (version == null || version.isEmpty()) {
                return StandInServer.Reply.error(101, "缺少版本号");
            }
            String latest = String.valueOf(latestVersionCode);
            if (compare(version, latest) >= 0 || !APKS.containsKey(latestVersionCode)) {
                return StandInServer.Reply.ok(map("type", 0, "title", "", "content", "", "patchUrl", "", "applyPatch", "0"));
            }
            return StandInServer.Reply.ok(map(
                    "type", 1,
                    "title", "发现新版本 " + latest,
                    "content", "当前版本 " + version + "，新版本 " + latest + " 可以更新",
                    "updateUrl", r.baseUrl + "app/download?versionCode=" + latest, "patchUrl", "", "applyPatch", "0"));
        });
        // The build of a version, as the update dialog downloads it.
        StandInServer.register("app/download", r -> {
            byte[] apk = APKS.get(r.intParam("versionCode", -1));
            return apk == null ? StandInServer.Reply.http(404, "") : StandInServer.Reply.file(apk, "application/vnd.android.package-archive");
        });
        StandInServer.register("user/clearWishlist", r -> {
            if ("0".equals(uid(r))) {
                return StandInServer.Reply.error(101, "请先登录");
            }
            List<String> wishes = wishes(uid(r));
            int count = wishes.size();
            if (count == 0) {
                return StandInServer.Reply.error(101, "心愿单已经是空的");
            }
            wishes.clear();
            return StandInServer.Reply.error(100, "已清空 " + count + " 件心愿");
        });
        // The wish heart taken off a product (WishHolder, the product pages): the product leaves this user's wishes.
        StandInServer.register("user/delWishListItem", r -> {
            String uid = uid(r);
            if ("0".equals(uid)) {
                return StandInServer.Reply.error(101, "请先登录");
            }
            if (!wishes(uid).remove(r.param("pid"))) {
                return StandInServer.Reply.error(102, "不在心愿单中");
            }
            return StandInServer.Reply.error(100, "已移出心愿单");
        });
        // The ids of this user's wishes, as the app reads them at its start and at a sign-in (the products' hearts).
        StandInServer.register("user/wishlistPids", r -> "0".equals(uid(r)) ? StandInServer.Reply.error(101, "请先登录")
                : StandInServer.Reply.ok(new ArrayList<>(wishes(uid(r)))));
        StandInServer.register("product/searchTags", r -> {
            List<Map.Entry<String, Integer>> counted = new ArrayList<>(SEARCHES.entrySet());
            counted.sort((a, b) -> b.getValue() - a.getValue());
            List<String> hot = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counted) {
                if (hot.size() < 6) {
                    hot.add(e.getKey());
                }
            }
            for (String name : recommended()) {
                if (hot.size() < 6 && !hot.contains(name)) {
                    hot.add(name);
                }
            }
            return StandInServer.Reply.ok(map("hotSearchTag", hot, "recommendSearchTag", recommended()));
        });
        // SearchResultActivity's pages: its tab's products (searched) whose names contain the keyword, a page of "count".
        StandInServer.register("ms/productlist/v3/searchProductList", r -> {
            String key = r.param("searchKey") == null ? "" : r.param("searchKey").trim();
            int page = Math.max(1, r.intParam("page", 1));
            int count = Math.max(1, r.intParam("count", 30));
            List<Map<String, Object>> found = searched(r, key, r.param("productListType"));
            int totalPage = Math.max(1, (found.size() + count - 1) / count);
            return StandInServer.Reply.ok(map("searchType", r.param("productListType"), "searchTitle", key + "的搜索结果",
                    "pageInfo", map("page", page, "count", count, "totalNum", found.size(), "totalPage", totalPage,
                            "isBottom", page >= totalPage ? 1 : 0),
                    "complexFilterRowList", new ArrayList<>(),
                    "productList", found.subList(Math.min(found.size(), (page - 1) * count), Math.min(found.size(), page * count))));
        });
        StandInServer.register("ms/productlist/v3/searchSuggest", r -> {
            String key = r.param("k");
            if (key == null) {
                key = r.param("keyword");
            }
            List<Map<String, Object>> s = new ArrayList<>();
            if (key != null && !key.trim().isEmpty()) {
                key = key.trim();
                SEARCHES.merge(key, 1, Integer::sum);
                for (int id : Products.named(key)) {
                    s.add(map("t", Products.get(id).get("name")));
                }
            }
            return StandInServer.Reply.ok(map("s", s));
        });
    }

    static String uid(StandInServer.Request r) {
        String uid = r.param("uid");
        return uid == null || uid.isEmpty() ? "0" : uid;
    }

    static List<String> wishes(String uid) {
        return WISHES.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>(Arrays.asList("101", "102", "103")));
    }

    /** How many of the user's wished products are in stock again (the wish tab's "wish arrived"). */
    static int arrived(String uid) {
        int count = 0;
        for (String pid : wishes(uid)) {
            Map<String, Object> product = ProductOrderRefundEndpoints.PRODUCTS.get(Integer.valueOf(pid));
            if (product != null && (Integer) product.get("stock") > 0) {
                count++;
            }
        }
        return count;
    }

    /** Compares version codes (or dotted names) part by part as numbers ("8.10.0" is newer than "8.9.1"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
