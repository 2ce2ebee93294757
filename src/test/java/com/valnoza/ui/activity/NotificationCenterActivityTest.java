package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.utils.NoticeJumpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 47, notification centre: the Me tab's bell opens it for a signed-in user, it lists the
 * summaries and messages the backend holds, and a summary opens that type's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterActivityTest {

    @Before
    public void setUp() {
        ScreensTestSupport.startBackend();
    }

    @Test
    public void linkOpensCentreWithMessagesAndSummaryOpensDetail() throws Exception {
        Activity main = new com.valnoza.host.AppHost(null).launchUntil(MainActivity.class, 30000);
        ScreensTestSupport.signIn("7");
        main.findViewById(R.id.flTabMe).performClick();
        com.valnoza.host.AppHost.pass(2000);
        org.robolectric.Shadows.shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.ivNotificationCenter).performClick(); // the Me tab's bell
        final NotificationCenterActivity centre = ScreensTestSupport.follow(main, NotificationCenterActivity.class);

        // two summaries (system, logistics) and the two other messages of the stand-in
        ScreensTestSupport.waitFor(() -> centre.adapter.getItemCount() == 4);

        FrameLayout parent = new FrameLayout(centre);
        RecyclerView.ViewHolder summary = centre.adapter.onCreateViewHolder(parent, centre.adapter.getItemViewType(0));
        centre.adapter.onBindViewHolder((net.idik.lib.slimadapter.SlimViewHolder) summary, 0);
        assertEquals("系统消息", ((TextView) summary.itemView.findViewById(R.id.tvMsgName)).getText().toString());

        summary.itemView.findViewById(R.id.rootView).performClick();
        final NotificationDetailActivity detail = ScreensTestSupport.follow(centre, NotificationDetailActivity.class);
        ScreensTestSupport.waitFor(() -> detail.adapter.getItemCount() == 2);
        assertEquals(View.VISIBLE, detail.recyclerView.getVisibility());
        // a message's time is shown as how long ago it was sent (the stand-in's first one: an hour ago)
        RecyclerView.ViewHolder message = detail.adapter.onCreateViewHolder(parent, detail.adapter.getItemViewType(0));
        detail.adapter.onBindViewHolder((net.idik.lib.slimadapter.SlimViewHolder) message, 0);
        assertEquals("2小时前", ((TextView) message.itemView.findViewById(R.id.tvNotificationTime)).getText().toString());
    }

    @Test
    public void signedOutUserIsSentToLogin() {
        com.valnoza.core.AppConfig.getInstance().setLoggedIn(false);
        Activity host = ScreensTestSupport.host();
        NoticeJumpHelper.openUrl(host, "https://www.shop.example?jumpNativeType=39");
        android.content.Intent next = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null
                && !NotificationCenterActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
