package com.valnoza.ui.activity;

import android.view.View;

class CiZuOrderSuccessActivity$1 implements View.OnClickListener {
    final CiZuOrderSuccessActivity activity;

    CiZuOrderSuccessActivity$1(CiZuOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
