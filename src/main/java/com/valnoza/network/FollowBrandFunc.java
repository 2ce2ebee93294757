/*
 * Unwraps a FollowBrandBean from a server result when its code is 100.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.FollowBrandBean;

import rx.functions.Func1;

class FollowBrandFunc implements Func1<ResultEntityImpl<FollowBrandBean>, FollowBrandBean> {

    final ApiRequester service;

    FollowBrandFunc(ApiRequester service) {
        this.service = service;
    }

    @Override
    public FollowBrandBean call(ResultEntityImpl<FollowBrandBean> resultEntity) {
        // Other codes throw a RuntimeException carrying the server's msg, which ends the stream
        // with an error instead of a value.
        if (resultEntity.code != 100) {
            throw new RuntimeException(resultEntity.msg);
        }
        return resultEntity.data;
    }
}
