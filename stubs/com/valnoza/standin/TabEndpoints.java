// Part of the stand-in for the app's backend (see StandInServer): the endpoints behind the main tabs' own
// pages (Wish, Looks, Buy postings, Me), registered next to Endpoints by TabEndpoints.registerAll().
// Each answer is built per request from the request's parameters (page, uid, chosen wish sub-lists, the looks' tab) in the shapes the beans
// parse (WishInfoBean, SharePhotoListBean, TopicBean, MyPageBean, CouponVOListBean).
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.valnoza.standin.Endpoints.map;

public final class TabEndpoints {

    /** Items in each stand-in list; pages hold PAGE_SIZE items unless the request names a count. */
    static final int TOTAL = 12;
    static final int PAGE_SIZE = 10;

    private TabEndpoints() {
    }

    public static void registerAll() {
        StandInServer.register("ms/wish/v1/list", r -> StandInServer.Reply.ok(wishList(r)));
        // "Wish arrived" (WishArriverActivity): the user's wished products in stock again.
        StandInServer.register("user/wishListItemsReturnedToday", r -> StandInServer.Reply.ok(wishList(r, true)));
        StandInServer.register("ms/content/v1/user/ab/sharePhotoList", r -> StandInServer.Reply.ok(sharePhotoList(r)));
        // a posting named by id is an activity page (TopicActivity, ListTopicMemberEndpoints); without one, the Buy tab's
        StandInServer.register("ms/content/v1/page/posting",
                r -> r.param("postingId") != null ? ListTopicMemberEndpoints.eventPosting(r) : StandInServer.Reply.ok(posting(r)));
        // the posting's top picture, which TopicAdapter asks for at its shown size through OSS's resize parameters
        StandInServer.register(POSTING_TOP, TabEndpoints::postingTopPicture);
        StandInServer.register("ms/user/v1/myPage", r -> StandInServer.Reply.ok(myPage(r)));
        StandInServer.register("ms/coupon/v1/couponList", r -> StandInServer.Reply.ok(couponList(r)));
        StandInServer.register("filter/wishlistFilters", r -> StandInServer.Reply.ok(wishFilters(r)));
    }

    static int page(StandInServer.Request r) {
        return Math.max(1, r.intParam("page", r.intParam("pageIndex", 1)));
    }

    static int size(StandInServer.Request r) {
        int size = r.intParam("pageSize", r.intParam("count", PAGE_SIZE));
        return size <= 0 ? PAGE_SIZE : size;
    }

    /** Page info for page p of size n over total items. */
    static Map<String, Object> pageInfo(int p, int n, int total) {
        int totalPage = Math.max(1, (total + n - 1) / n);
        return map("page", p, "count", n, "pageSize", n, "pageNumber", p, "totalPage", totalPage,
                "totalNum", total, "totalSize", total, "isBottom", p >= totalPage ? 1 : 0);
    }

    /**
     * The user's wishes: the products hearted (SettingWishSearchEndpoints.wishes, the one wish store), newest first, each
     * as the product store (ProductOrderRefundEndpoints.PRODUCTS) has it; the wish's id is its product's id.
     */
    static Map<String, Object> wishList(StandInServer.Request r) {
        return wishList(r, false);
    }

    static Map<String, Object> wishList(StandInServer.Request r, boolean inStockOnly) {
        int p = page(r), n = size(r);
        String uid = SettingWishSearchEndpoints.uid(r);
        List<Object> all = new ArrayList<>();
        String lists = r.param("subWishlistIds"); // the sub-lists chosen on the Wish tab: only their wishes
        java.util.Set<String> only = new java.util.HashSet<>();
        for (String list : lists == null ? new String[0] : lists.split(",")) {
            only.addAll(SocialEndpoints.subListItems(list.trim()));
        }
        List<String> hearted = new ArrayList<>(SettingWishSearchEndpoints.wishes(uid));
        Collections.reverse(hearted);
        for (String pid : hearted) {
            Map<String, Object> product = ProductOrderRefundEndpoints.PRODUCTS.get(Integer.valueOf(pid));
            if (product == null || lists != null && !lists.isEmpty() && !only.contains(pid)) {
                continue;
            }
            int stock = (Integer) product.get("stock");
            if (inStockOnly && stock == 0) {
                continue;
            }
            // the product's card (its type, sizes and price, Products.card) with the wish's own fields
            Map<String, Object> wish = Products.card(r, Integer.parseInt(pid));
            wish.putAll(map("id", pid, "uid", uid, "productId", pid, "brandId", "1",
                    "pictures", Collections.singletonList(wish.get("thumbPic")),
                    "stockNum", String.valueOf(stock), "soldOut", stock == 0 ? "1" : "0", "soldOutText", "",
                    "serverTime", String.valueOf(System.currentTimeMillis() / 1000)));
            all.add(wish);
        }
        int totalPage = Math.max(1, (all.size() + n - 1) / n);
        List<Object> wishes = all.subList(Math.min(all.size(), (p - 1) * n), Math.min(all.size(), p * n));
        return map("pageInfo", map("page", p, "count", n, "pageSize", n, "pageNumber", p, "totalPage", totalPage,
                        "totalNum", all.size(), "totalSize", all.size(), "isBottom", p >= totalPage ? 1 : 0),
                "wishlist", new ArrayList<>(wishes), "bannerInfo", null,
                "showReturnedToday", SettingWishSearchEndpoints.arrived(uid) > 0 ? "1" : "0");
    }

