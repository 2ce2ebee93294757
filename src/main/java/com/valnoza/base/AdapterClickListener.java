package com.valnoza.base;

import android.view.View;

/**
 * Passes the clicked view and its item position from an adapter back to the screen that owns it.
 */
public interface AdapterClickListener {

    void onClickFromAdapter(View v, int position);

    // Other names adapters call for the same callback.

    default void onItemClick(View v, int position) {
        onClickFromAdapter(v, position);
    }

    default void onViewPositioned(View v, int position) {
        onClickFromAdapter(v, position);
    }
}
