package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.standin.JobsSocialEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 36, a user's home page, follow and fans: the home page (opened from a look's author on the Looks tab) shows the user from the backend;
 * following reaches the backend and counts one more fan; the fans entry opens the fans list of that user. The app's
 * navigator opens the list of the given user and type, filled from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeAndFansAndFollowActivityTest {

    @Before
    public void setUp() {
        ScreensTestSupport.startBackend();
        ScreensTestSupport.signIn("7");
    }

    @Test
    public void homePageFollowReachesBackendAndFansEntryOpensTheList() throws Exception {
        JobsSocialEndpoints.reset();
        Activity main = new com.valnoza.host.AppHost(null).launchUntil(MainActivity.class, 30000);
        ScreensTestSupport.signIn("7");
        main.findViewById(R.id.flTabLook).performClick();
        com.valnoza.host.AppHost.pass(2000);
        shadowOf(main).clearNextStartedActivities();
        androidx.recyclerview.widget.RecyclerView.Adapter looks = ((androidx.recyclerview.widget.RecyclerView)
                main.findViewById(R.id.loadMoreRecycleView)).getAdapter(); // the Looks tab's feed
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = looks.createViewHolder(new android.widget.FrameLayout(main), looks.getItemViewType(1));
        looks.bindViewHolder(row, 1); // 0 is the feed's head
        row.itemView.findViewById(R.id.llUser).performClick(); // the first look's author, user 101
        final NewPersonLookActivity page = ScreensTestSupport.follow(main, NewPersonLookActivity.class);
        final TextView name = page.findViewById(R.id.tvUserName);
        ScreensTestSupport.waitFor(() -> "用户101".contentEquals(name.getText()));
        final TextView fans = page.findViewById(R.id.tvFans);
        assertEquals("0", fans.getText().toString());

        page.findViewById(R.id.tvAttend).performClick();
        ScreensTestSupport.waitFor(() -> JobsSocialEndpoints.followersOf("101").contains("7"));
        ScreensTestSupport.waitFor(() -> "1".contentEquals(fans.getText()));
        assertTrue("shown as followed", page.findViewById(R.id.tvAttend).isSelected());

        page.findViewById(R.id.llFans).performClick();
        Intent list = shadowOf(page).getNextStartedActivity();
        assertEquals(LikeAndFansAndFollowActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("fans", 0, list.getIntExtra("type", -1));
        assertEquals("101", list.getStringExtra("currentUid"));
        final LikeAndFansAndFollowActivity screen = org.robolectric.Robolectric.buildActivity(
                LikeAndFansAndFollowActivity.class, list).setup().get();
        ScreensTestSupport.waitFor(() -> screen.userList.size() == 1);
        assertEquals("the user who just followed", "7", screen.userList.get(0).uid);
        assertEquals("用户7", screen.userList.get(0).nickName);
    }
}
