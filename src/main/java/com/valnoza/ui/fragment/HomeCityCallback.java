/*
 * Carries the city, city code and latitude of one location fix and passes them, along with the
 * looked-up city result, back to HomeFragment.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.LocationCityBean;

class HomeCityCallback extends ResultSubscriber<LocationCityBean> {

    final HomeFragment fragment;
    final String city;
    final String cityCode;
    final String latitude;

    HomeCityCallback(HomeFragment fragment, String city, String cityCode, String latitude) {
        this.fragment = fragment;
        this.city = city;
        this.cityCode = cityCode;
        this.latitude = latitude;
    }

    @Override
    public void onNext(LocationCityBean result) {
        handleLocation(result);
    }

    public void handleLocation(LocationCityBean bean) {
        fragment.onLocationResult(city, bean, cityCode, latitude);
    }

    @Override
    protected void onError(ResultException e) {
        // On error the same fragment method runs with a null bean, so onLocationResult has to
        // handle a missing result; the captured values are passed either way.
        fragment.onLocationResult(city, null, cityCode, latitude);
    }
}
