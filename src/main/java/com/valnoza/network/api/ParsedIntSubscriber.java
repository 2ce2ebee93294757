/*
 * Result subscriber that parses a numeric string response with NumberParser and stores the value
 * as the current page in AppConfig.
 */
package com.valnoza.network.api;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.NumberParser;

class ParsedIntSubscriber extends ResultSubscriber<String> {
    final ProductApi api;

    ParsedIntSubscriber(ProductApi api) {
        this.api = api;
    }

    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(String string) {
        this.applyParsedValue(string);
    }

    public void applyParsedValue(String string) {
        int parsed = NumberParser.parseInt(string);
        // Only positive values are stored; for example, "3" sets page 3, while "0" or a negative
        // number leaves the current page unchanged.
        if (parsed > 0) {
            AppConfig.getInstance().setCurrentPage(parsed);
        }

    }
}
