/*
 * Click handler that closes the wallet info activity it was built with by calling finish().
 */
package com.valnoza.ui.activity;

import android.view.View;

class WalletBackListener implements View.OnClickListener {

    final UserWalletInfoActivity activity;

    WalletBackListener(UserWalletInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
