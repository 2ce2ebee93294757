/*
 * Posts a BoxEvent with code 8, the view context's toString(), a null bean and the status text to
 * the default EventBus.
 */
package com.valnoza.widget.itemview;

import android.view.View;

import com.valnoza.ui.event.other.BoxEvent;

import org.greenrobot.eventbus.EventBus;

class BoxInstanceStatusTextClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    final String text;
    BoxInstanceStatusTextClickListener(BoxInstanceView view1, String s) {
        view = view1;
        text = s;
    }

    @Override
    public void onClick(View view1) {
        // The event has the same shape as the one the warn icon listener posts, so subscribers
        // receive both alike.
        EventBus.getDefault().post(new BoxEvent(8, view.getContext().toString(), null, text));
    }
}
