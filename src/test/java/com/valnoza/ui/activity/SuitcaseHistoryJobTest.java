package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rental history, wardrobe record: the rental history (the Me tab's rentals entry) lists the user's box orders from the stand-in;
 * its tabs list the single rents and gown rents; its wardrobe button opens the record of clothes worn, with the
 * returned box's clothes and the totals. Checked path: signed out, the rentals entry sends the user to sign in and
 * nothing is asked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens saved under target/screens are drawn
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
        com.valnoza.standin.RentalEndpoints.reset();
        com.valnoza.standin.RentalEndpoints.deliverSingle(ReturnJobsSupport.UID, "ORDER_DELIVERED", "9101");
        com.valnoza.standin.ShopEndpoints.gownRents().put("56", new java.util.concurrent.ConcurrentHashMap<>(
                java.util.Map.of("uid", ReturnJobsSupport.UID, "gown", "丝绒鱼尾裙", "state", "IN_HAND")));
        SuitcaseHistoryActivity history = ReturnJobsSupport.fromMe(main, R.id.rlMyRent, SuitcaseHistoryActivity.class);
        RecyclerView orders = history.findViewById(R.id.lmrSuitHistory);
        assertEquals(View.VISIBLE, orders.getVisibility());
        StringBuilder shownAll = new StringBuilder();
        for (View item : ReturnJobsSupport.items(orders)) {
            shownAll.append(ReturnJobsSupport.allText(item)).append('|');
        }
        String shown = shownAll.toString();
        assertTrue(shown, shown.contains("在手") && shown.contains("已归还"));
        assertTrue("真丝衬衫 at its sale price: " + shown, shown.contains("真丝衬衫") && shown.contains("¥760"));
        // each piece's picture stands left of its brand, name, price and size, which stay in view beside it
        View pic = ReturnJobsSupport.views(orders, R.id.ivProduct).get(0), piece = (View) pic.getParent();
        int[] p = ClothesInHandJobTest.at(piece, R.id.ivProduct), list = new int[2];
        orders.getLocationInWindow(list);
        for (int id : new int[] {R.id.tvBrandName, R.id.tvProductName, R.id.tvSalePrice, R.id.tvSize}) {
            ReturnJobsSupport.shown(piece.findViewById(id));
            int[] t = ClothesInHandJobTest.at(piece, id);
            assertTrue("beside the picture", t[0] >= p[0] + pic.getWidth() && t[1] < p[1] + pic.getHeight());
            assertTrue("in view", t[0] + piece.findViewById(id).getWidth() <= list[0] + orders.getWidth());
        }

        // the single-rent and gown tabs, tapped, list the user's single-rent order (in hand) and gown rent
        tab(history, 1);
        String single = tabText(history, com.valnoza.ui.fragment.CiZuSuitHistoryFragment.class, R.id.lmrSuitHistory);
        assertTrue(single, single.contains("待归还"));
        tab(history, 2);
        String gowns = tabText(history, com.valnoza.ui.fragment.GownHistoryFragment.class, R.id.rvClothesRecord);
        assertTrue(gowns, gowns.contains("丝绒鱼尾裙"));

        ReturnJobsSupport.drainStarted();
        AppHost.tap(history.findViewById(R.id.rlRight));
        ClothesChangeRecordActivity record = ReturnJobsSupport.follow(history, ClothesChangeRecordActivity.class);
        View root = record.getWindow().getDecorView();
        assertEquals("1", ReturnJobsSupport.shown(root.findViewById(R.id.total_wear)));
        assertEquals("¥2300", ReturnJobsSupport.shown(root.findViewById(R.id.total_price)));
        RecyclerView worn = root.findViewById(R.id.rvClothesChangeRecord);
        StringBuilder rowsAll = new StringBuilder();
        for (View item : ReturnJobsSupport.items(worn)) {
            rowsAll.append(ReturnJobsSupport.allText(item)).append('|');
        }
        String rows = rowsAll.toString();
        assertTrue(rows, rows.contains("针织连衣裙"));
    }

    private static void tab(SuitcaseHistoryActivity history, int index) {
        AppHost.tap(((android.view.ViewGroup) ((android.view.ViewGroup) history.findViewById(R.id.pstsSuitcase)).getChildAt(0))
                .getChildAt(index));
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
    public void signedOutTheRentalsEntrySendsToSignIn() {
        ReturnJobsSupport.signOut();
        StandInServer.clearReceived();
        ReturnJobsSupport.fromMe(main, R.id.rlMyRent, NewLoginActivity.class);
        for (StandInServer.Request r : StandInServer.received()) {
            assertFalse("no history asked for while signed out", r.path.equals("order/userOrderList"));
        }
        assertFalse(AppConfig.getInstance().isLoggedIn());
    }
}
