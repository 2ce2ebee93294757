/*
 * Result event built from a ResultEntity instead of a message; getResultEntity returns the
 * inherited getResult() value.
 */
package com.valnoza.ui.event.other;

import com.valnoza.network.result.ResultEntity;
import com.valnoza.ui.event.product.BaseResultEvent;

public class ResultEvent extends BaseResultEvent {
    public ResultEvent(boolean success,ResultEntity entity) {
        super(success,entity);
    }

    public ResultEntity getResultEntity() {
        return getResult();
    }
}