    /** The wish list's filter rows (WishFilterBean): sizes and types the stand-in's wishes use. */
    static Map<String, Object> wishFilters(StandInServer.Request r) {
        return map("productSizeFilter", map("searchName", "size", "dataList", Arrays.asList(
                        map("filterId", "1", "filterName", "S"), map("filterId", "2", "filterName", "M"), map("filterId", "3", "filterName", "L"))),
                "productTypeFilter", map("searchName", "type", "dataList", Collections.singletonList(
                        map("filterId", "1", "filterName", "连衣裙"))),
                "productSeasonFilter", null);
    }

    /** The stand-in's Y girls (the brand's stars, isYgirl), whose looks the feed's 明星 tab lists. */
    static final java.util.Set<String> STARS = Collections.singleton("102");

    /**
     * A page of the looks of the tab asked (tagId, the three tabs the app adds itself): 明星 ("2") the looks by the
     * stars (STARS), 关注 ("3") those by the users the signed-in user follows (SocialEndpoints), 最新 ("1") all; none
     * that its user deleted.
     */
    static Map<String, Object> sharePhotoList(StandInServer.Request r) {
        int p = page(r), n = size(r);
        String tag = String.valueOf(r.param("tagId"));
        List<Object> all = new ArrayList<>();
        for (int id = 1; id <= TOTAL; id++) {
            String author = author(id);
            if (SocialEndpoints.DELETED.contains(id)) {
                continue;
            }
            if ("2".equals(tag) ? STARS.contains(author)
                    : !"3".equals(tag) || SocialEndpoints.followersOf(author).contains(SettingWishSearchEndpoints.uid(r))) {
                all.add(look(r, id));
            }
        }
        // topicTags are the topics after the three tabs the app adds itself (最新, 明星, 关注); the feed has no others
        return map("feedbackList", new ArrayList<>(all.subList(Math.min(all.size(), (p - 1) * n), Math.min(all.size(), p * n))),
                "pageInfo", pageInfo(p, n, all.size()),
                "bannerList", Collections.emptyList(), "recommendUser", Collections.emptyList(), "topicTags", Collections.emptyList());
    }

    /** The user who posted a look: one of four users, 100 to 103, by the look's number. */
    static String author(int id) {
        return String.valueOf(100 + id % 4);
    }

    /** Look n of the feed (id 3000 + n, by user 100 + n % 4), with its likes from the likes store (SocialEndpoints). */
    static Map<String, Object> look(StandInServer.Request r, int id) {
        java.util.Set<String> likes = SocialEndpoints.likesOf(String.valueOf(3000 + id));
        return map("id", String.valueOf(3000 + id), "uid", author(id),
                "nickName", "用户" + author(id), "isYgirl", STARS.contains(author(id)) ? 1 : 0,
                "anonymous", "0", "review", "今天的穿搭 " + id, "rate", "5",
                "picture", Collections.singletonList(r.baseUrl + "img/look" + id + ".png"),
                "imgWidth", 600, "imgHeight", 800, "likeCount", likes.size(), "userLiked", likes.contains(SettingWishSearchEndpoints.uid(r)) ? 1 : 0,
                "productName", "真丝连衣裙", "brandName", "Valnoza", "size", "M", "reviewTime", String.valueOf(posted(id)));
    }

