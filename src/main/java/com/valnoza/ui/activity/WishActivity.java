/*
 * Shows the user's saved wishes in a two-column list, either the whole wish list or one sub-list
 * picked by the "wishlistId" intent extra, with a collapsible filter panel for size and item type.
 * Each request carries this screen's context string as a tag and a request type; results come back
 * as EventBus events. The handlers keep only events whose tag matches and branch on the type: 1
 * for the first load, 2 for a silent reload, 3 for appending a page and 4 for a reload behind the
 * loading overlay. The shared AppSession holds the box count and wish items, which this screen
 * reads and updates as add, delete and cart results arrive.
 */
package com.valnoza.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.enums.SnackbarType;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppSession;
import com.valnoza.network.ApiClient;
import com.valnoza.network.api.ProductApi;
import com.valnoza.other.GridSpaceDecoration;
import com.valnoza.other.SpaceItemDecoration;
import com.valnoza.ui.adapter.FilterRowAdapter;
import com.valnoza.ui.adapter.FrameAdapter;
import com.valnoza.ui.adapter.WishAdapter;
import com.valnoza.ui.bean.CategoryCommonBean;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.SizeBean;
import com.valnoza.ui.bean.TypeBean;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.ui.event.data.TypeDataEvent;
import com.valnoza.ui.event.data.WishDataEvent;
import com.valnoza.ui.event.other.AddClotheEvent;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.DelWishListEvent;
import com.valnoza.ui.event.other.LoginQuitEvent;
import com.valnoza.ui.event.other.SizeEvent;
import com.valnoza.ui.event.other.SubWishlistEvent;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.CollectionUtils;
import com.valnoza.utils.LayoutUtils;
import com.valnoza.utils.ListViewUtils;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.SizeUtils;
import com.valnoza.utils.ToastUtils2;
import com.valnoza.widget.BadgeView;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.refresh.vertical.PMRefreshLayout;
import com.valnoza.widget.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 愿望清单页面
 */
