// Part of the stand-in for the app's backend (see StandInServer): what the app asks after a payment that the pay
// SDK reported paid. After a membership card payment (PaySuccessActivity, and CreateOrderActivity/NewBoxFragment
// after the card page) the app asks for the user's info (app/loadRecommendations) until it says "member"
// (is_vip "1"). The answer is computed from the card orders that JobsShopEndpoints holds: the user is a member
// once one of their card orders is PAID there. Nothing here marks an order paid (the app sends no confirmation;
// the backend learns of a payment from the pay provider's own servers, which have no stand-in here).
package com.valnoza.standin;

import java.util.Map;

public final class JobsPaidEndpoints {

    private JobsPaidEndpoints() {
    }

    static void registerAll() {
        StandInServer.register("app/loadRecommendations", r -> {
            String uid = JobsShopEndpoints.uid(r);
            boolean member = Endpoints.member(uid);
            return StandInServer.Reply.ok(Endpoints.map("uid", uid, "nickname", "用户" + uid, "headImg", "",
                    "is_vip", member ? "1" : "0", "member_type", member ? "1" : "0", "is_new", "0",
                    "invitation_code", "V" + uid, "couponCount", "0"));
        });
    }
}
