package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.valnoza.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 36, a user's fans and follows: the app's navigator opens the list of the given user and type,
 * filled from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeAndFansAndFollowActivityTest {

    @Before
    public void setUp() {
        ScreensTestSupport.startBackend();
        ScreensTestSupport.signIn("7");
    }

    @Test
    public void fansListOfUserIsShown() throws Exception {
        Activity host = ScreensTestSupport.host();
        ActivityNavigator.openLikeAndFans(host, 2, "7");
        final LikeAndFansAndFollowActivity screen = ScreensTestSupport.follow(host, LikeAndFansAndFollowActivity.class);
        ScreensTestSupport.waitFor(() -> screen.userList.size() == 3);
        assertEquals("粉丝1", screen.userList.get(0).nickName);
        assertEquals("a fan of user 7", "791", screen.userList.get(0).uid);
    }
}
