/*
 * Drives the home tab: on the first view creation it wires up the views and two horizontal product
 * lists, then sends a batch of requests for banners, newest products, hottest products, three
 * topics and, for a logged-in user, that user's products. onLoginChanged counts successful replies
 * against the size of that batch, swaps the spinner for the content once the batch is complete,
 * and then sends one follow-up request; a failure shows the retry page instead. The root view,
 * spinner animation and version dialog are built once and reused. The login receiver and the
 * banner timer are released in onDestroy.
 */
package com.valnoza.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.net.RequestManager;
import com.valnoza.ui.main.MainActivity;
import com.valnoza.ui.main.category.request.ProductRequest;
import com.valnoza.ui.main.common.topic.TopicActivity;
import com.valnoza.ui.main.home.adapter.BannerPagerAdapter;
import com.valnoza.ui.main.home.adapter.HomeProductAdapter;
import com.valnoza.ui.main.home.bean.BannerBean;
import com.valnoza.ui.main.home.bean.MainShareBean;
import com.valnoza.ui.main.home.bean.ProductBean;
import com.valnoza.ui.main.home.bean.TopicBean;
import com.valnoza.ui.main.home.request.HomeBannerRequest;
import com.valnoza.ui.main.home.request.HomeDataRequest;
import com.valnoza.ui.main.home.request.HomeEventRequest;
import com.valnoza.ui.main.home.request.HomeProductRequest;
import com.valnoza.ui.main.home.request.HomeTopicListRequest;
import com.valnoza.ui.main.home.request.HomeTopicRequest;
import com.valnoza.ui.main.me.setting.bean.VersionBean;
import com.valnoza.ui.main.me.setting.request.VersionRequest;
import com.valnoza.util.AppMarketUtils;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.widget.CustomDialog;
import com.valnoza.widget.HorizontalListView;
import com.valnoza.widget.LoopViewPager;
import com.valnoza.widget.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity, set in onAttach; it is the context for every request, dialog and image load
     * here.
     */
    MainActivity mainActivity;
    private LoginReceiver loginReceiver;

    //标志View只能初始化1次
    private boolean viewCreated = false;
    //根View
    private View rootView;
    //已成功返回的首页请求数
    private int refreshCount = 0;

    /**
     * Holds a reference back to this fragment.
     */
    Handler handler = new RefreshHandler(this);
    boolean resumedFlag = false;
    boolean pausedFlag = false;

    private RelativeLayout loadingLayout;
    ImageView loadingImage;

    private TextView titleText;
    private RelativeLayout bannerLayout;
    private RelativeLayout topicLayout;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private LinearLayout contentLayout;

    //加载失败时，点击重新加载
    private Button retryButton;
    //Banner
    LoopViewPager bannerPager;
    private CirclePageIndicator bannerIndicator;
    //主题图片
    private ImageView topicImageOne;
    private ImageView topicImageTwo;
    private ImageView topicImageThree;
    private ImageView topicImageFour;
    HorizontalListView hotList;
    HorizontalListView productList;
    private TextView moreText;

    //刷新角标旋转
    private RotateAnimation refreshAnimation;

    HomeProductAdapter productAdapter;
    List<ProductBean> productItems;

    HomeProductAdapter hotAdapter;
    List<ProductBean> hotItems;

    //Banner
    List<BannerBean> bannerItems;
    /**
     * Read by the banner web-page click, which uses its title and url.
     */
    private BannerBean banner;
    private BannerPagerAdapter bannerAdapter;
    //Banner轮播定时器
    private Timer bannerTimer;

    //主题列表
    List<TopicBean> topicItems;

    //新版本对话框
    CustomDialog dialog;


    /**
     * The host must be a MainActivity, or the cast throws ClassCastException. The receiver is
     * registered on the activity, so onDestroy must unregister it there.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) getActivity();
        loginReceiver = new LoginReceiver(this);
        IntentFilter intentFilter = new IntentFilter("android.intent.action.valnoza.login.success");
        mainActivity.registerReceiver(loginReceiver, intentFilter);
    }

    /**
     * The inflated root view is cached, so later calls return the same tree with its loaded data.
     * viewCreated turns true only on the first inflate, which makes onActivityCreated run its
     * setup once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            viewCreated = true;
        }
        //防止view重复添加
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view that still has a parent cannot be added to a new container, so the cached root is
        // first detached from its previous one.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * The order matters: initViews looks up the views that initAdapters and loadData use, and the
     * showLoading call inside loadData needs contentLayout. Clearing viewCreated keeps a recreated
     * view from sending the requests again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (viewCreated) {
            initViews();
            initAdapters();
            loadData();
            viewCreated = false;
            titleText.setText(getString(R.string.home_title));
        }
    }

    /**
     * Only three of the four topic images get a click listener; the first one has none and no case
     * in onClick.
     */
    private void initViews() {
        titleText = (TextView) rootView.findViewById(R.id.title_info);
        bannerLayout = (RelativeLayout) rootView.findViewById(R.id.banner_ad);
        topicLayout = (RelativeLayout) rootView.findViewById(R.id.ad_top);
        leftIcon = (ImageView) rootView.findViewById(R.id.left_icon);
        rightIcon = (ImageView) rootView.findViewById(R.id.right_icon);

        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading_layout);
        loadingImage = (ImageView) rootView.findViewById(R.id.loading_image);
        retryButton = (Button) rootView.findViewById(R.id.try_btn);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
        //Banner的ViewPager
        bannerPager = (LoopViewPager) rootView.findViewById(R.id.banner_pager);
        //Banner的Indicator
        bannerIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
        //首页主题图片
        topicImageOne = (ImageView) rootView.findViewById(R.id.home_ad_left1);
        topicImageTwo = (ImageView) rootView.findViewById(R.id.home_ad_right1);
        topicImageThree = (ImageView) rootView.findViewById(R.id.home_ad_right2);
        topicImageFour = (ImageView) rootView.findViewById(R.id.home_ad_right3);
        hotList = (HorizontalListView) rootView.findViewById(R.id.hot_list);
        productList = (HorizontalListView) rootView.findViewById(R.id.product_list);
        moreText = (TextView) rootView.findViewById(R.id.tv_main_more);

        retryButton.setOnClickListener(this);
        bannerLayout.setOnClickListener(this);
        topicLayout.setOnClickListener(this);
        moreText.setOnClickListener(this);
        topicImageTwo.setOnClickListener(this);
        topicImageThree.setOnClickListener(this);
        topicImageFour.setOnClickListener(this);

    }


    /**
     * 初始化标题图标和两个商品列表的Adapter
     */
    private void initAdapters() {
        // The item lists start empty and are shared with their adapters. Filling these lists and
        // refreshing the adapters is what makes the rows appear. topicItems also starts empty
        // here.
        leftIcon.setBackgroundResource(R.drawable.rec_icon_2x);
        rightIcon.setBackgroundResource(R.drawable.ic_location_2x);
        productItems = new ArrayList<>();
        productAdapter = new HomeProductAdapter(mainActivity, productItems);
        productList.setAdapter(productAdapter);
        hotItems = new ArrayList<>();
        hotAdapter = new HomeProductAdapter(mainActivity, hotItems);
        hotList.setAdapter(hotAdapter);
        topicItems = new ArrayList<>();
        hotList.setOnItemClickListener(new HotItemClickListener(this));
        productList.setOnItemClickListener(new ProductItemClickListener(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.try_btn:
                //点击“重新加载”重新加载首页数据
                if (CommonUtils.isNetworkAvailable(mainActivity)) {
                    // Resetting the counter lets onLoginChanged count the new batch from zero.
                    // Without it, the stale count would skip past the target.
                    refreshCount = 0;
                    loadData();
                } else {
                    ToastUtils.showToast(mainActivity, getString(R.string.net_error_please_check_and_try_again_later));
                }
                break;
            case R.id.banner_ad:
                AppMarketUtils.openLeftPage(mainActivity);
                break;
            case R.id.ad_top:
                AppMarketUtils.openRightPage(mainActivity);
                break;
            // The three topic cases read indexes 0 to 2, so topicItems must hold at least three
            // entries or get throws IndexOutOfBoundsException.
            case R.id.home_ad_right1:
                //第1个主题
                AppMarketUtils.openTopic(mainActivity, topicItems.get(0));
                break;
            case R.id.home_ad_right2:
                //第2个主题
                AppMarketUtils.openTopic(mainActivity, topicItems.get(1));
                break;
            case R.id.home_ad_right3:
                //第3个主题
                AppMarketUtils.openTopic(mainActivity, topicItems.get(2));
                break;
            case R.id.tv_main_more:
            case R.id.tv_topic_more:
                //打开主题列表
                mainActivity.startActivity(new Intent(mainActivity, TopicActivity.class));
                break;
            case R.id.iv_banner_web:
                //打开Banner对应的网页
                AppMarketUtils.openWebPage(mainActivity, banner.title, banner.url);
                break;
            default:
                break;

        }
    }

    /**
     * 打开不同的页面
     *
     * @param type 页面类型
     */
    private void openPage(int type) {
        AppMarketUtils.openPage(mainActivity, type);
    }

    /**
     * 设置Banner
     */
    final void setupBanner() {
        // Does nothing on a null or empty list. The list is changed in place, and the adapter is
        // built on that same list.
        if (CommonUtils.isNotEmpty(bannerItems)) {
            int size = bannerItems.size();
            // A two-item list [A, B] becomes [A, B, A, B]. The local size stays 2, so the
            // indicator still shows two dots.
            if (size == 2) {
                bannerItems.add(bannerItems.get(0));
                bannerItems.add(bannerItems.get(1));
            }
            bannerAdapter = new BannerPagerAdapter(mainActivity, bannerItems);
            bannerPager.setAdapter(bannerAdapter);

            // Starts far into the pages at a multiple of the list size, so the start position
            // modulo the size is 0. For 4 items, 20000 % 4 = 0 gives 20000; for 3 items, 20000 % 3
            // = 2 gives 19998.
            bannerPager.setCurrentItem((20000 - 20000 % bannerItems.size()));
            // A single banner gets no auto-scroll and no indicator.
            if (size > 1) {
                startBannerTimer();
                bannerIndicator.setViewPager(bannerPager, size);
            }
        }
    }

    /**
     * Banner自动轮播定时器
     */
    private void startBannerTimer() {
        // Any earlier timer is cancelled first, so repeated setup never leaves two timers
        // scheduling tasks.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        bannerTimer = new Timer();
        BannerTimerTask task = new BannerTimerTask(this);
        // The first run comes after 1000 ms, then one every 3000 ms. The timer lives until
        // onDestroy cancels it.
        bannerTimer.schedule(task, 1000, 3000);
    }

    /**
     * 设置主题
     */
    final void loadTopicImages() {
        // Like the topic clicks, this needs at least three topics. If a load fails, the nopic
        // drawable replaces the image.
        Picasso.with(mainActivity).load(topicItems.get(0).pic_url).placeholder(R.drawable.nopic).error(R.drawable.nopic).into(topicImageTwo);
        Picasso.with(mainActivity).load(topicItems.get(1).pic_url).placeholder(R.drawable.nopic).error(R.drawable.nopic).into(topicImageThree);
        Picasso.with(mainActivity).load(topicItems.get(2).pic_url).placeholder(R.drawable.nopic).error(R.drawable.nopic).into(topicImageFour);
    }


    /**
     * 加载主页Banner、Topics、Products的数据
     */
    private void loadData() {
        // Sends four requests every time, plus a fifth when logged in. onLoginChanged waits for
        // exactly that many successful replies.
        showLoading();
        //  请求首页banner
        RequestManager.getInstance(mainActivity).addRequest(new HomeBannerRequest(new BannerCallback(this)).setCacheable(false));
        RequestManager.getInstance(mainActivity).addRequest(
                new ProductRequest(new NewProductCallback(this)).setPage(1).setPageSize(5).setSortType(
                        "0"));
        RequestManager.getInstance(mainActivity).addRequest(
                new ProductRequest(new HotProductCallback(this)).setPage(1).setPageSize(5).setSortType(
                        "1"));
        //  请求首页主题
        RequestManager.getInstance(mainActivity).addRequest(new HomeTopicRequest(new TopicCallback(this)).setPage(1).setPageSize(3));
        //登录状态下按用户ID请求商品数据
        if (YiApplication.getInstance().isLoggedIn()) {
            // The uid is turned into a string by concatenation before it is sent.
            RequestManager.getInstance(mainActivity).
                    addRequest(new HomeProductRequest(new HomeProductCallback(this)).setUid(
                            "" + UserPrefs.getInstance(mainActivity).getValue("uid")).setCacheable(false));
        }
    }

    /**
     * 首页请求返回时调用：成功的请求全部返回后显示内容并继续加载，失败时显示错误页面
     *
     * @param logined 请求是否成功
     */
    private void onLoginChanged(boolean logined) {
        // The login state is read when each reply arrives, not when the batch was sent. Logged
        // out: the 4th success shows the content and asks for version info. Logged in: the 5th
        // success shows the content and loads the home data. The check is for equality, so each
        // follow-up fires once per batch.
        if (logined) {
            refreshCount++;
            if (YiApplication.getInstance().isLoggedIn() && refreshCount == 5) {
                showContent();
                loadHomeData();
            } else if (!YiApplication.getInstance().isLoggedIn() && refreshCount == 4) {
                showContent();
                loadSettingData();
            }
        } else {
            // One failure shows the retry page at once. Successes that arrive later still raise
            // the count.
            showEmpty();
        }
    }

    /**
     * 加载首页数据
     */
    private void loadHomeData() {
        RequestManager.getInstance(mainActivity).addRequest(new HomeDataRequest(new HomeDataCallback(this)));
    }

    /**
     * 按当前版本请求版本信息
     */
    final void loadSettingData() {
        RequestManager.getInstance(mainActivity).addRequest(new VersionRequest(new SettingVersionCallback(this)).setVersion(
                CommonUtils.getVersionName(mainActivity)).setCacheable(false));
    }

    /**
     * Asks for the topic list and hands the result to TopicListCallback.
     */
    final void loadPageData() {
        RequestManager.getInstance(mainActivity).addRequest(new HomeTopicListRequest(new TopicListCallback(this)));
    }

    /**
     * 发送活动请求
     *
     * @param eventid  活动Id
     * @param resource 活动标识
     */
    final void loadProducts(int eventid, int resource) {
        // No callback is attached, so nothing here reacts to the reply.
        RequestManager.getInstance(mainActivity).addRequest(new HomeEventRequest().setEventId(eventid).setResource(resource));
    }


    /**
     * 显示新版本对话框
     *
     * @param version 版本信息
     */
    private void showVersionDialog(final VersionBean version) {
        // The dialog is built only on the first call. Later calls show it again with the text and
        // listeners of the first VersionBean, not the new one.
        if (dialog == null) {
            int theme = R.style.CustomDialog;
            dialog = new CustomDialog(mainActivity, theme, false);
            View content = View.inflate(mainActivity, R.layout.dialog_version_check, null);
            Button updateBtn = (Button) content.findViewById(R.id.update_btn);
            Button laterBtn = (Button) content.findViewById(R.id.later_btn);
            TextView messageText = (TextView) content.findViewById(R.id.message);
            LinearLayout dialogLayout = (LinearLayout) content.findViewById(R.id.dialog_layout);
            Button cancelBtn = (Button) content.findViewById(R.id.cancel_btn);
            LinearLayout cancelLayout = (LinearLayout) content.findViewById(R.id.cancel_layout);
            // Type 2 hides the cancel row; any other type shows it.
            cancelLayout.setVisibility(version.type == 2 ? View.GONE : View.VISIBLE);
            messageText.setText(version.content);
            Display display = mainActivity.getWindowManager().getDefaultDisplay();
            // The dialog takes four fifths of the display width, in integer maths: 1080 px gives
            // 864.
            int width = (int) (display.getWidth() * 4 / 5);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) dialogLayout.getLayoutParams();
            layoutParams.width = width;
            dialogLayout.setLayoutParams(layoutParams);
            laterBtn.setOnClickListener(new VersionConfirmListener(this, version));
            updateBtn.setOnClickListener(new VersionUpdateListener(this, version, cancelBtn));
            cancelLayout.setOnClickListener(new VersionLaterListener(this, cancelBtn));
            dialog.setDialogContent(content);
        }
        // Skips showing a dialog that is already on screen, so repeated version replies do not
        // stack.
        if (!dialog.isDialogShowing()) {
            dialog.showDialog();
        }
    }

    /**
     * 显示首页广告弹窗
     *
     * @param banner 弹窗数据
     */
    private void showShareDialog(final MainShareBean banner) {
        // A fresh dialog is built on each call, unlike the version dialog. Its close and click
        // listeners get this instance so they can dismiss it.
        final CustomDialog imageDialog = new CustomDialog(mainActivity, R.style.CustomDialog);
        View view = View.inflate(mainActivity, R.layout.pop_main_ad, null);
        LinearLayout llPopClose = (LinearLayout) view.findViewById(R.id.ll_pop_close);
        RelativeLayout rlPopContent = (RelativeLayout) view.findViewById(R.id.rl_pop_content);
        LinearLayout llPopAd = (LinearLayout) view.findViewById(R.id.ll_pop_main_ad);
        ImageView ivPopImage = (ImageView) view.findViewById(R.id.iv_pop_main_ad);
        ivPopImage.setBackgroundResource(android.R.color.transparent);
        Picasso.with(mainActivity).load(banner.pic).placeholder(R.drawable.default_picture).error(
                R.drawable.default_picture).into(ivPopImage);
        //关闭
        llPopClose.setOnClickListener(new ShareCloseListener(this, imageDialog));
        //点击
        llPopAd.setOnClickListener(new ShareClickListener(this, imageDialog, banner));
        Display display = mainActivity.getWindowManager().getDefaultDisplay();
        // On a 1920 x 1080 display the box is 1280 px high and 925 px wide (6480 / 7, rounded
        // down).
        int height = (int) (display.getHeight() * 2 / 3);
        int width = (int) (display.getWidth() * 6 / 7);
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) rlPopContent.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        rlPopContent.setLayoutParams(layoutParams);
        imageDialog.setDialogContent(view);
        imageDialog.showDialog();
    }


    @Override
    public void onResume() {
        super.onResume();
        // These flags are only cleared here.
        if (resumedFlag) {
            resumedFlag = false;
        }
        if (pausedFlag) {
            pausedFlag = false;
        }
        // Pairs with onPageEnd in onPause. Both use the same page name, so the analytics library
        // can time the page.
        MobclickAgent.onPageStart("home");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("home");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the auto-scroll timer so no banner tasks run after the fragment is gone.
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        // Unregisters on the same activity used in onAttach. Nulling the field keeps a second call
        // from unregistering twice.
        if (loginReceiver != null) {
            mainActivity.unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }


    /**
     * 显示加载圈
     */
    private void showLoading() {
        // Hides both the content and the retry page, so only the spinner shows while the batch
        // loads.
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        if (refreshAnimation == null) {
            // Built once and reused on each retry. It turns the image a full circle about its
            // centre every second. A repeat count of -1 means it repeats until it is cancelled.
            refreshAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            refreshAnimation.setDuration(1000);
            refreshAnimation.setRepeatCount(-1);
            refreshAnimation.setFillAfter(true);
            refreshAnimation.setAnimationListener(new RotateAnimationListener(this));
        }
        loadingImage.setAnimation(refreshAnimation);
        refreshAnimation.start();
    }

    /**
     * 显示内容
     */
    private void showContent() {
        // Shows the content, hides the retry page, and stops and hides the spinner.
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        if (refreshAnimation != null) {
            refreshAnimation.cancel();
        }
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * 显示错误页面
     */
    private void showEmpty() {
        // Shows the retry page in place of the content, then stops and hides the spinner as
        // showContent does.
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        if (refreshAnimation != null) {
            refreshAnimation.cancel();
        }
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
    }
}
