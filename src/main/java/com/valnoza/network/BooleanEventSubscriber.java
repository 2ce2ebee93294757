package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.BooleanResultEvent;

import org.greenrobot.eventbus.c;

class BooleanEventSubscriber extends ResultSubscriber<Boolean> {
    final ApiRequester api;

    BooleanEventSubscriber(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(Boolean resultData) {
        // Success carries no message, only the returned flag.
        c.a().d(new BooleanResultEvent(true, null, resultData));
    }

    @Override
    protected void onError(ResultException resultException) {
        // Failure reports false as the value along with the error message.
        c.a().d(new BooleanResultEvent(false, resultException.getMsg(), false));
    }
}
