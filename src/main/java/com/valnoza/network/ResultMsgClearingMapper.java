/*
 * Map step that, when the code is 100, resets two stored time values in DefaultInfoPrefs and
 * returns the envelope message.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntity;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

import rx.functions.Func1;

class ResultMsgClearingMapper implements Func1<ResultEntity, String> {
    final ApiRequester api;

    ResultMsgClearingMapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public String call(ResultEntity resultEntity) {
        if (resultEntity.code != 100) {
            throw new RuntimeException(resultEntity.msg);
        }

        // These writes happen only after the code check, so a failed call leaves the stored values
        // unchanged.
        DefaultInfoPrefs.getInstance().putLong("OPEN_TIME_KEY", -1l);
        DefaultInfoPrefs.getInstance().putLong("CLOSE_TIME_KEY", -1l);
        return resultEntity.msg;
    }
}
