/*
 * Shows search results for one keyword across four tabbed fragment pages and runs a side drawer of
 * filters whose choices become query parameters for the visible page. The fragments call back
 * through FilterCallback and FilterListView: showFilterList builds the filter panel from the
 * server's filter groups, loadBrandFilters flattens the brand group into a letter-indexed list,
 * and the isSelect flags on the shared FilterListItemBean objects are the state read by
 * countSelectedFilters, collectFilterParams and the save button label. collectFilterParams turns
 * those flags into searchParams and priceRange and hands them to the current fragment through
 * applyFilters. Brand picking goes out to SellBrandFilterActivity under request code 100 and comes
 * back in onActivityResult. The EventBus registration lasts from onCreate to onDestroy.
 */
package com.valnoza.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.NetworkClient;
import com.valnoza.ui.adapter.FragmentTabAdapter2;
import com.valnoza.ui.bean.FilterListBean;
import com.valnoza.ui.bean.FilterListItemBean;
import com.valnoza.ui.event.other.LoginQuitEvent;
import com.valnoza.ui.fragment.SearchAllFragment;
import com.valnoza.ui.view.FilterViewCallback;
import com.valnoza.ui.view.SellFilterLinearLayoutForSearch;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.widget.PagerSlidingTabStrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the fragments' FilterCallback and FilterListView and as the one click listener for the
 * header and drawer buttons; filter state lives in the fields below and is changed only on the
 * main thread.
 */
public class SearchResultActivity extends BaseActivity implements FilterListView, FilterCallback, View.OnClickListener {
    private ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    DrawerLayout drawerLayout;
    private RelativeLayout backLayout;
    private RelativeLayout filterContainer;
    EditText searchEdit;

    private ImageView cameraButton;
    private LinearLayout headerLayout;
    private LinearLayout titleLayout;
    private View placeholderView;
    private ScrollView filterScrollView;
    private RelativeLayout resetLayout;
    private Button saveButton;

    SellFilterLinearLayoutForSearch filterLayout;

    /**
     * selectTab maps 64 to 67 onto tabs 0 to 3; the default of 48 used when the extra is missing
     * matches none of them, so the pager keeps its current page.
     */
    private int jumpType; //跳转的模块
    String searchKey; //搜索关键字
    private JsonObject brandFilterJson;

    /**
     * Index 0 holds the minimum and index 1 the maximum of the selected price item; null or empty
     * means no bound. The same array object is handed to the filter panel's constructor in
     * showFilterList.
     */
    String[] priceRange = new String[2];//价格区间
    //筛选条件
    private HashMap<String, String> searchParams = new HashMap<>();
    // 筛选原始数据
    List<FilterListBean> filterList = new ArrayList<>();
    /**
     * A flat list that puts a header item, built with (1, letter), before each letter's brands. It
     * is the list serialized to SellBrandFilterActivity and the one counted for brand selections.
     */
    List<FilterListItemBean> brandFilterItems = new ArrayList<>();// 品牌筛选项
    /**
     * Keyed by the ViewPager index that was current when the filter groups arrived.
     */
    HashMap<Integer, List<FilterListBean>> filterListByPage = new HashMap<>();

    /**
     * The order must match the fragments added in initFragments and the tab indices used by
     * selectTab.
     */
    private List<String> tabTitles = new ArrayList<String>() {{
        add("全部");
        add("商城热卖");
        add("包月租");
        add("礼服租");
    }};
    List<Fragment> fragments;
    /**
     * Holds the last value setFilterVisible received for each page index.
     */
    HashMap<Integer, Boolean> pageStates = new HashMap<>();
    int pageIndex = 0;

    /**
     * The cast relies on every page fragment implementing FilterViewCallback; only pages built in
     * initFragments are in the list. The second flag decides whether priceRange and searchParams
     * are also pushed, and collectFilterParams always passes true.
     */
    private void applyFilters(boolean enableFilter, boolean emptyPriceRange) {
        int currentIndex = viewPager.getCurrentItem();
        FilterViewCallback filterViewssInterface = (FilterViewCallback) fragments.get(currentIndex);
        filterViewssInterface.setFilterItems(filterList, enableFilter);
        if (emptyPriceRange) {
            filterViewssInterface.applyFilterValues(priceRange, searchParams);
        }
    }

