/*
 * Drives a product feed screen made of three parts: a header of home items, a two-column grid of
 * recommended or filtered products, and a drawer of filter options with a bar of selected filter
 * chips. bindView wires the views and listeners. register then subscribes to the event bus and
 * loads the home data and the first product page, and release cancels the timers, animators and
 * posted runnables and unsubscribes. A filter tap rewrites one field of the shared categoryParam
 * and the chip list, and a countdown timer then waits until the selection has been stable for a
 * second before reloading. The filtering flag and pageInfo decide how pull-to-refresh and
 * load-more behave, and a five-second runnable reports the products that have scrolled into view.
 */
package com.valnoza.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultPair;
import com.valnoza.other.DressProductItemDecoration;
import com.valnoza.other.FilterItemDecoration;
import com.valnoza.ui.adapter.DressCommonAdapter;
import com.valnoza.ui.adapter.DressHeaderAdapter;
import com.valnoza.ui.adapter.FilterColorAdapter;
import com.valnoza.ui.adapter.FilterCommonAdapter;
import com.valnoza.ui.adapter.NewClothesdAdapter;
import com.valnoza.ui.adapter.holder.ProductHolder;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.ui.bean.CustomizedFilterBean;
import com.valnoza.ui.bean.HomeBean;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.ui.bean.HoverItemBean;
import com.valnoza.ui.bean.NoticeBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.contract.PageView;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.CodeNameHolder;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.DoneEvent;
import com.valnoza.ui.event.other.FlagEvent;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.other.LabelHolder;
import com.valnoza.ui.event.other.NameListEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.view.DressFilterLinearLayout;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.utils.SensorsTrack;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.ViewUtils;
import com.valnoza.utils.statusbar.StatusBarHelper;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.FilterGroupView;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.ProductDislikeMaskLayout;
import com.valnoza.widget.productdislike.DislikeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks on the filter arrow, the save button, the reset area and the seat tip. The host
 * activity must implement PageView, because bindView reads the drawer view from it.
 */
public class NewClothesHelper implements View.OnClickListener {

    /**
     * Taken from the bound layout's context in bindView and set to null in release, so any method
     * that dereferences it must not run after release.
     */
    BaseActivity activity;
    private PageView hostCallback;
    /**
     * Set by the location, login and payment events. resumeReload consumes it once.
     */
    private boolean needReload = false;
    /**
     * Lets the more-click send its request at most once per successful home load, because loadHome
     * clears it on every success.
     */
    boolean exposureReported = false;
    /**
     * Set by the first empty-state click. Nothing shown here clears it, so that click triggers at
     * most one loadHome.
     */
    boolean homeRequested = false;
    View drawerView;
    /**
     * Usable width for the three-column filter adapters. It is known only after the drawer's first
     * measured layout pass.
     */
    int filterWidth;
    /**
     * Header items shared with productAdapter. The adapter lays out these first, then one
     * full-width row, then the products, so a product's adapter position equals its index plus
     * homeItems.size() plus 1.
     */
    List<HomeItemBean> homeItems;
    /**
     * Product rows shared with productAdapter. They are mutated in place and each change is
     * followed by a notify call. Pull-to-refresh can insert a separator bean whose isRefrehPos
     * flag is set.
     */
    List<ProductBean> products;
    /**
     * The filter source lists are filled in place by CustomizedFilterBean.initData on the first
     * home load. The adapters and the filter listeners keep references to these same list
     * instances.
     */
    List<CustomizedBean> sizeList;
    private List<CustomizedBean> typeList;
    List<CustomizedBean> sceneList;
    private List<CustomizedBean> seasonList;
    private List<CustomizedBean> attributeList;
    private List<CustomizedBean> tagList;
    private List<CustomizedBean> colorList;
    List<CustomizedBean> seatList;
    /**
     * Tag groups and other groups from the filter response. selectedOtherGroups is recomputed from
     * otherGroups whenever the type selection changes.
     */
    private List<CustomizedFilterBean.CustomizedGroupBean> tagGroups;
    private List<CustomizedFilterBean.CustomizedGroupBean> otherGroups;
    /**
     * Backing list for both selected-chip adapters. updateFilterUi keeps it in sync with the
     * current selections, and it holds monthlyItemBean whenever nothing is selected.
     */
    private List<CustomizedBean> selectedBeans;
    private List<CustomizedFilterBean.CustomizedGroupBean> selectedOtherGroups;
    /**
     * Placeholder chip. The chip listener recognises it by its filterName and ignores taps on it.
     */
    private CustomizedBean monthlyItemBean;
    private GridLayoutManager productLayoutManager;
    private DislikeListener dislikeHelper;
    NewClothesdAdapter productAdapter;
    private DressHeaderAdapter sizeHeaderAdapter;
    private DressHeaderAdapter typeHeaderAdapter;
    private DressHeaderAdapter tagHeaderAdapter;
    private FilterCommonAdapter sizeFilterAdapter;
    private FilterCommonAdapter typeFilterAdapter;
    FilterCommonAdapter sceneFilterAdapter;
    private FilterCommonAdapter seasonFilterAdapter;
    private FilterCommonAdapter attributeFilterAdapter;
    FilterColorAdapter colorAdapter;
    private FilterCommonAdapter seatFilterAdapter;
    LoadMoreRecycleView productRecycler;
    SmartRefreshLayout refreshLayout;
    private DressProductItemDecoration productDecoration;
    private LoadingView loadingView;
    private RecyclerView filterSelectRecycler;
    private FilterItemDecoration filterDecoration;
    private DressCommonAdapter selectedAdapter;
    /**
     * Wraps the same selectedBeans list as selectedAdapter. This one is handed to the product
     * adapter's header, while selectedAdapter drives the separate selected-filter bar.
     */
    private DressCommonAdapter selectedAdapterCopy;
    private ImageView noticeCloseImage;
    private TextView noticeText;
    private LinearLayout noticeLayout;
    private RelativeLayout filterSelectLayout;
    private RelativeLayout filterArrowLayout;
    ImageView hoverImage;
    private RelativeLayout toolbarLayout;
    private Button saveFilterButton;
    DressFilterLinearLayout filterLayout;
    /**
     * Passed unchanged to every filtered-product request.
     */
    private HashMap<Integer, List<ProductBean>> filterParams;
    /**
     * Request parameters for the filtered list. Each filter listener rewrites one ID field, and
     * loadAfterFilterDelay treats any non-empty ID as "filtering".
     */
    CategoryParamBean categoryParam;
    /**
     * Chooses between the plain recommended feed and the filtered category list in refresh,
     * load-more and resumeReload.
     */
    boolean filtering = false;
    private ListRefreshListener refreshListener;
    /**
     * Paging info from the most recent successful load of either feed. The plain feed reads page
     * and isBottom; the filtered feed reads page, totalPage and count.
     */
    PageBean pageInfo;
    /**
     * Debounce timer. It is non-null only while a filter reload is still pending.
     */
    private CountDownTimerCompat filterCountDown;
    private CountDownTimerCompat secondCountDown;
    private RelativeLayout filterResetLayout;
    private ValueAnimator slideInAnimator;
    private ValueAnimator slideOutAnimator;
    /**
     * Slide distance of the hover image in pixels, 35dp. A translationX of 0 means fully shown and
     * hoverWidth means tucked off to the side.
     */
    int hoverWidth;
    ScrollView drawerScrollView;
    /**
     * Holds the delayed notice-collapse runnable so that release can remove it.
     */
    private Handler tipHandler;
    /**
     * Static join point describing onClick. It is built once in the static initializer and passed,
     * together with each click, to the click-tracking aspect.
     */
    private static JoinPoint.StaticPart onClickPart;

    static {
        initJoinPoint();
    }

    /**
     * Builds the onClick descriptor from this class and the method's signature. It runs once when
     * the class loads.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("NewClothesHelper.java",
                NewClothesHelper.class);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.valnoza.ui.fragment.NewClothesHelper",
                        "android.view.View", "v", "", "void"), 393);
    }

    /**
     * Host hooks. onBeforeRefresh runs at the start of refreshAll, and onProductsLoaded runs after
     * the first page of either feed arrives.
     */
    interface ListRefreshListener {
        void onBeforeRefresh();

