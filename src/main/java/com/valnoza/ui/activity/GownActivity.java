/*
 * Shows a two-column, paged grid of dress products under a collapsible header of filter rows, and
 * reloads the grid whenever a size, a filter chip or a rental date is picked. Startup sends two
 * requests: one for the filter definition, whose answer comes in as a DressFilterEvent, and one
 * for the first product page. requestCount holds back building the filter rows and attaching the
 * product adapter until both have succeeded. Every product load goes through loadData, where
 * infoType chooses between replacing the list, refreshing it or appending a page. categoryParam
 * carries the current size, filter and date choices into every load, and a repeating five-second
 * task reports which products have scrolled into view.
 */
package com.valnoza.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.FilterItemDecoration;
import com.valnoza.other.ProductItemDecoration;
import com.valnoza.ui.adapter.CategoryCommonAdapter;
import com.valnoza.ui.adapter.CategoryFilterSelectAdapter;
import com.valnoza.ui.adapter.GownAdapter;
import com.valnoza.ui.bean.CategoryCommonBean;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.CustomizedFilterBean;
import com.valnoza.ui.bean.DressFilterBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.event.other.DressFilterEvent;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ListFillUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.calendar.CalendarPickerView;
import com.valnoza.widget.calendar.Day;
import com.valnoza.widget.observable.ScrollObserver;
import com.valnoza.widget.observable.ScrollState;
import com.valnoza.widget.refresh.vertical.BaseRefreshLayout;
import com.valnoza.widget.refresh.vertical.PMRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the click listener for the filter arrow, the rental date label and its layout,
 * and the scroll-to-top button; findViews registers it on each of them.
 */
