/*
 * RxJava map step from ResultEntity to its msg: code 100 passes the msg on, while any other code
 * throws a RuntimeException carrying the msg, ending the stream with an error.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

/**
 * String类型的Message
 */

class MessageMapper2 implements Func1<ResultEntity, String> {

    MessageMapper2(final ApiRequester apiRequester) {
    }

    @Override
    public String call(final ResultEntity resultEntity) {
        return extractMessageText(resultEntity);
    }

    public String extractMessageText(final ResultEntity resultEntity) {
        if (100 == resultEntity.code) {
            return resultEntity.msg;
        } else {
            throw new RuntimeException(resultEntity.msg);
        }
    }

}
