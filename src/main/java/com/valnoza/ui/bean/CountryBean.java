/*
 * Holds one country entry, plus two helpers: one maps a list of countries to display names, the
 * other finds the index of a name.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 国家信息
 */
public class CountryBean implements Serializable {

    /**
     * rgn : CN
     * name : 中国
     * type : 1
     */

    public String rgn;
    public String name;
    public int type;

    public static List<String> getCountryName(List<CountryBean> countryBeen) {
        // Returns null rather than an empty list when the input is null or empty.
        if (!CommonUtils.isNotEmpty(countryBeen)) return null;
        List<String> strs = new ArrayList<>();
        for (CountryBean countryBean : countryBeen) {
            strs.add(countryBean.name);
        }
        return strs;
    }

    public static int getSelect(List<CountryBean> countryBeen, String select) {
        if (!CommonUtils.isNotEmpty(countryBeen)) return 0;
        for (int i = 0; i < countryBeen.size(); i++) {
            // Falls back to index 0 when no name matches, so a miss looks the same as a hit on the
            // first entry.
            if (countryBeen.get(i).name.equals(select)) {
                return i;
            }
        }
        return 0;
    }
}
