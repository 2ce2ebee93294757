package com.valnoza.base;

import android.view.View;

public interface ViewPositionCallback {
    void onViewPositioned(View view, int position);

    // Other names adapters call for the same "item at this position tapped" callback.

    default void onItemClick(View view, int position) {
        onViewPositioned(view, position);
    }

    default void onViewClick(View view, int position) {
        onViewPositioned(view, position);
    }

    default void onClick(View view, int position) {
        onViewPositioned(view, position);
    }
}
