/*
 * Shows a filterable product catalog: a RecyclerView of products that switches between a
 * two-column grid and a single-column list, under a bar of four filter tabs whose drop-down panels
 * slide open by animating their height. Filter state lives in local lists and one shared
 * CategoryParamBean. Applying, clearing or presetting filters ends in reloadProducts, which queues
 * a page-1, 30-item ProductRequest built from that bean. Type, brand, scene and color choices come
 * from child fragments reached through FragmentFactory, while size and order choices come from
 * list views owned here. Launch arguments and bus events can preset filters, and bus events are
 * only stored until onResume applies them.
 */
package com.valnoza.ui.main.category;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.net.RequestManager;
import com.valnoza.other.GridSpacingDecoration;
import com.valnoza.other.SpaceItemDecoration;
import com.valnoza.other.event.BrandChangeEvent;
import com.valnoza.ui.event.other.CategoryParamEvent;
import com.valnoza.other.event.EventBusHelper;
import com.valnoza.ui.main.category.adapter.CategoryAdapter;
import com.valnoza.ui.main.category.adapter.CategoryGridAdapter;
import com.valnoza.ui.main.category.adapter.FilterOptionAdapter;
import com.valnoza.ui.main.category.bean.CategoryParamBean;
import com.valnoza.ui.main.category.bean.SizeBean;
import com.valnoza.ui.main.category.fragment.FragmentFactory;
import com.valnoza.ui.main.category.fragment.brand.BrandFragment;
import com.valnoza.ui.main.category.fragment.brand.bean.BrandBean;
import com.valnoza.ui.main.category.fragment.color.ColorFragment;
import com.valnoza.ui.main.category.fragment.scene.SceneFragment;
import com.valnoza.ui.main.category.fragment.scene.bean.SceneBean;
import com.valnoza.ui.main.category.fragment.type.TypeFragment;
import com.valnoza.ui.main.category.fragment.type.bean.TypeBean;
import com.valnoza.ui.main.category.request.ProductRequest;
import com.valnoza.ui.main.common.topic.bean.PageBean;
import com.valnoza.ui.main.home.bean.ProductBean;
import com.valnoza.ui.main.me.reminder.bean.ReminderSkuBean;
import com.valnoza.util.CategoryDataLoader;
import com.valnoza.util.ListUtils;
import com.valnoza.utils.ListViewUtils;
import com.valnoza.utils.ViewUtils;
import com.valnoza.util.db.ReminderDatabase;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.observable.ScrollState;
import com.valnoza.widget.observable.ScrollViewCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so a single onClick dispatches every tab, button and icon by
 * view id, and ScrollViewCallbacks so the product list's scroll direction can slide the filter bar
 * and toggle the floating icons. Most fields are package-private, so same-package classes such as
 * the listener objects built with this fragment can reach them.
 */
public class CategoryFragment extends Fragment implements View.OnClickListener, ScrollViewCallbacks {

    // ===== Core references =====
    Activity activity;
    /**
     * Filter state sent with every ProductRequest. It is created in setupViews, so anything that
     * writes to it must run after that, and CategoryParamBean.initBean resets it before a preset
     * from arguments or an event is applied.
     */
    CategoryParamBean paramBean;
    PageBean pageBean;
    List<ProductBean> products;
    CategoryAdapter linearAdapter;
    CategoryGridAdapter gridAdapter;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private SpaceItemDecoration linearDecoration;
    private GridSpacingDecoration gridDecoration;
    /**
     * True while the linear list is showing: switchLayoutMode installs the grid when this is true
     * and then sets it false. Starting at true makes the first call in setupViews show the grid
     * and leave this false.
     */
    boolean gridMode = true;
    /**
     * Last CategoryParamEvent from the bus, held until onResume applies it and sets it back to
     * null; a newer event replaces one that has not been applied yet.
     */
    private CategoryParamEvent pendingParamEvent;
    private LoginSuccessReceiver loginReceiver;
    private FragmentManager fragmentManager;

    // ===== Filter panel lists =====
    List<SizeBean> sizeList;
    List<SizeBean> colorList;
    List<SizeBean> orderList;
    /**
     * Sizes picked in the size panel. initLists seeds it with sizeList's first entry, and the size
     * OK button turns it into paramBean.sizeID through SizeBean.getSelectSize.
     */
    private List<SizeBean> selectedSizes;
    FilterOptionAdapter sizeAdapter;
    FilterOptionAdapter colorAdapter;
    FilterOptionAdapter orderAdapter;
    /**
     * These four selection lists outlive the child filter fragments: they are pushed back into a
     * fragment when its tab opens and are turned into ID strings in applyFilters.
     */
    private List<TypeBean> typeList;
    private List<BrandBean> brandList;
    private List<SceneBean> sceneList;
    private List<TypeBean> colorSelectList;

    // ===== Filter panel heights =====
    int sizeListHeight;
    /**
     * The list heights are measured once in initLists and become the open heights of the panels;
     * the brand panel also opens to orderListHeight.
     */
    private int colorListHeight;
    private int orderListHeight;

    // ===== Panel state =====
    int scrollOffset = 0;
    /**
     * Each toggle method flips its own flag, and onClick clears the other three after a main tab
     * tap, so at most one is true after such a tap.
     */
    boolean sizePanelOpen;
    boolean colorPanelOpen;
    boolean brandPanelOpen;
    boolean orderPanelOpen;
    /**
     * Scroll distance read by updateScrollButton; onClick resets it to 0 when the scroll-top view
     * is tapped.
     */
    int totalScrollY = 0;
    /**
     * Each flag requests a product reload at the next onResume, and each set flag causes its own
     * reloadProducts call, so both set means two requests.
     */
    boolean pendingSizeRefresh = false;
    boolean pendingColorRefresh = false;

