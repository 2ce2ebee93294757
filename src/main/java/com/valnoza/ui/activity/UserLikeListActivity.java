/*
 * Shows a paged list of users who liked an item identified by the "feedback_id" intent extra, each
 * row with avatar, optional tag image, name, counts and a follow toggle. onCreate builds the views
 * and adapter first, then reads the id and calls getDefaultData, which fetches page 1.
 * Pull-to-refresh fetches page 1 again, and the load-more listener fetches later pages; all three
 * fill the single likeUsers list the adapter is bound to. Follow taps update the row at once and
 * send a request, and the result arrives as a FollowUserEvent on the main thread, which either
 * adjusts the follower count or rolls the flag back.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.LikeReviewUserInfoBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.SharePhotoDetailLikeUserListBean;
import com.valnoza.ui.event.product.FollowUserEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CircleImageView;
import com.valnoza.widget.LoadMoreRecycleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * 说明:谁赞过我列表
 */
public class UserLikeListActivity extends BaseActivity {

    SmartRefreshLayout refreshLayout;

    /**
     * Last full response from a page-1 fetch (initial load or refresh); later pages only update
     * pageInfo and likeUsers.
     */
    SharePhotoDetailLikeUserListBean likeUserListBean;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the same instance.
     */
    List<LikeReviewUserInfoBean> likeUsers;// 赞列表
    SlimAdapter adapter;

    /**
     * Paging state from the most recent response; null until a fetch succeeds, which makes
     * load-more do nothing until then.
     */
    PageBean pageInfo;//页面分页信息
    LoadMoreRecycleView loadMoreRecyclerView;

    String feedbackId;  //feedback_id

    private void initViews() {
        setTitle(getString(R.string.yies_user_like_list));
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadMoreRecyclerView = (LoadMoreRecycleView) findView(R.id.lmrUserLike);

        loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        likeUsers = new ArrayList<>();
        // The adapter is created over likeUsers, so later changes to that list only need
        // notifyDataSetChanged rather than new data.
        adapter = createAdapter(likeUsers);
        loadMoreRecyclerView.setAdapter(adapter);
        loadMoreRecyclerView.setLoadingMoreListener(new LoadMoreRecycleView.LoadingMoreListener() {
            @Override
            public void onLoadMore() {
                // Before any page has loaded there is no total to compare against, so the request
                // is skipped.
                if (pageInfo == null) return;
                int page = pageInfo.page;
                // Example: with page 2 of totalPage 3 loaded, page 3 is requested; once page 3 is
                // loaded, the next scroll to the end marks no more data instead of fetching.
                if (page >= pageInfo.totalPage) {
                    loadMoreRecyclerView.noMoreData();
                } else {
                    page++;
                    loadPage(page);
                }
            }
        });

        // Looked up before initRefresh, which attaches its listener to this field.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        initRefresh();
    }

