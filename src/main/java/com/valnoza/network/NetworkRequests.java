package com.valnoza.network;

import com.valnoza.network.result.ResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;

public class NetworkRequests {

    /**
     * 获取城市列表
     */
    public static void requestWithLifecycle(String jsonName, com.trello.rxlifecycle.e bindable, ResultSubscriber
            subscriber) {
        // The asset file name is the only emitted item, which CityListMapper reads and parses. The
        // subscriber is called on the Android main thread.
        rx.i.a(jsonName).c(new CityListMapper())
                .b(rx.d.a_2.a()).a(AndroidSchedulers.mainThread()).a(bindable).b(subscriber);
    }


    /**
     * 根据城市code值获取城市
     */
    public static void requestCityByCode(String jsonName, String code,
                                         ResultSubscriber subscriber) {
        // Same chain without the bindable. The subscriber receives null when no city matches the
        // code.
        rx.i.a(jsonName).c(new CityByCodeMapper(code))
                .b(rx.d.a_2.a()).a(AndroidSchedulers.mainThread()).b(subscriber);
    }
}
