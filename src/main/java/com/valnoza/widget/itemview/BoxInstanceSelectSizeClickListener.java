/*
 * Posts a BoxEvent with code 0, the view context's toString() and the cloth bean to the default
 * EventBus, leaving the reaction to whichever subscribers handle BoxEvent.
 */
package com.valnoza.widget.itemview;

import android.view.View;

import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.ui.event.other.BoxEvent;

import org.greenrobot.eventbus.EventBus;

class BoxInstanceSelectSizeClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    final BoxClothInfoBean bean;
    BoxInstanceSelectSizeClickListener(BoxInstanceView view1, BoxClothInfoBean clothinfobean) {
        view = view1;
        bean = clothinfobean;
    }

    @Override
    public void onClick(View view1) {
        // Building the event on each click passes the bean reference as held at click time.
        EventBus.getDefault().post(new BoxEvent(0, view.getContext().toString(), bean));
    }
}
