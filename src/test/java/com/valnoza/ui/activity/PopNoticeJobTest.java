package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.NoticeAvatarEndpoints;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pop-up notices: with a full-screen notice scheduled on the stand-in, a returning user's start downloads its
 * picture and shows the pop-up page; tapping the picture opens the notice's target and the start goes on to the main
 * screen. A page's picture notice (the Me tab's) shows its card, whose picture opens its target.
 */
@RunWith(RobolectricTestRunner.class)
public class PopNoticeJobTest {

    @After
    public void noNotice() {
        NoticeAvatarEndpoints.reset();
    }

    @Test
    public void startPopUpShowsAndOpensItsTarget() {
        NoticeAvatarEndpoints.reset();
        NoticeAvatarEndpoints.scheduleNotice("popupFullScreen", 0, "https://www.shop.example?jumpNativeType=71");
        DefaultInfoPrefs.getInstance().putBoolean("ledVideo", true); // a returning user: the first start's guide was seen
        Activity pop = new AppHost(null).launchUntil(PopMainActivity.class, 30000);
        assertTrue("pop-up shown", pop instanceof PopMainActivity);
        assertNotNull("its picture", ((ImageView) pop.findViewById(R.id.ivFull)).getDrawable());

        AppHost.tap(pop.findViewById(R.id.ivFull));
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(pop).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(pop.isFinishing());
        assertEquals("the notice's target once, and the main screen: " + started, 2, started.size());
        assertTrue(started.contains(SearchPictureCameraActivity.class.getName()));
        assertTrue(started.contains(MainActivity.class.getName()));
    }

    /** Skipping the start pop-up goes on to the main screen, and the closed pop-up holds the welcome page no longer. */
    @Test
    public void skippedStartPopUpLetsGoOfTheWelcomePage() {
        NoticeAvatarEndpoints.reset();
        NoticeAvatarEndpoints.scheduleNotice("popupFullScreen", 0, "https://www.shop.example?jumpNativeType=71");
        DefaultInfoPrefs.getInstance().putBoolean("ledVideo", true); // a returning user
        Activity pop = new AppHost(null).launchUntil(PopMainActivity.class, 30000);
        AppHost.tap(pop.findViewById(R.id.rlJump));
        assertTrue(pop.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(pop).getNextStartedActivity().getComponent().getClassName());
        assertNull("no page held by the closed pop-up", PopMainActivity.popCallback);
    }

    /** A start notice that isn't a full-screen one (a picture card) isn't shown, and the start goes on to the main screen. */
    @Test
    public void startNoticeOfAnotherKindGoesOnToMain() {
        NoticeAvatarEndpoints.reset();
        NoticeAvatarEndpoints.scheduleNotice("popupFullScreen", 0, "https://www.shop.example?jumpNativeType=71", "4", "");
        DefaultInfoPrefs.getInstance().putBoolean("ledVideo", true); // a returning user
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        assertTrue("main screen reached", main instanceof MainActivity);
    }

    /** The Me tab's picture notice shows its card; tapping the picture opens the notice's target. */
    @Test
    public void pagePictureNoticeShowsAndOpensItsTarget() {
        NoticeAvatarEndpoints.reset();
        NoticeAvatarEndpoints.scheduleNotice("popupView", 5, "https://www.shop.example?jumpNativeType=71", "4", "");
        MeTabSupport.me(MeTabSupport.launch("7"));
        android.app.Dialog card = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("picture notice shown", card != null && card.isShowing());
        MeTabSupport.tapTo(card.findViewById(R.id.rivPromotion), SearchPictureCameraActivity.class);
    }
}
