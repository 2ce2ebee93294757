/*
 * Posts a prepared request body to the reportAnalysis endpoint under the name product_short_list,
 * as a flatMap step after body building.
 */
package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ApiService;
import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;
import rx.Observable;

class ShortListRequest implements Func1<String, Observable<ResultEntity>> {
    final ProductApi service;

    ShortListRequest(ProductApi service) {
        this.service = service;
    }

    public Observable<ResultEntity> fetchShortList(String postData) {
        // Nothing is sent until the returned Observable is subscribed.
        return NetworkClient.createService(ApiService.class).reportAnalysis("product_short_list", postData);
    }

    @Override
    public Observable<ResultEntity> call(String postData) {
        return fetchShortList(postData);
    }
}