    // ===== Views =====
    View rootView;

    // Header bar
    private TextView titleText;
    private ImageView backImage;
    private ImageView layoutToggle;

    // Filter bar
    LinearLayout filterBar;

    // Filter panel containers
    LinearLayout sizePanel;
    LinearLayout colorPanel;
    LinearLayout brandPanel;
    LinearLayout orderPanel;
    private LinearLayout overlay;

    // Filter tabs
    private RelativeLayout sizeTab;
    private RelativeLayout colorTabMain;
    private RelativeLayout brandTabMain;
    private RelativeLayout orderTab;

    // Tab labels & arrows
    private TextView sizeLabel;
    TextView colorLabel;
    TextView brandLabel;
    private TextView orderLabel;
    ImageView sizeArrow;
    ImageView colorArrow;
    ImageView brandArrow;
    ImageView orderArrow;

    // Floating icons
    private ImageView vipIcon;
    private ImageView vipBadge;

    // Filter option lists
    private ListView sizeListView;
    ListView colorListView;
    ListView orderListView;

    // Sub-panel actions
    private Button filterConfirmButton;
    private Button sizeConfirmButton;
    private TextView clearFilterText;
    private RelativeLayout typeTab;
    private RelativeLayout brandTab;
    private RelativeLayout sceneTab;
    private RelativeLayout colorTab;
    private ImageView typeMark;
    private ImageView brandMark;
    private ImageView sceneMark;
    private ImageView colorMark;
    /**
     * Holds, as view tags under two ids, the panel and arrow last handled by a toggle method, so
     * the next toggle can hide that panel and reset its arrow first.
     */
    private FrameLayout expandHolder;
    LoadMoreRecycleView productList;
    SwipeRefreshLayout refreshLayout;
    /**
     * Created on the first showTipDialog call and reused afterwards.
     */
    ShareDialog tipDialog;
    FrameLayout filterContainer;

    // ===== Lifecycle =====
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        // This registration is undone in onDestroy, not onDetach, so the fragment stays on the bus
        // from attach until destroy, including while its view is gone.
        EventBusHelper.getInstance().register(this);

