/*
 * Shows the category product list inside MainActivity. It has three drop-down filter panels, a
 * full filter screen, list/grid switching, a title bar that slides away on scroll, and handling of
 * wish and cart results. Loading runs as a chain over EventBus: refreshData asks for wishes tagged
 * with this fragment's toString(), GetWishFormDBResult stores them and asks for page 1 of 30
 * products, and categoryDataResult fills productList and hides the loading view. categoryParam
 * holds the current filters; the drop-downs, the CategoryTypeActivity result and sticky
 * CategoryFilterEvent posts change it before each reload. Both product adapters share one
 * productList, so after a change only the installed adapter gets e().
 */
package com.valnoza.ui.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.other.GridItemDecoration;
import com.valnoza.other.ListItemDecoration;
import com.valnoza.network.ApiManager;
import com.valnoza.ui.adapter.FilterListAdapter;
import com.valnoza.ui.adapter.ProductGridAdapter;
import com.valnoza.ui.adapter.ProductListAdapter;
import com.valnoza.ui.activity.CategoryTypeActivity;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.SizeBean;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.ui.event.category.CategoryDataEvent;
import com.valnoza.ui.event.other.AddToCartEvent;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.CategoryFilterEvent;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.LoginQuitEvent;
import com.valnoza.ui.event.other.WishFromDbEvent;
import com.valnoza.utils.ActivityUtils;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.FilterAnimator;
import com.valnoza.utils.FilterDataLoader;
import com.valnoza.utils.FontUtils;
import com.valnoza.utils.ListViewUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.TopTipUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.TopTipLayout;
import com.valnoza.widget.observable.ObservableScrollCallbacks;
import com.valnoza.widget.observable.ScrollState;
import com.valnoza.widget.refresh.vertical.PMRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * explain：主商品页面Fragment
 */
