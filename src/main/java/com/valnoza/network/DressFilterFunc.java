/*
 * Unwraps a DressFilterBean from a server result, passing data on only when code is 100.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.DressFilterBean;

import rx.functions.Func1;

class DressFilterFunc implements Func1<ResultEntityImpl<DressFilterBean>, DressFilterBean> {

    final ApiRequester service;

    DressFilterFunc(ApiRequester service) {
        this.service = service;
    }

    @Override
    public DressFilterBean call(ResultEntityImpl<DressFilterBean> resultEntity) {
        // Any other code throws with an empty message, so the failure carries no server text.
        if (resultEntity.code != 100) {
            throw new RuntimeException("");
        }
        return resultEntity.data;
    }
}
