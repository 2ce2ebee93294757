/*
 * Unwraps a Boolean result envelope inside an RxJava map step: code 100 yields the data field, and
 * any other code throws a RuntimeException carrying the envelope message.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;

import rx.functions.Func1;

class BooleanDataMapper implements Func1<ResultEntityImpl<Boolean>, Boolean> {
    final ApiRequester api;

    BooleanDataMapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public Boolean call(ResultEntityImpl<Boolean> resultEntity) {
        if (resultEntity.code != 100) {
            throw new RuntimeException(resultEntity.msg);
        } else {
            return resultEntity.data;
        }
    }
}
