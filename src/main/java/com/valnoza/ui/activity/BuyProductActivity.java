/*
 * Shows search results for the keyword in the "SearchKey" intent extra as a two-column product
 * grid, with a header row of size chips that narrows the search. Every load calls
 * ProductApi.searchProducts with this activity's toString() as a tag and a request type: 1 for the
 * first load, 2 for pull-to-refresh, 3 for the next page and 4 for a size change. Results come
 * back as SearchProductEvent on the EventBus, and SearchProductResult uses the type to decide
 * whether to replace or extend productList and which progress indicator to stop. paramBean carries
 * the filter into every request, and pageBean, taken from each successful reply, decides what
 * load-more asks for. Wish events keep the wish state of listed products in line with
 * AppConfig.wishList, and scroll direction slides the search title out of view or back in.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.OnItemClickListener;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ProductApi;
import com.valnoza.other.SpaceItemDecoration;
import com.valnoza.ui.adapter.ProductAdapter;
import com.valnoza.ui.adapter.SizeAdapter2;
import com.valnoza.ui.bean.CategoryCommonBean;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.DelWishListEvent;
import com.valnoza.ui.event.other.SearchProductEvent;
import com.valnoza.utils.CategoryUtils;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.observable.ScrollState;
import com.valnoza.widget.observable.ScrollCallbacks;
import com.valnoza.widget.refresh.vertical.BaseRefreshLayout;
import com.valnoza.widget.refresh.vertical.PMRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买的商品列表
 */
