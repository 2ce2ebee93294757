package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.utils.NoticeJumpHelper;

import net.idik.lib.slimadapter.SlimViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 12, editorial topics: the topics link opens the list with the backend's first page, and the
 * next page is appended when more is loaded; tapping a topic opens its topic page; an activity page shows its parts.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTopicActivityTest {

    @Before
    public void setUp() {
        ScreensTestSupport.startBackend();
    }

    @Test
    public void topicsLinkShowsTopicsAndLoadsMore() throws Exception {
        Activity host = ScreensTestSupport.host();
        NoticeJumpHelper.openUrl(host, "https://www.shop.example?jumpNativeType=42");
        final HomeTopicActivity screen = ScreensTestSupport.follow(host, HomeTopicActivity.class);
        ScreensTestSupport.waitFor(() -> screen.adapter.getItemCount() == 10);

        RecyclerView.ViewHolder row = screen.adapter.onCreateViewHolder(new FrameLayout(screen),
                screen.adapter.getItemViewType(0));
        screen.adapter.onBindViewHolder((SlimViewHolder) row, 0);
        assertEquals("专题 1", ((TextView) row.itemView.findViewById(R.id.tvTopic)).getText().toString());
        assertEquals("阅读 100", ((TextView) row.itemView.findViewById(R.id.tvLookNum)).getText().toString());

        screen.recyclerView.showLoadingMore(); // what scrolling to the list's end does
        ScreensTestSupport.waitFor(() -> screen.adapter.getItemCount() == 12);
        screen.adapter.onBindViewHolder((SlimViewHolder) row, 10);
        assertEquals("the second page follows", "专题 11", ((TextView) row.itemView.findViewById(R.id.tvTopic)).getText().toString());

        // An activity page (link 24) shows the parts the backend built for that posting id.
        NoticeJumpHelper.openUrl(host, "https://www.shop.example?jumpNativeType=24&jumpNativeId=7");
        final TopicActivity event = ScreensTestSupport.follow(host, TopicActivity.class);
        ScreensTestSupport.waitFor(() -> ScreensTestSupport.showsText(event.getWindow().getDecorView(), "活动 7："));
    }

    @Test
    public void tappingTopicRowOpensItsTopicPage() throws Exception {
        Activity host = new AppHost(null).launchUntil(MainActivity.class, 30000);
        while (shadowOf(host).getNextStartedActivity() != null) {
            // the first start's city picker (job 6)
        }
        NoticeJumpHelper.openUrl(host, "https://www.shop.example?jumpNativeType=42");
        final HomeTopicActivity screen = ScreensTestSupport.follow(host, HomeTopicActivity.class);
        ScreensTestSupport.waitFor(() -> screen.adapter.getItemCount() == 10);

        RecyclerView.ViewHolder row = screen.adapter.onCreateViewHolder(new FrameLayout(screen),
                screen.adapter.getItemViewType(1));
        screen.adapter.onBindViewHolder((SlimViewHolder) row, 1);
        View tapTarget = row.itemView.findViewById(R.id.llTopicContent);
        assertTrue("the row's tap target holds its picture and title",
                SearchPictureJobTest.holds(tapTarget, row.itemView.findViewById(R.id.ivTopic))
                        && SearchPictureJobTest.holds(tapTarget, row.itemView.findViewById(R.id.tvTopic)));
        tapTarget.performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("502", next.getStringExtra("topicId"));

        // The topic page shows its title and its records (the stand-in's reviews, with their product).
        TopicDetailActivity topic = org.robolectric.Robolectric.buildActivity(TopicDetailActivity.class, next).setup().get();
        ScreensTestSupport.waitFor(() -> ScreensTestSupport.showsText(topic.getWindow().getDecorView(), "面料很舒服，尺码正好"));
        assertTrue(ScreensTestSupport.showsText(topic.getWindow().getDecorView(), "专题 2"));
        assertTrue("when each was written", ScreensTestSupport.showsText(topic.getWindow().getDecorView(), "天前"));
    }
}
