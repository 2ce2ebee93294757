package com.valnoza.liveroom.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.LiveEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.NewLoginActivity;
import com.valnoza.ui.fragment.NewHomeFragment;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 45 (watch live rooms): the home page's live tab (top tab 1, shown in the non-default home variant) lists
 * the rooms that the stand-in backend answers, and tapping a room enters it; a logged-out user gets no list (no live
 * sign-in) until signing in from there logs the live SDK in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    private Activity start(boolean loggedIn) {
        AppHost host = new AppHost(null);
        LiveEndpoints.registerAll();
        // A returning user: the first launch shows the new-user guide pages instead of the home page.
        DefaultInfoPrefs.getInstance().putBoolean("ledVideo", true);
        // The home page variant with top tabs (the backend's experiment answer).
        Map<String, Object> info = new HashMap<>();
        info.put("experimentType", 1);
        Map<String, Object> group = new HashMap<>();
        group.put("experimentGroupName", "appHomePageExperiment");
        group.put("experimentInfo", info);
        Map<String, Object> data = new HashMap<>();
        data.put("experimentGroupInfo", Arrays.asList(group));
        StandInServer.register("ms/analysis/v1/experiments", r -> StandInServer.Reply.ok(data));
        LiveEndpoints.registerHomeWithLiveTab();
        AppConfig.getInstance().setUid(loggedIn ? "7" : "0");
        AppConfig.getInstance().setLoggedIn(loggedIn);
        Activity main = host.launchUntil(MainActivity.class, 30000);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    @Test
    public void liveTabListsRoomsOfTheStandIn() {
        Activity main = start(true);
        LiveListFragment live = find(((FragmentActivity) main).getSupportFragmentManager().getFragments(), LiveListFragment.class);
        assertNotNull("live tab", live);
        openLiveTab(main);
        AppHost.pass(3000);
        assertTrue("room list asked", asked("ms/content/v1/live/getLiveRoomList"));
        RecyclerView rooms = live.getView().findViewById(R.id.rtmproom_room_listview);
        assertNotNull(rooms.getAdapter());
        assertTrue("rooms shown", rooms.getAdapter().getItemCount() >= LiveEndpoints.ROOMS.length);
        View first = null;
        for (int i = 0; i < rooms.getChildCount(); i++) {
            android.widget.TextView name = rooms.getChildAt(i).findViewById(R.id.room_name_textview);
            first = name != null && LiveEndpoints.ROOMS[0][1].equals(name.getText().toString()) ? rooms.getChildAt(i) : first;
        }
        assertNotNull("the first room's title is shown", first);
        // tapping the room enters it
        first.findViewById(R.id.imgBag).performClick();
        AppHost.pass(500);
        android.content.Intent next;
        do {
            next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        } while (next != null && !com.valnoza.liveroom.ui.LiveRoomActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull("the live room opened", next);
    }

    @Test
    public void loggedOutUserGetsNoRoomListUntilSignedIn() throws Exception {
        Activity main = start(false);
        LiveListFragment live = find(((FragmentActivity) main).getSupportFragmentManager().getFragments(), LiveListFragment.class);
        assertNotNull("live tab", live);
        openLiveTab(main);
        AppHost.pass(3000);
        assertFalse("room list not asked without the live sign-in", asked("ms/content/v1/live/getLiveRoomList"));

        // The live tab sends the user to sign in: phone, then the code the stand-in sent (its last four digits).
        android.content.Intent next;
        do {
            next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        } while (next != null && !NewLoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull("sign-in opened", next);
        NewLoginActivity login = org.robolectric.Robolectric.buildActivity(NewLoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.etLoginPhoneNumber)).setText("13800000000");
        login.findViewById(R.id.ivPhoneNext).performClick();
        AppHost.pass(2000);
        for (int id : new int[]{R.id.et_first_input, R.id.et_second_input, R.id.et_third_input, R.id.et_fourth_input}) {
            ((EditText) login.findViewById(id)).setText("0");
        }
        AppHost.pass(2000);
        assertTrue("signed in", AppConfig.getInstance().isLoggedIn());

        // The sign-in's event (MainActivity.LoginQuitResult) logs the live SDK in: back on the live tab, the rooms load.
        assertTrue("live SDK signed in", ((MainActivity) main).alreadyLoggedInIM());
        NewHomeFragment home = find(((FragmentActivity) main).getSupportFragmentManager().getFragments(), NewHomeFragment.class);
        ((ViewPager) home.getView().findViewById(R.id.vpData)).setCurrentItem(0);
        openLiveTab(main);
        AppHost.pass(3000);
        assertTrue("room list asked", asked("ms/content/v1/live/getLiveRoomList"));
    }

    /** The user opens the live tab (page 1 of the home pager; its list loads when it is first shown). */
    private static void openLiveTab(Activity main) {
        NewHomeFragment home = find(((FragmentActivity) main).getSupportFragmentManager().getFragments(), NewHomeFragment.class);
        ((ViewPager) home.getView().findViewById(R.id.vpData)).setCurrentItem(1);
    }

    private static boolean asked(String path) {
        for (StandInServer.Request r : StandInServer.received()) {
            if (r.path.endsWith(path)) {
                return true;
            }
        }
        return false;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments == null ? Collections.<Fragment>emptyList() : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
