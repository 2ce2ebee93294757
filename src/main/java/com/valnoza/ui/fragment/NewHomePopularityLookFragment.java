/*
 * Shows a two-column staggered feed of posts grouped into topic tabs, under a header with the
 * weekly topic, a banner and a row of recommended users. getDefaultData loads page 1 of tab "1",
 * binds the header and list, and builds the tab list. Switching tabs saves the old tab's scroll
 * position and then restores or loads the new tab's comments. Each TopicTagBean keeps its own
 * cache, page info, load flag and error flag, while productComments is the one list the adapter
 * shows, so every path clears it, refills it and notifies. Bus events copy like and follow changes
 * into the caches, and a repeating runnable reports newly visible comments.
 */
package com.valnoza.ui.fragment;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.activity.CommentActivity;
import com.valnoza.ui.adapter.NewHomePopularityLookAdapter;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.RecommendUserBean;
import com.valnoza.ui.bean.SharePhotoListBean;
import com.valnoza.ui.bean.TopicTagBean;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.product.CancelUserLikeReviewEvent;
import com.valnoza.ui.event.product.FollowUserEvent;
import com.valnoza.ui.event.product.UserLikeReviewEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountdownManager;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.BadgeView;
import com.valnoza.widget.CircleImageView;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.WishClothesView;
import com.google.android.material.appbar.AppBarLayout;
import com.valnoza.widget.observable.ScrollObserver;
import com.valnoza.widget.observable.ScrollState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页网红秀
 */
