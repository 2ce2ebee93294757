package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsRentalEndpoints;
import com.valnoza.standin.JobsShopEndpoints;
import com.valnoza.standin.ScreensADEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.ui.bean.PaySuccessInfoBean;
import com.valnoza.ui.fragment.SuitcaseFragment;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.NoticeJumpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.valnoza.ui.activity.SuitcaseJobTest.becomeMember;
import static com.valnoza.ui.activity.SuitcaseJobTest.drainStarted;
import static com.valnoza.ui.activity.SuitcaseJobTest.latestToast;
import static com.valnoza.ui.activity.SuitcaseJobTest.openSuitcase;
import static com.valnoza.ui.activity.SuitcaseJobTest.started;
import static com.valnoza.ui.activity.SuitcaseJobTest.suitcaseFragment;
import static com.valnoza.ui.activity.SuitcaseJobTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 18, 27 and 15 when the Alipay stand-in answers "paid" (set by each test's own call): the app goes its own
 * way to the page that only a paid payment opens. Job 18: the buy page opens the buy-success page with the piece
 * and the amount shown. Job 27: the card page opens the pay-success page with the stand-in's success text; that
 * page asks the stand-in whether the user is now a member, answered from the card order that Alipay's notice
 * (the paid stand-in's post to the order's notify_url) marked paid. Job 15: a paid deposit goes on to the box order
 * screen with the box's piece, and the box order is placed (the notice took the deposit off). Checked path: a card
 * order whose notice the backend missed leaves the user a non-member after the app's six queries, and the app says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidPaymentJobTest {

    private Activity main;
    private String regionAtStart;

    @Before
    public void startApp() {
        JobsRentalEndpoints.reset();
        JobsShopEndpoints.reset();
        ScreensADEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        regionAtStart = AppConfig.getInstance().getRegion();
    }

    /** The paid status is for one payment only; put back the stand-in's default (unpaid) whatever happened. */
    @After
    public void unpaidAgain() {
        PayTask.setResultStatusForTest(null);
        StandInServer.reset();
        AppConfig.getInstance().setRegion(regionAtStart);
    }

    private static void signIn(String uid) {
        AppConfig.getInstance().setUid(uid);
        AppConfig.getInstance().setLoggedIn(true);
    }

    private static List<String> receivedPaths() {
        List<String> paths = new ArrayList<>();
        for (StandInServer.Request r : StandInServer.received()) {
            paths.add(r.path);
        }
        return paths;
    }

    /** How many times the app asked the stand-in whether the user is a member. */
    private static int queries() {
        int n = 0;
        for (String p : receivedPaths()) {
            n += "user/userInfo".equals(p) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void buyClothesPaidOpensBuySuccessPage() {
        signIn("7");
        becomeMember(true);
        JobsRentalEndpoints.deliverBox("7", "9101");
        drainStarted(main);
        NoticeJumpHelper.openUrl(main, "https://www.shop.example?jumpNativeType=16&jumpNativeId=9101");
        BuyClothesActivity buy = Robolectric.buildActivity(BuyClothesActivity.class,
                started(main, BuyClothesActivity.class)).setup().get();
        AppHost.pass(2500);
        String price = ((TextView) buy.findViewById(R.id.tvRealPrice)).getText().toString();

        buy.findViewById(R.id.btnConfirm).performClick();
        Dialog payWays = ShadowDialog.getLatestDialog();
        drainStarted(buy);
        StandInServer.clearReceived();
        PayTask.setResultStatusForTest("9000");
        payWays.findViewById(R.id.llAliPay).performClick();
        AppHost.pass(3000);

        assertEquals("only the buy order was asked for", java.util.Collections.singletonList("app/loadSearchParamProducts"),
                receivedPaths());
        Intent next = started(buy, BuyClothesSuccessActivity.class);
        assertEquals("1001", next.getStringExtra("buyPidParam"));
        assertEquals("\uffe5" + price, next.getStringExtra("buyPriceParam"));
        assertTrue(buy.isFinishing());
        assertEquals(2, shadowOf(buy).getResultIntent().getIntExtra("payFinish", 0)); // 2: paid with Alipay

        BuyClothesSuccessActivity success = Robolectric.buildActivity(BuyClothesSuccessActivity.class, next).setup().get();
        AppHost.pass(1500);
        TextView tip = success.findViewById(R.id.tvBuyclothesSuccessTip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertTrue(tip.getText().toString(), tip.getText().toString().contains("\uffe5" + price));
        assertTrue("the products you may like are listed", !success.productList.isEmpty());
    }

    private NewPayActivity openCardPage() {
        signIn("8");
        ActivityNavigator.openPayOrConsult(main, 0, 0);
        NewPayActivity pay = Robolectric.buildActivity(NewPayActivity.class, started(main, NewPayActivity.class)).setup().get();
        AppHost.pass(2000);
        return pay;
    }

    /** Pays the selected card with Alipay answering paid; returns the pay-success page's intent. */
    private Intent payCard(NewPayActivity pay) {
        PayTask.setResultStatusForTest("9000");
        pay.findViewById(R.id.btnConfirm).performClick();
        AppHost.pass(3000);
        assertTrue(pay.isFinishing());
        Intent next = shadowOf(pay).getNextStartedActivity();
        while (next != null && !PaySuccessActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(pay).getNextStartedActivity();
        }
        assertNotNull("pay-success page", next);
        return next;
    }

    @Test
    public void membershipPaidOpensPaySuccessAndMemberIsConfirmed() {
        Intent next = payCard(openCardPage());
        assertEquals(1, JobsShopEndpoints.orders().size());
        String oid = JobsShopEndpoints.orders().keySet().iterator().next();
        Map<String, Object> order = JobsShopEndpoints.orders().get(oid);
        PaySuccessInfoBean info = (PaySuccessInfoBean) next.getSerializableExtra(PaySuccessActivity.payInfoExtraKey);
        assertEquals(oid, info.id);
        assertEquals("月卡开通成功", info.message);
        assertEquals("Alipay's notice reached the backend", "PAID", order.get("state"));

        StandInServer.clearReceived();
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, next).setup().get();
        AppHost.pass(2000);
        assertEquals("月卡开通成功", ((TextView) success.findViewById(R.id.tvTip)).getText().toString());
        assertEquals("去选衣服", ((TextView) success.findViewById(R.id.btnGo)).getText().toString());
        assertEquals("one member query, answered from the paid order", 1, queries());
        assertEquals("1", UserPrefs.getInstance().getString("is_vip"));
    }

    @Test
    public void cardPaidButBackendNotToldWarnsAfterSixQueries() {
        StandInServer.unregister("pay/alipayNotify"); // the backend misses Alipay's notice
        Intent next = payCard(openCardPage());
        StandInServer.clearReceived();
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, next).setup().get();
        AppHost.pass(3000);
        assertEquals(6, queries());
        assertEquals(success.getString(R.string.yies_createorder_pay_failer), latestToast());
    }

    @Test
    public void depositPaidGoesOnToBoxOrder() {
        signIn("7");
        becomeMember(true);
        AppConfig.getInstance().setRegion("110100");
        JobsRentalEndpoints.requireDeposit("7");
        NewSuitcaseActivity suitcase = openSuitcase(main);
        SuitcaseFragment fragment = suitcaseFragment(suitcase);
        views(fragment.getView().findViewById(R.id.rvNewSuitcase), R.id.rlProductSelect).get(0).performClick();
        AppHost.pass(2500);
        drainStarted(suitcase);
        fragment.getView().findViewById(R.id.btnBottomBoxSubmit).performClick();
        AppHost.pass(1500);
        Intent next = shadowOf(suitcase).getNextStartedActivity();
        while (next != null && !DepositActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(suitcase).getNextStartedActivity();
        }
        assertNotNull("deposit page", next);
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class, next).setup().get();
        AppHost.pass(500);
        deposit.findViewById(R.id.rlCash).performClick();
        deposit.findViewById(R.id.btnDepositPay).performClick();
        View aliPay = ShadowDialog.getLatestDialog().findViewById(R.id.llAliPay);
        drainStarted(deposit);
        PayTask.setResultStatusForTest("9000");
        aliPay.performClick();
        AppHost.pass(3000);

        Intent orderIntent = started(deposit, CreateOrderActivity.class);
        assertTrue(deposit.isFinishing());
        @SuppressWarnings("unchecked")
        List<BoxClothInfoBean> box = (List<BoxClothInfoBean>) orderIntent.getSerializableExtra("boxCart");
        assertEquals(9101, box.get(0).skuId);
        CreateOrderActivity order = Robolectric.buildActivity(CreateOrderActivity.class, orderIntent).setup().get();
        AppHost.pass(2000);
        assertEquals("王小姐", ((TextView) order.findViewById(R.id.tvName)).getText().toString());
        assertTrue("Alipay's notice took the deposit off", !JobsRentalEndpoints.depositDue("7"));
        order.findViewById(R.id.btnSubmit).performClick();
        AppHost.pass(2000);
        assertEquals("box order placed", 1, JobsRentalEndpoints.orders().size());
    }
}
