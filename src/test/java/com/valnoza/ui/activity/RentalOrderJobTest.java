package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsRentalEndpoints;
import com.valnoza.standin.ScreensADEndpoints;
import com.valnoza.ui.fragment.SuitcaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.valnoza.ui.activity.SuitcaseJobTest.becomeMember;
import static com.valnoza.ui.activity.SuitcaseJobTest.drainStarted;
import static com.valnoza.ui.activity.SuitcaseJobTest.latestToast;
import static com.valnoza.ui.activity.SuitcaseJobTest.openSuitcase;
import static com.valnoza.ui.activity.SuitcaseJobTest.started;
import static com.valnoza.ui.activity.SuitcaseJobTest.suitcaseFragment;
import static com.valnoza.ui.activity.SuitcaseJobTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15 (pay the deposit, place a rental box order): from the suitcase, a member's box goes to the order
 * screen, which shows the stand-in's address; placing the order reaches the stand-in and opens the order's
 * success page with the stand-in's words. Checked paths: an address in another city than the one chosen
 * asks to switch city and places nothing; a user whose deposit is due is taken to the deposit page, and paying
 * it through Alipay (whose stand-in answers "cancelled") shows the cancel notice and leaves the box unordered.
 */
@RunWith(RobolectricTestRunner.class)
public class RentalOrderJobTest {

    private Activity main;
    private String regionAtStart;

    @Before
    public void startApp() {
        JobsRentalEndpoints.reset();
        ScreensADEndpoints.reset(); // the user's address book as the backend starts it (one Beijing address)
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        regionAtStart = AppConfig.getInstance().getRegion();
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        becomeMember(true);
    }

    /** The tests set the chosen region directly (without its city); the app's settings object outlives the test. */
    @After
    public void restoreRegion() {
        AppConfig.getInstance().setRegion(regionAtStart);
    }

    /** Opens the suitcase, ticks the first piece into the box and taps "send the box". */
    private NewSuitcaseActivity boxAndSubmit() {
        NewSuitcaseActivity suitcase = openSuitcase(main);
        SuitcaseFragment fragment = suitcaseFragment(suitcase);
        views(fragment.getView().findViewById(R.id.rvNewSuitcase), R.id.rlProductSelect).get(0).performClick();
        AppHost.pass(2500);
        drainStarted(suitcase);
        fragment.getView().findViewById(R.id.btnBottomBoxSubmit).performClick();
        AppHost.pass(1500);
        return suitcase;
    }

    private CreateOrderActivity openOrderScreen() {
        NewSuitcaseActivity suitcase = boxAndSubmit();
        Intent next = started(suitcase, CreateOrderActivity.class);
        CreateOrderActivity order = Robolectric.buildActivity(CreateOrderActivity.class, next).setup().get();
        AppHost.pass(2000);
        return order;
    }

    @Test
    public void boxOrderPlacedAndSuccessShown() {
        AppConfig.getInstance().setRegion("110100"); // the user's chosen city is the address's city
        CreateOrderActivity order = openOrderScreen();
        assertEquals("王小姐", ((TextView) order.findViewById(R.id.tvName)).getText().toString());

        drainStarted(order);
        order.findViewById(R.id.btnSubmit).performClick();
        AppHost.pass(2000);
        assertEquals("order kept by the backend", 1, JobsRentalEndpoints.orders().size());
        JobsRentalEndpoints.Order placed = JobsRentalEndpoints.orders().values().iterator().next();
        assertEquals("9101", placed.clothes.get(0).skuId);
        assertEquals("sent to the address shown", ScreensADEndpoints.ADDRESSES.get("7").get(0).get("addrId"), placed.addressId);

        Intent next = started(order, OrderSuccessActivity.class);
        assertEquals(placed.orderId, next.getStringExtra("orderIdParam"));
        OrderSuccessActivity success = Robolectric.buildActivity(OrderSuccessActivity.class, next).setup().get();
        AppHost.pass(2000);
        assertTrue(((TextView) success.findViewById(R.id.tvOrderSuccessTitle)).getText().toString()
                .contains("1件衣服将尽快寄出"));
    }

    @Test
    public void otherCityOrUnpaidDepositPlacesNothing() {
        AppConfig.getInstance().setRegion("310100"); // chosen city: Shanghai; the address is in Beijing
        CreateOrderActivity order = openOrderScreen();
        order.findViewById(R.id.btnSubmit).performClick();
        AppHost.pass(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("asked to switch city", dialog);
        assertTrue(dialog.isShowing());
        assertTrue("nothing ordered", JobsRentalEndpoints.orders().isEmpty());

        // Deposit due: the suitcase opens the deposit page; Alipay's stand-in answers "cancelled".
        JobsRentalEndpoints.reset();
        JobsRentalEndpoints.requireDeposit("7");
        NewSuitcaseActivity suitcase = boxAndSubmit();
        Intent next = shadowOf(suitcase).getNextStartedActivity();
        while (next != null && !DepositActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(suitcase).getNextStartedActivity();
        }
        assertNotNull("deposit page", next);
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class, next).setup().get();
        AppHost.pass(500);
        deposit.findViewById(R.id.rlCash).performClick();
        deposit.findViewById(R.id.btnDepositPay).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View aliPay = sheet.findViewById(R.id.llAliPay);
        drainStarted(deposit);
        aliPay.performClick();
        AppHost.pass(3000);
        assertEquals(deposit.getString(R.string.yies_weixin_pay_cancel), latestToast());
        assertEquals("no order screen", null, shadowOf(deposit).getNextStartedActivity());
        assertFalse(deposit.isFinishing());
        assertTrue("deposit still due", JobsRentalEndpoints.depositDue("7"));
        assertTrue("nothing ordered", JobsRentalEndpoints.orders().isEmpty());
    }
}
