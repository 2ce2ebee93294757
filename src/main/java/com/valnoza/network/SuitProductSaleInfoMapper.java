/*
 * RxJava map step that unwraps the SuitProductSaleInfoBean from a ResultEntityImpl when its code
 * is 100. Any other code throws with the entity's msg, so the stream ends with an error.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.SuitProductSaleInfoBean;

import rx.functions.Func1;

/**
 * SuitProductSaleInfoBean
 */

class SuitProductSaleInfoMapper implements Func1<ResultEntityImpl<SuitProductSaleInfoBean>, SuitProductSaleInfoBean>{


    SuitProductSaleInfoMapper(ApiRequester apiRequester){

    }

    @Override
    public SuitProductSaleInfoBean call(ResultEntityImpl<SuitProductSaleInfoBean> resultEntity) {
        return extractSuitProductSaleInfo(resultEntity);
    }

    public SuitProductSaleInfoBean extractSuitProductSaleInfo(ResultEntityImpl<SuitProductSaleInfoBean> resultEntity){
        if (100 == resultEntity.code) {
            // Whatever data holds is passed on, null included.
            return resultEntity.data;
        } else {
            throw new RuntimeException(resultEntity.msg);
        }
    }
}
