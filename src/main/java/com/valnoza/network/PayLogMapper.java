/*
 * RxJava map step that unwraps the pay-log list from a ResultEntityImpl when its code is 100.
 * Otherwise it throws with the entity's msg, ending the stream with an error.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.PayLogBean;

import java.util.List;

import rx.functions.Func1;

class PayLogMapper implements Func1<ResultEntityImpl<List<PayLogBean>>, List<PayLogBean>> {

    PayLogMapper(final ApiRequester apiRequester) {
    }

    @Override
    public List<PayLogBean> call(final ResultEntityImpl<List<PayLogBean>> resultEntity) {
        return extractPayLogs(resultEntity);
    }

    public List<PayLogBean> extractPayLogs(final ResultEntityImpl<List<PayLogBean>> resultEntity) {
        // Whatever data holds is returned, null included.
        if (100 == resultEntity.code) {
            return resultEntity.data;
        } else {
            throw new RuntimeException(resultEntity.msg);
        }
    }

}
