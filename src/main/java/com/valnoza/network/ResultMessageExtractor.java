/*
 * Map step that passes on the envelope message when the code is 100 and otherwise throws a
 * RuntimeException with that message.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

class ResultMessageExtractor implements Func1<ResultEntity, String> {
    final ApiRequester api;

    ResultMessageExtractor(ApiRequester api) {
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
