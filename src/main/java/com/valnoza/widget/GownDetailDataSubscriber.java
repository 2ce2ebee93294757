/*
 * Receives a rent-day list from the result pipeline, flips the dialog's flipper to its next child
 * with the set in and out animations, then posts a GownDetailListUpdater that swaps the list 240
 * ms later; an error shows its message as a toast.
 */
package com.valnoza.widget;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.RentDay;
import com.valnoza.utils.ToastUtil;

import java.util.List;

class GownDetailDataSubscriber extends ResultSubscriber {

    final GownDetailBottomSheetDialog dialog;

    GownDetailDataSubscriber(GownDetailBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public void onDataReceived(List<RentDay> result) {
        this.dialog.flipper.setInAnimation(this.dialog.getContext(), 2131034168);
        this.dialog.flipper.setOutAnimation(this.dialog.getContext(), 2131034167);
        this.dialog.flipper.showNext();
        this.dialog.flipper.postDelayed(new GownDetailListUpdater(this, result), 240);
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object result) {
        // The cast checks only for List; each element is checked as a RentDay only when it is read
        // later.
        onDataReceived((List<RentDay>) result);
    }
}