        // The receiver is given this fragment and listens for the login-success action; onDestroy
        // unregisters it through the same activity reference.
        loginReceiver = new LoginSuccessReceiver(this);
        IntentFilter filter = new IntentFilter("android.intent.action.valnoza.login.success");
        activity.registerReceiver(loginReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and kept across view recreation. On reuse only the launch
        // arguments are reapplied, so lists, adapters, filters and loaded products carry over.
        if (rootView == null) {
            rootView = inflater.inflate(2130968664, container, false);

            // Order matters here. bindViews (through initLists) creates the lists and list views,
            // setupViews creates paramBean and the adapters, and applyLaunchArguments writes to
            // paramBean and brandList, so swapping these calls would reach null fields.
            bindViews();
            setupViews();
            applyLaunchArguments();
        } else {
            // Reached when the fragment's view is recreated with the cached root.
            Log.e("abc", "oncreatview-false");
            reapplyLaunchArguments();
        }

        // A cached root can still be attached to the container of an earlier view. Android throws
        // IllegalStateException when a view that already has a parent is added again, so it is
        // detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes a second pass skip unregisterReceiver, which throws
        // IllegalArgumentException for a receiver that is not registered.
        if (loginReceiver != null) {
            activity.unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Handles reload requests flagged while the fragment was not resumed, clearing each flag
        // after its reload is queued.
        if (pendingSizeRefresh) {
            reloadProducts();
            pendingSizeRefresh = false;
        }
        if (pendingColorRefresh) {
            reloadProducts();
            pendingColorRefresh = false;
        }
        // Applies a stored event. Every event type first empties the four filter lists and resets
        // paramBean, but only type 6 presets a brand, so any other type just clears those filters
        // before the reload. Example: a type-6 event whose param is P leaves paramBean.brandID
        // equal to P and brandList holding one BrandBean built from P's parsed IDs.
        if (pendingParamEvent != null) {
            colorSelectList.clear();
            typeList.clear();
            sceneList.clear();
            brandList.clear();
            CategoryParamBean.initBean(paramBean);
            switch (pendingParamEvent.getType()) {
                case 6:
                    paramBean.brandID = pendingParamEvent.getParam();
                    brandList.add(new BrandBean(0, ListUtils.parseIds(paramBean.brandID)));
                    // Does nothing when no brand fragment exists yet; brandList then keeps the
                    // preset until the brand sub-tab is opened, which calls updateBrandFragment
                    // again.
                    updateBrandFragment();
                    break;
            }
            pendingParamEvent = null;
            reloadProducts();
        }

        // A logged-in user with is_vip equal to 1 loses the floating VIP icon. Anyone else sees
        // the icon, and the scroll-top view held in vipBadge is hidden; only updateScrollButton
        // can show that view again.
        int vipStatus = UserPrefs.getInstance(activity).getInt("is_vip");
        if (YiApplication.getInstance().isLoggedIn() && vipStatus == 1) {
            vipIcon.setVisibility(View.GONE);
        } else {
            vipBadge.setVisibility(View.GONE);
            vipIcon.setVisibility(View.VISIBLE);
        }

        // Runs only while the linear adapter is installed (gridMode true), merging stored
        // reminders into the shared product list.
        if (gridMode) {
            loadReminders();
            linearAdapter.c();
        }

        // Paired with onPageEnd in onPause, so the analytics library times the page between resume
        // and pause.
        MobclickAgent.onPageStart("category");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("category");
    }

    // ===== View setup =====
    private void applyLaunchArguments() {
        Bundle args = getArguments();
        // Type 3 presets a brand from "brandid", and types 1 and 2 preset the sort order. Any
        // other type, including a missing key (for which getInt returns 0), leaves the filters at
        // their defaults.
        int paramType = args.getInt("paramtype");
        switch (paramType) {
            case 3:
                paramBean.brandID = args.getString("brandid");
                brandList.add(new BrandBean(0, ListUtils.parseIds(paramBean.brandID)));
                updateBrandFragment();
                break;
            case 1:
                // Type 1 sets order "0" and selects the second order entry, while type 2 sets
                // order "1" and selects the first. Both show the chosen entry's sizeName on
                // brandLabel, so orderList must hold at least two entries.
                paramBean.order = "0";
                ListViewUtils.selectItem(orderListView, orderList.get(1));
                brandLabel.setText(orderList.get(1).sizeName);
                break;

            case 2:
                paramBean.order = "1";
                ListViewUtils.selectItem(orderListView, orderList.get(0));
                brandLabel.setText(orderList.get(0).sizeName);
                break;
        }

        // 仅首次加载数据
        reloadProducts();
    }

    private void reapplyLaunchArguments() {
        Bundle bundle = getArguments();
        int paramType = bundle.getInt("paramtype");
        // Unlike the first pass, a type of 0 or less changes nothing and triggers no reload. A
        // positive type first clears the four filter lists and resets paramBean, so the preset
        // replaces earlier choices rather than adding to them.
        if (paramType > 0) {
            colorSelectList.clear();
            typeList.clear();
            sceneList.clear();
            brandList.clear();
            CategoryParamBean.initBean(paramBean);
            switch (paramType) {
                case 3:
                    paramBean.brandID = bundle.getString("brandid");
                    brandList.add(new BrandBean(0, ListUtils.parseIds(paramBean.brandID)));
                    updateBrandFragment();
                    break;
                case 1:
                    paramBean.order = "0";
                    ListViewUtils.selectItem(orderListView, orderList.get(1));
                    brandLabel.setText(orderList.get(1).sizeName);
                    break;

                case 2:
                    paramBean.order = "1";
                    ListViewUtils.selectItem(orderListView, orderList.get(0));
                    brandLabel.setText(orderList.get(0).sizeName);
                    break;
            }
            reloadProducts();
        }
    }

    private void bindViews() {
        // Filter panels
        sizePanel = (LinearLayout) rootView.findViewById(R.id.ll_filter_size_root);
        colorPanel = (LinearLayout) rootView.findViewById(R.id.ll_filter_color_root);

        // Tabs
        sizeTab = (RelativeLayout) rootView.findViewById(R.id.rl_filter_size);
        colorTabMain = (RelativeLayout) rootView.findViewById(R.id.rl_filter_color);
        sizeArrow = (ImageView) rootView.findViewById(R.id.iv_filter_size);
        colorArrow = (ImageView) rootView.findViewById(R.id.iv_filter_color);

        // Option lists
        sizeListView = (ListView) rootView.findViewById(R.id.lv_filter_size);
        colorListView = (ListView) rootView.findViewById(R.id.lv_filter_color);
        overlay = (LinearLayout) rootView.findViewById(R.id.ll_filter_overlay);
        filterBar = (LinearLayout) rootView.findViewById(R.id.ll_filter_tabs);
        filterContainer = (FrameLayout) rootView.findViewById(R.id.fl_filter_container);
        vipIcon = (ImageView) rootView.findViewById(R.id.iv_filter_shop);
        vipBadge = (ImageView) rootView.findViewById(R.id.iv_scroll_top);
        sizeLabel = (TextView) rootView.findViewById(R.id.tv_filter_size);
        colorLabel = (TextView) rootView.findViewById(R.id.tv_filter_color);
        productList = (LoadMoreRecycleView) rootView.findViewById(R.id.lmlv_category_product);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_category_product);
        // Header bar
        titleText = (TextView) rootView.findViewById(R.id.toolbar_title_center_textview);
        backImage = (ImageView) rootView.findViewById(R.id.toolbar_back_center_btn);
        layoutToggle = (ImageView) rootView.findViewById(R.id.toolbar_layout_center_btn);

        // Filter tabs
        brandTabMain = (RelativeLayout) rootView.findViewById(R.id.rl_filter_brand);
        orderTab = (RelativeLayout) rootView.findViewById(R.id.rl_filter_order);
        brandLabel = (TextView) rootView.findViewById(R.id.tv_filter_brand);
        orderLabel = (TextView) rootView.findViewById(R.id.tv_filter_order);
        brandArrow = (ImageView) rootView.findViewById(R.id.iv_filter_brand);
        orderArrow = (ImageView) rootView.findViewById(R.id.iv_filter_order);

        // Filter sub-panels
        brandPanel = (LinearLayout) rootView.findViewById(R.id.ll_filter_brand_root);
        orderPanel = (LinearLayout) rootView.findViewById(R.id.ll_filter_order_root);

        // Expand holder
        orderListView = (ListView) rootView.findViewById(R.id.lv_filter_order);
        expandHolder = (FrameLayout) rootView.findViewById(R.id.fl_filter_expand);

        // Filter sub-panel actions
        typeTab = (RelativeLayout) rootView.findViewById(R.id.rl_type);
        brandTab = (RelativeLayout) rootView.findViewById(R.id.rl_brand);
        sceneTab = (RelativeLayout) rootView.findViewById(R.id.rl_scene);
        colorTab = (RelativeLayout) rootView.findViewById(R.id.rl_color);
        sizeConfirmButton = (Button) rootView.findViewById(R.id.bt_filter_size_ok);
        filterConfirmButton = (Button) rootView.findViewById(R.id.tv_filter);
        colorMark = (ImageView) rootView.findViewById(R.id.iv_filter_color_mark);
        brandMark = (ImageView) rootView.findViewById(R.id.iv_filter_brand_mark);
        typeMark = (ImageView) rootView.findViewById(R.id.iv_filter_type_mark);
        sceneMark = (ImageView) rootView.findViewById(R.id.iv_filter_scene_mark);
        clearFilterText = (TextView) rootView.findViewById(R.id.tv_filter_clear);

        // Every main tab, sub-tab, icon and button routes to onClick, which dispatches on view id.
        sizeTab.setOnClickListener(this);
        colorTabMain.setOnClickListener(this);
        productList.setHasFixedSize(true);
        productList.setScrollViewCallbacks(CategoryFragment.this);
        vipIcon.setOnClickListener(this);
        vipBadge.setOnClickListener(this);
        brandTabMain.setOnClickListener(this);
        orderTab.setOnClickListener(this);
        typeTab.setOnClickListener(this);
        brandTab.setOnClickListener(this);
        sceneTab.setOnClickListener(this);
        colorTab.setOnClickListener(this);
        sizeConfirmButton.setOnClickListener(this);
        filterConfirmButton.setOnClickListener(this);
        clearFilterText.setOnClickListener(this);

        // initLists needs the list views and panels found above, so it must stay after the
        // lookups.
        initLists();
        bindListeners();
    }

