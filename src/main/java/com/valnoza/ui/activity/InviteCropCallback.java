package com.valnoza.ui.activity;

import android.graphics.Bitmap;

class InviteCropCallback implements com.lanraria.library.h {
    final InviteCropActivity activity;

    InviteCropCallback(InviteCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(Bitmap bitmap) {

    }
}
