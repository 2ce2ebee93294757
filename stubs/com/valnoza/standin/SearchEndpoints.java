// Part of the stand-in for the app's backend (see StandInServer): the keyword search of product lists and the
// "not interested" mark on a listed product.
// ms/productlist/v1/productSearch (SearchGownResultActivity, SearchProductResultActivity and the lists that search by
// a word): with category_id 1 the gowns (ShopEndpoints' gowns) whose name or brand holds the keyword, keeping those
// of the sizes asked (size[]); otherwise the one product store's products (Products) whose name or brand holds it, of
// the types and sizes asked (type_id[], size[]); paged by page/count; products the user marked not interested are
// left out. The not-interested mark (the clothes list's dislike mask sends app/loadWishCount with product_id; the home
// page's one ms/productlist/v1/productNotInterested with pid) keeps the product per user (the uid the app sends).
// Each answer is computed per request from this class's own store; reset() puts the store back.
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SearchEndpoints {

    /** The products each user marked not interested, by uid ("0" when logged out). */
    public static final Map<String, Set<String>> NOT_INTERESTED = new ConcurrentHashMap<>();

    private SearchEndpoints() {
    }

    /** Puts the store back: no product marked not interested. */
    public static void reset() {
        NOT_INTERESTED.clear();
    }

    private static Set<String> notInterested(StandInServer.Request r) {
        return NOT_INTERESTED.computeIfAbsent(AccountEndpoints.uid(r), k -> ConcurrentHashMap.newKeySet());
    }

    /** Called by StandInServer (every *Endpoints class of this package) when it loads or is reset. */
    static void registerAll() {
        StandInServer.register("ms/productlist/v1/productSearch", r -> {
            String key = r.param("searchKey") == null ? "" : r.param("searchKey").trim();
            if (key.isEmpty()) {
                return StandInServer.Reply.error(101, "请输入搜索内容");
            }
            int page = Math.max(1, r.intParam("page", 1));
            int count = Math.max(1, r.intParam("count", 30));
            Set<String> hidden = notInterested(r);
            List<Object> found = new ArrayList<>();
            if (r.intParam("category_id", 0) == 1) {
                List<String> sizes = r.query.get("size[]") == null ? new ArrayList<>() : r.query.get("size[]");
                for (Object[] g : ShopEndpoints.GOWNS) {
                    if ((String.valueOf(g[1]).contains(key) || String.valueOf(g[2]).toLowerCase().contains(key.toLowerCase()))
                            && (sizes.isEmpty() || !Collections.disjoint(sizes, Arrays.asList((String[]) g[7])))
                            && !hidden.contains(String.valueOf(g[0]))) {
                        found.add(ShopEndpoints.gownListItem(g));
                    }
                }
            } else {
                // "本周新品" (the wish-arrived and empty-result pages, the short list's fallback) lists the newest products first.
                boolean newest = "本周新品".equals(key);
                List<Integer> ids = new ArrayList<>(Products.ALL.keySet());
                if (newest) {
                    Collections.reverse(ids);
                }
                for (int id : ids) {
                    Map<String, Object> p = Products.get(id);
                    if ((newest || String.valueOf(p.get("name")).contains(key) || String.valueOf(p.get("brand")).contains(key))
                            && Products.fits(r, id) && !hidden.contains(String.valueOf(id))) {
                        Map<String, Object> card = Products.card(r, id);
                        card.put("path", "search");
                        found.add(card);
                    }
                }
            }
            Map<String, Object> result = ListTopicMemberEndpoints.page(found, page, count);
            result.put("productTag", new ArrayList<>());
            result.put("productSize", new ArrayList<>());
            return StandInServer.Reply.ok(result);
        });

        NoticeTopicLoginEndpoints.register(r -> {
            String pid = NoticeTopicLoginEndpoints.param(r, "product_id", "pid");
            if (pid == null || pid.isEmpty()) {
                return StandInServer.Reply.error(101, "商品不存在");
            }
            notInterested(r).add(pid);
            return StandInServer.Reply.ok(pid);
        }, "app/loadWishCount", "ms/productlist/v1/productNotInterested");
    }
}