public class NewHomePopularityLookFragment extends LazyFragment implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Pull-to-refresh container whose listener, set in bindListeners, reloads page 1 of the
     * selected tab and rebinds the header.
     */
    SmartRefreshLayout refreshLayout;
    LoadMoreRecycleView loadMoreRecycleView;
    private ConstraintLayout popularityConstraintLayout;
    private LinearLayout popularityLookLayout;
    private TextView emptyStateText;
    private TextView networkErrorText;
    /**
     * Two-span vertical staggered grid. saveScrollPosition, scrollToTopic and loadVisibleComments
     * all read item positions from it.
     */
    private StaggeredGridLayoutManager layoutManager;
    private ImageView topImage;
    private WishClothesView wishClothesView;
    /**
     * Inflated with no parent and handed to setHeaderView, so it scrolls with the feed. It also
     * holds the state layout and the in-header copy of the tab strip.
     */
    private View headView;
    /**
     * Its measured height sets the offset scrollToTopic uses when it returns a tab to the top of
     * the feed.
     */
    private View realHeadView;
    private boolean scrolledToTop = false;
    /**
     * Last scroll direction reported by scrollObserver. It decides whether the parent's main tab
     * bar is closed or opened.
     */
    ScrollState scrollState;
    private BadgeView badgeView;
    /**
     * Installed on CountdownManager in onResume only while the countdown is still running. It
     * shows the countdown text on each tick and hides it on finish, and onDestroy detaches it.
     */
    private CountdownManager.TimerListener timerListener = new CountdownManager.TimerListener() {

        @Override
        public void onCountdownFinish() {
            boxDownTimeText.setVisibility(View.GONE);
        }

        @Override
        public void onCountdownTick(long tick) {
            // Checking first avoids setting visibility again on every tick once the text is
            // already shown.
            if (boxDownTimeText.getVisibility() != View.VISIBLE) {
                boxDownTimeText.setVisibility(View.VISIBLE);
            }
            boxDownTimeText.setText(CommonUtils.formatCountdown(tick));
        }
    };
    /**
     * Lives inside the header below the tab strip and shows the selected tab's loading, empty or
     * network-error state in place of the list.
     */
    private RelativeLayout stateLayout;
    private LoadingView stateLoadingView;
    TextView boxDownTimeText;
    private View topView;
    RecyclerView filterRecyclerView;
    /**
     * Copy of the tab strip in the fragment layout, outside the list, that covers the top once the
     * header has scrolled away.
     */
    RecyclerView fakeFilterRecyclerView;
    /**
     * Decides which of the two tab strips is visible from where the header sits as the feed
     * scrolls.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The first child is the topmost laid-out item. Adapter position 0 means the header is
            // still on screen.
            View view = recyclerView.getChildAt(0);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            // t is how far the header's bottom still lies past the threshold. For example, at 3x
            // density 54dp is 162px, so a header bottom at 300px gives t = 138 and the in-header
            // strip stays. When the tab has no comments the state layout fills the header, so
            // screen height is used as the threshold instead.
            float t = 0;
            if (selectedTopic != null && CommonUtils.isNotEmpty(selectedTopic.productCommentBeans)) {
                t = Math.max(0, view.getBottom() - CommonUtils.dpToPx(mActivity, 54));
            } else {
                t = Math.max(0, view.getBottom() - ScreenUtils.getInstance().getScreenHeight());
            }
            // INVISIBLE, unlike GONE, keeps the hidden strip laid out, so bindListeners can keep
            // its horizontal scroll matched to the visible one.
            if (childAdapterPosition == 0 && t > 0) {
                fakeFilterRecyclerView.setVisibility(View.INVISIBLE);
                filterRecyclerView.setVisibility(View.VISIBLE);
            } else {
                fakeFilterRecyclerView.setVisibility(View.VISIBLE);
                filterRecyclerView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };
    private ImageView suitcaseImage;
    private RelativeLayout suitcaseLayout;
    /**
     * Drives the back-to-top button from the vertical scroll distance and opens or closes the
     * parent's main tab bar from the scroll direction.
     */
    private ScrollObserver scrollObserver = new ScrollObserver() {
        @Override
        public void onScrollChanged(int scrolledY, boolean firstScroll, boolean settle) {
            // Negative distances, as reported during overscroll, are ignored.
            if (scrolledY < 0) {
                return;
            }
            // Within the first screen height the back-to-top button stays hidden. Past that, its
            // alpha grows over a second screen height: with a 2000px screen, scrolledY 2500 gives
            // 0.25, and from 4000 on it stays 1.
            if (scrolledY < ResourceUtils.getScreenHeight()) {
                topImage.setVisibility(View.GONE);
                if (wishClothesView != null && wishClothesView.getVisibility() == View.VISIBLE) {
                    wishClothesView.onTopButtonHidden();
                }
            } else {
                float alpha = Math.min((float) (scrolledY - ResourceUtils.getScreenHeight()) / (float) ResourceUtils.getScreenHeight(), 1);
                topImage.setAlpha(alpha);
                // The visibility check means the button is shown, and wishClothesView told, only
                // once per crossing rather than on every scroll event.
                if (topImage.getAlpha() >= 0 && topImage.getVisibility() != View.VISIBLE) {
                    topImage.setVisibility(View.VISIBLE);
                    if (wishClothesView != null && wishClothesView.getVisibility() == View.VISIBLE) {
                        wishClothesView.onTopButtonShown();
                    }
                }
            }
        }

        @Override
        public void onScrollStop() {

        }

        @Override
        public void onScrollStateChanged(ScrollState scrollState) {
            NewHomePopularityLookFragment.this.scrollState = scrollState;
            // Scrolling up closes the parent's main tab and scrolling down opens it. homeFragment
            // is null when there is no parent fragment.
            if (NewHomePopularityLookFragment.this.scrollState == ScrollState.UP) {
                if (homeFragment != null) {
                    homeFragment.closeMainTab();
                }
            } else if (NewHomePopularityLookFragment.this.scrollState == ScrollState.DOWN) {
                if (homeFragment != null) {
                    homeFragment.openMainTab();
                }
            }
        }
    };
    private RecyclerView recommendUserRecyclerView;
    /**
     * The one list shared with the adapter. It is created once in initViews and only cleared and
     * refilled afterwards, so the adapter never loses the reference.
     */
    List<ProductCommentBean> productComments;
    NewHomePopularityLookAdapter adapter;
    //评论所在分类
    private List<TopicTagBean> topicTags;
    //选中的分类
    TopicTagBean selectedTopic;
    /**
     * Set by the login/logout bus event and used in onResume to reload everything with
     * getDefaultData.
     */
    private boolean pendingLoginRefresh;
    /**
     * Set when a follow change came from another screen. onResume then reloads the recommended
     * users.
     */
    private boolean pendingFollowRefresh;
    private HomeFragment homeFragment;
    //记录下最后的最后可见位置
    private int[] lastVisiblePositions;
    //记录下已经加载的最后位置
    int loadedItemCount = 0;
    /**
     * Every 5 seconds, reports comments that have become visible. It stops rescheduling once the
     * list is empty or loadedItemCount has reached the adapter's item count.
     */
    private Runnable autoLoadRunnable = new Runnable() {
        @Override
        public void run() {
            if (!CommonUtils.isNotEmpty(productComments)) return;
            if (loadedItemCount >= adapter.getItemCount()) return;
            loadVisibleComments();
            //循环执行
            loadMoreRecycleView.postDelayed(this, 5 * 1000);
        }
    };
    /**
     * Set when the user taps follow in the header. The next bindHeaderData, such as the one run by
     * refreshRecommendUsers after FollowUserResult, then skips rebuilding the recommended list
     * once, so the button state just changed by hand is kept.
     */
    boolean skipRecommendLoad;
    /**
     * Points to the recommended-user list from the last header data. FollowUserResult updates
     * follow flags in it.
     */
    private List<RecommendUserBean> recommendUsers;
    private HeadViewHolder headHolder;

    /**
     * Expects a non-empty array of per-span positions. With two spans, {7, 8} gives 8.
     */
    private int findMax(int[] lastVisibleItemPositions) {
        int max = lastVisibleItemPositions[0];
        for (int value : lastVisibleItemPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;

    }

    /**
     * Called once for each strip with the same topicTags list, so both strips show the same tabs
     * and selection and either one's clicks drive the same switch.
     */
    private SlimAdapter createTabAdapter(List<TopicTagBean> list) {
        return SlimAdapter.create()
                .register(R.layout.layout_tab, new SlimInjector<TopicTagBean>() {
                    @Override
                    public void onInject(@NonNull final TopicTagBean topic, @NonNull final IViewInjector injector) {

                        injector.text(R.id.tv_tab_title, topic.topicName)
                                .selected(R.id.itemView, topic.selected)
                                .clicked(R.id.itemView, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The login-only tab opens the login screen instead of
                                        // switching.
                                        if (interceptLoginRequired(topic)) {
                                            return;
                                        }
                                        // Read before selectTopic moves the flag, so the scroll
                                        // position is saved under the tab being left.
                                        int prevPostion = findSelectedTopicIndex();

                                        selectTopic(topic);
                                        switchTopic(topic, prevPostion);

                                        // Hidden on every switch. The scroll observer shows it
                                        // again once the scroll passes one screen height.
                                        topImage.setVisibility(View.GONE);
                                    }
                                });
                    }
                }).updateData(list);
    }

    /**
     * Returns 0 when no tab is flagged as selected.
     */
    private int findSelectedTopicIndex() {
        for (int i = 0; i < topicTags.size(); i++) {
            if (topicTags.get(i).selected) {
                return i;
            }
        }
        return 0;
    }

    /**
     * First load for a tab: marks it loaded, empties the list, shows the spinner in the header's
     * state layout, then requests page 1 with 10 items.
     */
    void loadTopicFeed(final TopicTagBean topic) {
        topic.hasLoad = true;
        productComments.clear();
        stateLayout.setVisibility(View.VISIBLE);
        stateLoadingView.setVisibility(View.VISIBLE);
        emptyStateText.setVisibility(View.GONE);
        networkErrorText.setVisibility(View.GONE);
        // Stops any fling before the data set is emptied under it.
        loadMoreRecycleView.stopScroll();
        adapter.notifyDataSetChanged();
        ApiRequest.getInstance().loadPagedRecords(topic.id, topic.topicId, 1, 10, lifecycleDestroy(), new ResultCallback<SharePhotoListBean>() {
            @Override
            public void onNext(SharePhotoListBean sharePhotoListBean) {
                // A response for a tab that is no longer selected is dropped, and neither its
                // cache nor its pageInfo is stored.
                if (selectedTopic != topic) return;
                topic.isNetWorkError = false;
                topic.pageInfo = sharePhotoListBean.pageInfo;
                if (CommonUtils.isNotEmpty(sharePhotoListBean.feedbackList)) {
                    // Resets loadedItemCount and schedules the reporting runnable for the new
                    // list.
                    restartAutoLoad(false);
                    hideStateLayout();
                    loadMoreRecycleView.setMoreEnabled(true);
                    productComments.clear();
                    productComments.addAll(sharePhotoListBean.feedbackList);

                    // The cache gets its own ArrayList, so clearing productComments on a later
                    // switch does not empty it.
                    topic.productCommentBeans = new ArrayList<>();
                    topic.productCommentBeans.addAll(sharePhotoListBean.feedbackList);
                    adapter.notifyDataSetChanged();
                } else {
                    loadMoreRecycleView.setMoreEnabled(false);
                    showEmptyState();
                }
            }

            @Override
            protected void onError(ResultException e) {
                // The error flag is set even if the user has moved on, so refreshFeedbackList
                // shows the error on returning to this tab.
                topic.isNetWorkError = true;
                if (selectedTopic != topic) return;
                showNetworkError();
            }
        });
    }

    /**
     * Tapping networkErrorText retries through loadTopicFeed, as wired in bindListeners.
     */
    private void showNetworkError() {
        //网络错误
        stateLayout.setVisibility(View.VISIBLE);
        emptyStateText.setVisibility(View.GONE);
        networkErrorText.setVisibility(View.VISIBLE);
        stateLoadingView.setVisibility(View.GONE);
    }

    /**
     * The caller must have checked that the tab's cache is non-empty. refreshFeedbackList does
     * this before calling.
     */
    private void showComments(TopicTagBean topic) {

        hideStateLayout();
        productComments.clear();
        productComments.addAll(topic.productCommentBeans);
        adapter.notifyDataSetChanged();
    }

    void showEmptyState() {
        //空数据
        stateLayout.setVisibility(View.VISIBLE);
        emptyStateText.setVisibility(View.VISIBLE);
        networkErrorText.setVisibility(View.GONE);
        stateLoadingView.setVisibility(View.GONE);
    }

    /**
     * Sizes the state panel to screen height minus 54dp, for example 2000 - 162 = 1838px at 3x
     * density, so the empty, error and loading states fill the space under the strip.
     */
    private void adjustStateLayoutHeight() {
        ViewGroup.LayoutParams params = stateLayout.getLayoutParams();
        params.height = ScreenUtils.getInstance().getScreenHeight() - CommonUtils.dpToPx(mActivity, 54);
        stateLayout.setLayoutParams(params);
    }

    /**
     * Order matters here. productComments and the header must exist before the adapter is created,
     * and the state views are looked up inside the header rather than in mView.
     */
    private void initViews() {
        headView = LayoutInflater.from(mActivity).inflate(R.layout.list_item_new_popularity_look_head, null);
        realHeadView = headView.findViewById(R.id.rlRealHead);
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.smartRefreshLayout);
        loadMoreRecycleView = (LoadMoreRecycleView) mView.findViewById(R.id.loadMoreRecycleView);
        topImage = (ImageView) mView.findViewById(R.id.ivPopularityTop);
        wishClothesView = (WishClothesView) mView.findViewById(R.id.wcvPopularity);
        popularityLookLayout = (LinearLayout) mView.findViewById(R.id.llPopularityLook);
        popularityConstraintLayout = (ConstraintLayout) mView.findViewById(R.id.clPopularityLook);
        suitcaseLayout = (RelativeLayout) mView.findViewById(R.id.rlSuitcase);
        boxDownTimeText = (TextView) mView.findViewById(R.id.tvBoxdownTime);
        topView = mView.findViewById(R.id.viewTop);
        suitcaseImage = (ImageView) mView.findViewById(R.id.ivSuitcase);

        // The cast requires this resource to be a bitmap drawable, otherwise it throws
        // ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.mipmap.comment_camera_h);
        if (bitmapDrawable != null) {
            wishClothesView.setImageBitmap(bitmapDrawable.getBitmap());
        }
        productComments = new ArrayList<>();
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        loadMoreRecycleView.setLayoutManager(layoutManager);
        loadMoreRecycleView.setHeaderView(headView);
        // The adapter receives the shared list and this fragment's toString(), the same identifier
        // that followUser is given and that FollowUserResult compares with sourceId.
        adapter = new NewHomePopularityLookAdapter(mActivity, productComments, toString());
        loadMoreRecycleView.setAdapter(adapter);

        recommendUserRecyclerView = (RecyclerView) headView.findViewById(R.id.rcRecommendUser);
        filterRecyclerView = (RecyclerView) headView.findViewById(R.id.rvFilter);
        stateLayout = (RelativeLayout) headView.findViewById(R.id.rlState);
        emptyStateText = (TextView) stateLayout.findViewById(R.id.tvStateEmpty);
        networkErrorText = (TextView) stateLayout.findViewById(R.id.tvStateNetworkError);
        stateLoadingView = (LoadingView) stateLayout.findViewById(R.id.lvStateLoading);
        fakeFilterRecyclerView = (RecyclerView) mView.findViewById(R.id.fakeFilter);

        filterRecyclerView.setNestedScrollingEnabled(false);
        fakeFilterRecyclerView.setNestedScrollingEnabled(false);

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        fakeFilterRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        topicTags = new ArrayList<>();
        // Both strips render the same topicTags instance, so changing the list once and notifying
        // both adapters keeps them identical.
        filterRecyclerView.setAdapter(createTabAdapter(topicTags));
        fakeFilterRecyclerView.setAdapter(createTabAdapter(topicTags));

        filterRecyclerView.addItemDecoration(createItemDecoration());
        fakeFilterRecyclerView.addItemDecoration(createItemDecoration());

        // The parent must be a HomeFragment or absent, because any other parent type makes this
        // cast throw.
        homeFragment = ((HomeFragment) getParentFragment());

        headHolder = new HeadViewHolder(headView);


        topImage.setOnClickListener(this);
        wishClothesView.setOnClickListener(this);
        suitcaseLayout.setOnClickListener(this);

        // Count badge placed on the suitcase icon. Its text is set from the badge count in
        // onResume.
        badgeView = new BadgeView(mActivity);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badgeView.setBackground(9, getResources().getColor(R.color.main_primary));
        badgeView.setTargetView(suitcaseImage);
        badgeView.setBadgeMargin(28, 6, 0, 0);

        // Only in supported mode are the suitcase area shown, 46dp of bottom padding added, and a
        // spacer matching the status bar height shown when a translucent status bar is available.
        // The back-to-top and wish buttons are also lifted by 47dp and 10dp.
        if (AppConfig.getInstance().isSupported()) {
            popularityConstraintLayout.setVisibility(View.VISIBLE);
            int dpToPx = CommonUtils.dpToPx(YiApplication.getInstance(), 46);
            popularityLookLayout.setPadding(0, 0, 0, dpToPx);
            if (StatusBarUtils.isTranslucentSupported()) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
                layoutParams.height = CommonUtils.getStatusBarHeight(mActivity);
                topView.setLayoutParams(layoutParams);
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topImage.getLayoutParams();
            layoutParams.bottomMargin = CommonUtils.dpToPx(YiApplication.getInstance(), 47);
            topImage.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) wishClothesView.getLayoutParams();
            layoutParams1.bottomMargin = CommonUtils.dpToPx(YiApplication.getInstance(), 10);
            wishClothesView.setLayoutParams(layoutParams1);
        } else {
            popularityConstraintLayout.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
        }

    }

    /**
     * Stores, in the tab at index postion, the first completely visible position of span 0 and
     * that item's top minus a 10dp gap. At 3x density an item at position 6 with top 120px gives
     * pos 6 and offset 90, which scrollToTopic restores.
     */
    private void saveScrollPosition(int postion) {
        int currentPosition = 0;
        // A size of 2 matches the grid's two spans.
        int[] firstVisibleItemPositions = new int[2];
        firstVisibleItemPositions = layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
        currentPosition = firstVisibleItemPositions[0];

        View itemView = layoutManager.findViewByPosition(currentPosition);
        topicTags.get(postion).pos = currentPosition;
        // Falls back to 0 when the item has no view attached.
        int offset = itemView != null ? itemView.getTop() : 0;
        //减去间隙
        offset -= CommonUtils.dpToPx(mActivity, 10);
        topicTags.get(postion).offset = offset;
    }

    /**
     * Used for the initial load. restartAutoLoad(true) skips the immediate report, and the
     * runnable handles the first one after 5 seconds.
     */
    private void bindFeedback(SharePhotoListBean data) {
        if (CommonUtils.isNotEmpty(productComments)) {
            productComments.clear();
        }
        loadMoreRecycleView.hideFooter();

        hideStateLayout();

        if (CommonUtils.isNotEmpty(data.feedbackList)) {
            restartAutoLoad(true);
            loadMoreRecycleView.setMoreEnabled(true);
            productComments.addAll(data.feedbackList);
        } else {
            loadMoreRecycleView.setMoreEnabled(false);
            showEmptyState();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds the topic card, banner and recommended users in that order. The skip flag affects only
     * one call and is always cleared.
     */
    private void bindHeaderData(SharePhotoListBean data, HeadViewHolder holder) {
        //绑定引用，刷新推荐列表用
        recommendUsers = data.recommendUser;

        bindTopicDetail(data, holder);
        bindBanner(data, holder);
        if (!skipRecommendLoad) {
            bindRecommendUsers(data, holder);
        }
        skipRecommendLoad = false;
    }

    /**
     * position is the index of the tab being left. scrollToTopic compares against the old
     * selectedTopic before replacing it, and refreshFeedbackList then sees the new tab as
     * selected, which is what loadTopicFeed's response check relies on.
     */
    void switchTopic(TopicTagBean topic, int position) {
        updateLoadMoreState(topic);
        //保存位置
        saveScrollPosition(position);

        //滚动到顶部并且设定选中
        scrollToTopic(topic);

        refreshFeedbackList(topic);
    }

    /**
     * With false, reports visible comments at once. Then it resets the counter and removes any
     * pending runnable before posting, so only one 5-second chain runs at a time.
     */
    private void restartAutoLoad(boolean indexCallback) {
        if (!indexCallback) {
            loadVisibleComments();
        }
        loadedItemCount = 0;
        loadMoreRecycleView.removeCallbacks(autoLoadRunnable);
        loadMoreRecycleView.postDelayed(autoLoadRunnable, 5 * 1000);
    }

    /**
     * Tab id "3" requires a logged-in user. Otherwise the login screen opens and true blocks the
     * tab switch.
     */
    private boolean interceptLoginRequired(TopicTagBean topic) {
        if ("3".equals(topic.id) && !AppConfig.getInstance().isLoggedIn()) {
            ActivityNavigator.openLoginWithUrl(mActivity, null);
            return true;
        }
        return false;
    }

    /**
     * Removes the current user from the list, then builds a new horizontal adapter on each call,
     * or hides the section when nobody is left.
     */
    private void bindRecommendUsers(SharePhotoListBean data, final HeadViewHolder holder) {
        //移除当前用户
        removeCurrentUser(data.recommendUser);
        if (CommonUtils.isNotEmpty(data.recommendUser)) {
            holder.recommendUserLayout.setVisibility(View.VISIBLE);

            // Avatars are requested at 54dp square.
            final int dimen = CommonUtils.dpToPx(YiApplication.getInstance(), 54);
            final int border = CommonUtils.dpToPx(YiApplication.getInstance(), 44);
            final int dp15 = CommonUtils.dpToPx(YiApplication.getInstance(), 16);
            holder.recommendUserList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            SlimAdapter recommendUserAdapter = SlimAdapter.create()
                    .register(R.layout.list_item_new_popularity_look_recommend_user, new SlimInjector<RecommendUserBean>() {
                        @Override
                        public void onInject(@NonNull final RecommendUserBean recommendUser, @NonNull final IViewInjector injector) {
                            //是否关注
                            final TextView attendButton = (TextView) injector.findViewById(R.id.btnRecommendAttend);
                            final ImageView tagImage = (ImageView) injector.findViewById(R.id.civRecommendUserHeadTag);

                            if (!TextUtils.isEmpty(recommendUser.userTagImage)) {
                                tagImage.setVisibility(View.VISIBLE);
                                GlideImageLoader.loadDefaultImage(mActivity, recommendUser.userTagImage, tagImage);
                            } else {
                                tagImage.setVisibility(View.GONE);
                            }
                            attendButton.setVisibility(View.VISIBLE);
                            // isFollowed 1 shows the selected "following" state and hides the tag
                            // image. Any other value shows the follow label and the tag image if
                            // there is one.
                            if (recommendUser.isFollowed == 1) {
                                attendButton.setSelected(true);
                                attendButton.setText(R.string.yies_brand_follow_simple);
                                tagImage.setVisibility(View.GONE);
                            } else {
                                attendButton.setSelected(false);
                                attendButton.setText(R.string.yies_personlook_follow_yes3);
                                if (!TextUtils.isEmpty(recommendUser.userTagImage)) {
                                    tagImage.setVisibility(View.VISIBLE);
                                }
                            }

                            injector.clicked(R.id.btnRecommendAttend, new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    if (!AppConfig.getInstance().isLoggedIn()) {
                                        ActivityNavigator.openLoginWithUrl(mActivity, "");
                                        return;
                                    }

                                    // Flips the state on screen and in the bean before the
                                    // request. "0" unfollows and "1" follows, and the fragment's
                                    // toString() lets FollowUserResult recognise its own request.
                                    if (recommendUser.isFollowed == 1) {
                                        recommendUser.isFollowed = 0;
                                        attendButton.setSelected(false);
                                        attendButton.setText(R.string.yies_personlook_follow_yes3);
                                        skipRecommendLoad = true;
                                        ApiRequests.getInstance().followUser(recommendUser.uid, "0", recommendUser.sharePath + "_1", NewHomePopularityLookFragment.this.toString());
                                    } else {
                                        recommendUser.isFollowed = 1;
                                        attendButton.setSelected(true);
                                        attendButton.setText(R.string.yies_brand_follow_simple);
                                        skipRecommendLoad = true;
                                        ApiRequests.getInstance().followUser(recommendUser.uid, "1", recommendUser.sharePath + "_1", NewHomePopularityLookFragment.this.toString());
                                    }

                                    // The button is disabled for one second to absorb repeated
                                    // taps.
                                    v.setEnabled(false);
                                    v.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            v.setEnabled(true);
                                        }
                                    }, 1 * 1000);
                                }
                            });

                            String resizedUrl = ImageUrlUtils.buildResizedUrl(recommendUser.headImg, dimen, dimen);
                            GlideImageLoader.loadDefaultImage(mActivity, resizedUrl, ((ImageView) injector.findViewById(R.id.civRecommendUserHead)));


                            injector.clicked(R.id.civRecommendUserHead, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!AppConfig.getInstance().isLoggedIn()) {
                                        ActivityNavigator.openLoginWithUrl(mActivity, "");
                                        return;
                                    }
                                    ActivityNavigator.openPersonLookFollow(mActivity, recommendUser.uid, recommendUser.sharePath);
                                }
                            });

                            injector.text(R.id.tvRecommendUserName, recommendUser.nickName);
                        }
                    }).updateData(data.recommendUser);

            holder.recommendUserList.setAdapter(recommendUserAdapter);
        } else {
            holder.recommendUserLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Leaves exactly one tab flagged and redraws both strips.
     */
    void selectTopic(TopicTagBean topic) {
        for (int i = 0; i < topicTags.size(); i++) {
            topicTags.get(i).selected = false;
        }
        topic.selected = true;
        filterRecyclerView.getAdapter().notifyDataSetChanged();
        fakeFilterRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Removes only the first bean whose uid matches the current user, changing the response list
     * in place. Each bean's uid must be non-null for equals to be called.
     */
    private void removeCurrentUser(List<RecommendUserBean> recommendUser) {
        if (CommonUtils.isNotEmpty(recommendUser)) {
            //find and remove
            RecommendUserBean remove = null;
            for (RecommendUserBean bean : recommendUser) {
                if (bean.uid.equals(AppConfig.getInstance().getUid())) {
                    remove = bean;
                    break;
                }
            }
            if (remove != null) {
                recommendUser.remove(remove);
            }
        }
    }

    /**
     * Adds 14dp before the first tab and 8dp after every tab. Each strip gets its own instance.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = CommonUtils.dpToPx(mActivity, 14);
                }
                outRect.right = CommonUtils.dpToPx(mActivity, 8);
            }
        };
    }

    /**
     * Holds the header views that bindTopicDetail, bindBanner and bindRecommendUsers fill.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        CircleImageView level;
        TextView userName;
        ImageView weekTopicImage;
        TextView topicTitle;
        TextView subTitle;
        RecyclerView recommendUserList;
        LinearLayout recommendUserLayout;
        RelativeLayout weekTopicLayout;
        ImageView bannerImage;

        public HeadViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivImage);
            level = (CircleImageView) itemView.findViewById(R.id.civLevel);
            userName = (TextView) itemView.findViewById(R.id.tvUserName);
            weekTopicImage = (ImageView) itemView.findViewById(R.id.ivWeekTopic);
            topicTitle = (TextView) itemView.findViewById(R.id.tvTopicTitle);
            subTitle = (TextView) itemView.findViewById(R.id.tvSubTitle);
            recommendUserList = (RecyclerView) itemView.findViewById(R.id.rcRecommendUser);
            recommendUserLayout = (LinearLayout) itemView.findViewById(R.id.llRecommendUser);
            weekTopicLayout = (RelativeLayout) itemView.findViewById(R.id.rlWeekTopic);
            bannerImage = (ImageView) itemView.findViewById(R.id.ivBannerImage);

            recommendUserList.setNestedScrollingEnabled(false);
            // Every avatar gets 11dp on the right, the first gets 14dp on the left, and the last
            // gets 14dp on the right. A single item counts as first, so it gets 14dp left and 11dp
            // right.
            recommendUserList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    outRect.right = CommonUtils.dpToPx(mActivity, 11);
                    if (position == 0) {
                        outRect.left = CommonUtils.dpToPx(mActivity, 14);
                    } else if (position == parent.getAdapter().getItemCount() - 1) {
                        outRect.right = CommonUtils.dpToPx(mActivity, 14);
                    }
                }
            });
        }
    }

    /**
     * Only the first banner is used. It is resized to screen width by 65dp, and tapping it opens
     * its URL.
     */
    private void bindBanner(final SharePhotoListBean data, HeadViewHolder holder) {
        if (CommonUtils.isNotEmpty(data.bannerList)) {
            holder.bannerImage.setVisibility(View.VISIBLE);
            int screenWidth = ResourceUtils.getScreenWidth();
            int dp16 = CommonUtils.dpToPx(YiApplication.getInstance(), 65);
            String resizedUrl = ImageUrlUtils.buildResizedUrl(data.bannerList.get(0).bannerImage,
                    screenWidth, dp16);
            GlideImageLoader.loadBgImage(mActivity, resizedUrl, holder.bannerImage);
            holder.bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoticeJumpHelper.openUrl(mActivity, data.bannerList.get(0).bannerUrl);
                }
            });
        } else {
            holder.bannerImage.setVisibility(View.GONE);
        }
    }

    /**
     * A tab that has already loaded is redrawn from its saved state: error, cached comments or
     * empty. Only an unloaded tab triggers a request. The comments branch returns early because
     * showComments notifies the adapter itself.
     */
    private void refreshFeedbackList(TopicTagBean topic) {
        if (topic.hasLoad) {
            if (topic.isNetWorkError) {
                productComments.clear();
                showNetworkError();
            } else if (CommonUtils.isNotEmpty(topic.productCommentBeans)) {
                showComments(topic);
                return;
            } else {
                productComments.clear();
                showEmptyState();
            }
            adapter.notifyDataSetChanged();
        } else {
            loadTopicFeed(topic);
        }
    }

    private void hideStateLayout() {
        stateLayout.setVisibility(View.GONE);
    }

    /**
     * Wires strip syncing, feed scrolling, load-more, pull-to-refresh, the scroll observer and the
     * retry tap.
     */
    private void bindListeners() {

        // A strip that is scrolled while the other is hidden moves the hidden one by the same dx,
        // so the tabs line up when the strips swap. The visibility check stops the two listeners
        // from echoing each other.
        filterRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (fakeFilterRecyclerView.getVisibility() != View.VISIBLE) {
                    fakeFilterRecyclerView.scrollBy(dx, 0);
                }
            }
        });

        fakeFilterRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (filterRecyclerView.getVisibility() != View.VISIBLE) {
                    filterRecyclerView.scrollBy(dx, 0);
                }
            }
        });

        loadMoreRecycleView.addOnScrollListener(scrollListener);

        // Loads the next page of the tab selected when loading started. A null pageInfo only
        // resets the footer, and page >= totalPage, for example 2 of 2, shows "no more". Page 1 of
        // 3 requests page 2.
        loadMoreRecycleView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                final TopicTagBean topic = selectedTopic;
                if (topic.pageInfo == null) {
                    loadMoreRecycleView.showPullToLoad();
                    return;
                }

                if (topic.pageInfo.page >= topic.pageInfo.totalPage) {
                    loadMoreRecycleView.showNoMore();
                } else {
                    int page = topic.pageInfo.page + 1;
                    ApiRequest.getInstance()
                            .loadPagedRecords(topic.id, topic.topicId, page, 10, lifecycleDestroy(), new ResultCallback<SharePhotoListBean>() {
                                @Override
                                public void onNext(SharePhotoListBean sharePhotoListBean) {
                                    // pageInfo and the cache are updated even if the user has
                                    // switched tabs, so the next load-more for that tab continues
                                    // from here.
                                    topic.pageInfo = sharePhotoListBean.pageInfo;
                                    if (CommonUtils.isNotEmpty(sharePhotoListBean.feedbackList)) {
                                        topic.productCommentBeans.addAll(sharePhotoListBean.feedbackList);
                                        if (topic == selectedTopic) {
                                            // The shown list is rebuilt from the whole cache
                                            // rather than by appending, so it always equals the
                                            // cache.
                                            productComments.clear();
                                            productComments.addAll(topic.productCommentBeans);
                                        }
                                    }

                                    if (topic == selectedTopic) {
                                        adapter.notifyDataSetChanged();
                                        loadMoreRecycleView.showPullToLoad();
                                    }
                                }

                                @Override
                                protected void onError(ResultException e) {
                                    if (topic == selectedTopic) {
                                        ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                                        loadMoreRecycleView.showPullToLoad();
                                    }
                                }
                            });
                }
            }
        });

        // With no selected tab yet, the refresh finishes at once. A successful refresh always
        // rebinds the header. The tab's cache is rebuilt from page 1 even if the user has switched
        // away, but the list and footer are updated only for the selected tab. The spinner always stops.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                final TopicTagBean topic = selectedTopic;
                if (topic == null) {
                    NewHomePopularityLookFragment.this.refreshLayout.finishRefresh();
                    return;
                }
                //带上id拉取数据
                ApiRequest.getInstance().loadPagedRecords(topic.id, topic.topicId, 1, 10, lifecycleDestroy(), new ResultCallback<SharePhotoListBean>() {
                    @Override
                    public void onNext(SharePhotoListBean sharePhotoListBean) {
                        //更新头布局
                        bindHeaderData(sharePhotoListBean, headHolder);
                        topic.isNetWorkError = false;
                        // The cache is replaced before the emptiness check, so an empty refresh
                        // leaves an empty cache and a later switch back shows the empty state.
                        topic.productCommentBeans = new ArrayList<>();
                        if (CommonUtils.isNotEmpty(sharePhotoListBean.feedbackList)) {

                            restartAutoLoad(false);
                            //替换列表中的数据
                            topic.productCommentBeans.addAll(sharePhotoListBean.feedbackList);
                            if (topic == selectedTopic) {

                                loadMoreRecycleView.setMoreEnabled(true);
                                productComments.clear();
                                productComments.addAll(topic.productCommentBeans);
                                hideStateLayout();

                            }
                        } else {
                            if (topic == selectedTopic) {
                                loadMoreRecycleView.setMoreEnabled(false);
                                productComments.clear();
                                showEmptyState();
                            }
                        }
                        if (topic == selectedTopic) {
                            loadMoreRecycleView.hideFooter();

                            // pageInfo is updated only for the selected tab, so a tab left during
                            // refresh keeps its old page numbers.
                            topic.pageInfo = sharePhotoListBean.pageInfo;
                            adapter.notifyDataSetChanged();
                        }
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    protected void onError(ResultException e) {
                        if (topic == selectedTopic) {
                            ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                        }
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });

        loadMoreRecycleView.addScrollObserver(scrollObserver);

        // Clearing hasLoad lets loadTopicFeed run again for the selected tab.
        networkErrorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTopic != null) {
                    selectedTopic.hasLoad = false;
                    loadTopicFeed(selectedTopic);
                }
            }
        });
    }
    /**
     * invalidateSpanAssignments makes the staggered grid reassign spans for the new tab's items.
     * Load-more is enabled only when the tab has cached comments and no error, and a first load
     * enables it later on success.
     */
    private void updateLoadMoreState(TopicTagBean topic) {
        layoutManager.invalidateSpanAssignments();
        loadMoreRecycleView.hideFooter();
        loadMoreRecycleView.stopScroll();

        if (topic.isNetWorkError || !CommonUtils.isNotEmpty(topic.productCommentBeans)) {
            loadMoreRecycleView.setMoreEnabled(false);
        } else {
            loadMoreRecycleView.setMoreEnabled(true);
        }
    }
    /**
     * pos 0 or 1 means the tab was at the top, so the header is scrolled up until 54dp of it
     * shows: a 900px header at 3x gives offset 162 - 900 = -738. Otherwise a saved position is
     * restored only when switching to a different tab.
     */
    private void scrollToTopic(TopicTagBean topic) {
        if (topic.pos <= 1) {
            //滚动到顶部
            layoutManager.scrollToPositionWithOffset(0, CommonUtils.dpToPx(mActivity, 54) - realHeadView.getMeasuredHeight());
        } else if (selectedTopic != topic) {
            //滚动到上一次位置
            layoutManager.scrollToPositionWithOffset(topic.pos, topic.offset);
        }
        //下一次用，记录下上一次
        selectedTopic = topic;
    }
    /**
     * Only flags the change. The reload happens in the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder flag) {
        pendingLoginRefresh = true;
    }

    /**
     * Events from this fragment update the follow flags in recommendUsers, redraw the row and
     * reload the header. Events from elsewhere are deferred to onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowUserResult(FollowUserEvent followEvent) {
        if (followEvent.isSuccess()) {
            if (toString().equals(followEvent.getSourceId())) {
                boolean result = "1".equals(followEvent.getFollowState());
                if (CommonUtils.isNotEmpty(recommendUsers)) {
                    if (RecommendUserBean.refreshRecommendUserItem(followEvent.getUid(), result, recommendUsers)) {
                        recommendUserRecyclerView.getAdapter().notifyDataSetChanged();
                        refreshRecommendUsers();
                    }
                }
            } else {
                pendingFollowRefresh = true;
            }
        }
    }

    /**
     * Reloads page 1 of the tab at index 2, which buildTopicTabs fills with the id "3" tab. It
     * rebinds the header, which carries the recommended users, and replaces that tab's cache,
     * updating the shown list only when that tab is selected.
     */
    private void refreshRecommendUsers() {
        final TopicTagBean topic = topicTags.get(2);
        if (topic == null && !topic.hasLoad) return;
        ApiRequest.getInstance().loadPagedRecords(topic.id, topic.topicId, 1, 10, lifecycleDestroy(), new ResultCallback<SharePhotoListBean>() {
            @Override
            public void onNext(final SharePhotoListBean sharePhotoListBean) {
                topic.pageInfo = sharePhotoListBean.pageInfo;
                //更新头布局
                bindHeaderData(sharePhotoListBean, headHolder);
                if (selectedTopic == topic) {
                    //替换列表中的数据

                    productComments.clear();
                    topic.productCommentBeans = new ArrayList<>();
                    if (CommonUtils.isNotEmpty(sharePhotoListBean.feedbackList)) {
                        loadMoreRecycleView.hideFooter();
                        loadMoreRecycleView.setMoreEnabled(true);
                        hideStateLayout();
                        productComments.addAll(sharePhotoListBean.feedbackList);
                        topic.productCommentBeans.addAll(sharePhotoListBean.feedbackList);
                    } else {
                        loadMoreRecycleView.hideFooter();
                        loadMoreRecycleView.setMoreEnabled(false);
                        showEmptyState();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    topic.productCommentBeans = new ArrayList<>();
                    topic.productCommentBeans.addAll(sharePhotoListBean.feedbackList);
                }
            }

            // Failures are ignored, leaving the current header and list unchanged.
            @Override
            protected void onError(ResultException e) {
            }
        });

    }

    /**
     * Clears the like flag for the review in every tab's cache. productComments holds the same
     * bean references as the selected tab's cache, so only that tab needs the adapter redrawn, and
     * only when something changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CancelUserLikeReviewResultEvent(CancelUserLikeReviewEvent resultEvent) {
        if (resultEvent.isSuccess()) {
            for (TopicTagBean t : topicTags) {
                if (CommonUtils.isNotEmpty(t.productCommentBeans)) {
                    if (t == selectedTopic) {
                        boolean refresh = ProductCommentBean.refreshUserLikeItem(
                                resultEvent.getReviewId(), false, selectedTopic.productCommentBeans);
                        if (refresh) {
                            loadMoreRecycleView.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        ProductCommentBean.refreshUserLikeItem(resultEvent.getReviewId(), false, t.productCommentBeans);
                    }
                }
            }
        }
    }

    /**
     * Mirrors CancelUserLikeReviewResultEvent but sets the like flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserLikeReviewResultEvent(UserLikeReviewEvent resultEvent) {
        if (resultEvent.isSuccess()) {
            for (TopicTagBean t : topicTags) {
                if (CommonUtils.isNotEmpty(t.productCommentBeans)) {
                    if (t == selectedTopic) {
                        boolean refresh = ProductCommentBean.refreshUserLikeItem(
                                resultEvent.getReviewId(), true, selectedTopic.productCommentBeans);
                        if (refresh) {
                            loadMoreRecycleView.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        ProductCommentBean.refreshUserLikeItem(resultEvent.getReviewId(), true, t.productCommentBeans);
                    }
                }
            }
        }
    }

    /**
     * Uses the first sub-topic only, and shows the card only when it has a top image. The image is
     * resized to screen width by 180dp, and the subtitle combines the remaining days with lookNum.
     */
    private void bindTopicDetail(SharePhotoListBean data, HeadViewHolder holder) {
        SharePhotoListBean.SubTopicDetail detailBean = null;
        if (data.topicDetail != null && CommonUtils.isNotEmpty(data.topicDetail.topicDetail)) {
            detailBean = data.topicDetail.topicDetail.get(0);
        }
        if (detailBean != null && !TextUtils.isEmpty(detailBean.topImagePath)) {
            holder.weekTopicLayout.setVisibility(View.VISIBLE);

            int screenWidth = ResourceUtils.getScreenWidth();
            int dp16 = CommonUtils.dpToPx(YiApplication.getInstance(), 180);
            String resizedUrl = ImageUrlUtils.buildResizedUrl(detailBean.topImagePath, screenWidth, dp16);
            GlideImageLoader.loadImage(mActivity, resizedUrl, R.color.common_bg_light, holder.weekTopicImage);
            holder.topicTitle.setText(detailBean.title);
            String remainingTime = formatRemainingTime(detailBean.serverTime, detailBean.endTime);
            holder.subTitle.setText(mActivity.getString(R.string.yi23_popularity_look_topic_sub_title, remainingTime, detailBean.lookNum));
            final SharePhotoListBean.SubTopicDetail finalDetailBean = detailBean;
            holder.weekTopicImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoticeJumpHelper.openUrl(mActivity, finalDetailBean.url);
                }
            });
        } else {
            holder.weekTopicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Counts days left, rounding any part day up. 1 day 3 hours gives 2, exactly 2 days gives 2,
     * and 30 minutes gives 1. A remainder under one second does not round up, so 500ms gives 0,
     * and serverTime at or past endTime gives the "over" text.
     */
    public String formatRemainingTime(long serverTime, long endTime) {

        if (serverTime >= endTime) {
            return mActivity.getString(R.string.yi23_home_popularity_look_over);
        }
        Date date2 = new Date(serverTime);
        Date date1 = new Date(endTime);
        long diff = date1.getTime() - date2.getTime();
        long dayNum = diff / (24 * 60 * 60 * 1000);
        diff -= dayNum * 24 * 60 * 60 * 1000;
        long hh = diff / (60 * 60 * 1000);
        diff -= hh * 60 * 60 * 1000;
        long mm = diff / (60 * 1000);
        diff -= mm * 60 * 1000;
        long ss = diff / 1000;
        if (hh > 0 || mm > 0 || ss > 0) {
            dayNum = dayNum + 1;
        }
        return mActivity.getString(R.string.yi23_home_popularity_look_time_left, dayNum);
    }

    /**
     * The app bar's vertical offset is zero or negative as it collapses. Translating by its
     * negation, for example 120 for -120, keeps both floating buttons at the same place on screen.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        topImage.setTranslationY(-i);
        wishClothesView.setTranslationY(-i);
    }

    /**
     * Initial load of tab "1" with no topicId. The header and list are bound before the tabs are
     * built, and buildTopicTabs sets selectedTopic.
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();

        ApiRequest.getInstance().loadPagedRecords("1", null, 1, 10, lifecycleDestroy(), new ResultCallback<SharePhotoListBean>() {
            @Override
            public void onNext(SharePhotoListBean sharePhotoListBean) {
                bindHeaderData(sharePhotoListBean, headHolder);

                bindFeedback(sharePhotoListBean);

                buildTopicTabs(sharePhotoListBean);

                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                refreshData();
            }
        });
    }

    /**
     * Rebuilds the tabs as three fixed entries with ids "1", "2" and "3", followed by any tags
     * from the server. The first is selected, marked loaded and seeded with a copy of this
     * response, so feedbackList must be non-null.
     */
    private void buildTopicTabs(SharePhotoListBean sharePhotoListBean) {
        topicTags.clear();
        TopicTagBean topicTagBean1 = new TopicTagBean("最新", "1", true);
        topicTagBean1.productCommentBeans = new ArrayList<>();
        topicTagBean1.productCommentBeans.addAll(sharePhotoListBean.feedbackList);
        selectedTopic = topicTagBean1;
        selectedTopic.pageInfo = sharePhotoListBean.pageInfo;
        selectedTopic.hasLoad = true;
        topicTags.add(topicTagBean1);
        TopicTagBean topicTagBean2 = new TopicTagBean("明星", "2", false);
        topicTags.add(topicTagBean2);
        TopicTagBean topicTagBean3 = new TopicTagBean("关注", "3", false);
        topicTags.add(topicTagBean3);
        if (CommonUtils.isNotEmpty(sharePhotoListBean.topicTags)) {
            topicTags.addAll(sharePhotoListBean.topicTags);
        }
        filterRecyclerView.getAdapter().notifyDataSetChanged();
        fakeFilterRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getResID() {
        return R.layout.fm_new_home_popularitylook;
    }

    /**
     * Views must exist before the state height and listeners are set. Data is loaded here only in
     * supported mode.
     */
    @Override
    public void initView() {
        initViews();
        adjustStateLayoutHeight();
        bindListeners();
        if (getParentFragment() != null && getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).addOffsetListener(this);
        }
        if (AppConfig.getInstance().isSupported()) {
            loadData();
        }
    }


    /**
     * EventBus registration happens here, so no bus events are received before the first load is
     * requested.
     */
    @Override
    public void loadData() {
        getDefaultData();
        EventBus.getDefault().register(this);
        NoticeJumpHelper.showNoticeById(mActivity, 36);
    }



    /**
     * The top button scrolls the feed to the header. The wish button opens CommentActivity for a
     * logged-in user and the login screen otherwise.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPopularityTop:
                scrolledToTop = true;
                layoutManager.scrollToPosition(0);
                break;
            case R.id.wcvPopularity:
                if (AppConfig.getInstance().isLoggedIn()) {
                    CommentActivity.start(mActivity, null);
                } else {
                    ActivityNavigator.openLoginWithUrl(mActivity, "");
                }
                break;
            case R.id.rlSuitcase:
                ActivityNavigator.openDefaultSuitcase(mActivity);
                break;
        }
    }

    /**
     * Detaches the countdown, scroll listeners, offset listener, reporting runnable and bus, so no
     * callback reaches the destroyed views.
     */
    @Override
    public void onDestroy() {
        CountdownManager.getInstance().setListener(null);
        timerListener = null;
        loadMoreRecycleView.removeOnScrollListener(scrollListener);
        loadMoreRecycleView.removeScrollObserver(scrollObserver);

        if (getParentFragment() != null && getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).removeOffsetListener(this);
        }
        loadMoreRecycleView.removeCallbacks(autoLoadRunnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The countdown listener is attached only while the countdown runs. A pending login reload
     * wins over a pending follow refresh, since getDefaultData rebinds the header too.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.getInstance().isSupported()) {
            StatusBarUtils.setStatusBarMode(getActivity(), true);
            badgeView.setText(String.valueOf(AppConfig.getInstance().getBadgeCount()));

            if (!CountdownManager.getInstance().isFinished()) {
                CountdownManager.getInstance().setListener(timerListener);
            } else {
                boxDownTimeText.setVisibility(View.GONE);
            }
        }

        //登录退出，重新请求数据，登陆后修改关注列表
        if (pendingLoginRefresh) {
            pendingLoginRefresh = false;
            getDefaultData();
        } else if (pendingFollowRefresh) {
            pendingFollowRefresh = false;
            refreshRecommendUsers();
        }
    }

    /**
     * On leaving this page the parent's main tab is reopened so a scroll-up does not leave it
     * closed. Any exception from a non-HomeFragment parent is caught.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (getParentFragment() != null) {
                try {
                    ((HomeFragment) getParentFragment()).openMainTab();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Reports comments from loadedItemCount up to the furthest last-visible position across spans,
     * capped at the item count. With loadedItemCount 0 and last positions {5, 6}, items 0 to 5 are
     * sent and the count becomes 6. Any exception, such as an end beyond productComments' size, is
     * swallowed before loadedItemCount changes.
     */
    void loadVisibleComments() {
        if (lastVisiblePositions == null) {
            lastVisiblePositions = new int[layoutManager.getSpanCount()];
        }

        layoutManager.findLastVisibleItemPositions(lastVisiblePositions);
        int lastVisibleItemPosition = findMax(lastVisiblePositions);

        if (lastVisibleItemPosition > loadedItemCount) {
            try {
                int bigInt = lastVisibleItemPosition >= adapter.getItemCount() ? adapter.getItemCount() : lastVisibleItemPosition;
                List<ProductCommentBean> productCommentBeans = productComments.subList(loadedItemCount, bigInt);
                loadedItemCount = bigInt;
                if (CommonUtils.isNotEmpty(productCommentBeans)) {
                    // The upload result is ignored on both success and failure.
                    ApiRequest.getInstance().uploadProductComments(productCommentBeans, lifecycleDestroy(), new ResultCallback<String>() {
                        @Override
                        public void onNext(String s) {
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
}
