package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsRentalEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.valnoza.ui.activity.SuitcaseJobTest.becomeMember;
import static com.valnoza.ui.activity.SuitcaseJobTest.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 18 (buy clothes you are renting): the buy page opens from the Me tab's clothes in hand (the piece's buy
 * button, then the settle page's confirm with that one piece ticked), shows the piece in hand from the stand-in; paying with Alipay creates the buy order at
 * the stand-in, and Alipay's stand-in answers "cancelled": the page shows the cancel notice, stays open, and no
 * success page opens (the order stays unpaid). Checked path: without accepting the purchase terms nothing is
 * ordered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens saved under target/screens are drawn
public class BuyClothesJobTest {

    private Activity main;

    @Before
    public void startApp() {
        main = ReturnJobsSupport.startSignedIn();
        JobsRentalEndpoints.reset();
        becomeMember(true);
        JobsRentalEndpoints.deliverBox("7", "9101");
    }

    @After
    public void end() {
        ReturnJobsSupport.signOut();
    }

    /** Me tab, clothes in hand, the piece's buy button, then the settle page's confirm: the buy page. */
    private BuyClothesActivity openBuyPage() {
        SuitcasingClothesSettleActivity settle = SuitcasingClothesBuyJobTest.openSettlePage(main);
        ReturnJobsSupport.drainStarted();
        AppHost.tap(settle.findViewById(R.id.btnConfirm));
        return ReturnJobsSupport.follow(settle, BuyClothesActivity.class);
    }

    @Test
    public void alipayCancelledLeavesOrderUnpaid() {
        BuyClothesActivity buy = openBuyPage();
        assertTrue(ReturnJobsSupport.shown(buy.findViewById(R.id.tvProductName)).contains("真丝连衣裙"));
        assertEquals("the piece's sale price", "¥699", ReturnJobsSupport.shown(buy.findViewById(R.id.tvSalePrice)));
        assertFalse("no points offer, so no points labels", buy.findViewById(R.id.tvPointInfoTag).isShown());
        assertFalse("a piece in hand needs no address row", SaleJobsSupport.shows(buy.getWindow().getDecorView(), "选择收货地址"));

        AppHost.tap(buy.findViewById(R.id.btnConfirm));
        Dialog payWays = ShadowDialog.getLatestDialog();
        ReturnJobsSupport.drainStarted();
        AppHost.tap(payWays.findViewById(R.id.llAliPay));
        AppHost.pass(3000);

        assertEquals("buy order created", 2, JobsRentalEndpoints.orders().size());
        boolean unpaid = false;
        for (JobsRentalEndpoints.Order o : JobsRentalEndpoints.orders().values()) {
            unpaid |= "buy".equals(o.type) && "ORDER_NOT_PAID".equals(o.status) && "ALI".equals(o.payType);
        }
        assertTrue("buy order, by Alipay, stays unpaid", unpaid);
        assertEquals(buy.getString(R.string.yies_weixin_pay_cancel), latestToast());
        assertNull("no success page", shadowOf(buy).getNextStartedActivity());
        assertFalse(buy.isFinishing());
    }

    @Test
    public void termsNotAcceptedOrdersNothing() {
        BuyClothesActivity buy = openBuyPage();
        ReturnJobsSupport.drainStarted();
        AppHost.tap(buy.findViewById(R.id.llPayAgreement)); // un-ticks the purchase terms
        AppHost.tap(buy.findViewById(R.id.btnConfirm));
        AppHost.pass(1000);
        assertEquals("only the box in hand", 1, JobsRentalEndpoints.orders().size());
        assertNull(shadowOf(buy).getNextStartedActivity());
    }
}
