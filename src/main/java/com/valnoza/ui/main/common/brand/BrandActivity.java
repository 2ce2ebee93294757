/*
 * Lists the products of one brand, taken from the "productbean" extra, in a RecyclerView that
 * swaps between a linear adapter and a two-column grid adapter. Both adapters share one products
 * list. Two drop-down panels, one for size and one for sort, animate their height. Picking a tab
 * in a panel stores a new sizeFilter or sortType and reloads page 1 behind a loading dialog.
 * Page-1 loads are the first load, a filter change and a refresh, and each uses its own callback.
 * Login status and the stored is_vip value decide whether the VIP badge or the back-to-top button
 * is shown. On every resume, reminder rows from ReminderDatabase are merged into the products.
 */
package com.valnoza.ui.main.common.brand;

import android.animation.ValueAnimator;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.valnoza.ui.main.category.request.ProductListRequest;
import com.valnoza.ui.main.common.productdetail.bean.ProductInfoBean;
import com.valnoza.ui.main.common.topic.bean.PageBean;
import com.valnoza.ui.main.home.bean.ProductBean;
import com.valnoza.ui.main.me.reminder.bean.ReminderSkuBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.db.ReminderDatabase;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingDialog;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.observable.ObservableScrollViewCallbacks;
import com.valnoza.widget.observable.ScrollState;

import java.util.ArrayList;
import java.util.List;

public class BrandActivity extends BaseActivity implements View.OnClickListener, ObservableScrollViewCallbacks {
    private TextView titleText;
    private TextView sortLabel;
    private ImageView backToTopButton;
    private ImageView vipBadge;

    /**
     * Passed to both adapters in initAdapters, so switching layouts needs no copying of data.
     */
    List<ProductBean> products;
    PageBean pageInfo;

    LoadMoreRecycleView productList;
    SwipeRefreshLayout refreshLayout;

    CategoryAdapter listAdapter;
    CategoryGridAdapter gridAdapter;

    private SpaceItemDecoration linearDecoration;
    private GridSpacingDecoration gridDecoration;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    ShareDialog popupWindow;

    private ProductInfoBean productInfo;
    /**
     * Only read by this class's own methods. It is the open height that toggleSizePanel animates
     * to.
     */
    int sizePanelHeight;
    int sortPanelHeight;

    /**
     * Each flag records whether its panel was last toggled open. The mask click reads them to
     * decide which panel to close.
     */
    boolean sizePanelOpen;
    boolean sortPanelOpen;
    /**
     * toggleListLayout reads this flag and then inverts it. After the first call in initAdapters
     * it is true while the linear layout is shown, so it tells which layout the next toggle will
     * install.
     */
    boolean isGridMode = false;

    /**
     * Set to 0 by the back-to-top tap and compared against a threshold in updateBackToTop.
     */
    int scrollY = 0;
    private LoginSuccessReceiver loginReceiver;

    private RelativeLayout sizePanelToggle;
    private RelativeLayout sortPanelToggle;

    private RelativeLayout sizeAllTab;
    private RelativeLayout sizeXsTab;
    private RelativeLayout sizeSTab;
    private RelativeLayout sizeMTab;
    private RelativeLayout sizeLTab;
    private RelativeLayout sizeXlTab;
    private RelativeLayout sizeFTab;

    private RelativeLayout sortOtherTab;
    private RelativeLayout sortDefaultTab;

    LinearLayout sizePanel;
    LinearLayout sortPanel;
    private LinearLayout panelMask;

    ImageView sortArrow;
    ImageView sizeArrow;

    private ImageView sizeAllCheck;
    private ImageView sizeXsCheck;
    private ImageView sizeSCheck;
    private ImageView sizeMCheck;
    private ImageView sizeLCheck;
    private ImageView sizeXlCheck;
    private ImageView sizeFCheck;

    private ImageView sortOtherCheck;
    private ImageView sortDefaultCheck;

