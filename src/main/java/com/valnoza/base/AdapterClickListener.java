package com.valnoza.base;

import android.view.View;

/**
 * Passes the clicked view and its item position from an adapter back to the screen that owns it.
 */
public interface AdapterClickListener {

    void onClickFromAdapter(View v, int position);
}
