package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.NoticeTopicLoginEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Send feedback from the Me tab's entry: the text reaches the backend and the screen reports success; an
 * empty text is refused by the backend, the screen shows its message and lets the user try again.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity screen;

    @Before
    public void open() {
        ScreensTestSupport.startBackend();
        screen = MeTabSupport.tapTo(MeTabSupport.me(MeTabSupport.launch("7")).findViewById(R.id.rlFeedback), FeedbackActivity.class);
    }

    @Test
    public void feedbackReachesBackendAndSuccessShows() throws Exception {
        ((EditText) screen.findViewById(R.id.etContent)).setText("衣服很好看 ");
        AppHost.tap(screen.findViewById(R.id.rlCommit));
        ScreensTestSupport.waitFor(() -> NoticeTopicLoginEndpoints.feedback().contains("衣服很好看"));
        ScreensTestSupport.waitFor(() -> "提交成功".equals(MeTabSupport.read(screen.findViewById(R.id.tvCommit))));
        ScreensTestSupport.waitFor(screen::isFinishing);
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        AppHost.tap(screen.findViewById(R.id.rlCommit));
        ScreensTestSupport.waitFor(() -> screen.findViewById(R.id.rlCommit).isEnabled());
        assertEquals("提交反馈", MeTabSupport.read(screen.findViewById(R.id.tvCommit)));
        assertEquals("请填写反馈内容", AccountJobsSupport.latestToast());
        assertTrue(NoticeTopicLoginEndpoints.feedback().isEmpty());
    }
}
