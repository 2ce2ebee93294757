/*
 * When the city wheel changes, refills the zone wheel with the counties of that city in the
 * currently selected province.
 */
package com.valnoza.ui.activity;

import com.valnoza.ui.bean.CountryBean;
import com.valnoza.ui.bean.ProvinceBean;
import com.valnoza.widget.wheelview.WheelSelectListener;

class EditAddressCityListener implements WheelSelectListener {

    final EditAddressActivity editAddressActivity;

    EditAddressCityListener(EditAddressActivity activity) {
        editAddressActivity = activity;
    }

    @Override
    public void onSelected(int selected) {
        try {
            // The province index comes from provinceWheel and the city index from the callback.
            // Any failure, such as an index out of range, is printed and leaves the zone wheel
            // unchanged.
            editAddressActivity.zoneWheel.setItems(CountryBean.getCountryName(editAddressActivity.provinces.get(editAddressActivity.provinceWheel.getSelectedItem()).listCity.get(selected).listCountry));
            editAddressActivity.zoneWheel.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
