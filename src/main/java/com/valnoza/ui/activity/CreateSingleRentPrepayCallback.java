/*
 * Receives the prepay tip text and shows it on the single-rent screen, keeping a copy on the
 * activity.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class CreateSingleRentPrepayCallback extends ResultSubscriber {

    final CreateSingleRentOrderActivity activity;

    CreateSingleRentPrepayCallback(CreateSingleRentOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored, so tipMessage keeps its earlier value.
     */
    @Override
    protected void onError(ResultException ex) {
    }

    @Override
    public void onNext(Object result) {
        String message = (String) result;
        // The text is stored as well as shown, so the screen can use it again later.
        activity.tipMessage = message;
        activity.updateTipMessage(message);
    }

}
