// Part of the stand-in for the app's backend (see StandInServer): the endpoints of
// delivery addresses (AddressActivity, SelectAddressActivity, EditAddressActivity, the order screens):
// the list, add, edit and delete; the category tree of CategoryActivity (ms/content/v1/page/getHomePageCategoryGroup), built from CATALOGUE with each child's link to its filtered list; changing
// the login mobile (BindPhoneActivity): an SMS code sent to the new number (user/sendVerification, kept in the
// same store of sent codes as the login's, NoticeTopicLoginEndpoints.CODES) and the change checked against it; the
// third-party accounts bound to the user (AccountBindActivity, ms/user/v1/userBindInfo, from ThirdPartyEndpoints.BOUND). Each handler answers from this class's own store, one address book per
// user (the uid the sign interceptor sends, "0" when logged out), computed per request: a new address gets
// the next id, an edit changes the stored one, a delete removes it, and an empty book answers code 102
// ("no address"), which ApiRequest.loadAddressList turns into an empty list, as the backend does.
package com.valnoza.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class AddressCategoryPhoneEndpoints {

    /** Address books by uid; each address is the map the app parses into AddressBean. */
    public static final Map<String, List<Map<String, Object>>> ADDRESSES = new ConcurrentHashMap<>();

    /** Parent categories and their children, in the order the category screen lists them. */
    public static final String[][] CATALOGUE = {
            {"连衣裙", "长袖连衣裙", "吊带裙", "针织裙", "礼服"},
            {"外套", "大衣", "西装", "风衣"},
            {"上衣", "衬衫", "T恤", "开衫"},
            {"半身裙", "百褶裙", "A字裙"},
    };

    /** The login mobile of each uid: the SMS login's number, or as changed through user/changeLoginMobile. */
    public static final Map<String, String> MOBILES = new ConcurrentHashMap<>();

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    static {
        reset();
    }

    private AddressCategoryPhoneEndpoints() {
    }

    /** Empties every address book; the next list request of a user starts from one default address. */
    public static void reset() {
        ADDRESSES.clear();
        MOBILES.clear();
        MOBILES.put("7", "13800001234"); // the stand-in's user 7 signed up with this number
        NEXT_ID.set(1);
    }

    /** Called by StandInServer (every *Endpoints class of this package) when it loads or is reset. */
    static void registerAll() {
        StandInServer.register("ms/content/v1/page/getHomePageCategoryGroup", r -> StandInServer.Reply.ok(categories(r)));
        StandInServer.register("user/changeLoginMobile", r -> {
            String mobile = r.param("mobile");
            String code = r.param("code");
            if (mobile == null || code == null || !code.equals(NoticeTopicLoginEndpoints.CODES.get(mobile))) {
                return StandInServer.Reply.error(102, "验证码错误");
            }
            String uid = r.param("uid") == null || r.param("uid").isEmpty() ? "0" : r.param("uid");
            MOBILES.put(uid, mobile);
            NoticeTopicLoginEndpoints.CODES.remove(mobile);
            return StandInServer.Reply.error(100, "手机号已更换为" + mobile + "，请重新登录");
        });
        StandInServer.register("ms/user/v1/userBindInfo", r -> {
            String uid = r.param("uid") == null ? "0" : r.param("uid");
            List<Map<String, Object>> vos = new ArrayList<>();
            for (String type : new String[] {"bindWechat", "bindWeibo"}) {
                boolean bound = false;
                for (Map.Entry<String, Map<String, Object>> e : ThirdPartyEndpoints.BOUND.entrySet()) {
                    bound |= e.getKey().startsWith(type.substring(4).toLowerCase() + ":") && uid.equals(e.getValue().get("uid"));
                }
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("bindType", type);
                vo.put("bindState", bound ? 1 : 0);
                vos.add(vo);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userBindInfoVOS", vos);
            return StandInServer.Reply.ok(info);
        });
        StandInServer.register("addr/addrList", r -> {
            List<Map<String, Object>> book = book(r);
            if (book.isEmpty()) {
                return StandInServer.Reply.error(102, "暂无收货地址");
            }
            // Each address with the couriers that deliver a box there (CreateOrderActivity's courier choice).
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : book) {
                Map<String, Object> shown = new LinkedHashMap<>(a);
                shown.put("courierInfoList", ReturnEndpoints.deliveryCouriers());
                list.add(shown);
            }
            return StandInServer.Reply.ok(list);
        });
        StandInServer.register("addr/addAddr", r -> {
            String error = check(r);
            if (error != null) {
                return StandInServer.Reply.error(101, error);
            }
            Map<String, Object> address = address(String.valueOf(NEXT_ID.getAndIncrement()),
                    r.param("consignee"), r.param("mobile"), r.param("address"), r.param("rgn"));
            book(r).add(address);
            // EditAddressActivity toasts the reply's msg and hands the saved address back to its caller
            return StandInServer.Reply.json(Endpoints.map("code", 100, "msg", "保存成功", "data", address));
        });
        StandInServer.register("addr/editAddr", r -> {
            Map<String, Object> address = find(r, r.param("addrId"));
            if (address == null) {
                return StandInServer.Reply.error(101, "地址不存在");
            }
            String error = check(r);
            if (error != null) {
                return StandInServer.Reply.error(101, error);
            }
            address.putAll(address(r.param("addrId"), r.param("consignee"), r.param("mobile"),
                    r.param("address"), r.param("rgn")));
            return StandInServer.Reply.error(100, "修改成功");
        });
        StandInServer.register("addr/deleteAddr", r -> {
            Map<String, Object> address = find(r, r.param("addrId"));
            if (address == null) {
                return StandInServer.Reply.error(101, "地址不存在");
            }
            book(r).remove(address);
            return StandInServer.Reply.error(100, "删除成功");
        });
    }

    /** The category tree: weight counts down from the first parent; a child links to its filtered list (link 33). */
    private static List<Map<String, Object>> categories(StandInServer.Request r) {
        List<Map<String, Object>> parents = new ArrayList<>();
        for (int i = 0; i < CATALOGUE.length; i++) {
            List<Map<String, Object>> children = new ArrayList<>();
            for (int j = 1; j < CATALOGUE[i].length; j++) {
                Map<String, Object> child = new LinkedHashMap<>();
                child.put("name", CATALOGUE[i][j]);
                child.put("picUrl", r.baseUrl + "img/category/" + i + "_" + j + ".png");
                child.put("jumpUrl", "https://www.shop.example?jumpNativeType=33&jumpNativeId=" + (i * 100 + j));
                children.add(child);
            }
            Map<String, Object> parent = new LinkedHashMap<>();
            parent.put("parentCategory", CATALOGUE[i][0]);
            parent.put("weight", CATALOGUE.length - i);
            parent.put("childCategory", children);
            parents.add(parent);
        }
        return parents;
    }

    /** The user's address book; a user seen for the first time starts with one address. */
    private static List<Map<String, Object>> book(StandInServer.Request r) {
        String uid = r.param("uid") == null || r.param("uid").isEmpty() ? "0" : r.param("uid");
        return ADDRESSES.computeIfAbsent(uid, k -> {
            List<Map<String, Object>> book = new CopyOnWriteArrayList<>();
            book.add(address(String.valueOf(NEXT_ID.getAndIncrement()), "王小姐", "13800000000",
                    "朝阳区建国路 88 号", "110105"));
            return book;
        });
    }

    private static Map<String, Object> find(StandInServer.Request r, String addrId) {
        if (addrId == null) {
            return null;
        }
        for (Map<String, Object> address : book(r)) {
            if (addrId.equals(address.get("addrId"))) {
                return address;
            }
        }
        return null;
    }

    /** The checks the backend makes on an address form: a name, an 11-digit mobile and a street. */
    private static String check(StandInServer.Request r) {
        if (blank(r.param("consignee"))) {
            return "请填写收货人";
        }
        if (blank(r.param("mobile")) || !r.param("mobile").matches("1\\d{10}")) {
            return "请填写正确的手机号";
        }
        if (blank(r.param("address"))) {
            return "请填写详细地址";
        }
        return null;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, Object> address(String id, String consignee, String mobile, String street, String rgn) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("addrId", id);
        m.put("addressId", id);
        m.put("consignee", consignee);
        m.put("mobile", mobile);
        String[] region = region(rgn);
        m.put("province", region[0]);
        m.put("city", region[1]);
        m.put("district", region[2]);
        m.put("country", region[2]); // the district, as the address screens read it
        m.put("address", street);
        m.put("rgn", rgn == null ? "" : rgn);
        m.put("cityRgn", rgn == null || rgn.length() < 4 ? "" : rgn.substring(0, 4) + "00");
        return m;
    }

    /** The province, city and district of a district code (rgn) among the service areas the picker offers. */
    @SuppressWarnings("unchecked")
    private static String[] region(String rgn) {
        Map<String, Object> provinces = (Map<String, Object>) Endpoints.serviceAreas().get("list");
        for (Map.Entry<String, Object> p : provinces.entrySet()) {
            Map<String, Object> cities = (Map<String, Object>) ((Map<String, Object>) p.getValue()).get("list");
            for (Map.Entry<String, Object> c : cities.entrySet()) {
                for (Map<String, Object> d : (List<Map<String, Object>>) c.getValue()) {
                    if (d.get("rgn").equals(rgn)) {
                        return new String[]{p.getKey(), c.getKey(), (String) d.get("name")};
                    }
                }
            }
        }
        return new String[]{"", "", ""};
    }
}