    /**
     * Copies isSelect from each source item onto every target item with an equal filterId,
     * changing the target list in place and returning it. Each source filterId must be non-null
     * because equals is called on it.
     */
    private List<FilterListItemBean> syncBrandSelection(ArrayList<FilterListItemBean> filterListItems, List<FilterListItemBean> filterListBeans) {
        for (FilterListItemBean filterListItemBean : filterListItems) {
            for (FilterListItemBean other : filterListBeans) {
                if (filterListItemBean.filterId.equals(other.filterId)) {
                    other.isSelect = filterListItemBean.isSelect;
                }
            }
        }
        return filterListBeans;
    }

    /**
     * Selects a brand only if its filterId appears in the returned list. For example, returned ids
     * {7, 9} against brands 7, 8 and 9 leave 7 and 9 selected and 8 cleared. Header items, whose
     * filterId is null, stay unselected. The same rule is then applied to the panel's brand group.
     */
    private void restoreSelection(List<FilterListItemBean> filterListItems) {
        for (FilterListItemBean brandItem : brandFilterItems) {
            brandItem.isSelect = false;
            for (FilterListItemBean restoredItem : filterListItems) {
                if (null != brandItem.filterId && brandItem.filterId.equals(restoredItem.filterId)) {
                    brandItem.isSelect = true;
                }
            }
        }
        // 同步品牌选中状态到品牌列表项目
        for (FilterListBean filterListBean : filterList) {
            if (null == filterListBean || filterListBean.showPosition == 1 || null == filterListBean.dataList) {
                continue;
            }
            if (filterListBean.filterType == 4) {
                for (FilterListItemBean item : filterListBean.dataList) {
                    item.isSelect = false;
                    for (FilterListItemBean restoredItem : filterListItems) {
                        if (null != item.filterId && item.filterId.equals(restoredItem.filterId)) {
                            item.isSelect = true;
                        }
                    }
                }
                // Only the first brand group (type 4) is updated; any later type-4 groups keep
                // their flags.
                break;
            }
        }
    }

    /**
     * Writes any typed price into the panel before the flags are collected, so a pending edit is
     * not lost.
     */
    final void resetFilterPanel() {
        filterLayout.commitPriceInput();
        filterLayout.setPriceChanged(false);
        collectFilterParams();
    }

    /**
     * Sets the same label as refreshSaveButton.
     */
    final void refreshSaveButtonForced(boolean isCacheData) {
        int selectionCount = countSelectedFilters();
        updateSaveButton(selectionCount);
        // With 3 selections the label gets the suffix "(3)"; with 0 it has no suffix.
        saveButton.setText("保存筛选" + (selectionCount > 0 ? "(" + selectionCount + ")" : ""));
    }

    /**
     * Clears brand flags in both places, because countSelectedFilters copies the panel's brand
     * flags back onto brandFilterItems and would otherwise restore stale selections.
     */
    private void clearBrandSelection() {
        for (FilterListItemBean brand : brandFilterItems) {
            brand.isSelect = false;
        }

        // 同步品牌选中状态到品牌项目
        for (FilterListBean filterListItemBean : filterList) {
            if (null == filterListItemBean || filterListItemBean.showPosition == 1 || null == filterListItemBean.dataList) {
                continue;
            }
            if (filterListItemBean.filterType == 4) {
                for (FilterListItemBean brand : filterListItemBean.dataList) {
                    brand.isSelect = false;
                }
                break;
            }
        }
    }

    /**
     * Clears the flags before refreshSaveButton so the count is 0 and the reset area is disabled.
     * collectFilterParams then pushes the now-empty parameters to the current page.
     */
    private void resetAllFilters() {
        searchParams.clear();
        filterLayout.clearSelection();
        for (FilterListBean filterListBean : filterList) {
            if (CommonUtils.isNotEmpty(filterListBean.dataList)) {
                for (FilterListItemBean item : filterListBean.dataList) {
                    item.isSelect = false;
                }
            }
        }
        if (CommonUtils.isNotEmpty(brandFilterItems)) {
            for (FilterListItemBean item : brandFilterItems) {
                item.isSelect = false;
            }
        }
        refreshSaveButton();
        collectFilterParams();
    }

    private void refreshSaveButton() {
        int selectedCount = countSelectedFilters();
        updateSaveButton(selectedCount);
        saveButton.setText("保存筛选" + (selectedCount > 0 ? ("(" + selectedCount + ")") : ""));
    }

