package com.valnoza.ui.activity;

import static com.valnoza.ui.activity.AccountJobsSupport.follow;
import static com.valnoza.ui.activity.AccountJobsSupport.fragment;
import static com.valnoza.ui.activity.AccountJobsSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsAccountEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.fragment.CouponFragment;
import com.valnoza.ui.fragment.MeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Job 29 (coupons): the Me tab's coupon entry opens the coupon screen; a code redeemed there reaches the stand-in
 * and the coupon it gives is offered in the coupon picker (opened as the card purchase opens it), where a usable
 * coupon is handed back to the caller. Checked paths: an empty code is refused on the screen (nothing sent), an
 * unknown or already redeemed code shows the server's refusal, a coupon under its threshold can't be picked.
 * The purchases' picker (SelectCouponActivity) lists the user's coupons and hands a usable one back.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {

    private Activity main;
    private CouponActivity coupons;

    @Before
    public void openCoupons() {
        main = AccountJobsSupport.startSignedIn();
        main.findViewById(R.id.flTabMe).performClick();
        AppHost.pass(2000);
        MeFragment me = fragment((androidx.fragment.app.FragmentActivity) main, MeFragment.class);
        me.getView().findViewById(R.id.rlCouponNew).performClick();
        coupons = follow(main, CouponActivity.class);
    }

    private void redeem(String code) {
        View page = fragment(coupons, CouponFragment.class).getView();
        ((EditText) page.findViewById(R.id.etInputCode)).setText(code);
        page.findViewById(R.id.btnChange).performClick();
        AppHost.pass(2000);
    }

    @Test
    public void redeemedCouponIsOfferedAndPicked() {
        redeem("VALNOZA30");
        assertEquals(coupons.getString(R.string.yies_coupon_success), latestToast());
        boolean kept = false;
        for (Map<String, Object> c : JobsAccountEndpoints.coupons("7")) {
            kept |= "兑换券30元".equals(c.get("couponTitle"));
        }
        assertTrue("coupon kept by the backend", kept);

        // the card purchase opens the picker for its card template (template 2 costs 99)
        NewSelectCoupon2Activity.start(coupons, "fromPay", null, 2);
        NewSelectCoupon2Activity picker = follow(coupons, NewSelectCoupon2Activity.class);
        ListView list = picker.findViewById(R.id.lvCoupon);
        assertEquals("two unused coupons and the redeemed one", 3, list.getAdapter().getCount());
        TextView date = list.getAdapter().getView(2, null, list).findViewById(R.id.tvCouponDate);
        assertTrue(date.getText().toString(), date.getText().toString().endsWith("2026.12.01—2027.06.30"));

        // "满199减50" is under its threshold for a 99 card: refused on the screen
        list.performItemClick(null, 0, 0);
        assertEquals(picker.getString(R.string.yies_selectcoupon_user_no), latestToast());
        assertFalse(picker.isFinishing());

        // the redeemed coupon is handed back
        list.performItemClick(null, 2, 2);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        CouponBean picked = (CouponBean) result.getSerializableExtra("coupon");
        assertNotNull(picked);
        assertEquals("兑换券30元", picked.couponTitle);
    }

    @Test
    public void purchasePickerListsTheUsersCoupons() {
        redeem("VALNOZA30");
        StandInServer.clearReceived();
        // opened as the suit sale page opens it (SuitProductSaleInfoActivity, llCoupon)
        Intent intent = new Intent(coupons, SelectCouponActivity.class).putExtra("paytype", 5)
                .putExtra("fromtype", 103).putExtra("productVPid", "31");
        SelectCouponActivity picker = org.robolectric.Robolectric.buildActivity(SelectCouponActivity.class, intent).setup().get();
        AppHost.pass(2000);
        StandInServer.Request asked = null;
        for (StandInServer.Request r : StandInServer.received()) {
            asked = r.path.equals("ms/coupon/v1/validCouponListByPayType") ? r : asked;
        }
        assertNotNull(asked);
        assertEquals("5", asked.param("payType"));
        assertEquals("31", asked.param("vPid"));
        ListView list = picker.findViewById(R.id.lvCoupon);
        assertEquals("two unused coupons and the redeemed one", 3, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0); // "满199减50": has a threshold, not usable here
        assertEquals(picker.getString(R.string.yies_selectcoupon_user_no), latestToast());
        assertFalse(picker.isFinishing());
        list.performItemClick(null, 2, 2);
        assertTrue(picker.isFinishing());
        CouponBean picked = (CouponBean) shadowOf(picker).getResultIntent().getSerializableExtra("coupon");
        assertEquals("兑换券30元", picked.couponTitle);
    }

    @Test
    public void emptyUnknownAndRepeatedCodesAreRefused() {
        StandInServer.clearReceived();
        redeem("");
        assertEquals(coupons.getString(R.string.yies_coupon_empty), latestToast());
        for (StandInServer.Request r : StandInServer.received()) {
            assertFalse("nothing sent", r.path.equals("coupon/exchangeCouponCode"));
        }

        redeem("NOSUCHCODE");
        assertEquals("兑换码不存在", latestToast());

        redeem("VALNOZA30");
        redeem("VALNOZA30");
        assertEquals("该兑换码已兑换", latestToast());
    }
}
