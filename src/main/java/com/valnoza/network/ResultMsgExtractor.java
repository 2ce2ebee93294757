/*
 * Map step that returns the envelope message when the code is 100 and otherwise throws a
 * RuntimeException carrying it.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

class ResultMsgExtractor implements Func1<ResultEntity, String> {
    final ApiRequester api;

    ResultMsgExtractor(ApiRequester api) {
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
