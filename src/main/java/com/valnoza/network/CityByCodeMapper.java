/*
 * Finds one city by its code in a city JSON file from the app's assets, as an RxJava map step from
 * file name to bean. It reads each letter group from A to Z into one list. It then returns the
 * first city whose code matches, ignoring case, or null when none does.
 */
package com.valnoza.network;

import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.LocationCityBean;
import com.valnoza.utils.AssetFileReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Func1;

final class CityByCodeMapper implements Func1<String, LocationCityBean> {
    /**
     * The code to match, compared with equalsIgnoreCase, so "abc" finds a city stored as "ABC".
     */
    final String cityCode;

    CityByCodeMapper(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public LocationCityBean call(String filename) {
        return findCityByCode(filename);
    }

    public LocationCityBean findCityByCode(String filename) {
        String text = AssetFileReader.readAssetText(YiApplication.getInstance(), filename);
        try {
            JSONObject object = new JSONObject(text);
            List<LocationCityBean> result = new ArrayList<>();
            //字母列表
            for (int i = 0; i < 26; i++) {
                String letter = String.valueOf((char) ((int) 'A' + i));
                // Each letter is parsed on its own, so a bad group is logged and skipped while the
                // other groups are still searched.
                try {
                    JSONArray letterArray = object.optJSONArray(letter);
                    if (letterArray != null) {
                        List<LocationCityBean> letterCities = NetworkClient.gson.fromJson(
                                letterArray.toString(),
                                new CityByCodeTypeToken(this).getType());
                        result.addAll(letterCities);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (LocationCityBean cityItem : result) {
                if (cityItem.cityCode.equalsIgnoreCase(cityCode)) {
                    return cityItem;
                }
            }
            return null;
        } catch (Exception e) {
            // Unreadable JSON text, or an exception during the search, ends here as "city json
            // error" without the original cause.
            throw new RuntimeException("city json error");
        }
    }

}