    /**
     * The reset area is clickable only while at least one filter is selected, and its background
     * colour shows which state it is in.
     */
    private void updateSaveButton(int selectedCount) {
        if (selectedCount <= 0) {
            resetLayout.setEnabled(false);
            resetLayout.setBackgroundColor(getResources().getColor(R.color.bg_black_13));
        } else {
            // 至少有一个条件被选中
            resetLayout.setEnabled(true);
            resetLayout.setBackgroundColor(getResources().getColor(R.color.text_black_ab));
        }
    }

    /**
     * Counts selected items in every group except those with showPosition 1. Items of the brand
     * group are not counted directly. Their flags are first copied onto brandFilterItems, and the
     * count is taken from that list. For example, two selected sizes plus brand 5 selected in the
     * panel gives 2 + 1 = 3. If brandFilterItems is empty, brand selections add nothing. The
     * method also writes isSelect into brandFilterItems.
     */
    final int countSelectedFilters() {
        // 1.获取选中的筛选条
        int selectedCount = 0;
        if (filterList == null || filterList.size() == 0) {
            return selectedCount;
        }
        ArrayList<FilterListItemBean> preFilterListItems = new ArrayList<>();
        for (FilterListBean filterListBean : filterList) {
            if (null == filterListBean || filterListBean.showPosition == 1 || null == filterListBean.dataList) {
                continue;
            }
            if (filterListBean.filterType == 4) {
                for (FilterListItemBean item : filterListBean.dataList) {
                    preFilterListItems.add(item);
                }
                continue;
            }
            for (FilterListItemBean itemBean : filterListBean.dataList) {
                if (itemBean.isSelect) {
                    selectedCount++;
                }
            }
        }

        // 2.同步品牌筛选项
        if (CommonUtils.isNotEmpty(brandFilterItems)) {
            if (CommonUtils.isNotEmpty(preFilterListItems)) {
                syncBrandSelection(preFilterListItems, brandFilterItems);
            }
            for (FilterListItemBean brandItem : brandFilterItems) {
                if (brandItem.isSelect) {
                    selectedCount++;
                }
            }
        }
        return selectedCount;
    }

    /**
     * For each group it joins the selected filterIds with commas; for example, ids 3 and 8 give
     * "3,8" under the group's searchName. Groups with no searchName are left out. The price group
     * (type 2) never goes into searchParams: its last selected item's minPrice and maxPrice fill
     * priceRange instead.
     */
    private void collectFilterParams() {
        searchParams.clear();
        if (CommonUtils.isNotEmpty(filterList)) {
            for (FilterListBean filterListBean : filterList) {
                String conditions = "";
                if (CommonUtils.isNotEmpty(filterListBean.dataList)) {
                    for (FilterListItemBean itemBean : filterListBean.dataList) {
                        conditions = itemBean.isSelect ? (conditions + itemBean.filterId + ",") : conditions;
                    }
                    if (filterListBean.filterType == 2) {
                        for (FilterListItemBean itemBean : filterListBean.dataList) {
                            if (itemBean.isSelect) {
                                priceRange[0] = itemBean.minPrice;
                                priceRange[1] = itemBean.maxPrice;
                            }
                        }
                    }
                }

                // Drops the trailing comma left by the join, so "3,8," becomes "3,8".
                if (conditions.endsWith(",")) {
                    conditions = conditions.substring(0, conditions.length() - 1);
                }

                // A brand group that has its own searchName is also written here, separately from
                // the "brandIds" entry built below.
                if (!TextUtils.isEmpty(conditions) && filterListBean.filterType != 2 && !TextUtils.isEmpty(filterListBean.searchName)) {
                    searchParams.put(filterListBean.searchName, conditions);
                }
            }
        }

        // Brand ids come from brandFilterItems, which countSelectedFilters keeps in step with the
        // panel's brand group.
        if (CommonUtils.isNotEmpty(brandFilterItems)) {
            String brandConditions = "";
            for (FilterListItemBean itemBean : brandFilterItems) {
                brandConditions = itemBean.isSelect ? (brandConditions + itemBean.filterId + ",") : brandConditions;
            }
            if (brandConditions.endsWith(",")) {
                brandConditions = brandConditions.substring(0, brandConditions.length() - 1);
            }
            if (!TextUtils.isEmpty(brandConditions)) {
                searchParams.put("brandIds", brandConditions);
            }
        }

        // Filtering counts as on when any item is selected or either price bound is non-empty.
        applyFilters(countSelectedFilters() > 0 || !TextUtils.isEmpty(priceRange[0]) || !TextUtils.isEmpty(priceRange[1]), true);
    }

