/*
 * Runs the recommended home page: a block of full-width home rows on top, followed by a two-column
 * product grid that is loaded page by page as the list scrolls. loadHomeData fills homeData and
 * feedbackList, and loadProducts fills products and pageInfo. Both feed one HomeAdapter, and the
 * item decoration's header count follows homeData.size(). EventBus handlers on the main thread
 * either patch wish, like and follow flags in place or set needRefresh, so the page reloads on the
 * next onResume. After an initial home load it may start the startup chain: version check, login
 * redirect, notice, then a popup. A floating hover image slides aside while scrolling, returns one
 * second after scrolling stops, and follows the app bar offset vertically.
 */
package com.valnoza.ui.fragment;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.LazyFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.DressProductItemDecoration;
import com.valnoza.other.NewWelcomeLogin;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.adapter.holder.ProductHolder;
import com.valnoza.ui.adapter.home.HomeAdapter;
import com.valnoza.ui.bean.HomeBean;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.ui.bean.HomeRecommendBean;
import com.valnoza.ui.bean.HoverItemBean;
import com.valnoza.ui.bean.NoticeBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.VersionBean;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.CodeNameHolder;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.DoneEvent;
import com.valnoza.ui.event.other.FlagEvent;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.other.NameListEvent;
import com.valnoza.ui.event.product.CancelUserLikeReviewEvent;
import com.valnoza.ui.event.product.FollowUserEvent;
import com.valnoza.ui.event.product.ProductCommentEvent;
import com.valnoza.ui.event.product.UserLikeReviewEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.AppUpdater;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.PatchUpdater;
import com.valnoza.utils.SensorsTrack;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.LoadMoreRecycleView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 首页 （推荐）
 */

