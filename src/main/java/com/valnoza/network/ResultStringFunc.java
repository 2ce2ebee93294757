/*
 * A result with code 100 becomes its msg text. Any other code throws a RuntimeException carrying
 * that msg, which turns a server-reported failure into a stream error.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;

import rx.functions.Func1;

/**
 * 请求结果的拦截类
 * 对请求的固定信息做判断
 */
class ResultStringFunc implements Func1<ResultEntity, String> {

    final ApiRequester service;

    ResultStringFunc(ApiRequester service) {
        this.service = service;
    }

    @Override
    public String call(ResultEntity resultEntity) {
        if (resultEntity.code != 100) {
            throw new RuntimeException(resultEntity.msg);
        }
        return resultEntity.msg;
    }
}