public class GownActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by the logout handler so the next onResume reloads the page once; onResume clears it
     * again before reloading.
     */
    private boolean isNeedRefresh = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_gown);
        // Must run before getDefaultData, because it binds the views and, through initAdapters,
        // creates products, categoryParam and the adapters that the loadData callback writes into.
        findViews();
        setTitle(getString(R.string.yies_clothes_dress));
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered before the first request so the DressFilterEvent subscriber is already in
        // place when the filter reply arrives; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        getDefaultData();
        //显示公告
        NoticeJumpHelper.showNoticeById(mActivity, 26);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics agent times each visit to the "dress"
        // page.
        MobclickAgent.onPageStart("dress");
        if (isNeedRefresh) {
            // Cleared before reloading, so one logout leads to exactly one reload.
            isNeedRefresh = false;
            getDefaultData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("dress");
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering filter or logout
        // events to an activity that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 请求筛选项和商品列表
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Reset so onLoadFinished counts this round's filter reply and first product page afresh;
        // both must succeed before the count reaches 2.
        requestCount = 0;
        ApiRequests.getInstance().requestDressFilter();
        // Page 1 with 30 items in mode 1, the only mode that counts toward requestCount and can
        // show the protocol dialog.
        loadData(1, 30, categoryParam, 1);
    }

    /**
     * 私人订制区域
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DressCustomizedFiltersResult(DressFilterEvent event) {
        // On failure filterBean keeps whatever it held before, and onLoadFinished(false) takes the
        // failure branch without counting.
        boolean status = false;
        if (event.isSuccess()) {
            filterBean = event.getFilter();
            status = true;
        }
        onLoadFinished(status);
    }

    /**
     * 退出登录后处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder event) {
        // Drops any protocol dialog left over from the logged-in session so it is not visible
        // after logout.
        dialogLayout.removeAllViews();
        dialogContainer.setVisibility(View.GONE);
        //退出登录后，回到页面时重新加载
        isNeedRefresh = true;

    }

    /**
     * 加载数据
     *
     * @param page     页码数
     * @param size     每页数量
     * @param params   列表参数
     * @param infoType 1：初始化，2：下拉刷新，3：加载更多
     */
    void loadData(int page, int size, CategoryParamBean params, final int infoType) {
        // onNext casts each result to CategoryInfoBean and passes it to onInfoLoaded, and onError
        // ends the busy state of whichever mode started the load, so each infoType has its own
        // success and error handling.
        ApiRequest.getInstance().loadFullDressProducts(page, size, "1", params, lifecycleDestroy(), new ResultCallback() {
            @SuppressLint("ClickableViewAccessibility")
            public void onInfoLoaded(final CategoryInfoBean info) {
                // Mode 1 (startup) replaces the list. productList may be null here, which leaves
                // the list empty and makes the empty-filter layout visible.
                if (infoType == 1) {
                    pageInfo = info.pageInfo;
                    products.clear();
                    if (info.productList != null) {
                        products.addAll(info.productList);
                    }
                    gownAdapter.notifyDataSetChanged();


                    filterEmptyLayout.setVisibility(CommonUtils.isNotEmpty(products) ? View.GONE : View.VISIBLE);
                    loadMoreRecycler.showPullToLoad();
                    // The content is completely new, so the grid goes back to its first row.
                    loadMoreRecycler.scrollToPosition(0);

                    //上报曝光
                    restartExposureTimer(true);
                    //筛选项与商品列表都返回后初始化筛选栏
                    onLoadFinished(true);



                    // A non-null protocalInfo fills the overlay with a freshly built protocol
                    // dialog; otherwise the overlay is emptied and hidden.
                    if (info.protocalInfo != null) {
                        dialogContainer.setVisibility(View.VISIBLE);
                        dialogLayout.removeAllViews();
                        // A clickable container takes the taps itself, so touches on the overlay
                        // do not reach the grid beneath it.
                        dialogContainer.setClickable(true);
                        View dialogView = NoticeJumpHelper.buildProtocolDialogView(mActivity, info.protocalInfo);
                        Button btnYes = (Button) dialogView.findViewById(R.id.btnYes);
                        btnYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The overlay is hidden only when loadCustomerService succeeds; on
                                // error it stays up and the returned message is shown as a toast.
                                ApiRequest.getInstance().loadCustomerService(lifecycleDestroy(), new ResultCallback() {
                                    @Override
                                    protected void onError(ResultException ex) {
                                        ToastUtils.showSlotTipToast(ex.getMsg());
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        dialogContainer.setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                        dialogLayout.addView(dialogView);
                    } else {
                        dialogLayout.removeAllViews();
                        dialogContainer.setVisibility(View.GONE);
                    }
                } else if (infoType == 3) {
                    pageInfo = info.pageInfo;
                    products.addAll(info.productList);
                    gownAdapter.notifyDataSetChanged();
                    loadMoreRecycler.showPullToLoad();
                    loadMoreRecycler.removeCallbacks(exposureTask);
                    loadMoreRecycler.postDelayed(exposureTask, 5000);
                } else if (infoType == 2) {
                    pageInfo = info.pageInfo;
                    //上报旧列表的曝光
                    reportExposure();
                    // Reporting has to come before clear(), because exposedIndex points into the
                    // old list and is reset to 0 just below.
                    products.clear();
                    products.addAll(info.productList);
                    gownAdapter.notifyDataSetChanged();
                    //商品不超过4个时隐藏置顶按钮
                    if (products.size() <= 4) {
                        topImage.setVisibility(View.GONE);
                    }
                    filterEmptyLayout.setVisibility(CommonUtils.isNotEmpty(products) ? View.GONE : View.VISIBLE);

                    //重新计时曝光
                    restartExposureTimer(true);
                    refreshLayout.setRefreshing(false);
                    hideLoading();
                }
            }

            @Override
            protected void onError(ResultException ex) {
                // A mode 1 failure goes to onLoadFinished(false), which calls refreshData instead
                // of counting. A mode 3 failure puts the pull-to-load footer back so the user can
                // try again.
                if (infoType == 1) {
                    onLoadFinished(false);
                } else if (infoType == 3) {
                    loadMoreRecycler.showPullToLoad();
                } else if (infoType == 2) {
                    refreshLayout.setRefreshing(false);
                    hideLoading();
                }
            }

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onNext(Object o) {
                onInfoLoaded((CategoryInfoBean) o);
            }
        });
    }

    /**
     * 重置时间并执行
     */
    private void restartExposureTimer(boolean isFirst) {
        // Only a restart that is not the first reports the current list before the index is reset;
        // every call in this class passes true.
        if (!isFirst) {
            reportExposure();
        }
        exposedIndex = 0;
        // Removing any pending run first keeps a single exposure task scheduled instead of several
        // running side by side.
        loadMoreRecycler.removeCallbacks(exposureTask);
        loadMoreRecycler.postDelayed(exposureTask, 5000);
    }

    /**
     * Called once by the filter reply and once by the mode 1 product load, in either order.
     * Example: the filter arrives (count 1), then products arrive (count 2), so the rows are built
     * and endNetAssessData runs; a later third success gives count 3 and does nothing. Any failure
     * calls refreshData and leaves the count unchanged.
     */
    private void onLoadFinished(boolean finished) {
        if (finished) {
            requestCount++;
            if (requestCount == 2) {
                applyFilterRows();
                endNetAssessData();
            }
        } else {
            refreshData();
        }
    }

    CategoryCommonAdapter sizeAdapter;
    private CategoryCommonBean allFilterItem;
    /**
     * Passed to filterSelectAdapter at creation; refreshFilterSelection refills it in place and
     * then notifies that adapter.
     */
    private List<CategoryCommonBean> selectedFilters;
    private CategoryFilterSelectAdapter filterSelectAdapter;
    /**
     * Filled only by a successful DressFilterEvent; applyFilterRows and the date dialog read its
     * rows and dateRow.
     */
    private DressFilterBean filterBean;
    private FilterItemDecoration filterDecoration;
    /**
     * Filled locally by ListFillUtils.fillCategories in initAdapters, not from the filter reply.
     */
    private List<CategoryCommonBean> sizeItems;

    /**
     * Entries of the five rows defined by the server, refilled on each applyFilterRows and read
     * together whenever any row is clicked.
     */
    List<CategoryCommonBean> firstRowItems;
    List<CategoryCommonBean> secondRowItems;
    List<CategoryCommonBean> thirdRowItems;
    List<CategoryCommonBean> fourthRowItems;
    List<CategoryCommonBean> fifthRowItems;

    CategoryCommonAdapter firstRowAdapter;
    CategoryCommonAdapter secondRowAdapter;
    CategoryCommonAdapter thirdRowAdapter;
    CategoryCommonAdapter fourthRowAdapter;
    CategoryCommonAdapter fifthRowAdapter;


    private void initAdapters() {
        // Creates the lists the adapters are built with. Later code only clears and refills them,
        // never assigns new ones.
        products = new ArrayList<>();

        firstRowItems = new ArrayList<>();
        secondRowItems = new ArrayList<>();
        thirdRowItems = new ArrayList<>();
        fourthRowItems = new ArrayList<>();
        selectedFilters = new ArrayList<>();
        fifthRowItems = new ArrayList<>();
        sizeItems = new ArrayList<>();
        headerHeight = getResources().getDimensionPixelSize(R.dimen.dress_header_height);

        categoryParam = new CategoryParamBean();
        //填充分类列表数据
        ListFillUtils.fillCategories(mActivity, sizeItems);
        // Placeholder chip that appears in the selected-filter bar whenever nothing else is
        // chosen; it starts out selected.
        allFilterItem = new CategoryCommonBean(getString(R.string.yies_dress_all), true);
        selectedFilters.add(allFilterItem);
        gownAdapter = new GownAdapter(mActivity, CommonUtils.dipToPx(mActivity, 22.0f), products, toString());
        // Two columns; reportExposure also uses this manager to find the last visible position.
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        loadMoreRecycler.setLayoutManager(gridLayoutManager);

        loadMoreRecycler.addOnScrollListener(scrollListener);
        loadMoreRecycler.setScrollObserver(scrollObserver);
        loadMoreRecycler.setHasFixedSize(false);
        loadMoreRecycler.addItemDecoration(new ProductItemDecoration(CommonUtils.dipToPx(mActivity, 14.0f), CommonUtils.dipToPx(mActivity, 5.5f), CommonUtils.dipToPx(mActivity, 12.0f), false));
        filterDecoration = new FilterItemDecoration(CommonUtils.dipToPx(mActivity, 15.0f));
        filterSelectAdapter = new CategoryFilterSelectAdapter(mActivity, selectedFilters);
        filterSelectRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        filterSelectRecycler.addItemDecoration(filterDecoration);
        filterSelectRecycler.setAdapter(filterSelectAdapter);
        loadMoreRecycler.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageInfo.page is the page loaded most recently. Example: page 2 of totalPage 3
                // requests page 3 with pageInfo.count as the size; page 3 of 3 shows the no-more
                // footer and sends nothing.
                int nextPage = pageInfo.page;
                if (nextPage >= pageInfo.totalPage) {
                    loadMoreRecycler.showNoMore();
                } else {
                    nextPage += 1;
                    loadData(nextPage, pageInfo.count, categoryParam, 3);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the footer, then reloads from page 1 in mode 2, which stops the spinner
                // when it finishes or fails.
                loadMoreRecycler.hideFooter();
                loadData(1, 30, categoryParam, 2);            }
        });
        sizeAdapter = new CategoryCommonAdapter(mActivity, sizeItems);
        sizeRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        sizeRecycler.addItemDecoration(filterDecoration);
        sizeRecycler.setAdapter(sizeAdapter);

        firstRowAdapter = new CategoryCommonAdapter(mActivity, firstRowItems);
        firstRowRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        firstRowRecycler.addItemDecoration(filterDecoration);
        firstRowRecycler.setAdapter(firstRowAdapter);

        secondRowAdapter = new CategoryCommonAdapter(mActivity, secondRowItems);
        secondRowRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        secondRowRecycler.addItemDecoration(filterDecoration);
        secondRowRecycler.setAdapter(secondRowAdapter);

        thirdRowAdapter = new CategoryCommonAdapter(mActivity, thirdRowItems);
        thirdRowRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        thirdRowRecycler.addItemDecoration(filterDecoration);
        thirdRowRecycler.setAdapter(thirdRowAdapter);

        fourthRowAdapter = new CategoryCommonAdapter(mActivity, fourthRowItems);
        fourthRowRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        fourthRowRecycler.addItemDecoration(filterDecoration);
        fourthRowRecycler.setAdapter(fourthRowAdapter);

        fifthRowAdapter = new CategoryCommonAdapter(mActivity, fifthRowItems);
        fifthRowRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        fifthRowRecycler.addItemDecoration(filterDecoration);
        fifthRowRecycler.setAdapter(fifthRowAdapter);

        sizeAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                // A size pick sets only sizeID; picks in the five rows below set customizedID
                // instead, so the two kinds of choice are combined in one categoryParam.
                categoryParam.sizeID = CategoryCommonBean.getSelectSize(sizeItems);
                refreshFilterSelection();
                sizeAdapter.notifyDataSetChanged();
                reloadProducts();
            }
        });

        firstRowAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                // customizedID is built from the selections in all five rows, not just the clicked
                // one, so a click in any row sends the full set of row choices.
                categoryParam.customizedID = CategoryCommonBean.getAllSelectFilter(firstRowItems, secondRowItems, thirdRowItems, fourthRowItems, fifthRowItems);
                refreshFilterSelection();
                firstRowAdapter.notifyDataSetChanged();
                reloadProducts();
            }
        });

        secondRowAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                categoryParam.customizedID = CategoryCommonBean.getAllSelectFilter(firstRowItems, secondRowItems, thirdRowItems, fourthRowItems, fifthRowItems);
                refreshFilterSelection();
                secondRowAdapter.notifyDataSetChanged();
                reloadProducts();
            }
        });

        thirdRowAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                categoryParam.customizedID = CategoryCommonBean.getAllSelectFilter(firstRowItems, secondRowItems, thirdRowItems, fourthRowItems, fifthRowItems);
                refreshFilterSelection();
                thirdRowAdapter.notifyDataSetChanged();
                reloadProducts();
            }
        });

        fourthRowAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                categoryParam.customizedID = CategoryCommonBean.getAllSelectFilter(firstRowItems, secondRowItems, thirdRowItems, fourthRowItems, fifthRowItems);
                refreshFilterSelection();
                fourthRowAdapter.notifyDataSetChanged();
                reloadProducts();
            }
        });

        fifthRowAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                categoryParam.customizedID = CategoryCommonBean.getAllSelectFilter(firstRowItems, secondRowItems, thirdRowItems, fourthRowItems, fifthRowItems);
                refreshFilterSelection();
                fifthRowAdapter.notifyDataSetChanged();
                reloadProducts();
            }
        });

    }
    /**
     * Shared by size, row and date changes: it shows the loading view and reloads page 1 in mode
     * 2, whose success and error handlers both hide it again.
     */
    void reloadProducts(){
        showLoading();
        loadMoreRecycler.hideFooter();
        loadData(1, 30, categoryParam, 2);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    private void applyFilterRows() {
        // Re-read from resources on each call, so row reductions from an earlier reply do not pile
        // up on a reload.
        headerHeight = getResources().getDimensionPixelSize(R.dimen.dress_header_height);
        filterLayout.setVisibility(View.VISIBLE);
        firstRowItems.clear();
        secondRowItems.clear();
        thirdRowItems.clear();
        fourthRowItems.clear();
        fifthRowItems.clear();
        // Each row that getCommonCustomized rejects is hidden along with its divider and takes
        // 45dp off the header. Example: at a density of 2, two empty rows take 2 × 90 = 180 px
        // off.
        int headerHeightReduce = 0;
        if (CustomizedFilterBean.getCommonCustomized(filterBean.firstRow.filterList, firstRowItems)) {
            firstRowRecycler.setVisibility(View.VISIBLE);
            firstRowLine.setVisibility(View.VISIBLE);
            // A shown row takes its display mode from the row's rowType before it is redrawn.
            firstRowAdapter.setViewMode(filterBean.firstRow.rowType);
            firstRowAdapter.notifyDataSetChanged();
        } else {

            // 隐藏第一行所有视图
            firstRowRecycler.setVisibility(View.GONE);
            firstRowLine.setVisibility(View.GONE);
            headerHeightReduce -= CommonUtils.dipToPx(YiApplication.getInstance(), 45.0f);

        }
        if (CustomizedFilterBean.getCommonCustomized(filterBean.secondRow.filterList, secondRowItems)) {
            secondRowLine.setVisibility(View.VISIBLE);
            secondRowRecycler.setVisibility(View.VISIBLE);
            secondRowAdapter.setViewMode(filterBean.secondRow.rowType);
            secondRowAdapter.notifyDataSetChanged();

        } else {
            secondRowRecycler.setVisibility(View.GONE);
            secondRowLine.setVisibility(View.GONE);
            headerHeightReduce -= CommonUtils.dipToPx(YiApplication.getInstance(), 45.0f);

        }
        if (CustomizedFilterBean.getCommonCustomized(filterBean.thirdRow.filterList, thirdRowItems)) {
            thirdRowRecycler.setVisibility(View.VISIBLE);
            thirdRowLine.setVisibility(View.VISIBLE);
            thirdRowAdapter.setViewMode(filterBean.thirdRow.rowType);
            thirdRowAdapter.notifyDataSetChanged();

        } else {
            thirdRowRecycler.setVisibility(View.GONE);
            thirdRowLine.setVisibility(View.GONE);
            headerHeightReduce -= CommonUtils.dipToPx(YiApplication.getInstance(), 45.0f);
        }
        if (CustomizedFilterBean.getCommonCustomized(filterBean.fourthRow.filterList, fourthRowItems)) {
            fourthRowRecycler.setVisibility(View.VISIBLE);
            fourthRowLine.setVisibility(View.VISIBLE);
            fourthRowAdapter.setViewMode(filterBean.fourthRow.rowType);
            fourthRowAdapter.notifyDataSetChanged();
        } else {
            fourthRowRecycler.setVisibility(View.GONE);
            fourthRowLine.setVisibility(View.GONE);
            headerHeightReduce -= CommonUtils.dipToPx(YiApplication.getInstance(), 45.0f);

        }
        if (CustomizedFilterBean.getCommonCustomized(filterBean.fifthRow.filterList, fifthRowItems)) {
            fifthRowRecycler.setVisibility(View.VISIBLE);
            fifthRowLine.setVisibility(View.VISIBLE);
            fifthRowAdapter.setViewMode(filterBean.fifthRow.rowType);
            fifthRowAdapter.notifyDataSetChanged();
        } else {
            fifthRowRecycler.setVisibility(View.GONE);
            fifthRowLine.setVisibility(View.GONE);
            headerHeightReduce -= CommonUtils.dipToPx(YiApplication.getInstance(), 45.0f);

        }
        // The final height sizes the spacer header, sets the refresh layout's top offset and
        // drives the scroll translation of filterLayout.
        headerHeight +=  headerHeightReduce;
        View header = new View(mActivity);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        loadMoreRecycler.setHeaderView(header);
        refreshLayout.setPMRLTop(headerHeight);
        // The product adapter is attached only here, so no products appear until both startup
        // requests have succeeded.
        loadMoreRecycler.setAdapter(gownAdapter);
        gownAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 筛选行
     *
     */

    RecyclerView sizeRecycler;
    RecyclerView firstRowRecycler;
    RecyclerView secondRowRecycler;
    RecyclerView thirdRowRecycler;
    RecyclerView fourthRowRecycler;
    RecyclerView fifthRowRecycler;

    View sizeLine;
    /**
     * Divider lines that applyFilterRows shows or hides together with their rows.
     */
    View firstRowLine;
    View secondRowLine;
    View thirdRowLine;
    View fourthRowLine;
    View fifthRowLine;


    private PMRefreshLayout refreshLayout;
    LoadMoreRecycleView loadMoreRecycler;
    private LinearLayout dialogLayout, dialogContainer;
    LinearLayout filterLayout;
    private RecyclerView filterSelectRecycler;
    private RelativeLayout filterEmptyLayout, filterArrowLayout, rentDateLayout;
    RelativeLayout filterSelectLayout;
    private LoadingView loadingView;
    private TextView dateText;
    private ShareDialog dateDialog;
    ImageView topImage;
    /**
     * Paging state from the most recent load; onLoadMore reads page, totalPage and count from it.
     */
    PageBean pageInfo;

    private GownAdapter gownAdapter;
    List<ProductBean> products;
    /**
     * Pixel height of the spacer header above the grid, equal to the filter panel height after
     * empty rows are taken off.
     */
    int headerHeight;
    CategoryParamBean categoryParam;
    private GridLayoutManager gridLayoutManager;

    /**
     * 绑定视图
     */
    @SuppressWarnings("all")
    public void findViews() {
        refreshLayout = (PMRefreshLayout) findViewById(R.id.srlDress);
        loadMoreRecycler = (LoadMoreRecycleView) findViewById(R.id.rvDress);
        filterLayout = (LinearLayout) findViewById(R.id.llFilter);
        dialogLayout = (LinearLayout) findViewById(R.id.llDialog);
        dialogContainer = (LinearLayout) findViewById(R.id.llDialogContainer);

        sizeRecycler = (RecyclerView) findViewById(R.id.rvSize);
        firstRowRecycler = (RecyclerView) findViewById(R.id.rvFirst);
        secondRowRecycler = (RecyclerView) findViewById(R.id.rvSecond);
        thirdRowRecycler = (RecyclerView) findViewById(R.id.rvThree);
        fourthRowRecycler = (RecyclerView) findViewById(R.id.rvFouth);
        fifthRowRecycler = (RecyclerView) findViewById(R.id.rvFifth);

        sizeLine = findViewById(R.id.rvSizeLine);
        firstRowLine = findViewById(R.id.rvFirstLine);
        secondRowLine = findViewById(R.id.rvSecondLine);
        thirdRowLine = findViewById(R.id.rvThreeLine);
        fourthRowLine = findViewById(R.id.rvFouthLine);
        fifthRowLine = findViewById(R.id.rvFifthLine);


        filterSelectRecycler = (RecyclerView) findViewById(R.id.rvFilterSelect);
        filterEmptyLayout = (RelativeLayout) findViewById(R.id.rlFilterEmpty);
        filterSelectLayout = (RelativeLayout) findViewById(R.id.rlFilterSelect);
        filterArrowLayout = (RelativeLayout) findViewById(R.id.rlFilterArrow);
        loadingView = (LoadingView) findViewById(R.id.lvWait);
        dateText = (TextView) findViewById(R.id.tvDressDate);
        rentDateLayout = (RelativeLayout) findViewById(R.id.rlRentDate);
        topImage = (ImageView) findViewById(R.id.ivTop);

        filterArrowLayout.setOnClickListener(this);
        dateText.setOnClickListener(this);
        rentDateLayout.setOnClickListener(this);
        filterSelectRecycler.setOnClickListener(this);
        topImage.setOnClickListener(this);

        // Runs last because it sets up the recyclers and listeners on the views bound above.
        initAdapters();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlFilterArrow: {
                // Resets the translation to 0 so the full filter panel drops back over the grid,
                // and hides the selected-filter bar; the next scroll event positions both again.
                com.nineoldandroids.view.ViewHelper.setTranslationY(filterLayout, 0);
                filterSelectLayout.setVisibility(View.GONE);
            }
            break;
            case R.id.rlRentDate:
            case R.id.tvDressDate: {
                showDateDialog();
            }
            break;
            case R.id.ivTop: {
                loadMoreRecycler.smoothScrollToPosition(0);
            }
            break;
            default:
                break;
        }
    }

    public void refreshFilterSelection() {
        // Rebuilds the chips from the size list and the five rows. When nothing is picked,
        // allFilterItem is added back so the bar still shows the all chip.
        CategoryCommonBean.getSelectFilter(selectedFilters, sizeItems, firstRowItems, secondRowItems, thirdRowItems, fourthRowItems, fifthRowItems, null);
        if (!CommonUtils.isNotEmpty(selectedFilters)) {
            selectedFilters.add(allFilterItem);
        }
        filterSelectAdapter.notifyDataSetChanged();
    }

    /**
     * 日期选择
     */
    private void showDateDialog() {
        // Built lazily once and then reused, so the calendar keeps its selection between openings;
        // it reads filterBean.dateRow, so it needs a filter reply first.
        if (dateDialog == null) {
            dateDialog = new ShareDialog(mActivity);
            View view = View.inflate(mActivity, R.layout.ll_dress_date_dlg, null);
            LinearLayout dateLayout = (LinearLayout) view.findViewById(R.id.llContent);
            final CalendarPickerView calendarView = (CalendarPickerView) view.findViewById(R.id.cpvDate);
            final Button buttonSelect = (Button) view.findViewById(R.id.btnSelect);
            calendarView.init(filterBean.dateRow.rentalBeginDate, null);
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            // The panel takes 11/15 of the display height; for example 1920 px gives 1920 × 11 /
            // 15 = 1408 px.
            int height = mActivity.getWindowManager().getDefaultDisplay().getHeight() * 11 / 15;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dateLayout.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            dateLayout.setLayoutParams(layoutParams);
            buttonSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateDialog.dismiss();
                    // Only the first selected day is used. rentDate joins year, month and day with
                    // hyphens and the label uses slashes, neither zero-padded, and then the grid
                    // reloads.
                    List<Day> days = calendarView.getSelectDay();
                    if (CommonUtils.isNotEmpty(days)) {
                        Day day = days.get(0);
                        categoryParam.rentDate = day.year + "-" + day.month + "-" + day.day;
                        dateText.setText(day.year + "/" + day.month + "/" + day.day);

                        reloadProducts();
                    }
                }
            });
            calendarView.setListener(new AdapterClickListener() {
                @Override
                public void onClickFromAdapter(View view, int position) {
                    // The select button shows as selected whenever at least one day is picked.
                    buttonSelect.setSelected(CommonUtils.isNotEmpty(calendarView.getSelectDay()));
                }
            });
            dateDialog.setContentView(view);
        }
        if (!dateDialog.isShowing()) {
            dateDialog.show();
        }
    }

    /**
     * Number of startup requests that have succeeded this round; onLoadFinished acts when it
     * reaches 2.
     */
    int requestCount = 0;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            View child = recyclerView.getChildAt(0);
            int position = recyclerView.getChildAdapterPosition(child);
            float childBottom = child.getBottom();
            // While the row at adapter position 0 is on screen, the selected-filter bar stays
            // hidden and filterLayout moves up with it.
            if (position == 0 && childBottom > 0) {
                if (filterSelectLayout.getVisibility() != View.GONE) {
                    filterSelectLayout.setVisibility(View.GONE);
                }
                if (filterLayout == null) return;
                // Example: with headerHeight 600 and that row's bottom at 400 after scrolling 200
                // px, the panel is translated by -200.
                childBottom = childBottom - headerHeight;
                com.nineoldandroids.view.ViewHelper.setTranslationY(filterLayout, childBottom);
            } else {
                if (filterSelectLayout.getVisibility() != View.VISIBLE) {
                    filterSelectLayout.setVisibility(View.VISIBLE);
                }
                if (filterLayout == null) return;
                // Once that row has scrolled away, the panel stays pushed fully up and the compact
                // selected-filter bar shows in its place.
                com.nineoldandroids.view.ViewHelper.setTranslationY(filterLayout, -headerHeight);
            }
        }

    };

    private ScrollObserver scrollObserver = new ScrollObserver() {
        @Override
        public void onScrollChanged(int pos, boolean isInited, boolean isScrollIdle) {
            // The scroll-to-top button appears once the scroll offset reaches one screen height
            // and hides again above that.
            if (pos >= ResourceUtils.getScreenHeight()) {
                topImage.setVisibility(View.VISIBLE);
            } else {
                topImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void onUpOrCancelMotionEvent(ScrollState scrollState) {

        }

        @Override
        public void onDownMotionEvent() {

        }

    };

    /**
     * Index of the first product not yet reported; everything before it has been sent.
     */
    int exposedIndex = 0;
    private Runnable exposureTask = new Runnable() {
        @Override
        public void run() {
            // Reports again and reschedules itself every five seconds, stopping when the list is
            // empty or once exposedIndex reaches its size.
            if (!CommonUtils.isNotEmpty(products)) {
                return;
            }
            if (exposedIndex >= products.size()) {
                return;
            }
            reportExposure();
            loadMoreRecycler.postDelayed(this, 5000);
        }
    };

    void reportExposure() {
        int lastVisibleIndex = gridLayoutManager.findLastVisibleItemPosition();
        // Sends the products from exposedIndex up to the last visible position. Example: index 4,
        // last visible 10 and 8 products clamps the end to 8, reports items 4 to 7 and moves the
        // index to 8. If the last visible position is not past the index, nothing happens.
        if (lastVisibleIndex > exposedIndex) {
            try {
                if (lastVisibleIndex >= products.size()) {
                    lastVisibleIndex = products.size();
                }
                List<ProductBean> exposedList = products.subList(exposedIndex, lastVisibleIndex);
                // The index moves forward before the upload, so a product is sent at most once per
                // index cycle; any exception is swallowed, leaving the index where it is.
                exposedIndex = lastVisibleIndex;
                if (CommonUtils.isNotEmpty(exposedList)) {
                    ApiRequest.getInstance().uploadFullDressProducts(exposedList, lifecycleDestroy());
                }
            } catch (Exception ignore) {
            }
        }
    }


}
