/*
 * Shows a paged account transaction history in a scrolling list, with an empty-state view when the
 * first page has no records. On start it loads page 1 and replaces the list contents; scrolling to
 * the end asks for the next page and appends its records to the same list. Each page response
 * replaces the stored page info, which decides whether another page is fetched. Rows are bound by
 * a single-layout adapter that maps a numeric status to one of two status views.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.AccountDetailBean;
import com.valnoza.ui.bean.AccountRequestBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.widget.LoadMoreRecycleView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class AccountDetailActivity extends BaseActivity {

    LoadMoreRecycleView recyclerView;
    /**
     * Built once in initViews and changed in place: cleared and refilled for page 1, appended to
     * for later pages; the adapter is told to refresh after each change.
     */
    List<AccountDetailBean> records;
    SlimAdapter adapter;
    LinearLayout emptyView;
    /**
     * Page info from the latest response, holding the current page and total page count; stays
     * null until the first response arrives.
     */
    PageBean pageInfo;
    private DecimalFormat decimalFormat;

    /**
     * Registers one row layout and hands it the records list, which the row binder also reads to
     * find the last row.
     */
    private SlimAdapter buildAdapter(final List<AccountDetailBean> records) {
        return SlimAdapter.create().register(R.layout.list_account_item,
                new SlimInjector<AccountDetailBean>() {
                    @Override
                    public void onInject(AccountDetailBean accountDetailBean, IViewInjector injector) {
                        bindItem(accountDetailBean, injector);
                    }

                    private void bindItem(AccountDetailBean dataContent, IViewInjector viewInjector) {
                        LinearLayout llStateNo = (LinearLayout) viewInjector
                                .findViewById(R.id.llStateNo);
                        TextView tvStateOther = (TextView) viewInjector
                                .findViewById(R.id.tvStateOther);
                        TextView tvTime = (TextView) viewInjector.findViewById(R.id.tvTime);
                        TextView tvTradeDesc = (TextView) viewInjector.findViewById(R.id.tvTradeDesc);
                        TextView tvPrice = (TextView) viewInjector.findViewById(R.id.tvPrice);
                        TextView tvException = (TextView) viewInjector.findViewById(R.id.tvException);
                        TextView tvStateNo = (TextView) viewInjector.findViewById(R.id.tvStateNo);

                        // Status values: -1 hides both status views; 0 and 3 show the plain label
                        // unselected; 1 shows it selected; 2 shows the other status block instead.
                        // Any other value changes neither view, so a reused row keeps its earlier
                        // visibility.
                        int status = NumberUtils.parseIntOrDefault(dataContent.status);
                        switch (status) {
                            case -1:
                                llStateNo.setVisibility(View.GONE);
                                tvStateOther.setVisibility(View.GONE);
                                break;
                            case 0:
                            case 3:
                                llStateNo.setVisibility(View.GONE);
                                tvStateOther.setVisibility(View.VISIBLE);
                                tvStateOther.setText(dataContent.statusName);
                                tvStateOther.setSelected(false);
                                break;
                            case 1:
                                llStateNo.setVisibility(View.GONE);
                                tvStateOther.setVisibility(View.VISIBLE);
                                tvStateOther.setText(dataContent.statusName);
                                tvStateOther.setSelected(true);
                                break;
                            case 2:
                                llStateNo.setVisibility(View.VISIBLE);
                                tvStateOther.setVisibility(View.GONE);
                                tvStateNo.setText(dataContent.statusName);
                                break;
                        }
                        tvTime.setText(dataContent.addTime);
                        tvPrice.setText(dataContent.amount);
                        tvTradeDesc.setText(dataContent.tradeDesc);

                        // The reject reason line appears only when the text is non-empty, so a
                        // null or blank reason collapses it.
                        if (TextUtils.isEmpty(dataContent.rejectReason)) {
                            tvException.setVisibility(View.GONE);
                        } else {
                            tvException.setVisibility(View.VISIBLE);
                            tvException.setText(dataContent.rejectReason);
                        }
                        // Hide the divider below the last item
                        if (records.indexOf(dataContent) == records.size() - 1) {
                            viewInjector.findViewById(R.id.viewXian).setVisibility(View.GONE);
                        } else {
                            viewInjector.findViewById(R.id.viewXian).setVisibility(View.VISIBLE);
                        }
                    }
                })
                .updateData(records);
    }


    /**
     * Must run after setContentView, because it looks up views by id, and before any load, because
     * the response callbacks use records, adapter and recyclerView.
     */
    private void initViews() {
        setTitle(getString(R.string.yies_account_detail));
        recyclerView = (LoadMoreRecycleView) findViewById(R.id.rvAccountDetail);
        emptyView = (LinearLayout) findViewById(R.id.llAccountDetailEmpty);
        decimalFormat = new DecimalFormat(".00");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        records = new ArrayList<>();
        adapter = buildAdapter(records);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Before any response arrives there is no page count, so paging stops here rather
                // than guessing a page number.
                if (pageInfo == null) {
                    recyclerView.showNoMore();
                    return;
                }
                int nowPage = pageInfo.page;
                // For example, page 2 of 3 requests page 3, while page 3 of 3 shows the no-more
                // state and sends no request.
                if (nowPage >= pageInfo.totalPage) {
                    recyclerView.showNoMore();
                } else {
                    nowPage += 1;
                    loadPage(nowPage);
                }
            }
        });
        //返回
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fetches one later page and appends it; unlike the first load it neither clears the list nor
     * switches the empty view.
     */
    void loadPage(int nowPage) {
        ApiRequest.getInstance().loadProductById(nowPage, lifecycleDestroy(), new ResultCallback<AccountRequestBean>() {
            @Override
            public void onNext(AccountRequestBean accountRequestBean) {
                // Stored before the records are added, so the next scroll-to-end compares against
                // this response's page numbers.
                pageInfo = accountRequestBean.pageInfoView;
                if (CommonUtils.isNotEmpty(accountRequestBean.transactionRecordList)) {
                    records.addAll(accountRequestBean.transactionRecordList);
                }
                adapter.notifyDataSetChanged();
                // Called on success and on error alike, so a failed page resets the footer and
                // scrolling can trigger the same request again.
                recyclerView.showPullToLoad();
            }

            @Override
            protected void onError(ResultException e) {
                recyclerView.showPullToLoad();
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadProductById(1, lifecycleDestroy(), new ResultCallback<AccountRequestBean>() {
            @Override
            public void onNext(AccountRequestBean accountRequestBean) {
                pageInfo = accountRequestBean.pageInfoView;
                // Cleared before the empty check, so an empty response also removes rows left over
                // from an earlier load.
                records.clear();
                if (CommonUtils.isNotEmpty(accountRequestBean.transactionRecordList)) {
                    records.addAll(accountRequestBean.transactionRecordList);
                    recyclerView.setMoreEnabled(true);
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    // Paging is switched off when page 1 is empty, so scrolling cannot request
                    // page 2 for an empty history.
                    recyclerView.setMoreEnabled(false);
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                // On failure the list and page info stay as they were and the base class refresh
                // path takes over.
                refreshData();
            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set first, because initViews finds its views in it and
        // getDefaultData depends on the adapter that initViews creates.
        setContentView(R.layout.ac_accountdetail);
        initViews();
        getDefaultData();
    }
}
