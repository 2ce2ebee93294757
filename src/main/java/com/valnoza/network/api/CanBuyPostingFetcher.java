package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ApiService;
import com.valnoza.network.result.ResultEntity;

class CanBuyPostingFetcher implements rx.functions.Func1<String, rx.Observable<ResultEntity>> {
    final ProductApi owner;

    CanBuyPostingFetcher(ProductApi paramProductApi) {
        this.owner = paramProductApi;
    }

    /**
     * A null string returns null instead of an observable, and no "canbuyPosting_product_list"
     * report is sent. Callers have to expect that.
     */
    @Override
    public rx.Observable<ResultEntity> call(String paramString) {
        rx.Observable localObservable;
        if (paramString == null) {
            localObservable = null;
        } else {
            localObservable = NetworkClient.createService(ApiService.class).reportAnalysis("canbuyPosting_product_list", paramString);
        }
        return localObservable;
    }
}
