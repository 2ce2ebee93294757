/*
 * City list entry that is either a normal ITEM or a SECTION key, told apart by type, with a static
 * lookup over a list of such entries.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class LocationCityBean implements Serializable {

    public static final int ITEM = 0;//正常的item
    public static final int SECTION = 1;//section,key

    public String cityCode;
    //经度
    public String longitude;
    //纬度
    public String latitude;
    public String city;
    public int type;
    //是否是最后一个section
    public boolean isLast = false;
    public String rgnId;

    /**
     * Only type and city are set; cityCode, the coordinates and rgnId stay null until assigned,
     * and isLast stays false.
     */
    public LocationCityBean(int type, String city) {
        this.type = type;
        this.city = city;
    }

    /**
     * 从城市列表中按城市编码查找城市
     */
    @Nullable
    public static LocationCityBean getLocationCityRgn(List<LocationCityBean> locationCitys, String cityName){
        // Skips SECTION rows and rows with an empty city, then returns the first ITEM whose
        // cityCode equals the cityName argument; a rejected list, an empty name or no match gives
        // null. Example: rows [SECTION "A", ITEM with city "X" and cityCode "101"] searched with
        // "101" return the second row.
        if(CommonUtils.isNotEmpty(locationCitys) && !TextUtils.isEmpty(cityName)){
            for (LocationCityBean locationCity : locationCitys){
                if(locationCity.type == ITEM && !TextUtils.isEmpty(locationCity.city) && (locationCity.cityCode.equals(cityName))){
                    return locationCity;
                }
            }
        }
        return null;
    }
}
