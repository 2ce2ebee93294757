/*
 * Runs the app's main screen: a non-swipeable pager of five tab fragments driven by a custom
 * bottom tab row, with first-run guide overlays, a right-hand drawer used as the loading
 * indicator, and a live-room login. onCreate builds views and fragments, handles the push and
 * target extras of the launching intent, loads the wish count, and starts the TCP client, cache
 * work and live-room login on a background thread. The fragment order depends on
 * isAlternateHomePage, and switchToPage, onTabClick, the page-change listener and clearTabPoint
 * all map indexes against that order. EventBus delivers login/logout and tab-dot events, and
 * pendingWishPoint carries the wish dot between those handlers, the wish-count request and
 * setWishArrivalVisibility.
 */
package com.valnoza.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.jzvd.Jzvd;

import com.airbnb.lottie.LottieAnimationView;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.base.ActivityStack;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.liveroom.IMLVBLiveRoomListener;
import com.valnoza.liveroom.MLVBLiveRoom;
import com.valnoza.liveroom.debug.GenerateTestUserSig;
import com.valnoza.liveroom.roomutil.commondef.LoginInfo;
import com.valnoza.liveroom.roomutil.misc.NameGenerator;
import com.valnoza.liveroom.ui.LiveInterface;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.constant.KeyConstants;
import com.valnoza.tcpclient.TcpClient;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.TapPointBean;
import com.valnoza.ui.bean.WishCountBean;
import com.valnoza.ui.contract.PageView;
import com.valnoza.ui.contract.TextCallback;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.other.JPushEvent;
import com.valnoza.ui.event.other.TapPointsHolder;
import com.valnoza.ui.fragment.CanbuyFragment;
import com.valnoza.ui.fragment.ClothesFragment;
import com.valnoza.ui.fragment.MeFragment;
import com.valnoza.ui.fragment.NewHomeFragment;
import com.valnoza.ui.fragment.NewHomePopularityLookFragment;
import com.valnoza.ui.fragment.WishFragment;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SensorsTrack;
import com.valnoza.utils.WeexCacheManager;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.MainCanScrollViewPager;
import com.valnoza.widget.MainPagerSlidingTabStrip;
import com.valnoza.widget.NoPreloadViewPager;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, LiveInterface, PageView, TextCallback {

    /**
     * Static home icon, shown on every page except page 0; lottieTabHome takes its place on page
     * 0.
     */
    ImageView ivTabHome;
    LottieAnimationView lottieTabHome;
    /**
     * Assigned on the background thread started in onCreate, so main-thread code that runs before
     * that thread can see null; LoginQuitResult and onDestroy check for it.
     */
    private MLVBLiveRoom liveRoom;
    /**
     * Written by onTextResult and setJumpRoomId and read back through getJumpRoomId.
     */
    private String jumpRoomId;
    private View flTabBuyRightSpace, flTabBuy;

    /**
     * Serves pages from the prebuilt fragments list, titles from tabTitles and icons from
     * tabIcons, and remembers which page the pager last made primary so switchToPage and
     * showDressGuide can inspect it.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter implements MainPagerSlidingTabStrip.IconProvider {

        private Fragment currentFragment;

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getIconResource(int index) {
            // index has to stay within the five entries of tabIcons.
            return tabIcons[index];
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public int getCount() {
            // Reports zero pages until initViews loads tabTitles; the adapter is created only
            // after that load.
            return tabTitles == null ? 0 : tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Indexes the list filled by initFragments, so that list needs at least as many
            // entries as tabTitles.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Null until the pager first sets a primary item, which is why callers null-check the
            // result of getCurrentFragment.
            currentFragment = (Fragment) object;
        }
    }

    private MainCanScrollViewPager viewPager;
    MainPagerSlidingTabStrip tabStrip;
    RelativeLayout tabStripLayout;
    private RelativeLayout guideLayout;
    private View guideView;
    private ImageView guideImage1, guideImage2, guideImage3, guideImage4, guideSearchImage,guideNewHomeImage;
    private FrameLayout dressGuideLayout;
    private ResizeImageView guideBrandImage, guideProductImage;
    RelativeLayout wishArrivalLayout;
    private RelativeLayout newTabStripLayout;
    LinearLayout newTabContainer;
    private View flTabHome, flTabWish;
    private View flTabSaleForCRightSpace;
    private View flTabSaleForC;

    String[] tabTitles;
    /**
     * One key per tab; its order gives the indexes used by tapPointStates and tapPointBeans in
     * TabPointShow and clearTabPoint.
     */
    private String[] tabPointKeys;
    /**
     * Icons in tab order, returned by the adapter as the icon provider for
     * MainPagerSlidingTabStrip.
     */
    int[] tabIcons = {R.drawable.tab_home, R.drawable.tab_suitcase, R.drawable.tab_wish,
            R.drawable.tab_buy, R.drawable.tab_me};
    private View viewTabHome, viewTabLook, viewTabBuy, viewTabMe;
    View viewTabWish;

    /**
     * One flag per tab saying whether its red dot should show; initViews seeds five false entries
     * so reads of indexes 2 to 4 work before any TapPointsHolder arrives.
     */
    private List<Boolean> tapPointStates;
    /**
     * Parallel to tabPointKeys; a blank TapPointBean fills the slot of any key without server
     * data.
     */
    private List<TapPointBean> tapPointBeans;
    List<Fragment> fragments;

    /**
     * 退出app时间
     */
    private Long lastExitTime;
    private MainPagerAdapter pagerAdapter;
    /**
     * Set by TabPointShow when the wish key qualifies for a dot; the dot is held back until
     * loadWishCount or setWishArrivalVisibility decides to show it, and each of them clears the
     * flag once it does.
     */
    boolean pendingWishPoint = false;
    TextView wishArrivalText;
    DrawerLayout drawerLayout;
    private LinearLayout drawerContainer;

    /**
     * Created with the activity on the main thread, so posted tasks run on the main thread after
     * the current message.
     */
    private Handler uiHandler = new Handler();

    /**
     * The container's tag remembers the last selected tab view, so exactly one tab is selected
     * after each call; on the first call the tag is null and nothing is deselected.
     */
    void selectTab(View tab) {
        View lastTab = (View) newTabContainer.getTag();
        if (lastTab != null) {
            lastTab.setSelected(false);
        }
        tab.setSelected(true);
        newTabContainer.setTag(tab);
    }

    /**
     * mActivity is inherited from BaseActivity; the cast assumes it refers to this activity.
     */
    public MainActivity getMainActivity()
    {
        return (MainActivity)mActivity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initViews must run before the intent handlers and loadWishCount because they touch
        // viewPager, pagerAdapter and the wish-arrival views.
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        setContentView(R.layout.ac_main);
        try {
            new JSONObject().put("home_test", AppConfig.getInstance().getHomePageRoute());
        } catch (JSONException e) {
        }
        LogUtils.log(""+System.currentTimeMillis());
        HideTopbar();
        DefaultInfoPrefs.getInstance().putBoolean("show_guide", true); //强制不显示引导

        initViews();

        LogUtils.log(" onCreate---end--->"+System.currentTimeMillis());

        reportPushStatus();
        ApiRequests.getInstance().onRequestStart(8);
        // Registration delivers the sticky TapPointsHolder immediately, so tabPointKeys and
        // tapPointStates must already be filled by initViews at this point.
        EventBus.getDefault().register(this);

        // handleJPushIntent replaces the activity's intent with an empty one afterwards, so later
        // getIntent() calls in this instance no longer see the push extra.
        handleJPushIntent(getIntent());
        handleTargetIntent(getIntent());
        loadWishCount();

        // Network connection, cache work and live-room login are kept off the main thread;
        // liveRoom is assigned here rather than in onCreate's main flow.
        new Thread() {
            @Override
            public void run() {
                LogUtils.log(" Thread--->"+Thread.currentThread().getName());
                if (!TcpClient.getInstance().getConnectStatus())//发现没连接
                {
                    TcpClient.getInstance().startTcp(0);
                }
                startServices();

                liveRoom = MLVBLiveRoom.sharedInstance(YiApplication.getInstance());
                // Only logged-in users log into the live room now; a later login arrives through
                // the FlagHolder event.
                if (AppConfig.getInstance().isLoggedIn()) {
                    initLiveRoom();
                }
            }
        }.start();
    }

    /**
     * Animates tabStripLayout's translationY over 200 ms from its current value to y, using the
     * nineoldandroids animator and ViewHelper; returns at once when already at y so repeated calls
     * do not restart the animation.
     */
    private void animateTabStripTo(float y) {
        if (ViewHelper.getTranslationY(tabStripLayout) == y) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(ViewHelper.getTranslationY(tabStripLayout), y).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ViewHelper.setTranslationY(tabStripLayout, value);
            }
        });
        animator.start();
    }

    /**
     * Reads a serialized JPushEvent extra; types 1 to 5 open a URL, a product detail, main tab 3,
     * a filtered URL or the consult screen, and any other type does nothing.
     */
    private void handleJPushIntent(Intent intent) {
        JPushEvent pushEvent = (JPushEvent) intent.getSerializableExtra(JPushEvent.JPUSHEVENT);
        if (pushEvent == null) {
            return;
        }

        // Any exception from the jump helpers is printed and swallowed so a malformed push cannot
        // crash the screen.
        try {
            switch (pushEvent.getType()) {
                case 1://打开URL
                    NoticeJumpHelper.openUrl(mActivity, pushEvent.getUrl());
                    break;
                case 2://商详
                    // The product id arrives as a string and is parsed to an int, for example
                    // "123" becomes 123.
                    ActivityNavigator.openProductDetail(mActivity, NumberUtils.parseIntOrDefault(pushEvent.getProductId()), "", "");
                    break;
                case 3:
                    ActivityNavigator.openMainTab(mActivity, 3);
                    break;
                case 4:
                    // Type 4 opens the URL only when it is non-empty and lacks the marker
                    // substring; otherwise the push is dropped.
                    if(!TextUtils.isEmpty(pushEvent.getUrl())&&!pushEvent.getUrl().contains("yi23app")) {
                        NoticeJumpHelper.openUrl(mActivity, pushEvent.getUrl());
                    }
                    break;
                case 5:
                    ActivityNavigator.openConsultWithTitle(mActivity, "首页");
                    break;
            }

            setIntent(new Intent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleTargetIntent(Intent intent) {
        // A missing extra yields 0, which switchToPage treats as the default case and shows page
        // 0.
        final int target = intent.getIntExtra(KeyConstants.KEY, 0);
        // Posting defers the page switch to a later main-thread pass instead of running it inside
        // onCreate or onNewIntent.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                switchToPage(target);
            }
        });
    }

    /**
     * Maps external target codes to pager pages; the wish page is index 1 in the alternate layout
     * and index 2 otherwise, because initFragments orders fragments differently in the two
     * layouts.
     */
    private void switchToPage(int target) {
        switch (target) {
            case 3:
            case 32: {
                if (AppConfig.getInstance().isAlternateHomePage()) {
                    viewPager.setCurrentItem(1);
                } else {
                    viewPager.setCurrentItem(2);
                }
                // After moving to the wish page, picks its inner sub-page: targets 3 and 32 select
                // sub-page 0, target 33 selects sub-page 1. Example: target 33 in the default
                // layout goes to page 2, then selectPage(1).
                WishFragment wishFragment = (WishFragment) pagerAdapter.getCurrentFragment();
                if (wishFragment != null) {
                    wishFragment.selectPage(0);
                }
                break;
            }
            case 33: {
                if (AppConfig.getInstance().isAlternateHomePage()) {
                    viewPager.setCurrentItem(1);
                } else {
                    viewPager.setCurrentItem(2);
                }
                WishFragment wishFragment = (WishFragment) pagerAdapter.getCurrentFragment();
                if (wishFragment != null) {
                    wishFragment.selectPage(1);
                }
                break;
            }
            // 不执行 case 4
            case 4:
                // Alternate layout shows page 0 (home); the default layout shows page 1, which
                // holds CanbuyFragment there.
                if (AppConfig.getInstance().isAlternateHomePage()) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(1);
                }
                break;
            case 5:
                viewPager.setCurrentItem(4);
                break;
            case 6:
                viewPager.setCurrentItem(0);
                //如果正在刷新就不在刷新了
                try {
                    // Goes home and refreshes the home fragment unless its tab animation is
                    // running; the cast and refresh errors are swallowed.
                    if (lottieTabHome.isAnimating()) {
                        break;
                    }
                    ((NewHomeFragment) fragments.get(0)).refreshHelper();
                } catch (Exception e) {
                }
                break;
            case 17:
                ActivityNavigator.openGown(mActivity);
                break;
            // Target 18 deliberately leaves the current page unchanged.
            case 18:
                break;
            case 19:
                viewPager.setCurrentItem(3);
                break;
            case 21:
                mActivity.startActivity(new Intent(mActivity, HomeTopicActivity.class));
                break;
            default:
                viewPager.setCurrentItem(0);
                break;
        }
    }

    /**
     * Builds the five pages in order: home, then Wish plus a bare placeholder Fragment (alternate
     * layout) or Canbuy plus Wish (default), then PopularityLook at 3 and Me at 4, so indexes 3
     * and 4 match in both layouts.
     */
    private void initFragments() {
        // Kept in its own field so load callbacks and playback stops can reach the home page
        // directly.
        homeFragment = new NewHomeFragment();
        fragments.add(homeFragment);

        if (AppConfig.getInstance().isAlternateHomePage()) {
            fragments.add(new WishFragment());
            // The placeholder keeps the page count at five so later indexes stay fixed; the
            // matching flTabSaleForC tab opens a URL instead of switching to this page.
            fragments.add(new Fragment());
        } else {
            fragments.add(new CanbuyFragment());
            fragments.add(new WishFragment());
        }
        fragments.add(new NewHomePopularityLookFragment());
        fragments.add(new MeFragment());
    }

    /**
     * 初始化
     */
    private void initViews() {
        // Zero, so the first back press is always more than 2000 ms after it and only shows the
        // exit toast.
        lastExitTime = Long.valueOf("0");
        tapPointBeans = new ArrayList<>();
        fragments = new ArrayList<>();
        tapPointStates = new ArrayList<>(5);
        for (int i = 0; i < 5; i++) {
            tapPointStates.add(false);
        }

        // Must fill the list before the adapter is created below, since getItem reads from it.
        initFragments();

        viewPager = (MainCanScrollViewPager) findView(R.id.vpMain);
        tabStrip = (MainPagerSlidingTabStrip) findView(R.id.pstsMain);
        tabStripLayout = (RelativeLayout) findView(R.id.rlTabStrip);
        drawerLayout = (DrawerLayout) findView(R.id.dlMainDrawer);
        drawerContainer = (LinearLayout) findView(R.id.llMainDrawer);
        wishArrivalLayout = (RelativeLayout) findViewById(R.id.rlWishArrivalSize);
        wishArrivalText = (TextView) findViewById(R.id.tvWishArrivalSize);
        guideLayout = (RelativeLayout) findViewById(R.id.rlGuide);
        guideImage1 = (ImageView) findViewById(R.id.ivGuide1);
        guideImage2 = (ImageView) findViewById(R.id.ivGuide2);
        guideImage3 = (ImageView) findViewById(R.id.ivGuide3);
        guideImage4 = (ImageView) findViewById(R.id.ivGuide4);
        dressGuideLayout = (FrameLayout) findViewById(R.id.flDressGuide);
        guideSearchImage = (ImageView) findViewById(R.id.ivGuideSearch);
        guideBrandImage = (ResizeImageView) findViewById(R.id.rivGuideBrand);
        guideProductImage = (ResizeImageView) findViewById(R.id.rivGuideProduct);
        guideView = findViewById(R.id.viewGuide);
        guideNewHomeImage=findViewById(R.id.ivGuideNewHome);
        newTabStripLayout = (RelativeLayout) findViewById(R.id.rlNewTabStrip);
        newTabContainer = (LinearLayout) findViewById(R.id.llNewTab);

        lottieTabHome = (LottieAnimationView) findViewById(R.id.lavTabHome);

        viewTabHome = findViewById(R.id.viewTabHome);
        viewTabLook = findViewById(R.id.viewTabLook);
        viewTabWish = findViewById(R.id.viewTabWish);
        viewTabBuy = findViewById(R.id.viewTabBuy);
        viewTabMe = findViewById(R.id.viewTabMe);

        ivTabHome = (ImageView) findViewById(R.id.ivTabHome);
        flTabSaleForC = findViewById(R.id.flTabSaleForC);
        flTabHome = findViewById(R.id.flTabHome);
        flTabWish = findViewById(R.id.flTabWish);
        flTabSaleForCRightSpace = findViewById(R.id.flTabSaleForCRightSpace);
        flTabBuy = findViewById(R.id.flTabBuy);
        flTabBuyRightSpace = findViewById(R.id.flTabBuyRightSpace);

        // 长按首页tab超过10秒打开日志
        flTabHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // lastTouchTime starts at 0, and the non-zero check below ignores an up event with
                // no recorded down; returning false lets the tab's normal click still fire.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastTouchTime = System.currentTimeMillis();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        long nowTime = System.currentTimeMillis();
                        LogUtils.log(lastTouchTime + "--->" + nowTime);
                        if (lastTouchTime != 0 && nowTime - lastTouchTime > 10000) {
                            LogUtils.setLogEnabled(true);
                            LogUtils.log("============可查看日志=========");
                        }
                    }
                }
                return false;
            }
        });

        // Each layout hides one tab and its spacer: alternate hides Buy and moves the wish-arrival
        // badge, default hides SaleForC.
        if (AppConfig.getInstance().isAlternateHomePage()) {
            flTabBuy.setVisibility(View.GONE);
            flTabBuyRightSpace.setVisibility(View.GONE);
            adjustWishArrivalMargin();
        } else {
            flTabSaleForC.setVisibility(View.GONE);
            flTabSaleForCRightSpace.setVisibility(View.GONE);
        }

        guideLayout.setOnClickListener(this);
        guideSearchImage.setOnClickListener(this);
        guideBrandImage.setOnClickListener(this);
        guideProductImage.setOnClickListener(this);

        lottieTabHome.setImageAssetsFolder("images/");
        lottieTabHome.cancelAnimation();

        // Swiping is disabled, so pages change only through setCurrentItem calls in this class.
        viewPager.setCanScroll(false);

        // Titles are loaded before setAdapter because getCount reads tabTitles.
        tabTitles = getResources().getStringArray(R.array.yies_main);
        tabPointKeys = getResources().getStringArray(R.array.yies_tabpoint);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        wishArrivalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsTrack.trackElementClick(SensorsTrack.tapWishLabel);
                // Moves to the wish page for the current layout, opens the arrival list, hides the
                // badge and drops any pending wish dot so it does not appear later.
                if (AppConfig.getInstance().isAlternateHomePage()) {
                    viewPager.setCurrentItem(1);
                } else {
                    viewPager.setCurrentItem(2);
                }
                mActivity.startActivity(new Intent(mActivity, WishArriverActivity.class));
                wishArrivalLayout.setVisibility(View.GONE);
                pendingWishPoint = false;
            }
        });

        drawerLayout.addDrawerListener(drawerListener);
        // The drawer starts locked closed; drawerListener unlocks it while open and relocks it on
        // close, and showLoading and hideLoading open and close it from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The newer tab row is used and the old strip is GONE, which makes hideTabStripIfNeeded
        // return immediately.
        newTabStripLayout.setVisibility(View.VISIBLE);
        tabStripLayout.setVisibility(View.GONE);

        viewPager.setOnPageChangeListener(new NoPreloadViewPager.PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On page 0 the static icon is GONE and the Lottie view shows; elsewhere the
                // Lottie view is INVISIBLE, so it keeps its layout space.
                if (position == 0) {
                    ivTabHome.setVisibility(View.GONE);
                    lottieTabHome.setVisibility(View.VISIBLE);
                } else {
                    ivTabHome.setVisibility(View.VISIBLE);
                    lottieTabHome.setVisibility(View.INVISIBLE);
                }

                try {
                    // Children of newTabContainer are taken as tab, spacer, tab, ..., so slot n is
                    // child 2n; the hidden tab's slot is skipped. Example: default layout page 3
                    // maps to slot 4, child 8; alternate page 1 maps to slot 2, child 4.
                    int needAjustPos;
                    if (AppConfig.getInstance().isAlternateHomePage()) {
                        needAjustPos = position > 0 ? (position + 1) : position;
                    } else {
                        needAjustPos = position > 2 ? (position + 1) : position;
                    }
                    selectTab(newTabContainer.getChildAt(needAjustPos * 2));
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        LogUtils.log(" initView---end--->"+System.currentTimeMillis());
    }

    /**
     * Runs on the background thread from onCreate: expired cache entries are deleted before the
     * list download starts.
     */
    private void startServices() {//服务在这里开启
        WeexCacheManager.getInstance().deleteExpired();
        WeexCacheManager.getInstance().downloadSellList();
    }

    /**
     * Compares current notification permission with the last reported value stored as "1" or "0"
     * and reports only on first run or on change. Example: stored "1" and notifications now off
     * gives enabled false != true, so "0" is stored and reported.
     */
    private void reportPushStatus() {
        String oldStatus = DefaultInfoPrefs.getInstance().getString("yi23PushStatus");
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (TextUtils.isEmpty(oldStatus)) {
            ApiRequest.getInstance().reportDeviceToken(enabled ? "1" : "0", lifecycleDestroy());
            DefaultInfoPrefs.getInstance().putString("yi23PushStatus", enabled ? "1" : "0");
        } else {
            if (enabled != ("1").equals(oldStatus)) {
                DefaultInfoPrefs.getInstance().putString("yi23PushStatus", enabled ? "1" : "0");
                ApiRequest.getInstance().reportDeviceToken(enabled ? "1" : "0", lifecycleDestroy());
            }

        }
    }

    /**
     * Double back press to exit: a press more than 2000 ms after the previous one shows a toast
     * and records the time; a second press within 2000 ms exits. Example: presses at 10000 and
     * 11500 ms differ by 1500, so the app exits.
     */
    private void exitApp() {
        Long time = System.currentTimeMillis();
        if (time - lastExitTime > 2000) {
            Toast.makeText(this, getString(R.string.yies_quit), Toast.LENGTH_SHORT).show();
            lastExitTime = time;
        } else {
            Intent intent = new Intent("com.valnoza.android.intent.NOTIFICATION");
            intent.putExtra("changeType", 3);
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            // From Android O on, implicit broadcasts do not reach manifest-registered receivers,
            // so the receiver component is named explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setComponent(new ComponentName(YiApplication.getInstance(), "com.valnoza.ui.receive.WebViewReceiver"));
            }
            YiApplication.getInstance().sendBroadcast(intent);
            // After the broadcast, every stacked activity is finished and the analytics SDK is
            // told the process is being killed.
            ActivityStack.finishAll();
            MobclickAgent.onKillProcess(YiApplication.getInstance());
        }
    }

    @Override
    public void onBackPressed() {
        //视频全屏 返回交给视频处理
        if (Jzvd.backPress()) {
            return;
        }
        // An open end drawer is closed first; only with it closed does back count toward exiting.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            exitApp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // With the old tab strip GONE this returns at once.
        hideTabStripIfNeeded();
        LogUtils.log(""+System.currentTimeMillis());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // Unlocking while open lets the user swipe the drawer shut; closing relocks it so it
            // cannot be swiped open.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        @Override
        public void onDrawerClosed(final View drawerView) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    @Override
    public void onLoadSuccess() {
        // Forwards to the home fragment's page helper; homeFragment is set in initFragments before
        // any load callback can arrive.
        homeFragment.getPageHelper().onLoadSuccess();
    }

    @Override
    public void onLoadFailure() {
        homeFragment.getPageHelper().onLoadFailure();
    }
    /**
     * Time of the last ACTION_DOWN on the home tab; zero until the first touch.
     */
    long lastTouchTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public void showLoading() {
        // The loading state is shown as the end drawer opening.
        drawerLayout.openDrawer(Gravity.END);
    }

    @Override
    public void hideLoading() {
        drawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * Sets the badge visibility and flushes a pending wish dot once: the new tab row shows
     * viewTabWish, the old strip shows circle 2, then the flag is cleared.
     */
    public void setWishArrivalVisibility(int flag) {
        wishArrivalLayout.setVisibility(flag);
        if (pendingWishPoint) {
            if (AppConfig.getInstance().isSupported()) {
                viewTabWish.setVisibility(View.VISIBLE);
            } else {
                tabStrip.setCircleVisible(2, true);
            }
            pendingWishPoint = false;
        }
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    /**
     * A count above zero shows the "N 件" badge and leaves the pending wish dot for later; zero, a
     * null bean or an error shows the pending dot instead. Example: count "3" shows "3 件", count
     * "0" takes the dot path.
     */
    private void loadWishCount() {
        ApiRequest.getInstance().loadRankingList(lifecycleDestroy(), new ResultCallback<WishCountBean>() {
            @Override
            public void onNext(WishCountBean bean) {
                if (bean != null && NumberUtils.parseIntOrDefault(bean.count) > 0) {
                    wishArrivalText.setText(bean.count + " 件");
                    wishArrivalLayout.setVisibility(View.VISIBLE);
                } else if (pendingWishPoint) {
                    if (AppConfig.getInstance().isSupported()) {
                        viewTabWish.setVisibility(View.VISIBLE);
                    } else {
                        tabStrip.setCircleVisible(2, true);
                    }
                    pendingWishPoint = false;
                }
            }

            @Override
            protected void onError(ResultException e) {
                if (pendingWishPoint) {
                    if (AppConfig.getInstance().isSupported()) {
                        viewTabWish.setVisibility(View.VISIBLE);
                    } else {
                        tabStrip.setCircleVisible(2, true);
                    }
                    pendingWishPoint = false;
                }
            }
        });
    }

    /**
     * A true flag means login and starts the live-room login; false logs out of the live room,
     * marks IM as logged out and stops home playback unless the default home page is in use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder holder) {
        if (holder.getFlag()) {
            //登陆
            LogUtils.log("Live--->登陆成功[MainActivity]LiveRoom");
            initLiveRoom();
        } else {
            //登出
            LogUtils.log("Live--->登出[MainActivity]LiveRoom");
            if (liveRoom != null) {
                liveRoom.setListener(null);
                liveRoom.logout();
                imLoggedIn = false;
            }
            if (!AppConfig.getInstance().isDefaultHomePage()) {
                stopHomePlayback();
            }
        }
    }

    /**
     * True only after a live-room login succeeds and false after logout; reported through
     * alreadyLoggedInIM.
     */
    private boolean imLoggedIn;
    private String selfUserId;
    private String selfUserName;
    /**
     * Created in the login error callback and posted by retryLoginIM.
     */
    private Runnable loginRetryTask;

    /**
     * Skipped for the default home page and when the uid is empty or "0"; the user name falls back
     * to a random name when no nickname is saved. Can run on the background thread from onCreate
     * or on the main thread from the login event.
     */
    private void initLiveRoom() {
        if (AppConfig.getInstance().isDefaultHomePage()) {
            return;
        }
        LogUtils.log("Live--->[MainActivity]LiveRoom初始化.......");

        String nickname=UserPrefs.getInstance().getString("nickname");
        String selfUid =  AppConfig.getInstance().getUid();
        if (TextUtils.isEmpty(selfUid)||selfUid.equals("0")) {
            LogUtils.log("未登录--->[MainActivity]LiveRoom初始化取消.......");
            return;
        }
        selfUserId = selfUid;
        selfUserName= TextUtils.isEmpty(nickname) ? NameGenerator.getRandomName() : nickname;

        LoginInfo loginInfo = new LoginInfo();
        loginInfo.sdkAppID = 0L;
        loginInfo.userID = selfUserId;
        loginInfo.userSig = GenerateTestUserSig.genTestUserSig(loginInfo.userID);
        loginInfo.userName = selfUserName;
        loginInfo.userAvatar = avatarUrl;

        // On failure a retry runnable that calls this method again is stored for retryLoginIM; on
        // success imLoggedIn becomes true.
        liveRoom.login(loginInfo, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                LogUtils.log(String.format("Live--->[MainActivity]LiveRoom初始化失败：{%s}", errInfo));
                loginRetryTask = new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.log("Live--->[MainActivity]LiveRoom重试");
                        initLiveRoom();
                    }
                };
            }

            @Override
            public void onSuccess() {
                LogUtils.log("Live--->[MainActivity]LiveRoom初始化成功");
                imLoggedIn = true;
            }
        });
    }

    @Override
    public void retryLoginIM() {
        // Posts to mainHandler so the retried login runs on the main thread.
        mainHandler.post(loginRetryTask);
    }

    @Override
    public void printGlobalLog(String s, Object... objects) {

    }

    @Override
    public void showGlobalLog(boolean b) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A reused activity routes its new intent through the same push and target handlers as
        // onCreate.
        super.onNewIntent(intent);
        handleJPushIntent(intent);
        handleTargetIntent(intent);
    }

    @Override
    public void onTextResult(String roomId) {
        this.jumpRoomId = roomId;
        LogUtils.log("roomId--->" + ":" + roomId);
        // Stores the room id and then reports a load failure to the home page helper.
        onLoadFailure();
    }

    /**
     * Main-thread handler used only to run the login retry task.
     */
    public final Handler mainHandler = new Handler();

    @Override
    public boolean alreadyLoggedInIM() {
        return imLoggedIn;
    }

    @Override
    public void setFrom(boolean a) {

    }

    @Override
    public boolean getShowFloatWindow() {
        return false;
    }

    @Override
    public boolean isNeedAdjustRelatedView() {
        return false;
    }

    @Override
    public void closeFloatView() {

    }

    @Override
    public View getContentView() {
        // The drawer content view is what live-room code receives as this screen's content view.
        return (View) drawerContainer;
    }

    @Override
    public MLVBLiveRoom getLiveRoom() {
        return liveRoom;
    }

    @Override
    public void startFloatVideoWindowService() {
    }

    @Override
    public void setJumpRoomId(String roomId) {
        this.jumpRoomId = roomId;
    }

    @Override
    public BaseActivity getInstance() {
        return (BaseActivity) getMainActivity();
    }

    @Override
    public String getSelfUserID() {
        return selfUserId;
    }

    @Override
    public String getSelfUserName() {
        return selfUserName;
    }

    @Override
    public String getJumpRoomId() {
        return jumpRoomId;
    }

    @Override
    public void setTitle(String title) {

    }

    private void adjustWishArrivalMargin() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) wishArrivalLayout.getLayoutParams();
        // Puts the badge one fifth of the screen width from the right edge, for example 1080 px
        // gives 216 px; the cast assumes a FrameLayout parent.
        params.rightMargin = ResourceUtils.getScreenWidth() / 5;
        wishArrivalLayout.setLayoutParams(params);
    }

    /**
     * Sticky delivery replays the latest holder on registration; each call rebuilds the dot state
     * list and the bean list in tabPointKeys order from scratch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void TabPointShow(TapPointsHolder holder) {
        tapPointStates.clear();
        tapPointBeans.clear();
        // The "gown" entry is kept separately and exposed through getCurrentTapPoint.
        currentTapPoint = TapPointBean.getStage(holder.getTapPoints(), "gown");
        boolean needShow;
        int showType;
        int stage;
        TapPointBean tapPointBean;
        for (String tabPointKey : tabPointKeys) {
            needShow = false;
            tapPointBean = TapPointBean.getStage(holder.getTapPoints(), tabPointKey);
            if (tapPointBean != null) {
                showType = NumberUtils.parseIntOrDefault(tapPointBean.show_type);
                stage = NumberUtils.parseIntOrDefault(tapPointBean.stage);
                tapPointBeans.add(tapPointBean);
            } else {
                showType = 0;
                stage = 0;
                tapPointBeans.add(new TapPointBean());
            }

            // && binds before ||, so a dot shows when show_type is 1, or when stage is positive
            // and the key+stage preference is not yet set. Example: stage 2 with the "key2"
            // preference still false shows the dot; clearTabPoint sets that preference.
            if (showType == 1 || stage > 0 && !DefaultInfoPrefs.getInstance().getBoolean(tabPointKey + stage)) {
                //key等于心愿单的不显示小圆点
                if (!tapPointBean.name.equals("favor")) {
                    needShow = true;
                } else {
                    pendingWishPoint = true;
                }
            }
            tapPointStates.add(needShow);
        }
        // Only the new tab row updates its dot views here, reading indexes 2 to 4, which requires
        // at least five tab keys.
        if (AppConfig.getInstance().isSupported()) {
            viewTabWish.setVisibility(tapPointStates.get(2) ? View.VISIBLE : View.GONE);
            viewTabBuy.setVisibility(tapPointStates.get(3) ? View.VISIBLE : View.GONE);
            viewTabMe.setVisibility(tapPointStates.get(4) ? View.VISIBLE : View.GONE);
        }
    }

    private TapPointBean currentTapPoint;

    public TapPointBean getCurrentTapPoint() {
        return currentTapPoint;
    }

    /**
     * Returns true when the guide was already shown and hides it; otherwise marks it shown, sizes
     * the status-bar spacer in immersive mode and shows the first guide image for the current
     * layout. onCreate sets the flag beforehand, so this takes the first branch.
     */
    public boolean showGuideIfNeeded() {
        boolean hasShownGuide = false;
        if (DefaultInfoPrefs.getInstance().getBoolean("show_guide")) {
            hasShownGuide = true;
            guideLayout.setVisibility(View.GONE);
        } else {
            if (StatusBarUtils.isImmersive()) {
                ViewGroup.LayoutParams params = guideView.getLayoutParams();
                params.height = CommonUtils.getStatusBarHeight(mActivity);
                guideView.setLayoutParams(params);
            }
            DefaultInfoPrefs.getInstance().putBoolean("show_guide", true);
            guideLayout.setVisibility(View.VISIBLE);

            if(AppConfig.getInstance().isSupported()){
                guideNewHomeImage.setVisibility(View.VISIBLE);
            }else {
                guideImage1.setVisibility(View.VISIBLE);
            }
        }
        return hasShownGuide;
    }

    public void hideTabStripIfNeeded() {
        // Returns when the strip is GONE; otherwise, when it sits a full height down, animates it
        // back to offset 0.
        if (tabStripLayout.getVisibility() == View.GONE) {
            return;
        }
        if (ViewHelper.getTranslationY(tabStripLayout) == tabStripLayout.getHeight()) {
            animateTabStripTo(0f);
        }
    }

    public void showTabStrip() {
        // When the strip sits at offset 0, animates it down by its own height.
        if (ViewHelper.getTranslationY(tabStripLayout) == 0) {
            animateTabStripTo(tabStripLayout.getHeight());
        }
    }

    /**
     * 显示女装教导
     */
    public void showDressGuide() {
        //当前index ！=1 return
        if(viewPager.getCurrentItem()!=1){
            return;
        }
        // Reaching here needs page 1 to be current; the guide also needs that page to be a
        // ClothesFragment on sub-tab 0 and the guideDress preference to be unset.
        Fragment fragment=pagerAdapter.getCurrentFragment();
        if(!(fragment instanceof  ClothesFragment)){
            return;
        }
        ClothesFragment clothesFragment=(ClothesFragment) fragment;
        if(clothesFragment.getCurrentTabIndex()!=0){
            return;
        }
        //已显示过
        if (DefaultInfoPrefs.getInstance().getBoolean("guideDress")) {
            return;
        }

        //显示指导
        dressGuideLayout.setVisibility(View.VISIBLE);
        // VIP members start at the brand image, others at the product image; taps then step brand,
        // product, search, closed in onClick.
        if (AppConfig.getInstance().isVipMember()) {
            guideProductImage.setVisibility(View.GONE);
            guideBrandImage.setVisibility(View.VISIBLE);
        } else {
            guideProductImage.setVisibility(View.VISIBLE);
            guideBrandImage.setVisibility(View.GONE);
        }
        guideSearchImage.setVisibility(View.GONE);
        // Top margin is the status-bar height plus 54 dp in immersive mode, else 54 dp. Example: a
        // 72 px status bar at density 3 gives 72 + 162 = 234 px.
        int offsetTop = 0;
        int searchOffset = 0;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) guideBrandImage.getLayoutParams();
        if (StatusBarUtils.isImmersive()) {
            FrameLayout.LayoutParams searchParams = (FrameLayout.LayoutParams) guideSearchImage.getLayoutParams();
            searchParams.topMargin = searchOffset = CommonUtils.getStatusBarHeight(mActivity);
            guideSearchImage.setLayoutParams(searchParams);
            offsetTop = searchOffset + CommonUtils.dipToPx(YiApplication.getInstance(), 54);
        } else {
            offsetTop = CommonUtils.dipToPx(YiApplication.getInstance(), 54);
        }
        params.topMargin = offsetTop;
        guideBrandImage.setLayoutParams(params);

        //更改指导显示状态
        DefaultInfoPrefs.getInstance().putBoolean("guideDress", true);
    }

    /**
     * True after the first half of the Lottie animation has played and false after the second
     * half; onTabClick uses it to pick resume or refresh.
     */
    private boolean tabAnimating = false;

    public void stopHomePlayback(){
        homeFragment.getPageHelper().stop();
    }

    /**
     * start plays progress 0 to 0.5 and stop plays 0.5 to 1; calls are ignored while Lottie is
     * running or when the requested state already holds, so the halves alternate.
     */
    public void playTabAnimation(final boolean start) {
        if (lottieTabHome.isAnimating()) {
            return;
        }

        if (start) {
            if (tabAnimating) {
                return;
            }
            tabAnimating = true;
            lottieTabHome.setMinAndMaxProgress(0.0f, 0.5f);
        } else {
            if (!tabAnimating) {
                return;
            }
            tabAnimating = false;
            lottieTabHome.setMinAndMaxProgress(0.5f, 1.0f);
        }
        lottieTabHome.playAnimation();
    }

    /**
     * Only stored and returned by this class.
     */
    private boolean needAnimate = false;

    public boolean needAnimate() {
        return needAnimate;
    }

    public void setNeedAnimate(boolean needAnimate) {
        this.needAnimate = needAnimate;
    }

    @Override
    public void closeLodingView() {

    }

    @Override
    public void finish() {
        super.finish();
        // Fade transition on leaving, matching the fade used when the screen opens in onCreate.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlGuide:
                // The new-home guide closes on one tap; the older guide steps through images 1 to
                // 4 and closes on the tap after image 4.
                if (AppConfig.getInstance().isSupported()){
                    guideNewHomeImage.setVisibility(View.GONE);
                    guideLayout.setVisibility(View.GONE);
                }else {
                    if (guideImage1.getVisibility() == View.VISIBLE) {
                        guideImage1.setVisibility(View.GONE);
                        guideImage2.setVisibility(View.VISIBLE);
                    } else if (guideImage2.getVisibility() == View.VISIBLE) {
                        guideImage2.setVisibility(View.GONE);
                        guideImage3.setVisibility(View.VISIBLE);
                    } else if (guideImage3.getVisibility() == View.VISIBLE) {
                        guideImage3.setVisibility(View.GONE);
                        guideImage4.setVisibility(View.VISIBLE);
                    } else if (guideImage4.getVisibility() == View.VISIBLE) {
                        guideLayout.setVisibility(View.GONE);
                    }
                }

                // After a guide tap on the new tab row, the home fragment's helper is paused; cast
                // or helper errors are ignored.
                try {
                    if(AppConfig.getInstance().isSupported()){
                        ((NewHomeFragment)fragments.get(0)).pauseHelper();
                    }
                }catch (Exception e){
                }
                break;
            case R.id.ivGuideSearch:
                // Tapping the search hint closes the whole dress guide.
                dressGuideLayout.setVisibility(View.GONE);
                guideBrandImage.setVisibility(View.GONE);
                guideProductImage.setVisibility(View.GONE);
                guideSearchImage.setVisibility(View.GONE);
                break;
            case R.id.rivGuideBrand:
                guideBrandImage.setVisibility(View.GONE);
                guideProductImage.setVisibility(View.VISIBLE);
                break;
            case R.id.rivGuideProduct:
                guideBrandImage.setVisibility(View.GONE);
                guideProductImage.setVisibility(View.GONE);
                guideSearchImage.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 点击tab后清除对应的小圆点
     */
    private void clearTabPoint(int index) {
        // Acts only on tabs whose dot is showing: stage-based dots (show_type 0 or less) record
        // key+stage in preferences so TabPointShow skips them for that stage, while show_type 1
        // dots are not recorded; the old strip's circle is hidden and an out-of-range index is
        // swallowed.
        try {
            if (tapPointStates.get(index)) {
                TapPointBean tapPointBean = tapPointBeans.get(index);
                if (NumberUtils.parseIntOrDefault(tapPointBean.show_type) <= 0) {
                    int stage = NumberUtils.parseIntOrDefault(tapPointBean.stage);
                    DefaultInfoPrefs.getInstance().putBoolean(tabPointKeys[index] + stage, true);
                }
                tabStrip.setCircleVisible(index, false);
            }
        } catch (Exception e) {
        }
    }

    public void onTabClick(View v) {

        LogUtils.log("onTabClick--->tabbarSelectedIndex: " + v.getId());
        // Sends a tab click event first: slots map to tab_1 to tab_5, with the wish tab labelled
        // tab_3 by default and tab_2 in the alternate layout, and SaleForC labelled tab_3.
        try{
            JSONObject properties = new JSONObject();
            properties.put("$element_type", "tabbarClick");
            String tabValue = "";
            if (v.getId() == R.id.flTabHome) {
                tabValue = "tab_1";
            }
            if (v.getId() == R.id.flTabBuy) {
                tabValue = "tab_2";
            }
            if (v.getId() == R.id.flTabWish) {
                tabValue = "tab_3";
                if(AppConfig.getInstance().isAlternateHomePage()){
                    tabValue = "tab_2";
                }
            }
            if (v.getId() == R.id.flTabSaleForC) {
                tabValue = "tab_3";
            }
            if (v.getId() == R.id.flTabLook) {
                tabValue = "tab_4";
            }
            if (v.getId() == R.id.flTabMe) {
                tabValue = "tab_5";
            }
            LogUtils.log("onTabClick--->tabbarSelectedIndex: " + tabValue);
            properties.put("tabbarSelectedIndex", tabValue);
            properties.put("home_test", AppConfig.getInstance().getHomePageRoute());
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        }catch (JSONException e){

        }

        switch (v.getId()) {
            case R.id.flTabHome:
                // Tapping home while already on page 0 does nothing during the Lottie animation
                // (the return also skips stopHomePlayback); otherwise it resumes the helper if the
                // tab animation is in its first half, refreshes it if not, then stops playback.
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                } else {
                    try {
                        if (lottieTabHome.isAnimating()) {
                            return;
                        }
                        if (tabAnimating) {
                            ((NewHomeFragment) fragments.get(0)).resumeHelper();
                        } else {
                            ((NewHomeFragment) fragments.get(0)).refreshHelper();
                        }
                    } catch (Exception e) {

                    }
                    stopHomePlayback();
                }
                break;
            case R.id.flTabBuy:
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.flTabWish:
                // Does nothing if the wish page is already shown; otherwise clears the dot at the
                // wish index for the layout, switches page and hides the new-row dot.
                if (AppConfig.getInstance().isAlternateHomePage()) {
                    if (viewPager.getCurrentItem() == 1) {
                        return;
                    }
                    clearTabPoint(1);
                    viewPager.setCurrentItem(1);
                } else {
                    if (viewPager.getCurrentItem() == 2) {
                        return;
                    }
                    clearTabPoint(2);
                    viewPager.setCurrentItem(2);
                }
                viewTabWish.setVisibility(View.GONE);
                break;
            case R.id.flTabSaleForC:
                // Opens the URL configured under the sale key instead of switching to page 2,
                // which holds only the placeholder fragment.
                if (viewPager.getCurrentItem() != 2) {
                    String url = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_CONSIGHSALE_POSTINGID");
                    NoticeJumpHelper.openUrl(mActivity, url);
                    mActivity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                }

                break;
            case R.id.flTabLook:
                // Switching to page 3 clears that slot's dot state and hides the viewTabBuy dot
                // view.
                if (viewPager.getCurrentItem() != 3) {
                    clearTabPoint(3);
                    viewPager.setCurrentItem(3);
                    viewTabBuy.setVisibility(View.GONE);
                }
                break;
            case R.id.flTabMe:
                if (viewPager.getCurrentItem() != 4) {
                    clearTabPoint(4);
                    viewPager.setCurrentItem(4);
                    viewTabMe.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void setTitleVisibility(int visibility) {

    }

    /**
     * Sent as userAvatar in every live-room login built by initLiveRoom.
     */
    private String avatarUrl = "https://pic.superbed.cn/item/5d777100451253d1783c153e.jpg";

    private NewHomeFragment homeFragment;

    @Override
    protected void onDestroy() {
        // Unregistering first stops event handlers from running during teardown; the live room is
        // logged out afterwards only if the background thread created it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (liveRoom != null) {
            liveRoom.setListener(null);
            liveRoom.logout();
        }
    }
}
