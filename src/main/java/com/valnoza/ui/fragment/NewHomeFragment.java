/*
 * Home screen fragment: it binds the header views (city labels, search box, service and cart
 * buttons, badges and countdown), hands the page body to NewHomePageHelper, and resolves the
 * user's city from a one-shot location fix. initView wires the views, then creates the helper and
 * starts the location check. A fix flows from locationListener to requestCityData, which looks the
 * city code up, then to applyLocatedCity, which stores the city in AppConfig and DefaultInfoPrefs.
 * onResume copies the stored city into both labels and attaches the unread and countdown
 * listeners; onPause and onDestroy detach them. Header clicks send a tracking event and are
 * reported to a click aspect.
 */
package com.valnoza.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.CityListLoader;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.activity.NewLoginActivity;
import com.valnoza.ui.activity.SelectCityActivity;
import com.valnoza.ui.bean.LocationCityBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountdownManager;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.BadgeView;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */
public class NewHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Spacer above the header; initStatusBarView sets its height to the status bar height or hides
     * it.
     */
    private View topView;
    TextView countdownView;// 倒计时
    private TextView cityView;//所在城市
    private TextView locationCityView;//定位城市
    private LinearLayout searchLayout;//搜索框
    private LinearLayout locationLayout;//定位

    /**
     * Read once in initView from the "csPage" preference; when it is empty, the service click
     * builds a default URL instead.
     */
    private String csPageUrl;// 外部配置的客服页面URL
    /**
     * Created in initPageHelper during initView; the helper hooks, onResume, onDestroy and the
     * search click all dereference it, so none of them may run before initView.
     */
    private NewHomePageHelper pageHelper;
    BadgeView serviceBadge;
    private BadgeView suitcaseBadge;

    /**
     * Created lazily by startLocation and released in onDestroy; the null check in startLocation
     * keeps at most one client alive.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * 获取页面助手
     *
     * @return 页面助手
     */
    public NewHomePageHelper getPageHelper() {
        return pageHelper;
    }

    /**
     * These three hooks forward straight to pageHelper and throw NullPointerException if called
     * before initView has built it.
     */
    public void pauseHelper() {
        pageHelper.showWelcomeFlow();
    }

    public void resumeHelper() {
        pageHelper.scrollToTop();
    }

    public void refreshHelper() {
        pageHelper.scrollToBottom();
    }

    @Override
    public int getResID() {
        return R.layout.fm_new_main_home;
    }

    @Override
    public void initView() {
        // Paired with the "end--->" log at the end of initView, so the two timestamps bracket how
        // long view setup takes.
        LogUtils.log(System.currentTimeMillis() + "");
        csPageUrl = DefaultInfoPrefs.getInstance().getString("csPage");
        RelativeLayout rlService = mView.findViewById(R.id.rlService);
        RelativeLayout rlSuitcase = mView.findViewById(R.id.rlSuitcase);
        countdownView = mView.findViewById(R.id.tvBoxdownTime);
        cityView = mView.findViewById(R.id.tvSelectCity);
        locationCityView = mView.findViewById(R.id.tvLocationCity);
        searchLayout = mView.findViewById(R.id.llSearch);
        locationLayout = mView.findViewById(R.id.llLocation);
        topView = mView.findViewById(R.id.viewTop);

        serviceBadge = mView.findViewById(R.id.bvService);
        suitcaseBadge = mView.findViewById(R.id.bvSuitcase);

        // pageHelper is created before the location check starts, because the located-city path
        // calls pageHelper.refreshData.
        initStatusBarView();
        initBadges();
        initPageHelper();
        checkLocationPermission();
        NoticeJumpHelper.checkMemberContract();

        rlService.setOnClickListener(this);
        rlSuitcase.setOnClickListener(this);
        cityView.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);

        LogUtils.log("end--->" + System.currentTimeMillis());
    }

    /**
     * A logged-in user goes to the suitcase page opened at indexPage; anyone else is sent to the
     * login screen instead. The cart click passes 37.
     */
    private void openAfterLogin(int indexPage) {
        if (AppConfig.getInstance().isLoggedIn()) {
            ActivityNavigator.openSuitcaseByType(mActivity, indexPage);
        } else {
            gotoLogin();
        }
    }

    /**
     * 处理定位回调
     */
    void applyLocatedCity(String cityName, LocationCityBean cityBean, String lat, String lng) {
        // A usable result needs both a matched city bean and a non-empty name; otherwise control
        // falls to the one-time city picker below.
        if (cityBean != null && !TextUtils.isEmpty(cityName)) {
            // Only the first located city is stored: once "location_city" holds a value, later
            // fixes leave the labels, AppConfig and prefs unchanged.
            if (TextUtils.isEmpty(DefaultInfoPrefs.getInstance().getString("location_city"))) {
                cityView.setText(getString(R.string.yies_home_city, cityName));
                locationCityView.setText(getString(R.string.yies_home_city, cityName));
                AppConfig.getInstance().setLocationCity(cityName);
                AppConfig.getInstance().setRegion(cityBean.rgnId);
                DefaultInfoPrefs.getInstance().putString("location_city", cityName);
                DefaultInfoPrefs.getInstance().putString("location_rgn", cityBean.rgnId);
                // Any exception from refreshing the page is swallowed, so the stored city survives
                // a refresh failure.
                try {
                    pageHelper.refreshData();
                } catch (Exception unused) {
                }
            }
            // Runs for every matched fix, including ones that did not overwrite the stored city.
            ApiRequests.getInstance().submitNoResult(cityName, lat, lng);
        } else if (!DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("first_select_location")) {
            DefaultInfoPrefs.getInstance().putBoolean("first_select_location", true);
            mActivity.startActivity(new Intent(mActivity, SelectCityActivity.class));
        }
    }

    /**
     * 根据code处理定位逻辑
     *
     * @param name 定位城市
     * @param code 定位城市code
     * @param lat  纬度
     * @param lng  经度
     */
    void requestCityData(String name, String code, String lat, String lng) {
        // Looks the city code up in the "city.json" list. A match goes to applyLocatedCity with
        // the bean, and a lookup error passes null, which sends control to the city-picker branch.
        CityListLoader.findCityByCode("city.json", code,
                new ResultCallback<LocationCityBean>() {
                    @Override
                    public void onNext(LocationCityBean locationCityBean) {
                        applyLocatedCity(name, locationCityBean, lat, lng);
                    }

                    @Override
                    protected void onError(ResultException e) {
                        applyLocatedCity(name, null, lat, lng);
                    }
                });
    }

    /**
     * 初始化页面控件
     */
    private void initPageHelper() {
        // The load callback links the helper's loading to the inherited getDefaultData at start
        // and endNetAssessData at end.
        pageHelper = new NewHomePageHelper(this);
        pageHelper.setLoadCallback(new NewHomePageHelper.LoadCallback() {
            @Override
            public void onLoadStart() {
                getDefaultData();
            }

            @Override
            public void onLoadEnd() {
                endNetAssessData();
            }
        });
        // The callback is set before bindViews, so it is already in place if binding starts a
        // load.
        pageHelper.bindViews(mView);
    }

    /**
     * 检查定位权限
     */
    private void checkLocationPermission() {
        // Only checks the fine-location permission and never requests it; without it, the fragment
        // skips location and applies the one-time city picker rule.
        if (EasyPermissions.hasPermissions(YiApplication.getInstance(), "android.permission.ACCESS_FINE_LOCATION")) {
            startLocation();
        } else if (!DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("first_select_location")) {
            DefaultInfoPrefs.getInstance().putBoolean("first_select_location", true);
            mActivity.startActivity(new Intent(mActivity, SelectCityActivity.class));
        }
    }

    /**
     * 初始化BadgeView
     */
    private void initBadges() {
        // Both badges share a 9 sp text size and the primary-colour background.
        serviceBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        serviceBadge.setBackground(9, getResources().getColor(R.color.main_primary));
        // The service badge always shows ".."; only its visibility changes, driven by
        // unreadListener.
        serviceBadge.setText("..");
        suitcaseBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        suitcaseBadge.setBackground(9, getResources().getColor(R.color.main_primary));
    }

    /**
     * 初始化状态栏 view
     */
    private void initStatusBarView() {
        if (StatusBarUtils.isSupported()) {
            // The cast requires topView's parent to be a LinearLayout; any other parent would
            // throw ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
            layoutParams.height = CommonUtils.getStatusBarHeight(mActivity);
            topView.setLayoutParams(layoutParams);
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }
    }

    /**
     * 登录
     */
    private void gotoLogin() {
        startActivity(new Intent(mActivity, NewLoginActivity.class));
        // Must follow startActivity so that the custom enter and exit animations apply to this
        // transition.
        mActivity.overridePendingTransition(R.anim.bottom_fade_in, android.R.anim.fade_out);
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // A second call finds the client already created and does nothing, so a fix is requested
        // once per fragment lifetime.
        if (locationClient == null) {
            //初始化client
            locationClient = new AMapLocationClient(YiApplication.getInstance());
            locationOption = new AMapLocationClientOption();
            //设置定位参数
            locationOption.setOnceLocation(true);
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
            // 启动定位
            locationClient.startLocation();
        }
    }

    /**
     * 倒计时监听器
     */
    private CountdownManager.TimerListener countdownListener = new CountdownManager.TimerListener() {
        @Override
        public void onCountdownTick(long millisUntilFinished) {
            // The label is shown on the first tick and hidden again in onCountdownFinish or in
            // onResume when the countdown has already ended.
            if (countdownView.getVisibility() != View.VISIBLE) {
                countdownView.setVisibility(View.VISIBLE);
            }
            countdownView.setText(CommonUtils.formatCountdown(millisUntilFinished));
        }

        @Override
        public void onCountdownFinish() {
            countdownView.setVisibility(View.GONE);
        }
    };

    /**
     * 未读消息数量监听器
     */
    private UnreadCountChangeListener unreadListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(final int count) {
            // The badge change is posted to the UI thread so the view is only touched there,
            // wherever the count callback arrives.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    serviceBadge.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    };

    /**
     * 定位回调事件
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(final AMapLocation location) {
            // A non-null location with error code 0 goes on to the city-code lookup; a null
            // location or any other code falls to the one-time city picker rule.
            if (null != location && location.getErrorCode() == 0) {
                String name = location.getCity();
                String code = location.getCityCode();
                String lat = String.valueOf(location.getLatitude());
                String lng = String.valueOf(location.getLongitude());
                // 查找定位城市
                requestCityData(name, code, lat, lng);
            } else {
                if (!DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("first_select_location")) {
                    DefaultInfoPrefs.getInstance().putBoolean("first_select_location", true);
                    mActivity.startActivity(new Intent(mActivity, SelectCityActivity.class));
                }
            }
        }
    };

    /**
     * Built once in the static initializer below and shared by every onClick call to create its
     * join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        try {
            // 神策点击埋点切面
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                switch (v.getId()) {
                    case R.id.rlService:
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("$element_type", "homeNavigationBarClick");
                            properties.put("$element_content", "客服");
                            properties.put("home_test", AppConfig.getInstance().getHomePageRoute());
                            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
                        } catch (JSONException e) {
                        }
                        // Member types other than -1 and 0 open the web service page; those two
                        // values open the native service chat instead.
                        int memberType = NumberUtils.parseInt(UserPrefs.getInstance().getString("member_type"));
                        if (memberType != -1 && memberType != 0) {
                            // The configured csPage URL wins; otherwise the default
                            // customer-service path is built through AppConfig.
                            String url = TextUtils.isEmpty(csPageUrl) ? AppConfig.getInstance().buildApiUrl("architecture/customerService/rent") : csPageUrl;
                            // Appends the source marker with the right separator: a URL that
                            // already has a query gets "&jumpNativePath=首页", and one without gets
                            // "?jumpNativePath=首页".
                            if (!TextUtils.isEmpty(url) && url.contains("?")) {
                                url = url + "&jumpNativePath=首页";
                            } else {
                                url = url + "?jumpNativePath=首页";
                            }
                            ActivityNavigator.openWebPage(mActivity, url);
                        } else {
                            ActivityNavigator.openServiceChatWithSource(mActivity, "首页", "home", null, null);
                        }
                        break;
                    case R.id.rlSuitcase:
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("$element_type", "homeNavigationBarClick");
                            properties.put("$element_content", "购物车");
                            properties.put("home_test", AppConfig.getInstance().getHomePageRoute());
                            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
                        } catch (JSONException e) {
                        }
                        openAfterLogin(37);
                        break;
                    case R.id.tvSelectCity:
                    case R.id.llLocation:
                        mActivity.startActivity(new Intent(mActivity, SelectCityActivity.class));
                        break;
                    case R.id.llSearch:
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("$element_type", "homeNavigationBarClick");
                            properties.put("$element_content", "搜索框");
                            properties.put("home_test", AppConfig.getInstance().getHomePageRoute());
                            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
                        } catch (JSONException e) {
                        }
                        // Opens product search with -1 and whatever text the helper's search view
                        // currently holds.
                        ActivityNavigator.openSearchProduct(mActivity, -1, pageHelper.searchView.getText().toString());
                    default:
                        break;
                }
            } finally {
                // Running this in finally reports the click to the aspect even if the chosen
                // branch throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged instead of wrapping it, since onClick
            // cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    private static void initJoinPoints() {
        Factory Ajc = new Factory("NewHomeFragment.java", NewHomeFragment.class);
        // Describes onClick's signature (public, one View parameter named v, void return) for the
        // join points made in onClick.
        onClickStaticPart = Ajc.makeSJP("method-execution",
                Ajc.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.NewHomeFragment", "android.view.View", "v", "", "void"),
                178);
    }

    @Override
    public void onDestroy() {
        // Detaches the countdown singleton's listener so it stops calling into this fragment's
        // views after destruction, then drops the helper and the location client.
        super.onDestroy();
        pageHelper.recycle();
        CountdownManager.getInstance().setListener(null);
        countdownListener = null;
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video players when the page leaves the foreground.
        Jzvd.releaseAllVideos();
        // 统计页面
        MobclickAgent.onPageEnd("home");
        // 消息移除监听
        Unicorn.addUnreadCountChangeListener(unreadListener, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log(System.currentTimeMillis() + "");
        // Sets the status bar mode again each time the page resumes.
        StatusBarUtils.setStatusBarMode(getActivity(), true);
        // 统计页面
        MobclickAgent.onPageStart("home");
        // 刷新
        pageHelper.refreshIfNeeded();
        // Both labels are refilled from AppConfig on every resume, so a city chosen in the picker
        // shows up on return.
        cityView.setText(getString(R.string.yies_home_city, AppConfig.getInstance().getLocationCity()));
        locationCityView.setText(getString(R.string.yies_home_city, AppConfig.getInstance().getLocationCity()));
        // 未读消息监听
        Unicorn.addUnreadCountChangeListener(unreadListener, true);
        // 倒计时
        if (!CountdownManager.getInstance().isFinished()) {
            CountdownManager.getInstance().setListener(countdownListener);
        } else {
            countdownView.setVisibility(View.GONE);
        }
    }

    /**
     * 不经包装地重新抛出异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so any throwable, checked or not, is thrown
        // as is. The method never returns; its return type only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
