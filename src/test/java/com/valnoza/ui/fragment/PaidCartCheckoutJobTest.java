package com.valnoza.ui.fragment;

import android.app.Dialog;


import com.alipay.sdk.app.PayTask;
import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ShopEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.activity.BuyHistoryActivity;
import com.valnoza.ui.activity.SaleJobsSupport;
import com.valnoza.ui.activity.ShoppingCarOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Cart and checkout, by taps from the launcher when the Alipay stand-in answers "paid" (set by the test's own call): after the
 * order is placed and paid, the app opens the bought-orders list on its "paid" entry (49; a failed payment opens
 * 48) and closes the checkout. The app sends no confirmation of its own after Alipay's "paid" (the backend would
 * learn it from Alipay's servers), so the stand-in's order keeps its state.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screens saved as drawn
public class PaidCartCheckoutJobTest {

    @After
    public void unpaidAgain() {
        PayTask.setResultStatusForTest(null);
    }

    @Test
    public void cartPaidOpensPaidOrdersList() {
        ShopEndpoints.reset();
        ShoppingCarOrderActivity order = CartCheckoutJobTest.checkOut(CartCheckoutJobTest.openCart("8"));
        AppHost.tap(order.findViewById(R.id.btnSubmit));
        Dialog payWays = ShadowDialog.getLatestDialog();
        StandInServer.clearReceived();
        PayTask.setResultStatusForTest("9000");
        AppHost.tap(payWays.findViewById(R.id.btnToPay)); // Alipay, preselected
        AppHost.pass(3000);

        List<String> paths = new ArrayList<>();
        for (StandInServer.Request r : StandInServer.received()) {
            if (!r.path.startsWith("img/")) {
                paths.add(r.path);
            }
        }
        assertEquals("placed, its payment asked for and Alipay's notice of it; nothing from the app after",
                java.util.Arrays.asList("ms/order/v2/placeOrder", "app/getCartPayInfo", "pay/alipayNotify"), paths);
        Map<String, Object> placed = CartCheckoutJobTest.ordersOf("8").get(0);
        assertEquals("998", placed.get("total"));
        assertEquals("ALI", placed.get("payType"));
        assertTrue(order.isFinishing());
        BuyHistoryActivity history = SaleJobsSupport.next(BuyHistoryActivity.class);
        assertEquals("the paid entry", 49, history.getIntent().getIntExtra("typeJump", 0));
    }
}
