package com.valnoza.network.api;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.ValnozaApi;
import com.valnoza.network.result.ResultEntity;

/**
 * Sends the incoming string as a "fulldress_list" report. createService is called again on every
 * call.
 */
class FulldressListFetcher implements rx.functions.h<String, rx.i<ResultEntity>> {
    final ProductApi owner;

    FulldressListFetcher(ProductApi paramProductApi) {
        this.owner = paramProductApi;
    }

    @Override
    public rx.i<ResultEntity> call(String paramString) {
        return NetworkClient.createService(ValnozaApi.class).reportAnalysis("fulldress_list", paramString);
    }
}
