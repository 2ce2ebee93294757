/*
 * Saves the returned string, parsed to a long by NumberParser, under the "stamp" key in
 * DefaultInfoPrefs; no event is posted.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.NumberParser;

class StampSubscriber extends ResultSubscriber<String> {
    final ApiRequester api;

    StampSubscriber(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(String resultData) {
        // Each successful response overwrites the value stored by the previous one.
        DefaultInfoPrefs.getInstance().putLong("stamp" , NumberParser.parseLong(resultData));
    }

    @Override
    protected void onError(ResultException resultException) {
        // a failed stamp request is ignored
    }
}
