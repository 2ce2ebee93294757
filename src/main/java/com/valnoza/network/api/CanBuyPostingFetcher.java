/*
 * Maps a data string to a reportAnalysis request keyed "canbuyPosting_product_list" on the
 * ApiService from NetworkClient.createService.
 */
package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ApiService;
import com.valnoza.network.result.ResultEntity;

class CanBuyPostingFetcher implements rx.functions.Func1<String, rx.Observable<ResultEntity>> {
    final ProductApi owner;

    CanBuyPostingFetcher(ProductApi owner) {
        this.owner = owner;
    }

    @Override
    public rx.Observable<ResultEntity> call(String data) {
        rx.Observable observable;
        // A null string makes no request and returns null in place of an Observable; any other
        // string, empty included, is sent as the request data.
        if (data == null) {
            observable = null;
        } else {
            observable = NetworkClient.createService(ApiService.class).reportAnalysis("canbuyPosting_product_list", data);
        }
        return observable;
    }
}
