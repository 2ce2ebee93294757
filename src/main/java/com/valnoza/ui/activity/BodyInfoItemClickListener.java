/*
 * Makes the tapped shape the only selected one: it clears every item in the activity's shapeItems,
 * marks this item, updates the confirm button and redraws the whole grid.
 */
package com.valnoza.ui.activity;

import android.view.View;

class BodyInfoItemClickListener implements View.OnClickListener {

    final BodyInfoItem item;

    final BodyInfoItemBinder binder;

    BodyInfoItemClickListener(BodyInfoItemBinder binder, BodyInfoItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        for (BodyInfoItem i : binder.activity.shapeItems) {
            i.selected = false;
        }
        item.selected = true;

        binder.activity.updateConfirmState();
        binder.activity.adapter.notifyDataSetChanged();

    }
}
