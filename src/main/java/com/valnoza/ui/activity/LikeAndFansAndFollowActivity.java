/*
 * Shows a paged list of users who follow, or are followed by, the user in the "currentUid" extra,
 * with the "type" extra choosing which list (0 or 1). onCreate reads the extras and wires the
 * views before getDefaultData fetches page 1. Pull-to-refresh also refetches page 1, and scrolling
 * to the end fetches the next page, all with the same list request and a page size of 10. These
 * paths share userList, which the adapter renders, and pageInfo, which decides whether more pages
 * exist. A follow click flips the row at once; a FollowUserEvent later reverts it or adjusts the
 * fan count.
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
import com.valnoza.ui.bean.FollowOrFansListBean;
import com.valnoza.ui.event.product.FollowUserEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeAndFansAndFollowActivity extends BaseActivity {

    /**
     * The user whose list is shown; compared with the logged-in uid to pick the title and to hide
     * the follow button on the viewer's own row.
     */
    String currentUid;
    /**
     * 0 for fans and 1 for follows; -1 if the extra is absent, in which case no title is set and
     * neither empty-state image is hidden here.
     */
    int type;
    /**
     * Every load path mutates this list in place and then notifies the adapter, instead of handing
     * new data to the adapter.
     */
    List<FollowOrFansListBean.UserListBean> userList = new ArrayList<>();
    SlimAdapter adapter;
    LoadMoreRecycleView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Paging state from the latest response; null until one arrives, which load-more treats as
     * having no further pages.
     */
    FollowOrFansListBean.PageInfoBean pageInfo;
    private ImageView emptyFansView;//粉丝数据为空时显示
    private ImageView emptyFollowView;//关注数据为空时显示

    /**
     * Must run after setContentView, because it looks up views, and before any request, because it
     * fills type and currentUid.
     */
    private void initViews() {
        type = getIntent().getIntExtra("type", -1);
        currentUid = getIntent().getStringExtra("currentUid");
        emptyFansView = (ImageView) findViewById(R.id.ivEmptyFans);
        emptyFollowView = (ImageView) findViewById(R.id.ivEmptyFollow);
        if (type == 0) {//我的粉丝
            emptyFollowView.setVisibility(View.GONE);
        }
        if (type == 1) {//我的关注
            emptyFansView.setVisibility(View.GONE);
        }
        // When the viewer is looking at their own list, the titles are first-person; for anyone
        // else they are third-person.
        if (AppConfig.getInstance().getUid().equals(currentUid)) {
            if (type == 0) {//我的粉丝
                setTitle("我的粉丝");
            }
            if (type == 1) {//我的关注
                setTitle("我的关注");
            }
        } else {
            if (type == 0) {//她的粉丝
                setTitle("她的粉丝");
            }
            if (type == 1) {//她的关注
                setTitle("她的关注");
            }
        }
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = (LoadMoreRecycleView) findViewById(R.id.loadMoreRecycleView);
        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No response has arrived yet, so there is no page count to compare against.
                if (pageInfo == null) {
                    recyclerView.showNoMore();
                    return;
                }
                // Only the local copy is incremented; pageInfo changes when the response lands.
                // For example, page 2 of 3 loads page 3, and page 3 of 3 shows no more.
                int page = pageInfo.page;
                if (page >= pageInfo.totalPage) {
                    recyclerView.showNoMore();
                } else {
                    loadPage(++page);
                }

            }
        });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        initRefresh();
    }

    /**
     * Appends one page to userList. pageInfo is replaced even when the page is empty, and the
     * footer is returned to its pull state on both success and error.
     */
    void loadPage(int i) {
        ApiRequest.getInstance().loadFilterOptions(currentUid, type, i, 10, lifecycleDestroy(), new ResultCallback<FollowOrFansListBean>() {
            @Override
            public void onNext(FollowOrFansListBean bean) {
                pageInfo = bean.pageInfo;
                if (CommonUtils.isNotEmpty(bean.userList)) {
                    userList.addAll(bean.userList);
                    adapter.notifyDataSetChanged();
                }
                recyclerView.showPullToLoad();

            }

            @Override
            protected void onError(ResultException e) {
                recyclerView.showPullToLoad();
            }
        });
    }

    /**
     * 更新列表关注状态
     */
    private void updateFollowState(String uid, String isFollowed) {
        // Blank input leaves the list untouched, with no adapter refresh.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(isFollowed)) {
            return;
        }
        for (FollowOrFansListBean.UserListBean followListBean : userList) {
            if (followListBean.uid.equals(uid)) {
                followListBean.isFollowed = isFollowed;
                // A follow adds one fan and an unfollow removes one. For example, 5 becomes 6 or
                // 4, and 0 after an unfollow becomes -1, which is then clamped to 0.
                followListBean.fansCount = "1".equals(isFollowed) ? followListBean.fansCount + 1 : followListBean.fansCount - 1;
                if (followListBean.fansCount < 0) {
                    followListBean.fansCount = 0;
                }
                // Only the first row with this uid is updated.
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initRefresh() {
        //刷新列表控制
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Hides the load-more footer while page 1 is refetched.
                recyclerView.hideFooter();
                ApiRequest.getInstance().loadFilterOptions(currentUid, type, 1, 10, lifecycleDestroy(), new ResultCallback<FollowOrFansListBean>() {
                    @Override
                    public void onNext(FollowOrFansListBean bean) {
                        pageInfo = bean.pageInfo;
                        if (CommonUtils.isNotEmpty(bean.userList)) {
                            // The old rows are cleared only when the new page has users. On an
                            // empty response the old rows stay in userList, but the list is hidden
                            // and load-more is disabled.
                            userList.clear();
                            userList.addAll(bean.userList);
                            adapter.notifyDataSetChanged();
                            recyclerView.setMoreEnabled(true);
                            recyclerView.setVisibility(View.VISIBLE);
                            if (pageInfo != null) {
                                // Uses an exact match; for example, page 1 with totalPage 1 shows
                                // no more right away.
                                if (pageInfo.page == pageInfo.totalPage) {
                                    recyclerView.showNoMore();
                                }
                            }
                            // finishRefresh is called on every outcome, including errors, so the
                            // refresh indicator always stops.
                            refreshLayout.finishRefresh();

                        } else {
                            refreshLayout.finishRefresh();
                            recyclerView.setVisibility(View.GONE);
                            recyclerView.setMoreEnabled(false);
                        }
                    }

                    @Override
                    protected void onError(ResultException e) {
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });
    }

    private SlimAdapter createAdapter() {
        // Binds one row per UserListBean: avatar, name, fan count, level, optional tag image and
        // the follow button.
        SlimAdapter adapter = SlimAdapter.create().register(R.layout.list_fans_item, new SlimInjector<FollowOrFansListBean.UserListBean>() {
            @Override
            public void onInject(final FollowOrFansListBean.UserListBean item, IViewInjector viewHolder) {
                final ImageView photoView = (ImageView) viewHolder.findViewById(R.id.civPhoto);
                viewHolder.clicked(R.id.civPhoto, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the avatar opens that user's profile when logged in; otherwise
                        // it opens login with an empty url.
                        if (AppConfig.getInstance().isLoggedIn()) {//已登录
                            String uid = item.uid;
                            ActivityNavigator.openPersonLookDefault(mActivity, uid);
                        } else {//跳转到登录页面
                            ActivityNavigator.openLoginWithUrl(mActivity, "");
                        }
                    }
                });
                final ImageView tvTag = (ImageView) viewHolder.findViewById(R.id.ivTag);
                final ImageView ivLevel = (ImageView) viewHolder.findViewById(R.id.ivLevel);
                final TextView attendView = (TextView) viewHolder.findViewById(R.id.tvAttend);
                viewHolder.text(R.id.tvItemName, item.nickName);

                viewHolder.text(R.id.tvNum, String.valueOf(item.fansCount));
                GlideImageLoader.loadDefaultImage(mActivity, item.headImg, photoView);
                GlideImageLoader.loadDefaultImage(mActivity, item.userLevelImg, ivLevel);
                //标志
                if (!TextUtils.isEmpty(item.userTagImage)) {
                    tvTag.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadDefaultImage(mActivity, item.userTagImage, tvTag);
                } else {
                    tvTag.setVisibility(View.GONE);
                }
                //是否关注 isFollowed: "1"-已关注，"0"-未关注
                if (!AppConfig.getInstance().getUid().equals(item.uid)) {
                    attendView.setVisibility(View.VISIBLE);
                    if ("1".equals(item.isFollowed)) {
                        attendView.setText(getString(R.string.yies_personlook_follow_no));
                        attendView.setSelected(true);
                        // A followed row hides its tag even when a tag image exists; an unfollowed
                        // row shows it again if one exists.
                        tvTag.setVisibility(View.GONE);
                    } else {
                        attendView.setText(getString(R.string.yies_personlook_follow_yes3));
                        attendView.setSelected(false);
                        if (!TextUtils.isEmpty(item.userTagImage)) {
                            tvTag.setVisibility(View.VISIBLE);
                        }
                    }
                    //处理关注
                    attendView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String isFollowed = "1";
                            // Flips the row's flag and button first, then passes the uid and the
                            // new flag to requestCouponDetail. Because the item itself is mutated,
                            // the new state survives rebinding; FollowUserResult reverts it on
                            // failure.
                            if (item.isFollowed.equals("1")) {//应该取消关注
                                item.isFollowed = "0";
                                attendView.setSelected(false);
                                attendView.setText(R.string.yies_personlook_follow_yes3);
                                isFollowed = "0";
                            } else {//关注
                                item.isFollowed = "1";
                                attendView.setSelected(true);
                                attendView.setText(R.string.yies_personlook_follow_no);
                                isFollowed = "1";
                            }
                            ApiRequests.getInstance().requestCouponDetail(item.uid, isFollowed, "");
                        }
                    });
                } else {
                    attendView.setVisibility(View.GONE);
                }

            }
        }).updateData(userList);


        return adapter;
    }

    /**
     * 关注结果返回后更新列表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowUserResult(FollowUserEvent event) {
        // On failure, the flag is set to the opposite of the value the event carries. For example,
        // a failed "1" sets the row back to "0". The toast appears only if a matching row is
        // found.
        if (!event.isSuccess()) {//关注失败 还原标志
            for (FollowOrFansListBean.UserListBean followListBean : userList) {
                if (followListBean.uid.equals(event.getUid())) {
                    followListBean.isFollowed = "1".equals(event.getIsFollowed()) ? "0" : "1";
                    ToastUtils.showSlotToast("操作失败,请稍后重试!");
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            return;
        }
        // On success, the flag already matches the click, so this mainly adjusts the fan count
        // once per event.
        updateFollowState(event.getUid(), event.getIsFollowed());
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Initial load of page 1; unlike refresh, this clears userList even when the response is
        // empty.
        ApiRequest.getInstance().loadFilterOptions(currentUid, type, 1, 10, lifecycleDestroy(), new ResultCallback<FollowOrFansListBean>() {
            @Override
            public void onNext(FollowOrFansListBean bean) {
                pageInfo = bean.pageInfo;
                userList.clear();
                if (CommonUtils.isNotEmpty(bean.userList)) {
                    userList.addAll(bean.userList);
                    adapter.notifyDataSetChanged();
                    recyclerView.setMoreEnabled(true);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (pageInfo != null) {
                        if (pageInfo.page == pageInfo.totalPage) {
                            recyclerView.showNoMore();
                        }
                    }
                } else {
                    // An empty first page hides the list and stops load-more.
                    recyclerView.setVisibility(View.GONE);
                    recyclerView.setMoreEnabled(false);
                }
                // Called only on success; the error path goes to refreshData instead.
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                refreshData();
            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before initViews finds views, and initViews must
        // fill the extras before getDefaultData uses them.
        setContentView(R.layout.ac_lick_fans_follow);
        initViews();
        getDefaultData();
        // Registered after the first request is sent, so follow events are received from here on.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches this activity after teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
