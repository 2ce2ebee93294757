// Part of the stand-in for the app's backend (see StandInServer): invites, sharing, hosting a live broadcast, push, customer service and the HTTP-error upload.
// Invite friends (NewInviteFriendFragment): the user's invite page (ms/user/v1/getInviteFriendsPageInfo: invite code,
// link and the counts and amounts of the friends this user invited, from this class's store) and the applet share
// info (ms/user/v1/invitationSharePageInfo). Share page (ShareProductActivity): the products of a share record
// (ms/wish/v1/favor/share; its share card is a small PNG drawn per record, sent as a data: URL). Live host
// (LivePrepareActivity): the cover picture's address for an uploaded OSS key (ms/app/v1/image); the OSS stand-in puts each
// object it uploads to oss/<key> (kept in OSS_OBJECTS), which serves it back at that address. Push (JGPushReceiver): the device's push registration (service/savePushNotification).
// Customer service (QiYuHistoryBox): the user's orders of an order category (order/userCSBoxList: 0 the rental history's boxes,
// ReturnEndpoints; 1 the gown rents and 2 the bought orders, ShopEndpoints, as the picker's tabs ask them). HTTP errors
// (UpdateUserErrorService): the upload of stored errors (app/reportUserError), kept in REPORTED_ERRORS.
// The signed-in user is the uid the sign interceptor sends ("0" when logged out). reset() puts the store back.
package com.valnoza.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MiscEndpoints {

    /** One invited friend: name, reward in yuan, and whether the reward is settled. */
    public static final class Invitee {
        final String name;
        final int reward;
        final boolean settled;

        Invitee(String name, int reward, boolean settled) {
            this.name = name;
            this.reward = reward;
            this.settled = settled;
        }
    }

    /** The friends each user invited, by uid. */
    public static final Map<String, List<Invitee>> INVITEES = new ConcurrentHashMap<>();

    /** The products the catalogue knows: id → {name, brand, sizes}. */
    static final Map<String, String[]> CATALOGUE = new LinkedHashMap<>();

    static {
        CATALOGUE.put("101", new String[]{"真丝连衣裙", "MO&Co.", "S,M"});
        CATALOGUE.put("102", new String[]{"羊毛大衣", "Max Mara", "M"});
        CATALOGUE.put("103", new String[]{"白衬衫", "COS", "S,M,L"});
    }

    /** Share records: id → the uid who shared and the product ids shared. */
    public static final Map<String, String[]> SHARE_RECORDS = new ConcurrentHashMap<>();

    /** The share record page's header picture, as bannerInfo.imgUrl names it. */
    static final String SHARE_HEADER = "img/share-header.png";

    /** Push registration ids, by uid. */
    public static final Map<String, String> PUSH_IDS = new ConcurrentHashMap<>();

    /** The HTTP errors the app uploaded, one map each (httpCode, httpAddress, errorTime, ip), oldest first. */
    public static final List<Map<String, String>> REPORTED_ERRORS = new CopyOnWriteArrayList<>();

    /** When set, the error upload answers with a server error (the app then keeps its stored errors). */
    public static volatile boolean refuseErrorUploads;

    /** The objects the OSS stand-in uploaded (PUT oss/<key>), by object key: their bytes. */
    public static final Map<String, byte[]> OSS_OBJECTS = new ConcurrentHashMap<>();

    private MiscEndpoints() {
    }

    /** Puts the store back: user 7 invited three friends (two rewards settled), no shares, pushes or errors. */
    public static void reset() {
        INVITEES.clear();
        INVITEES.put("7", new CopyOnWriteArrayList<>(Arrays.asList(
                new Invitee("小雨", 50, true), new Invitee("阿敏", 50, true), new Invitee("Lily", 30, false))));
        SHARE_RECORDS.clear();
        PUSH_IDS.clear();
        REPORTED_ERRORS.clear();
        refuseErrorUploads = false;
    }

    /** A user shares some products of the catalogue; returns the record's id. */
    public static String share(String uid, String... productIds) {
        String id = "SR" + (SHARE_RECORDS.size() + 1);
        SHARE_RECORDS.put(id, concat(uid, productIds));
        return id;
    }

    static void registerAll() {
        if (INVITEES.isEmpty()) {
            reset();
        }
        StandInServer.register("ms/user/v1/getInviteFriendsPageInfo", r -> {
            String uid = SettingWishSearchEndpoints.uid(r);
            if ("0".equals(uid)) {
                return StandInServer.Reply.error(101, "请先登录");
            }
            List<Invitee> friends = INVITEES.getOrDefault(uid, new ArrayList<>());
            int settled = 0;
            int pending = 0;
            List<String> scroll = new ArrayList<>();
            for (Invitee f : friends) {
                if (f.settled) {
                    settled += f.reward;
                } else {
                    pending += f.reward;
                }
                scroll.add(f.name + " 接受了邀请，获得 " + f.reward + " 元");
            }
            String code = inviteCode(uid);
            String content = "邀请好友<BR>好友下单你得 50 元";
            return StandInServer.Reply.ok(SettingWishSearchEndpoints.map(
                    "desc", "好友首单立减 50 元<BR>你得 50 元",
                    "price", "50",
                    "link", r.baseUrl + "invite?code=" + code,
                    "linkCopy", r.baseUrl + "invite/poster/" + code + ".png",
                    "invitationCode", code,
                    "invitationRewardRule", "1. 好友首单后奖励到账<BR>2. 奖励可提现",
                    "invitationCodePageRule", "输入邀请码即可绑定",
                    "invitationStrategyUrl", r.baseUrl + "invite/strategy",
                    "invitationMethodPicUrl", "",
                    "bannerImage", "",
                    "shareWxMomentTitle", "来一起租衣服",
                    "shareWxMomentSubtitle", "我的邀请码 " + code,
                    "shareWxMomentPic", "",
                    "momentShareText", "我的邀请码 " + code,
                    "invitationScrollText", scroll,
                    "invitationEveryPageText", SettingWishSearchEndpoints.map("content", content,
                            "highlightings", Arrays.asList(SettingWishSearchEndpoints.map("start", 10, "len", 4))),
                    "userInvitationDetailVO", SettingWishSearchEndpoints.map(
                            "invitationRecordTitle", "已邀请 " + friends.size() + " 位好友",
                            "invitationNumbers", friends.size(),
                            "invitationMoneyAmount", settled,
                            "notSettleMoney", pending)));
        });
        StandInServer.register("ms/user/v1/invitationSharePageInfo", r -> {
            String uid = SettingWishSearchEndpoints.uid(r);
            if ("0".equals(uid)) {
                return StandInServer.Reply.error(101, "请先登录");
            }
            String code = inviteCode(uid);
            return StandInServer.Reply.ok(SettingWishSearchEndpoints.map(
                    "appletQrCode", r.baseUrl + "applet/qr/" + code + ".png",
                    "appletQrCodeUrl", "pages/invite/index?code=" + code,
                    "appletQrCodeUrlCopy", "pages/invite/index?code=" + code,
                    "appletQrCodeCopy", code,
                    "appletImage", "",
                    "userNickname", "用户" + uid,
                    "appletWebUrl", r.baseUrl + "invite?code=" + code,
                    "appletMessage", "用户" + uid + " 邀请你来租衣服"));
        });
        // A share record's header picture (750x600, the 0.8 of the header's ResizeImageView), as the Buy tab's top picture.
        StandInServer.register(SHARE_HEADER, r -> TabEndpoints.band(750, 600, 0xE8C8B8));
        StandInServer.register("ms/wish/v1/favor/share", r -> {
            String id = r.param("productShareRecordId");
            String[] record = id == null ? null : SHARE_RECORDS.get(id);
            if (record == null) {
                return StandInServer.Reply.error(101, "分享记录不存在");
            }
            List<Map<String, Object>> products = new ArrayList<>();
            for (int i = 1; i < record.length; i++) {
                String[] p = CATALOGUE.get(record[i]);
                if (p != null) {
                    Map<String, Object> stored = Products.know(record[i], p[0], p[1], "0", 1);
                    products.add(SettingWishSearchEndpoints.map("id", record[i], "productId", record[i], "productName", stored.get("name"),
                            "brandName", stored.get("brand"), "skuSizeList", Arrays.asList(p[2].split(",")), "isSell", 0,
                            "thumbPic", r.baseUrl + "img/" + record[i] + ".jpg"));
                }
            }
            return StandInServer.Reply.ok(SettingWishSearchEndpoints.map(
                    "lastPage", "1",
                    "productShareList", products,
                    "bannerInfo", SettingWishSearchEndpoints.map("imgUrl", r.baseUrl + SHARE_HEADER, "header", "用户" + record[0] + "的分享",
                            "title", "我喜欢的 " + products.size() + " 件", "subTitle", "快来看看", "userName", "用户" + record[0]),
                    "shareInfo", SettingWishSearchEndpoints.map("url", "pages/share/index?id=" + id, "desc", "我喜欢的衣服",
                            "appletWebUrl", r.baseUrl + "share?id=" + id, "shareImgUrl", sharePicture(products.size()),
                            "shareType", "2", "title", "我喜欢的衣服")));
        });
        // A share record of the products a user picked (SelectShareProductActivity's share link): its id.
        StandInServer.register("ms/wish/v1/favor/share/add", r -> {
            String ids = r.param("productIds");
            if (ids == null || ids.trim().isEmpty()) {
                return StandInServer.Reply.error(101, "请选择要分享的商品");
            }
            return StandInServer.Reply.ok(SettingWishSearchEndpoints.map("productShareRecordId",
                    share(SettingWishSearchEndpoints.uid(r), ids.trim().split("\\s*,\\s*"))));
        });
        // The products a user may pick to share (SelectShareProductActivity): the wished ones (favor) and the worn ones
        // (tryon: the pieces of the user's rental boxes), as the product store holds them; "lastId" pages after an id.
        StandInServer.register("ms/wish/v1/favor/list", r -> {
            List<Object[]> items = new ArrayList<>();
            for (String pid : SettingWishSearchEndpoints.wishes(SettingWishSearchEndpoints.uid(r))) {
                Map<String, Object> p = Products.get(pid);
                if (p != null) {
                    items.add(new Object[]{pid, p.get("name"), p.get("brand"), ((Integer) p.get("stock")) > 0 ? 1 : 0});
                }
            }
            return StandInServer.Reply.ok(pickList(r, items));
        });
        StandInServer.register("ms/wish/v1/tryon/list", r -> {
            List<Object[]> items = new ArrayList<>();
            for (Map<String, Object> box : ReturnEndpoints.orders(r).values()) {
                for (String[] c : ReturnEndpoints.clothes(box)) {
                    Map<String, Object> p = Products.know(c[0], c[2], c[1], c[5], 1);
                    items.add(new Object[]{c[0], p.get("name"), p.get("brand"), "0".equals(c[5]) ? 0 : 1});
                }
            }
            return StandInServer.Reply.ok(pickList(r, items));
        });
        // The bucket's objects: PUT stores the body under its key, GET serves it back.
        StandInServer.register("oss/", r -> {
            String key = r.path.substring("oss/".length());
            if ("PUT".equals(r.method)) {
                OSS_OBJECTS.put(key, r.raw);
                return StandInServer.Reply.http(200, "");
            }
            byte[] data = OSS_OBJECTS.get(key);
            String type = java.net.URLConnection.guessContentTypeFromName(key);
            return data == null ? StandInServer.Reply.http(404, "{\"code\":404,\"msg\":\"no object " + key + "\"}")
                    : StandInServer.Reply.file(data, type == null ? "application/octet-stream" : type);
        });
        StandInServer.register("ms/app/v1/image", r -> {
            String keys = r.param("imageUrls");
            if (keys == null || keys.trim().isEmpty()) {
                return StandInServer.Reply.error(101, "图片地址为空");
            }
            List<String> urls = new ArrayList<>();
            for (String key : keys.split(",")) {
                if (!OSS_OBJECTS.containsKey(key.trim())) {
                    return StandInServer.Reply.error(102, "图片未上传");
                }
                urls.add(r.baseUrl + "oss/" + key.trim());
            }
            return StandInServer.Reply.ok(SettingWishSearchEndpoints.map("imageUrls", urls));
        });
        StandInServer.register("service/savePushNotification", r -> {
            String id = r.param("jpushRegistrationId");
            if (id == null || id.isEmpty()) {
                return StandInServer.Reply.error(101, "缺少推送注册号");
            }
            PUSH_IDS.put(SettingWishSearchEndpoints.uid(r), id);
            return StandInServer.Reply.ok("ok");
        });
        StandInServer.register("order/userCSBoxList", r -> {
            String uid = SettingWishSearchEndpoints.uid(r);
            int category = r.intParam("orderCategory", 0);
            List<Map<String, Object>> boxes = new ArrayList<>();
            if (!"0".equals(uid) && category == 0) {
                // The user's rental boxes (category 0: those of the rental history, ReturnEndpoints), each with the time
                // it was ordered (milliseconds).
                for (Map<String, Object> box : ReturnEndpoints.orders(r).values()) {
                    List<Map<String, Object>> items = new ArrayList<>();
                    for (String[] c : ReturnEndpoints.clothes(box)) {
                        items.add(SettingWishSearchEndpoints.map("detailId", "D" + c[0], "productId", c[0], "productName", c[2],
                                "brandName", c[1], "size", c[3], "salePrice", c[5], "thumbPic", r.baseUrl + "img/" + c[0] + ".jpg", "url", ""));
                    }
                    boxes.add(SettingWishSearchEndpoints.map("detailId", box.get("orderInfoId"), "addTime", String.valueOf(box.get("addTime")),
                            "statusDesc", box.get("status"), "detailInfo", items));
                }
            } else if (!"0".equals(uid) && category == 2) {
                // The picker's 购买记录 tab sends 2: the user's bought orders (the shop's SALE_ORDER orders), newest first.
                List<String> ids = new ArrayList<>(ShopEndpoints.ORDERS.keySet());
                ids.sort((a, b) -> Long.compare(ShopEndpoints.placedAt(ShopEndpoints.ORDERS.get(b)),
                        ShopEndpoints.placedAt(ShopEndpoints.ORDERS.get(a))));
                for (String id : ids) {
                    Map<String, Object> o = ShopEndpoints.ORDERS.get(id);
                    if (!uid.equals(o.get("uid")) || !"SALE_ORDER".equals(o.get("kind"))) {
                        continue;
                    }
                    List<Map<String, Object>> items = new ArrayList<>();
                    for (Map<String, Object> l : ShopEndpoints.lines(o)) {
                        items.add(SettingWishSearchEndpoints.map("detailId", id, "productId", l.get("productId"), "productName", l.get("name"),
                                "brandName", l.get("brand"), "size", l.getOrDefault("size", "M"),
                                "salePrice", ShopEndpoints.money(((Number) l.get("price")).doubleValue()),
                                "thumbPic", r.baseUrl + "img/p" + l.get("productId") + ".png", "url", ""));
                    }
                    boxes.add(SettingWishSearchEndpoints.map("detailId", id, "addTime", String.valueOf(ShopEndpoints.placedAt(o)),
                            "statusDesc", ShopEndpoints.statusName(id, o), "detailInfo", items));
                }
            } else if (!"0".equals(uid) && category == 1) {
                // The picker's 礼服记录 tab sends 1: the user's gown rents (the shop's, as the rental history's gown tab lists
                // them), each with its gown's 4-day rent.
                for (Map.Entry<String, Map<String, Object>> e : new java.util.TreeMap<>(ShopEndpoints.GOWN_RENTS).entrySet()) {
                    Map<String, Object> rent = e.getValue();
                    for (Object[] g : ShopEndpoints.GOWNS) {
                        if (uid.equals(rent.get("uid")) && g[1].equals(rent.get("gown"))) {
                            boxes.add(SettingWishSearchEndpoints.map("detailId", e.getKey(), "addTime", String.valueOf(rent.get("time")),
                                    "statusDesc", "IN_HAND".equals(rent.get("state")) ? "待归还"
                                            : "PICKUP_BOOKED".equals(rent.get("state")) ? "已预约取件" : "已归还",
                                    "detailInfo", Arrays.asList(SettingWishSearchEndpoints.map("detailId", e.getKey(), "productId", g[0],
                                            "productName", g[1], "brandName", g[2], "size", rent.get("size"),
                                            "salePrice", ShopEndpoints.money((int) g[3] * 4), "thumbPic", "", "url", ""))));
                        }
                    }
                }
            }
            return StandInServer.Reply.ok(boxes);
        });
        StandInServer.register("app/reportUserError", r -> {
            if (refuseErrorUploads) {
                return StandInServer.Reply.error(500, "服务繁忙");
            }
            String data = r.param("data");
            JsonArray errors;
            try {
                JsonElement parsed = data == null ? null : JsonParser.parseString(data);
                errors = parsed != null && parsed.isJsonArray() ? parsed.getAsJsonArray() : null;
            } catch (RuntimeException e) {
                errors = null;
            }
            if (errors == null || errors.size() == 0) {
                return StandInServer.Reply.error(101, "没有可上报的错误");
            }
            for (JsonElement e : errors) {
                Map<String, String> row = new LinkedHashMap<>();
                for (String k : new String[]{"httpCode", "httpAddress", "errorTime", "ip"}) {
                    JsonElement v = e.getAsJsonObject().get(k);
                    row.put(k, v == null || v.isJsonNull() ? null : v.getAsString());
                }
                REPORTED_ERRORS.add(row);
            }
            return StandInServer.Reply.ok("已收到 " + errors.size() + " 条");
        });
    }

    /** The record's share card: a small PNG (one stripe per product), as a data: URL the app's image loader reads. */
    static String sharePicture(int stripes) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                image.setRGB(x, y, (x * Math.max(stripes, 1) / 40) % 2 == 0 ? 0xF2D7C9 : 0x8C5A4B);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /** The user's one invite code: the invite page shows it, user/userInfo answers it, and binding takes it. */
    static String inviteCode(String uid) {
        return "VAL" + uid;
    }

    private static String[] concat(String first, String[] rest) {
        String[] all = new String[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }

    /** A page of products to pick for sharing (UserFavorListBean): {productId, name, brand, isSell}, after lastId. */
    private static Map<String, Object> pickList(StandInServer.Request r, List<Object[]> items) {
        String lastId = r.param("lastId");
        int count = Math.max(1, r.intParam("count", 30));
        int from = 0;
        for (int i = 0; i < items.size(); i++) {
            from = String.valueOf(items.get(i)[0]).equals(lastId) ? i + 1 : from;
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = from; i < Math.min(items.size(), from + count); i++) {
            Object[] it = items.get(i);
            page.add(SettingWishSearchEndpoints.map("id", it[0], "productId", it[0], "productName", it[1], "brandName", it[2],
                    "isSell", it[3], "skuSizeList", Arrays.asList("S", "M", "L"), "thumbPic", r.baseUrl + "img/p" + it[0] + "-1.png"));
        }
        return SettingWishSearchEndpoints.map("lastPage", from + count >= items.size() ? "1" : "0", "productShareList", page);
    }
}
