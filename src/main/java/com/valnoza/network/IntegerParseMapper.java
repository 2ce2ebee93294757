/*
 * Map step that checks the envelope code and converts its string data to an Integer through
 * NumberParser; any code other than 100 throws a RuntimeException with the envelope message.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.utils.NumberParser;

import rx.functions.Func1;

class IntegerParseMapper implements Func1<ResultEntityImpl<String>, Integer> {
    final ApiRequester api;

    IntegerParseMapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public Integer call(ResultEntityImpl<String> resultEntity) {
        if (resultEntity.code != 100) {
            throw new RuntimeException(resultEntity.msg);
        } else {
            return NumberParser.parseInt(resultEntity.data);
        }
    }
}
