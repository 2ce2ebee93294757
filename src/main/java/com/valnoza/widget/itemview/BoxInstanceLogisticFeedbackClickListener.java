/*
 * Opens logistic feedback for the URL captured at construction, using the view's hostContext
 * rather than the context returned by getContext().
 */
package com.valnoza.widget.itemview;

import android.view.View;

import com.valnoza.utils.NavigationUtils;

class BoxInstanceLogisticFeedbackClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    final String url;
    BoxInstanceLogisticFeedbackClickListener(BoxInstanceView view1, String s) {
        view = view1;
        url = s;
    }

    @Override
    public void onClick(View view1) {
        NavigationUtils.openLogisticFeedback(view.hostContext, url);
    }
}
