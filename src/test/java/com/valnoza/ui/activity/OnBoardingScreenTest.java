package com.valnoza.ui.activity;

import android.app.Activity;

import com.valnoza.host.AppHost;
import com.valnoza.standin.ProductOrderRefundEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * New-user onboarding, from the launcher by taps: the home page's entry (link 59) opens the questionnaire, which offers the stand-in's "dislike" tags; at its
 * end a signed-in user's answers reach the stand-in and the questionnaire closes.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class OnBoardingScreenTest {

    private Activity main;

    @Before
    public void startApp() {
        ProductOrderRefundEndpoints.reset();
        main = BrowsingSupport.launchHome(false);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the first start's city picker
        }
    }

    @Test
    public void linkOpensQuestionnaireWithServerTags() {
        BrowsingSupport.tapHomeEntry(main, 3);
        OnBoardingActivity screen = BrowsingSupport.next(main, OnBoardingActivity.class);
        assertNotNull("tags loaded", screen.tagList);
        assertEquals(5, screen.tagList.size());
        assertEquals("露背", screen.tagList.get(0).tagName);
        assertEquals(false, screen.findViewById(com.valnoza.R.id.btnOnBoardingOneNext).isEnabled());
        // The size step: typing a height into the onboarding size row (named, with its unit) enables its Next button.
        android.view.View height = screen.findViewById(com.valnoza.R.id.sizeHeight);
        assertNotNull("the size row's name", BrowsingSupport.shownText(height, "身高"));
        assertNotNull("the size row's unit", BrowsingSupport.shownText(height, "cm"));
        AppHost.tap(height.findViewById(com.valnoza.R.id.etItem));
        ((android.widget.EditText) height.findViewById(com.valnoza.R.id.etItem)).setText("165");
        assertEquals(true, screen.findViewById(com.valnoza.R.id.btnOnBoardingOneNext).isEnabled());
        // Through "no preference" and "confident" to the end: a signed-in user's answers reach the stand-in.
        com.valnoza.core.AppConfig.getInstance().setUid("7");
        com.valnoza.core.AppConfig.getInstance().setLoggedIn(true);
        AppHost.tap(screen.findViewById(com.valnoza.R.id.btnOnBoardingOneNext));
        BrowsingSupport.frames(screen, 1000);
        AppHost.tap(screen.findViewById(com.valnoza.R.id.llLikeStyle));
        AppHost.tap(screen.findViewById(com.valnoza.R.id.btnOnBoardingTwoNext));
        BrowsingSupport.frames(screen, 1000);
        AppHost.tap(screen.findViewById(com.valnoza.R.id.llViewConfident));
        AppHost.tap(screen.findViewById(com.valnoza.R.id.btnOnBoardingThreeNext));
        AppHost.pass(10000); // the waiting screen runs its course, then the answers are sent
        assertEquals("165", ProductOrderRefundEndpoints.onboarding().get("height"));
        assertEquals(true, screen.isFinishing());
    }
}
