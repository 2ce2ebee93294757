/*
 * When the province wheel changes, reloads the city wheel with that province's cities and the zone
 * wheel with the first city's counties.
 */
package com.valnoza.ui.activity;

import com.valnoza.ui.bean.CityBean;
import com.valnoza.ui.bean.CountryBean;
import com.valnoza.ui.bean.ProvinceBean;
import com.valnoza.widget.wheelview.WheelSelectListener;

class EditAddressProvinceListener implements WheelSelectListener {

    final EditAddressActivity editAddressActivity;

    EditAddressProvinceListener(EditAddressActivity activity) {
        editAddressActivity = activity;
    }

    @Override
    public void onSelected(int selected) {
        try {
            editAddressActivity.cityWheel.setItems(CityBean.getCityName(editAddressActivity.provinces.get(selected).listCity));
            // The zone list always follows city index 0. If the province has no cities, this
            // throws after the city wheel has already been refilled, so only the zone wheel keeps
            // its old items.
            editAddressActivity.zoneWheel.setItems(CountryBean.getCountryName(editAddressActivity.provinces.get(selected).listCity.get(0).listCountry));
            editAddressActivity.cityWheel.requestLayout();
            editAddressActivity.zoneWheel.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
