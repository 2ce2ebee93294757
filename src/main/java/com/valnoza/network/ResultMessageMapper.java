/*
 * Map step that returns the envelope's message for code 100; any other code throws a
 * RuntimeException carrying the message instead.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

class ResultMessageMapper implements Func1<ResultEntity, String> {
    final ApiRequester api;

    ResultMessageMapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public String call(ResultEntity resultEntity) {
        if (resultEntity.code != 100) {
            throw new RuntimeException(resultEntity.msg);
        } else {
            return resultEntity.msg;
        }
    }
}
