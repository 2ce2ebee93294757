/*
 * Shows the user's point balance in a list header and a paged history of point changes below it.
 * The balance comes straight from the "userpoint" intent extra, while the history is fetched:
 * getDefaultData loads page 1 and resets the list, and the load-more listener fetches later pages
 * through loadPage, both filling the single pointList the adapter holds. The header switches
 * between the change-record layout and an empty message depending on whether page 1 has entries.
 * Tapping the gain-points text opens the rewards page, going through login first when signed out.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.UserPointHistoryAdapter;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.UserPointBean;
import com.valnoza.ui.bean.UserPointHistoryBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:用户积分变更记录
 */
public class UserPointHistoryActivity extends BaseActivity implements View.OnClickListener {

    LoadMoreRecycleView recyclerView;
    private TextView userPointView;
    private TextView gainPointView;   //获取积分
    LinearLayout pointChangeLayout;
    TextView emptyView;

    /**
     * Last response received, from either the first page or a later one.
     */
    UserPointHistoryBean historyBean;
    /**
     * Shared with UserPointHistoryAdapter and changed in place, so notifyDataSetChanged is enough
     * to redraw.
     */
    List<UserPointBean> pointList; //积分变更记录
    UserPointHistoryAdapter adapter;

    /**
     * Null until a fetch succeeds, which keeps load-more idle until then.
     */
    PageBean pageInfo;//页面分页信息

    private void initViews() {
        setTitle(getString(R.string.yies_user_point_history));
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (LoadMoreRecycleView) findViewById(R.id.lmrPointRecord);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // The header is inflated against the recycler view but not attached, then passed to
        // setHeaderView; the balance, empty message and record layout all sit inside it and scroll
        // with the list.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.user_point_history_header, recyclerView, false);
        recyclerView.setHeaderView(header);
        userPointView = (TextView) header.findViewById(R.id.tvUserPoint);
        gainPointView = (TextView) header.findViewById(R.id.tvGainPoint);
        pointChangeLayout = (LinearLayout) header.findViewById(R.id.llPointChangeRecord);
        emptyView = (TextView) header.findViewById(R.id.tvEmpty);

        pointList = new ArrayList<>();
        adapter = new UserPointHistoryAdapter(mActivity, pointList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreListener(new LoadMoreRecycleView.LoadingMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageInfo == null) return;
                int page = pageInfo.page;
                // Example: with page 1 of 4 loaded, scrolling to the end requests page 2; once
                // page reaches totalPage the listener marks no more data.
                if (page >= pageInfo.totalPage) {
                    recyclerView.noMoreData();
                } else {
                    page++;
                    loadPage(page);
                }
            }
        });

        gainPointView.setOnClickListener(this);


    }


    /**
     * Appends one page without clearing; loadMoreComplete runs on success and failure so the
     * footer always leaves its loading state.
     */
    void loadPage(int page) {
        ApiRequest.getInstance().getUserPointHistory(page, lifecycleDestroy(), new ResultCallback<UserPointHistoryBean>() {
            @Override
            public void onSuccess(UserPointHistoryBean result) {
                historyBean = result;
                pageInfo = historyBean.pageInfo;
                if (CommonUtils.isNotEmpty(historyBean.pointList)) {
                    pointList.addAll(historyBean.pointList);
                    adapter.notifyDataSetChanged();
                }
                recyclerView.loadMoreComplete();
            }

            @Override
            protected void onError(ResultException e) {
                recyclerView.loadMoreComplete();
            }
        });
    }

    private void initHeader() {

        // The balance is shown as passed by the caller and is not updated from the history
        // response.
        String userPoint = getIntent().getStringExtra("userpoint");
        userPointView.setText(userPoint);
        getDefaultData();
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().getUserPointHistory(1, lifecycleDestroy(), new ResultCallback<UserPointHistoryBean>() {
            @Override
            public void onSuccess(UserPointHistoryBean result) {
                historyBean = result;
                pageInfo = historyBean.pageInfo;
                pointList.clear();
                if (CommonUtils.isNotEmpty(historyBean.pointList)) {
                    pointList.addAll(historyBean.pointList);
                    adapter.notifyDataSetChanged();
                    recyclerView.setMoreEnabled(true);
                    emptyView.setVisibility(View.GONE);
                    pointChangeLayout.setVisibility(View.VISIBLE);
                    if (pageInfo.page == pageInfo.totalPage) {
                        recyclerView.noMoreData();
                    }
                } else {
                    pointChangeLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setMoreEnabled(false);
                }
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                //加载失败
                ToastUtils.showToast(mActivity, e.getMsg());
                refreshData();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_user_pointhistory);
        // initViews must run before initHeader, which writes to userPointView and starts the fetch
        // whose callback uses the list, adapter and header views.
        initViews();
        initHeader();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGainPoint: // 获取积分
                // Logged-in users open the rewards page directly; others go to login with the same
                // address passed along, built through buildApiUrl in both branches.
                if (AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openWebPage((Context) mActivity, AppConfig.getInstance().buildApiUrl("yi23/Home/Buy/rewards"));
                } else {
                    ActivityNavigator.openLoginWithUrl(mActivity, AppConfig.getInstance().buildApiUrl("yi23/Home/Buy/rewards"));
                }
                break;
            default:
                break;
        }
    }
}
