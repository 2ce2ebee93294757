/*
 * Posts a BoxEvent carrying only code 7 and the view context's toString() to the default EventBus
 * when the stock box is clicked.
 */
package com.valnoza.widget.itemview;

import android.view.View;

import com.valnoza.ui.event.other.BoxEvent;

import org.greenrobot.eventbus.EventBus;

class BoxInstanceStockBoxClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    BoxInstanceStockBoxClickListener(BoxInstanceView view1) {
        view = view1;
    }

    @Override
    public void onClick(View view1) {
        EventBus.getDefault().post(new BoxEvent(7, view.getContext().toString()));
    }
}
