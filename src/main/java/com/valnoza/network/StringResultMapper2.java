/*
 * RxJava map step that returns a ResultEntity's msg for code 100; for any other code it throws
 * with the msg, so the stream ends with an error.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

/**
 * String类型的ResultEntity
 */

class StringResultMapper2 implements Func1<ResultEntity, String> {

    StringResultMapper2(final ApiRequester apiRequester) {
    }

    @Override
    public String call(final ResultEntity resultEntity) {
        return extractResultString(resultEntity);
    }

    public String extractResultString(final ResultEntity resultEntity) {
        if (100 == resultEntity.code) {
            return resultEntity.msg;
        } else {
            throw new RuntimeException(resultEntity.msg);
        }
    }

}
