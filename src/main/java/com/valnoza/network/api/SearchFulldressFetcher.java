/*
 * Maps the picParam string to a reportAnalysis request keyed "search_fulldress_list" on the
 * ApiService from NetworkClient.createService, passing the string through unchanged.
 */
package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ApiService;
import com.valnoza.network.result.ResultEntity;

class SearchFulldressFetcher implements rx.functions.Func1<String, rx.Observable<ResultEntity>> {
    final ProductApi owner;

    SearchFulldressFetcher(ProductApi owner) {
        this.owner = owner;
    }

    @Override
    public rx.Observable<ResultEntity> call(String picParam) {
        return NetworkClient.createService(ApiService.class).reportAnalysis("search_fulldress_list", picParam);
    }
}
