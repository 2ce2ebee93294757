package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.standin.ScreensENEndpoints;
import com.valnoza.utils.NoticeJumpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
}
