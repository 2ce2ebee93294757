/*
 * RxJava map step that passes on a ResultEntity's msg when its code is 100. Any other code throws
 * with that msg, so the stream ends in an error carrying the server text.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

/**
 * ResultEntity的Message解析Mapper
 */

class EntityMessageMapper implements Func1<ResultEntity, String> {

    EntityMessageMapper(final ApiRequester apiRequester) {
    }

    @Override
    public String call(final ResultEntity resultEntity) {
        return extractMessage(resultEntity);
    }

    public String extractMessage(final ResultEntity resultEntity) {
        if (100 == resultEntity.code) {
            return resultEntity.msg;
        } else {
            throw new RuntimeException(resultEntity.msg);
        }
    }

}
