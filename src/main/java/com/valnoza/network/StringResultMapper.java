/*
 * RxJava map step that unwraps the String data of a ResultEntityImpl when its code is 100.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;

import rx.functions.Func1;

/**
 * String类型Result解析Mapper
 */
class StringResultMapper implements Func1<ResultEntityImpl<String>, String> {

    StringResultMapper(final ApiRequester apiRequester) {
    }

    @Override
    public String call(final ResultEntityImpl<String> resultEntity) {
        return extractString(resultEntity);
    }

    public String extractString(final ResultEntityImpl<String> resultEntity) {
        String resultStr = "";
        if (100 == resultEntity.code) {
            resultStr = resultEntity.data;
        } else {
            // The thrown message is empty, so a subscriber sees no server text for this failure.
            throw new RuntimeException("");
        }
        return resultStr;
    }

}
