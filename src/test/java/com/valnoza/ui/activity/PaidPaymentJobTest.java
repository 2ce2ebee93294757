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
import com.valnoza.standin.RentalEndpoints;
import com.valnoza.standin.ShopEndpoints;
import com.valnoza.standin.AddressCategoryPhoneEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.prefs.UserPrefs;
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
import static com.valnoza.ui.activity.SuitcaseJobTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying clothes one is renting and buying a membership card when the Alipay stand-in answers "paid" (set by each test's own call): the app goes its own
 * way to the page that only a paid payment opens. Buying clothes: the buy page opens the buy-success page with the piece
 * and the amount shown; Alipay's notice marks the buy order paid, and the clothes in hand then show the piece
 * bought. A membership card: the card page opens the pay-success page with the stand-in's success text; that
 * page asks the stand-in whether the user is now a member, answered from the card order that Alipay's notice
 * (the paid stand-in's post to the order's notify_url) marked paid; the card page is reached by the Me tab's join
 * row and paid by taps (the paid deposit of a rental order is RentalOrderJobTest's). Checked path: a card order whose notice
 * the backend missed leaves the user a non-member after the app's six queries, and the app says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidPaymentJobTest {

    private Activity main;
    private String regionAtStart;

    @Before
    public void startApp() {
        RentalEndpoints.reset();
        ShopEndpoints.reset();
        AddressCategoryPhoneEndpoints.reset();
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
            if (!r.path.startsWith("img/")) { // pictures the screens show are not requests to the backend
                paths.add(r.path);
            }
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
        RentalEndpoints.deliverBox("7", "9101");
        SuitcasingClothesSettleActivity settle = SuitcasingClothesBuyJobTest.openSettlePage(main);
        ReturnJobsSupport.drainStarted();
        AppHost.tap(settle.findViewById(R.id.btnConfirm));
        BuyClothesActivity buy = ReturnJobsSupport.follow(settle, BuyClothesActivity.class);
        String price = ReturnJobsSupport.shown(buy.findViewById(R.id.tvRealPrice));

        AppHost.tap(buy.findViewById(R.id.btnConfirm));
        Dialog payWays = ShadowDialog.getLatestDialog();
        drainStarted(buy);
        StandInServer.clearReceived();
        PayTask.setResultStatusForTest("9000");
        AppHost.tap(payWays.findViewById(R.id.llAliPay));
        AppHost.pass(3000);

        List<String> asked = receivedPaths();
        asked.removeIf(path -> path.startsWith("img/")); // the pictures of the list behind
        assertEquals("the buy order asked for and Alipay's notice of it", java.util.Arrays.asList("pay/pay", "pay/alipayNotify"), asked);
        Intent next = started(buy, BuyClothesSuccessActivity.class);
        assertEquals("1001", next.getStringExtra("buyPidParam"));
        assertEquals("\uffe5" + price, next.getStringExtra("buyPriceParam"));
        assertTrue(buy.isFinishing());
        assertEquals(2, shadowOf(buy).getResultIntent().getIntExtra("payFinish", 0)); // 2: paid with Alipay

        BuyClothesSuccessActivity success = Robolectric.buildActivity(BuyClothesSuccessActivity.class, next).setup().get();
        AppHost.pass(1500);
        String tip = ReturnJobsSupport.shown(success.findViewById(R.id.tvBuyclothesSuccessTip));
        assertTrue(tip, tip.contains("\uffe5" + price));
        assertTrue("the products you may like are listed", !success.productList.isEmpty());
        assertTrue("a liked product's card reads its name", SaleJobsSupport.shows(success.findViewById(R.id.rvClothesSuccess), success.productList.get(0).product_name));

        // the clothes in hand, opened again: the piece is bought (no need to return it)
        SuitcaseingActivity inHand = ReturnJobsSupport.fromMe(main, R.id.rlContinuing, SuitcaseingActivity.class);
        View piece = ReturnJobsSupport.item(inHand.findViewById(R.id.rvSuitcaseing), "真丝连衣裙");
        assertEquals("已购买", ReturnJobsSupport.shown(piece.findViewById(R.id.tvProductBuy)));
        assertEquals("无需归还", ReturnJobsSupport.shown(piece.findViewById(R.id.tvCanBuy)));
    }

    /** The card pay page, by the Me tab's join row (user 8, not a member). */
    private NewPayActivity openCardPage() {
        signIn("8");
        return MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.tvChangeMember), NewPayActivity.class);
    }

    /** Pays the selected card with Alipay answering paid; the pay-success page that the app opens. */
    private PaySuccessActivity payCard(NewPayActivity pay) {
        PayTask.setResultStatusForTest("9000");
        PaySuccessActivity success = PayJobsSupport.tapTo(pay.findViewById(R.id.btnConfirm), PaySuccessActivity.class, 3000);
        assertTrue(pay.isFinishing());
        return success;
    }

    @Test
    public void membershipPaidOpensPaySuccessAndMemberIsConfirmed() {
        NewPayActivity pay = openCardPage();
        StandInServer.clearReceived(); // the Me tab's own user query is not the pay page's member query
        PaySuccessActivity success = payCard(pay);
        assertEquals(1, ShopEndpoints.orders().size());
        Map<String, Object> order = ShopEndpoints.orders().values().iterator().next();
        assertEquals("Alipay's notice reached the backend", "PAID", order.get("state"));
        assertEquals("月卡开通成功", MeTabSupport.read(success.findViewById(R.id.tvTip)));
        assertEquals("去选衣服", MeTabSupport.read(success.findViewById(R.id.btnGo)));
        assertEquals("one member query, answered from the paid order", 1, queries());
        assertEquals("1", UserPrefs.getInstance().getString("is_vip"));
    }

    @Test
    public void cardPaidButBackendNotToldWarnsAfterSixQueries() {
        StandInServer.unregister("pay/alipayNotify"); // the backend misses Alipay's notice
        NewPayActivity pay = openCardPage();
        StandInServer.clearReceived();
        PaySuccessActivity success = payCard(pay);
        AppHost.pass(1000);
        assertEquals(6, queries());
        assertEquals(success.getString(R.string.yies_createorder_pay_failer), latestToast());
    }
}
