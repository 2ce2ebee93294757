package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.standin.JobsSocialEndpoints;
import com.valnoza.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 36, a user's home page, follow and fans: the home page (as the looks open it) shows the user from the backend;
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
        Activity host = ScreensTestSupport.host();
        ActivityNavigator.openPersonLookDefault(host, "12");
        final NewPersonLookActivity page = ScreensTestSupport.follow(host, NewPersonLookActivity.class);
        final TextView name = page.findViewById(R.id.tvUserName);
        ScreensTestSupport.waitFor(() -> "用户12".contentEquals(name.getText()));
        final TextView fans = page.findViewById(R.id.tvFans);
        assertEquals("0", fans.getText().toString());

        page.findViewById(R.id.tvAttend).performClick();
        ScreensTestSupport.waitFor(() -> JobsSocialEndpoints.followersOf("12").contains("7"));
        ScreensTestSupport.waitFor(() -> "1".contentEquals(fans.getText()));
        assertTrue("shown as followed", page.findViewById(R.id.tvAttend).isSelected());

        page.findViewById(R.id.llFans).performClick();
        Intent list = shadowOf(page).getNextStartedActivity();
        assertEquals(LikeAndFansAndFollowActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("fans", 0, list.getIntExtra("type", -1));
        assertEquals("12", list.getStringExtra("currentUid"));
        final LikeAndFansAndFollowActivity screen = org.robolectric.Robolectric.buildActivity(
                LikeAndFansAndFollowActivity.class, list).setup().get();
        ScreensTestSupport.waitFor(() -> screen.userList.size() == 1);
        assertEquals("the user who just followed", "7", screen.userList.get(0).uid);
        assertEquals("用户7", screen.userList.get(0).nickName);
    }
}