    /**
     * Binds the views and wires their listeners; it must run after setContentView and after
     * searchKey is read, because it writes searchKey into the search field.
     */
    private void initViews() {

        setLeftButton(R.drawable.top_bar_back_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // placeholderView and headerLayout below are bound to the same view id.
        placeholderView = findView(R.id.header_placeholder);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabStrip);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        backLayout = (RelativeLayout) findViewById(R.id.search_back_layout);
        filterContainer = (RelativeLayout) findViewById(R.id.container);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        cameraButton = (ImageView) findViewById(R.id.voice_search);
        headerLayout = (LinearLayout) findViewById(R.id.header_placeholder);
        titleLayout = (LinearLayout) findViewById(R.id.llay_title);

        filterScrollView = (ScrollView) findViewById(R.id.filter_scrollview);
        resetLayout = (RelativeLayout) findViewById(R.id.filter_reset_layout);
        saveButton = (Button) findViewById(R.id.filter_save_button);

        // Moving focus to the camera button and then clearing the search field's focus keeps the
        // field from starting out focused.
        cameraButton.setFocusable(true);
        cameraButton.setFocusableInTouchMode(true);
        cameraButton.requestFocus();

        searchEdit.setText(searchKey);
        searchEdit.clearFocus();
        // The search field opens another screen when clicked (see onClick), rather than being
        // edited here.
        searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
        backLayout.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        searchEdit.setOnClickListener(this);

        drawerLayout.addDrawerListener(new FilterDrawerListener(SearchResultActivity.this));
        // Locked closed, the drawer cannot be opened by swiping; clearFilters opens it by calling
        // openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        saveButton.setOnClickListener(SearchResultActivity.this);
        resetLayout.setOnClickListener(SearchResultActivity.this);

        viewPager.addOnPageChangeListener(new TabPageChangeListener3(this));
    }

