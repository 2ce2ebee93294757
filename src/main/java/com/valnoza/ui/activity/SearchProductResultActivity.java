/*
 * Shows product search results for a keyword taken from the intent as a two-column grid, with
 * horizontal size and tag filter rows, pull-to-refresh and paged loading. requestSearchProducts
 * and requestNewArrivals call the same filtered search API and share products, pageBean and
 * categoryParam. An action code (1 first load, 2 refresh, 3 load more, 4 filter reload) decides
 * whether a response replaces or extends the list. When a first search returns nothing, the screen
 * switches to a new-arrivals list with a header, and the showingNewArrivals flag routes later
 * refreshes and page loads to that request. A repeating five-second runnable reports newly seen
 * products. EventBus events keep wish flags in sync or set needRefresh so that onResume reloads
 * the first page.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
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
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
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
import com.valnoza.ui.adapter.ProductAdapter;
import com.valnoza.ui.bean.CategoryCommonBean;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.TagBean;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.CodeNameHolder;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.DoneEvent;
import com.valnoza.ui.event.other.FlagEvent;
import com.valnoza.ui.event.other.NameListEvent;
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 萬能搜索結果
 */
public class SearchProductResultActivity extends BaseActivity implements View.OnClickListener {

    //页面控件
    private RelativeLayout emptyView, closeLayout, suitcaseLayout;
    /**
     * Inflated in initViews without a parent; requestNewArrivals attaches it to the list as a
     * header and requestSearchProducts detaches it again.
     */
    private View headerView;
    SmartRefreshLayout refreshLayout;
    LoadMoreRecycleView productList;
    ImageView backButton, suitcaseIcon;
    private LoadingView loadingView;
    private LinearLayout sizeAndTagLayout;
    private RecyclerView sizeRecyclerView, tagRecyclerView;
    private View sizeDivider;
    //新品点击入口
    private TextView allSingleProductView;
    private BadgeView badgeView;
    TextView boxdownTimeView;
    private AlwaysMarqueeTextView titleView;

    //建立adapter
    List<CategoryCommonBean> sizeList, tagList;
    /**
     * sizeList is filled once from ListFillUtils, while tagList is refilled from result.productTag
     * on every successful first load (action 1).
     */
    CategoryCommonAdapter sizeAdapter, tagAdapter;
    /**
     * One decoration instance with 15dp spacing and no first-item offset is added to both filter
     * rows.
     */
    private FilterItemDecoration filterDecoration;

    //============ 商品列表相关 ============
    /**
     * 商品列表相关
     */
    List<ProductBean> products;
    /**
     * The adapter wraps the shared products list, so every response works by clearing or appending
     * to that list and then calling notifyDataSetChanged.
     */
    ProductAdapter productAdapter;
    /**
     * Page info from the latest successful response; it stays null until then, and load-more does
     * nothing while it is null.
     */
    PageBean pageBean;
    /**
     * Filter state sent with every request, including the new-arrivals request; the filter click
     * listeners write sizeID and tagID into it.
     */
    CategoryParamBean categoryParam;

    //============ 建立格式 ============
    /**
     * 建立格式
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Exactly one of these is attached at a time: normalDecoration for search results and
     * headerDecoration in new-arrivals mode, differing only in the last constructor flag.
     */
    private ProductItemDecoration normalDecoration, headerDecoration;


    //============ 滑动控制 ============
    /**
     * 滑动控制
     */
    private int scrollY = 0;

    /**
     * Read from the "SearchKey" intent extra in onCreate; used as the screen title and as the
     * search keyword for every search request.
     */
    String searchKey;
    /**
     * Set by the EventBus subscribers below and consumed in onResume, so reloads wait until the
     * screen is visible again.
     */
    private boolean needRefresh = false;

    //新品展示
    boolean showingNewArrivals = false;

    /**
     * Must run after setContentView and before initData, which uses every field assigned here.
     */
    private void initViews() {
        emptyView = (RelativeLayout) findViewById(R.id.rlSearchEmpty);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srlProduct);
        productList = (LoadMoreRecycleView) findViewById(R.id.rvProduct);
        backButton = (ImageView) findViewById(R.id.ivBack);
        loadingView = (LoadingView) findViewById(R.id.lvWait);
        sizeAndTagLayout = (LinearLayout) findViewById(R.id.llSizeAndTag);
        sizeRecyclerView = (RecyclerView) findViewById(R.id.rvSize);
        tagRecyclerView = (RecyclerView) findViewById(R.id.rvTag);
        sizeDivider = findViewById(R.id.viewSize);

