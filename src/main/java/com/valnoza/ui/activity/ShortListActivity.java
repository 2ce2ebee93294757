/*
 * Shows a product list for a search key passed in as intent extras and lets the user narrow it
 * with filter chips, a sort panel and a switch. getDefaultData loads page 1. If that page has
 * products, bindResult fills the banner, sorts, filters and list. If it is empty, the screen
 * switches to emptyResultMode and shows fallback results from requestNewArrivals under a search
 * header. Filter, sort and switch changes go through restartCountdown, which waits until a second
 * passes with no further change and then reloads page 1 as request type 4. A repeating runnable
 * uploads the products that have come into view. EventBus handlers update wish flags or set
 * needReload, which onResume acts on.
 */
package com.valnoza.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.ProductItemDecoration;
import com.valnoza.ui.adapter.GownAdapter;
import com.valnoza.ui.adapter.ProductAdapter;
import com.valnoza.ui.adapter.ShortListAdapter;
import com.valnoza.ui.adapter.ShortListItemAdapter;
import com.valnoza.ui.adapter.ShortListSelectedAdapter;
import com.valnoza.ui.adapter.ShortListSortAdapter;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.FilterListBean;
import com.valnoza.ui.bean.FilterListItemBean;
import com.valnoza.ui.bean.FilterListSortBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ShortListV2ResultBean;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.CodeNameHolder;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.DoneEvent;
import com.valnoza.ui.event.other.FlagEvent;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.other.NameListEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountdownManager;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.BadgeView;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.observable.ScrollObserver;
import com.valnoza.widget.observable.ScrollState;
import com.valnoza.widget.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：shortlist筛选长列表页
 *
 */

