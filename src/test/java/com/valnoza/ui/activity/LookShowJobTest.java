package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsSocialEndpoints;
import com.valnoza.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 35 (view a look, like it): a look opens as the looks feed opens it, with the stand-in's look and its likes;
 * liking it reaches the stand-in and counts one more like, and tapping again takes the like back. Checked path: a
 * signed-out user tapping like is sent to log in and nothing is sent. The look's text links its topic, which opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LookShowJobTest {

    private Activity main;

    @Before
    public void startApp() {
        JobsSocialEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        // The first start opens the city picker (no location here): that screen is job 6's, not this one's.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
    }

    /** The feed's first look (NewHomePopularityLookAdapter opens a look with its id, author and path). */
    private NewPersonalLookShowActivity openFirstLook() {
        ActivityNavigator.openPersonalLookShow(main, "3001", "101", null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewPersonalLookShowActivity.class.getName(), next.getComponent().getClassName());
        NewPersonalLookShowActivity look = Robolectric.buildActivity(NewPersonalLookShowActivity.class, next).setup().get();
        AppHost.pass(2000);
        return look;
    }

    @Test
    public void lookShownAndLikeReachesBackend() {
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        NewPersonalLookShowActivity look = openFirstLook();
        assertNotNull("look loaded", look.detail);
        assertEquals("今天的穿搭 1", look.detail.feedbackDetail.review);
        TextView likes = look.findViewById(R.id.tvLikeCount2);
        assertEquals("赞 ", likes.getText().toString());

        look.findViewById(R.id.fmLikeAction).performClick();
        AppHost.pass(2000);
        assertTrue("like kept by the backend", JobsSocialEndpoints.likesOf("3001").contains("7"));
        assertEquals("赞 1", likes.getText().toString());
        assertTrue(look.findViewById(R.id.fmLikeAction).isSelected());

        look.findViewById(R.id.fmLikeAction).performClick();
        AppHost.pass(2000);
        assertFalse("like taken back", JobsSocialEndpoints.likesOf("3001").contains("7"));
        assertEquals("赞 ", likes.getText().toString());
    }

    @Test
    public void signedOutUserIsSentToLogIn() {
        AppConfig.getInstance().setLoggedIn(false);
        NewPersonalLookShowActivity look = openFirstLook();
        look.findViewById(R.id.fmLikeAction).performClick();
        AppHost.pass(500);
        Intent next = shadowOf(look).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("nothing sent", JobsSocialEndpoints.likesOf("3001").isEmpty());
    }

    @Test
    public void lookTextOpensItsTopic() throws Exception {
        NewPersonalLookShowActivity look = openFirstLook();
        java.lang.reflect.Field f = NewPersonalLookShowActivity.class.getDeclaredField("commentText");
        f.setAccessible(true);
        TextView text = (TextView) f.get(look);
        assertEquals("今天的穿搭 1", text.getText().toString());
        Spanned shown = (Spanned) text.getText();
        ClickableSpan[] topics = shown.getSpans(0, shown.length(), ClickableSpan.class);
        assertEquals(1, topics.length);
        assertEquals("穿搭", shown.subSequence(shown.getSpanStart(topics[0]), shown.getSpanEnd(topics[0])).toString());
        topics[0].onClick(text);
        Intent next = shadowOf(look).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("topicId"));
    }
}
