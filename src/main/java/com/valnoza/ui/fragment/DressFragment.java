/*
 * Drives a two-column product feed that sits under a block of home items, plus a drawer of filter
 * options, and keeps every filter choice in categoryParam. On load it fetches the home items, the
 * filter options and the first product page. It uses the filtered-list endpoint when
 * recommendations are off or a filter ID is set, and the recommendation-page endpoint otherwise.
 * Each filter tap updates the shared CustomizedBean lists, recomputes one categoryParam ID,
 * rebuilds the chip bar and restarts an idle timer whose ticks reload the list once no tap has
 * happened for a second. Pull-down, load-more, dislike and wish events edit productList and
 * homeItems in place and notify dressAdapter, while a repeating task reports newly visible
 * products every five seconds.
 */
package com.valnoza.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.core.YiApplication;
import com.valnoza.core.AppConfig;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.other.DressProductItemDecoration;
import com.valnoza.other.FilterItemDecoration;
import com.valnoza.other.constant.ScreenTracker;
import com.valnoza.other.ScrollImageVisibilityListener;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.adapter.DressAdapter;
import com.valnoza.ui.adapter.DressCommonAdapter;
import com.valnoza.ui.adapter.DressHeaderAdapter;
import com.valnoza.ui.adapter.FilterColorAdapter;
import com.valnoza.ui.adapter.FilterCommonAdapter;
import com.valnoza.ui.adapter.holder.ProductHolder;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.ui.bean.CustomizedFilterBean;
import com.valnoza.ui.bean.DressBean;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.FlagEvent;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.other.CodeNameHolder;
import com.valnoza.ui.event.other.CustomizedFilterEvent;
import com.valnoza.ui.event.other.DoneEvent;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.NameListEvent;
import com.valnoza.ui.event.other.LabelHolder;
import com.valnoza.ui.view.DressFilterLinearLayout;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ViewUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.sign.SignUtils2;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.utils.statusbar.StatusBarHelper;
import com.valnoza.widget.FilterGroupView;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.ProductDislikeMaskLayout;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.productdislike.DislikeListener;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DressFragment extends LazyFragment implements View.OnClickListener {

    /**
     * The activity content view, set in initView. Its measured width sizes the drawer layout and
     * the filter cells, and it also hosts the save button, the reset area and the drawer
     * ScrollView.
     */
    View filterRootView;//用于计算筛选栏的宽度
    /**
     * Set by the location, payment and login events and consumed once in onResume, which then
     * reloads the home items and page one of the products.
     */
    private boolean needReload = false;

    private RelativeLayout filterArrowLayout;
    RelativeLayout filterSelectLayout;

    private RecyclerView filterSelectRecycler;
    /**
     * Holds the header count and a special index into productList that marks the entry inserted by
     * a recommendation pull-down; -1 means there is no such entry.
     */
    private DressProductItemDecoration itemDecoration;
    private FilterItemDecoration filterItemDecoration;
    DressAdapter dressAdapter;
    /**
     * Both chip adapters are built over the same selectedList, so a chip change shows in the
     * sticky bar and in the header copy given to dressAdapter. Both must be notified together.
     */
    private DressCommonAdapter selectedAdapter;
    private DressCommonAdapter selectedAdapterCopy;
    DressHeaderAdapter sizeHeaderAdapter;
    DressHeaderAdapter typeHeaderAdapter;
    DressHeaderAdapter tagHeaderAdapter;
    FilterCommonAdapter sizeFilterAdapter;
    FilterCommonAdapter typeFilterAdapter;
    FilterCommonAdapter sceneFilterAdapter;
    FilterCommonAdapter seasonFilterAdapter;
    FilterCommonAdapter filterFilterAdapter;
    FilterCommonAdapter seatFilterAdapter;
    private FilterColorAdapter colorAdapter;
    DressFilterLinearLayout filterLayout;//筛选栏
    /**
     * Cell width given to the three-column filter adapters. It is computed once in the global
     * layout listener and stays zero until the drawer root has been measured.
     */
    int filterItemWidth;
    private Button saveFilterButton;
    LoadMoreRecycleView recyclerDress;//商店列表
    SmartRefreshLayout refreshLayout;
    DislikeListener dislikeLayout;//不喜欢
    private LoadingView loadingView;//loading页面
    private ImageView topImage;//回到顶部图片
    private RelativeLayout filterResetLayout;

    /**
     * Holds one ID string per filter dimension. Each listener rewrites one field, and
     * reloadAfterIdle reads all of them to decide filterActive.
     */
    CategoryParamBean categoryParam;//选中的数据
    /**
     * Last page metadata from either endpoint. It is null until the first success, and the refresh
     * and load-more listeners treat null as nothing more to fetch.
     */
    PageBean pageInfo;//页数信息
    /**
     * Non-null only while a reload is pending: restartIdleTimer creates it, and reloadAfterIdle or
     * onDestroy cancels and clears it.
     */
    private CountDownTimerCompat idleTimer;//选择或结束时判断
    /**
     * Guards the empty-state tap so that only one filter-option request is outstanding.
     * CustomizedFiltersResult clears it whether that request succeeds or fails.
     */
    private boolean saveTipShown = false;
    List<HomeItemBean> homeItems;//首页数据
    List<ProductBean> productList;//产品列表
    List<CustomizedBean> sizeItems;//尺码
    List<CustomizedBean> typeItems;//类型
    List<CustomizedBean> sceneItems;//场景
    List<CustomizedBean> seasonItems;//季节
    List<CustomizedBean> filterItems;//属性
    private List<CustomizedBean> colorItems;//颜色
    List<CustomizedFilterBean.CustomizedGroupBean> tagGroups;//标签组
    List<CustomizedFilterBean.CustomizedGroupBean> otherGroups;//其它组数据
    /**
     * Rebuilt from otherGroups by getOtherGroupSelect whenever the type selection changes or
     * filters are reset, then passed to filterLayout and to getTagID.
     */
    List<CustomizedFilterBean.CustomizedGroupBean> selectedOtherGroups;//保存选中的其它组
    List<CustomizedBean> tagItems;//标签
    List<CustomizedBean> seatItems;//是否有座
    /**
     * Chips for the current selection. updateFilterSummary keeps allItemBean in it exactly when no
     * item of any dimension is selected.
     */
    private List<CustomizedBean> selectedList;//选中的数据
    private CustomizedBean allItemBean;
    private HashMap<Integer, List<ProductBean>> filterParamMap;//筛选的参数
    private GridLayoutManager gridLayoutManager;
    /**
     * Cleared in both callbacks of requestHomeItems, so a new retry tap is accepted only after the
     * previous request has finished.
     */
    private boolean requestingHome = false;//防止首页请求点击两次
    /**
     * Time of the latest restartIdleTimer call. reloadAfterIdle compares it with the clock so the
     * reload waits for a one-second gap.
     */
    private long lastClickTime;
    boolean recommendEnabled = false; //猜你喜欢是否开启
    /**
     * Recomputed only in reloadAfterIdle. Every list request below branches on !recommendEnabled
     * || filterActive.
     */
    boolean filterActive = false;//是否激活筛选,筛选实际生效,我们才会用fitler接口


    /**
     * 定时加载可见商品
     */
    int loadedCount = 0;//上次加载位置
    /**
     * Runs every five seconds: each run reports newly visible products and posts itself again. The
     * chain stops when productList is empty or when loadedCount, an adapter position, reaches the
     * adapter item count. startAutoLoad resets and reschedules it, and onDestroy removes it.
     */
    private Runnable autoLoadRunnable = new Runnable() {
        @Override
        public void run() {

            if (!CommonUtils.isNotEmpty(productList)) {
                return;
            }
            if (loadedCount >= dressAdapter.getItemCount()) {
                return; //停止自动加载
            }
            loadVisibleProducts();
            recyclerDress.postDelayed(autoLoadRunnable, 5000);
        }
    };


    /**
     * 类型列表滚动到点击位置
     *
     * @param size
     */
    void scrollTypeListToPosition(int size) {
        // Looks up the horizontal type list inside the feed header by its view tag. If that row or
        // the tapped item is not laid out, nothing scrolls. The parameter is an adapter position
        // within that list.
        View typeContainer = recyclerDress.findViewWithTag("typeTag");
        if (typeContainer != null && typeContainer instanceof RecyclerView) {
            RecyclerView typeListView = (RecyclerView) typeContainer;
            View itemView = typeListView.getLayoutManager().findViewByPosition(size);
            if (itemView == null) {
                return;
            }
            int itemLeft = itemView.getLeft();
            int width = itemView.getMeasuredWidth();
            int screenWidth = (ScreenUtils.getInstance().getScreenWidth());
            // Distance that moves the item's centre to the screen centre. With a 1080 px screen,
            // an item at left 900 that is 200 px wide gives 100 - 540 + 900 = 460, so its centre
            // moves from 1000 to 540. Items already left of centre give a gap of zero or less and
            // are not scrolled.
            int gapwidth = (width / 2 - screenWidth / 2 + itemLeft);
            if (gapwidth > 0) {
                typeListView.smoothScrollBy(gapwidth, 0, new DecelerateInterpolator());
            }
        }
    }

    /**
     * 拉去商品列表结果
     *
     * @param page     页数
     * @param dataType 请求类型
     *                 1：刷新
     *                 2：下拉
     *                 3：上拉
     *                 4：筛选
     */
    void requestProductPage(final int page, final int dataType) {
        // Recommendation endpoint, paged by page number only. Load-more is re-enabled on every
        // request, and only dataType 4 shows this fragment's loading view, which both callbacks
        // then hide.
        recyclerDress.setMoreEnabled(true);
        if (dataType == 4) {
            //只有筛选的时候才会有loading
            showLoading();
        }
        ApiRequest.getInstance().getRecommendProducts(page, lifecycleDestroy(), new ResultCallback<CategoryInfoBean>() {
            @Override
            protected void onError(ResultException e) {
                // Each failure ends only the UI state its caller started: the refresh spinner for
                // 2, the footer for 3 and the loading view for 4. For 1 it calls refreshData from
                // the base class.
                if (dataType == 1) {
                    refreshData();
                } else if (dataType == 2) {
                    refreshLayout.finishRefresh();
                } else if (dataType == 3) {
                    recyclerDress.showPullToLoad();
                } else if (dataType == 4) {
                    hideLoading();
                }
            }

            @Override
            public void onNext(CategoryInfoBean categoryInfoBean) {
                // Wish flags are applied from AppConfig.searchHistory before the new items reach
                // the adapter.
                ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.searchHistory);
                pageInfo = categoryInfoBean.pageInfo;
                // Initial load replaces the list and drops the marker index. needScroll true skips
                // the immediate report, so reporting starts with the first timed run.
                if (dataType == 1) {
                    itemDecoration.setSpecialIndex(-1);
                    productList.clear();
                    productList.addAll(categoryInfoBean.productList);
                    dressAdapter.notifyDataSetChanged();
                    startAutoLoad(true);
                    endNetAssessData();
                } else if (dataType == 2) {
                    // Pull-down prepends the next page above a marker entry. After add(0, marker)
                    // and addAll(0, page), a 10-item page fills indices 0-9 and the marker sits at
                    // 10, which is the special index given to the decoration.
                    ProductBean.removeProductRefershPos(productList);
                    productList.add(0, new ProductBean(true));
                    productList.addAll(0, categoryInfoBean.productList);
                    itemDecoration.setSpecialIndex(categoryInfoBean.productList.size());
                    dressAdapter.notifyDataSetChanged();
                    startAutoLoad(false);
                    refreshLayout.finishRefresh();
                } else if (dataType == 3) {
                    // Load-more appends at the end and leaves the marker index as it is.
                    productList.addAll(categoryInfoBean.productList);
                    dressAdapter.notifyDataSetChanged();
                    recyclerDress.showPullToLoad();
                } else if (dataType == 4) {
                    itemDecoration.setSpecialIndex(-1);
                    productList.clear();
                    productList.addAll(categoryInfoBean.productList);
                    dressAdapter.notifyDataSetChanged();
                    hideLoading();
                    startAutoLoad(false);
                }
            }

        });
    }

    /**
     * 查询商品列表
     *
     * @param page     起始页
     * @param perPager 每页个数
     * @param dataType 请求类型
     *                 1：刷新
     *                 2：下拉
     *                 3：上拉
     *                 4：筛选
     */
    void requestFilteredProducts(int page, int perPager, final int dataType) {
        // Filtered endpoint that takes categoryParam, the page size and dataType. Every success
        // clears the marker index, and a pull-down (2) replaces the list with page one instead of
        // prepending.
        ApiRequest.getInstance().loadCategoryProductList(page, perPager, categoryParam, dataType, filterParamMap, lifecycleDestroy(), new ResultCallback<CategoryInfoBean>() {
            @Override
            public void onNext(CategoryInfoBean categoryInfo) {
                itemDecoration.setSpecialIndex(-1);
                // Branches 1 and 3 return early, so only 2 and 4 reach hideLoading at the end. Any
                // other dataType returns without changing anything.
                if (dataType == 1) {
                    ProductBean.updateWishInfo(categoryInfo.productList, AppConfig.searchHistory);
                    pageInfo = categoryInfo.pageInfo;
                    productList.clear();
                    productList.addAll(categoryInfo.productList);
                    dressAdapter.notifyDataSetChanged();
                    startAutoLoad(true);
                    endNetAssessData();
                    return;
                } else if (dataType == 2) {
                    ProductBean.updateWishInfo(categoryInfo.productList, AppConfig.searchHistory);
                    pageInfo = categoryInfo.pageInfo;
                    productList.clear();
                    productList.addAll(categoryInfo.productList);
                    dressAdapter.notifyDataSetChanged();
                    startAutoLoad(false);
                    refreshLayout.finishRefresh();
                } else if (dataType == 3) {
                    ProductBean.updateWishInfo(categoryInfo.productList, AppConfig.searchHistory);
                    pageInfo = categoryInfo.pageInfo;
                    productList.addAll(categoryInfo.productList);
                    dressAdapter.notifyDataSetChanged();
                    recyclerDress.showPullToLoad();
                    return;
                } else if (dataType == 4) {
                    ProductBean.updateWishInfo(categoryInfo.productList, AppConfig.searchHistory);
                    pageInfo = categoryInfo.pageInfo;
                    productList.clear();
                    productList.addAll(categoryInfo.productList);
                    dressAdapter.notifyDataSetChanged();
                    // An empty filtered result turns load-more off; a non-empty one turns it back
                    // on.
                    if (CommonUtils.isNotEmpty(productList)) {
                        recyclerDress.setMoreEnabled(true);
                    } else {
                        recyclerDress.setMoreEnabled(false);
                    }
                    startAutoLoad(false);
                } else {
                    return;
                }
                hideLoading();
            }

            @Override
            protected void onError(ResultException e) {
                if (dataType == 1) {
                    refreshData();
                } else if (dataType == 2) {
                    refreshLayout.finishRefresh();
                    hideLoading();
                } else if (dataType == 3) {
                    recyclerDress.showPullToLoad();
                } else if (dataType == 4) {
                    hideLoading();
                }
            }
        });
    }

    /**
     * 拉取首页封面列表
     *
     * @param districtId
     * @param showPrice
     * @param isVip      0：非会员，1：会员
     * @param dataType   请求类型
     *                   1：刷新
     *                   2：下拉
     */
    private void requestHomeItems(int districtId, int showPrice, int isVip, final int dataType) {
        // districtId is 1 at every call site here. On success the decoration's header count is set
        // to the new homeItems size before notifying, so product offsets stay correct.
        ApiRequest.getInstance().getDressHome(districtId, showPrice, isVip, lifecycleDestroy(), new ResultCallback<DressBean>() {
            @Override
            public void onNext(DressBean dressBean) {
                requestingHome = false;
                // Initial load also hides the retry header and calls showDressGuide on the host,
                // which must be a MainActivity.
                if (dataType == 1) {
                    homeItems.clear();
                    homeItems.addAll(dressBean.itemList);
                    itemDecoration.setHeaderCount(homeItems.size());
                    dressAdapter.notifyDataSetChanged();
                    dressAdapter.setAboveEmptyVisible(false);
                    ((MainActivity) mActivity).showDressGuide();
                } else if (dataType == 2) {
                    homeItems.clear();
                    homeItems.addAll(dressBean.itemList);
                    itemDecoration.setHeaderCount(homeItems.size());
                    dressAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                }

            }

            @Override
            protected void onError(ResultException e) {
                requestingHome = false;
                if (dataType == 1) {
                    // A failed initial load shows the tappable header, whose click listener
                    // retries through the requestingHome guard.
                    dressAdapter.setAboveEmptyVisible(true);
                } else if (dataType == 2) {
                    refreshLayout.finishRefresh();
                }
            }

        });
    }

    /**
     * 删除产品
     */
    private void deleteProduct(final ProductBean product) {
        // Null products are ignored. The item leaves productList only after the server accepts the
        // dislike; on failure the message is toasted and the list stays unchanged.
        if (product != null) {
            showLoading();
            ApiRequest.getInstance().dislikeProduct(product.product_id, lifecycleDestroy(), new ResultCallback<String>() {
                @Override
                protected void onError(ResultException e) {
                    hideLoading();
                    ToastUtils.showSlotToast(e.getMsg());
                }

                @Override
                public void onNext(String s) {
                    hideLoading();
                    dislikeLayout.dismiss();
                    // Both positions are read before remove, while the product is still in
                    // productList. realPosition is its list index, and dressPosition is its
                    // adapter position for the removal animation.
                    int dressPosition = dressAdapter.getPositionOf(product);
                    int realPosition = productList.indexOf(product);
                    productList.remove(product);
                    // Removing an entry at or before the marker shifts the marker down by one:
                    // with the marker at 10, a removal at 4 leaves it at 9. With no marker (-1), a
                    // valid index never passes this test.
                    if (realPosition <= itemDecoration.getSpecialIndex()) {
                        itemDecoration.setSpecialIndex(itemDecoration.getSpecialIndex() - 1);
                    }
                    dressAdapter.notifyItemRemoved(dressPosition);
                }

            });
        }
    }

    /**
     * 将对应id的收藏状态变为指定状态
     *
     * @param productID
     * @param alreadyWish
     */
    private void updateWishStateById(String productID, boolean alreadyWish) {
        // Ids are compared as strings against String.valueOf(product_id), and every matching entry
        // is collected, so all matches animate, not only the first.
        List<ProductBean> findedProducts = new ArrayList<>();
        for (ProductBean productBean : productList) {
            if (productID.equals(String.valueOf(productBean.product_id))) {
                findedProducts.add(productBean);
            }
        }

        if (CommonUtils.isNotEmpty(findedProducts)) {
            for (ProductBean productBean : findedProducts) {
                updateProductWishHolder(alreadyWish, productBean);
            }
        }
    }

    /**
     * 自动加载逻辑
     *
     * @param needScroll 为false时先立即加载一次
     */
    private void startAutoLoad(boolean needScroll) {
        // The immediate report uses the cursor as it was before this reset. The cursor then
        // returns to 0, and any pending run is removed before a new five-second one is posted, so
        // only one chain runs at a time.
        if (!needScroll) {
            loadVisibleProducts();
        }
        loadedCount = 0;
        recyclerDress.removeCallbacks(autoLoadRunnable);
        recyclerDress.postDelayed(autoLoadRunnable, 5000);
    }

    /**
     * 改变收藏状态
     *
     * @param alreadyWish
     * @param productBean
     */
    private void updateProductWishHolder(boolean alreadyWish, ProductBean productBean) {
        // Only items currently laid out and bound to a ProductHolder get the wish animation.
        RecyclerView.LayoutManager layoutManager = recyclerDress.getLayoutManager();
        View itemView = layoutManager.findViewByPosition(dressAdapter.getPositionOf(productBean));
        if (itemView == null) {
            //不在屏幕内
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerDress.getChildViewHolder(itemView);
        if (viewHolder != null && viewHolder instanceof ProductHolder) {
            ((ProductHolder) viewHolder).playWishAnimation(alreadyWish);
        }
    }

    /**
     * 初始化数据和适配器
     */
    private void initListsAndAdapters() {
        // Every list is created once here, and the adapters keep these instances. Later code must
        // therefore clear and refill the lists rather than assign new ones.
        homeItems = new ArrayList<>();
        productList = new ArrayList<>();
        sizeItems = new ArrayList<>();
        typeItems = new ArrayList<>();
        sceneItems = new ArrayList<>();
        seasonItems = new ArrayList<>();
        filterItems = new ArrayList<>();
        tagItems = new ArrayList<>();
        colorItems = new ArrayList<>();
        tagGroups = new ArrayList<>();
        otherGroups = new ArrayList<>();
        selectedList = new ArrayList<>();
        selectedOtherGroups = new ArrayList<>();
        seatItems = new ArrayList<>();
        filterParamMap = new HashMap<>();
        categoryParam = new CategoryParamBean();
        categoryParam.stockFirst = "1";
        filterItemDecoration = new FilterItemDecoration(CommonUtils.dpToPx(mActivity, 6));

        // Placeholder chip. It sits alone in selectedList until something is selected.
        allItemBean = new CustomizedBean(getString(R.string.yies_category_clothes_all), true);
        selectedList.add(allItemBean);
        selectedAdapter = new DressCommonAdapter(mActivity, selectedList);
        selectedAdapterCopy = new DressCommonAdapter(mActivity, selectedList);
        filterSelectRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        filterSelectRecycler.addItemDecoration(filterItemDecoration);
        filterSelectRecycler.setAdapter(selectedAdapter);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(200);
        animator.setRemoveDuration(200);
        filterSelectRecycler.setItemAnimator(animator);
        dislikeLayout = new DislikeListener(mActivity);
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        // This fragment's toString() is handed to the adapter. The wish event handlers compare
        // each event's source tag with the same string to tell taps made here from taps made
        // elsewhere.
        dressAdapter = new DressAdapter(mActivity, homeItems, productList, toString());
        dressAdapter.setDislikeListener(dislikeLayout);
        recyclerDress.setLayoutManager(gridLayoutManager);
        recyclerDress.setSpanSizeListener(new LoadMoreRecycleView.SpanSizeProvider() {
            @Override
            public int setSpanSize(int position) {
                // Positions 0 through homeItems.size() span both columns: the home items plus the
                // one slot right after them. Product positions are offset by homeItems.size() + 1,
                // so with 3 home items, position 4 is productList[0]. Marker entries also span the
                // full row.
                if (position <= homeItems.size()) {
                    return 2;
                }
                ProductBean product = productList.get(position - homeItems.size() - 1);
                if (product.isRefrehPos) {
                    return 2;
                }
                return 1;
            }
        });
        // Built while homeItems is still empty, so it starts with a header count of 0 until
        // requestHomeItems updates it.
        itemDecoration = new DressProductItemDecoration(homeItems.size(), CommonUtils.dpToPx(mActivity, 14.0F),
                CommonUtils.dpToPx(mActivity, 5.5F));
        recyclerDress.addItemDecoration(itemDecoration);
        recyclerDress.addScrollObserver(new ScrollImageVisibilityListener(topImage));
        recyclerDress.addOnScrollListener(productScrollListener);
        recyclerDress.setAdapter(dressAdapter);

        selectedAdapter.setListener(commonClickListener);
        selectedAdapterCopy.setListener(commonClickListener);
        dressAdapter.setFilterAllClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showLoading();
            }
        });
        dressAdapter.setAboveEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeated taps while a home request is in flight.
                if (!requestingHome) {
                    requestingHome = true;
                    requestHomeItems(1, categoryParam.showContent, AppConfig.getInstance().isVipMember() ? 1 : 0, 1);
                }
            }
        });

        dressAdapter.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests the filter options again with the same arguments as getDefaultData. The
                // flag is reset when CustomizedFiltersResult handles the matching event.
                if (!saveTipShown) {
                    saveTipShown = true;
                    ApiRequest.getInstance().loadCustomizedFilter("0", mActivity.toString());
                }
            }
        });

        /**
         * 商品下拉刷新上拉加载监听
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //不同条件下，请求参数不同而已
                if (!recommendEnabled || filterActive) {
                    recyclerDress.hideFooter();
                    requestFilteredProducts(1, 30, 2);
                } else {
                    //request next productPage
                    if (pageInfo == null) {
                        ToastUtils.showSlotToast("当前到顶了!");
                        DressFragment.this.refreshLayout.finishRefresh();
                        return;
                    }
                    if (pageInfo.isBottom == 1) {
                        DressFragment.this.refreshLayout.finishRefresh();
                    } else {
                        int page = pageInfo.page + 1;
                        requestProductPage(page, 2);
                    }
                }
            }
        });
        recyclerDress.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Filtered mode stops at totalPage and reuses pageInfo.count as the page size: on
                // page 2 of 5 with count 30 it requests page 3 with 30 items. Recommendation mode
                // stops when isBottom is 1. Without pageInfo, both modes show the no-more footer.
                if (!recommendEnabled || filterActive) {
                    if (pageInfo == null) {
                        recyclerDress.showNoMore();
                    } else {
                        if (pageInfo.page < pageInfo.totalPage) {
                            int page = pageInfo.page + 1;
                            requestFilteredProducts(page, pageInfo.count, 3);
                        } else {
                            recyclerDress.showNoMore();
                        }
                    }
                } else {
                    //request next productPage
                    if (pageInfo == null) {
                        recyclerDress.showNoMore();
                        return;
                    }
                    if (pageInfo.isBottom == 1) {
                        recyclerDress.showNoMore();
                    } else {
                        int page = pageInfo.page + 1;
                        requestProductPage(page, 3);
                    }
                }
            }
        });

        // A dislike from the overlay removes the product only through deleteProduct's server round
        // trip.
        dislikeLayout.setProductDislikeListener(new ProductDislikeMaskLayout.ProductDislikeMaskClickListener() {
            @Override
            public void onProductDislike(ProductBean productBean) {
                /** 不喜欢这个 */
                deleteProduct(productBean);
            }
        });

        /**
         * 返回顶部,刷新
         */
        dressAdapter.setAdapterClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                // Scrolls to the top first so the refresh header is reachable; autoRefresh then
                // runs the same onRefresh path as a manual pull.
                recyclerDress.scrollToPosition(0); //滚至顶部
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * 筛选栏的点击事件
     */
    private AdapterClickListener commonClickListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            // A chip tap deselects that item: it is removed from selectedList and its isSelected
            // is cleared. The first dimension list that contains it decides which adapters to
            // redraw and which categoryParam ID to recompute. The placeholder chip is matched by
            // name and ignored, and any exception is caught and ignored.
            try {
                CustomizedBean item = selectedList.get(position);
                if (item.filterName.equals("全部单品")) {
                    return;
                }
                selectedList.remove(position);
                item.isSelected = false;
                if (CustomizedBean.isExit(item, sizeItems)) {
                    sizeHeaderAdapter.notifyDataSetChanged();
                    sizeFilterAdapter.notifyDataSetChanged();
                    categoryParam.sizeID = CustomizedBean.getSelectSize(sizeItems);
                } else if (CustomizedBean.isExit(item, typeItems)) {
                    typeHeaderAdapter.notifyDataSetChanged();
                    typeFilterAdapter.notifyDataSetChanged();
                    categoryParam.typeID = CustomizedBean.getSelectID(typeItems);
                    //重置组对应的type
                    CustomizedFilterBean.getOtherGroupSelect(selectedOtherGroups, otherGroups, typeItems);
                    filterLayout.setOtherGroups(selectedOtherGroups);
                    categoryParam.tagID = CustomizedBean.getTagID(tagItems, tagGroups, selectedOtherGroups);
                } else if (CustomizedBean.isExit(item, sceneItems)) {
                    sceneFilterAdapter.notifyDataSetChanged();
                    categoryParam.sceneID = CustomizedBean.getSelectID(sceneItems);
                } else if (CustomizedBean.isExit(item, seasonItems)) {
                    seasonFilterAdapter.notifyDataSetChanged();
                    categoryParam.seasonID = CustomizedBean.getSelectID(seasonItems);
                } else if (CustomizedBean.isExit(item, filterItems)) {
                    filterFilterAdapter.notifyDataSetChanged();
                    categoryParam.filterID = CustomizedBean.getSelectID(filterItems);
                } else if (CustomizedBean.isExit(item, colorItems)) {
                    colorAdapter.notifyDataSetChanged();
                    categoryParam.colorID = CustomizedBean.getSelectID(colorItems);
                } else if (CustomizedBean.isExit(item, tagItems)) {
                    tagHeaderAdapter.notifyDataSetChanged();
                    // For a tag chip, resetSelectTag reports whether any group entry changed, and
                    // only then are the drawer group views redrawn.
                    boolean isChanged = CustomizedBean.resetSelectTag(item, tagGroups, selectedOtherGroups);
                    if (isChanged) {
                        filterLayout.resetCommonGroups();
                        filterLayout.resetOtherGroups();
                    }
                    categoryParam.tagID = CustomizedBean.getTagID(tagItems, tagGroups, selectedOtherGroups);
                } else if (CustomizedBean.isExit(item, seatItems)) {
                    seatFilterAdapter.notifyDataSetChanged();
                    categoryParam.seatID = CustomizedBean.getSelectID(seatItems);
                } else {
                    //下面的是所有的其它标签
                    filterLayout.resetCommonGroups();
                    filterLayout.resetOtherGroups();
                    categoryParam.tagID = CustomizedBean.getTagID(tagItems, tagGroups, selectedOtherGroups);
                }
                // Runs after every branch: the chip bar is rebuilt from the lists and the delayed
                // reload is rescheduled.
                updateFilterSummary();
                restartIdleTimer();
            } catch (Exception e) {
                //
            }

        }
    };

    /**
     * 尺码点击事件
     */
    private AdapterClickListener sizeClickListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            // The listener does not change items itself. It reads the current size selection via
            // getSelectSize and redraws both the header and drawer copies, because they share
            // sizeItems.
            categoryParam.sizeID = CustomizedBean.getSelectSize(sizeItems);
            updateFilterSummary();
            sizeHeaderAdapter.notifyDataSetChanged();
            sizeFilterAdapter.notifyDataSetChanged();
            restartIdleTimer();
        }
    };

    /**
     * 类型点击事件
     */
    private AdapterClickListener typeClickListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            // Centres the tapped type only when its view is not marked selected at the moment the
            // listener runs.
            if (!v.isSelected()) {
                //没有被选中才会滚动
                scrollTypeListToPosition(position);
            }
            categoryParam.typeID = CustomizedBean.getSelectID(typeItems);
            //重置组对应的type
            CustomizedFilterBean.getOtherGroupSelect(selectedOtherGroups, otherGroups, typeItems);
            filterLayout.setOtherGroups(selectedOtherGroups);
            categoryParam.tagID = CustomizedBean.getTagID(tagItems, tagGroups, selectedOtherGroups);
            updateFilterSummary();
            typeHeaderAdapter.notifyDataSetChanged();
            typeFilterAdapter.notifyDataSetChanged();
            restartIdleTimer();
        }
    };

    /**
     * 场景点击事件
     */
    private AdapterClickListener sceneClickListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            categoryParam.sceneID = CustomizedBean.getSelectID(sceneItems);
            updateFilterSummary();
            sceneFilterAdapter.notifyDataSetChanged();
            restartIdleTimer();
        }
    };

    /**
     * 季节点击事件
     */
    private AdapterClickListener seasonClickListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            categoryParam.seasonID = CustomizedBean.getSelectID(seasonItems);
            updateFilterSummary();
            seasonFilterAdapter.notifyDataSetChanged();
            restartIdleTimer();
        }
    };

    /**
     * 属性点击事件
     */
    private AdapterClickListener filterClickListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            // resetOtherSelect receives the tapped position before the ID is read. No other
            // dimension's listener makes a call like this first.
            CustomizedBean.resetOtherSelect(filterItems, position);
            categoryParam.filterID = CustomizedBean.getSelectID(filterItems);
            updateFilterSummary();
            filterFilterAdapter.notifyDataSetChanged();
            restartIdleTimer();
        }
    };

    /**
     * 标签点击事件
     */
    private AdapterClickListener tagClickListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            // The tapped tag is matched into tagGroups and selectedOtherGroups. When that changes
            // a group, both drawer group views are reset to show it.
            boolean isChanged = CustomizedBean.resetSelectTag(tagItems.get(position), tagGroups, selectedOtherGroups);
            if (isChanged) {
                filterLayout.resetCommonGroups();
                filterLayout.resetOtherGroups();
            }
            categoryParam.tagID = CustomizedBean.getTagID(tagItems, tagGroups, selectedOtherGroups);
            tagHeaderAdapter.notifyDataSetChanged();
            updateFilterSummary();
            restartIdleTimer();
        }
    };

    /**
     * 颜色点击事件
     */
    private AdapterClickListener colorClickListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            categoryParam.colorID = CustomizedBean.getSelectID(colorItems);
            updateFilterSummary();
            colorAdapter.notifyDataSetChanged();
            restartIdleTimer();
        }
    };

    /**
     * 通用组的点击事件
     */
    private FilterGroupView.OnGroupItemClickListener commonGroupListener = new FilterGroupView.OnGroupItemClickListener() {
        @Override
        public void onItemClick(View v, CustomizedBean item) {
            // Mirrors the group choice into tagItems and redraws the header tag row only when
            // resetSelectTag reports a change. Only the common groups view is reset here, while
            // the other-group listener resets only the other groups.
            boolean isChanged = CustomizedBean.resetSelectTag(item, tagItems);
            if (isChanged) {
                tagHeaderAdapter.notifyDataSetChanged();
            }
            categoryParam.tagID = CustomizedBean.getTagID(tagItems, tagGroups, selectedOtherGroups);
            updateFilterSummary();
            filterLayout.resetCommonGroups();
            restartIdleTimer();
        }
    };

    /**
     * 其它组的点击事件
     */
    private FilterGroupView.OnGroupItemClickListener otherGroupListener = new FilterGroupView.OnGroupItemClickListener() {
        @Override
        public void onItemClick(View v, CustomizedBean item) {
            boolean isChanged = CustomizedBean.resetSelectTag(item, tagItems);
            if (isChanged) {
                tagHeaderAdapter.notifyDataSetChanged();
            }
            categoryParam.tagID = CustomizedBean.getTagID(tagItems, tagGroups, selectedOtherGroups);
            updateFilterSummary();
            filterLayout.resetOtherGroups();
            restartIdleTimer();
        }
    };

    /**
     * 商品列表的滚动监听
     */
    private RecyclerView.OnScrollListener productScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The sticky chip bar appears once the feed has scrolled past the home items. That is
            // when the first visible position is beyond homeItems.size(), or when it is that slot
            // and its top is at least 16 dp above the list top.
            View firstChildView = recyclerView.getChildAt(0);
            int firstVisibleItem = recyclerView.getChildAdapterPosition(firstChildView);
            float itemTop = firstChildView.getTop();
            if (firstVisibleItem > homeItems.size() || (firstVisibleItem == homeItems.size() && itemTop <= -CommonUtils.dpToPx(YiApplication.getInstance(), 16))) {
                filterSelectLayout.setVisibility(View.VISIBLE);
            } else {
                filterSelectLayout.setVisibility(View.GONE);
            }

            // Each scroll also notifies the dislike overlay and may start the one-time type-list
            // hint animation.
            dislikeLayout.onScrolled();
            //筛选动画
            showFilterGuideAnim();
        }
    };

    /**
     * 是否有座点击事件
     */
    private AdapterClickListener seatClickListener = new AdapterClickListener() {
        @Override
        public void onClickFromAdapter(View v, int position) {
            categoryParam.seatID = CustomizedBean.getSelectID(seatItems);
            updateFilterSummary();
            seatFilterAdapter.notifyDataSetChanged();
            restartIdleTimer();
        }
    };


    @Override
    public void loadData() {
        // Registration here pairs with the unregister call in onDestroy. The EventBus handlers
        // below receive events only after this call.
        ScreenTracker.trackScreenView("DressFragment", DressFragment.class.getName());
        EventBus.getDefault().register(this);
        getDefaultData();
    }


    @Override
    public void getDefaultData() {
        super.getDefaultData();
        /**
         * 需要获取的数据
         * 1.首页数据
         * 2.首页筛选项数据
         * 3.商品列表
         */
        requestHomeItems(1, categoryParam.showContent,
                AppConfig.getInstance().isVipMember() ? 1 : 0, 1);
        // The activity string tags this request. CustomizedFiltersResult drops any filter event
        // whose title differs from it.
        ApiRequest.getInstance().loadCustomizedFilter("0", mActivity.toString());
        // filterActive stays false until the first reloadAfterIdle, so at this point only
        // recommendEnabled decides the endpoint.
        if (!recommendEnabled || filterActive) {
            //不开启，或者不通过
            requestFilteredProducts(1, 30, 1);
        } else {
            requestProductPage(1, 1);
        }
    }

    @Override
    public int getResID() {
        return R.layout.fm_main_dress;
    }

    @Override
    public void initView() {
        // The host must be a MainActivity. The save button, reset area and drawer ScrollView are
        // looked up in its content view, not in this fragment's layout.
        filterRootView = ((MainActivity) getActivity()).getContentView();
        recyclerDress = (LoadMoreRecycleView) mView.findViewById(R.id.rvDress);
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.srlDress);
        topImage = (ImageView) mView.findViewById(R.id.ivTop);
        loadingView = (LoadingView) mView.findViewById(R.id.lvLoading);
        filterSelectRecycler = (RecyclerView) mView.findViewById(R.id.rvFilterSelect);
        filterArrowLayout = (RelativeLayout) mView.findViewById(R.id.rlFilterArrow);
        filterSelectLayout = (RelativeLayout) mView.findViewById(R.id.rlFilterSelect);
        saveFilterButton = (Button) filterRootView.findViewById(R.id.btnSaveFilter);
        drawerScrollView = (ScrollView) filterRootView.findViewById(R.id.svMainDrawer);
        filterResetLayout = (RelativeLayout) filterRootView.findViewById(R.id.rlFilterReset);
        topImage.setOnClickListener(this);
        filterArrowLayout.setOnClickListener(this);
        saveFilterButton.setOnClickListener(this);
        filterResetLayout.setOnClickListener(this);

        //设置猜你喜欢开关
        try {
            // Config value n: 1 enables recommendations for everyone and 0 disables them. A larger
            // n enables them for users whose id bucket is divisible by n. Negative values, and any
            // exception in this block, leave recommendEnabled at false.
            String strRecommendCount = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_RECOMMENDLIST_COUNT");
            int recommendCount = NumberUtils.parseInt(strRecommendCount);
            if (recommendCount == 1) {
                recommendEnabled = true;
            } else if (recommendCount == 0) {
                recommendEnabled = false;
            } else if (recommendCount > 0) {
                String userId = AppConfig.getInstance().getUserId();
                String sign = SignUtils2.sign(userId.getBytes());
                // Bucket: the last 8 hex characters of the signed user id are read as a base-16
                // number and taken modulo n. With n = 3, a suffix of 0000000c gives 12, and 12 % 3
                // == 0 enables recommendations.
                String sign5 = sign.substring(sign.length() - 8, sign.length());
                String radixNum = new BigInteger(sign5, 16).toString();
                recommendEnabled = NumberUtils.parseDecimal(radixNum).longValue() % recommendCount == 0L;
            }
        } catch (Exception e) {
            //
        }
        //根据Drawer宽度创建筛选布局
        filterRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits until the root has a positive width, then removes itself so the drawer
                // layout is built only once.
                if (0 >= filterRootView.getMeasuredWidth()) {
                    return;
                }
                //只需执行一次
                ViewUtils.removeLayoutListener(filterRootView, this);
                // Three-column cell width: the root width minus 20 dp and 32 dp margins and three
                // 8 dp gaps. At 3 px per dp, a 900 px root gives 900 - 60 - 96 - 72 = 672.
                filterItemWidth = filterRootView.getMeasuredWidth()
                        - CommonUtils.dpToPx(getContext(), 20)
                        - CommonUtils.dpToPx(getContext(), 32) - CommonUtils.dpToPx(getContext(), 8) * 3;
                filterLayout = new DressFilterLinearLayout(mActivity, filterRootView.getMeasuredWidth());
                // Earlier children are removed so that only the new filter layout fills the drawer
                // ScrollView.
                drawerScrollView.removeAllViews();
                drawerScrollView.addView(filterLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });

        if (StatusBarUtils.isSupported()) {
            // On supported devices the drawer content starts below the status bar.
            drawerScrollView.setPadding(0, StatusBarHelper.getStatusBarHeight(mActivity), 0, 0);
        }
        // Must run after the views above are found, because it installs adapters and listeners on
        // recyclerDress, refreshLayout and filterSelectRecycler.
        initListsAndAdapters();
        NoticeJumpHelper.showNoticeById(mActivity, 32);
    }

    /**
     * 重新加载
     */
    private void reloadAfterIdle() {
        // Called on each timer tick; it returns while less than a second has passed since the
        // latest restartIdleTimer. With taps at 0 ms and 700 ms, a tick at 1000 ms sees a 300 ms
        // gap and waits, and the first tick after 1700 ms reloads. The timer is then cleared, so
        // the next tap starts a fresh one.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer = null;
        }
        //需要重新加载数据
        recyclerDress.hideFooter();
        // The filtered endpoint is used whenever a size, type, scene, season, filter, tag, color or
        // seat ID is set. Otherwise the recommendation page endpoint is used when recommendations
        // are on.
        filterActive = !TextUtils.isEmpty(categoryParam.sizeID) || !TextUtils.isEmpty(categoryParam.typeID)
                || !TextUtils.isEmpty(categoryParam.sceneID) || !TextUtils.isEmpty(categoryParam.seasonID)
                || !TextUtils.isEmpty(categoryParam.filterID)
                || !TextUtils.isEmpty(categoryParam.tagID) || !TextUtils.isEmpty(categoryParam.colorID)
                || !TextUtils.isEmpty(categoryParam.seatID);
        // Page one replaces the list under the loading view (dataType 4). The filtered path uses
        // 30 items per page.
        if (!recommendEnabled || filterActive) {
            //筛选模式
            requestFilteredProducts(1, 30, 4);
        } else {
            //正常模式
            requestProductPage(1, 4);
        }
    }

    /**
     * 展示等待框
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    /**
     * 隐藏等待框
     */
    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    /**
     * 初始化筛选adapter
     */
    private void initFilterAdapters() {
        // Called after each successful filter-option event. It needs filterLayout and
        // filterItemWidth from the layout listener in initView. It recreates every filter adapter
        // over the refilled lists, then gives the header ones to dressAdapter and the drawer ones
        // to filterLayout.
        sizeHeaderAdapter = new DressHeaderAdapter(mActivity, sizeItems);
        sizeHeaderAdapter.setUseTextMode(true);
        typeHeaderAdapter = new DressHeaderAdapter(mActivity, typeItems);
        tagHeaderAdapter = new DressHeaderAdapter(mActivity, tagItems);
        // Five-column size cells get their own width: the root width minus 20 dp and 26 dp margins
        // and five 8 dp gaps.
        sizeFilterAdapter = new FilterCommonAdapter(mActivity, sizeItems, 5, filterRootView.getMeasuredWidth()
                - CommonUtils.dpToPx(getContext(), 20)
                - CommonUtils.dpToPx(getContext(), 26) - CommonUtils.dpToPx(getContext(), 8) * 5);
        typeFilterAdapter = new FilterCommonAdapter(mActivity, typeItems, 3, filterItemWidth);
        sceneFilterAdapter = new FilterCommonAdapter(mActivity, sceneItems, 3, filterItemWidth);
        seasonFilterAdapter = new FilterCommonAdapter(mActivity, seasonItems, 3, filterItemWidth);
        filterFilterAdapter = new FilterCommonAdapter(mActivity, filterItems, 3, filterItemWidth);
        // Colour cells subtract 21 dp and 45 dp margins and five 22 dp gaps from the root width.
        colorAdapter = new FilterColorAdapter(mActivity, colorItems, filterRootView.getMeasuredWidth()
                - CommonUtils.dpToPx(getContext(), 21)
                - CommonUtils.dpToPx(getContext(), 45) - CommonUtils.dpToPx(getContext(), 22) * 5);
        seatFilterAdapter = new FilterCommonAdapter(mActivity, seatItems, 3, filterItemWidth);
        dressAdapter.setHeaderAdapters(sizeHeaderAdapter, typeHeaderAdapter, tagHeaderAdapter, selectedAdapterCopy);

        filterLayout.setData(sizeFilterAdapter, typeFilterAdapter, sceneFilterAdapter, seasonFilterAdapter,
                filterFilterAdapter, colorAdapter, seatFilterAdapter, tagGroups);
        //筛选指定点击事件
        sizeHeaderAdapter.setListener(sizeClickListener);
        sizeFilterAdapter.setListener(sizeClickListener);
        typeHeaderAdapter.setListener(typeClickListener);
        typeFilterAdapter.setListener(typeClickListener);
        sceneFilterAdapter.setListener(sceneClickListener);
        seasonFilterAdapter.setListener(seasonClickListener);
        filterFilterAdapter.setListener(filterClickListener);
        colorAdapter.setListener(colorClickListener);
        tagHeaderAdapter.setListener(tagClickListener);
        seatFilterAdapter.setListener(seatClickListener);
        filterLayout.setCommonListener(commonGroupListener);
        filterLayout.setOtherListener(otherGroupListener);
        // The initial text matches the text updateFilterSummary sets when nothing is selected.
        saveFilterButton.setText("保存筛选");
    }

    private void resetAllFilters() {
        // After selectedList is passed to resetAllSelect, every adapter is redrawn, tagGroups is
        // reset, the other groups are rebuilt from typeItems, categoryParam is reinitialised, and
        // a reload is scheduled through the idle timer.
        CustomizedBean.resetAllSelect(selectedList);
        sizeHeaderAdapter.notifyDataSetChanged();
        sizeFilterAdapter.notifyDataSetChanged();
        typeHeaderAdapter.notifyDataSetChanged();
        typeFilterAdapter.notifyDataSetChanged();
        sceneFilterAdapter.notifyDataSetChanged();
        seasonFilterAdapter.notifyDataSetChanged();
        filterFilterAdapter.notifyDataSetChanged();
        tagHeaderAdapter.notifyDataSetChanged();
        colorAdapter.notifyDataSetChanged();
        seatFilterAdapter.notifyDataSetChanged();
        //组恢复
        CustomizedFilterBean.resetGroupAll(tagGroups);
        CustomizedFilterBean.getOtherGroupSelect(selectedOtherGroups, otherGroups, typeItems);
        filterLayout.setOtherGroups(selectedOtherGroups);
        filterLayout.resetCommonGroups();
        filterLayout.resetOtherGroups();
        CategoryParamBean.initBean(categoryParam);
        updateFilterSummary();
        restartIdleTimer();
    }

    void showFilterGuideAnim() {
        // Runs only when the stored flag reads false. It stores true before the other checks, so
        // the hint is attempted at most once, even when the type row is missing or has fewer than
        // 8 items.
        if (DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("showDressTypeListGuideAnim")) {
            return;
        }
        DefaultInfoPrefs.getInstance().putBoolean("showDressTypeListGuideAnim", true);

        View typeContainer = recyclerDress.findViewWithTag("typeTag");
        if (typeItems.size() < 8 || typeContainer == null || !(typeContainer instanceof RecyclerView)) {
            return;
        }

        final RecyclerView typeListView = (RecyclerView) typeContainer;
        final int screenWidth = ScreenUtils.getInstance().getScreenWidth();
        final ViewGroup.LayoutParams params = typeListView.getLayoutParams();
        // The list is widened to two screens so items past the edge are laid out. It slides left
        // by half a screen after 300 ms, slides back over 400 ms, and ends restored to one screen
        // width.
        params.width = screenWidth * 2;
        typeListView.setLayoutParams(params);

        typeListView.animate().setStartDelay(300)
                .translationX(-screenWidth / 2)
                .setListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        typeListView.animate()
                                .translationX(0)
                                .setListener(new AnimatorListenerAdapter() {
                                    public void onAnimationEnd(Animator animation) {
                                        params.width = screenWidth;
                                        typeListView.setLayoutParams(params);
                                    }
                                })
                                .setDuration(400).start();
                    }
                })
                .setDuration(400).start();

    }

    private void showOnboardingDialog() {
        // Neither outside taps nor back dismiss it; only the button does, and that button also
        // schedules a list reload through the idle timer.
        final MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.ll_onboarding_success_dlg, false)
                .autoDismiss(false)
                .cancelable(false)
                .build();

        TextView tvKnow = (TextView) dialog.findViewById(R.id.tvKnow);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restartIdleTimer();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    void loadVisibleProducts() {
        // Reports the products between the cursor and the last visible position, converting
        // adapter positions to list indices by subtracting homeItems.size() + 1. With 3 home
        // items, cursor 0 and last visible position 9, it reports products 0-5 and stores 10. If
        // position 15 is visible next, it reports 6-11.
        int lastVisiblePos = gridLayoutManager.findLastVisibleItemPosition() + 1;
        if (lastVisiblePos <= loadedCount) {
            return;
        }
        try {
            // Clamps the end so the cursor never passes the adapter item count, which is also the
            // stop condition of autoLoadRunnable.
            if (lastVisiblePos >= dressAdapter.getItemCount()) {
                lastVisiblePos = dressAdapter.getItemCount();
            }
            int s = loadedCount == 0 ? 0 : (loadedCount - homeItems.size() - 1);
            int e = lastVisiblePos - homeItems.size() - 1;
            List<ProductBean> subList = productList.subList(s, e);
            // The cursor advances before the upload, and upload results are ignored. If subList
            // throws, for example when only header rows are visible and the end index is negative,
            // the exception is caught before this line and the cursor stays put.
            loadedCount = lastVisiblePos;
            if (CommonUtils.isNotEmpty(subList)) {
                ApiRequest.getInstance().uploadVisibleProducts(subList, lifecycleDestroy(), new ResultCallback<String>() {
                    @Override
                    protected void onError(ResultException e) {

                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
            }
        } catch (Exception e) {
            //
        }
    }

    public void restartIdleTimer() {
        // Every filter change records its time. The first one also shows the loading view and
        // starts a 600-second countdown that ticks every second; later calls only move
        // lastClickTime, which pushes back the reload in reloadAfterIdle.
        lastClickTime = System.currentTimeMillis();
        if (idleTimer == null) {
            showLoading();
            idleTimer = new CountDownTimerCompat(600 * 1000, 1 * 1000) {
                @Override
                public void onFinish() {

                }

                @Override
                public void onTick(long l) {
                    reloadAfterIdle();
                }
            }.start();
        }
    }

    public void updateFilterSummary() {
        // getCommonFilter collects the selected items of all dimensions and groups, and
        // commonFilterNew is given them together with selectedList. With no selection, the
        // placeholder chip is restored and the save text reset. Otherwise the placeholder is
        // removed first, so the count in the save text covers real chips only.
        ArrayList<CustomizedBean> showFilterList = new ArrayList<>();
        CustomizedBean.getCommonFilter(showFilterList, sizeItems,
                typeItems, sceneItems, seasonItems, filterItems, tagItems, colorItems, seatItems, tagGroups, selectedOtherGroups);

        CustomizedBean.commonFilterNew(showFilterList, selectedList);
        if (!CommonUtils.isNotEmpty(showFilterList)) {
            if (!selectedList.contains(allItemBean)) {
                selectedList.add(allItemBean);
            }
            filterResetLayout.setBackgroundColor(getResources().getColor(R.color.border_three));
            saveFilterButton.setText("保存筛选");
        } else {
            if (selectedList.contains(allItemBean)) {
                selectedList.remove(allItemBean);
            }
            filterResetLayout.setBackgroundColor(getResources().getColor(R.color.text_deep));
            saveFilterButton.setText(getString(R.string.yies_category_filter_save, selectedList.size()));
        }
        selectedAdapter.notifyDataSetChanged();
        selectedAdapterCopy.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes the flag once, reloading the home items as a pull-down (2) and page one of the
        // products with the endpoint chosen by the current mode.
        if (needReload) {
            needReload = false;
            recyclerDress.hideFooter();
            requestHomeItems(1, categoryParam.showContent,
                    AppConfig.getInstance().isVipMember() ? 1 : 0, 2);
            if (!recommendEnabled || filterActive) {
                //不开启，或者不通过
                requestFilteredProducts(1, 30, 2);
            } else {
                requestProductPage(1, 4);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent event) {
        // For a removal started here, the id leaves searchHistory and matching on-screen cards
        // animate. For one started elsewhere, the flags are updated and the whole list redrawn. A
        // failure is toasted only when this fragment started the action.
        if (event.isSuccess()) {
            if (toString().equals(event.getSourceTag())) {
                AppConfig.searchHistory.remove(event.getProductId());
                boolean success = ProductBean.updateWishInfo(productList, event.getProductId(), false);
                if (success) {
                    updateWishStateById(event.getProductId(), false);
                }
            } else {
                //更新信息
                boolean success = ProductBean.updateWishInfo(productList, event.getProductId(), false);
                if (success) {
                    dressAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (toString().equals(event.getSourceTag())) {
                ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWisResult(AddWishEvent event) {
        // Mirrors DelWishResult: an add started here puts the id into searchHistory and animates
        // matching cards, while adds from elsewhere redraw the list.
        if (event.isSuccess()) {
            if (toString().equals(event.getSourceTag())) {
                AppConfig.searchHistory.add(event.getProductId());
                boolean success = ProductBean.updateWishInfo(productList, event.getProductId(), true);
                if (success) {
                    updateWishStateById(event.getProductId(), true);
                }
            } else {
                //更新信息
                boolean success = ProductBean.updateWishInfo(productList, event.getProductId(), true);
                if (success) {
                    dressAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (toString().equals(event.getSourceTag())) {
                ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CustomizedFiltersResult(CustomizedFilterEvent event) {
        // Drops events whose title is not this activity's string, the tag used when the request
        // was issued.
        if (!mActivity.toString().equals(event.getTitle())) {
            return;
        }
        saveTipShown = false;
        if (event.isSuccess()) {
            // fillCustomizedLists refills the shared lists in place, and initFilterAdapters then
            // rebuilds every filter adapter. The empty state is shown exactly when the event
            // reports failure.
            event.fillCustomizedLists(sizeItems, typeItems, sceneItems, seasonItems, filterItems,
                    tagItems, colorItems, tagGroups, otherGroups, seatItems);
            initFilterAdapters();
        }
        dressAdapter.setEmptyVisible(!event.isSuccess());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationChangeResult(FlagEvent event) {
        // This handler and the two below only set needReload; the reload waits for onResume.
        needReload = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEventResult(CodeNameHolder codeNameHolder) {
        needReload = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder event) {
        needReload = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishListResult(DoneEvent event) {
        // On success every product's wish flag is reset and the whole list is redrawn.
        if (event.isSuccess()) {
            //清空集合
            ProductBean.resetWishInfo(productList);
            dressAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MoveMoveItemsFromClosetToWishListResult(NameListEvent event) {
        // Eight or more names go through the asynchronous overload, which redraws from its
        // callback when it reports a change. Shorter lists are updated at once.
        if (CommonUtils.isNotEmpty(event.getNames()) && event.getNames().size() >= 8) {
            ProductBean.updateWishInfo(productList, event.getNames(), lifecycleDestroy(),
                    new ResultCallback<Boolean>() {
                        @Override
                        protected void onError(ResultException e) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                //更新数据
                                dressAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        } else {
            boolean success = ProductBean.updateWishInfo(productList, event.getNames());
            if (success) {
                //更新数据
                dressAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnBoardingResult(LabelHolder labelHolder) {
        // Removing the sticky event first means the dialog is shown for it only once, even if the
        // fragment registers again.
        EventBus.getDefault().removeStickyEvent(labelHolder);
        showOnboardingDialog();
    }

    /**
     * Set in initView from the activity content view. The layout listener replaces its children
     * with filterLayout.
     */
    ScrollView drawerScrollView; //顶层筛选ScrollView

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTop:
                recyclerDress.scrollToPosition(0); //滚至顶部
                break;
            case R.id.btnSaveFilter:
                ((MainActivity) getActivity()).hideLoading();
                break;
            case R.id.rlFilterReset:
                // Reset runs only once the filter adapters exist, since sizeHeaderAdapter is set
                // by initFilterAdapters and resetAllFilters notifies them all.
                if (CommonUtils.isNotEmpty(selectedList) && sizeHeaderAdapter != null) {
                    resetAllFilters();
                }
                break;
            case R.id.rlFilterArrow:
                ((MainActivity) getActivity()).showLoading();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The auto-report chain and EventBus are detached before the base teardown, and a pending
        // idle timer is cancelled so that no reload fires afterwards.
        recyclerDress.removeCallbacks(autoLoadRunnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (null != idleTimer) {
            idleTimer.cancel();
            idleTimer = null;
        }
    }
}
