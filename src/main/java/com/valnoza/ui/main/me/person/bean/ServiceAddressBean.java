/*
 * Turns a JSON object whose keys are city names into one bean per key, holding that city and its
 * zone list decoded from the key's JSON array through JsonUtils with a ZoneListTypeToken type.
 */
package com.valnoza.ui.main.me.person.bean;

import com.valnoza.network.json.JsonUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ServiceAddressBean implements Serializable {
    public String city;
    public List<ZoneBean> listZone;

    /**
     * Refills the caller's list in place; a null list returns at once and the JSON is not read.
     */
    public static void parseServiceAddress(List<ServiceAddressBean> serviceAddressBeans, JSONObject jsonObject) {
        if (serviceAddressBeans == null) return;
        // Clearing first leaves only this JSON's cities in the list, in the order keys() gives
        // them.
        serviceAddressBeans.clear();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            ServiceAddressBean serviceAddressBean = new ServiceAddressBean();
            String city = iterator.next();
            serviceAddressBean.city = city;
            // Each value must be a JSON array, since optJSONArray gives null for anything else.
            serviceAddressBean.listZone = JsonUtils.JsonParser.fromJson(jsonObject.optJSONArray(city).toString(), new ZoneListTypeToken()
                    .getType());
            serviceAddressBeans.add(serviceAddressBean);
        }
    }
}