@Instrumented
public class CategoryFragment extends Fragment
        implements View.OnClickListener, ObservableScrollCallbacks {

    /**
     * Set in onAttach by casting the host, so the host must be a MainActivity or the cast throws.
     * It is the context for adapters, loaders, dialogs and toasts.
     */
    MainActivity mainActivity;

    //主页面
    View rootView;
    private LoadingView loadingView;
    private FrameLayout selectContentLayout;//展开的背景
    private RelativeLayout filterEmptyLayout;//筛选结果为空
    private TextView categoryEnText;//分类页面的顶部标题字体

    //G,S浮窗
    TopTipLayout topTipLayout;

    //顶部布局
    RelativeLayout titleLayout;
    private ImageView rightImage;
    private ImageView leftImage;
    private RelativeLayout rightLayout;
    private RelativeLayout leftLayout;
    private ImageView backImage;//返回顶部

    //筛选选项
    private RelativeLayout sizeLayout;
    private LinearLayout frameLayout;
    private RelativeLayout hotLayout;
    private RelativeLayout filterLayout;
    LinearLayout addSizeLayout;//尺码布局
    LinearLayout addFrameLayout;//分类布局
    LinearLayout addHotLayout;//默认布局
    TextView sizeText;
    TextView frameText;
    TextView hotText;
    private TextView filterText;
    ImageView sizeArrow;//尺码箭头
    ImageView frameArrow;//分类箭头
    ImageView hotArrow;
    private ImageView filterArrow;

    //筛选列表
    private ListView sizeListView;
    ListView frameListView;
    ListView hotListView;
    FilterListAdapter sizeAdapter;
    FilterListAdapter frameAdapter;
    FilterListAdapter hotAdapter;
    List<SizeBean> sizeList;
    List<SizeBean> frameList;
    List<SizeBean> hotList;

    //产品列表
    LoadMoreRecycleView productRecyclerView;
    private PMRefreshLayout refreshLayout;
    ProductListAdapter productListAdapter;
    private ProductGridAdapter productGridAdapter;
    private ListItemDecoration listItemDecoration;
    private GridItemDecoration gridItemDecoration;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * True while the linear manager and list adapter are installed, false while the grid is
     * installed. It starts true so the first toggleLayoutMode call in initProductList installs the
     * grid. Every event handler uses it to pick which adapter gets e().
     */
    private boolean gridMode = true;
    /**
     * Shared filter state. The drop-downs, onActivityResult and GetData change it in place. It
     * goes to CategoryTypeActivity as an extra and to each getCategoryProducts request.
     */
    CategoryParamBean categoryParam;//用于获取商品用的

    //商品列表
    private List<ProductBean> productList;
    /**
     * Replaced whole by GetWishFormDBResult, then kept in step by the add and delete wish
     * handlers. categoryDataResult reads it to mark wished items in each new page.
     */
    private List<WishBean> wishList;//心愿商品

    /**
     * Page info of the latest successful product response; a type 3 append replaces it with the
     * newest page's info.
     */
    PageBean pageInfo;
    /**
     * Compared with the root view's height in updateBackVisibility; the back-to-top click resets
     * it to 0.
     */
    int scrollY = 0;//滚动距离
    /**
     * Full list heights are measured once in initFilterLists. Each one is the target height when
     * its panel expands and the cap when measuring it for a collapse.
     */
    int sizeListHeight;
    private int frameListHeight;
    private int hotListHeight;


    //筛选列表展开状态
    boolean sizeExpanded;
    boolean frameExpanded;
    boolean hotExpanded;

    /**
     * Set only by GetData for target 2 and read once, on the first onCreateView.
     */
    private boolean dataLoaded = false; //已收到筛选事件，无需再次加载

    //外部覆盖的布局
    private LinearLayout outsideLayout;
    private FrameLayout productLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //在onCreateView内缓存view
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fm_main_category, container, false);
            initViews();
            initProductList();
            // Registration comes before the dataLoaded check because a sticky CategoryFilterEvent
            // is handed over on registration. When that event targets 2, GetData sets dataLoaded
            // and calls refreshData itself, and the check below then skips a second load.
            EventBus.getDefault().register(this);//注册
            if (!dataLoaded) {
                refreshData();
            }
        }

        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        //友盟界面统计
        MobclickAgent.onPageStart("category");
        // A true gridMode means the list is showing, so each resume switches back to the grid and
        // calls e() on the grid adapter; a grid that is already showing is left as it is.
        if (gridMode) {
            toggleLayoutMode();
            productGridAdapter.e();
        }
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        //友盟界面统计
        MobclickAgent.onPageEnd("category");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);//注销
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 matches the one used in openCategoryType. Only brand, type, scene and
        // color are copied, so order and size picked in the drop-downs survive the full filter
        // screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            CategoryParamBean categoryParamBean = (CategoryParamBean) data.getSerializableExtra("categoryparam");
            if (null != categoryParamBean) {
                categoryParam.brandID = categoryParamBean.brandID;
                categoryParam.typeID = categoryParamBean.typeID;
                categoryParam.sceneID = categoryParamBean.sceneID;
                categoryParam.colorID = categoryParamBean.colorID;
                refreshData();
                // The label counts chosen parameters. For example, a count of 2 shows the select
                // string followed by "(2)" in red, and a count of 0 shows the all string in the
                // light color.
                int num = CategoryParamBean.getSelectNum(categoryParamBean);
                if (num == 0) {
                    filterText.setText(getString(R.string.yies_category_all));
                    filterText.setTextColor(getResources().getColor(R.color.text_color_light));
                } else {
                    filterText.setText(getString(R.string.yies_category_select) + "(" + num + ")");
                    filterText.setTextColor(getResources().getColor(R.color.common_red));
                }

            } else {
                // With no bean returned, only the label resets; categoryParam and the product list
                // stay as they were.
                filterText.setText(getString(R.string.yies_category_all));
                filterText.setTextColor(getResources().getColor(R.color.text_color_light));
            }
        }
    }

    private void resetFilters() {
        //重置按钮刷新
        CategoryParamBean.initBean(categoryParam);
        frameText.setText(getString(R.string.yies_suitcase_frame));
        frameText.setTextColor(getResources().getColor(R.color.text_color_deep));
        FilterAnimator.setSelectedItem(frameListView, frameList.get(0));
        sizeText.setText(getString(R.string.yies_category_all));
        sizeText.setTextColor(getResources().getColor(R.color.text_color_light));
        SizeBean.resetSelect(sizeList);
        // resetSelect clears every entry, then the first one is marked, so the size list always
        // ends with exactly its first entry selected.
        sizeList.get(0).isSelect = true;
        sizeAdapter.notifyDataSetChanged();
        hotText.setText(getString(R.string.yies_suitcase_hot));
        hotText.setTextColor(getResources().getColor(R.color.text_color_light));
        FilterAnimator.setSelectedItem(hotListView, hotList.get(0));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rlLeft:
            case R.id.ivLeft:
                ActivityUtils.startSearchActivity(mainActivity);
                break;
            // Each drop-down header toggles its own panel, which also hides whatever panel was
            // open. The other two flags and selection states are then cleared so their next click
            // expands rather than collapses.
            case R.id.rlSize:
                toggleSizeFilter();
                hotExpanded = false;
                frameExpanded = false;
                hotText.setSelected(false);
                frameText.setSelected(false);
                filterText.setSelected(false);
                break;
            case R.id.rlRight://切换布局
            case R.id.ivRight:
                toggleLayoutMode();
                break;
            case R.id.llFrame:
                toggleFrameFilter();
                hotExpanded = false;
                sizeExpanded = false;
                hotText.setSelected(false);
                sizeText.setSelected(false);
                filterText.setSelected(false);
                break;
            case R.id.rlHot:
                toggleHotFilter();
                frameExpanded = false;
                sizeExpanded = false;
                sizeText.setSelected(false);
                frameText.setSelected(false);
                filterText.setSelected(false);
                break;
            // The full filter screen takes the place of any open panel, so all three flags are
            // cleared and the dimming layer is hidden.
            case R.id.rlFilter:
                openCategoryType();
                sizeExpanded = false;
                frameExpanded = false;
                hotExpanded = false;
                hotText.setSelected(false);
                frameText.setSelected(false);
                sizeText.setSelected(false);
                outsideLayout.setVisibility(View.GONE);
                break;
            // After scrollY is reset to 0, updateBackVisibility hides the button, since 0 never
            // exceeds a view height. The title slides back only if it was fully hidden.
            case R.id.ivBack:
                productRecyclerView.a(0);
                scrollY = 0;
                updateBackVisibility();
                if (isTitleHidden())
                    showTitle();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        addSizeLayout = (LinearLayout) rootView.findViewById(R.id.llAddSize);
        addFrameLayout = (LinearLayout) rootView.findViewById(R.id.llAddFrame);
        sizeLayout = (RelativeLayout) rootView.findViewById(R.id.rlSize);
        sizeArrow = (ImageView) rootView.findViewById(R.id.ivSizeArrow);
        frameArrow = (ImageView) rootView.findViewById(R.id.ivFrameArrow);
        sizeListView = (ListView) rootView.findViewById(R.id.lvSize);
        frameListView = (ListView) rootView.findViewById(R.id.lvFrame);
        outsideLayout = (LinearLayout) rootView.findViewById(R.id.llOutSide);
        productLayout = (FrameLayout) rootView.findViewById(R.id.flProduct);
        backImage = (ImageView) rootView.findViewById(R.id.ivBack);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rlTitle);
        frameLayout = (LinearLayout) rootView.findViewById(R.id.llFrame);
        sizeText = (TextView) rootView.findViewById(R.id.tvSize);
        frameText = (TextView) rootView.findViewById(R.id.tvFrame);
        productRecyclerView = (LoadMoreRecycleView) rootView.findViewById(R.id.rvProduct);
        refreshLayout = (PMRefreshLayout) rootView.findViewById(R.id.srlProduct);
        rightImage = (ImageView) rootView.findViewById(R.id.ivRight);
        leftImage = (ImageView) rootView.findViewById(R.id.ivLeft);
        rightLayout = (RelativeLayout) rootView.findViewById(R.id.rlRight);
        leftLayout = (RelativeLayout) rootView.findViewById(R.id.rlLeft);
        hotLayout = (RelativeLayout) rootView.findViewById(R.id.rlHot);
        filterLayout = (RelativeLayout) rootView.findViewById(R.id.rlFilter);
        hotText = (TextView) rootView.findViewById(R.id.tvHot);
        filterText = (TextView) rootView.findViewById(R.id.tvFilter);
        hotArrow = (ImageView) rootView.findViewById(R.id.ivHotArrow);
        filterArrow = (ImageView) rootView.findViewById(R.id.ivFilterArrow);
        addHotLayout = (LinearLayout) rootView.findViewById(R.id.llAddHot);
        hotListView = (ListView) rootView.findViewById(R.id.lvHot);
        selectContentLayout = (FrameLayout) rootView.findViewById(R.id.flSelectContent);
        filterEmptyLayout = (RelativeLayout) rootView.findViewById(R.id.rlFilterEmpty);

        categoryEnText = (TextView) rootView.findViewById(R.id.tvCategoryEn);
        topTipLayout = (TopTipLayout) rootView.findViewById(R.id.ttlCategory);
        loadingView = (LoadingView) rootView.findViewById(R.id.lvWait);

        sizeLayout.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        productRecyclerView.setHasFixedSize(true);
        productRecyclerView.setScrollViewCallbacks(this);
        backImage.setOnClickListener(this);
        hotLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        leftImage.setOnClickListener(this);
        leftLayout.setOnClickListener(this);


        // Both calls need the views found above, so they must stay after the findViewById calls.
        initFilterLists();
        setupScrollListener();

        categoryEnText.setTypeface(FontUtils.getTypeface());

    }

    /**
     * 初始化筛选列表
     */
    private void initFilterLists() {
        sizeList = new ArrayList<SizeBean>();
        frameList = new ArrayList<SizeBean>();
        hotList = new ArrayList<SizeBean>();

        // The loaders fill the lists. Each list needs at least one entry for the get(0) calls. The
        // hot list needs at least two, because action 16 in GetData selects index 1.
        FilterDataLoader.loadSizeList(mainActivity, sizeList);
        FilterDataLoader.loadFrameList(mainActivity, frameList);
        FilterDataLoader.loadHotList(mainActivity, hotList);
        sizeList.get(0).isSelect = true;
        FilterAnimator.setSelectedItem(hotListView, hotList.get(0));
        FilterAnimator.setSelectedItem(frameListView, frameList.get(0));
        sizeAdapter = new FilterListAdapter(mainActivity, sizeList);
        frameAdapter = new FilterListAdapter(mainActivity, frameList);
        hotAdapter = new FilterListAdapter(mainActivity, hotList);
        sizeListView.setAdapter(sizeAdapter);
        frameListView.setAdapter(frameAdapter);
        hotListView.setAdapter(hotAdapter);
        // Heights are taken after the adapters are set, so each measurement covers that list's
        // rows.
        sizeListHeight = ListViewUtils.getTotalHeight(sizeListView);
        frameListHeight = ListViewUtils.getTotalHeight(frameListView);
        hotListHeight = ListViewUtils.getTotalHeight(hotListView);
        // Both the global layout listener and the item click listeners get the fragment, so they
        // can reach its package-private fields and methods.
        addSizeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new AddSizeLayoutListener(this));

        sizeListView.setOnItemClickListener(new SizeItemClickListener(this));
        frameListView.setOnItemClickListener(new FrameItemClickListener(this));
        hotListView.setOnItemClickListener(new HotItemClickListener(this));
        // The dimming layer is shown only while a panel is open; its click listener is attached
        // here.
        outsideLayout.setOnClickListener(new OutsideClickListener(this));
    }


    /**
     * 滑动监听
     */
    private void setupScrollListener() {
        productRecyclerView.addOnScrollListener(new ProductScrollListener(this));
    }

    /**
     * 初始化商品列表
     */
    private void initProductList() {
        wishList = new ArrayList<WishBean>();
        productList = new ArrayList<ProductBean>();
        // Both adapters wrap the same productList and get this fragment's toString() as a tag.
        // That is the same value the cart and wish handlers compare with event tags.
        productListAdapter = new ProductListAdapter(mainActivity, productList, toString());
        productGridAdapter = new ProductGridAdapter(mainActivity, productList, toString());
        linearLayoutManager = new LinearLayoutManager(mainActivity);
        linearLayoutManager.b(LinearLayoutManager.VERTICAL);
        // The grid uses two columns. Both managers are built once and swapped by toggleLayoutMode.
        gridLayoutManager = new GridLayoutManager(mainActivity, 2);

        listItemDecoration = new ListItemDecoration(CommonUtils.dp2px(mainActivity, 4.0F), CommonUtils.dp2px(mainActivity, 53.0F));
        gridItemDecoration = new GridItemDecoration(CommonUtils.dp2px(mainActivity, 18.0F), CommonUtils.dp2px(mainActivity, 53.0F));

        // Created before onCreateView registers for events, so GetData and onActivityResult always
        // find an object to write into.
        categoryParam = new CategoryParamBean();
        // gridMode starts true, so this call installs the grid layout and leaves gridMode false.
        toggleLayoutMode();

        refreshLayout.setOnRefreshListener(new ProductRefreshListener(this));
        productRecyclerView.setLoadingMoreListener(new ProductLoadMoreListener(this));
        productRecyclerView.a(new ProductRecyclerListener(this));
        //G,S浮窗
        TopTipUtils.showTopTip(mainActivity, topTipLayout, 7);
    }

    /**
     * 转换布局显示模式
     */
    private void toggleLayoutMode() {
        // Trace from the start: gridMode true, so the grid manager, decorations and grid adapter
        // go in and gridMode becomes false. The next call takes the else branch and restores the
        // list, setting gridMode back to true.
        if (gridMode) {
            productRecyclerView.setLayoutManager(gridLayoutManager);
            productRecyclerView.b(gridItemDecoration);
            productRecyclerView.a(listItemDecoration);
            productRecyclerView.setAdapter(productGridAdapter);
            gridMode = false;
            productRecyclerView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        } else {
            productRecyclerView.setLayoutManager(linearLayoutManager);
            productRecyclerView.b(listItemDecoration);
            productRecyclerView.a(gridItemDecoration);
            productRecyclerView.setAdapter(productListAdapter);
            gridMode = true;
            productRecyclerView.setBackgroundColor(0xfaFAfa);
        }
        // The icon is chosen from the new gridMode value, so it always matches the layout the next
        // tap will switch to.
        rightImage.setBackgroundResource(gridMode ? R.mipmap.si : R.mipmap.yi);
    }

    /**
     * 尺码的显示与隐藏
     */
    final void toggleSizeFilter() {
        // selectContentLayout stores the currently open panel and its arrow under two tag keys.
        // Hiding that pair first keeps at most one panel visible and resets the old arrow's
        // rotation. The tags then point at the size panel, even when it is the same panel being
        // closed.
        LinearLayout llTag = (LinearLayout) selectContentLayout.getTag(R.id.tag_main_category_ll);
        ImageView ivTag = (ImageView) selectContentLayout.getTag(R.id.tag_main_category_iv);
        if (llTag != null) {
            llTag.setVisibility(View.INVISIBLE);
            llTag.clearAnimation();
        }
        if (ivTag != null) {
            ivTag.setRotation(0);
        }
        addSizeLayout.setVisibility(View.VISIBLE);
        addSizeLayout.clearAnimation();
        selectContentLayout.setTag(R.id.tag_main_category_ll, addSizeLayout);
        selectContentLayout.setTag(R.id.tag_main_category_iv, sizeArrow);

        int startValue;
        int endValue;
        // A collapse starts from the panel's measured content height, capped at sizeListHeight.
        // For example, with a full height of 600 and content of 450, it animates from 450 to 0
        // over 300 ms; an expand goes from 0 to 600.
        if (sizeExpanded) {
            sizeExpanded = false;
            startValue = measureLayoutHeight(addSizeLayout, sizeListHeight);
            endValue = 0;
            outsideLayout.setVisibility(View.GONE);
        } else {
            sizeExpanded = true;
            startValue = 0;
            endValue = sizeListHeight;
            // The dimming layer follows the panel: shown on expand, hidden on collapse.
            outsideLayout.setVisibility(View.VISIBLE);
        }
        sizeText.setSelected(sizeExpanded);
        //这里切回FrameLayout.LayoutParams
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) addSizeLayout.getLayoutParams();
        //属性动画展示隐藏过程
        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
        // The update listener gets the panel's FrameLayout params, so the panel must sit inside a
        // FrameLayout or the cast above throws.
        animator.addUpdateListener(new SizeAnimatorUpdateListener(this, lp));
        animator.addListener(new SizeAnimatorListener(this));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 分类的显示与隐藏
     */
    final void toggleFrameFilter() {
        // Same steps as toggleSizeFilter, using the frame panel, its arrow, frameExpanded and
        // frameListHeight.
        LinearLayout llTag = (LinearLayout) selectContentLayout.getTag(R.id.tag_main_category_ll);
        ImageView ivTag = (ImageView) selectContentLayout.getTag(R.id.tag_main_category_iv);
        if (llTag != null) {
            llTag.setVisibility(View.INVISIBLE);
            llTag.clearAnimation();
        }
        if (ivTag != null) {
            ivTag.setRotation(0);
        }
        addFrameLayout.setVisibility(View.VISIBLE);
        addFrameLayout.clearAnimation();
        selectContentLayout.setTag(R.id.tag_main_category_ll, addFrameLayout);
        selectContentLayout.setTag(R.id.tag_main_category_iv, frameArrow);

        int startValue;
        int endValue;
        if (frameExpanded) {
            frameExpanded = false;
            startValue = measureLayoutHeight(addFrameLayout, frameListHeight);
            endValue = 0;
            outsideLayout.setVisibility(View.GONE);
        } else {
            frameExpanded = true;
            startValue = 0;
            endValue = frameListHeight;
            outsideLayout.setVisibility(View.VISIBLE);
        }
        frameText.setSelected(frameExpanded);
        //这里切回FrameLayout.LayoutParams
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) addFrameLayout.getLayoutParams();
        //属性动画展示隐藏过程
        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
        animator.addUpdateListener(new FrameAnimatorUpdateListener(this, lp));
        animator.addListener(new FrameAnimatorListener(this));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 默认筛选条件的显示与隐藏
     */
    final void toggleHotFilter() {
        // Same steps as toggleSizeFilter, using the hot panel, its arrow, hotExpanded and
        // hotListHeight.
        LinearLayout llTag = (LinearLayout) selectContentLayout.getTag(R.id.tag_main_category_ll);
        ImageView ivTag = (ImageView) selectContentLayout.getTag(R.id.tag_main_category_iv);
        if (llTag != null) {
            llTag.setVisibility(View.INVISIBLE);
            llTag.clearAnimation();
        }
        if (ivTag != null) {
            ivTag.setRotation(0);
        }
        addHotLayout.setVisibility(View.VISIBLE);
        addHotLayout.clearAnimation();
        selectContentLayout.setTag(R.id.tag_main_category_ll, addHotLayout);
        selectContentLayout.setTag(R.id.tag_main_category_iv, hotArrow);

        int startValue;
        int endValue;
        if (hotExpanded) {
            hotExpanded = false;
            startValue = measureLayoutHeight(addHotLayout, hotListHeight);
            endValue = 0;
            outsideLayout.setVisibility(View.GONE);
        } else {
            hotExpanded = true;
            startValue = 0;
            endValue = hotListHeight;
            outsideLayout.setVisibility(View.VISIBLE);
        }
        hotText.setSelected(hotExpanded);
        //这里切回FrameLayout.LayoutParams
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) addHotLayout.getLayoutParams();
        //属性动画展示隐藏过程
        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
        animator.addUpdateListener(new HotAnimatorUpdateListener(this, lp));
        animator.addListener(new HotAnimatorListener(this));
        animator.setDuration(300);
        animator.start();
    }


    /**
     * 打开复合筛选器
     */
    private void openCategoryType() {
        // Hides the open panel and resets its arrow but leaves the expanded flags alone; onClick
        // clears those after this call returns.
        LinearLayout llTag = (LinearLayout) selectContentLayout.getTag(R.id.tag_main_category_ll);
        ImageView ivTag = (ImageView) selectContentLayout.getTag(R.id.tag_main_category_iv);
        if (llTag != null) {
            llTag.setVisibility(View.INVISIBLE);
            llTag.clearAnimation();
        }
        if (ivTag != null) {
            ivTag.setRotation(0);
        }

        Intent gotoType = new Intent(mainActivity, CategoryTypeActivity.class);
        gotoType.putExtra("categoryparam", categoryParam);
        // The result comes back through onActivityResult with request code 4 and the
        // "categoryparam" extra.
        startActivityForResult(gotoType, 4);
        mainActivity.overridePendingTransition(R.anim.slide_bottom_in, android.R.anim.fade_out);

    }

    /**
     * 在最大高度内测量布局的实际高度
     */
    private int measureLayoutHeight(LinearLayout layout, int max) {
        // Width stays exact at the last measured width and height is AT_MOST max, so the result is
        // the content height, bounded by max as far as the layout honors the spec.
        int width = layout.getMeasuredWidth();
        layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                , View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST));
        return layout.getMeasuredHeight();
    }

    final void updateBackVisibility() {
        // For example, with a root 1800 px tall, a scrollY of 2000 shows the button and 1500 hides
        // it.
        if (scrollY > rootView.getHeight()) backImage.setVisibility(View.VISIBLE);
        else backImage.setVisibility(View.GONE);
    }

    private boolean isTitleShown() {
        // An exact float comparison; while the title is animating, neither isTitleShown nor
        // isTitleHidden is true.
        return com.nineoldandroids.view.ViewHelper.getTranslationY(titleLayout) == 0;
    }

    private boolean isTitleHidden() {
        return com.nineoldandroids.view.ViewHelper.getTranslationY(titleLayout) == -titleLayout.getHeight();
    }

    private void showTitle() {
        animateTitleTo(0);
    }

    private void hideTitle() {
        animateTitleTo(-titleLayout.getHeight());
    }

    private void animateTitleTo(final float finalY) {
        // Nothing starts if the title is already at finalY. Otherwise the animation begins from
        // the current translation, so a reversal mid-slide continues from where the title is.
        if (com.nineoldandroids.view.ViewHelper.getTranslationY(titleLayout) != finalY) {
            com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofFloat(com.nineoldandroids.view.ViewHelper.getTranslationY(titleLayout), finalY)
                    .setDuration(200L);
            animator.addUpdateListener(new TitleAnimatorListener(this));
            animator.start();
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Upward gestures hide the title and downward ones show it, each only from the fully
        // settled opposite state, so a gesture during an animation changes nothing.
        if (scrollState == ScrollState.UP) {
            if (isTitleShown()) {
                hideTitle();
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (isTitleHidden()) {
                showTitle();
            }
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    /**
     * Starts the load chain. Wishes are fetched first so categoryDataResult can mark wished items
     * with updateWishInfo before they are shown.
     */
    final void refreshData() {
        showLoading();
        productRecyclerView.v();
        showTitle();
        ApiManager.getInstance().getWishFromDB(this.toString());
    }

    private void showBoxFullDialog() {
        // The dialog is not cancelable, so it closes only through its two buttons, which
        // BoxFullDialogCallback handles.
        new MaterialDialog.Builder(mainActivity)
                .content(getString(R.string.yies_box_full))
                .contentColor(getResources().getColor(R.color.text_color_deep))
                .contentGravity(GravityEnum.CENTER)
                .positiveText(getString(R.string.yies_box_go))
                .positiveColor(getResources().getColor(R.color.common_red))
                .negativeText(getString(R.string.yies_box_no))
                .negativeColor(getResources().getColor(R.color.text_color_light))
                .cancelable(false)
                .callback(new BoxFullDialogCallback(this)).show();
    }

    /****************************************************************************
     ************************************事件线程*********************************
     ****************************************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void categoryDataResult(CategoryDataEvent event) {
        // Type 1 answers the request made in GetWishFormDBResult. It replaces the list, shows
        // filterEmptyLayout when the list is empty and shows the search entry when searchBar is 1.
        // It hides the loading view even when the request failed.
        if(event.getType() == 1){
            if(event.isSuccess()){
                // Wish flags are applied to the incoming products before they are copied into
                // productList.
                ProductBean.updateWishInfo(event.getData().product_list, wishList);
                pageInfo = event.getData().page_info;
                productList.clear();
                productList.addAll(event.getData().product_list);
                if (gridMode) {
                    productListAdapter.e();
                } else {
                    productGridAdapter.e();
                }
                filterEmptyLayout.setVisibility(CommonUtils.isNotEmpty(productList) ? View.GONE : View.VISIBLE);
                productRecyclerView.t();
                productRecyclerView.a(0);
                leftLayout.setVisibility(pageInfo.searchBar == 1 ? View.VISIBLE : View.GONE);

            }
            hideLoading();
        }
        else if(event.getType() == 2){
            if(event.isSuccess()){
                ProductBean.updateWishInfo(event.getData().product_list, wishList);
                pageInfo = event.getData().page_info;
                productList.clear();
                productList.addAll(event.getData().product_list);
                if (gridMode) {
                    productListAdapter.e();
                } else {
                    productGridAdapter.e();
                }
                filterEmptyLayout.setVisibility(CommonUtils.isNotEmpty(productList) ? View.GONE : View.VISIBLE);
                productRecyclerView.t();
                productRecyclerView.a(0);
            }
            refreshLayout.setRefreshing(false);
        }
        else if(event.getType() == 3){
            if(event.isSuccess()){
                ProductBean.updateWishInfo(event.getData().product_list, wishList);
                pageInfo = event.getData().page_info;
                productList.addAll(event.getData().product_list);
                if (gridMode)
                    productListAdapter.e();
                else
                    productGridAdapter.e();
            }
            productRecyclerView.t();
        }

    }

    /**
     * A sticky subscriber, so a post made before registration still arrives. Only target 2 is
     * handled, and any action for it sets dataLoaded, even one that matches no branch below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void GetData(CategoryFilterEvent event) {
        if (event.getTarget() == 2) {
            dataLoaded = true;

            // Each branch first resets every filter, then sets one parameter and reloads. Action
            // 18 sets order "1" and selects the first hot entry.
            if (event.getAction() == 18) {
                resetFilters();
                categoryParam.order = "1";
                FilterAnimator.setSelectedItem(hotListView, hotList.get(0));
                hotText.setText(hotList.get(0).sizeName);
                refreshData();
            } else if (event.getAction() == 16) {
                resetFilters();
                categoryParam.order = "0";
                FilterAnimator.setSelectedItem(hotListView, hotList.get(1));
                hotText.setText(hotList.get(1).sizeName);
                refreshData();
            } else if (event.getAction() == 17) {
                resetFilters();
                categoryParam.brandID = event.getValue();
                filterText.setText(getString(R.string.yies_category_select) + "(1)");
                filterText.setTextColor(getResources().getColor(R.color.common_red));
                refreshData();
            } else if (event.getAction() == 19) {
                resetFilters();
                categoryParam.typeID = event.getValue();
                filterText.setText(getString(R.string.yies_category_select) + "(1)");
                filterText.setTextColor(getResources().getColor(R.color.common_red));
                refreshData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddClotheToCartResult(AddToCartEvent event) {
        // Only results of this fragment's own requests count. A response code of 100 is success,
        // and then the boxFull flag inside data chooses between the dialog and a success toast.
        if (CategoryFragment.this.toString().equals(event.getTag()) && event.isSuccess()) {
            if (event.getResult().optInt("code") == 100) {
                if (event.getResult().optJSONObject("data").optInt("boxFull") == 1) {
                    showBoxFullDialog();
                } else {
                    ToastUtils.showSuccess(mainActivity, event.getResult().optString("msg"));
                }
            } else {
                ToastUtils.showError(mainActivity, event.getResult().optString("msg"));
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWisResult(AddWishEvent event) {
        // Successful wish changes are applied whatever their tag, keeping this list in step with
        // wishes changed elsewhere; failures toast only for this fragment's own request. The
        // adapter is refreshed only when updateWishInfo returns true.
        if (event.isSuccess()) {
            if (ProductBean.updateWishInfo(productList, event.getWish(), true)) {
                if (gridMode)
                    productListAdapter.e();
                else
                    productGridAdapter.e();
            }
            // wishList is updated even when no shown product matched, so pages loaded later are
            // marked correctly.
            WishBean.addWish(wishList, event.getWish());
        } else if (CategoryFragment.this.toString().equals(event.getTag())) {
            ToastUtils.showError(mainActivity, event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent event) {
        if (event.isSuccess()) {
            // Mirror of AddWisResult: the wish flag is cleared on matching products and the wish
            // leaves wishList.
            if (ProductBean.updateWishInfo(productList, event.getWish(), false)) {
                if (gridMode)
                    productListAdapter.e();
                else
                    productGridAdapter.e();
            }
            WishBean.removeWish(wishList, event.getWish());
        } else if (CategoryFragment.this.toString().equals(event.getTag())) {
            ToastUtils.showError(mainActivity, event.getMessage());
        }
    }

    /****************************************************************************
     ************************************其他事件*********************************
     ****************************************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(LoginQuitEvent event) {
        // Reloads page 1 of 30 with the current filters as type 2, keeping the current wishList
        // instead of re-reading wishes.
        ApiManager.getInstance().getCategoryProducts(1, 30, categoryParam, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetWishFormDBResult(WishFromDbEvent event) {
        // Only the answer to this instance's own refreshData request continues the chain.
        if (toString().equals(event.getTag())) {
            wishList = event.getWishList();
            // Type 1 routes the response to the branch that also hides the loading view started by
            // refreshData.
            ApiManager.getInstance().getCategoryProducts(1, 30, categoryParam, 1);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the hidden state to the analytics agent after the framework has handled it.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards the visibility hint to the analytics agent after the framework has recorded it.
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