        void onProductsLoaded();
    }

    public void setRefreshListener(ListRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Clears the flag first, so several events received while paused cause a single reload. The
     * home header is refreshed in mode 2. The plain feed restarts at page 1 in mode 4, which shows
     * the loading overlay; the filtered feed reloads 30 items in mode 2, which shows the refresh
     * toast and finishes the refresh header.
     */
    public void resumeReload() {
        if (needReload) {
            needReload = false;
            // Resets the load-more footer before the list is replaced from page 1.
            productRecycler.hideFooter();
            loadHome(2);
            if (!filtering) {
                loadProducts(1, 4);
            } else {
                loadFilteredProducts(1, 30, 2);
            }
        }
    }

    /**
     * Must follow bindView, because refreshAll immediately uses the adapters, recycler and
     * decoration created there.
     */
    public void register() {
        EventBus.getDefault().register(this);
        refreshAll();
    }

    /**
     * Mode 1 makes loadHome build the filter adapters and makes the product loaders replace the
     * list and restart exposure counting.
     */
    public void refreshAll() {
        if (refreshListener != null) {
            refreshListener.onBeforeRefresh();
        }
        loadHome(1);
        if (!filtering) {
            loadProducts(1, 1);
        } else {
            loadFilteredProducts(1, 30, 1);
        }
    }

    /**
     * Removes posted runnables, handler messages, animators and timers before the activity
     * reference is dropped. productRecycler is not cleared, so the last two removals still work
     * after activity is null.
     */
    public void release() {
        productRecycler.removeCallbacks(exposureRunnable);
        if (tipHandler != null) {
            tipHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
            slideOutAnimator = null;
        }
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
            slideInAnimator = null;
        }
        if (filterCountDown != null) {
            filterCountDown.cancel();
            filterCountDown = null;
        }
        if (secondCountDown != null) {
            secondCountDown.cancel();
            secondCountDown = null;
        }
        activity = null;
        refreshListener = null;
        productRecycler.removeOnScrollListener(productScrollListener);
        productRecycler.removeCallbacks(slideInRunnable);
    }

