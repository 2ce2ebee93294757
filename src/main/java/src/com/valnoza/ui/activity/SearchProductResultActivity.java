/*
 * Shows a two-column product grid of search results with horizontal category filter rows, a cart
 * badge, a countdown tip and a back-to-top button. onCreate reads the search key from the intent,
 * builds the views in initView, then initData wires the adapters and listeners and starts the
 * first load through refreshProducts. Page requests go through ProductApi with a request code
 * handed to the callback object. EventBus events from elsewhere in the app either update wish
 * flags in place or set needsRefresh, which onResume acts on. A delayed task and
 * loadVisibleProducts send newly visible items to ProductApi in batches.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.api.ProductApi;
import com.valnoza.other.EdgeSpacingItemDecoration;
import com.valnoza.other.GridItemDecoration;
import com.valnoza.ui.adapter.CategoryCommonAdapter;
import com.valnoza.ui.adapter.ProductAdapter3;
import com.valnoza.ui.bean.CategoryCommonBean;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.DelWishListEvent;
import com.valnoza.ui.event.other.LocationChangeEvent;
import com.valnoza.ui.event.other.MoveItemsEvent;
import com.valnoza.ui.event.other.PaySuccessEvent;
import com.valnoza.utils.CategoryUtils;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountDownHelper;
import com.valnoza.utils.CountDownListener;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.utils.ToastUtil;
import com.valnoza.widget.AlwaysMarqueeTextView;
import com.valnoza.widget.BadgeView;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.observable.ScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索商品结果页
 */
public class SearchProductResultActivity extends BaseActivity implements View.OnClickListener {


    SmartRefreshLayout refreshLayout;//刷新控件
    LoadMoreRecycleView productList;//商品列表
    ImageView backToTopButton;//回到顶部按钮
    private LoadingView loadingView;//加载中动画

    RelativeLayout headerLayout;//标题栏布局
    private RelativeLayout backButton;//返回按钮
    private RelativeLayout searchButton;//搜索按钮
    private AlwaysMarqueeTextView titleText;//搜索词或者分类文本
    TextView tipText;//头部提示文案
    private ImageView cartIcon;//购物袋图标
    private BadgeView badgeView;//购物袋商品数量的图标

    LinearLayout filterContainer;//分类列表布局
    private RecyclerView firstCategoryList;//第一个分类列表
    RecyclerView secondCategoryList;//第二个分类列表
    private View separatorView;//分类之间的分割线

    /**
     * Both lists are filled here and shown in the two filter rows; only the left one is filled at
     * start, by CategoryUtils, and the right one starts empty.
     */
    List<CategoryCommonBean> leftCategoryItems, rightCategoryItems;//第一个、第二个分类数据
    CategoryCommonAdapter leftCategoryAdapter, rightCategoryAdapter;//第一个、第二个分类列表数据适配器

    List<ProductBean> productItems;//商品列表数据
    ProductAdapter3 productAdapter;//商品列表数据适配器
    PageBean pageBean;//列表分页数据
    /**
     * Exclusive end index into productItems of the items already passed to loadProductItems, so
     * each batch starts where the last one stopped.
     */
    int lastLoadedIndex = 0;//记录最后一次完成统计的item

    private View headerView;//头布局
    private TextView headerButton;//头布局中的按钮

    private EdgeSpacingItemDecoration spacingDecoration;//间隔控件
    GridItemDecoration gridDecorationWithHeader;//分割线样式1
    GridItemDecoration gridDecoration;//分割线样式2

    private GridLayoutManager gridLayoutManager;//商品列表样式

    /**
     * One shared parameter object, passed to every product request, so a filter change stored here
     * applies to refreshes and reloads alike.
     */
    CategoryParamBean requestParam;//商品列表请求参数
    private int currentPage = 1;//请求的页码

    /**
     * Compared against the list height to decide whether the back-to-top button shows; set back to
     * 0 when that button is used.
     */
    private int scrollY = 0;// 滚动条的距离
    /**
     * Set by the move, city-change and payment events; onResume reloads the first page once and
     * clears it.
     */
    private boolean needsRefresh = false;//页面是否需要刷新
    String searchKey;//搜索词

    boolean showingNewArrivals = false;//是否是切换新款列表
    /**
     * Both listeners are built with a reference to this activity and are created when the instance
     * is constructed, before onCreate runs.
     */
    private ScrollListener scrollListener = new ScrollToTopListener(this);//滚动条滑动监听
    private CountDownListener loginListener = new CountdownListener(this);//倒计时监听


