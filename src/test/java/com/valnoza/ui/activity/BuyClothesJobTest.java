package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsRentalEndpoints;
import com.valnoza.utils.NoticeJumpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.valnoza.ui.activity.SuitcaseJobTest.becomeMember;
import static com.valnoza.ui.activity.SuitcaseJobTest.drainStarted;
import static com.valnoza.ui.activity.SuitcaseJobTest.latestToast;
import static com.valnoza.ui.activity.SuitcaseJobTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 18 (buy clothes you are renting): the buy page opens from the app's link (jumpNativeType 16 with the
 * piece's detail id), shows the piece in hand from the stand-in; paying with Alipay creates the buy order at
 * the stand-in, and Alipay's stand-in answers "cancelled": the page shows the cancel notice, stays open, and no
 * success page opens (the order stays unpaid). Checked path: without accepting the purchase terms nothing is
 * ordered.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyClothesJobTest {

    private Activity main;

    @Before
    public void startApp() {
        JobsRentalEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        becomeMember(true);
        JobsRentalEndpoints.deliverBox("7", "9101");
    }

    private BuyClothesActivity openBuyPage() {
        drainStarted(main);
        NoticeJumpHelper.openUrl(main, "https://www.shop.example?jumpNativeType=16&jumpNativeId=9101");
        Intent next = started(main, BuyClothesActivity.class);
        BuyClothesActivity buy = Robolectric.buildActivity(BuyClothesActivity.class, next).setup().get();
        AppHost.pass(2500);
        return buy;
    }

    @Test
    public void alipayCancelledLeavesOrderUnpaid() {
        BuyClothesActivity buy = openBuyPage();
        assertTrue(((TextView) buy.findViewById(R.id.tvProductName)).getText().toString().contains("真丝连衣裙"));
        assertEquals("the piece's sale price", "¥699", ((TextView) buy.findViewById(R.id.tvSalePrice)).getText().toString());

        buy.findViewById(R.id.btnConfirm).performClick();
        Dialog payWays = ShadowDialog.getLatestDialog();
        drainStarted(buy);
        payWays.findViewById(R.id.llAliPay).performClick();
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
        buy.findViewById(R.id.llPayAgreement).performClick(); // un-ticks the purchase terms
        buy.findViewById(R.id.btnConfirm).performClick();
        AppHost.pass(1000);
        assertEquals("only the box in hand", 1, JobsRentalEndpoints.orders().size());
        assertNull(shadowOf(buy).getNextStartedActivity());
    }
}