    private void setupViews() {
        titleText.setText(getString(2131099931));

        // Used by replaceFragment to swap the child filter fragments in fl_filter_content.
        fragmentManager = getFragmentManager();
        // Both adapters share this one list, so filling it once serves either layout mode.
        products = new ArrayList<>();
        linearAdapter = new CategoryAdapter(activity, products);
        gridAdapter = new CategoryGridAdapter(activity, products);
        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.b(OrientationHelper.VERTICAL);
        // The grid has two columns, and the decorations take dp values converted to pixels for the
        // screen density.
        gridLayoutManager = new GridLayoutManager(activity, 2);
        linearDecoration = new SpaceItemDecoration(ListUtils.dip2px(activity, 6.0F), ListUtils.dip2px(activity, 45.0F));
        gridDecoration = new GridSpacingDecoration(ListUtils.dip2px(activity, 10.0F), ListUtils.dip2px(activity, 45.0F));
        paramBean = new CategoryParamBean();

        // gridMode starts true, so this first call installs the grid layout and gridAdapter.
        switchLayoutMode();

        // The filter panel starts on the type sub-tab, and its fragment is created and given
        // typeList right away.
        ListViewUtils.selectTab(orderPanel, typeTab);
        replaceFragment("" + String.valueOf(TypeFragment.class));

        updateTypeFragment();

        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        productList.setLoadingMoreListener(new LoadMoreListener(this));

        productList.a(new ProductScrollListener(this));
    }

    private void initLists() {
        sizeList = new ArrayList<>();
        colorList = new ArrayList<>();
        orderList = new ArrayList<>();
        selectedSizes = new ArrayList<>();
        typeList = new ArrayList<>();
        brandList = new ArrayList<>();
        sceneList = new ArrayList<>();
        colorSelectList = new ArrayList<>();

        // The loaders fill the given lists in place. The lines below index into them, so sizeList,
        // colorList and orderList must each come back non-empty.
        CategoryDataLoader.loadSizes(activity, sizeList);
        CategoryDataLoader.loadColors(activity, colorList);
        CategoryDataLoader.loadOrders(activity, orderList);

        // The first size is marked selected and added to selectedSizes, so the entry flag and the
        // selection list start out in step.
        sizeList.get(0).isSelect = true;
        selectedSizes.add(sizeList.get(0));

        ListViewUtils.selectItem(orderListView, orderList.get(0));
        ListViewUtils.selectItem(colorListView, colorList.get(0));

        sizeAdapter = new FilterOptionAdapter(activity, sizeList);
        colorAdapter = new FilterOptionAdapter(activity, colorList);
        orderAdapter = new FilterOptionAdapter(activity, orderList);
        sizeListView.setAdapter(sizeAdapter);
        colorListView.setAdapter(colorAdapter);
        orderListView.setAdapter(orderAdapter);

        // Measured after setAdapter because the height depends on the rows the adapters supply;
        // these values become the panels' open heights.
        sizeListHeight = ViewUtils.getListViewHeight(sizeListView);
        colorListHeight = ViewUtils.getListViewHeight(colorListView);
        orderListHeight = ViewUtils.getListViewHeight(orderListView);

        sizePanel.getViewTreeObserver().addOnGlobalLayoutListener(new SizePanelLayoutListener(this));

        orderPanel.getViewTreeObserver().addOnGlobalLayoutListener(new OrderPanelLayoutListener(this));

        sizeListView.setOnItemClickListener(new SizeItemClickListener(this));

        colorListView.setOnItemClickListener(new ColorItemClickListener(this));

        orderListView.setOnItemClickListener(new OrderItemClickListener(this));

        overlay.setOnClickListener(new OverlayClickListener(this));
    }

    private void bindListeners() {
        productList.a(new ProductItemListener(this));
        layoutToggle.setOnClickListener(new LayoutToggleClickListener(this));
    }

