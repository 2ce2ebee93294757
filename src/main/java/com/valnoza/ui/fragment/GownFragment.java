/*
 * Shows a two-column grid of gown products loaded page by page under a header of filter rows: a
 * size row, five rows built from a customized filter result, and a rental-date picker. Each
 * selection writes into queryParam and reloads page one. The first load waits for two successes,
 * the first product page and the DressFilterEvent, counted in filterLoadCount, before filter rows
 * and the list header are built. A repeating five-second timer uploads products newly scrolled
 * into view, tracked by reportedPosition. initAdapters must run before any load, since every
 * callback uses the lists and adapters it creates.
 */
package com.valnoza.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.LazyFragment;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.FilterItemDecoration;
import com.valnoza.other.ProductItemDecoration;
import com.valnoza.other.constant.ScreenTracker;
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
 * 礼服
 */
public class GownFragment extends LazyFragment implements View.OnClickListener {

    /**
     * Only attached to the grid's adapter inside applyDressFilters, so products loaded before the
     * filter rows are built are not shown yet.
     */
    PMRefreshLayout refreshLayout;
    LoadMoreRecycleView productRecycler;
    LinearLayout filterLayout;
    private LinearLayout dialogLayout;
    private LinearLayout dialogContainer;
    private RecyclerView sizeRecycler;
    private RecyclerView firstRowRecycler;
    private RecyclerView secondRowRecycler;
    private RecyclerView thirdRowRecycler;
    private RecyclerView fourthRowRecycler;
    private RecyclerView fifthRowRecycler;
    private RecyclerView filterSelectRecycler;
    private RelativeLayout filterEmptyLayout;
    RelativeLayout filterSelectLayout;
    private RelativeLayout filterArrowLayout;
    private RelativeLayout rentDateLayout;
    private LoadingView loadingView;
    private View sizeLine;
    private View firstRowLine;
    private View secondRowLine;
    private View thirdRowLine;
    private View fourthRowLine;
    private View fifthRowLine;
    private TextView dateText;
    ImageView topImage;
    private ShareDialog dateDialog;
    /**
     * Pixel height of the list's spacer header under the filter layout; the dimension resource
     * minus 45dp for each filter row that ends up hidden.
     */
    int headerHeight;
    /**
     * Counts successful initial results (product page and filter event); the filter UI is built
     * when it reaches exactly 2.
     */
    private int filterLoadCount = 0;

    CategoryParamBean queryParam;
    private DressFilterBean dressFilter;
    private GownAdapter gownAdapter;
    List<ProductBean> products;
    List<CategoryCommonBean> sizeList;
    List<CategoryCommonBean> firstRowList;
    List<CategoryCommonBean> secondRowList;
    List<CategoryCommonBean> thirdRowList;
    private List<CategoryCommonBean> filterSelectList;
    List<CategoryCommonBean> fourthRowList;
    List<CategoryCommonBean> fifthRowList;
    private CategoryFilterSelectAdapter filterSelectAdapter;
    CategoryCommonAdapter sizeAdapter;
    CategoryCommonAdapter firstRowAdapter;
    CategoryCommonAdapter secondRowAdapter;
    CategoryCommonAdapter thirdRowAdapter;
    CategoryCommonAdapter fourthRowAdapter;
    CategoryCommonAdapter fifthRowAdapter;
    PageBean pageInfo;
    /**
     * The "all" chip shown in the summary bar whenever no filter is selected.
     */
    private CategoryCommonBean allCategory;
    private FilterItemDecoration filterItemDecoration;
    /**
     * Set after a login-quit event so the next onResume reloads everything once.
     */
    private boolean needRefresh = false;
    /**
     * Keeps the filter layout glued to the list header: while the header row (adapter position 0)
     * is on screen, the layout is shifted up by how far the header has scrolled, and the compact
     * summary bar is hidden.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            View firstChild = recyclerView.getChildAt(0);
            int firstPosition = recyclerView.getChildAdapterPosition(firstChild);
            float bottom = firstChild.getBottom();
            if (firstPosition == 0 && bottom > 0) {
                //手动隐藏显示的多选
                if (filterSelectLayout.getVisibility() != View.GONE) {
                    filterSelectLayout.setVisibility(View.GONE);
                }
                if (null == filterLayout)
                    return;
                // Example: headerHeight 600 and header bottom at 450 after scrolling 150 px gives
                // offsetY -150, so the filter layout moves up in step with the header.
                float offsetY = bottom - headerHeight;
                ViewHelper.setTranslationY(filterLayout, offsetY);
            } else {
                //手动显示显示的多选
                if (filterSelectLayout.getVisibility() != View.VISIBLE) {
                    filterSelectLayout.setVisibility(View.VISIBLE);
                }
                if (null == filterLayout)
                    return;
                // Once the header is off screen the layout is pushed fully out of view by its own
                // height and the summary bar takes its place.
                ViewHelper.setTranslationY(filterLayout, -headerHeight);
            }
        }
    };
    private ScrollObserver scrollStateListener = new ScrollObserver() {
        @Override
        public void onScrollStart() {
        }

        @Override
        public void onScrollChanged(int scrolledY, boolean scrollUp, boolean lastScroll) {
            // The back-to-top button appears only after scrolling at least one screen height.
            topImage.setVisibility(scrolledY >= ResourceUtils.getScreenHeight() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onScrollStateChanged(ScrollState state) {
        }
    };
    private GridLayoutManager gridLayoutManager;
    /**
     * Index into products of the first item not yet uploaded; items before it have been reported
     * since the last timer restart.
     */
    int reportedPosition = 0;

