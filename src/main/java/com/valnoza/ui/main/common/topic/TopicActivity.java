/*
 * Shows a vertical list of topics that loads page by page. onCreate builds a TopicAdapter over
 * topicList, which is the same list instance the activity keeps, and attaches it to a
 * LoadMoreRecycleView. It then asks for page 1 through loadTopics and hands an
 * ErrorReloadClickListener to the base class's error view. Scrolling to the end calls loadPage,
 * which uses a different callback from the first load.
 */
package com.valnoza.ui.main.common.topic;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.net.RequestManager;
import com.valnoza.ui.main.common.topic.adapter.TopicAdapter;
import com.valnoza.ui.main.common.topic.bean.PageBean;
import com.valnoza.ui.main.home.bean.TopicBean;
import com.valnoza.ui.main.home.request.HomeTopicRequest;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

public class TopicActivity extends BaseActivity {

    PageBean pageBean;
    LoadMoreRecycleView recyclerView;
    TopicAdapter adapter;
    List<TopicBean> topicList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yies_activity_topic);

        setTitle(getString(R.string.yies_topic_title));

        recyclerView = (LoadMoreRecycleView) findViewById(R.id.rv_content);

        topicList = new ArrayList<>();

        adapter = new TopicAdapter(context, topicList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        errorView(2130903040, new ErrorReloadClickListener(this));

        loadTopics();

        recyclerView.setLoadingMoreListener(new LoadMoreRecycleView.LoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                // pageBean must already be set, because this reads it without a check. The next
                // page is requested only when no refresh is running and pages remain, and the page
                // size stays the same. For example, page 2 with totlePage 3 loads page 3, and page
                // 3 of 3 does nothing.
                if (!recyclerView.isRefreshing && pageBean.page < pageBean.totlePage) {
                    loadPage(pageBean.page + 1, pageBean.count);
                }
            }
        });
    }

    /**
     * 第一次加载或者点击加载
     */
    @Override
    public void loadTopics() {
        // The base implementation runs first, then loading always restarts from page 1 with ten
        // items.
        super.loadTopics();
        RequestManager.getInstance(context).
                addRequest(new HomeTopicRequest(new TopicListCallback(this)).
                        setPage(1).setCount(10));
    }

    /**
     * 非第一次加载
     */
    private void loadPage(int page, int count) {
        RequestManager.getInstance(context).
                addRequest(new HomeTopicRequest(new PageLoadCallback(this)).
                        setPage(page).setCount(count));
    }
}
