/*
 * Shows a two-column product grid for a rental channel, with filter rows, a selected-filter strip,
 * a size drop-down panel, a suitcase badge and a back-to-top button. onCreate runs initViews, then
 * initAdapters, then loadData, which sends two requests: products and customized filters.
 * handleLoadResult counts their successes, and only the second success builds the filter rows and
 * shows the content. Product replies arrive in categoryDataResult and branch on a request type: 1
 * is the startup load, 2 is a refresh, 3 appends results and 4 is a retry. Replies whose tag
 * differs from this activity's toString() are ignored. Wish events keep the grid's wish flags and
 * the shared AppSession.wishList in step.
 */
package com.valnoza.ui.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppSession;
import com.valnoza.network.ApiClient;
import com.valnoza.other.GridSpaceDecoration;
import com.valnoza.other.SpaceItemDecoration;
import com.valnoza.ui.adapter.FilterRowAdapter;
import com.valnoza.ui.adapter.FilterSelectAdapter;
import com.valnoza.ui.adapter.FrameAdapter;
import com.valnoza.ui.adapter.ProductGridAdapter;
import com.valnoza.ui.bean.CategoryCommonBean;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.SizeBean;
import com.valnoza.ui.event.category.CategoryDataEvent;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.CustomizedFiltersEvent;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.DelWishListEvent;
import com.valnoza.ui.event.other.LoginQuitEvent;
import com.valnoza.utils.CollectionUtils;
import com.valnoza.utils.LayoutUtils;
import com.valnoza.utils.ListViewUtils;
import com.valnoza.utils.LoginManager;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.SizeUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.BadgeView;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.observable.RecyclerScrollListener;
import com.valnoza.widget.refresh.vertical.PMRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:租借频道
 */
public class DressActivity extends BaseActivity  implements View.OnClickListener{

    private ImageView suitcaseIcon;
    ImageView frameArrow;
    private LinearLayout frameLayout;
    TextView frameText;
    private FrameLayout categoryFrame;
    private PMRefreshLayout categoryRefresh;
    LoadMoreRecycleView categoryList;
    private RelativeLayout suitcaseLayout;
    private RelativeLayout closeLayout;
    private LoadingView loadingView;
    LinearLayout addFrameLayout;
    ListView frameListView;
    private LinearLayout outsideLayout;
    TextView boxdownTimeText;
    ImageView topButton;
    LinearLayout filterLayout;
    private RecyclerView sizeRow;
    private RecyclerView firstRow;
    private RecyclerView secondRow;
    RecyclerView thirdRow;
    private RecyclerView fourthRow;
    RelativeLayout filterSelectLayout;
    private RelativeLayout filterArrowLayout;
    private RecyclerView filterSelectRow;
    private RelativeLayout filterEmptyLayout;
    private View fourthRowView;
    private BadgeView badgeView;

    FrameAdapter frameAdapter;
    private ProductGridAdapter productAdapter;
    FilterRowAdapter row1Adapter;//尺码
    FilterRowAdapter row2Adapter;
    FilterRowAdapter row3Adapter;
    FilterRowAdapter row4Adapter;
    FilterRowAdapter row5Adapter;
    private FilterSelectAdapter filterAdapter;
    private SpaceItemDecoration spaceDecoration;

    /**
     * Pixel height of the blank header view placed in the grid. It is read from a dimension in
     * initAdapters.
     */
    int headerHeight;
    /**
     * Full open height of the size panel, measured once from its list view after the adapter is
     * set.
     */
    private int frameHeight;
    /**
     * The running panel animation, kept so that the next toggle can cancel it before starting a
     * new one.
     */
    private ValueAnimator frameAnimator;

    /**
     * Counts successful startup responses. loadData resets it to 0, and handleLoadResult acts when
     * it reaches exactly 2.
     */
    private int loadCount = 0;
    /**
     * Holds the panel's target state: toggleFrame flips it before the animation starts, so it is
     * already true while the panel is still opening.
     */
    boolean frameExpanded;

