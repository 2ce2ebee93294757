package com.valnoza.ui.activity;

import android.view.View;

class DressSaleActivity$4 implements View.OnClickListener {
    final DressSaleActivity activity;

    DressSaleActivity$4(DressSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
