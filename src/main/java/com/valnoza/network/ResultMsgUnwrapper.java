/*
 * Map step that unwraps the envelope message: code 100 returns it, and any other code throws a
 * RuntimeException carrying it.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

class ResultMsgUnwrapper implements Func1<ResultEntity, String> {
    final ApiRequester api;

    ResultMsgUnwrapper(ApiRequester api) {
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
