/*
 * Map step that checks the envelope code: 100 returns the message string, and anything else throws
 * it as a RuntimeException.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

class ResultMessageUnwrapper implements Func1<ResultEntity, String> {
    final ApiRequester api;

    ResultMessageUnwrapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public String call(ResultEntity resultEntity) {
        if (resultEntity.code != 100) {
            throw new RuntimeException(resultEntity.msg);
        }
        return resultEntity.msg;
    }
}
