/*
 * Turns a ResultEntity into its msg string when the code is 100. Any other code throws a
 * RuntimeException with that same msg, so the text reaches either path.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

class EntityMessageExtractor implements Func1<ResultEntity, String> {
    /*package*/ final ApiRequester api;

    /*package*/
    EntityMessageExtractor(ApiRequester api) {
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
