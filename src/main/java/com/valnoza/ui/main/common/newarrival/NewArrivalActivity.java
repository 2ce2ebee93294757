/*
 * Shows products in pages, with a size filter panel, a sort panel, a switch between a list and a
 * two-column grid, pull-to-refresh and load-more. Both adapters are built over the one products
 * list, so whichever adapter is attached shows the same items. Every product request reads the
 * current sortType and sizeFilter, so filtering works by changing one of them and reloading.
 * Requests go through RequestManager with listener objects that receive this activity. The two
 * panels slide open and shut by animating between 0 and a stored height. onCreate has to run
 * initViews, initAdapters and loadData in that order, because initAdapters uses the views found
 * earlier and creates the list that onResume reads.
 */
package com.valnoza.ui.main.common.newarrival;

import android.animation.ValueAnimator;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.RequestManager;
import com.valnoza.other.GridSpacingDecoration;
import com.valnoza.other.SpaceItemDecoration;
import com.valnoza.ui.main.category.adapter.CategoryAdapter;
import com.valnoza.ui.main.category.adapter.CategoryGridAdapter;
import com.valnoza.ui.main.common.topic.bean.PageBean;
import com.valnoza.ui.main.home.bean.ProductBean;
import com.valnoza.ui.main.me.reminder.bean.ReminderSkuBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.util.db.ReminderDatabase;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingDialog;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.observable.ScrollState;
import com.valnoza.widget.observable.ScrollViewCallbacks;

import java.util.ArrayList;
import java.util.List;

public class NewArrivalActivity extends BaseActivity implements View.OnClickListener, ScrollViewCallbacks {

    /**
     * Height of the window's content view. It is 0 until layout has happened, and updateBackToTop
     * subtracts a 48dp allowance from it.
     */
    protected int getContentHeight() {
        return findViewById(android.R.id.content).getHeight();
    }

    private ImageView backToTopButton;

    /**
     * Package-private, so classes in this package that receive this activity can reach the list,
     * the refresh layout and both adapters.
     */
    LoadMoreRecycleView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    private TextView sortText;
    private TextView sizeFilterText;
    CategoryAdapter listAdapter;
    CategoryGridAdapter gridAdapter;
    private SpaceItemDecoration listDecoration;
    private GridSpacingDecoration gridDecoration;
    private LinearLayoutManager listLayoutManager;
    private GridLayoutManager gridLayoutManager;
    ShareDialog vipPopup;

    /**
     * The full heights the panels open to. They start at 0 and must be set before a panel is first
     * opened, or the opening animation runs from 0 to 0.
     */
    int filterPanelHeight;
    int sortPanelHeight;
    /**
     * True while the matching panel is open or opening. Each toggle flips its own flag, and
     * onClick clears the other panel's flag.
     */
    boolean filterPanelExpanded;
    boolean sortPanelExpanded;
    /**
     * Inverted meaning: switchLayoutMode installs the grid when this is true and then sets it to
     * false. After a call, true means the list is showing and the next call switches to the grid.
     */
    boolean gridMode = false;
    /**
     * Compared with the content height in updateBackToTop; reset to 0 when back-to-top is tapped.
     */
    int scrollOffset = 0;
    private ImageView vipEntryImage;
    private RelativeLayout filterToggle;
    private RelativeLayout sortToggle;
    private RelativeLayout allSizeOption;
    private RelativeLayout xsSizeOption;
    private RelativeLayout sSizeOption;
    private RelativeLayout mSizeOption;
    private RelativeLayout lSizeOption;
    private RelativeLayout xlSizeOption;
    private RelativeLayout fSizeOption;
    private RelativeLayout sortOptionDesc;
    private RelativeLayout sortOptionDefault;
    LinearLayout filterPanel;
    LinearLayout sortPanel;
    private LinearLayout panelMask;
    ImageView sortArrow;
    ImageView filterArrow;
    private ImageView allSizeCheck;
    private ImageView xsSizeCheck;
    private ImageView sSizeCheck;
    private ImageView mSizeCheck;
    private ImageView lSizeCheck;
    private ImageView xlSizeCheck;
    private ImageView fSizeCheck;
    private ImageView sortDescCheck;
    private ImageView sortDefaultCheck;

