package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.valnoza.host.AppHost;
import com.valnoza.standin.ScreensOREndpoints;
import com.valnoza.utils.NoticeJumpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 39 (new-user onboarding): link 59 opens the questionnaire, which offers the stand-in's "dislike" tags; at its
 * end a signed-in user's answers reach the stand-in and the questionnaire closes.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingScreenTest {

    private Activity main;

    @Before
    public void startApp() {
        ScreensOREndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
    }

    @Test
    public void linkOpensQuestionnaireWithServerTags() {
        NoticeJumpHelper.jump(main, "https://www.shop.example?jumpNativeType=59");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        OnBoardingActivity screen = Robolectric.buildActivity(OnBoardingActivity.class, next).setup().get();
        AppHost.pass(2000);
        assertNotNull("tags loaded", screen.tagList);
        assertEquals(5, screen.tagList.size());
        assertEquals("露背", screen.tagList.get(0).tagName);
        assertEquals(false, screen.findViewById(com.valnoza.R.id.btnOnBoardingOneNext).isEnabled());
        // The size step: typing a height into the onboarding size row enables its Next button.
        ((android.widget.EditText) screen.findViewById(com.valnoza.R.id.sizeHeight).findViewById(com.valnoza.R.id.etItem)).setText("165");
        assertEquals(true, screen.findViewById(com.valnoza.R.id.btnOnBoardingOneNext).isEnabled());
        // Through "no preference" and "confident" to the end: a signed-in user's answers reach the stand-in.
        com.valnoza.core.AppConfig.getInstance().setUid("7");
        com.valnoza.core.AppConfig.getInstance().setLoggedIn(true);
        screen.findViewById(com.valnoza.R.id.btnOnBoardingOneNext).performClick();
        AppHost.pass(500);
        screen.findViewById(com.valnoza.R.id.llLikeStyle).performClick();
        screen.findViewById(com.valnoza.R.id.btnOnBoardingTwoNext).performClick();
        AppHost.pass(500);
        screen.findViewById(com.valnoza.R.id.llViewConfident).performClick();
        screen.findViewById(com.valnoza.R.id.btnOnBoardingThreeNext).performClick();
        AppHost.pass(10000); // the waiting screen runs its course, then the answers are sent
        assertEquals("165", ScreensOREndpoints.onboarding().get("height"));
        assertEquals(true, screen.isFinishing());
    }
}
