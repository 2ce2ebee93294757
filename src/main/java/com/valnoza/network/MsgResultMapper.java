/*
 * Map step for envelopes without a data payload: code 100 returns the envelope message itself, and
 * any other code throws a RuntimeException with that same message.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

class MsgResultMapper implements Func1<ResultEntity, String> {
    final ApiRequester api;

    MsgResultMapper(ApiRequester api) {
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