    /**
     * 0 is the default order and 1 the descending order chosen in the sort panel. It is sent with
     * every product request.
     */
    private int sortType = 0;

    /**
     * Comma-separated sizes sent with product requests: all six when no size is picked, otherwise
     * the single chosen size, such as "m".
     */
    private String sizeFilter = "xs,s,m,l,xl,f";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_arrival);
        initViews();
        initAdapters();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reminder data is merged into products before the adapter redraws, so the redraw shows
        // it.
        refreshReminderInfo();
        listAdapter.notifyDataSetChanged();
        // A logged-in user with is_vip 1 gets no VIP entry icon. Anyone else sees the icon and has
        // the back-to-top button hidden, which matches updateBackToTop showing that button only
        // when is_vip is 1.
        int vip = UserPrefs.getInstance(context).getInt("is_vip");
        if (YiApplication.getInstance().isLoggedIn() && vip == 1) {
            vipEntryImage.setVisibility(View.GONE);
        } else {
            backToTopButton.setVisibility(View.GONE);
            vipEntryImage.setVisibility(View.VISIBLE);
        }
    }

    final void refreshReminderInfo() {
        // The database is opened, read in full and closed on every call.
        // ProductBean.updateReminderInfo then receives the current products list together with the
        // stored SKUs.
        ReminderDatabase db = new ReminderDatabase(context);
        List<ReminderSkuBean> skus = db.getAllSkus();
        db.close();
        ProductBean.updateReminderInfo(products, skus);
    }

    private void initViews() {
        setTitle(R.string.activity_new_label);

        filterPanel = (LinearLayout) findViewById(R.id.section_fit);
        sortPanel = (LinearLayout) findViewById(R.id.section_order);
        filterToggle = (RelativeLayout) findViewById(R.id.fit);
        sortToggle = (RelativeLayout) findViewById(R.id.order);
        allSizeOption = (RelativeLayout) findViewById(R.id.fit_all);
        xsSizeOption = (RelativeLayout) findViewById(R.id.fit_xs);
        sSizeOption = (RelativeLayout) findViewById(R.id.fit_s);
        mSizeOption = (RelativeLayout) findViewById(R.id.fit_m);
        lSizeOption = (RelativeLayout) findViewById(R.id.fit_l);
        xlSizeOption = (RelativeLayout) findViewById(R.id.fit_xl);
        fSizeOption = (RelativeLayout) findViewById(R.id.fit_f);
        sortOptionDesc = (RelativeLayout) findViewById(R.id.order_desc);
        sortOptionDefault = (RelativeLayout) findViewById(R.id.order_default);
        sortArrow = (ImageView) findViewById(R.id.order_arrow);
        filterArrow = (ImageView) findViewById(R.id.fit_arrow);
        allSizeCheck = (ImageView) findViewById(R.id.fit_check_all);
        xsSizeCheck = (ImageView) findViewById(R.id.fit_check_xs);
        sSizeCheck = (ImageView) findViewById(R.id.fit_check_s);
        mSizeCheck = (ImageView) findViewById(R.id.fit_check_m);
        lSizeCheck = (ImageView) findViewById(R.id.fit_check_l);
        xlSizeCheck = (ImageView) findViewById(R.id.fit_check_xl);
        fSizeCheck = (ImageView) findViewById(R.id.fit_check_f);
        sortDescCheck = (ImageView) findViewById(R.id.order_check_desc);
        sortDefaultCheck = (ImageView) findViewById(R.id.order_check_default);
        sizeFilterText = (TextView) findViewById(R.id.fit_text);
        sortText = (TextView) findViewById(R.id.order_text);
        recyclerView = (LoadMoreRecycleView) findViewById(R.id.list);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        panelMask = (LinearLayout) findViewById(R.id.mask);
        backToTopButton = (ImageView) findViewById(R.id.back_to_top_icon);
        vipEntryImage = (ImageView) findViewById(R.id.vip_entry_icon);

        // Panels start hidden; each toggle method makes its panel visible before animating it.
        filterPanel.setVisibility(View.INVISIBLE);
        sortPanel.setVisibility(View.INVISIBLE);

        allSizeOption.setOnClickListener(this);
        xsSizeOption.setOnClickListener(this);
        sSizeOption.setOnClickListener(this);
        mSizeOption.setOnClickListener(this);
        lSizeOption.setOnClickListener(this);
        xlSizeOption.setOnClickListener(this);
        fSizeOption.setOnClickListener(this);
        sortOptionDesc.setOnClickListener(this);
        sortOptionDefault.setOnClickListener(this);
        panelMask.setOnClickListener(this);
        backToTopButton.setOnClickListener(this);
        vipEntryImage.setOnClickListener(this);
        // A fixed size lets RecyclerView skip measuring itself again when the adapter contents
        // change. Scroll callbacks are routed to the ScrollViewCallbacks methods at the end of
        // this class.
        recyclerView.setHasFixedSize(true);
        recyclerView.setScrollViewCallbacks(this);
    }

    private void initAdapters() {
        filterPanel.getViewTreeObserver().addOnGlobalLayoutListener(new FilterPanelLayoutListener(this));
        sortPanel.getViewTreeObserver().addOnGlobalLayoutListener(new SortPanelLayoutListener(this));
        filterToggle.setOnClickListener(this);
        sortToggle.setOnClickListener(this);
        // One list instance backs both adapters, so any change to products is seen by whichever
        // adapter is attached.
        products = new ArrayList<ProductBean>();
        listAdapter = new CategoryAdapter(context, products);
        gridAdapter = new CategoryGridAdapter(context, products);

        listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.b(LinearLayoutManager.VERTICAL);
        // The grid has two columns per row.
        gridLayoutManager = new GridLayoutManager(context, 2);

        listDecoration = new SpaceItemDecoration(CommonUtils.dpToPx(context, 6), CommonUtils
                .dpToPx(context, 45));
        gridDecoration = new GridSpacingDecoration(CommonUtils.dpToPx(context, 10),
                CommonUtils.dpToPx(context, 45));

        // First call: gridMode is false, so the list layout and listAdapter go in and gridMode
        // becomes true.
        switchLayoutMode();
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        recyclerView.setLoadingMoreListener(new LoadMoreListener(this));

        setTitleLeftIcon(R.mipmap.topsearch_im, new BackClickListener(this));

        recyclerView.a(new ScrollOffsetListener(this));

        recyclerView.a(new ScrollStateListener(this));

        // Marks "all sizes" and "default order" as chosen at start, matching the initial
        // sizeFilter and sortType values.
        selectFilterOption(filterToggle, allSizeOption, allSizeCheck);
        selectFilterOption(sortToggle, sortOptionDefault, sortDefaultCheck);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opening one panel through its toggle hides the other panel without animating it. The
            // other panel's expanded flag is cleared here so the flags stay in step with what is
            // on screen.
            case R.id.fit:
                toggleFilterPanel();
                sortPanelExpanded = false;
                filterArrow.setRotation(0);
                break;
            case R.id.order:
                toggleSortPanel();
                filterPanelExpanded = false;
                sortArrow.setRotation(0);
                break;
            case R.id.mask:
                // Tapping the mask closes whichever panel is open, checking the filter panel
                // first. If neither flag is set, it does nothing.
                if (filterPanelExpanded) {
                    toggleFilterPanel();
                } else if (sortPanelExpanded) {
                    toggleSortPanel();
                }
                break;
            case R.id.fit_all:
                // Each size option marks itself in the filter toggle, closes the panel, shows its
                // label and stores its size, then reloads page 1 with a loading dialog. The label
                // is highlighted only for a specific size, not for "all".
                selectFilterOption(filterToggle, allSizeOption, allSizeCheck);
                toggleFilterPanel();
                sizeFilterText.setText(getString(R.string.clothe_all_bei_text));
                sizeFilterText.setSelected(false);
                sizeFilter = "xs,s,m,l,xl,f";
                loadProductsWithDialog();
                break;
            case R.id.fit_xs:
                selectFilterOption(filterToggle, xsSizeOption, xsSizeCheck);
                toggleFilterPanel();
                sizeFilterText.setText(getString(R.string.clothe_xs_text));
                sizeFilterText.setSelected(true);
                sizeFilter = "xs";
                loadProductsWithDialog();
                break;
            case R.id.fit_s:
                selectFilterOption(filterToggle, sSizeOption, sSizeCheck);
                toggleFilterPanel();
                sizeFilterText.setText(getString(R.string.clothe_s_text));
                sizeFilterText.setSelected(true);
                sizeFilter = "s";
                loadProductsWithDialog();
                break;
            case R.id.fit_m:
                selectFilterOption(filterToggle, mSizeOption, mSizeCheck);
                toggleFilterPanel();
                sizeFilterText.setText(getString(R.string.clothe_m_text));
                sizeFilterText.setSelected(true);
                sizeFilter = "m";
                loadProductsWithDialog();
                break;
            case R.id.fit_l:
                selectFilterOption(filterToggle, lSizeOption, lSizeCheck);
                toggleFilterPanel();
                sizeFilterText.setText(getString(R.string.clothe_l_text));
                sizeFilterText.setSelected(true);
                sizeFilter = "l";
                loadProductsWithDialog();
                break;
            case R.id.fit_xl:
                selectFilterOption(filterToggle, xlSizeOption, xlSizeCheck);
                toggleFilterPanel();
                sizeFilterText.setText(getString(R.string.clothe_xl_text));
                sizeFilterText.setSelected(true);
                sizeFilter = "xl";
                loadProductsWithDialog();
                break;
            case R.id.fit_f:
                selectFilterOption(filterToggle, fSizeOption, fSizeCheck);
                toggleFilterPanel();
                sizeFilterText.setText(getString(R.string.clothe_f_text));
                sizeFilterText.setSelected(true);
                sizeFilter = "f";
                loadProductsWithDialog();
                break;
            case R.id.order_default:
                // The sort options follow the same pattern, setting sortType to 0 or 1.
                selectFilterOption(sortToggle, sortOptionDefault, sortDefaultCheck);
                toggleSortPanel();
                sortText.setText(getString(R.string.new_arrival_sort_default_text));
                sortText.setSelected(false);
                sortType = 0;
                loadProductsWithDialog();
                break;
            case R.id.order_desc:
                selectFilterOption(sortToggle, sortOptionDesc, sortDescCheck);
                toggleSortPanel();
                sortText.setText(getString(R.string.clothe_desc_text));
                sortText.setSelected(true);
                sortType = 1;
                loadProductsWithDialog();
                break;
            case R.id.vip_entry_icon:
                showVipPopup();
                break;
            case R.id.back_to_top_icon:
                // After jumping to the top, scrollOffset is reset, so updateBackToTop hides the
                // button as long as the content view is taller than 48dp.
                recyclerView.a(0);
                scrollOffset = 0;
                updateBackToTop();
                break;
        }
    }

    private void selectFilterOption(RelativeLayout option,
                                    RelativeLayout itemView, ImageView imageView) {
        // The toggle view's tags remember the last chosen option and its check image. The old pair
        // is cleared first; both tags are null on the first call, so nothing is cleared then. The
        // new pair is then marked and stored. Example: choosing M after All unselects the All row,
        // hides its check and shows M's check.
        RelativeLayout tagItem = (RelativeLayout) option
                .getTag(R.id.cate_item_view);
        ImageView tagCheck = (ImageView) option.getTag(R.id.cate_check_view);
        if (tagItem != null) {
            tagItem.setSelected(false);
        }
        if (tagCheck != null) {
            tagCheck.setVisibility(View.GONE);
        }
        itemView.setSelected(true);
        imageView.setVisibility(View.VISIBLE);
        option.setTag(R.id.cate_item_view, itemView);
        option.setTag(R.id.cate_check_view, imageView);
    }

    private void toggleFilterPanel() {
        // Forcing the sort panel invisible and cancelling both animations keeps only one panel on
        // screen at a time.
        filterPanel.setVisibility(View.VISIBLE);
        sortPanel.setVisibility(View.INVISIBLE);
        filterPanel.clearAnimation();
        sortPanel.clearAnimation();

        int from = 0, to = 0;
        // Closing animates from the panel's measured height, capped at filterPanelHeight, down to
        // 0, and hides the mask. Opening animates from 0 up to filterPanelHeight and shows the
        // mask. Example: with a stored 600px and the panel closed, a tap animates 0 to 600 over
        // 300 ms.
        if (filterPanelExpanded) {
            filterPanelExpanded = false;
            from = measurePanelHeight(filterPanel, filterPanelHeight);
            panelMask.setVisibility(View.GONE);
        } else {
            filterPanelExpanded = true;
            to = filterPanelHeight;
            panelMask.setVisibility(View.VISIBLE);
        }

        // The cast requires the panel's parent to supply FrameLayout params. These params are
        // passed to the update listener together with the activity.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) filterPanel
                .getLayoutParams();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.addUpdateListener(new FilterPanelUpdateListener(this, params));
        valueAnimator.addListener(new FilterPanelAnimatorListener(this));
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    private void toggleSortPanel() {
        // Mirrors toggleFilterPanel with the two panels' roles swapped, using sortPanelExpanded
        // and sortPanelHeight.
        filterPanel.setVisibility(View.INVISIBLE);
        sortPanel.setVisibility(View.VISIBLE);
        filterPanel.clearAnimation();
        sortPanel.clearAnimation();

        int from = 0, to = 0;
        if (sortPanelExpanded) {
            sortPanelExpanded = false;
            from = measurePanelHeight(sortPanel, sortPanelHeight);
            panelMask.setVisibility(View.GONE);
        } else {
            sortPanelExpanded = true;
            to = sortPanelHeight;
            panelMask.setVisibility(View.VISIBLE);
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sortPanel
                .getLayoutParams();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.addUpdateListener(new SortPanelUpdateListener(this, params));
        valueAnimator.addListener(new SortPanelAnimatorListener(this));
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    private int measurePanelHeight(LinearLayout panel, int maxHeight) {
        // Measures at exactly the current width and at most maxHeight, so the panel reports no
        // more than maxHeight. Example: content needing 700px with maxHeight 600 gives 600.
        panel.measure(
                View.MeasureSpec.makeMeasureSpec(panel.getMeasuredWidth(),
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        return panel.getMeasuredHeight();
    }

    final void switchLayoutMode() {
        if (gridMode) {
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.b(gridDecoration);
            recyclerView.a(listDecoration);
            recyclerView.setAdapter(gridAdapter);
            gridMode = false;
        } else {
            recyclerView.setLayoutManager(listLayoutManager);
            recyclerView.b(listDecoration);
            recyclerView.a(gridDecoration);
            recyclerView.setAdapter(listAdapter);
            gridMode = true;
        }
        // The right title icon is picked from the flag after the switch: item_cate_list while the
        // list is showing, item_cate_grid while the grid is showing.
        setTitleRightIcon(gridMode ? R.mipmap.item_cate_list : R.mipmap.item_cate_grid, new LayoutSwitchClickListener(this));
    }

    @Override
    public void loadData() {
        // Initial load: page 1 with 30 items, the current sort and size, and category and color
        // both set to ALL. InitialLoadListener handles the reply.
        super.loadData();
        RequestManager.getInstance(context).addRequest(
                new com.valnoza.ui.main.home.request.ProductListRequest(new InitialLoadListener(this)).setPage(1).setPageSize(
                        30).setSort(sortType).setSize(sizeFilter).setCategory("ALL").setColor("ALL").setShouldCache(false));
    }

    public void loadProductsWithDialog() {
        // The dialog is shown before the request and handed to FilterLoadListener; this class
        // never dismisses it. Unlike the other loads, this request sets no category or color.
        final LoadingDialog dialog = new LoadingDialog(context,
                R.style.MyAlertDialog);
        dialog.showDialog();
        RequestManager.getInstance(context).addRequest(
                new com.valnoza.ui.main.home.request.ProductListRequest(new FilterLoadListener(this, dialog)).setPage(1)
                        .setPageSize(30).setSort(sortType).setSize(
                        sizeFilter).setShouldCache(false));
    }

    public void loadPageSized(int page, int pageSize) {
        // Fetches any page and page size with the current sort, size and ALL category and color;
        // PageLoadListener handles the reply.
        RequestManager.getInstance(context).addRequest(
                new com.valnoza.ui.main.home.request.ProductListRequest(new PageLoadListener(this)).setPage(page)
                        .setPageSize(pageSize).setSort(sortType).setSize(sizeFilter).setCategory("ALL").setColor("ALL").setShouldCache(false));
    }

    public void loadProducts() {
        // Same request as the initial load, but answered by RefreshLoadListener.
        RequestManager.getInstance(context).addRequest(
                new com.valnoza.ui.main.home.request.ProductListRequest(new RefreshLoadListener(this)).setPage(1).setPageSize(
                        30).setSort(sortType).setSize(sizeFilter).setCategory("ALL").setColor("ALL").setShouldCache(false));
    }

    /**
     * products stays null until initAdapters runs, so refreshReminderInfo depends on onCreate
     * having finished.
     */
    List<ProductBean> products;
    PageBean pageBean;

    /**
     * Hiding always happens. Showing is skipped for a logged-in user with is_vip 1, so the icon
     * never reappears for them.
     */
    private void updateVipIcon(boolean visible) {
        if (!visible) {
            vipEntryImage.setVisibility(View.GONE);
            return;
        }

        int vip = UserPrefs.getInstance(context).getInt("is_vip");
        if (vip == 1 && YiApplication.getInstance().isLoggedIn()) {
            return;
        }

        vipEntryImage.setVisibility(View.VISIBLE);
    }

    final void updateBackToTop() {
        // Back-to-top shows only when is_vip is 1 and scrollOffset passes the content height minus
        // 48dp. Example: if 48dp comes to 144px, a 1920px content height gives 1776, so an offset
        // of 1800 shows the button and 1700 hides it. Login state is not checked here.
        int height = getContentHeight() - CommonUtils.dpToPx(context, 48.0F);
        int vip = UserPrefs.getInstance(context).getInt("is_vip");
        if (vip == 1 && scrollOffset > height) {
            backToTopButton.setVisibility(View.VISIBLE);
        } else {
            backToTopButton.setVisibility(View.GONE);
        }
    }

    private void showVipPopup() {
        // Built once on first use and then reused. The showing check avoids calling showDialog on
        // a dialog that is already up.
        if (vipPopup == null) {
            vipPopup = new ShareDialog(context);
            View view = View.inflate(context, R.layout.layout_vip_tips, null);
            ((Button) view.findViewById(R.id.vip_tip_close)).setOnClickListener(
                    new VipTipCloseListener(this));
            vipPopup.setContent(view);
        }

        if (!vipPopup.isDialogShowing()) {
            vipPopup.showDialog();
        }
    }

    /**
     * Left empty; the interface requires it.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // When a gesture ends, ScrollState.UP hides the VIP entry icon and DOWN may show it again.
        // Any other state leaves it unchanged.
        if (scrollState == ScrollState.UP) {
            updateVipIcon(false);
        } else if (scrollState == ScrollState.DOWN) {
            updateVipIcon(true);
        }
    }
}
