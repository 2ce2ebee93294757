/*
 * Shows one brand's page: a header with cover image, logo, follow button, links and a lookbook
 * pager, above a two-column staggered product grid that loads 30 products per page. loadBrandPage
 * is the single network path, and its mode decides whether a response rebuilds the whole page,
 * replaces the products after a filter change, or appends a further page. Changes to the size and
 * tag lists and the buy switches go through startRefreshTimer, whose one-second ticks call
 * refreshIfDue so the reload waits until taps have settled. A runnable posted at five-second
 * intervals reports products that have newly become fully visible, tagged with the page's report
 * id. EventBus handlers update the follow button or set needsRefresh, which onResume consumes with
 * a full reload.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.FilterItemDecoration;
import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.adapter.BrandPageLinkIconsAdapter;
import com.valnoza.ui.adapter.CategoryCommonAdapter;
import com.valnoza.ui.adapter.ProductForSearchAdapter;
import com.valnoza.ui.bean.BrandPageCoverBean;
import com.valnoza.ui.bean.BrandPageLinkIcons;
import com.valnoza.ui.bean.BrandPageLookBean;
import com.valnoza.ui.bean.CategoryCommonBean;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.NewBrandBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.ui.event.other.CodeNameHolder;
import com.valnoza.ui.event.other.DescriptionEvent;
import com.valnoza.ui.event.other.FlagEvent;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.other.NameListEvent;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.AlwaysMarqueeTextView;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.expandabletextview.ExpandableTextView;
import com.valnoza.widget.indicator.CirclePageIndicator;
import com.valnoza.widget.observable.ScrollObserver;
import com.valnoza.widget.observable.ScrollState;
import com.valnoza.widget.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 品牌页
 */
public class BrandActivity extends BaseActivity implements View.OnClickListener {
    private AlwaysMarqueeTextView brandTitleView;
    private View brandTypeDivider, secondBrandTypeDivider, brandSizeDivider, secondBrandSizeDivider, brandLinkView, headerLogoView, headerView;
    ImageView headerPhoto, headerLogo, topButton;
    private Button followButton;
    TextView brandNameView, brandUrlView, brandTagView, productLevelView;
    SwitchButton buySwitch, secondBuySwitch;
    private ExpandableTextView brandDetailView;
    LoadMoreRecycleView productListView;
    private RecyclerView brandSizeList, brandTypeList, brandIconList, secondBrandSizeList, secondBrandTypeList;
    RelativeLayout brandLinkLayout, headerEmptyLayout, closeLayout;
    private TextView buyLabel, secondBuyLabel;
    LinearLayout secondTitleLayout;
    private LoadingView loadingView;

    /**
     * brandId and brandCanBuy come from the launching intent, and a missing or empty brandId
     * closes the page in onCreate. reportPageId is refreshed on every successful product load and
     * sent with each product report.
     */
    String brandId, brandCanBuy, reportPageId;
    /**
     * Pixel distance from the list top that the header's bottom edge is compared against to decide
     * whether the second title bar shows. It is reset to 160 dp before each full load and reduced
     * by 50 dp for each empty filter row.
     */
    int headerOffset;
    /**
     * Set by the EventBus handlers and consumed once in onResume, so several events while the page
     * is in the background cause only one reload.
     */
    private boolean needsRefresh = false;
    /**
     * Time of the last filter change. refreshIfDue compares against it so a reload waits until no
     * filter has changed for at least one second.
     */
    private long lastRefreshTime;
    /**
     * Non-null only while a filter reload is pending. startRefreshTimer creates it once per burst
     * of changes, and refreshIfDue or onDestroy cancels and clears it.
     */
    private CountDownTimerCompat refreshTimer;

