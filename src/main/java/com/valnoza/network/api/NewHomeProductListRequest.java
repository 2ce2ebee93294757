/*
 * Posts a prepared request body to the reportAnalysis endpoint under the name newHomeProductList.
 * It returns an Observable, so it can serve as a flatMap step after the body is built.
 */
package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ApiService;
import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;
import rx.Observable;

class NewHomeProductListRequest implements Func1<String, Observable<ResultEntity>> {
    final ProductApi service;

    NewHomeProductListRequest(ProductApi service) {
        this.service = service;
    }

    public Observable<ResultEntity> fetchNewHomeProductList(String postData) {
        // Nothing goes out until the returned Observable is subscribed.
        return NetworkClient.createService(ApiService.class).reportAnalysis("newHomeProductList", postData);
    }

    @Override
    public Observable<ResultEntity> call(String postData) {
        return fetchNewHomeProductList(postData);
    }
}
