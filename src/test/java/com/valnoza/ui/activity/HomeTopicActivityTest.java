package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Editorial topics, from the launcher by taps: the home banner opens the topics list with the backend's first
 * page, the next page follows when the user scrolls to its end; tapping a topic opens its topic page with its records.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class HomeTopicActivityTest {

    @Before
    public void setUp() {
        ScreensTestSupport.startBackend();
    }

    @Test
    public void bannerOpensTopicsWhichLoadMoreAndOpenATopic() throws Exception {
        final HomeTopicActivity screen = openTopics();
        assertTrue(BrowsingSupport.shownText(screen.recyclerView, "专题 1") != null
                && BrowsingSupport.shownText(screen.recyclerView, "阅读 100") != null);

        for (int i = 0; i < 20 && screen.adapter.getItemCount() != 12; i++) {
            SuitcaseJobTest.swipeUp(screen.recyclerView); // the user swipes on until the list's end has loaded more
        }
        ScreensTestSupport.waitFor(() -> screen.adapter.getItemCount() == 12);

        screen.recyclerView.scrollToPosition(0);
        AppHost.pass(300);
        View second = screen.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        AppHost.tap(second.findViewById(R.id.llTopicContent));
        TopicDetailActivity topic = BrowsingSupport.next(screen, TopicDetailActivity.class);
        assertEquals("502", topic.getIntent().getStringExtra("topicId"));
        ScreensTestSupport.waitFor(() -> BrowsingSupport.shownText(topic.getWindow().getDecorView(), "面料很舒服，尺码正好") != null);
        assertTrue(BrowsingSupport.shownText(topic.getWindow().getDecorView(), "专题 2") != null);
        assertTrue("when each was written", BrowsingSupport.shownText(topic.getWindow().getDecorView(), "天前") != null);
    }

    @Test
    public void loadMoreThatFailedAsksForTheSamePageAgain() throws Exception {
        final HomeTopicActivity screen = openTopics();

        StandInServer.register("page/editorialsPage", r -> StandInServer.Reply.error(101, "网络繁忙"));
        try {
            StandInServer.clearReceived();
            for (int i = 0; i < 20 && !BrowsingSupport.asked("page/editorialsPage"); i++) {
                SuitcaseJobTest.swipeUp(screen.recyclerView); // the next page fails to load
            }
            assertTrue(BrowsingSupport.asked("page/editorialsPage"));
            AppHost.pass(1000);
        } finally {
            StandInServer.reset();
        }
        assertEquals(10, screen.adapter.getItemCount());

        for (int i = 0; i < 20 && screen.adapter.getItemCount() != 12; i++) {
            SuitcaseJobTest.swipeUp(screen.recyclerView); // the user swipes again and the page comes
        }
        ScreensTestSupport.waitFor(() -> screen.adapter.getItemCount() == 12);
        assertTrue(BrowsingSupport.shownText(screen.recyclerView, "专题 11") != null);
    }

    @Test
    public void listsEndSaysNoMoreAndStopsItsWheel() throws Exception {
        final HomeTopicActivity screen = openTopics();
        android.widget.TextView end = null;
        for (int i = 0; i < 30 && (end = BrowsingSupport.shownText(screen.recyclerView, "没有更多了")) == null; i++) {
            SuitcaseJobTest.swipeUp(screen.recyclerView); // the user swipes past the second, last page
        }
        assertTrue("the footer says there is no more", end != null);
        assertEquals(12, screen.adapter.getItemCount());
        java.lang.reflect.Field running = com.valnoza.widget.LoadingView.class.getDeclaredField("running");
        running.setAccessible(true);
        assertFalse("the footer's wheel has stopped", running.getBoolean(((View) end.getParent()).findViewById(R.id.lvWait)));
    }

    /** The user opens the topics from the home page's banner; its first page of 10 loads. */
    private static HomeTopicActivity openTopics() throws Exception {
        Activity main = BrowsingSupport.launchHome(false);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the first start's city picker
        }
        AppHost.tap(BrowsingSupport.homeRow(main, 0).findViewById(R.id.ivBanner));
        final HomeTopicActivity screen = BrowsingSupport.next(main, HomeTopicActivity.class);
        ScreensTestSupport.waitFor(() -> screen.adapter.getItemCount() == 10);
        return screen;
    }
}
