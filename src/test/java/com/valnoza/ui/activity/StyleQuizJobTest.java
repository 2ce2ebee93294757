package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;
import android.content.Intent;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ProfileEndpoints;
import com.valnoza.standin.ProductOrderRefundEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.prefs.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Style quiz, from the launcher by taps: the home page's entry (link 46, id 3) opens the quiz with the stand-in's style cards; the styles liked (swiped
 * right) are sent when the last card is gone, and kept by the app once the stand-in accepts them. Checked paths:
 * styles the stand-in refuses are not kept; a signed-out user is sent to log in instead (RecommendActivity and
 * CollectFlipActivity have no route: nothing opens NewStyleCollectionActivity, and openCollectFlip has no caller).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class StyleQuizJobTest {

    private Activity main;

    @Before
    public void startApp() {
        ProductOrderRefundEndpoints.reset();
        ProfileEndpoints.reset();
        main = BrowsingSupport.launchHome(false);
        // The first start opens the city picker (no location here): that screen belongs to picking a city, not to this test.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
    }

    /** Opens the quiz by link 46 for signed-in user 7 and likes the first and last of its three cards. */
    private StyleCollectionActivity likeFirstAndLastCard() {
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        BrowsingSupport.tapHomeEntry(main, 2);
        StyleCollectionActivity quiz = BrowsingSupport.next(main, StyleCollectionActivity.class);
        assertEquals("cards from the backend", 3, quiz.styles.size());
        assertEquals("法式优雅", quiz.styles.get(0).name);

        View card = quiz.findViewById(R.id.ivStyle);
        assertTrue("a style's card shown", card.isShown() && card.getHeight() > 100);
        AppHost.tap(quiz.findViewById(R.id.rlStyleYes));
        BrowsingSupport.frames(quiz, 600);
        AppHost.tap(quiz.findViewById(R.id.rlStyleNO));
        BrowsingSupport.frames(quiz, 600);
        AppHost.tap(quiz.findViewById(R.id.rlStyleYes));
        BrowsingSupport.frames(quiz, 2000);
        return quiz;
    }

    private static StandInServer.Request sentStyles() {
        StandInServer.Request sent = null;
        for (StandInServer.Request r : StandInServer.received()) {
            if (r.path.equals("user/updateUserBaseInfo")) {
                sent = r;
            }
        }
        return sent;
    }

    @Test
    public void likedStylesReachBackendAndAreKept() {
        StyleCollectionActivity quiz = likeFirstAndLastCard();
        StandInServer.Request sent = sentStyles();
        assertNotNull("liked styles sent", sent);
        assertEquals("11,13", sent.param("favorStyle"));
        assertEquals("11,13", UserPrefs.getInstance().getString("favorStyle"));
        AppHost.pass(9000); // the waiting screen runs its course, then the quiz closes by itself
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void stylesRefusedByTheBackendAreNotKept() {
        String before = UserPrefs.getInstance().getString("favorStyle");
        StandInServer.register("user/updateUserBaseInfo", r -> StandInServer.Reply.error(101, "保存失败"));
        try {
            likeFirstAndLastCard();
            assertNotNull("liked styles sent", sentStyles());
            assertEquals(before, UserPrefs.getInstance().getString("favorStyle"));
        } finally {
            StandInServer.reset();
        }
    }

    @Test
    public void signedOutUserIsSentToLogIn() {
        BrowsingSupport.tapHomeEntry(main, 2);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
