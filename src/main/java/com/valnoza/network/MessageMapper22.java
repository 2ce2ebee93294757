/*
 * RxJava map step that yields a ResultEntity's msg for code 100; for any other code it throws a
 * RuntimeException with that msg so the subscriber's error path runs.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

/**
 * String类型Message解析Mapper
 */

class MessageMapper22 implements Func1<ResultEntity, String> {

    MessageMapper22(final ApiRequester apiRequester) {
    }

    @Override
    public String call(final ResultEntity resultEntity) {
        return extractMessageString(resultEntity);
    }

    public String extractMessageString(final ResultEntity resultEntity) {
        if (100 == resultEntity.code) {
            return resultEntity.msg;
        } else {
            throw new RuntimeException(resultEntity.msg);
        }
    }

}
