/*
 * Shows one home-page tab as a two-column staggered list that the parent home list hosts. Tab
 * position 2 pages through shared-photo comments and follows like and unlike events to update
 * them. Every other tab pages through recommended products for its search type and, every five
 * seconds, uploads the products that have newly come fully into view. loadData makes the first
 * request with load type 1, which replaces the list, and reaching the end of the list makes
 * requests with type 3, which append. Both kinds of request read and replace the shared pageInfo.
 */
package com.valnoza.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.HomeTabForRecommentProductAdapter;
import com.valnoza.ui.adapter.NewHomePopularityLookAdapter;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.ui.bean.SearchResultBean;
import com.valnoza.ui.bean.SharePhotoListBean;
import com.valnoza.ui.event.product.UserLikeReviewEvent;
import com.valnoza.ui.event.product.CancelUserLikeReviewEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.ChildRecyclerViewForHome;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.ParentRecyclerViewForHome;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页搜索Fragment
 * 首页推荐
 */

public class TabForHomeFragment extends LazyFragment{

    //搜索类型
    private String searchType;
    //Tab位置
    private int tabPosition;
    //首页recyclerview
    private ChildRecyclerViewForHome productRecyclerView;

    /**
     * Backs popularityAdapter; filled only on tab 2.
     */
    private List<ProductCommentBean> commentList = new ArrayList<>();
    //适配器
    private NewHomePopularityLookAdapter popularityAdapter;
    /**
     * Backs recommendAdapter; filled only on tabs other than 2, and also read by
     * loadNewVisibleComments to pick which products to upload.
     */
    private List<ProductListBean> productList = new ArrayList<>();
    private HomeTabForRecommentProductAdapter recommendAdapter;

    //默认分页信息
    private PageBean pageInfo = new PageBean();

    /**
     * Kept so loadNewVisibleComments can ask for the last fully visible item in each of the two
     * spans, and so the scroll-to-top methods can jump to position 0.
     */
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Must be set through setParentRecyclerView before initView runs, because initView hands the
     * current value to the child list once and does not read this field again.
     */
    private ParentRecyclerViewForHome parentRecyclerView;

    //空白页
    private FrameLayout emptyView;


