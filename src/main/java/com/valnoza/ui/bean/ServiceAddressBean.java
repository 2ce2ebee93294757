/*
 * Groups service zones by city and builds that list from a JSON object keyed by city name.
 */
package com.valnoza.ui.bean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.valnoza.network.ApiClient;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceAddressBean implements Serializable {
    /**
     * 区域名字
     */
    public String city;
    /**
     * 区集合
     */
    public List<ZoneBean> listZone;

    /**
     * 解析数据
     *
     * @param listServiceAddress
     * @param data
     */
    public static void parseServiceAddress(List<ServiceAddressBean> listServiceAddress, JsonObject data) {
        if (listServiceAddress == null) {
            return;
        }
        // Cleared before parsing, so after a failure the list holds only the cities read before
        // it.
        listServiceAddress.clear();
        try {
            // A null data or a missing or non-object cityList throws here and lands in the catch,
            // leaving the list empty; cities keep the JSON key order.
            Set<Map.Entry<String, JsonElement>> setCity = data.getAsJsonObject("cityList").entrySet();
            for (Map.Entry<String, JsonElement> entry : setCity) {
                ServiceAddressBean address = new ServiceAddressBean();
                address.city = entry.getKey();
                JsonElement valueJson = entry.getValue();
                // A city value that Gson cannot read as a zone list throws and stops the loop at
                // that city.
                address.listZone = ApiClient.gson.fromJson(valueJson,
                        new TypeToken<List<ZoneBean>>() {
                        }.getType());
                listServiceAddress.add(address);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
