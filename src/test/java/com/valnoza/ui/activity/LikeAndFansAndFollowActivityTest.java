package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.SocialEndpoints;
import com.valnoza.ui.fragment.PersonLookFragment;
import com.valnoza.ui.fragment.PersonLookProductFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A user's home page, follow and fans, from the launcher by taps: user 101 follows user 7; 7's own page (the
 * Me tab's avatar) counts that fan, its fans entry lists 101, following 101 back there reaches the stand-in, and
 * 101's page (the fan's picture) then counts 7 as its fan and shows 7 following, with 101's looks and their likes.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeAndFansAndFollowActivityTest {

    @Test
    public void fanFollowedBackFromTheFansList() throws Exception {
        SocialEndpoints.reset();
        SocialEndpoints.followersOf("7").add("101");
        SocialEndpoints.likesOf("3005").add("102"); // a like on one of 101's looks of the feed (looks 1, 5 and 9)
        Activity main = ProfileJobsSupport.launchSignedIn();
        ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.flTabMe);
        ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.civAvatar);
        NewPersonLookActivity own = ProfileJobsSupport.follow(main, NewPersonLookActivity.class);
        assertEquals("one fan", "1", ProfileJobsSupport.shownText(own.getWindow().getDecorView(), R.id.tvFans));

        ProfileJobsSupport.tap(own.getWindow().getDecorView(), R.id.llFans);
        LikeAndFansAndFollowActivity fans = ProfileJobsSupport.follow(own, LikeAndFansAndFollowActivity.class);
        View row = ((RecyclerView) fans.findViewById(R.id.loadMoreRecycleView)).getChildAt(0);
        assertEquals("用户101", ProfileJobsSupport.shownText(row, R.id.tvItemName));
        ProfileJobsSupport.tap(row, R.id.tvAttend);
        ScreensTestSupport.waitFor(() -> SocialEndpoints.followersOf("101").contains("7"));

        ProfileJobsSupport.tap(row, R.id.civPhoto);
        NewPersonLookActivity page = ProfileJobsSupport.follow(fans, NewPersonLookActivity.class);
        View shown = page.getWindow().getDecorView();
        assertEquals("用户101", ProfileJobsSupport.shownText(shown, R.id.tvCardUserName));
        assertEquals("7 is its fan", "1", ProfileJobsSupport.shownText(shown, R.id.tvFans));
        assertTrue("shown as followed", page.findViewById(R.id.tvAttend).isSelected());
        assertEquals("its three looks", "3", ProfileJobsSupport.shownText(shown, R.id.tvShaiTuCount));
        assertEquals("the like they got", "1", ProfileJobsSupport.shownText(shown, R.id.tvLikeCount));

        // the tabs read what they open, and no loading wheel stands over either page
        assertEquals("晒图", ProfileJobsSupport.shownText(shown, R.id.tvPopularity));
        View looks = ProfileJobsSupport.fragment(page, PersonLookFragment.class).getView();
        assertFalse("no wheel over the looks", looks.findViewById(R.id.loadingView).isShown());
        RecyclerView lookList = looks.findViewById(R.id.rvLookPerson);
        int timed = 0;
        for (int i = 0; i < lookList.getChildCount(); i++) {
            TextView time = lookList.getChildAt(i).findViewById(R.id.tvUserPhotoTime);
            if (time != null) {
                timed++;
                assertTrue("a look's time: " + time.getText(), time.getText().toString().matches("\\d+天前"));
            }
        }
        assertTrue("looks with their time", timed > 0);
        assertEquals("单品", ProfileJobsSupport.shownText(shown, R.id.tvLookProduct));
        ProfileJobsSupport.tap(shown, R.id.tvLookProduct);
        View worn = ProfileJobsSupport.fragment(page, PersonLookProductFragment.class).getView();
        assertTrue("the worn products shown", worn.isShown());
        assertFalse("no wheel over the worn products", worn.findViewById(R.id.loadingView).isShown());
    }

    @Test
    public void likeOnALookOfAUsersPageCountsOnce() throws Exception {
        SocialEndpoints.reset();
        SocialEndpoints.followersOf("7").add("101");
        for (String look : new String[]{"3001", "3005", "3009"}) {
            SocialEndpoints.likesOf(look).add("102"); // each of 101's looks has one like
        }
        Activity main = ProfileJobsSupport.launchSignedIn();
        ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.flTabMe);
        ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.civAvatar);
        NewPersonLookActivity own = ProfileJobsSupport.follow(main, NewPersonLookActivity.class);
        ProfileJobsSupport.tap(own.getWindow().getDecorView(), R.id.llFans);
        LikeAndFansAndFollowActivity fans = ProfileJobsSupport.follow(own, LikeAndFansAndFollowActivity.class);
        ProfileJobsSupport.tap(((RecyclerView) fans.findViewById(R.id.loadMoreRecycleView)).getChildAt(0), R.id.civPhoto);
        NewPersonLookActivity page = ProfileJobsSupport.follow(fans, NewPersonLookActivity.class);

        RecyclerView lookList = ProfileJobsSupport.fragment(page, PersonLookFragment.class).getView().findViewById(R.id.rvLookPerson);
        View look = lookList.getChildAt(0);
        assertEquals("1", ProfileJobsSupport.shownText(look, R.id.tvUserLike));
        ProfileJobsSupport.tap(look, R.id.tvUserLike);
        ScreensTestSupport.waitFor(() -> SocialEndpoints.likesOf("3001").contains("7")
                || SocialEndpoints.likesOf("3005").contains("7") || SocialEndpoints.likesOf("3009").contains("7"));
        ProfileJobsSupport.settle(page.getWindow().getDecorView());
        assertEquals("the like counted once", "2", ProfileJobsSupport.shownText(lookList.getChildAt(0), R.id.tvUserLike));
    }

    /** User 101 deletes one of its three looks from its own page (a look's menu, "删除", then confirmed): opened again, the page shows two. */
    @Test
    public void ownLookDeletedStaysDeleted() throws Exception {
        SocialEndpoints.reset();
        try {
            Activity main = ProfileJobsSupport.launchSignedIn();
            AppConfig.getInstance().setUid("101"); // the feed's looks 1, 5 and 9 are 101's
            ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.flTabMe);
            ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.civAvatar);
            NewPersonLookActivity own = ProfileJobsSupport.follow(main, NewPersonLookActivity.class);
            assertEquals("3", ProfileJobsSupport.shownText(own.getWindow().getDecorView(), R.id.tvShaiTuCount));
            RecyclerView lookList = ProfileJobsSupport.fragment(own, PersonLookFragment.class).getView().findViewById(R.id.rvLookPerson);
            ProfileJobsSupport.tap(lookList.getChildAt(0), R.id.ivUserPhotoMore);
            ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            AppHost.tap(menu.getChildAt(0));
            AppHost.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE));
            AppHost.pass(1500);
            own.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            own.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            AppHost.pass(500);

            ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.civAvatar);
            NewPersonLookActivity again = ProfileJobsSupport.follow(main, NewPersonLookActivity.class);
            assertEquals("the deleted look is gone", "2", ProfileJobsSupport.shownText(again.getWindow().getDecorView(), R.id.tvShaiTuCount));
        } finally {
            SocialEndpoints.reset(); // the feed gets its look back for the tests that follow
        }
    }
}
