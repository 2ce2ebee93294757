/*
 * Lets a request run but drops its outcome: onNext forwards to onEntity, and both onEntity and
 * onError are empty. Neither a result nor an error reaches any listener.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

/**
 * 不处理返回结果与错误
 */
@SuppressWarnings("rawtypes")
class EntitySubscriber extends ResultSubscriber<ResultEntity> {

    EntitySubscriber(final ApiRequester apiRequester) {
    }

    @Override
    public void onNext(final ResultEntity resultEntity) {
        onEntity(resultEntity);
    }

    @Override
    protected void onError(final ResultException resultException) {
    }

    public void onEntity(final ResultEntity resultEntity) {

    }

}
