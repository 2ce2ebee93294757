/*
 * Adds a nested CountryBean list to CountryBean, plus a helper that extracts city names.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityBean extends CountryBean implements Serializable {
    public List<CountryBean> listCountry;

    /**
     * 获得城市名称，列表为空时返回null
     */
    public static List<String> getCityName(List<CityBean> listCountry){
        // Callers must handle that null result. Otherwise names come out in input order, one per
        // city, including null names.
        if(!CommonUtils.isNotEmpty(listCountry)){
            return null;
        }
        List<String> listName = new ArrayList<String>();
        for(CityBean city : listCountry){
            listName.add(city.name);
        }
        return listName;
    }
}
