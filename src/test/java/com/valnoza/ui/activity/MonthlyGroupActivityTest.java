package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ScreensENEndpoints;
import com.valnoza.utils.NoticeJumpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job 28, monthly plan: the member link opens the plan with the backend's contract, and confirming
 * the cancel dialog applies for the cancellation at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthlyGroupActivityTest {

    @Before
    public void setUp() {
        ScreensTestSupport.startBackend();
        ScreensTestSupport.signIn("7");
    }

    @Test
    public void planShowsContractAndCancelReachesBackend() throws Exception {
        Activity host = ScreensTestSupport.host();
        NoticeJumpHelper.openUrl(host, "https://www.shop.example?jumpNativeType=61");
        final MonthlyGroupActivity screen = ScreensTestSupport.follow(host, MonthlyGroupActivity.class);
        final Button cancel = (Button) screen.findViewById(R.id.btnCancel);
        ScreensTestSupport.waitFor(() -> "取消连续包月".contentEquals(cancel.getText()));
        assertEquals("2027-01-16", ((TextView) screen.findViewById(R.id.tvNextMoney)).getText().toString());
        assertTrue(cancel.isEnabled());

        cancel.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("取消后将不再自动续费",
                ((TextView) dialog.findViewById(R.id.tvMonthlyNotice)).getText().toString());
        dialog.findViewById(R.id.btnYes).performClick();
        ScreensTestSupport.waitFor(() -> "0".equals(ScreensENEndpoints.contractStatus()));
        // the backend's answer is shown, and acknowledging it closes the plan
        ScreensTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * The member centre (the Me tab's "会员中心", link 56) shows the clothes tried in the user's delivered boxes and the points shop's items; an
     * item opens its page with its points.
     */
    @Test
    public void memberCentreShowsTriedClothesAndPointItem() throws Exception {
        com.valnoza.standin.JobsRentalEndpoints.reset();
        com.valnoza.standin.JobsRentalEndpoints.deliverBox("7", "9101", "9201");
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        ScreensTestSupport.signIn("7");
        main.findViewById(R.id.flTabMe).performClick();
        AppHost.pass(2000);
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tvUserBenifitRight).performClick(); // the Me tab's "会员中心"
        final MemberCenterActivity centre = ScreensTestSupport.follow(main, MemberCenterActivity.class);
        ScreensTestSupport.waitFor(() -> centre.pointData != null);
        android.view.View root = centre.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000); // the whole list, header and items
        assertEquals("2", ((TextView) root.findViewById(R.id.tvTrialCounts)).getText().toString());
        TextView itemTitle = find(root, "50元租衣券");
        assertTrue("the points shop's item is listed", itemTitle != null);

        for (android.view.View v = itemTitle; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick(); // the item's row
                break;
            }
        }
        final PointShopActDetailActivity item = ScreensTestSupport.follow(centre, PointShopActDetailActivity.class);
        ScreensTestSupport.waitFor(() -> item.pointItemDetail != null);
        assertTrue(ScreensTestSupport.showsText(item.getWindow().getDecorView(), "500积分"));

        // 50 reviews written make 500 points: exchanging the item for them says so and closes the page
        for (int i = 0; i < 50; i++) {
            com.valnoza.standin.JobsProfileEndpoints.reviews().put("p" + i, java.util.Collections.singletonMap("uid", "7"));
        }
        item.findViewById(R.id.llPointExchange).performClick();
        item.findViewById(R.id.btnConfirm).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        ScreensTestSupport.waitFor(item::isFinishing);
        assertEquals(item.getString(R.string.yies_pointshop_buysuccess), AccountJobsSupport.latestToast());
        com.valnoza.standin.JobsProfileEndpoints.reviews().clear();
        com.valnoza.standin.JobsGapsEndpoints.reset();
    }

    /** The text view under view that shows the text, or null. */
    private static TextView find(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Job 28: the Me tab's calendar shows the pause calendar with the membership's days and the pause wording. */
    @Test
    public void pauseCalendarOpensFromMeTab() throws Exception {
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        ScreensTestSupport.signIn("7");
        main.findViewById(R.id.flTabMe).performClick();
        AppHost.pass(2000);
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.llCalendar).performClick();
        DatePauseCalendarActivity calendar = ScreensTestSupport.follow(main, DatePauseCalendarActivity.class);
        android.view.View body = calendar.findViewById(R.id.llBody);
        ScreensTestSupport.waitFor(() -> body.isShown());
        assertTrue("calendar drawn", calendar.findViewById(R.id.calendarDatePausePickerView).getHeight() > 0);
        assertEquals(android.view.View.GONE, calendar.findViewById(R.id.llRefresh).getVisibility());
        assertEquals("每月可暂停一次暂停期间不能下单", ((TextView) calendar.findViewById(R.id.tvFreezeInstruction)).getText().toString());
    }
}
