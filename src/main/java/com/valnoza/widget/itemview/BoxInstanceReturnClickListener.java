/*
 * Routes clicks by type: 1 opens the revert-done screen, 0 opens the revert screen, and any other
 * value ignores the click. The order id string is parsed to a long only when clicked.
 */
package com.valnoza.widget.itemview;

import android.app.Activity;
import android.view.View;

import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NumberParser;

class BoxInstanceReturnClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    final int type;
    final String orderId;
    BoxInstanceReturnClickListener(BoxInstanceView view1, int i, String s) {
        view = view1;
        type = i;
        orderId = s;
    }

    @Override
    public void onClick(View view1) {
        if (type == 1) {
            NavigationUtils.openRevertDone(view.getContext(), NumberParser.parseLong(orderId),false);
        } else if (type == 0) {
            // This branch casts hostContext to Activity, while the type 1 branch uses
            // getContext(), so hostContext must be an Activity.
            NavigationUtils.openRevert((Activity) view.hostContext, NumberParser.parseLong(orderId));
        }
    }
}
