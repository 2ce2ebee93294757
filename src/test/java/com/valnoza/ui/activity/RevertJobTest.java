package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsReturnEndpoints;
import com.valnoza.standin.ScreensADEndpoints;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.PlaceOrderResultBean;
import com.valnoza.ui.view.Stars;
import com.valnoza.utils.ActivityNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 19 (return clothes): from the app's route to the return screen, the user's address and the couriers
 * serving it are shown, the first pickup time is preset, booking reaches the stand-in and opens the rating
 * screen, whose rating reaches the stand-in. The courier fee's payment is cancelled by the pay SDK stand-in:
 * the fee stays unpaid and the fee screen stays. Checked paths: no address, a second booking of the same box,
 * no pay method chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class RevertJobTest {

    private Activity main;

    @Before
    public void start() {
        main = ReturnJobsSupport.startSignedIn();
    }

    @After
    public void end() {
        ReturnJobsSupport.signOut();
    }

    private RevertActivity openReturn() {
        ReturnJobsSupport.drainStarted();
        ActivityNavigator.openRevert(main, 501L);
        return ReturnJobsSupport.follow(main, RevertActivity.class);
    }

    @Test
    public void bookPickupThenRate() {
        ReturnJobsSupport.addAddress(null, null);
        RevertActivity revert = openReturn();
        assertEquals("王小姐", ReturnJobsSupport.text(revert, R.id.revert_address_consignee));
        assertEquals(2, revert.couriers.size()); // pickup and Cainiao: no locker for an address off the map
        assertEquals("SF", revert.selectedCourier.courierId);
        String time = ReturnJobsSupport.text(revert, R.id.revert_time_value);
        assertTrue(time, time.endsWith("09:00-12:00"));

        revert.findViewById(R.id.tv_revert_submit).performClick();
        AppHost.pass(2000);
        Map<String, String> booking = JobsReturnEndpoints.booking("501");
        assertNotNull("booking kept by the backend", booking);
        assertEquals("SF", booking.get("courierId"));
        assertEquals(time, booking.get("date") + " " + booking.get("time"));

        RevertSuccessActivity rate = ReturnJobsSupport.follow(revert, RevertSuccessActivity.class);
        int rated = 0;
        for (View item : ReturnJobsSupport.items(rate.findViewById(R.id.rcProduct))) {
            for (View stars : ReturnJobsSupport.views(item, R.id.starRatingBarDanPin)) {
                ((Stars) stars).setMark(5f);
                rated++;
            }
            for (View stars : ReturnJobsSupport.views(item, R.id.starRatingBarXiHu)) {
                ((Stars) stars).setMark(4f);
            }
        }
        assertEquals("both pieces of the box are offered for rating", 2, rated);
        String points = ReturnJobsSupport.text(rate, R.id.tvNext);
        assertTrue(points, points.matches("提交评价得\\d+积分"));
        rate.findViewById(R.id.fmNext).performClick();
        AppHost.pass(2000);
        assertNotNull("rating kept by the backend", JobsReturnEndpoints.rating("501"));
        String rating = JobsReturnEndpoints.rating("501").replace(" ", "");
        assertTrue(rating, rating.contains("\"productScore\":5") && rating.contains("\"washingScore\":4"));

        // The clothes-in-hand page lists the box as booked; its button opens the page of the booking.
        ReturnJobsSupport.drainStarted();
        com.valnoza.utils.NoticeJumpHelper.openUrl(main, "https://www.shop.example?jumpNativeType=3&jumpNativeId=1");
        SuitcaseingActivity inHand = ReturnJobsSupport.follow(main, SuitcaseingActivity.class);
        View booked = null;
        for (View v : ReturnJobsSupport.views(inHand.findViewById(R.id.rvSuitcaseing), R.id.tvLookRevert)) {
            booked = inHand.getString(R.string.yies_already_made_appointment).equals(((TextView) v).getText().toString()) ? v : booked;
        }
        assertNotNull("the booked box is listed with its booking", booked);
        booked.performClick();
        RevertDoneActivity done = ReturnJobsSupport.follow(inHand, RevertDoneActivity.class);
        assertEquals(time, ReturnJobsSupport.text(done, R.id.tvDeliveryTime));
        assertEquals("王小姐", ReturnJobsSupport.text(done, R.id.tvName));
    }

    @Test
    public void returnScreenChecks() {
        // No address yet: the screen offers to add one and refuses to book.
        RevertActivity revert = openReturn();
        assertEquals(View.VISIBLE, revert.findViewById(R.id.rl_revert_add_address).getVisibility());
        revert.findViewById(R.id.tv_revert_submit).performClick();
        AppHost.pass(500);
        assertEquals(revert.getString(R.string.revert_address_null), ReturnJobsSupport.latestToast());
        assertNull(JobsReturnEndpoints.booking("501"));
        revert.finish();

        // A second booking of the same box: the backend refuses (101) and the screen shows its notice.
        ReturnJobsSupport.addAddress(null, null);
        revert = openReturn();
        revert.findViewById(R.id.tv_revert_submit).performClick();
        AppHost.pass(2000);
        assertNotNull(JobsReturnEndpoints.booking("501"));
        ReturnJobsSupport.drainStarted();
        revert = openReturn();
        revert.findViewById(R.id.tv_revert_submit).performClick();
        AppHost.pass(2000);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        String shown = ReturnJobsSupport.allText(notice.getWindow().getDecorView());
        assertTrue(shown, shown.contains(revert.getString(R.string.revert_notice_content)));
        assertTrue("stays on the return screen", ReturnJobsSupport.started().isEmpty());
        assertFalse(revert.isFinishing());
    }

    @Test
    public void courierFeeStaysUnpaidWhenPaymentCancelled() {
        PlaceOrderResultBean order = new PlaceOrderResultBean();
        order.orderInfoId = "501";
        AddressBean.CourierInfoBean fee = new AddressBean().new CourierInfoBean("顺丰", "1", "1", "12.00", "F501", "");
        fee.payText = "12.00";
        ReturnJobsSupport.drainStarted();
        PayExpressActivity.start(main, order, fee);
        PayExpressActivity pay = ReturnJobsSupport.follow(main, PayExpressActivity.class);
        assertEquals("需付12.00元运费", ((TextView) pay.findViewById(R.id.tvPayExpressPayTip)).getText().toString());
        assertEquals("支付宝支付12.00", ((TextView) pay.findViewById(R.id.tvPayExpressZFYTip)).getText().toString());

        // No pay method chosen: refused on the screen.
        pay.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择支付方式!", ReturnJobsSupport.latestToast());
        assertNull(JobsReturnEndpoints.fee("F501"));

        // Alipay: the payment request reaches the backend, the pay SDK answers "cancelled".
        ReturnJobsSupport.drainStarted();
        pay.findViewById(R.id.rlZFB).performClick();
        pay.findViewById(R.id.btnSubmit).performClick();
        AppHost.pass(2500);
        assertEquals("unpaid", JobsReturnEndpoints.fee("F501").get("state"));
        assertEquals("3", JobsReturnEndpoints.fee("F501").get("payType"));
        assertEquals(pay.getString(R.string.yies_weixin_pay_cancel), ReturnJobsSupport.latestToast());
        assertFalse("no order-success page after a cancelled payment",
                ReturnJobsSupport.started().contains(OrderSuccessActivity.class.getName()));
        assertFalse(pay.isFinishing());
    }
}
