package com.valnoza.base;

import android.view.View;

public interface ViewPositionCallback {
    void onViewPositioned(View view, int position);
}
