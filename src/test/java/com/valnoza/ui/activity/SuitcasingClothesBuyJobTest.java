package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.RentalEndpoints;
import com.valnoza.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valnoza.ui.activity.SuitcaseJobTest.becomeMember;
import static com.valnoza.ui.activity.SuitcaseJobTest.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buy several of the clothes you are renting: on the in-hand page (the Me tab's entry) the buy button of a piece opens the
 * settle page with that piece ticked; ticking a second piece and confirming opens the multi-buy page, which orders
 * both pieces (SALE) at the total it showed and pays with Alipay; Alipay's stand-in answers "cancelled": the order
 * stays unpaid and no success page opens. Checked rule: with one piece ticked, confirming goes to the single-piece
 * buy page instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens saved under target/screens are drawn
public class SuitcasingClothesBuyJobTest {

    private Activity main;

    @Before
    public void startApp() {
        main = ReturnJobsSupport.startSignedIn();
        RentalEndpoints.reset();
        becomeMember(true);
        RentalEndpoints.deliverBox("7", "9101", "9201");
    }

    @After
    public void end() {
        ReturnJobsSupport.signOut();
    }

    /** Me tab, clothes in hand, the buy button of the first piece (真丝连衣裙): the settle page. */
    static SuitcasingClothesSettleActivity openSettlePage(Activity main) {
        SuitcaseingActivity inHand = ReturnJobsSupport.fromMe(main, R.id.rlContinuing, SuitcaseingActivity.class);
        View box = ReturnJobsSupport.item(inHand.findViewById(R.id.rvSuitcaseing), "真丝连衣裙");
        ReturnJobsSupport.drainStarted();
        AppHost.tap(ReturnJobsSupport.views(box, R.id.llProductBuy).get(0));
        return ReturnJobsSupport.follow(inHand, SuitcasingClothesSettleActivity.class);
    }

    /** The settle page's row of the second piece in hand (羊毛大衣). */
    private static View coat(Activity settle) {
        return ReturnJobsSupport.item(settle.findViewById(R.id.rvProducts), "羊毛大衣");
    }

    private static String text(Activity a, int id) {
        return ReturnJobsSupport.shown(a.findViewById(id));
    }

    @Test
    public void twoPiecesOrderedAsSaleAndAlipayCancelledLeavesUnpaid() {
        SuitcasingClothesSettleActivity settle = openSettlePage(main);
        assertFalse("no wheel once the page has loaded", settle.findViewById(R.id.loadingView).isShown());
        assertEquals("the tapped piece is ticked", "699", text(settle, R.id.tvRealPrice));

        int unticked = SuitcaseJobTest.centre(coat(settle).findViewById(R.id.ivCheck));
        AppHost.tap(coat(settle).findViewById(R.id.llRootView));
        AppHost.pass(2000);
        assertNotEquals("the coat's tick is drawn ticked", unticked, SuitcaseJobTest.centre(coat(settle).findViewById(R.id.ivCheck)));
        assertFalse("no wheel after the reload", settle.findViewById(R.id.loadingView).isShown());
        String total = text(settle, R.id.tvRealPrice);
        assertEquals("1998", total);

        ReturnJobsSupport.drainStarted();
        AppHost.tap(settle.findViewById(R.id.btnConfirm));
        SuitcasingClothesBuyActivity buy = ReturnJobsSupport.follow(settle, SuitcasingClothesBuyActivity.class);
        assertEquals("the buy page shows the settle page's total", total, text(buy, R.id.tvRealPrice));
        assertEquals("the buy button's word", buy.getString(R.string.yies_buyclothes_confirm), text(buy, R.id.btnConfirm));
        assertTrue("the total is labelled", SaleJobsSupport.shows((View) buy.findViewById(R.id.tvRealPrice).getParent(), "实付金额"));
        assertFalse("no loading wheel before submitting", buy.findViewById(R.id.loadingView).isShown());

        AppHost.tap(buy.findViewById(R.id.btnConfirm));
        AppHost.pass(2000);
        Dialog payWays = ShadowDialog.getLatestDialog();
        ReturnJobsSupport.drainStarted();
        AppHost.tap(payWays.findViewById(R.id.llAliPay));
        AppHost.pass(3000);

        String submitted = null;
        for (StandInServer.Request r : StandInServer.received()) {
            submitted = "app/submitOrderReview".equals(r.path) ? r.param("orderType") + " " + r.param("stockIds") : submitted;
        }
        assertEquals("SALE S9101,S9201", submitted);
        RentalEndpoints.Order order = null;
        for (RentalEndpoints.Order o : RentalEndpoints.orders().values()) {
            order = "buy".equals(o.type) ? o : order;
        }
        List<String> pieces = new ArrayList<>();
        int sum = 0;
        for (RentalEndpoints.Cloth c : order.clothes) {
            pieces.add(c.skuId);
            sum += Integer.parseInt(c.salePrice);
        }
        assertEquals("the ticked pieces ordered", Arrays.asList("9101", "9201"), pieces);
        assertEquals("at the total the page showed", total, String.valueOf(sum));
        assertEquals("paid with Alipay", "ALI", order.payType);
        assertEquals("order stays unpaid", "ORDER_NOT_PAID", order.status);
        assertEquals(buy.getString(R.string.yies_weixin_pay_cancel), latestToast());
        assertNull("no success page", shadowOf(buy).getNextStartedActivity());
        assertFalse(buy.isFinishing());
    }

    @Test
    public void onePieceTickedGoesToSinglePieceBuy() {
        SuitcasingClothesSettleActivity settle = openSettlePage(main);
        ReturnJobsSupport.drainStarted();
        AppHost.tap(settle.findViewById(R.id.btnConfirm));
        BuyClothesActivity single = ReturnJobsSupport.follow(settle, BuyClothesActivity.class);
        assertEquals(9101, single.getIntent().getIntExtra("skuid", -1));
        assertEquals(1, RentalEndpoints.orders().size());
    }
}
