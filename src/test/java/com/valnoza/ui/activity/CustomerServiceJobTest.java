package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.QuickEntry;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsMiscEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.bean.QIYUEntryBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.widget.QiYuHistroyView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 50 (customer-service chat and FAQ; the Qiyu SDK is a stand-in): asking about a product opens the SDK's chat
 * with the app's source (title, FAQ group, product card); the chat's quick entry "选择订单" calls the app's listener,
 * which shows the order picker with the user's boxes from the stand-in, each under the day it was ordered (an order category without boxes shows its
 * empty view). Checked paths: the entry page (QYEntryActivity) with no request or an unknown one opens nothing and
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceJobTest {

    private Application app;
    private Activity main;

    @Before
    public void startApp() {
        JobsMiscEndpoints.reset();
        com.valnoza.standin.JobsReturnEndpoints.reset();
        app = RuntimeEnvironment.getApplication();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        shadowOf(app).clearNextStartedActivities();
    }

    /** Follows the app to the chat screen (through the entry page when the SDK is not ready in this process). */
    private Intent chatIntent() {
        for (int hops = 0; hops < 3; hops++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull(next);
            if (next.getComponent().getClassName().equals(ServiceMessageActivity.class.getName())) {
                return next;
            }
            assertEquals(QYEntryActivity.class.getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(QYEntryActivity.class, next).setup();
        }
        throw new AssertionError("no chat opened");
    }

    @Test
    public void productQuestionOpensTheChatAndTheOrderPickerShowsTheUsersBoxes() throws Exception {
        ActivityNavigator.openServiceWithProduct(main, "商品详情", "真丝连衣裙", "12", "https://img.shop.example/101.jpg",
                "https://www.shop.example/p/101", "¥399", null, true, "product");
        Intent chat = chatIntent();
        assertEquals("在线客服", chat.getStringExtra("title"));
        ConsultSource source = (ConsultSource) chat.getSerializableExtra("source");
        assertEquals("商品详情", source.title);
        assertEquals(12, source.faqGroupId);
        assertNotNull("product card", source.productDetail);
        java.lang.reflect.Field cardTitle = source.productDetail.getClass().getDeclaredField("title"); // the SDK stand-in keeps no getter
        cardTitle.setAccessible(true);
        assertEquals("真丝连衣裙", cardTitle.get(source.productDetail));
        assertTrue(source.robotFirst);
        ServiceMessageActivity service = Robolectric.buildActivity(ServiceMessageActivity.class, chat).setup().get();

        // In the chat the user taps the quick entry; the SDK hands it to the listener the app registered.
        UnicornCore.uiOptions().quickEntryListener.onClick(service, "选择订单", new QuickEntry(0, "选择订单", null));
        AppHost.pass(2000);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue("order picker shown", picker.isShowing());
        ViewPager pages = picker.findViewById(R.id.vpHistory);
        assertEquals(3, pages.getAdapter().getCount());
        // The pager shows the first page and keeps the next: rentals (category 0) and gowns (category 2).
        assertTrue(pages.getChildCount() >= 2);
        QiYuHistroyView rentals = (QiYuHistroyView) pages.getChildAt(0);
        RecyclerView rows = rentals.findViewById(R.id.rvHistroy);
        assertEquals("the user's two boxes, three clothes", 3, rows.getAdapter().getItemCount());
        // the first box's header shows the day it was ordered (box 501, five days ago)
        View first = ReturnJobsSupport.items(rows).get(0);
        assertEquals(java.time.LocalDate.now().minusDays(5).toString(),
                ((android.widget.TextView) first.findViewById(R.id.tvProductCreateTime)).getText().toString());
        QiYuHistroyView gowns = (QiYuHistroyView) pages.getChildAt(1);
        assertEquals(View.VISIBLE, gowns.findViewById(R.id.tvEmpty).getVisibility());
        boolean asked = false;
        for (StandInServer.Request r : StandInServer.received()) {
            asked |= r.path.equals("order/userCSBoxList") && "7".equals(r.param("uid"));
        }
        assertTrue(asked);
    }

    @Test
    public void entryPageWithNoOrAnUnknownRequestOpensNothing() {
        QIYUEntryBean unknown = new QIYUEntryBean();
        unknown.jumpType = 7;
        QYEntryActivity.start(main, unknown);
        Intent entry = shadowOf(app).getNextStartedActivity();
        QYEntryActivity page = Robolectric.buildActivity(QYEntryActivity.class, entry).setup().get();
        assertTrue(page.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        QYEntryActivity empty = Robolectric.buildActivity(QYEntryActivity.class,
                new Intent(app, QYEntryActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
