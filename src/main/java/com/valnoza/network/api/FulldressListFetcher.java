/*
 * Maps a data string to a reportAnalysis request keyed "fulldress_list" on the ApiService from
 * NetworkClient.createService, passing the string through unchanged.
 */
package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ApiService;
import com.valnoza.network.result.ResultEntity;

class FulldressListFetcher implements rx.functions.Func1<String, rx.Observable<ResultEntity>> {
    final ProductApi owner;

    FulldressListFetcher(ProductApi owner) {
        this.owner = owner;
    }

    @Override
    public rx.Observable<ResultEntity> call(String data) {
        return NetworkClient.createService(ApiService.class).reportAnalysis("fulldress_list", data);
    }
}
