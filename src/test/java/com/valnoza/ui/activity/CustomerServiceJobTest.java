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
import com.valnoza.standin.MiscEndpoints;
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
 * Customer-service chat (the Qiyu SDK is a stand-in): for a user who is not a member, the Me tab's service entry opens the SDK's chat with the
 * app's source ("我的"); the chat's quick entry "选择订单" calls the app's listener, which shows the order picker with
 * the user's boxes from the stand-in, each under the day it was ordered, and on its gown tab the user's gown rent (an
 * order category without orders, here the bought ones, shows its empty view).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CustomerServiceJobTest {

    private Application app;
    private Activity main;

    @Before
    public void startApp() {
        MiscEndpoints.reset();
        com.valnoza.standin.ReturnEndpoints.reset();
        com.valnoza.standin.ShopEndpoints.reset();
        app = RuntimeEnvironment.getApplication();
        main = MeTabSupport.launch("8"); // not a member: the Me tab's service is the in-app chat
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
    public void meTabServiceOpensTheChatAndTheOrderPickerShowsTheUsersBoxes() throws Exception {
        View me = MeTabSupport.me(main);
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(me.findViewById(R.id.rlContactService));
        Intent chat = chatIntent();
        assertEquals("在线客服", chat.getStringExtra("title"));
        assertEquals("我的", ((ConsultSource) chat.getSerializableExtra("source")).title);
        ServiceMessageActivity service = Robolectric.buildActivity(ServiceMessageActivity.class, chat).setup().get();

        // In the chat the user taps the quick entry; the SDK hands it to the listener the app registered.
        UnicornCore.uiOptions().quickEntryListener.onClick(service, "选择订单", new QuickEntry(0, "选择订单", null));
        AppHost.pass(2000);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue("order picker shown", picker.isShowing());
        ViewPager pages = picker.findViewById(R.id.vpHistory);
        assertEquals(3, pages.getAdapter().getCount());
        RecyclerView rows = ((QiYuHistroyView) pages.getChildAt(0)).findViewById(R.id.rvHistroy);
        assertEquals("the user's two boxes, three clothes", 3, rows.getAdapter().getItemCount());
        // the first box's header shows the day it was ordered (box 501, five days ago)
        assertEquals(java.time.LocalDate.now().minusDays(5).toString(),
                MeTabSupport.read(rows.getChildAt(0).findViewById(R.id.tvProductCreateTime)));
        assertEquals("羊毛大衣", MeTabSupport.read(rows.getChildAt(0).findViewById(R.id.tvProductName)));
        assertTrue("bought orders: none", ((QiYuHistroyView) pages.getChildAt(1)).findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        ReturnJobsSupport.save(picker.getWindow().getDecorView(), "QiYuHistoryBox_boxes");

        // the tabs stand side by side above the pages, which end inside the window; a tab shows its page
        View box = picker.findViewById(R.id.tvHistroyBox);
        View dress = picker.findViewById(R.id.tvHistoryDress);
        assertTrue("tabs side by side", box.getTop() == dress.getTop() && box.getRight() <= picker.findViewById(R.id.tvHistroyBuy).getLeft());
        int[] at = new int[2];
        pages.getLocationInWindow(at);
        assertTrue("the list ends inside the window", pages.getHeight() > 0 && at[1] + pages.getHeight() <= pages.getRootView().getHeight());
        AppHost.tap(dress);
        assertEquals(2, pages.getCurrentItem());
        assertTrue("its tab marked", dress.isSelected() && !box.isSelected());
        AppHost.pass(1000);
        View gowns = pages.getChildAt(2); // the page it added: the user's gown rent (order 55), its gown, size and 4-day rent
        View gown = ((RecyclerView) gowns.findViewById(R.id.rvHistroy)).getChildAt(0);
        assertEquals("缎面晚礼服 S ¥396", MeTabSupport.read(gown.findViewById(R.id.tvProductName)) + " "
                + MeTabSupport.read(gown.findViewById(R.id.tvSize)) + " " + MeTabSupport.read(gown.findViewById(R.id.tvPrice)));
        ReturnJobsSupport.save(picker.getWindow().getDecorView(), "QiYuHistoryBox_gowns");
    }
}
