/*
 * Checks a ResultEntity and passes its msg on only when code is 100; any other code fails with msg
 * as the error text.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

class ResultEntityMessageMapper implements Func1<ResultEntity, String> {
    final ApiRequester api;

    ResultEntityMessageMapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public String call(ResultEntity resultEntity) {
        return checkResult(resultEntity);
    }

    public String checkResult(ResultEntity resultEntity) {
        // A null entity throws NullPointerException here.
        switch (resultEntity.code) {
            case 100:
                break;
            default:
                throw new RuntimeException(resultEntity.msg);
        }
        return resultEntity.msg;
    }
}
