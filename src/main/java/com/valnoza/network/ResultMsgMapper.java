/*
 * Map step that returns the message of an envelope with code 100 and throws a RuntimeException
 * with the message for any other code.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

class ResultMsgMapper implements Func1<ResultEntity, String> {
    final ApiRequester api;

    ResultMsgMapper(ApiRequester api) {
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