    List<SizeBean> sizeList;
    List<CategoryCommonBean> category1List;
    List<CategoryCommonBean> category2List;
    List<CategoryCommonBean> category3List;
    List<CategoryCommonBean> category4List;
    List<CategoryCommonBean> category5List;
    /**
     * Chips shown in the selected-filter strip. It holds allCategory whenever no other filter is
     * selected.
     */
    private List<CategoryCommonBean> selectedFilterList;
    private List<ProductBean> productList;
    private CategoryCommonBean allCategory;

    /**
     * Page info from the latest successful product response of any type.
     */
    PageBean pageInfo;
    /**
     * Query sent with every product request. initAdapters sets stockFirst to "1" before the first
     * request.
     */
    CategoryParamBean categoryParam;


    private RecyclerView.l scrollListener = new DressScrollListener(this);

    private RecyclerScrollListener loadMoreListener = new DressObservableScrollListener(this);

    /**
     * Set to null in onDestroy. onResume hands it to LoginManager only while login has not
     * finished.
     */
    private LoginManager.Listener loginListener = new DressLoginListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_dress);

        initStateView();
        initViews();
        // Must follow initViews, because every adapter and list set up there is attached to views
        // found in initViews.
        initAdapters();

        org.greenrobot.eventbus.c.a().a(this);
        // Runs after the adapters and lists exist, so the result handlers have something to fill.
        loadData();

    }

    /**
     * Finds each view in ac_dress and sends clicks on the eight clickable ones to onClick.
     */
    private void initViews() {
        suitcaseIcon = (ImageView) findViewById(R.id.ivSuitcase);
        frameArrow = (ImageView) findViewById(R.id.ivFrameArrow);
        frameLayout = (LinearLayout) findViewById(R.id.llFrame);
        frameText = (TextView) findViewById(R.id.tvFrame);
        categoryFrame = (FrameLayout) findViewById(R.id.flCategory);
        categoryRefresh = (PMRefreshLayout) findViewById(R.id.srlCategory);
        categoryList = (LoadMoreRecycleView) findViewById(R.id.rvCategory);
        suitcaseLayout = (RelativeLayout) findViewById(R.id.rlSuitcase);
        closeLayout = (RelativeLayout) findViewById(R.id.rlClose);
        loadingView = (LoadingView) findViewById(R.id.lvDressWait);
        addFrameLayout = (LinearLayout) findViewById(R.id.llAddFrame);
        frameListView = (ListView) findViewById(R.id.lvFrame);
        outsideLayout = (LinearLayout) findViewById(R.id.llOutSide);
        boxdownTimeText = (TextView) findViewById(R.id.tvBoxdownTime);
        topButton = (ImageView) findViewById(R.id.ivTop);
        filterLayout = (LinearLayout) findViewById(R.id.llFilter);
        sizeRow = (RecyclerView) findViewById(R.id.rvSize);
        firstRow = (RecyclerView) findViewById(R.id.rvFirstRow);
        secondRow = (RecyclerView) findViewById(R.id.rvSecondRow);
        thirdRow = (RecyclerView) findViewById(R.id.rvThirdRow);
        fourthRow = (RecyclerView) findViewById(R.id.rvFourthRow);
        filterSelectLayout = (RelativeLayout) findViewById(R.id.rlFilterSelect);
        filterArrowLayout = (RelativeLayout) findViewById(R.id.rlFilterArrow);
        filterSelectRow = (RecyclerView) findViewById(R.id.rvFilterSelect);
        filterEmptyLayout = (RelativeLayout) findViewById(R.id.rlFilterEmpty);
        fourthRowView = findViewById(R.id.viewFourthRow);
        frameLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        suitcaseLayout.setOnClickListener(this);
        addFrameLayout.setOnClickListener(this);
        outsideLayout.setOnClickListener(this);
        filterArrowLayout.setOnClickListener(this);
        filterSelectLayout.setOnClickListener(this);
        topButton.setOnClickListener(this);
    }

    /**
     * Builds the suitcase badge, the data lists, the default size selection, the selected-filter
     * strip, the size panel and the product grid with its header, spacing, refresh and load-more
     * listeners.
     */
    private void initAdapters() {
        headerHeight = getResources().getDimensionPixelSize(R.dimen.category_header_height);
        //购物车角标
        badgeView = new BadgeView(activity);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
        badgeView.setBackground(9, getResources().getColor(R.color.main_primary));
        badgeView.setTargetView(suitcaseIcon);
        badgeView.setBadgeMargin(20, 8, 0, 0);
        //数据集合
        sizeList = new ArrayList<>();
        category1List = new ArrayList<>();
        productList = new ArrayList<>();
        category2List = new ArrayList<>();
        category3List = new ArrayList<>();
        category4List = new ArrayList<>();
        category5List = new ArrayList<>();
        selectedFilterList = new ArrayList<>();
        SizeUtils.initSizeCategories(activity, category1List);
        SizeUtils.initSizes(activity, sizeList);
        // sizeList.get(0) needs SizeUtils.initSizes to add at least one size; an empty list throws
        // IndexOutOfBoundsException here.
        ListViewUtils.setDefaultSelection(frameListView, sizeList.get(0));
        categoryParam = new CategoryParamBean();
        categoryParam.stockFirst = "1";
        //筛选条目间隔样式
        spaceDecoration = new SpaceItemDecoration(CollectionUtils.dip2px(activity, 15.0F));
        //“全部”筛选标签
        allCategory = new CategoryCommonBean(getString(R.string.yies_category_clothes_all), true);
        // Seeds the strip with the "All" chip, so it shows something before any filter is picked.
        selectedFilterList.add(allCategory);

        filterAdapter = new FilterSelectAdapter(activity, selectedFilterList);
        filterSelectRow.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        filterSelectRow.a(spaceDecoration);
        filterSelectRow.setAdapter(filterAdapter);

        frameAdapter = new FrameAdapter(activity, sizeList);
        frameListView.setAdapter(frameAdapter);

        // Measured after the adapter is set, so the height covers the list's rows.
        frameHeight = LayoutUtils.getListViewHeight(frameListView);

        productAdapter = new ProductGridAdapter(activity, CollectionUtils.dip2px(activity, 22.0F), productList, toString());
        categoryList.setLayoutManager(new GridLayoutManager(activity, 2));
        categoryList.a(scrollListener);
        categoryList.setScrollListener(loadMoreListener);
        categoryList.setHasFixedSize(false);

        // Gives the grid a blank header view headerHeight pixels tall. It is created here because
        // it needs the height read at the top of this method.
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        categoryList.setHeaderView(view);

        categoryList.a(new GridSpaceDecoration(CollectionUtils.dip2px(activity, 8.0F), CollectionUtils.dip2px(activity, 6.0F),
                CollectionUtils.dip2px(activity, 8.0F), CollectionUtils.dip2px(activity, 33.0F), false));

        categoryList.setAdapter(productAdapter);

        frameListView.setOnItemClickListener(new DressFrameItemClickListener(this));

        categoryRefresh.setOnRefreshListener(new DressRefreshListener(this));

        categoryList.setLoadingMoreListener(new DressLoadMoreListener(this));

    }

    @Override
    public void onClick(View v){
        // llFrame and llOutSide both toggle the panel, so a tap on the outside area closes an open
        // panel.
        switch (v.getId()) {
            case R.id.llFrame:
            case R.id.llOutSide:
                toggleFrame();
                break;
            case R.id.rlClose:
                finish();
                break;
            case R.id.rlSuitcase:
                NavigationUtils.toSuitcase(activity);
                break;
            case R.id.rlFilterArrow:
            case R.id.rlFilterSelect:
                // Both filter-strip views put filterLayout back to zero vertical translation and
                // hide the strip.
                com.nineoldandroids.view.ViewHelper.setTranslationY(filterLayout, 0.0F);
                filterSelectLayout.setVisibility(View.GONE);
                break;
            case R.id.ivTop:
                categoryList.c(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.c.a().b(this);
        loginListener = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refreshed from AppSession.suitcaseCount on every resume, not only at
        // creation.
        badgeView.setText(String.valueOf(AppSession.suitcaseCount));
        // While login is still in progress, this screen listens for it. Otherwise the box-down
        // time text is hidden.
        if (!LoginManager.getInstance().isFinished()) {
            LoginManager.getInstance().addListener(loginListener);
        } else {
            boxdownTimeText.setVisibility(View.GONE);
        }
    }

    /**
     * describe:初始化筛选条件列表
     */
    private void initRowAdapters() {
        // Called only from handleLoadResult once both startup loads succeed. Row one binds the
        // size categories from SizeUtils to sizeRow, and rows two to five bind category2List
        // through category5List to the first through fourth rows. Each row is horizontal and
        // shares spaceDecoration.
        row1Adapter = new FilterRowAdapter(activity, category1List);
        sizeRow.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        sizeRow.a(spaceDecoration);
        sizeRow.setAdapter(row1Adapter);

        row2Adapter = new FilterRowAdapter(activity, category2List);
        firstRow.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        firstRow.a(spaceDecoration);
        firstRow.setAdapter(row2Adapter);

        row3Adapter = new FilterRowAdapter(activity, category3List);
        secondRow.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        secondRow.a(spaceDecoration);
        secondRow.setAdapter(row3Adapter);

        row4Adapter = new FilterRowAdapter(activity, category4List);
        thirdRow.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        thirdRow.a(spaceDecoration);
        thirdRow.setAdapter(row4Adapter);

        row5Adapter = new FilterRowAdapter(activity, category5List);
        fourthRow.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        fourthRow.a(spaceDecoration);
        fourthRow.setAdapter(row5Adapter);

        row1Adapter.setOnSelectListener(new DressSizeSelectListener(this));

        row2Adapter.setOnSelectListener(new DressFirstRowSelectListener(this));

        row3Adapter.setOnSelectListener(new DressSecondRowSelectListener(this));

        row4Adapter.setOnSelectListener(new DressThirdRowSelectListener(this));

        row5Adapter.setOnSelectListener(new DressFourthRowSelectListener(this));
    }

    /**
     * describe:筛选列表配置
     */
    public void refreshFilters() {
        // Rebuilds selectedFilterList from all five category lists through
        // CategoryCommonBean.getSelectFilter. If the result is empty, it adds allCategory back, so
        // the strip always shows at least the "All" chip.
        CategoryCommonBean.getSelectFilter(selectedFilterList, category1List, category2List,
                category3List, category4List, category5List, null);

        if (!CollectionUtils.isNotEmpty(selectedFilterList))
            selectedFilterList.add(allCategory);

        filterAdapter.f();
    }

    /**
     * Keeps one remembered bean per row in the RecyclerView's tag. Example: the tag holds bean A
     * with id "3" and bean B with id "5" is picked, so A.isSelect becomes false and the tag
     * becomes B. Picking B again changes nothing. The first pick only stores the tag.
     * categoryCommonBean.id must be non-null, or equals throws.
     */
    private void markSelectedBean(RecyclerView rev, CategoryCommonBean categoryCommonBean) {
        CategoryCommonBean tagBean = (CategoryCommonBean) rev.getTag();
        if (tagBean != null) {
            if (!categoryCommonBean.id.equals(tagBean.id)) {
                tagBean.isSelect = false;
                rev.setTag(categoryCommonBean);
            }
        } else {
            rev.setTag(categoryCommonBean);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Reset before sending, so a reload again needs two fresh successes before content is
        // shown.
        loadCount = 0;
        // Requests page 1 with 30 items as type 1; that type's reply is counted toward the two
        // startup successes.
        ApiClient.getInstance().getCategoryData(1, 30, categoryParam, 1, 0L, activity.toString());
        ApiClient.getInstance().getCustomizedFilters(activity.toString());
    }

    public void refreshProducts() {
        // Shows the loading overlay, then asks for page 1 as type 2. The type 2 handler replaces
        // the list and hides the overlay.
        showLoading();
        categoryList.E();
        ApiClient.getInstance().getCategoryData(1, 30, categoryParam, 2, 0L, activity.toString());
    }

    public void retryProducts() {
        // Same request as refreshProducts but with type 4, whose handler also hides the overlay.
        showLoading();
        categoryList.E();
        ApiClient.getInstance().getCategoryData(1, 30, categoryParam, 4, 0L, activity.toString());
    }

    // both the product list and the customized filters have to arrive before the page is shown
    private void handleLoadResult(boolean isSuccess) {
        // Example: the products succeed, so loadCount is 1; the filters succeed, so it is 2 and
        // the rows are built and the content shown. Any failure shows the error right away. A
        // later extra success makes the count 3, so the rows are not built twice.
        if (isSuccess) {
            loadCount++;
            if (loadCount == 2){
                initRowAdapters();
                showContent();
            }
        } else {
            showError();
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stopLoading();
    }

    /**
     * describe:切换商品筛选Pop
     */
    final void toggleFrame() {

        // The panel is made visible before either direction, so closing can animate. The old
        // animator loses its listeners before cancel, so its end callback cannot run for the
        // abandoned animation.
        addFrameLayout.setVisibility(View.VISIBLE);
        addFrameLayout.clearAnimation();
        if (frameAnimator != null) {
            frameAnimator.removeAllListeners();
            frameAnimator.cancel();
        }

        int startHeight, endHeight;
        if (frameExpanded) {
            frameExpanded = false;
            endHeight = 0;
            // Closing starts from the panel's measured content height, capped at frameHeight, and
            // ends at 0. Opening goes from 0 to frameHeight and shows the outside area.
            startHeight = measureHeight(addFrameLayout, frameHeight);
            outsideLayout.setVisibility(View.GONE);
        } else {
            frameExpanded = true;
            endHeight = frameHeight;
            startHeight = 0;
            outsideLayout.setVisibility(View.VISIBLE);
        }
        // The label's selected state mirrors the target state.
        frameText.setSelected(frameExpanded);

        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                addFrameLayout.getLayoutParams();
        // Animates the height over 300 ms. The update listener gets the panel's layout params so
        // it can write each animated value.
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);

        animator.addUpdateListener(new DressFrameUpdateListener(this, params));
        animator.addListener(new DressFrameAnimatorListener(this));

        animator.setDuration(300L);
        frameAnimator = animator;
        animator.start();
    }

    /**
     * Measures with the layout's current measured width exactly and its height at most maxHeight,
     * then returns the measured height. Example: content needing 250 px with maxHeight 400 gives
     * 250.
     */
    private int measureHeight(LinearLayout linearLayout, int maxHeight) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(linearLayout.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        linearLayout.measure(widthSpec, heightSpec);
        return linearLayout.getMeasuredHeight();
    }

    @org.greenrobot.eventbus.k(a = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void categoryDataResult(CategoryDataEvent e) {
        // Events from requests tagged by other screens are dropped.
        if (!activity.toString().equals(e.getTag())) {
            return;
        }
        if (e.getType() == 1) {
            // A failed startup load goes to handleLoadResult(false), so the error view is shown.
            if (!e.isSuccess()) {
                handleLoadResult(false);
                return;
            }
            // Wish flags are synced with AppSession.wishList before the products are copied in, so
            // the grid shows current hearts.
            ProductBean.updateWishInfo(e.getData().productList, AppSession.wishList);
            pageInfo = e.getData().pageInfo;

            productList.clear();
            productList.addAll(e.getData().productList);
            productAdapter.f();

            // The empty-filter layout is shown exactly when the product list is empty.
            filterEmptyLayout.setVisibility(CollectionUtils.isNotEmpty(productList) ? View.GONE : View.VISIBLE);
            categoryList.B();
            categoryList.a(0);
            // Counts as one of the two startup successes.
            handleLoadResult(true);
        } else if (e.getType() == 2) {
            // A failed refresh keeps the old list, but the spinner and loading overlay are still
            // stopped.
            if (e.isSuccess()) {
                ProductBean.updateWishInfo(e.getData().productList, AppSession.wishList);
                pageInfo = e.getData().pageInfo;

                productList.clear();
                productList.addAll(e.getData().productList);
                productAdapter.f();
            }
            filterEmptyLayout.setVisibility(CollectionUtils.isNotEmpty(productList) ? View.GONE : View.VISIBLE);
            categoryRefresh.setRefreshing(false);
            hideLoading();
        } else if (e.getType() == 3) {
            if (e.isSuccess()) {
                ProductBean.updateWishInfo(e.getData().productList, AppSession.wishList);
                pageInfo = e.getData().pageInfo;

                // Type 3 adds to the existing list without clearing it, so each new page extends
                // the grid.
                productList.addAll(e.getData().productList);
                productAdapter.f();
            }
            categoryList.B();
        } else if (e.getType() == 4) {
            // Same as a refresh on success, but it neither stops the pull-to-refresh spinner nor
            // gets counted as a startup success.
            if (e.isSuccess()) {
                ProductBean.updateWishInfo(e.getData().productList, AppSession.wishList);
                pageInfo = e.getData().pageInfo;

                productList.clear();
                productList.addAll(e.getData().productList);
                productAdapter.f();
            }
            filterEmptyLayout.setVisibility(CollectionUtils.isNotEmpty(productList) ? View.GONE : View.VISIBLE);
            categoryList.a(3);
            hideLoading();
        }
    }

    @org.greenrobot.eventbus.k(a = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void CustomizedFiltersResult(CustomizedFiltersEvent index) {
        // Replies tagged by other screens are ignored.
        if (!activity.toString().equals(index.getTag())) {
            return;
        }
        if (index.isSuccess()) {
            // Success empties category lists two to five and counts one startup success.
            // category1List, filled by SizeUtils, is kept.
            category2List.clear();
            category3List.clear();
            category4List.clear();
            category5List.clear();
            handleLoadResult(true);
        } else {
            handleLoadResult(false);
        }

    }


    @org.greenrobot.eventbus.k(a = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void AddWisResult(AddWishEvent e) {
        if (e.isSuccess()) {
            // Flags are updated for any successful add, whichever screen sent it, and the grid
            // redraws only when updateWishInfo reports a change.
            if (ProductBean.updateWishInfo(productList, e.getProductId(), true))
                productAdapter.f();
            // Only the screen whose tag matches adds the id to the shared wish list and shows the
            // error toast, so these happen once.
            if (toString().equals(e.getTag())) {
                AppSession.wishList.add(e.getProductId());
            }
        } else {
            if (toString().equals(e.getTag())) {
                ToastUtils.show(activity, e.getErrorMsg());
            }
        }
    }

    @org.greenrobot.eventbus.k(a = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent e) {
        if (e.isSuccess()) {
            // Mirrors the add handler: any successful delete clears the flag, and only the
            // matching screen removes the id and shows errors.
            if (ProductBean.updateWishInfo(productList, e.getProductId(), false))
                productAdapter.f();
            if (toString().equals(e.getTag())) {
                AppSession.wishList.remove(e.getProductId());
            }
        } else {
            if (toString().equals(e.getTag())) {
                ToastUtils.show(activity, e.getErrorMsg());
            }
        }
    }

    @org.greenrobot.eventbus.k(a = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void DelWishListResult(DelWishListEvent e) {
        if (e.isSuccess()) {
            // Clears every wish flag in the loaded products when a whole wish list is deleted.
            ProductBean.resetWishInfo(productList);
            productAdapter.f();
        }
    }

    @org.greenrobot.eventbus.k(a = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void LoginQuitResult(LoginQuitEvent loginQuitEvent) {
        // Reloads page 1 as type 2, so the list is replaced. Unlike refreshProducts, it does not
        // show the loading overlay first.
        ApiClient.getInstance().getCategoryData(1, 30, categoryParam, 2, 0L, activity.toString());
    }

}