    /**
     * The only place the arguments are set; initView reads them back and assumes getArguments() is
     * non-null.
     */
    public static TabForHomeFragment newInstance(String searchType, int position) {
        TabForHomeFragment f = new TabForHomeFragment();
        Bundle args = new Bundle();
        args.putString("searchtype", searchType);
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getResID() {
        return R.layout.tab_for_home;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        searchType = bundle.getString("searchtype");
        // Defaults to -1 when absent, which behaves like any tab other than 2.
        tabPosition = bundle.getInt("position",-1);

        // Only the comment tab listens for like events, so onDestroy checks isRegistered before
        // unregistering.
        if(tabPosition == 2){
            EventBus.getDefault().register(this);
        }

        productRecyclerView = (ChildRecyclerViewForHome)mView.findViewById(R.id.rvProductList);
        emptyView = (FrameLayout)mView.findViewById(R.id.flEmpty);
        productRecyclerView.setmParentRecyclerView(parentRecyclerView);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        productRecyclerView.setLayoutManager(layoutManager);
        productRecyclerView.setMoreEnabled(true);
        // Exactly one adapter is created and the other field stays null; the adapter null check in
        // loadSharePhotos depends on this.
        if (tabPosition != 2) {
            recommendAdapter = new HomeTabForRecommentProductAdapter(mActivity,productList,getContext().toString());
            productRecyclerView.setAdapter(recommendAdapter);
        } else {
            popularityAdapter = new NewHomePopularityLookAdapter(mActivity, commentList,toString() ,true);
            productRecyclerView.setAdapter(popularityAdapter);
        }

         productRecyclerView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // isBottom equal to 1, or a missing pageInfo, means no further pages. Otherwise
                // the next page is the current page plus one. The comment tab also stops past
                // totalPage: on page 3 of totalPage 3 the next page is 4, so the no-more footer
                // shows instead of a request.
                if (pageInfo != null && pageInfo.isBottom!= 1) {
                    int page = pageInfo.page + 1;
                    if (tabPosition != 2) {
                        loadSearchResults(page, 3);
                    } else {
                        if (page <= pageInfo.totalPage) {
                            loadSharePhotos(page, 3);
                        } else {
                            productRecyclerView.showNoMore();
                        }
                    }
                } else {
                    productRecyclerView.showNoMore();
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Pairs with the endNetAssessData calls in both result paths of the first load.
        startNetAssessData();
        if (tabPosition != 2) {
            loadSearchResults(1, 1);
        } else{
            loadSharePhotos(1, 1);
        }
    }

    /**
     * 加载页面 显示大家都在看 评论数据
     */
    private void loadSharePhotos(int page, final int loadType) {
        // Requests 30 records per page with both leading filters null; loadType decides whether
        // the results replace (1) or append to (3) commentList.
        ApiRequest.getInstance().loadPagedRecords(null, null, page, 30,lifecycleDestroy(), new ResultCallback<SharePhotoListBean>() {
            @Override
            protected void onError(ResultException error) {
                endNetAssessData();
                updateEmptyState(loadType);
            }

            @Override
            public void onNext(SharePhotoListBean sharePhotoListBean) {
                // Replaced first so that the next onLoadMore computes from this response's page.
                pageInfo = sharePhotoListBean.pageInfo;
                endNetAssessData();
                // Any successful response hides the empty view; an empty result then calls
                // updateEmptyState, which shows it again on a first load.
                emptyView.setVisibility(View.GONE);
                productRecyclerView.setVisibility(View.VISIBLE);
                if(CommonUtils.isNotEmpty(sharePhotoListBean.feedbackList)){
                    if(loadType == 1){
                        commentList.clear();
                        commentList.addAll(sharePhotoListBean.feedbackList);
                    }else if(loadType == 3){
                        commentList.addAll(sharePhotoListBean.feedbackList);
                        // Returns the footer to its pull state so that load-more can trigger
                        // again.
                        productRecyclerView.showPullToLoad();
                    }
                    if (popularityAdapter != null){
                        popularityAdapter.notifyDataSetChanged();
                    } else {
                        recommendAdapter.notifyDataSetChanged();
                    }
                }else {
                    updateEmptyState(loadType);
                }
            }
        });
    }

    /**
     * Runs every five seconds while some products have not been reported: each run uploads the
     * newly visible range and reposts itself. It stops once loadedCommentIndex reaches the
     * adapter's item count, or at once when productList is empty. Callers remove pending copies
     * before posting, so only one chain runs.
     */
    private Runnable autoScrollTask = new Runnable(){

        @Override
        public void run() {
            if (!CommonUtils.isNotEmpty(productList))
                return;
            if (loadedCommentIndex < recommendAdapter.getItemCount()) {
                loadNewVisibleComments();
                productRecyclerView.postDelayed(this, 5000);
            }
        }
    };

    /**
     * Exclusive end of the productList range already uploaded; items before it are not sent again
     * until restartAutoScroll resets it to 0.
     */
    private int loadedCommentIndex = 0;

    /**
     * With loadVisible false, the visible range is uploaded before the index is reset. With true,
     * used after a first load, nothing is sent now and the first run five seconds later uploads
     * from position 0.
     */
    private void restartAutoScroll(boolean loadVisible){
        if(!loadVisible)
            loadNewVisibleComments();
        loadedCommentIndex = 0;
        productRecyclerView.removeCallbacks(autoScrollTask);
        productRecyclerView.postDelayed(autoScrollTask, 5000);
    }

    /**
     * On a first load (type 1) that fails or comes back empty, shows the empty view and hides the
     * list while keeping its layout space. On load-more (type 3) it only resets the footer so the
     * user can try again.
     */
    private void updateEmptyState(int loadType) {
        if (loadType == 1){
            emptyView.setVisibility(View.VISIBLE);
            productRecyclerView.setVisibility(View.INVISIBLE);
        }else if(loadType == 3){
            productRecyclerView.showPullToLoad();
        }
    }

    /**
     * 加载页面推荐数据
     */
    private void loadSearchResults(int page, final int loadType) {
        // Same replace and append rule as loadSharePhotos, with searchType sent as the key.
        ApiRequest.getInstance().loadRecommendFeed(page, searchType, lifecycleDestroy(), new ResultCallback<SearchResultBean>() {
            @Override
            protected void onError(ResultException error) {
                endNetAssessData();
                updateEmptyState(loadType);
            }

            @Override
            public void onNext(SearchResultBean searchResultBean) {
                endNetAssessData();
                pageInfo = searchResultBean.pageInfo;
                emptyView.setVisibility(View.GONE);
                productRecyclerView.setVisibility(View.VISIBLE);
                if(CommonUtils.isNotEmpty(searchResultBean.productList)){
                    if(loadType == 1){
                        productList.clear();
                        productList.addAll(searchResultBean.productList);
                        recommendAdapter.notifyDataSetChanged();
                        // A fresh list restarts reporting from index 0.
                        restartAutoScroll(true);
                    }else if(loadType == 3){
                        productList.addAll(searchResultBean.productList);
                        recommendAdapter.notifyDataSetChanged();
                        productRecyclerView.showPullToLoad();
                        // Removing before posting keeps a single pending task, and restarts the
                        // chain if it had stopped because every earlier item was already reported.
                        productRecyclerView.removeCallbacks(autoScrollTask);
                        productRecyclerView.postDelayed(autoScrollTask, 5000);
                    }
                }else {
                    updateEmptyState(loadType);
                }
            }
        });
    }


    /**
     * 上传当前可视区域内新出现的商品
     */
    private void loadNewVisibleComments(){
        // Two entries, one per span, matching the layout manager's span count.
        int[] lastVisiblePosition = new int[2];
        layoutManager.findLastCompletelyVisibleItemPositions(lastVisiblePosition);
        // Adding one turns the last visible position into an exclusive end. Example: the spans
        // report 7 and 8, so position is 9; with loadedCommentIndex 4 and 20 products, items 4 to
        // 8 are uploaded and the index becomes 9. If no item is fully visible, both entries are
        // -1, position is 0 and nothing is sent.
        int position = Math.max(lastVisiblePosition[0],lastVisiblePosition[1]) + 1;
        if(position > loadedCommentIndex){
            try {
                // Clamped to the list size so subList cannot run past the end; for example 9
                // becomes 6 when only 6 products are loaded.
                position = position >= productList.size() ? productList.size() : position;
                List<ProductListBean> newComments = productList.subList(loadedCommentIndex, position);
                // Advanced before the request and regardless of its result, so each range is sent
                // at most once per reset.
                loadedCommentIndex = position;
                if(CommonUtils.isNotEmpty(newComments))
                ApiRequest.getInstance().uploadNewHomeProducts(newComments, lifecycleDestroy(), new ResultCallback<String>() {
                    @Override
                    protected void onError(ResultException error) {

                    }

                    @Override
                    public void onNext(String o) {

                    }
                });
            }catch (Exception e){
            }
        }
    }


    // 取消点赞事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CancelUserLikeReviewResultEvent(CancelUserLikeReviewEvent event) {
        // Delivered on the main thread, and only the comment tab reacts. When refreshUserLikeItem
        // reports a change to the matching review in commentList, the whole list is redrawn.
        if (event.isSuccess() && tabPosition == 2) {
            if (CommonUtils.isNotEmpty(commentList)) {
                if (ProductCommentBean.refreshUserLikeItem(event.getReviewId(), false, commentList)) {
                    productRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    ProductCommentBean
                            .refreshUserLikeItem(event.getReviewId(), false, commentList);
                }
            }
        }
    }

    //点赞
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserLikeReviewResultEvent(UserLikeReviewEvent event) {
        // Same flow as the unlike handler, but marks the review as liked.
        if (event.isSuccess() && tabPosition == 2) {
            if (CommonUtils.isNotEmpty(commentList)) {
                if (ProductCommentBean.refreshUserLikeItem(event.getReviewId(), true, commentList)) {
                    productRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    ProductCommentBean.refreshUserLikeItem(event.getReviewId(), true, commentList);
                }

            }
        }

    }

    /**
     * Null until initView has run.
     */
    public ChildRecyclerViewForHome getChildRecyclerView(){
        return productRecyclerView;
    }

    public void setParentRecyclerView(ParentRecyclerViewForHome parentRecyclerView) {
        this.parentRecyclerView = parentRecyclerView;
    }

    /**
     * Does nothing before the first data load or when the parent's isFirstChildAssortHolder()
     * returns true. Otherwise it stops any fling first, so the fling cannot carry the list away
     * from position 0.
     */
    public void scrollToTopIfIdle() {
        if(!isDataInitiated || parentRecyclerView.isFirstChildAssortHolder())
            return;
        productRecyclerView.stopScroll();
        layoutManager.scrollToPosition(0);
    }

    /**
     * Same as scrollToTopIfIdle, without the parent check.
     */
    public void scrollToTop() {
        if(!isDataInitiated)
            return;
        productRecyclerView.stopScroll();
        layoutManager.scrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because only tab 2 registers.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Drops any pending reporting task so it cannot run after the fragment is destroyed.
        productRecyclerView.removeCallbacks(autoScrollTask);
    }


}
