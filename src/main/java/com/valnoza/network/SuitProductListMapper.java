/*
 * Map step that unwraps a SuitProductListBean from its result envelope: code 100 returns the data
 * field as received, and any other code throws a RuntimeException with the envelope message.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.SuitProductListBean;

import rx.functions.Func1;

class SuitProductListMapper implements Func1<ResultEntityImpl<SuitProductListBean>, SuitProductListBean> {
    final ApiRequester api;

    SuitProductListMapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public SuitProductListBean call(ResultEntityImpl<SuitProductListBean> listResultEntity) {
        if (listResultEntity.code != 100) {
            throw new RuntimeException(listResultEntity.msg);
        } else {
            return listResultEntity.data;
        }
    }
}