    /**
     * Sent with every product request through setSort. It is 0 from the default tab and 1 from the
     * other sort tab.
     */
    private int sortType = 0;
    /**
     * Starts as every size code joined by commas. A single size tab replaces it with one code, and
     * the all tab restores the full list.
     */
    private String sizeFilter = "xs,s,m,l,xl,f";

    /**
     * Checked in onResume, where a true value triggers reloadProducts and is then reset.
     */
    boolean pendingLoginRefresh = false;
    boolean pendingVipRefresh = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.category_activity);

        // Without this extra the activity finishes before any view or receiver is set up. This is
        // why onDestroy checks loginReceiver for null.
        productInfo = (ProductInfoBean) getIntent().getSerializableExtra("productbean");

        if (productInfo == null) {
            finish();
            return;
        }
        initViews();
        initAdapters();
        loadData();

        loginReceiver = new LoginSuccessReceiver(this);
        IntentFilter filter = new IntentFilter("android.intent.action.valnoza.login.success");
        // Registered for this custom broadcast action for the whole life of the activity and
        // removed in onDestroy.
        context.registerReceiver(loginReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each pending flag causes its own reload, so if both are set two page-1 requests are
        // sent.
        if (pendingLoginRefresh) {
            reloadProducts();
            pendingLoginRefresh = false;
        }
        if (pendingVipRefresh) {
            reloadProducts();
            pendingVipRefresh = false;
        }
        int isVip = UserPrefs.getInstance(context).getInt("is_vip");
        // When the user is not logged in or is_vip is not 1, the badge is shown and back-to-top is
        // hidden. For a VIP only the badge is hidden, and updateBackToTop keeps deciding about the
        // button.
        if ((!YiApplication.getInstance().isLogin() || isVip != 1)) {
            backToTopButton.setVisibility(View.GONE);
            vipBadge.setVisibility(View.VISIBLE);
        } else {
            vipBadge.setVisibility(View.GONE);
        }
        refreshReminderInfo();

        // Only the linear adapter is refreshed, even while the grid adapter is installed.
        listAdapter.refresh();
    }

    final void refreshReminderInfo() {
        // The database is opened on each resume and closed before the merge, so only the fetched
        // list outlives this call.
        ReminderDatabase database = new ReminderDatabase(context);
        List<ReminderSkuBean> skuList = database.queryReminderSkus();

        database.close();
        // Changes beans in products in place. The refresh call in onResume then redraws the linear
        // list.
        ProductBean.updateReminderInfo(products, skuList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginReceiver != null) {
            context.unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    private void initViews() {
        setTitle(productInfo.brand_name);

        sizePanel = (LinearLayout) findViewById(R.id.size_panel);
        sortPanel = (LinearLayout) findViewById(R.id.sort_panel);

        sizePanelToggle = (RelativeLayout) findViewById(R.id.size_toggle);
        sortPanelToggle = (RelativeLayout) findViewById(R.id.sort_toggle);

        sizeAllTab = (RelativeLayout) findViewById(R.id.size_all);
        sizeXsTab = (RelativeLayout) findViewById(R.id.size_xs);
        sizeSTab = (RelativeLayout) findViewById(R.id.size_s);
        sizeMTab = (RelativeLayout) findViewById(R.id.size_m);
        sizeLTab = (RelativeLayout) findViewById(R.id.size_l);
        sizeXlTab = (RelativeLayout) findViewById(R.id.size_xl);
        sizeFTab = (RelativeLayout) findViewById(R.id.size_f);

        sortOtherTab = (RelativeLayout) findViewById(R.id.sort_other);
        sortDefaultTab = (RelativeLayout) findViewById(R.id.sort_default);

        sortArrow = (ImageView) findViewById(R.id.sort_arrow);
        sizeArrow = (ImageView) findViewById(R.id.size_arrow);

        sizeAllCheck = (ImageView) findViewById(R.id.size_all_check);
        sizeXsCheck = (ImageView) findViewById(R.id.size_xs_check);
        sizeSCheck = (ImageView) findViewById(R.id.size_s_check);
        sizeMCheck = (ImageView) findViewById(R.id.size_m_check);
        sizeLCheck = (ImageView) findViewById(R.id.size_l_check);
        sizeXlCheck = (ImageView) findViewById(R.id.size_xl_check);
        sizeFCheck = (ImageView) findViewById(R.id.size_f_check);

        sortOtherCheck = (ImageView) findViewById(R.id.sort_other_check);
        sortDefaultCheck = (ImageView) findViewById(R.id.sort_default_check);

        titleText = (TextView) findViewById(R.id.size_title);
        sortLabel = (TextView) findViewById(R.id.sort_label);

        productList = (LoadMoreRecycleView)findViewById(R.id.product_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);

        panelMask = (LinearLayout) findViewById(R.id.category_mask);

        backToTopButton = (ImageView) findViewById(R.id.back_to_top_btn);
        vipBadge = (ImageView) findViewById(R.id.vip_opentip);

        // INVISIBLE still takes part in layout, unlike GONE, so the hidden panels are still
        // measured.
        sizePanel.setVisibility(View.INVISIBLE);
        sortPanel.setVisibility(View.INVISIBLE);

        sizeAllTab.setOnClickListener(this);

        sizeXsTab.setOnClickListener(this);
        sizeSTab.setOnClickListener(this);
        sizeMTab.setOnClickListener(this);
        sizeLTab.setOnClickListener(this);
        sizeXlTab.setOnClickListener(this);
        sizeFTab.setOnClickListener(this);
        sortOtherTab.setOnClickListener(this);
        sortDefaultTab.setOnClickListener(this);

        panelMask.setOnClickListener(this);

        vipBadge.setOnClickListener(this);
        backToTopButton.setOnClickListener(this);

        productList.setHasFixedSize(true);
        productList.setScrollViewCallbacks(this);
    }

    private void initAdapters() {
        // Listeners are added to both panels' view tree observers. They receive the activity,
        // which owns the panel heights.
        sizePanel.getViewTreeObserver().addOnGlobalLayoutListener(new SizePanelLayoutListener(this));
        sortPanel.getViewTreeObserver().addOnGlobalLayoutListener(new SortPanelLayoutListener(this));

        sizePanelToggle.setOnClickListener(this);
        sortPanelToggle.setOnClickListener(this);

        products = new ArrayList<>();
        listAdapter = new CategoryAdapter(context, products);
        gridAdapter = new CategoryGridAdapter(context, products);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        gridLayoutManager = new GridLayoutManager(context, 2);
        linearDecoration = new SpaceItemDecoration(CommonUtils.dp2px(context, 6.0F), CommonUtils.dp2px(context, 45.0F));
        gridDecoration = new GridSpacingDecoration(CommonUtils.dp2px(context, 10.0F), CommonUtils.dp2px(context, 45.0F));
        // On this first call isGridMode is false, so the linear manager, decoration and adapter
        // are installed and the flag becomes true.
        toggleListLayout();
        refreshLayout.setOnRefreshListener(new BrandRefreshListener(this));

        productList.setLoadingMoreListener(new BrandLoadMoreListener(this));

        setTitleButton(2130903040, new TitleButtonClickListener(this));
        productList.addOnScrollListener(new BrandScrollListener(this));
        // The default sort tab and the all-sizes tab start out marked. selectTab stores them as
        // tags so that later choices can unmark them.
        selectTab(sortPanelToggle, sortDefaultTab, sortDefaultCheck);
        selectTab(sizePanelToggle, sizeAllTab, sizeAllCheck);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.size_toggle:
                // toggleSizePanel makes the sort panel invisible at once, so its open flag and the
                // size arrow are reset here without an animation.
                toggleSizePanel();
                sortPanelOpen = false;
                sizeArrow.setRotation(0f);
                break;
            case R.id.sort_toggle:
                toggleSortPanel();
                sizePanelOpen = false;
                sortArrow.setRotation(0f);
                break;
            case R.id.category_mask:
                // The mask closes the size panel when both flags are set, and otherwise whichever
                // panel is open.
                if (sizePanelOpen) {
                    toggleSizePanel();
                } else if (sortPanelOpen) {
                    toggleSortPanel();
                }
                break;
            case R.id.size_all:
                // Each size tab follows the same steps. It marks the tab, toggles the panel, which
                // closes it because it was open to be tapped, updates the title, stores the size
                // code and reloads page 1.
                selectTab(sizePanelToggle, sizeAllTab, sizeAllCheck);
                toggleSizePanel();
                titleText.setText(getString(R.string.filter));
                titleText.setSelected(false);
                sizeFilter = "xs,s,m,l,xl,f";
                reloadWithDialog();
                break;
            case R.id.size_xs:
                selectTab(sizePanelToggle, sizeXsTab, sizeXsCheck);
                toggleSizePanel();
                titleText.setText(getString(R.string.size_xs));
                titleText.setSelected(true);
                sizeFilter = "xs";
                reloadWithDialog();
                break;
            case R.id.size_s:
                selectTab(sizePanelToggle, sizeSTab, sizeSCheck);
                toggleSizePanel();
                titleText.setText(getString(R.string.size_s));
                titleText.setSelected(true);
                sizeFilter = "s";
                reloadWithDialog();
                break;
            case R.id.size_m:
                selectTab(sizePanelToggle, sizeMTab, sizeMCheck);
                toggleSizePanel();
                titleText.setText(getString(R.string.size_m));
                titleText.setSelected(true);
                sizeFilter = "m";
                reloadWithDialog();
                break;
            case R.id.size_l:
                selectTab(sizePanelToggle, sizeLTab, sizeLCheck);
                toggleSizePanel();
                titleText.setText(getString(R.string.size_l));
                titleText.setSelected(true);
                sizeFilter = "l";
                reloadWithDialog();
                break;
            case R.id.size_xl:
                selectTab(sizePanelToggle, sizeXlTab, sizeXlCheck);
                toggleSizePanel();
                titleText.setText(getString(R.string.size_xl));
                titleText.setSelected(true);
                sizeFilter = "xl";
                reloadWithDialog();
                break;
            case R.id.size_f:
                selectTab(sizePanelToggle, sizeFTab, sizeFCheck);
                toggleSizePanel();
                titleText.setText(getString(R.string.size_free));
                titleText.setSelected(true);
                sizeFilter = "f";
                reloadWithDialog();
                break;
            case R.id.sort_other:
                // Each sort tab follows the size tabs' pattern, with sortType standing in for
                // sizeFilter.
                selectTab(sortPanelToggle, sortOtherTab, sortOtherCheck);
                toggleSortPanel();
                sortLabel.setText(getString(R.string.sorting_new));
                sortLabel.setSelected(true);
                sortType = 1;
                reloadWithDialog();
                break;
            case R.id.sort_default:
                selectTab(sortPanelToggle, sortDefaultTab, sortDefaultCheck);
                toggleSortPanel();
                sortLabel.setText(getString(R.string.sorting_default));
                sortLabel.setSelected(false);
                sortType = 0;
                reloadWithDialog();
                break;
            case R.id.vip_opentip:
                showPopup();
                break;
            case R.id.back_to_top_btn:
                // With scrollY at 0, updateBackToTop hides the button unless the content is
                // shorter than 48dp.
                productList.scrollToPosition(0);
                scrollY = 0;
                updateBackToTop();
                break;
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
        // UP hides the VIP tip. DOWN asks to show it, and showVipTip still shows it only to users
        // who are not VIPs.
        if ((scrollState == ScrollState.UP)) {
            showVipTip(false);
        } else if (scrollState == ScrollState.DOWN) {
            showVipTip(true);
        }
    }

    /**
     * 选中一个标签, 并取消之前选中的标签
     */
    private void selectTab(RelativeLayout parent, RelativeLayout current, ImageView check) {
        // The previous choice is kept as tags on the panel's toggle view. Both tags are null on
        // the first call for that toggle, so the null checks skip the unmarking.
        RelativeLayout prevTab = (RelativeLayout)parent.getTag(R.id.tag_tab);
        ImageView prevCheck = (ImageView) parent.getTag(R.id.tag_check);

        if (prevTab != null) {
            prevTab.setSelected(false);
        }

        if (prevCheck != null) {
            prevCheck.setVisibility(View.GONE);
        }

        current.setSelected(true);
        check.setVisibility(View.VISIBLE);

        parent.setTag(R.id.tag_tab, current);
        parent.setTag(R.id.tag_check, check);
    }

    /**
     * Opening animates from 0 to sizePanelHeight and shows the mask. Closing animates from the
     * measured current height down to 0 and hides the mask. Both run for 300 ms.
     */
    private void toggleSizePanel() {
        sizePanel.setVisibility(View.VISIBLE);
        sortPanel.setVisibility(View.INVISIBLE);

        sizePanel.clearAnimation();
        sortPanel.clearAnimation();

        int startHeight = 0;
        int endHeight = 0;

        if (sizePanelOpen) {
            sizePanelOpen = false;
            endHeight = 0;
            // Closing starts from a fresh measurement, not the stored height, so the animation
            // begins from the panel's actual size.
            startHeight = measureHeight(sizePanel, sizePanelHeight);
            panelMask.setVisibility(View.GONE);
        } else {
            sizePanelOpen = true;
            endHeight = sizePanelHeight;
            startHeight = 0;
            panelMask.setVisibility(View.VISIBLE);
        }

        // The cast requires the panel's parent to be a FrameLayout. The same params object is
        // handed to the update listener.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)sizePanel.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.addUpdateListener(new SizePanelUpdateListener(this, params));
        animator.addListener(new SizePanelAnimatorListener(this));
        animator.setDuration(300);
        animator.start();
    }

    private void toggleSortPanel() {
        sizePanel.setVisibility(View.INVISIBLE);
        sortPanel.setVisibility(View.VISIBLE);

        sizePanel.clearAnimation();
        sortPanel.clearAnimation();

        int startHeight = 0;
        int endHeight = 0;

        if (sortPanelOpen) {
            sortPanelOpen = false;
            endHeight = 0;
            startHeight = measureHeight(sortPanel, sortPanelHeight);
            panelMask.setVisibility(View.GONE);
        } else {
            sortPanelOpen = true;
            endHeight = sortPanelHeight;
            startHeight = 0;
            panelMask.setVisibility(View.VISIBLE);
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)sortPanel.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.addUpdateListener(new SortPanelUpdateListener(this, params));
        animator.addListener(new SortPanelAnimatorListener(this));
        animator.setDuration(300);
        animator.start();
    }

    private int measureHeight(LinearLayout view, int maxHeight) {
        // Width is fixed to the last measured width, and height is capped at maxHeight. With
        // maxHeight 600, content wanting 400 reports 400 and content wanting 800 reports no more
        // than 600.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(),
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));

        return view.getMeasuredHeight();
    }

    final void toggleListLayout() {
        if (isGridMode) {
            productList.setLayoutManager(gridLayoutManager);
            // Removing the other decoration first keeps exactly one spacing decoration attached,
            // so the two do not stack.
            productList.removeItemDecoration(linearDecoration);
            productList.addItemDecoration(gridDecoration);
            productList.setAdapter(gridAdapter);
            isGridMode = false;
        } else {
            productList.setLayoutManager(linearLayoutManager);
            productList.removeItemDecoration(gridDecoration);
            productList.addItemDecoration(linearDecoration);
            productList.setAdapter(listAdapter);
            isGridMode = true;
        }
        // The icon is chosen from the flag after it has been inverted. Switching to the linear
        // layout leaves the flag true and shows mode_grid.
        setMenuButton(isGridMode ? R.drawable.mode_grid : R.drawable.mode_list, new ModeSwitchClickListener(this));
    }

    @Override
    public void loadData() {
        super.loadData();
        // Requests page 1 with 30 items, the brand id turned into a string, the current size and
        // sort filters, and caching turned off.
        RequestManager.getInstance(context).addRequest(new ProductListRequest(new BrandLoadCallback(this)).setPage(1).setPageSize(30).setBrandId("" + productInfo.brand_id).setSize(sizeFilter).setSort(sortType).setCache(false));
    }

    public void reloadWithDialog() {
        // The dialog is shown before the request is queued and is passed to BrandFilterCallback
        // together with the activity.
        final LoadingDialog loadingDialog = new LoadingDialog(context, R.style.loadingDialog);
        loadingDialog.show();

        RequestManager.getInstance(context).addRequest(new ProductListRequest(new BrandFilterCallback(this, loadingDialog)).setPage(1).setPageSize(30).setBrandId("" + productInfo.brand_id).setSize(sizeFilter).setSort(sortType).setCache(false));
    }

    private void loadPage(int page, int pageSize) {
        RequestManager.getInstance(context).addRequest(new ProductListRequest(new BrandLoadMoreCallback(this)).setPage(page).setPageSize(pageSize).setBrandId("" + productInfo.brand_id).setSize(sizeFilter).setSort(sortType).setCache(false));
    }

    public void reloadProducts() {
        // Uses the same parameters as loadData but with BrandRefreshCallback. onResume calls it
        // for pending login or VIP refreshes.
        RequestManager.getInstance(context).addRequest(new ProductListRequest(new BrandRefreshCallback(this)).setPage(1).setPageSize(30).setBrandId("" + productInfo.brand_id).setSize(sizeFilter).setSort(sortType).setCache(false));
    }

    protected int getContentHeight() {
        // Returns 0 before the content view has been laid out.
        return findViewById(android.R.id.content).getHeight();
    }

    private void showVipTip(boolean show) {
        // false always hides the tip. true shows it only to users who are not VIPs or not logged
        // in, and otherwise leaves it as it is.
        if (!show) {
            vipBadge.setVisibility(View.GONE);
        } else if (UserPrefs.getInstance(context).getInt("is_vip") != 1 || !YiApplication.getInstance().isLogin()) {
            vipBadge.setVisibility(View.VISIBLE);
        }
    }

    final void updateBackToTop() {
        // On a 1920 px content height at density 3, 48dp is 144 px, so the threshold is 1776.
        int toolbarBottom = getContentHeight() - CommonUtils.dp2px(context, 48.0F);

        UserPrefs userPrefs = UserPrefs.getInstance(context);
        int isVip = userPrefs.getInt("is_vip");
        // The button shows only for users with is_vip equal to 1 who have scrolled past the
        // threshold. Login state is not checked here.
        if (isVip == 1 && scrollY > toolbarBottom) {
            backToTopButton.setVisibility(View.VISIBLE);
        } else {
            backToTopButton.setVisibility(View.GONE);
        }
    }

    private void showPopup() {
        // The dialog and its content are built once and reused. The open button's listener
        // receives the activity.
        if (popupWindow == null) {
            popupWindow = new ShareDialog(context);
            View openButton = View.inflate(context, R.layout.vip_opentip_view, null);
            Button button = (Button) openButton.findViewById(R.id.vip_open_btn);
            button.setOnClickListener(new VipOpenClickListener(this));
            popupWindow.setContentView(openButton);
        }

        // Skips show() while the dialog is already visible, so repeated taps on the badge do not
        // show it again.
        if (!popupWindow.isShowing()) {
            popupWindow.show();
        }
    }
}
