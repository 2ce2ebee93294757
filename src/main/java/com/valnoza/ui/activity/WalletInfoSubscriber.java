/*
 * Handles the wallet info response for AccountActivity. It stores the result, rebinds the views
 * from it, then ends the network load state; an error calls refreshData instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserWalletInfoBean;

class WalletInfoSubscriber extends ResultSubscriber {
    final AccountActivity activity;

    WalletInfoSubscriber(AccountActivity activity) {
        this.activity = activity;
    }

    public void handleWalletInfo(UserWalletInfoBean walletInfo) {
        // Stored before bindWalletInfo so the views read the new wallet info.
        activity.walletInfo = walletInfo;
        activity.bindWalletInfo();
        // endNetAssessData runs only on success, after the views are bound.
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        activity.refreshData();
    }

    @Override
    public void onNext(Object result) {
        handleWalletInfo((UserWalletInfoBean) result);
    }
}
