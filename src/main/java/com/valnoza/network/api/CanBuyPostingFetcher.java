package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ValnozaApi;
import com.valnoza.network.result.ResultEntity;

class CanBuyPostingFetcher implements rx.functions.h<String, rx.i<ResultEntity>> {
    final ProductApi owner;

    CanBuyPostingFetcher(ProductApi paramProductApi) {
        this.owner = paramProductApi;
    }

    /**
     * A null string returns null instead of an observable, and no "canbuyPosting_product_list"
     * report is sent. Callers have to expect that.
     */
    @Override
    public rx.i<ResultEntity> call(String paramString) {
        rx.i localObservable;
        if (paramString == null) {
            localObservable = null;
        } else {
            localObservable = NetworkClient.createService(ValnozaApi.class).reportAnalysis("canbuyPosting_product_list", paramString);
        }
        return localObservable;
    }
}
