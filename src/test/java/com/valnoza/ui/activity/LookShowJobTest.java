package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.SocialEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * View a look, like it, from the launcher by taps: the Looks tab lists the stand-in's looks, a tap on one
 * opens it with its text and likes; liking it reaches the stand-in and counts one more like, and tapping again takes
 * the like back. Checked path: a signed-out user tapping like is sent to log in and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LookShowJobTest {

    private final AppHost host = new AppHost(new File("target/screens"));

    /** The user starts the app, opens the Looks tab and taps the feed's first look. */
    private NewPersonalLookShowActivity openFirstLook(boolean signedIn) {
        SocialEndpoints.reset();
        Activity main = host.launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid(signedIn ? "7" : "0");
        AppConfig.getInstance().setLoggedIn(signedIn);
        AppHost.tap(main.findViewById(R.id.flTabLook));
        AppHost.pass(2000);
        shadowOf(main).clearNextStartedActivities();
        ViewGroup feed = main.findViewById(R.id.loadMoreRecycleView);
        TextView review = null;
        for (int i = 0; i < feed.getChildCount() && review == null; i++) {
            review = feed.getChildAt(i).findViewById(R.id.tvReview);
        }
        assertNotNull("a look in the feed", review);
        assertEquals("今天的穿搭 1", review.getText().toString());
        ViewGroup tabs = main.findViewById(R.id.rvFilter);
        StringBuilder row = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            row.append(((TextView) tabs.getChildAt(i).findViewById(R.id.tv_tab_title)).getText()).append(' ');
        }
        assertEquals("the tab row, each tab once", "最新 明星 关注 ", row.toString());
        host.save(main);
        int chosen = edge(tabs.getChildAt(0));
        assertTrue("the chosen tab 最新 drawn apart from 明星 and 关注", chosen != edge(tabs.getChildAt(1))
                && edge(tabs.getChildAt(1)) == edge(tabs.getChildAt(2)));
        if (signedIn) {
            assertTrue("the user's count of wishes back in stock (2件) shows", main.findViewById(R.id.rlWishArrivalSize).isShown());
        }
        assertReadsWhole(main.findViewById(R.id.wcvPopularity), main.findViewById(R.id.rlWishArrivalSize));
        AppHost.tap(review);
        NewPersonalLookShowActivity look = ScreensTestSupport.follow(main, NewPersonalLookShowActivity.class);
        AppHost.pass(2000);
        host.save(look);
        return look;
    }

    /** The floating 今日返架 button reads whole: its drawn words end inside it, clear of its right edge, and the shown count covers none of it. */
    public static void assertReadsWhole(View back, View count) {
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(back.getWidth(), back.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        back.draw(new android.graphics.Canvas(drawn));
        int lastWhite = -1; // the words are drawn white
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                if (drawn.getPixel(x, y) == 0xFFFFFFFF) {
                    lastWhite = x;
                }
            }
        }
        float dp = back.getResources().getDisplayMetrics().density;
        assertTrue("今日返架 ends inside its button: " + lastWhite + " of " + back.getWidth(),
                lastWhite > 0 && lastWhite < back.getWidth() - 4 * dp);
        android.graphics.Rect countAt = new android.graphics.Rect();
        android.graphics.Rect backAt = new android.graphics.Rect();
        assertTrue("今日返架 in the window", back.getGlobalVisibleRect(backAt) && backAt.width() == back.getWidth());
        assertFalse("the count clear of 今日返架: " + countAt + " " + backAt,
                count.isShown() && count.getGlobalVisibleRect(countAt) && android.graphics.Rect.intersects(countAt, backAt));
    }

    /** The colour drawn at a view's left edge, beside its centred words. */
    private static int edge(View tab) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(tab.getWidth(), tab.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        tab.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel(2, tab.getHeight() / 2);
    }

    @Test
    public void lookShownAndLikeReachesBackend() {
        NewPersonalLookShowActivity look = openFirstLook(true);
        TextView likes = look.findViewById(R.id.tvLikeCount2);
        assertEquals("赞 ", likes.getText().toString());
        int unliked = edge(look.findViewById(R.id.fmLikeAction));

        AppHost.tap(look.findViewById(R.id.fmLikeAction));
        AppHost.pass(2000);
        assertTrue("like kept by the backend", SocialEndpoints.likesOf("3001").contains("7"));
        assertEquals("赞 1", likes.getText().toString());
        assertTrue("the like drawn on", edge(look.findViewById(R.id.fmLikeAction)) != unliked);
        assertTrue(likes.isShown() && likes.getWidth() > 0);
        host.save(look);

        AppHost.tap(look.findViewById(R.id.fmLikeAction));
        AppHost.pass(2000);
        assertFalse("like taken back", SocialEndpoints.likesOf("3001").contains("7"));
        assertEquals("赞 ", likes.getText().toString());
    }

    /** A like on the author's other look, from the author's page above this look, leaves this look's likes alone. */
    @Test
    public void likeOnAnotherLookLeavesThisLook() {
        NewPersonalLookShowActivity look = openFirstLook(true);
        AppHost.tap(look.findViewById(R.id.rlUserHead));
        NewPersonLookActivity author = ScreensTestSupport.follow(look, NewPersonLookActivity.class);
        SuitcaseJobTest.swipeUp(author.findViewById(R.id.rvLookPerson), false);
        AppHost.pass(2000);
        List<View> likes = SuitcaseJobTest.views(author.getWindow().getDecorView(), R.id.tvUserLike);
        AppHost.tap(likes.get(1)); // the author's second look, 今天的穿搭 5
        AppHost.pass(2000);
        assertTrue("like kept by the backend", SocialEndpoints.likesOf("3005").contains("7"));
        assertEquals("赞 ", ((TextView) look.findViewById(R.id.tvLikeCount2)).getText().toString());
        assertFalse(look.findViewById(R.id.fmLikeAction).isSelected());
    }

    /** The 明星 tab lists the stars' looks (user 102's, each with the star badge), not the newest looks. */
    @Test
    public void starsTabListsTheStarsLooks() {
        SocialEndpoints.reset();
        Activity main = host.launchUntil(MainActivity.class, 30000);
        AppHost.tap(main.findViewById(R.id.flTabLook));
        BrowsingSupport.frames(main, 2000); // the pager slides to the tab
        View stars = null; // the 明星 tab of the tab row in view (the feed's own or its pinned copy)
        for (View tab : SuitcaseJobTest.views(main.getWindow().getDecorView(), R.id.itemView)) {
            TextView title = tab.findViewById(R.id.tv_tab_title);
            stars = title != null && "明星".contentEquals(title.getText()) && tab.isShown() ? tab : stars;
        }
        AppHost.tap(stars);
        AppHost.pass(2000);
        ViewGroup feed = main.findViewById(R.id.loadMoreRecycleView);
        StringBuilder looks = new StringBuilder();
        for (int i = 0; i < feed.getChildCount(); i++) {
            View row = feed.getChildAt(i);
            TextView review = row.findViewById(R.id.tvReview);
            if (review != null && review.isShown()) {
                looks.append(review.getText()).append(" by ").append(((TextView) row.findViewById(R.id.tvUserName)).getText()).append(", ");
                View badge = row.findViewById(R.id.civYGirl);
                assertTrue("the star's badge drawn", badge.isShown() && badge.getWidth() > 0 && badge.getBackground() != null);
            }
        }
        host.save(main);
        assertTrue(looks.toString(), looks.toString().startsWith("今天的穿搭 2 by 用户102, 今天的穿搭 6 by 用户102")
                && !looks.toString().replace("by 用户102", "").contains("by "));
    }

    @Test
    public void signedOutUserIsSentToLogIn() {
        NewPersonalLookShowActivity look = openFirstLook(false);
        AppHost.tap(look.findViewById(R.id.fmLikeAction));
        ScreensTestSupport.follow(look, NewLoginActivity.class);
        assertTrue("nothing sent", SocialEndpoints.likesOf("3001").isEmpty());
    }
}
