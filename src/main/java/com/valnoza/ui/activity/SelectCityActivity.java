/*
 * Lets the user pick a city from a bundled "city.json" list, shown in a pinned-section list with
 * an A–Z side index, or accept the city found by a one-shot AMap location. Once the list arrives,
 * cityIndexMap is built from the section header rows (type 1) and fine location permission is
 * requested. Location starts only after permission is granted, and its callback matches the
 * reported city code against cityList. Choosing a city, by tapping a non-header row or the
 * located-city bar, goes through saveLocationCity, posts FlagEvent(true) on EventBus and finishes
 * with RESULT_OK.
 */
package com.valnoza.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.PermissionActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.CityListLoader;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.CityListAdapter;
import com.valnoza.ui.bean.LocationCityBean;
import com.valnoza.ui.event.other.FlagEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.PinnedSectionListView;
import com.valnoza.widget.WaveSideBar;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市选择
 */
public class SelectCityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Maps each section header's text, such as "A", to its position in cityList, so the side bar
     * can jump straight to a section.
     */
    Map<String, Integer> cityIndexMap;
    List<LocationCityBean> cityList;
    private WaveSideBar indexSideBar;
    PinnedSectionListView cityListView;
    TextView tipView, selectedCityView, locationAutoText, currentCityView;
    LinearLayout locationErrorLayout, locationSuccessLayout;

    //定位信息
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Error code 0 marks a successful fix; a failure or a null result shows the retry layout with
     * the GPS prompt text.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                // cityList is already filled when this runs, because location starts only after
                // the list load succeeds.
                showLocatedCity(aMapLocation.getCity(), aMapLocation.getCityCode());
            } else {
                locationSuccessLayout.setVisibility(View.GONE);
                locationErrorLayout.setVisibility(View.VISIBLE);
                locationAutoText.setText(getString(R.string.yies_selectcity_gps));
            }
        }
    };
    /**
     * Set by showLocatedCity; stays null when the located city code matches no entry, and then
     * tapping the success bar does nothing.
     */
    private LocationCityBean locatedCity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_selectcity);
        initViews();
        initCityList();
        getDefaultData();
        NoticeJumpHelper.showNoticeById(mActivity, 44);
    }

    private void initViews() {
        setTitle(getString(R.string.yies_selectcity));

        selectedCityView = (TextView) findViewById(R.id.tvSelectCity);
        tipView = (TextView) findViewById(R.id.tvSelectCityTip);
        cityListView = (PinnedSectionListView) findViewById(R.id.lvSelectCity);
        indexSideBar = (WaveSideBar) findViewById(R.id.sbSelectCity);
        locationAutoText = (TextView) findViewById(R.id.tvLocationAuto);
        selectedCityView = (TextView) findViewById(R.id.tvSelectCity);
        locationErrorLayout = (LinearLayout) findViewById(R.id.llLocationError);
        locationSuccessLayout = (LinearLayout) findViewById(R.id.llLocationSuccess);
        currentCityView = (TextView) findViewById(R.id.tvCurrentCity);

        locationErrorLayout.setOnClickListener(this);
        locationSuccessLayout.setOnClickListener(this);

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 显示定位的城市
     */
    void showLocatedCity(String city, String cityCode) {
        // An empty city name leaves the current layout state as it is.
        if (TextUtils.isEmpty(city)) {
            return;
        }
        //更新定位成功的城市的信息
        locatedCity = LocationCityBean.getLocationCityRgn(cityList, cityCode);
        if (locatedCity != null) {
            selectedCityView.setText(city);
            locationSuccessLayout.setVisibility(View.VISIBLE);
            locationErrorLayout.setVisibility(View.GONE);
            locationAutoText.setText(getString(R.string.yies_selectcity_current));
        } else {
            locationSuccessLayout.setVisibility(View.GONE);
            locationErrorLayout.setVisibility(View.VISIBLE);
            locationAutoText.setText(getString(R.string.yies_selectcity_gps));
        }
    }

    /**
     * 保存定位的城市的信息
     */
    void saveLocationCity(String city, String rgnCode, String latitude, String longitude) {
        // Nothing is saved when either the name or the region code is empty.
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(rgnCode)) {
            return;
        }
        // Choosing the region that is already active writes nothing and sends no update, though
        // callers still post the event and finish.
        if (AppConfig.getInstance().getRegion().equals(rgnCode)) {
            return;
        }
        // The new city and region go both to AppConfig and to DefaultInfoPrefs under
        // "location_city" and "location_rgn".
        AppConfig.getInstance().setLocationCity(city);
        AppConfig.getInstance().setRegion(rgnCode);
        DefaultInfoPrefs.getInstance().putString("location_city", city);
        DefaultInfoPrefs.getInstance().putString("location_rgn", rgnCode);
        //修改地址
        ApiRequests.getInstance().submitNoResult(city, latitude, longitude);
    }

    private void initCityList() {
        cityList = new ArrayList<>();
        cityIndexMap = new HashMap<>();
        // The first entry is the hot-cities item, followed by the 26 letters, so side bar index n
        // (n of 1 or more) stands for the nth letter.
        indexSideBar.setIndexItems("热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J"
                , "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z");

        currentCityView.setText(AppConfig.getInstance().getLocationCity());

        indexSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onTouchStart() {
                tipView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSelectIndexItem(String s, int index) {
                if (cityIndexMap == null) {
                    return;
                }
                // Index 0 is the hot-cities entry, which sits at the top of the list.
                if (index == 0) {
                    cityListView.setSelection(0);
                } else if (!s.equals("#")) {
                    // Index 3 gives 65 + 3 - 1 = 67, the character 'C', looked up as "C"; a letter
                    // with no section leaves the list where it is.
                    Integer pos = cityIndexMap.get(String.valueOf((char) (65 + index - 1)));
                    if (pos != null) {
                        cityListView.setSelection(pos);
                    }
                } else {
                    cityListView.setSelection(cityIndexMap.get("Others"));
                }
                // The tip view shows the touched index label while the finger is down; onTouchEnd
                // hides it again.
                tipView.setText(s);
            }

            @Override
            public void onTouchEnd() {
                tipView.setVisibility(View.GONE);
            }
        });

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocationCityBean item = cityList.get(position);
                // Rows of type 1 are section headers and ignore taps.
                if (item.type != 1) {
                    saveLocationCity(item.city, item.rgnId, item.latitude, item.longitude);
                    EventBus.getDefault().post(new FlagEvent(true));
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Reads the city list from the bundled "city.json" through CityListLoader.
        CityListLoader.loadAllCities("city.json", lifecycleDestroy(), new ResultCallback<List<LocationCityBean>>() {
            @Override
            public void onNext(List<LocationCityBean> locationCityBeen) {
                cityList.clear();
                cityList.addAll(locationCityBeen);
                // A new adapter built on cityList is set on each successful load.
                cityListView.setAdapter(new CityListAdapter(mActivity, cityList));
                for (LocationCityBean city : cityList) {
                    if (city.type == 1) {
                        // indexOf rescans the list for each header; the stored value is the first
                        // position whose entry equals that header.
                        cityIndexMap.put(city.city, cityList.indexOf(city));
                    }
                }
                // Permission and location are requested only after the list is in place, since
                // showLocatedCity searches cityList.
                requestLocationPermission();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                // On failure, the error message is shown, and neither the index map nor location
                // is set up.
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                refreshData();
            }

        });
    }

    /**
     * 请求定位权限
     */
    void requestLocationPermission() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        // Request code 500 is shared with the settings alert below, so onActivityResult can re-run
        // this check when the user returns from settings.
        performCodeWithPermission(getString(R.string.yies_permission_location), 500, perms, new PermissionActivity.PermissionCallback() {
            @Override
            public void hasPermission(List<String> allowedPermission) {
                startLocation();
            }

            @Override
            public void noPermission(List<String> deniedPermission, List<String> deniedPermissionForever, Boolean hasPermanentlyDenied) {
                alertAppSetPermission(getString(R.string.yies_permission_fine_tip), 500, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing the alert hides the retry layout and shows the waiting text
                        // without starting location.
                        dialog.dismiss();
                        locationAutoText.setText(getString(R.string.yies_selectcity_wait));
                        locationErrorLayout.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * 重新获取定位信息
     */
    void startLocation() {
        // The client is built once and reused; the option asks for a single fix and allows mock
        // locations.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(YiApplication.getInstance());
            locationOption = new AMapLocationClientOption();
            locationOption.setOnceLocation(true);
            locationOption.setMockEnable(true);
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(locationListener);
        }
        // A running request is stopped first, so a retry restarts the one-shot request.
        if (locationClient.isStarted()) {
            locationClient.stopLocation();
        }
        locationClient.startLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen opened with code 500 re-checks the permission,
        // starting location if it is now granted.
        if (requestCode == 500) {
            requestLocationPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client; clearing both fields means a later startLocation would
        // build a fresh one.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry hides the error layout, shows the waiting text and starts a new location
            // attempt.
            case R.id.llLocationError://重新获取定位
                locationAutoText.setText(getString(R.string.yies_selectcity_wait));
                locationErrorLayout.setVisibility(View.GONE);
                startLocation();
                break;
            case R.id.llLocationSuccess:
                // Acts only when the located city matched an entry in cityList; otherwise the tap
                // is ignored.
                if (locatedCity != null) {
                    saveLocationCity(locatedCity.city, locatedCity.rgnId, locatedCity.latitude, locatedCity.longitude);
                    EventBus.getDefault().post(new FlagEvent(true));
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }
}
