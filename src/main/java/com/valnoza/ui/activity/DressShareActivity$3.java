package com.valnoza.ui.activity;

import android.view.View;

class DressShareActivity$3 implements View.OnClickListener {
    final DressShareActivity activity;

    DressShareActivity$3(DressShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
