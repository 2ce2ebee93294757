package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.RentalEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.fragment.SuitcaseFragment;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.valnoza.ui.activity.SuitcaseJobTest.becomeMember;
import static com.valnoza.ui.activity.SuitcaseJobTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Single-item rent order, from the launcher by taps: with single-item rent switched on (the handshake's
 * openSingleRent), a piece ticked in the suitcase (the home page's suitcase icon) goes to the single-rent order
 * page, which shows the stand-in's quote and address; the rent days picked in its calendar are quoted (daily price
 * times the days) and sent with the order; closing the pay sheet opens the order's detail with those days, unpaid,
 * where the user cancels it. Checked paths: Alipay's default answer (cancelled) leaves the order unpaid with no
 * success page; submitting before the dates are chosen opens the date picker and sends no order.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleRentJobTest {

    private Activity main;

    @Before
    public void startApp() {
        RentalEndpoints.reset();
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
        SuitcaseFragment fragment = PayJobsSupport.suitcaseWithFirstPieceBoxed(main);
        CreateSingleRentOrderActivity order = PayJobsSupport.tapTo(fragment.getView().findViewById(R.id.btnSingleRentSubmit),
                CreateSingleRentOrderActivity.class, 500);
        AppHost.pass(500);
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
                AppHost.tap(cell);
                return;
            }
        }
        throw new AssertionError("no calendar cell for " + day);
    }

    /** Picks rent dates in the app's calendar (two days from now, for two days) and submits the order. */
    private void pickDatesAndSubmit(CreateSingleRentOrderActivity order) {
        AppHost.tap(order.findViewById(R.id.rlRentTime));
        Dialog picker = ShadowDialog.getLatestDialog();
        AppHost.pass(500);
        androidx.recyclerview.widget.RecyclerView calendar = picker.findViewById(R.id.rvSelectDate);
        java.time.LocalDate today = java.time.LocalDate.now();
        tapDay(calendar, today, today.plusDays(2));
        tapDay(calendar, today, today.plusDays(4));
        AppHost.tap(picker.findViewById(R.id.btnConfirm));
        AppHost.pass(2000);
        assertEquals("quoted for the days picked: 3 × ¥99", "合计¥297", MeTabSupport.read(order.findViewById(R.id.tvSubmitPrice)));
        android.view.ViewGroup rentRow = (android.view.ViewGroup) order.findViewById(R.id.tvRentFee).getParent();
        assertEquals("the rent beside its word", "租金 ¥297", MeTabSupport.read(rentRow.getChildAt(0)) + " "
                + MeTabSupport.read(rentRow.getChildAt(1)) + MeTabSupport.read(order.findViewById(R.id.tvRentFee)));
        AppHost.tap(order.findViewById(R.id.btnSubmit));
        AppHost.pass(2000);
    }

    @Test
    public void daysPickedAreOrderedAndShownUnpaidThenCancelled() {
        CreateSingleRentOrderActivity order = openOrderPage();
        pickDatesAndSubmit(order);
        CiZuOderDetailActivity detail = PayJobsSupport.tapTo(ShadowDialog.getLatestDialog().findViewById(R.id.ivClose),
                CiZuOderDetailActivity.class, 300); // the pay sheet closed unpaid
        java.time.LocalDate today = java.time.LocalDate.now();
        assertEquals("待支付", MeTabSupport.read(detail.findViewById(R.id.tvOrderStatus)));
        assertEquals("the rent days picked", today.plusDays(2) + " " + today.plusDays(4) + " 3",
                MeTabSupport.read(detail.findViewById(R.id.tvRendStartTime)) + " "
                + MeTabSupport.read(detail.findViewById(R.id.tvRendEndTime)) + " "
                + MeTabSupport.read(detail.findViewById(R.id.tvRentDays)));
        assertTrue("each date beside its word", SaleJobsSupport.shows((View) detail.findViewById(R.id.tvRendStartTime).getParent(), "租期开始")
                && SaleJobsSupport.shows((View) detail.findViewById(R.id.tvRendEndTime).getParent(), "租期结束")
                && SaleJobsSupport.shows((View) detail.findViewById(R.id.tvRentDays).getParent(), "租赁天数"));
        View fees = detail.findViewById(R.id.llRentOrderFeeDetailList);
        assertEquals("the unpaid order's amount: the rent it was quoted", "租金 ¥297",
                MeTabSupport.read(fees.findViewById(R.id.tvTitle)) + " " + MeTabSupport.read(fees.findViewById(R.id.tvValue)));
        RentalEndpoints.Order placed = null;
        for (RentalEndpoints.Order o : RentalEndpoints.orders().values()) {
            placed = "single".equals(o.type) ? o : placed;
        }

        AppHost.tap(detail.findViewById(R.id.qmuiBtnCancel));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        AppHost.pass(2000);
        assertEquals("ORDER_CANCEL", placed.status);
        assertTrue(detail.isFinishing());
    }

    /** Paid by Alipay: Alipay is asked for the order's total as the order page shows it (all the rent days). */
    @Test
    public void alipayAskedForTheOrdersTotal() {
        CreateSingleRentOrderActivity order = openOrderPage();
        pickDatesAndSubmit(order);
        String total = MeTabSupport.read(order.findViewById(R.id.tvSubmitPrice)).replace("合计¥", "");
        StandInServer.clearReceived();
        com.alipay.sdk.app.PayTask.setResultStatusForTest("9000");
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.llAliPay));
        AppHost.pass(3000);
        StandInServer.Request paid = null;
        for (StandInServer.Request r : StandInServer.received()) {
            paid = "pay/alipayNotify".equals(r.path) ? r : paid;
        }
        assertNotNull("Alipay paid", paid);
        assertEquals("the amount Alipay is asked for", total, paid.param("total_amount"));
        RentalEndpoints.Order placed = RentalEndpoints.orders().values().iterator().next();
        assertEquals("ORDER_CONFIRMED", placed.status);

        // Delivered before its rent starts: its return (Me, clothes in hand, 预约归还) offers the days from the day after
        // the rent's end (today + 4), as the order page says (租期结束次日); the first one offered is booked.
        java.time.LocalDate end = java.time.LocalDate.now().plusDays(4);
        CiZuReturnEditActivity ret = returnPickupPicker(placed, end);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK)); // the first day and period offered
        assertEquals("the first return day: the day after the rent's end", end.plusDays(1) + " 09:00-12:00",
                ReturnJobsSupport.shown(ret.findViewById(R.id.tvAppointDate)));
        ReturnJobsSupport.save(ret, "CiZuReturnEditPicked");
        AppHost.tap(ret.findViewById(R.id.btnAppointCourier));
        AppHost.pass(2000);
        assertEquals("booked", end.plusDays(1) + " ORDER_WAITING_FOR_RETURN", placed.appointDate + " " + placed.status);
    }

    /**
     * The placed order delivered: from Me, clothes in hand, its row (rent ending on end) 预约归还 opens the return page,
     * whose pickup time row opens the picker.
     */
    private CiZuReturnEditActivity returnPickupPicker(RentalEndpoints.Order placed, java.time.LocalDate end) {
        placed.status = "ORDER_DELIVERED";
        SuitcaseingActivity inHand = ReturnJobsSupport.fromMe(main, R.id.rlContinuing, SuitcaseingActivity.class);
        ReturnJobsSupport.drainStarted();
        AppHost.tap(ReturnJobsSupport.item(inHand.findViewById(R.id.rvSuitcaseing), end.toString()).findViewById(R.id.tvLookRevert));
        CiZuReturnEditActivity ret = ReturnJobsSupport.follow(inHand, CiZuReturnEditActivity.class);
        AppHost.tap(ret.findViewById(R.id.llEditAppointPeriod));
        return ret;
    }

    /** The return's pickup on a later day (the third offered, afternoon only): the time wheel offers that day's periods. */
    @Test
    public void returnPickupOnALaterDayOffersThatDaysPeriods() {
        pickDatesAndSubmit(openOrderPage());
        com.alipay.sdk.app.PayTask.setResultStatusForTest("9000");
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.llAliPay));
        AppHost.pass(3000);
        RentalEndpoints.Order placed = RentalEndpoints.orders().values().iterator().next();
        java.time.LocalDate end = java.time.LocalDate.now().plusDays(4);
        CiZuReturnEditActivity ret = returnPickupPicker(placed, end);
        Dialog picker = ShadowDialog.getLatestDialog();
        SuitcaseJobTest.swipeUp(picker.findViewById(R.id.lvDate), false); // on to the third day
        SuitcaseJobTest.swipeUp(picker.findViewById(R.id.lvTime), false); // its last period
        AppHost.tap(picker.findViewById(R.id.tvOK));
        assertEquals(end.plusDays(3) + " 14:00-18:00", ReturnJobsSupport.shown(ret.findViewById(R.id.tvAppointDate)));
        AppHost.tap(ret.findViewById(R.id.btnAppointCourier));
        AppHost.pass(2000);
        assertEquals("booked", end.plusDays(3) + " 14:00-18:00", placed.appointDate + " " + placed.appointPeriod);
    }

    @Test
    public void alipayCancelledOrNoDatesOrdersNothingPaid() {
        CreateSingleRentOrderActivity order = openOrderPage();
        assertEquals("用户7", MeTabSupport.read(order.findViewById(R.id.tvAddressName)));
        assertTrue("the quoted piece's no-return tag", SaleJobsSupport.shows(order.findViewById(R.id.rvOrderProduct), "无需归还"));
        StandInServer.clearReceived();
        AppHost.tap(order.findViewById(R.id.btnSubmit));
        AppHost.pass(1000);
        assertTrue("date picker opened", ShadowDialog.getLatestDialog().isShowing());
        for (StandInServer.Request r : StandInServer.received()) {
            assertTrue("no order sent", !r.path.equals("app/submitOrderReview"));
        }
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.flSelectDateClose));

        pickDatesAndSubmit(order);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.llAliPay));
        AppHost.pass(3000);
        assertEquals(order.getString(R.string.yies_weixin_pay_cancel), SuitcaseJobTest.latestToast());
        RentalEndpoints.Order placed = RentalEndpoints.orders().values().iterator().next();
        assertEquals("order stays unpaid", "ORDER_NOT_PAID", placed.status);
        assertEquals("ALI", placed.payType);
    }
}
