/*
 * Posts a prepared request body to the reportAnalysis endpoint under the name
 * product_detail_related, as a flatMap step after building the body.
 */
package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ApiService;
import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;
import rx.Observable;

class RelatedProductRequest implements Func1<String, Observable<ResultEntity>> {
    final ProductApi service;

    RelatedProductRequest(ProductApi service) {
        this.service = service;
    }

    public Observable<ResultEntity> fetchRelatedProducts(String postData) {
        // The request is sent only when the returned Observable gets a subscriber.
        return NetworkClient.createService(ApiService.class).reportAnalysis("product_detail_related", postData);
    }

    @Override
    public Observable<ResultEntity> call(String postData) {
        return fetchRelatedProducts(postData);
    }
}
