/*
 * Shows a home feed with two tabs, a newest feed and a followed-users feed, each with its own
 * refreshable list, adapter and item list. lazyLoad requests the newest feed and registers on the
 * EventBus; replies come back as SharePhotoListEvent tagged with this instance's toString and are
 * routed by request type 1 to handleNewPage or type 3 to handleAttendPage, then by feed type 0 to
 * the newest list and 1 to the followed list. Both lists begin with the SharePhotoListBean from
 * the last newest-feed refresh, followed by feed entries or a marker object for an empty or
 * not-yet-loaded state. Scrolling slides the shared tab bar and publish button, and like, follow,
 * logout and location events patch items in place or defer reloads to onResume.
 */
package com.valnoza.ui.fragment;

import android.content.Intent;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.core.AppSession;
import com.valnoza.network.ApiClient;
import com.valnoza.ui.activity.DressShareActivity;
import com.valnoza.ui.adapter.FeedListAdapter;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.RecommendUserBean;
import com.valnoza.ui.bean.SharePhotoListBean;
import com.valnoza.ui.event.api.CancelUserLikeReviewEvent;
import com.valnoza.ui.event.api.FollowUserEvent;
import com.valnoza.ui.event.api.SharePhotoListEvent;
import com.valnoza.ui.event.api.UserLikeReviewEvent;
import com.valnoza.ui.event.other.LocationChangeEvent;
import com.valnoza.ui.event.other.LoginQuitEvent;
import com.valnoza.utils.CollectionUtils;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.ScrollSpeedLinearLayoutManger;
import com.valnoza.widget.observable.RecyclerScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页流行看点
 */
public class HomePopularityLookFragment extends LazyFragment implements View.OnClickListener {
    SwipeRefreshLayout newRefreshLayout, attendRefreshLayout;
    LoadMoreRecycleView newRecyclerView, attendRecyclerView;
    LinearLayoutManager newLayoutManager, attendLayoutManager;
    private ImageView ivPublish, ivTop;
    LinearLayout tabBtnNew, tabBtnAttend;
    View tabLayout;

    /**
     * Each adapter holds one of these lists, so they are changed in place; they hold Object
     * because they mix the SharePhotoListBean header, feed entries and the marker objects below.
     */
    private List<Object> newItems, attendItems;
    private FeedListAdapter newAdapter, attendAdapter;
    /**
     * Set by the logout and location handlers; onResume reads it together with followChanged and
     * then clears both.
     */
    private boolean reloadOnResume;
    /**
     * Set when a follow happens on another screen, so the next onResume reloads both feeds.
     */
    private boolean followChanged;
    /**
     * Paging info from the latest reply for each tab; showAttendEmpty resets attendPage to null.
     */
    PageBean newPage, attendPage;
    /**
     * newTabSelected decides which list drives the scroll effects in onRecyclerScrolled and which
     * list the top button scrolls.
     */
    boolean attendTabSelected = false, newTabSelected = true;
    /**
     * The whole reply of the last newest-feed refresh; it is the first item of both lists and its
     * recommendUser list is patched when a follow changes.
     */
    private SharePhotoListBean shareInfo;
    /**
     * Marker instances placed in the item lists; they are found by identity, since remove on a
     * plain Object compares by reference.
     */
    public static final Object headerMarker = new Object();
    public static final Object emptyAttendMarker = new Object();
    public static final Object emptyNewMarker = new Object();

    @Override
    public void lazyLoad() {
        // Only the newest feed is requested here; the followed feed is requested from onResume and
        // FollowUserResult.
        loadData();
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_home_popularitylook;
    }

