/*
 * Dismisses the popup held by a ContractLoadClickListener when a String result arrives; the field
 * is read at that moment, so it may be set after subscribing. Errors leave it open.
 */
package com.valnoza.utils;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class NoticePopupCloseSubscriber extends ResultSubscriber {

    final ContractLoadClickListener popup;

    NoticePopupCloseSubscriber(ContractLoadClickListener holder) {
        this.popup = holder;
    }

    @Override
    public void onNext(Object o) {
        onResult((String) o);
    }

    public void onResult(String result) {
        if (popup.popup != null) {
            popup.popup.dismiss();
        }
    }

    @Override
    protected void onError(ResultException e) {
        // no error handling should do
    }
}
