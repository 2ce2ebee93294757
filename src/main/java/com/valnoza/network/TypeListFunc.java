/*
 * Checks a server result and passes on its list of TypeBean when code is 100.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.TypeBean;

import java.util.List;

import rx.functions.Func1;

/**
 * 返回typeList的拦截器
 */
class TypeListFunc implements Func1<ResultEntityImpl<List<TypeBean>>, List<TypeBean>> {

    final ApiRequester service;

    TypeListFunc(ApiRequester service) {
        this.service = service;
    }

    @Override
    public List<TypeBean> call(ResultEntityImpl<List<TypeBean>> resultEntity) {
        // Any other code throws with the server's msg and fails the stream. A success with no data
        // passes null on.
        if (resultEntity.code != 100) {
            throw new RuntimeException(resultEntity.msg);
        }
        return resultEntity.data;
    }
}
