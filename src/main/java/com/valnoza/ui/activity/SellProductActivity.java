/*
 * Shows the products of one promotion in a two-column grid below a header, loading them page by
 * page from the API and reloading whenever the sort, header filters, drawer filters, price range
 * or brands change. Every filter path ends in buildFilterParams, which rewrites filterParams and
 * calls startCountdown; that one-second debounce timer then requests page one as a
 * REQUEST_REFRESH. selectedItems is shared by the header lists, the selected-filters bar, the
 * drawer view and the brand result handling, and each method that removes from it puts the
 * getDefaultItemBean item back when it ends up empty. Wish-list changes arrive as EventBus events,
 * and visible products are uploaded in batches on a five-second cycle.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiClient;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.SellProductAdapter;
import com.valnoza.ui.adapter.ShortListAdapter;
import com.valnoza.ui.adapter.ShortListItemAdapter;
import com.valnoza.ui.adapter.ShortListSelectedAdapter;
import com.valnoza.ui.adapter.SortAdapter;
import com.valnoza.ui.bean.AdditionalFilterListBean;
import com.valnoza.ui.bean.FilterListBean;
import com.valnoza.ui.bean.FilterListItemBean;
import com.valnoza.ui.bean.FilterListSortBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.SellProductItemBean;
import com.valnoza.ui.bean.SellProductListV2ResultBean;
import com.valnoza.ui.bean.ShareForGuideBean;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.DoneEvent;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.NameListEvent;
import com.valnoza.ui.view.SellFilterLinearLayout;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CountdownManager;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.statusbar.StatusBarHelper;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.BadgeView;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.expandabletextview.ExpandableTextView;
import com.valnoza.widget.observable.ScrollObserver;
import com.valnoza.widget.observable.ScrollState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that lists the products of a sale promotion, with sorting, header filters,
 * brand filters and a drawer of additional filters.
 */
