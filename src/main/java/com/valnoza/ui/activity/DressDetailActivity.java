/*
 * Shows one dress's detail page and takes the user toward renting it. onCreate reads the dress id
 * and path from the intent, builds the views, registers on EventBus and requests the detail.
 * DressDetailResult then stores the bean and bindData fills in prices, sizes, tags and the picture
 * pager. Picking a size stores the chosen SkuBean as the size list's view tag. The select-time
 * button reads that tag, requires login, and asks for available days. Each EventBus handler acts
 * only when the event tag equals this activity's toString(), so responses meant for other screens
 * are ignored.
 */
package com.valnoza.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.OnUnreadmsgListener;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.enums.SnackbarType;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppSession;
import com.valnoza.network.ApiClient;
import com.valnoza.ui.adapter.DressPictureAdapter;
import com.valnoza.ui.adapter.DressSizeAdapter;
import com.valnoza.ui.bean.DressDetailBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.ui.event.other.ActivityFinishEvent;
import com.valnoza.ui.event.other.AvailableStockEvent;
import com.valnoza.ui.event.result.AvailableDaysEvent;
import com.valnoza.ui.event.result.DressDetailEvent;
import com.valnoza.utils.CollectionUtils;
import com.valnoza.utils.LoginManager;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.utils.ShareUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.AlwaysMarqueeTextView;
import com.valnoza.widget.BadgeView;
import com.valnoza.widget.BottomDialog;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.calendar.CalendarPickerView;
import com.valnoza.widget.indicator.CirclePageIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 礼服详情
 */
public class DressDetailActivity extends BaseActivity implements View.OnClickListener {

    /*
     * 礼服id
     */
    String dressId;

    /**
     * Optional value read from the launching intent; it is passed unchanged as the second argument
     * of the detail request.
     */
    private String path;

    /*
     * 礼服分页对象
     */
    private DressPictureAdapter pictureAdapter;

    /*
     * 尺码Adapter
     */
    DressSizeAdapter sizeAdapter;

    /*
     * 尺码集合
     */
    List<SkuBean> skuList;

    /*
     * 预约日期对话框
     */
    BottomDialog dateDialog;

    /*
     * 礼服详情bean
     */
    private DressDetailBean dressDetail;

    /*
     * 是否有尺码信息
     */
    private boolean hasSizeInfo;

    /*
     * 关闭布局
     */
    private RelativeLayout closeLayout;

    /*
     * 衣箱布局
     */
    private RelativeLayout suitcaseLayout;

    /*
     * 标题TextView
     */
    private AlwaysMarqueeTextView titleView;

    /*
     * 衣箱ImageView
     */
    private ImageView suitcaseIcon;

    /*
     * 礼服图片ViewPager
     */
    private CanScrollViewPager picturePager;

    /*
     * 礼服图片指示器
     */
    private CirclePageIndicator pageIndicator;

    /*
     * 价格TextView
     */
    private TextView priceView;

    /*
     * 市场价TextView
     */
    private TextView marketPriceView;

    /*
     * 品牌TextView
     */
    private TextView brandView;

    /*
     * 分享Button
     */
    private Button shareButton;

    /*
     * 预定时间Button
     */
    private Button selectTimeButton;

    /*
     * 尺码列表
     */
    RecyclerView sizeList;

    /*
     * 尺码布局
     */
    private LinearLayout sizeLayout;

    /*
     * 标签流式布局控件
     */
    private FlexboxLayout tagLayout;

    /*
     * 分割线View
     */
    private View tagDivider;

    /*
     * 品牌布局
     */
    private RelativeLayout brandLayout;

    /*
     * 颜色布局
     */
    private RelativeLayout colorLayout;

    /*
     * 颜色TextView
     */
    private TextView colorView;

    /*
     * 原价TextView
     */
    private TextView originalPriceView;

    /*
     * 材质TextView
     */
    private TextView materialView;

