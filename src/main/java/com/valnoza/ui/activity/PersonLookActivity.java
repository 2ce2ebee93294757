/*
 * Shows another user's profile: a header with avatar, name, badge, follower and like counts and a
 * follow toggle, above a paged list of that user's reviews. The target uid comes from the
 * launching intent, and data arrives through EventBus events that ApiClient posts in response to
 * requests tagged with this activity's context string. Each subscriber drops events whose tag
 * differs, so responses meant for other screens are ignored. The first page replaces the list and
 * binds the header, later pages append, and follow and like results patch the counts in place.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppSession;
import com.valnoza.network.ApiClient;
import com.valnoza.other.PicassoAvatarTransform;
import com.valnoza.ui.adapter.PersonLookAdapter;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.PersonLookBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.ShareDataBean;
import com.valnoza.ui.event.result.CancelUserLikeReviewEvent;
import com.valnoza.ui.event.result.FollowUserEvent;
import com.valnoza.ui.event.result.UserFollowReviewPageEvent;
import com.valnoza.ui.event.result.UserLikeReviewEvent;
import com.valnoza.utils.CollectionUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CircleImageView;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonLookActivity extends BaseActivity implements View.OnClickListener {

    // Static join point used by the click-tracking aspect in onClick
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    /**
     * Inflated with no parent and handed to the recycler view as its header, so every header
     * widget below is looked up inside it rather than in the activity layout.
     */
    private View headerView;
    private View closeView;
    private CircleImageView levelView;
    LoadMoreRecycleView recyclerView;
    private PersonLookAdapter adapter;

    /**
     * The same list instance is given to the adapter, so it is only ever mutated in place and
     * followed by notifyDataSetChanged; reassigning it would detach the adapter.
     */
    private List<ProductCommentBean> feedbackList;
    private ImageView headerPhotoView;
    private TextView headerNameView;
    private TextView followSizeView;
    private TextView followGoodView;
    private RelativeLayout emptyLayout;
    private TextView emptyTextView;
    private TextView followButton;

    /**
     * Package-private, like pageInfo, unlike the other fields; onCreate guarantees it is non-empty
     * before any other method uses it.
     */
    String followUid;
    private String followTopic;

    PageBean pageInfo;
    /**
     * Stays null until a first-page response succeeds; bindUserInfo checks for this.
     */
    private PersonLookBean.FollowUserBean followUser;

    static {
        initClickJoinPoint();
    }

    private static void initClickJoinPoint() {
        Factory factory = new Factory("PersonLookActivity.java", PersonLookActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.PersonLookActivity", "android.view.View", "v", "", "void"), 144);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_personlook);
        initBaseView();
        // Without a uid nothing can be requested, so the activity closes before any views, adapter
        // or EventBus registration are set up.
        followUid = getIntent().getStringExtra("followUid");
        followTopic = getIntent().getStringExtra("followTopic");
        if (TextUtils.isEmpty(followUid)) {
            finish();
            return;
        }
        initViews();
        setupRecyclerView();
        // Registration comes after the list and adapter exist, so a response event can never find
        // them null.
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    public void onClick(View view) {
        try {
            // The tracking callback runs in the finally block, so it fires even when the click
            // handling throws; any Throwable is then rethrown unchanged through sneakyThrow.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            try {
                switch (view.getId()) {
                    case R.id.viewClose:
                        finish();
                        break;
                    case R.id.tvHeaderPersonFollow:
                        // A selected button means the current user already follows this profile,
                        // so "0" is sent when selected and "1" otherwise; the result comes back
                        // through FollowUserResult, which flips the button.
                        if (followButton.isSelected())
                            ApiClient.getInstance().followUser(followUid, "0", context.toString());
                        else
                            ApiClient.getInstance().followUser(followUid, "1", context.toString());
                        break;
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

    private void initViews() {
        headerView = LayoutInflater.from(context).inflate(R.layout.ll_personlook_header, null);

        closeView = findViewById(R.id.viewClose);
        recyclerView = (LoadMoreRecycleView) findViewById(R.id.rvLookPerson);

        headerPhotoView = (ImageView) headerView.findViewById(R.id.ivHeaderPersonPhoto);
        headerNameView = (TextView) headerView.findViewById(R.id.tvHeaderPersonName);
        followSizeView = (TextView) headerView.findViewById(R.id.tvHeaderFollowSize);
        followGoodView = (TextView) headerView.findViewById(R.id.tvHeaderFollowGood);
        followButton = (TextView) headerView.findViewById(R.id.tvHeaderPersonFollow);
        emptyLayout = (RelativeLayout) headerView.findViewById(R.id.rlHeaderEmpty);
        emptyTextView = (TextView) headerView.findViewById(R.id.tvPersonLookEmpty);
        levelView = (CircleImageView) headerView.findViewById(R.id.civLevel);

        closeView.setOnClickListener(this);
        followButton.setOnClickListener(this);
        // The avatar click reaches the default branch of onClick, so it only passes through the
        // tracking aspect.
        headerPhotoView.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        feedbackList = new ArrayList<>();
        adapter = new PersonLookAdapter(context, feedbackList);
        adapter.setAvatarView(headerPhotoView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHeaderView(headerView);
        // Gives every item except the one at position 0 a 10 dp top gap (see SpaceItemDecoration).
        recyclerView.a(new SpaceItemDecoration(CollectionUtils.dp2px(context, 10.0F)));
        recyclerView.setAdapter(adapter);
        // The empty block starts visible and sized to the screen until the first page says
        // otherwise.
        adjustEmptyLayout();
        recyclerView.setLoadingMoreListener(new PersonLookLoadMoreListener(this));
    }


    @Override
    public void loadData() {
        super.loadData();
        // The tag lets UserFollowReviewPageResult recognise the reply; the page-number check there
        // decides whether it replaces or extends the list.
        ApiClient.getInstance().getUserFollowReviewPage(followUid, 1, 10, 1, context.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void adjustEmptyLayout() {
        emptyLayout.setVisibility(View.VISIBLE);
        // The cast requires the empty block's parent in the header layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyLayout.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Fills what is left of the screen below the status bar and a 140 dp allowance; for
        // example a 1920 px screen, a 72 px status bar and 420 px from dp2px give 1428 px.
        layoutParams.height = ScreenUtils.getScreenHeight() - CollectionUtils.getStatusBarHeight(context) - CollectionUtils.dp2px(context, 140.0F);
        emptyLayout.setLayoutParams(layoutParams);
    }

    private void bindUserInfo() {
        if (followUser == null)
            return;

        // With no image URL the avatar keeps whatever the header layout shows.
        if (!TextUtils.isEmpty(followUser.headImg))
            Picasso.with(context).load(followUser.headImg).b(R.mipmap.avatar)
                    .a(R.mipmap.avatar).transform(new PicassoAvatarTransform()).into(headerPhotoView);
        headerNameView.setText(followUser.nickname);
        if (followUser.isYgirl == 1) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setImageResource(R.mipmap.ygirl);
        } else
            levelView.setVisibility(View.GONE);
        updateFollowCounts();

        if ("1".equals(followUser.isFollow)) {
            followButton.setText(getString(R.string.yies_personlook_follow_no));
            followButton.setSelected(true);
        } else {
            followButton.setText(getString(R.string.yies_personlook_follow_yes));
            followButton.setSelected(false);
        }
        // On the user's own profile the follow button is hidden and the empty text switches to its
        // own-profile wording.
        if (followUid.equals(AppSession.getInstance().getUid())) {
            followButton.setVisibility(View.GONE);
            emptyTextView.setText(getString(R.string.yies_personlook_empty_equal));
        } else {
            followButton.setVisibility(View.VISIBLE);
            emptyTextView.setText(getString(R.string.yies_personlook_empty));
        }

        // Runs after the list has been refilled, so the empty block is hidden only when the first
        // page brought reviews.
        if (CollectionUtils.isNotEmpty(feedbackList))
            emptyLayout.setVisibility(View.GONE);
        else
            adjustEmptyLayout();
    }

    private void updateFollowCounts() {
        // The span starts at index 0, so the format string must put the follower count first; a
        // count of "120" styles characters 0 to 3.
        SpannableString followSizeString = new SpannableString(String.format(getString(R.string.yies_personlook_follow_size), followUser.othersFollow));
        followSizeString.setSpan(new TextAppearanceSpan(context, R.style.PersonLookGood), 0, followUser.othersFollow.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        followSizeView.setText(followSizeString);

        SpannableString followGoodString = new SpannableString(String.format(getString(R.string.yies_personlook_follow_good), followUser.likeUser));
        // The span is offset by 2, so the format must place the like count after exactly two
        // characters; "37" styles characters 2 to 4, and a different layout would style the wrong
        // text or exceed the string length.
        followGoodString.setSpan(new TextAppearanceSpan(context, R.style.PersonLookGood), 2, followUser.likeUser.length() + 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        followGoodView.setText(followGoodString);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserFollowReviewPageResult(UserFollowReviewPageEvent event) {
        if (context.toString().equals(event.getTag())) {
            // Page 1 resets the whole screen, while any other page only appends to the list.
            if (event.getPage() == 1) {
                if (event.isSuccess()) {
                    pageInfo = event.getData().pageInfo;
                    followUser = event.getData().followUser;
                    ShareDataBean shareData = event.getData().shareData;

                    feedbackList.clear();
                    feedbackList.addAll(event.getData().feedbackList);
                    // The type reset runs on the whole list after the copy, whereas later pages
                    // reset only the new items before appending.
                    PersonLookBean.resetFeedbackType(feedbackList);

                    adapter.setShareData(shareData);
                    adapter.notifyDataSetChanged();

                    bindUserInfo();
                    showContentView();
                } else
                    showErrorView();
            } else {
                if (event.isSuccess()) {
                    pageInfo = event.getData().pageInfo;
                    PersonLookBean.resetFeedbackType(event.getData().feedbackList);
                    feedbackList.addAll(event.getData().feedbackList);
                    adapter.notifyDataSetChanged();
                }
                // Called whether or not the page succeeded, so the load-more state always ends.
                recyclerView.loadMoreComplete();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowUserResult(FollowUserEvent event) {
        if (context.toString().equals(event.getTag())) {
            if (event.isSuccess()) {
                // The toggle follows the button's current selection rather than the value sent,
                // and the follower count moves by one each way: "12" becomes "11" after an
                // unfollow.
                if (followButton.isSelected()) {
                    followButton.setSelected(false);
                    followButton.setText(getString(R.string.yies_personlook_follow_yes));
                    followUser.othersFollow = String.valueOf(NumberUtils.parseInt(followUser.othersFollow) - 1);
                } else {
                    followButton.setSelected(true);
                    followButton.setText(getString(R.string.yies_personlook_follow_no));
                    followUser.othersFollow = String.valueOf(NumberUtils.parseInt(followUser.othersFollow) + 1);
                }
                updateFollowCounts();
            }
            // The server message is shown for both success and failure.
            ToastUtils.show(context, event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserLikeReviewResultEvent(UserLikeReviewEvent event) {
        if (!event.isSuccess() || !event.getTag().equals(context.toString()))
            return;

        // Only the first review with a matching id is updated; the profile's total like count
        // rises by one along with it.
        for (ProductCommentBean feedbackBean : feedbackList) {
            if (feedbackBean.id.equals(event.getReviewId())) {
                feedbackBean.likeCount ++;
                feedbackBean.userLiked = 1;
                followUser.likeUser = String.valueOf(NumberUtils.parseInt(followUser.likeUser) + 1);
                updateFollowCounts();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CancelUserLikeReviewResultEvent(CancelUserLikeReviewEvent event) {
        if (!event.isSuccess() || !event.getTag().equals(context.toString()))
            return;

        for (ProductCommentBean feedbackBean : feedbackList) {
            if (feedbackBean.id.equals(event.getReviewId())) {
                feedbackBean.likeCount --;
                // Clamping keeps a review's count at zero or above even if a cancel arrives for a
                // review at 0.
                feedbackBean.likeCount = Math.max(feedbackBean.likeCount, 0);
                feedbackBean.userLiked = 0;
                followUser.likeUser = String.valueOf(NumberUtils.parseInt(followUser.likeUser) - 1);
                updateFollowCounts();
                break;
            }
        }
    }

    // Rethrows the aspect's checked Throwable without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable propagates unwrapped and
        // the declared RuntimeException return never actually happens.
        throw (T) thrown;
    }

    /**
     * Spacing is added only on the top edge, so the gap sits between consecutive items and not
     * after the last one.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int topSpacing;

        public SpaceItemDecoration(int topSpacing) {
            this.topSpacing = topSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Views for which parent.f(view) returns 0 keep a zero top offset.
            if (parent.f(view) != 0)
                outRect.top = topSpacing;
        }
    }
}