    /** When look (or review) n was posted, in epoch milliseconds (as the app reads reviewTime): 1 + n % 9 days ago. */
    static long posted(int id) {
        return System.currentTimeMillis() - (1 + id % 9) * 86400000L;
    }

    /** The Buy tab posting's top picture (750x400), as its imgUrl names it. */
    static final String POSTING_TOP = "img/posting-top.png";

    /**
     * The top picture: a plain band, 750x400 or the size that the URL's x-oss-process ("image/resize,mfit,w_W,h_H")
     * asks for, as the image service answers a resize.
     */
    static StandInServer.Reply postingTopPicture(StandInServer.Request r) throws java.io.IOException {
        int w = 750;
        int h = 400;
        java.util.regex.Matcher size = java.util.regex.Pattern.compile("w_(\\d{1,4}),h_(\\d{1,4})")
                .matcher(String.valueOf(r.param("x-oss-process")));
        if (size.find() && Integer.parseInt(size.group(1)) > 0 && Integer.parseInt(size.group(2)) > 0) {
            w = Integer.parseInt(size.group(1));
            h = Integer.parseInt(size.group(2));
        }
        return band(w, h, 0x4A7C8C);
    }

    /** A plain picture of one colour, w by h, as a PNG answer. */
    static StandInServer.Reply band(int w, int h, int rgb) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, w, h);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return StandInServer.Reply.png(png.toByteArray());
    }

    static Map<String, Object> posting(StandInServer.Request r) {
        List<Object> parts = new ArrayList<>();
        parts.add(map("locationPos", 0, "partType", "0", "partWidth", "750", "partHeight", "400",
                "imgUrl", r.baseUrl + POSTING_TOP, "linkUrl", "", "text", ""));
        parts.add(map("locationPos", 1, "partType", "5", "partWidth", "750", "partHeight", "100",
                "text", "本周可买", "postingText", "本周可买", "linkUrl", ""));
        // a product pair (partType 1): the products of the product pages' store, each linking to its detail (type 14)
        List<Object> products = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, Object>> e : ProductOrderRefundEndpoints.PRODUCTS.entrySet()) {
            Map<String, Object> p = e.getValue();
            products.add(map("productId", String.valueOf(e.getKey()), "productName", p.get("name"), "brandName",
                    p.get("brand"), "productThumbnailUrl", r.baseUrl + "img/p" + e.getKey() + "-1.png",
                    "singleRentPriceText", p.get("price"), "singleRentPriceUnitText", "", "stocknum", String.valueOf(p.get("stock")),
                    "productLink", "https://www.shop.example?jumpNativeType=14&jumpNativeId=" + e.getKey()));
        }
        parts.add(map("locationPos", 2, "partType", "1", "products", products, "linkUrl", ""));
        return map("titleZh", "可买", "titleEn", "Buy", "shareTitle", "可买", "shareDescription", "",
                "shareImgUrl", "", "sharePageUrl", r.baseUrl + "posting", "postingParts", parts, "hoverItem", null);
    }

    static Map<String, Object> myPage(StandInServer.Request r) {
        String uid = r.param("uid") == null ? "0" : r.param("uid");
        boolean member = Endpoints.member(uid);
        return map("pointMallInfoVO", map("pointMallText", "积分商城", "pointMallUrl", "points"),
                "userPageDisplay", map("displayImgUrl", StandInServer.baseUrl() + "img/invite.png", "ownLineTip", "",
                        "displayUrl", "https://www.shop.example?jumpNativeType=60"), // invite friends
                "userLabelInfoVO", map("userLabelInfoVOList", Collections.emptyList()),
                "userMemberInfoVO", map("remainderDays", member ? "30" : "0", "remind", 0, "renewCouponNumber", 0),
                "userLevelBenefitVO", map("levelName", member ? "会员" : "普通用户", "currentLevel", member ? "1" : "0",
                        "totalPoint", "0", "upLevelAdvance", "", "memberStatus", member ? 1 : 0, "cardTip", "",
                        "userBenefitUrl", "https://www.shop.example?jumpNativeType=56", // the member centre
                        "benefitImageUrl", Collections.emptyList()));
    }

    static Map<String, Object> couponList(StandInServer.Request r) {
        String uid = r.param("uid") == null ? "0" : r.param("uid");
        return map("userPoint", "0", "couponVOList", AccountEndpoints.coupons(uid), "moreCouponList", Collections.emptyList());
    }
}