    /**
     * Precondition: the layout's context is a BaseActivity that implements PageView, otherwise
     * drawerView stays null and the drawer lookups throw. Everything that depends on the drawer's
     * width waits for a global-layout callback, because the width reads as zero before the first
     * measure.
     */
    public void bindView(View layout) {
        activity = (BaseActivity) layout.getContext();
        if (activity instanceof PageView) {
            hostCallback = (PageView) activity;
            drawerView = hostCallback.getContentView();
        }
        toolbarLayout = layout.findViewById(R.id.rlToolbar);
        productRecycler = layout.findViewById(R.id.rvDress);
        refreshLayout = layout.findViewById(R.id.srlDress);
        loadingView = layout.findViewById(R.id.lvLoading);
        filterSelectRecycler = layout.findViewById(R.id.rvFilterSelect);
        filterArrowLayout = layout.findViewById(R.id.rlFilterArrow);
        filterSelectLayout = layout.findViewById(R.id.rlFilterSelect);
        noticeLayout = layout.findViewById(R.id.llTips);
        noticeText = layout.findViewById(R.id.tvNoticeTips);
        noticeCloseImage = layout.findViewById(R.id.ivClose);
        saveFilterButton = drawerView.findViewById(R.id.btnSaveFilter);
        drawerScrollView = drawerView.findViewById(R.id.svMainDrawer);
        filterResetLayout = drawerView.findViewById(R.id.rlFilterReset);
        hoverImage = layout.findViewById(R.id.ivHomeHover);
        seatTipView = layout.findViewById(R.id.ivSeatTip);
        filterArrowLayout.setOnClickListener(this);
        saveFilterButton.setOnClickListener(this);
        filterResetLayout.setOnClickListener(this);
        seatTipView.setOnClickListener(this);
        // Skips passes where the drawer has no width yet, then removes itself, so the filter
        // layout is built exactly once.
        drawerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (drawerView.getMeasuredWidth() <= 0) return;
                ViewUtils.removeLayoutListener(drawerView, this);
                // Worked example at density 1 with a 300px drawer: 300 - 20 - 32 - 3 * 8 = 224px,
                // shared by three filter columns.
                filterWidth = drawerView.getMeasuredWidth() -
                        CommonUtils.dip2px(YiApplication.getInstance(), 20f) -
                        CommonUtils.dip2px(YiApplication.getInstance(), 32f) -
                        CommonUtils.dip2px(YiApplication.getInstance(), 8f) * 3;
                filterLayout = new DressFilterLinearLayout(activity, drawerView.getMeasuredWidth());
                // Clears the scroll view's existing children so the new DressFilterLinearLayout is
                // its only child.
                drawerScrollView.removeAllViews();
                drawerScrollView.addView(filterLayout, new ViewGroup.LayoutParams(-1, -1));
            }
        });
        // Pushes the drawer content below the status bar when the bar is translucent and drawn
        // over the content.
        if (StatusBarUtils.isTranslucentSupported()) {
            drawerScrollView.setPadding(0, StatusBarHelper.getStatusBarHeight(activity), 0, 0);
        }
        initViews();
    }

    /**
     * Creates every list and adapter before any request can complete. The loaders and listeners
     * write into these instances without null checks.
     */
    private void initViews() {
        // 初始化数组
        hoverWidth = CommonUtils.dip2px(YiApplication.getInstance(), 35f);
        homeItems = new ArrayList<>();
        products = new ArrayList<>();
        sizeList = new ArrayList<>();
        typeList = new ArrayList<>();
        sceneList = new ArrayList<>();
        seasonList = new ArrayList<>();
        attributeList = new ArrayList<>();
        tagList = new ArrayList<>();
        colorList = new ArrayList<>();
        tagGroups = new ArrayList<>();
        otherGroups = new ArrayList<>();
        selectedBeans = new ArrayList<>();
        selectedOtherGroups = new ArrayList<>();
        seatList = new ArrayList<>();
        filterParams = new HashMap<>();
        categoryParam = new CategoryParamBean();
        // Sent with every filtered request. CategoryParamBean.initBean in resetFilters may change
        // it, since that call's effect is not shown here.
        categoryParam.stockFirst = "1";
        // 初始化筛选装饰
        filterDecoration = new FilterItemDecoration(CommonUtils.dip2px(activity, 6f));
        // 初始化选中筛选适配器
        monthlyItemBean = new CustomizedBean("包月单品", true);
        // Seeds the chip bar with the placeholder, so it is not empty before any filter is chosen.
        selectedBeans.add(monthlyItemBean);
        selectedAdapter = new DressCommonAdapter(activity, selectedBeans);
        selectedAdapterCopy = new DressCommonAdapter(activity, selectedBeans);
        filterSelectRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        filterSelectRecycler.addItemDecoration(filterDecoration);
        filterSelectRecycler.setAdapter(selectedAdapter);
        // 设置item改变动画
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(200);
        animator.setRemoveDuration(200);
        filterSelectRecycler.setItemAnimator(animator);
        // 处理不喜欢的帮助类
        dislikeHelper = new DislikeListener(activity);
        // 处理座位提示位置
        FrameLayout.LayoutParams seatLayoutParams = (FrameLayout.LayoutParams) seatTipView.getLayoutParams();
        // Width is half the screen plus 10dp, and height keeps a 190:143 ratio. Example at density
        // 3 on a 1080px screen: width = 540 + 30 = 570, ratio = 570 / 570 = 1.0, height = 429.
        seatLayoutParams.width = ResourceUtils.getScreenWidth() / 2 + CommonUtils.dip2px(YiApplication.getInstance(), 10f);
        float mar = (float) seatLayoutParams.width / CommonUtils.dip2px(YiApplication.getInstance(), 190f);
        seatLayoutParams.height = (int) (mar * CommonUtils.dip2px(YiApplication.getInstance(), 143f));
        seatTipView.setLayoutParams(seatLayoutParams);
        // 设置商品列表
        productLayoutManager = new GridLayoutManager(activity, 2);
        productAdapter = new NewClothesdAdapter(activity, homeItems, products, toString());
        productAdapter.setDislikeCallback(dislikeHelper);
        productRecycler.setLayoutManager(productLayoutManager);
        productRecycler.setSpanSizeListener(new LoadMoreRecycleView.SpanSizeProvider() {
            @Override
            public int setSpanSize(int position) {
                // Positions 0 through homeItems.size() span both columns: the header items plus
                // the extra row that follows them. With 2 header items, positions 0, 1 and 2 are
                // full width and position 3 is products[0].
                if (position <= homeItems.size()) return 2;
                // A refresh separator row also spans both columns. Every other product takes one
                // of the two columns.
                if (products.get(position - homeItems.size() - 1).isRefrehPos) return 2;
                return 1;
            }
        });
        // The header count starts at zero here, because homeItems is still empty. loadHome updates
        // it once items arrive.
        productDecoration = new DressProductItemDecoration(homeItems.size(), CommonUtils.dip2px(activity, 14f), CommonUtils.dip2px(activity, 5.5f));
        productRecycler.addItemDecoration(productDecoration);
        productRecycler.addOnScrollListener(productScrollListener);
        productRecycler.setAdapter(productAdapter);
        // 设置属性
        selectedAdapter.setListener(selectedItemListener);
        selectedAdapterCopy.setListener(selectedItemListener);
        productAdapter.setFilterAllClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hostCallback.showLoading();
            }
        });
        productAdapter.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard means only the first empty-state click re-requests the home data.
                if (!homeRequested) {
                    homeRequested = true;
                    loadHome(1);
                }
            }
        });
        productAdapter.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only once until the next successful loadHome clears the
                // flag.
                if (!exposureReported) {
                    exposureReported = true;
                    ApiRequest.getInstance().loadCustomizedFilter("0", activity.toString());
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // In the plain feed, pull-to-refresh fetches the next page and prepends it (mode
                // 2). It only finishes the header when there is no paging info yet or the last
                // page was marked bottom. In filtered mode it reloads the first 30 items.
                if (!filtering) {
                    if (pageInfo == null) {
                        ToastUtils.showSlotToast("当前到顶了!");
                        NewClothesHelper.this.refreshLayout.finishRefresh();
                    } else {
                        if (pageInfo.isBottom == 1) {
                            NewClothesHelper.this.refreshLayout.finishRefresh();
                        } else {
                            // Example: pageInfo.page = 3 requests page 4, and loadProducts mode 2
                            // puts those rows above the current ones.
                            int page = pageInfo.page + 1;
                            loadProducts(page, 2);
                        }
                    }
                } else {
                    productRecycler.hideFooter();
                    loadFilteredProducts(1, 30, 2);
                }
            }
        });
        productRecycler.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The plain feed stops when isBottom is 1. The filtered feed compares page with
                // totalPage and keeps the server's page size from pageInfo.count.
                if (!filtering) {
                    if (pageInfo == null || pageInfo.isBottom == 1) {
                        productRecycler.showNoMore();
                    } else {
                        int page = pageInfo.page + 1;
                        loadProducts(page, 3);
                    }
                } else {
                    if (pageInfo == null) {
                        productRecycler.showNoMore();
                    } else {
                        // Example: page 2 of totalPage 5 requests page 3. Page 5 of 5 shows the
                        // no-more footer instead.
                        int page = pageInfo.page;
                        if (page < pageInfo.totalPage) {
                            page++;
                            loadFilteredProducts(page, pageInfo.count, 3);
                        } else {
                            productRecycler.showNoMore();
                        }
                    }
                }
            }
        });
        dislikeHelper.setDislikeClickListener(new ProductDislikeMaskLayout.ProductDislikeMaskClickListener() {
            @Override
            public void onProductDislike(ProductBean product) {
                dislikeProduct(product);
            }
        });
        productAdapter.setItemClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                // Jumps to the top first, so the automatic refresh runs with the refresh header in
                // view.
                productRecycler.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        });
        productAdapter.setAdapterClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                // Posted with zero delay. The scroll starts on a later message, not inside the
                // click callback.
                scrollToProductsDelayed(0);
            }
        });
    }

    /**
     * Fetches the notice banner. It is called only from the first home load.
     */
    private void initNotice() {
        loadNotice(0);
    }

    // mode: 1 first load, 2 home refresh
    void loadHome(final int mode) {
        // Mode 1 also fills the filter lists, builds the filter adapters and loads the notice.
        // Mode 2 only refreshes the hover item and the header items and then finishes the
        // pull-to-refresh. Both modes clear the empty state on success, and any failure sets it.
        ApiRequest.getInstance().loadPaginatedDefaults(activity.lifecycleDestroy(), new ResultCallback<ResultPair<HomeBean, CustomizedFilterBean>>() {
            @Override
            public void onNext(ResultPair<HomeBean, CustomizedFilterBean> data) {
                exposureReported = false;
                HomeBean homeBean = data.first;
                bindHome(homeBean);
                if (mode == 1) {
                    CustomizedFilterBean filterBean = data.second;
                    // Fills the field lists in place. It must run before setupFilterAdapters,
                    // which wraps these same lists.
                    filterBean.initData(
                            sizeList,
                            typeList,
                            sceneList,
                            seasonList,
                            attributeList,
                            tagList,
                            colorList,
                            tagGroups,
                            otherGroups,
                            seatList);
                    setupFilterAdapters();
                    showHoverItem(homeBean.hoverItem);
                    initNotice();
                    homeItems.clear();
                    homeItems.addAll(homeBean.itemList);
                    // Keeps the item decoration's idea of where products start in line with the
                    // new header size.
                    productDecoration.setHeaderCount(homeItems.size());
                    productAdapter.notifyDataSetChanged();
                    productAdapter.setHeaderAboveEmptyVisible(false);
                } else if (mode == 2) {
                    // 处理悬浮位置
                    showHoverItem(homeBean.hoverItem);
                    // 刷新首页固定item
                    homeItems.clear();
                    homeItems.addAll(homeBean.itemList);
                    productDecoration.setHeaderCount(homeItems.size());
                    productAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                }
                productAdapter.setEmptyState(false);
            }

            @Override
            protected void onError(ResultException e) {
                productAdapter.setEmptyState(true);
            }
        });
    }

    /**
     * Precondition: the global-layout callback in bindView has already created filterLayout and
     * measured the drawer, since both are used here. Each tap listener is shared between a header
     * adapter and its drawer adapter, so a selection made in either place refreshes both.
     */
    private void setupFilterAdapters() {
        // 初始化筛选项
        sizeHeaderAdapter = new DressHeaderAdapter(activity, sizeList);
        sizeHeaderAdapter.setUseTextMode(true);
        typeHeaderAdapter = new DressHeaderAdapter(activity, typeList);
        tagHeaderAdapter = new DressHeaderAdapter(activity, tagList);
        // Size uses five columns. Example with a 300px drawer at density 1: 300 - 20 - 26 - 5 * 8
        // = 214px.
        sizeFilterAdapter = new FilterCommonAdapter(activity, sizeList, 5, drawerView.getMeasuredWidth() - CommonUtils.dip2px(YiApplication.getInstance(), 20f) - CommonUtils.dip2px(YiApplication.getInstance(), 26f) - CommonUtils.dip2px(YiApplication.getInstance(), 8f) * 5);
        typeFilterAdapter = new FilterCommonAdapter(activity, typeList, 3, filterWidth);
        sceneFilterAdapter = new FilterCommonAdapter(activity, sceneList, 3, filterWidth);
        seasonFilterAdapter = new FilterCommonAdapter(activity, seasonList, 3, filterWidth);
        attributeFilterAdapter = new FilterCommonAdapter(activity, attributeList, 3, filterWidth);
        // Colour cells use 22dp gaps. Example with a 300px drawer at density 1: 300 - 21 - 45 - 5
        // * 22 = 124px.
        colorAdapter = new FilterColorAdapter(activity, colorList, drawerView.getMeasuredWidth() - CommonUtils.dip2px(YiApplication.getInstance(), 21f) - CommonUtils.dip2px(YiApplication.getInstance(), 45f) - CommonUtils.dip2px(YiApplication.getInstance(), 22f) * 5);
        seatFilterAdapter = new FilterCommonAdapter(activity, seatList, 3, filterWidth);
        // Gives the product list's header the size, type and tag strips plus the copy of the chip
        // adapter.
        productAdapter.setHeaderAdapters(sizeHeaderAdapter, typeHeaderAdapter, tagHeaderAdapter, selectedAdapterCopy);
        filterLayout.setData(
                sizeFilterAdapter,
                typeFilterAdapter,
                sceneFilterAdapter,
                seasonFilterAdapter,
                attributeFilterAdapter,
                colorAdapter,
                seatFilterAdapter,
                tagGroups);
        sizeHeaderAdapter.setListener(sizeClickListener);
        sizeFilterAdapter.setListener(sizeClickListener);
        typeHeaderAdapter.setListener(typeClickListener);
        typeFilterAdapter.setListener(typeClickListener);
        sceneFilterAdapter.setListener(sceneClickListener);
        seasonFilterAdapter.setListener(seasonClickListener);
        attributeFilterAdapter.setListener(attributeClickListener);
        colorAdapter.setListener(colorClickListener);
        tagHeaderAdapter.setListener(tagClickListener);
        seatFilterAdapter.setListener(seatClickListener);
        filterLayout.setCommonListener(commonGroupListener);
        filterLayout.setOtherListener(otherGroupListener);
        saveFilterButton.setText("保存筛选");
    }

    void showHoverItem(final HoverItemBean hoverItemBean) {
        // Hides the hover image when there is no item or its URL is empty, and leaves any earlier
        // click listener in place.
        if (hoverItemBean == null || TextUtils.isEmpty(hoverItemBean.imageUrl)) {
            hoverImage.setVisibility(View.GONE);
            return;
        }
        GlideImageLoader.loadDefaultImage(activity, hoverItemBean.imageUrl, hoverImage);
        hoverImage.setVisibility(View.VISIBLE);
        hoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the bean of this call, so a later showHoverItem replaces the redirect
                // target by installing a new listener.
                NoticeJumpHelper.openUrl(activity, hoverItemBean.redirectUrl);
            }
        });
    }

    /**
     * Reused on every scroll to avoid allocating a Rect per frame.
     */
    private final Rect seatRect = new Rect();
    private final int edgeMargin = CommonUtils.dip2px(YiApplication.getInstance(), 5f);
    /**
     * The tip is placed 65dp above the badge's top edge.
     */
    private final int seatTipOffset = CommonUtils.dip2px(YiApplication.getInstance(), 65f);
    private View seatTipView;

    // Shows the seat guide above the first fully visible product that has a seat badge
    private void updateSeatTip(RecyclerView recyclerView) {
        // Stops for good once the user has tapped the tip, because the click handler stores this
        // flag.
        if (DefaultInfoPrefs.getInstance().getBoolean("showProductSeatTipGuide"))
            return;
        try {
            int lastPosition = productLayoutManager.findLastCompletelyVisibleItemPosition();
            int firstPosition = productLayoutManager.findFirstCompletelyVisibleItemPosition();
            // Checks the first four attached children. The first one whose seat badge is visible
            // and whose position is completely visible wins, and the method returns with the tip
            // placed.
            for (int i = 0; i < 4; i++) {
                View shotView = recyclerView.getChildAt(i);
                int position = recyclerView.getChildAdapterPosition(shotView);
                View sublayout = shotView.findViewById(R.id.llProductSeat);
                if (sublayout != null && sublayout.getVisibility() == View.VISIBLE) {
                    if (firstPosition <= position && position <= lastPosition) {
                        sublayout.getGlobalVisibleRect(seatRect);
                        seatTipView.setVisibility(View.VISIBLE);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) seatTipView.getLayoutParams();
                        layoutParams.topMargin = seatRect.top - seatTipOffset;
                        // A badge starting right of the screen's middle anchors the tip to the
                        // right edge, otherwise to the left. Example: on a 1080px screen a left of
                        // 600 gives RIGHT.
                        layoutParams.gravity = seatRect.left > ResourceUtils.getScreenWidth() / 2 ? Gravity.RIGHT : Gravity.LEFT;
                        if (layoutParams.gravity == Gravity.LEFT) {
                            layoutParams.leftMargin = edgeMargin;
                        } else {
                            // A negative right margin pushes the tip 5dp past the right edge. The
                            // left case is inset by 5dp instead.
                            layoutParams.rightMargin = -edgeMargin;
                        }
                        seatTipView.setLayoutParams(layoutParams);
                        return;
                    }
                }
                // Runs after each child that does not qualify, so the tip stays hidden unless a
                // later child in the loop places it.
                seatTipView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindHome(final HomeBean homeBean) {
    }

    /**
     * Stops the current fling first, so the smooth scroll is not cancelled by leftover momentum.
     */
    public void smoothScrollToTop() {
        productRecycler.stopScroll();
        PositionSmoothScroller smoothScroller = new PositionSmoothScroller(activity);
        smoothScroller.setTargetPosition(0);
        productLayoutManager.startSmoothScroll(smoothScroller);
    }

    // Slow smooth scroll that snaps the target item to the top
    class PositionSmoothScroller extends LinearSmoothScroller {

        public PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected void onStart() {
            super.onStart();
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel. 50 / densityDpi is twice LinearSmoothScroller's default of
            // 25 / densityDpi, so the scroll runs at half the default speed; at 480dpi that is
            // about 0.104ms per pixel.
            return 50f / displayMetrics.densityDpi;
        }

        @Override
        protected void onStop() {
            super.onStop();
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }

    /**
     * Targets position homeItems.size(), the full-width row right after the header items, which
     * SNAP_TO_START puts at the top.
     */
    public void scrollToProductsDelayed(int delayDuration) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                productRecycler.stopScroll();
                int positionRealProduct;
                positionRealProduct = homeItems.size();
                PositionSmoothScroller smoothScroller = new PositionSmoothScroller(activity);
                smoothScroller.setTargetPosition(positionRealProduct);
                productLayoutManager.startSmoothScroll(smoothScroller);
            }
        }, delayDuration);
    }

    /**
     * Does nothing if the image is hidden or already at rest. The animator is created once and
     * reused, and a start request during a run is ignored.
     */
    private void slideHoverIn() {
        if (hoverImage.getVisibility() != View.VISIBLE) return;
        if (hoverImage.getTranslationX() == 0f) return;
        if (slideInAnimator == null) {
            slideInAnimator = ValueAnimator.ofInt(hoverWidth, 0);
            slideInAnimator.setDuration(300);
            slideInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    hoverImage.setTranslationX(value);
                    // Alpha goes from 125 at translation hoverWidth to 255 at translation 0.
                    // Example: halfway with hoverWidth 70 and value 35 gives 35 / 70 * 130 + 125 =
                    // 190.
                    hoverImage.setImageAlpha((int) ((hoverWidth - value) / (hoverWidth * 1.0F) * 130f + 125f));
                }
            });
        }
        if (slideInAnimator.isRunning()) return;
        slideInAnimator.start();
    }

    /**
     * Mirror of slideHoverIn. It slides from 0 to hoverWidth and dims the image to alpha 125, and
     * it is skipped when the image is already out or the animator is running.
     */
    void slideHoverOut() {
        if (hoverImage.getVisibility() != View.VISIBLE) return;
        if (hoverImage.getTranslationX() == hoverWidth) return;
        if (slideOutAnimator == null) {
            slideOutAnimator = ValueAnimator.ofInt(0, hoverWidth);
            slideOutAnimator.setDuration(300);
            slideOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    hoverImage.setTranslationX(value);
                    hoverImage.setImageAlpha((int) ((hoverWidth - value) / (hoverWidth * 1.0F) * 130f + 125f));
                }
            });
        }
        if (slideOutAnimator.isRunning()) return;
        slideOutAnimator.start();
    }

    /**
     * Posted by the scroll listener one second after scrolling stops. release removes it.
     */
    private Runnable slideInRunnable = new Runnable() {
        @Override
        public void run() {
            slideHoverIn();
        }
    };

    /**
     * The notice shows only when showPeriod parses to a positive number. Errors are ignored, which
     * leaves the banner in its layout state.
     */
    private void loadNotice(int type) {
        ApiRequest.getInstance().loadMemberPoints(79, activity.lifecycleDestroy(), new ResultCallback<NoticeBean>() {
            @Override
            public void onNext(final NoticeBean data) {
                final int showPeriod = NumberUtils.toInt(data.showPeriod);
                if (showPeriod > 0) {
                    noticeLayout.setVisibility(View.VISIBLE);
                    String text = data.primaryText;
                    noticeText.setText(text);
                    noticeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SensorsTrack.trackPopupTap(data.id, data.locationVid);
                            NoticeJumpHelper.openNoticeUrl(activity, data);

                        }
                    });
                    noticeCloseImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            noticeLayout.setVisibility(View.GONE);
                        }
                    });
                    // Each successful load replaces the handler, and release clears the latest
                    // one. Example: a showPeriod of 5 schedules the collapse after 5000ms.
                    tipHandler = new Handler();
                    // collapse the notice after its show period (seconds)
                    tipHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (noticeLayout != null) {
                                // Animates the banner's layout height from its current height down
                                // to 0 over 200ms, then hides it. Its layout height stays at 0
                                // afterwards.
                                int measuredHeight = noticeLayout.getHeight();
                                final ViewGroup.LayoutParams layoutParams = noticeLayout.getLayoutParams();
                                ValueAnimator animator = ValueAnimator.ofInt(measuredHeight, 0);
                                animator.setDuration(200);
                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        int value = (int) animation.getAnimatedValue();
                                        layoutParams.height = value;
                                        noticeLayout.setLayoutParams(layoutParams);
                                    }
                                });
                                animator.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        noticeLayout.setVisibility(View.GONE);
                                    }
                                });
                                animator.start();
                            }
                        }
                    }, showPeriod * 1000);
                }
            }

            @Override
            protected void onError(ResultException e) {

            }
        });
    }

    // Runs once the filter selection has been stable for a second
    void loadAfterFilterDelay() {
        // Called on each countdown tick. Example: taps at 0ms and 600ms leave only 400ms of quiet
        // at the 1000ms tick, so nothing happens; by the next tick 1400ms have passed and the
        // reload runs.
        if ((System.currentTimeMillis() - lastFilterTime) >= 1000) {
            if (filterCountDown != null) {
                filterCountDown.cancel();
                filterCountDown = null;
            }
            productRecycler.hideFooter();
            // Filtering is on when at least one of the eight ID fields is non-empty. All eight
            // empty means the plain recommended feed.
            filtering = !(TextUtils.isEmpty(categoryParam.sizeID) &&
                    TextUtils.isEmpty(categoryParam.typeID) &&
                    TextUtils.isEmpty(categoryParam.seasonID) &&
                    TextUtils.isEmpty(categoryParam.sceneID) &&
                    TextUtils.isEmpty(categoryParam.filterID) &&
                    TextUtils.isEmpty(categoryParam.tagID) &&
                    TextUtils.isEmpty(categoryParam.colorID) &&
                    TextUtils.isEmpty(categoryParam.seatID)
            );
            if (!filtering) {
                loadProducts(1, 4);
            } else {
                loadFilteredProducts(1, 30, 4);
            }
        }
    }

    /**
     * Time of the latest filter change, set by resetFilterTimer and compared against by
     * loadAfterFilterDelay.
     */
    private long lastFilterTime;

    // mode: 1 first load, 2 pull to refresh, 3 load more, 4 reload after filter change
    void loadProducts(final int page, final int mode) {
        // Re-enables load-more in case a filtered load with no results had turned it off.
        productRecycler.setMoreEnabled(true);
        if (mode == 4) showLoading();
        ApiRequest.getInstance().loadRecommendFeedPage(page, activity.lifecycleDestroy(), new ResultCallback<CategoryInfoBean>() {
            @Override
            public void onNext(final CategoryInfoBean data) {
                // Marks wished products in the new page against AppConfig.searchHistory before the
                // rows are shown.
                ProductBean.updateWishInfo(data.productList, AppConfig.searchHistory);
                pageInfo = data.pageInfo;
                if (mode == 1) {
                    productDecoration.setSpecialIndex(-1);
                    products.clear();
                    products.addAll(data.productList);
                    productAdapter.notifyDataSetChanged();
                    // Posted, so the host hears about the loaded products after the adapter change
                    // has been queued on the main thread.
                    productRecycler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshListener != null) {
                                refreshListener.onProductsLoaded();
                            }
                        }
                    });
                    // Mode 1 passes true, which skips a report of the old list and restarts
                    // exposure counting from position 0.
                    scheduleExposure(true);
                } else if (mode == 2) {
                    ToastUtils.showSlotTipToast(ResourceUtils.getString(R.string.yies_already_refresh_product));
                    scheduleExposure(false);
                    // Removes the old refresh separators, then inserts a new separator and the
                    // fresh rows above it. Example: 20 new rows put the separator at index 20,
                    // which becomes the decoration's special index.
                    ProductBean.removeProductRefershPos(products);
                    products.add(0, new ProductBean(true));
                    products.addAll(0, data.productList);
                    productDecoration.setSpecialIndex(data.productList.size());
                    productAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                } else if (mode == 3) {
                    products.addAll(data.productList);
                    productAdapter.notifyDataSetChanged();
                    productRecycler.showPullToLoad();
                    // Restarts the exposure loop for the appended page, because it stops once
                    // every row has been reported.
                    productRecycler.removeCallbacks(exposureRunnable);
                    productRecycler.postDelayed(exposureRunnable, 5000);
                } else if (mode == 4) {
                    productDecoration.setSpecialIndex(-1);
                    scheduleExposure(false);
                    products.clear();
                    products.addAll(data.productList);
                    productAdapter.notifyDataSetChanged();
                    hideLoading();
                }
            }

            @Override
            protected void onError(ResultException e) {
                if (mode == 1) {
                    // A failed first page is handed to the activity's own refreshData.
                    activity.refreshData();
                } else if (mode == 2) {
                    refreshLayout.finishRefresh();
                } else if (mode == 3) {
                    productRecycler.showPullToLoad();
                } else if (mode == 4) {
                    hideLoading();
                }
            }
        });
    }

    /**
     * Modes match loadProducts, and the mode is also sent with the request. Modes 1 and 3 return
     * before hideLoading, modes 2 and 4 fall through to it, and an unknown mode changes nothing
     * except the decoration index.
     */
    void loadFilteredProducts(final int page, final int count, final int mode) {
        ApiRequest.getInstance().loadCategoryProductList(page, count, categoryParam, mode, filterParams, activity.lifecycleDestroy(), new ResultCallback<CategoryInfoBean>() {
            @Override
            public void onNext(CategoryInfoBean data) {
                // Clears the refresh-separator index, because the filtered list never inserts
                // separators.
                productDecoration.setSpecialIndex(-1);
                if (mode == 1) {
                    ProductBean.updateWishInfo(data.productList, AppConfig.searchHistory);
                    pageInfo = data.pageInfo;
                    products.clear();
                    products.addAll(data.productList);
                    productAdapter.notifyDataSetChanged();
                    scheduleExposure(true);
                    if (refreshListener != null) {
                        refreshListener.onProductsLoaded();
                    }
                    return;
                } else if (mode == 2) {
                    ToastUtils.showSlotTipToast(ResourceUtils.getString(R.string.yies_already_refresh_product));
                    ProductBean.updateWishInfo(data.productList, AppConfig.searchHistory);
                    pageInfo = data.pageInfo;
                    scheduleExposure(false);
                    products.clear();
                    products.addAll(data.productList);
                    productAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                } else if (mode == 3) {
                    ProductBean.updateWishInfo(data.productList, AppConfig.searchHistory);
                    pageInfo = data.pageInfo;
                    products.addAll(data.productList);
                    productAdapter.notifyDataSetChanged();
                    productRecycler.showPullToLoad();
                    productRecycler.removeCallbacks(exposureRunnable);
                    productRecycler.postDelayed(exposureRunnable, 5000);
                    return;
                } else if (mode == 4) {
                    ProductBean.updateWishInfo(data.productList, AppConfig.searchHistory);
                    pageInfo = data.pageInfo;
                    scheduleExposure(false);
                    products.clear();
                    products.addAll(data.productList);
                    productAdapter.notifyDataSetChanged();
                    // An empty filtered result disables load-more so the footer does not keep
                    // requesting pages.
                    if (CommonUtils.isNotEmpty(products)) {
                        productRecycler.setMoreEnabled(true);
                    } else {
                        productRecycler.setMoreEnabled(false);
                    }
                } else {
                    return;
                }
                hideLoading();
            }

            @Override
            protected void onError(ResultException e) {
                if (mode == 1) {
                    activity.refreshData();
                } else if (mode == 2) {
                    refreshLayout.finishRefresh();
                    hideLoading();
                } else if (mode == 3) {
                    productRecycler.showPullToLoad();
                } else if (mode == 4) {
                    hideLoading();
                }
            }
        });
    }

    /**
     * Each call moves lastFilterTime forward. Only the first call of a burst shows the loading
     * overlay and starts the ten-minute, one-second-tick timer, which loadAfterFilterDelay cancels
     * once the selection has settled.
     */
    public void resetFilterTimer() {
        lastFilterTime = System.currentTimeMillis();
        if (filterCountDown == null) {
            showLoading();
            filterCountDown = new CountDownTimerCompat(10 * 60 * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    loadAfterFilterDelay();
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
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
     * Removes the tapped chip, deselects its bean, finds the source list that holds it to refresh
     * the matching adapters and recompute that ID field, then rebuilds the chips and restarts the
     * debounce. Any exception, such as a stale position, is swallowed.
     */
    private AdapterClickListener selectedItemListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            try {
                CustomizedBean bean = selectedBeans.get(position);
                // The placeholder chip is matched by its name and cannot be removed.
                if (bean.filterName.equals("包月单品")) return;
                selectedBeans.remove(position);
                bean.isSelected = false;
                // The branches are checked in order, so a bean found in more than one list is
                // handled by the first match only.
                if (CustomizedBean.isExit(bean, sizeList)) {
                    sizeHeaderAdapter.notifyDataSetChanged();
                    sizeFilterAdapter.notifyDataSetChanged();
                    categoryParam.sizeID = CustomizedBean.getSelectSize(sizeList);
                } else if (CustomizedBean.isExit(bean, typeList)) {
                    typeHeaderAdapter.notifyDataSetChanged();
                    typeFilterAdapter.notifyDataSetChanged();
                    categoryParam.typeID = CustomizedBean.getSelectID(typeList);
                    // Removing a type can change which other groups apply, so those groups and the
                    // tag ID are recomputed as well.
                    CustomizedFilterBean.getOtherGroupSelect(selectedOtherGroups, otherGroups, typeList);
                    filterLayout.setOtherGroups(selectedOtherGroups);
                    categoryParam.tagID = CustomizedBean.getTagID(tagList, tagGroups, selectedOtherGroups);
                } else if (CustomizedBean.isExit(bean, sceneList)) {
                    sceneFilterAdapter.notifyDataSetChanged();
                    categoryParam.sceneID = CustomizedBean.getSelectID(sceneList);
                } else if (CustomizedBean.isExit(bean, seasonList)) {
                    seasonFilterAdapter.notifyDataSetChanged();
                    categoryParam.seasonID = CustomizedBean.getSelectID(seasonList);
                } else if (CustomizedBean.isExit(bean, attributeList)) {
                    attributeFilterAdapter.notifyDataSetChanged();
                    categoryParam.filterID = CustomizedBean.getSelectID(attributeList);
                } else if (CustomizedBean.isExit(bean, colorList)) {
                    colorAdapter.notifyDataSetChanged();
                    categoryParam.colorID = CustomizedBean.getSelectID(colorList);
                } else if (CustomizedBean.isExit(bean, tagList)) {
                    tagHeaderAdapter.notifyDataSetChanged();
                    // When resetSelectTag reports a change, the drawer's common and other groups
                    // are redrawn to match.
                    if (CustomizedBean.resetSelectTag(bean, tagGroups, selectedOtherGroups)) {
                        filterLayout.resetCommonGroups();
                        filterLayout.resetOtherGroups();
                    }
                    categoryParam.tagID = CustomizedBean.getTagID(tagList, tagGroups, selectedOtherGroups);
                } else if (CustomizedBean.isExit(bean, seatList)) {
                    seatFilterAdapter.notifyDataSetChanged();
                    categoryParam.seatID = CustomizedBean.getSelectID(seatList);
                } else {
                    // A bean found in no field list is treated as a group tag. Both group sections
                    // are redrawn and the tag ID is recomputed.
                    filterLayout.resetCommonGroups();
                    filterLayout.resetOtherGroups();
                    categoryParam.tagID = CustomizedBean.getTagID(tagList, tagGroups, selectedOtherGroups);
                }
                updateFilterUi();
                resetFilterTimer();
            } catch (Exception e) {
            }
        }
    };
    private AdapterClickListener sizeClickListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            categoryParam.sizeID = CustomizedBean.getSelectSize(sizeList);
            updateFilterUi();
            sizeHeaderAdapter.notifyDataSetChanged();
            sizeFilterAdapter.notifyDataSetChanged();
            resetFilterTimer();
        }
    };
    private AdapterClickListener typeClickListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            // Centres the tapped type in the header strip only when the tapped view is not in the
            // selected state.
            if (!v.isSelected()) {
                scrollTypeTo(position);
            }
            categoryParam.typeID = CustomizedBean.getSelectID(typeList);
            // The other groups depend on the chosen types, so they are refreshed before the tag ID
            // is rebuilt from them.
            CustomizedFilterBean.getOtherGroupSelect(selectedOtherGroups, otherGroups, typeList);
            filterLayout.setOtherGroups(selectedOtherGroups);
            categoryParam.tagID = CustomizedBean.getTagID(tagList, tagGroups, selectedOtherGroups);
            updateFilterUi();
            typeHeaderAdapter.notifyDataSetChanged();
            typeFilterAdapter.notifyDataSetChanged();
            resetFilterTimer();
        }
    };
    private AdapterClickListener sceneClickListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            categoryParam.sceneID = CustomizedBean.getSelectID(sceneList);
            updateFilterUi();
            sceneFilterAdapter.notifyDataSetChanged();
            resetFilterTimer();
        }
    };
    private AdapterClickListener seasonClickListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            categoryParam.seasonID = CustomizedBean.getSelectID(seasonList);
            updateFilterUi();
            seasonFilterAdapter.notifyDataSetChanged();
            resetFilterTimer();
        }
    };
    private AdapterClickListener attributeClickListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            // Attribute selection goes through resetOtherSelect before the ID is read.
            CustomizedBean.resetOtherSelect(attributeList, position);
            categoryParam.filterID = CustomizedBean.getSelectID(attributeList);
            updateFilterUi();
            attributeFilterAdapter.notifyDataSetChanged();
            resetFilterTimer();
        }
    };
    private AdapterClickListener tagClickListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            // Keeps a header tag and its copies in the drawer groups consistent, and redraws the
            // groups only if something changed.
            if (CustomizedBean.resetSelectTag(tagList.get(position), tagGroups, selectedOtherGroups)) {
                filterLayout.resetCommonGroups();
                filterLayout.resetOtherGroups();
            }
            categoryParam.tagID = CustomizedBean.getTagID(tagList, tagGroups, selectedOtherGroups);
            tagHeaderAdapter.notifyDataSetChanged();
            updateFilterUi();
            resetFilterTimer();
        }
    };
    private AdapterClickListener colorClickListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            categoryParam.colorID = CustomizedBean.getSelectID(colorList);
            updateFilterUi();
            colorAdapter.notifyDataSetChanged();
            resetFilterTimer();
        }
    };
    private FilterGroupView.OnGroupItemClickListener commonGroupListener = new FilterGroupView.OnGroupItemClickListener() {
        @Override
        public void onItemClick(View v, CustomizedBean bean) {
            // A tap inside a common group is mirrored back to the header tag strip when
            // resetSelectTag reports a change.
            if (CustomizedBean.resetSelectTag(bean, tagList)) {
                tagHeaderAdapter.notifyDataSetChanged();
            }
            categoryParam.tagID = CustomizedBean.getTagID(tagList, tagGroups, selectedOtherGroups);
            updateFilterUi();
            filterLayout.resetCommonGroups();
            resetFilterTimer();
        }
    };
    private FilterGroupView.OnGroupItemClickListener otherGroupListener = new FilterGroupView.OnGroupItemClickListener() {
        @Override
        public void onItemClick(View v, CustomizedBean bean) {
            // Same as the common-group handler, but redraws the other groups.
            if (CustomizedBean.resetSelectTag(bean, tagList)) {
                tagHeaderAdapter.notifyDataSetChanged();
            }
            categoryParam.tagID = CustomizedBean.getTagID(tagList, tagGroups, selectedOtherGroups);
            updateFilterUi();
            filterLayout.resetOtherGroups();
            resetFilterTimer();
        }
    };

    private RecyclerView.OnScrollListener productScrollListener = new RecyclerView.OnScrollListener() {
        // Any scroll state other than idle slides the hover image out. Reaching idle schedules it
        // back in after one second, and each state change cancels the previous schedule.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            productRecycler.removeCallbacks(slideInRunnable);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                productRecycler.postDelayed(slideInRunnable, 1000);
            } else {
                slideHoverOut();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Example with 3 header items: first child at position 4, or at position 3 scrolled
            // more than 16dp up, shows the bar. Position 3 with its top at -10px hides it.
            View shotView = recyclerView.getChildAt(0);
            int position = recyclerView.getChildAdapterPosition(shotView);
            float height = shotView.getTop();
            // show the selected-filter bar once the product header has scrolled past
            if (position > homeItems.size() || (position == homeItems.size() && height <= -CommonUtils.dip2px(YiApplication.getInstance(), 16f))) {
                filterSelectLayout.setVisibility(View.VISIBLE);
            } else {
                filterSelectLayout.setVisibility(View.GONE);
            }
            // Lets the dislike mask react to scrolling, then re-evaluates the seat tip on every
            // scroll frame.
            dislikeHelper.onScroll();
            updateSeatTip(recyclerView);
        }
    };

    private AdapterClickListener seatClickListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            categoryParam.seatID = CustomizedBean.getSelectID(seatList);
            updateFilterUi();
            seatFilterAdapter.notifyDataSetChanged();
            resetFilterTimer();
        }
    };

    /**
     * Rebuilds the chip list from every source, swaps the placeholder in or out, and sets the save
     * label and the reset area's colour. Both chip adapters are notified, because they share
     * selectedBeans.
     */
    public void updateFilterUi() {
        ArrayList<CustomizedBean> customizedBeans = new ArrayList<>();
        CustomizedBean.getCommonFilter(customizedBeans, sizeList, typeList, sceneList, seasonList,
                attributeList, tagList, colorList, seatList, tagGroups, selectedOtherGroups);
        // Makes selectedBeans match the freshly collected selections before the placeholder is
        // adjusted.
        CustomizedBean.commonFilterNew(customizedBeans, selectedBeans);
        String saveFilterStr = "";
        if (!CommonUtils.isNotEmpty(customizedBeans)) {
            if (!selectedBeans.contains(monthlyItemBean)) {
                selectedBeans.add(monthlyItemBean);
            }
            filterResetLayout.setBackgroundColor(ResourceUtils.getColor(R.color.border_three));
            saveFilterStr = "保存筛选";
        } else {
            if (selectedBeans.contains(monthlyItemBean)) {
                selectedBeans.remove(monthlyItemBean);
            }
            // The label carries the number of selected chips, read after the placeholder has been
            // removed so it is not counted.
            saveFilterStr = ResourceUtils.getFormattedString(R.string.yies_category_filter_save, selectedBeans.size());
            filterResetLayout.setBackgroundColor(ResourceUtils.getColor(R.color.text_deep));
        }
        saveFilterButton.setText(saveFilterStr);
        selectedAdapter.notifyDataSetChanged();
        selectedAdapterCopy.notifyDataSetChanged();
    }

    /**
     * Adapter position up to which products have been reported. It is 0 right after a reset.
     */
    int exposedPosition = 0;
    /**
     * Started by scheduleExposure and after load-more pages. Each run reports newly visible rows
     * and posts itself again five seconds later.
     */
    private Runnable exposureRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop stops rescheduling once the list is empty or every row has been reported.
            // It restarts through scheduleExposure or after a load-more appends a page.
            if (!CommonUtils.isNotEmpty(products)) return;
            if (exposedPosition >= productAdapter.getItemCount()) return;
            reportExposure();
            productRecycler.postDelayed(this, 5000);
        }
    };

    // Uploads the products that became visible since the last report
    void reportExposure() {
        // Example with 3 header items: last visible adapter position 9 gives position 10 and
        // products[0, 6). The next report starts at 10 - 3 - 1 = 6.
        int position = productLayoutManager.findLastVisibleItemPosition() + 1;
        if (position > exposedPosition) {
            try {
                if (position >= productAdapter.getItemCount()) {
                    position = productAdapter.getItemCount();
                }
                // The first report starts at product 0. Later reports convert the stored adapter
                // position back to a product index.
                int fromPosition = exposedPosition == 0 ? 0 : exposedPosition - homeItems.size() - 1;
                int endPosition = position - homeItems.size() - 1;
                // If the viewport has not reached the products yet, endPosition is negative,
                // subList throws, and the catch leaves exposedPosition unchanged.
                List<ProductBean> beans = products.subList(fromPosition, endPosition);
                // Updated before the upload, so a failed upload is not retried for the same rows.
                exposedPosition = position;
                if (CommonUtils.isNotEmpty(beans)) {
                    ApiRequest.getInstance().uploadProductListItems(beans, activity.lifecycleDestroy(), new ResultCallback<String>() {
                        @Override
                        public void onNext(String result) {

                        }

                        @Override
                        protected void onError(ResultException e) {

                        }
                    });
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Unless isReset is true, the rows of the outgoing list that became visible are reported
     * before the counter returns to 0. The five-second loop is then restarted.
     */
    private void scheduleExposure(boolean isReset) {
        if (!isReset) {
            reportExposure();
        }
        exposedPosition = 0;
        productRecycler.removeCallbacks(exposureRunnable);
        productRecycler.postDelayed(exposureRunnable, 5000);
    }

    private void showOnboardingDialog() {
        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.ll_onboarding_success_dlg, false)
                .autoDismiss(false)
                .cancelable(false)
                .build();
        ((TextView) dialog.findViewById(R.id.tvKnow))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing the dialog starts a filter reload through the same debounce
                        // path as a filter tap.
                        resetFilterTimer();
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Finds the type strip by its view tag inside the product list. Nothing happens if it is not
     * attached or the child is off-screen.
     */
    private void scrollTypeTo(int position) {
        View typeView = productRecycler.findViewWithTag("typeTag");
        if (typeView == null || !(typeView instanceof RecyclerView)) return;
        RecyclerView recyclerView = (RecyclerView) typeView;
        View child = recyclerView.getLayoutManager().findViewByPosition(position);
        if (child == null) return;
        int left = child.getLeft();
        int width = child.getMeasuredWidth();
        // Example on a 1080px screen: a child at left 800 with width 200 gives dx = 800 - 540 +
        // 100 = 360. Only a positive dx is scrolled, so items left of centre stay put.
        int dx = left - ScreenUtils.getInstance().getScreenWidth() / 2 + width / 2;
        if (dx > 0) {
            recyclerView.smoothScrollBy(dx, 0, new DecelerateInterpolator());
        }
    }

    /**
     * Events whose tag equals this.toString(), the tag given to productAdapter in initViews, come
     * from this screen: they update the shared history and play the heart animation. Other
     * screens' results only refresh the rows, and failure toasts appear only for this screen's own
     * requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWisResult(AddWishEvent result) {
        if (result.isSuccess()) {
            if (this.toString().equals(result.getTag())) {
                AppConfig.searchHistory.add(result.getProductId());
                if (ProductBean.updateWishInfo(products, result.getProductId(), true)) {
                    updateWishByProductId(result.getProductId(), true);
                }
            } else {
                if (ProductBean.updateWishInfo(products, result.getProductId(), true)) {
                    productAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (this.toString().equals(result.getTag())) {
                ToastUtils.showSlotToastWithContext(activity, result.getMessage());
            }
        }
    }

    /**
     * Successful DoneEvent clears the wish marks on every product and redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishListResult(DoneEvent result) {
        if (result.isSuccess()) {
            ProductBean.resetWishInfo(products);
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of the add handler for removals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent result) {
        if (result.isSuccess()) {
            if (this.toString().equals(result.getTag())) {
                AppConfig.searchHistory.remove(result.getProductId());
                if (ProductBean.updateWishInfo(products, result.getProductId(), false)) {
                    updateWishByProductId(result.getProductId(), false);
                }
            } else {
                if (ProductBean.updateWishInfo(products, result.getProductId(), false)) {
                    productAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (this.toString().equals(result.getTag())) {
                ToastUtils.showSlotToastWithContext(activity, result.getMessage());
            }
        }
    }

    /**
     * Only marks the feed stale. The reload waits for resumeReload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationChangeResult(FlagEvent result) {
        needReload = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder result) {
        needReload = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MoveMoveItemsFromClosetToWishListResult(NameListEvent result) {
        // Lists of eight or more ids go through the asynchronous update with a callback. Shorter
        // lists are updated synchronously.
        if (CommonUtils.isNotEmpty(result.getProductIds()) && result.getProductIds().size() >= 8) {
            ProductBean.updateWishInfo(products, result.getProductIds(), activity.lifecycleDestroy(), new ResultCallback<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    if (data) {
                        productAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                protected void onError(ResultException e) {

                }
            });
        } else {
            if (ProductBean.updateWishInfo(products, result.getProductIds())) {
                productAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sticky, so an event posted before register is still delivered. It is removed on receipt so a
     * later register does not show the dialog again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnBoardingResult(LabelHolder result) {
        EventBus.getDefault().removeStickyEvent(result);
        showOnboardingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEventResult(CodeNameHolder result) {
        needReload = true;
    }

    /**
     * Matches by string form of product_id, since the event carries a String. Every matching row
     * is collected before any animation runs.
     */
    private void updateWishByProductId(String id, boolean wish) {
        List<ProductBean> updateList = new ArrayList<>();
        for (ProductBean bean : products) {
            if (id.equals(String.valueOf(bean.product_id))) {
                updateList.add(bean);
            }
        }
        if (CommonUtils.isNotEmpty(updateList)) {
            for (ProductBean bean : updateList) {
                updateProductWish(wish, bean);
            }
        }
    }

    /**
     * Animates only rows whose views are currently laid out. Off-screen rows show the new state
     * when they are next bound.
     */
    private void updateProductWish(boolean wish, ProductBean bean) {
        View shotView = productRecycler.getLayoutManager().findViewByPosition(productAdapter.getProductPosition(bean));
        if (shotView == null) return;
        RecyclerView.ViewHolder holder = productRecycler.getChildViewHolder(shotView);
        if (holder != null && holder instanceof ProductHolder) {
            ((ProductHolder) holder).playWishAnimation(wish);
        }
    }

    /**
     * Shows the overlay while the request runs. On success it drops the product from the list and
     * the grid, and on failure it shows the server message.
     */
    private void dislikeProduct(final ProductBean bean) {
        if (bean != null) {
            showLoading();
            ApiRequest.getInstance().loadWishCount(bean.product_id, activity.lifecycleDestroy(), new ResultCallback<String>() {
                @Override
                public void onNext(String data) {
                    hideLoading();
                    dislikeHelper.dismiss();
                    // Both indexes are read before removal, because afterwards the bean can no
                    // longer be found in the list.
                    int position = productAdapter.getProductPosition(bean);
                    int specialPos = products.indexOf(bean);
                    products.remove(bean);
                    // A removed row at or above the refresh separator moves the separator up by
                    // one. Example: special index 20 and removed index 5 give 19.
                    if (specialPos <= productDecoration.getSpecialIndex()) {
                        productDecoration.setSpecialIndex(productDecoration.getSpecialIndex() - 1);
                    }
                    productAdapter.notifyItemRemoved(position);
                }

                @Override
                protected void onError(ResultException e) {
                    hideLoading();
                    ToastUtils.showSlotToast(e.getMsg());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Built before the switch. The finally block hands it to the click aspect, so tracking
        // also runs when a case throws.
        JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.rlFilterArrow:
                    hostCallback.showLoading();
                    break;
                case R.id.btnSaveFilter:
                    hostCallback.hideLoading();
                    break;
                case R.id.rlFilterReset:
                    // Reset needs the filter adapters, which exist only after the first home load
                    // has run setupFilterAdapters.
                    if (CommonUtils.isNotEmpty(selectedBeans) && sizeHeaderAdapter != null) {
                        resetFilters();
                    }
                    break;
                case R.id.ivSeatTip:
                    // Stores the flag updateSeatTip checks, so the tip never reappears after this
                    // tap.
                    DefaultInfoPrefs.getInstance().putBoolean("showProductSeatTipGuide", true);
                    seatTipView.setVisibility(View.GONE);
                    break;
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }

    /**
     * Clears every selection and redraws each adapter, recomputes the other groups for the
     * now-empty type list, resets categoryParam, rebuilds the chips, and starts the debounced
     * reload, which then sees no filter.
     */
    private void resetFilters() {
        CustomizedBean.resetAllSelect(selectedBeans);
        sizeHeaderAdapter.notifyDataSetChanged();
        sizeFilterAdapter.notifyDataSetChanged();
        typeHeaderAdapter.notifyDataSetChanged();
        typeFilterAdapter.notifyDataSetChanged();
        sceneFilterAdapter.notifyDataSetChanged();
        seasonFilterAdapter.notifyDataSetChanged();
        attributeFilterAdapter.notifyDataSetChanged();
        tagHeaderAdapter.notifyDataSetChanged();
        colorAdapter.notifyDataSetChanged();
        seatFilterAdapter.notifyDataSetChanged();
        // Group tags are cleared separately from selectedBeans before the drawer groups are
        // redrawn.
        CustomizedFilterBean.resetGroupAll(tagGroups);
        CustomizedFilterBean.getOtherGroupSelect(selectedOtherGroups, otherGroups, typeList);
        filterLayout.setOtherGroups(selectedOtherGroups);
        filterLayout.resetCommonGroups();
        filterLayout.resetOtherGroups();
        // Runs before updateFilterUi and resetFilterTimer, so the debounced reload reads the reset
        // parameters.
        CategoryParamBean.initBean(categoryParam);
        updateFilterUi();
        resetFilterTimer();
    }
}