public class WishActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 筛选区域
     */
    private LinearLayout selectLayout;
    /**
     * 筛选图标
     */
    ImageView arrowIcon;
    /**
     * 筛选标题
     */
    TextView selectText;
    /**
     * 筛选内容区域
     */
    private LinearLayout contentLayout;
    /**
     * 愿望清单主区域
     */
    LoadMoreRecycleView wishRecycler;
    /**
     * 空白层
     */
    private RelativeLayout emptyLayout;
    /**
     * 立即购物按钮
     */
    private Button goButton;

    /**
     * 筛选弹出框外部区域
     */
    private LinearLayout outsideLayout;
    /**
     * 尺码选项
     */
    ListView sizeListView;
    /**
     * 愿望清单内容区域
     */
    LinearLayout wishLayout;
    /**
     * 刷新加载区域
     */
    private PMRefreshLayout refreshLayout;
    /**
     * 购物箱区域
     */
    private RelativeLayout suitcaseLayout;
    /**
     * 购物箱图标
     */
    private ImageView suitcaseIcon;
    /**
     * 购物箱右上角数字
     */
    private BadgeView badgeView;
    /**
     * 默认尺码文字
     */
    private TextView sizeText;
    /**
     * 默认尺码为空
     */
    private TextView sizeNullText;
    /**
     * 默认尺码箭头
     */
    private ImageView sizeArrow;
    /**
     * 默认尺码开关
     */
    private SwitchButton sizeSwitch;
    /**
     * 默认尺码
     */
    private RelativeLayout sizeDefaultLayout;
    /**
     * 筛选空白层
     */
    private RelativeLayout filterEmptyLayout;
    /**
     * 单品筛选列表
     */
    private RecyclerView typeRecycler;
    /**
     * 分割线
     */
    private View typeDivider;
    /**
     * 关闭按钮
     */
    private RelativeLayout closeLayout;
    /**
     * 加载loading
     */
    private LoadingView loadingView;
    /**
     * 筛选选项
     */
    List<CategoryCommonBean> typeList;
    /**
     * 类型筛选适配器
     */
    FilterRowAdapter typeAdapter;
    /**
     * 尺码筛选数据列表
     */
    List<SizeBean> sizes;
    /**
     * 尺码ListView adapter
     */
    FrameAdapter sizeAdapter;
    /**
     * 愿望清单列表
     */
    private List<WishBean> wishes;
    /**
     * 愿望清单adapter
     */
    private WishAdapter wishAdapter;
    /**
     * 类型列表间距
     */
    private SpaceItemDecoration spaceDecoration;
    /**
     * 分页数据
     */
    PageBean pageInfo;
    /**
     * 筛选参数
     */
    CategoryParamBean filterParam;
    /**
     * 默认尺码
     */
    private String defaultSize;
    /**
     * Sort order passed unchanged to every wish-list request; it starts null and is not assigned
     * in the code shown here.
     */
    String sortOrder;
    /**
     * 是否已经对默认尺码进行筛选
     */
    boolean sizeFilterOn;
    /**
     * 子清单ID (若为零则显示所有清单)
     */
    private int wishlistId;
    /**
     * 筛选内容区域高度
     */
    private int filterHeight;
    /**
     * 筛选是否展开
     */
    boolean filterExpanded;
    /**
     * 愿望清单标题View
     */
    private TextView selectTitle;
    /**
     * 其他页面添加收藏成功后，回到本页时重新加载
     */
    private boolean pendingRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: wishlistId must be read before any request, views must be found
        // before initLists wires them, and registration comes before loadData so the subscriber is
        // registered when the response events are posted.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_wish);
        initBaseView();
        wishlistId = getIntent().getIntExtra("wishlistId", 0);
        initViews();
        initLists();
        EventBus.getDefault().register(this);
        loadData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // AppSession.boxNum is shared with other screens, so the badge is re-read on each return
        // to this screen.
        badgeView.setText(String.valueOf(AppSession.boxNum));
        // pendingRefresh is set by AddWishResult when a wish was added from another screen; the
        // reload happens here once, and the flag is then cleared so it does not repeat.
        if (pendingRefresh) {
            loadData();
            pendingRefresh = false;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        EventBus.a().b(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes, with RESULT_OK, lead to the same step: the stored default size is
        // read again and the size row is redrawn.
        if (resultCode == RESULT_OK && (requestCode == 2048 || requestCode == 2049)) {
            refreshSizeText();
        }
    }

    /**
     * 找到布局对象进行事件关联
     */
    public void initViews() {
        // 筛选标题区域
        selectLayout = (LinearLayout) findViewById(R.id.llWishSelect);
        // 筛选箭头
        arrowIcon = (ImageView) findViewById(R.id.ivWishArrow);
        // 筛选文字
        selectText = (TextView) findViewById(R.id.tvWishSelect);
        // 筛选内容区域
        contentLayout = (LinearLayout) findViewById(R.id.llContent);
        // 愿望清单主区域
        wishRecycler = (LoadMoreRecycleView) findViewById(R.id.rvWish);
        // 空白区域
        emptyLayout = (RelativeLayout) findViewById(R.id.rlWishEmpty);
        // 立刻购物按钮
        goButton = (Button) findViewById(R.id.btnGo);
        // 筛选外部区域
        outsideLayout = (LinearLayout) findViewById(R.id.llOutSide);
        // 尺码筛选列表
        sizeListView = (ListView) findViewById(R.id.lvWish);
        // 愿望清单主体区域
        wishLayout = (LinearLayout) findViewById(R.id.llWish);
        // 刷新控件
        refreshLayout = (PMRefreshLayout) findViewById(R.id.pmrlWish);
        // 购物箱区域
        suitcaseLayout = (RelativeLayout) findViewById(R.id.rlSuitcase);
        // 购物箱图标
        suitcaseIcon = (ImageView) findViewById(R.id.ivSuitcase);
        // 默认尺码文字
        sizeText = (TextView) findViewById(R.id.tvSizeDefault);
        // 默认尺码为空内容
        sizeNullText = (TextView) findViewById(R.id.tvSizeDefaultNull);
        // 默认尺码箭头
        sizeArrow = (ImageView) findViewById(R.id.ivSizeArrow);
        // 默认尺码开关
        sizeSwitch = (SwitchButton) findViewById(R.id.sbSizeDefault);
        // 默认尺码区域
        sizeDefaultLayout = (RelativeLayout) findViewById(R.id.rlSizeDefault);
        // 筛选空白区域
        filterEmptyLayout = (RelativeLayout) findViewById(R.id.rlFilterWishEmpty);
        // 单品筛选列表
        typeRecycler = (RecyclerView) findViewById(R.id.rvWishType);
        // 单品筛选线
        typeDivider = findViewById(R.id.viewWishType);
        // 关闭按钮
        closeLayout = (RelativeLayout) findViewById(R.id.rlWishClose);
        // loading
        loadingView = (LoadingView) findViewById(R.id.lvWishLoading);
        // 筛选标题
        selectTitle = (TextView) findViewById(R.id.tvWishSelectTitle);

        // The activity is the single click listener, and onClick sorts clicks by view id.
        goButton.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        outsideLayout.setOnClickListener(this);
        suitcaseLayout.setOnClickListener(this);
        sizeDefaultLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
    }

    /**
     * 初始化各区域list对象
     */
    private void initLists() {
        // 购物箱右上角数字
        badgeView = new BadgeView(context);
        // The badge is attached to the box icon with a 9 sp label and a 9-unit rounded background
        // in the primary color, offset 20 and 8 from the icon's top-left corner.
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badgeView.setBackground(9, getResources().getColor(R.color.main_primary));
        badgeView.setTargetView(suitcaseIcon);
        badgeView.setBadgeMargin(20, 8, 0, 0);


        // 筛选信息
        typeList = new ArrayList<>();
        // 尺码数据
        sizes = new ArrayList<>();
        // 筛选参数
        filterParam = new CategoryParamBean();
        // stockFirst is set to "0" before the first request, so every call made with filterParam
        // carries that value unless a listener changes it.
        filterParam.stockFirst = "0";
        // 读取尺码列表
        SizeUtils.loadSizes(context, sizes);
        // sizes.get(0) assumes loadSizes put at least one entry into the list; an empty list would
        // throw IndexOutOfBoundsException here and at the header text below.
        ListViewUtils.markSelected(sizeListView, sizes.get(0));
        // 筛选区域尺码列表
        spaceDecoration = new SpaceItemDecoration(CollectionUtils.dip2px(context, 5.0F));
        // The same sizes list is given to the adapter, so later changes to that list show up in
        // the size ListView after a notify.
        sizeAdapter = new FrameAdapter(context, sizes);
        sizeListView.setAdapter(sizeAdapter);
        // The filter header starts with the first size's name, which matches the entry marked
        // selected above.
        selectText.setText(sizes.get(0).sizeName);


        wishes = new ArrayList<>();
        // The adapter holds a reference to wishes, so the event handlers change that list in place
        // and then call notifyDataSetChanged instead of swapping lists. The 22 dp value is
        // converted to pixels before it is passed.
        wishAdapter = new WishAdapter(context, CollectionUtils.dip2px(context, 22.0F), wishes, this.toString());
        // 愿望清单
        wishRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        wishRecycler.a(new GridSpaceDecoration(CollectionUtils.dip2px(context, 8.0F), CollectionUtils.dip2px(context, 6.0F),
                CollectionUtils.dip2px(context, 8.0F), CollectionUtils.dip2px(context, 33.0F), true));

        wishRecycler.setAdapter(wishAdapter);


        // 得到筛选展开区域高度
        filterHeight = LayoutUtils.measureListHeight(sizeListView);


        // 默认尺码不筛选
        sizeFilterOn = false;

        // The size row is drawn once here from the stored preference; it is drawn again after
        // activity results, login changes and size events.
        refreshSizeText();

        // Each listener gets this activity, so it can call the package-private members such as
        // toggleFilter, reloadWish and sizeFilterOn.
        sizeListView.setOnItemClickListener(new SizeItemClickListener(this));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // 加载更多事件
        wishRecycler.setLoadingMoreListener(new LoadMoreListener(this));
        // 默认尺码开关事件
        sizeSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this));
        ToastUtils2.showTip(context, 13);

    }

    @Override
    public void onClick(View v) {
        // Views not listed here fall through without any action.
        switch (v.getId()) {
            // The close button and the default-size row share one branch, so a tap on either ends
            // the activity.
            case R.id.rlWishClose:
            case R.id.rlSizeDefault:
                this.finish();
                break;
            // The outside area and the header both toggle the panel, so tapping outside an open
            // panel collapses it.
            case R.id.llOutSide:
            case R.id.llWishSelect:
                toggleFilter();
                break;
            // Opens the main screen on tab index 2.
            case R.id.btnGo:
                NavigationUtils.openMainTab(context, 2);
                break;
            case R.id.rlSuitcase:
                NavigationUtils.openSuitcase(context);
                break;
        }
    }

    /**
     * 开始loading
     */
    private void showLoading() {
        // The view is made visible before its animation starts; hideLoading undoes both steps in
        // reverse.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnim();
    }

    /**
     * 隐藏Loading
     */
    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stopAnim();
    }

    /**
     * 根据尺码设置情况刷新相关部分
     */
    private void refreshSizeText() {
        // A null or empty preference counts as not set: the row then shows a prompt and an arrow
        // and hides the switch. Otherwise, for a stored value such as "M", the row shows the
        // "only" label followed by " (M)" and shows the switch.
        defaultSize = UserPrefs.getInstance().getString("default_size");
        if (TextUtils.isEmpty(defaultSize)) {
            // 默认尺码未设定
            sizeText.setText(getString(R.string.yies_wish_size_default));
            sizeNullText.setText(getString(R.string.yies_wish_size_null));
            sizeNullText.setVisibility(View.VISIBLE);
            sizeArrow.setVisibility(View.VISIBLE);
            sizeSwitch.setVisibility(View.GONE);
        } else {
            // 默认尺码已设定
            sizeText.setText(getString(R.string.yies_wish_size_only) + " (" + defaultSize
                    + ")");
            sizeNullText.setVisibility(View.GONE);
            sizeArrow.setVisibility(View.GONE);
            sizeSwitch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示单品筛选列表并设置适配器
     */
    private void showTypeList(boolean status) {
        // With false only the list and its divider are hidden; the adapter and its data stay as
        // they were.
        if (!status) {
            typeRecycler.setVisibility(View.GONE);
            typeDivider.setVisibility(View.GONE);
            return;
        }
        typeRecycler.setVisibility(View.VISIBLE);
        typeDivider.setVisibility(View.VISIBLE);

        // A new adapter and layout manager are made on every call, so each successful type
        // response rebuilds the horizontal row from the refilled typeList.
        typeAdapter = new FilterRowAdapter(context, typeList);
        typeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Removes spaceDecoration if an earlier call attached it, so repeated calls leave just one
        // spacing decoration.
        typeRecycler.removeItemDecoration(spaceDecoration);
        typeRecycler.a(spaceDecoration);
        typeRecycler.setAdapter(typeAdapter);
        // 单品筛选事件响应
        typeAdapter.setOnItemClickListener(new TypeClickListener(this));
    }

    /**
     * 切换筛选折叠展开
     */
    final void toggleFilter() {
        // The panel is made visible before either animation, so a collapse starts from a drawn
        // view.
        wishLayout.setVisibility(View.VISIBLE);
        // This clears any view animation on the panel; the ValueAnimator below is a separate
        // object and is not stopped by it.
        wishLayout.clearAnimation();

        int startHeight;
        int endHeight;
        // filterExpanded is flipped before the animation starts, so a second tap during the 300 ms
        // animation runs the opposite direction.
        if (filterExpanded) {
            // 区域已展开 进行折叠操作
            filterExpanded = false;
            // When collapsing, the animation starts from the panel's measured height, capped at
            // filterHeight, and ends at 0.
            startHeight = measureLayoutHeight(wishLayout, filterHeight);
            endHeight = 0;
            outsideLayout.setVisibility(View.GONE);

        } else {
            // 区域处于折叠状态进行展开操作
            filterExpanded = true;
            // When expanding, the animation goes from 0 to the full list height measured in
            // initLists, and the outside layer is shown so it can catch taps.
            endHeight = filterHeight;
            startHeight = 0;
            outsideLayout.setVisibility(View.VISIBLE);

        }
        // The header's selected state follows the new filterExpanded value.
        selectText.setSelected(filterExpanded);
        // 调整区域高度动画
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) wishLayout
                .getLayoutParams();
        // 设置动画
        ValueAnimator animate = ValueAnimator.ofInt(startHeight, endHeight);
        // 设置改变监听
        animate.addUpdateListener(new FilterAnimUpdateListener(this, param));
        // 设置完毕监听
        animate.addListener(new FilterAnimListener(this));
        // The update listener receives the panel's FrameLayout params and each animated height
        // value from the range set above.
        animate.setDuration(300);
        // 开始动画
        animate.start();
    }


    /**
     * 更新空值区域显示情况
     */
    private void updateEmptyViews() {
        // emptyLayout is hidden in both branches; only filterEmptyLayout depends on whether wishes
        // has items.
        if (CollectionUtils.isNotEmpty(wishes)) {
            emptyLayout.setVisibility(View.GONE);
            filterEmptyLayout.setVisibility(View.GONE);
        } else {
            // 筛选为空
            emptyLayout.setVisibility(View.GONE);
            filterEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // The load-more state is reset before page 1 is requested, so paging starts over.
        wishRecycler.resetLoadMore();
        // Type data is requested alongside the wishes, with the same tag; TypeDataResult fills the
        // item-type row from it.
        ApiClient.getInstance().requestTypeData(context.toString());
        // A wishlistId of 0, the intent default, selects the full list through ProductApi; any
        // other id selects that sub-list. Mind the argument order: getWishList takes the request
        // type before sortOrder, while getSubWishlist takes sortOrder before the request type.
        if (wishlistId == 0) {
            // Page 1 of 10 items with request type 1, so the result is handled by the first-load
            // branch, which reports load success or failure. The size argument here is an empty
            // string.
            ProductApi.getInstance().getWishList(1,
                    10, filterParam, "", 1, sortOrder, null, context.toString());
        } else {
            ApiClient.getInstance().getSubWishlist(
                    wishlistId, 1, 10, filterParam, "", sortOrder, 1, context.toString());
        }
    }

    /**
     * 重新加载并刷新数据
     */
    final void reloadWish() {
        // Request type 2: the handler replaces the whole list and stops the pull-to-refresh
        // spinner whether or not the request succeeds.
        wishRecycler.resetLoadMore();
        if (wishlistId == 0) {
            // When sizeFilterOn is true, the stored defaultSize is sent as the size filter;
            // otherwise an empty string is sent.
            if (sizeFilterOn) {
                ProductApi.getInstance().getWishList(1, 10, filterParam, defaultSize, 2, sortOrder, null, context.toString());
            } else {
                ProductApi.getInstance().getWishList(1,
                        10, filterParam, "", 2, sortOrder, null, context.toString());
            }
        } else {
            if (sizeFilterOn) {
                ApiClient.getInstance().getSubWishlist(wishlistId, 1, 10, filterParam, defaultSize, sortOrder, 2, context.toString());
            } else {
                ApiClient.getInstance().getSubWishlist(wishlistId, 1, 10, filterParam, "", sortOrder, 2, context.toString());
            }
        }

    }

    /**
     * 重新加载并刷新数据
     */
    final void reloadWishWithLoading() {
        // Same requests as reloadWish but with type 4, whose handler hides the overlay shown here
        // whether or not the request succeeds.
        wishRecycler.resetLoadMore();
        showLoading();
        if (wishlistId == 0) {
            if (sizeFilterOn) {
                ProductApi.getInstance().getWishList(1, 10, filterParam, defaultSize, 4, sortOrder, null, context.toString());
            } else {
                ProductApi.getInstance().getWishList(1,
                        10, filterParam, "", 4, sortOrder, null, context.toString());
            }
        } else {
            if (sizeFilterOn) {
                ApiClient.getInstance().getSubWishlist(wishlistId, 1, 10, filterParam, defaultSize, sortOrder, 4, context.toString());

            } else {
                ApiClient.getInstance().getSubWishlist(wishlistId, 1, 10, filterParam, "", sortOrder, 4, context.toString());
            }
        }

    }

    /**
     * 重新加载并追加数据
     */
    private void requestWishPage(int pageNum, int pageSize) {
        // Type 3 makes the handler append the page to wishes and finish the load-more state. The
        // size choice follows the same sizeFilterOn rule as the other reloads.
        if (wishlistId == 0) {
            if (sizeFilterOn) {
                ProductApi.getInstance().getWishList(pageNum, pageSize, filterParam, defaultSize, 3, sortOrder, null, context.toString());

            } else {
                ProductApi.getInstance().getWishList(pageNum, pageSize, filterParam, "", 3, sortOrder, null, context.toString());
            }
        } else {
            if (sizeFilterOn) {
                ApiClient.getInstance().getSubWishlist(wishlistId, pageNum, pageSize, filterParam, defaultSize, sortOrder, 3, context.toString());
            } else {
                ApiClient.getInstance().getSubWishlist(wishlistId, pageNum, pageSize, filterParam, "", sortOrder, 3, context.toString());
            }
        }
    }

    /**
     * 测量布局在给定最大高度内的高度
     */
    private int measureLayoutHeight(LinearLayout layout, int heightDp) {
        final int targetWidth;
        // The width is fixed to the current measured width and the height may grow up to the given
        // cap. For example, with a cap of 400 and content needing 250, the result is 250; with
        // content needing 600, it is 400.
        targetWidth = layout.getMeasuredWidth();
        // 宽度固定为layout当前宽度，高度不超过给定值
        layout.measure(
                View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(heightDp, View.MeasureSpec.AT_MOST));
        // The measurement is read straight after measure, before any layout pass.
        return layout.getMeasuredHeight();
    }

    /**
     * 清单已满弹框
     */
    private void showBoxFullDialog() {
        // The dialog cannot be dismissed by back or an outside tap, so the user must choose one of
        // its two buttons, and both go to BoxFullDialogCallback.
        new MaterialDialog.Builder(context).content(getString(R.string.yies_box_full)).contentColor(getResources().getColor(R.color.text_color_deep)).contentGravity(GravityEnum.CENTER).positiveText(getString(R.string.yies_box_go)).positiveColor(getResources().getColor(R.color.main_secondary_one)).negativeText(getString(R.string.yies_box_no)).negativeColor(getResources().getColor(R.color.text_color_light)).cancelable(false).callback(new BoxFullDialogCallback(this)).show();
    }

    /**
     * 愿望清单获取结果
     *
     * @param event 响应事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetWishData(WishDataEvent event) {
        // The tag check drops results of requests made by other screens, which reach this
        // subscriber through the same EventBus.
        if (context.toString().equals(event.getTag())) {
            // Type 1 replaces the list only when the response has items; with an empty response
            // the old items stay, and the empty layers are updated from the current list.
            if (event.getRequestType() == 1) {
                if (event.isSuccess()) {
                    // Each successful branch stores the paging info from the response.
                    pageInfo = event.getData().pageInfo;
                    if (CollectionUtils.isNotEmpty(event.getData().wishlist)) {
                        wishes.clear();
                        wishes.addAll(event.getData().wishlist);
                        wishAdapter.notifyDataSetChanged();
                    }
                    // 更新空值类区域显示
                    updateEmptyViews();
                    showLoadSuccess();
                } else {
                    showLoadFailure();
                }
            } else if (event.getRequestType() == 2) {
                // Types 2 and 4 always clear the list before adding, so an empty response empties
                // the screen and shows the filter-empty layer.
                if (event.isSuccess()) {
                    pageInfo = event.getData().pageInfo;
                    wishes.clear();
                    if (CollectionUtils.isNotEmpty(event.getData().wishlist)) {
                        wishes.addAll(
                                event.getData().wishlist);
                    }
                    wishAdapter.notifyDataSetChanged();
                    // 更新空值类区域显示
                    updateEmptyViews();
                }
                // The spinner is stopped even when the request fails, so the refresh gesture never
                // stays stuck.
                refreshLayout.setRefreshing(false);
            } else if (event.getRequestType() == 3) {
                // Type 3 appends the next page after the items already shown.
                if (event.isSuccess()) {
                    pageInfo = event.getData().pageInfo;
                    // Unlike the other branches, this addAll has no emptiness check before it
                    // runs.
                    wishes.addAll(event.getData().wishlist);
                    wishAdapter.notifyDataSetChanged();
                }
                // loadMoreComplete runs on failure too, so the recycler can trigger the next
                // load-more.
                wishRecycler.loadMoreComplete();
            } else if (event.getRequestType() == 4) {
                if (event.isSuccess()) {
                    pageInfo = event.getData().pageInfo;
                    wishes.clear();
                    if (CollectionUtils.isNotEmpty(event.getData().wishlist)) {
                        wishes.addAll(
                                event.getData().wishlist);
                    }
                    wishAdapter.notifyDataSetChanged();
                    // 更新空值类区域显示
                    updateEmptyViews();
                }
                // The overlay is hidden whether or not the request succeeded.
                hideLoading();
            }
        }
    }

    /**
     * 单愿望清单获取结果
     *
     * @param event 响应事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubWishlistResult(SubWishlistEvent event) {
        // Mirrors GetWishData branch by branch but reads subWishlists; type 1 also sets the header
        // title to the sub-list's name.
        if (context.toString().equals(event.getTag())) {
            if (event.getRequestType() == 1) {
                if (event.isSuccess()) {
                    pageInfo = event.getData().pageInfo;
                    if (CollectionUtils.isNotEmpty(event.getData().subWishlists)) {
                        wishes.clear();
                        wishes.addAll(event.getData().subWishlists);
                        wishAdapter.notifyDataSetChanged();
                    }
                    // The title is set even when the sub-list came back empty.
                    selectTitle.setText(event.getData().subWishlistName);
                    updateEmptyViews();
                    showLoadSuccess();
                } else {
                    showLoadFailure();
                }
            } else if (event.getRequestType() == 2) {
                if (event.isSuccess()) {
                    pageInfo = event.getData().pageInfo;
                    wishes.clear();
                    if (CollectionUtils.isNotEmpty(event.getData().subWishlists)) {
                        wishes.addAll(
                                event.getData().subWishlists);
                    }
                    wishAdapter.notifyDataSetChanged();
                    updateEmptyViews();
                }
                refreshLayout.setRefreshing(false);
            } else if (event.getRequestType() == 3) {
                // Same append and completion rule as the type 3 branch in GetWishData.
                if (event.isSuccess()) {
                    pageInfo = event.getData().pageInfo;
                    wishes.addAll(event.getData().subWishlists);
                    wishAdapter.notifyDataSetChanged();
                }
                wishRecycler.loadMoreComplete();
            } else if (event.getRequestType() == 4) {
                if (event.isSuccess()) {
                    pageInfo = event.getData().pageInfo;
                    wishes.clear();
                    if (CollectionUtils.isNotEmpty(event.getData().subWishlists)) {
                        wishes.addAll(
                                event.getData().subWishlists);
                    }
                    wishAdapter.notifyDataSetChanged();
                    updateEmptyViews();
                }
                // The overlay from reloadWishWithLoading is hidden on success and on failure.
                hideLoading();
            }
        }
    }

    /**
     * 添加一条愿望清单收藏的结果
     *
     * @param event 响应事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWishResult(AddWishEvent event) {
        // This handler compares against the activity's own toString, not the context tag used by
        // the list handlers.
        if (this.toString().equals(event.getTag())) {
            if (event.isSuccess()) {
                // updateWish returns whether a shown item changed; the adapter is notified only in
                // that case. The added item also goes into the shared AppSession set.
                if (WishBean.updateWish(wishes, event.getData())) {
                    wishAdapter.notifyDataSetChanged();
                }
                AppSession.wishItems.add(event.getData());

            } else {
                SnackbarManager.show(Snackbar.with((Context) context).type(SnackbarType.MULTI_LINE)
                        .a(
                                event.getMessage()));
            }
        } else if (event.isSuccess()) {
            // A successful add made elsewhere is not merged here; onResume reloads the list on the
            // next return instead.
            pendingRefresh = true;
        }
    }

    /**
     * 删除一条愿望清单收藏的结果
     *
     * @param event 响应事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent event) {
        // A successful delete removes the item from this screen's list whatever its tag, so
        // deletes made on other screens show up here at once.
        if (event.isSuccess()) {
            if (WishBean.removeWish(wishes, event.getData())) {
                wishAdapter.notifyDataSetChanged();
            }
            // Only the screen that made the delete removes the item from the shared AppSession
            // set, so that set is updated by that screen alone.
            if (this.toString().equals(event.getTag())) {
                AppSession.wishItems.remove(event.getData());
            }
        } else if (this.toString().equals(event.getTag())) {
            // Failures are shown only on the screen that issued the delete.
            SnackbarManager.show(Snackbar.with((Context) context).type(SnackbarType.MULTI_LINE)
                    .a(event.getMessage()));
        }
    }

    /**
     * 加入购物箱的结果
     *
     * @param event 响应事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddClotheToCartResult(AddClotheEvent event) {
        // Events with another tag or a failed request are dropped without any message.
        if (this.toString().equals(event.getTag()) && event.isSuccess()) {
            if (event.getData().optInt("code") == 100) {
                // With "code" equal to 100, the nested "data" object gives the box count, which is
                // stored in AppSession and shown in the badge, and the boxFull flag.
                int boxFull = event.getData().optJSONObject("data").optInt("boxFull");
                // optJSONObject returns null when "data" is missing, and calling optInt on that
                // null would throw a NullPointerException.
                AppSession.boxNum = event.getData().optJSONObject("data").optInt("boxNum");
                badgeView.setText(String.valueOf(AppSession.boxNum));
                // A boxFull of 1 opens the box-full dialog; any other value shows the server's
                // "msg" text in a snackbar.
                if (boxFull == 1) {
                    showBoxFullDialog();
                } else {
                    SnackbarManager.show(Snackbar.with((Context) context).type(SnackbarType.MULTI_LINE)
                            .a(event.getData().optString("msg")));
                }
            } else {
                SnackbarManager.show(Snackbar.with((Context) context).type(SnackbarType.MULTI_LINE)
                        .a(event.getData().optString("msg")));
            }
        }
    }

    /**
     * 登录或退出后刷新
     *
     * @param event 响应事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(LoginQuitEvent event) {
        // There is no tag or success check here: any login or logout event triggers a silent type
        // 2 reload and re-reads the default size, since the stored preference may have changed.
        reloadWish();
        refreshSizeText();
    }

    /**
     * 删除愿望清单的结果
     *
     * @param event 响应事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishListResult(DelWishListEvent event) {
        // A successful delete of a list reloads the current view with the type 2 request, with no
        // tag check.
        if (event.isSuccess()) {
            reloadWish();
        }
    }

    /**
     * 尺码设置的结果
     *
     * @param event 响应事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SizeResult(SizeEvent event) {
        // Only the size row is redrawn; the list itself is not reloaded.
        if (event.isSuccess()) {
            refreshSizeText();
        }
    }

    /**
     * 单品类型获取结果
     *
     * @param event 响应事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TypeDataResult(TypeDataEvent event) {
        // Only type data requested by this screen's loadData is handled.
        if (context.toString().equals(event.getTag())) {
            if (event.isSuccess()) {
                // typeList is cleared before getCommonType refills it, so repeated loads do not
                // pile up entries. showTypeList(true) then builds a new adapter over the refilled
                // list.
                typeList.clear();
                TypeBean.getCommonType(event.getData(), typeList);
                // On failure the type row and its divider are hidden and any earlier adapter stays
                // in place.
                showTypeList(true);
            } else {
                showTypeList(false);
            }
        }
    }


}
