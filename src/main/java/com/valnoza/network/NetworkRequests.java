/*
 * Runs city list lookups on an I/O thread and delivers the result to the subscriber on the Android
 * main thread.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;

public class NetworkRequests {

    /**
     * 获取城市列表
     */
    public static void requestWithLifecycle(String jsonName, com.trello.rxlifecycle.LifecycleTransformer bindable, ResultSubscriber
            subscriber) {
        // compose(bindable) ties the subscription to a lifecycle, so it is dropped when that
        // lifecycle ends; requestCityByCode has no such binding.
        rx.Observable.just(jsonName).map(new CityListMapper())
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindable).subscribe(subscriber);
    }


    /**
     * 根据城市code值获取城市
     */
    public static void requestCityByCode(String jsonName, String code,
                                         ResultSubscriber subscriber) {
        rx.Observable.just(jsonName).map(new CityByCodeMapper(code))
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
