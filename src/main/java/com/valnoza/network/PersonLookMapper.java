/*
 * Map step that unwraps a PersonLookBean from its result envelope: code 100 returns the data field
 * as received, and any other code throws a RuntimeException with the envelope message.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.PersonLookBean;

import rx.functions.Func1;

class PersonLookMapper implements Func1<ResultEntityImpl<PersonLookBean>, PersonLookBean> {
    final ApiRequester api;

    PersonLookMapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public PersonLookBean call(ResultEntityImpl<PersonLookBean> listResultEntity) {
        if (listResultEntity.code != 100) {
            throw new RuntimeException(listResultEntity.msg);
        } else {
            return listResultEntity.data;
        }
    }
}
