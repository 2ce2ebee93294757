/*
 * Forwards clicks to a ReturnCallback's onReserveClick unless the type given at construction is 1,
 * in which case every click does nothing.
 */
package com.valnoza.widget.itemview;

import android.view.View;

class BoxInstanceReserveClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    final int type;
    final ReturnCallback callback;
    BoxInstanceReserveClickListener(BoxInstanceView view1, int i, ReturnCallback c) {
        view = view1;
        type = i;
        callback = c;
    }

    @Override
    public void onClick(View view1) {
        // 未选中时才回调
        if (type != 1) {
            // The callback must be non-null whenever type is not 1.
            callback.onReserveClick();
        }
    }
}
