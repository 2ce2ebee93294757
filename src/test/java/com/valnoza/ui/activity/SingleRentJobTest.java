package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsRentalEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.fragment.SuitcaseFragment;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.valnoza.ui.activity.SuitcaseJobTest.becomeMember;
import static com.valnoza.ui.activity.SuitcaseJobTest.drainStarted;
import static com.valnoza.ui.activity.SuitcaseJobTest.openSuitcase;
import static com.valnoza.ui.activity.SuitcaseJobTest.started;
import static com.valnoza.ui.activity.SuitcaseJobTest.suitcaseFragment;
import static com.valnoza.ui.activity.SuitcaseJobTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 16 (single-item rent order): with single-item rent switched on (the handshake's openSingleRent), a piece
 * picked in the suitcase goes to the single-rent order page, which shows the stand-in's quote for it (the piece
 * and the delivery address). Checked path: submitting before the rent dates are chosen opens the date picker and
 * sends no order.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleRentJobTest {

    private Activity main;

    @Before
    public void startApp() {
        JobsRentalEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        AppConfig.getInstance().setSingleRentOpen(true);
        DefaultInfoPrefs.getInstance().putBoolean("showSingleRentToMember", true); // the member offer was seen before
        // Nothing picked yet (the app keeps the picks in a static list and its settings, which outlive a test here).
        AppConfig.tagList.clear();
        DefaultInfoPrefs.getInstance().putString("selectSingleRent", "");
        becomeMember(true);
    }

    private CreateSingleRentOrderActivity openOrderPage() {
        NewSuitcaseActivity suitcase = openSuitcase(main);
        SuitcaseFragment fragment = suitcaseFragment(suitcase);
        views(fragment.getView().findViewById(R.id.rvNewSuitcase), R.id.rlProductSelect).get(0).performClick();
        drainStarted(suitcase);
        fragment.getView().findViewById(R.id.btnSingleRentSubmit).performClick();
        Intent next = started(suitcase, CreateSingleRentOrderActivity.class);
        CreateSingleRentOrderActivity order = Robolectric.buildActivity(CreateSingleRentOrderActivity.class, next).setup().get();
        AppHost.pass(2500);
        return order;
    }

    /** Taps the calendar cell of a date: the (months ahead + 1)-th "1" starts its month, then its day. */
    private static void tapDay(androidx.recyclerview.widget.RecyclerView calendar, java.time.LocalDate today,
            java.time.LocalDate day) {
        int monthsAhead = (day.getYear() * 12 + day.getMonthValue()) - (today.getYear() * 12 + today.getMonthValue());
        int ones = 0;
        for (android.view.View cell : views(calendar, R.id.flDayItem)) {
            String title = ((TextView) ((android.view.ViewGroup) cell).findViewById(R.id.tvDayTitle)).getText().toString();
            if ("1".equals(title)) {
                ones++;
            }
            if (ones == monthsAhead + 1 && String.valueOf(day.getDayOfMonth()).equals(title)) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no calendar cell for " + day);
    }

    /** A day's local midnight, in milliseconds, as the app sends rent days. */
    private static String stamp(java.time.LocalDate day) {
        return String.valueOf(day.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    /** Picks rent dates in the app's calendar (two days from now, for two days) and submits the order. */
    private void pickDatesAndSubmit(CreateSingleRentOrderActivity order) {
        order.findViewById(R.id.rlRentTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        AppHost.pass(500);
        androidx.recyclerview.widget.RecyclerView calendar = picker.findViewById(R.id.rvSelectDate);
        java.time.LocalDate today = java.time.LocalDate.now();
        tapDay(calendar, today, today.plusDays(2));
        AppHost.pass(200);
        tapDay(calendar, today, today.plusDays(4));
        AppHost.pass(200);
        picker.findViewById(R.id.btnConfirm).performClick();
        AppHost.pass(2000);
        order.findViewById(R.id.btnSubmit).performClick();
        AppHost.pass(2000);
    }

    @Test
    public void alipayCancelledLeavesSingleRentOrderUnpaid() {
        CreateSingleRentOrderActivity order = openOrderPage();
        pickDatesAndSubmit(order);
        JobsRentalEndpoints.Order placed = null;
        for (JobsRentalEndpoints.Order o : JobsRentalEndpoints.orders().values()) {
            placed = "single".equals(o.type) ? o : placed;
        }
        assertNotNull("single-rent order kept by the backend", placed);
        java.time.LocalDate today = java.time.LocalDate.now();
        assertEquals("the rent days picked", stamp(today.plusDays(2)) + "-" + stamp(today.plusDays(4)), placed.start + "-" + placed.end);
        assertEquals("quoted for the days picked: 3 × ¥99", "合计¥297", ((TextView) order.findViewById(R.id.tvSubmitPrice)).getText().toString());
        Dialog payWays = ShadowDialog.getLatestDialog();
        drainStarted(order);
        payWays.findViewById(R.id.llAliPay).performClick();
        AppHost.pass(3000);
        assertEquals(order.getString(R.string.yies_weixin_pay_cancel), SuitcaseJobTest.latestToast());
        assertEquals("order stays unpaid", "ORDER_NOT_PAID", placed.status);
        assertEquals("ALI", placed.payType);
        Intent next = org.robolectric.Shadows.shadowOf(order).getNextStartedActivity();
        assertTrue("no success page", next == null || !next.getComponent().getClassName().endsWith("CiZuOrderSuccessActivity"));
    }

    /** Closing the pay sheet without paying leads to the order's detail page, which shows it unpaid and cancels it. */
    @Test
    public void unpaidOrderDetailShown() {
        CreateSingleRentOrderActivity order = openOrderPage();
        pickDatesAndSubmit(order);
        drainStarted(order);
        ShadowDialog.getLatestDialog().dismiss();
        AppHost.pass(300);
        Intent next = started(order, CiZuOderDetailActivity.class);
        String orderId = next.getStringExtra("");
        assertEquals("single", JobsRentalEndpoints.orders().get(orderId).type);
        CiZuOderDetailActivity detail = Robolectric.buildActivity(CiZuOderDetailActivity.class, next).setup().get();
        AppHost.pass(2000);
        assertEquals("待支付", ((TextView) detail.findViewById(R.id.tvOrderStatus)).getText().toString());
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.qmuiBtnPay).getVisibility());
        java.time.LocalDate today = java.time.LocalDate.now();
        assertEquals("the rent days picked", today.plusDays(2) + " " + today.plusDays(4) + " 3",
                ((TextView) detail.findViewById(R.id.tvRendStartTime)).getText() + " "
                + ((TextView) detail.findViewById(R.id.tvRendEndTime)).getText() + " "
                + ((TextView) detail.findViewById(R.id.tvRentDays)).getText());

        // the user cancels it there: the backend cancels the order and the detail closes
        detail.findViewById(R.id.qmuiBtnCancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        AppHost.pass(2000);
        assertEquals("ORDER_CANCEL", JobsRentalEndpoints.orders().get(orderId).status);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void quoteShownAndNoOrderWithoutDates() {
        NewSuitcaseActivity suitcase = openSuitcase(main);
        SuitcaseFragment fragment = suitcaseFragment(suitcase);
        views(fragment.getView().findViewById(R.id.rvNewSuitcase), R.id.rlProductSelect).get(0).performClick();
        drainStarted(suitcase);
        fragment.getView().findViewById(R.id.btnSingleRentSubmit).performClick();
        Intent next = started(suitcase, CreateSingleRentOrderActivity.class);
        assertEquals("9101", next.getStringExtra("paramSkuList"));

        CreateSingleRentOrderActivity order = Robolectric.buildActivity(CreateSingleRentOrderActivity.class, next).setup().get();
        AppHost.pass(2500);
        assertEquals("piece quoted", 1, ((androidx.recyclerview.widget.RecyclerView) order.findViewById(R.id.rvOrderProduct))
                .getAdapter().getItemCount());
        assertEquals("用户7", ((TextView) order.findViewById(R.id.tvAddressName)).getText().toString());

        StandInServer.clearReceived();
        order.findViewById(R.id.btnSubmit).performClick();
        AppHost.pass(1000);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("date picker opened", picker);
        assertTrue(picker.isShowing());
        for (StandInServer.Request r : StandInServer.received()) {
            assertTrue("no order sent", !r.path.equals("app/submitOrderReview"));
        }
    }

    /** The order's detail page → its return button → the return (pickup booking) screen, with the stand-in's form. */
    private CiZuReturnEditActivity openReturn(String orderId) {
        drainStarted(main);
        CiZuOderDetailActivity.start(main, orderId);
        CiZuOderDetailActivity detail = Robolectric.buildActivity(CiZuOderDetailActivity.class,
                started(main, CiZuOderDetailActivity.class)).setup().get();
        AppHost.pass(2000);
        detail.findViewById(R.id.qmuiBtnReturnInfo).performClick();
        CiZuReturnEditActivity ret = Robolectric.buildActivity(CiZuReturnEditActivity.class,
                started(detail, CiZuReturnEditActivity.class)).setup().get();
        AppHost.pass(2000);
        return ret;
    }

    /**
     * Return of a single-rent piece in hand: the first offered pickup time is booked at the stand-in and the
     * success page opens. Error path: an order not yet delivered has no pickup time: the screen's notice, no booking.
     */
    @Test
    public void returnBookedFromOrderDetail() {
        JobsRentalEndpoints.Order shipping = JobsRentalEndpoints.deliverSingle("7", "ORDER_SHIP", "9201");
        CiZuReturnEditActivity early = openReturn(shipping.orderId);
        early.findViewById(R.id.llEditAppointPeriod).performClick();
        assertEquals(early.getString(R.string.yies_revert_time_null), SuitcaseJobTest.latestToast());
        assertEquals(android.view.View.GONE, early.findViewById(R.id.fmAppointCourier).getVisibility());

        JobsRentalEndpoints.Order inHand = JobsRentalEndpoints.deliverSingle("7", "ORDER_DELIVERED", "9101");
        CiZuReturnEditActivity ret = openReturn(inHand.orderId);
        assertEquals("用户7  13800000000", ((TextView) ret.findViewById(R.id.tvName)).getText().toString());
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) ret.findViewById(R.id.rvOrderProduct))
                .getAdapter().getItemCount());
        ret.findViewById(R.id.llEditAppointPeriod).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();
        assertEquals(android.view.View.VISIBLE, ret.findViewById(R.id.fmAppointCourier).getVisibility());
        ret.findViewById(R.id.btnAppointCourier).performClick();
        AppHost.pass(2000);
        assertEquals("ORDER_WAITING_FOR_RETURN", inHand.status);
        assertEquals(java.time.LocalDate.now().plusDays(1) + " 09:00-12:00", inHand.appointDate + " " + inHand.appointPeriod);
        Intent success = started(ret, CiZuOrderSuccessActivity.class);
        assertEquals(inHand.orderId, success.getStringExtra("oid"));
        assertEquals("ORDER_SHIP", shipping.status);
        // The page after the booking says when the courier comes.
        CiZuOrderSuccessActivity page = Robolectric.buildActivity(CiZuOrderSuccessActivity.class, success).setup().get();
        AppHost.pass(2000);
        assertTrue(ScreensTestSupport.showsText(page.getWindow().getDecorView(),
                "已预约" + java.time.LocalDate.now().plusDays(1) + " 09:00-12:00上门取件"));
    }
}
