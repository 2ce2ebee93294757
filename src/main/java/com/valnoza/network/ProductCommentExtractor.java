/*
 * Unwraps a typed product-comment result: only code 100 returns the data field, and every other
 * code throws a RuntimeException carrying the result's msg, so callers never receive the envelope
 * itself.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.ProductCommentTotilBean;

import rx.functions.Func1;

class ProductCommentExtractor implements Func1<ResultEntityImpl<ProductCommentTotilBean>, ProductCommentTotilBean> {
    /*package*/ final ApiRequester api;

    /*package*/
    ProductCommentExtractor(ApiRequester api) {
        this.api = api;
    }

    @Override
    public ProductCommentTotilBean call(ResultEntityImpl<ProductCommentTotilBean> o) {
        if (o.code != 100) {
            throw new RuntimeException(o.msg);
        }
        return o.data;
    }
}
