/*
 * Map step that unwraps a LookbookPostingPageBean from its result envelope. Only code 100 lets the
 * data through; any other code throws a RuntimeException with the envelope message, which RxJava's
 * map sends down the error path instead of onNext.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.LookbookPostingPageBean;

import rx.functions.Func1;

class LookbookPostingMapper implements Func1<ResultEntityImpl<LookbookPostingPageBean>, LookbookPostingPageBean> {
    final ApiRequester api;

    LookbookPostingMapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public LookbookPostingPageBean call(ResultEntityImpl<LookbookPostingPageBean> listResultEntity) {
        if (listResultEntity.code != 100) {
            throw new RuntimeException(listResultEntity.msg);
        } else {
            return listResultEntity.data;
        }
    }
}
