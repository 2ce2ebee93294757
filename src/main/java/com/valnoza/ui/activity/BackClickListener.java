package com.valnoza.ui.activity;

import android.view.View;

/**
 * Back arrow of the member deposit screen: closes it.
 */
class BackClickListener implements View.OnClickListener {
    final MemberGownDepositActivity activity;

    BackClickListener(MemberGownDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
