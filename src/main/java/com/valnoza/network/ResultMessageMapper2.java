/*
 * RxJava map step that turns a ResultEntity into its msg when code is 100, and otherwise throws a
 * RuntimeException carrying the msg so the stream fails with the server text.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

/**
 * ResultEntity 的Message解析Mapper
 */

class ResultMessageMapper2 implements Func1<ResultEntity, String> {

    ResultMessageMapper2(final ApiRequester apiRequester) {
    }

    @Override
    public String call(final ResultEntity resultEntity) {
        return extractResultMessage(resultEntity);
    }

    public String extractResultMessage(final ResultEntity resultEntity) {
        if (100 == resultEntity.code) {
            return resultEntity.msg;
        } else {
            throw new RuntimeException(resultEntity.msg);
        }
    }

}
