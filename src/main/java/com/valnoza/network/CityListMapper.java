/*
 * Builds a flat, sectioned city list from a city JSON file in the app's assets, as an RxJava map
 * step from file name to list. The "Hot" group comes first, then groups "A" to "Z" in order. Each
 * group that is present adds a header bean of type 1 carrying its title. Its cities follow, with
 * the last one flagged isLast.
 */
package com.valnoza.network;

import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.LocationCityBean;
import com.valnoza.utils.AssetFileReader;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Func1;

final class CityListMapper implements Func1<String, List<LocationCityBean>> {

    @Override
    public List<LocationCityBean> call(String filename) {
        return parseCityList(filename);
    }

    public List<LocationCityBean> parseCityList(String filename) {
        String text = AssetFileReader.readAssetText(YiApplication.getInstance(), filename);
        try {
            JSONObject object = new JSONObject(text);
            List<LocationCityBean> result = new ArrayList<>();
            //热门
            try {
                JSONArray hotArray = object.optJSONArray("Hot");
                if (hotArray != null) {
                    List<LocationCityBean> hotCities = NetworkClient.gson.fromJson(
                            hotArray.toString(),
                            new HotCityTypeToken(this).getType());
                    if(CommonUtils.isNotEmpty(hotCities)){
                        hotCities.get(hotCities.size()-1).isLast=true;
                    }
                    // The header still appears when "Hot" is an empty array, since only the isLast
                    // marking checks for emptiness.
                    result.add(new LocationCityBean(1, "热门城市"));
                    result.addAll(hotCities);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //字母列表
            for (int i = 0; i < 26; i++) {
                String letter = String.valueOf((char) ((int) 'A' + i));
                try {
                    JSONArray letterArray = object.optJSONArray(letter);
                    if (letterArray != null) {
                        List<LocationCityBean> letterCities = NetworkClient.gson.fromJson(
                                letterArray.toString(),
                                new CityLetterTypeToken(this).getType());
                        if(CommonUtils.isNotEmpty(letterCities)){
                            letterCities.get(letterCities.size()-1).isLast=true;
                        }
                        result.add(new LocationCityBean(1, letter));
                        result.addAll(letterCities);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // For {"Hot":[x,y],"B":[z]} the result is [hot header, x, y with isLast, "B" header, z
            // with isLast].
            return result;
        } catch (Exception e) {
            throw new RuntimeException("city json error");
        }
    }
}
