/*
 * Unwraps a ResultEntityImpl that holds wish list names. Code 100 yields its data list as it is.
 * Any other code throws a RuntimeException with msg, which ends the stream with an error.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.WishlistNameBean;

import java.util.List;

import rx.functions.Func1;

class WishlistListMapper implements Func1<ResultEntityImpl<List<WishlistNameBean>>, List<WishlistNameBean>>{
    WishlistListMapper(ApiRequester requester) {

    }

    @Override
    public List<WishlistNameBean> call(ResultEntityImpl<List<WishlistNameBean>> o) {
        if (o.code == 100) {
            return o.data;
        } else {
            throw new RuntimeException(o.msg);
        }
    }
}
