/*
 * Map step that unwraps a list of SubWishlistNameBean from its envelope. Code 100 returns the data
 * list as received, with no copy or null check; any other code throws a RuntimeException with the
 * envelope message.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.SubWishlistNameBean;

import java.util.List;

import rx.functions.Func1;

class SubWishlistNamesMapper implements Func1<ResultEntityImpl<List<SubWishlistNameBean>>, List<SubWishlistNameBean>> {
    final ApiRequester api;

    SubWishlistNamesMapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public List<SubWishlistNameBean> call(ResultEntityImpl<List<SubWishlistNameBean>> listResultEntity) {
        if (listResultEntity.code != 100) {
            throw new RuntimeException(listResultEntity.msg);
        } else {
            return listResultEntity.data;
        }
    }
}