    /**
     * Fetches one page of 10 users and appends it; only the load-more listener calls it, so it
     * never clears likeUsers. pageInfo is replaced even when the page is empty, and
     * loadMoreComplete runs on both success and error so the footer stops loading either way.
     */
    void loadPage(int page) {
        ApiRequest.getInstance().loadPagedSearch(feedbackId, page, 10, lifecycleDestroy(), new ResultCallback<SharePhotoDetailLikeUserListBean>() {
            @Override
            public void onSuccess(SharePhotoDetailLikeUserListBean result) {
                pageInfo = result.pageInfoView;
                if (CommonUtils.isNotEmpty(result.likeReviewUserInfos)) {
                    likeUsers.addAll(result.likeReviewUserInfos);
                    adapter.notifyDataSetChanged();
                }
                loadMoreRecyclerView.loadMoreComplete();
            }

            @Override
            protected void onError(ResultException e) {
                loadMoreRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Binds each LikeReviewUserInfoBean to list_user_like_list_item; rows are recycled, so the
     * branches below set visibility and selection explicitly instead of relying on a previous
     * row's state.
     */
    private SlimAdapter createAdapter(List data) {
        return SlimAdapter.create()
                .register(R.layout.list_user_like_list_item, new SlimInjector<LikeReviewUserInfoBean>() {

                    @Override
                    public void onInject(final LikeReviewUserInfoBean data, final IViewInjector injector) {
                        CircleImageView head = (CircleImageView) injector.findViewById(R.id.civAvatar);
                        final ImageView tag = (ImageView) injector.findViewById(R.id.ivTag);
                        final TextView attend = (TextView) injector.findViewById(R.id.tvAttend);

                        GlideImageLoader.loadImage(mActivity, data.headImg, R.mipmap.avatar, head);
                        // The tag image appears only when a URL is present; it may be hidden again
                        // below when the user is already followed.
                        if (!TextUtils.isEmpty(data.userTagImage)) {
                            tag.setVisibility(View.VISIBLE);
                            GlideImageLoader.loadImage(mActivity, data.userTagImage, tag);
                        } else {
                            tag.setVisibility(View.GONE);
                        }
                        injector.text(R.id.tvName, data.nickname);
                        injector.text(R.id.tvLikeUserCount, String.valueOf(data.followsNum));
                        injector.text(R.id.tvLikeCount, String.valueOf(data.likesNum));

                        // Avatar taps need login; without it the login screen opens with an empty
                        // return URL.
                        injector.clicked(R.id.civAvatar, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!AppConfig.getInstance().isLoggedIn()) {
                                    ActivityNavigator.openLoginWithUrl(mActivity, "");
                                } else {
                                    ActivityNavigator.openPersonLookDefault(mActivity, data.uid);
                                }
                            }
                        });
                        // The follow button is hidden on the current user's own row, so nobody can
                        // follow themselves.
                        if (!data.uid.equals(AppConfig.getInstance().getUid())) {
                            attend.setVisibility(View.VISIBLE);
                            // A followed user shows the selected button and hides the tag; an
                            // unfollowed one restores the tag if it has an image.
                            if (data.isFollowed.equals("1")) {
                                tag.setVisibility(View.GONE);
                                attend.setSelected(true);
                                attend.setText(getString(R.string.yies_personlook_follow_no));
                            } else {
                                attend.setSelected(false);
                                attend.setText(getString(R.string.yies_personlook_follow_yes2));
                                if (!TextUtils.isEmpty(data.userTagImage)) {
                                    tag.setVisibility(View.VISIBLE);
                                }
                            }
                            injector.clicked(R.id.tvAttend, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!AppConfig.getInstance().isLoggedIn()) {
                                        ActivityNavigator.openLoginWithUrl(mActivity, "");
                                    } else {
                                        // The bean flag and button change before the request is
                                        // sent; FollowUserResult later confirms the new state and
                                        // adjusts followsNum, or flips the flag back on failure.
                                        if (data.isFollowed.equals("1")) {
                                            data.isFollowed = "0";
                                            attend.setSelected(false);
                                            attend.setText(R.string.yies_personlook_follow_yes2);
                                            ApiRequests.getInstance().followUser(data.uid, "0", "");
                                        } else {
                                            data.isFollowed = "1";
                                            attend.setSelected(true);
                                            attend.setText(R.string.yies_brand_follow_simple);
                                            ApiRequests.getInstance().followUser(data.uid, "1", "");
                                        }
                                    }
                                }
                            });
                        } else {
                            attend.setVisibility(View.GONE);
                        }
                    }
                })
                .updateData(data);
    }

    /**
     * Applies a confirmed follow change to the first matching uid: "1" adds one to followsNum and
     * any other state subtracts one, clamped at 0, so unfollowing a user showing 0 followers stays
     * at 0 instead of -1. The list is redrawn even when no uid matched.
     */
    private void updateFollowState(String uid, String state) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(state)) return;
        for (LikeReviewUserInfoBean user : likeUsers) {
            if (!user.uid.equals(uid)) continue;
            user.isFollowed = state;
            user.followsNum = "1".equals(state) ? user.followsNum + 1 : user.followsNum - 1;
            if (user.followsNum < 0) {
                user.followsNum = 0;
            }
            break;
        }
        adapter.notifyDataSetChanged();
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {

                // Load-more state is reset before the page-1 request so an earlier "no more data"
                // does not persist after the refresh.
                loadMoreRecyclerView.resetLoadMore();
                ApiRequest.getInstance().loadPagedSearch(feedbackId, 1, 10, lifecycleDestroy(), new ResultCallback<SharePhotoDetailLikeUserListBean>() {
                    @Override
                    public void onSuccess(SharePhotoDetailLikeUserListBean result) {
                        likeUserListBean = result;
                        pageInfo = likeUserListBean.pageInfoView;
                        // Unlike getDefaultData, the list is cleared only when the new page has
                        // items; an empty result hides the list and disables load-more but keeps
                        // the old rows in likeUsers.
                        if (CommonUtils.isNotEmpty(likeUserListBean.likeReviewUserInfos)) {
                            likeUsers.clear();
                            likeUsers.addAll(likeUserListBean.likeReviewUserInfos);
                            adapter.notifyDataSetChanged();
                            loadMoreRecyclerView.setMoreEnabled(true);
                            loadMoreRecyclerView.setVisibility(View.VISIBLE);
                            // A single-page result (page 1 of 1) closes further loading right
                            // away.
                            if (pageInfo.page == pageInfo.totalPage) {
                                loadMoreRecyclerView.noMoreData();
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishRefresh();
                            loadMoreRecyclerView.setVisibility(View.GONE);
                            loadMoreRecyclerView.setMoreEnabled(false);
                        }
                    }

                    @Override
                    protected void onError(ResultException e) {
                        //刷新失败
                        ToastUtils.showToast(mActivity, e.getMsg());
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });
    }


    /**
     * Must run after initViews, since getDefaultData's callback writes into likeUsers, the adapter
     * and the list view created there.
     */
    private void initIntentData() {
        feedbackId = getIntent().getStringExtra("feedback_id");
        getDefaultData();
    }

    /**
     * Receives the follow result on the main thread, so it can change likeUsers and the adapter
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowUserResult(FollowUserEvent event) {
        if (event.isSuccess()) {
            updateFollowState(event.getUid(), event.getFollowState());
        } else {
            // On failure, isFollowed is set to the opposite of the requested state, undoing the
            // change made in the row's click handler; for example a failed request for "1" sets
            // "0". Only the first matching row is reverted, and the toast shows once.
            for (LikeReviewUserInfoBean user : likeUsers) {
                if (user.uid.equals(event.getUid())) {
                    user.isFollowed = "1".equals(event.getFollowState()) ? "0" : "1";
                    ToastUtils.showSlotToast("操作失败,请稍后重试!");
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadPagedSearch(feedbackId, 1, 10, lifecycleDestroy(), new ResultCallback<SharePhotoDetailLikeUserListBean>() {
            @Override
            public void onSuccess(SharePhotoDetailLikeUserListBean result) {
                likeUserListBean = result;
                pageInfo = likeUserListBean.pageInfoView;
                likeUsers.clear();
                if (CommonUtils.isNotEmpty(likeUserListBean.likeReviewUserInfos)) {
                    likeUsers.addAll(likeUserListBean.likeReviewUserInfos);
                    adapter.notifyDataSetChanged();
                    loadMoreRecyclerView.setMoreEnabled(true);
                    loadMoreRecyclerView.setVisibility(View.VISIBLE);
                    if (pageInfo.page == pageInfo.totalPage) {
                        loadMoreRecyclerView.noMoreData();
                    }
                } else {
                    loadMoreRecyclerView.setVisibility(View.GONE);
                    loadMoreRecyclerView.setMoreEnabled(false);
                }
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                //加载失败
                ToastUtils.showToast(mActivity, e.getMsg());
                refreshData();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_user_like_list);
        initViews();
        initIntentData();
        // Paired with unregister in onDestroy; FollowUserResult receives events only while the
        // activity is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
