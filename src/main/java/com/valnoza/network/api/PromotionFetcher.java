/*
 * Maps a data string to a reportAnalysis request keyed "product_promotion" on the ApiService from
 * NetworkClient.createService, passing the string through unchanged.
 */
package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ApiService;
import com.valnoza.network.result.ResultEntity;

class PromotionFetcher implements rx.functions.Func1<String, rx.Observable<ResultEntity>> {
    final ProductApi owner;

    PromotionFetcher(ProductApi owner) {
        this.owner = owner;
    }

    @Override
    public rx.Observable<ResultEntity> call(String data) {
        return NetworkClient.createService(ApiService.class).reportAnalysis("product_promotion", data);
    }
}
