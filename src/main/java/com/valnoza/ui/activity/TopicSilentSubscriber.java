/*
 * Subscriber for a topic request whose outcome is ignored: both results and errors are dropped.
 * The String cast in onNext still throws if the result is of another type.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class TopicSilentSubscriber extends ResultSubscriber {
    final TopicActivity activity;

    TopicSilentSubscriber(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        this.ignoreMessage((String) result);
    }

    public void ignoreMessage(String message) {
    }

    @Override
    protected void onError(ResultException e) {
    }
}
