package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ApiService;
import com.valnoza.network.result.ResultEntity;

class PostingProductFetcher implements rx.functions.Func1<String, rx.Observable<ResultEntity>> {
    final ProductApi owner;

    PostingProductFetcher(ProductApi paramProductApi) {
        this.owner = paramProductApi;
    }

    /**
     * A null string returns null instead of an observable, and no report is sent. Anything
     * chaining on the result has to expect that.
     */
    @Override
    public rx.Observable<ResultEntity> call(String paramString) {
        rx.Observable localObservable;
        if (paramString == null) {
            localObservable = null;
        } else {
            localObservable = NetworkClient.createService(ApiService.class).reportAnalysis("posting_product_list", paramString);
        }
        return localObservable;
    }
}
