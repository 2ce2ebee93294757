package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 51, send feedback: the text reaches the backend and the screen reports success; an empty
 * text is refused by the backend, the screen shows its message and lets the user try again.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Before
    public void setUp() {
        ScreensTestSupport.startBackend();
        ScreensTestSupport.signIn("7");
        StandInServer.clearReceived();
    }

    private FeedbackActivity open() {
        // MeFragment opens it with a plain intent (startActivityIfLoggedIn(FeedbackActivity.class, null)).
        return Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(ScreensTestSupport.host(), FeedbackActivity.class)).setup().get();
    }

    @Test
    public void feedbackReachesBackendAndSuccessShows() throws Exception {
        final FeedbackActivity screen = open();
        ((EditText) screen.findViewById(R.id.etContent)).setText("衣服很好看 ");
        screen.findViewById(R.id.rlCommit).performClick();
        ScreensTestSupport.waitFor(() -> com.valnoza.standin.ScreensENEndpoints.feedback().contains("衣服很好看"));
        final TextView submit = (TextView) screen.findViewById(R.id.tvCommit);
        ScreensTestSupport.waitFor(() -> "提交成功".contentEquals(submit.getText()));
        ScreensTestSupport.waitFor(screen::isFinishing);
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        final FeedbackActivity screen = open();
        screen.findViewById(R.id.rlCommit).performClick();
        ScreensTestSupport.waitFor(() -> screen.findViewById(R.id.rlCommit).isEnabled());
        assertEquals("提交反馈", ((TextView) screen.findViewById(R.id.tvCommit)).getText().toString());
        assertEquals("请填写反馈内容", AccountJobsSupport.latestToast());
        assertTrue(com.valnoza.standin.ScreensENEndpoints.feedback().isEmpty());
    }
}