    //product列表
    private StaggeredGridLayoutManager gridLayoutManager;
    ProductForSearchAdapter productAdapter;
    /**
     * The adapter holds this same list, so the load paths change it in place and then notify the
     * adapter instead of replacing the reference.
     */
    List<ProductListBean> products;
    BrandPageLinkIconsAdapter linkIconsAdapter;
    List<BrandPageLinkIcons> linkIcons;
    /**
     * Holds the current filter choices: the buy flag, size id and tag id written by the switch and
     * list click listeners.
     */
    CategoryParamBean categoryParam;
    private LookAdapter lookAdapter;
    List<BrandPageLookBean.BrandPageCollectionBean> lookItems;
    private LinearLayout eventLayout;
    private CirclePageIndicator eventIndicator;
    TextView eventTitleZh, eventTitleEn;
    private ViewPager eventPager;
    List<CategoryCommonBean> sizeCategories, tagCategories;
    CategoryCommonAdapter sizeAdapter, tagAdapter;
    /**
     * Paging state from the latest response. onLoadMore reads its page and isBottom to decide
     * whether to request page + 1.
     */
    PageBean pageInfo;
    /**
     * Cover data from the latest full load. bindHeaderData, the follow button and the link click
     * all read it, and FollowBrandResult updates its isFollow in place.
     */
    BrandPageCoverBean coverInfo;
    private FilterItemDecoration itemDecoration;

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Recomputed before every full load so that the 50 dp reductions in bindCategoryLists
        // start again from 160 dp instead of piling up across reloads.
        headerOffset = CommonUtils.dipToPx(mActivity, 160);
        loadBrandPage(1, 30, 1);//当前页数，每页数量，刷新类型
    }

    /**
     * Handles the close, back-to-top, follow and brand link views, which initViews registers with
     * this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBrandClose:
                this.finish();
                break;
            case R.id.ivTop:
                productListView.scrollToPosition(0);//回到顶部
                break;
            case R.id.btnHeaderFollow:
                // Guests are sent to login instead, and a click before the first full load has set
                // coverInfo does nothing.
                if (!AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openLoginWithUrl(mActivity, "");
                } else if (coverInfo != null) {
                    // The request asks for the opposite of the current state: "0" to unfollow a
                    // followed brand and "1" to follow. The button and coverInfo.isFollow change
                    // only when FollowBrandResult receives a successful event.
                    if ("1".equals(coverInfo.isFollow)) {
                        ApiRequests.getInstance().requestStringResult(brandId, "0", toString());
                    } else {
                        ApiRequests.getInstance().requestStringResult(brandId, "1", toString());
                    }
                }
                break;
            case R.id.tvBrandUrl:
                ActivityNavigator.openWebPage((Context) mActivity, coverInfo.brandLinks.brandUrl);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_brand);

        HideTopbar();

        // Both extras are read before the views are built, because initRecyclerViews uses
        // brandCanBuy to preset the buy switches and categoryParam.
        brandId = getIntent().getStringExtra("brandId");
        brandCanBuy = getIntent().getStringExtra("brandCanBuy");
        // Returning here skips view setup, loading and EventBus registration, which is why
        // productListView can still be null in onDestroy.
        if (TextUtils.isEmpty(brandId)) {
            finish();
            return;
        }

        //初始化控件
        initViews();

        //初始化RecyclerView
        initRecyclerViews();

        //加载默认数据
        getDefaultData();

        // Registration comes after the views and lists are created, so the subscriber methods
        // below always find them in place.
        EventBus.getDefault().register(this);

        NoticeJumpHelper.showNoticeById(mActivity, 19);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending report runnable stops it from posting itself again after the
        // activity is gone.
        if (productListView != null) {
            productListView.removeCallbacks(autoScrollRunnable);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Cancelling the timer stops further ticks from calling refreshIfDue and starting a load
        // on a destroyed activity.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // updateBuyVisibility runs before getDefaultData because loadBrandPage picks its buy
        // filter from the switch visibility, and login state or member type may have changed while
        // the page was away.
        if (needsRefresh) {
            updateBuyVisibility();
            getDefaultData();
            needsRefresh = false;
        }
    }

    //加载品牌页信息
    void loadBrandPage(final int page, int pageSize, final int mode) {
        // Loads one page of the brand's products. mode 1 is a full reload that replaces the cover,
        // link icons, lookbook and product list. mode 2 is a filter reload that replaces only the
        // products and page info. mode 3 appends the next page for load-more. The buy filter is the
        // switches' state while they are shown, else the intent's.
        String canBuy = buySwitch.getVisibility() == View.VISIBLE ? String.valueOf(categoryParam.brandCanbuy) : brandCanBuy;
        ApiRequest.getInstance().loadBrandProductList(page, pageSize, 1, canBuy, brandId, "", "", lifecycleDestroy(),
                new ResultCallback<NewBrandBean>() {
                    @Override
                    public void onSuccess(NewBrandBean result) {
                        // Taking the report id on each success ties later product reports to the
                        // page as it was last loaded.
                        reportPageId = ReportConstant.getInstance().getReportPageId();
                        if (mode == 1) {
                            pageInfo = result.pageInfo;
                            coverInfo = result.bannerInfo;
                            // Mode 1 replaces the list, turns pull-to-load back on and jumps to
                            // the top, so a reload never keeps the old scroll position.
                            products.clear();
                            products.addAll(result.productList);
                            productAdapter.notifyDataSetChanged();
                            productListView.showPullToLoad();
                            productListView.scrollToPosition(0);

                            // The title comes from the first product's brand name. With no
                            // products, the title set from the intent stays and the empty header
                            // placeholder is shown.
                            if (CommonUtils.isNotEmpty(result.productList)) {
                                String brandName = result.productList.get(0).brandName;
                                setTitle(brandName);
                                brandTitleView.setText(brandName);
                                headerEmptyLayout.setVisibility(View.GONE);
                            } else {
                                headerEmptyLayout.setVisibility(View.VISIBLE);
                            }
                            // Link icons are replaced only when the response has them; otherwise
                            // the previous icons remain.
                            if (result.bannerInfo.brandLinks != null && result.bannerInfo.brandLinks.brandLinkIcons != null) {
                                linkIcons.clear();
                                linkIcons.addAll(result.bannerInfo.brandLinks.brandLinkIcons);
                                linkIconsAdapter.notifyDataSetChanged();
                            }
                            // Only the first lookbook collection is used. Its names fill the event
                            // titles and its posting items become the pager pages, and lookItems
                            // is replaced only when that collection has items.
                            if (result.lookbook != null && CommonUtils.isNotEmpty(result.lookbook)) {
                                eventTitleEn.setText(result.lookbook.get(0).collectionEnName);
                                eventTitleZh.setText(result.lookbook.get(0).collectionZhName);
                                if (CommonUtils.isNotEmpty(result.lookbook.get(0).postingItems)) {
                                    lookItems.clear();
                                    lookItems.addAll(result.lookbook.get(0).postingItems);
                                }
                            }

                            //重置
                            sizeCategories.clear();
                            // With both lists cleared just before, bindCategoryLists takes its
                            // empty branches: it hides the size and type rows and their dividers
                            // and takes 50 dp off headerOffset for each, leaving 160 - 50 - 50 =
                            // 60 dp.
                            tagCategories.clear();

                            bindCategoryLists();

                            restartAutoScroll(true);//开/重启定时上报
                            endNetAssessData();
                        } else if (mode == 2) {
                            // Mode 2 serves filter changes. Cover, links and lookbook stay as they
                            // were, and only page info and products are replaced.
                            pageInfo = result.pageInfo;
                            // This runs before products.clear(), so the report covers the visible
                            // items of the old list; reporting then restarts from position 0 for
                            // the new one.
                            restartAutoScroll(false);//上报一次并重启定时上报
                            products.clear();
                            products.addAll(result.productList);
                            productAdapter.notifyDataSetChanged();
                            // A result of four or fewer products hides the back-to-top button at
                            // once rather than waiting for a scroll callback.
                            if (products.size() <= 4) {
                                topButton.setVisibility(View.GONE);
                            }
                            if (CommonUtils.isNotEmpty(result.productList)) {
                                headerEmptyLayout.setVisibility(View.GONE);
                            } else {
                                headerEmptyLayout.setVisibility(View.VISIBLE);
                            }
                            //过滤会跳到最顶部
                            productListView.smoothScrollToPosition(0);
                            // Ends the reload started through startRefreshTimer: the footer that
                            // refreshIfDue hid stays hidden, and the loading view that
                            // startRefreshTimer showed is removed.
                            productListView.hideFooter();
                            hideLoading();
                        } else if (mode == 3) {
                            // Mode 3 appends without touching reportedPosition, so reporting
                            // continues from where it stopped. The runnable is posted again
                            // because it stops posting itself once every earlier item was
                            // reported.
                            pageInfo = result.pageInfo;
                            products.addAll(result.productList);
                            productAdapter.notifyDataSetChanged();
                            productListView.showPullToLoad();
                            productListView.removeCallbacks(autoScrollRunnable);
                            productListView.postDelayed(autoScrollRunnable, 5 * 1000);
                        }
                    }

                    @Override
                    protected void onError(ResultException e) {
                        // On failure, mode 1 defers to the inherited refreshData, mode 2 removes
                        // the loading view so the page is usable again, and mode 3 restores the
                        // pull-to-load footer so the user can try again.
                        if (mode == 1) {
                            refreshData();
                        } else if (mode == 2) {
                            hideLoading();
                        } else if (mode == 3) {
                            productListView.showPullToLoad();
                        }
                    }
                });
    }

    private void initViews() {
        //标题
        setTitle(getIntent().getStringExtra("brandName"));

        // The header is inflated without a parent and later handed to the product list with
        // setHeaderView. The item decoration and product reporting treat adapter position 0 as
        // this header.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.ll_brand_header, null);
        headerPhoto = (ImageView) headerView.findViewById(R.id.ivHeaderPhoto);
        followButton = (Button) headerView.findViewById(R.id.btnHeaderFollow);
        brandNameView = (TextView) headerView.findViewById(R.id.tvBrandName);
        brandUrlView = (TextView) headerView.findViewById(R.id.tvBrandUrl);
        brandDetailView = (ExpandableTextView) headerView.findViewById(R.id.tvBrandDetail);
        brandSizeList = (RecyclerView) headerView.findViewById(R.id.rvBrandSize);
        brandTypeList = (RecyclerView) headerView.findViewById(R.id.rvBrandType);
        brandIconList = (RecyclerView) headerView.findViewById(R.id.rvBrandIcon);
        brandLinkLayout = (RelativeLayout) headerView.findViewById(R.id.rlBrandLink);
        brandLinkView = headerView.findViewById(R.id.viewBrandLink);
        headerEmptyLayout = (RelativeLayout) headerView.findViewById(R.id.rlHeaderEmpty);
        brandTagView = (TextView) headerView.findViewById(R.id.tvBrandTag);
        brandTypeDivider = headerView.findViewById(R.id.viewBrandType);
        // The second* views are looked up in the activity layout, not the header. They form the
        // second title bar that onScrolled shows once the header has scrolled up, and they mirror
        // the header's size, type and buy controls.
        secondBrandTypeDivider = findViewById(R.id.viewSecondBrandType);
        brandSizeDivider = headerView.findViewById(R.id.viewBrandSize);
        secondBrandSizeDivider = findViewById(R.id.viewSecondBrandSize);
        buySwitch = (SwitchButton) headerView.findViewById(R.id.sbBuy);
        secondBuySwitch = (SwitchButton) findViewById(R.id.sbSecondBuy);
        buyLabel = (TextView) headerView.findViewById(R.id.tvBuy);
        secondBuyLabel = (TextView) findViewById(R.id.tvSecondBuy);
        productLevelView = (TextView) headerView.findViewById(R.id.tvQS);
        closeLayout = (RelativeLayout) findViewById(R.id.rlBrandClose);
        brandTitleView = (AlwaysMarqueeTextView) findViewById(R.id.tvBrandTitle);
        productListView = (LoadMoreRecycleView) findViewById(R.id.rvBrand);
        secondTitleLayout = (LinearLayout) findViewById(R.id.llSecondBrandTitle);
        secondBrandSizeList = (RecyclerView) findViewById(R.id.rvSecondBrandSize);
        secondBrandTypeList = (RecyclerView) findViewById(R.id.rvSecondBrandType);
        loadingView = (LoadingView) findViewById(R.id.lvBrandWait);
        topButton = (ImageView) findViewById(R.id.ivTop);

        //event header
        eventLayout = (LinearLayout) headerView.findViewById(R.id.llBrandEvent);
        eventTitleZh = (TextView) headerView.findViewById(R.id.tvBrandEventZH);
        eventTitleEn = (TextView) headerView.findViewById(R.id.tvBrandEventEN);
        eventPager = (ViewPager) headerView.findViewById(R.id.vpBrandEvent);
        eventIndicator = (CirclePageIndicator) headerView.findViewById(R.id.cpiBrandEvent);

        headerLogo = (ImageView) headerView.findViewById(R.id.ivHeaderLogo);
        headerLogoView = headerView.findViewById(R.id.viewHeaderLogo);

        // Only these four views go through onClick; the size, tag, switch and pager clicks have
        // their own listeners.
        followButton.setOnClickListener(this);
        brandUrlView.setOnClickListener(this);
        topButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);

        brandTitleView.setText(getIntent().getStringExtra("brandName"));
        //适配banner
        adjustBannerHeight();
        // Switch visibility is settled here, before initRecyclerViews checks it to decide whether
        // to preset the buy filter.
        updateBuyVisibility();
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerViews() {
        // The lists are created before any adapter, so each adapter is bound to the same instance
        // that the load paths later fill.
        sizeCategories = new ArrayList<>();
        tagCategories = new ArrayList<>();
        products = new ArrayList<>();
        linkIcons = new ArrayList<>();
        lookItems = new ArrayList<>();

        //筛选项
        categoryParam = new CategoryParamBean();
        categoryParam.brandID = brandId;
        // The buy filter starts on only when the intent passed "1" (in any case) and the switches
        // are visible to this member; otherwise categoryParam.brandCanbuy keeps its default.
        if ("1".equalsIgnoreCase(brandCanBuy) && buySwitch.getVisibility() == View.VISIBLE) {
            categoryParam.brandCanbuy = 1;
            buySwitch.setChecked(true);
            secondBuySwitch.setChecked(true);
        }
        // Listeners are attached after the preset setChecked calls, so presetting does not start a
        // filter reload. Both switches share one listener, which keeps them in step.
        secondBuySwitch.setOnCheckedChangeListener(checkedChangeListener);
        buySwitch.setOnCheckedChangeListener(checkedChangeListener);

        // One decoration instance with 14 dp spacing is shared by all four filter lists.
        itemDecoration = new FilterItemDecoration(CommonUtils.dipToPx(mActivity, 14));
        productAdapter = new ProductForSearchAdapter(mActivity, products);
        productListView.addOnScrollListener(scrollListener);
        productListView.addScrollObserver(scrollObserver);//控制顶部布局是否显示
        productListView.setHeaderView(headerView);//header view
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        productListView.setLayoutManager(gridLayoutManager);
        productListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adapter position 0 is the header, and the last position also gets no spacing.
                // Every other item gets 10 dp above and 5.5 dp on each side, so two neighbouring
                // columns are 11 dp apart.
                int position = parent.getChildPosition(view);
                if (position + 1 == parent.getAdapter().getItemCount()) return;//最后一列
                if (position == 0) return;//header
                //其他加上padding
                outRect.top = CommonUtils.dipToPx(mActivity, 10);
                outRect.left = CommonUtils.dipToPx(mActivity, 5.5f);
                outRect.right = CommonUtils.dipToPx(mActivity, 5.5f);
            }
        });
        productListView.setAdapter(productAdapter);
        linkIconsAdapter = new BrandPageLinkIconsAdapter(mActivity, linkIcons);
        brandIconList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        brandIconList.setAdapter(linkIconsAdapter);

        // The pager adapter is bound to lookItems, so a full load only needs to refill that list
        // and notify in bindCategoryLists.
        lookAdapter = new LookAdapter(lookItems);
        eventPager.setAdapter(lookAdapter);

        /******************************listener******************************/
        //加载更多
        productListView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageInfo.isBottom equal to 1 marks the last page and shows the no-more footer;
                // otherwise the next page is requested in append mode.
                int page = pageInfo.page;
                if (pageInfo.isBottom == 1) {//最后一页
                    productListView.showNoMore();
                } else {//还有更多
                    loadBrandPage(page + 1, 30, 3);
                }
            }
        });
    }

    private void adjustBannerHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) eventPager.getLayoutParams();
        int width = ResourceUtils.getScreenWidth();
        // The pager spans the full screen width, and its height is the width less 24 dp on each
        // side, scaled by 166/329. With a 1080 px screen and 24 dp as 72 px, the height is (1080 -
        // 144) * 166 / 329 = 472 px after integer division; multiplying first keeps that
        // precision.
        int height = (ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(mActivity, 24) * 2) * 166 / 329;
        params.width = width;
        params.height = height;
        eventPager.setLayoutParams(params);
    }

    private void updateBuyVisibility() {
        int memberType = NumberUtils.parseIntOrDefault(UserPrefs.getInstance().getString("member_type"));
        // The buy label and switch in both the header and the second title bar show only for a
        // logged-in user whose stored member_type parses to 2; otherwise all four are gone.
        int visible = (AppConfig.getInstance().isLoggedIn() && memberType == 2) ? View.VISIBLE : View.GONE;
        buyLabel.setVisibility(visible);
        secondBuyLabel.setVisibility(visible);
        buySwitch.setVisibility(visible);
        secondBuySwitch.setVisibility(visible);
    }

    void bindCategoryLists() {
        // The lookbook block shows only when lookItems has entries, and the page indicator only
        // when there are at least two pages.
        if (CommonUtils.isNotEmpty(lookItems)) {
            eventLayout.setVisibility(View.VISIBLE);
            if (lookItems.size() == 1) {
                eventIndicator.setVisibility(View.GONE);
            } else {
                eventIndicator.setVisibility(View.VISIBLE);
                eventIndicator.setViewPager(eventPager, lookItems.size());
            }
            lookAdapter.notifyDataSetChanged();
        } else {
            eventLayout.setVisibility(View.GONE);
        }
        if (CommonUtils.isNotEmpty(sizeCategories)) {
            brandSizeList.setVisibility(View.VISIBLE);
            secondBrandSizeList.setVisibility(View.VISIBLE);
            brandSizeDivider.setVisibility(View.VISIBLE);
            secondBrandSizeDivider.setVisibility(View.VISIBLE);
        } else {
            brandSizeList.setVisibility(View.GONE);
            secondBrandSizeList.setVisibility(View.GONE);
            brandSizeDivider.setVisibility(View.GONE);
            secondBrandSizeDivider.setVisibility(View.GONE);
            // Each hidden filter row takes 50 dp off headerOffset, so the threshold in onScrolled
            // is 160 dp with both rows, 110 dp with one and 60 dp with none, counted from the last
            // reset in getDefaultData.
            headerOffset -= CommonUtils.dipToPx(mActivity, 50);
        }
        if (CommonUtils.isNotEmpty(tagCategories)) {
            brandTypeList.setVisibility(View.VISIBLE);
            secondBrandTypeList.setVisibility(View.VISIBLE);
            brandTypeDivider.setVisibility(View.VISIBLE);
            secondBrandTypeDivider.setVisibility(View.VISIBLE);
        } else {
            brandTypeList.setVisibility(View.GONE);
            secondBrandTypeList.setVisibility(View.GONE);
            brandTypeDivider.setVisibility(View.GONE);
            secondBrandTypeDivider.setVisibility(View.GONE);
            headerOffset -= CommonUtils.dipToPx(mActivity, 50);
        }
        // Adapters are built only when at least one list has entries. The header lists and the
        // second-bar lists share the same two adapters, so a selection made in either row shows in
        // both after notifyDataSetChanged.
        if (CommonUtils.isNotEmpty(sizeCategories) || CommonUtils.isNotEmpty(tagCategories)) {
            sizeAdapter = new CategoryCommonAdapter(mActivity, sizeCategories);
            brandSizeList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            brandSizeList.addItemDecoration(itemDecoration);
            brandSizeList.setAdapter(sizeAdapter);
            tagAdapter = new CategoryCommonAdapter(mActivity, tagCategories);
            brandTypeList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            brandTypeList.addItemDecoration(itemDecoration);
            brandTypeList.setAdapter(tagAdapter);

            secondBrandSizeList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            secondBrandSizeList.addItemDecoration(itemDecoration);
            secondBrandSizeList.setAdapter(sizeAdapter);
            secondBrandTypeList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            secondBrandTypeList.addItemDecoration(itemDecoration);
            secondBrandTypeList.setAdapter(tagAdapter);

            sizeAdapter.setClickListener(new AdapterClickListener() {
                @Override
                public void onClickFromAdapter(View view, int position) {
                    // The selected size id is recomputed from the whole list and the delayed
                    // reload is armed. Notifying the adapter redraws the row before the reload
                    // arrives.
                    categoryParam.sizeID = CategoryCommonBean.getSelectSize(sizeCategories);
                    //开始倒计时
                    startRefreshTimer();
                    //更新UI
                    sizeAdapter.notifyDataSetChanged();
                }
            });
            tagAdapter.setClickListener(new AdapterClickListener() {
                @Override
                public void onClickFromAdapter(View view, int position) {
                    // Tag selection follows the same path as size, storing the selected id in
                    // categoryParam.tagID.
                    categoryParam.tagID = CategoryCommonBean.getSelectID(tagCategories);
                    //开始倒计时
                    startRefreshTimer();
                    //更新UI
                    tagAdapter.notifyDataSetChanged();
                }
            });
        }
        // Header binding runs last and reads coverInfo, which the mode 1 success path assigns
        // before calling this method.
        bindHeaderData();
    }

    /**
     * Called on each timer tick, and it reloads only once at least one second has passed since the
     * last filter change. With taps at 0 ms and 800 ms, a tick at 1000 ms sees 200 ms and waits,
     * and a tick at 2000 ms sees 1200 ms and reloads.
     */
    void refreshIfDue() {
        long deltaTime = System.currentTimeMillis() - lastRefreshTime;
        if (deltaTime >= 1 * 1000) {
            // The timer is cancelled and cleared before the reload, so one burst of changes gives
            // one request, and the next change creates a new timer and shows the loading view
            // again.
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            productListView.hideFooter();
            // Reloads page 1 in filter mode, which replaces the product list rather than
            // appending.
            loadBrandPage(1, 30, 2);
        }
    }

    private void bindHeaderData() {
        //显示头部数据
        if (!TextUtils.isEmpty(coverInfo.coverImg)) {
            // The cover is requested resized to the screen width by 180 dp.
            int resizeWidth = ResourceUtils.getScreenWidth();
            int resizeHeight = CommonUtils.dipToPx(YiApplication.getInstance(), 180);
            String thumbnailUrl = ImageUrlUtils.buildResizeUrl(coverInfo.coverImg, resizeWidth, resizeHeight);
            GlideImageLoader.loadBgImage(mActivity, thumbnailUrl, headerPhoto);
        }
        // logoColor picks the logo. "1" shows logoImgUrl together with headerLogoView, "2" shows
        // blackLogoImage without it, and any other value or an empty one hides both. A missing
        // image URL hides the logo view even when its branch is chosen.
        if (TextUtils.isEmpty(coverInfo.logoColor) || !"1".equals(coverInfo.logoColor)) {
            if (!TextUtils.isEmpty(coverInfo.logoColor) && "2".equals(coverInfo.logoColor)) {
                headerLogo.setVisibility(View.VISIBLE);
                headerLogoView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(coverInfo.blackLogoImage)) {
                    headerLogo.setVisibility(View.GONE);
                } else {
                    GlideImageLoader.loadImage(mActivity, coverInfo.blackLogoImage, android.R.color.transparent, headerLogo);
                }
            } else {
                headerLogo.setVisibility(View.GONE);
                headerLogoView.setVisibility(View.GONE);
            }
        } else {
            headerLogo.setVisibility(View.VISIBLE);
            headerLogoView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(coverInfo.logoImgUrl)) {
                headerLogo.setVisibility(View.GONE);
            } else {
                GlideImageLoader.loadImage(mActivity, coverInfo.logoImgUrl, android.R.color.transparent, headerLogo);
            }
        }
        //follow
        if ("1".equals(coverInfo.isFollow)) {
            // Button state follows coverInfo.isFollow, where only "1" counts as followed.
            updateFollowButton(true);
        } else {
            updateFollowButton(false);
        }
        brandNameView.setText(coverInfo.brandName);
        brandDetailView.setText(coverInfo.profile);
        if (TextUtils.isEmpty(coverInfo.productLevelName)) {
            productLevelView.setVisibility(View.GONE);
        } else {
            productLevelView.setVisibility(View.VISIBLE);
            productLevelView.setText(coverInfo.productLevelName);
        }
        // The link row and its divider appear only when the cover has a brandLinks object. Its
        // brandUrl fills the text whose click opens that address.
        if (coverInfo.brandLinks == null) {
            brandLinkLayout.setVisibility(View.GONE);
            brandLinkView.setVisibility(View.GONE);
        } else {
            brandUrlView.setText(coverInfo.brandLinks.brandUrl);
            brandLinkLayout.setVisibility(View.VISIBLE);
            brandLinkView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(coverInfo.brandTag)) {
            brandTagView.setVisibility(View.GONE);
        } else {
            brandTagView.setVisibility(View.VISIBLE);
            brandTagView.setText(coverInfo.brandTag);
        }
    }

    private void updateFollowButton(boolean isFollow) {
        if (isFollow) {
            followButton.setText(getString(R.string.yies_brand_follow));
            followButton.setSelected(true);
        } else {
            followButton.setText(getString(R.string.yies_brand_nofollow));
            followButton.setSelected(false);
        }
    }

    /**
     * Shown by startRefreshTimer when a reload is armed, and hidden by the filter-mode success or
     * error path.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Setting both switches keeps the header and second-bar copies in step, whichever one
            // the user moved. The new state becomes brandCanbuy 1 or 0 and arms the delayed
            // reload.
            buySwitch.setChecked(isChecked);
            secondBuySwitch.setChecked(isChecked);
            if (isChecked) {
                categoryParam.brandCanbuy = 1;
            } else {
                categoryParam.brandCanbuy = 0;
            }
            startRefreshTimer();
        }
    };

    /**
     * true starts reporting afresh after a full load, while false first sends what the old list
     * had visible. Both reset reportedPosition and leave exactly one report runnable pending, five
     * seconds out.
     */
    void restartAutoScroll(boolean restart) {
        if (!restart) {
            //滚动上报一次
            reportViewedProducts();
        }
        reportedPosition = 0;
        productListView.removeCallbacks(autoScrollRunnable);
        productListView.postDelayed(autoScrollRunnable, 5 * 1000);
    }

    //滚动
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The top-most child.
            View topChild = recyclerView.getChildAt(0);

            // Only the first attached child is checked. When it is the header (position 0), its
            // bottom edge decides whether the second title bar shows.
            int childPosition = recyclerView.getChildAdapterPosition(topChild);

            // How far the top-most child still reaches below the header offset.
            float offsetPx = Math.max(0, topChild.getBottom() - headerOffset);

            // The bar is hidden while the header's bottom is still below headerOffset and shown
            // otherwise. With headerOffset 480 px, a header bottom at 700 px gives 220 and hides
            // it, while 400 px gives 0 and shows it; any other first child shows it too.
            // Visibility is only set when it would change.
            if (childPosition == 0 && offsetPx > 0) {
                if (secondTitleLayout.getVisibility() == View.VISIBLE) {
                    secondTitleLayout.setVisibility(View.GONE);
                }
            } else {
                if (secondTitleLayout.getVisibility() == View.GONE) {
                    secondTitleLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    //滚动
    private ScrollObserver scrollObserver = new ScrollObserver() {
        @Override
        public void onScrollStateChanged(ScrollState state) {
        }

        @Override
        public void onScrollIdle() {

        }

        @Override
        public void onScroll(int scrolledDistance, boolean isTop, boolean isBottom) {
            // The back-to-top button appears once the list has scrolled at least one screen
            // height, and hides again above that.
            if (scrolledDistance >= ResourceUtils.getScreenHeight()) {
                topButton.setVisibility(View.VISIBLE);
            } else {
                topButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Exclusive end of the products already reported. restartAutoScroll resets it to 0 and
     * reportViewedProducts moves it forward.
     */
    int reportedPosition = 0;

    // Reports newly visible products every five seconds until all have been reported.
    Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable stops posting itself when there are no products or reportedPosition has
            // reached the adapter's item count. Mode 3 and restartAutoScroll post it again.
            if (!CommonUtils.isNotEmpty(products)) return;
            if (reportedPosition >= productAdapter.getItemCount()) return;
            reportViewedProducts();
            productListView.postDelayed(this, 5 * 1000);
        }
    };

    void reportViewedProducts() {
        //上报
        int[] last = new int[2];
        // The array length must match the two spans of gridLayoutManager. A span with no fully
        // visible item reports RecyclerView.NO_POSITION (-1), so if nothing is fully visible, pos
        // is -1 and nothing is sent.
        gridLayoutManager.findLastCompletelyVisibleItemPositions(last);
        // pos is an exclusive end index into products. Adapter position 0 is the header, so
        // adapter position p is product p - 1. For example, if the last fully visible positions
        // are 7 and 8 and reportedPosition is 3, then pos is 8 and products 3 to 7 (five items)
        // are reported.
        int pos = Math.max(last[0], last[1]);
        // Only positions beyond those already reported send anything. pos is capped at the list
        // size so subList stays in range, and reportedPosition moves forward before the request,
        // so a failed upload is not sent again.
        if (pos > reportedPosition) {
            try {
                if (pos >= products.size()) {
                    pos = products.size();
                }
                List<ProductListBean> change = products.subList(reportedPosition, pos);
                reportedPosition = pos;
                if (CommonUtils.isNotEmpty(change)) {
                    ApiRequest.getInstance().uploadBrandListProducts(change, reportPageId, lifecycleDestroy(), new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                        }

                        @Override
                        protected void onError(ResultException e) {

                        }
                    });
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Applies the follow toggle requested from onClick. On success it flips the button and
     * coverInfo.isFollow together; on failure it shows the event's message and leaves both
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowBrandResult(DescriptionEvent event) {
        if (event.isSuccess()) {
            if ("1".equals(coverInfo.isFollow)) {
                updateFollowButton(false);
                coverInfo.isFollow = "0";
            } else {
                updateFollowButton(true);
                coverInfo.isFollow = "1";
            }
        } else {
            ToastUtils.showTipToast(mActivity, event.getMessage());
        }
    }

    /**
     * This handler and the next three only mark the page stale; the reload itself happens on the
     * next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder event) {
        needsRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEventResult(CodeNameHolder event) {
        //如果有商品被购买，需要刷新
        needsRefresh = true;
    }

    //城市切换
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationCityChange(FlagEvent event) {
        needsRefresh = true;
    }

    /**
     * The value is combined with the earlier value, so an event with isChanged false leaves a
     * refresh that an earlier event requested pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MoveMoveItemsFromClosetToWishListResult(NameListEvent event) {
        //收藏状态改变了
        needsRefresh = needsRefresh || event.isChanged();
    }

    /**
     * Every call moves lastRefreshTime forward, which is what keeps pushing the reload back. Only
     * the first call of a burst shows the loading view and creates the timer, built with a
     * ten-minute total and a one-second tick.
     */
    public void startRefreshTimer() {
        lastRefreshTime = System.currentTimeMillis();
        if (refreshTimer == null) {
            showLoading();
            refreshTimer = new CountDownTimerCompat(10 * 60 * 1000, 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    refreshIfDue();
                }

                @Override
                public void onFinish() {
                }
            }.start();
        }
    }

    /**
     * Builds one lookbook page per item when the pager asks for it and removes it when the pager
     * discards it. Each page's view is itself the key object, which isViewFromObject checks by
     * identity.
     */
    private class LookAdapter extends PagerAdapter {
        private int imageWidth;
        private int imageHeight;
        private List<BrandPageLookBean.BrandPageCollectionBean> items;

        public LookAdapter(List<BrandPageLookBean.BrandPageCollectionBean> items) {
            this.items = items;
            // Images are requested resized to the screen width by 233 dp.
            imageWidth = ResourceUtils.getScreenWidth();
            imageHeight = CommonUtils.dipToPx(YiApplication.getInstance(), 233);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh, loads its image at the adapter's resize size and shows
            // its English title; tapping it opens the item's redirectUrl.
            final View hv = LayoutInflater.from(mActivity).inflate(R.layout.ll_brand_look_item, null);
            final ImageView event = (ImageView) hv.findViewById(R.id.ivPicture);
            TextView eventName = (TextView) hv.findViewById(R.id.tvName);
            final BrandPageLookBean.BrandPageCollectionBean look = items.get(position);
            String resizeImage = ImageUrlUtils.buildResizeUrl(look.imagePath, imageWidth, imageHeight);
            GlideImageLoader.loadBgImage(mActivity, resizeImage, event);
            eventName.setText(look.titleEn);

            hv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoticeJumpHelper.openUrl(mActivity, look.redirectUrl);
                }
            });

            container.addView(hv);
            return hv;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
}
