/*
 * Map step that unwraps a MembershipDaysBean from its result envelope. Code 100 returns the data
 * field as received; any other code throws a RuntimeException with the envelope message, ending
 * the stream with an error.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.MembershipDaysBean;

import rx.functions.Func1;

class MembershipDaysMapper implements Func1<ResultEntityImpl<MembershipDaysBean>, MembershipDaysBean> {
    final ApiRequester api;

    MembershipDaysMapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public MembershipDaysBean call(ResultEntityImpl<MembershipDaysBean> listResultEntity) {
        if (listResultEntity.code != 100) {
            throw new RuntimeException(listResultEntity.msg);
        } else {
            return listResultEntity.data;
        }
    }
}
