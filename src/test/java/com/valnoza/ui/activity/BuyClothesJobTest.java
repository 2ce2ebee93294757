package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.RentalEndpoints;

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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buy clothes you are renting: the buy page opens from the Me tab's clothes in hand (the piece's buy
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
        RentalEndpoints.reset();
        becomeMember(true);
        RentalEndpoints.deliverBox("7", "9101");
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
        assertTrue("the picture beside the name", beside(buy.findViewById(R.id.ivDress), buy.findViewById(R.id.tvProductName)));
        assertEquals("the size beside its word", "尺码", wordBefore(buy.findViewById(R.id.tvSize)));
        assertEquals("the price beside its word", "售价", wordBefore(buy.findViewById(R.id.tvSalePrice)));
        assertEquals("the amount to pay beside its word", "实付金额 ¥", wordBefore(buy.findViewById(R.id.tvRealPrice)));
        assertFalse("no points offer, so no points labels", buy.findViewById(R.id.tvPointInfoTag).isShown());
        assertFalse("a piece in hand needs no address row", SaleJobsSupport.shows(buy.getWindow().getDecorView(), "选择收货地址"));

        AppHost.tap(buy.findViewById(R.id.btnConfirm));
        Dialog payWays = ShadowDialog.getLatestDialog();
        ReturnJobsSupport.drainStarted();
        AppHost.tap(payWays.findViewById(R.id.llAliPay));
        AppHost.pass(3000);

        assertEquals("buy order created", 2, RentalEndpoints.orders().size());
        boolean unpaid = false;
        for (RentalEndpoints.Order o : RentalEndpoints.orders().values()) {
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
        View tick = ((ViewGroup) buy.findViewById(R.id.llPayAgreement)).getChildAt(0);
        int accepted = SuitcaseJobTest.centre(tick);
        AppHost.tap(tick); // un-ticks the purchase terms
        assertNotEquals("the terms' tick is drawn unticked", accepted, SuitcaseJobTest.centre(tick));
        AppHost.tap(buy.findViewById(R.id.btnConfirm));
        AppHost.pass(1000);
        Dialog payWays = ShadowDialog.getLatestDialog();
        assertTrue("no pay ways offered", payWays == null || !payWays.isShowing());
        assertEquals("only the box in hand", 1, RentalEndpoints.orders().size());
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    /** Whether {@code left} stands on the same line as {@code right}, before it. */
    private static boolean beside(View left, View right) {
        int[] l = new int[2];
        int[] r = new int[2];
        left.getLocationInWindow(l);
        right.getLocationInWindow(r);
        return left.isShown() && l[0] + left.getWidth() <= r[0] && l[1] < r[1] + right.getHeight() && r[1] < l[1] + left.getHeight();
    }

    /** The word shown just before a value on its line. */
    private static String wordBefore(View value) {
        ViewGroup row = (ViewGroup) value.getParent();
        View word = row.getChildAt(row.indexOfChild(value) - 1);
        assertTrue("the word stands beside the value", beside(word, value));
        return ((TextView) word).getText().toString();
    }
}
