package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.StandInServer;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.NoticeJumpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 22 (rental history, wardrobe record): the rental history (the Me tab's rentals entry) lists the user's box orders from the stand-in;
 * its wardrobe button opens the record of clothes worn, with the returned box's clothes and the totals; link 49
 * opens the same record. Checked paths: signed out, the history asks nothing and shows its empty view, and the
 * record's link and button send the user to sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class SuitcaseHistoryJobTest {

    private Activity main;

    @Before
    public void start() {
        main = ReturnJobsSupport.startSignedIn();
        ReturnJobsSupport.drainStarted();
    }

    @After
    public void end() {
        ReturnJobsSupport.signOut();
    }

    @Test
    public void historyAndWardrobeRecordShowTheOrders() {
        com.valnoza.standin.JobsRentalEndpoints.reset();
        com.valnoza.standin.JobsRentalEndpoints.deliverSingle(ReturnJobsSupport.UID, "ORDER_DELIVERED", "9101");
        com.valnoza.standin.JobsShopEndpoints.gownRents().put("56", new java.util.concurrent.ConcurrentHashMap<>(
                java.util.Map.of("uid", ReturnJobsSupport.UID, "gown", "丝绒鱼尾裙", "state", "IN_HAND")));
        main.findViewById(R.id.flTabMe).performClick(); // the Me tab's rentals entry, for the member user 7
        AppHost.pass(2000);
        ReturnJobsSupport.drainStarted();
        AccountJobsSupport.fragment((androidx.fragment.app.FragmentActivity) main, com.valnoza.ui.fragment.MeFragment.class)
                .getView().findViewById(R.id.rlMyRent).performClick();
        SuitcaseHistoryActivity history = ReturnJobsSupport.follow(main, SuitcaseHistoryActivity.class);
        RecyclerView orders = history.findViewById(R.id.lmrSuitHistory);
        assertEquals(View.VISIBLE, orders.getVisibility());
        StringBuilder shownAll = new StringBuilder();
        for (View item : ReturnJobsSupport.items(orders)) {
            shownAll.append(ReturnJobsSupport.allText(item)).append('|');
        }
        String shown = shownAll.toString();
        assertTrue(shown, shown.contains("在手") && shown.contains("已归还"));

        // the single-rent and gown tabs, tapped, list the user's single-rent order (in hand) and gown rent
        tab(history, 1);
        String single = tabText(history, com.valnoza.ui.fragment.CiZuSuitHistoryFragment.class, R.id.lmrSuitHistory);
        assertTrue(single, single.contains("待归还"));
        tab(history, 2);
        String gowns = tabText(history, com.valnoza.ui.fragment.GownHistoryFragment.class, R.id.rvClothesRecord);
        assertTrue(gowns, gowns.contains("丝绒鱼尾裙"));

        history.findViewById(R.id.rlRight).performClick();
        ClothesChangeRecordActivity record = ReturnJobsSupport.follow(history, ClothesChangeRecordActivity.class);
        View root = record.getWindow().getDecorView();
        assertEquals("1", ((android.widget.TextView) root.findViewById(R.id.total_wear)).getText().toString());
        assertEquals("¥2300", ((android.widget.TextView) root.findViewById(R.id.total_price)).getText().toString());
        RecyclerView worn = root.findViewById(R.id.rvClothesChangeRecord);
        StringBuilder rowsAll = new StringBuilder();
        for (View item : ReturnJobsSupport.items(worn)) {
            rowsAll.append(ReturnJobsSupport.allText(item)).append('|');
        }
        String rows = rowsAll.toString();
        assertTrue(rows, rows.contains("针织连衣裙"));

        NoticeJumpHelper.jump(main, "https://www.shop.example?jumpNativeType=49");
        assertTrue(ReturnJobsSupport.started().contains(ClothesChangeRecordActivity.class.getName()));
    }

    private static void tab(SuitcaseHistoryActivity history, int index) {
        ((android.view.ViewGroup) ((android.view.ViewGroup) history.findViewById(R.id.pstsSuitcase)).getChildAt(0))
                .getChildAt(index).performClick();
        AppHost.pass(2000);
    }

    private static String tabText(SuitcaseHistoryActivity history, Class<?> tab, int listId) {
        StringBuilder text = new StringBuilder();
        for (androidx.fragment.app.Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                for (View item : ReturnJobsSupport.items(f.getView().findViewById(listId))) {
                    text.append(ReturnJobsSupport.allText(item)).append('|');
                }
            }
        }
        return text.toString();
    }

    @Test
    public void signedOutAsksNothingAndSendsToSignIn() {
        ReturnJobsSupport.signOut();
        StandInServer.clearReceived();
        ActivityNavigator.openSuitcaseHistory(main, 38);
        SuitcaseHistoryActivity history = ReturnJobsSupport.follow(main, SuitcaseHistoryActivity.class);
        assertEquals(View.VISIBLE, history.findViewById(R.id.rlClothesRecordEmpty).getVisibility());
        for (StandInServer.Request r : StandInServer.received()) {
            assertFalse("no history asked for while signed out", r.path.equals("order/userOrderList"));
        }
        ReturnJobsSupport.drainStarted();
        history.findViewById(R.id.rlRight).performClick();
        assertTrue(ReturnJobsSupport.started().contains(NewLoginActivity.class.getName()));

        NoticeJumpHelper.jump(main, "https://www.shop.example?jumpNativeType=49");
        assertTrue(ReturnJobsSupport.started().contains(NewLoginActivity.class.getName()));
        assertFalse(AppConfig.getInstance().isLoggedIn());
    }
}
