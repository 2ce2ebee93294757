/*
 * Loads and shows one topic group's item list, identified by the groupId extra. onCreate requests
 * the data after registering on EventBus. HomePageGroupResult handles three event types: 1
 * replaces the list and shows content or an error, 2 replaces it after pull-to-refresh, and 3
 * appends a loaded-more page. Refresh and load-more are started by listener objects that get this
 * activity. Every successful event updates pageInfo, and only events whose tag equals
 * activity.toString() are handled.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiClient;
import com.valnoza.ui.adapter.HomeItemAdapter;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.ui.bean.HomePageInfoBean;
import com.valnoza.ui.event.result.HomePageGroupEvent;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.refresh.vertical.PMRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专题组
 */
public class HomePageGroupActivity extends BaseActivity {

    /*
     * 专题组id
     */
    String groupId;

    /*
     * 下拉刷新
     */
    private PMRefreshLayout refreshLayout;

    /*
     * 主页列表
     */
    LoadMoreRecycleView listView;

    /*
     * 专题组信息
     */
    private List<HomeItemBean> itemList;

    /*
     * 主页组适配器
     */
    private HomeItemAdapter itemAdapter;

    /*
     * 主页组分页信息
     */
    HomePageInfoBean pageInfo;



    //==========Life Cycle==========

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_homepagegroup);

        //专题组id
        groupId = getIntent().getStringExtra("groupId");
        // Without a groupId the activity finishes and skips the remaining setup.
        if (TextUtils.isEmpty(groupId)) {
            finish();
            return;
        }

        //初始化控件
        initViews();

        //注册EventBus
        EventBus.getDefault().register(this);

        //数据请求
        requestData();
    }




    /*
     * 控件初始化
     */
    private void initViews() {
        refreshLayout = (PMRefreshLayout) findViewById(R.id.pmrlHomeGroupPage);
        listView = (LoadMoreRecycleView) findViewById(R.id.rvHomeGroupPage);

        // The adapter wraps this list instance, so every update below mutates it in place and then
        // notifies the adapter.
        itemList = new ArrayList<>();
        itemAdapter = new HomeItemAdapter(activity, itemList);

        //设置RecycleView
        listView.setHasFixedSize(false);
        listView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(itemAdapter);

        //刷新监听
        refreshLayout.setOnRefreshListener(new HomePageRefreshListener(this));
        //加载更多监听
        listView.setLoadingMoreListener(new HomePageLoadMoreListener(this));

        //向上返回
        setNavigationButton(R.mipmap.arrow_back, new HomePageGroupBackListener(this));
    }


    @Override
    protected void onDestroy() {
        //解绑EventBus
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void requestData() {
        super.requestData();

        //请求专题组信息
        ApiClient.getInstance().getHomePageGroup(groupId, 1
                , 1, activity.toString());
    }


    // ================== EventBus =========================
    /*
     * 获取主页信息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HomePageGroupResult(HomePageGroupEvent event) {
        if (activity.toString().equals(event.getTag())) {
            //1 初始化 2 下拉刷新 3 上拉更多
            if (event.getType() == 1) {
                // Only the initial load switches between content and error states. Refresh and
                // load-more failures just keep the current list.
                if (event.isSuccess()) {
                    pageInfo = event.getData().pageInfo;
                    // Success replaces the whole list, so stale items from an earlier load do not
                    // remain.
                    itemList.clear();
                    itemList.addAll(event.getData().itemList);
                    itemAdapter.notifyDataSetChanged();
                    //主题名称
                    setTitle(event.getData().groupTitle);

                    //成功显示数据
                    showContent();
                } else {
                    showError();
                }
            } else if (event.getType() == 2) {
                if (event.isSuccess()) {
                    pageInfo = event.getData().pageInfo;
                    itemList.clear();
                    itemList.addAll(event.getData().itemList);
                    itemAdapter.notifyDataSetChanged();
                    //主题名称
                    setTitle(event.getData().groupTitle);
                }
                // Runs whether or not the refresh succeeded, so the spinner always stops once a
                // response arrives.
                refreshLayout.setRefreshing(false);
            } else if (event.getType() == 3) {
                if (event.isSuccess()) {
                    // The new pageInfo replaces the old paging state for the next load-more.
                    pageInfo = event.getData().pageInfo;
                    // Load-more appends the new page to the current list.
                    itemList.addAll(event.getData().itemList);
                    itemAdapter.notifyDataSetChanged();
                }
                // Called on both success and failure, so the list leaves its loading-more state
                // either way.
                listView.loadMoreComplete();
            }
        }
    }
}