    @Override
    public void initViews() {
        tabBtnNew = (LinearLayout) mView.findViewById(R.id.tabBtnNew);
        // Starts selected to match newTabSelected being true.
        tabBtnNew.setSelected(true);
        tabBtnAttend = (LinearLayout) mView.findViewById(R.id.tabBtnAttend);
        tabLayout = mView.findViewById(R.id.tabLayout);
        // Setting even a null click listener makes the view clickable, so taps on the tab bar are
        // consumed instead of reaching the list beneath it.
        tabLayout.setOnClickListener(null);
        ivPublish = (ImageView) mView.findViewById(R.id.ivPublish);
        ivTop = (ImageView) mView.findViewById(R.id.ivTop);
        ivPublish.setOnClickListener(this);
        ivTop.setOnClickListener(this);

        newRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeNewLayout);
        attendRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeAttendLayout);
        newRecyclerView = (LoadMoreRecycleView) mView.findViewById(R.id.lmrNew);
        attendRecyclerView = (LoadMoreRecycleView) mView.findViewById(R.id.lmrAttend);

        newLayoutManager = new ScrollSpeedLinearLayoutManger(getContext());
        attendLayoutManager = new ScrollSpeedLinearLayoutManger(getContext());

        newRecyclerView.setLayoutManager(newLayoutManager);
        attendRecyclerView.setLayoutManager(attendLayoutManager);

        newItems = new ArrayList<>();
        attendItems = new ArrayList<>();

        // Both adapters get the same tab bar and publish button views, so either list can affect
        // them.
        newAdapter = new FeedListAdapter(mActivity, mView, tabLayout, ivPublish, newItems);
        attendAdapter = new FeedListAdapter(mActivity, mView, tabLayout, ivPublish, attendItems);
        newRecyclerView.setAdapter(newAdapter);
        attendRecyclerView.setAdapter(attendAdapter);
        newRefreshLayout.setOnRefreshListener(new NewRefreshListener(this));
        attendRefreshLayout.setOnRefreshListener(new AttendRefreshListener(this));
        tabBtnNew.setOnClickListener(new NewTabClickListener(this));
        tabBtnAttend.setOnClickListener(new AttendTabClickListener(this));

        // A single listener instance is shared by both lists.
        NewRecyclerTouchListener touchListener = new NewRecyclerTouchListener(this);
        newRecyclerView.a(touchListener);
        attendRecyclerView.a(touchListener);
        // scrollListener is set by a field initializer at construction, so it is already non-null
        // when initViews runs.
        newRecyclerView.a(scrollListener);
        attendRecyclerView.a(scrollListener);

        // Each list has its own load-more listener so paging requests stay per tab.
        newRecyclerView.setLoadingMoreListener(new NewLoadMoreListener(this));
        attendRecyclerView.setLoadingMoreListener(new AttendLoadMoreListener(this));
    }

    /**
     * 滚动监听
     */
    private RecyclerScrollListener scrollListener = new HomeScrollListener(this);

    final void onRecyclerScrolled(RecyclerView recyclerView, int dy) {
        // A zero dy changes nothing, and scrolling in the list of the tab that is not selected is
        // ignored so the hidden list cannot move the shared views.
        if (dy != 0) {
            if ((newTabSelected && recyclerView == newRecyclerView)
                    || (!newTabSelected && recyclerView == attendRecyclerView)) {
                //tab滑动
                int itemPosition;
                if (newTabSelected) {
                    itemPosition = newLayoutManager.m();
                } else {
                    itemPosition = attendLayoutManager.m();
                }

                // While itemPosition is below 1, the tab bar follows the bottom edge of the list's
                // first child: with a 120 px (40 dp) bar, a 600 px child at y -300 gives tabY 180;
                // at y -700 it gives -220, clamped to -120 so the bar stays just above the top.
                if (itemPosition < 1) {
                    View view = recyclerView.getLayoutManager().c(0);
                    if (view != null) {
                        int tabHeight = CollectionUtils.dpToPx(getContext(), 40.0f);
                        float tabY = view.getMeasuredHeight() - tabHeight + view.getY();
                        if (tabY <= -tabHeight) {
                            tabY = -tabHeight;
                        }
                        tabLayout.setY(tabY);
                    }
                } else {
                    // Past the first item the bar is held fully above the top.
                    tabLayout.setY(-CollectionUtils.dpToPx(getContext(), 40.0f));
                }
                //发布按钮滑动
                int minY = mView.getMeasuredHeight() - ivPublish.getMeasuredHeight() - getResources().getDimensionPixelSize(R.dimen.card_view_main_height);
                int maxY = mView.getMeasuredHeight();
                // Any running animation is cancelled first so it cannot overwrite the position set
                // below.
                ViewCompat.animate(ivPublish).cancel();
                // The button moves by the same dy as the list; with y 1700 and dy 100 it goes to
                // 1800, while dy 400 would pass 2000 and it snaps to maxY instead, or to minY when
                // scrolling up.
                if (ivPublish.getY() + dy <= maxY && ivPublish.getY() + dy >= minY) {
                    ViewCompat.setY(ivPublish, ivPublish.getY() + dy);
                } else {
                    if (dy > 0) {
                        ViewCompat.setY(ivPublish, maxY);
                    } else {
                        ViewCompat.setY(ivPublish, minY);
                    }
                }
            }
        }
    }

    private void updateTopButton(int dy) {
        // The button shows only when the value reaches the screen height: on a 1920 px screen 1920
        // shows it and 1919 hides it.
        if (dy >= ScreenUtils.getScreenHeight()) {
            ivTop.setVisibility(View.VISIBLE);
        } else {
            ivTop.setVisibility(View.GONE);
        }
    }

    /**
     * 加载关注的晒安利
     */
    final void loadAttendFeed() {
        // Differs from loadNewFeed only in the last argument; the toString tag lets
        // SharePhotoListResult keep just this instance's replies.
        ApiClient.getInstance().requestAttendFeeds(1, 10, toString(), 1, 1);
    }

    /**
     * 加载最新晒安利
     */
    final void loadNewFeed() {
        ApiClient.getInstance().requestNewFeeds(1, 10, toString(), 1, 0);
    }

    @Override
    public void loadData() {
        super.loadData();
        loadNewFeed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume) {
            // Clicking the new tab first runs its listener, returning the screen to the newest
            // feed before the reloads below.
            tabBtnNew.performClick();
        }

        // The followed feed is only requested when logged in, the newest feed always; both flags
        // are cleared even when nothing was reloaded.
        if (followChanged || reloadOnResume) {
            if (AppSession.getInstance().isLogin()) {
                loadAttendFeed();
            }
            loadNewFeed();
        }
        reloadOnResume = false;
        followChanged = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPublish:
                if (AppSession.getInstance().isLogin())//已登录
                    startActivity(new Intent(mActivity, DressShareActivity.class));
                else
                    NavigationUtils.openLogin(mActivity, "");
                break;
            case R.id.ivTop://回到顶部
                // If the parent is null or not a HomeFragment, the exception is swallowed and the
                // list below still scrolls to the top.
                try {
                    ((HomeFragment) getParentFragment()).resetScroll();
                } catch (Exception e) {
                }
                if (newTabSelected)
                    newRecyclerView.c(0);
                else
                    attendRecyclerView.c(0);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this tab is hidden the parent's scroll is reset; a failed cast is swallowed as in
        // onClick.
        if (!isVisibleToUser && getParentFragment() != null) {
            try {
                ((HomeFragment) getParentFragment()).resetScroll();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        // Registration only happens in lazyLoad; if that never ran, EventBus only logs that the
        // subscriber was not registered.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles load-more replies for both tabs by appending to the end of the list and keeping
     * existing items. Feed type 0 appends only on success with data; feed type 1 appends whenever
     * data is present.
     */
    private void handleAttendPage(SharePhotoListEvent event) {
        if (event.getFeedType() == 0) {
            if (event.isSuccess() && event.getData() != null) {
                SharePhotoListBean result = event.getData();
                newPage = result.pageInfo;
                if (CollectionUtils.isNotEmpty(result.feedbackList)) {
                    newItems.addAll(result.feedbackList);
                }
                newAdapter.notifyDataChanged();
            }
            // Loading-more is finished in every case, so the list's loading footer stops even when
            // nothing was added.
            newRecyclerView.finishLoadingMore();
        } else {
            if (event.getData() != null) {
                SharePhotoListBean result = event.getData();
                attendPage = result.pageInfo;
                if (CollectionUtils.isNotEmpty(result.feedbackList)) {
                    attendItems.addAll(result.feedbackList);
                }
                attendAdapter.notifyDataChanged();
            }
            attendRecyclerView.finishLoadingMore();
        }
    }

    private void handleNewPage(SharePhotoListEvent event) {
        // A success with data rebuilds the list for its feed type; a success without data empties
        // only the followed feed; any failure shows the error page.
        if (event.isSuccess()) {
            if (event.getData() != null) {
                if (event.getFeedType() == 1) {
                    appendNewFeeds(event);
                } else {
                    bindNewFeeds(event);
                }
            } else {
                if (event.getFeedType() == 1) {
                    showAttendEmpty();
                }
            }

        } else {
            showLoadError();
        }
        // The spinner of the tab that matches the feed type stops whatever the outcome.
        if (event.getFeedType() == 1) {
            attendRefreshLayout.setRefreshing(false);
        } else {
            newRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 关注没数据，显示空的
     */
    private void showAttendEmpty() {
        // The followed list becomes [shareInfo, emptyAttendMarker], or just the marker before any
        // newest-feed refresh, and setNoMoreData stops further paging.
        attendPage = null;
        attendItems.clear();
        if (shareInfo != null) {
            attendItems.add(shareInfo);
        }
        attendItems.add(emptyAttendMarker);
        attendRecyclerView.setNoMoreData();
        attendAdapter.notifyDataChanged();
    }

    /**
     * 装配最新晒安利
     */
    private void bindNewFeeds(SharePhotoListEvent event) {
        // shareInfo is replaced first because both lists use it as their header item and both
        // adapters get its shareData.
        shareInfo = event.getData();
        newPage = shareInfo.pageInfo;
        newAdapter.setShareData(shareInfo.shareData);
        attendAdapter.setShareData(shareInfo.shareData);

        newItems.clear();
        // Resetting load-more lets paging run again after an earlier setNoMoreData.
        newRecyclerView.resetLoadMore();
        if (shareInfo != null) {
            newItems.add(shareInfo);
        }
        // With 10 entries the list becomes [shareInfo, f1..f10]; with none it becomes [shareInfo,
        // emptyNewMarker] and paging is switched off.
        if (CollectionUtils.isNotEmpty(shareInfo.feedbackList)) {
            newItems.addAll(shareInfo.feedbackList);
        } else {
            newItems.add(emptyNewMarker);
            newRecyclerView.setNoMoreData();
        }

        // Only while tabLayout carries no tag is the followed list reset to [shareInfo,
        // headerMarker]; otherwise it keeps its current items.
        if (tabLayout.getTag() == null) {
            attendItems.clear();
            if (shareInfo != null) {
                attendItems.add(shareInfo);
            }
            attendItems.add(headerMarker);
            attendAdapter.notifyDataChanged();
        }

        newAdapter.notifyDataChanged();
        showContent();
    }

    /**
     * 加载晒安利
     */
    private void appendNewFeeds(SharePhotoListEvent event) {
        // Replaces the followed list rather than extending it.
        attendPage = event.getData().pageInfo;

        attendItems.clear();
        if (shareInfo != null) {
            attendItems.add(shareInfo);
        }
        attendItems.remove(headerMarker);
        // With 3 entries the list becomes [shareInfo, f1, f2, f3]; with none it becomes
        // [shareInfo, emptyAttendMarker]. Unlike showAttendEmpty, paging is reset here, not
        // switched off.
        if (CollectionUtils.isNotEmpty(event.getData().feedbackList)) {
            attendItems.addAll(event.getData().feedbackList);
        } else {
            attendItems.add(emptyAttendMarker);
        }

        attendRecyclerView.resetLoadMore();
        attendAdapter.notifyDataChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SharePhotoListResult(SharePhotoListEvent event) {
        // The tag filter drops replies to other screens' requests, and request types other than 1
        // and 3 are ignored.
        if (toString().equals(event.getTag())) {
            if (event.getRequestType() == 1) {//刷新
                handleNewPage(event);
            } else if (event.getRequestType() == 3) {//加载更多
                handleAttendPage(event);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserLikeReviewResultEvent(UserLikeReviewEvent event) {
        if (event.isSuccess()) {
            // refreshUserLikeItem returns whether the list changed, so each adapter is redrawn
            // only if its own list held the review; true marks a like and false in the handler
            // below removes it.
            boolean isChanged = ProductCommentBean.refreshUserLikeItem(event.getReviewId(), true, newItems);
            if (isChanged) {
                newAdapter.notifyDataChanged();
            }
            isChanged = ProductCommentBean.refreshUserLikeItem(event.getReviewId(), true, attendItems);
            if (isChanged) {
                attendAdapter.notifyDataChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CancelUserLikeReviewResultEvent(CancelUserLikeReviewEvent event) {
        if (event.isSuccess()) {
            boolean isChanged = ProductCommentBean.refreshUserLikeItem(event.getReviewId(), false, newItems);
            if (isChanged) {
                newAdapter.notifyDataChanged();
            }
            isChanged = ProductCommentBean.refreshUserLikeItem(event.getReviewId(), false, attendItems);
            if (isChanged) {
                attendAdapter.notifyDataChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowUserResult(FollowUserEvent event) {
        if (event.isSuccess()) {
            // A follow from another screen sets followChanged so onResume reloads; the followed
            // feed is reloaded right away in either case when logged in.
            if (!mActivity.toString().equals(event.getTag())) {
                followChanged = true;
            }
            if (AppSession.getInstance().isLogin()) {//如果登录了
                loadAttendFeed();
            }
            // A status of "1" means followed; any other value means not followed.
            boolean recommendEnable = "1".equals(event.getFollowStatus());
            boolean isChanged = ProductCommentBean.refreshUserFollowItem(event.getUserId(), newItems, recommendEnable);
            if (shareInfo != null) {
                // |= keeps a change found in the feed entries even if the recommended users are
                // unchanged; only newItems is patched, since the followed feed is reloaded
                // instead.
                isChanged |= RecommendUserBean.refreshRecommendUserItem(event.getUserId(), recommendEnable, shareInfo.recommendUser);
            }
            if (isChanged) {
                newAdapter.notifyDataChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(LoginQuitEvent event) {
        // Only marks the feeds stale; onResume switches to the new tab and reloads.
        reloadOnResume = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationChangeEvnet(LocationChangeEvent event) {
        // Same deferral as logout: both feeds reload on the next onResume.
        reloadOnResume = true;
    }

}
