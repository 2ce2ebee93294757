package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsNoticeAvatarEndpoints;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 47 (pop-up notices): with a full-screen notice scheduled on the stand-in, a returning user's start downloads its picture and
 * shows the pop-up page; tapping the picture opens the notice's target and the start goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PopNoticeJobTest {

    @After
    public void noNotice() {
        JobsNoticeAvatarEndpoints.reset();
    }

    @Test
    public void startPopUpShowsAndOpensItsTarget() {
        JobsNoticeAvatarEndpoints.reset();
        JobsNoticeAvatarEndpoints.scheduleNotice("popupFullScreen", 0, "https://www.shop.example?jumpNativeType=71");
        DefaultInfoPrefs.getInstance().putBoolean("ledVideo", true); // a returning user: the first start's guide was seen
        Activity pop = new AppHost(null).launchUntil(PopMainActivity.class, 30000);
        assertTrue("pop-up shown", pop instanceof PopMainActivity);
        assertNotNull("its picture", ((ImageView) pop.findViewById(R.id.ivFull)).getDrawable());

        pop.findViewById(R.id.ivFull).performClick();
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(pop).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(pop.isFinishing());
        assertEquals("the notice's target once, and the main screen: " + started, 2, started.size());
        assertTrue(started.contains(SearchPictureCameraActivity.class.getName()));
        assertTrue(started.contains(MainActivity.class.getName()));
    }

    /** Job 47: a page's tip notice shows its text under the title bar; a page's picture notice shows its card. */
    @Test
    public void pageTipAndPictureNoticesShow() {
        JobsNoticeAvatarEndpoints.reset();
        JobsNoticeAvatarEndpoints.scheduleNotice("popupView", 34, "https://www.shop.example?jumpNativeType=71", "1", "限时折扣进行中");
        JobsNoticeAvatarEndpoints.scheduleNotice("popupView", 56, "https://www.shop.example?jumpNativeType=71", "4", "");
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        com.valnoza.utils.NoticeJumpHelper.openUrl(main, "https://www.shop.example?jumpNativeType=34&jumpNativeId=P1");
        Activity sale = org.robolectric.Robolectric.buildActivity(SellProductActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppHost.pass(2000);
        android.widget.TextView tip = sale.findViewById(R.id.tvNoticeTips);
        assertTrue("tip shown", tip != null && tip.isShown() && tip.getText().toString().startsWith("限时折扣进行中"));

        com.valnoza.core.AppConfig.getInstance().setUid("7");
        com.valnoza.core.AppConfig.getInstance().setLoggedIn(true);
        com.valnoza.utils.NoticeJumpHelper.openUrl(main, "https://www.shop.example?jumpNativeType=56");
        org.robolectric.Robolectric.buildActivity(MemberCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AppHost.pass(3000);
        android.app.Dialog card = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("picture notice shown", card != null && card.isShowing());
        android.view.View picture = card.findViewById(R.id.rivPromotion);
        assertTrue("its picture has room", picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0);
    }
}
