/*
 * Posts a BoxEvent with code 8, the view context's toString(), a null bean and the warning text to
 * the default EventBus.
 */
package com.valnoza.widget.itemview;

import android.view.View;

import com.valnoza.ui.event.other.BoxEvent;

import org.greenrobot.eventbus.EventBus;

class BoxInstanceWarnIconClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    final String text;
    BoxInstanceWarnIconClickListener(BoxInstanceView view1, String s) {
        view = view1;
        text = s;
    }

    @Override
    public void onClick(View view1) {
        // The event has the same shape as the one the status text listener posts, so subscribers
        // cannot tell the two sources apart by type.
        EventBus.getDefault().post(new BoxEvent(8, view.getContext().toString(), null, text));
    }
}
