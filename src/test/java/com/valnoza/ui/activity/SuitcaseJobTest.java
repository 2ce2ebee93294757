package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsRentalEndpoints;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.fragment.SuitcaseFragment;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.NoticeJumpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14 (add to suitcase and manage it): the suitcase opens from the app's link (jumpNativeType 3), lists the
 * stand-in's closet, and ticking a piece puts it into the box (the stand-in keeps it, the box counter shows it).
 * Checked paths: ordering an empty box is refused on the screen; a signed-in user who is not a member is sent
 * to the membership page instead of ordering.
 */
@RunWith(RobolectricTestRunner.class)
public class SuitcaseJobTest {

    private Activity main;

    @Before
    public void startApp() {
        JobsRentalEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
    }

    static void becomeMember(boolean member) {
        UserInfoBean user = new UserInfoBean();
        user.uid = "7";
        user.is_vip = member ? "1" : "0";
        UserPrefs.getInstance().saveUserInfo(user);
    }

    /** Forgets the screens started so far (the app's start opens some on its own, e.g. the city prompt). */
    static void drainStarted(Activity any) {
        while (shadowOf(any).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The next screen the app started, which must be of the given class. */
    static Intent started(Activity any, Class<?> expected) {
        Intent next = shadowOf(any).getNextStartedActivity();
        assertNotNull("expected " + expected.getSimpleName() + " to be started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    static NewSuitcaseActivity openSuitcase(Activity from) {
        drainStarted(from);
        NoticeJumpHelper.openUrl(from, "https://www.shop.example?jumpNativeType=3&jumpNativeId=0");
        Intent next = started(from, NewSuitcaseActivity.class);
        NewSuitcaseActivity suitcase = Robolectric.buildActivity(NewSuitcaseActivity.class, next).setup().get();
        AppHost.pass(2500);
        return suitcase;
    }

    static SuitcaseFragment suitcaseFragment(NewSuitcaseActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SuitcaseFragment) {
                return (SuitcaseFragment) f;
            }
        }
        return null;
    }

    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, id)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The text of the latest toast the app showed (its toasts carry the text in a custom view). */
    static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        List<String> all = new ArrayList<>();
        collect(toast.getView(), all);
        return String.join("", all);
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void closetShownAndPieceGoesIntoBox() {
        becomeMember(true);
        NewSuitcaseActivity suitcase = openSuitcase(main);
        SuitcaseFragment fragment = suitcaseFragment(suitcase);
        assertNotNull("suitcase tab", fragment);
        View root = fragment.getView();
        RecyclerView list = root.findViewById(R.id.rvNewSuitcase);
        assertTrue("closet listed", texts(list, R.id.tvProductName).contains("真丝连衣裙"));
        assertEquals("0/5", ((TextView) root.findViewById(R.id.tvBottomBoxSize)).getText().toString());

        views(list, R.id.rlProductSelect).get(0).performClick();
        AppHost.pass(2500);
        assertEquals("kept by the backend", 1, JobsRentalEndpoints.box("7").size());
        assertEquals("1/5", ((TextView) root.findViewById(R.id.tvBottomBoxSize)).getText().toString());
        assertEquals("还剩4个衣位", ((TextView) root.findViewById(R.id.tvBottomBoxRemain)).getText().toString());

        // The box sheet: the add-a-piece coupon row on top (no coupon yet: "GO"), then the piece in the box.
        root.findViewById(R.id.flBottomBox).performClick();
        AppHost.pass(1000);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("box sheet shown", sheet instanceof com.valnoza.widget.SuitcaseBottomSheetDialog && sheet.isShowing());
        assertEquals("GO", ((TextView) sheet.findViewById(R.id.tvCouponNum)).getText().toString());
        assertEquals("the piece in the box", 1, views(sheet.findViewById(R.id.llUserBox), R.id.tvProductName).size());
    }

    /** From a product's page: "rent", a size, and the suitcase holds that size of the product. */
    @Test
    public void productPageRentPutsSizeIntoSuitcase() {
        becomeMember(true);
        AppConfig.getInstance().setRefundFlag(true); // isOldProductDetail(): ProductDetailActivity
        drainStarted(main);
        com.valnoza.utils.ActivityNavigator.openProductDetail(main, 101, "", "home");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                started(main, ProductDetailActivity.class)).setup().get();
        AppHost.pass(3000);
        detail.findViewById(R.id.tvAddClothes).performClick();
        AppHost.pass(500);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("size sheet", sheet);
        views(sheet.findViewById(R.id.flSizeInfo), R.id.tvSize).get(1).performClick(); // M
        sheet.findViewById(R.id.btnRent).performClick();
        AppHost.pass(2500);
        assertTrue(latestToast().startsWith("已加入衣箱"));
        assertTrue("the backend's box holds the size", JobsRentalEndpoints.box("7").contains("1011"));

        NewSuitcaseActivity suitcase = openSuitcase(main);
        View root = suitcaseFragment(suitcase).getView();
        assertEquals("1/5", ((TextView) root.findViewById(R.id.tvBottomBoxSize)).getText().toString());
        RecyclerView list = root.findViewById(R.id.rvNewSuitcase);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        assertTrue("the suitcase shows the product", texts(list, R.id.tvProductName).contains("真丝印花连衣裙"));
    }

    @Test
    public void emptyBoxOrNoMembershipIsNotOrdered() {
        becomeMember(true);
        NewSuitcaseActivity suitcase = openSuitcase(main);
        View root = suitcaseFragment(suitcase).getView();
        drainStarted(suitcase);
        root.findViewById(R.id.btnBottomBoxSubmit).performClick();
        assertEquals("请勾选喜欢的单品下单", latestToast());
        assertEquals(null, shadowOf(suitcase).getNextStartedActivity());

        becomeMember(false);
        NewSuitcaseActivity again = openSuitcase(main);
        views(again.findViewById(R.id.rvNewSuitcase), R.id.rlProductSelect).get(0).performClick();
        AppHost.pass(2500);
        drainStarted(again);
        suitcaseFragment(again).getView().findViewById(R.id.btnBottomBoxSubmit).performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertNotNull("sent to membership", next);
        assertTrue(!CreateOrderActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
