/*
 * Passes a ResultEntity's msg downstream when its code is 100. Otherwise it throws a
 * RuntimeException with that msg, which sends non-100 results down the error path.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

class ResultMsgMapper2 implements Func1<ResultEntity, String> {
    final ApiRequester api;

    ResultMsgMapper2(ApiRequester api) {
        this.api = api;
    }

    @Override
    public String call(ResultEntity resultEntity) {
        return checkResult(resultEntity);
    }

    public String checkResult(ResultEntity resultEntity) {
        switch (resultEntity.code) {
            case 100:
                break;
            default:
                throw new RuntimeException(resultEntity.msg);
        }
        return resultEntity.msg;
    }
}