public class SellProductActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built once in initJoinPoints and combined with the activity and the clicked view on every
     * onClick call, so the click aspect can record each click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    // UI Components
    private LinearLayout sortLayout;
    /**
     * Created on the first showSortPopup call and then reused; its adapter is replaced after each
     * sort choice.
     */
    private ListPopupWindow sortPopup;
    private ExpandableTextView promotionDesc;
    private TextView promotionLeftText;
    private TextView promotionRightText;
    private ResizeImageView promotionImage;
    private LoadingView loadingView;
    private RelativeLayout emptyLayout;
    /**
     * Hosts headerView as its first item, so adapter position 0 is the header and not a product.
     */
    LoadMoreRecycleView productRecycler;
    ImageView topIcon;
    private StaggeredGridLayoutManager gridLayoutManager;
    private BadgeView cartBadge;
    /**
     * Bar showing selectedItems; the scroll listener toggles it by how much of the header is still
     * in view.
     */
    RelativeLayout selectedLayout;
    // drawer
    DrawerLayout drawerLayout;
    private ScrollView drawerScrollView;
    private Button saveFilterButton;
    private Button resetFilterButton;
    private TextView sortNameText;
    private ImageView sortArrow;
    // header
    private LinearLayout promotionLayout;
    private LinearLayout filterAllEntry;
    private RecyclerView headerFilterRecycler;
    private RelativeLayout filterAllLayout;
    private TextView titleText;
    private TextView sizeText;
    private ImageView suitcaseIcon;
    private RecyclerView selectedRecycler;
    private RelativeLayout sortContainer;
    private LinearLayout brandFilterLayout;
    private RelativeLayout brandFilterContainer;
    private RelativeLayout suitcaseLayout;
    private RelativeLayout shareLayout;
    private ImageView guideGif;

    /**
     * Driven by countdownListener from the shared CountdownManager, separate from the refresh
     * timer boxCountdown.
     */
    TextView boxCountdownText;

    // Adapters
    private ShortListAdapter filterAdapter; // header filters
    /**
     * Backing list of filterAdapter; it is cleared and refilled in place so the adapter keeps the
     * same reference.
     */
    List<FilterListBean> filterList;
    private ShortListSelectedAdapter selectedAdapter;
    private List<FilterListItemBean> selectedItems; // currently selected filters
    SellProductAdapter productAdapter;

    // Models
    List<SellProductItemBean> productList;
    /**
     * Paging state from the latest successful response; while it is null loadMoreProducts only
     * resets the footer.
     */
    PageBean pageInfo;
    /**
     * Taken straight from the response, so selecting an option writes isSelected into those
     * objects; the popup adapter wraps the same list.
     */
    private List<FilterListSortBean> sortList;
    /**
     * Groups shown in the drawer; buildFilterParams reads their isSelect flags when building the
     * request parameters.
     */
    private List<AdditionalFilterListBean> additionalFilters;
    /**
     * Flat list of letter heading items followed by their brands, handed whole to the brand screen
     * and matched by filterId when its result returns.
     */
    private List<FilterListItemBean> brandFilters;

    // Data
    private HashMap<String, String> filterParams;
    /**
     * Required intent extra; onCreate finishes the screen when it is empty.
     */
    private String promotionId;
    private String pushId;
    private String channelId;
    /**
     * Set by a NameListEvent and consumed in onResume, which then schedules a reload.
     */
    private boolean needRefresh = false;
    /**
     * Sent with every request; starts at "0" and becomes the chosen option's sortId in
     * onSortSelected.
     */
    private String sortId = "0";
    /**
     * The same array is handed to the drawer view, so any bounds it stores are seen here;
     * requestProducts sends an empty bound as null, and removing a price item sets both to null.
     */
    private String[] priceRange = new String[2]; // min and max price

    // Custom views
    private View headerView;
    private SellFilterLinearLayout sellFilterLayout;

    /**
     * Time of the most recent startCountdown call; refreshOnTick waits until a full second has
     * passed since it.
     */
    private long lastRefreshTime;
    /**
     * Ten-minute timer ticking each second, used only as a debounce; it is null when no refresh is
     * pending, and refreshOnTick cancels and clears it before requesting.
     */
    private CountDownTimerCompat boxCountdown;

    static {
        // Runs when the class loads, so onClickJoinPoint is set before any click can arrive.
        initJoinPoints();
    }

    /**
     * Shows the selected-filters bar once the header filters have scrolled out of sight.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            View firstChild = recyclerView.getChildAt(0);
            int position = recyclerView.getChildLayoutPosition(firstChild);
            // Height of the header filter rows in pixels: 45dp per filter group, or 54dp when
            // there are none; for example two groups give 90dp.
            int filterHeight = CommonUtils.dipToPx(mActivity,
                    CommonUtils.isNotEmpty(filterList) ? filterList.size() * 45 : 54);
            // The bar stays hidden while the header is the first child and its bottom is still
            // below that height, or the header is shorter than it; once a product is first or the
            // header has scrolled up past that line, the bar shows.
            if (position <= 0 && (firstChild.getBottom() > filterHeight || firstChild.getHeight() < filterHeight)) {
                selectedLayout.setVisibility(View.GONE);
            } else {
                selectedLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    private ScrollObserver scrollObserver = new ScrollObserver() {
        @Override
        public void onDownMotionEvent() {
        }

        @Override
        public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
            // The back-to-top icon appears only after scrolling at least one full screen height.
            if (scrollY >= ResourceUtils.getScreenHeight()) {
                topIcon.setVisibility(View.VISIBLE);
            } else {
                topIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        }
    };

    private CountdownManager.TimerListener countdownListener = new CountdownManager.TimerListener() {
        @Override
        public void onCountdownFinish() {
            // Hides the box countdown label once the shared countdown ends.
            boxCountdownText.setVisibility(View.GONE);
        }

        @Override
        public void onCountdownTick(long millisUntilFinished) {
            // The label can start hidden, so the first tick shows it and later ticks only update
            // the text.
            if (boxCountdownText.getVisibility() != View.VISIBLE) {
                boxCountdownText.setVisibility(View.VISIBLE);
            }
            boxCountdownText.setText(CommonUtils.formatCountdown(millisUntilFinished));
        }
    };

    // index up to which visible products have been reported
    private int lastSentIndex = 0;

    /**
     * Repeats every five seconds, uploading newly visible products, and stops posting itself once
     * the list is empty or every item up to its end has been sent.
     */
    private Runnable wishCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (!CommonUtils.isNotEmpty(productList)) {
                return;
            }
            if (lastSentIndex >= productList.size()) {
                return;
            }
            checkVisibleWishStatus();
            productRecycler.postDelayed(this, 5000L);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_sellproduct);
        HideTopbar();
        // Every request needs the promotion id, so an empty one finishes the screen.
        promotionId = getIntent().getStringExtra("promotionId");
        if (TextUtils.isEmpty(promotionId)) {
            finish();
        }

        channelId = getIntent().getStringExtra("promotionPath");
        pushId = getIntent().getStringExtra("pushId");

        // Views must exist before initAdapters attaches adapters to them, and both before
        // getDefaultData, whose callback binds data into them.
        initViews();
        initAdapters();
        // Registered here and unregistered in onDestroy, for the wish-list result events below.
        EventBus.getDefault().register(this);
        getDefaultData();

        NoticeJumpHelper.showNoticeById(mActivity, 34);
    }

    @Override
    public boolean isNeedAdjustRelatedView() {
        return false;
    }

    /**
     * Finds the views and sets up the drawer and click listeners.
     */
    private void initViews() {
        // --- header
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.ll_sellproduct_header, null);
        promotionLeftText = (TextView) headerView.findViewById(R.id.tvSellPromotionLeftHeader);
        promotionRightText = (TextView) headerView.findViewById(R.id.tvSellPromotionRightHeader);
        promotionDesc = (ExpandableTextView) headerView.findViewById(R.id.tvSellPromotionDesHeader);
        emptyLayout = (RelativeLayout) headerView.findViewById(R.id.rlHeaderEmpty);
        promotionImage = (ResizeImageView) headerView.findViewById(R.id.rivHeaderImage);
        filterAllEntry = (LinearLayout) headerView.findViewById(R.id.llFilterAll);

        promotionLayout = (LinearLayout) headerView.findViewById(R.id.llSellPromotionHeader);
        sortLayout = (LinearLayout) headerView.findViewById(R.id.llSort);
        sortNameText = (TextView) headerView.findViewById(R.id.tvSortName);
        headerFilterRecycler = (RecyclerView) headerView.findViewById(R.id.rvHeaderFilterList);
        sortArrow = (ImageView) headerView.findViewById(R.id.ivSortArrow);
        sortContainer = (RelativeLayout) headerView.findViewById(R.id.rlSort);
        brandFilterLayout = (LinearLayout) headerView.findViewById(R.id.llBrandFilter);
        // The header list sits inside the grid's header, so nested scrolling is off and the outer
        // grid does the scrolling.
        headerFilterRecycler.setNestedScrollingEnabled(false);
        // --- product list
        productRecycler = (LoadMoreRecycleView) findViewById(R.id.rvSellProduct);
        statusBarHolder = findViewById(R.id.viewStatusBarHolder);
        RelativeLayout closeLayout = (RelativeLayout) findViewById(R.id.rlSellClose);
        loadingView = (LoadingView) findViewById(R.id.lvSellWait);
        titleText = (TextView) findViewById(R.id.tvSellTitle);
        sizeText = (TextView) findViewById(R.id.tvSellSize);
        suitcaseLayout = (RelativeLayout) findViewById(R.id.rlSuitcase);
        shareLayout = (RelativeLayout) findViewById(R.id.rlShare);
        guideGif = (ImageView) findViewById(R.id.ivGifForGuide);
        // Users with their own line get the share entry with an animated image; the others get the
        // suitcase entry that carries the cart badge.
        if (UserPrefs.getInstance().hasOwnLine()) {
            suitcaseLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.VISIBLE);
            GlideImageLoader.loadDefaultImage(mActivity,
                    "https://img.shop.example/appConfig/redbox.gif", guideGif);

        } else {
            suitcaseLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.GONE);
        }
        boxCountdownText = (TextView) findViewById(R.id.tvBoxdownTime);
        suitcaseIcon = (ImageView) findViewById(R.id.ivSuitcase);
        topIcon = (ImageView) findViewById(R.id.ivTop);
        selectedRecycler = (RecyclerView) findViewById(R.id.rvSelectProduct);
        selectedLayout = (RelativeLayout) findViewById(R.id.rlSelectProduct);
        filterAllLayout = (RelativeLayout) findViewById(R.id.rlFilterAll);
        brandFilterContainer = (RelativeLayout) findViewById(R.id.rlBrandFilter);
        // -- drawer
        drawerLayout = (DrawerLayout) findView(R.id.dlMainDrawer);
        saveFilterButton = (Button) findViewById(R.id.btnSaveFilter);
        drawerScrollView = (ScrollView) findViewById(R.id.svMainDrawer);
        resetFilterButton = (Button) findViewById(R.id.btnResetFilter);
        // Unlocks while open so the drawer can be swiped shut and relocks on close; closing also
        // hides the keyboard and applies any price change through onFilterDrawerClosed.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View view) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // Refreshes the drawer content each time it opens, since header and bar taps
                // change the shared selection while it is closed.
                sellFilterLayout.refresh();
            }

            @Override
            public void onDrawerClosed(View view) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                CommonUtils.hideSoftInput(mActivity);
                onFilterDrawerClosed();
            }
        });
        // the drawer can only be opened through the filter entries
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Must run after drawerScrollView and statusBarHolder are found, because it pads and
        // resizes them.
        adjustStatusBar();
        closeLayout.setOnClickListener(this);
        suitcaseLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        topIcon.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        saveFilterButton.setOnClickListener(this);
        resetFilterButton.setOnClickListener(this);
        filterAllLayout.setOnClickListener(this);
        filterAllEntry.setOnClickListener(this);
        brandFilterLayout.setOnClickListener(this);
        brandFilterContainer.setOnClickListener(this);
    }

    /**
     * Creates the adapters and lists.
     */
    private void initAdapters() {
        additionalFilters = new ArrayList<>();
        brandFilters = new ArrayList<>();
        // Badge on the suitcase icon; its number is set from AppConfig in each onResume.
        cartBadge = new BadgeView(mActivity);
        cartBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        cartBadge.setBackground(9, getResources().getColor(R.color.main_primary));
        cartBadge.setTargetView(suitcaseIcon);
        cartBadge.setBadgeMargin(28, 6, 0, 0);
        filterParams = new HashMap<>();
        filterList = new ArrayList<>();
        // filterAdapter wraps filterList by reference, which is why bindFilters refills that list
        // instead of replacing it.
        filterAdapter = new ShortListAdapter(mActivity, filterList, true);
        headerFilterRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        headerFilterRecycler.setAdapter(filterAdapter);
        productList = new ArrayList<>();
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The adapter gets mActivity.toString() as an identity; the wish event handlers compare an
        // event's sender with toString() to tell this screen's own requests apart.
        productAdapter = new SellProductAdapter(mActivity, productList, mActivity.toString());
        productRecycler.setLayoutManager(gridLayoutManager);
        productRecycler.setHeaderView(headerView);
        productRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 10dp above and 5.5dp on each side of every product, skipping the header at
                // position 0 and the last adapter position.
                int position = parent.getChildPosition(view);
                // no offsets for the footer and the header
                if (position + 1 == parent.getAdapter().getItemCount()) {
                    return;
                }
                if (position == 0) {
                    return;
                }
                outRect.top = CommonUtils.dipToPx(mActivity, 10);
                outRect.left = CommonUtils.dipToPx(mActivity, 5.5f);
                outRect.right = CommonUtils.dipToPx(mActivity, 5.5f);
            }
        });
        // Both scroll listeners are removed again in onDestroy.
        productRecycler.addOnScrollListener(scrollListener);
        productRecycler.addScrollObserver(scrollObserver);
        productRecycler.setAdapter(productAdapter);

        // selected filters bar
        selectedItems = new ArrayList<>();
        // The bar starts with the default item so it never renders empty.
        selectedItems.add(FilterListItemBean.getDefaultItemBean());
        selectedAdapter = new ShortListSelectedAdapter(mActivity, selectedItems);
        selectedAdapter.setClickListener((view, position) -> onSelectedRemoveClick(view, position));
        selectedRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        selectedRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // A 14dp leading gap before the first chip and 8dp after every chip.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = CommonUtils.dipToPx(mActivity, 14);
                }
                outRect.right = CommonUtils.dipToPx(mActivity, 8);
            }
        });
        selectedRecycler.setAdapter(selectedAdapter);
        // Reaching the end of the list calls loadMoreProducts, which continues from pageInfo of
        // the last response.
        productRecycler.setLoadingMoreListener(() -> loadMoreProducts());
    }

    /**
     * Binds the promotion header.
     *
     * @param resultBean
     */
    private void bindPromotion(SellProductListV2ResultBean resultBean) {
        // The whole promotion block hides when the response has no promotionInfo; the title bar
        // text is only set inside this branch.
        if (resultBean.additionalMap != null && resultBean.additionalMap.promotionInfo != null) {
            promotionLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(resultBean.additionalMap.promotionInfo.coverUrl)) {
                promotionImage.setVisibility(View.VISIBLE);
                GlideImageLoader.loadBgImage(mActivity, resultBean.additionalMap.promotionInfo.coverUrl, promotionImage);
            } else {
                promotionImage.setVisibility(View.GONE);
            }
            promotionLeftText.setText(resultBean.additionalMap.promotionInfo.leftSubtitle);
            promotionRightText.setText(resultBean.additionalMap.promotionInfo.rightSubtitle);
            if (!TextUtils.isEmpty(resultBean.additionalMap.promotionInfo.promotionDesc)) {
                // Turns <BR> and <br> into line breaks and removes spaces; an empty description
                // leaves the previous text in place.
                promotionDesc.setText(resultBean.additionalMap.promotionInfo.promotionDesc
                        .replace("<BR>", "\n").replace("<br>", "\n").replace(" ", ""));
            }
            titleText.setText(resultBean.additionalMap.promotionInfo.promotionName);
        } else {
            promotionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the header filter lists.
     *
     * @param resultBean
     */
    private void bindFilters(SellProductListV2ResultBean resultBean) {
        // An empty filterList hides the selected-filters bar and leaves the old header lists as
        // they were.
        if (CommonUtils.isNotEmpty(resultBean.filterList)) {
            selectedLayout.setVisibility(View.VISIBLE);
            filterList.clear();
            filterList.addAll(resultBean.filterList);
            // Listeners are attached after buildItemAdapters, so each newly built child adapter
            // routes its taps to toggleFilterItem with itself.
            filterAdapter.buildItemAdapters();
            for (ShortListItemAdapter itemAdapter : filterAdapter.getItemAdapters()) {
                itemAdapter.setClickListener(new AdapterClickListener() {
                    @Override
                    public void onClickFromAdapter(View v, int position) {
                        toggleFilterItem(position, itemAdapter);
                    }
                });
            }
            filterAdapter.notifyDataSetChanged();
        } else {
            selectedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the drawer with the additional filters.
     *
     * @param resultBean
     */
    private void bindAdditionalFilters(SellProductListV2ResultBean resultBean) {
        // Without additional filters it returns early, so sellFilterLayout stays null if it was
        // never built and the drawer keeps its previous content.
        if (resultBean.additionalMap == null || !CommonUtils.isNotEmpty(resultBean.additionalMap.additionalFilterList)) {
            return;
        }
        additionalFilters.clear();
        additionalFilters.addAll(resultBean.additionalMap.additionalFilterList);
        // The drawer view shares priceRange and selectedItems by reference, so its edits show up
        // in the bar and in the next request.
        sellFilterLayout = new SellFilterLinearLayout(mActivity, additionalFilters, priceRange, selectedItems);
        sellFilterLayout.setClickListener(new SellFilterLinearLayout.OnFilterChangeListener() {
            @Override
            public void onChanged(boolean type, boolean isAdd) {
                // Both branches update the save button count; only the false branch also redraws
                // the bar and rebuilds the params, which schedules a reload.
                if (type) {
                    updateSaveButton(isAdd);
                } else {
                    updateSaveButton(isAdd);
                    selectedAdapter.notifyDataSetChanged();
                    buildFilterParams();
                }
            }
        });
        // Removes the previous drawer view first, because a ScrollView holds only one child.
        drawerScrollView.removeAllViews();
        drawerScrollView.addView(sellFilterLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Reads the brand filters, grouped by initial letter A to Z and "Others".
     *
     * @param resultBean
     */
    private void bindBrandFilters(SellProductListV2ResultBean resultBean) {
        // Rebuilt on each full load; the old brand items, and their isSelect flags, are dropped
        // here.
        brandFilters.clear();
        for (int index = 0; index < 26; index++) {
            // 65 is 'A' in ASCII, so index 0 to 25 gives the keys A to Z.
            String indexStr = String.valueOf((char) (65 + index));
            // A missing letter key makes getAsJsonArray return null, and calling toString on it
            // throws inside the try, so that letter is just skipped; a missing additionalMap fails
            // the same way.
            try {
                List<FilterListItemBean> list = ApiClient.gson.fromJson(resultBean.additionalMap.brandFilterMap.
                                getAsJsonArray(indexStr).toString(),
                        new TypeToken<List<FilterListItemBean>>() {
                        }.getType());
                if (CommonUtils.isNotEmpty(list)) {
                    for (FilterListItemBean filterListItemBean : list) {
                        // isBrand keeps these out of countSelectedFilters and lets the brand
                        // result handlers find them in selectedItems.
                        filterListItemBean.isBrand = true;
                    }
                    // letter heading followed by its brands
                    brandFilters.add(new FilterListItemBean(1, indexStr));
                    brandFilters.addAll(list);
                }
            } catch (Exception e) {
            }
        }
        // Brands under no letter come last, behind an Others heading.
        try {
            List<FilterListItemBean> list = ApiClient.gson.fromJson(resultBean.additionalMap.brandFilterMap.
                            getAsJsonArray("Others").toString(),
                    new TypeToken<List<FilterListItemBean>>() {
                    }.getType());
            if (CommonUtils.isNotEmpty(list)) {
                for (FilterListItemBean filterListItemBean : list) {
                    filterListItemBean.isBrand = true;
                }
                brandFilters.add(new FilterListItemBean(1, "Others"));
                brandFilters.addAll(list);
            }
        } catch (Exception e) {
        }
        // Headings count too: one letter with two brands gives 3 items and stays hidden, one
        // letter with three brands gives 4 and shows the entry.
        boolean isExistBrand = brandFilters.size() > 3;
        brandFilterLayout.setVisibility(isExistBrand ? View.VISIBLE : View.GONE);
        brandFilterContainer.setVisibility(isExistBrand ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds the sort options, selecting the first one.
     *
     * @param resultBean
     */
    private void bindSortList(SellProductListV2ResultBean resultBean) {
        sortList = resultBean.sortList;
        if (CommonUtils.isNotEmpty(sortList)) {
            sortLayout.setVisibility(View.VISIBLE);
            // Selects the first option in the UI only; sortId itself is not changed here.
            sortList.get(0).isSelected = true;
            sortNameText.setText(sortList.get(0).sortName);
        } else {
            sortLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // First page of ten items, bound as a full load.
        requestProducts(1, 10, REQUEST_ALL);
    }

    /**
     * Request modes; each picks its own branch in both callbacks of requestProducts.
     */
    private static final int REQUEST_ALL = 1;
    private static final int REQUEST_MORE = 3;
    private static final int REQUEST_REFRESH = 4;

    /**
     * Loads a page of products with the current sort and filters.
     *
     * @param page
     * @param pageSize
     * @param requestMode REQUEST_ALL binds the whole page, REQUEST_MORE appends, REQUEST_REFRESH replaces the list
     */
    private void requestProducts(
            final int page,
            int pageSize,
            final int requestMode) {
        // Empty price bounds go out as null; filterParams is sent as the last buildFilterParams
        // call left it.
        ApiRequest.getInstance().loadPromotionProducts(
                promotionId,
                page,
                pageSize,
                sortId,
                !TextUtils.isEmpty(priceRange[0]) ? priceRange[0] : null,
                !TextUtils.isEmpty(priceRange[1]) ? priceRange[1] : null,
                filterParams,
                pushId,
                channelId,
                lifecycleDestroy(),
                new ResultCallback<SellProductListV2ResultBean>() {
                    @Override
                    protected void onError(ResultException e) {
                        // A failed full load calls refreshData, a failed refresh only hides the
                        // spinner, and a failed page load resets the footer to its pull state.
                        if (requestMode == REQUEST_ALL) {
                            refreshData();
                        } else if (requestMode == REQUEST_REFRESH) {
                            hideLoading();
                        } else if (requestMode == REQUEST_MORE) {
                            productRecycler.showPullToLoad();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(SellProductListV2ResultBean resultBean) {
                        // Replaced on every success, so loadMoreProducts always continues from the
                        // latest page returned.
                        pageInfo = resultBean.pageInfo;
                        // mark the products that are already in the wish list
                        SellProductItemBean.updateWishInfo(resultBean.productList, AppConfig.searchHistory);

                        // A full load binds brands, drawer, sort list, promotion and header
                        // filters along with the products, then starts a fresh upload cycle.
                        if (requestMode == REQUEST_ALL) {
                            bindBrandFilters(resultBean);
                            bindAdditionalFilters(resultBean);
                            bindSortList(resultBean);
                            if (resultBean.additionalMap != null) {
                                sizeText.setText(String.format(getString(R.string.yies_sellproduct_size), resultBean.additionalMap.availableStock));
                            }
                            productList.clear();
                            if (CommonUtils.isNotEmpty(resultBean.productList)) {
                                productList.addAll(resultBean.productList);
                            }
                            bindPromotion(resultBean);
                            bindFilters(resultBean);
                            updateEmptyState();
                            // The drawer entry shows only when additional filters came back.
                            if (resultBean.additionalMap != null
                                    && CommonUtils.isNotEmpty(resultBean.additionalMap.additionalFilterList)) {
                                filterAllEntry.setVisibility(View.VISIBLE);
                            } else {
                                filterAllEntry.setVisibility(View.GONE);
                            }
                            // The sort row hides only when there is neither a sort list nor any
                            // additional filter.
                            if (!CommonUtils.isNotEmpty(sortList)
                                    && (resultBean.additionalMap == null
                                    || !CommonUtils.isNotEmpty(resultBean.additionalMap.additionalFilterList))) {
                                sortContainer.setVisibility(View.GONE);
                            } else {
                                sortContainer.setVisibility(View.VISIBLE);
                            }
                            productAdapter.notifyDataSetChanged();
                            // Resets the upload index for the new list without sending anything
                            // right away.
                            scheduleWishCheck(true);
                            endNetAssessData();
                        } else if (requestMode == REQUEST_MORE) {
                            if (CommonUtils.isNotEmpty(resultBean.productList)) {
                                productList.addAll(resultBean.productList);
                            }
                            productAdapter.notifyDataSetChanged();
                            productRecycler.showPullToLoad();
                            // Restarts the upload timer so the appended page is reported five
                            // seconds later, even if the runnable had stopped after reaching the
                            // old end.
                            productRecycler.removeCallbacks(wishCheckRunnable);
                            productRecycler.postDelayed(wishCheckRunnable, 5000L);
                        } else if (requestMode == REQUEST_REFRESH) {
                            if (resultBean.additionalMap != null) {
                                sizeText.setText(String.format(getString(R.string.yies_sellproduct_size), resultBean.additionalMap.availableStock));
                            }
                            // Sends the visible part of the old list before it is replaced, then
                            // restarts the upload index at 0.
                            scheduleWishCheck(false);
                            productList.clear();
                            if (CommonUtils.isNotEmpty(resultBean.productList)) {
                                productList.addAll(resultBean.productList);
                            }
                            updateEmptyState();
                            productRecycler.showPullToLoad();
                            // Jumps back to the top after the list is replaced; with four or fewer
                            // products the back-to-top icon is hidden directly.
                            productRecycler.scrollToPosition(0);
                            if (productList.size() <= 4) {
                                topIcon.setVisibility(View.GONE);
                            }
                            productAdapter.notifyDataSetChanged();
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * On success marks the product as wished and redraws only when a row changed; only this
     * screen's own request adds the id to the shared AppConfig.searchHistory, which later
     * responses use to mark products. Failures show a toast only for this screen's requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWisResult(AddWishEvent addWishEvent) {
        if (addWishEvent.isSuccess()) {
            boolean isRefresh = SellProductItemBean.updateWishInfo(productList, addWishEvent.getProductId(),
                    true);
            if (isRefresh) {
                productAdapter.notifyDataSetChanged();
            }
            if (toString().equals(addWishEvent.getSender())) {
                AppConfig.searchHistory.add(addWishEvent.getProductId());
            }

        } else {
            if (toString().equals(addWishEvent.getSender())) {
                ToastUtils.showSlotToastWithContext(mActivity, addWishEvent.getMessage());
            }
        }

    }

    /**
     * A successful DoneEvent clears the wish flags of every loaded product.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishListResult(DoneEvent doneEvent) {
        if (doneEvent.isSuccess()) {
            SellProductItemBean.resetWishInfo(productList);
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirrors AddWisResult: unmarks on success, removes the id from the shared history only for
     * this screen's request, and toasts failures only for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent delWishEvent) {
        if (delWishEvent.isSuccess()) {
            boolean isRefresh = SellProductItemBean.updateWishInfo(productList,
                    delWishEvent.getProductId(), false);
            if (isRefresh) {
                productAdapter.notifyDataSetChanged();
            }
            if (toString().equals(delWishEvent.getSender())) {
                AppConfig.searchHistory.remove(delWishEvent.getProductId());
            }
        } else {
            if (toString().equals(delWishEvent.getSender())) {
                ToastUtils.showSlotToastWithContext(mActivity, delWishEvent.getMessage());
            }
        }
    }

    /**
     * Only records the outcome; the reload waits until onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MoveMoveItemsFromClosetToWishListResult(NameListEvent nameListEvent) {
        needRefresh = nameListEvent.isSuccess();
    }

    /**
     * Schedules a refresh of the list; the refresh runs once a second has passed since the last call.
     */
    public void startCountdown() {
        // Each call moves the start of the quiet period, so rapid changes keep pushing the request
        // back.
        lastRefreshTime = System.currentTimeMillis();
        // Only one timer runs at a time; later calls just move lastRefreshTime. The spinner shows
        // now and hides when the refresh response arrives.
        if (boxCountdown == null) {
            showLoading();
            boxCountdown = new CountDownTimerCompat(10 * 60 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    refreshOnTick();
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    /**
     * Reloads the first page once no change happened for a second.
     */
    private void refreshOnTick() {
        // Ticks that arrive after the screen is gone do nothing.
        if (!CommonUtils.isActivityAlive(mActivity)) {
            return;
        }
        // Example: changes at 0 ms and 600 ms; a tick near 1000 ms sees 400 ms and waits, a tick
        // near 2000 ms sees 1400 ms and requests page one.
        long delta = System.currentTimeMillis() - lastRefreshTime;
        if (delta >= 1 * 1000) {
            if (boxCountdown != null) {
                // Cancelled and cleared before the request, so the next change starts a new timer.
                boxCountdown.cancel();
                boxCountdown = null;
            }
            productRecycler.hideFooter();
            requestProducts(1, 10, REQUEST_REFRESH);
        }
    }

    /**
     * Selects or deselects a header filter item.
     *
     * @param position
     * @param itemAdapter
     */
    private void toggleFilterItem(int position, ShortListItemAdapter itemAdapter) {
        // The tapped item's isSelect is not touched here; this redraws its list, then mirrors the
        // item into selectedItems.
        itemAdapter.notifyDataSetChanged();
        FilterListItemBean itemBean = itemAdapter.getItem(position);
        // Removing the last real item puts the default item back; adding the first one drops the
        // default item, and new items go to the front.
        if (selectedItems.contains(itemBean)) {
            selectedItems.remove(itemBean);
            if (!CommonUtils.isNotEmpty(selectedItems)) {
                selectedItems.add(FilterListItemBean.getDefaultItemBean());
            }
        } else {
            if (FilterListItemBean.isDefaultAllList(selectedItems)) {
                selectedItems.clear();
            }
            selectedItems.add(0, itemBean);
        }
        selectedAdapter.notifyDataSetChanged();

        // Rebuilds the params and schedules the debounced reload, then updates the drawer button
        // count.
        buildFilterParams();

        refreshFilterCount();
    }

    /**
     * Applies a changed price range when the drawer is closed.
     */
    private void onFilterDrawerClosed() {
        // Price edits are applied only when the drawer closes; the flag is cleared so the next
        // close does not reload again for the same change.
        sellFilterLayout.updatePriceFilter();
        boolean isPriceChanged = sellFilterLayout.isPriceChanged();
        if (isPriceChanged) {
            sellFilterLayout.setPriceChanged(false);
            refreshFilterCount();
            selectedAdapter.notifyDataSetChanged();
            buildFilterParams();
        }
    }

    /**
     * Updates the filter count on the drawer buttons.
     */
    private void refreshFilterCount() {
        int count = countSelectedFilters();
        updateResetButton(count);
        // The label gets "(n)" appended when n is above 0, for example "(3)".
        saveFilterButton.setText("\u4fdd\u5b58\u7b5b\u9009" + (count > 0 ? "(" + count + ")" : ""));
    }

    /**
     * Counts the selected filters that are not brands.
     *
     * @return
     */
    private int countSelectedFilters() {
        int count = 0;
        // When the first item is the default one nothing counts; otherwise every non-brand item
        // counts, price items included.
        if (CommonUtils.isNotEmpty(selectedItems) && !selectedItems.get(0).isDefaultAll()) {
            for (FilterListItemBean filterListItemBean : selectedItems) {
                if (!filterListItemBean.isBrand) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Enables the reset button only when filters are selected.
     *
     * @param count
     */
    private void updateResetButton(int count) {
        // Zero selected filters disables the button and fades it to 30%.
        if (count <= 0) {
            resetFilterButton.setEnabled(false);
            resetFilterButton.setAlpha(0.3f);
        } else {
            resetFilterButton.setEnabled(true);
            resetFilterButton.setAlpha(1.0f);
        }
    }

    /**
     * Updates the filter count, counting a chosen price range once.
     *
     * @param isPrice
     */
    private void updateSaveButton(boolean isPrice) {
        // Counts non-brand items, drops every price item, then adds one if the drawer reports a
        // price: a price item plus one size gives 2 - 1 + 1 = 2, or 1 with isPrice false.
        int count = countSelectedFilters();
        for (FilterListItemBean filterListItemBean : selectedItems) {
            if (filterListItemBean.isPrice) {
                count--;
            }
        }

        if (isPrice) {
            count++;
        }
        updateResetButton(count);
        saveFilterButton.setText("\u4fdd\u5b58\u7b5b\u9009" + (count > 0 ? "(" + count + ")" : ""));

    }

    /**
     * Removes a filter tapped in the selected filters bar.
     *
     * @param view
     * @param position
     */
    private void onSelectedRemoveClick(View view, int position) {
        // The position indexes selectedItems directly, the list the bar adapter shows.
        removeSelectedItem(position);
    }

    /**
     * Clears all filters except the brands.
     */
    private void resetFilters() {
        drawerLayout.closeDrawer(Gravity.END);
        filterParams.clear();
        // filterParams is cleared here and rebuilt at the end from the cleared flags.
        sellFilterLayout.reset();

        // Walks backwards so removals do not shift indexes still to be visited; brand items stay
        // selected.
        for (int index = selectedItems.size() - 1; index >= 0; index--) {
            FilterListItemBean item = selectedItems.get(index);
            if (!item.isBrand) {
                selectedItems.remove(item);
                item.isSelect = false;
            }
        }

        if (!CommonUtils.isNotEmpty(selectedItems)) {
            selectedItems.add(FilterListItemBean.getDefaultItemBean());
        }
        selectedAdapter.notifyDataSetChanged();

        // Also clears the header lists' flags directly, covering every item there and not only
        // those in selectedItems.
        for (FilterListBean filterListBean : filterList) {
            if (CommonUtils.isNotEmpty(filterListBean.dataList)) {
                for (FilterListItemBean itemBean : filterListBean.dataList) {
                    itemBean.isSelect = false;
                }
            }
        }
        filterAdapter.notifyDataSetChanged();
        refreshFilterCount();
        // Rebuilding the params schedules the reload with any brands still applied.
        buildFilterParams();
    }

    /**
     * Builds the request parameters from the selected filters and schedules a refresh.
     */
    private void buildFilterParams() {
        // Params are built from the isSelect flags of the header, brand and drawer items, not from
        // selectedItems.
        filterParams.clear();
        // header filters
        if (CommonUtils.isNotEmpty(filterList)) {
            for (FilterListBean filterListBean : filterList) {
                String value = "";
                if (CommonUtils.isNotEmpty(filterListBean.dataList)) {
                    for (FilterListItemBean itemBean : filterListBean.dataList) {
                        if (itemBean.isSelect) {
                            // Ids are joined with commas: selected ids 3 and 7 give "3,7,",
                            // trimmed below to "3,7" and stored under the group's searchName.
                            value += itemBean.filterId + ",";
                        }
                    }
                }
                if (value.endsWith(",")) {
                    value = value.substring(0, value.length() - 1);
                }
                // Groups with nothing selected add no key.
                if (!TextUtils.isEmpty(value)) {
                    filterParams.put(filterListBean.searchName, value);
                }
            }
        }

        // brand ids
        if (CommonUtils.isNotEmpty(brandFilters)) {
            // All selected brands, across every letter, go into a single brandIds value.
            String value = "";
            for (FilterListItemBean itemBean : brandFilters) {
                if (itemBean.isSelect) {
                    value += itemBean.filterId + ",";
                }
            }
            if (value.endsWith(",")) {
                value = value.substring(0, value.length() - 1);
            }
            if (!TextUtils.isEmpty(value)) {
                filterParams.put("brandIds", value);
            }
        }

        // additional filters, except those of filter type 2
        if (CommonUtils.isNotEmpty(additionalFilters)) {
            for (AdditionalFilterListBean additionalFilterListBean : additionalFilters) {
                String value = "";
                if (!CommonUtils.isNotEmpty(additionalFilterListBean.dataList))
                    continue;
                for (FilterListItemBean itemBean : additionalFilterListBean.dataList) {
                    // Groups with filterType 2 never contribute here, whatever is selected in
                    // them.
                    if (itemBean.isSelect && additionalFilterListBean.filterType != 2) {
                        value += itemBean.filterId + ",";
                    }
                }
                if (value.endsWith(",")) {
                    value = value.substring(0, value.length() - 1);
                }
                if (!TextUtils.isEmpty(value)) {
                    filterParams.put(additionalFilterListBean.searchName, value);
                }
            }
        }
        // Every filter path ends here, so all of them reload through the same one-second debounce.
        startCountdown();
    }

    /**
     * Removes a selected filter; a price item also clears the price range.
     *
     * @param position
     */
    private void removeSelectedItem(final int position) {
        FilterListItemBean item = selectedItems.get(position);
        // Tapping the default item does nothing.
        if (item.isDefaultAll())
            return;
        selectedItems.remove(item);
        if (!CommonUtils.isNotEmpty(selectedItems)) {
            selectedItems.add(FilterListItemBean.getDefaultItemBean());
        }
        item.isSelect = false;

        // refresh the header list that holds the item
        List<ShortListItemAdapter> itemAdapters = filterAdapter.getItemAdapters();
        // Only the first header list holding the item is redrawn; a drawer-only item matches none
        // of them.
        for (ShortListItemAdapter adapter : itemAdapters) {
            if (adapter.containsItem(item)) {
                adapter.notifyDataSetChanged();
                break;
            }
        }

        selectedAdapter.notifyDataSetChanged();
        // Removing a price item clears both bounds and the flag of every price item in all drawer
        // groups.
        if (item.isPrice) {
            priceRange[0] = null;
            priceRange[1] = null;
            for (AdditionalFilterListBean additionalFilterListBean : additionalFilters) {
                if (CommonUtils.isNotEmpty(additionalFilterListBean.dataList)) {
                    for (FilterListItemBean filterListItemBean : additionalFilterListBean.dataList) {
                        if (filterListItemBean.isPrice) {
                            filterListItemBean.isSelect = false;
                        }
                    }
                }
            }
        }

        // sellFilterLayout is null when no additional filters were ever returned.
        if (sellFilterLayout != null) {
            sellFilterLayout.refresh();
        }

        buildFilterParams();

        refreshFilterCount();
    }

    /**
     * Shows the empty view when there are no products.
     */
    private void updateEmptyState() {
        // An empty list shows the empty view in the header and turns load-more off, so no next
        // page is asked for.
        if (CommonUtils.isNotEmpty(productList)) {
            productRecycler.setMoreEnabled(true);
            emptyLayout.setVisibility(View.GONE);
        } else {
            productRecycler.setMoreEnabled(false);
            emptyLayout.setVisibility(View.VISIBLE);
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
     * Scrolls the sort bar to the top and shows the sort popup.
     */
    private void showSortPopup() {
        // Without sort options there is no popup.
        if (!CommonUtils.isNotEmpty(sortList)) {
            return;
        }

        if (sortPopup == null) {
            sortPopup = new ListPopupWindow(mActivity);
            sortPopup.setAdapter(new SortAdapter(sortList));
            sortPopup.setWidth(ResourceUtils.getScreenWidth());
            sortPopup.setBackgroundDrawable(new ColorDrawable());
            sortPopup.setAnchorView(sortLayout);
            sortPopup.setOnItemClickListener((parent, view, position, id) -> onSortSelected(parent, view, position, id));
            sortPopup.setAnimationStyle(0);
            sortPopup.setModal(true);
            sortPopup.setOnDismissListener(() -> resetSortArrow());
        }
        // Header height above the first product in dp: 54 plus 45 per filter group; two groups
        // give 144 and an offset of 143dp, leaving the filter rows and sort row visible just above
        // product position 1.
        int filterCount = 54 + (CommonUtils.isNotEmpty(filterList) ? filterList.size() * 45 : 0);
        int offset = CommonUtils.dipToPx(mActivity, filterCount - 1);
        gridLayoutManager.scrollToPositionWithOffset(1, offset);
        // Posted so the popup is shown or closed after the scroll has been laid out.
        productRecycler.post(() -> toggleSortPopupArrow());
    }

    /**
     * With immediate false the visible part of the current list is sent now; either way the index
     * returns to 0 and the runnable is rescheduled five seconds out, dropping any pending run.
     */
    private void scheduleWishCheck(boolean immediate) {
        if (!immediate) {
            checkVisibleWishStatus();
        }
        lastSentIndex = 0;
        productRecycler.removeCallbacks(wishCheckRunnable);
        productRecycler.postDelayed(wishCheckRunnable, 5 * 1000);
    }

    /**
     * Uploads the products that became visible since the last upload.
     */
    private void checkVisibleWishStatus() {
        int[] positions = new int[2];
        // One slot per span of the two-column grid; the larger value is the furthest completely
        // visible position.
        gridLayoutManager.findLastCompletelyVisibleItemPositions(positions);
        int lastVisiblePosition = Math.max(positions[0], positions[1]);
        // Example: lastSentIndex 0, positions {5, 6} and 20 products: 7 > 0, so items 0 to 6 are
        // sent and lastSentIndex becomes 7; had 7 reached the list size, the rest of the list
        // would be sent instead.
        if (lastVisiblePosition + 1 > lastSentIndex) {
            // Exceptions are swallowed; a failing subList throws before lastSentIndex is assigned,
            // so that round is skipped with the index unchanged.
            try {
                List<SellProductItemBean> list = null;
                if (lastVisiblePosition + 1 >= productList.size()) {
                    list = productList.subList(lastSentIndex, productList.size());
                    lastSentIndex = productList.size();
                } else {
                    list = productList.subList(lastSentIndex, lastVisiblePosition + 1);
                    lastSentIndex = lastVisiblePosition + 1;
                }
                if (CommonUtils.isNotEmpty(list)) {
                    ApiRequest.getInstance().uploadSellProducts(list, lifecycleDestroy());
                }
            } catch (Exception e) {
            }
        }
    }

    private void toggleSortPopupArrow() {
        // Works as a toggle: when the popup is already showing, this closes it and turns the arrow
        // back down.
        if (sortPopup.isShowing()) {
            sortPopup.dismiss();
            sortArrow.setImageResource(R.mipmap.icon_short_list_arrow_down);
        } else {
            sortArrow.setImageResource(R.mipmap.icon_short_list_arrow_up);
            sortPopup.show();
        }
    }

    /**
     * Turns the arrow down when the sort popup is dismissed.
     */
    private void resetSortArrow() {
        sortArrow.setImageResource(R.mipmap.icon_short_list_arrow_down);
    }

    /**
     * Applies the chosen sort option.
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    private void onSortSelected(AdapterView<?> parent, View view, int position, long id) {
        FilterListSortBean item = sortList.get(position);
        // Choosing the option that is already selected does nothing and leaves the popup open.
        if (item.isSelected) {
            return;
        }
        for (FilterListSortBean listSortBean : sortList) {
            listSortBean.isSelected = false;
        }

        sortNameText.setText(item.sortName);
        item.isSelected = true;
        sortId = String.valueOf(item.sortId);
        // A fresh adapter redraws the checked state of every option.
        sortPopup.setAdapter(new SortAdapter(sortList));
        sortPopup.dismiss();

        // The reload goes through the same debounce as filter changes.
        startCountdown();
    }

    /**
     * Loads the next page unless the last one has been reached.
     */
    private void loadMoreProducts() {
        if (pageInfo == null) {
            productRecycler.showPullToLoad();
            return;
        }
        int currentPage = pageInfo.page;
        // isBottom 1 marks the last page; for example page 2 with isBottom 0 requests page 3 of
        // ten items.
        boolean isBottom = pageInfo.isBottom == 1;
        if (!isBottom) {
            requestProducts(currentPage + 1, 10, REQUEST_MORE);
        } else {
            productRecycler.showNoMore();
        }
    }

    /**
     * Receives the brands chosen in the brand filter screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when onClick opens the brand screen.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // A reset flag, or an empty returned list, clears all brands; otherwise the returned
            // brands replace the current ones.
            if (!data.getBooleanExtra("resetBrandFilter", false)) {
                List<FilterListItemBean> filterListItemBeans = (List<FilterListItemBean>) data.getSerializableExtra("filterListItemBeans");
                if (CommonUtils.isNotEmpty(filterListItemBeans)) {
                    applyBrandSelection(filterListItemBeans);
                    return;
                }
            }
            clearBrandSelection();
        }
    }

    /**
     * Replaces the selected brands with the given ones.
     *
     * @param filterListItemBeans
     */
    private void applyBrandSelection(List<FilterListItemBean> filterListItemBeans) {
        // The default item is dropped first so it does not stay beside the brands.
        if (FilterListItemBean.isDefaultAllList(selectedItems)) {
            selectedItems.clear();
        }

        // Old brand choices are removed backwards, then re-added from brandFilters, so the bar
        // holds the same objects the params are built from.
        for (int index = selectedItems.size() - 1; index >= 0; index--) {
            FilterListItemBean listItemBean = selectedItems.get(index);
            if (listItemBean.isBrand) {
                listItemBean.isSelect = false;
                selectedItems.remove(index);
            }
        }
        for (FilterListItemBean brandFilter : brandFilters) {
            brandFilter.isSelect = false;
            for (FilterListItemBean filterListItemBean : filterListItemBeans) {
                // Matched by filterId, because items coming back through an Intent extra are
                // deserialized objects, not the ones in brandFilters.
                if (brandFilter.filterId != null && brandFilter.filterId.equals(filterListItemBean.filterId)) {
                    brandFilter.isSelect = true;
                    selectedItems.add(0, brandFilter);
                }
            }
        }
        if (!CommonUtils.isNotEmpty(selectedItems)) {
            selectedItems.add(FilterListItemBean.getDefaultItemBean());
        }
        selectedAdapter.notifyDataSetChanged();
        buildFilterParams();
    }

    /**
     * Removes all selected brands.
     */
    private void clearBrandSelection() {
        // Drops brand items from the bar and clears every brand flag, then rebuilds the params so
        // brandIds disappears.
        for (int index = selectedItems.size() - 1; index >= 0; index--) {
            if (selectedItems.get(index).isBrand) {
                selectedItems.remove(index);
            }
        }
        for (FilterListItemBean brandFilter : brandFilters) {
            brandFilter.isSelect = false;
        }
        if (!CommonUtils.isNotEmpty(selectedItems)) {
            selectedItems.add(FilterListItemBean.getDefaultItemBean());
        }
        selectedAdapter.notifyDataSetChanged();
        buildFilterParams();
    }

    // ------------------------------------------
    // join point for the click tracking aspect
    private static void initJoinPoints() {
        // Describes the onClick signature once for the click aspect; the arguments are kept
        // exactly as given.
        Factory factory = new Factory("SellProductActivity.java", SellProductActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SellProductActivity", "android.view.View", "v", "", "void"), 346);
    }

    @Override
    public void onClick(View view) {
        try {
            // A join point is made per click, with this activity and the view as arguments.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            try {
                Intent intent;
                switch (view.getId()) {
                    case R.id.rlSellClose:
                        finish();
                        break;
                    case R.id.ivTop:
                        productRecycler.smoothScrollToPosition(0);
                        break;
                    case R.id.rlSuitcase:
                    case R.id.rlShare:
                        // Own-line users fetch share data and open the share dialog; the others go
                        // to the suitcase screen.
                        if (UserPrefs.getInstance().hasOwnLine()) {
                            ApiRequest.getInstance().loadUserOwnLine("2", promotionId, "",
                                    lifecycleDestroy(), new ResultCallback<ShareForGuideBean>(mActivity) {
                                        @Override
                                        public void onSuccess(ShareForGuideBean shareForGuideBean) {
                                            shareForGuideBean.setShareId(promotionId);
                                            shareForGuideBean.setShareType("2");
                                            NoticeJumpHelper.showShareProductDialog(shareForGuideBean, mActivity);
                                        }

                                        @Override
                                        protected void onError(ResultException e) {
                                            ToastUtils.showSlotToast(e.getMsg());
                                        }
                                    });
                        } else {
                            ActivityNavigator.openDefaultSuitcase(mActivity);
                        }
                        break;
                    case R.id.llSort:
                        showSortPopup();
                        break;
                    case R.id.btnSaveFilter:
                        // Save only closes the drawer; onDrawerClosed applies price changes, and
                        // other drawer changes were already applied as they were made.
                        drawerLayout.closeDrawer(Gravity.END);
                        break;
                    case R.id.btnResetFilter:
                        resetFilters();
                        break;
                    case R.id.rlFilterAll:
                    case R.id.llFilterAll:
                        drawerLayout.openDrawer(Gravity.END);
                        break;
                    case R.id.llBrandFilter:
                    case R.id.rlBrandFilter:
                        intent = new Intent(mActivity, SellBrandFilterActivity.class);
                        // brandFilters is passed as Serializable, so the brand screen gets its own
                        // copy of the list.
                        intent.putExtra("filterListItemBeans", (Serializable) brandFilters);
                        mActivity.startActivityForResult(intent, 100);
                        break;
                    default:
                        break;
                }
            } finally {
                // Runs in finally so the aspect records the click even when a handler throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original Throwable unwrapped, since onClick cannot declare
            // checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // ------------------------------------------
    @Override
    protected void onPause() {
        // Detaches so the shared countdown stops updating this screen while it is paused; onResume
        // reattaches it.
        CountdownManager.getInstance().setListener(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Badge and countdown are read again on every resume, since other screens can change them
        // in between.
        cartBadge.setText(String.valueOf(AppConfig.getInstance().getBadgeCount()));
        if (!CountdownManager.getInstance().isFinished()) {
            CountdownManager.getInstance().setListener(countdownListener);
        } else {
            boxCountdownText.setVisibility(View.GONE);
        }
        // Reload requested by a NameListEvent that arrived while the screen was away.
        if (needRefresh) {
            needRefresh = false;
            startCountdown();
        }
    }

    /**
     * Closes the drawer on back before leaving the screen.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawer(GravityCompat.END);
                // Returning true consumes the key, so the screen stays open.
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending debounced refresh so no request starts after the screen is gone.
        if (boxCountdown != null) {
            boxCountdown.cancel();
            boxCountdown = null;
        }
        productRecycler.removeScrollObserver(scrollObserver);
        productRecycler.removeOnScrollListener(scrollListener);
        // Removes the pending upload run, which would otherwise keep posting itself.
        productRecycler.removeCallbacks(wishCheckRunnable);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private View statusBarHolder;

    /**
     * Makes room for the status bar in the drawer and the title bar.
     */
    private void adjustStatusBar() {
        if (StatusBarUtils.isSupported()) {
            // Pads the drawer and sizes the holder view to the status bar height, only where the
            // status bar helpers report support.
            drawerScrollView.setPadding(0, StatusBarHelper.getStatusBarHeight(YiApplication.getInstance()), 0, 0);
            ViewGroup.LayoutParams layoutParams = statusBarHolder.getLayoutParams();
            layoutParams.height = StatusBarHelper.getStatusBarHeight(YiApplication.getInstance());
            statusBarHolder.setLayoutParams(layoutParams);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown from a method that declares none;
     * the RuntimeException return type only lets callers write throw in front of the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