    /*
     * 免费试穿
     */
    private RelativeLayout tryFreeLayout;

    /*
     * 开箱时间TextView
     */
    TextView boxdownTimeView;

    /*
     * 客服ImageView
     */
    ImageView serviceImage;

    /*
     * 客服布局
     */
    private RelativeLayout serviceLayout;

    /*
     * 礼服布局
     */
    private RelativeLayout dressLayout;

    /**
     * Badge
     */
    private BadgeView badge;

    //==========Life Cycle==========

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_dressdetail);

        // Runs after setContentView so the window setup applies to the inflated layout.
        initWindow();

        //获取启动传值
        dressId = getIntent().getStringExtra("dressId");
        path = getIntent().getStringExtra("path");
        // An empty or missing dressId has no detail to show, so the screen is closed.
        if (TextUtils.isEmpty(dressId)) {
            finish();
        }

        //控件初始化
        initViews();

        //数据初始化
        initData();

        //EventBus注册
        EventBus.getDefault().register(this);

        //构造初始化数据
        requestData();
    }

    /*
     * 控件初始化
     */
    private void initViews() {
        closeLayout = (RelativeLayout) findViewById(R.id.rlDressClose);
        suitcaseLayout = (RelativeLayout) findViewById(R.id.rlDressSuitcase);
        titleView = (AlwaysMarqueeTextView) findViewById(R.id.tvDressTitle);
        suitcaseIcon = (ImageView) findViewById(R.id.ivDressSuitcase);
        picturePager = (CanScrollViewPager) findViewById(R.id.vpDress);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.cpiDress);
        priceView = (TextView) findViewById(R.id.tvDressPrice);
        marketPriceView = (TextView) findViewById(R.id.tvDressMarketPrice);
        brandView = (TextView) findViewById(R.id.tvDressBrand);
        shareButton = (Button) findViewById(R.id.btnShare);
        selectTimeButton = (Button) findViewById(R.id.btnSelectTime);
        sizeList = (RecyclerView) findViewById(R.id.rvDressSize);
        sizeLayout = (LinearLayout) findViewById(R.id.llDressSize);
        tagLayout = (FlexboxLayout) findViewById(R.id.flDressTag);
        tagDivider = findViewById(R.id.viewDressTag);
        brandLayout = (RelativeLayout) findViewById(R.id.rlDressBrand);
        colorLayout = (RelativeLayout) findViewById(R.id.rlDressColor);
        colorView = (TextView) findViewById(R.id.tvDressColor);
        originalPriceView = (TextView) findViewById(R.id.tvDressOriginalPrice);
        materialView = (TextView) findViewById(R.id.tvMaterial);
        tryFreeLayout = (RelativeLayout) findViewById(R.id.rlTryFree);
        boxdownTimeView = (TextView) findViewById(R.id.tvBoxdownTime);
        serviceImage = (ImageView) findViewById(R.id.ivDressService);
        serviceLayout = (RelativeLayout) findViewById(R.id.rlService);
        dressLayout = (RelativeLayout) findViewById(R.id.rlDress);

        // All these clicks go through the single onClick switch, which tells them apart by view
        // id.
        closeLayout.setOnClickListener(this);
        suitcaseLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        selectTimeButton.setOnClickListener(this);
        brandLayout.setOnClickListener(this);
        colorLayout.setOnClickListener(this);
        sizeLayout.setOnClickListener(this);
        tryFreeLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
    }

    /*
     * 数据初始化
     */
    private void initData() {
        // The adapter is built around this same list instance, so bindData refills it in place
        // rather than replacing it.
        skuList = new ArrayList<>();
        //原价TextView中间添加一条横线
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //角标的使用
        badge = new BadgeView(activity);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setBackground(9, getResources().getColor(R.color.main_primary));
        badge.setTargetView(suitcaseIcon);
        badge.setBadgeMargin(20, 8, 0, 0);

        //尺码List RecycleView
        sizeList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        sizeList.a(scrollListener);
        //尺码adapter
        sizeAdapter = new DressSizeAdapter(activity, skuList);
        sizeList.setAdapter(sizeAdapter);
        sizeAdapter.setOnItemClickListener(new DressSizeItemListener(this));

        //长按标题
        titleView.setOnLongClickListener(new DressTitleLongClickListener(this));

        //设置viewpager的高度
        ViewGroup.LayoutParams vpParams = picturePager.getLayoutParams();
        // The pager fills the screen width minus 10dp on each side, with a 4:5 width-to-height
        // ratio. For example, if the screen is 1080px wide and dip2px(activity, 10) returns 30,
        // the width is 1080 - 60 = 1020 and the height is 1020 * 5 / 4 = 1275.
        vpParams.width = ScreenUtils.getScreenWidth() - 2 * CollectionUtils.dip2px(activity, 10);
        vpParams.height = vpParams.width * 5 / 4;
        picturePager.setLayoutParams(vpParams);

        //设置礼服布局的高度
        ViewGroup.LayoutParams dParams = dressLayout.getLayoutParams();
        // Uses the same width as the pager. The height is the pager height plus 47dp, leaving room
        // below the pictures inside the dress layout.
        dParams.width = ScreenUtils.getScreenWidth() - 2 * CollectionUtils.dip2px(activity, 10);
        dParams.height = dParams.width * 5 / 4
                + CollectionUtils.dip2px(activity, 47);
        dressLayout.setLayoutParams(dParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlDressClose:
                finish();
                break;
            case R.id.rlDressSuitcase:
                NavigationUtils.openSuitcase(activity);
                break;
            case R.id.rlService:
                // Reads dressDetail, so it depends on a detail response having arrived. The share
                // URL becomes null when the detail carries no shareInfo.
                String shareUrl = dressDetail.shareInfo != null ? dressDetail.shareInfo.url : null;
                StringBuffer content = new StringBuffer();
                // Builds the message passed to customer service: the product name on one line,
                // then brand, type and color separated by two spaces.
                content.append(dressDetail.productName).append("\n")
                        .append(dressDetail.brandName).append("  ")
                        .append(dressDetail.typeName).append("  ").append(dressDetail.colorName);
                NavigationUtils.openCustomerService(activity, content.toString(), dressDetail.thumbPic
                        , shareUrl, dressDetail.rentPrice, dressDetail.productId, false);
                break;
            case R.id.btnShare:
                ShareUtils.getInstance()
                        .share(activity, WebShareBean.getProductShareBean(dressDetail.shareInfo
                                , dressDetail.thumbPic, dressDetail.productName, dressDetail.productName));
                // Besides opening the share sheet, reports the action through recordAction with
                // the dress id parsed to an int.
                ApiClient.getInstance().recordAction(4, NumberUtils.parseInt(dressId),null,null);
                break;
            case R.id.llDressSize:
                NavigationUtils.openWebPage(activity, "", dressDetail.sizeUrl);
                break;
            case R.id.btnSelectTime:
                // The selected sku is kept as the size list's view tag by markSkuSelected. A null
                // tag means no size was ever picked.
                SkuBean select = (SkuBean) sizeList.getTag();
                if (select == null || !select.isSelected) {
                    //弹窗提示未选择尺码
                    Snackbar bar = Snackbar.with(activity).type(SnackbarType.MULTI_LINE)
                            .a(getString(R.string.yies_category_select_size_null));
                    SnackbarManager.show(bar);
                } else {
                    // Login is checked only after a size is chosen. An unlogged user is sent to
                    // login and no request is made.
                    if (!AppSession.getInstance().isLogin()) {
                        //未登陆时，跳转到登陆
                        NavigationUtils.openLogin(activity,"");
                        break;
                    }
                    //根据尺码获取可选日期
                    ApiClient.getInstance().getAvailableDays(select.skuId, activity.toString());
                }
                break;
            case R.id.rlTryFree:
                showFreeTryDialog();
                break;
            case R.id.rlDressBrand:
                NavigationUtils.openSearch(activity, dressDetail.brandName);
                break;
            case R.id.rlDressColor:
                NavigationUtils.openSearch(activity, dressDetail.colorName);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //EventBus取消注册
        EventBus.getDefault().unregister(this);
        // Unregistering before super.onDestroy stops EventBus from delivering results to a screen
        // that is being torn down.
        super.onDestroy();
        loginStateListener = null;
    }

    @Override
    public void requestData() {
        super.requestData();
        // The toString() tag sent here is what DressDetailResult compares against to pick out its
        // own response.
        ApiClient.getInstance().getDressDetail(dressId, path, toString());
    }

    @Override
    protected void onResume() {
        super.onResume();

        //角标的使用
        badge.setText(String.valueOf(AppSession.suitcaseCount));
        //未读消息数
        int count = AppSession.unreadMessageCount;
        // The service dot is visible only while the stored unread count is above zero. It uses
        // INVISIBLE rather than GONE, so the layout keeps its space.
        serviceImage.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        //监听未读消息
        Ntalker.getExtendInstance().message().setOnUnreadmsgListener(unreadListener);

        // Logged-out users get the login listener added so login changes reach this screen. For
        // logged-in users the box-open time view is hidden.
        if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().addLoginListener(loginStateListener);
        } else {
            boxdownTimeView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown holds one listener: drop this screen's, onResume sets it again.
        LoginManager.getInstance().addLoginListener(null);
    }

    //====================免费试穿====================
    /*
     * 显示免费试穿对话框
     */
    private void showFreeTryDialog() {
        new MaterialDialog.Builder(this).title(getString(R.string.yies_dressdetail_free_try))
                .titleGravity(GravityEnum.START)
                .titleColor(getResources().getColor(R.color.text_color_deep))
                .content(getString(R.string.yies_dressdetail_free_try_content))
                .contentColor(getResources().getColor(R.color.text_color_gray))
                .positiveText(getString(R.string.yies_dressdetail_free_try_know)).positiveColor(getResources().getColor(R.color.main_secondary_one)).show();
    }

    //====================私有函数====================

    /*
     * 绑定数据
     */
    private void bindData() {
        // hasSizeInfo is set from the sizeInfo JSON array in DressDetailResult just before this
        // call.
        sizeLayout.setVisibility(hasSizeInfo ? View.VISIBLE : View.GONE);

        // The "0" pattern prints whole numbers only. With DecimalFormat's default half-even
        // rounding, 399.6 prints as "400".
        DecimalFormat decimalFormat = new DecimalFormat("0");
        marketPriceView.setText("¥" + decimalFormat.format(NumberUtils.parseDouble(dressDetail.marketPrice)));
        brandView.setText(dressDetail.brandName);
        titleView.setText(dressDetail.productName);
        colorView.setText(dressDetail.colorName);
        materialView.setText(dressDetail.materialName);
        double rentPrice = 0;
        double originalPrice = 0;
        //判断有无优惠金额
        if (NumberUtils.parseInt(dressDetail.reduceType) <= 0) {
            rentPrice = NumberUtils.parseDouble(dressDetail.rentPrice);
        } else {
            //有优惠的折扣金额
            rentPrice = NumberUtils.parseDouble(dressDetail.discountedPrice);
            //有优惠就显示原价
            originalPrice = NumberUtils.parseDouble(dressDetail.rentPrice);
        }
        // The original price is hidden when it is not positive, which always covers the
        // no-discount case.
        if (originalPrice <= 0) {
            originalPriceView.setVisibility(View.GONE);
        } else {
            originalPriceView.setText("¥" + decimalFormat.format(originalPrice) + "/4日");
        }
        // Only a negative price hides the view, so a price of 0 still shows as ¥0/4日.
        if (rentPrice < 0) {
            priceView.setVisibility(View.GONE);
        } else {
            priceView.setText("¥" + decimalFormat.format(rentPrice) + "/4日");
        }

        //尺码
        skuList.clear();
        // The list is cleared and refilled in place because the adapter holds this list instance.
        skuList.addAll(dressDetail.skuInfo);
        sizeAdapter.notifyDataSetChanged();

        //标签
        if (!TextUtils.isEmpty(dressDetail.tag)) {
            tagLayout.setVisibility(View.VISIBLE);
            tagDivider.setVisibility(View.VISIBLE);
            // Each comma-separated tag is inflated as its own view and appended to the flex
            // layout, with a click listener that receives that tag's text.
            String[] tags = dressDetail.tag.split(",");
            for (final String tag : tags) {
                View view = LayoutInflater.from(activity).inflate(R.layout.ll_productdetail_tag, null);
                TextView tagView = (TextView) view.findViewById(R.id.tvTag);
                tagView.setText(tag);
                tagLayout.addView(view);
                tagView.setOnClickListener(new DressTagClickListener(this, tag));
            }
        } else {
            tagLayout.setVisibility(View.GONE);
            tagDivider.setVisibility(View.GONE);
        }

        //图片
        if (pictureAdapter == null) {
            if (dressDetail.picture != null) {
                int size = dressDetail.picture.size();
                // With a single picture, scrolling is disabled and the indicator is hidden.
                if (size == 1) {
                    pictureAdapter = new DressPictureAdapter(activity, dressDetail.picture);
                    picturePager.setAdapter(pictureAdapter);
                    picturePager.setCanScroll(false);
                    pageIndicator.setVisibility(View.GONE);
                } else if (size == 2) {
                    // Two pictures are doubled to four (A, B, A, B). Only the indicator is given
                    // 2, so it still shows two pages. The start position is 20000 - (20000 % 4) =
                    // 20000.
                    dressDetail.picture.add(dressDetail.picture.get(0));
                    dressDetail.picture.add(dressDetail.picture.get(1));
                    pictureAdapter = new DressPictureAdapter(activity, dressDetail.picture);
                    picturePager.setAdapter(pictureAdapter);
                    int p = 20000 - (20000 % dressDetail.picture.size());
                    picturePager.setCurrentItem(p);
                    pageIndicator.setViewPager(picturePager, 2);
                    picturePager.setCanScroll(true);
                    pageIndicator.setVisibility(View.VISIBLE);
                } else {
                    pictureAdapter = new DressPictureAdapter(activity, dressDetail.picture);
                    picturePager.setAdapter(pictureAdapter);
                    // The start is rounded down to a multiple of the list size, so position modulo
                    // size is 0 and the pager begins deep enough to swipe both ways. For example,
                    // with 3 pictures 20000 % 3 = 2, giving 19998.
                    picturePager.setCurrentItem(20000 - (20000 % dressDetail.picture.size()));
                    pageIndicator.setViewPager(picturePager, dressDetail.picture.size());
                    picturePager.setCanScroll(true);
                    pageIndicator.setVisibility(View.VISIBLE);
                }
            }
        } else {
            pictureAdapter.notifyDataSetChanged();
        }
    }

    /*
     * 尺码列表标记选中
     */
    private void markSkuSelected(RecyclerView recyclerView, SkuBean skuBean) {
        // The previous selection (the list's tag) is cleared before the new one is set and stored,
        // so at most one sku chosen this way is marked selected.
        SkuBean tag = (SkuBean) recyclerView.getTag();
        if (tag != null) {
            tag.isSelected = false;
        }
        skuBean.isSelected = true;
        recyclerView.setTag(skuBean);
    }

    /*
     * Dialog
     * 预约日期
     */
    private void showDateDialog(Map<String, List<Integer>> weekMap) {
        // The dialog and calendar are rebuilt with the given weekMap whenever the dialog is not
        // already showing.
        if (dateDialog != null && !dateDialog.isDialogShowing()) {
            dateDialog = null;
        }
        if (dateDialog == null) {
            dateDialog = new BottomDialog(activity);
            //加载布局
            View dialogView = View.inflate(activity, R.layout.ll_dress_date_dlg, null);
            LinearLayout contentLayout = (LinearLayout) dialogView.findViewById(R.id.llContent);
            CalendarPickerView calendarView = (CalendarPickerView) dialogView.findViewById(R.id.cpvDate);
            Button selectButton = (Button) dialogView.findViewById(R.id.btnSelect);

            //填充数据
            try {
                // Starts the calendar from the dress's rentBeginDate with the given week map. If
                // that throws, the catch runs initData again without the begin date.
                calendarView.initData(dressDetail.rentBeginDate, weekMap);
            } catch (Exception e) {
                //若出现异常，还是初始化数据
                calendarView.initData("", weekMap);
            }

            //设置高度
            int height = getWindowManager().getDefaultDisplay().getHeight();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    contentLayout.getLayoutParams();
            // The content takes 11/15 of the display height. For example, on a 1920px-high display
            // it is 11 * 1920 / 15 = 1408.
            params.height = (11 * height) / 15;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            contentLayout.setLayoutParams(params);

            //点击事件
            selectButton.setOnClickListener(new DressSelectDateListener(this, calendarView));

            //日期选择Listener
            calendarView.setListener(new DressDateChangeListener(this, selectButton, calendarView));

            dateDialog.setView(dialogView);
        }

        // Guards against showing the dialog twice when the existing dialog is still open.
        if (!dateDialog.isDialogShowing()) {
            dateDialog.showDialog();
        }
    }

    //====================LISTENER====================
    /*
     * 登录状态改变事件
     */
    private LoginManager.LoginListener loginStateListener = new DressLoginStateListener(this);

    /*
     * 尺码列表监听
     */
    private RecyclerView.g scrollListener = new DressScrollListener(this);

    /*
     * 未读消息监听
     */
    private OnUnreadmsgListener unreadListener = new DressUnreadListener(this);

    // ================== EventBus =========================
    /*
     * 获取到礼服详情的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DressDetailResult(DressDetailEvent event) {
        // The tag was set by requestData. On failure, showError is called instead of binding.
        if (toString().equals(event.getTag())) {
            if (event.isSuccess()) {
                dressDetail = event.getData();
                //判断有无尺码表
                try {
                    // A non-empty sizeInfo array makes the size-chart row visible in bindData. If
                    // parsing throws, hasSizeInfo keeps its previous value, which is false before
                    // the first successful load.
                    hasSizeInfo = CollectionUtils.isNotEmpty(new JSONArray(event.getData().sizeInfo.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //绑定数据
                bindData();
                //成功显示数据
                showContent();
            } else {
                showError();
            }
        }
    }

    /*
     * 查询可用库存的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchForAvailableStockEvent(AvailableStockEvent event) {
        if (toString().equals(event.getTag())) {
            if (event.isSuccess()) {
                // A successful stock check opens order confirmation with the returned data.
                // Otherwise the error message is shown as a toast.
                NavigationUtils.openOrderConfirm(activity, event.getData());
            } else {
                //错误提示
                ToastUtils.show(activity, event.getErrorMessage());
            }
        }
    }

    /*
     * 可预约的天数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchAvailableDays(AvailableDaysEvent event) {
        if (toString().equals(event.getTag())) {
            //显示出预约日期的选择弹窗
            showDateDialog(event.getData());
        }
    }

    /*
     * 结束没用的activity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UselessActivityResult(ActivityFinishEvent event) {
        // This handler does not check a tag, so any ActivityFinishEvent whose isFinish() is true
        // closes this screen.
        if (event.isFinish()) {
            //关闭界面
            finish();
        }
    }

}
