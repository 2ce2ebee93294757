/*
 * Result subscriber that, on success, stores true under the key jpushadd in DefaultInfoPrefs. The
 * response string itself is not used, and errors leave the stored value unchanged.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

class JpushSubscriber extends ResultSubscriber<String> {
    final ProductApi api;

    JpushSubscriber(ProductApi api) {
        this.api = api;
    }

    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(String string) {
        this.saveJpushFlag(string);
    }

    public void saveJpushFlag(String string) {
        DefaultInfoPrefs.getInstance().putBoolean("jpushadd", true);
    }
}
