/*
 * Shows agreement text from a String reply in PayCardAgreementActivity. endNetAssessData runs
 * first, so an empty reply still ends loading; errors call refreshData and show a toast.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class PayCardAgreementSubscriber extends ResultSubscriber {

    final PayCardAgreementActivity activity;

    PayCardAgreementSubscriber(PayCardAgreementActivity activity) {
        this.activity = activity;
    }

    public void showAgreement(String name) {
        activity.endNetAssessData();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Order matters: each double BR tag becomes one newline first, then any single one left
        // becomes a newline plus two spaces, so "A<BR><BR>B<BR>C" gives "A\nB\n  C".
        activity.agreementView.setText(name.replace("<BR><BR>","\n").replace("<BR>","\n  "));
    }

    @Override
    protected void onError(ResultException e) {
        activity.refreshData();
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object t) {
        showAgreement((String) t);
    }
}
