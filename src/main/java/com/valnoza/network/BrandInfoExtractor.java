/*
 * Unwraps a typed BrandInfoBean result: when its code is 100 the data field is returned as is, and
 * any other code throws a RuntimeException carrying the result's msg.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.BrandInfoBean;

import rx.functions.Func1;

class BrandInfoExtractor implements Func1<ResultEntityImpl<BrandInfoBean>, BrandInfoBean> {
    /*package*/ final ApiRequester api;

    /*package*/
    BrandInfoExtractor(ApiRequester api) {
        this.api = api;
    }

    @Override
    public BrandInfoBean call(ResultEntityImpl<BrandInfoBean> o) {
        if (o.code != 100) {
            throw new RuntimeException(o.msg);
        }
        return o.data;
    }
}
