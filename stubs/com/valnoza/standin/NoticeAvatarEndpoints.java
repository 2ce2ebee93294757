// Part of the stand-in for the app's backend (see StandInServer): pop-up notices and the avatar upload.
// Pop-ups: the app asks for the notice of a screen's location (page/popupView, an in-app page's notice) or of the
// start's full-screen pop-up (page/popupFullScreen) by its vid. Each answers the notice scheduled for that vid in this
// class's store, or "no notice" (as Endpoints does) when none is; a notice is a full-screen one (showType 2), a picture
// card (showType 4) or a tip line of text (showType 1), shown for 5 seconds, whose picture is a small PNG drawn by this
// class (img/notice.png?id=...) and whose url is its target.
// Avatar (PersonInfoActivity through ApiRequest.uploadImageFile: user/modifyUserInfo, a multipart body whose parts are
// the signed fields, imageType "0" the avatar or "1" the home page's cover, and the file): the signed-in user's
// (uid part) picture is stored as the bytes sent, per image type; a logged-out user (uid empty or "0") or an empty
// file is refused. reset() empties the store.
package com.valnoza.standin;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class NoticeAvatarEndpoints {

    /** Scheduled notices: "popupView:vid" or "popupFullScreen:vid" → id, target url, showType and tip text. */
    static final Map<String, String[]> NOTICES = new ConcurrentHashMap<>();

    private static final AtomicInteger NEXT_NOTICE_ID = new AtomicInteger(1);

    /** Uploaded pictures: "uid:imageType" → the file's bytes. */
    static final Map<String, byte[]> PICTURES = new ConcurrentHashMap<>();

    private NoticeAvatarEndpoints() {
    }

    public static void reset() {
        NOTICES.clear();
        PICTURES.clear();
    }

    /** Schedules a notice at a location ("popupView" or "popupFullScreen") and vid, opening the given url. */
    public static void scheduleNotice(String where, int vid, String url) {
        scheduleNotice(where, vid, url, "2", "");
    }

    /** Schedules a notice of the given showType ("1" a tip saying text, "2" full screen, "4" a picture card). */
    public static void scheduleNotice(String where, int vid, String url, String showType, String text) {
        NOTICES.put(where + ":" + vid, new String[]{String.valueOf(NEXT_NOTICE_ID.getAndIncrement()), url, showType, text});
    }

    /** The picture (its bytes) the user last uploaded as avatar ("0") or cover ("1"), or null. */
    public static byte[] pictureOf(String uid, String type) {
        return PICTURES.get(uid + ":" + type);
    }

    static void registerAll() {
        for (String where : new String[]{"popupView", "popupFullScreen"}) {
            StandInServer.register("page/" + where, r -> {
                String[] notice = NOTICES.get(where + ":" + r.intParam("vid", -1));
                if (notice == null) {
                    return StandInServer.Reply.error(101, "暂无弹窗");
                }
                return StandInServer.Reply.ok(Endpoints.map("id", notice[0], "showType", notice[2], "showPeriod", "5",
                        "primaryText", notice[3], "highlightText", "查看",
                        "img", r.baseUrl + "img/notice.png?id=" + notice[0], "url", notice[1],
                        "width", "750", "height", "1334", "isClose", "1"));
            });
        }
        StandInServer.register("img/notice.png", r -> {
            int id = r.intParam("id", 0);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(30, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 30; x++) {
                for (int y = 0; y < 40; y++) {
                    image.setRGB(x, y, y < 40 * id / (id + 1) ? 0xFF6A00 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return StandInServer.Reply.png(png.toByteArray());
        });
    }

    /**
     * user/modifyUserInfo with a multipart body (the path's handler in ProductOrderRefundEndpoints, which answers the
     * nickname's form, hands such bodies here).
     */
    static StandInServer.Reply modifyUserInfo(StandInServer.Request r) {
        Map<String, byte[]> parts = r.parts();
        String uid = parts.containsKey("uid") ? new String(parts.get("uid"), StandardCharsets.UTF_8) : "";
        byte[] file = parts.get("file");
        if (uid.isEmpty() || "0".equals(uid)) {
            return StandInServer.Reply.error(101, "请先登录");
        }
        if (file == null || file.length == 0) {
            return StandInServer.Reply.error(102, "请选择图片");
        }
        byte[] type = parts.get("imageType");
        PICTURES.put(uid + ":" + (type == null ? "" : new String(type, StandardCharsets.UTF_8)), file);
        return StandInServer.Reply.ok(null);
    }
}
