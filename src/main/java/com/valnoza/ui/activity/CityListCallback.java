/*
 * Fills SelectCityActivity's city list from the network result and installs a new CityAdapter. It
 * records the list index of each type-1 row in cityIndexMap, keyed by that row's city value, and
 * then asks for location permission. On error it shows the server message as a toast and calls
 * refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.adapter.CityAdapter;
import com.valnoza.ui.bean.LocationCityBean;
import com.valnoza.utils.ToastUtil;

import java.util.List;

/**
 * 城市选择页面-城市列表获取结果回调
 */
class CityListCallback extends ResultSubscriber {

    final SelectCityActivity activity;

    CityListCallback(SelectCityActivity activity) {
        this.activity = activity;
    }

    public void onCityListLoaded(List<LocationCityBean> data) {
        activity.cityList.clear();
        activity.cityList.addAll(data);
        activity.cityListView.setAdapter(new CityAdapter(activity.mActivity, activity.cityList));

        // indexOf returns the first element equal to bean. SideIndexListener reads the resulting
        // map to jump the list to a section.
        for (LocationCityBean bean : activity.cityList) {
            if (bean.type == 1) {
                activity.cityIndexMap.put(bean.city, activity.cityList.indexOf(bean));
            }
        }

        // Location is requested only after a successful load; the error path never reaches it.
        activity.requestLocationPermission();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException exception) {
        ToastUtil.showToastCompat(activity.mActivity, exception.getMsg());
        activity.refreshData();
    }

    @Override
    public void onNext(Object o) {
        onCityListLoaded((List<LocationCityBean>) o);
    }
}
