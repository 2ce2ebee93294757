/*
 * Shows gown search results for the key passed in "SearchKey" as a two-column grid, with a
 * horizontal size filter, pull-to-refresh and load-more paging. Every request goes through
 * loadProducts, and its loadMode decides whether the response replaces or extends the shared
 * products list and which progress indicator is closed. A runnable repeated every 5 s reports
 * products scrolled into view since the last report, tracked by loadedIndex, and each load
 * restarts it. A shared countdown is shown only while the screen is resumed, because its listener
 * is attached in onResume and detached in onPause.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.FilterItemDecoration;
import com.valnoza.other.ProductItemDecoration;
import com.valnoza.ui.adapter.CategoryCommonAdapter;
import com.valnoza.ui.adapter.GownAdapter;
import com.valnoza.ui.bean.CategoryCommonBean;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountdownManager;
import com.valnoza.utils.ListFillUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.AlwaysMarqueeTextView;
import com.valnoza.widget.BadgeView;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.observable.ScrollObserver;
import com.valnoza.widget.observable.ScrollState;

import java.util.ArrayList;
import java.util.List;

public class SearchGownResultActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Shown when a full reload returns no products.
     */
    RelativeLayout emptyLayout;
    private LoadingView loadingView;
    SmartRefreshLayout refreshLayout;
    LoadMoreRecycleView productRecycler;
    LinearLayout sizeLayout;
    private RecyclerView sizeRecycler;
    private RelativeLayout closeLayout;
    private RelativeLayout suitcaseLayout;
    ImageView backButton;
    private AlwaysMarqueeTextView titleText;
    TextView countdownText;
    private ImageView suitcaseIcon;
    private BadgeView suitcaseBadge;

    /**
     * Filled by ListFillUtils; the chosen size is read back from this list with getSelectSize.
     */
    List<CategoryCommonBean> sizeItems;
    CategoryCommonAdapter sizeAdapter;
    private FilterItemDecoration sizeDecoration;

    /**
     * Null until the first successful response; load-more does nothing while it is null.
     */
    PageBean pageInfo;//页卡信息，页卡，总页卡
    private GridLayoutManager gridLayoutManager;
    /**
     * The one list backing gownAdapter. It is mutated in place, so each change must be followed by
     * notifyDataSetChanged.
     */
    List<ProductBean> products;
    GownAdapter gownAdapter;
    /**
     * The same instance is sent with every request, so filter changes made here apply to refresh
     * and paging too.
     */
    CategoryParamBean paramBean;

    String searchKey;//搜索词

    /**
     * Only onScrollChanged acts: the back-to-top button shows once scrollY reaches one screen
     * height. For example, with a 1920 px screen, scrollY 1920 shows it and 1919 hides it.
     */
    private ScrollObserver scrollListener = new ScrollObserver() {

        @Override
        public void onDownMotionEvent() {

        }

        @Override
        public void onUpOrCancelMotionEvent(ScrollState scrollState) {

        }

        @Override
        public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
            backButton.setVisibility(scrollY >= ResourceUtils.getScreenHeight() ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Each tick makes the label visible and writes the formatted remaining time; finish hides it.
     */
    private CountdownManager.TimerListener countdownListener = new CountdownManager.TimerListener() {
        @Override
        public void onCountdownTick(long time) {
            if (countdownText.getVisibility() != View.VISIBLE) {
                countdownText.setVisibility(View.VISIBLE);
            }
            countdownText.setText(CommonUtils.formatDuration(time));
        }

        @Override
        public void onCountdownFinish() {
            countdownText.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_searchgownresult);
        HideTopbar();
        searchKey = getIntent().getStringExtra("SearchKey");
        initViews();
        setupContent();
        NoticeJumpHelper.showNoticeById(mActivity, 22);
    }

    private void initViews() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srlProduct);
        productRecycler = (LoadMoreRecycleView) findViewById(R.id.rvProduct);
        backButton = (ImageView) findViewById(R.id.ivBack);
        loadingView = (LoadingView) findViewById(R.id.lvWait);
        emptyLayout = (RelativeLayout) findViewById(R.id.rlSearchEmpty);
        sizeLayout = (LinearLayout) findViewById(R.id.llSize);
        sizeRecycler = (RecyclerView) findViewById(R.id.rvSize);
        closeLayout = (RelativeLayout) findViewById(R.id.rlSearchGownClose);
        suitcaseLayout = (RelativeLayout) findViewById(R.id.rlSearchGownSuitcase);
        titleText = (AlwaysMarqueeTextView) findViewById(R.id.tvSearchGownTitle);
        countdownText = (TextView) findViewById(R.id.tvSearchGownBoxdownTime);
        suitcaseIcon = (ImageView) findViewById(R.id.ivSearchGownSuitcase);

        backButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        suitcaseLayout.setOnClickListener(this);
    }

    private void setupContent() {
        sizeItems = new ArrayList<>();
        ListFillUtils.fillCategories(mActivity, sizeItems);
        // Chips are spaced 15 dp apart, and the first chip gets no leading offset.
        sizeDecoration = new FilterItemDecoration(CommonUtils.dipToPx(mActivity, 15));
        sizeDecoration.setFirstOffset(0);
        sizeAdapter = new CategoryCommonAdapter(mActivity, sizeItems);
        sizeRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        sizeRecycler.addItemDecoration(sizeDecoration);
        sizeRecycler.setAdapter(sizeAdapter);
        CommonUtils.hideSoftInput((Context) mActivity);

        setTitle(searchKey);
        titleText.setText(searchKey);
        // The badge is anchored to the suitcase icon; its count is set in onResume so it refreshes
        // on each return to this screen.
        suitcaseBadge = new BadgeView(mActivity);
        suitcaseBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        suitcaseBadge.setBackground(9, getResources().getColor(R.color.main_primary));
        suitcaseBadge.setTargetView(suitcaseIcon);
        suitcaseBadge.setBadgeMargin(28, 6, 0, 0);

        paramBean = new CategoryParamBean();
        // Starts from initBean defaults, then sets stockFirst to "1" for every request made from
        // this screen.
        CategoryParamBean.initBean(paramBean);
        paramBean.stockFirst = "1";
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        products = new ArrayList<>();
        gownAdapter = new GownAdapter(mActivity, CommonUtils.dipToPx(mActivity, 22f), products, this.toString());
        productRecycler.setHasFixedSize(true);
        productRecycler.setScrollViewCallbacks(scrollListener);
        productRecycler.setLayoutManager(gridLayoutManager);
        productRecycler.addItemDecoration(new ProductItemDecoration(CommonUtils.dipToPx(mActivity, 14f), CommonUtils.dipToPx
                (mActivity, 5.5f), CommonUtils.dipToPx(mActivity, 12f), true));
        productRecycler.setAdapter(gownAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The footer is hidden while page 1 reloads, and the LOAD_REFRESH response
                // restores it with showPullToLoad.
                productRecycler.hideFooter();
                loadProducts(1, 10, searchKey, paramBean, LOAD_REFRESH);
            }
        });
        productRecycler.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //没有分页信息时不请求
                if (pageInfo == null) {
                    return;
                }
                // pageInfo.page holds the last page loaded. With page 2 of totalPage 3, page 3 is
                // requested with the server's count; with page 3 of 3, only the no-more footer is
                // shown.
                int nextPage = pageInfo.page;
                if (nextPage >= pageInfo.totalPage) {
                    productRecycler.showNoMore();
                } else {
                    loadProducts(nextPage + 1, pageInfo.count, searchKey, paramBean, LOAD_PAGE);
                }
            }
        });
        sizeAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, final int pos) {
                // The selection is copied into paramBean before the reload so the new request
                // carries the chosen size.
                paramBean.sizeID = CategoryCommonBean.getSelectSize(sizeItems);
                sizeAdapter.notifyDataSetChanged();
                //重新加载筛选结果
                reloadProducts();
            }
        });
        //加载第一页
        loadFirstPage();
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    /**
     * Request modes decide how loadProducts merges a response and which indicator it stops.
     */
    private static final int LOAD_NORMAL = 1;
    private static final int LOAD_REFRESH = 2;      //下拉刷新，箭头刷新
    private static final int LOAD_PAGE = 3;         //底部加载
    private static final int LOAD_DIALOG = 4;       //加载框加载

    /**
     * The paramBean parameter shadows the field. The anonymous callback reads loadMode, so the
     * parameter must stay effectively final.
     */
    void loadProducts(int page, int count, String key, CategoryParamBean paramBean, int loadMode) {
        ApiRequest.getInstance().loadSearchFulldressProducts(page, count, key, 1, paramBean, lifecycleDestroy(), new
                ResultCallback<CategoryInfoBean>() {
                    @Override
                    public void onNext(CategoryInfoBean response) {
                        // The page is appended, and pageInfo advances to the page just returned.
                        // The report task is rescheduled without resetting loadedIndex, so items
                        // already reported are not sent again.
                        if (loadMode == LOAD_PAGE) {
                            ProductBean.updateWishInfo(response.productList, AppConfig.searchHistory);

                            pageInfo = response.pageInfo;
                            products.addAll(response.productList);
                            gownAdapter.notifyDataSetChanged();
                            productRecycler.showPullToLoad();
                            productRecycler.removeCallbacks(autoScrollTask);
                            productRecycler.postDelayed(autoScrollTask, 5000L);
                        } else if (loadMode == LOAD_NORMAL) {
                            ProductBean.updateWishInfo(response.productList, AppConfig.searchHistory);

                            pageInfo = response.pageInfo;
                            products.clear();
                            products.addAll(response.productList);
                            gownAdapter.notifyDataSetChanged();
                            if (CommonUtils.isNotEmpty(products)) {
                                emptyLayout.setVisibility(View.GONE);
                                sizeLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                sizeLayout.setVisibility(View.GONE);
                            }
                            productRecycler.showPullToLoad();
                            productRecycler.scrollToPosition(0);
                            productRecycler.setAdapter(gownAdapter);
                            hideLoading();
                            resetAutoScroll(true);
                        } else if (loadMode == LOAD_REFRESH) {
                            ProductBean.updateWishInfo(response.productList, AppConfig.searchHistory);

                            pageInfo = response.pageInfo;
                            resetAutoScroll(false);
                            products.clear();
                            products.addAll(response.productList);
                            gownAdapter.notifyDataSetChanged();
                            if (CommonUtils.isNotEmpty(products)) {
                                emptyLayout.setVisibility(View.GONE);
                                sizeLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                            productRecycler.showPullToLoad();
                            productRecycler.scrollToPosition(0);
                            productRecycler.setAdapter(gownAdapter);
                            refreshLayout.finishRefresh();
                        } else if (loadMode == LOAD_DIALOG) {
                            ProductBean.updateWishInfo(response.productList, AppConfig.searchHistory);

                            pageInfo = response.pageInfo;
                            resetAutoScroll(false);
                            products.clear();
                            products.addAll(response.productList);
                            gownAdapter.notifyDataSetChanged();
                            if (CommonUtils.isNotEmpty(products)) {
                                emptyLayout.setVisibility(View.GONE);
                                sizeLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                            productRecycler.showPullToLoad();
                            productRecycler.scrollToPosition(0);
                            productRecycler.setAdapter(gownAdapter);
                            hideLoading();
                        }
                    }

                    @Override
                    protected void onError(ResultException e) {
                        // On failure the list is left unchanged, and each mode only closes its own
                        // indicator; only the initial load shows the error message.
                        if (loadMode == LOAD_PAGE) {
                            productRecycler.showPullToLoad();
                        } else if (loadMode == LOAD_NORMAL) {
                            ToastUtils.showSlotToast(e.getMsg());
                            hideLoading();
                        } else if (loadMode == LOAD_REFRESH) {
                            refreshLayout.finishRefresh();
                        } else if (loadMode == LOAD_DIALOG) {
                            hideLoading();
                        }
                    }

                });
    }

    /**
     * Used once from setupContent; the full-screen loading view stays until the LOAD_NORMAL
     * response or error hides it.
     */
    private void loadFirstPage() {
        showLoading();
        productRecycler.hideFooter();
        loadProducts(1, 10, searchKey, paramBean, LOAD_NORMAL);
    }

    /**
     * Same request as the first load, but under LOAD_DIALOG so empty results keep the size bar
     * state and no error toast appears.
     */
    void reloadProducts() {
        showLoading();
        productRecycler.hideFooter();
        loadProducts(1, 10, searchKey, paramBean, LOAD_DIALOG);
    }


    /**
     * 定时上报已展示的商品
     */
    int loadedIndex = 0;
    Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // The task stops rescheduling itself when the list is empty or every product has been
            // reported; the next load posts it again.
            if (!CommonUtils.isNotEmpty(products)) {
                return;
            }
            if(loadedIndex >= products.size()){
                return;
            }
            reportViewedProducts();
            productRecycler.postDelayed(this, 5000L);
        }
    };

    /**
     * Removing pending callbacks before posting keeps a single report task scheduled 5 s ahead.
     */
    void resetAutoScroll(boolean isFirst) {
        if (!isFirst) {
            reportViewedProducts();
        }
        loadedIndex = 0;
        productRecycler.removeCallbacks(autoScrollTask);
        productRecycler.postDelayed(autoScrollTask, 5000L);
    }

    @Override
    protected void onDestroy() {
        // Pending report tasks and the scroll callback are removed before super.onDestroy so no
        // report runs after the screen is gone.
        productRecycler.removeCallbacks(autoScrollTask);
        productRecycler.removeScrollViewCallbacks(scrollListener);
        super.onDestroy();
        countdownListener = null;
    }

    @Override
    protected void onPause() {
        // Detaching here stops countdown ticks from updating a screen that is not visible.
        CountdownManager.getInstance().setListener(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        suitcaseBadge.setText(String.valueOf(AppConfig.getInstance().getBadgeCount()));
        // A countdown already finished gets no listener, so the label is hidden directly.
        if (!CountdownManager.getInstance().isFinished()) {
            CountdownManager.getInstance().setListener(countdownListener);
        } else {
            countdownText.setVisibility(View.GONE);
        }
    }

    void reportViewedProducts() {
        // findLastVisibleItemPosition returns -1 when nothing is visible, which makes count 0 and
        // sends nothing. For example, with loadedIndex 4, the last visible position 9 and 20
        // products, items 4..9 are uploaded and loadedIndex becomes 10.
        int count = gridLayoutManager.findLastVisibleItemPosition() + 1;
        if (count > loadedIndex) {
            try {
                // Clamping keeps subList inside the list when the visible position is past the
                // loaded data.
                if (count >= products.size()) {
                    count = products.size();
                }
                List<ProductBean> subs = products.subList(loadedIndex, count);
                loadedIndex = count;
                if (CommonUtils.isNotEmpty(subs)) {
                    ApiRequest.getInstance().uploadSearchFullDressProducts(subs, lifecycleDestroy());
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rlSearchGownClose) {
            finish();
        } else if (i == R.id.rlSearchGownSuitcase) {
            ActivityNavigator.openDefaultSuitcase(mActivity);
        } else if (i == R.id.ivBack) {//回到列表顶部
            // Scrolls smoothly to the top and hides the button at once instead of waiting for the
            // scroll callback.
            productRecycler.smoothScrollToPosition(0);
            backButton.setVisibility(View.GONE);
        }
    }
}
