/*
 * Checks a server result and yields its msg text when code is 100. Any other code throws with that
 * msg and fails the stream.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

class ResultMsgFunc implements Func1<ResultEntity, String> {

    final ApiRequester service;

    ResultMsgFunc(ApiRequester service) {
        this.service = service;
    }

    @Override
    public String call(ResultEntity resultEntity) {
        if (resultEntity.code != 100) {
            throw new RuntimeException(resultEntity.msg);
        }
        // On success the msg is what flows on, not any data.
        return resultEntity.msg;
    }
}
