/*
 * Map step that turns code 100 into the envelope message and any other code into a
 * RuntimeException with that message.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

class ResultMsgExtractor2 implements Func1<ResultEntity, String> {
    final ApiRequester api;

    ResultMsgExtractor2(ApiRequester api) {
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
