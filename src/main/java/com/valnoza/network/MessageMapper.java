/*
 * Passes through the msg of a ResultEntity whose code is 100. Any other code throws a
 * RuntimeException carrying that msg, so the stream ends with an error.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

class MessageMapper implements Func1<ResultEntity, String> {
    @Override
    public String call(ResultEntity o) {
        if (o.code == 100) {
            return o.msg;
        } else {
            throw new RuntimeException(o.msg);
        }
    }

    MessageMapper(ApiRequester requester) {

    }
}
