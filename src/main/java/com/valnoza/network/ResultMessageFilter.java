/*
 * Lets a ResultEntity through as its msg string only at code 100; every other code becomes a
 * RuntimeException whose message is that msg.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

class ResultMessageFilter implements Func1<ResultEntity, String> {
    /*package*/ final ApiRequester api;

    /*package*/
    ResultMessageFilter(ApiRequester api) {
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