public class HomeRecommendFragment extends LazyFragment implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Uses a GridLayoutManager with two spans: home rows take both spans and products take one
     * each.
     */
    LoadMoreRecycleView recyclerView;
    SmartRefreshLayout refreshLayout;
    ImageView hoverImage;
    /**
     * 35dp converted to pixels. This is how far the hover image slides right when hidden, and it
     * is also the base of its alpha ramp.
     */
    int hoverOffset;

    /**
     * Its header count is reset to homeData.size() after every change to homeData, so the
     * decoration always knows where the product grid begins.
     */
    DressProductItemDecoration itemDecoration;
    /**
     * These three lists are created once in initRecyclerView and are afterwards only cleared,
     * refilled or appended, never reassigned.
     */
    List<Object> homeData;
    /**
     * Grid items after the home rows. Page 1 or refreshAll replaces them, and later pages are
     * appended.
     */
    List<ProductBean> products;
    HomeAdapter adapter;
    /**
     * Metadata of the last product page received. Null means no page is loaded yet, so the next
     * load-more asks for page 1 with 30 items.
     */
    PageBean pageInfo;

    //评论数据的集合
    List<ProductCommentBean> feedbackList;
    //是否需要刷新整页
    private boolean needRefresh = false;
    /**
     * Both animators are created lazily on first use, reused afterwards, and cancelled and nulled
     * in onDestroy.
     */
    private ValueAnimator hideAnimator;
    private ValueAnimator showAnimator;

    @Override
    public int getResID() {
        return R.layout.fm_home_recommend;
    }

    /**
     * The views must be found before initRecyclerView, because it wires listeners onto
     * recyclerView and refreshLayout. EventBus registration here is matched by unregister in
     * onDestroy.
     */
    @Override
    public void initView() {
        recyclerView = (LoadMoreRecycleView) mView.findViewById(R.id.rvHomePage);
        refreshLayout = mView.findViewById(R.id.srlHomePage);
        hoverImage = mView.findViewById(R.id.ivHomeHover);
        hoverOffset = CommonUtils.dp2px(YiApplication.getInstance(), 35f);
        initRecyclerView();
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {
        getDefaultData();
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Page type 1 in loadingType 1, the initial mode. Unlike pull-to-refresh (mode 2), this
        // mode calls refreshData on error and runs the welcome and startup checks on success.
        loadHomeData(1, 1);
    }

    /**
     * 欢迎页和登陆页加！！！！！！！！
     */
    public void checkStartupFlow() {
        // The version check is sent first, so it runs whichever login branch follows.
        loadVersion(String.valueOf(CommonUtils.getVersionCode(mActivity)));
        // With no "newWelcome" extra, a logged-out user goes to login only if "earlyRegister" is
        // stored as false, because the read defaults to true. The flag is then set to true, so the
        // redirect happens once.
        if (TextUtils.isEmpty(mActivity.getIntent().getStringExtra("newWelcome"))) {
            if (!AppConfig.getInstance().isLoggedIn() && !DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("earlyRegister")) {
                DefaultInfoPrefs.getInstance().putBoolean("earlyRegister", true);
                ActivityNavigator.openLoginWithUrl(mActivity, null);
                return;
            }
        } else {
            // A cast failure while reading the extra is swallowed and leaves null, and a null
            // value means no welcome-login redirect.
            NewWelcomeLogin newWelcomeLogin = null;
            try {
                newWelcomeLogin = (NewWelcomeLogin) mActivity.getIntent().getSerializableExtra("newWelcomeLogin");
            } catch (Exception e) {
            }
            if (!AppConfig.getInstance().isLoggedIn() && newWelcomeLogin != null) {
                ActivityNavigator.openLoginWithWelcome(mActivity, null, newWelcomeLogin);
                return;
            }
        }
        // Reached only when no login screen was opened, so a user sent to login sees no notice or
        // popup from this run.
        loadNotice(0);
    }

    /**
     * Requests the popup for location 2. A cdTime of zero or less shows it at once; otherwise it
     * waits cdTime seconds plus two via startCountdown.
     */
    void loadPopup(final int cdTime) {
        ApiRequest.getInstance().loadPopupNotice(2, lifecycleDestroy(), new ResultCallback<NoticeBean>() {
            @Override
            protected void onError(ResultException e) {
            }

            @Override
            public void onNext(NoticeBean bean) {
                if (cdTime <= 0) {
                    NoticeJumpHelper.showNotice((BaseActivity) mActivity, bean, String.valueOf(2));
                } else {
                    // The popup was fetched now but is shown only when the timer finishes.
                    startCountdown(cdTime, bean);
                }
            }
        });
    }

    private void loadVersion(String vId) {
        ApiRequest.getInstance().checkVersion(vId, lifecycleDestroy(), new ResultCallback<VersionBean>() {
            @Override
            protected void onError(ResultException e) {

            }

            @Override
            public void onNext(VersionBean bean) {
                final VersionBean version = bean;
                switch (version.type) {
                    //强制更新
                    case 2:
                        showForceUpdateDialog(version);
                        break;
                    //选择更新
                    case 1:
                        showUpdateDialog(version);
                        break;
                    //不需要更新
                    case 0:
                        break;
                }
                PatchUpdater.upgradePatch(mActivity, version);
            }
        });
    }


    private CountDownTimerCompat countDownTimer;

    void startCountdown(final int cdTime, final NoticeBean notice) {
        // The duration adds two seconds to the requested delay. For example, a cdTime of 3 gives 3
        // * 1000 + 2000 = 5000 ms. The ticks are ignored. The field keeps the latest timer so
        // onDestroy can cancel it.
        countDownTimer = new CountDownTimerCompat(cdTime * 1000 + 2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                NoticeJumpHelper.showNotice((BaseActivity) mActivity, notice, String.valueOf(2));
            }
        };
        countDownTimer.start();
    }

    /**
     * The popup request always follows this one. It is sent immediately on error or for any
     * showType other than 2, and for showType 2 it is sent after the notice dialog with showPeriod
     * as the delay.
     */
    private void loadNotice(final int locationId) {
        ApiRequest.getInstance().loadExpressStatus(locationId, lifecycleDestroy(), new ResultCallback<NoticeBean>() {
            @Override
            protected void onError(ResultException e) {
                loadPopup(0);
            }

            @Override
            public void onNext(NoticeBean dataBean) {
                NoticeBean notice = dataBean;
                int type = NumberUtils.toInt(notice.showType);
                // locationVid is filled in before tracking, so the tracked visit carries the
                // location id that was requested.
                notice.locationVid = String.valueOf(locationId);
                SensorsTrack.trackPopupVisit(notice.id, notice.locationVid);
                if (type == 2) {
                    NoticeJumpHelper.showNoticeDialog((BaseActivity) mActivity, notice, 0);
                    // showPeriod is parsed with NumberUtils.toInt and passed as the popup delay in
                    // seconds. For example, "5" gives a five-second wait plus the fixed two
                    // seconds.
                    int time = NumberUtils.toInt(notice.showPeriod);
                    loadPopup(time);
                } else {
                    loadPopup(0);
                }
            }
        });
    }

    /**
     * loadingType 1 is the first load and loadingType 2 is pull-to-refresh. Other values do
     * nothing on success or error. Only home rows and feedback come from this call; products
     * arrive through load-more.
     */
    void loadHomeData(final int pageType, final int loadingType) {
        ApiRequest.getInstance().loadPageOfProducts(pageType, lifecycleDestroy(), new ResultCallback<HomeBean>() {
            @Override
            protected void onError(ResultException e) {
                if (loadingType == 1) {
                    refreshData();
                } else if (loadingType == 2) {
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onNext(HomeBean bean) {
                //successLoad
                if (loadingType == 1) {
                    // If bean.feedbackList is null, addAll throws, the exception is swallowed, and
                    // feedbackList stays empty after the clear.
                    try {
                        feedbackList.clear();
                        feedbackList.addAll(bean.feedbackList);
                    } catch (Exception e) {
                    }
                    homeData.clear();
                    homeData.addAll(HomeBean.addHomeData(bean));
                    // Every home row counts as a header, so the decoration treats only the
                    // products after them as grid cells.
                    itemDecoration.setHeaderCount(homeData.size());
                    adapter.notifyDataSetChanged();
                    showWelcomeIfNeeded();
                    showHoverItem(bean.hoverItem);
                    // This and showWelcomeIfNeeded run only in initial mode, so a pull-to-refresh
                    // never restarts the startup chain.
                    endNetAssessData();
                } else if (loadingType == 2) {
                    try {
                        feedbackList.clear();
                        feedbackList.addAll(bean.feedbackList);
                    } catch (Exception e) {
                    }
                    // Same replacement as the initial mode. It ends with finishRefresh(true) to
                    // stop the pull-to-refresh indicator instead of running the startup steps.
                    homeData.clear();
                    homeData.addAll(HomeBean.addHomeData(bean));
                    itemDecoration.setHeaderCount(homeData.size());
                    adapter.notifyDataSetChanged();
                    showHoverItem(bean.hoverItem);
                    refreshLayout.finishRefresh(true);
                }
            }
        });
    }

    /**
     * A null item or an empty image URL hides the image. Otherwise each call reloads the image and
     * replaces the click listener with one that opens the item's redirectUrl.
     */
    void showHoverItem(final HoverItemBean hoverItem) {
        if (hoverItem == null || TextUtils.isEmpty(hoverItem.imageUrl)) {
            hoverImage.setVisibility(View.GONE);
        } else {
            GlideImageLoader.loadDefaultImage(mActivity, hoverItem.imageUrl, hoverImage);
            hoverImage.setVisibility(View.VISIBLE);
            hoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoticeJumpHelper.openUrl(mActivity, hoverItem.redirectUrl);
                }
            });
        }
    }

    void showWelcomeIfNeeded() {
        try {
            // Runs the startup chain only when the host's showGuideIfNeeded returns true. If the
            // host is not a MainActivity, the cast exception is swallowed and nothing runs.
            if (((MainActivity) mActivity).showGuideIfNeeded()) {
                checkStartupFlow();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Wish flags are applied from AppConfig.searchHistory before the items are stored. pageInfo is
     * updated in every mode, mode 1 replaces products and mode 3 appends them. The footer returns
     * to pull-to-load on both success and error, so scrolling can retry.
     */
    private void loadProducts(int pageNo, int pageSize, final int loadingType) {
        ApiRequest.getInstance().loadPagedItems(pageNo, pageSize, lifecycleDestroy(), new ResultCallback<HomeRecommendBean>() {

            @Override
            protected void onError(ResultException e) {
                recyclerView.showPullToLoad();
            }

            @Override
            public void onNext(HomeRecommendBean bean) {
                //successLoad
                ProductBean.updateWishInfo(bean.products, AppConfig.searchHistory);
                // For example, if pageInfo says page 2 of 5 with size 30, the next load-more
                // requests page 3 with size 30 and appends it.
                pageInfo = bean.pageInfo;
                if (loadingType == 1) {
                    products.clear();
                    products.addAll(bean.products);
                    adapter.notifyDataSetChanged();
                } else if (loadingType == 3) {
                    products.addAll(bean.products);
                    adapter.notifyDataSetChanged();
                }
                recyclerView.showPullToLoad();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video in the list, so playback does not continue while the page is
        // hidden.
        Jzvd.releaseAllVideos();
        MobclickAgent.onPageEnd("home");
        ((MainActivity) mActivity).setWishArrivalVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBarMode(getActivity(), true);
        MobclickAgent.onPageStart("home");
        // The flag is cleared before refreshAll, so several events received while away cause a
        // single reload.
        if (needRefresh) {
            needRefresh = false;
            refreshAll();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the animators, the timer and the pending hover runnable prevents callbacks
        // from touching views after the fragment is destroyed.
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.removeCallbacks(hideHoverRunnable);
        // Undoes the offset listener registered in initRecyclerView, and the EventBus unregister
        // matches initView.
        if (getParentFragment() != null && getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).removeOffsetListener(this);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initRecyclerView() {
        homeData = new ArrayList<>();
        products = new ArrayList<>();
        feedbackList = new ArrayList<>();
        // It is built while homeData is still empty, so the header count starts at 0 until the
        // first home load sets it.
        itemDecoration = new DressProductItemDecoration(homeData.size(), CommonUtils.dp2px(mActivity, 14f), CommonUtils.dp2px(mActivity, 5.5f));
        adapter = new HomeAdapter(mActivity, homeData, products, this.toString());
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.addOnScrollListener(scrollListener);
        // Any value up to homeData.size() takes both spans and larger values take one. For
        // example, with 4 home rows, values 0 to 4 get 2 spans and 5 or more get 1.
        recyclerView.setSpanSizeListener(new LoadMoreRecycleView.SpanSizeProvider() {
            @Override
            public int setSpanSize(int type) {
                if (type <= homeData.size()) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // First call with no pageInfo loads page 1 in replace mode. Once pageNumber reaches
        // totalPage, an end footer links to main tab 16. Otherwise the next page is appended using
        // the server's page size.
        recyclerView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageInfo == null) {
                    loadProducts(1, 30, 1);
                } else {
                    int j = pageInfo.pageNumber;
                    if (j >= pageInfo.totalPage) {
                        recyclerView.showEndFooter("查看更多单品", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityNavigator.openMainTab(mActivity, 16);
                            }
                        });
                    } else {
                        loadProducts(j + 1, pageInfo.pageSize, 3);
                    }
                }
            }
        });
        // Pull-to-refresh reloads only the home rows. The product grid is cleared only by
        // refreshAll.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadHomeData(1, 2);
            }
        });
        // Five feedback entries or fewer opens main tab 19. With more, the first click inserts
        // entries 5 to 9 before the last home row, or entries 5 to the end if there are fewer than
        // ten. For example, 8 entries adds subList(5, 8), which is three rows. Once homeData no
        // longer holds exactly five feedback items, later clicks open tab 19.
        adapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int type) {
                if (feedbackList.size() <= 5) {
                    ActivityNavigator.openMainTab(mActivity, 19);
                    return;
                }
                //添加更多数据
                if (HomeBean.getFeedbackSize(homeData) == 5) {
                    try {
                        if (feedbackList.size() >= 10) {
                            homeData.addAll(homeData.size() - 1, feedbackList.subList(5, 10));
                        } else {
                            homeData.addAll(homeData.size() - 1, feedbackList.subList(5, feedbackList.size()));
                        }
                        itemDecoration.setHeaderCount(homeData.size());
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                } else {
                    ActivityNavigator.openMainTab(mActivity, 19);
                }
            }
        });
        // Registers for app bar offsets so onOffsetChanged can keep the hover image aligned.
        if (getParentFragment() != null && getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).addOffsetListener(this);
        }
    }

    /**
     * Clearing products and pageInfo makes the next load-more start again at page 1 in replace
     * mode. The footer is hidden before the home rows are reloaded.
     */
    public void refreshAll() {
        products.clear();
        pageInfo = null;
        recyclerView.hideFooter();
        adapter.notifyDataSetChanged();
        loadHomeData(1, 2);
    }

    /**
     * 观察者模式； 事件响应
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MoveMoveItemsFromClosetToWishListResult(NameListEvent event) {
        // Lists of eight or more ids use the overload that reports back through a callback.
        // Shorter, empty or null lists use the overload that directly returns whether any flag
        // changed. Either way, the adapter is notified only on a change.
        if (CommonUtils.isNotEmpty(event.getIdList()) && event.getIdList().size() >= 8) {
            ProductBean.updateWishInfo(products, event.getIdList(), lifecycleDestroy(), new ResultCallback<Boolean>() {
                @Override
                protected void onError(ResultException e) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            if (ProductBean.updateWishInfo(products, event.getIdList())) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 观察者模式； 事件响应
     *
     * @param delOneResult
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent delOneResult) {
        // The tag is compared with this.toString(), the same string given to HomeAdapter, to tell
        // this page's own requests apart. For its own request it updates searchHistory and plays
        // the single item's animation; for others it only refreshes flags. Failure toasts appear
        // only for this page's own requests.
        if (delOneResult.isSuccess()) {
            if (this.toString().equals(delOneResult.getTag())) {
                AppConfig.searchHistory.remove(delOneResult.getProductId());
                if (ProductBean.updateWishInfo(products, delOneResult.getProductId(), false)) {
                    updateWishState(delOneResult.getProductId(), false);
                }
            } else {
                if (ProductBean.updateWishInfo(products, delOneResult.getProductId(), false)) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (this.toString().equals(delOneResult.getTag())) {
                ToastUtils.showSlotToastWithContext(mActivity, delOneResult.getMessage());
            }
        }
    }

    /**
     * 观察者模式； 事件响应
     *
     * @param addOneResult
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWisResult(AddWishEvent addOneResult) {
        // Mirrors DelWishResult, but adds the id to searchHistory and sets the flag to true.
        if (addOneResult.isSuccess()) {
            if (this.toString().equals(addOneResult.getTag())) {
                AppConfig.searchHistory.add(addOneResult.getProductId());
                if (ProductBean.updateWishInfo(products, addOneResult.getProductId(), true)) {
                    updateWishState(addOneResult.getProductId(), true);
                }
            } else {
                if (ProductBean.updateWishInfo(products, addOneResult.getProductId(), true)) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (this.toString().equals(addOneResult.getTag())) {
                ToastUtils.showSlotToastWithContext(mActivity, addOneResult.getMessage());
            }
        }
    }

    /**
     * 观察者模式； 事件响应
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishListResult(DoneEvent result) {
        // A successful DoneEvent clears the wish state of every loaded product through
        // resetWishInfo.
        if (result.isSuccess()) {
            ProductBean.resetWishInfo(products);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The search compares against String.valueOf(product_id) and stops at the first match. An id
     * that is not loaded does nothing.
     */
    private void updateWishState(String productId, boolean isWished) {
        ProductBean productBean = null;
        for (ProductBean temp : products
                ) {
            if (productId.equals(String.valueOf(temp.product_id))) {
                productBean = temp;
                break;
            }
        }
        if (productBean != null) {
            updateProductWish(isWished, productBean);
        }
    }

    /**
     * 刷新心愿按钮的显隐状态
     *
     * @param isWished
     * @param productBean
     */
    private void updateProductWish(boolean isWished, ProductBean productBean) {
        // Only the one visible holder is animated, with no full notify. If the holder is not a
        // ProductHolder, nothing happens.
        View view = recyclerView.getLayoutManager().findViewByPosition(adapter.indexOfProduct(productBean));
        // the item may have been scrolled off screen meanwhile
        if (view == null) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        if (viewHolder != null) {
            if (viewHolder instanceof ProductHolder) {
                ((ProductHolder) viewHolder).playWishAnimation(isWished);
            }
        }
    }

    /**
     * This handler and the next three only mark the page stale. The reload happens in onResume, so
     * nothing reloads while the page is in the background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder result) {
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEventResult(CodeNameHolder result) {
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LookShowFeedbackDeleteResult(ProductCommentEvent result) {
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationChangeEvent(FlagEvent result) {
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserLikeReviewResultEvent(UserLikeReviewEvent result) {
        if (result.isSuccess()) {
            // The adapter is notified only when the review's like state actually changed in
            // feedbackList.
            if (HomeItemBean.refreshUserLikeReviewItem(result.getReviewId(), true, feedbackList)) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CancelUserLikeReviewResultEvent(CancelUserLikeReviewEvent result) {
        if (result.isSuccess()) {
            if (HomeItemBean.refreshUserLikeReviewItem(result.getReviewId(), false, feedbackList)) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowUserResult(FollowUserEvent result) {
        if (result.isSuccess()) {
            //返回的follow状态不同做相应处理
            if (HomeItemBean.refreshFollowUserItem(result.getUserId(), result.getFollowState(), feedbackList)) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Any change of scroll state cancels the pending return of the hover image. Reaching idle
     * schedules the return after 1000 ms, and dragging or settling slides the image out.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            HomeRecommendFragment.this.recyclerView.removeCallbacks(hideHoverRunnable);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                HomeRecommendFragment.this.recyclerView.postDelayed(hideHoverRunnable, 1000);
            } else {
                animateHoverOut();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Posted one second after scrolling stops. Despite its name, it slides the hover image back
     * into view.
     */
    private Runnable hideHoverRunnable = new Runnable() {
        @Override
        public void run() {
            animateHoverIn();
        }
    };

    /**
     * Skipped while the image is hidden, already at translation 0, or already animating. Over 300
     * ms the image moves from hoverOffset to 0 while alpha rises from 125 to 255.
     */
    private void animateHoverIn() {
        if (hoverImage.getVisibility() != View.VISIBLE) {
            return;
        }
        if (hoverImage.getTranslationX() == 0) {
            return;
        }
        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofInt(hoverOffset, 0);
            showAnimator.setDuration(300);
            showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int value = (int) valueAnimator.getAnimatedValue();
                    hoverImage.setTranslationX(value);
                    // Alpha is 125 + (hoverOffset - value) / hoverOffset * 130. With a hoverOffset
                    // of 100 px, a value of 50 gives 125 + 0.5 * 130 = 190.
                    hoverImage.setImageAlpha((int) ((125 + (hoverOffset - value) / (hoverOffset * 1.0F) * 130)));
                }
            });
        }
        if (showAnimator.isRunning()) {
            return;
        }
        showAnimator.start();
    }

    /**
     * The reverse of animateHoverIn: over 300 ms the image moves from 0 to hoverOffset and alpha
     * falls from 255 to 125. It is skipped when the image is hidden, already fully out, or already
     * animating.
     */
    private void animateHoverOut() {
        if (hoverImage.getVisibility() != View.VISIBLE) {
            return;
        }
        if (hoverImage.getTranslationX() == hoverOffset) {
            return;
        }
        if (hideAnimator == null) {
            hideAnimator = ValueAnimator.ofInt(0, hoverOffset);
            hideAnimator.setDuration(300);
            hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int value = (int) valueAnimator.getAnimatedValue();
                    hoverImage.setTranslationX(value);
                    hoverImage.setImageAlpha((int) ((125 + (hoverOffset - value) / (hoverOffset * 1.0F) * 130)));
                }
            });
        }
        if (hideAnimator.isRunning()) {
            return;
        }
        hideAnimator.start();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports zero or negative offsets as it collapses, so negating the offset
        // moves the image down by the amount the bar has collapsed.
        hoverImage.setTranslationY(-verticalOffset);
    }


    /**
     * The dialog can't be dismissed by back or by an outside touch. The negative button only
     * closes it, and the positive button starts downloading and installing the update.
     */
    void showUpdateDialog(VersionBean version) {
        new MaterialDialog.Builder(mActivity)
                .title(version.title)
                .titleGravity(GravityEnum.CENTER)
                .content(version.content)
                .contentColor(getResources().getColor(R.color.text_color_deep))
                .positiveText(getString(R.string.yies_yes))
                .positiveColor(getResources().getColor(R.color.text_color_deep))
                .negativeText(getString(R.string.yies_no))
                .negativeColor(getResources().getColor(R.color.text_color_deep))
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        AppUpdater.downloadAndInstallUpdate(mActivity, version);
                    }
                })
                .show();
    }

    /**
     * 强制更新对话框
     */
    void showForceUpdateDialog(VersionBean version) {
        // Offers only the positive button and can't be cancelled, so the only action is to start
        // the update.
        new MaterialDialog.Builder(mActivity)
                .title(version.title)
                .titleGravity(GravityEnum.CENTER)
                .content(version.content)
                .contentColor(getResources().getColor(R.color.text_color_deep))
                .positiveText(getString(R.string.yies_yes))
                .positiveColor(getResources().getColor(R.color.text_color_deep))
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        AppUpdater.downloadAndInstallUpdate(mActivity, version);
                    }
                })
                .show();
    }
}