    /**
     * Builds the static join point that onClick hands to the click aspect; it describes onClick as
     * a public void method taking one View parameter named v.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("SearchProductResultActivity.java", SearchProductResultActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SearchProductResultActivity", "android.view.View", "v", "", "void"), 278);
    }

    /**
     * Must run before initData, which uses every view looked up here, such as cartIcon for the
     * badge and productList for the adapter.
     */
    private void initView() {
        // 获取自定义titlebar
        headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        productList = (LoadMoreRecycleView) findViewById(R.id.product_list);
        backToTopButton = (ImageView) findViewById(R.id.goTopImg);
        loadingView = (LoadingView) findViewById(R.id.preloadingView);

        filterContainer = (LinearLayout) findViewById(R.id.filter_container);
        firstCategoryList = (RecyclerView) findViewById(R.id.first_category_list);
        secondCategoryList = (RecyclerView) findViewById(R.id.second_category_list);
        separatorView = findViewById(R.id.separator_view);

        backButton = (RelativeLayout) findViewById(R.id.backTitle);
        searchButton = (RelativeLayout) findViewById(R.id.searchTitle);
        titleText = (AlwaysMarqueeTextView) findViewById(R.id.titleText);
        tipText = (TextView) findViewById(R.id.tipText);
        cartIcon = (ImageView) findViewById(R.id.cartImg);

        backToTopButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // Inflated with a null parent, so layout_ attributes on the header's root are not applied;
        // the view is only attached later, in loadNewArrivals.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_new_arrival, null);
        headerButton = (TextView) headerView.findViewById(R.id.button_scroll_to_top);
        headerButton.setOnClickListener(this);
    }

    /**
     * Order matters: adapters and decorations are set up before refreshProducts runs at the end,
     * so the first response has an adapter to fill.
     */
    private void initData() {
        leftCategoryItems = new ArrayList<>();
        rightCategoryItems = new ArrayList<>();

        CategoryUtils.fillCategoryList(mActivity, leftCategoryItems);

        // One decoration object is shared by both category rows; setting the first offset to 0
        // means they both start flush with the left edge.
        spacingDecoration = new EdgeSpacingItemDecoration(CommonUtils.dp2px(mActivity, 15f));
        spacingDecoration.setFirstOffset(0);

        leftCategoryAdapter = new CategoryCommonAdapter(mActivity, leftCategoryItems);
        firstCategoryList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        firstCategoryList.addItemDecoration(spacingDecoration);
        firstCategoryList.setAdapter(leftCategoryAdapter);

        rightCategoryAdapter = new CategoryCommonAdapter(mActivity, rightCategoryItems);
        secondCategoryList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        secondCategoryList.addItemDecoration(spacingDecoration);
        secondCategoryList.setAdapter(rightCategoryAdapter);

        // The same search key becomes both the window title and the marquee title; a null extra
        // leaves both without text.
        setTitle(searchKey);
        titleText.setText(searchKey);

        CommonUtils.initScreenSize((Context) mActivity);

        badgeView = new BadgeView(mActivity);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        int redColor = getResources().getColor(R.color.red_item);
        badgeView.setBackground(9, redColor);
        badgeView.setTargetView(cartIcon);
        badgeView.setBadgeMargin(28, 6, 0, 0);

        requestParam = new CategoryParamBean();
        CategoryParamBean.initBean(requestParam);

        // Assigned after initBean so this value is the one carried by the first request sent at
        // the end of this method.
        requestParam.stockFirst = "1";

        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        productItems = new ArrayList<>();
        // this.toString() is passed as a tag; the wish event handlers below compare event tags
        // with it to tell events raised from this screen apart from others.
        productAdapter = new ProductAdapter3(mActivity, CommonUtils.dp2px(mActivity, 22f), productItems, this.toString());
        productList.setHasFixedSize(true);
        productList.setScrollViewCallbacks(scrollListener);
        productList.setLayoutManager(gridLayoutManager);
        gridDecorationWithHeader = new GridItemDecoration(CommonUtils.dp2px(mActivity, 14f), CommonUtils.dp2px(mActivity, 5.5f), CommonUtils.dp2px(mActivity, 12f),true);
        gridDecoration = new GridItemDecoration(CommonUtils.dp2px(mActivity, 14f), CommonUtils.dp2px(mActivity, 5.5f), CommonUtils.dp2px(mActivity, 12f),false);

        // The check ignores case and is false for a null searchKey, so a missing key still shows
        // the first category row.
        if (!"配饰".equalsIgnoreCase(searchKey)) {
            // 配饰无需显示分类
            firstCategoryList.setVisibility(View.VISIBLE);
            separatorView.setVisibility(View.VISIBLE);
        } else {
            firstCategoryList.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
        }

        productList.setAdapter(productAdapter);

        // The left row and the right row get different listener classes, so a click on each row is
        // handled by its own code.
        leftCategoryAdapter.setOnItemClickListener(new ProductResultSizeListener(this));

        rightCategoryAdapter.setOnItemClickListener(new ProductResultTagListener(this));

        refreshLayout.setOnRefreshListener(new ProductResultRefreshListener(this));


        productList.setLoadingMoreListener(new ProductResultLoadMoreListener(this));

        refreshProducts();
    }

