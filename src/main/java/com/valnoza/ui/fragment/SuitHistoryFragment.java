/*
 * Lists the user's order history in pages, with an empty view shown when the user is logged out or
 * has no orders. Each resume reloads page 1 through getDefaultData, which replaces the list and
 * stores the page info. Scrolling to the end requests the next page from that page info and
 * appends it. Both paths share orderInfos, the list given to the adapter, and pageInfo.
 */
package com.valnoza.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.SuitHistoryAdapter;
import com.valnoza.ui.bean.OrderInfoBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.UserOrderListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

public class SuitHistoryFragment extends LazyFragment {

    RelativeLayout emptyLayout;
    LoadMoreRecycleView recyclerView;
    /**
     * Page info of the last successful response; it stays null until the first page loads, and
     * while null load-more does nothing.
     */
    PageBean pageInfo;
    List<OrderInfoBean> orderInfos;
    SuitHistoryAdapter adapter;

    @Override
    public int getResID() {
        return R.layout.fm_suit_history;
    }

    @Override
    public void initView() {
        emptyLayout = (RelativeLayout) mView.findViewById(R.id.rlClothesRecordEmpty);
        recyclerView = (LoadMoreRecycleView) mView.findViewById(R.id.lmrSuitHistory);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        orderInfos = new ArrayList<>();
        adapter = new SuitHistoryAdapter(orderInfos);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageInfo == null) {
                    return;
                }

                // At the last page, the footer text is hidden if the empty view is shown, and a
                // no-more footer appears otherwise. E.g. page 2 of 3 requests page 3; after it
                // loads, 3 >= 3 stops further requests.
                if (pageInfo.page >= pageInfo.totalPage) {
                    if (emptyLayout.getVisibility() == View.VISIBLE) {
                        recyclerView.hideFooterText();
                    } else {
                        recyclerView.showNoMore();
                    }
                } else {
                    int page = pageInfo.page + 1;
                    ApiRequest.getInstance().loadSignupState(page, lifecycleDestroy(), new ResultCallback() {
                        public void onSuccess(UserOrderListBean userOrderListBean) {
                            // pageInfo advances even when the page is empty, but orders are
                            // appended and the footer reset only for a non-empty page.
                            pageInfo = userOrderListBean.pageInfoView;
                            if (CommonUtils.isNotEmpty(userOrderListBean.orderInfos)) {
                                orderInfos.addAll(userOrderListBean.orderInfos);
                                adapter.notifyDataSetChanged();
                                recyclerView.showPullToLoad();
                            }
                        }

                        @Override
                        protected void onError(ResultException e) {
                            // On error the message is shown and the footer is reset, with pageInfo
                            // unchanged, so the same page is requested again on the next scroll.
                            ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                            recyclerView.showPullToLoad();
                        }

                        @Override
                        public void onNext(Object o) {
                            onSuccess((UserOrderListBean) o);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Only shows a notice by a fixed id; the order list is loaded from onResume instead.
        NoticeJumpHelper.showNoticeById(mActivity, 30);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so returning to the screen resets paging and replaces
        // the list.
        getDefaultData();
    }

    @Override
    public void getDefaultData() {
        // Logged-out users get the empty view and no request is sent; pageInfo keeps any earlier
        // value.
        if (!AppConfig.getInstance().isLoggedIn()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        super.getDefaultData();
        // Always requests page 1; on success the list is replaced, so pages appended earlier are
        // dropped.
        ApiRequest.getInstance().loadSignupState(1, lifecycleDestroy(), new ResultCallback() {
            public void onSuccess(UserOrderListBean userOrderListBean) {
                pageInfo = userOrderListBean.pageInfoView;
                if (CommonUtils.isNotEmpty(userOrderListBean.orderInfos)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    orderInfos.clear();
                    // Hides the footer for the fresh first page; load-more shows it again later.
                    recyclerView.hideFooter();
                    orderInfos.addAll(userOrderListBean.orderInfos);
                    adapter.notifyDataSetChanged();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                // The loading state ends on success whether or not any orders were found.
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                // Errors only call refreshData; the current list and view visibility are kept.
                refreshData();
            }

            @Override
            public void onNext(Object o) {
                onSuccess((UserOrderListBean) o);
            }
        });
    }
}
