package com.valnoza.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsShopEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.activity.BuyHistoryActivity;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.NewSuitcaseActivity;
import com.valnoza.ui.activity.ShoppingCarOrderActivity;
import com.valnoza.utils.ActivityNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 23 (cart and checkout) when the Alipay stand-in answers "paid" (set by the test's own call): after the
 * order is placed and paid, the app opens the bought-orders list on its "paid" entry (49; a failed payment opens
 * 48) and closes the checkout. The app sends no confirmation of its own after Alipay's "paid" (the backend would
 * learn it from Alipay's servers), so the stand-in's order keeps its state.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidCartCheckoutJobTest {

    @After
    public void unpaidAgain() {
        PayTask.setResultStatusForTest(null);
    }

    @Test
    public void cartPaidOpensPaidOrdersList() {
        JobsShopEndpoints.reset();
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid("8");
        AppConfig.getInstance().setLoggedIn(true);
        ActivityNavigator.openSuitcaseByType(main, 37);
        NewSuitcaseActivity suitcase = Robolectric.buildActivity(NewSuitcaseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppHost.pass(2000);
        ShoppingCarFragment cart = null;
        for (Fragment f : suitcase.getSupportFragmentManager().getFragments()) {
            cart = f instanceof ShoppingCarFragment ? (ShoppingCarFragment) f : cart;
        }
        assertNotNull(cart);
        cart.productSelectLayout.performClick(); // tick all
        AppHost.pass(1500);
        shadowOf(suitcase).clearNextStartedActivities();
        cart.payButton.performClick();
        ShoppingCarOrderActivity order = Robolectric.buildActivity(ShoppingCarOrderActivity.class,
                shadowOf(suitcase).getNextStartedActivity()).setup().get();
        AppHost.pass(2000);

        order.findViewById(R.id.btnSubmit).performClick();
        Dialog payWays = ShadowDialog.getLatestDialog();
        StandInServer.clearReceived();
        PayTask.setResultStatusForTest("9000");
        payWays.findViewById(R.id.btnToPay).performClick(); // Alipay, preselected
        AppHost.pass(3000);

        List<String> paths = new ArrayList<>();
        for (StandInServer.Request r : StandInServer.received()) {
            paths.add(r.path);
        }
        assertEquals("placed and its payment asked for, nothing after",
                java.util.Arrays.asList("ms/order/v2/placeOrder", "app/getCartPayInfo"), paths);
        Map<String, Object> placed = JobsShopEndpoints.orders().values().iterator().next();
        assertEquals("998", placed.get("total"));
        assertEquals("ALI", placed.get("payType"));

        Intent next = shadowOf(order).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BuyHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(49, next.getIntExtra("typeJump", 0));
        assertTrue(order.isFinishing());
    }
}
