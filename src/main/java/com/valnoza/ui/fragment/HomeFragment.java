/*
 * Builds the home screen, which has a header with a city selector, a customer-service entry and a
 * suitcase entry, and a tabbed pager of child fragments. The set of tabs depends on VIP status. On
 * setup it asks for a single AMap location fix when fine-location permission is granted; otherwise
 * it may open the city picker once. A successful fix is looked up in city.json, saved as the
 * current city and region only when no city is stored yet, and reported to the server. onResume
 * attaches the unread-message and countdown listeners, onPause detaches the unread listener, and
 * onDestroy releases the countdown listener and the location client.
 */
package com.valnoza.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.CityListLoader;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.SelectCityActivity;
import com.valnoza.ui.adapter.SuitcaseAdapter;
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
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.PagerSlidingTabStrip;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read from the "csPage" preference in setupContent; when empty, the service click falls back
     * to a URL built by AppConfig.
     */
    private String customerServicePage;

    private RelativeLayout serviceLayout;
    private RelativeLayout suitcaseLayout;
    /**
     * Hidden until the first countdown tick, and hidden again when the countdown finishes or is
     * already finished on resume.
     */
    TextView boxDownTimeView;
    private List<Fragment> fragments;
    private TextView selectCityView;
    private View topView;
    private AppBarLayout appBarLayout;
    /**
     * Starts with the text ".." and is only toggled between visible and invisible by the unread
     * listener, so its space in the layout is kept.
     */
    BadgeView serviceBadge;
    private ImageView suitcaseIcon;
    private BadgeView suitcaseBadge;
    private PagerSlidingTabStrip tabStrip;
    private CanScrollViewPager viewPager;

    /**
     * Created lazily in startLocation and destroyed in onDestroy; the null check there keeps a
     * second client from being created while one exists.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * Registered with the CountdownManager singleton only in onResume, and only when its countdown
     * is not finished. Each tick makes the time view visible and shows the formatted remaining
     * milliseconds.
     */
    private CountdownManager.TimerListener countDownListener = new CountdownManager.TimerListener() {
        @Override
        public void onCountdownTick(long millisUntilFinished) {
            if (boxDownTimeView.getVisibility() != View.VISIBLE) {
                boxDownTimeView.setVisibility(View.VISIBLE);
            }
            boxDownTimeView.setText(CommonUtils.formatCountdown(millisUntilFinished));
        }

        @Override
        public void onCountdownFinish() {
            boxDownTimeView.setVisibility(View.GONE);
        }
    };

    /**
     * The callback may arrive off the main thread, so the badge change is posted to the UI thread.
     * Any count above zero shows the badge, and zero or less hides it. It is registered with the
     * flag true in onResume and false in onPause.
     */
    private UnreadCountChangeListener unreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(final int i) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    serviceBadge.setVisibility(i > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    };

    @Override
    public int getResID() {
        return R.layout.fm_main_home;
    }

    /**
     * Every view must be bound before setupContent runs, because setupContent uses viewPager,
     * tabStrip and topView. Both badges get 9sp text on the primary colour.
     */
    @Override
    public void initView() {
        serviceLayout = (RelativeLayout) mView.findViewById(R.id.rlService);
        suitcaseLayout = (RelativeLayout) mView.findViewById(R.id.rlSuitcase);
        boxDownTimeView = (TextView) mView.findViewById(R.id.tvBoxdownTime);
        selectCityView = (TextView) mView.findViewById(R.id.tvSelectCity);
        topView = mView.findViewById(R.id.viewTop);
        appBarLayout = (AppBarLayout) mView.findViewById(R.id.ablHome);
        serviceBadge = (BadgeView) mView.findViewById(R.id.bvService);
        suitcaseIcon = (ImageView) mView.findViewById(R.id.ivSuitcase);
        suitcaseBadge = (BadgeView) mView.findViewById(R.id.bvSuitcase);
        tabStrip = (PagerSlidingTabStrip) mView.findViewById(R.id.pstsHome);
        viewPager = (CanScrollViewPager) mView.findViewById(R.id.vpHome);
        //设置监听事件
        serviceLayout.setOnClickListener(this);
        suitcaseLayout.setOnClickListener(this);
        selectCityView.setOnClickListener(this);

        serviceBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        serviceBadge.setBackground(9, getResources().getColor(R.color.main_primary));
        serviceBadge.setText("..");
        suitcaseBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        suitcaseBadge.setBackground(9, getResources().getColor(R.color.main_primary));
        //初始化数据
        setupContent();
    }

    /**
     * Tabs are positional and recommend is always index 0, which onLocationResolved depends on.
     * VIP users get recommend, popularity and topic (3 tabs). Others also get brand before topic
     * (4 tabs), with a different title array so titles line up with pages by index.
     */
    private void setupContent() {
        fragments = new ArrayList<>();
        fragments.add(new HomeRecommendFragment());
        fragments.add(new NewHomePopularityLookFragment());
        boolean isVipMember = AppConfig.getInstance().isVipMember();
        List<String> titles;
        if (isVipMember) {
            titles = Arrays.asList(getResources().getStringArray(R.array.yies_home_new));
        } else {
            fragments.add(new HomeBrandFragment());
            titles = Arrays.asList(getResources().getStringArray(R.array.yies_home));
        }
        fragments.add(new HomeTopicFragment());
        viewPager.setAdapter(new SuitcaseAdapter(getChildFragmentManager(), mActivity, fragments, titles));
        //首页内容添加tab按钮
        tabStrip.setViewPager(viewPager);
        //初始化布局
        if (StatusBarUtils.isSupported()) {
            // The cast assumes topView sits in a LinearLayout. The spacer takes the status bar's
            // height so content starts below a translucent status bar.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
            layoutParams.height = CommonUtils.getStatusBarHeight(mActivity);
            topView.setLayoutParams(layoutParams);
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }

        //客服地址
        customerServicePage = DefaultInfoPrefs.getInstance().getString("csPage");

        NoticeJumpHelper.checkMemberContract();
        //获取地址
        if (EasyPermissions.hasPermissions(YiApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        } else {
            //检查是否第一次
            if (!DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("first_select_location")) {
                DefaultInfoPrefs.getInstance().putBoolean("first_select_location", true);
                mActivity.startActivity(new Intent(mActivity, SelectCityActivity.class));
            }
        }

    }

    /**
     * With setOnceLocation(true) the listener gets a single result for this start.
     */
    private void startLocation() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(YiApplication.getInstance());
            locationOption = new AMapLocationClientOption();
            //设置定位一次
            locationOption.setOnceLocation(true);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
            // 启动定位
            locationClient.startLocation();
        }
    }

    /**
     * Both this method and closeMainTab cast the host to MainActivity, so they throw
     * ClassCastException under any other activity.
     */
    public void openMainTab() {
        ((MainActivity) mActivity).hideTabStripIfNeeded();
    }

    public void closeMainTab() {
        ((MainActivity) mActivity).showTabStrip();
    }

    /**
     * appBarLayout is only bound in initView, so calls made before that are ignored silently.
     */
    public void addOffsetListener(AppBarLayout.OnOffsetChangedListener listener) {
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(listener);
        }
    }

    public void removeOffsetListener(AppBarLayout.OnOffsetChangedListener listener) {
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(listener);
        }
    }

    @Override
    public void onClick(View v) {
        // Service tab: member type -1 or 0 opens native chat tagged with the home source; any
        // other value opens a web page. The web URL gets jumpNativePath appended with "&" if it
        // already has a query, so "page?a=1" becomes "page?a=1&jumpNativePath=首页", and "page"
        // becomes "page?jumpNativePath=首页".
        switch (v.getId()) {
            case R.id.rlService:
                //客服
                int memberType = NumberUtils.parseInt(UserPrefs.getInstance().getString("member_type"));
                if (memberType == -1 || memberType == 0) {
                    ActivityNavigator.openServiceChatWithSource(mActivity, "首页", "home", null, null);
                } else {
                    String customPage = TextUtils.isEmpty(customerServicePage) ? AppConfig.getInstance().buildApiUrl("architecture/customerService/rent") : customerServicePage;
                    if (!TextUtils.isEmpty(customPage) && customPage.contains("?")) {
                        ActivityNavigator.openWebPage((Context) mActivity, customPage + "&jumpNativePath=首页");
                    } else {
                        ActivityNavigator.openWebPage((Context) mActivity, customPage + "?jumpNativePath=首页");
                    }
                }
                break;
            case R.id.rlSuitcase:
                //购物箱
                ActivityNavigator.openDefaultSuitcase(mActivity);
                break;
            case R.id.tvSelectCity:
                //选择城市
                mActivity.startActivity(new Intent(mActivity, SelectCityActivity.class));
                break;
        }
    }

    /**
     * Clearing the singleton's listener stops CountdownManager from holding this fragment after it
     * is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CountdownManager.getInstance().setListener(null);
        countDownListener = null;

        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 高德地图监听
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {

        // Error code 0 is AMap's success value. On success the city name and code go on to the
        // city.json lookup, with latitude and longitude converted to strings; any other result
        // falls back to the one-time city picker.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // 高德定位
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                fetchCityInfo(aMapLocation.getCity(), aMapLocation.getCityCode(), String.valueOf(aMapLocation.getLatitude()), String.valueOf(aMapLocation.getLongitude()));
            } else {
                //检查是否第一次
                if (!DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("first_select_location")) {
                    DefaultInfoPrefs.getInstance().putBoolean("first_select_location", true);
                    mActivity.startActivity(new Intent(mActivity, SelectCityActivity.class));
                }
            }
        }
    };


    /**
     * A null bean (lookup error) or an empty city name falls back to the one-time picker and skips
     * the report. Otherwise the city is applied only when "location_city" is empty, so a stored
     * city is left untouched. The recommend tab is then refreshed, and any failure there is
     * swallowed. The location is reported whenever resolution succeeds, even if nothing was saved.
     */
    private void onLocationResolved(final String cityName, LocationCityBean cityBean, String lat, String lng) {
        if (cityBean == null || TextUtils.isEmpty(cityName)) {
            //检查是否第一次
            if (!DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("first_select_location")) {
                DefaultInfoPrefs.getInstance().putBoolean("first_select_location", true);
                mActivity.startActivity(new Intent(mActivity, SelectCityActivity.class));
            }
            return;
        }
        //尚未保存定位城市时
        if (TextUtils.isEmpty(DefaultInfoPrefs.getInstance().getString("location_city"))) {
            selectCityView.setText(getString(R.string.yies_home_city, cityName));
            AppConfig.getInstance().setLocationCity(cityName);
            AppConfig.getInstance().setRegion(cityBean.rgnId);
            DefaultInfoPrefs.getInstance().putString("location_city", cityName);
            DefaultInfoPrefs.getInstance().putString("location_rgn", cityBean.rgnId);
            //重新加载数据
            try {
                HomeRecommendFragment homeRecommendFragment = (HomeRecommendFragment) fragments.get(0);
                homeRecommendFragment.refreshAll();

            } catch (Exception e) {
            }
        }
        //上报地址
        ApiRequests.getInstance().submitNoResult(cityName, lat, lng);
    }

    void fetchCityInfo(final String cityName, final String cityCode, final String lat, final String lng) {
        // Both callbacks feed onLocationResolved; the error path passes a null bean, which the
        // resolver treats as a failed lookup.
        CityListLoader.findCityByCode("city.json", cityCode, new ResultCallback<LocationCityBean>() {
            @Override
            protected void onError(ResultException e) {
                onLocationResolved(cityName, null, lat, lng);
            }

            @Override
            public void onNext(LocationCityBean bean) {
                onLocationResolved(cityName, bean, lat, lng);
            }
        });
    }

    /**
     * Ends the analytics page started in onResume and removes the unread listener, so badge
     * updates stop while the page is not visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("home");

        Unicorn.addUnreadCountChangeListener(unreadCountListener, false);
    }

    /**
     * The city label and suitcase count are re-read from AppConfig on each resume, so changes made
     * in other screens, such as the city picker, show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBarLight(getActivity(), true);
        MobclickAgent.onPageStart("home");
        selectCityView.setText(getString(R.string.yies_home_city, AppConfig.getInstance().getLocationCity()));
        suitcaseBadge.setText(String.valueOf(AppConfig.getInstance().getBadgeCount()));

        Unicorn.addUnreadCountChangeListener(unreadCountListener, true);

        // If the countdown already ended while paused, the view is hidden directly because no
        // finish callback will arrive.
        if (!CountdownManager.getInstance().isFinished()) {
            CountdownManager.getInstance().setListener(countDownListener);
        } else {
            boxDownTimeView.setVisibility(View.GONE);
        }

    }

}
