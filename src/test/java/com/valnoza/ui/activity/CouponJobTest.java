package com.valnoza.ui.activity;

import static com.valnoza.ui.activity.AccountJobsSupport.follow;
import static com.valnoza.ui.activity.AccountJobsSupport.fragment;
import static com.valnoza.ui.activity.AccountJobsSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.fragment.CouponFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Coupons, from the launcher by taps: the Me tab's coupon entry opens the coupon screen, where a code typed
 * and redeemed becomes the user's coupon; the card pay page (the Me tab's join button) opens the coupon picker by its
 * coupon row, the redeemed coupon is picked there, and the pay page's price is the card's less that coupon; for the
 * second card the picker takes "满199减50" at the price the card page shows. Checked
 * paths: an empty code is refused on the screen (nothing sent), an unknown or already redeemed code shows the
 * server's refusal, and a coupon's usage rule comes from its template.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {

    private Activity main;
    private CouponActivity coupons;

    @Before
    public void openCoupons() {
        main = AccountJobsSupport.startSignedIn();
        coupons = MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.rlCouponNew), CouponActivity.class);
    }

    private View page() {
        return fragment(coupons, CouponFragment.class).getView();
    }

    private void redeem(String code) {
        ((EditText) page().findViewById(R.id.etInputCode)).setText(code);
        AppHost.tap(page().findViewById(R.id.btnChange));
        AppHost.pass(2000);
    }

    /** The list's row at a position, shown on screen. */
    private static View row(ListView list, int position) {
        list.setSelection(position);
        AppHost.pass(200);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The list's row of the coupon with that name, shown on screen. */
    private static View rowNamed(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            if (name.equals(((TextView) row.findViewById(R.id.tvCouponName)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no coupon " + name);
    }

    @Test
    public void redeemedCouponIsPickedForTheCard() {
        redeem("VALNOZA30");
        assertEquals(coupons.getString(R.string.yies_coupon_success), latestToast());
        redeem("JIAYI10");
        redeem("MAN999");
        View jiayi = rowNamed(page().findViewById(R.id.lvCoupon), "加衣券");
        assertEquals("the add-clothes coupon counts pieces", "+10件", MeTabSupport.read(jiayi.findViewById(R.id.tvCouponNum)));
        coupons.finish();

        NewPayActivity pay = MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.tvMemberPay), NewPayActivity.class); // renew
        TextView price = pay.findViewById(R.id.tvRealPrice);
        assertEquals("249", price.getText().toString()); // 299 less the largest usable coupon (50)
        AppHost.tap(pay.findViewById(R.id.llCoupon));
        Intent asked = shadowOf(pay).peekNextStartedActivityForResult().intent;
        NewSelectCoupon2Activity picker = follow(pay, NewSelectCoupon2Activity.class);
        ListView list = picker.findViewById(R.id.lvCoupon);
        assertEquals("two unused coupons and the redeemed money ones (no add-clothes coupon as ￥10)", 4, list.getAdapter().getCount());
        View tooHigh = rowNamed(list, "满999减100");
        assertEquals("over the card's price", "不可用", ((TextView) tooHigh.findViewById(R.id.tvCouponState)).getText().toString());
        View redeemed = row(list, 2);
        assertEquals("兑换券30元", ((TextView) redeemed.findViewById(R.id.tvCouponName)).getText().toString());
        AppHost.tap(redeemed);
        assertTrue(picker.isFinishing());

        shadowOf(pay).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.pass(2000);
        assertEquals("269", price.getText().toString()); // 299 less the redeemed 30
        assertTrue(price.isShown() && price.getHeight() > 0);

        // the second card (季卡, 799 on the page, 749 with "满199减50"): the picker, asked for it, takes that coupon
        AppHost.tap(((android.widget.LinearLayout) pay.findViewById(R.id.llCards)).getChildAt(1));
        AppHost.pass(2000);
        assertEquals("749", price.getText().toString());
        AppHost.tap(pay.findViewById(R.id.llCoupon));
        picker = follow(pay, NewSelectCoupon2Activity.class);
        View fifty = row(picker.findViewById(R.id.lvCoupon), 0);
        assertEquals("满199减50", ((TextView) fifty.findViewById(R.id.tvCouponName)).getText().toString());
        AppHost.tap(fifty);
        assertTrue("the coupon is accepted for this card", picker.isFinishing());
    }

    @Test
    public void refusedCodesAndTheUsageRule() {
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

        // "满199减50" takes 50 yuan off, and has a rule: its usage link asks the coupon's template
        View first = row(page().findViewById(R.id.lvCoupon), 0);
        assertEquals("an unused coupon reads so", "未使用", ((TextView) first.findViewById(R.id.tvCouponState)).getText().toString());
        assertEquals("￥50", MeTabSupport.read(first.findViewById(R.id.tvCouponNum)));
        AppHost.tap(first.findViewById(R.id.tvUsage));
        AppHost.pass(1000);
        TextView rule = ShadowDialog.getLatestDialog().findViewById(R.id.tvUseRule);
        assertEquals("满199减50\n满199可用，减50元", rule.getText().toString());
    }
}