public class BuyProductActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Parent container whose height, together with searchLayout's top margin, fixes searchLayout's
     * height while the title slides.
     */
    private FrameLayout searchProductLayout;
    private FrameLayout searchLayout;
    private RelativeLayout searchTitleLayout;
    private RelativeLayout closeLayout;
    private TextView searchTitleView;
    private PMRefreshLayout refreshLayout;
    private LoadMoreRecycleView productRecyclerView;
    private RecyclerView sizeRecyclerView;
    private ImageView backView;
    private RelativeLayout emptyLayout;

    private LoadingView loadingView;

    /**
     * Size options shown in the header row; after a chip click, the selection in this list becomes
     * paramBean.sizeID.
     */
    private List<CategoryCommonBean> sizeList;
    private SpaceItemDecoration spaceDecoration;
    private SizeAdapter2 sizeAdapter;

    //筛选参数
    // bean
    private CategoryParamBean paramBean;

    //商品列表
    private List<ProductBean> productList;
    /**
     * Paging info from the last successful reply; it stays null until the first reply succeeds,
     * and onLoadMore reads it.
     */
    private PageBean pageBean;
    private ProductAdapter productAdapter;

    //搜索关键字
    private String searchKey;

    //header
    private View headerView;

    //滚动坐标
    private int scrollY = 0;
    /**
     * Only scroll direction matters here; the scroll offset and touch-down callbacks are left
     * empty.
     */
    private ScrollCallbacks scrollListener = new ScrollCallbacks() {
        @Override
        public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

        }

        @Override
        public void onDownMotionEvent() {

        }

        @Override
        public void onScrollStateChanged(ScrollState scrollState) {
            // Each check compares the title's translation to an exact value, so a title caught
            // part-way through a slide matches neither the shown nor the hidden state and is left
            // alone.
            if (scrollState == ScrollState.UP) {
                if (isToolbarShown()) {
                    hideToolbar();
                }
            } else if (scrollState == ScrollState.DOWN) {
                if (isToolbarHidden()) {
                    showToolbar();
                }
            }
        }
    };

    /**
     * 商品列表分割线
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        // Spacing depends only on the value parent.f(view) returns for the item: a value of 1 or 2
        // adds a 5dp top gap, and any odd value adds a 4dp gap on the right.
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.f(view) == 1 || parent.f(view) == 2) {
                outRect.top = CommonUtils.dp2px(context, 5.0F);
            }
            if (parent.f(view) % 2 == 1) {
                outRect.right = CommonUtils.dp2px(context, 4.0F);
            }
        }
    };


    ///////////////////////////////onCreate/////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_buyproduct);
        // Runs after setContentView and before findViews looks anything up; any setup it does is
        // in place before the views are touched.
        initWindow();
        //获取输入的关键字
        searchKey = getIntent().getStringExtra("SearchKey");
        // findViews must come before setupViews, which uses every view it looks up and already
        // sends the first request.
        findViews();
        setupViews();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the base teardown stops result and wish events from reaching a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void findViews() {
        // The header is inflated without a parent. The empty layout and the size row live inside
        // it, not in the activity layout, so they are found through headerView.
        headerView = View.inflate(context, R.layout.ll_buyproduct_header, null);
        searchProductLayout = (FrameLayout) findViewById(R.id.flSearchProduct);
        searchLayout = (FrameLayout) findViewById(R.id.flSearch);
        searchTitleLayout = ((RelativeLayout) findViewById(R.id.rlSearchTitle));
        searchTitleView = (TextView) findViewById(R.id.tvSearchTitle);
        refreshLayout = (PMRefreshLayout) findViewById(R.id.srlProduct);
        productRecyclerView = (LoadMoreRecycleView) findViewById(R.id.rvProduct);
        backView = (ImageView) findViewById(R.id.ivBack);
        loadingView = (LoadingView) findViewById(R.id.lvWait);
        closeLayout = (RelativeLayout) findViewById(R.id.rlSearchClose);
        emptyLayout = (RelativeLayout) headerView.findViewById(R.id.rlSearchEmpty);
        sizeRecyclerView = (RecyclerView) headerView.findViewById(R.id.rvSize);

        //点击事件
        backView.setOnClickListener(this);
        // Both clicks go to this activity's onClick, which tells them apart by view id.
        closeLayout.setOnClickListener(this);
    }

    private void setupViews() {
        //尺码选项数据
        sizeList = new ArrayList<>();
        // initSizeList fills sizeList in place, and the adapter built below wraps that same list.
        CategoryUtils.initSizeList(context, sizeList);
        spaceDecoration = new SpaceItemDecoration(CommonUtils.dp2px(context, 15.0F));
        sizeAdapter = new SizeAdapter2(context, sizeList);
        sizeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        sizeRecyclerView.a(spaceDecoration);
        sizeRecyclerView.setAdapter(sizeAdapter);

        searchTitleView.setText(searchKey);

        CommonUtils.setupScreen(context);

        //筛选参数
        paramBean = new CategoryParamBean();
        // initBean puts paramBean into its default state before the first request reads it.
        CategoryParamBean.initBean(paramBean);

        //商品列表
        productList = new ArrayList<>();
        // The same toString() string is what the event handlers compare against each event's tag.
        productAdapter = new ProductAdapter(context, productList, toString(), 1);
        productRecyclerView.setHasFixedSize(true);
        //滑动监听
        productRecyclerView.setScrollViewCallbacks(scrollListener);
        //网格布局，两列
        productRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        //设置商品item的间隔
        productRecyclerView.a(itemDecoration);
        //设置header
        productRecyclerView.setHeaderView(headerView);

        productRecyclerView.setAdapter(productAdapter);
        //刷新
        refreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            // Pull-to-refresh asks again for page 1 with 10 items as type 2. Its reply replaces
            // the list and stops the refresh spinner instead of the loading view.
            @Override
            public void onRefresh() {
                //重新第一页加载，更新商品列表
                ProductApi.getInstance().searchProducts(searchKey, 0, 1, 10, paramBean, 2, context.toString());
            }
        });
        //加载更多
        productRecyclerView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            // pageBean.page is the last page received. When it has reached totlePage, the footer
            // shows that nothing more is left. Otherwise the next page is asked for as type 3,
            // with the count from the last reply. Example: page 2 of 5 with count 10 asks for page
            // 3 with 10 items.
            @Override
            public void onLoadMore() {
                //获取当前加载到的页
                int pageNumber = pageBean.page;
                if (pageNumber >= pageBean.totlePage) {
                    productRecyclerView.showNoMore();
                } else {
                    //加载下一页
                    ProductApi.getInstance().searchProducts(searchKey, 0, ++pageNumber, pageBean.count, paramBean, 3, context.toString());
                }
            }
        });

        //尺码选项事件
        sizeAdapter.setOnItemClickListener(new OnItemClickListener() {
            // getSelectSize reads the size filter from the selection state in sizeList. The
            // adapter is refreshed, then reloadProducts starts again at page 1 so the results
            // match the new filter.
            @Override
            public void onItemClick(View view, int position) {
                paramBean.sizeID = CategoryCommonBean.getSelectSize(sizeList);
                sizeAdapter.notifyDataSetChanged();
                reloadProducts();
            }
        });

        // Runs last, once the adapters, listeners and paramBean are all ready for the reply.
        loadFirstPage();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rlSearchClose:
                finish();
                break;
            // Resets the tracked offset to 0. Since a view's height is never negative,
            // updateBackButton then always hides the button.
            case R.id.ivBack:
                productRecyclerView.a(0);
                scrollY = 0;
                updateBackButton();
                break;
        }
    }

    /**
     * 更新返回按钮
     */
    private void updateBackButton() {
        // The button shows only once scrollY is more than one full list height. Example: with an
        // 1800px list, 2000 shows it, while 1800 hides it.
        if (scrollY > productRecyclerView.getHeight()) {
            backView.setVisibility(View.VISIBLE);
        } else {
            backView.setVisibility(View.GONE);
        }
    }

    /**
     * showLoading and hideLoading switch visibility and the animation together, so the spinner
     * never runs while hidden.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    /**
     * 加载第一页
     */
    private void loadFirstPage() {
        //展示加载图像
        showLoading();
        // Load-more state is reset before page 1 is asked for again, so paging starts fresh.
        productRecyclerView.resetLoadMore();
        // Type 1: page 1 with 10 items, and its reply hides the loading view.
        ProductApi.getInstance().searchProducts(searchKey, 0, 1, 10, paramBean, 1, toString());
    }

    /**
     * 刷新请求商品
     */
    private void reloadProducts() {
        showLoading();
        productRecyclerView.resetLoadMore();
        // Sends the same request as the first load but as type 4. Its reply is handled the same
        // way, and the list also jumps back to the top.
        ProductApi.getInstance().searchProducts(searchKey, 0, 1, 10, paramBean, 4, toString());
    }

    /**
     * 是否显示title
     */
    private boolean isToolbarShown() {
        // The title counts as shown only when its translation is exactly 0.
        return ViewHelper.getTranslationY(searchTitleLayout) == 0;
    }

    private boolean isToolbarHidden() {
        // The title counts as hidden only when it has moved up by exactly its own height.
        return ViewHelper.getTranslationY(searchTitleLayout) == -searchTitleLayout.getHeight();
    }

    private void showToolbar() {
        slideSearchTitle(0);
    }

    private void hideToolbar() {
        slideSearchTitle(-searchTitleLayout.getHeight());
    }

    /**
     * 移动title或关键字
     */
    private void slideSearchTitle(float toTranslationY) {
        // Already at the target, so no animation is started.
        if (ViewHelper.getTranslationY(searchTitleLayout) == toTranslationY) {
            return;
        }
        // A 200ms animation from the current translation to the target, for both showing and
        // hiding.
        ValueAnimator titleAnimator = ValueAnimator.ofFloat(ViewHelper.getTranslationY(searchTitleLayout), toTranslationY).setDuration(200L);
        titleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The title and searchLayout move by the same amount, and searchLayout's height
                // grows by the distance it moves up. Top margin plus translation plus height
                // therefore always equals the container height. Example: value -120, container
                // 1920, margin 150 gives 120+1920-150 = 1890, and 150-120+1890 = 1920.
                float value = (Float) animation.getAnimatedValue();
                ViewHelper.setTranslationY(searchTitleLayout, value);
                ViewHelper.setTranslationY(searchLayout, value);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) searchLayout.getLayoutParams();
                int height = -(int) value + searchProductLayout.getHeight() - lp.topMargin;
                lp.height = height;
                searchLayout.requestLayout();
            }
        });
        titleAnimator.start();
    }


    ///////////////////////////////接口/////////////////////////////////////////////////////////////////////////

    /**
     * 商品列表结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchProductResult(SearchProductEvent event) {
        // Replies tagged for any other screen's request are ignored.
        if (!toString().equals(event.getTag())) return;
        //第一次加载
        if (event.getType() == 1) {
            if (event.isSuccess()) {
                // Wish flags are set from the global wish list before the items reach the adapter.
                ProductBean.updateWishInfo(event.getData().product_list, AppConfig.wishList);
                // This reply's page info becomes the base for the next onLoadMore.
                pageBean = event.getData().page_info;
                productList.clear();
                productList.addAll(event.getData().product_list);
                productAdapter.notifyDataSetChanged();
                //判断产品列表是否为空
                if (CommonUtils.isNotEmpty(productList)) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                productRecyclerView.loadMoreComplete();
                //滚动到顶部
                productRecyclerView.a(0);
                productRecyclerView.setAdapter(productAdapter);
            }
            hideLoading();
        } else if (event.getType() == 2) {
            // A refresh reply replaces the list just like a first load, but ends the
            // pull-to-refresh state.
            if (event.isSuccess()) {
                ProductBean.updateWishInfo(event.getData().product_list, AppConfig.wishList);
                pageBean = event.getData().page_info;
                productList.clear();
                productList.addAll(event.getData().product_list);
                productAdapter.notifyDataSetChanged();
                //判断产品列表是否为空
                if (CommonUtils.isNotEmpty(productList)) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                productRecyclerView.loadMoreComplete();
                //滚动到顶部
                productRecyclerView.a(0);
                productRecyclerView.setAdapter(productAdapter);
            }
            refreshLayout.setRefreshing(false);
        } else if (event.getType() == 3) {
            // Type 3 appends the next page and leaves the empty layout alone. loadMoreComplete
            // runs whether the request succeeded or not, so the footer is always released.
            if (event.isSuccess()) {
                ProductBean.updateWishInfo(event.getData().product_list, AppConfig.wishList);
                pageBean = event.getData().page_info;
                productList.addAll(event.getData().product_list);
                productAdapter.notifyDataSetChanged();
            }
            productRecyclerView.loadMoreComplete();
        } else if (event.getType() == 4) {
            // A filter-change reply, handled like a first load.
            if (event.isSuccess()) {
                ProductBean.updateWishInfo(event.getData().product_list, AppConfig.wishList);
                pageBean = event.getData().page_info;
                productList.clear();
                productList.addAll(event.getData().product_list);
                productAdapter.notifyDataSetChanged();
                //判断产品列表是否为空
                if (CommonUtils.isNotEmpty(productList)) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                productRecyclerView.loadMoreComplete();
                //滚动到顶部
                productRecyclerView.a(0);
                productRecyclerView.setAdapter(productAdapter);
            }
            hideLoading();
        }
    }

    /**
     * Runs for wish adds from any screen. The flag in this list is updated for every successful
     * add, and the adapter refreshes only when updateWishInfo reports a change. Only the screen
     * whose tag matches adds to AppConfig.wishList or shows the failure toast, so each add reaches
     * the global list once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWisResult(AddWishEvent event) {
        if (event.isSuccess()) {
            if (ProductBean.updateWishInfo(productList, event.getData(), true)) {
                productAdapter.notifyDataSetChanged();
            }
            if (toString().equals(event.getTag())) {
                AppConfig.wishList.add(event.getData());
            }
        } else {
            if (toString().equals(event.getTag())) {
                ToastUtils.showToast(context, event.getMessage());
            }
        }
    }

    /**
     * Mirror of AddWisResult for removals: local flags for every success, and the global list and
     * error toast only for this screen's own request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent event) {
        if (event.isSuccess()) {
            if (ProductBean.updateWishInfo(productList, event.getData(), false)) {
                productAdapter.notifyDataSetChanged();
            }
            if (toString().equals(event.getTag())) {
                AppConfig.wishList.remove(event.getData());
            }
        } else {
            if (toString().equals(event.getTag())) {
                ToastUtils.showToast(context, event.getMessage());
            }
        }
    }

    /**
     * A successful clear of the whole wish list resets every product's wish flag here, whichever
     * screen asked for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishListResult(DelWishListEvent event) {
        if (event.isSuccess()) {
            ProductBean.resetWishInfo(productList);
            productAdapter.notifyDataSetChanged();
        }
    }

}
