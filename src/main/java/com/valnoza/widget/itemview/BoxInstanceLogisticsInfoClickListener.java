/*
 * Opens the logistics info screen with the text captured at construction, using the view's own
 * context from getContext().
 */
package com.valnoza.widget.itemview;

import android.view.View;

import com.valnoza.utils.NavigationUtils;

class BoxInstanceLogisticsInfoClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    final String text;
    BoxInstanceLogisticsInfoClickListener(BoxInstanceView view1, String s) {
        view = view1;
        text = s;
    }

    @Override
    public void onClick(View view1) {
        NavigationUtils.openLogisticsInfo(view.getContext(), text);
    }
}
