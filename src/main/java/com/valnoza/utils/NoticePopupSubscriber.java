/*
 * On a String result, dismisses the popup held by a MemberContractClickListener unless its
 * contract is forced to stay.
 */
package com.valnoza.utils;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class NoticePopupSubscriber extends ResultSubscriber {

    final MemberContractClickListener popup;

    NoticePopupSubscriber(MemberContractClickListener holder) {
        this.popup = holder;
    }

    @Override
    public void onNext(Object o) {
        onResult((String) o);
    }

    public void onResult(String result) {
        // forceShow must parse to exactly 0; a missing or unparseable value gives -1, so the popup
        // stays open.
        if (ParseUtils.parseInt(popup.contractBean.forceShow) == 0) {
            if (popup.popup != null) {
                popup.popup.dismiss();
            }
        }
    }

    @Override
    protected void onError(ResultException e) {
        // no error handling should do
    }
}