    /**
     * Creates one SearchAllFragment per tab, each with the same keyword and a different type
     * string, in the order of tabTitles.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(SearchAllFragment.newInstance("SEARCH_ALL", searchKey));
        fragments.add(SearchAllFragment.newInstance("SEARCH_SALE", searchKey));
        fragments.add(SearchAllFragment.newInstance("SEARCH_RENT", searchKey));
        fragments.add(SearchAllFragment.newInstance("SEARCH_DRESS", searchKey));

        // The tab strip must be attached after the adapter is set so it can read the pages and
        // titles.
        FragmentTabAdapter2 adapter = new FragmentTabAdapter2(getSupportFragmentManager(), mActivity, fragments, tabTitles);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);

    }

    /**
     * For example, a jumpType of 66 opens the third tab; any value outside 64 to 67 leaves the
     * page unchanged.
     */
    private void selectTab(int jumpType) {
        //根据jumpType选择标签
        if (null != viewPager) {
            switch (jumpType) {
                case 64:
                    viewPager.setCurrentItem(0);
                    break;
                case 65:
                    viewPager.setCurrentItem(1);
                    break;
                case 66:
                    viewPager.setCurrentItem(2);
                    break;
                case 67:
                    viewPager.setCurrentItem(3);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds brandFilterItems from the specialFilter JSON of the first type-4 group. For each
     * letter A to Z it parses the array stored under that letter, marks each brand with isBrand,
     * and adds a header item followed by the brands. "Others" is appended last. For example, keys
     * "A", "C" and "Others" give [A header, A brands, C header, C brands, Others header, other
     * brands].
     */
    private void loadBrandFilters() {
        brandFilterItems.clear();
        brandFilterJson = null;
        // 品牌按首字母 A-Z 分组
        for (int i = 0; i < 26; i++) {
            // Character 65 is 'A', so i runs from 'A' to 'Z'.
            String letter = String.valueOf((char) (i + 65));
            try {
                FilterListBean brandBean = null;
                for (FilterListBean item : filterList) {
                    if (item.filterType == 4) {
                        brandBean = item;
                        break;
                    }
                }
                if (brandBean == null) {
                    continue;
                }
                // If there is no type-4 group, brandFilterJson stays null from above. A
                // null value makes the "Others" block throw, and that throw is swallowed.
                brandFilterJson = brandBean.specialFilter;
                // Gson returns null for a missing key, so toString on the next line throws and the
                // catch skips that letter.
                JsonArray filterListsWrap = brandFilterJson.getAsJsonArray(letter);
                List<FilterListItemBean> list = NetworkClient.gson.fromJson(filterListsWrap.toString(), new FilterListTypeToken(SearchResultActivity.this).getType());
                if (CommonUtils.isNotEmpty(list)) {
                    for (FilterListItemBean b : list) {
                        b.isBrand = true;
                    }
                    // Header item marking the start of a letter's brands in the flat list.
                    brandFilterItems.add(new FilterListItemBean(1, letter));
                    brandFilterItems.addAll(list);
                }
            } catch (Exception e) {
            }
        }
        try {
            JsonArray others = brandFilterJson.getAsJsonArray("Others");

            List<FilterListItemBean> list = NetworkClient.gson.fromJson(others.toString(), new SavedFilterListTypeToken(SearchResultActivity.this).getType());
            if (CommonUtils.isNotEmpty(list)) {
                for (FilterListItemBean b : list) {
                    b.isBrand = true;
                }
                brandFilterItems.add(new FilterListItemBean(1, "Others"));
                brandFilterItems.addAll(list);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Puts the keyword and jump type under the extra keys that onCreate and onNewIntent read, then
     * replaces the window transition with a fade.
     */
    public static void start3(Activity activityContext, String key, int typeJump) {
        Intent intent = new Intent(activityContext, SearchResultActivity.class);
        intent.putExtra("SEARCH_KEY", key);
        intent.putExtra("typeJump", typeJump);
        activityContext.startActivity(intent);
        activityContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Runs on the main thread. After a login, a user without the VIP flag is moved back to the
     * first tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(LoginQuitEvent event) {
        if (event.isLogin()) {
            if (!AppConfig.getInstance().isVipFlag()) {
                viewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * The extras are read before initViews and initFragments because both use searchKey, and
     * selectTab runs last because it needs the adapter set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_result_2);
        EventBus.getDefault().register(this);
        jumpType = getIntent().getIntExtra("typeJump", 48);
        searchKey = getIntent().getStringExtra("SEARCH_KEY");
        initViews();
        initFragments();
        setTopBarVisibility(View.GONE);
        setTopBarDividerVisibility(View.GONE);

        selectTab(jumpType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The activity is reused for a new search: the keyword and jump type are replaced, every page
     * fragment is given the new keyword through showError, and the tab is chosen again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.jumpType = intent.getIntExtra("typeJump", 48);
        this.searchKey = intent.getStringExtra("SEARCH_KEY");
        searchEdit.setText(searchKey);
        for (Fragment fragment : fragments) {
            FilterViewCallback interface2 = (FilterViewCallback) fragment;
            interface2.showError(searchKey);
        }

        selectTab(jumpType);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles the header buttons and the drawer's reset and save buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_search:
                mActivity.startActivity(new Intent(mActivity, SearchPictureCameraActivity.class));
                break;
            case R.id.search_back_layout:
                finish();
                break;
            case R.id.search_edit:
                // Clicking the search field opens the product search screen with type 0 instead of
                // editing the keyword here.
                NavigationUtils.openSearchProductByType(mActivity, 0);
                break;
            case R.id.filter_reset_layout: {
                resetAllFilters();
            }
            break;
            case R.id.filter_save_button: {
                // Posts CloseDrawerTask on a main-thread Handler with a 100 ms delay.
                new android.os.Handler().postDelayed(new CloseDrawerTask(SearchResultActivity.this), 100);
            }
            break;
            default:
                break;
        }
    }


    // FilterCallback (SearchAllFragment's calls) through the FilterListView members.
    @Override public void onFilterCleared() { clearFilters(); }
    /**
     * A dy of 0 is ignored; a positive dy calls setFilterVisible(true) and a negative one calls
     * setFilterVisible(false).
     */
    @Override public void onFilterSelected(int dy) { if (dy != 0) setFilterVisible(dy > 0); }
    @Override public void showFilterResult(boolean isShortList, String title) { }

    /**
     * Opens the filter drawer from the end edge.
     */
    @Override
    public void clearFilters() {
        drawerLayout.openDrawer(GravityCompat.END);
    }

    /**
     * An empty or null list is ignored, which keeps the current panel. Otherwise filterList is
     * replaced, a new panel is built from every group except those with showPosition 1 and swapped
     * into the scroll view, and the brand list is rebuilt. loadBrandFilters runs before
     * refreshSaveButton so brand selections are in the count.
     */
    @Override
    public void showFilterList(List<FilterListBean> filterListBeans) {
        if (CommonUtils.isNotEmpty(filterListBeans)) {
            int currentIndex = viewPager.getCurrentItem();
            filterList = filterListBeans;
            filterListByPage.put(currentIndex, filterListBeans);
            ArrayList<FilterListBean> temp = new ArrayList<>();
            for (FilterListBean filterListBean : filterListBeans) {
                //排除sbKeyword类型数据
                if (filterListBean.showPosition != 1) {
                    temp.add(filterListBean);
                }
            }
            filterLayout = new SellFilterLinearLayoutForSearch(mActivity, temp, priceRange);
            filterLayout.setClickListener(new FilterToggleListener(SearchResultActivity.this)::onFilterStateChanged);
            filterLayout.setMoreBrand(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the whole flat brand list, headers included, and expects the result
                    // under request code 100 in onActivityResult.
                    Intent intent = new Intent(mActivity, SellBrandFilterActivity.class);
                    intent.putExtra("filterListItemBeans", (Serializable) brandFilterItems);
                    mActivity.startActivityForResult(intent, 100);
                }
            });
            filterScrollView.removeAllViews();
            filterScrollView.addView(filterLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadBrandFilters();
            refreshSaveButton();
        }
    }


    /**
     * Recomputes priceRange from scratch: both bounds are set to null, then the last selected item
     * of the price group fills them. When filterList is empty, the old values are kept. Parameters
     * are collected and pushed only when enableFilter is true.
     */
    @Override
    public void setFilterEnabled(boolean enableFilter) {
        //检查price
        if (CommonUtils.isNotEmpty(filterList)) {
            priceRange[0] = null;
            priceRange[1] = null;
            for (FilterListBean filterListBean : filterList) {
                if (CommonUtils.isNotEmpty(filterListBean.dataList)) {
                    if (filterListBean.filterType == 2) {
                        for (FilterListItemBean itemBean : filterListBean.dataList) {
                            if (itemBean.isSelect) {
                                priceRange[0] = itemBean.minPrice;
                                priceRange[1] = itemBean.maxPrice;
                            }
                        }
                    }
                }
            }
        }
        if (enableFilter) {
            collectFilterParams();
        }
    }

    /**
     * Stores the state for the current page, then switches between the title layout and the top
     * bar only when that actually changes something. When visible is true and the title is
     * showing, the title is hidden, the top bar shows the keyword, and an animation runs from 44
     * down to 0 with a 14 dp left margin on the tab strip. The reverse applies when visible is
     * false.
     */
    @Override
    public void setFilterVisible(boolean visible) {
        pageStates.put(viewPager.getCurrentItem(), visible);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabStrip.getLayoutParams();
        ValueAnimator animator = null;
        if (visible) {
            if (titleLayout.getVisibility() == View.VISIBLE) {
                animator = new ValueAnimator();
                animator = ValueAnimator.ofInt(44, CommonUtils.dip2px(mActivity, 0));
                layoutParams.leftMargin = CommonUtils.dip2px(YiApplication.getInstance(), 14);
                titleLayout.setVisibility(View.GONE);
                setTopBarVisibility(View.VISIBLE);
                setTitle(searchKey);
                setLeftButton(R.drawable.top_bar_back_selector, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        } else {
            if (titleLayout.getVisibility() == View.GONE) {
                animator = new ValueAnimator();
                animator = ValueAnimator.ofInt(0, CommonUtils.dip2px(mActivity, 44));
                titleLayout.setVisibility(View.VISIBLE);
                setTopBarVisibility(View.GONE);

            }
        }
        if (animator != null) {
            animator.setDuration(300).start();
            // HeightAnimatorListener receives the tab strip's layout params to apply the animated
            // values.
            animator.addUpdateListener(new HeightAnimatorListener(SearchResultActivity.this, layoutParams));
        } else {
            // With no animation, the params are applied directly; the margin is only changed in
            // the animated branch.
            tabStrip.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only a successful result for request code 100 is handled, and data must then be non-null. A
     * reset flag or an empty returned list clears every brand; otherwise the selection is restored
     * from the returned items. The panel and the save label are then redrawn.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("resetBrandFilter", false)) {
                clearBrandSelection();
            } else {
                List<FilterListItemBean> filterListItems = (List<FilterListItemBean>) data.getSerializableExtra("filterListItemBeans");
                if (CommonUtils.isNotEmpty(filterListItems)) {
                    restoreSelection(filterListItems);
                } else {
                    clearBrandSelection();
                }
            }
            filterLayout.refresh();
            refreshSaveButton();
        }
    }
}