public class ShortListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Registered with the CountdownManager singleton in onResume only while its countdown is
     * unfinished, and cleared in onPause, so ticks update countdownText only while this screen is
     * in the foreground.
     */
    private CountdownManager.TimerListener countdownListener = new CountdownManager.TimerListener() {
        @Override
        public void onCountdownTick(long millisUntilFinished) {
            if (countdownText.getVisibility() != View.VISIBLE) {
                countdownText.setVisibility(View.VISIBLE);
            }
            countdownText.setText(CommonUtils.formatDuration(millisUntilFinished));
        }

        @Override
        public void onCountdownFinish() {
            // onResume also hides the label when the countdown had already finished before the
            // screen came back.
            countdownText.setVisibility(View.GONE);
        }
    };

    /**
     * Header used only in emptyResultMode; getDefaultData installs it in place of the banner
     * header that initViews sets.
     */
    View searchHeaderView;
    LoadMoreRecycleView productRecyclerView;
    private LoadingView loadingView;
    SmartRefreshLayout refreshLayout;
    private ResizeImageView bannerImage;
    /**
     * One list shared by gownAdapter and productAdapter; each response path clears it or appends
     * to it, then notifies whichever adapter is attached.
     */
    List<ProductBean> products;
    private GridLayoutManager gridLayoutManager;
    ProductAdapter productAdapter;
    private GownAdapter gownAdapter;

    RelativeLayout floatPanel;
    private RelativeLayout emptyLayout;
    private TextView allSingleProductText;
    /**
     * Request parameters for requestNewArrivals only; initAdapters fills them and sets stockFirst
     * to "1".
     */
    private CategoryParamBean categoryParam;
    private String searchKey;// 搜索关键字
    private String searchKeyId;
    private String pushId;
    private String searchPid;
    private String searchPath;
    /**
     * Set by getDefaultData when page 1 has no products. While true, refresh and load-more call
     * requestNewArrivals, exposure uploads and the auto-load timer are skipped, and load-more
     * stops on page >= totalPage instead of isBottom.
     */
    boolean emptyResultMode;

    private RecyclerView selectProductRecycler;
    private ShortListSelectedAdapter selectedAdapter;
    /**
     * Chips shown in selectProductRecycler. The list is never left empty: removing the last real
     * chip puts the default "all" chip back, and adding to a list that holds only the default chip
     * clears it first.
     */
    private List<FilterListItemBean> selectedItems;
    RelativeLayout selectProductLayout;
    /**
     * Written by bindFilters; scrollListener reads it to decide whether the chip bar may reappear.
     */
    boolean hasFilters;
    private RelativeLayout sortLayout;

    /**
     * Runs on each scroll that LoadMoreRecycleView reports. Besides toggling the top button, it
     * closes both panels at once with no animation and resets their arrows and flags, so the next
     * tap on a header opens its panel again.
     */
    private ScrollObserver scrollObserver = new ScrollObserver() {

        @Override
        public void onScrolled(int scrollY, boolean fromUser, boolean dragging) {
            // On a screen 1920 px tall, the button shows from scrollY 1920 upward and hides below
            // that.
            if (scrollY >= ResourceUtils.getScreenHeight()) {
                topButton.setVisibility(View.VISIBLE);
            } else {
                topButton.setVisibility(View.GONE);
            }

            filterPanel.setVisibility(View.GONE);
            sortPanel.setVisibility(View.GONE);

            sortArrow.setImageResource(R.mipmap.icon_short_list_arrow_down);
            filterArrow.setImageResource(R.mipmap.icon_short_list_arrow_down);
            sortPanelOpen = false;
            filterPanelOpen = false;
        }

        @Override
        public void onScrollStateChanged(ScrollState scrollState) {
        }

        @Override
        public void onScrollStart() {

        }
    };
    /**
     * Hides the chip bar while the first adapter position is on screen and either its bottom is
     * still below 50 dp or it is shorter than 50 dp. Otherwise the bar is shown, but only when
     * filters exist.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            View top = recyclerView.getChildAt(0);
            // At density 3, 50 dp is 150 px, so the bar stays hidden until the top item's bottom
            // edge rises to 150 px or above.
            if (recyclerView.getChildLayoutPosition(top) <= 0 && (top.getBottom() > CommonUtils.dipToPx(YiApplication.getInstance(), 50f) || top.getHeight() < CommonUtils.dipToPx(YiApplication.getInstance(), 50f))) {
                selectProductLayout.setVisibility(View.GONE);
            } else if (hasFilters) {
                selectProductLayout.setVisibility(View.VISIBLE);
            }
        }
    };
    private BadgeView badgeView;
    TextView countdownText;
    private TextView nameText;
    private RecyclerView headerFilterRecycler;
    private RecyclerView filterRecycler;
    private LinearLayout sortContainer;
    TextView sortNameText;
    LinearLayout filterPanel;
    private ShortListAdapter filterAdapter;
    private List<FilterListBean> filterBeans;
    ShortListSortAdapter sortAdapter;
    List<FilterListSortBean> sortBeans;
    private RecyclerView sortRecycler;
    LinearLayout sortPanel;
    View placeHolderView;
    ImageView topButton;
    private ImageView suitcaseIcon;
    ImageView sortArrow;
    ImageView filterArrow;
    private LinearLayout onlyAliveLayout;
    private SwitchButton onlyAliveSwitch;
    private RelativeLayout closeLayout;
    private RelativeLayout suitcaseLayout;

    /**
     * Each flag becomes true only when its opening animation ends, and false when its closing
     * animation ends or scrollObserver runs. A tap during an opening animation therefore still
     * sees the panel as closed.
     */
    boolean sortPanelOpen = false;
    boolean filterPanelOpen = false;

    /**
     * Set by the EventBus handlers and consumed once in onResume, which refetches through
     * getDefaultData.
     */
    private boolean needReload = false;

    /**
     * True when the first response's isDressShortList is "1". It selects gownAdapter, hides the
     * suitcase button, and skips wish-flag updates, exposure uploads and the wish event handlers.
     */
    boolean dressShortList = false;
    private ShortListV2ResultBean.ShortBannerInfoBean bannerInfo;

    /**
     * Maps each filter group's searchName to its selected filterIds joined by commas.
     * recomputeFilterParams rebuilds it, and every shortlist request sends it.
     */
    private HashMap<String, String> filterParams;
    /**
     * Stays "0" until bindSortList selects the first sort entry.
     */
    String sortId = "0";
    /**
     * 1 or 0, taken from the switch; it starts at 1 and is sent with each shortlist request.
     */
    int onlyAliveFlag = 1;

    /**
     * Time of the last filter, sort or switch change; onCountdownTick compares it with the current
     * time to debounce reloads.
     */
    private long lastActivityTime;
    /**
     * Non-null only while a debounced reload is pending. restartCountdown creates it;
     * onCountdownTick and onDestroy cancel it and set it to null.
     */
    private CountDownTimerCompat countDownTimer;
    /**
     * Paging state from the latest response; the load-more listener reads page, totalPage and
     * isBottom from it.
     */
    PageBean pageInfo;

    /**
     * Looks up every view the rest of the screen uses and inflates two headers: the search header
     * for emptyResultMode and the banner header, which holds the inline filter list, the
     * empty-state layout and the banner. Only the banner header is installed here. initAdapters
     * must run after this, because it uses these views.
     */
    private void initViews() {
        searchHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.ll_search_hearder, null);
        allSingleProductText = (TextView) searchHeaderView.findViewById(R.id.allSingleProduct);
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.ll_shortlistbanner_header, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerFilterRecycler = (RecyclerView) headerView.findViewById(R.id.rvHeaderFilterList);
        // Nested scrolling is turned off so the header's filter list moves with the product list
        // instead of scrolling on its own.
        headerFilterRecycler.setNestedScrollingEnabled(false);
        sortNameText = (TextView) findViewById(R.id.tvSortName);
        sortContainer = (LinearLayout) findViewById(R.id.llSort);
        floatPanel = (RelativeLayout) findViewById(R.id.rlFloatPanel);
        onlyAliveSwitch = (SwitchButton) findViewById(R.id.switchOnlyAlive);
        selectProductRecycler = (RecyclerView) findViewById(R.id.rvSelectProduct);
        closeLayout = (RelativeLayout) findViewById(R.id.rlShortListClose);
        suitcaseLayout = (RelativeLayout) findViewById(R.id.rlShortListSuitcase);
        nameText = (TextView) findViewById(R.id.tvShortListName);
        suitcaseIcon = (ImageView) findViewById(R.id.ivShortListSuitcase);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srlProduct);
        productRecyclerView = (LoadMoreRecycleView) findViewById(R.id.rvProduct);
        loadingView = (LoadingView) findViewById(R.id.lvShortListWait);
        countdownText = (TextView) findViewById(R.id.tvBoxdownTime);
        topButton = (ImageView) findViewById(R.id.ivTop);
        emptyLayout = (RelativeLayout) headerView.findViewById(R.id.rlFilterShortlistEmpty);
        bannerImage = (ResizeImageView) headerView.findViewById(R.id.rivShortListBannner);
        selectProductLayout = (RelativeLayout) findViewById(R.id.rlSelectProduct);
        sortLayout = (RelativeLayout) findViewById(R.id.rlSort);
        placeHolderView = findViewById(R.id.viewPlaceHolder);
        RelativeLayout filterLayout = (RelativeLayout) findViewById(R.id.rlFilterAll);
        filterRecycler = (RecyclerView) findViewById(R.id.rvFilterList);
        // This local LinearLayout hides the sortLayout field (the rlSort container). The click
        // listener set below goes to this llSort view, which matches the llSort case in onClick.
        LinearLayout sortLayout = (LinearLayout) findViewById(R.id.llSort);
        sortRecycler = (RecyclerView) findViewById(R.id.rvSortPanel);
        sortPanel = (LinearLayout) findViewById(R.id.llSortPanel);
        filterPanel = (LinearLayout) findViewById(R.id.llFilterList);
        onlyAliveLayout = (LinearLayout) findViewById(R.id.llOnlyAlive);
        sortArrow = (ImageView) findViewById(R.id.ivSortArrow);
        filterArrow = (ImageView) findViewById(R.id.ivFilterArrow);

        productRecyclerView.setHeaderView(headerView);

        closeLayout.setOnClickListener(this);
        suitcaseLayout.setOnClickListener(this);
        nameText.setOnClickListener(this);
        topButton.setOnClickListener(this);
        bannerImage.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        allSingleProductText.setOnClickListener(this);
        // Stores the switch state as 1 or 0, then goes through the same debounced reload as filter
        // and sort changes.
        onlyAliveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onlyAliveFlag = isChecked ? 1 : 0;
                restartCountdown();
            }
        });
    }

    /**
     * Handles a tap on a chip. The default "all" chip cannot be removed. Otherwise the item is
     * unselected and only the first filter-group adapter that holds it is refreshed. The chip bar
     * is redrawn and the parameters are rebuilt, which schedules a reload.
     */
    private void removeSelectedItem(int position) {
        FilterListItemBean item = selectedItems.get(position);
        if (item.isDefaultAll()) return;
        selectedItems.remove(item);
        // Keeps at least one chip in the list by putting the default item back.
        if (!CommonUtils.isNotEmpty(selectedItems)) selectedItems.add(FilterListItemBean.getDefaultItemBean());
        item.isSelect = false;

        for (ShortListItemAdapter itemAdapter : filterAdapter.getItemAdapters()) {
            if (itemAdapter.containsItem(item)) {
                itemAdapter.notifyDataSetChanged();
                break;
            }
        }
        selectedAdapter.notifyDataSetChanged();
        recomputeFilterParams();
    }

    /**
     * Called from the click listeners that bindFilters attaches. It only toggles the item in the
     * chip list, and new items go to the front. Example: [default], tap A gives [A], tap B gives
     * [B, A], tap A gives [B], tap B gives [default]. recomputeFilterParams reads each item's
     * isSelect flag, not selectedItems.
     */
    void onFilterItemClick(int position, ShortListItemAdapter itemAdapter) {
        itemAdapter.notifyDataSetChanged();
        FilterListItemBean item = itemAdapter.getItem(position);
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
            if (!CommonUtils.isNotEmpty(selectedItems)) selectedItems.add(FilterListItemBean.getDefaultItemBean());
        } else {
            if (FilterListItemBean.isDefaultAllList(selectedItems)) selectedItems.clear();
            selectedItems.add(0, item);
        }
        selectedAdapter.notifyDataSetChanged();
        recomputeFilterParams();
    }

    /**
     * Packs the five strings as extras, which onCreate reads back under the same keys. An empty or
     * null searchKey becomes "ALL" there.
     */
    public static void start5(Activity activity, String searchKey, String searchPath, String searchPid, String searchKeyId, String pushId) {
        Intent intent = new Intent(activity, ShortListActivity.class);
        intent.putExtra("searchKey", searchKey);
        intent.putExtra("searchPath", searchPath);
        intent.putExtra("searchPid", searchPid);
        intent.putExtra("searchKeyId", searchKeyId);
        intent.putExtra("pushId", pushId);
        activity.startActivity(intent);
    }

    /**
     * The order matters: bindSortList fills sortBeans before bindVisibility reads them, and
     * bindProducts runs last because it attaches the adapter and starts auto-load.
     */
    void bindResult(ShortListV2ResultBean t) {
        nameText.setText(TextUtils.isEmpty(t.collectionName) ? "" : t.collectionName);
        bindBanner(t);
        bindSortList(t);
        bindFilters(t);
        bindVisibility(t);
        bindProducts(t);
    }

    /**
     * requestType 2 is pull-to-refresh, 3 is load-more and 4 is the debounced filter reload. Types
     * 2 and 4 first upload any exposures from the old list, then replace it, scroll to the top,
     * restart auto-load with loadedCount 0, and end their spinner. Type 3 appends and reposts the
     * runnable without resetting loadedCount, so only items that newly come into view are
     * uploaded. Any other type only updates pageInfo and wish flags.
     */
    void handleResult(ShortListV2ResultBean t, int requestType) {
        pageInfo = t.pageInfo;
        if (!dressShortList) {
            ProductBean.updateWishInfo(t.productList, AppConfig.searchHistory);
        }
        if (requestType == 2) {
            // Uploads before clearing, because reportExposedProducts indexes into products from
            // loadedCount.
            if (!dressShortList && !emptyResultMode) reportExposedProducts();
            products.clear();
            products.addAll(t.productList);

            updateEmptyState();

            productRecyclerView.showPullToLoad();
            productRecyclerView.scrollToPosition(0);
            if (dressShortList) {
                gownAdapter.notifyDataSetChanged();
            } else {
                productAdapter.notifyDataSetChanged();
                scheduleAutoLoad(true);
            }

            refreshLayout.finishRefresh();
        } else if (requestType == 3) {
            // Unlike types 2 and 4, this path leaves loadedCount as it is, so earlier uploads are
            // not repeated.
            products.addAll(t.productList);
            if (dressShortList) {
                gownAdapter.notifyDataSetChanged();
            } else {
                productAdapter.notifyDataSetChanged();
            }
            productRecyclerView.showPullToLoad();
            productRecyclerView.removeCallbacks(autoLoadRunnable);
            productRecyclerView.postDelayed(autoLoadRunnable, 5000);
        } else if (requestType == 4) {
            if (!dressShortList && !emptyResultMode) reportExposedProducts();
            products.clear();
            products.addAll(t.productList);

            updateEmptyState();

            productRecyclerView.showPullToLoad();
            productRecyclerView.scrollToPosition(0);
            // With four products or fewer (at most two rows in the two-column grid), the top
            // button is hidden.
            if (products.size() <= 4) {
                topButton.setVisibility(View.GONE);
            }

            if (dressShortList) {
                gownAdapter.notifyDataSetChanged();
            } else {
                productAdapter.notifyDataSetChanged();
                scheduleAutoLoad(true);
            }

            // Type 4 comes from onCountdownTick after restartCountdown showed the loading view, so
            // that view is hidden here.
            hideLoading();
        }
    }

    /**
     * Resets loadedCount to 0 and reposts the runnable after 5 s. Any pending post is removed
     * first, so only one chain runs. When isFirst is false it uploads the current exposures first;
     * every call here passes true.
     */
    private void scheduleAutoLoad(boolean isFirst) {
        if (emptyResultMode) return;
        if (!isFirst) {
            reportExposedProducts();
        }
        loadedCount = 0;
        productRecyclerView.removeCallbacks(autoLoadRunnable);
        productRecyclerView.postDelayed(autoLoadRunnable, 5000L);
    }

    /**
     * Builds the badge, both product adapters, the filter, sort and chip adapters, and the refresh
     * and load-more listeners. No data is loaded here; getDefaultData does that after this runs.
     */
    private void initAdapters() {
        badgeView = new BadgeView(mActivity);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badgeView.setBackground(9, getResources().getColor(R.color.main_primary));
        badgeView.setTargetView(suitcaseIcon);
        badgeView.setBadgeMargin(28, 6, 0, 0);
        products = new ArrayList<>();
        // Both adapters share products and use this.toString() as a tag. The wish event handlers
        // compare that tag with event.getTag(), so only this screen's own wish actions change
        // searchHistory or show a toast.
        gownAdapter = new GownAdapter(mActivity, CommonUtils.dipToPx(mActivity, 22f), products, this.toString());
        productAdapter = new ProductAdapter(mActivity, CommonUtils.dipToPx(mActivity, 22f), products, this.toString(), true);
        productRecyclerView.setHasFixedSize(true);
        productRecyclerView.addScrollObserver(scrollObserver);
        productRecyclerView.addOnScrollListener(scrollListener);
        // Two-column grid; reportExposedProducts reads the last visible position from this
        // manager.
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        productRecyclerView.setLayoutManager(gridLayoutManager);

        categoryParam = new CategoryParamBean();
        CategoryParamBean.initBean(categoryParam);
        categoryParam.stockFirst = "1";

        filterParams = new HashMap<>();

        filterBeans = new ArrayList<>();
        // The same filterAdapter backs both the header's filter list and the floating filter
        // panel, so both show the same filterBeans and selection.
        filterAdapter = new ShortListAdapter(mActivity, filterBeans);
        headerFilterRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        headerFilterRecycler.setAdapter(filterAdapter);
        filterRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        filterRecycler.setAdapter(filterAdapter);

        sortBeans = new ArrayList<>();
        sortRecycler.setNestedScrollingEnabled(false);
        sortRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        sortAdapter = new ShortListSortAdapter(mActivity, sortBeans);
        sortRecycler.setAdapter(sortAdapter);

        selectedItems = new ArrayList<>();
        selectedItems.add(FilterListItemBean.getDefaultItemBean());
        selectedAdapter = new ShortListSelectedAdapter(mActivity, selectedItems);
        selectedAdapter.setClickListener(new AdapterClickListener() {

            @Override
            public void onClickFromAdapter(View view, int position) {
                removeSelectedItem(position);
            }
        });
        selectProductRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // The first chip gets a 14 dp left inset, and every chip gets 8 dp on its right.
        selectProductRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = CommonUtils.dipToPx(mActivity, 14f);
                }
                outRect.right = CommonUtils.dipToPx(mActivity, 8f);
            }
        });
        selectProductRecycler.setAdapter(selectedAdapter);

        // Refresh always reloads page 1 with 10 items as type 2, sending it to the source that
        // matches the current mode.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                               @Override
                                               public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                                                   productRecyclerView.hideFooter();
                                                   if (emptyResultMode) {
                                                       requestNewArrivals(1, 10, 2);
                                                   } else {
                                                       requestProducts(1, 10, 2);
                                                   }
                                               }
                                           }
        );
        // Before any response, pageInfo is null and the footer shows no-more. In emptyResultMode,
        // page 3 of totalPage 3 stops; otherwise loading stops when isBottom is 1. Else the next
        // page is requested as type 3.
        productRecyclerView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageInfo == null) {
                    productRecyclerView.showNoMore();
                    return;
                }
                int page = pageInfo.page;
                if (emptyResultMode ? (page >= pageInfo.totalPage) : (pageInfo.isBottom == 1)) {
                    productRecyclerView.showNoMore();
                } else {
                    if (emptyResultMode) {
                        requestNewArrivals(page + 1, 10, 3);
                    } else {
                        requestProducts(page + 1, 10, 3);
                    }
                }
            }
        });
    }

    /**
     * Error path for requestProducts. It ends whichever indicator the request type started: the
     * refresh spinner, the footer, or the loading view.
     */
    void finishLoading(int requestType) {
        if (requestType == 2) {
            refreshLayout.finishRefresh();
        } else if (requestType == 3) {
            productRecyclerView.showPullToLoad();
        } else if (requestType == 4) {
            hideLoading();
        }
    }

    /**
     * Must run after bindSortList, since it reads sortBeans. The sort bar and placeholder show
     * when sorts exist or isOnlyAlive is 0; the switch row shows only when isOnlyAlive is 0.
     */
    private void bindVisibility(ShortListV2ResultBean t) {
        placeHolderView.setVisibility(CommonUtils.isNotEmpty(sortBeans) || t.isOnlyAlive == 0 ? View.VISIBLE : View.GONE);
        sortLayout.setVisibility(CommonUtils.isNotEmpty(sortBeans) || t.isOnlyAlive == 0 ? View.VISIBLE : View.GONE);
        onlyAliveLayout.setVisibility(t.isOnlyAlive == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds filterParams from each item's isSelect flag. Groups with nothing selected are left
     * out. Example: items with filterId 3 and 5 selected in one group give "3,5," trimmed to
     * "3,5". When filterBeans is empty, nothing is rebuilt and no reload is scheduled.
     */
    private void recomputeFilterParams() {
        if (CommonUtils.isNotEmpty(filterBeans)) {
            filterParams.clear();
            for (FilterListBean filterBean : filterBeans) {
                String filterId = "";
                for (FilterListItemBean itemBean : filterBean.dataList) {
                    if (itemBean.isSelect) {
                        filterId += itemBean.filterId + ",";
                    }
                }
                if (filterId.endsWith(",")) filterId = filterId.substring(0, filterId.length() - 1);
                if (!TextUtils.isEmpty(filterId)) {
                    filterParams.put(filterBean.searchName, filterId);
                }
            }
            restartCountdown();
        }
    }

    /**
     * Replaces filterBeans and has the adapter rebuild its per-group item adapters. Click
     * listeners are attached after buildItemAdapters so they land on the adapters getItemAdapters
     * returns afterward. With no filters, the chip bar is hidden and hasFilters is cleared.
     */
    private void bindFilters(ShortListV2ResultBean t) {
        if (CommonUtils.isNotEmpty(t.filterList)) {
            hasFilters = true;
            selectProductLayout.setVisibility(View.VISIBLE);
            filterBeans.clear();
            filterBeans.addAll(t.filterList);
            filterAdapter.buildItemAdapters();
            // Declared final so each listener captures the adapter it was registered on and passes
            // it to onFilterItemClick.
            for (final ShortListItemAdapter itemAdapter : filterAdapter.getItemAdapters()) {
                itemAdapter.setClickListener(new AdapterClickListener() {
                    @Override
                    public void onClickFromAdapter(View view, int position) {
                        onFilterItemClick(position, itemAdapter);
                    }
                });
            }
            filterAdapter.notifyDataSetChanged();
        } else {
            hasFilters = false;
            selectProductLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The slide distance is estimated as 45 dp per filter group plus 23 dp; at density 2, three
     * groups give 3*90+46 = 316 px. The fling is stopped first because scrollObserver closes both
     * panels on scroll. Opening slides down from -height while fading in; closing reverses this
     * and sets GONE at the end.
     */
    private void toggleFilterPanel() {
        int height = CommonUtils.isNotEmpty(filterBeans) ? (filterBeans.size() * CommonUtils.dipToPx(mActivity, 45f) + CommonUtils.dipToPx(mActivity, 23f)) : 0;
        productRecyclerView.stopScroll();
        if (!filterPanelOpen) {
            filterPanel.setVisibility(View.VISIBLE);
            filterArrow.setImageResource(R.mipmap.icon_short_list_arrow_up);
            // Cancels any running panel animation before the start position and alpha are reset,
            // so the new animation starts from a known state.
            filterPanel.animate().cancel();
            filterPanel.setTranslationY(-height);
            filterPanel.setAlpha(0f);
            filterPanel.animate().setDuration(250)
                    .translationY(0)
                    .alpha(1f)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            filterPanelOpen = true;
                        }
                    })
                    .start();
        } else {
            filterArrow.setImageResource(R.mipmap.icon_short_list_arrow_down);
            filterPanel.animate().cancel();
            filterPanel.setTranslationY(0f);
            filterPanel.setAlpha(1f);
            filterPanel.animate().setDuration(250)
                    .translationY(-height)
                    .alpha(0f)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            filterPanel.setVisibility(View.GONE);
                            filterPanelOpen = false;
                        }
                    })
                    .start();
        }
    }

    /**
     * The first sort entry is marked selected and becomes sortId and the label. A tap stores the
     * chosen sortId and name, closes the panel and schedules a debounced reload. With no sorts,
     * the sort control is hidden and sortId keeps its previous value.
     */
    private void bindSortList(ShortListV2ResultBean t) {
        if (CommonUtils.isNotEmpty(t.sortList)) {
            sortContainer.setVisibility(View.VISIBLE);
            sortBeans.clear();
            sortBeans.addAll(t.sortList);
            sortBeans.get(0).isSelected = true;
            // A numeric sortId such as 2 is sent as the string "2".
            sortId = String.valueOf(sortBeans.get(0).sortId);
            sortAdapter.setClickListener(new AdapterClickListener() {
                @Override
                public void onClickFromAdapter(View view, int position) {
                    sortId = String.valueOf(sortBeans.get(position).sortId);
                    sortNameText.setText(sortBeans.get(position).sortName);
                    sortAdapter.notifyDataSetChanged();
                    toggleSortPanel();
                    restartCountdown();
                }
            });
            sortAdapter.notifyDataSetChanged();
            sortNameText.setText(t.sortList.get(0).sortName);
        } else {
            sortContainer.setVisibility(View.GONE);
        }
    }

    void toggleSortPanel() {
        // Same scheme as the filter panel: 40 dp per sort row plus 33 dp. At density 3, four rows
        // give 4*120+99 = 579 px.
        int height = CommonUtils.isNotEmpty(sortBeans) ? (sortBeans.size() * CommonUtils.dipToPx(mActivity, 40f) + CommonUtils.dipToPx(mActivity, 33f)) : 0;
        productRecyclerView.stopScroll();
        if (!sortPanelOpen) {
            sortPanel.setVisibility(View.VISIBLE);
            sortArrow.setImageResource(R.mipmap.icon_short_list_arrow_up);
            sortPanel.animate().cancel();
            sortPanel.setTranslationY(-height);
            sortPanel.setAlpha(0f);
            sortPanel.animate().setDuration(250)
                    .translationY(0)
                    .alpha(1f)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            sortPanelOpen = true;
                        }
                    })
                    .start();
        } else {
            sortArrow.setImageResource(R.mipmap.icon_short_list_arrow_down);
            sortPanel.animate().cancel();
            sortPanel.setTranslationY(0f);
            sortPanel.setAlpha(1f);
            sortPanel.animate().setDuration(250)
                    .translationY(-height)
                    .alpha(0f)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            sortPanel.setVisibility(View.GONE);
                            sortPanelOpen = false;
                        }
                    })
                    .start();
        }
    }

    /**
     * Keeps bannerInfo for the banner click in onClick. The aspect ratio is height/width; for
     * example, width 750 and height 300 give 0.4. A size that parses to zero or less leaves the
     * ratio unchanged.
     */
    private void bindBanner(ShortListV2ResultBean t) {
        bannerInfo = t.bannerInfo;
        if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.imageUrl)) {
            bannerImage.setVisibility(View.VISIBLE);
            int width = NumberUtils.parseIntOrDefault(bannerInfo.width);
            int height = NumberUtils.parseIntOrDefault(bannerInfo.height);
            if (width > 0 && height > 0) {
                bannerImage.setRatio(height / (1.0f * width));
            }
            GlideImageLoader.loadBgImage(mActivity, bannerInfo.imageUrl, bannerImage);
        } else {
            bannerImage.setVisibility(View.GONE);
        }
    }

    /**
     * Load-more is enabled only when there are products; the empty layout sits inside the banner
     * header.
     */
    private void updateEmptyState() {
        if (CommonUtils.isNotEmpty(products)) {
            productRecyclerView.setMoreEnabled(true);
            emptyLayout.setVisibility(View.GONE);
        } else {
            productRecyclerView.setMoreEnabled(false);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used for the first bind after getDefaultData. The item decoration is added only when none
     * exists, so a reload does not stack spacing. The adapter is chosen by dressShortList, and
     * auto-load starts only for the ordinary product adapter.
     */
    private void bindProducts(ShortListV2ResultBean t) {
        if (!dressShortList) {
            ProductBean.updateWishInfo(t.productList, AppConfig.searchHistory);
        }
        products.clear();
        if (CommonUtils.isNotEmpty(t.productList)) {
            products.addAll(t.productList);
        }

        updateEmptyState();

        if (productRecyclerView.getItemDecorationCount() == 0) {
            productRecyclerView.addItemDecoration(new ProductItemDecoration(CommonUtils.dipToPx(mActivity, 14f), CommonUtils.dipToPx(mActivity, 5.5f), CommonUtils.dipToPx(mActivity, 12f), false));
        }
        if (dressShortList) {
            suitcaseLayout.setVisibility(View.GONE);
            productRecyclerView.setAdapter(gownAdapter);
        } else {
            suitcaseLayout.setVisibility(View.VISIBLE);
            productRecyclerView.setAdapter(productAdapter);
            scheduleAutoLoad(true);
        }
    }

    /**
     * Debounces reloads. Each change moves lastActivityTime forward. Only the first change of a
     * burst creates the 10-minute, 1-second-tick timer and shows loading. Example: changes at 0 s
     * and 0.7 s; a tick at 1.2 s sees 0.5 s and waits, and a tick at 2.2 s sees 1.5 s and
     * requests.
     */
    void restartCountdown() {
        lastActivityTime = System.currentTimeMillis();
        if (countDownTimer == null) {
            showLoading();
            countDownTimer = new CountDownTimerCompat(600000L, 1000L) {
                @Override
                public void onTick(long l) {
                    onCountdownTick();
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    /**
     * Runs on every timer tick.
     */
    void onCountdownTick() {
        // 距最后一次筛选操作满1秒后才重新请求列表
        if (System.currentTimeMillis() - lastActivityTime < 1000) {
            return;
        }
        // The timer is cancelled and set to null before requesting, so the next change creates a
        // new timer and shows loading again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        productRecyclerView.hideFooter();
        // Always reloads page 1 with 10 items from the shortlist source as type 4, whose result
        // hides the loading view.
        requestProducts(1, 10, 4);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    /**
     * Products before this index have already been uploaded as exposed; scheduleAutoLoad resets it
     * to 0 when the list is replaced.
     */
    int loadedCount = 0;

    /**
     * Every 5 s, uploads the products that have newly come into view. It stops reposting itself
     * when the list is empty, the screen is in emptyResultMode, or loadedCount has reached the
     * list size. onDestroy removes it.
     */
    private Runnable autoLoadRunnable = new Runnable() {
        @Override
        public void run() {
            if (!CommonUtils.isNotEmpty(products)) return;
            if (emptyResultMode) return;
            if (loadedCount >= products.size()) return;
            reportExposedProducts();
            productRecyclerView.postDelayed(this, 5000);
        }
    };

    /**
     * Uploads products from loadedCount up to the last visible position, capped at the list size.
     * Example: loadedCount 0, last visible 5, size 10 gives indexes 0 to 4 and loadedCount 5. When
     * the last visible position is not above loadedCount, nothing is sent. Any exception is
     * caught, and the upload result is ignored.
     */
    void reportExposedProducts() {
        // 将新进入可见范围的商品提交给接口
        int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
        if (lastVisibleItemPosition > loadedCount) {
            try {
                int toIndex = lastVisibleItemPosition >= products.size() ? products.size() : lastVisibleItemPosition;
                List<ProductBean> currentProductList = products.subList(loadedCount, toIndex);
                // loadedCount moves forward before the upload is sent, so a failed upload is not
                // retried.
                loadedCount = toIndex;
                if (CommonUtils.isNotEmpty(currentProductList)) {
                    ApiRequest.getInstance().uploadShortListProducts(searchKey, currentProductList, lifecycleDestroy(), new ResultCallback<String>() {
                        public void onSuccess(String s) {
                        }

                        @Override
                        protected void onError(ResultException e) {
                        }

                        @Override
                        public void onNext(String s) {
                            onSuccess(s);
                        }
                    });
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * The sort header closes an open filter panel before toggling sorts, while the filter header
     * toggles only its own panel. The banner opens its link only when bannerInfo exists.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlShortListClose://关闭当前活动
                finish();
                break;
            case R.id.rlShortListSuitcase:
                ActivityNavigator.openDefaultSuitcase(mActivity);
                break;
            case R.id.ivTop:
                productRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.llSort:
                if (filterPanelOpen) {
                    toggleFilterPanel();
                }
                toggleSortPanel();
                break;
            case R.id.rlFilterAll:
                toggleFilterPanel();
                break;
            case R.id.allSingleProduct:
                ActivityNavigator.openMainTab(mActivity, 2);
                break;
            case R.id.rivShortListBannner:
                if (null != bannerInfo) {
                    NoticeJumpHelper.openUrl(mActivity, bannerInfo.link);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Extras are read first, then initViews and initAdapters (which needs the views). EventBus is
     * registered before getDefaultData starts the first request.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shortlist);
        HideTopbar();
        searchKey = getIntent().getStringExtra("searchKey");
        searchPath = getIntent().getStringExtra("searchPath");
        searchPid = getIntent().getStringExtra("searchPid");
        searchKeyId = getIntent().getStringExtra("searchKeyId");
        pushId = getIntent().getStringExtra("pushId");
        if (TextUtils.isEmpty(searchKey)) {
            searchKey = "ALL";
        }
        initViews();
        initAdapters();
        EventBus.getDefault().register(this);
        getDefaultData();
        NoticeJumpHelper.showNoticeById(mActivity, 33);
    }

    /**
     * Removes the exposure runnable and cancels a pending debounced reload, so no upload or
     * request starts after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        productRecyclerView.removeCallbacks(autoLoadRunnable);
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Detaches countdownListener so countdown ticks stop updating this screen while it is paused.
     */
    @Override
    protected void onPause() {
        CountdownManager.getInstance().setListener(null);
        super.onPause();
    }

    /**
     * Refreshes the suitcase badge each time the screen returns. A reload flagged by an event runs
     * here once, and the flag is cleared first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        badgeView.setText(String.valueOf(AppConfig.getInstance().getBadgeCount()));
        if (!CountdownManager.getInstance().isFinished()) {
            CountdownManager.getInstance().setListener(countdownListener);
        } else {
            countdownText.setVisibility(View.GONE);
        }
        if (needReload) {
            needReload = false;
            getDefaultData();
        }
    }

    /**
     * Sets the wish flag on products with the event's id and redraws only if something changed.
     * searchHistory is updated, or a failure toast shown, only when the event's tag is this
     * screen's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWisResult(AddWishEvent event) {
        if (dressShortList) {
            return;
        }
        if (event.isSuccess()) {//成功
            if (ProductBean.updateWishInfo(products, event.getId(), true)) {
                productAdapter.notifyDataSetChanged();
            }
            if (this.toString().equals(event.getTag())) {
                AppConfig.searchHistory.add(event.getId());
            }
        } else if (this.toString().equals(event.getTag())) {
            ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        }

    }

    /**
     * On success, resets the wish flags on every product in the list and redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishListResult(DoneEvent event) {
        if (dressShortList) {
            return;
        }
        if (event.isSuccess()) {//成功
            ProductBean.resetWishInfo(products);
            productAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Mirror of AddWisResult: clears the matching wish flag, and removes the id from searchHistory
     * only for this screen's own tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent event) {
        if (dressShortList) {
            return;
        }
        if (event.isSuccess()) {//成功
            if (ProductBean.updateWishInfo(products, event.getId(), false)) {
                productAdapter.notifyDataSetChanged();
            }
            if (this.toString().equals(event.getTag())) {
                AppConfig.searchHistory.remove(event.getId());
            }
        } else if (this.toString().equals(event.getTag())) {
            ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        }
    }

    /**
     * Only flags a reload; the fetch waits until onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationChangeResult(FlagEvent event) {
        //切换国家
        needReload = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder holder) {
        //登录和退出
        needReload = true;
    }

    /**
     * Success flags a reload. Failure clears the flag, which also drops a reload flagged by an
     * earlier event that onResume has not handled yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MoveMoveItemsFromClosetToWishListResult(NameListEvent event) {
        if (event.isSuccess()) {
            //移到心愿单成功
            needReload = true;
        } else {
            needReload = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEventResult(CodeNameHolder holder) {
        //下单成功
        needReload = true;
    }

    /**
     * 查询筛选shortlist
     *
     * @param page        页数
     * @param pageSize    每页数量
     * @param requestType 请求类型 2:下拉刷新 3:上拉加载 4:筛选后刷新
     */
    public void requestProducts(int page, final int pageSize, final int requestType) {
        // Sends the current sort, flag and filter state. onNext forwards to onSuccess, and
        // handleResult handles the result by type. On error, finishLoading ends the indicator that
        // was started.
        ApiRequest.getInstance().loadShortListProducts(page, pageSize, searchKey, searchKeyId, pushId, searchPid, searchPath, sortId, onlyAliveFlag, filterParams, lifecycleDestroy(), new ResultCallback<ShortListV2ResultBean>() {

            @Override
            protected void onError(ResultException e) {
                finishLoading(requestType);
            }

            public void onSuccess(ShortListV2ResultBean t) {
                handleResult(t, requestType);
            }

            @Override
            public void onNext(ShortListV2ResultBean t) {
                onSuccess(t);
            }
        });
    }

    /**
     * 请求本周上新
     *
     * @param page        页数
     * @param pageSize    每页数量
     * @param requestType 请求类型 1:初始化 2:下拉刷新 3:上拉加载
     */
    public void requestNewArrivals(int page, final int pageSize, final int requestType) {
        // Fallback source for emptyResultMode; it uses a fixed keyword with categoryParam and
        // always fills productAdapter. Each success updates wish flags and pageInfo. Type 2
        // replaces the list, type 3 appends, and type 1 (or any other type) replaces the list and
        // ends base loading.
        ApiRequest.getInstance().loadSearchProducts(page, pageSize, "本周新品", 0, categoryParam, lifecycleDestroy(), new ResultCallback<CategoryInfoBean>() {
            @Override
            protected void onError(ResultException e) {
                // Only the initial request (type 1) shows the error message; the other types just
                // end their spinner or footer.
                if (requestType == 1) {
                    ToastUtils.showSlotToast(e.getMsg());
                    endNetAssessData();
                } else if (requestType == 2) {
                    refreshLayout.finishRefresh();
                } else if (requestType == 3) {
                    productRecyclerView.showPullToLoad();
                }
            }

            public void onSuccess(CategoryInfoBean t) {
                if (requestType == 2) {
                    ProductBean.updateWishInfo(t.productList, AppConfig.searchHistory);
                    pageInfo = t.pageInfo;
                    products.clear();
                    products.addAll(t.productList);
                    productAdapter.notifyDataSetChanged();
                    productRecyclerView.showPullToLoad();
                    refreshLayout.finishRefresh();
                } else if (requestType == 3) {
                    ProductBean.updateWishInfo(t.productList, AppConfig.searchHistory);
                    pageInfo = t.pageInfo;
                    products.addAll(t.productList);
                    productAdapter.notifyDataSetChanged();
                    productRecyclerView.showPullToLoad();
                } else {
                    ProductBean.updateWishInfo(t.productList, AppConfig.searchHistory);
                    pageInfo = t.pageInfo;
                    products.clear();
                    products.addAll(t.productList);
                    productAdapter.notifyDataSetChanged();
                    endNetAssessData();
                }
            }

            @Override
            public void onNext(CategoryInfoBean t) {
                onSuccess(t);
            }
        });
    }

    /**
     * Used for the first load and for reloads from onResume, and decides the mode. With products,
     * it leaves emptyResultMode, shows the floating panel and binds everything. Without products,
     * it hides the panel and placeholder, swaps in the search header, attaches productAdapter and
     * loads fallback results as type 1. On error, it calls refreshData.
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        productRecyclerView.hideFooter();
        ApiRequest.getInstance().loadShortListProducts(1, 10, searchKey, searchKeyId, pushId, searchPid, searchPath, sortId, onlyAliveFlag, filterParams, lifecycleDestroy(), new ResultCallback<ShortListV2ResultBean>() {

            @Override
            protected void onError(ResultException e) {
                e.printStackTrace();
                refreshData();
            }

            public void onSuccess(ShortListV2ResultBean t) {
                if (CommonUtils.isNotEmpty(t.productList)) {
                    emptyResultMode = false;
                    pageInfo = t.pageInfo;
                    // The comparison is written as "1".equals so a null isDressShortList counts as
                    // false.
                    dressShortList = "1".equals(t.isDressShortList);
                    floatPanel.setVisibility(View.VISIBLE);
                    bindResult(t);
                    endNetAssessData();
                } else {
                    emptyResultMode = true;
                    floatPanel.setVisibility(View.GONE);
                    placeHolderView.setVisibility(View.GONE);
                    productRecyclerView.setHeaderView(searchHeaderView);
                    productRecyclerView.addItemDecoration(new ProductItemDecoration(CommonUtils.dipToPx(mActivity, 14f), CommonUtils.dipToPx(mActivity, 5.5f), CommonUtils.dipToPx(mActivity, 12f), false));
                    productRecyclerView.setAdapter(productAdapter);
                    requestNewArrivals(1, 10, 1);
                }
            }

            @Override
            public void onNext(ShortListV2ResultBean t) {
                onSuccess(t);
            }
        });
    }

}
