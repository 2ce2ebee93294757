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
import com.valnoza.standin.StandInServer;
import com.valnoza.utils.NoticeJumpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valnoza.ui.activity.SuitcaseJobTest.becomeMember;
import static com.valnoza.ui.activity.SuitcaseJobTest.drainStarted;
import static com.valnoza.ui.activity.SuitcaseJobTest.latestToast;
import static com.valnoza.ui.activity.SuitcaseJobTest.started;
import static com.valnoza.ui.activity.SuitcaseJobTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 18 (buy several of the clothes you are renting): on the in-hand page the buy button of a piece opens the
 * settle page with that piece ticked; ticking a second piece and confirming opens the multi-buy page, which orders
 * both pieces (SALE) at the total it showed and pays with Alipay; Alipay's stand-in answers "cancelled": the order
 * stays unpaid and no success page opens. Checked rule: with one piece ticked, confirming goes to the single-piece
 * buy page instead.
 */
@RunWith(RobolectricTestRunner.class)
public class SuitcasingClothesBuyJobTest {

    private Activity main;

    @Before
    public void startApp() {
        JobsRentalEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        becomeMember(true);
        JobsRentalEndpoints.deliverBox("7", "9101", "9201");
    }

    /** The in-hand page, where the buy button of the first piece (真丝连衣裙) is tapped: the settle page. */
    private SuitcasingClothesSettleActivity openSettlePage() {
        drainStarted(main);
        NoticeJumpHelper.openUrl(main, "https://www.shop.example?jumpNativeType=3&jumpNativeId=1");
        Intent next = started(main, SuitcaseingActivity.class);
        SuitcaseingActivity inHand = Robolectric.buildActivity(SuitcaseingActivity.class, next).setup().get();
        AppHost.pass(2500);
        inHand.findViewById(R.id.llProductBuy).performClick();
        Intent settleIntent = started(inHand, SuitcasingClothesSettleActivity.class);
        SuitcasingClothesSettleActivity settle =
                Robolectric.buildActivity(SuitcasingClothesSettleActivity.class, settleIntent).setup().get();
        AppHost.pass(2000);
        return settle;
    }

    /** The settle page's rows, laid out at their own height (the list sits below the small test screen's fold). */
    private static List<View> rows(Activity settle) {
        View list = settle.findViewById(R.id.rvProducts);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return views(list, R.id.llRootView);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void twoPiecesOrderedAsSaleAndAlipayCancelledLeavesUnpaid() {
        SuitcasingClothesSettleActivity settle = openSettlePage();
        List<View> rows = rows(settle);
        assertEquals("both pieces in hand listed", 2, rows.size());
        assertEquals("the tapped piece is ticked", "699", text(settle, R.id.tvRealPrice));

        rows.get(1).performClick(); // ticks 羊毛大衣 as well
        AppHost.pass(2000);
        String total = text(settle, R.id.tvRealPrice);
        assertEquals("1998", total);

        drainStarted(settle);
        settle.findViewById(R.id.btnConfirm).performClick();
        Intent buyIntent = started(settle, SuitcasingClothesBuyActivity.class);
        SuitcasingClothesBuyActivity buy =
                Robolectric.buildActivity(SuitcasingClothesBuyActivity.class, buyIntent).setup().get();
        AppHost.pass(2000);
        assertEquals("the buy page shows the settle page's total", total, text(buy, R.id.tvRealPrice));

        buy.findViewById(R.id.btnConfirm).performClick();
        AppHost.pass(2000);
        Dialog payWays = ShadowDialog.getLatestDialog();
        drainStarted(buy);
        payWays.findViewById(R.id.llAliPay).performClick();
        AppHost.pass(3000);

        String submitted = null;
        for (StandInServer.Request r : StandInServer.received()) {
            submitted = "app/submitOrderReview".equals(r.path) ? r.param("orderType") + " " + r.param("stockIds") : submitted;
        }
        assertEquals("SALE S9101,S9201", submitted);
        JobsRentalEndpoints.Order order = null;
        for (JobsRentalEndpoints.Order o : JobsRentalEndpoints.orders().values()) {
            order = "buy".equals(o.type) ? o : order;
        }
        List<String> pieces = new ArrayList<>();
        int sum = 0;
        for (JobsRentalEndpoints.Cloth c : order.clothes) {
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
        SuitcasingClothesSettleActivity settle = openSettlePage();
        drainStarted(settle);
        settle.findViewById(R.id.btnConfirm).performClick();
        Intent single = started(settle, BuyClothesActivity.class);
        assertEquals(9101, single.getIntExtra("skuid", -1));
        assertEquals(1, JobsRentalEndpoints.orders().size());
    }
}