    /**
     * Reports visible products and reschedules itself every 5 seconds; it stops once the list is
     * empty or every loaded item up to products.size() has been reported, until restartReportTimer
     * posts it again.
     */
    private Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            if (!CommonUtils.isNotEmpty(products))
                return;
            if (reportedPosition >= products.size())
                return;
            reportVisibleProducts();
            productRecycler.postDelayed(reportRunnable, 5000);
        }
    };

    /**
     * 加载商品
     *
     * @param loadType       1.加载的第一页 2.刷新 3.加载下一页
     */
    void loadProducts(int page, int pageSize, CategoryParamBean queryParamBean, final int loadType) {
        ApiRequest.getInstance().loadFullDressProducts(page, pageSize, "1", queryParamBean, lifecycleDestroy(), new ResultCallback<CategoryInfoBean>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onNext(CategoryInfoBean categoryInfoBean) {
                // First page: it scrolls to the top and restarts reporting at once.
                if (loadType == 1) {
                    pageInfo = categoryInfoBean.pageInfo;
                    products.clear();
                    if (null != categoryInfoBean.productList) {
                        products.addAll(categoryInfoBean.productList);
                    }
                    gownAdapter.notifyDataSetChanged();
                    filterEmptyLayout.setVisibility(CommonUtils.isNotEmpty(products) ? View.GONE : View.VISIBLE);
                    productRecycler.showPullToLoad();
                    productRecycler.scrollToPosition(0);
                    // Passing true skips the immediate report, so the first upload for the new
                    // list happens only when the timer fires 5 seconds later.
                    restartReportTimer(true);
                    // A successful first page is one of the two results onFilterResult waits for.
                    onFilterResult(true);

                    //处理顶部效果
                    if (categoryInfoBean.protocalInfo != null) {
                        dialogContainer.setVisibility(View.VISIBLE);
                        dialogLayout.removeAllViews();
                        // Clickable so touches on the container are consumed by it.
                        dialogContainer.setClickable(true);
                        View dialogView = NoticeJumpHelper.buildProtocolDialogView(mActivity, categoryInfoBean.protocalInfo);
                        Button btn = (Button) dialogView.findViewById(R.id.btnYes);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog stays visible until this request succeeds; on error
                                // only a toast with the message is shown.
                                ApiRequest.getInstance().loadCustomerService(lifecycleDestroy(), new ResultCallback() {
                                    @Override
                                    protected void onError(ResultException e) {
                                        ToastUtils.showSlotTipToast(e.getMsg());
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
                } else if (loadType == 3) {
                    pageInfo = categoryInfoBean.pageInfo;
                    if (null != categoryInfoBean.productList) {
                        products.addAll(categoryInfoBean.productList);
                    }
                    gownAdapter.notifyDataSetChanged();
                    productRecycler.showPullToLoad();
                } else if (loadType == 2) {
                    pageInfo = categoryInfoBean.pageInfo;
                    // Called before products.clear() so the items still visible from the old list
                    // are uploaded before reportedPosition goes back to 0.
                    restartReportTimer(false);
                    products.clear();
                    if (null != categoryInfoBean.productList) {
                        products.addAll(categoryInfoBean.productList);
                    }
                    gownAdapter.notifyDataSetChanged();
                    // With four or fewer products the back-to-top button is hidden.
                    if (products.size() <= 4) {
                        topImage.setVisibility(View.GONE);
                    }
                    filterEmptyLayout.setVisibility(CommonUtils.isNotEmpty(products) ? View.GONE : View.VISIBLE);
                    refreshLayout.setRefreshing(false);
                    hideLoading();
                }
            }

            @Override
            protected void onError(ResultException e) {
                if (loadType == 1) {
                    // A failed first page is passed to onFilterResult as a failure, which calls
                    // refreshData and leaves filterLoadCount unchanged.
                    onFilterResult(false);
                } else if (loadType == 3) {
                    productRecycler.showPullToLoad();
                } else if (loadType == 2) {
                    refreshLayout.setRefreshing(false);
                    hideLoading();
                }
            }
        });
    }

    /**
     * Restarts the upload cycle from the top of the list; any pending run is removed first so only
     * one timer chain is active.
     */
    private void restartReportTimer(boolean reportAtOnce) {
        if (!reportAtOnce)
            reportVisibleProducts();
        reportedPosition = 0;
        productRecycler.removeCallbacks(reportRunnable);
        productRecycler.postDelayed(reportRunnable, 5000);
    }

    /**
     * Creates every list and adapter and wires the click, scroll and refresh listeners; it reads
     * the views found in initView, so it must follow those lookups.
     */
    private void initAdapters() {
        products = new ArrayList<>();
        sizeList = new ArrayList<>();
        firstRowList = new ArrayList<>();
        secondRowList = new ArrayList<>();
        thirdRowList = new ArrayList<>();
        filterSelectList = new ArrayList<>();
        fourthRowList = new ArrayList<>();
        fifthRowList = new ArrayList<>();
        // Initial value; applyDressFilters recomputes it from the same resource when the filter
        // rows are built.
        headerHeight = getResources().getDimensionPixelSize(R.dimen.dress_header_height);
        queryParam = new CategoryParamBean();

        ListFillUtils.fillCategories(mActivity, sizeList);
        allCategory = new CategoryCommonBean(getString(R.string.yies_dress_all), true);
        // The summary bar starts with only the "all" chip.
        filterSelectList.add(allCategory);

        // The 22dp value is converted to pixels before being handed to the adapter.
        gownAdapter = new GownAdapter(mActivity, CommonUtils.dp2px(mActivity, 22), products, toString());
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        productRecycler.setLayoutManager(gridLayoutManager);
        productRecycler.addOnScrollListener(scrollListener);
        productRecycler.addScrollObserver(scrollStateListener);
        productRecycler.setHasFixedSize(false);
        productRecycler.addItemDecoration(new ProductItemDecoration(
                CommonUtils.dp2px(mActivity, 14),
                CommonUtils.dp2px(mActivity, (float) 5.5),
                CommonUtils.dp2px(mActivity, 12),
                false));

        filterItemDecoration = new FilterItemDecoration(CommonUtils.dp2px(mActivity, 15));
        filterSelectAdapter = new CategoryFilterSelectAdapter(mActivity, filterSelectList);
        filterSelectRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        filterSelectRecycler.addItemDecoration(filterItemDecoration);
        filterSelectRecycler.setAdapter(filterSelectAdapter);

        productRecycler.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: page 2 of totalPage 3 loads page 3 with the same page size in
                // pageInfo.count; on page 3 the footer shows no more instead.
                int page = pageInfo.page;
                int totalPage = pageInfo.totalPage;
                if (page >= totalPage) {
                    productRecycler.showNoMore();
                } else {
                    loadProducts(page + 1, pageInfo.count, queryParam, 3);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Footer hidden so the load-more footer does not show during a pull refresh of
                // page one.
                productRecycler.hideFooter();
                loadProducts(1, 30, queryParam, 2);
            }
        });

        //初始化筛选条件
        sizeAdapter = new CategoryCommonAdapter(mActivity, sizeList);
        sizeRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        sizeRecycler.addItemDecoration(filterItemDecoration);
        sizeRecycler.setAdapter(sizeAdapter);

        firstRowAdapter = new CategoryCommonAdapter(mActivity, firstRowList);
        firstRowRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        firstRowRecycler.addItemDecoration(filterItemDecoration);
        firstRowRecycler.setAdapter(firstRowAdapter);

        secondRowAdapter = new CategoryCommonAdapter(mActivity, secondRowList);
        secondRowRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        secondRowRecycler.addItemDecoration(filterItemDecoration);
        secondRowRecycler.setAdapter(secondRowAdapter);

        thirdRowAdapter = new CategoryCommonAdapter(mActivity, thirdRowList);
        thirdRowRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        thirdRowRecycler.addItemDecoration(filterItemDecoration);
        thirdRowRecycler.setAdapter(thirdRowAdapter);

        fourthRowAdapter = new CategoryCommonAdapter(mActivity, fourthRowList);
        fourthRowRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        fourthRowRecycler.addItemDecoration(filterItemDecoration);
        fourthRowRecycler.setAdapter(fourthRowAdapter);

        fifthRowAdapter = new CategoryCommonAdapter(mActivity, fifthRowList);
        fifthRowRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        fifthRowRecycler.addItemDecoration(filterItemDecoration);
        fifthRowRecycler.setAdapter(fifthRowAdapter);

        sizeAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                // The size row sets only sizeID; the customized rows below share customizedID.
                queryParam.sizeID = CategoryCommonBean.getSelectSize(sizeList);
                refreshFilterSelect();
                sizeAdapter.notifyDataSetChanged();
                reloadProducts();
            }
        });

        firstRowAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                // All five customized rows are combined into one customizedID, so a selection in
                // one row is kept when another row changes.
                queryParam.customizedID = CategoryCommonBean.getAllSelectFilter(firstRowList, secondRowList, thirdRowList, fourthRowList, fifthRowList);
                refreshFilterSelect();
                firstRowAdapter.notifyDataSetChanged();
                reloadProducts();
            }
        });

        secondRowAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                queryParam.customizedID = CategoryCommonBean.getAllSelectFilter(firstRowList, secondRowList, thirdRowList, fourthRowList, fifthRowList);
                refreshFilterSelect();
                secondRowAdapter.notifyDataSetChanged();
                reloadProducts();
            }
        });

        thirdRowAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                queryParam.customizedID = CategoryCommonBean.getAllSelectFilter(firstRowList, secondRowList, thirdRowList, fourthRowList, fifthRowList);
                refreshFilterSelect();
                thirdRowAdapter.notifyDataSetChanged();
                reloadProducts();
            }
        });

        fourthRowAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                queryParam.customizedID = CategoryCommonBean.getAllSelectFilter(firstRowList, secondRowList, thirdRowList, fourthRowList, fifthRowList);
                refreshFilterSelect();
                fourthRowAdapter.notifyDataSetChanged();
                reloadProducts();
            }
        });

        fifthRowAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                queryParam.customizedID = CategoryCommonBean.getAllSelectFilter(firstRowList, secondRowList, thirdRowList, fourthRowList, fifthRowList);
                refreshFilterSelect();
                fifthRowAdapter.notifyDataSetChanged();
                reloadProducts();
            }
        });
    }

    /**
     * Joins the two initial results: the filter UI is built only when both the product page and
     * the filter event have succeeded, in either order; any failure calls refreshData instead.
     */
    private void onFilterResult(boolean isSuccess) {
        if (isSuccess) {
            filterLoadCount++;
            // Compared with == so a later success past the second does not rebuild the filter rows
            // again.
            if (filterLoadCount == 2) {
                applyDressFilters();
                endNetAssessData();
            }
        } else {
            refreshData();
        }
    }

    /**
     * Shows the loading view, hides the footer and reloads page one of 30 as a loadType 2 refresh.
     */
    void reloadProducts() {
        showLoading();
        productRecycler.hideFooter();
        loadProducts(1, 30, queryParam, 2);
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
     * Rebuilds the five customized rows from dressFilter, hides empty ones, then sizes the list's
     * spacer header to match and attaches the product adapter.
     */
    private void applyDressFilters() {
        // Re-read from the resource so repeated calls do not subtract the hidden-row heights
        // twice.
        headerHeight = getResources().getDimensionPixelSize(R.dimen.dress_header_height);
        filterLayout.setVisibility(View.VISIBLE);
        firstRowList.clear();
        secondRowList.clear();
        thirdRowList.clear();
        fourthRowList.clear();
        fifthRowList.clear();

        // Example: if 45dp converts to 135 px and two rows are empty, decreaseHeight ends at -270
        // and the header shrinks by that much.
        int decreaseHeight = 0; //每个筛选少一条要减的高度

        // getCommonCustomized returns true when it produced a row to show; that row's rowType then
        // sets the adapter's view mode.
        if (CustomizedFilterBean.getCommonCustomized(dressFilter.firstRow.filterList, firstRowList)) {
            firstRowRecycler.setVisibility(View.VISIBLE);
            firstRowLine.setVisibility(View.VISIBLE);
            firstRowAdapter.setViewMode(dressFilter.firstRow.rowType);
            firstRowAdapter.notifyDataSetChanged();
        } else {
            firstRowRecycler.setVisibility(View.GONE);
            firstRowLine.setVisibility(View.GONE);
            decreaseHeight -= CommonUtils.dp2px(YiApplication.getInstance(), 45);
        }

        if (CustomizedFilterBean.getCommonCustomized(dressFilter.secondRow.filterList, secondRowList)) {
            secondRowLine.setVisibility(View.VISIBLE);
            secondRowRecycler.setVisibility(View.VISIBLE);
            secondRowAdapter.setViewMode(dressFilter.secondRow.rowType);
            secondRowAdapter.notifyDataSetChanged();
        } else {
            secondRowRecycler.setVisibility(View.GONE);
            secondRowLine.setVisibility(View.GONE);
            decreaseHeight -= CommonUtils.dp2px(YiApplication.getInstance(), 45);
        }

        if (CustomizedFilterBean.getCommonCustomized(dressFilter.thirdRow.filterList, thirdRowList)) {
            thirdRowRecycler.setVisibility(View.VISIBLE);
            thirdRowLine.setVisibility(View.VISIBLE);
            thirdRowAdapter.setViewMode(dressFilter.thirdRow.rowType);
            thirdRowAdapter.notifyDataSetChanged();
        } else {
            thirdRowRecycler.setVisibility(View.GONE);
            thirdRowLine.setVisibility(View.GONE);
            decreaseHeight -= CommonUtils.dp2px(YiApplication.getInstance(), 45);
        }

        if (CustomizedFilterBean.getCommonCustomized(dressFilter.fourthRow.filterList, fourthRowList)) {
            fourthRowRecycler.setVisibility(View.VISIBLE);
            fourthRowLine.setVisibility(View.VISIBLE);
            fourthRowAdapter.setViewMode(dressFilter.fourthRow.rowType);
            fourthRowAdapter.notifyDataSetChanged();
        } else {
            fourthRowRecycler.setVisibility(View.GONE);
            fourthRowLine.setVisibility(View.GONE);
            decreaseHeight -= CommonUtils.dp2px(YiApplication.getInstance(), 45);
        }

        if (CustomizedFilterBean.getCommonCustomized(dressFilter.fifthRow.filterList, fifthRowList)) {
            fifthRowRecycler.setVisibility(View.VISIBLE);
            fifthRowLine.setVisibility(View.VISIBLE);
            fifthRowAdapter.setViewMode(dressFilter.fifthRow.rowType);
            fifthRowAdapter.notifyDataSetChanged();
        } else {
            fifthRowRecycler.setVisibility(View.GONE);
            fifthRowLine.setVisibility(View.GONE);
            decreaseHeight -= CommonUtils.dp2px(YiApplication.getInstance(), 45);
        }

        // The shrunken height drives both the spacer header in the grid and the refresh layout's
        // top offset, keeping the list content below the filter layout.
        headerHeight += decreaseHeight;
        View headerView = new View(mActivity);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        productRecycler.setHeaderView(headerView);
        refreshLayout.setPMRLTop(headerHeight);
        // Setting the adapter here is what first makes products visible, after the header view is
        // in place.
        productRecycler.setAdapter(gownAdapter);
        gownAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the date dialog on first use and reuses it afterwards; it reads dressFilter.dateRow,
     * so it needs the filter result to have arrived.
     */
    private void showDateDialog() {
        if (null == dateDialog) {
            dateDialog = new ShareDialog(mActivity);
            View dateView = View.inflate(mActivity, R.layout.ll_dress_date_dlg, null);
            final LinearLayout llContent = (LinearLayout) dateView.findViewById(R.id.llContent);
            final CalendarPickerView calendarView = (CalendarPickerView) dateView.findViewById(R.id.cpvDate);
            final Button button = (Button) dateView.findViewById(R.id.btnSelect);

            calendarView.init(dressFilter.dateRow.rentalBeginDate, null);
            int screenHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
            // Content height is 11/15 of the screen height, e.g. 1920 px gives 1408 px.
            layoutParams.height = screenHeight * 11 / 15;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            llContent.setLayoutParams(layoutParams);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateDialog.dismiss();
                    // Dismissing first, then only a non-empty selection changes the query; the
                    // first selected day is used.
                    List<Day> dayList = calendarView.getSelectDay();
                    if (CommonUtils.isNotEmpty(dayList)) {
                        Day selectDay = dayList.get(0);
                        // The query value joins year, month and day with "-", while the label
                        // shows the same fields joined with "/".
                        queryParam.rentDate = selectDay.year + "-" + selectDay.month + "-" + selectDay.day;
                        String dateStr = selectDay.year + "/" + selectDay.month + "/" + selectDay.day;
                        dateText.setText(dateStr);
                        reloadProducts();
                    }
                }
            });

            calendarView.setListener(new AdapterClickListener() {
                @Override
                public void onClickFromAdapter(View v, int position) {
                    // The confirm button is marked selected only while at least one day is picked.
                    button.setSelected(CommonUtils.isNotEmpty(calendarView.getSelectDay()));
                }
            });
            dateDialog.setContentView(dateView);
        }

        if (!dateDialog.isShowing()) {
            dateDialog.show();
        }
    }

    /**
     * Runs on the main thread; a successful event stores the filter before onFilterResult, since
     * applyDressFilters reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DressCustomizedFiltersResult(DressFilterEvent event) {
        boolean isSuccess = false;
        if (event.isSuccess()) {
            dressFilter = event.getFilter();
            isSuccess = true;
        }
        onFilterResult(isSuccess);
    }

    /**
     * Clears the protocol dialog and defers the reload to the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder holder) {
        dialogLayout.removeAllViews();
        dialogContainer.setVisibility(View.GONE);
        needRefresh = true;
    }

    /**
     * Rebuilds the summary chips from all current row selections, falling back to the "all" chip
     * when nothing is selected.
     */
    public void refreshFilterSelect() {
        CategoryCommonBean.getSelectFilter(filterSelectList, sizeList, firstRowList, secondRowList, thirdRowList, fourthRowList, fifthRowList, null);
        if (!CommonUtils.isNotEmpty(filterSelectList)) {
            filterSelectList.add(allCategory);
        }
        filterSelectAdapter.notifyDataSetChanged();
    }

    /**
     * Uploads products between reportedPosition and the last visible grid position, then advances
     * reportedPosition so each item is sent once per timer cycle.
     */
    void reportVisibleProducts(){
        int lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
        if (lastVisiblePosition > reportedPosition){
            //上报失败时忽略
            try{
                // Clamped so subList never runs past the loaded products.
                if (lastVisiblePosition >= products.size())
                    lastVisiblePosition = products.size();
                // Example: reportedPosition 0 and last visible position 7 with 30 products uploads
                // indices 0 to 6 and sets reportedPosition to 7.
                List<ProductBean> products = this.products.subList(reportedPosition, lastVisiblePosition);
                reportedPosition = lastVisiblePosition;
                if (CommonUtils.isNotEmpty(products))
                    ApiRequest.getInstance().uploadFullDressProducts(products, lifecycleDestroy());
            }catch (Exception e){}
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        filterLoadCount = 0;
        ApiRequests.getInstance().requestDressFilter();
        loadProducts(1, 30, queryParam, 1);
    }

    @Override
    public int getResID() {
        return R.layout.fm_gown;
    }

    /**
     * Finds all views and registers this fragment as their click handler before initAdapters uses
     * them.
     */
    @Override
    public void initView() {
        refreshLayout = (PMRefreshLayout) mView.findViewById(R.id.srlDress);
        productRecycler = (LoadMoreRecycleView) mView.findViewById(R.id.rvDress);
        filterLayout = (LinearLayout) mView.findViewById(R.id.llFilter);
        dialogLayout = (LinearLayout) mView.findViewById(R.id.llDialog);
        dialogContainer = (LinearLayout) mView.findViewById(R.id.llDialogContainer);
        sizeRecycler = (RecyclerView) mView.findViewById(R.id.rvSize);
        firstRowRecycler = (RecyclerView) mView.findViewById(R.id.rvFirst);
        secondRowRecycler = (RecyclerView) mView.findViewById(R.id.rvSecond);
        thirdRowRecycler = (RecyclerView) mView.findViewById(R.id.rvThree);
        fourthRowRecycler = (RecyclerView) mView.findViewById(R.id.rvFouth);
        fifthRowRecycler = (RecyclerView) mView.findViewById(R.id.rvFifth);
        sizeLine = mView.findViewById(R.id.rvSizeLine);
        firstRowLine = mView.findViewById(R.id.rvFirstLine);
        secondRowLine = mView.findViewById(R.id.rvSecondLine);
        thirdRowLine = mView.findViewById(R.id.rvThreeLine);
        fourthRowLine = mView.findViewById(R.id.rvFouthLine);
        fifthRowLine = mView.findViewById(R.id.rvFifthLine);
        filterSelectRecycler = (RecyclerView) mView.findViewById(R.id.rvFilterSelect);
        filterEmptyLayout = (RelativeLayout) mView.findViewById(R.id.rlFilterEmpty);
        filterSelectLayout = (RelativeLayout) mView.findViewById(R.id.rlFilterSelect);
        filterArrowLayout = (RelativeLayout) mView.findViewById(R.id.rlFilterArrow);
        loadingView = (LoadingView) mView.findViewById(R.id.lvWait);
        dateText = (TextView) mView.findViewById(R.id.tvDressDate);
        rentDateLayout = (RelativeLayout) mView.findViewById(R.id.rlRentDate);
        topImage = (ImageView) mView.findViewById(R.id.ivTop);

        filterArrowLayout.setOnClickListener(this);
        dateText.setOnClickListener(this);
        rentDateLayout.setOnClickListener(this);
        filterSelectRecycler.setOnClickListener(this);
        topImage.setOnClickListener(this);
        initAdapters();
    }

    @Override
    public void loadData() {
        ScreenTracker.trackScreenView("GownFragment", GownFragment.class.getName());
        // Registered before getDefaultData so the filter event from its request is not missed;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        getDefaultData();
        // The number 26 is passed as is to NoticeJumpHelper.showNoticeById.
        NoticeJumpHelper.showNoticeById(mActivity, 26);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlFilterArrow:
                // The arrow brings the whole filter layout back into view and hides the summary
                // bar it replaces.
                ViewHelper.setTranslationY(filterLayout, 0.0F);
                filterSelectLayout.setVisibility(View.GONE);
                break;
            case R.id.tvDressDate:
            case R.id.rlRentDate:
                showDateDialog();
                break;
            case R.id.ivTop:
                productRecycler.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd("dress");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("dress");

        // Flag cleared before reloading so a login-quit event triggers exactly one full reload.
        if (needRefresh) {
            needRefresh = false;
            getDefaultData();
        }
    }
}
