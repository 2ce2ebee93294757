/*
 * Takes a string result and discards it, and swallows errors too. A chain ending here runs only
 * for its side effects and reports nothing back.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class PostingStringSubscriber extends ResultSubscriber<String> {
    final ProductApi owner;

    PostingStringSubscriber(ProductApi owner) {
        this.owner = owner;
    }

    public void ignorePostingString(String result) {
    }

    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(String result) {
        ignorePostingString(result);
    }
}
