package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.NoticeAvatarEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Notification centre: the Me tab's bell opens it for a signed-in user; it lists the summaries (with their
 * unread counts) and messages the backend holds, a message long-pressed is deleted at the backend, and a summary opens
 * that type's messages, where a phone number in a message is a link. Checked path: signed out, the bell is hidden and the
 * entries send the user to the login screen.
 * The page's own notice (a coupon tip) shows at the right under the title, clear of the first row's words, and folds away.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class NotificationCenterActivityTest {

    @After
    public void noNotice() {
        NoticeAvatarEndpoints.reset();
    }

    @Test
    public void bellOpensCentreWithMessagesAndSummaryOpensDetail() throws Exception {
        ScreensTestSupport.startBackend();
        NoticeAvatarEndpoints.scheduleNotice("popupView", 39, "https://www.shop.example?jumpNativeType=29", "1", "送你一张20元优惠券");
        View me = MeTabSupport.me(MeTabSupport.launch("7"));
        final NotificationCenterActivity centre = MeTabSupport.tapTo(me.findViewById(R.id.ivNotificationCenter), NotificationCenterActivity.class);
        ScreensTestSupport.waitFor(() -> centre.adapter.getItemCount() == 4); // two summaries, two other messages
        RecyclerView list = centre.findViewById(R.id.lmrNotification);
        View system = list.getChildAt(0);
        // the page's coupon tip: a slip over the page's right under the title, which folds away after its 5 seconds
        assertEquals("送你一张20元优惠券 查看", MeTabSupport.read(centre.findViewById(R.id.tvNoticeTips)));
        android.graphics.Rect tip = new android.graphics.Rect(), words = new android.graphics.Rect();
        centre.findViewById(R.id.llTips).getGlobalVisibleRect(tip);
        for (int id : new int[] {R.id.tvMsgName, R.id.tvUnRead}) {
            assertTrue("the tip leaves the first row's words uncovered", system.findViewById(id).getGlobalVisibleRect(words) && !android.graphics.Rect.intersects(tip, words));
        }
        ReturnJobsSupport.save(centre, "NotificationCenterActivity");
        AppHost.pass(5500);
        assertTrue("the tip folded away", !centre.findViewById(R.id.tvNoticeTips).isShown());
        assertEquals("系统消息", MeTabSupport.read(system.findViewById(R.id.tvMsgName)));
        assertEquals("1条未读", MeTabSupport.read(system.findViewById(R.id.tvUnRead)));

        // a long press on another message offers its delete, which the backend confirms
        AppHost.longPress(list.getChildAt(2));
        AppHost.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(0)); // 删除消息
        ScreensTestSupport.waitFor(() -> centre.adapter.getItemCount() == 3);
        assertEquals("删除成功", AccountJobsSupport.latestToast());

        final NotificationDetailActivity detail = MeTabSupport.tapTo(system, NotificationDetailActivity.class);
        ScreensTestSupport.waitFor(() -> detail.adapter.getItemCount() == 2);
        RecyclerView messages = detail.recyclerView;
        AppHost.pass(500);
        assertEquals("您的会员卡将于7天后到期", MeTabSupport.read(messages.getChildAt(0).findViewById(R.id.tvNotificationMessage)));
    }

    @Test
    public void aPhoneNumberInASystemMessageIsALink() throws Exception {
        ScreensTestSupport.startBackend();
        View me = MeTabSupport.me(MeTabSupport.launch("7"));
        final NotificationCenterActivity centre = MeTabSupport.tapTo(me.findViewById(R.id.ivNotificationCenter), NotificationCenterActivity.class);
        ScreensTestSupport.waitFor(() -> centre.adapter.getItemCount() == 4);
        RecyclerView list = centre.findViewById(R.id.lmrNotification);
        final NotificationDetailActivity detail = MeTabSupport.tapTo(list.getChildAt(0), NotificationDetailActivity.class);
        ScreensTestSupport.waitFor(() -> detail.adapter.getItemCount() == 2);
        AppHost.pass(500);
        TextView welcome = detail.recyclerView.getChildAt(1).findViewById(R.id.tvNotificationMessage);
        assertEquals("欢迎来到星橱，客服电话 021-61234567", MeTabSupport.read(welcome));
        Spanned text = (Spanned) welcome.getText();
        int start = text.toString().indexOf("021-61234567");
        ClickableSpan[] links = text.getSpans(start, start + 12, ClickableSpan.class);
        assertEquals("the hotline is one link", 1, links.length);
        assertEquals(start, text.getSpanStart(links[0]));
        assertEquals(start + 12, text.getSpanEnd(links[0]));
    }

    @Test
    public void signedOutTheBellIsHiddenAndEntriesAskToLogIn() {
        ScreensTestSupport.startBackend();
        View me = MeTabSupport.me(MeTabSupport.launch(null));
        assertTrue("no bell signed out", !me.findViewById(R.id.ivNotificationCenter).isShown());
        NewLoginActivity login = MeTabSupport.tapTo(me.findViewById(R.id.rlContinuing), NewLoginActivity.class);
        assertTrue(login.findViewById(R.id.etLoginPhoneNumber).isShown());
    }
}
