package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ApiService;
import com.valnoza.network.result.ResultEntity;

/**
 * Sends the incoming string as a "sharePhotoList" report. createService is called again on every
 * call.
 */
class SharePhotoListFetcher implements rx.functions.Func1<String, rx.Observable<ResultEntity>> {
    final ProductApi owner;

    SharePhotoListFetcher(ProductApi paramProductApi) {
        this.owner = paramProductApi;
    }

    @Override
    public rx.Observable<ResultEntity> call(String paramString) {
        return NetworkClient.createService(ApiService.class).reportAnalysis("sharePhotoList", paramString);
    }
}
