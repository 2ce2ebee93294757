package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsShopEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.bean.StockBean;
import com.valnoza.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 26 (gown rental): ActivityNavigator.openGown shows the stand-in's gowns; the gown order (opened as the
 * gown detail does once a stock is found for the chosen size and dates) shows the 4-day rent and the deposit;
 * paying with Alipay places the rent order, the Alipay stand-in answers "cancelled", the page says so and the
 * order stays unpaid. The wallet's gown deposit row lists the gown in hand's deposit. Returning a gown in hand (ActivityNavigator.openGownRevert) books a pickup with the stand-in. Checked path: submitting with the rental agreement unticked is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GownJobTest {

    /** The rent days as the gown detail passes them: 2026-12-20 to 2026-12-23 (milliseconds, China's time). */
    private static final String START = "1797696000000";
    private static final String FINISH = "1797955200000";

    private Activity main;

    @Before
    public void startApp() {
        JobsShopEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid("8");
        AppConfig.getInstance().setLoggedIn(true);
    }

    private NewCreateDressOrderActivity openOrder() {
        ActivityNavigator.openCreateDressOrder(main, new StockBean("ST8011_" + START + "_" + FINISH, START, FINISH));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewCreateDressOrderActivity.class.getName(), next.getComponent().getClassName());
        NewCreateDressOrderActivity order = Robolectric.buildActivity(NewCreateDressOrderActivity.class, next).setup().get();
        AppHost.pass(2000);
        return order;
    }

    @Test
    public void gownsShownAndCancelledAlipayLeavesRentUnpaid() {
        ActivityNavigator.openGown(main);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GownActivity.class.getName(), next.getComponent().getClassName());
        GownActivity gowns = Robolectric.buildActivity(GownActivity.class, next).setup().get();
        AppHost.pass(2000);
        assertEquals(3, gowns.products.size());
        assertEquals("a 4-day rent of 99 a day", "¥396/4日",
                ((TextView) gowns.findViewById(R.id.tvDressPrice)).getText().toString());

        NewCreateDressOrderActivity order = openOrder();
        assertEquals("¥396", ((TextView) order.findViewById(R.id.tvRent)).getText().toString());
        assertEquals("¥1000", ((TextView) order.findViewById(R.id.tvDeposit)).getText().toString());
        assertEquals("rent and deposit", "¥1396", ((TextView) order.findViewById(R.id.tvAllPrice)).getText().toString());

        order.findViewById(R.id.btnSubmit).performClick();
        Dialog payWays = ShadowDialog.getLatestDialog();
        payWays.findViewById(R.id.llAliPay).performClick();
        AppHost.pass(3000);

        assertEquals(1, JobsShopEndpoints.orders().size());
        Map<String, Object> rent = JobsShopEndpoints.orders().values().iterator().next();
        assertEquals("缎面晚礼服", rent.get("gown"));
        assertEquals("1396", rent.get("total"));
        assertEquals("ALI", rent.get("payType"));
        assertEquals("UNPAID", rent.get("state"));
        assertEquals(order.getString(R.string.yies_weixin_pay_cancel), latestToast());
    }

    /**
     * The gown's detail: its rent sheet shows the gown's sizes and the button that goes on to the rent days; its brand
     * opens the gowns found by the brand's name.
     */
    @Test
    public void gownDetailRentSheetShowsSizes() {
        ActivityNavigator.openGownDetail(main, "803", "gown");
        GownDetailActivity detail = Robolectric.buildActivity(GownDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppHost.pass(2000);
        assertTrue("the gown's colour", ((TextView) detail.findViewById(R.id.tvGownColor)).getText().toString().startsWith("墨绿色"));
        detail.findViewById(R.id.llGownBrand).performClick();
        SearchGownResultActivity found = Robolectric.buildActivity(SearchGownResultActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        AppHost.pass(2000);
        assertEquals("the brand's one gown", 1, found.products.size());
        assertEquals("丝绒鱼尾裙", found.products.get(0).product_name);
        assertEquals("its 4-day rent shown", "¥500/4日", ((TextView) found.findViewById(R.id.tvDressPrice)).getText().toString());
        detail.findViewById(R.id.btnRent).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppHost.pass(500);
        android.view.ViewGroup sizes = sheet.findViewById(R.id.flSizeInfo);
        assertEquals("the gown's two sizes", 2, sizes.getChildCount());
        android.view.View pick = sheet.findViewById(R.id.btnSelectTime);
        assertTrue("date button shown", pick.isShown() && pick.getHeight() > 0);
    }

    @Test
    public void gownReturnPickupBooked() {
        ActivityNavigator.openGownRevert(main, 55L);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GownRevertActivity.class.getName(), next.getComponent().getClassName());
        GownRevertActivity revert = Robolectric.buildActivity(GownRevertActivity.class, next).setup().get();
        AppHost.pass(2000);
        shadowOf(revert).clearNextStartedActivities();

        revert.findViewById(R.id.btnConfirm).performClick(); // the first address and the first pickup time
        AppHost.pass(2000);

        Map<String, Object> rent = JobsShopEndpoints.gownRents().get("55");
        assertEquals("PICKUP_BOOKED", rent.get("state"));
        assertTrue(String.valueOf(rent.get("pickup")).endsWith("09:00-12:00"));
        Intent done = shadowOf(revert).getNextStartedActivity();
        assertEquals(RevertSuccessNoFeedbackActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(revert.isFinishing());
    }

    @Test
    public void gownDepositShownFromWallet() {
        main.findViewById(R.id.flTabMe).performClick();
        AppHost.pass(2000);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the tab opened on its own
        }
        main.findViewById(R.id.rlFundingAccountNew).performClick();
        AccountActivity wallet = ScreensTestSupport.follow(main, AccountActivity.class);
        AppHost.pass(2000);
        assertEquals("1000", ((TextView) wallet.findViewById(R.id.tvGownsDepositAmount)).getText().toString());
        wallet.findViewById(R.id.rlGownsDeposit).performClick();
        GownDepositActivity deposits = ScreensTestSupport.follow(wallet, GownDepositActivity.class);
        AppHost.pass(2000);
        android.view.View screen = deposits.getWindow().getDecorView();
        assertTrue("the gown in hand's deposit", ScreensTestSupport.showsText(screen, "缎面晚礼服")
                && ScreensTestSupport.showsText(screen, "¥1000") && ScreensTestSupport.showsText(screen, "归还后退还"));
    }

    @Test
    public void submitRefusedWithoutAgreement() {
        NewCreateDressOrderActivity order = openOrder();
        order.findViewById(R.id.ivAgreementSelect).performClick(); // untick
        StandInServer.clearReceived();
        order.findViewById(R.id.btnSubmit).performClick();
        AppHost.pass(500);
        assertEquals(order.getString(R.string.yies_createsinglerent_noagreement), latestToast());
        // nothing sent but the Buy tab's exposure report, which its own timer sends
        assertTrue("nothing sent: " + StandInServer.received(), StandInServer.received().stream()
                .allMatch(r -> r.path.equals("ms/analysis/v1/report")));
        assertTrue(JobsShopEndpoints.orders().isEmpty());
    }

    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.tvSlotToast)).getText().toString();
    }
}
