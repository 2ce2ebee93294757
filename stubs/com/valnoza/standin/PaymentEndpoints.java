package com.valnoza.standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pay providers' side of a payment, as the backend meets it: each Alipay payment order that a stand-in makes
 * names its trade and the backend's notify address; when the Alipay stand-in (com.alipay.sdk.app.PayTask) answers a
 * payment paid (only after a test's own call), it posts the trade to that address, as Alipay's server tells the
 * backend, and the stand-in that made the order marks it paid. Unpaid stays the default: no post, no change.
 */
final class PaymentEndpoints {

    /** What each unpaid trade's payment does in its stand-in's state, by trade number. */
    private static final Map<String, Runnable> UNPAID = new ConcurrentHashMap<>();

    private PaymentEndpoints() {
    }

    /** The Alipay SDK's order string of a trade; {@code paid} runs once Alipay reports the trade paid. */
    static String alipayOrder(StandInServer.Request r, String trade, Object amount, Runnable paid) {
        UNPAID.put(trade, paid);
        return "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + trade + "&total_amount=" + amount
                + "&notify_url=" + r.baseUrl + "pay/alipayNotify";
    }

    static void registerAll() {
        // Alipay's asynchronous notice of a paid trade (trade_status TRADE_SUCCESS); answered "success" as Alipay asks.
        StandInServer.register("pay/alipayNotify", r -> {
            Runnable paid = "TRADE_SUCCESS".equals(r.param("trade_status")) ? UNPAID.remove(String.valueOf(r.param("out_trade_no"))) : null;
            if (paid != null) {
                paid.run();
            }
            return StandInServer.Reply.http(200, paid != null ? "success" : "fail");
        });
    }
}