        closeLayout = (RelativeLayout) findViewById(R.id.rlSearchProductClose);
        suitcaseLayout = (RelativeLayout) findViewById(R.id.rlSearchProductSuitcase);
        titleView = (AlwaysMarqueeTextView) findViewById(R.id.tvSearchProductTitle);
        boxdownTimeView = (TextView) findViewById(R.id.tvSearchProductBoxdownTime);
        suitcaseIcon = (ImageView) findViewById(R.id.ivSearchProductSuitcase);

        backButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        suitcaseLayout.setOnClickListener(this);

        headerView = LayoutInflater.from(mActivity).inflate(R.layout.ll_search_hearder, null);
        allSingleProductView = (TextView) headerView.findViewById(R.id.allSingleProduct);
        allSingleProductView.setOnClickListener(this);
    }

    //初始化建立所有cell
    private void initData() {
        // Both lists are created before the adapters that wrap them.
        sizeList = new ArrayList<>();
        tagList = new ArrayList<>();

        ListFillUtils.fillSizeList(mActivity, sizeList);
        filterDecoration = new FilterItemDecoration(CommonUtils.dip2px(mActivity, 15.0f));
        filterDecoration.setFirstOffset(0);
        sizeAdapter = new CategoryCommonAdapter(mActivity, sizeList);
        sizeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        sizeRecyclerView.addItemDecoration(filterDecoration);
        sizeRecyclerView.setAdapter(sizeAdapter);


        tagAdapter = new CategoryCommonAdapter(mActivity, tagList);
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        tagRecyclerView.addItemDecoration(filterDecoration);
        tagRecyclerView.setAdapter(tagAdapter);

        setTitle(searchKey);
        titleView.setText(searchKey);

        // The badge sits over the suitcase icon; onResume sets its text from the suitcase count
        // each time the screen is shown.
        CommonUtils.initScreenInfo(mActivity);
        badgeView = new BadgeView(mActivity);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
        badgeView.setBackground(9, getResources().getColor(R.color.main_primary));
        badgeView.setTargetView(suitcaseIcon);
        badgeView.setBadgeMargin(28, 6, 0, 0);

        // categoryParam is reset to its defaults and stockFirst is set before any request is made,
        // because loadFirstPage at the end of initData already sends it.
        categoryParam = new CategoryParamBean();
        CategoryParamBean.initBean(categoryParam);
        categoryParam.stockFirst = "1";
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        products = new ArrayList<>();
        // The adapter gets this activity's toString() as a tag; the wish event handlers compare
        // event.getTag() with the same string to tell whether an action started on this screen.
        productAdapter = new ProductAdapter(mActivity, CommonUtils.dip2px(mActivity, 22.0f), products, toString());
        productList.setHasFixedSize(true);
        // The scroll callback shows or hides the back-to-top button.
        productList.setScrollViewCallbacks(scrollCallbacks);
        productList.setLayoutManager(gridLayoutManager);
        normalDecoration = new ProductItemDecoration(CommonUtils.dip2px(mActivity, 14.0f), CommonUtils.dip2px(mActivity, 5.5f), CommonUtils.dip2px(mActivity, 12.0f), true);
        headerDecoration = new ProductItemDecoration(CommonUtils.dip2px(mActivity, 14.0f), CommonUtils.dip2px(mActivity, 5.5f), CommonUtils.dip2px(mActivity, 12.0f), false);

        // The size row and its divider are hidden only when the key equals "配饰", compared
        // case-insensitively; a null key leaves them visible.
        sizeRecyclerView.setVisibility(!"配饰".equalsIgnoreCase(searchKey) ? View.VISIBLE : View.GONE);
        sizeDivider.setVisibility(!"配饰".equalsIgnoreCase(searchKey) ? View.VISIBLE : View.GONE);
        productList.setAdapter(productAdapter);

        //cell绑定事件
        sizeAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                // getSelectSize reads the selection already stored in sizeList. The adapter is
                // then redrawn, and page 1 is requested again with action 4.
                categoryParam.sizeID = CategoryCommonBean.getSelectSize(sizeList);
                sizeAdapter.notifyDataSetChanged();
                reloadWithFilter();
            }
        });

        tagAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                // Same flow for tags, but the id is read with getSelectID.
                categoryParam.tagID = CategoryCommonBean.getSelectID(tagList);
                tagAdapter.notifyDataSetChanged();
                reloadWithFilter();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The mode flag chooses the request: new arrivals reload 30 items per page, search
                // results reload 10.
                productList.hideFooter();
                if (showingNewArrivals) {
                    requestNewArrivals(1, 30, 2);
                } else {
                    requestSearchProducts(1, 10, searchKey, categoryParam, 2);
                }
            }
        });
        productList.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No page info yet means no first response has arrived, so there is nothing to
                // continue from.
                if (pageBean == null) return;
                int pageIndex = pageBean.page;
                // For example, page 3 of totalPage 3 shows "no more"; page 2 of 3 requests page 3
                // using pageBean.count as the page size.
                if (pageIndex >= pageBean.totalPage) {
                    productList.showNoMore();
                } else {
                    pageIndex++;
                    if (showingNewArrivals) {
                        requestNewArrivals(pageIndex, pageBean.count, 3);
                    } else {
                        requestSearchProducts(pageIndex, pageBean.count, searchKey, categoryParam, 3);
                    }
                }
            }
        });

        // Starts the first request (action 1) once all adapters and listeners are in place.
        loadFirstPage();
    }

    /**
     * The back-to-top button appears once the scroll offset reaches one screen height, for example
     * at scrollY 1920 on a 1920px-tall screen.
     */
    private ScrollObserver scrollCallbacks = new ScrollObserver() {
        @Override
        public void onDownMotionEvent() {
        }

        @Override
        public void onScrollChanged(int scrollY, boolean fromUser, boolean positionChanged) {
            backButton.setVisibility(scrollY >= ResourceUtils.getScreenHeight() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        }
    };

    /**
     * Compares the scrollY field with the list's own height; after onClick resets scrollY to 0,
     * this hides the button.
     */
    private void updateBackButton() {
        backButton.setVisibility(scrollY > productList.getHeight() ? View.VISIBLE : View.GONE);
    }

    /**
     * I am loading....
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    /**
     * loading done
     */
    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    /**
     * Used at startup and again from onResume when an event has set needRefresh.
     */
    private void loadFirstPage() {
        showLoading();
        productList.hideFooter();
        requestSearchProducts(1, 10, searchKey, categoryParam, 1);
    }

    /**
     * Same request as the first load, but action 4 also toggles the empty view and leaves the tag
     * row as it is.
     */
    void reloadWithFilter() {
        showLoading();
        productList.hideFooter();
        requestSearchProducts(1, 10, searchKey, categoryParam, 4);
    }

    private int currentPage = 1;

    /**
     * action: 1 首次加载, 2 下拉刷新, 3 加载更多, 4 筛选后重新加载
     */
    void requestSearchProducts(int pageIndex, int count, String key, CategoryParamBean param, int action) {
        // onNext casts the response to CategoryInfoBean and forwards it to onResult, where the
        // captured action picks one branch.
        ApiRequest.getInstance().loadSearchProductsFiltered(pageIndex, count, key, 0, param, lifecycleDestroy(), new ResultCallback() {
            public void onResult(CategoryInfoBean result) {
                // Every successful search response leaves new-arrivals mode. Removing both
                // decorations before adding the normal one keeps exactly one attached, whichever
                // mode came before.
                showingNewArrivals = false;
                productList.setHeaderView(null);
                productList.removeItemDecoration(headerDecoration);
                productList.removeItemDecoration(normalDecoration);
                productList.addItemDecoration(normalDecoration);
                if (action == 1) {
                    // Wish flags are applied from AppConfig.searchHistory, the id collection that
                    // the wish event handlers below add to and remove from.
                    ProductBean.updateWishInfo(result.productList, AppConfig.searchHistory);
                    pageBean = result.pageInfo;
                    products.clear();
                    products.addAll(result.productList);
                    tagList.clear();
                    // Tags are rebuilt only here; the row is hidden when the response carries
                    // none.
                    tagList.addAll(TagBean.getCommonBean(result.productTag));
                    tagAdapter.notifyDataSetChanged();
                    tagRecyclerView.setVisibility(CommonUtils.isNotEmpty(tagList) ? View.VISIBLE : View.GONE);
                    productAdapter.notifyDataSetChanged();
                    productList.showPullToLoad();
                    productList.scrollToPosition(0);
                    productList.setAdapter(productAdapter);
                    // Passing true skips reporting the old list, then resets exposedIndex to 0 and
                    // schedules a report in five seconds.
                    restartExposure(true);
                    // With results, the filters show and loading ends. With none, the loading view
                    // stays up until requestNewArrivals answers with its own action 1.
                    if (CommonUtils.isNotEmpty(products)) {
                        sizeAndTagLayout.setVisibility(View.VISIBLE);
                        hideLoading();
                    } else {
                        //搜索无结果时展示本周新品
                        productAdapter.notifyDataSetChanged();
                        requestNewArrivals(1, 30, 1);
                    }
                } else if (action == 2) {
                    // Passing false reports what was visible in the old list before it is cleared
                    // below, then restarts counting from index 0.
                    restartExposure(false);
                    sizeAndTagLayout.setVisibility(View.VISIBLE);
                    ProductBean.updateWishInfo(result.productList, AppConfig.searchHistory);
                    pageBean = result.pageInfo;
                    products.clear();
                    products.addAll(result.productList);
                    productAdapter.notifyDataSetChanged();
                    productList.setVisibility(View.VISIBLE);
                    productList.showPullToLoad();
                    productList.scrollToPosition(0);
                    productList.setAdapter(productAdapter);
                    refreshLayout.finishRefresh();
                } else if (action == 4) {
                    restartExposure(false);
                    sizeAndTagLayout.setVisibility(View.VISIBLE);
                    ProductBean.updateWishInfo(result.productList, AppConfig.searchHistory);
                    pageBean = result.pageInfo;
                    products.clear();
                    products.addAll(result.productList);
                    productAdapter.notifyDataSetChanged();
                    productList.showPullToLoad();
                    productList.scrollToPosition(0);
                    productList.setAdapter(productAdapter);
                    hideLoading();
                    // Only filter reloads show the empty view; an empty first load falls back to
                    // new arrivals instead.
                    emptyView.setVisibility(CommonUtils.isNotEmpty(products) ? View.GONE : View.VISIBLE);
                } else if (action == 3) {
                    // Appending keeps exposedIndex where it is, so reporting continues with the
                    // new items. The runnable is restarted because it stops once every earlier
                    // item has been reported.
                    ProductBean.updateWishInfo(result.productList, AppConfig.searchHistory);
                    pageBean = result.pageInfo;
                    products.addAll(result.productList);
                    productAdapter.notifyDataSetChanged();
                    productList.showPullToLoad();
                    productList.removeCallbacks(exposureRunnable);
                    productList.postDelayed(exposureRunnable, 5000L);
                }
            }

            @Override
            protected void onError(ResultException e) {
                // Each action undoes only its own pending UI: the loading view, the refresh
                // spinner, or the load-more footer.
                if (action == 1) {
                    ToastUtils.showSlotToast(e.getMsg());
                    hideLoading();
                } else if (action == 2) {
                    refreshLayout.finishRefresh();
                } else if (action == 4) {
                    hideLoading();
                } else if (action == 3) {
                    productList.showPullToLoad();
                }
            }

            @Override
            public void onNext(Object o) {
                onResult((CategoryInfoBean) o);
            }
        });
    }

    /**
     * action: 1 首次加载, 2 下拉刷新, 3 加载更多
     */
    public void requestNewArrivals(int pageIndex, int count, int action) {
        // The header, the decoration and the flag are switched before the request returns, so a
        // refresh or load-more started meanwhile already goes to new arrivals.
        productList.setHeaderView(headerView);
        productList.removeItemDecoration(normalDecoration);
        productList.removeItemDecoration(headerDecoration);
        productList.addItemDecoration(headerDecoration);
        showingNewArrivals = true;
        // Same API as the search, with the fixed keyword "本周新品" and the current filters.
        ApiRequest.getInstance().loadSearchProductsFiltered(pageIndex, count, "本周新品", 0, categoryParam, lifecycleDestroy(), new ResultCallback() {
            public void onResult(CategoryInfoBean result) {
                // The filter rows are hidden on every new-arrivals response, whatever the action.
                sizeAndTagLayout.setVisibility(View.GONE);
                if (action == 2) {
                    ProductBean.updateWishInfo(result.productList, AppConfig.searchHistory);
                    pageBean = result.pageInfo;
                    products.clear();
                    products.addAll(result.productList);
                    productAdapter.notifyDataSetChanged();
                    productList.setVisibility(View.VISIBLE);
                    productList.showPullToLoad();
                    productList.scrollToPosition(0);
                    productList.setAdapter(productAdapter);
                    refreshLayout.finishRefresh();
                } else if (action == 3) {
                    ProductBean.updateWishInfo(result.productList, AppConfig.searchHistory);
                    pageBean = result.pageInfo;
                    products.addAll(result.productList);
                    productAdapter.notifyDataSetChanged();
                    productList.showPullToLoad();
                } else {
                    ProductBean.updateWishInfo(result.productList, AppConfig.searchHistory);
                    pageBean = result.pageInfo;
                    products.clear();
                    products.addAll(result.productList);
                    productAdapter.notifyDataSetChanged();
                    productList.showPullToLoad();
                    productList.setAdapter(productAdapter);
                    hideLoading();
                }
            }

            @Override
            protected void onError(ResultException e) {
                // Only actions 1 to 3 are handled, matching the values this method is called with.
                if (action == 1) {
                    ToastUtils.showSlotToast(e.getMsg());
                    hideLoading();
                } else if (action == 2) {
                    refreshLayout.finishRefresh();
                } else if (action == 3) {
                    productList.showPullToLoad();
                }

            }

            @Override
            public void onNext(Object o) {
                onResult((CategoryInfoBean) o);
            }
        });
    }

    /**
     * 上报已展示过的商品
     */
    void reportExposure() {
        // The end index is the last visible position plus one, clamped to products.size(). For
        // example, with exposedIndex 4 and last visible position 9, items 4 to 9 are reported and
        // exposedIndex becomes 10. An empty layout gives NO_POSITION (-1), so the end is 0 and
        // nothing is reported.
        int firstVisibleItem = gridLayoutManager.findLastVisibleItemPosition() + 1;
        if (firstVisibleItem > exposedIndex) {
            // If subList throws, for example when exposedIndex is beyond a list that was just
            // replaced, the exception is caught and that report is skipped.
            try {
                if (firstVisibleItem >= products.size()) {
                    firstVisibleItem = products.size();
                }
                List<ProductBean> list = products.subList(exposedIndex, firstVisibleItem);
                // The index moves forward before the request is sent, so each range is reported
                // once, whatever the request's outcome.
                exposedIndex = firstVisibleItem;
                if (CommonUtils.isNotEmpty(list)) {
                    ApiRequest.getInstance().reportExposure(list, lifecycleDestroy());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Removing pending callbacks before posting keeps a single scheduled exposureRunnable.
     */
    private void restartExposure(boolean isLoadMore) {
        if (!isLoadMore) {
            reportExposure();
        }
        exposedIndex = 0;
        productList.removeCallbacks(exposureRunnable);
        productList.postDelayed(exposureRunnable, 5000L);
    }

    /**
     * Registered with CountdownManager in onResume and removed in onPause; it shows the remaining
     * time and hides the view when the countdown ends.
     */
    private CountdownManager.TimerListener countDownListener = new CountdownManager.TimerListener() {
        @Override
        public void onCountdownFinish() {
            boxdownTimeView.setVisibility(View.GONE);
        }

        @Override
        public void onCountdownTick(long remainsTime) {
            // Visibility is changed only when needed, not on every tick.
            if (boxdownTimeView.getVisibility() != View.VISIBLE) {
                boxdownTimeView.setVisibility(View.VISIBLE);
            }
            boxdownTimeView.setText(CommonUtils.formatCountdown(remainsTime));
        }
    };

    /**
     * Index in products of the first item not yet reported; reportExposure moves it forward and
     * restartExposure sets it back to 0.
     */
    int exposedIndex = 0;
    /**
     * Reschedules itself every five seconds until the list is empty or fully reported;
     * restartExposure and load-more start it again.
     */
    private Runnable exposureRunnable = new Runnable() {
        @Override
        public void run() {
            //数据为空的时候不通信
            if (!CommonUtils.isNotEmpty(products)) return;
            if (exposedIndex >= products.size()) {
                return;
            }
            reportExposure();

            productList.postDelayed(this, 5000L);
        }
    };

    /**
     * 定位城市变化后，回到页面时重新请求数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationCityChange(FlagEvent flagEvent) {
        // Only sets the flag; onResume performs the reload.
        needRefresh = true;
    }

    /**
     * 支付成功后，回到页面时重新请求数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEventResult(CodeNameHolder event) {
        needRefresh = true;
    }

    /**
     * 添加至愿望清单的数据通信，用于刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWisResult(AddWishEvent event) {
        // The adapter is redrawn only when updateWishInfo reports a change in this list. Search
        // history is updated, and failures are shown as a toast, only for events tagged with this
        // activity.
        if (event.isSuccess()) {
            if (ProductBean.updateWishInfo(products, event.getProductId(), true)) {
                productAdapter.notifyDataSetChanged();
            }
            if (toString().equals(event.getTag())) {
                AppConfig.searchHistory.add(event.getProductId());
            }
        } else if (toString().equals(event.getTag())) {
            ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        }
    }

    /**
     * 删除愿望清单的数据通信，用于刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent event) {
        // Mirrors AddWisResult, but clears the wish flag and removes the id from the search
        // history.
        if (event.isSuccess()) {
            if (ProductBean.updateWishInfo(products, event.getProductId(), false)) {
                productAdapter.notifyDataSetChanged();
            }
            if (toString().equals(event.getTag())) {
                AppConfig.searchHistory.remove(event.getProductId());
            }
        } else if (toString().equals(event.getTag())) {
            ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        }
    }

    /**
     * 删除愿望清单全部删除回调，用于刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishListResult(DoneEvent event) {
        // A successful clear of the whole wish list resets every loaded product's wish flag.
        if (event.isSuccess()) {
            ProductBean.resetWishInfo(products);
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 从衣箱移动到愿望清单的结果，成功时回到页面重新请求数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MoveMoveItemsFromClosetToWishListResult(NameListEvent nameListEvent) {
        // An unsuccessful move leaves a refresh that an earlier event had requested in place.
        if (nameListEvent.isSuccess()) {
            needRefresh = true;
        }
    }

    /**
     * Static join-point descriptor for onClick, built once at class load by initJoinPoints and
     * wrapped into a fresh JoinPoint on each click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }


    /**
     * Uses the AspectJ runtime Factory to describe onClick's signature for the click aspect.
     */
    private static void initJoinPoints() {

        Factory factory = new Factory("SearchProductResultActivity.java", SearchProductResultActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SearchProductResultActivity", "android.view.View", "v", "", "void"), 278);

    }

    @Override
    public void onClick(View v) {
        // The inner finally makes the analytics aspect run even when handling throws; the outer
        // catch rethrows any Throwable unchanged through sneakyThrow.
        try {
            //点击埋点切面
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            try {
                switch (v.getId()) {
                    case R.id.ivBack:
                        //回到顶部
                        productList.scrollToPosition(0);
                        // With scrollY at 0, updateBackButton hides the button again.
                        scrollY = 0;
                        updateBackButton();
                        break;
                    case R.id.rlSearchProductClose:
                        // Closes this screen.
                        finish();
                        break;
                    case R.id.rlSearchProductSuitcase:
                        //跳转衣箱
                        ActivityNavigator.openSuitcase(mActivity);
                        break;
                    case R.id.allSingleProduct:
                        //新品本周新品点击
                        ActivityNavigator.openAllSingleProducts(mActivity, 2);
                    default:
                        break;
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    /**
     * Order matters: the layout must be set before initViews, and searchKey must be read before
     * initData uses it; initData also sends the first request.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_searchproductresult);
        HideTopbar();
        searchKey = getIntent().getStringExtra("SearchKey");
        initViews();
        initData();
        // Registered after initialisation, so events only arrive once the lists and adapters
        // exist.
        EventBus.getDefault().register(this);

        NoticeJumpHelper.checkNotice(mActivity, 23);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending exposure report so it does not run after the screen is destroyed.
        productList.removeCallbacks(exposureRunnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        countDownListener = null;
    }

    /**
     * Refreshes the suitcase badge, attaches the countdown listener only while the countdown is
     * running, and runs a reload that an event requested while the screen was away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        badgeView.setText(String.valueOf(AppConfig.getInstance().getSuitcaseCount()));
        if (!CountdownManager.getInstance().isFinished()) {
            CountdownManager.getInstance().setListener(countDownListener);
        } else {
            boxdownTimeView.setVisibility(View.GONE);
        }
        if (needRefresh) {
            loadFirstPage();
            // The flag is cleared so one or more events produce a single reload.
            needRefresh = false;
        }
    }

    /**
     * Detaching the listener stops countdown ticks from reaching a paused screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        CountdownManager.getInstance().setListener(null);
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown without
     * being declared. The RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
