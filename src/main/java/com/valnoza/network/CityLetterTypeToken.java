/*
 * Gives Gson the full List<LocationCityBean> type for CityListMapper's letter groups, and keeps a
 * reference to that mapper.
 */
package com.valnoza.network;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.LocationCityBean;

import java.util.List;

class CityLetterTypeToken extends TypeToken<List<LocationCityBean>> {

    final CityListMapper mapper;

    CityLetterTypeToken(CityListMapper mapper) {
        this.mapper = mapper;
    }
}
