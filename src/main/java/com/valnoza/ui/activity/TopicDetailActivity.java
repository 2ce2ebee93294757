/*
 * Shows one topic page: a header with banner, title, highlighted subtitle and a day countdown,
 * above a paged list of comments loaded by the code in the launching Intent. onCreate reads the
 * code, builds the views, then loads page 1; scrolling to the end loads the next page through the
 * same loadTopicPage call with a different refresh type. The comments list and pageInfo are shared
 * state that each response rewrites. EventBus handlers patch like and follow state in place, or
 * set needRefresh so the next onResume reloads page 1.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.TopicDetailAdapter;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.TopicDetailPageBean;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.product.CancelUserLikeReviewEvent;
import com.valnoza.ui.event.product.FollowUserEvent;
import com.valnoza.ui.event.product.ProductCommentEvent;
import com.valnoza.ui.event.product.UserLikeReviewEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.ScrollSpeedLinearLayoutManger;
import com.valnoza.widget.observable.ScrollObserver;
import com.valnoza.widget.observable.ScrollState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Topic code read from the Intent extra; it is sent with every page request.
     */
    private String topicId2;

    LoadMoreRecycleView topicId;
    private LinearLayoutManager layoutManager;
    /**
     * Backing rows for the adapter; it is only cleared, appended to or patched in place, each time
     * followed by notifyDataSetChanged.
     */
    List<ProductCommentBean> comments;
    TopicDetailAdapter adapter;

    ImageView backToTopButton;

    private ResizeImageView bannerImage;
    private TextView titleText;
    private TextView titleText2;
    private TextView userCommentText;
    private TextView subtitleText;
    RelativeLayout emptyLayout;
    /**
     * Set by the login and comment-delete events, consumed and cleared by onResume.
     */
    private boolean needRefresh;

    TopicDetailPageBean.TopicDetailBean topicDetail;
    /**
     * Paging state from the last successful response; null until the first page arrives, which
     * makes load-more stop at once.
     */
    PageBean pageInfo;


    /**
     * Appends highlightText to topicContent and styles only the appended part, e.g. "Hello" +
     * "World" spans characters 5 to 10; an empty highlight returns the content unstyled.
     */
    private SpannableString buildHighlightText(String topicContent, String highlightText) {
        if (TextUtils.isEmpty(highlightText)) {
            return new SpannableString(topicContent);
        }
        String topicWithHighlight = topicContent + highlightText;
        SpannableString spannableString = new SpannableString(topicWithHighlight);
        int prefixLength = topicContent.length();
        int suffixLength = prefixLength + highlightText.length();
        spannableString.setSpan(new TextAppearanceSpan(mActivity, R.style.TopicDetailHighLightStyle),
                prefixLength, suffixLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void readTopicId() {
        topicId2 = getIntent().getStringExtra("topicId"); // Intent 中携带的话题会场编码
        if (TextUtils.isEmpty(topicId2)) {
            // finish() only marks the activity to close; onCreate still goes on to build views and
            // send a request.
            finish(); // 没有编码就退出
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_topic_detail);

        readTopicId();
        initViews();
        getDefaultData();

        // Registered here and unregistered in onDestroy so the @Subscribe handlers below only run
        // while the activity exists.
        EventBus.getDefault().register(this);
        NoticeJumpHelper.showNoticeById(mActivity, 41);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // needRefresh starts false, so the first resume after onCreate does not reload page 1 a
        // second time.
        super.onResume();
        if (needRefresh) {
            getDefaultData();
        }
        needRefresh = false;
    }

    private void initViews() {
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Inflated with no parent, so the XML layout params are dropped; the next line sets full
        // width and wrap height explicitly.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.ll_topic_detail_header, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topicId = (LoadMoreRecycleView) findViewById(R.id.lmrTopic);
        backToTopButton = (ImageView) findViewById(R.id.ivTop);
        bannerImage = (ResizeImageView) headerView.findViewById(R.id.ivTopicBanner);
        titleText = (TextView) headerView.findViewById(R.id.tvTopicTitle);
        titleText2 = (TextView) headerView.findViewById(R.id.tvTopicTitle2);
        userCommentText = (TextView) headerView.findViewById(R.id.tvUserComment);
        subtitleText = (TextView) headerView.findViewById(R.id.tvTopicSubTitle);
        emptyLayout = (RelativeLayout) headerView.findViewById(R.id.rlTopicDetailEmpty);

        backToTopButton.setOnClickListener(this);
        userCommentText.setOnClickListener(this);
        // The list must have its layout manager before the header, adapter and listeners are
        // attached.
        layoutManager = new ScrollSpeedLinearLayoutManger(mActivity);
        topicId.setLayoutManager(layoutManager);

        comments = new ArrayList<>();
        adapter = new TopicDetailAdapter(mActivity, comments);

        topicId.setHeaderView(headerView);
        topicId.setAdapter(adapter);
        topicId.addScrollObserver(scrollObserver);
        topicId.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {

                // With no page info yet, load-more is closed rather than guessing a page number.
                if (pageInfo == null) {
                    topicId.showNoMore();
                    return;
                }

                // Example: page 2 of totalPage 2 shows the end footer; page 1 of 3 requests page 2
                // with refresh type 3.
                if (pageInfo.page >= pageInfo.totalPage) {
                    topicId.showNoMore();
                } else {
                    // The next page is requested without changing the counter. A successful
                    // append replaces pageInfo with the one the server returns.
                    loadTopicPage(pageInfo.page + 1, 10, 3);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivTop) {
            topicId.smoothScrollToPosition(0);

        } else if (v.getId() == R.id.tvUserComment) {
            // Writing a comment needs a logged-in user; otherwise the login screen opens with an
            // empty return URL.
            if (AppConfig.getInstance().isLoggedIn()) {
                CommentActivity.start(mActivity, null);
            } else {
                ActivityNavigator.openLoginWithUrl(mActivity, "");
            }
        }
    }

    private ScrollObserver scrollObserver = new ScrollObserver() {
        @Override
        public void onScrolled(int totalScrollDistance, boolean onTopBoundary, boolean onBottomBoundary) {
            // The back-to-top button appears once the list has scrolled at least one full screen
            // height and hides again above that.
            if (totalScrollDistance >= ResourceUtils.getScreenHeight()) {
                backToTopButton.setVisibility(View.VISIBLE);
            } else {
                backToTopButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollIdle() {
        }

        @Override
        public void onScrollStateChanged(ScrollState state) {
        }
    };

    /**
     * Does nothing until page 1 has delivered topicDetail; otherwise fills every header view from
     * it.
     */
    void bindTopicHeader() {
        if (topicDetail == null) {
            return;
        }
        // 标题
        if (!TextUtils.isEmpty(topicDetail.title)) {
            setTitle(topicDetail.title);
        }

        GlideImageLoader.loadDefaultImage(mActivity, topicDetail.headImageUrl, bannerImage);
        subtitleText.setText(buildHighlightText(topicDetail.subtitle, topicDetail.highlightText));
        titleText.setText(topicDetail.title);
        // The remaining-time text and the look count are both passed into one formatted string
        // resource.
        String timeLeft = formatCountdown(topicDetail.serverTime, topicDetail.endTime);
        titleText2.setText(getString(R.string.yi23_popularity_look_topic_sub_title, timeLeft, topicDetail.lookNum));
    }

    /**
     * Counts down in whole days, rounding any part day up; serverMillis at or past endMillis gives
     * the "over" text instead.
     */
    public String formatCountdown(long serverMillis, long endMillis) {
        if (serverMillis >= endMillis) {
            return getString(R.string.yi23_home_popularity_look_over);
        }
        java.util.Date startDate = new java.util.Date(serverMillis);
        java.util.Date endDate = new java.util.Date(endMillis);
        // Example: a gap of 1 day 2 hours gives days 1 and hours 2, so the result shows 2 days;
        // exactly 2 days shows 2.
        long diffMillis = endDate.getTime() - startDate.getTime();
        long days = diffMillis / (24 * 3600 * 1000);
        diffMillis -= days * (24 * 3600 * 1000);
        long hours = diffMillis / (3600 * 1000);
        diffMillis -= hours * (3600 * 1000);
        long minutes = diffMillis / (60 * 1000);
        diffMillis -= minutes * (60 * 1000);
        long seconds = diffMillis / 1000;
        if (hours > 0 || minutes > 0 || seconds > 0) {
            days++;
        }
        return getString(R.string.yi23_home_popularity_look_time_left, days);
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Always starts over from page 1 with refresh type 1, which replaces the header data and
        // the list.
        loadTopicPage(1, 10, 1);
    }

    // refreshType: 1 replaces the list, 3 appends the next page
    void loadTopicPage(int currentPage, int pageSize, final int refreshType) {

        ApiRequest.getInstance().loadRecordsByCode(topicId2, currentPage, pageSize, lifecycleDestroy(), new ResultCallback<TopicDetailPageBean>() {
            @Override
            public void onNext(TopicDetailPageBean info) {
                // Each response is handed to onSuccess, which picks its branch from refreshType.
                onSuccess(info);
            }

            public void onSuccess(TopicDetailPageBean pageBean) {
                // A first page replaces topicDetail, pageInfo and every row; the list is cleared
                // before new rows are added so rows from an earlier load never remain.
                if (refreshType == 1) {
                    topicDetail = pageBean.topicDetail;
                    pageInfo = pageBean.pageInfo;
                    comments.clear();

                    if (CommonUtils.isNotEmpty(pageBean.topicList)) {
                        emptyLayout.setVisibility(View.GONE);
                        comments.addAll(pageBean.topicList);
                        // Load-more is only enabled when the first page has rows; an empty topic
                        // shows the empty layout with paging off.
                        topicId.setMoreEnabled(true);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        topicId.setMoreEnabled(false);
                    }
                    adapter.notifyDataSetChanged();
                    // The header is bound after the list so it uses the topicDetail just stored.
                    bindTopicHeader();
                    endNetAssessData();

                } else if (refreshType == 3) {
                    // pageInfo advances even when the page has no rows, so the next onLoadMore
                    // compares against the server's newest counters.
                    pageInfo = pageBean.pageInfo;
                    // 还有会场内容
                    if (CommonUtils.isNotEmpty(pageBean.topicList)) {
                        comments.addAll(pageBean.topicList);
                    }
                    adapter.notifyDataSetChanged();
                    // Puts the footer back to its pull-to-load state so another page can be
                    // requested.
                    topicId.showPullToLoad();
                }
            }

            @Override
            protected void onError(ResultException e) {
                if (refreshType == 1) {
                    // A failed first page is passed to refreshData from the base class; a failed
                    // later page only resets the footer, so the user can scroll to retry.
                    refreshData();

                } else if (refreshType == 3) {
                    topicId.showPullToLoad();
                }
            }

        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//事件的处理在主线程
    public void FollowUserResult(FollowUserEvent result) {
        // Events that failed, or lack a user id or follow status, leave the list untouched.
        if (!result.isSuccess()
                || TextUtils.isEmpty(result.getUid())
                || TextUtils.isEmpty(result.getFollowStatus())) {
            return;
        }
        // Status "1" marks the user followed; any other non-empty status marks them unfollowed.
        if ("1".equals(result.getFollowStatus())) {
            markFollowed(result.getUid(), comments, adapter);
        } else {
            markUnfollowed(result.getUid(), comments, adapter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//事件的处理在主线程
    public void UserLikeReviewResultEvent(UserLikeReviewEvent result) {
        if (!result.isSuccess()) {
            return;
        }

        // Only the first comment whose id matches the review is changed; its count goes up by one
        // and it is marked liked.
        for (Object o : comments) {
            if (o instanceof ProductCommentBean) {
                if (((ProductCommentBean) o).id.equals(result.getReviewId())) {
                    ((ProductCommentBean) o).likeCount++;
                    ((ProductCommentBean) o).userLiked = 1;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//事件的处理在主线程
    public void CancelUserLikeReviewResultEvent(CancelUserLikeReviewEvent result) {
        if (!result.isSuccess()) {
            return;
        }

        // Mirror of the like handler; the count is clamped so a repeated cancel cannot push it
        // below zero.
        for (Object o : comments) {
            if (o instanceof ProductCommentBean) {
                if (((ProductCommentBean) o).id.equals(result.getReviewId())) {
                    ((ProductCommentBean) o).likeCount--;
                    ((ProductCommentBean) o).likeCount = Math.max(((ProductCommentBean) o).likeCount, 0);
                    ((ProductCommentBean) o).userLiked = 0;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Every comment by the user is updated, since one user can have several rows; the adapter is
     * notified only if some row matched.
     */
    private void markFollowed(String uid, List<?> results, RecyclerView.Adapter adapter) {
        boolean changed = false;
        for (Object o : results) {
            if (o instanceof ProductCommentBean) {
                if (((ProductCommentBean) o).uid.equals(uid)) {
                    ((ProductCommentBean) o).isFollowed = 1;
                    changed = true;
                }
            }
        }
        if (changed) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same walk as markFollowed, setting isFollowed to 0 for each of the user's rows.
     */
    private void markUnfollowed(String uid, List<?> results, RecyclerView.Adapter adapter) {
        boolean changed = false;
        for (Object o : results) {
            if (o instanceof ProductCommentBean) {
                if (((ProductCommentBean) o).uid.equals(uid)) {
                    ((ProductCommentBean) o).isFollowed = 0;
                    changed = true;
                }
            }
        }
        if (changed) {
            adapter.notifyDataSetChanged();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//事件的处理在主线程
    public void LoginQuitResult(FlagHolder flag) {
        // A login state change only flags a reload, which runs on the next onResume.
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//事件的处理在主线程
    public void LookShowFeedbackDeleteResult(ProductCommentEvent flag) {
        // A changed comment flags a reload of page 1 on the next onResume.
        needRefresh = true;
    }
}
