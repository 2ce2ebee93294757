/*
 * Carries the located city, city code and latitude through a city lookup and hands them to
 * applyLocatedCity with the returned bean. On failure the same values go through with a null bean,
 * so the fragment applies a city in both outcomes.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.LocationCityBean;

class LocationCityCallback extends ResultSubscriber<LocationCityBean> {

	final NewHomeFragment fragment;
	final String city;
	final String cityCode;
	final String latitude;

	LocationCityCallback(NewHomeFragment fragment, String city, String cityCode, String latitude) {
		this.fragment = fragment;
		this.city = city;
		this.cityCode = cityCode;
		this.latitude = latitude;
	}

	@Override
	public void onNext(LocationCityBean result) {
		handleCity(result);
	}

	public void handleCity(LocationCityBean locationCityBean) {
		fragment.applyLocatedCity(city, locationCityBean, cityCode, latitude);
	}

	@Override
	protected void onError(ResultException e) {
		fragment.applyLocatedCity(city, null, cityCode, latitude);
	}
}
