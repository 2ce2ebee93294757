/*
 * Posts a CodeStringEvent on the default EventBus keyed by the request id from construction. On
 * success it carries the delivered string and true; on failure, the error's message and false.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.CodeStringEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * CodeString
 */

class CodeStringSubscriber extends ResultSubscriber<String> {

    /**
     * Passed through unchanged so a handler can tell which request the event answers.
     */
    final int requestId;

    CodeStringSubscriber(final ApiRequester apiRequester, final int requestId) {
        this.requestId = requestId;
    }

    @Override
    public void onNext(final String s) {
        onCodeString(s);
    }

    @Override
    protected void onError(final ResultException resultException) {
        EventBus.getDefault().post(new CodeStringEvent(false, resultException.getMsg(), this.requestId));
    }

    public void onCodeString(final String s) {
        EventBus.getDefault().post(
              new CodeStringEvent(true, s, this.requestId));
    }

}
