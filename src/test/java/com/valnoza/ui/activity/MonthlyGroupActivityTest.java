package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsMemberEndpoints;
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

    /** Job 28: the member centre (link 56) shows the user's points, which open the points history; the Me tab's calendar shows the pause calendar. */
    @Test
    public void memberCentreAndPauseCalendarOpen() throws Exception {
        JobsMemberEndpoints.reset();
        JobsMemberEndpoints.addPoints("7", 2600);
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        ScreensTestSupport.signIn("7");
        NoticeJumpHelper.openUrl(main, "https://www.shop.example?jumpNativeType=56");
        MemberCenterActivity centre = ScreensTestSupport.follow(main, MemberCenterActivity.class);
        ScreensTestSupport.waitFor(() -> centre.findViewById(R.id.tvCreditBalance) != null
                && "2600".contentEquals(((TextView) centre.findViewById(R.id.tvCreditBalance)).getText()));
        TextView points = centre.findViewById(R.id.tvCreditBalance);
        android.view.View balance = centre.findViewById(R.id.llCreditBalance);
        assertTrue("points shown", points.isShown() && balance.getWidth() > 0);
        balance.performClick();
        assertEquals("2600", ScreensTestSupport.follow(centre, UserPointHistoryActivity.class).getIntent().getStringExtra("userpoint"));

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
