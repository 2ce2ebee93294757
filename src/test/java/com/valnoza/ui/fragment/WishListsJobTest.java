package com.valnoza.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsSocialEndpoints;
import com.valnoza.ui.activity.AddWishTagActivity;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.WishMoveActivity;
import com.valnoza.ui.bean.WishlistNameBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 34 (wish sub-lists): the Wish tab shows the user's sub-lists from the stand-in; on the sub-list screen (opened
 * by the tab's add entry) a new sub-list reaches the stand-in, joins the tab's sub-lists and opens for moving wishes
 * into it; the tab's chip of that sub-list then lists the wishes moved; in edit mode tapping a sub-list deletes it at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WishListsJobTest {

    private Activity main;

    @Before
    public void startApp() {
        JobsSocialEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
    }

    @Test
    public void subListsShownCreatedAndDeletedThroughTheBackend() {
        main.findViewById(R.id.flTabWish).performClick();
        AppHost.pass(2000);
        WishProductFragment wishes = find(((FragmentActivity) main).getSupportFragmentManager().getFragments());
        assertNotNull("wish list", wishes);
        assertEquals(Arrays.asList("通勤", "度假"), names(wishes.wishlistNames));

        // the tab's add entry (the first chip) opens the sub-list screen
        tapChip(wishes, 0);
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(AddWishTagActivity.class.getName(), add.getComponent().getClassName());
        AddWishTagActivity screen = Robolectric.buildActivity(AddWishTagActivity.class, add).setup().get();
        AppHost.pass(2000);
        ViewGroup tags = screen.findViewById(R.id.flAddWishTag);
        assertEquals(2, tags.getChildCount());

        screen.findViewById(R.id.btnCreateTag).performClick(); // nothing typed yet
        AppHost.pass(1000);
        assertEquals("no sub-list made without a name", Arrays.asList("通勤", "度假"), JobsSocialEndpoints.subListNames("7"));

        ((EditText) screen.findViewById(R.id.etTagName)).setText("婚礼");
        screen.findViewById(R.id.btnCreateTag).performClick();
        AppHost.pass(2000);
        assertEquals(Arrays.asList("通勤", "度假", "婚礼"), JobsSocialEndpoints.subListNames("7"));
        assertEquals(3, tags.getChildCount());
        assertEquals(Arrays.asList("通勤", "度假", "婚礼"), names(wishes.wishlistNames));
        Intent move = shadowOf(screen).getNextStartedActivity();
        assertEquals(WishMoveActivity.class.getName(), move.getComponent().getClassName());
        assertEquals("婚礼", move.getStringExtra("WishListName"));

        // the move screen lists the wishes from the backend; the two picked go into the new sub-list there
        WishMoveActivity mover = Robolectric.buildActivity(WishMoveActivity.class, move).setup().get();
        AppHost.pass(2000);
        androidx.recyclerview.widget.RecyclerView wishList = mover.findViewById(R.id.rvWishlist);
        wishList.scrollToPosition(0);
        AppHost.pass(200);
        wishList.getChildAt(0).findViewById(R.id.ivPicture).performClick();
        wishList.getChildAt(1).findViewById(R.id.ivPicture).performClick();
        mover.findViewById(R.id.tvWishlistAdd).performClick();
        AppHost.pass(2000);
        assertEquals(new java.util.HashSet<>(Arrays.asList("1", "2")),
                JobsSocialEndpoints.subListItems(String.valueOf(move.getIntExtra("WishListId", 0))));
        assertEquals(true, mover.isFinishing());

        // the Wish tab's new chip, tapped, lists just the two wishes moved into that sub-list
        tapChip(wishes, 3);
        for (int i = 0; i < 20 && wishes.mDatas.size() != 2; i++) {
            AppHost.pass(500); // the tab reloads after a second without taps
        }
        List<String> shown = new ArrayList<>();
        for (com.valnoza.ui.bean.WishBean wish : wishes.mDatas) {
            shown.add(wish.id);
        }
        assertEquals(Arrays.asList("1", "2"), shown);

        screen.findViewById(R.id.rlAddWishTagEdit).performClick();
        tags.getChildAt(0).findViewById(R.id.llWishTag).performClick();
        AppHost.pass(2000);
        assertEquals(Arrays.asList("度假", "婚礼"), JobsSocialEndpoints.subListNames("7"));
        assertEquals(2, tags.getChildCount());
    }

    private static void tapChip(WishProductFragment wishes, int position) {
        androidx.recyclerview.widget.RecyclerView chips = wishes.getView().findViewById(R.id.rvWishTag);
        chips.measure(0, 0);
        chips.layout(0, 0, 2000, 200);
        chips.getChildAt(position).findViewById(R.id.llWishTagName).performClick();
    }

    private static List<String> names(List<WishlistNameBean> lists) {
        List<String> names = new ArrayList<>();
        for (WishlistNameBean list : lists) {
            names.add(list.wishlistName);
        }
        return names;
    }

    private static WishProductFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof WishProductFragment) {
                return (WishProductFragment) f;
            }
            if (f.isAdded()) {
                WishProductFragment inner = find(f.getChildFragmentManager().getFragments());
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