    /**
     * Example: with a list height of 1600 px, a scrollY of 1700 shows the button and a scrollY of
     * 1600 hides it, because the test is strictly greater.
     */
    private void updateBackToTopVisibility() {
        if (this.scrollY > productList.getHeight()) {
            backToTopButton.setVisibility(View.VISIBLE);
        } else {
            backToTopButton.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
    }

    /**
     * Package-visible so the callback and listener classes that hold this activity can end the
     * spinner when a response arrives.
     */
    final void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stopLoading();
    }

    /**
     * Loads page 1 with 10 items under request code 1; reloadProducts does the same under code 4,
     * so the callback can tell the two cases apart.
     */
    private void refreshProducts() {
        showLoading();
        productList.hideFooter();
        loadProducts(1, 10, searchKey, requestParam, 1);
    }

    final void reloadProducts() {
        showLoading();
        productList.hideFooter();
        loadProducts(1, 10, searchKey, requestParam, 4);
    }

    final void loadVisibleProducts() {
        // findLastVisibleItemPosition returns -1 when nothing is laid out, giving 0 here, which
        // never exceeds lastLoadedIndex, so nothing is sent.
        int lastVisibleIndex = gridLayoutManager.findLastVisibleItemPosition() + 1;
        if (lastVisibleIndex > lastLoadedIndex) {
            try {
                // Clamps the end to the data size. Example: last visible position 5 gives 6, but
                // with 4 items loaded it becomes 4, so subList(0, 4) is taken and lastLoadedIndex
                // becomes 4.
                if (lastVisibleIndex >= productItems.size()) {
                    lastVisibleIndex = productItems.size();
                }
                // subList throws if lastLoadedIndex is above the current size, for instance after
                // the list shrank; the catch then drops this round and lastLoadedIndex stays as it
                // was.
                List<ProductBean> subData = productItems.subList(lastLoadedIndex, lastVisibleIndex);
                lastLoadedIndex = lastVisibleIndex;
                // An equal start and end gives an empty range, so repeating the call with no new
                // visible rows sends no request.
                if (CommonUtils.isNotEmpty(subData)) {
                    ProductApi.getInstance().loadProductItems(subData, lifecycleDestroy());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstcategory);
        HideTopbar();
        // Must be read before initView and initData, since initData uses searchKey for the title,
        // the category check and the first request.
        this.searchKey = getIntent().getStringExtra("SearchKey");
        initView();
        initData();

        // Registered only after the views and adapters exist, because the handlers touch
        // productItems and productAdapter.
        EventBus.getDefault().register(this);

        NoticeHelper.markNoticeRead(mActivity, 23);
    }

    @Override
    protected void onDestroy() {
        // Removes any pending auto task first, so it cannot run against a destroyed activity.
        productList.removeCallbacks(autoRefreshTask);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        loginListener = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge text is read from AppConfig each time the screen comes back, so a value
        // changed on another screen shows on return.
        badgeView.setText(String.valueOf(AppConfig.getInstance().getCurrentPage()));
        // While the countdown runs, this screen's listener is attached on every resume; once it
        // has finished, the tip is hidden instead.
        if (!CountDownHelper.getInstance().isFinished()) {
            CountDownHelper.getInstance().setListener(loginListener);
        } else {
            tipText.setVisibility(View.GONE);
        }
        // Flag cleared after the reload is started, so several events received while away cause a
        // single reload.
        if (needsRefresh) {
            refreshProducts();
            needsRefresh = false;
        }
    }

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoint();
    }

    @Override
    public void onClick(final View v) {
        try {
            // The join point is built before the switch so the finally block can pass it to the
            // aspect even if a case throws.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            try {
                switch (v.getId()) {
                    case R.id.backTitle://返回按钮
                        finish();
                        break;
                    case R.id.searchTitle://搜索按钮
                        NavigationUtils.openNewSuitcaseDefault(mActivity);
                        break;
                    case R.id.goTopImg://回到顶部按钮
                        productList.scrollToPosition(0);
                        scrollY = 0;
                        updateBackToTopVisibility();
                        break;
                    case R.id.button_scroll_to_top:
                        NavigationUtils.openMain(mActivity, 2);
                        break;
                    default:
                        break;
                }
            } finally {
                // Runs after every click, whatever branch was taken and whether or not it threw.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Rethrows the same throwable without wrapping; the throw keyword only satisfies the
            // compiler, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // 不包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does no check at run time and the original throwable, checked
        // or not, leaves this method unchanged.
        throw (T) thrown;
    }

    /**
     * 添加想要
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWisResult(AddWishEvent event) {
        // The wish flag is updated on any successful event, but the dislikeTagList change and the
        // failure toast only happen when the tag matches this activity.
        if (event.isSuccess()) {
            //更新想要标志
            boolean result = ProductBean.updateWishInfo(productItems, event.getProductId(), true);
            if (result) {
                productAdapter.notifyDataSetChanged();
            }

            if (this.toString().equals(event.getTag())) {
                AppConfig.dislikeTagList.add(event.getProductId());
            }
        } else {
            if (this.toString().equals(event.getTag()))
                ToastUtil.showToast(mActivity, event.getMessage());
        }
    }

    /**
     * 删除想要
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent event) {
        // Mirror of AddWisResult: success clears the wish flag for matching items, and removal
        // from dislikeTagList or the error toast only happen for this activity's tag.
        if (event.isSuccess()) {
            //更新想要标志
            boolean result = ProductBean.updateWishInfo(productItems, event.getProductId(), false);
            if (result) {
                productAdapter.notifyDataSetChanged();
            }

            if (this.toString().equals(event.getTag())) {
                AppConfig.dislikeTagList.remove(event.getProductId());
            }
        } else {
            if (this.toString().equals(event.getTag()))
                ToastUtil.showToast(mActivity, event.getMessage());
        }
    }

    /**
     * 清空所有想要，重置想要状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishListResult(DelWishListEvent event) {
        // Unlike the single-item handlers, this resets every item's flag and always redraws,
        // without checking the tag.
        if (event.isSuccess()) {
            //重置想要标志
            ProductBean.resetWishInfo(productItems);
            productAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MoveMoveItemsFromClosetToWishListResult(MoveItemsEvent event) {
        // Only a successful move requests a refresh; a failed one keeps any earlier request.
        if (event.isSuccess()) {
            needsRefresh = true;
        }
    }

    /**
     * 选择城市变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationCityChange(LocationChangeEvent event) {
        // Only sets the flag; the reload waits for onResume, so events received in the background
        // cost no request until the screen returns.
        needsRefresh = true;
    }

    /**
     * 支付成功后刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEventResult(PaySuccessEvent event) {
        needsRefresh = true;
    }

    /**
     * Field initialiser, so it exists before onCreate and onDestroy can always remove it.
     */
    private Runnable autoRefreshTask = new AutoScrollTask3(this);

    /**
     * Reports visible items only when scrolling has stopped, then resets the batch start to 0 and
     * restarts a single 5 second timer: removing first keeps at most one pending run.
     */
    final void resetLoadTimer(boolean isScrolling) {
        if (!isScrolling) {
            loadVisibleProducts();
        }
        lastLoadedIndex = 0;
        productList.removeCallbacks(autoRefreshTask);
        productList.postDelayed(autoRefreshTask, 5000L);
    }

    final void loadProducts(int page, int pageSize, String searchKey, CategoryParamBean commonBean, int requestCode) {
        // The fourth argument is fixed at 0; the request code reaches only the callback, so one
        // method serves both first load and reload.
        ProductApi.getInstance().loadSearchFullDressList(page, pageSize, searchKey, 0, commonBean, lifecycleDestroy(), new ProductResultCallback(this, requestCode));
    }

    public void loadNewArrivals(int page, int pageSize, int requestCode) {
        // Both decorations are removed before gridDecoration is added, so repeated calls leave
        // exactly one copy of it attached.
        productList.setHeaderView(headerView);
        productList.removeItemDecoration(gridDecorationWithHeader);
        productList.removeItemDecoration(gridDecoration);
        productList.addItemDecoration(gridDecoration);
        showingNewArrivals = true;
        // Uses SearchProductCallback instead of ProductResultCallback and a fixed key in place of
        // searchKey, while still sending the shared requestParam.
        ProductApi.getInstance().loadNewArrivals(page, pageSize, "本周新品", 0, requestParam, lifecycleDestroy(), new SearchProductCallback(this, requestCode));
    }
}
