// Part of the stand-in for the app's backend (see StandInServer): the endpoints of "pick city", "search by
// picture", "brand page / follow brand / brand hall", "post a look or review with photos", "style quiz" and
// "size, body, style preferences". Paths already answered by another Endpoints file
// (user/updateUserBaseInfo, user/saveUserGeoData) are not registered again.
// Every answer is computed per request from this class's own store (brands, follows by user, rented items waiting for
// a review by user, reviews posted, style cards); reset() puts the store back.
package com.valnoza.standin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProfileEndpoints {

    /** One brand of the catalogue. */
    static final class Brand {
        final int id;
        final String name;
        final String tag;
        final boolean hot;
        final boolean dress;
        final String profile;
        final List<String[]> products = new ArrayList<>(); // {productId, name, rentPrice}

        Brand(int id, String name, String tag, boolean hot, boolean dress, String profile) {
            this.id = id;
            this.name = name;
            this.tag = tag;
            this.hot = hot;
            this.dress = dress;
            this.profile = profile;
        }

        String letter() {
            char c = Character.toUpperCase(name.charAt(0));
            return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "Others";
        }
    }

    /** The brand tags the hall filters by: id → name. */
    static final Map<String, String> TAGS = new LinkedHashMap<>();
    static final Map<Integer, Brand> BRANDS = new LinkedHashMap<>();
    /** Followed brand ids, by uid. */
    static final Map<String, Set<Integer>> FOLLOWS = new ConcurrentHashMap<>();
    /** Rented items waiting for a review (detail id → {productId, name, brand, size}), by uid. */
    static final Map<String, Map<String, String[]>> PENDING = new ConcurrentHashMap<>();
    /** Reviews posted: detail id → {productId, size, uid, text, anonymous, images, time}. */
    static final Map<String, Map<String, String>> REVIEWS = new ConcurrentHashMap<>();
    /** Style cards of the quiz: id → name. */
    static final Map<String, String> STYLES = new LinkedHashMap<>();
    /** Picture searches asked for (the object keys), oldest first. */
    static final List<String> PICTURE_SEARCHES = new CopyOnWriteArrayList<>();
    /** Points a review earns per item. */
    static final int REVIEW_POINTS = 10;

    static {
        reset();
    }

    private ProfileEndpoints() {
    }

    public static synchronized void reset() {
        TAGS.clear();
        TAGS.put("1", "轻奢");
        TAGS.put("2", "设计师");
        BRANDS.clear();
        brand(1, "Acne Studios", "2", false, false, "瑞典斯德哥尔摩的设计师品牌",
                "201", "羊毛围巾外套", "199");
        brand(2, "Burberry", "1", true, false, "英国经典风衣品牌",
                "202", "格纹风衣", "399", "203", "羊绒开衫", "299");
        brand(3, "Maje", "1", true, true, "法式轻奢女装",
                "204", "蕾丝连衣裙", "259");
        brand(4, "Sandro", "1", false, false, "巴黎都市女装",
                "205", "双排扣大衣", "329");
        brand(5, "Self-Portrait", "2", true, true, "伦敦设计师礼服品牌",
                "206", "镂空蕾丝礼服", "459", "207", "褶皱半身裙", "199");
        FOLLOWS.clear();
        PENDING.clear();
        REVIEWS.clear();
        STYLES.clear();
        STYLES.put("11", "法式优雅");
        STYLES.put("12", "街头休闲");
        STYLES.put("13", "极简通勤");
        PICTURE_SEARCHES.clear();
    }

    private static void brand(int id, String name, String tag, boolean hot, boolean dress, String profile,
                              String... products) {
        Brand b = new Brand(id, name, tag, hot, dress, profile);
        for (int i = 0; i + 2 < products.length; i += 3) {
            b.products.add(new String[]{products[i], products[i + 1], products[i + 2]});
        }
        BRANDS.put(id, b);
    }

    /** The brands a user follows (for tests). */
    public static Set<Integer> follows(String uid) {
        return FOLLOWS.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
    }

    /** The reviews posted, by detail id (for tests). */
    public static Map<String, Map<String, String>> reviews() {
        return REVIEWS;
    }

    /** The picture searches asked for (for tests). */
    public static List<String> pictureSearches() {
        return PICTURE_SEARCHES;
    }

    /**
     * The items a user rented that wait for a review: two items on their first ask (the rental history the stand-in
     * keeps for each user), fewer as they are reviewed.
     */
    static Map<String, String[]> pending(String uid) {
        return PENDING.computeIfAbsent(uid, k -> {
            Map<String, String[]> m = new ConcurrentHashMap<>();
            m.put("D" + k + "1", new String[]{"204", "蕾丝连衣裙", "Maje", "S", "3"});
            m.put("D" + k + "2", new String[]{"202", "格纹风衣", "Burberry", "M", "2"});
            for (String[] item : m.values()) { // the products they name, in the product store (their detail and reviews)
                Brand b = BRANDS.get(number(item[4]));
                for (String[] p : b.products) {
                    if (p[0].equals(item[0])) {
                        stored(b, p);
                    }
                }
            }
            return m;
        });
    }

    static void registerAll() {
        // BrandHallActivity: the hall's banners and collections, from the hot brands.
        StandInServer.register("page/brandCollectionPage", r -> {
            List<Object> banners = new ArrayList<>();
            List<Object> items = new ArrayList<>();
            for (Brand b : BRANDS.values()) {
                if (b.hot) {
                    banners.add(Endpoints.map("id", String.valueOf(b.id), "bannerTitle", b.name, "bannerDesc", b.profile,
                            "bannerImage", r.baseUrl + "img/brand/" + b.id + "/banner.jpg", "bannerUrl", ""));
                    items.add(hallItem(r.baseUrl, b));
                }
            }
            List<Object> collections = new ArrayList<>();
            collections.add(Endpoints.map("id", "1", "collectionZhName", "品牌精选", "collectionEnName", "SELECTED",
                    "collectionType", "1", "isShow", "1", "collectionItems", items));
            return StandInServer.Reply.ok(Endpoints.map("brandBanner", banners, "brandCollection", collections,
                    "lookbook", new ArrayList<>()));
        });
        // BrandHallActivity (filtered by tag ids) and FollowBrandActivity: the brands A–Z.
        StandInServer.register("product/brandList", r -> StandInServer.Reply.ok(brandInfo(r, list(r, "tagId[]"))));
        // FollowBrandActivity: the brands this user follows.
        StandInServer.register("user/followBrandList", r -> {
            List<Object> followed = new ArrayList<>();
            for (Integer id : follows(SettingWishSearchEndpoints.uid(r))) {
                Brand b = BRANDS.get(id);
                if (b != null) {
                    followed.add(brandItem(r.baseUrl, b, "1"));
                }
            }
            return StandInServer.Reply.ok(Endpoints.map("brandInfo", followed,
                    "pageInfo", Endpoints.map("page", 1, "count", followed.size(), "totalPage", 1, "totalNum", followed.size())));
        });
        // BrandActivity and FollowBrandActivity: follow ("1") or unfollow ("0") a brand.
        StandInServer.register("user/followBrand", r -> {
            String uid = SettingWishSearchEndpoints.uid(r);
            if ("0".equals(uid)) {
                return StandInServer.Reply.error(401, "请先登录");
            }
            Brand b = BRANDS.get(number(r.param("brandId")));
            if (b == null) {
                return StandInServer.Reply.error(101, "品牌不存在");
            }
            Set<Integer> mine = follows(uid);
            if ("1".equals(r.param("isFollow"))) {
                if (!mine.add(b.id)) {
                    return StandInServer.Reply.error(102, "已经关注过" + b.name);
                }
                return StandInServer.Reply.error(100, "已关注" + b.name);
            }
            if (!mine.remove(b.id)) {
                return StandInServer.Reply.error(103, "没有关注" + b.name);
            }
            return StandInServer.Reply.error(100, "已取消关注" + b.name);
        });
        // BrandActivity: the brand's cover and one page of its products.
        StandInServer.register("ms/productlist/v3/productList", r -> {
            Brand b = BRANDS.get(number(r.param("brandId")));
            if (b == null) {
                return StandInServer.Reply.error(101, "品牌不存在");
            }
            int page = Math.max(1, r.intParam("page", 1));
            int size = Math.max(1, r.intParam("count", 30));
            List<Object> products = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(b.products.size(), page * size); i++) {
                products.add(product(r, b, b.products.get(i)));
            }
            int totalPage = Math.max(1, (b.products.size() + size - 1) / size);
            String follow = follows(SettingWishSearchEndpoints.uid(r)).contains(b.id) ? "1" : "0";
            Map<String, Object> cover = Endpoints.map("brandName", b.name, "logoImgUrl", r.baseUrl + "img/brand/" + b.id + "/logo.png",
                    "coverImg", r.baseUrl + "img/brand/" + b.id + "/cover.jpg", "profile", b.profile,
                    "brandTag", TAGS.get(b.tag), "isFollow", follow, "logoColor", "#000000");
            return StandInServer.Reply.ok(Endpoints.map("bannerInfo", cover, "productList", products,
                    "pageInfo", Endpoints.map("page", page, "count", size, "totalPage", totalPage, "totalNum", b.products.size()),
                    "lookbook", new ArrayList<>()));
        });

        // DressShareActivity / CommentActivity: the items waiting for a review; code 105 when there are none.
        StandInServer.register("order/reviewOrderList", r -> {
            Map<String, String[]> pending = pending(SettingWishSearchEndpoints.uid(r));
            if (pending.isEmpty()) {
                return StandInServer.Reply.error(105, "没有待晒图的商品");
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String[]> e : new java.util.TreeMap<>(pending).entrySet()) {
                String[] p = e.getValue();
                list.add(Endpoints.map("detailId", e.getKey(), "productId", p[0], "productName", p[1], "brandName", p[2],
                        "brandId", p[4], "size", p[3], "thumbPic", r.baseUrl + "img/product/" + p[0] + ".jpg", "hasComment", "1"));
            }
            return StandInServer.Reply.ok(list);
        });
        // CommentActivity: the review form for the chosen items (comma-joined detail ids, none at first).
        StandInServer.register("ms/content/v1/user/orderFeedbackDetail", r -> {
            Map<String, String[]> pending = pending(SettingWishSearchEndpoints.uid(r));
            List<Object> products = new ArrayList<>();
            String ids = r.param("detailIds");
            if (ids != null && !ids.isEmpty()) {
                for (String id : ids.split(",")) {
                    String[] p = pending.get(id.trim());
                    if (p == null) {
                        return StandInServer.Reply.error(101, "该商品不能评价");
                    }
                    products.add(Endpoints.map("orderDetailId", id.trim(),
                            "productVO", Endpoints.map("productId", p[0], "productName", p[1], "brandName", p[2], "brandId", p[4],
                                    "thumbPic", r.baseUrl + "img/product/" + p[0] + ".jpg"),
                            "skuVOS", Arrays.asList(Endpoints.map("size", p[3]))));
                }
            }
            List<Object> topics = new ArrayList<>();
            topics.add(Endpoints.map("id", "1", "title", "#本周穿搭#"));
            return StandInServer.Reply.ok(Endpoints.map("postReviewPoint", String.valueOf(REVIEW_POINTS),
                    "boutiqueReviewPoint", String.valueOf(REVIEW_POINTS * 2), "text", "晒图审核通过后发放积分",
                    "textUrl", "", "recommendUrl", "", "validTopics", topics, "productInfoList", products));
        });
        // CommentActivity: post the review of the chosen items with the uploaded pictures' keys.
        StandInServer.register("ms/content/v1/user/addOrderFeedback", r -> {
            String uid = SettingWishSearchEndpoints.uid(r);
            String ids = r.param("detailIds");
            String text = r.param("review");
            String images = r.param("filePath");
            if (ids == null || ids.isEmpty()) {
                return StandInServer.Reply.error(101, "请选择要晒图的商品");
            }
            if (images == null || images.isEmpty()) {
                return StandInServer.Reply.error(102, "请上传照片");
            }
            if (text == null || text.trim().length() < 11) {
                return StandInServer.Reply.error(103, "评价内容至少11个字");
            }
            Map<String, String[]> pending = pending(uid);
            String[] detailIds = ids.split(",");
            for (String id : detailIds) {
                if (!pending.containsKey(id.trim())) {
                    return StandInServer.Reply.error(104, "该商品不能评价");
                }
            }
            for (String id : detailIds) {
                String[] item = pending.remove(id.trim());
                Map<String, String> review = new LinkedHashMap<>();
                review.put("productId", item[0]);
                review.put("size", item[3]); // the size of the piece reviewed, as the form showed it
                review.put("uid", uid);
                review.put("text", text);
                review.put("anonymous", String.valueOf(r.param("anonymous")));
                review.put("images", images);
                review.put("time", String.valueOf(System.currentTimeMillis()));
                REVIEWS.put(id.trim(), review);
            }
            int points = REVIEW_POINTS * detailIds.length;
            return StandInServer.Reply.ok(Endpoints.map("pointToastVO", Endpoints.map("pointType", "1",
                    "point", String.valueOf(points), "showTimes", "1", "toastContent", "晒图成功，获得" + points + "积分")));
        });

        // StyleCollectionActivity: the style cards of the quiz.
        StandInServer.register("user/favorStyleList", r -> {
            List<Object> cards = new ArrayList<>();
            for (Map.Entry<String, String> e : STYLES.entrySet()) {
                cards.add(Endpoints.map("id", e.getKey(), "name", e.getValue(), "desc", e.getValue(),
                        "imageUrl", r.baseUrl + "img/style/" + e.getKey() + ".jpg"));
            }
            return StandInServer.Reply.ok(Endpoints.map("showInfo", cards));
        });
    }

    /**
     * SearchPictureResultActivity: the products like the uploaded picture (its object key in "pictureSearchUrl"),
     * asked through ms/productlist/v1/productList (ShopEndpoints hands it here); with sizes in "size[]", the
     * products offered in one of them.
     */
    static StandInServer.Reply pictureSearch(StandInServer.Request r) {
        {
            String key = r.param("pictureSearchUrl");
            if (key == null || key.isEmpty()) {
                return StandInServer.Reply.error(101, "请先上传图片");
            }
            PICTURE_SEARCHES.add(key);
            boolean found = uploaded(key);
            int page = Math.max(1, r.intParam("page", 1));
            int size = Math.max(1, r.intParam("count", 30));
            List<Object> all = new ArrayList<>();
            for (Brand b : BRANDS.values()) {
                if (!found || b.dress) {
                    for (String[] p : b.products) {
                        if (Products.fits(r, stored(b, p))) { // with sizes in "size[]", in stock in one of them
                            all.add(product(r, b, p));
                        }
                    }
                }
            }
            List<Object> products = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                products.add(all.get(i));
            }
            return StandInServer.Reply.ok(Endpoints.map("isSearchImg", found ? "1" : "0",
                    "pictureSearchUrl", r.baseUrl + "oss/" + key, "productList", products,
                    "productSize", Arrays.asList("S", "M", "L"), "productTag", new ArrayList<>(),
                    "pageInfo", Endpoints.map("page", page, "count", size,
                            "totalPage", Math.max(1, (all.size() + size - 1) / size), "totalNum", all.size())));
        }
    }

    /**
     * The reviews posted of a product, newest first, as its reviews list reads them (ProductCommentBean): the text, the
     * photos, the size of the piece reviewed, the reviewer's name (匿名用户 when posted anonymously) and height.
     */
    static List<Map<String, Object>> posted(StandInServer.Request r, int productId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> e : REVIEWS.entrySet()) {
            Map<String, String> review = e.getValue();
            if (String.valueOf(productId).equals(review.get("productId"))) {
                String uid = review.get("uid");
                boolean anonymous = "1".equals(review.get("anonymous"));
                List<String> pictures = new ArrayList<>();
                for (String key : review.get("images").split(",")) {
                    pictures.add(r.baseUrl + "oss/" + key.trim());
                }
                String size = review.get("size");
                rows.add(Endpoints.map("id", e.getKey(), "uid", uid, "anonymous", anonymous ? "1" : "0",
                        "nickName", anonymous ? "匿名用户" : ProductOrderRefundEndpoints.NICKNAMES.getOrDefault(uid, "用户" + uid),
                        "review", review.get("text"), "picture", pictures, "size", size, "userSize", size,
                        "innerSize", "穿着" + size + "码", "height", Endpoints.BODY.getOrDefault(uid, new LinkedHashMap<>()).get("tall"),
                        "reviewTime", review.get("time"), "likeCount", 0, "userLiked", 0));
            }
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("reviewTime")), Long.parseLong((String) a.get("reviewTime"))));
        return rows;
    }

    /**
     * A brand's product, put into the product store when it doesn't hold it yet (Products.know): in stock in its first
     * 1 + (id mod 3) sizes. Answers its id.
     */
    static int stored(Brand b, String[] p) {
        Products.know(p[0], p[1], b.name, p[2], 1 + number(p[0]) % 3);
        return number(p[0]);
    }

    /**
     * Whether the picture was uploaded: the OSS stand-in writes each object under the folder in "valnoza.oss.dir"
     * (one sub-folder per bucket). Pictures that can't be found get the popular items instead ("isSearchImg" 0).
     */
    static boolean uploaded(String key) {
        String dir = System.getProperty("valnoza.oss.dir");
        if (dir == null) {
            return false;
        }
        File[] buckets = new File(dir).listFiles();
        if (buckets != null) {
            for (File bucket : buckets) {
                if (new File(bucket, key).isFile()) {
                    return true;
                }
            }
        }
        return false;
    }

    static Map<String, Object> brandInfo(StandInServer.Request r, List<String> tagIds) {
        Set<Integer> mine = follows(SettingWishSearchEndpoints.uid(r));
        Map<String, Object> byLetter = new LinkedHashMap<>();
        Map<String, Object> dressByLetter = new LinkedHashMap<>();
        List<Object> hot = new ArrayList<>();
        for (Brand b : BRANDS.values()) {
            if (!tagIds.isEmpty() && !tagIds.contains(b.tag)) {
                continue;
            }
            Map<String, Object> item = brandItem(r.baseUrl, b, mine.contains(b.id) ? "1" : "0");
            add(byLetter, b.letter(), item);
            if (b.dress) {
                add(dressByLetter, b.letter(), item);
            }
            if (b.hot) {
                hot.add(item);
            }
        }
        List<Object> tags = new ArrayList<>();
        for (Map.Entry<String, String> e : TAGS.entrySet()) {
            tags.add(Endpoints.map("filterId", e.getKey(), "filterName", e.getValue(), "selected", tagIds.contains(e.getKey())));
        }
        return Endpoints.map("hot_list", hot, "brand_list", byLetter, "dress_brandlist", dressByLetter, "brandtag_list", tags);
    }

    @SuppressWarnings("unchecked")
    private static void add(Map<String, Object> byLetter, String letter, Object item) {
        ((List<Object>) byLetter.computeIfAbsent(letter, k -> new ArrayList<>())).add(item);
    }

    static Map<String, Object> brandItem(String base, Brand b, String followed) {
        return Endpoints.map("id", b.id, "brandName", b.name, "brandIndex", b.letter(),
                "logoImgUrl", base + "img/brand/" + b.id + "/logo.png", "coverImgUrl", base + "img/brand/" + b.id + "/cover.jpg",
                "isHot", b.hot ? "1" : "0", "userFavorBrand", followed, "isSelected", "1".equals(followed),
                "brandStock", b.products.size());
    }

    static Map<String, Object> hallItem(String base, Brand b) {
        return Endpoints.map("id", String.valueOf(b.id), "brandId", String.valueOf(b.id), "brandEnName", b.name,
                "brandZhName", b.name, "brandProfile", b.profile, "shortReview", b.profile,
                "coverImgUrl", base + "img/brand/" + b.id + "/cover.jpg", "logoImgUrl", base + "img/brand/" + b.id + "/logo.png");
    }

    /** A brand's product card, as the product store holds it (Products.card), with its brand's id. */
    static Map<String, Object> product(StandInServer.Request r, Brand b, String[] p) {
        Map<String, Object> card = Products.card(r, stored(b, p));
        card.put("brand_id", b.id);
        return card;
    }

    static List<String> list(StandInServer.Request r, String name) {
        List<String> out = new ArrayList<>();
        for (Map<String, List<String>> m : Arrays.asList(r.query, r.form)) {
            List<String> v = m.get(name);
            if (v != null) {
                for (String s : v) {
                    if (s != null && !s.isEmpty()) {
                        out.add(s);
                    }
                }
            }
        }
        return new ArrayList<>(new LinkedHashSet<>(out));
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
