/*
 * Map step that unwraps a UserWalletInfoBean from its result envelope: code 100 returns the data
 * field as received, and any other code throws a RuntimeException with the envelope message.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.UserWalletInfoBean;

import rx.functions.Func1;

class WalletInfoMapper implements Func1<ResultEntityImpl<UserWalletInfoBean>, UserWalletInfoBean> {
    final ApiRequester api;

    WalletInfoMapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public UserWalletInfoBean call(ResultEntityImpl<UserWalletInfoBean> entity) {
        if (entity.code != 100) {
            throw new RuntimeException(entity.msg);
        } else {
            return entity.data;
        }
    }
}
