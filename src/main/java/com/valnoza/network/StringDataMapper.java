/*
 * Map step that unwraps string data from its envelope: code 100 returns the data field, and any
 * other code throws a RuntimeException with the envelope message.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;

import rx.functions.Func1;

class StringDataMapper implements Func1<ResultEntityImpl<String>, String> {
    final ApiRequester api;

    StringDataMapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public String call(ResultEntityImpl<String> resultEntity) {
        if (resultEntity.code != 100) {
            throw new RuntimeException(resultEntity.msg);
        } else {
            return resultEntity.data;
        }
    }
}
