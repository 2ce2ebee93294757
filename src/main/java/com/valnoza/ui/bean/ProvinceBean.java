/*
 * Builds a province, city and county tree from a nested JSON response, and lists province names
 * for display. parseServiceAddress reads a comma-separated name string at each level and looks
 * each name up in that level's "list" object. The lowest level is deserialized into CountryBean
 * objects with Gson.
 */
package com.valnoza.ui.bean;

import com.google.gson.reflect.TypeToken;
import com.valnoza.network.ApiClient;
import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProvinceBean extends CountryBean implements Serializable {

    public List<CityBean> listCity;


    /**
     * Returns the names in input order. A null or empty list returns null, not an empty list, so
     * callers must check for null.
     */
    public static List<String> getProvinceName(List<ProvinceBean> listCountry) {
        if (CommonUtils.isNotEmpty(listCountry)) {
            List<String> listName = new ArrayList<>();
            for (ProvinceBean bean : listCountry) {
                listName.add(bean.name);
            }
            return listName;
        }
        return null;
    }

    /**
     * 解析服务地址
     * @param response 数据
     */
    public static List<ProvinceBean> parseServiceAddress(JSONObject response) {
        try {
            List<ProvinceBean> listAddress = new ArrayList<>();

            String provinceStr = response.optString("str");
            String[] province = provinceStr.split(",");

            for (String prv : province) {
                ProvinceBean provinceBean = new ProvinceBean();
                provinceBean.name = prv;
                List<CityBean> listCity = new ArrayList<>();

                // Each province name from the top-level "str" must exist as a key under "list",
                // and each city under its province's "list". If any lookup yields null, the next
                // call throws, and the catch makes the whole method return null rather than a
                // partial list.
                JSONObject provinceObj = response.optJSONObject("list").optJSONObject(prv);
                String cityStr = provinceObj.optString("str");
                String[] citys = cityStr.split(",");
                for (String city : citys) {
                    CityBean cityBean = new CityBean();
                    cityBean.name = city;
                    List<CountryBean> listCountry = ApiClient.gson.fromJson(provinceObj.optJSONObject("list").optJSONArray(city).toString(), new TypeToken<List<CountryBean>>() {
                    }.getType());
                    cityBean.listCountry = listCountry;

                    listCity.add(cityBean);
                }
                provinceBean.listCity = listCity;

                listAddress.add(provinceBean);
            }
            return listAddress;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
