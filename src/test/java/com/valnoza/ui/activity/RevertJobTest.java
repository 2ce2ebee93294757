package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ReturnEndpoints;
import com.valnoza.standin.AddressCategoryPhoneEndpoints;
import com.valnoza.ui.view.Stars;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Return clothes: from the Me tab's clothes in hand, the box's return button opens the return screen; the user's address and the couriers
 * serving it are shown, the first pickup time is preset, booking reaches the stand-in and opens the rating
 * screen, whose rating reaches the stand-in. Once booked, the in-hand row offers the booking's page. Checked path: no address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens saved under target/screens are drawn
public class RevertJobTest {

    private Activity main;
    private String region;

    @Before
    public void start() {
        main = ReturnJobsSupport.startSignedIn();
        region = com.valnoza.core.AppConfig.getInstance().getRegion();
    }

    @After
    public void end() {
        com.valnoza.core.AppConfig.getInstance().setRegion(region);
        ReturnJobsSupport.signOut();
    }

    private RevertActivity openReturn() {
        return ReturnJobsSupport.openReturn(main, "真丝衬衫"); // box 501
    }

    @Test
    public void bookPickupThenRate() {
        ReturnJobsSupport.addAddress(null, null);
        RevertActivity revert = openReturn();
        assertEquals("王小姐", ReturnJobsSupport.shown(revert.findViewById(R.id.revert_address_consignee)));
        assertEquals(2, revert.couriers.size()); // pickup and Cainiao: no locker for an address off the map
        assertEquals("SF", revert.selectedCourier.courierId);
        String time = ReturnJobsSupport.shown(revert.findViewById(R.id.revert_time_value));
        assertTrue(time, time.endsWith("09:00-12:00"));
        assertEquals("both pieces of the box are listed in their section", 2,
                rowsInView(revert.findViewById(R.id.ll_revert_product_layout).findViewById(R.id.list_revert_product)));

        AppHost.tap(revert.findViewById(R.id.tv_revert_submit));
        AppHost.pass(2000);
        Map<String, String> booking = ReturnEndpoints.booking("501");
        assertNotNull("booking kept by the backend", booking);
        assertEquals("SF", booking.get("courierId"));
        assertEquals(time, booking.get("date") + " " + booking.get("time"));

        RevertSuccessActivity rate = ReturnJobsSupport.follow(revert, RevertSuccessActivity.class);
        int rated = 0;
        for (int i = 1; i < 3; i++) { // the list's header, then the box's two pieces
            androidx.recyclerview.widget.RecyclerView list = rate.findViewById(R.id.rcProduct);
            list.scrollToPosition(i);
            AppHost.pass(200);
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            AppHost.tap(item.findViewById(R.id.starRatingBarDanPin)); // the middle of the stars: 2.5
            AppHost.tap(item.findViewById(R.id.starRatingBarXiHu));
            rated++;
        }
        assertEquals("both pieces of the box are offered for rating", 2, rated);
        String points = ReturnJobsSupport.shown(rate.findViewById(R.id.tvNext));
        assertTrue(points, points.matches("提交评价得\\d+积分"));
        AppHost.tap(rate.findViewById(R.id.fmNext));
        AppHost.pass(2000);
        assertNotNull("rating kept by the backend", ReturnEndpoints.rating("501"));
        String rating = ReturnEndpoints.rating("501").replace(" ", "");
        assertTrue(rating, rating.contains("\"productScore\":2") && rating.contains("\"washingScore\":2"));

        // The clothes-in-hand page lists the box as booked; its button opens the page of the booking.
        SuitcaseingActivity inHand = ReturnJobsSupport.fromMe(main, R.id.rlContinuing, SuitcaseingActivity.class);
        View booked = null;
        for (View v : ReturnJobsSupport.views(inHand.findViewById(R.id.rvSuitcaseing), R.id.tvLookRevert)) {
            booked = inHand.getString(R.string.yies_already_made_appointment).equals(((TextView) v).getText().toString()) ? v : booked;
        }
        assertNotNull("the booked box is listed with its booking", booked);
        ReturnJobsSupport.drainStarted();
        AppHost.tap(booked);
        RevertDoneActivity done = ReturnJobsSupport.follow(inHand, RevertDoneActivity.class);
        assertEquals(time, ReturnJobsSupport.shown(done.findViewById(R.id.tvDeliveryTime)));
        assertEquals("王小姐", ReturnJobsSupport.shown(done.findViewById(R.id.tvName)));
        View name = done.findViewById(R.id.tvName), phone = done.findViewById(R.id.tvPhone);
        assertTrue("name and phone on one line", phone.getLeft() > name.getRight() && phone.getTop() < name.getBottom());
        assertFalse("no locker expiry on a courier booking", done.findViewById(R.id.tvSudiyiExpire).isShown());
        assertEquals("every piece of the box in view", 2, rowsInView(done.findViewById(R.id.lvReturnProduct)));
    }

