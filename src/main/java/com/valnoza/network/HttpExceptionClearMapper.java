/*
 * When a ResultEntity comes back with code 100, deletes each record in the list given at
 * construction from HttpExceptionDao by id and passes on the msg. Any other code throws with the
 * msg and leaves the records in place.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;
import com.valnoza.ui.bean.HttpExceptionBean;
import com.valnoza.ui.database.HttpExceptionDao;

import java.util.List;

import rx.functions.Func1;

/**
 * 清除网络异常日志
 */

class HttpExceptionClearMapper implements Func1<ResultEntity, String> {

    /**
     * Raw list whose elements must be HttpExceptionBean, since clearHttpExceptions casts it before
     * reading each id.
     */
    final List exceptionBeans;

    HttpExceptionClearMapper(final ApiRequester apiRequester, final List exceptionBeans) {
        this.exceptionBeans = exceptionBeans;
    }

    @Override
    public String call(final ResultEntity resultEntity) {
        return clearHttpExceptions(resultEntity);
    }

    public String clearHttpExceptions(final ResultEntity resultEntity) {
        if (100 == resultEntity.code) {
            //删除本地数据
            for (HttpExceptionBean exceptionBean: (List<HttpExceptionBean>)exceptionBeans){
                HttpExceptionDao.getInstance().deleteHttpException(exceptionBean.id);
            }
            return resultEntity.msg;
        } else {
            throw new RuntimeException(resultEntity.msg);
        }
    }

}
