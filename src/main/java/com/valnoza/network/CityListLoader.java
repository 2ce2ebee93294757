/*
 * Reads a city JSON asset on an IO thread and delivers the result to a ResultCallback on the
 * Android main thread. The asset is an object keyed by "Hot" and by the letters A to Z, each
 * holding an array that Gson turns into LocationCityBean objects. loadAllCities flattens the
 * sections into one list with a header bean before each section, while findCityByCode searches the
 * letter sections for one code. Asset text that is not a JSON object reaches the callback's error
 * path as a RuntimeException, while a bad section is printed and skipped.
 */
package com.valnoza.network;

import com.google.gson.reflect.TypeToken;
import com.valnoza.core.YiApplication;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.ui.bean.LocationCityBean;
import com.valnoza.utils.AssetReader;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CityListLoader {
    /**
     * 加载所有的城市信息
     */
    public static void loadAllCities(String assetName, com.trello.rxlifecycle.LifecycleTransformer disposableTag, ResultCallback resultCallback) {
        // Emits the asset name once, and the map step reads and parses the file on
        // Schedulers.io(). compose(disposableTag) ends the subscription at the lifecycle event the
        // transformer was made for.
        Observable.just(assetName)
                .map(new Func1<String, List<LocationCityBean>>() {
                    @Override
                    public List<LocationCityBean> call(String assetFile) {
                        String cityJson = AssetReader.readAsset(YiApplication.getInstance(), assetFile);
                        try {
                            JSONObject cityObject = new JSONObject(cityJson);
                            List<LocationCityBean> cityBeen = new ArrayList<>();
                            try {
                                // optJSONArray gives null for a missing or non-array Hot entry, so
                                // the hot section is simply absent.
                                JSONArray hotArray = cityObject.optJSONArray("Hot");
                                if (hotArray != null) {
                                    List<LocationCityBean> hotCities = ApiClient.gson.fromJson(hotArray.toString(), new
                                            TypeToken<List<LocationCityBean>>() {
                                            }.getType());
                                    if (CommonUtils.isNotEmpty(hotCities)) {
                                        // Marks the last city of the section, e.g. the 5th of 5
                                        // hot cities, with isLast. An empty array still gets its
                                        // header.
                                        hotCities.get(hotCities.size() - 1).isLast = true;
                                    }
                                    // A header bean of type 1 with a title goes before the
                                    // section's cities.
                                    cityBeen.add(new LocationCityBean(1, "热门城市"));
                                    cityBeen.addAll(hotCities);
                                }
                            } catch (Exception e) {
                                // A failure in the hot section is printed, and the letter sections
                                // still load.
                                e.printStackTrace();
                            }
                            // Letters come from char codes 65 to 90: i = 0 gives "A" and i = 25
                            // gives "Z". Keys are case-sensitive, so lower-case keys are not read.
                            for (int i = 0; i < 26; i++) {
                                char c = (char) (65 + i);
                                String alter = String.valueOf(c);
                                try {
                                    JSONArray array = cityObject.optJSONArray(alter);
                                    if (array != null) {
                                        List<LocationCityBean> locationCityBeen = ApiClient.gson.fromJson(array
                                                .toString(), new TypeToken<List<LocationCityBean>>() {
                                        }.getType());
                                        if (CommonUtils.isNotEmpty(locationCityBeen)) {
                                            locationCityBeen.get(locationCityBeen.size() - 1).isLast = true;
                                        }
                                        // Each present letter adds a header titled with that
                                        // letter, then its cities, so the list runs Hot, then A to
                                        // Z.
                                        cityBeen.add(new LocationCityBean(1, alter));
                                        cityBeen.addAll(locationCityBeen);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return cityBeen;

                        } catch (Exception e) {
                            // Only failures outside the per-section catches end up here, such as
                            // asset text that is not a JSON object.
                            throw new RuntimeException("city json error");
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(disposableTag)
                .subscribe(resultCallback);
    }

    /**
     * 根据城市编码查找城市信息，找不到时结果为null
     */
    public static void findCityByCode(String assetName, final String cityCode, ResultCallback resultCallback) {
        // Collects the letter sections as loadAllCities does, but without Hot and without headers.
        // It then returns the first city whose cityCode matches ignoring case, so "abc" matches
        // "ABC". No lifecycle transformer is applied here.
        Observable.just(assetName)
                .map(new Func1<String, LocationCityBean>() {
                    @Override
                    public LocationCityBean call(String assetFile) {
                        String cityJson = AssetReader.readAsset(YiApplication.getInstance(), assetFile);
                        try {
                            JSONObject cityObject = new JSONObject(cityJson);
                            List<LocationCityBean> cityBeen = new ArrayList<>();
                            for (int i = 0; i < 26; i++) {
                                char c = (char) (65 + i);
                                String alter = String.valueOf(c);
                                try {
                                    JSONArray array = cityObject.optJSONArray(alter);
                                    if (array != null) {
                                        List<LocationCityBean> locationCityBeen = ApiClient.gson.fromJson(array
                                                .toString(), new TypeToken<List<LocationCityBean>>() {
                                        }.getType());
                                        // All letters are collected before the search, so a code
                                        // found in two sections resolves to the earlier letter.
                                        cityBeen.addAll(locationCityBeen);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            for (LocationCityBean cityBean : cityBeen) {
                                if (cityBean.cityCode.equalsIgnoreCase(cityCode)) {
                                    return cityBean;
                                }
                            }
                            // The null result arrives through onNext, so the callback has to
                            // accept null.
                            return null;
                        } catch (Exception e) {
                            throw new RuntimeException("city json error");
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultCallback);
    }
}