    // ===== Layout toggle =====
    final void switchLayoutMode() {
        // Swaps the layout manager and adapter together and then flips gridMode. Example: with
        // gridMode true, the two-column manager and gridAdapter are installed and gridMode becomes
        // false; the next call installs the linear manager and linearAdapter and sets it back to
        // true.
        if (gridMode) {
            productList.setLayoutManager(gridLayoutManager);
            productList.b(gridDecoration);
            productList.a(linearDecoration);
            productList.setAdapter(gridAdapter);
            gridMode = false;
        } else {
            productList.setLayoutManager(linearLayoutManager);
            productList.b(linearDecoration);
            productList.a(gridDecoration);
            productList.setAdapter(linearAdapter);
            gridMode = true;
        }
        // The toggle icon takes one of two backgrounds, chosen by the new gridMode.
        layoutToggle.setBackgroundResource(gridMode ? 2130903185 : 2130903207);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_filter_shop:
                showTipDialog();
                break;
            // After totalScrollY is reset to 0, updateScrollButton hides this same view, because 0
            // is never greater than the root height.
            case R.id.iv_scroll_top:
                productList.a(0);
                totalScrollY = 0;
                updateScrollButton();
                // Moves the filter bar back to translation 0 if it sits at minus its height, and
                // lowers scrollOffset by that height.
                if (isFilterBarShown()) {
                    hideFilterBar();
                }
                break;
            // Each main tab toggles its own panel first, which hides whichever panel was handled
            // last, then clears the other three open flags and label highlights.
            case R.id.rl_filter_size:
                toggleSizePanel();
                orderPanelOpen = false;
                brandPanelOpen = false;
                colorPanelOpen = false;
                brandLabel.setSelected(false);
                colorLabel.setSelected(false);
                orderLabel.setSelected(false);
                break;
            // The toggle closes the size panel when sizePanelOpen is true. The chosen sizes then
            // become sizeID before the reload.
            case R.id.bt_filter_size_ok:
                toggleSizePanel();
                paramBean.sizeID = SizeBean.getSelectSize(sizeList, selectedSizes);
                reloadProducts();
                break;
            case R.id.rl_filter_color:
                toggleColorPanel();
                orderPanelOpen = false;
                brandPanelOpen = false;
                sizePanelOpen = false;
                brandLabel.setSelected(false);
                sizeLabel.setSelected(false);
                orderLabel.setSelected(false);
                break;
            case R.id.rl_filter_brand:
                toggleBrandPanel();
                orderPanelOpen = false;
                colorPanelOpen = false;
                sizePanelOpen = false;
                sizeLabel.setSelected(false);
                colorLabel.setSelected(false);
                orderLabel.setSelected(false);
                break;
            case R.id.rl_filter_order:
                toggleOrderPanel();
                brandPanelOpen = false;
                colorPanelOpen = false;
                sizePanelOpen = false;
                brandLabel.setSelected(false);
                colorLabel.setSelected(false);
                sizeLabel.setSelected(false);
                break;
            case R.id.tv_filter_clear:
                resetFilters();
                break;
            // Toggles the order panel, then collects the child fragment selections into paramBean
            // and reloads.
            case R.id.tv_filter:
                toggleOrderPanel();
                applyFilters();
                break;
            // Each sub-tab is highlighted inside orderPanel, its fragment is swapped into
            // fl_filter_content, and then that fragment's selection is restored from the list kept
            // here, so choices carry over when switching sub-tabs.
            case R.id.rl_type:
                ListViewUtils.selectTab(orderPanel, typeTab);
                replaceFragment("" + String.valueOf(TypeFragment.class));
                updateTypeFragment();
                break;
            case R.id.rl_brand:
                ListViewUtils.selectTab(orderPanel, brandTab);
                replaceFragment("" + String.valueOf(BrandFragment.class));
                updateBrandFragment();
                break;
            case R.id.rl_scene:
                ListViewUtils.selectTab(orderPanel, sceneTab);
                replaceFragment("" + String.valueOf(SceneFragment.class));
                updateSceneFragment();
                break;
            case R.id.rl_color:
                ListViewUtils.selectTab(orderPanel, colorTab);
                replaceFragment("" + String.valueOf(ColorFragment.class));
                updateColorFragment();
                break;

        }
    }

    /**
     * The key is String.valueOf of a Class, for example "class
     * com.valnoza.ui.main.category.fragment.type.TypeFragment". Callers must build the same string
     * that findFragment receives. "" + String.valueOf(X.class) and X.class + "" give identical
     * keys.
     */
    private void replaceFragment(String currentindex) {

        // commit() is asynchronous, so the swap takes effect on a later main-thread pass.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = FragmentFactory.getFragment(currentindex);
        transaction.replace(R.id.fl_filter_content, fragment);
        transaction.commit();
    }

    private void applyFilters() {
        // Each child fragment that is found fills its list with its current choices. A fragment
        // that is not found is skipped, and its list keeps whatever it already held, such as a
        // preset from arguments or an event.
        TypeFragment typeFragment = (TypeFragment) FragmentFactory.findFragment("" + String.valueOf(TypeFragment.class));

        if (null != typeFragment) {
            typeFragment.fillSelectedTypes(typeList);
        }

        SceneFragment sceneFragment = (SceneFragment) FragmentFactory.findFragment("" + String.valueOf(SceneFragment.class));
        if (null != sceneFragment) {
            sceneFragment.applySelectedScenes(sceneList);
        }

        ColorFragment colorFragment = (ColorFragment) FragmentFactory.findFragment("" + String.valueOf(ColorFragment.class));
        if (null != colorFragment) {
            colorFragment.applySelectedTypes(colorSelectList);
        }

        BrandFragment brandFragment = (BrandFragment) FragmentFactory.findFragment("" + String.valueOf(BrandFragment.class));
        if (null != brandFragment) {
            brandFragment.collectSelectedBrands(brandList);
        }

        // The four lists become the ID strings sent with the request; sizeID and order are left as
        // they were.
        paramBean.typeID = TypeBean.getTypeSelectID(typeList);
        paramBean.sceneID = SceneBean.getSceneSelectID(sceneList);
        paramBean.colorID = TypeBean.getColorSelectID(colorSelectList);
        paramBean.brandID = BrandBean.getBrandSelectID(brandList);

        reloadProducts();
    }

    private void resetFilters() {
        // Clears the selection inside each existing child fragment, then the sub-tab marks, the
        // lists and the four IDs here. Size and order are kept, and a reload follows.
        TypeFragment fragmentType = (TypeFragment) FragmentFactory.findFragment(TypeFragment.class
                + "");
        if (null != fragmentType) {
            fragmentType.clearSelection();
        }

        SceneFragment fragmentScene = (SceneFragment) FragmentFactory.findFragment(SceneFragment.class
                + "");
        if (null != fragmentScene) {
            fragmentScene.initScenes();
        }

        ColorFragment fragmentColor = (ColorFragment) FragmentFactory.findFragment(ColorFragment.class
                + "");
        if (null != fragmentColor) {
            fragmentColor.initTypes();
        }

        BrandFragment brandFragment = (BrandFragment) FragmentFactory.findFragment(BrandFragment.class
                + "");
        if (null != brandFragment) {
            brandFragment.clearBrandSelection();
        }

        colorMark.setVisibility(View.GONE);
        brandMark.setVisibility(View.GONE);
        sceneMark.setVisibility(View.GONE);
        typeMark.setVisibility(View.GONE);

        typeList.clear();
        brandList.clear();
        sceneList.clear();
        colorSelectList.clear();
        paramBean.typeID = "";
        paramBean.brandID = "";
        paramBean.sceneID = "";
        paramBean.colorID = "";
        reloadProducts();
    }

    /**
     * Pushes the kept typeList into the type fragment and does nothing while none exists; the
     * brand, scene and color versions below follow the same pattern with their own lists.
     */
    private void updateTypeFragment() {
        TypeFragment fragmentType = (TypeFragment) FragmentFactory.findFragment(TypeFragment.class
                + "");
        if (null != fragmentType) {
            fragmentType.resetSelectedTypes(typeList);
        }
    }

    private void updateBrandFragment() {
        BrandFragment fragmentBrand = (BrandFragment) FragmentFactory.findFragment(BrandFragment.class
                + "");
        if (null != fragmentBrand) {
            fragmentBrand.restoreBrandSelection(brandList);
        }
    }

    private void updateSceneFragment() {
        SceneFragment fragmentScene = (SceneFragment) FragmentFactory.findFragment(SceneFragment.class
                + "");
        if (null != fragmentScene) {
            fragmentScene.resetSelectedScenes(sceneList);
        }
    }

    private void updateColorFragment() {
        ColorFragment fragmentColor = (ColorFragment) FragmentFactory.findFragment(ColorFragment.class
                + "");
        if (null != fragmentColor) {
            fragmentColor.resetSelectedTypes(colorSelectList);
        }
    }

    // ===== Panel toggle methods =====
    final void toggleSizePanel() {

        // The panel and arrow last handled by any toggle are read from the expandHolder tags, and
        // that panel is made invisible with its arrow reset before this panel is shown and
        // recorded. Example: with color open, tapping size makes colorPanel INVISIBLE and sets
        // colorArrow's rotation to 0 before the size panel animates.
        LinearLayout previousPanel = (LinearLayout) expandHolder.getTag(R.id.fl_expand_holder);
        ImageView previousArrow = (ImageView) expandHolder.getTag(R.id.iv_expand_holder);
        if (previousPanel != null) {
            previousPanel.setVisibility(View.INVISIBLE);
            previousPanel.clearAnimation();
        }
        if (previousArrow != null) {
            previousArrow.setRotation(0.0F);
        }
        sizePanel.setVisibility(View.VISIBLE);
        sizePanel.clearAnimation();

        expandHolder.setTag(R.id.fl_expand_holder, sizePanel);
        expandHolder.setTag(R.id.iv_expand_holder, sizeArrow);

        int fromHeight;
        int targetHeight;
        // Closing animates from the measured content height, capped at sizeListHeight, down to 0
        // and hides the overlay. Opening animates from 0 up to sizeListHeight and shows the
        // overlay.
        if (sizePanelOpen) {
            sizePanelOpen = false;
            fromHeight = measurePanelHeight(sizePanel, sizeListHeight);
            overlay.setVisibility(View.GONE);
            targetHeight = 0;
        } else {
            sizePanelOpen = true;
            targetHeight = sizeListHeight;
            overlay.setVisibility(View.VISIBLE);
            fromHeight = 0;
            // Only on opening, SizeBean.getSubmitSelectSize runs over sizeList and selectedSizes,
            // and the adapter redraws the rows from the resulting state.
            SizeBean.getSubmitSelectSize(sizeList, selectedSizes);
            sizeAdapter.notifyDataSetChanged();
        }
        sizeLabel.setSelected(sizePanelOpen);
        // The update listener gets the panel's layout params together with each animated height,
        // over a 300 ms animation.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sizePanel.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, targetHeight);
        animator.addUpdateListener(new SizePanelUpdateListener(this, params));
        animator.addListener(new SizePanelAnimatorListener(this));
        animator.setDuration(300L);
        animator.start();
    }

    final void toggleColorPanel() {

        LinearLayout previousPanel = (LinearLayout) expandHolder.getTag(R.id.fl_expand_holder);
        ImageView previousArrow = (ImageView) expandHolder.getTag(R.id.iv_expand_holder);
        if (previousPanel != null) {
            previousPanel.setVisibility(View.INVISIBLE);
            previousPanel.clearAnimation();
        }
        if (previousArrow != null) {
            previousArrow.setRotation(0.0F);
        }
        colorPanel.setVisibility(View.VISIBLE);
        colorPanel.clearAnimation();

        expandHolder.setTag(R.id.fl_expand_holder, colorPanel);
        expandHolder.setTag(R.id.iv_expand_holder, colorArrow);

        int fromHeight;
        int targetHeight;
        // Same sequence as the size panel using colorListHeight, without running anything on the
        // list's selection before opening.
        if (colorPanelOpen) {
            colorPanelOpen = false;
            fromHeight = measurePanelHeight(colorPanel, colorListHeight);
            overlay.setVisibility(View.GONE);
            targetHeight = 0;
        } else {
            colorPanelOpen = true;
            targetHeight = colorListHeight;
            overlay.setVisibility(View.VISIBLE);
            fromHeight = 0;
        }
        colorLabel.setSelected(colorPanelOpen);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) colorPanel.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, targetHeight);
        animator.addUpdateListener(new ColorPanelUpdateListener(this, params));
        animator.addListener(new ColorPanelAnimatorListener(this));
        animator.setDuration(300L);
        animator.start();
    }

    final void toggleBrandPanel() {
        LinearLayout previousPanel = (LinearLayout) expandHolder.getTag(R.id.fl_expand_holder);
        ImageView previousArrow = (ImageView) expandHolder.getTag(R.id.iv_expand_holder);
        if (previousPanel != null) {
            previousPanel.setVisibility(View.INVISIBLE);
            previousPanel.clearAnimation();
        }
        if (previousArrow != null) {
            previousArrow.setRotation(0.0F);
        }
        brandPanel.setVisibility(View.VISIBLE);
        brandPanel.clearAnimation();

        expandHolder.setTag(R.id.fl_expand_holder, brandPanel);
        expandHolder.setTag(R.id.iv_expand_holder, brandArrow);

        int fromHeight;
        int targetHeight;
        // The brand panel's open height and closing cap both use orderListHeight.
        if (brandPanelOpen) {
            brandPanelOpen = false;
            fromHeight = measurePanelHeight(brandPanel, orderListHeight);
            overlay.setVisibility(View.GONE);
            targetHeight = 0;
        } else {
            brandPanelOpen = true;
            targetHeight = orderListHeight;
            overlay.setVisibility(View.VISIBLE);
            fromHeight = 0;
        }
        brandLabel.setSelected(brandPanelOpen);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) brandPanel.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, targetHeight);
        animator.addUpdateListener(new BrandPanelUpdateListener(this, params));
        animator.addListener(new BrandPanelAnimatorListener(this));
        animator.setDuration(300L);
        animator.start();
    }

    private void toggleOrderPanel() {

        LinearLayout previousPanel = (LinearLayout) expandHolder.getTag(R.id.fl_expand_holder);
        ImageView previousArrow = (ImageView) expandHolder.getTag(R.id.iv_expand_holder);
        if (previousPanel != null) {
            previousPanel.setVisibility(View.INVISIBLE);
            previousPanel.clearAnimation();
        }
        if (previousArrow != null) {
            previousArrow.setRotation(0.0F);
        }
        orderPanel.setVisibility(View.VISIBLE);
        orderPanel.clearAnimation();

        expandHolder.setTag(R.id.fl_expand_holder, orderPanel);
        expandHolder.setTag(R.id.iv_expand_holder, orderArrow);

        int fromHeight;
        int targetHeight;
        // The open height is scrollOffset, which showFilterBar and hideFilterBar shift by the
        // filter bar's height; when scrollOffset is 0 the panel animates between 0 and 0.
        if (orderPanelOpen) {
            orderPanelOpen = false;
            fromHeight = measurePanelHeight(orderPanel, scrollOffset);
            overlay.setVisibility(View.GONE);
            targetHeight = 0;
        } else {
            orderPanelOpen = true;
            targetHeight = scrollOffset;
            overlay.setVisibility(View.VISIBLE);
            fromHeight = 0;
        }
        orderLabel.setSelected(orderPanelOpen);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) orderPanel.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, targetHeight);
        animator.addUpdateListener(new OrderPanelUpdateListener(this, params));
        animator.addListener(new OrderPanelAnimatorListener(this));
        animator.setDuration(300L);
        animator.start();
    }

    // ===== Panel helpers =====
    private int measurePanelHeight(LinearLayout panel, int maxHeight) {
        // Measures with the current measured width as an exact width and maxHeight as an AT_MOST
        // bound, so the returned height is the content height limited by maxHeight. Example:
        // maxHeight 600 with 400 px of content gives 400.
        panel.measure(View.MeasureSpec.makeMeasureSpec(panel.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        return panel.getMeasuredHeight();
    }

    final void loadReminders() {
        // The database is closed once the reminders are read; they are then merged into products,
        // the list both adapters display.
        ReminderDatabase db = new ReminderDatabase(activity);
        List<ReminderSkuBean> reminders = db.getReminders();
        db.close();
        ProductBean.updateReminderInfo(products, reminders);
    }

    // ===== Vip indicator =====
    private void updateVipIcon(boolean hide) {
        // Passing false removes the floating VIP icon, while true shows it again unless the user
        // is a logged-in VIP. Scrolling UP passes false and scrolling DOWN passes true.
        if (!hide) {
            vipIcon.setVisibility(View.GONE);
        } else {
            int vipStatus = UserPrefs.getInstance(activity).getInt("is_vip");
            if (vipStatus != 1 || !YiApplication.getInstance().isLoggedIn()) {
                vipIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    final void updateScrollButton() {
        // Shows the scroll-top view only when is_vip is 1 and the scroll distance exceeds the root
        // view's height. Example: with a 1600 px root, totalScrollY 1700 shows it and 1500 hides
        // it.
        int vipStatus = UserPrefs.getInstance(activity).getInt("is_vip");
        if (vipStatus == 1 && totalScrollY > rootView.getHeight()) {
            vipBadge.setVisibility(View.VISIBLE);
        } else {
            vipBadge.setVisibility(View.GONE);
        }
    }

    // ===== Tip Dialog =====
    private void showTipDialog() {
        // The dialog is built once and reused, and the isShowing check keeps a repeated tap from
        // calling show on a dialog that is already open.
        if (tipDialog == null) {
            tipDialog = new ShareDialog(activity);
            View dialogView = View.inflate(activity, 2130968704, null);
            Button okButton = (Button) dialogView.findViewById(R.id.bt_dialog_ok);
            TextView descriptionText = (TextView) dialogView.findViewById(R.id.tv_dialog_favourite_description);
            okButton.setOnClickListener(new TipOkClickListener(this));
            descriptionText.setOnClickListener(new TipDescriptionClickListener(this));
            tipDialog.setContentView(dialogView);
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    // ===== Network =====
    final void reloadProducts() {
        productList.t();

        // Always asks for page 1 with 30 items and the current paramBean; the response goes to
        // ReloadCallback.
        RequestManager.getInstance(activity).addRequest(new ProductRequest(new ReloadCallback(this)).setPage(1).setPageSize(30).setParam(paramBean));
    }

    private void loadProducts(int page, int pageSize) {
        // Requests any page and page size with the same filters, with the response going to
        // LoadMoreCallback.
        RequestManager.getInstance(activity).addRequest(new ProductRequest(new LoadMoreCallback(this)).setPage(page).setPageSize(pageSize).setParam(paramBean));
    }

    final void refreshProducts() {
        // Same page-1, 30-item request as reloadProducts, but the response goes to
        // RefreshCallback.
        RequestManager.getInstance(activity).addRequest(new ProductRequest(new RefreshCallback(this)).setPage(1).setPageSize(30).setParam(paramBean));
    }

    // ===== Filter bar animation =====
    private boolean isFilterBarHidden() {
        // True at translation 0, the bar's resting position, which showFilterBar moves away from.
        return ViewHelper.getTranslationY(filterBar) == 0.0F;
    }

    private boolean isFilterBarShown() {
        // Needs the translation to equal exactly minus the bar height. Mid-animation values match
        // neither this check nor isFilterBarHidden, so scroll-state changes during an animation
        // leave the bar alone.
        return ViewHelper.getTranslationY(filterBar) == -filterBar.getHeight();
    }

    private void hideFilterBar() {
        // scrollOffset changes at once, not when the animation ends, and a show followed by a hide
        // restores it. Example: with a bar height of 120 and scrollOffset 0, show makes it 120 and
        // hide brings it back to 0.
        animateFilterBar(0.0F);
        scrollOffset -= filterBar.getHeight();
    }

    private void showFilterBar() {
        animateFilterBar(-filterBar.getHeight());
        scrollOffset += filterBar.getHeight();
    }

    private void animateFilterBar(float targetY) {
        // Skips the animation when the bar is already at targetY. Otherwise it animates from the
        // current translation over 200 ms, with FilterBarAnimationListener receiving each value.
        if (ViewHelper.getTranslationY(filterBar) != targetY) {
            com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator
                    .ofFloat(ViewHelper.getTranslationY(filterBar), targetY).setDuration(200L);
            animator.addUpdateListener(new FilterBarAnimationListener(this));
            animator.start();
        }
    }

    /**
     * Required by ScrollViewCallbacks; onTouchDown and onScrollChanged do no work here.
     */
    @Override
    public void onTouchDown() {
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {
        // UP moves the bar to minus its height and hides the VIP icon, while DOWN moves it back to
        // 0 and may show the icon. Each move runs only from the opposite resting position, so the
        // scrollOffset shifts stay paired.
        if (scrollState == ScrollState.UP) {
            if (isFilterBarHidden()) {
                showFilterBar();
            }
            updateVipIcon(false);
        } else if (scrollState == ScrollState.DOWN) {
            if (isFilterBarShown()) {
                hideFilterBar();
            }
            updateVipIcon(true);
        }
    }

    @Subscribe
    public void onSelectChange(BrandChangeEvent brandChangeEvent) {
        // Types 1 to 4 show or hide the mark on the type, color, brand and scene sub-tabs
        // according to isSelected; null events and other types are ignored.
        if (null != brandChangeEvent) {
            switch (brandChangeEvent.getType()) {
                case 1:
                    typeMark.setVisibility(brandChangeEvent.isSelected() ? View.VISIBLE : View.GONE);
                    break;
                case 2:
                    colorMark.setVisibility(brandChangeEvent.isSelected() ? View.VISIBLE : View.GONE);
                    break;
                case 3:
                    brandMark.setVisibility(brandChangeEvent.isSelected() ? View.VISIBLE : View.GONE);
                    break;
                case 4:
                    sceneMark.setVisibility(brandChangeEvent.isSelected() ? View.VISIBLE : View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void onCategoryParamChange(CategoryParamEvent categoryParamEvent) {
        // Only stored here, and onResume applies it, so an event received while the fragment is
        // paused takes effect when it resumes.
        pendingParamEvent = categoryParamEvent;
    }
}