    /**
     * Today booked full heads the picker: no time is preset, so booking asks for one; a later time chosen, the
     * picker's OK on today keeps it, and it is booked.
     */
    @Test
    public void fullDayConfirmedKeepsTheChosenTime() {
        ReturnEndpoints.fillToday();
        ReturnJobsSupport.addAddress(null, null);
        RevertActivity revert = openReturn();
        AppHost.tap(revert.findViewById(R.id.tv_revert_submit));
        AppHost.pass(500);
        assertEquals(revert.getString(R.string.revert_reserve_time_null), ReturnJobsSupport.latestToast());
        assertNull("nothing booked without a time", ReturnEndpoints.booking("501"));
        AppHost.tap(revert.findViewById(R.id.rl_revert_reserve_time));
        SuitcaseJobTest.swipeUp(ShadowDialog.getLatestDialog().findViewById(R.id.loopview_date), false); // on to a later day
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_time_confirm));
        String time = ReturnJobsSupport.shown(revert.findViewById(R.id.revert_time_value));
        assertTrue(time, time.endsWith("09:00-12:00"));
        AppHost.tap(revert.findViewById(R.id.rl_revert_reserve_time));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_time_confirm)); // opens on today, full
        assertEquals(time, ReturnJobsSupport.shown(revert.findViewById(R.id.revert_time_value)));
        AppHost.tap(revert.findViewById(R.id.tv_revert_submit));
        AppHost.pass(2000);
        Map<String, String> booking = ReturnEndpoints.booking("501");
        assertNotNull("booking kept by the backend", booking);
        assertEquals(time, booking.get("date") + " " + booking.get("time"));
    }

    /** The rows of a list shown whole (each laid out inside the list's height, with its piece's name); fails on a cut one. */
    private static int rowsInView(android.widget.ListView list) {
        assertEquals("a row for each piece", list.getAdapter().getCount(), list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertTrue("row " + i + " whole", row.isShown() && row.getHeight() > 0 && row.getBottom() <= list.getHeight());
            assertFalse(ReturnJobsSupport.allText(row).isEmpty());
        }
        return list.getChildCount();
    }

    /**
     * A new box ordered with the next-day courier (its fee shown on its tile) while a box in hand isn't booked back:
     * the return of that box is booked first, then the courier fee is asked; Alipay paid, the fee is paid at the backend.
     */
    @Test
    public void orderWithPaidCourierBooksReturnThenPaysFee() {
        CreateOrderActivity order = orderWithABoxInHand();
        try {
            View nextDay = courier(order, "顺丰次日达"), standard = courier(order, "顺丰标快");
            assertEquals("顺丰次日达\n(¥12.00)", ((TextView) nextDay.findViewById(R.id.tvExpress)).getText().toString());
            AppHost.tap(nextDay);
            ReturnJobsSupport.save(order, "CreateOrderNextDayCourier");
            assertTrue("the chosen courier is drawn chosen", fill(nextDay) != fill(standard));

            RevertActivity revert = PayJobsSupport.tapTo(order.findViewById(R.id.btnSubmit), RevertActivity.class, 2500);
            PayExpressActivity fee = PayJobsSupport.tapTo(revert.findViewById(R.id.tv_revert_submit), PayExpressActivity.class, 2500);
            assertNotNull("the box's return booked", ReturnEndpoints.booking(revert.revertDone.orderId + ""));
            assertEquals("需付12.00元运费", ReturnJobsSupport.shown(fee.findViewById(R.id.tvPayExpressPayTip)));
            AppHost.tap(fee.findViewById(R.id.rlZFB));
            ReturnJobsSupport.save(fee, "PayExpressAlipayChosen");
            assertTrue(fill(fee.findViewById(R.id.rlZFB)) != fill(fee.findViewById(R.id.rlWX)));
            com.alipay.sdk.app.PayTask.setResultStatusForTest("9000");
            PayJobsSupport.tapTo(fee.findViewById(R.id.btnSubmit), OrderSuccessActivity.class, 2500);
            String placed = null;
            for (com.valnoza.standin.RentalEndpoints.Order o : com.valnoza.standin.RentalEndpoints.orders().values()) {
                placed = "ORDER_CONFIRMED".equals(o.status) ? o.orderId : placed;
            }
            assertEquals("the new box's courier fee is paid", "paid", ReturnEndpoints.fee(placed).get("state"));
        } finally {
            com.alipay.sdk.app.PayTask.setResultStatusForTest(null);
        }
    }

    /** Back on the courier fee screen asks to confirm: "再想想" keeps the screen, "确定" gives the fee up for the success page. */
    @Test
    public void backOnCourierFeeConfirmedGivesFeeUp() {
        CreateOrderActivity order = orderWithABoxInHand();
        AppHost.tap(courier(order, "顺丰次日达"));
        RevertActivity revert = PayJobsSupport.tapTo(order.findViewById(R.id.btnSubmit), RevertActivity.class, 2500);
        PayExpressActivity fee = PayJobsSupport.tapTo(revert.findViewById(R.id.tv_revert_submit), PayExpressActivity.class, 2500);
        back(fee);
        AppHost.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE));
        assertFalse("再想想 keeps the fee screen", fee.isFinishing());
        back(fee);
        PayJobsSupport.tapTo(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE), OrderSuccessActivity.class, 500);
        assertTrue(fee.isFinishing());
    }

    /** Back on the return page booked from an order asks to confirm leaving: "取消" keeps the page, "确定" leaves it. */
    @Test
    public void backOnReturnPageConfirmedLeaves() {
        RevertActivity revert = PayJobsSupport.tapTo(orderWithABoxInHand().findViewById(R.id.btnSubmit), RevertActivity.class, 2500);
        back(revert);
        MaterialDialog leave = (MaterialDialog) ShadowDialog.getLatestDialog();
        ReturnJobsSupport.save(leave.getWindow().getDecorView(), "RevertLeaveDialog");
        AppHost.tap(leave.getActionButton(DialogAction.NEGATIVE));
        assertFalse("取消 keeps the return page", revert.isFinishing() || leave.isShowing());
        back(revert);
        AppHost.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertTrue("确定 leaves the return page", revert.isFinishing());
    }

    /**
     * A new box's order screen (suitcase, first piece boxed) while box 9201 is in hand and not booked back, in the
     * address's city (end() puts the region back).
     */
    private CreateOrderActivity orderWithABoxInHand() {
        com.valnoza.standin.RentalEndpoints.reset();
        SuitcaseJobTest.becomeMember(true);
        com.valnoza.core.AppConfig.getInstance().setRegion("110100");
        com.valnoza.standin.RentalEndpoints.deliverBox(ReturnJobsSupport.UID, "9201");
        View suitcase = PayJobsSupport.suitcaseWithFirstPieceBoxed(main).getView();
        return PayJobsSupport.tapTo(suitcase.findViewById(R.id.btnBottomBoxSubmit), CreateOrderActivity.class, 2500);
    }

    /** The order screen's courier tile whose name starts with the given words. */
    private static View courier(CreateOrderActivity order, String name) {
        View tile = null;
        for (View t : ReturnJobsSupport.views(order.findViewById(android.R.id.content), R.id.tvExpress)) {
            tile = ReturnJobsSupport.shown(t).startsWith(name) ? (View) t.getParent() : tile;
        }
        return tile;
    }

    /** The user's back key, pressed and lifted. */
    private static void back(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHost.pass(300);
    }

    private static int fill(View row) {
        return ((android.graphics.drawable.GradientDrawable) row.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void returnScreenChecks() {
        // No address yet: the screen offers to add one and refuses to book.
        RevertActivity revert = openReturn();
        ReturnJobsSupport.shown(revert.findViewById(R.id.rl_revert_add_address));
        AppHost.tap(revert.findViewById(R.id.tv_revert_submit));
        AppHost.pass(500);
        assertEquals(revert.getString(R.string.revert_address_null), ReturnJobsSupport.latestToast());
        assertNull(ReturnEndpoints.booking("501"));
    }
}
