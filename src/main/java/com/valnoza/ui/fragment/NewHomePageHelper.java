/*
 * Runs a home feed screen hosted in MainActivity. bindViews looks up the views, then initList
 * wires the feed list, pull-to-refresh, tab strip and pager, registers with EventBus and sends the
 * first feed request. Each feed response in loadHomeData updates the search bar, rebuilds the tab
 * fragments when the navigation bar changed, refills the items and tags lists shared with
 * NewHomeAdapter, and restarts a one-second countdown loop on the handler that reloads the feed
 * once a countdown item reaches zero. The EventBus subscriptions only mark the feed stale, and
 * refreshIfNeeded later reloads it. A floating hover image slides aside while the list scrolls and
 * returns a second after it stops; recycle undoes the timers, animators, listeners and EventBus
 * registration.
 */
package com.valnoza.ui.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.R;
import com.valnoza.base.ActivityStack;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.liveroom.ui.fragment.LiveListFragment;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.DressProductItemDecoration;
import com.valnoza.other.NewWelcomeLogin;
import com.valnoza.ui.activity.CategoryActivity;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.adapter.HomeTabAdapter;
import com.valnoza.ui.adapter.NewHomeAdapter;
import com.valnoza.ui.bean.HomeBean;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.ui.bean.HomeListTagsBean;
import com.valnoza.ui.bean.HoverItemBean;
import com.valnoza.ui.bean.NoticeBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.ui.bean.VersionBean;
import com.valnoza.ui.contract.DataCallback;
import com.valnoza.ui.event.other.CodeNameHolder;
import com.valnoza.ui.event.other.FlagEvent;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.fragment.webview.BaseWVFrament;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.view.DressFilterLinearLayout;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.AppUpdater;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.PatchUpdater;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.ViewUtils;
import com.valnoza.utils.statusbar.StatusBarHelper;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.PagerSlidingTabStripForNewHomeFragment;
import com.valnoza.widget.ParentRecyclerViewForHome;
import com.valnoza.widget.ProductDislikeMaskLayout;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;
import com.valnoza.widget.productdislike.DislikeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHomePageHelper implements View.OnClickListener, DataCallback {
    public TextView searchView;
    /**
     * Taken from the root view's context in bindViews, so that context must be a MainActivity;
     * recycle sets it back to null.
     */
    MainActivity activity;
    private View homeView;
    private View tabLayout;
    private View otherModulesLayout;
    private View categoryEntry;
    ParentRecyclerViewForHome recyclerView;
    private PagerSlidingTabStripForNewHomeFragment tabStrip;
    private CanScrollViewPager viewPager;
    SmartRefreshLayout refreshLayout;
    private LoadingView loadingView;
    ImageView hoverImage;
    NewHomeAdapter adapter;
    DressFilterLinearLayout filterLayout;
    private Button saveFilterButton;
    ScrollView drawerScrollView;
    private LinearLayout toolBar;
    private View seatTipView;
    /**
     * The activity's content view; the drawer's save button and scroll view are looked up in it
     * rather than in the fragment's root view.
     */
    View drawerRoot;
    /**
     * Feed entries shared with NewHomeAdapter, which receives this same instance in initList, so
     * every load clears and refills it in place instead of replacing the reference.
     */
    private List<HomeItemBean> items;
    List<ProductListBean> productList;
    /**
     * Tag list also shared with the adapter; it is refilled only when a response carries a
     * non-empty tag list, so an empty one keeps the previous tags.
     */
    private List<HomeListTagsBean> tags;
    private HashMap<Integer, List<ProductBean>> productsByPosition;
    /**
     * Navigation bar behind the current tab fragments; each response is compared with it to decide
     * whether the tabs must be rebuilt.
     */
    private List<HomeBean.NavigationBarListBean> navigationBarList;
    /**
     * Fragments behind the tab pager, index-aligned with the titles built in createTabFragments;
     * empty until a usable navigation bar has arrived.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Set by the countdown runnable while at least one countdown item still has seconds left;
     * decides whether the runnable schedules itself again.
     */
    private boolean hasCountdown;
    /**
     * Marks the feed as stale; set by the EventBus handlers and by a countdown that ends while
     * another activity is on top, and consumed by refreshIfNeeded.
     */
    private boolean needsRefresh = false;
    /**
     * Guards the header's refresh button so a second tap during a reload starts no other request;
     * cleared in the error callback of loadHomeData.
     */
    boolean requesting = false;
    private boolean pendingReload = false;

    private DressProductItemDecoration itemDecoration;
    private LinearLayoutManager layoutManager;

    private int sideGap = CommonUtils.dpToPx(YiApplication.getInstance(), 5);
    private int bottomGap = CommonUtils.dpToPx(YiApplication.getInstance(), 65);
    private DislikeListener dislikeManager;

    /**
     * Drawer width less horizontal insets, computed once after the drawer's first layout; stays 0
     * until then.
     */
    int filterWidth;
    /**
     * Runs only the countdown loop here; startSecKillCountdown and recycle clear all of its
     * pending callbacks.
     */
    private Handler handler = new Handler();
    private CountDownTimerCompat pendingTimer;
    private LoadCallback loadCallback;
    private CountDownTimerCompat noticeTimer;

    /**
     * Built lazily and reused on every call: expandAnimator moves the hover image out by
     * hoverSlideDistance, collapseAnimator brings it back to 0.
     */
    private ValueAnimator expandAnimator;
    private ValueAnimator collapseAnimator;
    private Rect visibleRect = new Rect();
    /**
     * Horizontal distance in pixels, 35dp set in initList, that the hover image moves aside while
     * the list scrolls.
     */
    int hoverSlideDistance;

    /**
     * Posted with a one-second delay when scrolling stops, so the hover image returns only after
     * the list has rested that long.
     */
    private Runnable delayedSlideRunnable = new Runnable() {
        @Override
        public void run() {
            showHoverImage();
        }
    };

    private NewHomeFragment fragment;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Every state change first drops a pending return of the hover image, so only the
            // latest idle moment counts.
            NewHomePageHelper.this.recyclerView.removeCallbacks(delayedSlideRunnable);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // e.g. a fling that settles at t=0 brings the image back at t=1s unless a new drag
                // starts before then.
                NewHomePageHelper.this.recyclerView.postDelayed(delayedSlideRunnable, 1000);
            } else {
                hideHoverImage();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Pull-to-refresh stays possible only while the scroll is not moving content downward
            // (dy <= 0); the check below can still switch it off.
            refreshLayout.setEnableRefresh(dy <= 0);
            View firstView = recyclerView.getChildAt(0);
            if (firstView == null) {
                return;
            }
            RecyclerView.ViewHolder firstViewHolder = recyclerView.getChildViewHolder(firstView);
            // When the first attached child is the AssortHolder row, refresh is disabled whatever
            // the scroll direction.
            if (firstViewHolder instanceof NewHomeAdapter.AssortHolder) {
                refreshLayout.setEnableRefresh(false);
            }
            int firstPosition = recyclerView.getChildAdapterPosition(firstView);
            // Any scroll closes an open dislike mask on a product.
            dislikeManager.dismissMask();
            // The threshold is the last index of items, floored at 0: with 5 items the tab
            // animation plays with true once position 4 is first visible; with 0 or 1 items the
            // test is always true.
            if (firstPosition >= (items.size() - 1 > 0 ? items.size() - 1 : 0)) {
                activity.playTabAnimation(true);
            } else {
                activity.playTabAnimation(false);
            }
        }
    };

    /**
     * onLoadStart fires in loadInitialData and onLoadEnd after each feed response, success or
     * error.
     */
    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * Only stores the fragment; views, lists and the first request come later from bindViews.
     */
    public NewHomePageHelper(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each of the three subscriptions below only sets needsRefresh on the main thread; the reload
     * waits for refreshIfNeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder flagHolder) {
        needsRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEventResult(CodeNameHolder holder) {
        needsRefresh = true;
    }

    /**
     * 位置变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationChangeResult(FlagEvent flagEvent) {
        needsRefresh = true;

    }

    public ParentRecyclerViewForHome getParentRecyclerView() {
        return recyclerView;
    }

    /**
     * Must run before any other method: it sets activity and every view field and ends in
     * initList, which registers with EventBus and sends the first feed request.
     */
    public void bindViews(View rootView) {
        // The cast throws ClassCastException if the root view was inflated with a context that is
        // not a MainActivity.
        activity = (MainActivity) rootView.getContext();
        drawerRoot = activity.getContentView();
        toolBar = (LinearLayout) rootView.findViewById(R.id.llNewToolBar);
        searchView = (TextView) rootView.findViewById(R.id.tvSearch);
        homeView = rootView.findViewById(R.id.rvHome);
        tabLayout = rootView.findViewById(R.id.llTab);
        otherModulesLayout = rootView.findViewById(R.id.llOtherModules);
        categoryEntry = rootView.findViewById(R.id.llToCategoryActivity);
        // In default-home-page mode the tab bar and its modules stay hidden; createTabFragments
        // also builds no tabs in that mode.
        if (AppConfig.getInstance().isDefaultHomePage()) {
            tabLayout.setVisibility(View.GONE);
            otherModulesLayout.setVisibility(View.GONE);
        }
        recyclerView = (ParentRecyclerViewForHome) rootView.findViewById(R.id.rvDress);
        tabStrip = (PagerSlidingTabStripForNewHomeFragment) rootView.findViewById(R.id.otherModules);
        viewPager = (CanScrollViewPager) rootView.findViewById(R.id.vpData);
        viewPager.setCanScroll(false);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.srlDress);
        loadingView = (LoadingView) rootView.findViewById(R.id.lvLoading);
        saveFilterButton = (Button) drawerRoot.findViewById(R.id.btnSaveFilter);
        drawerScrollView = (ScrollView) drawerRoot.findViewById(R.id.svMainDrawer);
        hoverImage = (ImageView) rootView.findViewById(R.id.ivHomeHover);
        seatTipView = rootView.findViewById(R.id.ivSeatTip);
        saveFilterButton.setOnClickListener(this);
        seatTipView.setOnClickListener(this);
        // The drawer has no width before its first layout pass, so the filter layout is built from
        // inside a global-layout callback.
        drawerRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes that still report zero width are ignored and the listener stays
                // registered for the next one.
                if (drawerRoot.getMeasuredWidth() <= 0) {
                    return;
                }
                // The listener removes itself so the filter layout is built once; filterWidth
                // below is the drawer width minus 76dp (20 + 32 + 3 × 8), e.g. 1080 px at density
                // 3 gives 1080 - 228 = 852 px.
                ViewUtils.removeLayoutListener(drawerRoot, this);
                //计算选项控件的实际宽度
                filterWidth = drawerRoot.getMeasuredWidth()
                        - CommonUtils.dpToPx(YiApplication.getInstance(), 20) - CommonUtils.dpToPx(YiApplication.getInstance(), 32)
                        - CommonUtils.dpToPx(YiApplication.getInstance(), 8) * 3;
                filterLayout = new DressFilterLinearLayout(activity, drawerRoot.getMeasuredWidth());
                // Any earlier content of the drawer's scroll view is replaced by the new filter
                // layout.
                drawerScrollView.removeAllViews();
                drawerScrollView.addView(filterLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });

        // Top padding equal to the status bar height keeps the drawer content below the status bar
        // when StatusBarUtils reports support.
        if (StatusBarUtils.isSupported()) {
            drawerScrollView.setPadding(0, StatusBarHelper.getStatusBarHeight(activity), 0, 0);
        }
        categoryEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CategoryActivity.class);
                activity.startActivity(intent);
            }
        });

        // initList needs the views found above and the activity, so it runs last.
        initList();
    }

    /**
     * Teardown counterpart of bindViews: clearing the handler ends the countdown loop, then
     * EventBus, animators and timers are released before activity and loadCallback are dropped.
     */
    public void recycle() {
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (expandAnimator != null) {
            expandAnimator.cancel();
            expandAnimator = null;
        }
        if (collapseAnimator != null) {
            collapseAnimator.cancel();
            collapseAnimator = null;
        }
        if (pendingTimer != null) {
            pendingTimer.cancel();
            pendingTimer = null;
        }
        if (noticeTimer != null) {
            noticeTimer.cancel();
            noticeTimer = null;
        }
        activity = null;
        loadCallback = null;
        // Removing the scroll listener and the pending hover runnable keeps the list from calling
        // back into this helper.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.removeCallbacks(delayedSlideRunnable);
    }

    /**
     * Consumes the stale flag once: resets it, scrolls to the top and reloads with type 2, the
     * refresh path that also closes the pull-to-refresh indicator.
     */
    public void refreshIfNeeded() {
        if (needsRefresh) {
            needsRefresh = false;
            scrollToTop();
            loadHomeData(2);
        }
    }

    /**
     * Registration comes before the request, so events arriving while the first load is in flight
     * still mark the feed stale.
     */
    public void registerAndLoad() {
        EventBus.getDefault().register(this);
        loadInitialData();
    }

    /**
     * Initial load: reports onLoadStart and uses type 1, the path that also runs the startup
     * dialogs and hides the adapter header.
     */
    public void loadInitialData() {
        if (loadCallback != null) {
            loadCallback.onLoadStart();
        }
        loadHomeData(1);
    }

    public void refreshData() {
        loadHomeData(2);
    }

    /**
     * type 1 is the first load (startup dialogs, header hidden) and type 2 a refresh (pulling
     * re-enabled and the indicator finished); any other value only updates the search bar, live
     * flag and tabs.
     */
    void loadHomeData(int type) {
        ApiRequest.getInstance().loadDefaultFeed(activity.lifecycleDestroy(), new ResultCallback<HomeBean>() {
            @Override
            public void onNext(HomeBean homeBean) {
                updateSearchBar(homeBean);
                // hadLiveRoom equal to 1 turns the strip's live show on; any other value turns it
                // off.
                tabStrip.setShowLiveShow(homeBean.hadLiveRoom == 1);
                List<HomeBean.NavigationBarListBean> navigationBarList = homeBean.navigationBarList;
                // Tabs are rebuilt unless fragments already exist and the stored navigation bar
                // has the same size and equal entries in order; e.g. a response with 4 entries
                // against a stored 3 always rebuilds.
                if (!(CommonUtils.isNotEmpty(fragments) && CommonUtils.isNotEmpty(NewHomePageHelper.this.navigationBarList) && (NewHomePageHelper.this.navigationBarList.size() == navigationBarList.size()) && isSameNavigationBar(navigationBarList))) {
                    NewHomePageHelper.this.navigationBarList = navigationBarList;
                    createTabFragments();
                }
                LogUtils.log("onNext...");
                if (type == 1) {
                    dispatchStartupDialogs();
                    updateHoverImage(homeBean.hoverItem);
                    // Cleared and refilled in place because the adapter holds this same list
                    // instance.
                    items.clear();
                    items.addAll(homeBean.itemList);
                    if (CommonUtils.isNotEmpty(homeBean.homeListTags)) {
                        tags.clear();
                        tags.addAll(homeBean.homeListTags);
                        adapter.setTags(tags);
                    }
                    // Restarting after the refill makes the countdown run on the new items'
                    // seconds; the method first clears any loop already running.
                    startSecKillCountdown();
                    // The decoration learns how many leading positions belong to items, matching
                    // the new list size.
                    itemDecoration.setHeaderCount(items.size());
                    adapter.notifyDataSetChanged();
                    // The header stays hidden after a successful first load; onError shows it
                    // again so its refresh button can retry.
                    adapter.setHeaderVisible(false);
                } else if (type == 2) {
                    updateHoverImage(homeBean.hoverItem);
                    items.clear();
                    items.addAll(homeBean.itemList);
                    if (CommonUtils.isNotEmpty(homeBean.homeListTags)) {
                        tags.clear();
                        tags.addAll(homeBean.homeListTags);
                        adapter.setTags(tags);
                    }
                    startSecKillCountdown();
                    itemDecoration.setHeaderCount(items.size());
                    adapter.notifyDataSetChanged();
                    // A refresh re-enables pulling, which the scroll listener may have switched
                    // off, and closes the refresh indicator.
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishRefresh();
                }
                if (loadCallback != null) {
                    loadCallback.onLoadEnd();
                }
            }

            @Override
            protected void onError(ResultException e) {
                // Clearing requesting lets the header's refresh button start another type 1 load.
                requesting = false;
                refreshLayout.finishRefresh();
                adapter.setHeaderVisible(true);
                if (loadCallback != null) {
                    loadCallback.onLoadEnd();
                }
            }
        });
    }

    /**
     * Any exception from the guide check or the welcome flow is swallowed so the rest of the feed
     * update still runs.
     */
    private void dispatchStartupDialogs() {
        try {
            if (activity.showGuideIfNeeded()) {
                showWelcomeFlow();
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Element-wise equals comparison bounded by the stored list's size, so the caller checks
     * beforehand that both lists have the same size.
     */
    private boolean isSameNavigationBar(List<HomeBean.NavigationBarListBean> navigationBarList) {
        int size = NewHomePageHelper.this.navigationBarList.size();
        for (int i = 0; i < size; i++) {
            if (!NewHomePageHelper.this.navigationBarList.get(i).equals(navigationBarList.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fires after pendingSeconds plus two extra seconds and does nothing on ticks; e.g.
     * pendingSeconds 3 gives a 5000 ms timer. The new timer takes over the noticeTimer field that
     * recycle cancels.
     */
    void showNoticeAfterDelay(int pendingSeconds, final NoticeBean noticeBean) {
        noticeTimer = new CountDownTimerCompat(pendingSeconds * 1000 + 2 * 1000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                NoticeJumpHelper.showNotice(activity, noticeBean, String.valueOf(2));
            }
        };
        noticeTimer.start();
    }

    /**
     * The toolbar is shown only when homePageSearchOpen is 1; a null or empty search word clears
     * the text.
     */
    void updateSearchBar(HomeBean homeBean) {
        toolBar.setVisibility(homeBean.homePageSearchOpen == 1 ? View.VISIBLE : View.GONE);
        searchView.setText(TextUtils.isEmpty(homeBean.homePageSearchWord) ? "" : homeBean.homePageSearchWord);
    }

    private void updateHoverImage(final HoverItemBean hoverItem) {
        // The hover image shows only with a non-empty image URL; its click handler is replaced on
        // each load so it opens the latest redirect URL.
        if (hoverItem != null && !TextUtils.isEmpty(hoverItem.imageUrl)) {
            GlideImageLoader.loadDefaultImage(activity, hoverItem.imageUrl, hoverImage);
            hoverImage.setVisibility(View.VISIBLE);
            hoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoticeJumpHelper.openUrl(activity, hoverItem.redirectUrl);
                }
            });
        } else {
            hoverImage.setVisibility(View.GONE);
        }
    }

    /**
     * Removing every pending handler message first keeps a single countdown loop running; with no
     * items no loop is started.
     */
    private void startSecKillCountdown() {
        handler.removeCallbacksAndMessages(null);
        if (!CommonUtils.isNotEmpty(items)) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Each tick walks items, decrementing every itemType "16" entry that still has
                // seconds left and remembering its position.
                hasCountdown = false;
                List<Integer> positions = new ArrayList<>();
                // Time spent in the tick is measured with SystemClock.currentThreadTimeMillis,
                // which counts this thread's running time, and subtracted from the next delay.
                long currentTimeMillis = SystemClock.currentThreadTimeMillis();
                for (int i = 0; i < items.size(); i++) {
                    HomeItemBean item = items.get(i);
                    if ("16".equals(item.itemType)) {
                        // A countdown at zero ends the loop: the feed reloads at once if
                        // MainActivity is on top, otherwise needsRefresh defers it; e.g. an item
                        // starting at 2 reads 1 after the first tick, 0 after the second, and
                        // triggers the reload on the third.
                        if (item.countdownSeconds <= 0) {
                            handler.removeCallbacksAndMessages(null);
                            if (ActivityStack.getTopActivity() instanceof MainActivity) {
                                loadHomeData(2);
                            } else {
                                needsRefresh = true;
                            }
                            hasCountdown = false;
                            // Breaking leaves any later countdown items untouched on this tick.
                            break;
                        } else {
                            positions.add(i);
                            hasCountdown = true;
                            item.countdownSeconds--;
                        }
                    }
                }
                long diff = SystemClock.currentThreadTimeMillis() - currentTimeMillis;
                if (hasCountdown) {
                    // Rescheduled before the views are updated; e.g. a tick that took 3 ms
                    // schedules the next one 997 ms later.
                    handler.postDelayed(this, 1000 - diff);
                    // Only holders currently on screen get the new text directly; positions
                    // outside the first-to-last visible range are skipped.
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    for (int i = 0; i < positions.size(); i++) {
                        int countdownIndex = positions.get(i);
                        if (first <= countdownIndex && countdownIndex <= last) {
                            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(countdownIndex);
                            if (viewHolder instanceof NewHomeAdapter.SecKillHolder) {
                                HomeItemBean homeItemBean = items.get(countdownIndex);
                                long countdownSeconds = homeItemBean.countdownSeconds;
                                NewHomeAdapter.SecKillHolder secKillHolder = (NewHomeAdapter.SecKillHolder) viewHolder;
                                secKillHolder.countDown.setTimeText(countdownSeconds);
                            }
                        }
                    }
                } else {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Nothing is built when navigationBarList is empty or the app is in default-home-page mode;
     * fragments then stays empty, so the next load's comparison fails and tries again.
     */
    private void createTabFragments() {
        LogUtils.log("createAdapterTab...");
        fragments.clear();
        List<String> titles = new ArrayList<>();
        if (CommonUtils.isNotEmpty(navigationBarList) && !AppConfig.getInstance().isDefaultHomePage()) {
            for (int i = 0; i < navigationBarList.size(); i++) {
                HomeBean.NavigationBarListBean item = navigationBarList.get(i);
                // titleType 1 uses the text title; any other value passes imageUrl as the tab
                // title.
                titles.add(item.titleType == 1 ? item.title : item.imageUrl);
                // The first three tabs are fixed by position: 0 gets a plain placeholder Fragment,
                // 1 a LiveListFragment, 2 a NewClothesFragment; later tabs use jumpUrl with
                // WeexFragment when jumpType is 1, otherwise with a web view fragment.
                if (i == 0) {
                    fragments.add(new Fragment());
                } else {
                    Fragment fragment;
                    if (i == 1) {
                        fragment = new LiveListFragment();
                        fragments.add(fragment);
                    } else if (i == 2) {
                        fragment = new NewClothesFragment();
                        fragments.add(fragment);
                    } else if (item.jumpType == 1) {
                        fragment = WeexFragment.newInstance(item.jumpUrl);
                        fragments.add(fragment);
                    } else {
                        fragment = BaseWVFrament.newInstance(item.jumpUrl, true);
                        fragments.add(fragment);
                    }
                }
            }
            // Titles go to both the feed adapter and a new pager adapter, keeping them
            // index-aligned with fragments.
            adapter.setNavigatorTitles(titles);
            setupTabs(titles);
        }
    }

    /**
     * Smooth scroller whose duration grows with distance up to a 2-second cap and that stops with
     * the target item's top aligned to the list's top.
     */
    class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel; e.g. at 480 dpi about 0.052 ms, so a 10,000 px scroll takes
            // about 521 ms.
            return 25f / displayMetrics.densityDpi;
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // Caps the duration at 2000 ms: at 480 dpi any distance beyond about 38,400 px takes
            // the full two seconds.
            return Math.min(2000, (int) Math.ceil(Math.abs(dx) * calculateSpeedPerPixel(activity.getResources().getDisplayMetrics())));
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected void onStart() {
            super.onStart();
        }

        @Override
        protected void onStop() {
            super.onStop();
        }
    }

    /**
     * Refreshes the AssortHolder's fragments if that row exists, stops any running fling so it
     * cannot fight the scroller, then smooth-scrolls to position 0.
     */
    public void scrollToTop() {
        NewHomeAdapter.AssortHolder assortHolder = adapter.getAssortHolder();
        if (assortHolder != null) {
            assortHolder.refreshFragments();
        }
        recyclerView.stopScroll();
        NewHomePageHelper.TopSmoothScroller topSmoothScroller = new NewHomePageHelper.TopSmoothScroller(activity);
        topSmoothScroller.setTargetPosition(0);
        layoutManager.startSmoothScroll(topSmoothScroller);
    }

    public void scrollToBottom() {
        NewHomeAdapter.AssortHolder assortHolder = adapter.getAssortHolder();
        if (assortHolder != null) {
            assortHolder.refreshFragments();
        }
        recyclerView.stopScroll();
        NewHomePageHelper.TopSmoothScroller topSmoothScroller = new NewHomePageHelper.TopSmoothScroller(activity);
        // The target is position items.size(), one past the last index of items; e.g. with 6 items
        // the scroller aims at position 6.
        topSmoothScroller.setTargetPosition(items.size() > 0 ? items.size() : 0);
        layoutManager.startSmoothScroll(topSmoothScroller);
    }

    /**
     * Returns the pager to page 0, which createTabFragments fills with a placeholder Fragment.
     */
    public void stop() {
        viewPager.setCurrentItem(0);
    }

    /**
     * A new HomeTabAdapter replaces the old one on every rebuild, and the tab strip is bound to
     * the pager again after the change.
     */
    private void setupTabs(List<String> titles) {
        HomeTabAdapter adapter = new HomeTabAdapter(activity.getSupportFragmentManager(), activity, fragments, titles);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        LogUtils.log("initOtherTabs--->");
    }

    /**
     * Shows the tab bar and moves to page 2, the NewClothesFragment slot in createTabFragments.
     */
    @Override
    public void onLoadSuccess() {
        tabLayout.setBackgroundColor(activity.getResources().getColor(R.color.border_five));
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(2);
    }

    /**
     * A logged-in user is moved to page 1, the LiveListFragment slot; otherwise the login screen
     * opens and the page stays put.
     */
    @Override
    public void onLoadFailure() {
        if (AppConfig.getInstance().isLoggedIn()) {
            tabLayout.setBackgroundColor(activity.getResources().getColor(R.color.border_five));
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(1);
        } else {
            ActivityNavigator.openLoginWithUrl(activity, null);
        }
    }

    /**
     * Creates the shared lists before the adapter receives them, sizes the seat tip image, wires
     * list, refresh, dislike and tab strip listeners, and ends by registering and loading.
     */
    private void initList() {
        hoverSlideDistance = CommonUtils.dpToPx(YiApplication.getInstance(), 35);
        items = new ArrayList<>();
        productList = new ArrayList<>();
        tags = new ArrayList<>();
        productsByPosition = new HashMap<>();
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(200);
        itemAnimator.setRemoveDuration(200);
        dislikeManager = new DislikeListener(activity);
        {
            //设置引导图
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) seatTipView.getLayoutParams();
            // Width is half the screen plus 10dp.
            lp.width = ResourceUtils.getScreenWidth() / 2 + CommonUtils.dpToPx(YiApplication.getInstance(), 10);
            // 根据宽度比例计算高度
            float factorW = ((float) lp.width) / CommonUtils.dpToPx(YiApplication.getInstance(), 190);
            // Height keeps the 190:143 width-to-height ratio; e.g. 1080 px wide at density 3:
            // width 540 + 30 = 570 px, factor 570 / 570 = 1.0, height 429 px.
            lp.height = (int) (CommonUtils.dpToPx(YiApplication.getInstance(), 143) * factorW);
            seatTipView.setLayoutParams(lp);
        }
        // The adapter receives the same items and tags instances that loadHomeData refills, plus
        // this helper's toString() value.
        adapter = new NewHomeAdapter(activity, fragment, items, tags, toString());
        recyclerView.setupLayoutManager();
        // Header count starts at 0 because items is still empty; loadHomeData updates it after
        // each load.
        itemDecoration = new DressProductItemDecoration(items.size(),
                CommonUtils.dpToPx(activity, 14), CommonUtils.dpToPx(activity, 5.5f), true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);
        // Read only after setupLayoutManager has installed the layout manager; the countdown loop
        // and the smooth scrolls rely on this field.
        layoutManager = recyclerView.getLinearLayoutManager();

        adapter.setHeaderClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showLoading();
            }
        });
        adapter.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The requesting flag keeps repeated taps from sending parallel type 1 loads.
                if (!requesting) {
                    requesting = true;
                    loadHomeData(1);
                }
            }
        });
        //下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // A pull starts a type 2 load, whose success path finishes the refresh indicator.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadHomeData(2);
            }
        });
        //商品点击不喜欢的点击事件
        dislikeManager.setMaskClickListener(new ProductDislikeMaskLayout.ProductDislikeMaskClickListener() {
            @Override
            public void onProductDislike(ProductBean productBean) {
                deleteProduct(productBean);
            }
        });
        adapter.setAdapterCallback(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int type) {
                // Jumps to the top without animation, then autoRefresh starts the refresh from
                // code.
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        });
        tabStrip.setLoginListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openLoginWithUrl(activity, null);
            }
        });
        tabStrip.setShowOrHintListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null view shows the tab bar on the border_five background; a null view is
                // ignored.
                if (v != null) {
                    tabLayout.setBackgroundColor(activity.getResources().getColor(R.color.border_five));
                    tabLayout.setVisibility(View.VISIBLE);
                    LogUtils.log("onPageSelected---llTab--->VISIBLE");
                }
            }
        });
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Resting exactly on page 0 with no offset hides the tab bar with a transparent
                // background; onLoadSuccess, onLoadFailure or the show listener bring it back.
                if (position == 0 && positionOffsetPixels == 0) {
                    tabLayout.setBackgroundColor(Color.TRANSPARENT);
                    tabLayout.setVisibility(View.GONE);
                    LogUtils.log("onPageSelected--->" + "INVISIBLE" + position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.log("onPageSelected--->" + position);
                try {
                    // Tracks a tab click through SensorsDataAPI with the index, the tab title when
                    // a navigation bar exists, and the home page route; a JSONException drops the
                    // event silently.
                    JSONObject properties = new JSONObject();
                    properties.put("$element_type", "homeTabbarClick");
                    properties.put("tabbarSelectedIndex", "" + position);
                    if (CommonUtils.isNotEmpty(navigationBarList)) {
                        properties.put("$element_content", navigationBarList.get(position).title);
                    }
                    properties.put("home_test", AppConfig.getInstance().getHomePageRoute());
                    SensorsDataAPI.sharedInstance().track("$AppClick", properties);
                } catch (JSONException e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs last so the first response finds the adapter, decoration and layout manager already
        // set.
        registerAndLoad();
    }

    /**
     * Fetches a notice and shows it at once when pendingSeconds <= 0, otherwise through
     * showNoticeAfterDelay; on error nothing is shown.
     */
    void loadNoticeAndShow(final int pendingSeconds) {
        ApiRequest.getInstance().loadMemberPoints(2, activity.lifecycleDestroy(), new ResultCallback<NoticeBean>() {
            @Override
            public void onNext(final NoticeBean noticeBean) {
                if (pendingSeconds <= 0) {
                    NoticeJumpHelper.showNotice(activity, noticeBean, String.valueOf(2));
                } else {
                    showNoticeAfterDelay(pendingSeconds, noticeBean);
                }
            }

            @Override
            protected void onError(ResultException e) {
            }
        });
    }

    /**
     * Slides the hover image back from hoverSlideDistance to 0 over 300 ms; returns early when the
     * image is hidden, already at 0, or mid-animation.
     */
    void showHoverImage() {
        if (hoverImage.getVisibility() != View.VISIBLE) {
            return;
        }
        float translationX = hoverImage.getTranslationX();
        if (translationX == 0) {
            return;
        }
        if (collapseAnimator == null) {
            collapseAnimator = ValueAnimator.ofInt(hoverSlideDistance, 0);
            collapseAnimator.setDuration(300);
            collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int distance = (int) animation.getAnimatedValue();
                    hoverImage.setTranslationX(distance);
                    // Alpha runs from 125 at full offset to 255 at rest; e.g. with
                    // hoverSlideDistance 105 px (35dp at density 3), distance 52 gives 53 / 105 ×
                    // 130 + 125, about 190.
                    hoverImage.setImageAlpha((int) ((hoverSlideDistance - distance) / (hoverSlideDistance * 1.0f) * 130 + 125));
                }
            });
        }
        if (collapseAnimator.isRunning()) {
            return;
        }
        collapseAnimator.start();
    }

    /**
     * Mirror of showHoverImage: slides the image out to hoverSlideDistance and fades it to alpha
     * 125, skipping when hidden, already out or already animating.
     */
    void hideHoverImage() {
        if (hoverImage.getVisibility() != View.VISIBLE) {
            return;
        }
        float translationX = hoverImage.getTranslationX();
        if (translationX == hoverSlideDistance) {
            return;
        }
        if (expandAnimator == null) {
            expandAnimator = ValueAnimator.ofInt(0, hoverSlideDistance);
            expandAnimator.setDuration(300);
            expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int distance = (int) animation.getAnimatedValue();
                    hoverImage.setTranslationX(distance);
                    hoverImage.setImageAlpha((int) ((hoverSlideDistance - distance) / (hoverSlideDistance * 1.0f) * 130 + 125));
                }
            });
        }
        if (expandAnimator.isRunning()) {
            return;
        }
        expandAnimator.start();
    }

    /**
     * Asks the server to remove a disliked product and, on success, drops it from productList and
     * notifies the adapter; a null product is ignored and errors only show a toast.
     */
    private void deleteProduct(final ProductBean productBean) {
        if (productBean == null) {
            return;
        }
        ApiRequest.getInstance().loadShareRecords(String.valueOf(productBean.product_id), activity.lifecycleDestroy(),
                new ResultCallback<String>(activity) {
                    @Override
                    public void onNext(String result) {
                        // The mask is reset before the lookups so it closes even when the product
                        // is not found below.
                        hideLoading();
                        dislikeManager.resetMask();
                        int posProduct = adapter.getProductIndex(productBean);
                        int productIndex = productList.indexOf(productBean);
                        // A product missing from productList or the adapter was not removed, so
                        // nothing shifts and no removal is notified.
                        if (productIndex < 0 || posProduct < 0) {
                            return;
                        }
                        productList.remove(productBean);
                        // The decoration's special index shifts down by one when the removed
                        // product sat at or before it; e.g. removing index 3 with special index 5
                        // gives 4, removing index 7 leaves 5.
                        if (productIndex <= itemDecoration.getSpecialIndex()) {
                            itemDecoration.setSpecialIndex(itemDecoration.getSpecialIndex() - 1);
                        }
                        // The adapter is notified with its own position from getProductIndex, not
                        // the productList index.
                        adapter.notifyItemRemoved(posProduct);
                    }

                    @Override
                    protected void onError(ResultException e) {
                        hideLoading();
                        ToastUtils.showSlotToast(e.getMsg());
                    }
                });
    }

    /**
     * Called on both outcomes of deleteProduct.
     */
    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    /**
     * 欢迎流程
     */
    public void showWelcomeFlow() {
        // The version check starts first, whichever branch follows.
        loadCountByKeywordForVersion();
        // Without a "newWelcome" extra the early-register prompt is considered; with one, the
        // welcome login data decides.
        String newWelcome = activity.getIntent().getStringExtra("newWelcome");
        if (TextUtils.isEmpty(newWelcome)) {
            // getBooleanDefaultTrue reads an absent "earlyRegister" key as true, so this branch
            // runs only for a logged-out user whose stored value is false; it then stores true and
            // opens login, skipping the notice.
            if (!AppConfig.getInstance().isLoggedIn() && !DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("earlyRegister")) {
                //第一次启动提示注册弹框
                DefaultInfoPrefs.getInstance().putBoolean("earlyRegister", true);
                ActivityNavigator.openLoginWithUrl(activity, null);
                return;
            }
        } else {
            NewWelcomeLogin newWelcomeLogin = null;
            try {
                // A failed read or cast leaves newWelcomeLogin null, which falls through to the
                // notice.
                newWelcomeLogin = (NewWelcomeLogin) activity.getIntent().getSerializableExtra("newWelcomeLogin");
            } catch (Exception e) {

            }
            if (!AppConfig.getInstance().isLoggedIn() && newWelcomeLogin != null) {
                ActivityNavigator.openLoginWithWelcome(activity, null, newWelcomeLogin);
                return;
            }
        }
        // Reached only when no login screen was opened; a delay of 0 shows the notice as soon as
        // it arrives.
        loadNoticeAndShow(0);
    }

    private void loadCountByKeywordForVersion() {
        // The installed version code goes to the server as a string.
        int versionCode = CommonUtils.getVersionCode(activity);
        checkAppVersion(String.valueOf(versionCode));
    }

    private void checkAppVersion(String version) {
        ApiRequest.getInstance().loadCountByKeyword(version, activity.lifecycleDestroy(), new ResultCallback<VersionBean>() {
            @Override
            public void onNext(VersionBean versionBean) {
                // type 1 offers an optional update and type 2 a forced one, while any other value
                // shows no dialog; the patch upgrade runs for every response.
                if (versionBean.type != 0) {
                    if (versionBean.type == 1) {
                        showOptionalUpdateDialog(versionBean);
                    } else if (versionBean.type == 2) {
                        showForceUpdateDialog(versionBean);
                    }
                }

                PatchUpdater.upgradePatch(activity, versionBean);
            }

            @Override
            protected void onError(ResultException e) {

            }
        });
    }

    /**
     * Two buttons, not cancelable by back or an outside touch; Yes downloads and installs the
     * update, No only runs the default handling.
     */
    void showOptionalUpdateDialog(final VersionBean versionBean) {
        new MaterialDialog.Builder(activity).title(versionBean.title).
                titleGravity(GravityEnum.CENTER).content(versionBean.content).
                contentColor(ResourceUtils.getColor(R.color.text_color_deep))
                .positiveText(ResourceUtils.getString(R.string.yies_yes))
                .positiveColor(ResourceUtils.getColor(R.color.text_color_deep))
                .negativeText(ResourceUtils.getString(R.string.yies_no))
                .negativeColor(ResourceUtils.getColor(R.color.text_color_deep))
                .cancelable(false).callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        //下载更新
                        AppUpdater.downloadAndInstallUpdate(activity, versionBean);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                    }
                }).show();
    }

    /**
     * Only the Yes button and not cancelable, so the dialog offers no way to decline.
     */
    void showForceUpdateDialog(final VersionBean versionBean) {
        new MaterialDialog.Builder(activity).title(versionBean.title).
                titleGravity(GravityEnum.CENTER).content(versionBean.content).
                contentColor(ResourceUtils.getColor(R.color.text_color_deep))
                .positiveText(ResourceUtils.getString(R.string.yies_yes))
                .positiveColor(ResourceUtils.getColor(R.color.text_color_deep))
                .cancelable(false).callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        //下载更新
                        AppUpdater.downloadAndInstallUpdate(activity, versionBean);
                    }
                }).show();
    }

    @Override
    public void onClick(View v) {
        // Only the seat tip id is handled: a tap stores showProductSeatTipGuide as true and hides
        // the tip.
        switch (v.getId()) {
            case R.id.ivSeatTip:
                DefaultInfoPrefs.getInstance().putBoolean("showProductSeatTipGuide", true);
                seatTipView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * onLoadStart is called only from loadInitialData; onLoadEnd after each success or error of
     * loadHomeData.
     */
    interface LoadCallback {
        void onLoadStart();

        void onLoadEnd();
    }
}
