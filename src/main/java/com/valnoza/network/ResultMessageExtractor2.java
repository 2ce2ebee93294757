/*
 * Yields a ResultEntity's msg when the code is 100; any other code throws a RuntimeException
 * carrying that same msg.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

class ResultMessageExtractor2 implements Func1<ResultEntity, String> {
    /*package*/ final ApiRequester api;

    /*package*/
    ResultMessageExtractor2(ApiRequester api) {
        this.api = api;
    }

    @Override
    public String call(ResultEntity o) {
        if (o.code != 100) {
            throw new RuntimeException(o.msg);
        }
        return o.msg;
    }
}
